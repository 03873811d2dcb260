/*
 * A RelativeLayout that takes shape settings through the IMetaShapeSetter methods: corner radii,
 * stroke width and colors, solid fill colors per state, and gradient orientation. Each setter
 * hands its argument unchanged to one MetaShapeViewHelper that the layout owns. Every constructor
 * builds that helper from this layout, the context and the AttributeSet, which is null in the
 * one-argument form. XML attributes read at construction and later setter calls therefore reach
 * the same helper instance. The layout keeps no shape state of its own beyond the helper
 * reference.
 */
package com.meta.shapemodule.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.meta.shapemodule.helper.MetaShapeViewHelper;
import com.meta.shapemodule.interfaces.IMetaShapeSetter;

/**
 * setStrokeWidth shape width
 * setStrokeColor shape color
 * setStrokeColorRes shape color
 * <p>
 * setStrokePressedColor pressed shape color
 * setStrokePressedColorRes
 * setStrokeSelectedColor selected shape color
 * setStrokeSelectedColorRes
 * setStrokeUnableColor unable shape color
 * setStrokeUnableColorRes
 * <p>
 * setSolidColor shape fill color
 * setSolidColorRes
 * setSolidPressedColor
 * setSolidPressedColorRes
 * setSolidSelectedColor
 * setSolidSelectedColorRes
 * setUnableSelectedColor
 * setUnableSelectedColorRes
 */
public class MetaShapeRelativeLayout extends RelativeLayout implements IMetaShapeSetter {

  /**
   * One helper per layout, typed to this class. It is assigned only after super(...) returns, so
   * it is still null while the RelativeLayout constructor runs, and no setter here may be reached
   * from there.
   */
  private MetaShapeViewHelper<MetaShapeRelativeLayout> mHelper;

  /**
   * Builds the helper with no XML attributes, so the shape setters below also work on a layout
   * built with this constructor.
   */
  public MetaShapeRelativeLayout(Context context) {
    super(context);
    this.mHelper = new MetaShapeViewHelper<>(this, context, null);
  }

  public MetaShapeRelativeLayout(Context context, AttributeSet attrs) {
    super(context, attrs);
    this.mHelper = new MetaShapeViewHelper<>(this, context, attrs);
  }

  /**
   * defStyleAttr goes only to RelativeLayout. The helper receives just context and attrs, so style
   * defaults are not passed to it.
   */
  public MetaShapeRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    this.mHelper = new MetaShapeViewHelper<>(this, context, attrs);

  }

  @TargetApi(Build.VERSION_CODES.LOLLIPOP)
  public MetaShapeRelativeLayout(Context context,
      AttributeSet attrs,
      int defStyleAttr,
      int defStyleRes) {
    super(context, attrs, defStyleAttr, defStyleRes);
    this.mHelper = new MetaShapeViewHelper<>(this, context, attrs);
  }

  /**
   * Each override below is a one-line forward with no local checks, so argument handling and
   * redrawing are left entirely to the helper.
   */
  @Override
  public void setMetaShapeRadius(int resId) {
    mHelper.setMetaShapeRadius(resId);
  }

  @Override
  public void setMetaShapeTopLeftRadius(int resId) {
    mHelper.setMetaShapeTopLeftRadius(resId);
  }

  @Override
  public void setMetaShapeTopRightRadius(int resId) {
    mHelper.setMetaShapeTopRightRadius(resId);
  }

  @Override
  public void setMetaShapeBottomLeftRadius(int resId) {
    mHelper.setMetaShapeBottomLeftRadius(resId);
  }

  @Override
  public void setMetaShapeBottomRightRadius(int resId) {
    mHelper.setMetaShapeBottomRightRadius(resId);
  }

  @Override
  public void setStrokeWidth(int width) {
    mHelper.setStrokeWidth(width);
  }

  @Override
  public void setStrokeColor(int color) {
    mHelper.setStrokeColor(color);
  }

  /**
   * The ...Res variants take a color resource id rather than a color value. The id is passed on as
   * received, and resolving it is left to the helper.
   */
  @Override
  public void setStrokeColorRes(int colorId) {
    mHelper.setStrokeColorRes(colorId);
  }

  @Override
  public void setStrokePressedColor(int color) {
    mHelper.setStrokePressedColor(color);
  }

  @Override
  public void setStrokePressedColorRes(int colorId) {
    mHelper.setStrokePressedColorRes(colorId);
  }

  @Override
  public void setStrokeSelectedColor(int color) {
    mHelper.setStrokeSelectedColor(color);
  }

  @Override
  public void setStrokeSelectedColorRes(int colorId) {
    mHelper.setStrokeSelectedColorRes(colorId);
  }

  @Override
  public void setStrokeUnableColor(int color) {
    mHelper.setStrokeUnableColor(color);
  }

  @Override
  public void setStrokeUnableColorRes(int colorId) {
    mHelper.setStrokeUnableColorRes(colorId);
  }


  /**
   * Solid fill setters come in the same pairs as the stroke ones: a color value, then a resource
   * id.
   */
  @Override
  public void setSolidColor(int color) {
    mHelper.setSolidColor(color);
  }

  @Override
  public void setSolidColorRes(int colorId) {
    mHelper.setSolidColorRes(colorId);
  }

  @Override
  public void setSolidPressedColor(int color) {
    mHelper.setSolidPressedColor(color);
  }

  @Override
  public void setSolidPressedColorRes(int colorId) {
    mHelper.setSolidPressedColorRes(colorId);
  }

  @Override
  public void setSolidSelectedColor(int color) {
    mHelper.setSolidSelectedColor(color);
  }

  @Override
  public void setSolidSelectedColorRes(int colorId) {
    mHelper.setSolidSelectedColorRes(colorId);
  }

  @Override
  public void setUnableSelectedColor(int color) {
    mHelper.setUnableSelectedColor(color);
  }

  @Override
  public void setUnableSelectedColorRes(int colorId) {
    mHelper.setUnableSelectedColorRes(colorId);
  }

  /**
   * The int type is forwarded here without any range check.
   */
  @Override
  public void setGradientOrientation(int type) {
    mHelper.setGradientOrientation(type);
  }
}
