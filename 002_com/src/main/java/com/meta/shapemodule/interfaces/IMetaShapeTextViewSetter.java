package com.meta.shapemodule.interfaces;

import android.graphics.drawable.Drawable;

/**
 * A text view with a shape background, text colours per state and compound drawables per state.
 * With {@code clear} every other compound drawable is dropped first.
 */
public interface IMetaShapeTextViewSetter extends IMetaShapeSetter {
    void setTextColor(int color);

    void setTextPressedColor(int color);

    void setTextPressedColorRes(int colorId);

    void setTextSelectedColor(int color);

    void setTextSelectedColorRes(int colorId);

    void setDrawableStart(Drawable drawable, boolean clear);

    void setDrawableSelectedStart(Drawable drawable, boolean clear);

    void setDrawableCheckedStart(Drawable drawable, boolean clear);

    void setDrawablePressedStart(Drawable drawable, boolean clear);

    void setDrawableUnableStart(Drawable drawable, boolean clear);

    void setDrawableTop(Drawable drawable, boolean clear);

    void setDrawableSelectedTop(Drawable drawable, boolean clear);

    void setDrawableCheckedTop(Drawable drawable, boolean clear);

    void setDrawablePressedTop(Drawable drawable, boolean clear);

    void setDrawableUnableTop(Drawable drawable, boolean clear);

    void setDrawableEnd(Drawable drawable, boolean clear);

    void setDrawableSelectedEnd(Drawable drawable, boolean clear);

    void setDrawableCheckedEnd(Drawable drawable, boolean clear);

    void setDrawablePressedEnd(Drawable drawable, boolean clear);

    void setDrawableUnableEnd(Drawable drawable, boolean clear);

    void setDrawableBottom(Drawable drawable, boolean clear);

    void setDrawableSelectedBottom(Drawable drawable, boolean clear);

    void setDrawableCheckedBottom(Drawable drawable, boolean clear);

    void setDrawablePressedBottom(Drawable drawable, boolean clear);

    void setDrawableUnableBottom(Drawable drawable, boolean clear);
}
