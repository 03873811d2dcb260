package com.meta.xyx.floatview.view;

import android.content.Context;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.view.WindowManager;

import com.meta.xyx.floatview.event.FloatViewClickEvent;
import com.meta.xyx.floatview.util.FloatViewAnimation;

import org.greenrobot.eventbus.EventBus;

/**
 * The floating girl over a host screen: her picture ({@link FloatImage}), her speech bubble
 * ({@link FloatText}) and the red dot that marks finished downloads. A tap posts the click type she
 * was given, or asks the listener for the played-games dialog (view type 20000).
 */
public class FloatView implements FloatImage.onFloatImageAction {
    public static final int VIEW_TYPE_GAME = 20000;

    private final FloatImage floatImage;
    private final FloatText floatText;
    private final ShapeDrawable redDot = new ShapeDrawable(new OvalShape());
    private WindowManager.LayoutParams layoutParams;
    private onFloatViewListener listener;
    private boolean openShowText;
    private boolean redDotShown;
    private int clickType;

    public interface onFloatViewListener {
        void onViewClick(int viewType);
    }

    public FloatView(Context context, WindowManager windowManager, WindowManager.LayoutParams lp) {
        layoutParams = lp;
        floatImage = new FloatImage(context);
        floatImage.initialize(windowManager, lp);
        floatImage.setOnFloatImageAction(this);
        floatText = new FloatText(context);
        floatText.initialize(windowManager);
        redDot.getPaint().setColor(0xFFFF3B30);
    }

    public void setOnFloatViewListener(onFloatViewListener listener) {
        this.listener = listener;
    }

    public void showImage() {
        floatImage.show();
    }

    public void closeImage() {
        floatImage.close();
    }

    public boolean isShowFloat() {
        return floatImage.isAttachedToWindow();
    }

    public void updateLayoutParams(WindowManager.LayoutParams lp) {
        layoutParams = lp;
        floatImage.updateLayoutParams(lp);
    }

    public void showGameRedDot() {
        if (!redDotShown) {
            int size = Math.max(layoutParams.height / 5, 1);
            redDot.setBounds(layoutParams.width - size, 0, layoutParams.width, size);
            floatImage.getOverlay().add(redDot);
            redDotShown = true;
        }
    }

    public void hintGameRedDot() {
        floatImage.getOverlay().remove(redDot);
        redDotShown = false;
    }

    public void setOpenShowText(boolean open) {
        openShowText = open;
    }

    public void setFloatText(String text) {
        floatText.setText(text);
    }

    /** Shows the bubble beside her, only while text is switched on. */
    public void showText() {
        if (openShowText && isShowFloat()) {
            floatText.setShowData(floatImage.isLeft(), layoutParams.y);
            floatText.show();
        }
    }

    public void closeText() {
        floatText.closeView();
    }

    public void setClickType(int clickType) {
        this.clickType = clickType;
    }

    public void changeImage(int imageResId) {
        floatImage.changeImage(imageResId);
    }

    public void setFloatImageEdgeAction(boolean canEdge) {
        floatImage.setCanEdgeAction(canEdge);
    }

    public void hideToShowWithAnim() {
        FloatViewAnimation.showAnim(floatImage);
    }

    /** Takes her off the screen; the object can show her again. */
    public void destroy() {
        closeText();
        closeImage();
    }

    public void onRelease() {
        destroy();
        listener = null;
    }

    @Override
    public void onImageMove() {
        closeText();
    }

    @Override
    public void onImageClick() {
        closeText();
        if (clickType != 0) {
            EventBus.getDefault().post(new FloatViewClickEvent.Builder().clickType(clickType).build());
            clickType = 0;
        } else if (listener != null) {
            listener.onViewClick(VIEW_TYPE_GAME);
        }
    }
}
