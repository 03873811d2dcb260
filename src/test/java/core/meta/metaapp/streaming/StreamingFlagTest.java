package core.meta.metaapp.streaming;

import static org.junit.Assert.assertTrue;

import core.meta.metaapp.testing.Games;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The mark that a streamed game has all its APK, which MClient reads when the game starts again. */
@RunWith(RobolectricTestRunner.class)
public class StreamingFlagTest {

    @Test
    public void aGameWhoseStreamingCompletedIsReadBackAsComplete() {
        Games.startCore();
        StreamingFlag.instance.makeComplete("com.example.game");
        assertTrue(StreamingFlag.instance.isComplete("com.example.game"));
    }
}
