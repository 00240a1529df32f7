/* Stand-in for part of the UC game SDK, which no registry serves (see README). */
package cn.gundam.sdk.shell.even;

/** Extended by the game's receiver, whose @Subscribe methods take the SDK's events. */
public abstract class SDKEventReceiver {
}
