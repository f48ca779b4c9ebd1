/*
 * The quick-login screen that KLSDK.login opens; closed when the login succeeds.
 */
package com.prilerel.ui.activity;

import android.app.Activity;
import android.os.Bundle;

import com.prilerel.KLSDK;
import com.prilerel.utils.PermissionUtils;

public class KLLoginActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        new PermissionUtils(this, KLSDK.getInstance().getLoginCallback()).quickLogin();
    }

    public void quitActivity() {
        finish();
    }
}
