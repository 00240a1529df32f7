/*
 * Finds a resource's id by its name in the context's package.
 */
package com.bririrex.game.utils;

import android.content.Context;

public class SGResourceUtil {

    public static int getStyle(Context context, String name) {
        return getId(context, name, "style");
    }

    public static int getDrawable(Context context, String name) {
        return getId(context, name, "drawable");
    }

    private static int getId(Context context, String name, String type) {
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }
}
