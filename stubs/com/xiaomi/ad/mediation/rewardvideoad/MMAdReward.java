/*
 * Stand-in for the ad-mediation SDK's reward, handed to onAdReward.
 */
package com.xiaomi.ad.mediation.rewardvideoad;

public class MMAdReward {
}
