/*
 * What the game gives for one payment.
 */
package com.bririrex.game.model;

import com.bririrex.game.interf.SGPayCallBackInf;

/**
 * Every field is final and there are no setters, so a channel reads the order exactly as the game
 * built it.
 */
public class SGPayParam {
    private final String orderId;
    private final String callbackUrl;
    /**
     * The amount is in fen; SGMoney.valueOfRMBYuan gives yuan with two decimals, so 650 fen
     * becomes 6.50.
     */
    private final SGMoney money;
    /**
     * This is free-form text the channel may parse; the UC tests pass it as JSON holding a sign.
     */
    private final String otherInfo;
    /**
     * The channel reports the payment's outcome here.
     */
    private final SGPayCallBackInf payCallback;

    public SGPayParam(String orderId, String callbackUrl, SGMoney money, String otherInfo,
                      SGPayCallBackInf payCallback) {
        this.orderId = orderId;
        this.callbackUrl = callbackUrl;
        this.money = money;
        this.otherInfo = otherInfo;
        this.payCallback = payCallback;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getCallbackUrl() {
        return callbackUrl;
    }

    public SGMoney getMoney() {
        return money;
    }

    public String getOtherInfo() {
        return otherInfo;
    }

    public SGPayCallBackInf getPayCallback() {
        return payCallback;
    }
}
