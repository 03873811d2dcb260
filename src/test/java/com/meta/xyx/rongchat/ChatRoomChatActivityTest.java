package com.meta.xyx.rongchat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.meta.xyx.R;
import com.meta.xyx.login.Accounts;
import com.meta.xyx.viewimpl.personalcenter.PersonalCenterActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Job 3: the chat room's title bar: the avatar opens the personal center, back leaves the room. */
@RunWith(RobolectricTestRunner.class)
public class ChatRoomChatActivityTest {

    @Test
    public void titleBarOpensPersonalCenterAndLeaves() throws Exception {
        Accounts.startApp();
        Accounts.guest();
        ChatRoomChatActivity room = Robolectric.buildActivity(ChatRoomChatActivity.class).setup().get();

        room.findViewById(R.id.ib_right).performClick();
        assertEquals(PersonalCenterActivity.class.getName(), shadowOf(room).getNextStartedActivity().getComponent().getClassName());
        shadowOf(Looper.getMainLooper()).idle();

        room.findViewById(R.id.ib_left).performClick();
        assertTrue(room.isFinishing());
    }
}
