package com.meta.xyx.classify;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;

import com.meta.xyx.R;
import com.meta.xyx.login.Accounts;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Categories: the classify page lists the server's categories (not its "More" entry); a tapped one
 * opens its games.
 */
@RunWith(RobolectricTestRunner.class)
public class ClassifyActivityTest {

    @Test
    public void aTappedCategoryListsItsGames() throws Exception {
        Accounts.startApp();
        ClassifyActivity classify = Robolectric.buildActivity(ClassifyActivity.class).setup().get();
        RecyclerView categories = classify.findViewById(R.id.rcv_classify);
        Accounts.await(() -> categories.getAdapter() != null);
        assertEquals(4, categories.getAdapter().getItemCount());

        categories.measure(0, 0);
        categories.layout(0, 0, 1080, 1920);
        categories.getChildAt(0).performClick();
        Intent next = shadowOf(classify).getNextStartedActivity();
        assertEquals(ClassifyDetailActivity.class.getName(), next.getComponent().getClassName());

        ClassifyDetailActivity detail = Robolectric.buildActivity(ClassifyDetailActivity.class, next).setup().get();
        ViewPager pager = detail.findViewById(R.id.vp_viewpager);
        Accounts.await(() -> pager.getChildCount() > 0 && ((RecyclerView) pager.getChildAt(0)).getAdapter() != null
                && ((RecyclerView) pager.getChildAt(0)).getAdapter().getItemCount() > 0);
        assertEquals(2, ((RecyclerView) pager.getChildAt(0)).getAdapter().getItemCount());
    }
}
