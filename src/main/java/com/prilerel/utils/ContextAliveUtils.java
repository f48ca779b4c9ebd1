/*
 * Checks whether an Activity, Fragment or Context can still be used for UI work. Also holds a
 * nested log-settings holder and a caller record. isContextAlive only inspects Activities, and
 * LogConfig builds its text with this class's separator and level-name helpers.
 */
package com.prilerel.utils;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Build;

public class ContextAliveUtils {
    private static final LogConfig LOG_CONFIG = new LogConfig();
    private static final String[] LEVEL_NAMES = {"VERBOSE", "DEBUG", "INFO", "WARN", "ERROR", "ASSERT"};

    public static LogConfig getLogConfig() {
        return LOG_CONFIG;
    }

    public static boolean isSpace(String s) {
        return s == null || s.trim().isEmpty();
    }

    public static String getLineSeparator() {
        return System.getProperty("line.separator");
    }

    // Android's log level names from VERBOSE = 2 on.
    public static String[] getLevelNames() {
        return LEVEL_NAMES;
    }

    public static boolean isActivityAlive(Activity activity) {
        // isDestroyed exists only from API 17. Older devices instead treat an active window as
        // alive.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            return !activity.isDestroyed() && !activity.isFinishing();
        } else {
            return activity.getWindow().isActive();
        }
    }

    public static boolean isFragmentAlive(Fragment fragment) {
        // Only detachment is checked, so any fragment that is not detached counts as alive.
        return !fragment.isDetached();
    }

    /**
     * Same check for the support-library Fragment.
     */
    public static boolean isFragmentAlive(android.support.v4.app.Fragment fragment) {
        return !fragment.isDetached();
    }

    public static boolean isContextAlive(Context context) {
        if (context instanceof Activity) {
            return isActivityAlive((Activity) context);
        }

        // Non-Activity contexts, such as the Application, are always treated as alive.
        return true;
    }

    public static class LogConfig {
        private boolean switchOn = true;
        private boolean showHead = true;
        private boolean showConsole = true;
        private boolean writeFile = false;
        private boolean showBorder = true;
        private boolean singleTag = true;
        private String tag = null;
        /**
         * Tracks whether a real tag was set. toString prints "null" while this is true.
         */
        private boolean tagIsNull = true;
        private int stackDeep = 1;
        private int stackOffset = 0;
        /**
         * Both filters are level values offset by 2 into getLevelNames, so 2 maps to index 0. A
         * value below 2 would make toString throw.
         */
        private int consoleFilter = 2;
        private int fileFilter = 2;

        private LogConfig() {
        }

        public LogConfig setTag(String tag) {
            // A blank or whitespace-only tag is stored as "" and marked as null.
            if (ContextAliveUtils.isSpace(tag)) {
                this.tag = "";
                tagIsNull = true;
            } else {
                this.tag = tag;
                tagIsNull = false;
            }
            return this;
        }

        @Override
        public String toString() {
            return new StringBuffer()
                    .append("{ " + ContextAliveUtils.getLineSeparator())
                    .append("    switch=" + switchOn + ContextAliveUtils.getLineSeparator())
                    .append("    console=" + showConsole + " " + ContextAliveUtils.getLineSeparator())
                    .append("    tag=" + (tagIsNull ? "null" : tag) + ContextAliveUtils.getLineSeparator())
                    .append("    head=" + showHead + ContextAliveUtils.getLineSeparator())
                    .append("    file=" + writeFile + ContextAliveUtils.getLineSeparator())
                    .append("    border=" + showBorder + ContextAliveUtils.getLineSeparator())
                    .append("    singleTag=" + singleTag + ContextAliveUtils.getLineSeparator())
                    .append("    consoleFilter=" + ContextAliveUtils.getLevelNames()[consoleFilter - 2] + ContextAliveUtils.getLineSeparator())
                    .append("    fileFilter=" + ContextAliveUtils.getLevelNames()[fileFilter - 2] + ContextAliveUtils.getLineSeparator())
                    .append("    stackDeep=" + stackDeep + ContextAliveUtils.getLineSeparator())
                    .append("    mStackOffset=" + stackOffset + ContextAliveUtils.getLineSeparator())
                    .append(" }")
                    .toString();
        }
    }

    /**
     * Plain record of a tag, stack lines and message, with no behavior.
     */
    private static class CallerInfo {
        String tagName;
        String[] stackTrace;
        String message;

        CallerInfo(String tagName, String[] stackTrace, String message) {
            this.tagName = tagName;
            this.stackTrace = stackTrace;
            this.message = message;
        }
    }
}
