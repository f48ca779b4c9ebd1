/*
 * Which ad platform the channel uses (0 or 1), and the application that starts it.
 */
package com.prilerel.config;

import com.prilerel.KLApplication;

public class AdChannelConfig {
    public static int adType;
    public static KLApplication application;
}
