/*
 * Gives a FrameLayout corner radii, a stroke and per-state fill and stroke colors by routing every
 * IMetaShapeSetter call to a MetaShapeViewHelper. Every constructor creates that helper once
 * super(...) returns. The layout keeps no shape values itself, so any change to how shapes are
 * built or redrawn belongs in the helper. This class adds only the constructors that create the
 * helper and the one-line forwarding setters.
 */
package com.meta.shapemodule.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.support.annotation.ColorRes;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.meta.shapemodule.helper.MetaShapeViewHelper;
import com.meta.shapemodule.interfaces.IMetaShapeSetter;

/**
 * Child layout and measuring are inherited unchanged from FrameLayout; only the shape setters are
 * added.
 */
public class MetaShapeFrameLayout extends FrameLayout implements IMetaShapeSetter {
    /**
     * Built after super(...) in every constructor, so the helper always
     * receives a fully constructed view.
     */
    private MetaShapeViewHelper<MetaShapeFrameLayout> mHelper;

    /**
     * A layout built in code has no attributes, so the helper gets null in place of attrs.
     */
    public MetaShapeFrameLayout(Context context) {
        super(context);
        mHelper = new MetaShapeViewHelper<>(this, context, null);
    }

    /**
     * When inflated from XML, the helper receives the same attrs the superclass parsed.
     */
    public MetaShapeFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mHelper = new MetaShapeViewHelper<>(this, context, attrs);
    }

    /**
     * defStyleAttr is consumed by FrameLayout only and never reaches the helper.
     */
    public MetaShapeFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mHelper = new MetaShapeViewHelper<>(this, context, attrs);
    }

    /**
     * The four-argument FrameLayout constructor exists only from API level 21, which the
     * annotation marks for lint. On earlier levels one of the other constructors has to be used.
     * defStyleRes, like defStyleAttr, goes to the superclass only.
     */
    @TargetApi(21)
    public MetaShapeFrameLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        mHelper = new MetaShapeViewHelper<>(this, context, attrs);
    }

    /**
     * Corner setters come as one all-corner radius plus four individual corners, each forwarded
     * separately. How they combine is resolved in the helper.
     */
    @Override
    public void setMetaShapeRadius(int metaShapeRadius) {
        mHelper.setMetaShapeRadius(metaShapeRadius);
    }

    @Override
    public void setMetaShapeTopLeftRadius(int metaShapeTopLeftRadius) {
        mHelper.setMetaShapeTopLeftRadius(metaShapeTopLeftRadius);
    }

    @Override
    public void setMetaShapeTopRightRadius(int metaShapeTopRightRadius) {
        mHelper.setMetaShapeTopRightRadius(metaShapeTopRightRadius);
    }

    @Override
    public void setMetaShapeBottomLeftRadius(int metaShapeBottomLeftRadius) {
        mHelper.setMetaShapeBottomLeftRadius(metaShapeBottomLeftRadius);
    }

    @Override
    public void setMetaShapeBottomRightRadius(int metaShapeBottomRightRadius) {
        mHelper.setMetaShapeBottomRightRadius(metaShapeBottomRightRadius);
    }

    /**
     * The stroke width is passed through with no range check in this class.
     */
    @Override
    public void setStrokeWidth(int strokeWidth) {
        mHelper.setStrokeWidth(strokeWidth);
    }

    @Override
    public void setStrokeColor(int strokeColor) {
        mHelper.setStrokeColor(strokeColor);
    }

    @Override
    public void setStrokeColorRes(@ColorRes int strokeColorRes) {
        mHelper.setStrokeColorRes(strokeColorRes);
    }

    @Override
    public void setStrokePressedColor(int strokePressedColor) {
        mHelper.setStrokePressedColor(strokePressedColor);
    }

    @Override
    public void setStrokePressedColorRes(@ColorRes int strokePressedColorRes) {
        mHelper.setStrokePressedColorRes(strokePressedColorRes);
    }

    @Override
    public void setStrokeSelectedColor(int strokeSelectedColor) {
        mHelper.setStrokeSelectedColor(strokeSelectedColor);
    }

    @Override
    public void setStrokeSelectedColorRes(@ColorRes int strokeSelectedColorRes) {
        mHelper.setStrokeSelectedColorRes(strokeSelectedColorRes);
    }

    @Override
    public void setStrokeUnableColor(int strokeUnableColor) {
        mHelper.setStrokeUnableColor(strokeUnableColor);
    }

    @Override
    public void setStrokeUnableColorRes(@ColorRes int strokeUnableColorRes) {
        mHelper.setStrokeUnableColorRes(strokeUnableColorRes);
    }

    /**
     * The fill colors cover the default, pressed and selected states, each in int and Res form.
     */
    @Override
    public void setSolidColor(int solidColor) {
        mHelper.setSolidColor(solidColor);
    }

    @Override
    public void setSolidColorRes(@ColorRes int solidColorRes) {
        mHelper.setSolidColorRes(solidColorRes);
    }

    @Override
    public void setSolidPressedColor(int solidPressedColor) {
        mHelper.setSolidPressedColor(solidPressedColor);
    }

    @Override
    public void setSolidPressedColorRes(@ColorRes int solidPressedColorRes) {
        mHelper.setSolidPressedColorRes(solidPressedColorRes);
    }

    @Override
    public void setSolidSelectedColor(int solidSelectedColor) {
        mHelper.setSolidSelectedColor(solidSelectedColor);
    }

    @Override
    public void setSolidSelectedColorRes(@ColorRes int solidSelectedColorRes) {
        mHelper.setSolidSelectedColorRes(solidSelectedColorRes);
    }

    /**
     * The disabled fill setter is named setUnableSelectedColor and maps to the helper method of
     * the same name.
     */
    @Override
    public void setUnableSelectedColor(int unableSelectedColor) {
        mHelper.setUnableSelectedColor(unableSelectedColor);
    }

    @Override
    public void setUnableSelectedColorRes(@ColorRes int unableSelectedColorRes) {
        mHelper.setUnableSelectedColorRes(unableSelectedColorRes);
    }

    /**
     * The orientation int is not validated here; the helper decides which values mean anything.
     */
    @Override
    public void setGradientOrientation(int gradientOrientation) {
        mHelper.setGradientOrientation(gradientOrientation);
    }
}
