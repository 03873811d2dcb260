package com.meta.xyx.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.FragmentActivity;
import android.widget.TextView;

import com.meta.xyx.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class SimpleDialogFragmentTest {

    @Test
    public void fillsTheLayoutAndClosesOnlyWhereTold() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        int[] clicks = {0};
        SimpleDialogFragment dialog = SimpleDialogFragment.newInstance()
                .setLayoutId(R.layout.common_dialog_layout)
                .putText(R.id.tv_content, "hello")
                .putClickListener(R.id.btn_ok, v -> clicks[0]++)
                .putClickDismiss(R.id.btn_cancel)
                .setAutoDismiss(false)
                .show(activity);
        ShadowLooper.idleMainLooper();

        assertEquals("hello", ((TextView) dialog.getDialog().findViewById(R.id.tv_content)).getText().toString());
        dialog.getDialog().findViewById(R.id.btn_ok).performClick();
        assertEquals(1, clicks[0]);
        assertTrue(dialog.getDialog().isShowing());
        dialog.getDialog().findViewById(R.id.btn_cancel).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(dialog.isAdded());
    }
}
