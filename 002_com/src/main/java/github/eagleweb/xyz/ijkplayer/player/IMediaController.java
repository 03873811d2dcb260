/*
 * Declares what a playback controller must offer: showing and hiding itself, anchoring to a view,
 * being enabled or disabled, and binding to a player.
 */
package github.eagleweb.xyz.ijkplayer.player;

import android.view.View;
import android.widget.MediaController;

public interface IMediaController {

    public void hide();

    boolean isShowing();

    void setAnchorView(View view);

    void setEnabled(boolean enabled);

    void setMediaPlayer(MediaController.MediaPlayerControl player);

    public void show();

    public void show(int timeout);

    public void showOnce(View view);
}
