// Stand-in for the RongCloud IM SDK (io.rong.*), which no registry serves: the body of a message; a subclass
// encodes itself as bytes to send.
package io.rong.imlib.model;

import android.os.Parcelable;

public abstract class MessageContent implements Parcelable {
    public abstract byte[] encode();
}
