// Stand-in for the RongCloud IM SDK (io.rong.*), which no registry serves: a conversation and its kinds.
package io.rong.imlib.model;

public class Conversation {
    public enum ConversationType {
        PRIVATE, GROUP, CHATROOM
    }
}
