/* Stand-in for part of the UC game SDK, which no registry serves (see README). */
package cn.gundam.sdk.shell.open;

public enum UCOrientation {
    LANDSCAPE, PORTRAIT
}
