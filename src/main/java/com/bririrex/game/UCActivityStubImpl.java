/*
 * Forwards activity lifecycle events to the UC channel layer and captures launch data.
 * applicationInit and onCreate store the intent's pull-up info in the static info field, onCreate
 * starts UCWrapper initialisation after a short delay, and onDestroy shuts it down. An activity
 * relaunched with FLAG_ACTIVITY_BROUGHT_TO_FRONT is marked through mRepeatCreate and finished at
 * once. The other lifecycle hooks delegate to the base class and only log that repeat case.
 */
package com.bririrex.game;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;

import com.bririrex.game.model.SGVar;
import com.bririrex.game.utils.SGLog;

public class UCActivityStubImpl extends SGActivityStubBase {
    private static UCActivityStubImpl uniqueInstance = null;
    /**
     * Holds the launch payload for other code to read. It is empty until applicationInit or
     * onCreate sets it, and it becomes null when the intent carries neither a data URI nor the
     * extra.
     */
    public static String info = "";
    public boolean mRepeatCreate = false; //是否重新创建了activity

    public static UCActivityStubImpl instance() {
        if (uniqueInstance == null) {
            uniqueInstance = new UCActivityStubImpl();
        }
        return uniqueInstance;
    }

    @Override
    public void applicationInit(Activity context) {
        Log.e("sgf", "==applicationInit==");
        Log.e("ssss", "====info=11="+ info);
        info = getPullupInfo(context.getIntent());
        Log.e("ssss", "====info=1="+ info);
    }

    private String getPullupInfo(Intent intent) {
        if (intent != null) {
            String info = intent.getDataString();
            Log.e("sssss", "intent==:" + info);
            // An empty or missing data URI falls back to the string extra named data, so the URI
            // wins whenever both are present.
            if (TextUtils.isEmpty(info)) {
                info = intent.getStringExtra("data");
                Log.e("sssss", "intent=isEmpty=:" + info);
            }
            return info;
        }
        Log.e("sssss", "intent==null");
        return null;
    }

    @Override
    public void onCreate(final Activity context) {
        super.onCreate(context);
        Log.e("uc oncreat", "oncreat start:" + SGVar.productId);

        // For product fhjq the value captured by applicationInit is kept; every other product
        // re-reads it from the current intent.
        if (!SGVar.productId.equals("fhjq")) {
            info = getPullupInfo(context.getIntent());
        }

        // This is a bitmask test: a launch that the system brought to the front is treated as a
        // duplicate, finished, and never runs UCWrapper init.
        if ((context.getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            mRepeatCreate = true;
            SGLog.e("===mRepeatCreate==true");
            context.finish();
        } else {
            // Init runs 300 ms later on the calling thread's looper rather than inside onCreate.
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    UCWrapper.instance().init(context);
                }
            }, 300);
        }
    }

    @Override
    public void onDestroy(Activity context) {
        super.onDestroy(context);
        Log.i("me-uc", "onDestroy");
        // UCWrapper shutdown runs even for a duplicate activity that never started initialisation.
        UCWrapper.instance().onDestroy(context);
        if (mRepeatCreate) {
            SGLog.i("onDestroy is repeat activity!");
        }
    }

    @Override
    public void onActivityResult(Activity context, int requestCode, int resultCode,
                                 Intent data) {
        super.onActivityResult(context, requestCode, resultCode, data);
        if (mRepeatCreate) {
            SGLog.i("onActivityResult is repeat activity!");
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (mRepeatCreate) {
            SGLog.i("onNewIntent is repeat activity!");
        }
    }

    @Override
    public void onPause(Activity context) {
        super.onPause(context);
        if (mRepeatCreate) {
            SGLog.i("AppActivity:onPause is repeat activity!");
        }
    }

    @Override
    public void onRestart(Activity context) {
        super.onRestart(context);
        if (mRepeatCreate) {
            SGLog.i("onRestart is repeat activity!");
        }
    }

    @Override
    public void onResume(Activity context) {
        super.onResume(context);
        if (mRepeatCreate) {
            SGLog.i("onResume is repeat activity!");
        }
    }

    @Override
    public void onStart(Activity context) {
        super.onStart(context);
        if (mRepeatCreate) {
            SGLog.i("onStart is repeat activity!");
        }
    }

    @Override
    public void onStop(Activity context) {
        super.onStop(context);
        if (mRepeatCreate) {
            SGLog.i("onStop is repeat activity!");
        }
    }
}
