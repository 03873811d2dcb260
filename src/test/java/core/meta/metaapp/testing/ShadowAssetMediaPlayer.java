package core.meta.metaapp.testing;

import android.media.MediaPlayer;

import java.io.FileDescriptor;
import java.io.IOException;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/**
 * Host set-up: Robolectric's media player plays only the sources a test describes; this one also plays a sound
 * opened from a file descriptor (such as an asset) as a one-second clip, as a device would.
 */
@Implements(MediaPlayer.class)
public class ShadowAssetMediaPlayer extends ShadowMediaPlayer {

    @Implementation
    @Override
    protected void setDataSource(FileDescriptor fd, long offset, long length) throws IOException {
        DataSource source = DataSource.toDataSource(fd, offset, length);
        if (getMediaInfo(source) == null) {
            addMediaInfo(source, new MediaInfo());
        }
        super.setDataSource(fd, offset, length);
    }
}
