/*
 * Android Service that keeps one TCP connection to a host and port read from system properties,
 * with built-in defaults. Creation registers the service with NettyHelper and connects; the
 * pipeline carries Java-serialized strings holding NettyMsg JSON and sends a ping after 10 seconds
 * without writes. Status moves from UNCONNECTED to CONNECTING to CONNECTED or back, and connect,
 * closeSocket, reconnect and the inactive handler all lock the service's monitor. Every
 * NettyCallback call here is posted to the Handler made in onCreate, so listeners run on the main
 * thread, not on netty's event loop.
 */
package core.meta.metaapp.netty;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.support.annotation.Nullable;

import io.netty.bootstrap.Bootstrap;
import io.netty.channel.ChannelFuture;
import io.netty.channel.ChannelFutureListener;
import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.ChannelInitializer;
import io.netty.channel.ChannelOption;
import io.netty.channel.ChannelPipeline;
import io.netty.channel.SimpleChannelInboundHandler;
import io.netty.channel.nio.NioEventLoopGroup;
import io.netty.channel.socket.SocketChannel;
import io.netty.channel.socket.nio.NioSocketChannel;
import io.netty.handler.codec.serialization.ClassResolver;
import io.netty.handler.codec.serialization.ClassResolvers;
import io.netty.handler.codec.serialization.ObjectDecoder;
import io.netty.handler.codec.serialization.ObjectEncoder;
import io.netty.handler.timeout.IdleState;
import io.netty.handler.timeout.IdleStateEvent;
import io.netty.handler.timeout.IdleStateHandler;
import io.netty.util.concurrent.Future;
import io.netty.util.concurrent.GenericFutureListener;

import java.net.InetSocketAddress;

public class NettyService extends Service {
    private NioEventLoopGroup mGroup;
    /**
     * Written from netty's listener thread and read by sendMessage on any thread; volatile makes
     * the new channel visible without the lock.
     */
    private volatile SocketChannel mSocketChannel;

    private Handler mHandler;
    private NettyCallback mCallback;
    private final int UNCONNECTED = -1;
    private final int CONNECTING = 0;
    private final int CONNECTED = 1;
    private final String HOST = System.getProperty("metaapp.netty.host", "10.0.232.20");
    private final int PORT = Integer.getInteger("metaapp.netty.port", 8081);

    /**
     * Read without the lock by isConnected and sendMessage; only updateStatus writes it.
     */
    private volatile int mStatus = UNCONNECTED;

    public void setNettyCallback(NettyCallback callback) {
        mCallback = callback;
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Registration comes first so NettyHelper hands over its stored callback before any
        // connection result arrives; the Handler must exist before connect because the connect
        // listener posts to it.
        NettyHelper.getInstance().setNettyService(this);
        mHandler = new Handler();
        connect();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Closes the channel and shuts down the group; unregistering afterwards makes NettyHelper
        // treat later sends as failed and start a new service on reconnect.
        closeSocket();
        NettyHelper.getInstance().setNettyService(null);
    }

    private synchronized void connect() {
        // Only a pending attempt is skipped; a CONNECTED service would open a second channel, so
        // reconnect and channelInactive call closeSocket first to drop the status to UNCONNECTED.
        if (mStatus == CONNECTING)
            return;
        updateStatus(CONNECTING);
        // A new group for each attempt. The failure branch or closeSocket shuts it down.
        final NioEventLoopGroup group = new NioEventLoopGroup();
        mGroup = group;
        new Bootstrap()
                .channel(NioSocketChannel.class)
                .group(group)
                .option(ChannelOption.SO_KEEPALIVE, true)
                .option(ChannelOption.TCP_NODELAY, true)
                .handler(new ChannelInitializer<SocketChannel>() {
                    @Override
                    protected void initChannel(SocketChannel channel) throws Exception {
                        ChannelPipeline pipeline = channel.pipeline();
                        // Reader idle after 20 seconds, writer idle after 10, all-idle off; only
                        // the writer-idle event is acted on, in userEventTriggered.
                        pipeline.addLast(new IdleStateHandler(20, 10, 0));
                        // Outgoing JSON strings are Java-serialized by ObjectEncoder and read back
                        // by ObjectDecoder, so the peer must use the same framing.
                        pipeline.addLast(new ObjectEncoder());
                        pipeline.addLast(new ObjectDecoder(messageClassResolver()));
                        pipeline.addLast(new NettyChannelHandler());
                    }
                })
                .connect(new InetSocketAddress(HOST, PORT))
                .addListener(new ChannelFutureListener() {
                    @Override
                    public void operationComplete(ChannelFuture future) throws Exception {
                        if (future.isSuccess()) {
                            // Runs on a netty thread once the attempt ends; the channel is stored
                            // before the status, so a sender that sees CONNECTED also finds the
                            // channel.
                            mSocketChannel = (SocketChannel) future.channel();
                            updateStatus(CONNECTED);
                            if (mCallback != null) {
                                mHandler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        mCallback.onConnectionSucceed();
                                    }
                                });
                            }
                        } else {
                            future.channel().close();
                            // Shuts down this attempt's own group, captured locally, rather than
                            // mGroup, which a later attempt may already have replaced.
                            group.shutdownGracefully();
                            updateStatus(UNCONNECTED);
                            if (mCallback != null) {
                                mHandler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        mCallback.onConnectionFailed();
                                    }
                                });
                            }
                        }
                    }
                });
    }

    public void sendMessage(NettyMsg msg) {
        // When not connected, the message is reported as failed through the callback and is not
        // queued.
        if (mStatus == CONNECTED && mSocketChannel != null) {
            // The write result arrives on a netty thread; both outcomes are posted to the main
            // thread with the same message object.
            mSocketChannel.writeAndFlush(msg.toJson()).addListener(new GenericFutureListener<Future<? super Void>>() {
                @Override
                public void operationComplete(Future<? super Void> future) throws Exception {
                    if (mCallback != null) {
                        if (future.isSuccess()) {
                            mHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    mCallback.onSendMsgSucceed(msg);
                                }
                            });
                        } else {
                            mHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    mCallback.onSendMsgFailed(msg);
                                }
                            });
                        }
                    }
                }
            });
        } else {
            if (mCallback != null) {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        mCallback.onSendMsgFailed(msg);
                    }
                });
            }
        }
    }

    public synchronized void reconnect() {
        closeSocket();
        connect();
    }

    private synchronized void closeSocket() {
        if (mSocketChannel != null) {
            // The field is cleared right after close, so when channelInactive later fires for this
            // channel it no longer matches mSocketChannel and no reconnect follows.
            mSocketChannel.close();
            mSocketChannel = null;
        }
        if (mGroup != null) {
            // The field is nulled so a second call finds nothing to shut down.
            mGroup.shutdownGracefully();
            mGroup = null;
        }
        updateStatus(UNCONNECTED);
    }

    private void updateStatus(int status) {
        mStatus = status;
    }

    /**
     * ObjectDecoder builds whatever class the stream names; this resolver accepts only
     * java.lang.String and throws SecurityException for any other name before the delegate
     * resolves it, so only string payloads reach channelRead0.
     */
    private static ClassResolver messageClassResolver() {
        final ClassResolver delegate = ClassResolvers.cacheDisabled(null);
        return new ClassResolver() {
            @Override
            public Class<?> resolve(String className) throws ClassNotFoundException {
                if (!String.class.getName().equals(className)) {
                    throw new SecurityException("Unexpected class in message: " + className);
                }
                return delegate.resolve(className);
            }
        };
    }

    public boolean isConnected() {
        return mStatus == CONNECTED;
    }

    private class NettyChannelHandler extends SimpleChannelInboundHandler<String> {
        @Override
        public void channelInactive(ChannelHandlerContext ctx) throws Exception {
            super.channelInactive(ctx);
            // A lost channel is dropped and a new connection starts at once, with no delay.
            // Channels that are no longer the current one are ignored.
            synchronized (NettyService.this) {
                if (ctx.channel() != mSocketChannel) {
                    return;
                }
                // closeSocket releases the old group before connect builds a fresh one; both are
                // synchronized and reenter the monitor already held here.
                closeSocket();
                connect();
            }
        }

        @Override
        public void userEventTriggered(ChannelHandlerContext ctx, Object evt) throws Exception {
            super.userEventTriggered(ctx, evt);
            if (evt instanceof IdleStateEvent) {
                if (((IdleStateEvent) evt).state() == IdleState.WRITER_IDLE) {
                    // Sent through sendMessage, so the ping is JSON like any other message and a
                    // failed ping reaches the callback as a send failure.
                    sendMessage(new NettyMsg(NettyMsg.ACTION_PING, null));
                }
            }
        }

        @Override
        protected void channelRead0(ChannelHandlerContext ctx, String json) throws Exception {
            // Does not throw on malformed JSON; such input becomes an ACTION_UNKOWN message.
            final NettyMsg receivedMsg = NettyMsg.getNettyMsg(json);
            // Every received message, unknown ones included, is posted to the callback, and this
            // happens before the null check below, so the callback may be given null.
            if (mCallback != null) {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        mCallback.onReceivedMsg(receivedMsg);
                    }
                });
            }
            // A switch on a null String throws NullPointerException, so a null message or action
            // returns here.
            if (receivedMsg == null || receivedMsg.getAction() == null) {
                return;
            }
            switch (receivedMsg.getAction()) {
                case NettyMsg.ACTION_UNKOWN:
                case NettyMsg.ACTION_PING:
                case NettyMsg.ACTION_PONG:
                case NettyMsg.ACTION_WAITING:
                case NettyMsg.ACTION_ACCEPTED:
                case NettyMsg.ACTION_SEND_SCORE:
                case NettyMsg.ACTION_RECEIVE_SCORE:
                default:
                    break;
            }
        }
    }
}
