/*
 * The SDK's shared settings, filled from the config by SGGameProxy.init; the game sets the zone.
 */
package com.bririrex.game.model;

public class SGVar {
    public static String productId = "";
    public static String channel = "";
    public static String signKey = "";
    /** 1 is landscape. */
    public static int orientation;
    public static boolean enableDebug;
    public static String serverId;
    public static String serverName;
    public static SGUser meUser = new SGUser();
}
