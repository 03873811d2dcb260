package com.meta.xyx.toggle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.widget.Button;

import bridge.call.MetaCore;

import com.meta.xyx.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Job 6, the toggle debug screen: it lists the registered toggles and saves edited values as local overrides. */
@RunWith(RobolectricTestRunner.class)
public class ToggleControlActivityTest {

    @Test
    public void editedValuesBecomeTheLocalConfig() {
        MetaCore.setContext(RuntimeEnvironment.getApplication());
        ToggleControlActivity screen = Robolectric.setupActivity(ToggleControlActivity.class);
        ToggleAdapter adapter = (ToggleAdapter) ((RecyclerView) screen.findViewById(R.id.rv_list)).getAdapter();
        assertEquals(ToggleControl.toggleBeans.size(), adapter.getItemCount());
        for (ToggleBean bean : adapter.getData()) {
            if (bean.getKey().equals(ToggleControl.CONTROL_LOTTO_V2)) {
                bean.setValue("1");
            } else if (bean.getKey().equals(ToggleControl.CONTROL_AD_INNER_INSTALL)) {
                bean.setValue("true");
            }
        }
        screen.saveAll(null);
        assertEquals(1, (int) ToggleControl.getLocalConfig(ToggleControl.CONTROL_LOTTO_V2, 0));
        assertTrue(ToggleControl.getLocalConfig(ToggleControl.CONTROL_AD_INNER_INSTALL, false));

        screen.btnAllToggle(null);
        assertEquals("目前：本地", ((Button) screen.findViewById(R.id.btn_all_toggle)).getText().toString());
    }
}
