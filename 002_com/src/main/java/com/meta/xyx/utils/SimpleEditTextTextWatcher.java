/*
 * Adapts Android's TextWatcher to a single callback: of the three TextWatcher hooks only
 * onTextChanged does anything, and it passes the current text to the onEditTextCall given at
 * construction.
 */
package com.meta.xyx.utils;

import android.text.Editable;
import android.text.TextWatcher;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class SimpleEditTextTextWatcher implements TextWatcher {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * May be null, in which case onTextChanged does nothing.
     */
    private onEditTextCall mOnEditTextCall;

    public SimpleEditTextTextWatcher(onEditTextCall onEditTextCall) {
        mOnEditTextCall = onEditTextCall;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (PatchProxy.isSupport(new Object[]{s, new Integer(start), new Integer(before), new Integer(count)}, this, changeQuickRedirect, false, 11225, new Class[]{CharSequence.class, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{s, new Integer(start), new Integer(before), new Integer(count)}, this, changeQuickRedirect, false, 11225, new Class[]{CharSequence.class, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE);
        } else if (mOnEditTextCall != null) {
            // Passes the whole current text s, not just the changed range described by start,
            // before and count.
            mOnEditTextCall.onEditTextChanged(s);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

    /**
     * A single-method listener, so a lambda can be passed to the constructor.
     */
    public interface onEditTextCall {
        void onEditTextChanged(CharSequence s);
    }
}
