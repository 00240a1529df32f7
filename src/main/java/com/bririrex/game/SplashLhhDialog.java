/*
 * Shows a full-screen splash image for a fixed time, then dismisses it and calls back. The static
 * show method creates or reuses the shared dialog instance, shows it, and posts a delayed task
 * that dismisses it, clears the static reference and invokes the ICallBack. When the dialog is
 * first created, onCreate calls init, which picks the landscape or portrait image, stretches the
 * window to the display size and makes the status bar transparent.
 */
package com.bririrex.game;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.bririrex.game.utils.SGResourceUtil;

/**
 * 龙画魂闪屏
 */
public class SplashLhhDialog extends AlertDialog {

    private Context context;
    private static final int TIME = 2500;
    private static SplashLhhDialog dialog;
    /**
     * A value of 1 selects the landscape image; any other value, including this default of 2 which
     * the constructor always overwrites, selects the portrait one.
     */
    private int screenOrientation = 2;

    public SplashLhhDialog(Context context, int screenOrientation) {
        super(context, SGResourceUtil.getStyle(context, "bririrex_dialog_splash"));
        this.context = context;
        this.screenOrientation = screenOrientation;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }

    @SuppressLint("NewApi")
    public void init() {
        ImageView imageView = new ImageView(this.context);
        if (screenOrientation == 1) {
            imageView.setBackgroundResource(SGResourceUtil.getDrawable(context, "splash_lhh_landscape"));
        } else {
            imageView.setBackgroundResource(SGResourceUtil.getDrawable(context, "splash_lhh_portrait"));
        }
        ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        imageView.setLayoutParams(lp);
        this.setContentView(imageView);
        // The window is read through the static dialog field, so init relies on show having
        // assigned that field before the dialog is created.
        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams windowParams = dialogWindow.getAttributes();
        DisplayMetrics metrics = context.getResources().getDisplayMetrics(); // 获取屏幕尺寸
        windowParams.width = metrics.widthPixels;
        windowParams.height = metrics.heightPixels;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            dialogWindow.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            dialogWindow.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            dialogWindow.setStatusBarColor(Color.TRANSPARENT);

            // Casting context to Activity means this branch needs an Activity; clearing
            // fitsSystemWindows on its first content child stops that view from being padded for
            // the system bars.
            ViewGroup contentView = ((Activity) context).findViewById(Window.ID_ANDROID_CONTENT);
            View childView = contentView.getChildAt(0);
            if (childView != null) {
                childView.setFitsSystemWindows(false);
            }
        }
        dialogWindow.setAttributes(windowParams);
        this.setCancelable(false);// 设置点击屏幕dialog不消失
    }

    public static void show(Context context, int screenOrientation, final ICallBack callBack) {
        if (dialog == null) {
            dialog = new SplashLhhDialog(context, screenOrientation);
        }

        dialog.show();

        // The Handler binds to the calling thread's looper, so show must run on a thread that has
        // one. Every call posts its own 2500 ms timer, and each timer still calls its callback
        // even if an earlier timer already dismissed and cleared the dialog.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            public void run() {
                if (dialog != null) {
                    dialog.dismiss();
                    dialog = null;
                }
                if (callBack != null) {
                    callBack.onResult();
                }
            }
        }, TIME);
    }

    public interface ICallBack {
        void onResult();
    }
}
