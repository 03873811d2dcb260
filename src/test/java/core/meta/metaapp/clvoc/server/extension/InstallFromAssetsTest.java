package core.meta.metaapp.clvoc.server.extension;

import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.AssetManager;

import core.meta.metaapp.clvoc.client.MetaCore;
import core.meta.metaapp.clvoc.client.Services;
import core.meta.metaapp.common.progress.Progress;
import core.meta.metaapp.testing.Games;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class InstallFromAssetsTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void installsSilentlyAndFromAssets() throws Throwable {
        MetaCore core = Games.startCore();
        core.installSilence("com.example.game2", Games.copy("game2.apk", tmp.getRoot()).getPath());
        assertTrue(core.isAppInstalled("com.example.game2"));

        AssetManager assets = new AssetManager();
        assets.addAssetPath(Games.copy("assets.apk", tmp.getRoot()).getPath());
        core.startup(new ContextWrapper(RuntimeEnvironment.getApplication()) {
            @Override
            public AssetManager getAssets() {
                return assets;
            }

            @Override
            public Context getApplicationContext() {
                return this;
            }
        });
        Games.Progress progress = new Games.Progress();
        Services.app.get().prepareAppFromAssets("com.example.game3", "game3.apk", false, Progress.Handler.wrap(progress));
        assertTrue(progress.complete());
        assertTrue(core.isAppInstalled("com.example.game3"));
    }
}
