package com.meta.shapemodule.interfaces;

/** A view whose background is a shape: corner radii (dimen resources), stroke and fill per state. */
public interface IMetaShapeSetter {
    void setMetaShapeRadius(int resId);

    void setMetaShapeTopLeftRadius(int resId);

    void setMetaShapeTopRightRadius(int resId);

    void setMetaShapeBottomLeftRadius(int resId);

    void setMetaShapeBottomRightRadius(int resId);

    void setStrokeWidth(int width);

    void setStrokeColor(int color);

    void setStrokeColorRes(int colorId);

    void setStrokePressedColor(int color);

    void setStrokePressedColorRes(int colorId);

    void setStrokeSelectedColor(int color);

    void setStrokeSelectedColorRes(int colorId);

    void setStrokeUnableColor(int color);

    void setStrokeUnableColorRes(int colorId);

    void setSolidColor(int color);

    void setSolidColorRes(int colorId);

    void setSolidPressedColor(int color);

    void setSolidPressedColorRes(int colorId);

    void setSolidSelectedColor(int color);

    void setSolidSelectedColorRes(int colorId);

    void setUnableSelectedColor(int color);

    void setUnableSelectedColorRes(int colorId);

    void setGradientOrientation(int type);
}
