/*
 * The SDK's entry point: the game's activity as context, and the login callback.
 */
package com.prilerel;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.prilerel.ui.activity.KLLoginActivity;
import com.prilerel.utils.PermissionUtils;

/**
 * One process-wide instance; init must run before login or getContext, because login calls
 * startActivity on the stored activity, and a null context there throws NullPointerException.
 */
public class KLSDK {
    private static final KLSDK INSTANCE = new KLSDK();

    private Context context;
    private PermissionUtils.LoginCallback loginCallback;

    public static KLSDK getInstance() {
        return INSTANCE;
    }

    public void init(Activity activity) {
        this.context = activity;
    }

    public Context getContext() {
        return context;
    }

    public PermissionUtils.LoginCallback getLoginCallback() {
        return loginCallback;
    }

    public void login(PermissionUtils.LoginCallback callback) {
        // Stored before the screen starts so that KLLoginActivity can read it through
        // getLoginCallback; a later login replaces it.
        this.loginCallback = callback;
        context.startActivity(new Intent(context, KLLoginActivity.class));
    }
}
