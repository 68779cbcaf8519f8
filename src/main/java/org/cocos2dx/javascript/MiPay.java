/*
 * Starts an in-app purchase through the game-center SDK and turns its result code into one of four
 * outcomes. Each outcome goes to PayAction.payResultCB with the caller's callback id, the user id
 * and a freshly generated order id. init must be given an Activity first, because pay casts the
 * stored context.
 */
package org.cocos2dx.javascript;

import android.app.Activity;
import android.content.Context;

import com.xiaomi.gamecenter.sdk.MiCommplatform;
import com.xiaomi.gamecenter.sdk.OnPayProcessListener;
import com.xiaomi.gamecenter.sdk.entry.MiBuyInfo;

import java.util.UUID;

public class MiPay {
	static Context mContext = null;

	static void init(Context value){
		mContext =  value;
	}

    static void pay(String  callBack,String userID,String productId,String productPrice,String goodsName) {
        MiBuyInfo miBuyInfo = new MiBuyInfo();
		// A random UUID becomes the order id for this purchase and is sent back with every result.
		final String orderId = UUID.randomUUID().toString();
        miBuyInfo.setCpOrderId(orderId);
        // For user "u1" and product id "3" this becomes "u1-3".
        miBuyInfo.setCpUserInfo(userID+"-"+productId);
        miBuyInfo.setCount(1);
        miBuyInfo.setPurchaseName(goodsName);
        // Integer division: "600" gives 6 and "650" also gives 6. A non-numeric price throws
        // before the SDK is called.
        miBuyInfo.setAmount(Integer.parseInt(productPrice)/100);
        MiCommplatform.getInstance().miUniPay((Activity)mContext, miBuyInfo, new OnPayProcessListener() {

            @Override
            public void finishPayProcess(int code) {
                // Code 0 maps to result 0, -18006 to 1, -18004 to 2, and any other code to 3.
                switch (code) {
                case 0:

					PayAction.payResultCB(0,callBack,userID,orderId);
					
                    break;
                case -18006:
				PayAction.payResultCB(1,callBack,userID,orderId);
                    break;
				case -18004:
				PayAction.payResultCB(2,callBack,userID,orderId);
					break;
                default:
				PayAction.payResultCB(3,callBack,userID,orderId);
                    break;
                }					
            }
        });
    }
}
