package com.drabevia.sdk.mduisdk.customview;

import android.content.Context;
import android.graphics.Color;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drabevia.sdk.mduisdk.z;

/**
 * The head of an ad's detail: its icon, its name and install note, and its reward on the right.
 */
public class a extends LinearLayout {
    private final ImageView icon;
    private final TextView title;
    private final TextView note;
    private final TextView reward;

    public a(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        int padding = z.a(context, 14f);
        setPadding(padding, padding, padding, padding);
        icon = new ImageView(context);
        addView(icon, new LayoutParams(z.a(context, 56f), z.a(context, 56f)));
        LinearLayout texts = new LinearLayout(context);
        texts.setOrientation(VERTICAL);
        texts.setPadding(padding, 0, padding, 0);
        title = new TextView(context);
        title.setTextColor(Color.BLACK);
        title.setTextSize(16f);
        note = new TextView(context);
        note.setTextColor(Color.GRAY);
        texts.addView(title);
        texts.addView(note);
        addView(texts, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        reward = new TextView(context);
        reward.setTextColor(Color.RED);
        addView(reward);
    }

    public ImageView a() {
        return icon;
    }

    public void a(String text) {
        title.setText(text);
    }

    public void b(String text) {
        note.setText(text);
    }

    public void c(String text) {
        reward.setText(text);
    }
}
