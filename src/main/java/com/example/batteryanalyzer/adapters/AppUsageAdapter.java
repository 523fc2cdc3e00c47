/*
 * Turns a list of per-app usage records into RecyclerView rows. Each row shows a rank, icon, name,
 * usage details, an estimated battery bar tinted by impact level, and status flags.
 * onCreateViewHolder inflates a row and ViewHolder looks up its child views once. onBindViewHolder
 * then fills those views from the record at each position, and a row click passes that record to
 * the optional listener. updateData replaces the held list and redraws every row.
 */
package com.example.batteryanalyzer.adapters;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.example.batteryanalyzer.R;
import com.example.batteryanalyzer.models.AppUsageInfo;
import com.example.batteryanalyzer.utils.FormatUtils;

import java.util.List;

public class AppUsageAdapter extends RecyclerView.Adapter<AppUsageAdapter.ViewHolder> {

    private final Context context;
    /**
     * May be null; getItemCount then reports zero rows.
     */
    private List<AppUsageInfo> apps;
    private final OnAppClickListener clickListener;

    public interface OnAppClickListener {
        void onAppClick(AppUsageInfo app);
    }

    /**
     * Index order is relied on by onBindViewHolder: 0 is Very High, through 3, which is used for
     * Low and any unmatched level.
     */
    private static final int[] BAR_COLORS = {
        Color.parseColor("#EF5350"), // Very High - Red
        Color.parseColor("#FFA726"), // High - Orange
        Color.parseColor("#FFEE58"), // Medium - Yellow
        Color.parseColor("#66BB6A")  // Low - Green
    };

    public AppUsageAdapter(Context context, List<AppUsageInfo> apps, OnAppClickListener listener) {
        this.context = context;
        this.apps = apps;
        this.clickListener = listener;
    }

    public void updateData(List<AppUsageInfo> newApps) {
        this.apps = newApps;
        // No per-item change is reported, so every visible row is rebound.
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_app_usage, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        AppUsageInfo app = apps.get(position);

        // Rank
        holder.rank.setText("#" + (position + 1));

        // App icon
        if (app.getAppIcon() != null) {
            holder.appIcon.setImageDrawable(app.getAppIcon());
        } else {
            holder.appIcon.setImageResource(android.R.drawable.sym_def_app_icon);
        }

        // App name
        holder.appName.setText(app.getAppName() != null ? app.getAppName() : app.getPackageName());

        // Usage details line
        StringBuilder details = new StringBuilder();
        // Each part appears only for a positive value, and a separator is added only after an
        // earlier part; zero screen time with network and background use gives "Net: … • BG: …".
        if (app.getForegroundTimeMs() > 0) {
            details.append("Screen: ").append(FormatUtils.formatDuration(app.getForegroundTimeMs()));
        }
        if (app.getTotalNetworkBytes() > 0) {
            if (details.length() > 0) details.append("  •  ");
            details.append("Net: ").append(FormatUtils.formatBytes(app.getTotalNetworkBytes()));
        }
        if (app.getBackgroundTimeMs() > 0) {
            if (details.length() > 0) details.append("  •  ");
            details.append("BG: ").append(FormatUtils.formatDuration(app.getBackgroundTimeMs()));
        }
        // Shown when none of the three values is positive.
        holder.usageDetails.setText(details.length() > 0 ? details.toString() : "No usage today");

        // Battery bar
        holder.batteryPercent.setText(FormatUtils.formatBatteryImpact(app.getEstimatedBatteryPercent()));
        // Caps the value at 100 and truncates the fraction: 37.8 becomes 37, 150 becomes 100.
        holder.batteryBar.setProgress((int) Math.min(app.getEstimatedBatteryPercent(), 100.0));

        // Bar color and level label
        String level = app.getBatteryImpactLevel();
        int barColor;
        // Any level other than the three named ones, including "Low", gets green.
        switch (level) {
            case "Very High": barColor = BAR_COLORS[0]; break;
            case "High":      barColor = BAR_COLORS[1]; break;
            case "Medium":    barColor = BAR_COLORS[2]; break;
            default:          barColor = BAR_COLORS[3]; break;
        }
        // The bar and the level label share one colour so they always match.
        holder.batteryBar.getProgressDrawable().setTint(barColor);
        holder.batteryLevel.setText(level);
        holder.batteryLevel.setTextColor(barColor);

        // Status flags
        StringBuilder flags = new StringBuilder();
        if (app.isRunningNow())    flags.append("🟢 Running  ");
        if (app.hasForegroundService()) flags.append("🔵 FG Service  ");
        if (app.isSuspicious())    flags.append("🔴 Suspicious");
        // Each flag ends with trailing spaces, so the combined text is trimmed before display.
        if (flags.length() > 0) {
            holder.statusFlags.setText(flags.toString().trim());
            holder.statusFlags.setVisibility(View.VISIBLE);
        } else {
            // Rows are recycled, so hiding the view here stops flags from an earlier row showing
            // on this one.
            holder.statusFlags.setVisibility(View.GONE);
        }

        // Click listener
        holder.itemView.setOnClickListener(v -> {
            // Uses the record captured at bind time; with no listener the click does nothing.
            if (clickListener != null) clickListener.onAppClick(app);
        });
    }

    @Override
    public int getItemCount() {
        return apps != null ? apps.size() : 0;
    }

    // ─── ViewHolder ──────────────────────────────────────────────────────────
    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView   rank;
        ImageView  appIcon;
        TextView   appName;
        TextView   usageDetails;
        TextView   batteryPercent;
        ProgressBar batteryBar;
        TextView   batteryLevel;
        TextView   statusFlags;

        /**
         * Looks the views up once per inflated row, so rebinding does not repeat findViewById.
         */
        ViewHolder(@NonNull View itemView) {
            super(itemView);
            rank          = itemView.findViewById(R.id.itemRank);
            appIcon       = itemView.findViewById(R.id.itemAppIcon);
            appName       = itemView.findViewById(R.id.itemAppName);
            usageDetails  = itemView.findViewById(R.id.itemUsageDetails);
            batteryPercent = itemView.findViewById(R.id.itemBatteryPercent);
            batteryBar    = itemView.findViewById(R.id.itemBatteryBar);
            batteryLevel  = itemView.findViewById(R.id.itemBatteryLevel);
            statusFlags   = itemView.findViewById(R.id.itemStatusFlags);
        }
    }
}
