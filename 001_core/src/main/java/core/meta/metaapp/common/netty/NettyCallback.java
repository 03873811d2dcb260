/*
 * Listener for connection results, incoming messages and send outcomes; NettyService calls it, and
 * NettyHelper.sendScore calls onConnectionFailed.
 */
package core.meta.metaapp.common.netty;

public interface NettyCallback {
    public void onConnectionFailed();
    public void onConnectionSucceed();
    public void onReceivedMsg(NettyMsg msg);//接收到Netty消息(服务端发来的消息)
    public void onSendMsgSucceed(NettyMsg msg);//发送Netty消息成功(本地写出成功,不等于服务端已收到)
    public void onSendMsgFailed(NettyMsg msg);//发送Netty消息失败
}
