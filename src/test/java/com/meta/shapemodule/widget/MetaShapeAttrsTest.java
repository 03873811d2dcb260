package com.meta.shapemodule.widget;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;

import com.meta.xyx.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MetaShapeAttrsTest {

    /** RoundImageView and MarqueeView read their attributes by position. */
    @Test
    public void styleablesKeepTheOrderTheViewsReadByIndex() {
        assertArrayEquals(new int[]{R.attr.roundRadius, R.attr.roundRadiusLeftBottom, R.attr.roundRadiusLeftTop,
                R.attr.roundRadiusRightBottom, R.attr.roundRadiusRightTop}, R.styleable.RoundImageView);
        assertEquals(R.attr.marqueeDuration, R.styleable.MarqueeView[0]);
    }

    @Test
    public void shapeTextViewTakesStateColorsAndBackgroundFromXml() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AttributeSet attrs = Robolectric.buildAttributeSet()
                .addAttribute(R.attr.meta_solidColor, "#FF0000")
                .addAttribute(R.attr.meta_textPressedColor, "#00FF00")
                .build();
        MetaShapeTextView view = new MetaShapeTextView(activity, attrs);

        assertTrue(view.getBackground() instanceof StateListDrawable);
        assertEquals(Color.GREEN, view.getTextColors().getColorForState(new int[]{android.R.attr.state_pressed}, 0));
        view.setTextSelectedColor(Color.BLUE);
        assertEquals(Color.BLUE, view.getTextColors().getColorForState(new int[]{android.R.attr.state_selected}, 0));
    }
}
