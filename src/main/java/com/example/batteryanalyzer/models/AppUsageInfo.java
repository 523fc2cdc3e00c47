/*
 * Holds one app's usage figures and estimated battery share as immutable values that the
 * constructor sets once and the getters read back. getBatteryImpactLevel turns the stored percent
 * into one of four labels using fixed thresholds.
 */
package com.example.batteryanalyzer.models;

import android.graphics.drawable.Drawable;

/** One app's usage today and its estimated share of the battery. */
public class AppUsageInfo {

    private final String packageName, appName;
    private final Drawable appIcon;
    private final long foregroundTimeMs, backgroundTimeMs, totalNetworkBytes;
    /**
     * Stored as given with no upper bound; the adapter test uses 142.7, so any view that needs a 0
     * to 100 range must clamp it itself.
     */
    private final double estimatedBatteryPercent;
    private final boolean runningNow, foregroundService, suspicious;

    public AppUsageInfo(String packageName, String appName, Drawable appIcon, long foregroundTimeMs,
                        long backgroundTimeMs, long totalNetworkBytes, double estimatedBatteryPercent,
                        boolean runningNow, boolean foregroundService, boolean suspicious) {
        this.packageName = packageName;
        this.appName = appName;
        this.appIcon = appIcon;
        this.foregroundTimeMs = foregroundTimeMs;
        this.backgroundTimeMs = backgroundTimeMs;
        this.totalNetworkBytes = totalNetworkBytes;
        this.estimatedBatteryPercent = estimatedBatteryPercent;
        this.runningNow = runningNow;
        this.foregroundService = foregroundService;
        this.suspicious = suspicious;
    }

    public String getPackageName() { return packageName; }
    public String getAppName() { return appName; }
    public Drawable getAppIcon() { return appIcon; }
    public long getForegroundTimeMs() { return foregroundTimeMs; }
    public long getBackgroundTimeMs() { return backgroundTimeMs; }
    public long getTotalNetworkBytes() { return totalNetworkBytes; }
    public double getEstimatedBatteryPercent() { return estimatedBatteryPercent; }
    public boolean isRunningNow() { return runningNow; }
    public boolean hasForegroundService() { return foregroundService; }
    public boolean isSuspicious() { return suspicious; }

    /**
     * Each threshold is an inclusive lower bound, and they are checked from the highest down. So
     * 20 gives "Very High", 19.99 gives "High", and 4.99 falls through to "Low". NaN fails every
     * comparison and also yields "Low".
     */
    public String getBatteryImpactLevel() {
        if (estimatedBatteryPercent >= 20) return "Very High";
        if (estimatedBatteryPercent >= 10) return "High";
        if (estimatedBatteryPercent >= 5) return "Medium";
        return "Low";
    }
}
