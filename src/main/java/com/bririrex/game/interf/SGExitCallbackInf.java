package com.bririrex.game.interf;

/** Called when the player has confirmed the exit. */
public interface SGExitCallbackInf {
    void onExit();
}
