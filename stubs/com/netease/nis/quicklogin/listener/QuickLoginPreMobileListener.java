/*
 * Stand-in for the quick-login SDK's listener of the number prefetch step.
 */
package com.netease.nis.quicklogin.listener;

public abstract class QuickLoginPreMobileListener {
    public abstract void onGetMobileNumberSuccess(String YDToken, String msg);

    public abstract void onGetMobileNumberError(String YDToken, String msg);
}
