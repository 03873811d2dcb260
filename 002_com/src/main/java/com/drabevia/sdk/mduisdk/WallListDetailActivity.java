/*
 * Builds an ad-task detail screen entirely in code from the ad object passed in the launching
 * intent under "adData". It stacks a title bar, a custom header view filled from the ad's fields,
 * a text block and a full-width red button, whose label depends on `z.c` and whose clicks go to
 * `gw`. When the "sign" extra is true and the ad's `H()` value is not today's date, the button is
 * greyed out and made unclickable. `canOpen` records whether the button was left active.
 */
package com.drabevia.sdk.mduisdk;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.drabevia.sdk.mduisdk.customview.TitleBar;
import com.drabevia.sdk.mduisdk.customview.a;

import java.text.SimpleDateFormat;
import java.util.Date;

public class WallListDetailActivity extends Activity {
    /**
     * Becomes true only when ad data is present and the date check does not block; it stays false
     * otherwise.
     */
    boolean canOpen = false;
    /**
     * Stays false when the intent has no extras or no "sign" entry.
     */
    boolean fromSign = false;
    Button downloadButton;

    public WallListDetailActivity() {
        new gv(this);
    }

    /**
     * Only the title bar is added when "adData" is missing, and `canOpen` is left false.
     */
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            this.fromSign = bundle.getBoolean("sign");
        }
        LinearLayout content = new LinearLayout(this);
        content.setOrientation(LinearLayout.VERTICAL);
        setContentView(content);

        content.addView(new TitleBar(this));
        a view = new a(this);
        com.drabevia.sdk.mduisdk.a.a adData = (com.drabevia.sdk.mduisdk.a.a) getIntent().getSerializableExtra("adData");
        if (adData != null) {
            view.a(adData.L());
            // Both strings use the same `R()` value, once as the first-install size and once with
            // a leading plus sign.
            view.b("首次安装需要" + adData.R() + "M");
            view.c("+" + adData.R() + "M");
            Glide.with(this).load(adData.O()).into(view.a());
            content.addView(view);

            TextView detailTv = new TextView(this);
            detailTv.setText(adData.M());

            // The 14dp side margins match the button below.
            LinearLayout.LayoutParams llpDetailTv = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            llpDetailTv.leftMargin = z.a(this, 14f);
            llpDetailTv.rightMargin = z.a(this, 14f);
            detailTv.setLayoutParams(llpDetailTv);
            content.addView(detailTv);

            downloadButton = new Button(this);
            // Shows "继续体验" when `z.c` returns true for `T()`, and "立即下载" otherwise.
            downloadButton.setText(z.c(this, adData.T()) ? "继续体验" : "立即下载");
            // The button spans the width minus its margins.
            LinearLayout.LayoutParams llpDb = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, z.a(this,
                    45f));
            llpDb.leftMargin = z.a(this, 14f);
            llpDb.rightMargin = z.a(this, 14f);
            // The 30dp top margin separates the button from the text block.
            llpDb.topMargin = z.a(this, 30f);
            downloadButton.setTextColor(Color.parseColor("#ffffff"));
            downloadButton.setBackgroundColor(Color.RED);
            downloadButton.setLayoutParams(llpDb);
            downloadButton.setOnClickListener(new gw(this, adData));
            content.addView(downloadButton);

            // This is an exact string match against today's date in the default time zone, so
            // `H()` only matches if it uses the same zero-padded year-month-day form; any other
            // format or a trailing time part blocks the button.
            if (this.fromSign && !adData.H().equals(formatDate(System.currentTimeMillis(),
                    "yyyy-MM-dd"))) {
                this.canOpen = false;
                downloadButton.setText("任务时间还没到喔");
                // This must follow `setOnClickListener`, which marks a view clickable, or the
                // listener would make the button clickable again.
                downloadButton.setClickable(false);
                downloadButton.setBackgroundColor(Color.parseColor("#333333"));
                return;
            }
            this.canOpen = true;
        }
    }


    /**
     * Formats the millisecond timestamp with the default locale and time zone, and returns an
     * empty string if a NumberFormatException is thrown.
     */
    private static String formatDate(Long timestamp, String format) {
        try {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat(format);
            return simpleDateFormat.format(new Date(timestamp));
        } catch (NumberFormatException numberFormatException) {
            return "";
        }
    }

}
