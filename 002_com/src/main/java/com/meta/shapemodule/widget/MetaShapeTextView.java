/*
 * An AppCompatTextView that combines shape background settings with per-state text colors and
 * per-state compound drawables, exposed through IMetaShapeTextViewSetter. Every public setter
 * forwards its arguments unchanged to one MetaShapeTextViewHelper, which each constructor creates
 * from the view, the context and the AttributeSet. Drawables are set per side (start, top, end,
 * bottom) and per state (default, selected, checked, pressed, unable). Each drawable carries an
 * isTint flag that is handed to the helper along with it. The view holds no state besides the
 * helper reference.
 */
package com.meta.shapemodule.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

import com.meta.shapemodule.helper.MetaShapeTextViewHelper;
import com.meta.shapemodule.interfaces.IMetaShapeTextViewSetter;

public class MetaShapeTextView extends AppCompatTextView implements IMetaShapeTextViewSetter {

  /**
   * Assigned only after super(...) returns, so it is null until then. None of the overrides here,
   * setTextColor included, may be called while AppCompatTextView is still constructing.
   */
  private MetaShapeTextViewHelper<MetaShapeTextView> mHelper;

  /**
   * Passes a null AttributeSet to the two-argument constructor, so mHelper is set here too and
   * every setter below, including setTextColor, works on a view built in code.
   */
  public MetaShapeTextView(Context context) {
    this(context, null);
  }

  public MetaShapeTextView(Context context, AttributeSet attrs) {
    super(context, attrs);
    this.mHelper = new MetaShapeTextViewHelper<>(this, context, attrs);
  }

  /**
   * defStyleAttr reaches only AppCompatTextView, and the helper sees attrs alone. No four-argument
   * constructor is declared, so the defStyleRes form is not available on this view.
   */
  public MetaShapeTextView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    this.mHelper = new MetaShapeTextViewHelper<>(this, context, attrs);
  }

  /**
   * Overrides TextView.setTextColor(int) without calling super. Any code that sets the text color
   * through the standard method, including code holding only a TextView reference, goes through
   * the helper instead of the framework path.
   */
  @Override
  public void setTextColor(int color) {
    mHelper.setTextColor(color);
  }

  /**
   * The ...Color variants take a color value and the ...ColorRes variants a resource id. Both are
   * forwarded exactly as received.
   */
  @Override
  public void setTextPressedColor(int color) {
    mHelper.setTextPressedColor(color);
  }

  @Override
  public void setTextPressedColorRes(int colorId) {
    mHelper.setTextPressedColorRes(colorId);
  }

  @Override
  public void setTextSelectedColor(int color) {
    mHelper.setTextSelectedColor(color);
  }

  @Override
  public void setTextSelectedColorRes(int colorId) {
    mHelper.setTextSelectedColorRes(colorId);
  }

  /**
   * isTint is not read here; it travels with the drawable to the helper. A null drawable is also
   * passed through without a check.
   */
  @Override
  public void setDrawableStart(Drawable drawable, boolean isTint) {
    mHelper.setDrawableStart(drawable, isTint);
  }

  /**
   * The state is chosen by which method is called, not by an argument. Supporting another state
   * therefore needs a new method on every side in this class.
   */
  @Override
  public void setDrawableSelectedStart(Drawable drawable, boolean isTint) {
    mHelper.setDrawableSelectedStart(drawable, isTint);
  }

  @Override
  public void setDrawableCheckedStart(Drawable drawable, boolean isTint) {
    mHelper.setDrawableCheckedStart(drawable, isTint);
  }

  @Override
  public void setDrawablePressedStart(Drawable drawable, boolean isTint) {
    mHelper.setDrawablePressedStart(drawable, isTint);
  }

  @Override
  public void setDrawableUnableStart(Drawable drawable, boolean isTint) {
    mHelper.setDrawableUnableStart(drawable, isTint);
  }

  /**
   * The top, end and bottom groups repeat the start group's five states in the same order, each a
   * direct forward.
   */
  @Override
  public void setDrawableTop(Drawable drawable, boolean isTint) {
    mHelper.setDrawableTop(drawable, isTint);
  }

  @Override
  public void setDrawableSelectedTop(Drawable drawable, boolean isTint) {
    mHelper.setDrawableSelectedTop(drawable, isTint);
  }

  @Override
  public void setDrawableCheckedTop(Drawable drawable, boolean isTint) {
    mHelper.setDrawableCheckedTop(drawable, isTint);
  }

  @Override
  public void setDrawablePressedTop(Drawable drawable, boolean isTint) {
    mHelper.setDrawablePressedTop(drawable, isTint);
  }

  @Override
  public void setDrawableUnableTop(Drawable drawable, boolean isTint) {
    mHelper.setDrawableUnableTop(drawable, isTint);
  }

  @Override
  public void setDrawableEnd(Drawable drawable, boolean isTint) {
    mHelper.setDrawableEnd(drawable, isTint);
  }

  @Override
  public void setDrawableSelectedEnd(Drawable drawable, boolean isTint) {
    mHelper.setDrawableSelectedEnd(drawable, isTint);
  }

  @Override
  public void setDrawableCheckedEnd(Drawable drawable, boolean isTint) {
    mHelper.setDrawableCheckedEnd(drawable, isTint);
  }

  @Override
  public void setDrawablePressedEnd(Drawable drawable, boolean isTint) {
    mHelper.setDrawablePressedEnd(drawable, isTint);
  }

  @Override
  public void setDrawableUnableEnd(Drawable drawable, boolean isTint) {
    mHelper.setDrawableUnableEnd(drawable, isTint);
  }

  @Override
  public void setDrawableBottom(Drawable drawable, boolean isTint) {
    mHelper.setDrawableBottom(drawable, isTint);
  }

  @Override
  public void setDrawableSelectedBottom(Drawable drawable, boolean isTint) {
    mHelper.setDrawableSelectedBottom(drawable, isTint);
  }

  @Override
  public void setDrawableCheckedBottom(Drawable drawable, boolean isTint) {
    mHelper.setDrawableCheckedBottom(drawable, isTint);
  }

  @Override
  public void setDrawablePressedBottom(Drawable drawable, boolean isTint) {
    mHelper.setDrawablePressedBottom(drawable, isTint);
  }

  @Override
  public void setDrawableUnableBottom(Drawable drawable, boolean isTint) {
    mHelper.setDrawableUnableBottom(drawable, isTint);
  }

  /**
   * From here on, the setters match the shape setters of MetaShapeView and
   * MetaShapeRelativeLayout, but they go to this view's own MetaShapeTextViewHelper.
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

  /**
   * width is passed as given. No unit conversion or sign check happens in this class.
   */
  @Override
  public void setStrokeWidth(int width) {
    mHelper.setStrokeWidth(width);
  }

  @Override
  public void setStrokeColor(int color) {
    mHelper.setStrokeColor(color);
  }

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
   * The fill color pairs follow the same value and resource-id split as the stroke colors above.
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
   * This is the last of the forwards; the type value goes to the helper unchecked.
   */
  @Override
  public void setGradientOrientation(int type) {
    mHelper.setGradientOrientation(type);
  }
}
