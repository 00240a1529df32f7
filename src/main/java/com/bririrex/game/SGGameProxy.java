/*
 * The game's entry to the SDK: init loads the config asset into mProperties and SGVar and keeps
 * the init callback; the channel hands results back through it. It also keeps the role map that
 * the game gives and records the signed-in user.
 */
package com.bririrex.game;

import android.app.Activity;
import android.os.Bundle;

import com.bririrex.game.interf.SGInitCallBackInf;
import com.bririrex.game.model.SGResult;
import com.bririrex.game.model.SGVar;
import com.bririrex.game.utils.SGLog;
import com.bririrex.sdk.utils.SGJson;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Properties;

public class SGGameProxy {
    private static SGGameProxy uniqueInstance = null;
    public Properties mProperties = new Properties();
    private SGInitCallBackInf initCallBack;
    private HashMap<String, String> roleMap;

    public static SGGameProxy instance() {
        if (uniqueInstance == null) {
            uniqueInstance = new SGGameProxy();
        }
        return uniqueInstance;
    }

    public void init(Activity context, SGInitCallBackInf initCallBack) {
        this.initCallBack = initCallBack;
        try {
            InputStream in = context.getAssets().open("bririrex_config.properties");
            mProperties.load(in);
            in.close();
        } catch (IOException e) {
            SGLog.e("config not read: " + e);
        }
        SGVar.productId = mProperties.getProperty("productId");
        SGVar.channel = mProperties.getProperty("channel");
        SGVar.signKey = mProperties.getProperty("signKey");
        SGVar.orientation = Integer.parseInt(mProperties.getProperty("orientation"));
        SGVar.enableDebug = Boolean.parseBoolean(mProperties.getProperty("enableDebug"));
    }

    public void initCallBack(SGResult result) {
        initCallBack.onInit(result);
    }

    public String getLoginSuccString(Bundle bundle) {
        SGVar.meUser.login(bundle.getString("sid"), bundle.getString("accountId"));
        return SGJson.jsonString(bundle);
    }

    public HashMap<String, String> getRoleMap() {
        return roleMap;
    }

    public void setRoleMap(HashMap<String, String> roleMap) {
        this.roleMap = roleMap;
    }
}
