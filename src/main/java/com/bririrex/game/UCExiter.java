/*
 * Exits through the UC SDK, keeping the caller's callback in a static field and swallowing any
 * exception the SDK call throws.
 */
package com.bririrex.game;

import android.app.Activity;

import cn.uc.gamesdk.UCGameSdk;

import com.bririrex.game.interf.SGExitCallbackInf;
import com.bririrex.game.interf.SGExiterInf;

public class UCExiter implements SGExiterInf {
	public static SGExitCallbackInf finalCallBack;

	public void exit(Activity context, SGExitCallbackInf callBack) {
		System.out.println("===================---------------------------");
		finalCallBack = callBack;
        try {
            UCGameSdk.defaultSdk().exit(context, null);
        } catch ( Exception e) {
            e.printStackTrace();
        }
    }

	/**
	 * Always true, reporting that the exit view comes from the channel.
	 */
	public boolean has3rdExitView(Activity context) {
		return true;
	}
}
