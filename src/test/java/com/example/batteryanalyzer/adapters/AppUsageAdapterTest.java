/*
 * Robolectric tests that bind AppUsageInfo lists through AppUsageAdapter into a real RecyclerView
 * and read the ViewHolder views back. show attaches a new adapter and layout manager to the shared
 * list, and row forces a measure and layout before looking up a holder. So show must run before
 * row, and updateDataRebindsEveryRow relies on row laying the list out again after updateData.
 */
package com.example.batteryanalyzer.adapters;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.batteryanalyzer.models.AppUsageInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AppUsageAdapterTest {

    /**
     * 3,700,000 ms of foreground time is 61 minutes, expected as "1h 1m". The 142.7 percent is
     * over 100 while the bar is expected at progress 100. All three flags are set, so all three
     * status labels should appear.
     */
    private final AppUsageInfo maps = new AppUsageInfo("com.maps", "Maps", null, 3_700_000, 45_000, 1536, 142.7, true, true, true);
    /**
     * The name is null and both times are zero, so the row should show the package name and only
     * the network part of the details.
     */
    private final AppUsageInfo mail = new AppUsageInfo("com.mail", null, null, 0, 0, 512, 7.9, false, false, false);
    private final RecyclerView list = new RecyclerView(RuntimeEnvironment.getApplication());

    private AppUsageAdapter show(List<AppUsageInfo> apps, AppUsageAdapter.OnAppClickListener listener) {
        AppUsageAdapter adapter = new AppUsageAdapter(list.getContext(), apps, listener);
        list.setLayoutManager(new LinearLayoutManager(list.getContext()));
        list.setAdapter(adapter);
        return adapter;
    }

    private AppUsageAdapter.ViewHolder row(int position) {
        // The width is an exact MeasureSpec of 1080, and 0 means an unspecified height. The
        // following layout gives the list 2000 px, so laid-out holders can be found by adapter
        // position.
        list.measure(1080 | View.MeasureSpec.EXACTLY, 0);
        list.layout(0, 0, 1080, 2000);
        return (AppUsageAdapter.ViewHolder) list.findViewHolderForAdapterPosition(position);
    }

    private static String text(TextView view) {
        return view.getText().toString();
    }

    @Test
    public void showsRankedRows() {
        show(List.of(maps, mail), null);
        AppUsageAdapter.ViewHolder first = row(0);
        assertEquals("#1", text(first.rank));
        assertEquals("Maps", text(first.appName));
        assertEquals("Screen: 1h 1m  •  Net: 1.5 KB  •  BG: 45s", text(first.usageDetails));
        assertEquals("142.7%", text(first.batteryPercent));
        assertEquals(100, first.batteryBar.getProgress());
        assertEquals("Very High", text(first.batteryLevel));
        assertEquals(0xFFEF5350, first.batteryLevel.getCurrentTextColor());
        assertEquals("🟢 Running  🔵 FG Service  🔴 Suspicious", text(first.statusFlags));

        AppUsageAdapter.ViewHolder second = row(1);
        assertEquals(android.R.drawable.sym_def_app_icon, shadowOf(second.appIcon.getDrawable()).getCreatedFromResId());
        assertEquals("com.mail", text(second.appName));
        assertEquals("Net: 512 B", text(second.usageDetails));
        // 7.9 is expected as progress 7, so the bar truncates the percent instead of rounding it.
        assertEquals(7, second.batteryBar.getProgress());
        assertEquals(0xFFFFEE58, second.batteryLevel.getCurrentTextColor());
    }

    @Test
    public void updateDataRebindsEveryRow() {
        // Both rows are bound before updateData, so the test checks that existing holders get
        // rebound, not just empty slots filled.
        AppUsageAdapter adapter = show(List.of(maps, maps), null);
        row(0);
        adapter.updateData(List.of(new AppUsageInfo("a", "A", null, 0, 0, 0, 0.4, false, false, false),
                new AppUsageInfo("b", "B", null, 0, 0, 0, 12.5, false, false, false)));

        AppUsageAdapter.ViewHolder first = row(0);
        assertEquals("No usage today", text(first.usageDetails));
        assertEquals(0xFF66BB6A, first.batteryLevel.getCurrentTextColor());
        assertEquals(View.GONE, first.statusFlags.getVisibility());
        AppUsageAdapter.ViewHolder second = row(1);
        assertEquals(0xFFFFA726, second.batteryLevel.getCurrentTextColor());
    }

    @Test
    public void tapHandsTheRowsAppToTheListener() {
        List<AppUsageInfo> tapped = new ArrayList<>();
        show(List.of(maps, mail), tapped::add);
        row(1).itemView.performClick();
        assertEquals(List.of(mail), tapped);

        // A fresh adapter with a null listener is clicked to check that a tap without a listener
        // is tolerated; the test passes if no exception is thrown.
        show(List.of(maps), null);
        row(0).itemView.performClick();
    }
}
