/*
 * Lets a ConstraintLayout take corner radii, a stroke and per-state fill and stroke colors by
 * forwarding each IMetaShapeSetter call to a MetaShapeViewHelper built in every constructor. The
 * layout holds no shape state of its own. Every setter is a one-line pass-through, so how values
 * are stored, combined and drawn is decided in the helper. There is no four-argument constructor
 * here, unlike the frame and linear layouts.
 */
package com.meta.shapemodule.widget;

import android.content.Context;
import android.support.annotation.ColorRes;
import android.support.constraint.ConstraintLayout;
import android.util.AttributeSet;

import com.meta.shapemodule.helper.MetaShapeViewHelper;
import com.meta.shapemodule.interfaces.IMetaShapeSetter;

/**
 * Only the shape setters are added. Child constraint handling is inherited unchanged from
 * ConstraintLayout.
 */
public class MetaShapeConstraintLayout extends ConstraintLayout implements IMetaShapeSetter {
    /**
     * Built after super(...) in every constructor, and handed this layout together with its
     * attributes (null when the constructor takes none).
     */
    private MetaShapeViewHelper<MetaShapeConstraintLayout> mHelper;


    /**
     * Created from code, so there are no XML attributes, and the helper receives null.
     */
    public MetaShapeConstraintLayout(Context context) {
        super(context);
        mHelper = new MetaShapeViewHelper<>(this, context, null);
    }

    /**
     * The XML inflation path: the same attrs go to both the superclass and the helper.
     */
    public MetaShapeConstraintLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mHelper = new MetaShapeViewHelper<>(this, context, attrs);
    }

    /**
     * defStyleAttr is used by the superclass alone and is not passed to the helper.
     */
    public MetaShapeConstraintLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mHelper = new MetaShapeViewHelper<>(this, context, attrs);
    }

    /**
     * The single radius and the four per-corner radii are separate helper calls. Which one takes
     * precedence when both are set is up to the helper.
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
     * The stroke width is forwarded as a raw int, with no validation in this class.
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
     * The fill colors come in default, pressed and selected forms, each with an int and a Res
     * variant.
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

    @Override
    public void setUnableSelectedColor(int unableSelectedColor) {
        mHelper.setUnableSelectedColor(unableSelectedColor);
    }

    /**
     * The disabled-state fill is named UnableSelected, and it keeps that name through to the
     * helper.
     */
    @Override
    public void setUnableSelectedColorRes(@ColorRes int unableSelectedColorRes) {
        mHelper.setUnableSelectedColorRes(unableSelectedColorRes);
    }

    /**
     * The orientation value is forwarded unchecked; which values are valid is up to the helper.
     */
    @Override
    public void setGradientOrientation(int gradientOrientation) {
        mHelper.setGradientOrientation(gradientOrientation);
    }
}
