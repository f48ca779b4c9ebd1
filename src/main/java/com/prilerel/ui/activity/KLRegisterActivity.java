/*
 * The register screen that the quick login falls back to.
 */
package com.prilerel.ui.activity;

import android.app.Activity;
import android.content.Intent;

public class KLRegisterActivity extends Activity {
    public static final String EXTRA_TYPE = "type";

    public static void start(Activity activity, int type) {
        activity.startActivity(new Intent(activity, KLRegisterActivity.class).putExtra(EXTRA_TYPE, type));
    }
}
