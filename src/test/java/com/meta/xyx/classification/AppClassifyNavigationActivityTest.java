package com.meta.xyx.classification;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.meta.xyx.R;
import com.meta.xyx.classification.fragment.AppClassificationDetailFragment;
import com.meta.xyx.login.Accounts;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * All categories: a category opens its page of tabs (the whole category, then its tags) listing games; a tag tapped on the
 * navigation opens that tag's games.
 */
@RunWith(RobolectricTestRunner.class)
public class AppClassifyNavigationActivityTest {

    @Test
    public void categoryThenTagPages() throws Exception {
        Accounts.startApp();
        AppClassifyNavigationActivity navigation = Robolectric.buildActivity(AppClassifyNavigationActivity.class).setup().get();
        RecyclerView list = navigation.findViewById(R.id.recycler_view);
        Accounts.await(() -> list.getAdapter().getItemCount() > 0);
        assertEquals(4 + 3, list.getAdapter().getItemCount());
        layout(list);
        list.getChildAt(0).findViewById(R.id.tv_primary_name).performClick();
        Intent secondary = shadowOf(navigation).getNextStartedActivity();
        list.getChildAt(0).findViewById(R.id.tv_secondary_name1).performClick();
        Intent tag = shadowOf(navigation).getNextStartedActivity();

        AppSecondaryClassificationActivity category = Robolectric.buildActivity(AppSecondaryClassificationActivity.class, secondary).setup().get();
        Accounts.await(() -> tabs(category).size() == 3);
        RecyclerView first = games(tabs(category).get(0));
        Accounts.await(() -> first.getAdapter().getItemCount() > 0);
        // A space row, then the games.
        assertEquals(1 + 2, ((BaseQuickAdapter) first.getAdapter()).getData().size());

        AppClassificationDetailActivity detail = Robolectric.buildActivity(AppClassificationDetailActivity.class, tag).setup().get();
        RecyclerView games = games(detail.getSupportFragmentManager().findFragmentByTag("AppClassificationDetailFragment"));
        Accounts.await(() -> games.getAdapter().getItemCount() > 0);
        assertEquals(1 + 1, ((BaseQuickAdapter) games.getAdapter()).getData().size());
    }

    private static List<Fragment> tabs(AppSecondaryClassificationActivity category) {
        List<Fragment> tabs = new ArrayList<>();
        for (Fragment fragment : category.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof AppClassificationDetailFragment) {
                tabs.add(fragment);
            }
        }
        return tabs;
    }

    private static RecyclerView games(Fragment fragment) {
        return fragment.getView().findViewById(R.id.recycler_view);
    }

    private static void layout(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);
    }
}
