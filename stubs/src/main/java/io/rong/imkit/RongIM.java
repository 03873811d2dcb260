// Stand-in for the RongCloud IM SDK (io.rong.*), which no registry serves: the IM kit's entry point. The IM service
// is not reachable from here: connecting fails, so there is no current user and no chat opens, and an
// image message is stored on this device and then reported as failed. Listeners and templates are kept.
package io.rong.imkit;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import io.rong.imkit.manager.IUnReadMessageObserver;
import io.rong.imkit.widget.provider.IContainerItemProvider;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;
import io.rong.message.ImageMessage;

import java.util.ArrayList;
import java.util.List;

public class RongIM {
    private static final RongIM instance = new RongIM();
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());
    private static final List<Class<? extends MessageContent>> messageTypes = new ArrayList<>();
    private static final List<IContainerItemProvider.MessageProvider> templates = new ArrayList<>();
    private static Context context;
    private static String appKey;
    private static RongIMClient.ConnectionStatusListener connectionStatusListener;
    private static RongIMClient.OnReceiveMessageListener receiveMessageListener;
    private static ConversationClickListener conversationClickListener;

    private OnSendMessageListener sendMessageListener;
    private UserInfo currentUserInfo;
    private boolean messageAttachedUserInfo;

    public static RongIM getInstance() {
        return instance;
    }

    public static void init(Context context, String appKey) {
        RongIM.context = context.getApplicationContext();
        RongIM.appKey = appKey;
    }

    public static void registerMessageType(Class<? extends MessageContent> type) {
        messageTypes.add(type);
    }

    public static void registerMessageTemplate(IContainerItemProvider.MessageProvider provider) {
        templates.add(provider);
    }

    public static void setConnectionStatusListener(RongIMClient.ConnectionStatusListener listener) {
        connectionStatusListener = listener;
    }

    public static void setOnReceiveMessageListener(RongIMClient.OnReceiveMessageListener listener) {
        receiveMessageListener = listener;
    }

    public static void setConversationClickListener(ConversationClickListener listener) {
        conversationClickListener = listener;
    }

    /** Connecting needs the IM service: the callback gets an error. */
    public static RongIM connect(String token, RongIMClient.ConnectCallback callback) {
        mainHandler.post(() -> {
            if (connectionStatusListener != null) {
                connectionStatusListener.onChanged(RongIMClient.ConnectionStatusListener.ConnectionStatus.NETWORK_UNAVAILABLE);
            }
            callback.onError(RongIMClient.ErrorCode.RC_NET_UNAVAILABLE);
        });
        return instance;
    }

    /** The id of the connected user; nobody is ever connected here. */
    public String getCurrentUserId() {
        return null;
    }

    /** A chat room opens only for a connected user, which there never is here. */
    public void startChatRoomChat(Context context, String chatRoomId, boolean createIfNotExist) {
    }

    public void setSendMessageListener(OnSendMessageListener listener) {
        sendMessageListener = listener;
    }

    /** Nothing is ever received, so the count stays at 0. */
    public void addUnReadMessageCountChangedObserver(IUnReadMessageObserver observer, Conversation.ConversationType... types) {
        mainHandler.post(() -> observer.onCountChanged(0));
    }

    public void setMessageAttachedUserInfo(boolean attached) {
        messageAttachedUserInfo = attached;
    }

    public void setCurrentUserInfo(UserInfo userInfo) {
        currentUserInfo = userInfo;
    }

    /** Keeps the message on this device (onAttached), then reports that it could not be sent. */
    public void sendImageMessage(Conversation.ConversationType type, String targetId, ImageMessage content, String pushContent,
                                 String pushData, RongIMClient.SendImageMessageCallback callback) {
        Message message = new Message(content, Message.MessageDirection.SEND, Message.SentStatus.SENDING);
        if (sendMessageListener != null) {
            message = sendMessageListener.onSend(message);
        }
        Message sending = message;
        mainHandler.post(() -> {
            callback.onAttached(sending);
            sending.setSentStatus(Message.SentStatus.FAILED);
            callback.onError(sending, RongIMClient.ErrorCode.RC_NET_UNAVAILABLE);
        });
    }

    public interface UserInfoProvider {
        UserInfo getUserInfo(String userId);
    }

    public enum SentMessageErrorCode {
        NOT_IN_CHATROOM
    }

    public interface OnSendMessageListener {
        Message onSend(Message message);

        boolean onSent(Message message, SentMessageErrorCode sentMessageErrorCode);
    }

    public interface ConversationClickListener {
        boolean onUserPortraitClick(Context context, Conversation.ConversationType conversationType, UserInfo user, String targetId);

        boolean onUserPortraitLongClick(Context context, Conversation.ConversationType conversationType, UserInfo user, String targetId);

        boolean onMessageClick(Context context, View view, Message message);

        boolean onMessageLongClick(Context context, View view, Message message);

        boolean onMessageLinkClick(Context context, String link, Message message);
    }
}
