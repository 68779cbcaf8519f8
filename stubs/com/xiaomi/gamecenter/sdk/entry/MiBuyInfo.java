/*
 * Stand-in for the game-center SDK's purchase order: what MiPay sets, read back by the stand-in
 * MiCommplatform.
 */
package com.xiaomi.gamecenter.sdk.entry;

/**
 * Plain holder of order fields set by callers; count is stored but never read back here.
 */
public class MiBuyInfo {
    private String cpOrderId;
    private String cpUserInfo;
    private int count;
    private String purchaseName;
    private int amount;

    public void setCpOrderId(String cpOrderId) {
        this.cpOrderId = cpOrderId;
    }

    public String getCpOrderId() {
        return cpOrderId;
    }

    public void setCpUserInfo(String cpUserInfo) {
        this.cpUserInfo = cpUserInfo;
    }

    public String getCpUserInfo() {
        return cpUserInfo;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setPurchaseName(String purchaseName) {
        this.purchaseName = purchaseName;
    }

    public String getPurchaseName() {
        return purchaseName;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public int getAmount() {
        return amount;
    }
}
