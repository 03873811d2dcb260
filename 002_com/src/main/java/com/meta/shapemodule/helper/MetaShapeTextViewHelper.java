/*
 * Turns styled XML attributes into a state-dependent text color and state-dependent compound
 * drawables on a TextView. The constructor reads five text colors. For each of the four sides it
 * also reads five drawables (normal, selected, checked, pressed, disabled) into DrawableItem
 * holders. initDrawable then merges each side's five drawables into one StateListDrawable, sizes
 * it and installs it on the view. The color setters write into the colors array behind
 * colorStateList and re-apply it, while each drawable setter updates one holder slot and rebuilds
 * all four sides, with state priority following the order of STATES.
 */
package com.meta.shapemodule.helper;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.TextViewCompat;
import android.util.AttributeSet;
import android.widget.TextView;

import com.meta.shapemodule.R;
import com.meta.shapemodule.interfaces.IMetaShapeTextViewSetter;

/**
 * Applies state-dependent text colors and compound drawables to a {@link TextView}.
 *
 * @param <T> the type of the managed text view
 */
@SuppressWarnings("unused")
public class MetaShapeTextViewHelper<T extends TextView> extends MetaShapeViewHelper<T> implements IMetaShapeTextViewSetter {

    /**
     * State specs shared by colorStateList and every StateListDrawable built here. Both pick the
     * first entry whose spec matches the view's state, so a view that is both selected and pressed
     * shows the selected look, and the empty spec at the end acts as the fallback for any state.
     * Index i here pairs with colors[i].
     */
    private final static int[][] STATES = new int[][]{
            new int[]{android.R.attr.state_selected},
            new int[]{android.R.attr.state_checked},
            new int[]{android.R.attr.state_pressed},
            new int[]{-android.R.attr.state_enabled},
            new int[]{},
    };

    /**
     * Sentinel meaning no size attribute was given; handleSize then keeps the drawable's intrinsic
     * size along that axis.
     */
    private final static int DEF_DRAWABLE_SIZE = -1;

    /**
     * 字体颜色
     **/
    private int[] colors = new int[5];
    /**
     * Built over colors, whose five slots follow the STATES order (selected, checked, pressed,
     * disabled, default); the color setters change a slot and then pass this same list to the view
     * again.
     */
    private ColorStateList colorStateList = new ColorStateList(STATES, colors);

    /**
     * drawable宽度
     **/
    private int mDrawableWidth;
    /**
     * drawable高度
     **/
    private int mDrawableHeight;

    /**
     * One holder per state, each holding four sides; a null slot means no drawable for that side
     * in that state. The five holders are combined side by side in initDrawable.
     */
    private DrawableItem mNormalDrawableItem;
    private DrawableItem mSelectedDrawableItem;
    private DrawableItem mCheckedDrawableItem;
    private DrawableItem mPressedDrawableItem;
    private DrawableItem mUnableDrawableItem;

    public MetaShapeTextViewHelper(T view, Context context, AttributeSet attrs) {
        super(view, context, attrs);

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.MetaShapeTextView);
        initTextColors(view, typedArray);
        initNormalDrawable(typedArray);
        initSelectedDrawable(typedArray);
        initCheckedDrawable(typedArray);
        initPressedDrawable(typedArray);
        initUnableDrawable(typedArray);
        // The size is read here but only applied by handleSize inside initDrawable, which is why
        // that call comes after these reads.
        mDrawableWidth = typedArray.getDimensionPixelOffset(R.styleable.MetaShapeTextView_meta_drawable_width, DEF_DRAWABLE_SIZE);
        mDrawableHeight = typedArray.getDimensionPixelOffset(R.styleable.MetaShapeTextView_meta_drawable_height, DEF_DRAWABLE_SIZE);
        // recycle ends use of typedArray, so every attribute read has to come before it.
        typedArray.recycle();

        initDrawable(view);

    }

    /**
     * Fallback chain: the default comes from the view's current color, selected defaults to it,
     * checked defaults to selected, and pressed and disabled default to the default. Example: a
     * black view with only meta_textSelectedColor set to red gets red when selected or checked and
     * black otherwise.
     */
    private void initTextColors(T view, TypedArray typedArray) {
        // Filled first because the other slots fall back to it.
        colors[4] = view.getTextColors().getDefaultColor();
        colors[0] = typedArray.getColor(R.styleable.MetaShapeTextView_meta_textSelectedColor, colors[4]);
        colors[1] = typedArray.getColor(R.styleable.MetaShapeTextView_meta_textCheckedColor, colors[0]);
        colors[2] = typedArray.getColor(R.styleable.MetaShapeTextView_meta_textPressedColor, colors[4]);
        colors[3] = typedArray.getColor(R.styleable.MetaShapeTextView_meta_textUnableColor, colors[4]);
        view.setTextColor(colorStateList);
    }

    /**
     * Attributes missing from the XML yield null, so a view without any drawable attributes ends
     * with every slot of every holder null.
     */
    private void initNormalDrawable(TypedArray typedArray) {
        mNormalDrawableItem = new DrawableItem();
        mNormalDrawableItem.mStart = typedArray.getDrawable(R.styleable.MetaShapeTextView_meta_drawableStart);
        mNormalDrawableItem.mTop = typedArray.getDrawable(R.styleable.MetaShapeTextView_meta_drawableTop);
        mNormalDrawableItem.mEnd = typedArray.getDrawable(R.styleable.MetaShapeTextView_meta_drawableEnd);
        mNormalDrawableItem.mBottom = typedArray.getDrawable(R.styleable.MetaShapeTextView_meta_drawableBottom);
    }

    private void initSelectedDrawable(TypedArray typedArray) {
        mSelectedDrawableItem = new DrawableItem();
        mSelectedDrawableItem.mStart = typedArray.getDrawable(R.styleable.MetaShapeTextView_meta_drawableSelectedStart);
        mSelectedDrawableItem.mTop = typedArray.getDrawable(R.styleable.MetaShapeTextView_meta_drawableSelectedTop);
        mSelectedDrawableItem.mEnd = typedArray.getDrawable(R.styleable.MetaShapeTextView_meta_drawableSelectedEnd);
        mSelectedDrawableItem.mBottom = typedArray.getDrawable(R.styleable.MetaShapeTextView_meta_drawableSelectedBottom);
    }

    private void initCheckedDrawable(TypedArray typedArray) {
        mCheckedDrawableItem = new DrawableItem();
        mCheckedDrawableItem.mStart = typedArray.getDrawable(R.styleable.MetaShapeTextView_meta_drawableCheckedStart);
        mCheckedDrawableItem.mTop = typedArray.getDrawable(R.styleable.MetaShapeTextView_meta_drawableCheckedTop);
        mCheckedDrawableItem.mEnd = typedArray.getDrawable(R.styleable.MetaShapeTextView_meta_drawableCheckedEnd);
        mCheckedDrawableItem.mBottom = typedArray.getDrawable(R.styleable.MetaShapeTextView_meta_drawableCheckedBottom);
    }

    private void initPressedDrawable(TypedArray typedArray) {
        mPressedDrawableItem = new DrawableItem();
        mPressedDrawableItem.mStart = typedArray.getDrawable(R.styleable.MetaShapeTextView_meta_drawablePressedStart);
        mPressedDrawableItem.mTop = typedArray.getDrawable(R.styleable.MetaShapeTextView_meta_drawablePressedTop);
        mPressedDrawableItem.mEnd = typedArray.getDrawable(R.styleable.MetaShapeTextView_meta_drawablePressedEnd);
        mPressedDrawableItem.mBottom = typedArray.getDrawable(R.styleable.MetaShapeTextView_meta_drawablePressedBottom);
    }

    private void initUnableDrawable(TypedArray typedArray) {
        mUnableDrawableItem = new DrawableItem();
        mUnableDrawableItem.mStart = typedArray.getDrawable(R.styleable.MetaShapeTextView_meta_drawableUnableStart);
        mUnableDrawableItem.mTop = typedArray.getDrawable(R.styleable.MetaShapeTextView_meta_drawableUnableTop);
        mUnableDrawableItem.mEnd = typedArray.getDrawable(R.styleable.MetaShapeTextView_meta_drawableUnableEnd);
        mUnableDrawableItem.mBottom = typedArray.getDrawable(R.styleable.MetaShapeTextView_meta_drawableUnableBottom);
    }

    /**
     * Rebuilds all four sides from all twenty stored slots on every call, both at construction and
     * after any setter. A side whose five slots are all null receives null, which removes any
     * drawable on that side.
     */
    private void initDrawable(T view) {
        Drawable dStart = createDrawable(mNormalDrawableItem.mStart, mSelectedDrawableItem.mStart,
                mCheckedDrawableItem.mStart, mPressedDrawableItem.mStart, mUnableDrawableItem.mStart);
        Drawable dTop = createDrawable(mNormalDrawableItem.mTop, mSelectedDrawableItem.mTop,
                mCheckedDrawableItem.mTop, mPressedDrawableItem.mTop, mUnableDrawableItem.mTop);
        Drawable dEnd = createDrawable(mNormalDrawableItem.mEnd, mSelectedDrawableItem.mEnd,
                mCheckedDrawableItem.mEnd, mPressedDrawableItem.mEnd, mUnableDrawableItem.mEnd);
        Drawable dBottom = createDrawable(mNormalDrawableItem.mBottom, mSelectedDrawableItem.mBottom,
                mCheckedDrawableItem.mBottom, mPressedDrawableItem.mBottom, mUnableDrawableItem.mBottom);

        // setCompoundDrawablesRelative draws each drawable within its current bounds, so bounds must be
        // set before the call.
        handleSize(dStart, dTop, dEnd, dBottom);

        TextViewCompat.setCompoundDrawablesRelative(view, dStart, dTop, dEnd, dBottom);
    }


    private Drawable createDrawable(Drawable normalD, Drawable selectD, Drawable checkD,
                                    Drawable pressD, Drawable unAbleD) {

        // Returning null instead of an empty StateListDrawable leaves that side with no compound
        // drawable at all.
        if (normalD == null && selectD == null && checkD == null && pressD == null && unAbleD == null) {
            return null;
        }

        StateListDrawable drawable = new StateListDrawable();
        // The add order must match STATES, so the selected entry has the highest priority and the
        // normal drawable, under the empty spec, serves every remaining state.
        addStateListDrawable(drawable, STATES[0], selectD);
        addStateListDrawable(drawable, STATES[1], checkD);
        addStateListDrawable(drawable, STATES[2], pressD);
        addStateListDrawable(drawable, STATES[3], unAbleD);
        addStateListDrawable(drawable, STATES[4], normalD);

        return drawable;

    }

    /**
     * Width and height are decided separately. With meta_drawable_width set to 24px and no height
     * attribute, a drawable with intrinsic size 48x48 gets bounds 0,0,24,48. Null sides are
     * skipped.
     */
    private void handleSize(Drawable... drawables) {

        boolean dWFlag = mDrawableWidth != DEF_DRAWABLE_SIZE;
        boolean dHFlag = mDrawableHeight != DEF_DRAWABLE_SIZE;

        for (Drawable d : drawables) {
            if (d != null) {
                d.setBounds(0, 0,
                        dWFlag ? mDrawableWidth : d.getIntrinsicWidth(),
                        dHFlag ? mDrawableHeight : d.getIntrinsicHeight());
            }
        }
    }


    /********************    set drawable and color ******************************************/

    @Override
    public void setTextColor(int color) {
        // Only the default slot changes, so slots that copied the default in initTextColors keep
        // the old color. Example: with no selected attribute, selected was copied from black, so
        // after setTextColor(blue) a selected view still shows black.
        colors[4] = color;
        mView.setTextColor(colorStateList);
    }

    @Override
    public void setTextPressedColor(int color) {
        colors[2] = color;
        mView.setTextColor(colorStateList);
    }

    @Override
    public void setTextPressedColorRes(int colorResId) {
        // The resource is resolved against the view's context at call time, so the resulting color
        // follows that context's theme and configuration.
        colors[2] = ContextCompat.getColor(mView.getContext(), colorResId);
        mView.setTextColor(colorStateList);
    }

    @Override
    public void setTextSelectedColor(int color) {
        colors[0] = color;
        mView.setTextColor(colorStateList);
    }

    @Override
    public void setTextSelectedColorRes(int colorResId) {
        colors[0] = ContextCompat.getColor(mView.getContext(), colorResId);
        mView.setTextColor(colorStateList);
    }

    /**
     * Pattern shared by all twenty drawable setters. With clear true, every stored drawable of
     * every state and side is dropped first, so only the one given here remains; with clear false,
     * the others are kept. All four sides are then rebuilt, and passing null removes just this
     * slot.
     */
    @Override
    public void setDrawableStart(Drawable drawable, boolean clear) {
        resetDrawable(clear);
        mNormalDrawableItem.mStart = drawable;
        initDrawable(mView);
    }


    @Override
    public void setDrawableSelectedStart(Drawable selected, boolean clear) {
        resetDrawable(clear);
        // With clear false, a selected drawable given for the start side leaves the selected
        // entries of the other sides as they were.
        mSelectedDrawableItem.mStart = selected;
        initDrawable(mView);
    }


    @Override
    public void setDrawableCheckedStart(Drawable checked, boolean clear) {
        resetDrawable(clear);
        mCheckedDrawableItem.mStart = checked;
        initDrawable(mView);
    }

    @Override
    public void setDrawablePressedStart(Drawable pressed, boolean clear) {
        resetDrawable(clear);
        mPressedDrawableItem.mStart = pressed;
        initDrawable(mView);
    }

    @Override
    public void setDrawableUnableStart(Drawable unAble, boolean clear) {
        resetDrawable(clear);
        mUnableDrawableItem.mStart = unAble;
        initDrawable(mView);
    }

    @Override
    public void setDrawableTop(Drawable drawable, boolean clear) {
        resetDrawable(clear);
        mNormalDrawableItem.mTop = drawable;
        initDrawable(mView);
    }

    @Override
    public void setDrawableSelectedTop(Drawable selected, boolean clear) {
        resetDrawable(clear);
        mSelectedDrawableItem.mTop = selected;
        initDrawable(mView);
    }


    @Override
    public void setDrawableCheckedTop(Drawable checked, boolean clear) {
        resetDrawable(clear);
        mCheckedDrawableItem.mTop = checked;
        initDrawable(mView);
    }

    @Override
    public void setDrawablePressedTop(Drawable pressed, boolean clear) {
        resetDrawable(clear);
        mPressedDrawableItem.mTop = pressed;
        initDrawable(mView);
    }


    @Override
    public void setDrawableUnableTop(Drawable unAble, boolean clear) {
        resetDrawable(clear);
        mUnableDrawableItem.mTop = unAble;
        initDrawable(mView);
    }

    @Override
    public void setDrawableEnd(Drawable drawable, boolean clear) {
        resetDrawable(clear);
        mNormalDrawableItem.mEnd = drawable;
        initDrawable(mView);
    }


    @Override
    public void setDrawableSelectedEnd(Drawable selected, boolean clear) {
        resetDrawable(clear);
        mSelectedDrawableItem.mEnd = selected;
        initDrawable(mView);
    }


    @Override
    public void setDrawableCheckedEnd(Drawable checked, boolean clear) {
        resetDrawable(clear);
        mCheckedDrawableItem.mEnd = checked;
        initDrawable(mView);
    }

    @Override
    public void setDrawablePressedEnd(Drawable pressed, boolean clear) {
        resetDrawable(clear);
        mPressedDrawableItem.mEnd = pressed;
        initDrawable(mView);
    }

    @Override
    public void setDrawableUnableEnd(Drawable unAble, boolean clear) {
        resetDrawable(clear);
        mUnableDrawableItem.mEnd = unAble;
        initDrawable(mView);
    }

    /**
     * Like every side, this drawable is resized by handleSize during the rebuild, so a size given
     * in XML also applies to drawables set at runtime.
     */
    @Override
    public void setDrawableBottom(Drawable drawable, boolean clear) {
        resetDrawable(clear);
        mNormalDrawableItem.mBottom = drawable;
        initDrawable(mView);
    }


    @Override
    public void setDrawableSelectedBottom(Drawable selected, boolean clear) {
        resetDrawable(clear);
        mSelectedDrawableItem.mBottom = selected;
        initDrawable(mView);
    }


    @Override
    public void setDrawableCheckedBottom(Drawable checked, boolean clear) {
        resetDrawable(clear);
        mCheckedDrawableItem.mBottom = checked;
        initDrawable(mView);
    }

    @Override
    public void setDrawablePressedBottom(Drawable pressed, boolean clear) {
        resetDrawable(clear);
        mPressedDrawableItem.mBottom = pressed;
        initDrawable(mView);
    }


    /**
     * The disabled entry only matches a view that is not enabled and also not selected, checked or
     * pressed, because those entries come before it.
     */
    @Override
    public void setDrawableUnableBottom(Drawable unAble, boolean clear) {
        resetDrawable(clear);
        mUnableDrawableItem.mBottom = unAble;
        initDrawable(mView);
    }

    /**
     * Clears all five holders when reset is true; when it is false, nothing changes.
     */
    private void resetDrawable(boolean reset) {
        if (reset) {
            clearDrawableItem(mNormalDrawableItem);
            clearDrawableItem(mSelectedDrawableItem);
            clearDrawableItem(mCheckedDrawableItem);
            clearDrawableItem(mUnableDrawableItem);
            clearDrawableItem(mPressedDrawableItem);
        }
    }

    /**
     * The null check covers a holder that has not been created.
     */
    private void clearDrawableItem(DrawableItem item) {
        if (item != null) {
            item.mStart = null;
            item.mTop = null;
            item.mEnd = null;
            item.mBottom = null;
        }
    }

    /**
     * Plain holder of one state's drawable per side. Start and end are relative sides passed to
     * setCompoundDrawablesRelative, so they swap in right-to-left layouts.
     */
    private static class DrawableItem {
        private Drawable mStart;
        private Drawable mTop;
        private Drawable mEnd;
        private Drawable mBottom;
    }

}
