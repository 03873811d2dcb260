package com.meta.xyx.youji.reward;

import static org.junit.Assert.assertEquals;

import com.meta.xyx.login.Accounts;
import com.meta.xyx.youji.reward.model.MainChallengeSection;
import com.meta.xyx.youji.reward.model.MainCplSection;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The challenge tab's rows: this week's challenge games and the games that pay for play replace
 * their placeholders with the server's lists.
 */
@RunWith(RobolectricTestRunner.class)
public class MainChallengeViewModelTest {

    @Test
    public void theRowsFillFromTheServer() throws Exception {
        Accounts.startApp();
        MainChallengeViewModel model = new MainChallengeViewModel();
        // As MainChallengeFragment.onViewCreated loads it.
        model.loadData(true);
        Accounts.await(() -> model.getItems().get(5) instanceof MainChallengeSection && !((MainChallengeSection) model.getItems().get(5)).isFirst()
                && !((MainCplSection) model.getItems().get(4)).isFirst());
        assertEquals(6, ((MainChallengeSection) model.getItems().get(5)).getList().size());
        MainCplSection cpl = (MainCplSection) model.getItems().get(4);
        assertEquals(3, cpl.getList().size());
        assertEquals(model.getItems(), model.observeItemLiveData().getValue());
    }
}
