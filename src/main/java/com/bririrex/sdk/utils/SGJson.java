/*
 * Turns a Bundle into a JSON object string of its keys and values.
 */
package com.bririrex.sdk.utils;

import android.os.Bundle;

import com.bririrex.game.utils.SGLog;

import org.json.JSONException;
import org.json.JSONObject;

public class SGJson {

    public static String jsonString(Bundle bundle) {
        JSONObject json = new JSONObject();
        try {
            for (String key : bundle.keySet()) {
                json.put(key, bundle.get(key));
            }
        } catch (JSONException e) {
            SGLog.e("jsonString: " + e);
        }
        return json.toString();
    }
}
