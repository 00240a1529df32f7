/*
 * Shows the splash dialog and finishes when its time is up.
 */
package com.bririrex.game;

import android.app.Activity;
import android.os.Bundle;

import com.bririrex.game.model.SGVar;

public class SplashActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SplashLhhDialog.show(this, SGVar.orientation, new SplashLhhDialog.ICallBack() {
            public void onResult() {
                finish();
            }
        });
    }
}
