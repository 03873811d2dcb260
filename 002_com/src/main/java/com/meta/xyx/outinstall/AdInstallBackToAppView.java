package com.meta.xyx.outinstall;

/**
 * The back-to-app view shown after an ad's app was opened outside the app; it keeps what waits for its
 * dismissal.
 */
public class AdInstallBackToAppView {
    private static final AdInstallBackToAppView INSTANCE = new AdInstallBackToAppView();
    private OnDismissListener mDismissListener;

    public static AdInstallBackToAppView getInstance() {
        return INSTANCE;
    }

    public void setDismissListener(OnDismissListener listener) {
        this.mDismissListener = listener;
    }

    public interface OnDismissListener {
        void onDismiss();
    }
}
