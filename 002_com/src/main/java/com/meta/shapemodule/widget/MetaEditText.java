/*
 * Adds shape styling, per-state text colors and per-state compound drawables to an
 * AppCompatEditText. It does this by forwarding every IMetaShapeTextViewSetter call, plus
 * TextView's setTextColor(int), to one MetaShapeTextViewHelper. The view keeps no styling state of
 * its own: each setter is a single pass-through, so checks, stored values and redraw timing all
 * sit in the helper. The field is assigned only in the constructor bodies, so the setters depend
 * on construction having finished before they are called.
 */
package com.meta.shapemodule.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.ColorRes;
import android.support.v7.widget.AppCompatEditText;
import android.util.AttributeSet;

import com.meta.shapemodule.helper.MetaShapeTextViewHelper;
import com.meta.shapemodule.interfaces.IMetaShapeTextViewSetter;

/**
 * The class only adapts AppCompatEditText to the setter interface; to change how a property is
 * applied, edit the helper rather than these one-line methods.
 */
public class MetaEditText extends AppCompatEditText implements IMetaShapeTextViewSetter {

    /**
     * Built after super(...) returns in every constructor, and handed
     * this view so it can style it.
     */
    private MetaShapeTextViewHelper<MetaEditText> mHelper;

    /**
     * With no AttributeSet there are no XML attributes to read, so the helper is given null for
     * attrs.
     */
    public MetaEditText(Context context) {
        super(context);
        mHelper = new MetaShapeTextViewHelper<>(this, context, null);
    }

    /**
     * Inflation from XML uses this constructor; attrs goes to the helper unchanged, so it sees the
     * same attribute set the superclass read.
     */
    public MetaEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        mHelper = new MetaShapeTextViewHelper<>(this, context, attrs);
    }

    /**
     * defStyleAttr reaches only the superclass; the helper gets context and attrs alone.
     */
    public MetaEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mHelper = new MetaShapeTextViewHelper<>(this, context, attrs);
    }

    /**
     * This overrides TextView's int setter without calling super, so nothing here sets the text
     * color directly; the color takes effect only through what the helper does with it. mHelper is
     * still null while super(...) runs, so a call that reached this method from inside the
     * superclass constructor would throw a NullPointerException.
     */
    @Override
    public void setTextColor(int color) {
        mHelper.setTextColor(color);
    }

    @Override
    public void setTextPressedColor(int color) {
        mHelper.setTextPressedColor(color);
    }

    @Override
    public void setTextPressedColorRes(@ColorRes int colorRes) {
        mHelper.setTextPressedColorRes(colorRes);
    }

    @Override
    public void setTextSelectedColor(int color) {
        mHelper.setTextSelectedColor(color);
    }

    @Override
    public void setTextSelectedColorRes(@ColorRes int colorRes) {
        mHelper.setTextSelectedColorRes(colorRes);
    }

    /**
     * Each drawable setter passes the drawable and keepBounds through untouched. Each of the four
     * sides (start, top, end, bottom) has five forms: default, selected, checked, pressed and
     * unable. How these state variants combine is decided in the helper.
     */
    @Override
    public void setDrawableStart(Drawable drawableStart, boolean keepBounds) {
        mHelper.setDrawableStart(drawableStart, keepBounds);
    }

    @Override
    public void setDrawableSelectedStart(Drawable drawableStart, boolean keepBounds) {
        mHelper.setDrawableSelectedStart(drawableStart, keepBounds);
    }

    @Override
    public void setDrawableCheckedStart(Drawable drawableStart, boolean keepBounds) {
        mHelper.setDrawableCheckedStart(drawableStart, keepBounds);
    }

    @Override
    public void setDrawablePressedStart(Drawable drawableStart, boolean keepBounds) {
        mHelper.setDrawablePressedStart(drawableStart, keepBounds);
    }

    @Override
    public void setDrawableUnableStart(Drawable drawableStart, boolean keepBounds) {
        mHelper.setDrawableUnableStart(drawableStart, keepBounds);
    }

    /**
     * Top drawables use the same pass-through as start. This view stores no drawable, so the
     * helper is the only holder of what was set.
     */
    @Override
    public void setDrawableTop(Drawable drawableTop, boolean keepBounds) {
        mHelper.setDrawableTop(drawableTop, keepBounds);
    }

    @Override
    public void setDrawableSelectedTop(Drawable drawableTop, boolean keepBounds) {
        mHelper.setDrawableSelectedTop(drawableTop, keepBounds);
    }

    @Override
    public void setDrawableCheckedTop(Drawable drawableTop, boolean keepBounds) {
        mHelper.setDrawableCheckedTop(drawableTop, keepBounds);
    }

    @Override
    public void setDrawablePressedTop(Drawable drawableTop, boolean keepBounds) {
        mHelper.setDrawablePressedTop(drawableTop, keepBounds);
    }

    @Override
    public void setDrawableUnableTop(Drawable drawableTop, boolean keepBounds) {
        mHelper.setDrawableUnableTop(drawableTop, keepBounds);
    }

    /**
     * End setters mirror the start group method for method, so a change to one side's behaviour
     * belongs in the helper to keep all four sides consistent.
     */
    @Override
    public void setDrawableEnd(Drawable drawableEnd, boolean keepBounds) {
        mHelper.setDrawableEnd(drawableEnd, keepBounds);
    }

    @Override
    public void setDrawableSelectedEnd(Drawable drawableEnd, boolean keepBounds) {
        mHelper.setDrawableSelectedEnd(drawableEnd, keepBounds);
    }

    @Override
    public void setDrawableCheckedEnd(Drawable drawableEnd, boolean keepBounds) {
        mHelper.setDrawableCheckedEnd(drawableEnd, keepBounds);
    }

    @Override
    public void setDrawablePressedEnd(Drawable drawableEnd, boolean keepBounds) {
        mHelper.setDrawablePressedEnd(drawableEnd, keepBounds);
    }

    @Override
    public void setDrawableUnableEnd(Drawable drawableEnd, boolean keepBounds) {
        mHelper.setDrawableUnableEnd(drawableEnd, keepBounds);
    }

    /**
     * Bottom is the last of the four sides, with the same five state forms and the same keepBounds
     * flag forwarded unchanged.
     */
    @Override
    public void setDrawableBottom(Drawable drawableBottom, boolean keepBounds) {
        mHelper.setDrawableBottom(drawableBottom, keepBounds);
    }

    @Override
    public void setDrawableSelectedBottom(Drawable drawableBottom, boolean keepBounds) {
        mHelper.setDrawableSelectedBottom(drawableBottom, keepBounds);
    }

    @Override
    public void setDrawableCheckedBottom(Drawable drawableBottom, boolean keepBounds) {
        mHelper.setDrawableCheckedBottom(drawableBottom, keepBounds);
    }

    @Override
    public void setDrawablePressedBottom(Drawable drawableBottom, boolean keepBounds) {
        mHelper.setDrawablePressedBottom(drawableBottom, keepBounds);
    }

    @Override
    public void setDrawableUnableBottom(Drawable drawableBottom, boolean keepBounds) {
        mHelper.setDrawableUnableBottom(drawableBottom, keepBounds);
    }

    /**
     * The all-corner radius and the four per-corner setters are separate helper calls. When a
     * caller mixes them, the helper decides which one wins.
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
     * The stroke width int goes to the helper without any range check here.
     */
    @Override
    public void setStrokeWidth(int strokeWidth) {
        mHelper.setStrokeWidth(strokeWidth);
    }

    @Override
    public void setStrokeColor(int strokeColor) {
        mHelper.setStrokeColor(strokeColor);
    }

    /**
     * The stroke colors follow the int/Res split: default, pressed, selected and unable each have
     * a plain-color form and a resource-id form.
     */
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
     * The fill colors use the same int/Res split for the default, pressed and selected states.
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
     * The disabled-state fill is named setUnableSelectedColor, and it forwards to the helper
     * method of the same name.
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
     * The orientation int is forwarded without checks; which values are accepted is up to the
     * helper.
     */
    @Override
    public void setGradientOrientation(int gradientOrientation) {
        mHelper.setGradientOrientation(gradientOrientation);
    }
}
