/*
 * Shows a background image scaled to fit this view, with an inflated content layout laid over it
 * at the same size. init() adds the background ImageView as the first child. setLayout() then
 * inflates the content as a later child and reads the drawable's pixel size into bgSize.
 * onMeasure() derives viewSize from bgSize and the measured bounds, measureChild() forces every
 * child to that exact size, and onLayout() places all children centred horizontally at the top.
 * setLayout() should run before the first measure pass, because the scale divides by the
 * background's size.
 */
package com.meta.xyx.login.ui.widget;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.support.annotation.DrawableRes;
import android.support.annotation.LayoutRes;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * @description : 登录页面上红包
 */
public class LoginRedPacketView extends FrameLayout {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * A mutable width/height pair in pixels; toString only formats it for reading.
     */
    static class Size {
        public static ChangeQuickRedirect changeQuickRedirect;
        int width;
        int height;

        @Override
        public String toString() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 5020, null, String.class)) {
                return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 5020, null, String.class);
            }
            return "Width:" + width + "---Height:" + height;
        }
    }

    /**
     * Pixel size of the background resource, filled by setBackGround(); it stays 0 by 0 until
     * setLayout() runs.
     */
    private Size bgSize;// 背景
    /**
     * The size given to every child, recomputed on each measure pass that has a nonzero height.
     */
    private Size viewSize;// 内容区

    /**
     * Always child 0, so the content view added later is drawn on top of it.
     */
    private ImageView viewBg;// 背景
    /**
     * Null until setLayout(); findContentView() relies on this to return null early.
     */
    private View contentView;// 内容区

    public LoginRedPacketView(Context context) {
        super(context);
        init();
    }

    public LoginRedPacketView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public LoginRedPacketView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {

        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 5013, null, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 5013, null, Void.TYPE);
            return;
        }
        bgSize = new Size();
        viewBg = new ImageView(getContext());
        addView(viewBg);

        viewSize = new Size();
    }

    /**
     * @param layoutId   布局id
     * @param background 背景
     */
    public void setLayout(@LayoutRes int layoutId, @DrawableRes int background) {
        if (PatchProxy.isSupport(new Object[]{layoutId, background}, this, changeQuickRedirect, false, 5014, new Class[]{int.class, int.class}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{layoutId, background}, this, changeQuickRedirect, false, 5014, new Class[]{int.class, int.class}, Void.TYPE);
            return;
        }
        // The view is inflated against this FrameLayout without attaching it, so its layout params
        // resolve, and then added explicitly. Calling setLayout() twice adds a second content
        // view, and only the newest one is kept in contentView.
        contentView = LayoutInflater.from(getContext()).inflate(layoutId, this, false);
        addView(contentView);
        setBackGround(background);
    }

    /**
     * @param bg 背景
     */
    private void setBackGround(@DrawableRes int bg) {
        if (PatchProxy.isSupport(new Object[]{bg}, this, changeQuickRedirect, false, 5015, new Class[]{int.class}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{bg}, this, changeQuickRedirect, false, 5015, new Class[]{int.class}, Void.TYPE);
            return;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Bounds-only decoding fills outWidth/outHeight without allocating the bitmap; the image
        // itself is loaded by setImageResource below.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeResource(getContext().getResources(), bg, options);

        bgSize.width = options.outWidth;
        bgSize.height = options.outHeight;

        // FIT_CENTER keeps the aspect ratio, and measureChild() gives the ImageView that same
        // ratio, so the image fills it exactly.
        viewBg.setScaleType(ImageView.ScaleType.FIT_CENTER);
        viewBg.setImageResource(bg);
    }

    /**
     * 获取内容区控件
     */
    public <T extends View> T findContentView(int resId) {
        if (PatchProxy.isSupport(new Object[]{resId}, this, changeQuickRedirect, false, 5016, new Class[]{int.class}, View.class)) {
            return (T) PatchProxy.accessDispatch(new Object[]{resId}, this, changeQuickRedirect, false, 5016, new Class[]{int.class}, View.class);
        }
        // Returns null before setLayout(). The unchecked cast means a wrong T fails only where the
        // caller uses the result.
        if (contentView == null) {
            return null;
        }

        return (T) contentView.findViewById(resId);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (PatchProxy.isSupport(new Object[]{widthMeasureSpec, heightMeasureSpec}, this, changeQuickRedirect, false, 5017, new Class[]{int.class, int.class}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{widthMeasureSpec, heightMeasureSpec}, this, changeQuickRedirect, false, 5017, new Class[]{int.class, int.class}, Void.TYPE);
            return;
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // With a height of 0 this step is skipped, so the children keep the sizes FrameLayout
        // measured, and viewSize keeps its previous values.
        if (getMeasuredHeight() > 0) {
            // 背景按比例放入容器的缩放系数
            float scale = Math.min(getMeasuredHeight() * 1f / bgSize.height, getMeasuredWidth() * 1f / bgSize.width);
            // Casting truncates, so viewSize can be up to one pixel smaller than the exact
            // product; the example gives 450x600.
            viewSize.width = (int) (bgSize.width * scale);
            viewSize.height = (int) (bgSize.height * scale);


            measureChild();
        }
    }

    private void measureChild() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 5018, null, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 5018, null, Void.TYPE);
            return;
        }
        // Every child, background and content alike, gets the same EXACTLY spec, which replaces
        // the sizes from super.onMeasure. This view's own measured size does not change.
        for (int count = getChildCount() - 1; count >= 0; count--) {
            getChildAt(count).measure(MeasureSpec.makeMeasureSpec(viewSize.width, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(viewSize.height, MeasureSpec.EXACTLY));
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        if (PatchProxy.isSupport(new Object[]{changed, left, top, right, bottom}, this, changeQuickRedirect, false, 5019, new Class[]{boolean.class, int.class, int.class, int.class, int.class}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{changed, left, top, right, bottom}, this, changeQuickRedirect, false, 5019, new Class[]{boolean.class, int.class, int.class, int.class, int.class}, Void.TYPE);
            return;
        }
        // super.onLayout positions the children first; the loop below then overrides every
        // position, so child gravity and margins have no effect.
        super.onLayout(changed, left, top, right, bottom);
        if (getChildCount() > 0) {
            for (int count = 0; count < getChildCount(); count++) {
                final View child = getChildAt(count);
                // Centres horizontally and pins to the top. In the example, l = (1080 - 450) / 2 =
                // 315, so each child spans 315 to 765 across and 0 to 600 down.
                int l = (getMeasuredWidth() - viewSize.width) / 2;
                int t = 0;
                int r = l + viewSize.width;
                int b = t + viewSize.height;
                child.layout(l, t, r, b);
            }
        }
    }
}
