/*
 * Takes the operation-card list from InterfaceDataManager and shows at most one card per
 * successful fetch as a dialog on helper's activity. Two SharedPrefUtil keys keep the id of the
 * last card shown and the day of year it was shown. Within one day, each fetch moves to the next
 * card in list order and stops after the last one. A new day starts again from the first card.
 * Close and image taps send analytics, and an image tap hands the card's type and target to
 * OperativeClickJumpHelper.
 */
package com.meta.xyx.newhome;

import android.view.View;

import com.example.eagleweb.shttplib.http.ErrorMessage;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meta.analytics.core.Analytics;
import com.meta.xyx.R;
import com.meta.xyx.bean.OperationCardInfoBean;
import com.meta.xyx.bean.OperationCardInfoBean.CardBean;
import com.meta.xyx.data.SharedPrefUtil;
import com.meta.xyx.dialog.SimpleDialogFragment;
import com.meta.xyx.home.presenter.InterfaceDataManager;
import com.meta.xyx.jump.helper.OperativeClickJumpHelper;

import java.util.Calendar;

class NewHomeDialogCallback implements InterfaceDataManager.Callback<OperationCardInfoBean> {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Supplies mActivity, which both hosts the dialog and is passed to the jump helper when the
     * image is tapped.
     */
    final NewHomeDialogHelper helper;

    NewHomeDialogCallback(NewHomeDialogHelper helper) {
        this.helper = helper;
    }

    @Override
    public void success(OperationCardInfoBean data) {
        // When a replacement is registered in changeQuickRedirect, PatchProxy runs it and the body
        // below is skipped; the same guard opens every method and lambda in this document.
        if(PatchProxy.isSupport(new Object[]{data}, this, changeQuickRedirect, false, 6481, new Class[]{OperationCardInfoBean.class}, Void.TYPE)){
            PatchProxy.accessDispatchVoid(new Object[]{data}, this, changeQuickRedirect, false, 6481, new Class[]{OperationCardInfoBean.class}, Void.TYPE);
            return;
        }
        // A null or empty list shows nothing and leaves both stored keys unchanged.
        if (data == null || data.getData() == null || data.getData().size() == 0) {
            return;
        }

        int shared_lastOperation_day = SharedPrefUtil.getInt("red_last_operation_day", 0);
        int today = Calendar.getInstance().get(Calendar.DAY_OF_YEAR);
        // On a new day the stored id is reset to -1, so the read below falls back to the first
        // card. For example, a last day of 120 and a today of 121 resets it.
        if (today != shared_lastOperation_day) {
            SharedPrefUtil.saveInt("red_last_operation_id", -1);
        }

        CardBean firstCard = data.getData().get(0);
        int shared_lastOperation_id = SharedPrefUtil.getInt("red_last_operation_id", -1);
        CardBean showCard = firstCard;
        if (shared_lastOperation_id != -1) {
            int index = -1;
            // The loop does not break, so if ids repeat, the last matching position wins.
            for (int i = 0; i < data.getData().size(); i++) {
                if (shared_lastOperation_id == data.getData().get(i).getId()) {
                    index = i;
                }
            }
            // With cards whose ids are 7, 8 and 9, a saved 8 gives index 1 and shows card 9. A
            // saved 9 gives index 2, the last position, so nothing more is shown that day. An id
            // no longer in the list leaves index at -1, so index + 1 shows the first card.
            if (index == data.getData().size() - 1) {
                return;
            }
            showCard = data.getData().get(index + 1);
        }
        final CardBean clickBean = showCard;
        // Both keys are written before the dialog opens, so the next fetch advances even if this
        // dialog is dismissed without a tap.
        SharedPrefUtil.saveInt("red_last_operation_id", showCard.getId());
        SharedPrefUtil.saveInt("red_last_operation_day", today);

        SimpleDialogFragment.newInstance()
                .setLayoutId(R.layout.dialog_operation2)
                .putVisible(R.id.tv_operation_title, View.GONE)
                .putImage(R.id.iv_operation_content, showCard.getImageUrl())
                .putVisible(R.id.tv_operation_done, View.GONE)
                .putClickDismiss(R.id.iv_operation_close)
                .putClickListener(R.id.iv_operation_close, (view) -> {
                    if(PatchProxy.isSupport(new Object[]{clickBean, view}, null, changeQuickRedirect, true, 6483, new Class[]{CardBean.class, View.class}, Void.TYPE)){
                        PatchProxy.accessDispatchVoid(new Object[]{clickBean, view}, null, changeQuickRedirect, true, 6483, new Class[]{CardBean.class, View.class}, Void.TYPE);
                        return;
                    }
                    Analytics.kind("xinfenfa_dialog_close_click")
                            .put("page", "daojishi_wallet")
                            .put("id", clickBean.getId())
                            .send();
                })
                .putText(R.id.iv_operation_close, "X")
                .putClickListener(R.id.iv_operation_content, (view) -> {
                    if(PatchProxy.isSupport(new Object[]{clickBean, view}, this, changeQuickRedirect, false, 6482, new Class[]{CardBean.class, View.class}, Void.TYPE)){
                        PatchProxy.accessDispatchVoid(new Object[]{clickBean, view}, this, changeQuickRedirect, false, 6482, new Class[]{CardBean.class, View.class}, Void.TYPE);
                        return;
                    }
                    Analytics.kind("xinfenfa_dialog_click")
                            .put("page", "daojishi_wallet")
                            .put("id", clickBean.getId())
                            .send();
                    // Type 4 passes the card's package name; every other type passes its
                    // destination URL.
                    new OperativeClickJumpHelper().click(helper.mActivity, clickBean.getType(), clickBean.getType() == 4 ?
                            clickBean.getPackageName() : clickBean.getDestinationUrl());

                }).show(helper.mActivity);
        Analytics.kind("xinfenfa_dialog_show")
                .put("page", "daojishi_wallet")
                .put("id", showCard.getId())
                .send();
    }

    /**
     * A failed fetch shows nothing and leaves the stored rotation state as it was.
     */
    @Override
    public void failed(ErrorMessage errorMessage) {

    }
}
