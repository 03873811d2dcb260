/*
 * A plain View whose look is driven by shape settings applied through the IMetaShapeSetter
 * methods: corner radii, stroke, per-state solid fill and gradient orientation. Each setter
 * forwards its argument unchanged to a MetaShapeViewHelper. Every constructor builds that helper
 * from the view, the context and the AttributeSet, so XML attributes and runtime calls reach the
 * same helper.
 */
package com.meta.shapemodule.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;

import com.meta.shapemodule.helper.MetaShapeViewHelper;
import com.meta.shapemodule.interfaces.IMetaShapeSetter;

public class MetaShapeView extends View implements IMetaShapeSetter {

  /**
   * Null until super(...) has returned, so the setters here must not be reached from the View
   * constructor.
   */
  private MetaShapeViewHelper<MetaShapeView> mHelper;

  /**
   * Delegates with a null AttributeSet, so mHelper is created and the setters below work on a view
   * built in code.
   */
  public MetaShapeView(Context context) {
    this(context, null);
  }

  public MetaShapeView(Context context, AttributeSet attrs) {
    super(context, attrs);
    this.mHelper = new MetaShapeViewHelper<>(this, context, attrs);
  }

  /**
   * Only attrs go to the helper; defStyleAttr is used by View alone.
   */
  public MetaShapeView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    this.mHelper = new MetaShapeViewHelper<>(this, context, attrs);

  }

  /**
   * Needs API 21, where this View constructor was added. The annotation suppresses lint but adds
   * no runtime guard, and defStyleRes, like defStyleAttr, is not given to the helper.
   */
  @TargetApi(Build.VERSION_CODES.LOLLIPOP)
  public MetaShapeView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
    super(context, attrs, defStyleAttr, defStyleRes);
    this.mHelper = new MetaShapeViewHelper<>(this, context, attrs);

  }

  /**
   * The forwards match those in MetaShapeRelativeLayout one for one, so a change to the helper's
   * setter signatures has to be made in both classes.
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
   * Takes a color resource id, not a color value, and the helper receives the id as is.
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
   * type is forwarded without a check in this class.
   */
  @Override
  public void setGradientOrientation(int type) {
    mHelper.setGradientOrientation(type);
  }
}
