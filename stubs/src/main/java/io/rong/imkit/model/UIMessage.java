// Stand-in for the RongCloud IM SDK (io.rong.*), which no registry serves: a message as a chat screen shows it,
// with its sending progress.
package io.rong.imkit.model;

import io.rong.imlib.model.Message;

public class UIMessage {
    private final Message message;

    public UIMessage(Message message) {
        this.message = message;
    }

    public Message getMessage() {
        return message;
    }

    public Message.MessageDirection getMessageDirection() {
        return message.getMessageDirection();
    }

    public Message.SentStatus getSentStatus() {
        return message.getSentStatus();
    }

    /** Upload progress in percent; nothing is uploaded here. */
    public int getProgress() {
        return 0;
    }
}
