package com.meta.shapemodule.helper;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;

import com.meta.shapemodule.R;
import com.meta.shapemodule.interfaces.IMetaShapeSetter;

/**
 * Draws a view's background as a shape from the {@code MetaShapeView} attributes: corner radii,
 * a stroke and a fill, each colour per state (selected, pressed, disabled, normal). A view given
 * none of them keeps its own background until a setter is called.
 *
 * @param <T> the type of the managed view
 */
public class MetaShapeViewHelper<T extends View> implements IMetaShapeSetter {
    private static final int NONE = 0;

    protected T mView;
    /** Corners top-left, top-right, bottom-right, bottom-left. */
    private final float[] mRadii = new float[4];
    private int mStrokeWidth;
    /** Normal, pressed, selected, disabled. */
    private final int[] mStrokeColors = new int[4];
    private final int[] mSolidColors = new int[4];
    private int mGradientOrientation;

    public MetaShapeViewHelper(T view, Context context, AttributeSet attrs) {
        mView = view;
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.MetaShapeView);
        float radius = a.getDimension(R.styleable.MetaShapeView_meta_radius, 0);
        mRadii[0] = a.getDimension(R.styleable.MetaShapeView_meta_topLeftRadius, radius);
        mRadii[1] = a.getDimension(R.styleable.MetaShapeView_meta_topRightRadius, radius);
        mRadii[2] = a.getDimension(R.styleable.MetaShapeView_meta_bottomRightRadius, radius);
        mRadii[3] = a.getDimension(R.styleable.MetaShapeView_meta_bottomLeftRadius, radius);
        mStrokeWidth = a.getDimensionPixelSize(R.styleable.MetaShapeView_meta_strokeWidth, 0);
        mStrokeColors[0] = a.getColor(R.styleable.MetaShapeView_meta_strokeColor, NONE);
        mStrokeColors[1] = a.getColor(R.styleable.MetaShapeView_meta_strokePressedColor, mStrokeColors[0]);
        mStrokeColors[2] = a.getColor(R.styleable.MetaShapeView_meta_strokeSelectedColor, mStrokeColors[0]);
        mStrokeColors[3] = a.getColor(R.styleable.MetaShapeView_meta_strokeUnableColor, mStrokeColors[0]);
        mSolidColors[0] = a.getColor(R.styleable.MetaShapeView_meta_solidColor, NONE);
        mSolidColors[1] = a.getColor(R.styleable.MetaShapeView_meta_solidPressedColor, mSolidColors[0]);
        mSolidColors[2] = a.getColor(R.styleable.MetaShapeView_meta_solidSelectedColor, mSolidColors[0]);
        mSolidColors[3] = a.getColor(R.styleable.MetaShapeView_meta_unableSelectedColor, mSolidColors[0]);
        mGradientOrientation = a.getInt(R.styleable.MetaShapeView_meta_gradientOrientation, 0);
        boolean hasShape = a.getIndexCount() > 0;
        a.recycle();
        if (hasShape) {
            applyBackground();
        }
    }

    /** Selected wins over pressed, pressed over disabled; the last entry is the normal state. */
    private void applyBackground() {
        StateListDrawable drawable = new StateListDrawable();
        drawable.addState(new int[]{android.R.attr.state_selected}, shape(2));
        drawable.addState(new int[]{android.R.attr.state_pressed}, shape(1));
        drawable.addState(new int[]{-android.R.attr.state_enabled}, shape(3));
        drawable.addState(new int[]{}, shape(0));
        mView.setBackground(drawable);
    }

    private GradientDrawable shape(int state) {
        GradientDrawable shape = new GradientDrawable();
        shape.setCornerRadii(new float[]{mRadii[0], mRadii[0], mRadii[1], mRadii[1], mRadii[2], mRadii[2], mRadii[3], mRadii[3]});
        if (mGradientOrientation > 0) {
            // From the normal fill to this state's selected fill, e.g. 1 left to right.
            shape.setOrientation(GradientDrawable.Orientation.values()[(mGradientOrientation * 2 + 4) % 8]);
            shape.setColors(new int[]{mSolidColors[state], mSolidColors[2]});
        } else {
            shape.setColor(mSolidColors[state]);
        }
        if (mStrokeWidth > 0) {
            shape.setStroke(mStrokeWidth, mStrokeColors[state]);
        }
        return shape;
    }

    /** Adds {@code drawable} for {@code states}; a null drawable adds nothing. */
    protected void addStateListDrawable(StateListDrawable stateList, int[] states, Drawable drawable) {
        if (drawable != null) {
            stateList.addState(states, drawable);
        }
    }

    private void setRadius(int corner, int resId) {
        mRadii[corner] = mView.getResources().getDimension(resId);
        applyBackground();
    }

    private void setColor(int[] colors, int state, int color) {
        colors[state] = color;
        applyBackground();
    }

    private int color(int colorId) {
        return ContextCompat.getColor(mView.getContext(), colorId);
    }

    @Override
    public void setMetaShapeRadius(int resId) {
        float radius = mView.getResources().getDimension(resId);
        mRadii[0] = mRadii[1] = mRadii[2] = mRadii[3] = radius;
        applyBackground();
    }

    @Override
    public void setMetaShapeTopLeftRadius(int resId) {
        setRadius(0, resId);
    }

    @Override
    public void setMetaShapeTopRightRadius(int resId) {
        setRadius(1, resId);
    }

    @Override
    public void setMetaShapeBottomRightRadius(int resId) {
        setRadius(2, resId);
    }

    @Override
    public void setMetaShapeBottomLeftRadius(int resId) {
        setRadius(3, resId);
    }

    @Override
    public void setStrokeWidth(int width) {
        mStrokeWidth = width;
        applyBackground();
    }

    @Override
    public void setStrokeColor(int color) {
        setColor(mStrokeColors, 0, color);
    }

    @Override
    public void setStrokeColorRes(int colorId) {
        setColor(mStrokeColors, 0, color(colorId));
    }

    @Override
    public void setStrokePressedColor(int color) {
        setColor(mStrokeColors, 1, color);
    }

    @Override
    public void setStrokePressedColorRes(int colorId) {
        setColor(mStrokeColors, 1, color(colorId));
    }

    @Override
    public void setStrokeSelectedColor(int color) {
        setColor(mStrokeColors, 2, color);
    }

    @Override
    public void setStrokeSelectedColorRes(int colorId) {
        setColor(mStrokeColors, 2, color(colorId));
    }

    @Override
    public void setStrokeUnableColor(int color) {
        setColor(mStrokeColors, 3, color);
    }

    @Override
    public void setStrokeUnableColorRes(int colorId) {
        setColor(mStrokeColors, 3, color(colorId));
    }

    @Override
    public void setSolidColor(int color) {
        setColor(mSolidColors, 0, color);
    }

    @Override
    public void setSolidColorRes(int colorId) {
        setColor(mSolidColors, 0, color(colorId));
    }

    @Override
    public void setSolidPressedColor(int color) {
        setColor(mSolidColors, 1, color);
    }

    @Override
    public void setSolidPressedColorRes(int colorId) {
        setColor(mSolidColors, 1, color(colorId));
    }

    @Override
    public void setSolidSelectedColor(int color) {
        setColor(mSolidColors, 2, color);
    }

    @Override
    public void setSolidSelectedColorRes(int colorId) {
        setColor(mSolidColors, 2, color(colorId));
    }

    @Override
    public void setUnableSelectedColor(int color) {
        setColor(mSolidColors, 3, color);
    }

    @Override
    public void setUnableSelectedColorRes(int colorId) {
        setColor(mSolidColors, 3, color(colorId));
    }

    /** 0 a plain fill; 1 left to right, 2 top to bottom, 3 right to left, 4 bottom to top. */
    @Override
    public void setGradientOrientation(int type) {
        mGradientOrientation = type;
        applyBackground();
    }
}
