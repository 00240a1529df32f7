/*
 * Builds the UC payment parameters and routes charges: fixed-amount payments go to UCWrapper,
 * while unfixed ones are reported back as unknown without charging.
 */
package com.bririrex.game;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import com.bririrex.game.model.SGPayParam;
import com.bririrex.game.model.SGResult;
import com.bririrex.sdk.utils.SGJson;

public class UCCharger extends SGChargerCommon {
    private static UCCharger uniqueInstance = null;
    private boolean mPaySuccess = false;

    public static UCCharger instance() {
        if (uniqueInstance == null) {
            uniqueInstance = new UCCharger();
        }
        return uniqueInstance;
    }

    @Override
    public String getChannelPayParams(SGPayParam payParam) {
        Bundle bundle = new Bundle();
        bundle.putString("sid", UCWrapper.msid);
        // The same order id fills both callbackInfo and cpOrderId.
        bundle.putString("callbackInfo", payParam.getOrderId());
        bundle.putString("notifyUrl", payParam.getCallbackUrl());
        // The amount is whole yuan from intValue, which drops any fraction; for example, 6.5 yuan
        // is sent as 6.
        bundle.putString("amount", 	payParam.getMoney().valueOfRMBYuan().intValue()+"");
        bundle.putString("cpOrderId", payParam.getOrderId());
        bundle.putString("signType", "MD5");
        Log.e("jsonObject",	bundle.toString());
        return SGJson.jsonString(bundle);
    }


    @Override
    public void payUnFixed(Context context, SGPayParam payParam) {
        mPaySuccess=false;

        // Only the result is reported and no payment is started; a null callback gets nothing.
        if (payParam.getPayCallback() != null) {
            payParam.getPayCallback().onPay(SGResult.unknown);
        }
    }

    @Override
    public void payFixed(Context context, SGPayParam payParam) {
        mPaySuccess=false;
        UCWrapper.instance().payFixed(context, payParam);
    }
}
