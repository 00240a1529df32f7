package com.bririrex.game.interf;

import com.bririrex.game.model.SGResult;

/** What the game hears of a role's creation and upgrade. */
public interface SGRoleCallBackInf {
    void onCreate(SGResult result);
    void onUpgrade(SGResult result);
}
