/*
 * Checks getBatteryImpactLevel just below and exactly at each threshold, building throwaway
 * instances where only the percent varies.
 */
package com.example.batteryanalyzer.models;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class AppUsageInfoTest {

    private static String level(double percent) {
        return new AppUsageInfo("p", "a", null, 0, 0, 0, percent, false, false, false).getBatteryImpactLevel();
    }

    @Test
    public void levelFollowsEstimatedPercentAtEachBoundary() {
        assertEquals("Low", level(4.99));
        assertEquals("Medium", level(5));
        assertEquals("Medium", level(9.99));
        assertEquals("High", level(10));
        assertEquals("High", level(19.99));
        assertEquals("Very High", level(20));
    }
}
