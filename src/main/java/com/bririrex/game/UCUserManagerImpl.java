/*
 * Implements the user manager for the UC channel, forwarding login to UCWrapper and logout and
 * role reporting to the UC game SDK. setUserListener stores a static listener that changeAccount
 * notifies, so it must be called first. submitExtendData reads role fields from a Bundle and the
 * creation time from the game's role map. It stores that time in the static roleTime, which
 * roleUpgrade later reuses. Both role submissions run on the UI thread and do nothing when
 * SGGameProxy has no role map.
 */
package com.bririrex.game;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;

import cn.gundam.sdk.shell.exception.AliLackActivityException;
import cn.gundam.sdk.shell.exception.AliNotInitException;
import cn.gundam.sdk.shell.param.SDKParams;
import cn.uc.gamesdk.UCGameSdk;

import com.bririrex.game.interf.SGUserListenerInf;
import com.bririrex.game.interf.SGUserManagerInf;
import com.bririrex.game.model.SGResult;
import com.bririrex.game.model.SGRoleParam;
import com.bririrex.game.model.SGVar;
import com.bririrex.game.utils.SGLog;

import java.util.HashMap;

public class UCUserManagerImpl implements SGUserManagerInf {
    private static UCUserManagerImpl uniqueInstance = null;
    public static SGUserListenerInf userListener;
    private SharedPreferences shPreferences;
    private SharedPreferences sharedPreferences;
    private SharedPreferences.Editor editor;
    /**
     * Creation time sent by roleUpgrade; it stays 1 until submitExtendData parses a value from the
     * role map.
     */
    private static long roleTime = 1;
    private long creatRoleTime = 0;
    private String creatRoleTime1 = null;

    public UCUserManagerImpl() {
        // Each construction replaces the shared instance, so instance() returns the most recently
        // built object.
        uniqueInstance = this;
    }

    public static UCUserManagerImpl instance() {
        if (uniqueInstance == null) {
            uniqueInstance = new UCUserManagerImpl();
        }
        return uniqueInstance;
    }

    public void login(final Activity context, Bundle bundle) {
        UCWrapper.instance().login(context, bundle);
    }

    public void logout(Activity context, Bundle bundle) {
        Log.e("注销", "开始注销");
        // SDK exceptions are printed and swallowed, so the caller gets no failure signal.
        try {
            UCGameSdk.defaultSdk().logout(context, null);
        } catch (AliLackActivityException e) {
            e.printStackTrace();
        } catch (AliNotInitException e) {
            e.printStackTrace();
        }

    }

    public boolean isHasUserCenter() {
        return true;
    }

    public void userCenter(Activity context) {
    }


    public void changeAccount(Activity context, Bundle bundle) {
        try {
            UCGameSdk.defaultSdk().logout(context, null);

            // onLogout fires only if the SDK logout did not throw, while the local user logout
            // below runs in every case; userListener must already be set.
            userListener.onLogout(SGResult.succ);
        } catch (AliLackActivityException e) {
            e.printStackTrace();
        } catch (AliNotInitException e) {
            e.printStackTrace();
        }
        SGVar.meUser.logout();
    }

    public boolean isSupportChangeAccount() {
        return true;
    }

    public void roleCreate(final Activity context, SGRoleParam roleParam) {
        // Creation is reported as successful at once, with nothing sent to the SDK.
        roleParam.getCallBack().onCreate(SGResult.succ);
    }

    public void roleUpgrade(final Activity context, final SGRoleParam roleParam) {
        // Without a role map nothing is submitted and the upgrade callback is never called.
        final HashMap<String, String> map = SGGameProxy.instance().getRoleMap();
        if (map != null) {
            context.runOnUiThread(new Runnable() {

                public void run() {
                    SDKParams sdkParams = new SDKParams();
                    sdkParams.put("roleId", map.get("roleId"));// 用户角色ID
                    sdkParams.put("roleName", roleParam.getRoleName());// 角色名
                    sdkParams.put("roleLevel", Long.valueOf(roleParam.getLevel()));// 角色等级
                    // For example, if submitExtendData never ran, roleCTime is sent as 1.
                    sdkParams.put("roleCTime", roleTime);// 角色创建时间
                    sdkParams.put("zoneId", SGVar.serverId);// 游戏区ID
                    sdkParams.put("zoneName", SGVar.serverName);// 游戏区名称

                    SGLog.e("===STRING_ROLE_ID==:" + map.get("roleId"));
                    SGLog.e("===STRING_ROLE_NAME==:" + roleParam.getRoleName());
                    SGLog.e("===LONG_ROLE_LEVEL==:"
                            + roleParam.getLevel());
                    SGLog.e("===LONG_ROLE_CTIME==:" + roleTime);
                    SGLog.e("===STRING_ZONE_ID==:" + SGVar.serverId);
                    SGLog.e("===STRING_ZONE_NAME==:" + SGVar.serverName);
                    try {
                        UCGameSdk.defaultSdk().submitRoleData(
                                context, sdkParams);
                    } catch (AliNotInitException e) {
                        e.printStackTrace();
                    } catch (AliLackActivityException e) {
                        e.printStackTrace();
                    }
                }

            });
            // Success is reported right after posting, before the UI thread has submitted anything
            // and whether or not the submission later throws.
            roleParam.getCallBack().onUpgrade(SGResult.succ);
        }
    }

    public void setUserListener(final Activity context,
                                SGUserListenerInf userListener) {
        UCUserManagerImpl.userListener = userListener;

    }


    public void showFloatMenu(Activity context) {

    }


    public void hideFloatMenu(Activity context) {

    }

    /**
     * 上报角色数据
     */
    public void submitExtendData(final Activity context, final Bundle param) {
        final HashMap<String, String> map = SGGameProxy.instance().getRoleMap();
        if (map != null) {
            context.runOnUiThread(new Runnable() {

                @SuppressLint("NewApi")
                public void run() {
                    // Zone and role fields come from the Bundle, but the creation time comes from
                    // the role map.
                    final String zoneId = param.getString("zoneId");
                    final String zoneName = param.getString("zoneName");
                    // 用户角色ID
                    final String roleId = param.getString("roleId");
                    final String roleName = param.getString("roleName");
                    final String roleLevel = param.getString("roleLevel");
                    final String roleCreateTime = map.get("roleCreateTime");
                    SGLog.e("====roleCreateTime==:" + roleCreateTime);
                    // Long.parseLong requires the map to hold a decimal integer under
                    // roleCreateTime; for example, "12345" becomes 12345.
                    final long time = Long.parseLong(roleCreateTime);
                    // Saving the time lets later roleUpgrade calls send the same creation time.
                    roleTime = time;
                    SGLog.e("===time==:" + time);
                    Log.e("roleUpgrade MAP ",
                            " zoneId:" + zoneId + ": zoneName:" + zoneName
                                    + ": roleId:" + roleId + " roleName:"
                                    + roleName + " roleLevel:" + roleLevel);
                    SGLog.e("===zoneId==:" + zoneId);
                    SGLog.e("===zoneName==:" + zoneName);
                    SGLog.e("===roleId==:" + roleId);
                    SGLog.e("===roleName==:" + roleName);
                    SGLog.e("===roleLevel==:" + roleLevel);

                    SDKParams sdkParams = new SDKParams();
                    sdkParams.put("roleId", roleId);// 用户角色ID
                    sdkParams.put("roleName", roleName);// 角色名
                    // roleLevel must also be a decimal integer string; for example, "35" becomes
                    // 35L.
                    sdkParams.put("roleLevel", Long.valueOf(roleLevel));// 角色等级
                    sdkParams.put("roleCTime", time);// 角色创建时间
                    sdkParams.put("zoneId", zoneId);// 游戏区ID
                    sdkParams.put("zoneName", zoneName);// 游戏区名称
                    try {
                        UCGameSdk.defaultSdk().submitRoleData(context,
                                sdkParams);
                    } catch (IllegalArgumentException e) {
                        SGLog.e("====参数异常");
                    } catch (AliNotInitException e) {
                        e.printStackTrace();
                        SGLog.e("====未初始化");
                    } catch (AliLackActivityException e) {
                        SGLog.e("====activity为空");
                        e.printStackTrace();
                    }
                }

            });

        }
    }

    private long getRoleCreateTime() {
        long roleCreateTime = System.currentTimeMillis() / 1000;
        return roleCreateTime;
    }

    public void reportOptData(Activity activity, SGRoleParam roleParam) {

    }
}
