/*
 * The settings a game sets; baseUrl is the SDK server's address, ending with "/".
 */
package com.prilerel.config;

public class SdkConstants {
    public static int appId;
    public static String appKey = "";
    public static String channel = "";
    public static String token = "";
    public static String adReportMode = "";
    public static boolean abnormalAdInit;
    public static String baseUrl = "";
}
