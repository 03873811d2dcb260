package com.meta.analytics;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The hand-written R classes of the first commit name resources of the generated apk by number. */
@RunWith(RobolectricTestRunner.class)
public class ResourceIdTest {
    @Test
    public void handWrittenIdsNameTheAppName() {
        assertEquals(com.meta.xyx.R.string.app_name, R.string.app_name);
        assertEquals(RuntimeEnvironment.getApplication().getString(com.meta.xyx.R.string.app_name),
                RuntimeEnvironment.getApplication().getString(com.meta.net.R.string.app_name));
    }
}
