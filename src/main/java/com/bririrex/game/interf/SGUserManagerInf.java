/*
 * Covers what the game asks of a channel's account layer: login, logout, account change, user
 * center, floating menu and role reports. Login and logout results go to the listener given
 * through setUserListener, while role calls answer on the SGRoleParam's own callback.
 */
package com.bririrex.game.interf;

import android.app.Activity;
import android.os.Bundle;
import com.bririrex.game.model.SGRoleParam;

/** The channel's user manager. */
public interface SGUserManagerInf {
    void login(Activity context, Bundle bundle);
    void logout(Activity context, Bundle bundle);
    boolean isHasUserCenter();
    void userCenter(Activity context);
    void changeAccount(Activity context, Bundle bundle);
    boolean isSupportChangeAccount();
    void roleCreate(Activity context, SGRoleParam roleParam);
    void roleUpgrade(Activity context, SGRoleParam roleParam);
    void setUserListener(Activity context, SGUserListenerInf userListener);
    void showFloatMenu(Activity context);
    void hideFloatMenu(Activity context);
    void submitExtendData(Activity context, Bundle param);
    void reportOptData(Activity activity, SGRoleParam roleParam);
}
