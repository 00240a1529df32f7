/*
 * Lets the game ask a channel to exit; the confirmation comes back through SGExitCallbackInf.
 */
package com.bririrex.game.interf;

import android.app.Activity;

/** The channel's exit. */
public interface SGExiterInf {
    void exit(Activity context, SGExitCallbackInf callBack);
    boolean has3rdExitView(Activity context);
}
