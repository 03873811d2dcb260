package core.meta.metaapp.mpg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.WebView;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import core.meta.metaapp.R;

/**
 * The game ranking page: without the player's mpg id it shows a notice, with it the ranking of
 * the game on the web page (from the metaapp.server setting).
 */
@RunWith(RobolectricTestRunner.class)
public class MpgWebActivityTest {

    @Test
    public void showsTheRankingOnlyForAPlayerWithAnId() throws Exception {
        System.setProperty("metaapp.server", "http://127.0.0.1:9/");
        try {
            MpgWebActivity page = open();
            assertEquals("排行榜", ((Toolbar) page.findViewById(R.id.toolbar)).getTitle());
            assertEquals(View.VISIBLE, page.findViewById(R.id.contentTv).getVisibility());
            assertEquals(View.GONE, page.findViewById(R.id.webView).getVisibility());

            File info = new File(Environment.getExternalStorageDirectory(), "MetaApp/.mpg/.mpg_info");
            info.getParentFile().mkdirs();
            Files.write(info.toPath(), "uuid:p42".getBytes("UTF-8"));
            page = open();
            WebView web = page.findViewById(R.id.webView);
            assertEquals(View.VISIBLE, web.getVisibility());
            assertTrue(shadowOf(web).getLastLoadedUrl(), shadowOf(web).getLastLoadedUrl()
                    .startsWith("http://127.0.0.1:9/res/h5/vue/hong/#/travelstop?packName=com.example.game&uuid=p42"));
        } finally {
            System.clearProperty("metaapp.server");
        }
    }

    private static MpgWebActivity open() throws InterruptedException {
        Intent intent = new Intent("com.meta.mpg.LEADERBOARD").putExtra("gameId", "com.example.game");
        MpgWebActivity page = Robolectric.buildActivity(MpgWebActivity.class, intent).setup().get();
        for (int i = 0; i < 100 && page.findViewById(R.id.progressBar).getVisibility() == View.VISIBLE; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return page;
    }
}
