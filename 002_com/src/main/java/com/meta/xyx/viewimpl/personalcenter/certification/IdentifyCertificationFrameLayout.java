/*
 * A FrameLayout for the identity-certification success screen that exposes two child views through
 * getters. The views have ids text_identify_success_money and text_identify_success_confirm.
 * ButterKnife fills the fields in onFinishInflate, after the children from XML exist. As a result,
 * the getters return null before inflation finishes or if the view is built in code.
 */
package com.meta.xyx.viewimpl.personalcenter.certification;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meta.shapemodule.widget.MetaShapeTextView;
import com.meta.xyx.R;

/**
 * 认证成功界面
 */
public class IdentifyCertificationFrameLayout extends FrameLayout {
    /**
     * Redirect hook read by PatchProxy. While it is null, every method runs its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @BindView(R.id.text_identify_success_money)
    TextView textIdentifySuccessMoney;

    @BindView(R.id.text_identify_success_confirm)
    MetaShapeTextView textIdentifySuccessConfirm;

    /**
     * All three constructors only forward to FrameLayout. Binding waits for onFinishInflate.
     */
    public IdentifyCertificationFrameLayout(@NonNull Context context) {
        super(context);
    }

    public IdentifyCertificationFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public IdentifyCertificationFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        // If a redirect handles method id 13032, both super.onFinishInflate and the binding are
        // skipped.
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 13032, null, void.class)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 13032, null, void.class);
            return;
        }
        super.onFinishInflate();
        // Bound here rather than in a constructor because the XML children are present only by
        // now. A missing required id makes the binding throw.
        ButterKnife.bind(this, this);
    }

    public TextView getTextIdentifySuccessMoney() {
        return textIdentifySuccessMoney;
    }

    public MetaShapeTextView getTextIdentifySuccessConfirm() {
        return textIdentifySuccessConfirm;
    }
}
