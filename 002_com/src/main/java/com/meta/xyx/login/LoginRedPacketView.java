/*
 * Shows a background image scaled to fit inside the view while keeping its aspect ratio, with an
 * inflated content layout sized exactly over the scaled image. init adds the ImageView as the
 * first child; setLayout then stacks the content layout on top and reads the image's pixel size
 * without decoding it. onMeasure computes the fitted size from that and forces both children to
 * it, and onLayout centers them horizontally at the top. findContentView looks up views only
 * inside the content layout.
 */
package com.meta.xyx.login;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 *
 * 用来实现图片缩放和适配
 */
public class LoginRedPacketView extends FrameLayout {

    /**
     * Hook checked at the start of each method; with no patch installed the normal body runs.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Stays 0x0 until setLayout runs; onMeasure divides by it, so setLayout must be called before
     * the view is measured.
     */
    private Size bgSize;          //背景图原始尺寸

    private ImageView viewBg;

    private View contentView;

    /**
     * Written by onMeasure and read by measureChild and onLayout, so layout relies on a prior
     * measure with positive height.
     */
    private Size viewSize;               //背景图放缩后的尺寸

    public LoginRedPacketView(@NonNull Context context) {
        super(context);
        this.init();
    }

    public LoginRedPacketView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.init();
    }

    public LoginRedPacketView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        this.init();
    }


    private void init() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 4917, null, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 4917, null, Void.TYPE);


        } else {
            bgSize = new Size();
            // Added first, so the background is child 0 and draws beneath the content layout added
            // later.
            viewBg = new ImageView(this.getContext());
            this.addView(viewBg);
            viewSize = new Size();
        }
    }

    /**
     * 设置全局界面（布局文件 + 背景图片）
     */
    public void setLayout(int layoutId, int backgroundId) {
        if (PatchProxy.isSupport(new Object[]{layoutId, backgroundId}, this, changeQuickRedirect, false, 4918, new Class[]{int.class, int.class}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{layoutId, backgroundId}, this, changeQuickRedirect, false, 4918, new Class[]{int.class, int.class}, Void.TYPE);


        } else {
            //解析布局文件
            LayoutInflater inflater = LayoutInflater.from(this.getContext());
            // Inflated with attachToRoot false so it gets layout params for this view, then added
            // after the background; a second setLayout call adds another layout and contentView
            // points to the newest.
            contentView = inflater.inflate(layoutId, this, false);
            this.addView(contentView);

            //加载背景图片
            this.setBackGround(backgroundId);
        }
    }

    //设置背景图片
    private void setBackGround(int resourceId) {
        if (PatchProxy.isSupport(new Object[]{resourceId}, this, changeQuickRedirect, false, 4919, new Class[]{int.class}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{resourceId}, this, changeQuickRedirect, false, 4919, new Class[]{int.class}, Void.TYPE);


        } else {
            BitmapFactory.Options options = new BitmapFactory.Options();
            // Bounds-only decode: no bitmap is allocated, only outWidth and outHeight are filled
            // in.
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeResource(this.getContext().getResources(), resourceId, options);
            bgSize.width = options.outWidth;
            bgSize.height = options.outHeight;

            // FIT_CENTER keeps the aspect ratio; because the ImageView is measured to the fitted
            // size, the picture fills it apart from rounding.
            viewBg.setScaleType(ImageView.ScaleType.FIT_CENTER);
            viewBg.setImageResource(resourceId);
        }

    }


    //获取响应的View
    @Nullable
    public <T extends View> T findContentView(int viewId) {
        if (PatchProxy.isSupport(new Object[]{viewId}, this, changeQuickRedirect, false, 4920, new Class[]{int.class}, View.class)) {
            // Unchecked cast: a wrong T shows up as a ClassCastException at the caller.
            return (T) PatchProxy.accessDispatch(new Object[]{viewId}, this, changeQuickRedirect, false, 4920, new Class[]{int.class}, View.class);


        } else if (contentView == null) {
            // Before setLayout there is no content layout to search.
            return null;
        } else {
            // Searches only the content layout's tree, never the background ImageView.
            return contentView.findViewById(viewId);
        }

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (PatchProxy.isSupport(new Object[]{widthMeasureSpec, heightMeasureSpec}, this, changeQuickRedirect, false, 4921, new Class[]{int.class, int.class}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{widthMeasureSpec, heightMeasureSpec}, this, changeQuickRedirect, false, 4921, new Class[]{int.class, int.class}, Void.TYPE);


        } else {
            // FrameLayout sets this view's own measured size; the code below then re-measures only
            // the children.
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            // With zero measured height no scale is computed, and the children keep the size
            // FrameLayout gave them.
            if (getMeasuredHeight() > 0) {

                //确定background的尺寸
                float h = ((float) getMeasuredHeight()) / bgSize.height;
                float w = ((float) getMeasuredWidth()) / bgSize.width;
                // min picks the tighter axis so the whole image fits. Example: measured 1080x1920,
                // image 720x960 gives h = 2.0, w = 1.5, scale 1.5, fitted size 1080x1440, leaving
                // 480 px of height unused.
                float scale = Math.min(h, w);
                // The int cast truncates, so the fitted size can fall up to one pixel short on
                // each axis.
                viewSize.width = (int) (bgSize.width * scale);
                viewSize.height = (int) (bgSize.height * scale);

                //根据返回尺寸，对自控件进行测量
                this.measureChild();
            }
        }

    }

    //对子控件进行尺寸测量
    private void measureChild() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 4922, null, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 4922, null, Void.TYPE);
            return;
        }
        // Every child gets exactly the fitted size, so the content layout lines up with the scaled
        // background; the loop order does not matter.
        for (int i = getChildCount() - 1; i >= 0; i--) {
            View child = getChildAt(i);
            //对每个子控件（即是背景控件，也是内容控件）
            child.measure(MeasureSpec.makeMeasureSpec(viewSize.width, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(viewSize.height, MeasureSpec.EXACTLY));
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        if (PatchProxy.isSupport(new Object[]{new Boolean(changed), new Integer(left), new Integer(top), new Integer(right), new Integer(bottom)}, this, changeQuickRedirect, false, 4923, new Class[]{Boolean.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{new Boolean(changed), new Integer(left), new Integer(top), new Integer(right), new Integer(bottom)}, this, changeQuickRedirect, false, 4923, new Class[]{Boolean.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE);


        } else {
            // The placement FrameLayout makes here is overwritten by the loop below.
            super.onLayout(changed, left, top, right, bottom);
            if (getChildCount() > 0) {

                for (int i = 0; i < getChildCount(); i++) {
                    View child = getChildAt(i);
                    // Horizontal centering offset: with measured width 1200 and fitted width 1080,
                    // l = 60. The top is always 0, so any spare height stays at the bottom.
                    int l = (getMeasuredWidth() - viewSize.width) / 2;
                    child.layout(l, 0, l + viewSize.width, viewSize.height);
                }
            }
        }
    }

    //尺寸
    static class Size {
        public static ChangeQuickRedirect changeQuickRedirect;

        int width;
        int height;

        @Override
        public String toString() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 4924, null, String.class)) {
                return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 4924, null, String.class);


            } else {
                // Formats as, for example, Width:720---Height:960.
                return "Width:" + String.valueOf(width) + "---Height:" + String.valueOf(height);
            }
        }
    }
}
