package com.bririrex.game.interf;

import com.bririrex.game.model.SGResult;

/** What the game hears of the SDK's init. */
public interface SGInitCallBackInf {
    void onInit(SGResult result);
}
