/*
 * Stand-in for the carrier quick-login SDK, a sign-in service that no registry serves. It answers
 * from the device instead of a carrier: with a ready SIM and a line-1 number the prefetch succeeds
 * and the token step answers a token that names that number; otherwise each calls its error
 * method with a message. It calls back on the caller's thread.
 */
package com.netease.nis.quicklogin;

import android.content.Context;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.netease.nis.quicklogin.listener.QuickLoginPreMobileListener;
import com.netease.nis.quicklogin.listener.QuickLoginTokenListener;

import java.util.UUID;

public class QuickLogin {
    public static final String TOKEN_PREFIX = "mobile:";

    private final Context context;

    private QuickLogin(Context context) {
        this.context = context;
    }

    public static QuickLogin getInstance(Context context) {
        return new QuickLogin(context);
    }

    public void prefetchMobileNumber(QuickLoginPreMobileListener listener) {
        String number = readNumber();
        if (number == null) {
            listener.onGetMobileNumberError(null, "no SIM with a phone number");
        } else {
            listener.onGetMobileNumberSuccess(TOKEN_PREFIX + number, number);
        }
    }

    public void getToken(QuickLoginTokenListener listener) {
        String number = readNumber();
        if (number == null) {
            listener.onGetTokenError(null, "no SIM with a phone number");
        } else {
            listener.onGetTokenSuccess(TOKEN_PREFIX + number, UUID.randomUUID().toString());
        }
    }

    private String readNumber() {
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        if (telephonyManager.getSimState() != TelephonyManager.SIM_STATE_READY) {
            return null;
        }
        String number = telephonyManager.getLine1Number();
        return TextUtils.isEmpty(number) ? null : number;
    }
}
