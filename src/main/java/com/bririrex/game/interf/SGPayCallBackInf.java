package com.bririrex.game.interf;

import com.bririrex.game.model.SGResult;

/** What the game hears of a payment. */
public interface SGPayCallBackInf {
    void onPay(SGResult result);
}
