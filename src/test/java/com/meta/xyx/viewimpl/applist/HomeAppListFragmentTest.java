package com.meta.xyx.viewimpl.applist;

import static org.junit.Assert.assertTrue;

import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;

import com.meta.xyx.R;
import com.meta.xyx.login.Accounts;

import backend.BackendServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The older home's game list opens (its launcher list and head bound). */
@RunWith(RobolectricTestRunner.class)
public class HomeAppListFragmentTest {

    @After
    public void tearDown() {
        BackendServer.stop();
    }

    @Test
    public void opens() throws Exception {
        Accounts.startApp();
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        HomeAppListFragment fragment = HomeAppListFragment.newInstance();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        assertTrue(fragment.getView().findViewById(R.id.home_launcher) instanceof RecyclerView);
    }
}
