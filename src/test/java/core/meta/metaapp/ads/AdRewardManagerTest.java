package core.meta.metaapp.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;
import android.content.ContextWrapper;

import com.nitrome.greenninja.Main;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AdRewardManagerTest {

    private static Context game(String packageName) {
        return new ContextWrapper(RuntimeEnvironment.getApplication()) {
            @Override
            public String getPackageName() {
                return packageName;
            }
        };
    }

    @Test
    public void rewardsTheGameNamedByItsPackage() {
        AdRewardManager.getInstance().doReward(game("com.example.unknown"));
        assertNull(Main.rewarded);
        AdRewardManager.getInstance().doReward(game("com.nitrome.greenninja"));
        assertEquals("false", Main.rewarded);
    }

    @Test
    public void matchesWholePartsOfThePackageName() {
        assertEquals("wepiesnakeReward", AdRewardConst.rewardMethods.get("com.wepie.snake").getName());
        assertNull(AdRewardConst.rewardMethods.get("com.acme.workshop"));
        assertNull(AdRewardConst.rewardMethods.get("com.example.fitness.tracker"));
    }
}
