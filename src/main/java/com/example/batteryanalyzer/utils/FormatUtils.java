/*
 * Stateless static formatters for the durations, byte counts and percents shown in the app list.
 */
package com.example.batteryanalyzer.utils;

import java.util.Locale;

/** Row texts of the app list; decimals use a dot whatever the locale. */
public class FormatUtils {

    /**
     * Integer division truncates rather than rounds. For example, 3,659,999 ms is 3659 s, which is
     * 60 min, giving "1h 0m".
     */
    public static String formatDuration(long ms) {
        long seconds = ms / 1000;
        if (seconds < 60) return seconds + "s";
        long minutes = seconds / 60;
        if (minutes < 60) return minutes + "m";
        return (minutes / 60) + "h " + (minutes % 60) + "m";
    }

    public static String formatBytes(long bytes) {
        if (bytes < 1024) return bytes + " B";
        double value = bytes / 1024.0;
        int unit = 0;
        // Divides by 1024 at most twice more, so units stop at GB. For example, 1536 bytes becomes
        // 1.5 and prints "1.5 KB".
        for (; value >= 1024 && unit < 2; unit++) value /= 1024;
        return String.format(Locale.US, "%.1f %cB", value, "KMG".charAt(unit));
    }

    public static String formatBatteryImpact(double percent) {
        return String.format(Locale.US, "%.1f%%", percent);
    }
}
