package com.meta.xyx.toggle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import com.meta.xyx.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The debug screen lists the registered toggles and its saved values win once local mode is on. */
@RunWith(RobolectricTestRunner.class)
public class ToggleControlActivityTest {

    @Test
    public void savedValuesOverrideTheServerInLocalMode() {
        bridge.call.MetaCore.setContext(RuntimeEnvironment.getApplication());
        ToggleControlActivity activity = Robolectric.setupActivity(ToggleControlActivity.class);
        ToggleAdapter adapter = (ToggleAdapter) ((RecyclerView) activity.findViewById(R.id.rv_list)).getAdapter();
        assertEquals(ToggleControl.toggleBeans.size(), adapter.getItemCount());
        for (ToggleBean bean : adapter.getData()) {
            if (ToggleControl.CONTROL_SPLASH_AD.equals(bean.getKey())) {
                bean.setValue("1");
            }
        }
        activity.saveAll(null);
        activity.btnAllToggle(null);
        assertTrue(ToggleControl.isLocalConfig());
        assertEquals(1, (int) ToggleControl.getValue(ToggleControl.CONTROL_SPLASH_AD, 0));
    }
}
