/*
 * The SDK's Application, handed to AdChannelConfig for the ad start-up.
 */
package com.prilerel;

import android.app.Application;

import com.prilerel.config.AdChannelConfig;

public class KLApplication extends Application {
    private boolean adEnabled;

    @Override
    public void onCreate() {
        super.onCreate();
        AdChannelConfig.application = this;
    }

    public void setAdEnabled(boolean adEnabled) {
        this.adEnabled = adEnabled;
    }
}
