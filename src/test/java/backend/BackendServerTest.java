package backend;

import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;

import com.meta.xyx.DouyinAdapter;
import com.meta.xyx.DouyinHomeActivity;
import com.meta.xyx.R;
import com.meta.xyx.bean.model.MetaAppInfo;
import com.meta.xyx.login.Accounts;
import com.meta.xyx.newhome.viewmodel.GameLibraryViewModel;

import java.util.List;
import java.util.stream.Collectors;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The server's paged game lists as the app's own clients page them: a later page holds no game of an earlier one. */
@RunWith(RobolectricTestRunner.class)
public class BackendServerTest {

    @After
    public void tearDown() {
        BackendServer.stop();
    }

    @Test
    public void theOlderHomesFeedShowsEachGameOnce() throws Exception {
        Accounts.startApp();
        DouyinHomeActivity home = Robolectric.buildActivity(DouyinHomeActivity.class).setup().get();
        DouyinAdapter adapter = (DouyinAdapter) ((RecyclerView) home.findViewById(R.id.viewpager)).getAdapter();
        // Opening it asks for pages (common/moreList) until ten games are shown or five more pages were asked.
        Accounts.await(() -> adapter.getCurrentData() != null && !adapter.getCurrentData().isEmpty());
        List<String> games = adapter.getCurrentData().stream().map(MetaAppInfo::getPackageName).collect(Collectors.toList());
        assertEquals(games.toString(), 6, games.size());
        assertEquals(6, games.stream().distinct().count());
    }

    @Test
    public void theVideoFeedsNextPageFollowsTheFirst() throws Exception {
        Accounts.startApp();
        GameLibraryViewModel library = new GameLibraryViewModel();
        library.loadGameLibraryData(true, true, false);
        Accounts.await(() -> library.observeVideoList().getValue() != null);
        assertEquals(6, library.observeVideoList().getValue().size());
        // Page 1 (GameRecommend/V1/feed, pages from 0) comes after the data file's six games: it is empty.
        library.loadMoreVideoFeed();
        Accounts.await(() -> library.observeLoadMoreVideoList().getValue() != null);
        assertEquals(0, library.observeLoadMoreVideoList().getValue().size());
    }
}
