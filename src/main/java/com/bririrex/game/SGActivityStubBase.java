/*
 * The lifecycle hooks a channel can take from the game's main activity; each does nothing here.
 */
package com.bririrex.game;

import android.app.Activity;
import android.content.Intent;

public class SGActivityStubBase {

    public void applicationInit(Activity context) {
    }

    public void onCreate(Activity context) {
    }

    public void onDestroy(Activity context) {
    }

    public void onActivityResult(Activity context, int requestCode, int resultCode, Intent data) {
    }

    public void onNewIntent(Intent intent) {
    }

    public void onPause(Activity context) {
    }

    public void onRestart(Activity context) {
    }

    public void onResume(Activity context) {
    }

    public void onStart(Activity context) {
    }

    public void onStop(Activity context) {
    }
}
