// Stand-in for the RongCloud IM SDK (io.rong.*), which no registry serves: a message, its body and how far it got.
package io.rong.imlib.model;

import android.os.Parcel;
import android.os.Parcelable;

public class Message implements Parcelable {
    public enum MessageDirection {
        SEND, RECEIVE
    }

    public enum SentStatus {
        SENDING, FAILED, SENT
    }

    private final MessageContent content;
    private final MessageDirection messageDirection;
    private SentStatus sentStatus;

    public Message(MessageContent content, MessageDirection messageDirection, SentStatus sentStatus) {
        this.content = content;
        this.messageDirection = messageDirection;
        this.sentStatus = sentStatus;
    }

    public MessageContent getContent() {
        return content;
    }

    public MessageDirection getMessageDirection() {
        return messageDirection;
    }

    public SentStatus getSentStatus() {
        return sentStatus;
    }

    public void setSentStatus(SentStatus sentStatus) {
        this.sentStatus = sentStatus;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(content, flags);
        dest.writeString(messageDirection.name());
        dest.writeString(sentStatus.name());
    }

    public static final Creator<Message> CREATOR = new Creator<Message>() {
        @Override
        public Message createFromParcel(Parcel in) {
            MessageContent content = in.readParcelable(Message.class.getClassLoader());
            return new Message(content, MessageDirection.valueOf(in.readString()), SentStatus.valueOf(in.readString()));
        }

        @Override
        public Message[] newArray(int size) {
            return new Message[size];
        }
    };
}
