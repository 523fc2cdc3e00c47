/*
 * Checks each unit switch in FormatUtils with the default locale set to Germany. Its comma decimal
 * separator would appear in the output if any method fell back to the default locale.
 */
package com.example.batteryanalyzer.utils;

import static org.junit.Assert.assertEquals;

import java.util.Locale;

import org.junit.Test;

public class FormatUtilsTest {

    @Test
    public void formatsEachUnitAtItsBoundariesWithADotInAnyLocale() {
        Locale saved = Locale.getDefault();
        Locale.setDefault(Locale.GERMANY);
        try {
            assertEquals("59s", FormatUtils.formatDuration(59_999));
            assertEquals("1m", FormatUtils.formatDuration(60_000));
            assertEquals("59m", FormatUtils.formatDuration(3_599_999));
            assertEquals("1h 0m", FormatUtils.formatDuration(3_600_000));
            assertEquals("1023 B", FormatUtils.formatBytes(1023));
            assertEquals("1.0 KB", FormatUtils.formatBytes(1024));
            assertEquals("1.0 MB", FormatUtils.formatBytes(1L << 20));
            assertEquals("1.0 GB", FormatUtils.formatBytes(1L << 30));
            assertEquals("25.4%", FormatUtils.formatBatteryImpact(25.44));
        } finally {
            // Restoring the locale in finally keeps the changed default from leaking into other
            // tests, even when an assertion fails.
            Locale.setDefault(saved);
        }
    }
}
