/*
 * What a channel's charger does.
 */
package com.bririrex.game;

import android.content.Context;

import com.bririrex.game.model.SGPayParam;

/**
 * Subclasses report each payment's outcome through the SGPayCallBackInf carried inside the
 * SGPayParam, since neither pay method returns anything.
 */
public abstract class SGChargerCommon {

    /**
     * Builds from the order the parameters the channel's pay needs, as one string.
     */
    public abstract String getChannelPayParams(SGPayParam payParam);

    public abstract void payFixed(Context context, SGPayParam payParam);

    public abstract void payUnFixed(Context context, SGPayParam payParam);
}
