/*
 * Stand-in for the UC game SDK's entry point, a sign-in and billing service that no registry
 * serves (see README). It keeps the registered receivers and delivers each event at once, on the
 * calling thread, to their methods annotated @Subscribe with its number. The player always signs
 * in and confirms the exit, and always leaves the cashier: nothing is ever charged.
 */
package cn.uc.gamesdk;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import cn.gundam.sdk.shell.even.SDKEventReceiver;
import cn.gundam.sdk.shell.even.Subscribe;
import cn.gundam.sdk.shell.exception.AliLackActivityException;
import cn.gundam.sdk.shell.exception.AliNotInitException;
import cn.gundam.sdk.shell.open.ParamInfo;
import cn.gundam.sdk.shell.param.SDKParams;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class UCGameSdk {
    private static final String TAG = "UCGameSdk";
    private static UCGameSdk uniqueInstance = null;
    private final List<SDKEventReceiver> receivers = new ArrayList<SDKEventReceiver>();
    private boolean inited = false;
    private String sid;

    public static UCGameSdk defaultSdk() {
        if (uniqueInstance == null) {
            uniqueInstance = new UCGameSdk();
        }
        return uniqueInstance;
    }

    public void registerSDKEventReceiver(SDKEventReceiver receiver) {
        receivers.add(receiver);
    }

    public void unregisterSDKEventReceiver(SDKEventReceiver receiver) {
        receivers.remove(receiver);
    }

    public void initSdk(Activity activity, SDKParams params) throws AliLackActivityException {
        if (activity == null) {
            throw new AliLackActivityException();
        }
        Log.i(TAG, "initSdk " + params);
        ParamInfo info = (ParamInfo) params.get("gameParams");
        inited = info.getGameId() > 0;
        if (inited) {
            send(1);
        } else {
            send(2, "gameId " + info.getGameId() + " is not valid");
        }
    }

    public void login(Activity activity, String params) throws AliLackActivityException, AliNotInitException {
        check(activity);
        sid = UUID.randomUUID().toString().replace("-", "");
        send(4, sid);
    }

    public void logout(Activity activity, String params) throws AliLackActivityException, AliNotInitException {
        check(activity);
        boolean signedIn = sid != null;
        sid = null;
        send(signedIn ? 13 : 14);
    }

    public void exit(Activity activity, String params) {
        send(15, "exit");
    }

    public void submitRoleData(Context context, SDKParams params) throws AliNotInitException, AliLackActivityException {
        check(context);
        for (String key : new String[] {"roleId", "roleName", "roleLevel", "roleCTime", "zoneId", "zoneName"}) {
            if (params.get(key) == null) {
                throw new IllegalArgumentException(key + " is missing");
            }
        }
        Log.i(TAG, "submitRoleData " + params);
    }

    public void pay(Activity activity, SDKParams params) throws AliLackActivityException, AliNotInitException {
        check(activity);
        Log.i(TAG, "pay " + params);
        send(8, params.get("cpOrderId"));
    }

    private void check(Context context) throws AliLackActivityException, AliNotInitException {
        if (context == null) {
            throw new AliLackActivityException();
        }
        if (!inited) {
            throw new AliNotInitException();
        }
    }

    private void send(int event, Object... args) {
        for (SDKEventReceiver receiver : new ArrayList<SDKEventReceiver>(receivers)) {
            for (Method method : receiver.getClass().getDeclaredMethods()) {
                Subscribe subscribe = method.getAnnotation(Subscribe.class);
                if (subscribe != null && subscribe.event() == event) {
                    try {
                        method.setAccessible(true);
                        method.invoke(receiver, args);
                    } catch (Exception e) {
                        throw new IllegalStateException("event " + event, e);
                    }
                }
            }
        }
    }
}
