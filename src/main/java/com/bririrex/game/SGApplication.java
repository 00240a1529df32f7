/*
 * Application entry point that turns on debug logging through SGLog's static flag when the process
 * starts, then logs one init line.
 */
package com.bririrex.game;

import android.app.Application;
import android.content.Context;

import com.bririrex.game.utils.SGLog;


public class SGApplication extends Application {

    @Override
    public void onCreate() {

        super.onCreate();

        SGLog.isDebug = true;

        SGLog.i("初始化SGApplication");
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
    }
}
