package com.meta.xyx.cps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.google.gson.JsonObject;
import com.meta.xyx.R;
import com.meta.xyx.login.Accounts;

import backend.BackendServer;
import backend.Store;

import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The play-to-earn page lists the server's games that pay for play time, an icon address with a percent-encoded
 * character among them.
 */
@RunWith(RobolectricTestRunner.class)
public class CpsGameMoneyActivityTest {

    @Test
    public void listsTheGamesThatPay() throws Exception {
        Accounts.startApp();
        Accounts.guest();
        // As the challenge tab's CPS row opens it.
        CpsGameMoneyActivity page = Robolectric.buildActivity(CpsGameMoneyActivity.class).setup().get();
        RecyclerView hot = page.findViewById(R.id.rv_app_gmm_hot_game);
        Accounts.await(() -> hot.getAdapter() != null && hot.getAdapter().getItemCount() > 0);
        assertEquals(3, hot.getAdapter().getItemCount());
    }

    @Test
    public void showsAGameWhoseIconAddressHasAPercentEncodedCharacter() throws Exception {
        Accounts.startApp();
        Accounts.guest();
        // The server names the first game's icon file with a percent-encoded character.
        Field data = Store.class.getDeclaredField("data");
        data.setAccessible(true);
        JsonObject game = ((JsonObject) data.get(BackendServer.store())).getAsJsonArray("games").get(0).getAsJsonObject();
        game.addProperty("icon", "files/icon%5F1.png");
        CpsGameMoneyActivity page = Robolectric.buildActivity(CpsGameMoneyActivity.class).setup().get();
        RecyclerView hot = page.findViewById(R.id.rv_app_gmm_hot_game);
        Accounts.await(() -> hot.getAdapter() != null && hot.getAdapter().getItemCount() == 3);
        hot.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        hot.layout(0, 0, 1080, 1920);
        for (int position = 0; position < 3; position++) {
            assertNotNull(hot.findViewHolderForAdapterPosition(position));
        }
    }
}
