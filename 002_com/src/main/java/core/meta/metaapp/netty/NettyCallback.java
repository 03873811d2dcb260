/*
 * Events NettyService reports to its listener; the service posts each call through its main-thread
 * Handler.
 */
package core.meta.metaapp.netty;

public interface NettyCallback {
    void onReceivedMsg(NettyMsg msg);

    void onSendMsgSucceed(NettyMsg msg);

    void onSendMsgFailed(NettyMsg msg);

    void onConnectionSucceed();

    void onConnectionFailed();
}
