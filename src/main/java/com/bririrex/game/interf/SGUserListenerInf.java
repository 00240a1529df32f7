package com.bririrex.game.interf;

import com.bririrex.game.model.SGResult;

/** What the game hears of login and logout. */
public interface SGUserListenerInf {
    void onLogin(SGResult result);
    void onLogout(SGResult result);
}
