/*
 * The example game's main activity: the host's part of linking this library. It inits the SDK,
 * forwards its lifecycle to UCActivityStubImpl, listens to the user manager, and takes every
 * callback itself, printing and keeping what each received.
 */
package com.bririrex.game;

import android.app.Activity;
import android.os.Bundle;

import com.bririrex.game.interf.SGExitCallbackInf;
import com.bririrex.game.interf.SGInitCallBackInf;
import com.bririrex.game.interf.SGPayCallBackInf;
import com.bririrex.game.interf.SGRoleCallBackInf;
import com.bririrex.game.interf.SGUserListenerInf;
import com.bririrex.game.model.SGResult;

import java.util.ArrayList;
import java.util.List;

/**
 * The activity implements every callback interface itself, so the same object is passed as both
 * the activity and the listener in the SDK calls that ExampleRunner and UCChannelTest make.
 */
public class GameActivity extends Activity implements SGInitCallBackInf, SGUserListenerInf,
        SGPayCallBackInf, SGRoleCallBackInf, SGExitCallbackInf {
    /** Each callback received, as "name result [message]". */
    public static final List<String> received = new ArrayList<String>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Init comes first: it loads the config into SGVar and keeps this activity as the init
        // callback before the stub and the user manager get it.
        SGGameProxy.instance().init(this, this);
        // The pullup test shows that applicationInit takes the launching intent's data extra, so
        // it is forwarded from here where that intent is at hand.
        UCActivityStubImpl.instance().applicationInit(this);
        UCActivityStubImpl.instance().onCreate(this);
        UCUserManagerImpl.instance().setUserListener(this, this);
    }

    /**
     * Each lifecycle override calls super first and then forwards the same event to
     * UCActivityStubImpl.
     */
    @Override
    protected void onStart() {
        super.onStart();
        UCActivityStubImpl.instance().onStart(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        UCActivityStubImpl.instance().onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        UCActivityStubImpl.instance().onPause(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        UCActivityStubImpl.instance().onStop(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        UCActivityStubImpl.instance().onDestroy(this);
    }

    public void onInit(SGResult result) {
        receive("onInit", result);
    }

    public void onLogin(SGResult result) {
        receive("onLogin", result);
    }

    public void onLogout(SGResult result) {
        receive("onLogout", result);
    }

    public void onPay(SGResult result) {
        receive("onPay", result);
    }

    public void onCreate(SGResult result) {
        receive("onCreate", result);
    }

    public void onUpgrade(SGResult result) {
        receive("onUpgrade", result);
    }

    public void onExit() {
        receive("onExit", null);
    }

    /**
     * The callback name and its result become one line, which is appended to received and printed;
     * onExit passes null, so only the name is kept.
     */
    private void receive(String callback, SGResult result) {
        String line = callback;
        if (result != null) {
            // succ and unknown are matched by identity with the shared instances, so a result made
            // separately with withCode(0) prints as 0 rather than succ; any other code prints as
            // its number, such as -990000.
            line += " " + (result == SGResult.succ ? "succ" : result == SGResult.unknown ? "unknown" : result.getCode());
            // A null message adds nothing, so the line reads "onInit succ" with no trailing space.
            line += result.getMsg() == null ? "" : " " + result.getMsg();
        }
        // received is static and is never cleared here; UCChannelTest clears it before each test.
        received.add(line);
        System.out.println(line);
    }
}
