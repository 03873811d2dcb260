/*
 * Android started service that keeps one TCP connection to a configured host and port using Netty.
 * onCreate registers the service with NettyHelper and connects. Messages travel as JSON strings
 * wrapped in Java object serialization, and results reach the NettyCallback through a Handler tied
 * to the thread that ran onCreate. mStatus, mSocketChannel and mGroup are shared between callers
 * and Netty's event loop threads; the synchronized methods and channelInactive lock the service
 * while changing them. When the current channel drops, the service closes it and connects again.
 */
package core.meta.metaapp.common.netty;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;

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
    /**
     * Values for mStatus; CONNECTING is the only status that makes connect() return early.
     */
    private final int UNCONNECTED = -1;
    private final int CONNECTING = 0;
    private final int CONNECTED = 1;
    // The settings metaapp.netty.host and .port point tests and runs at a local server.
    private final String HOST = System.getProperty("metaapp.netty.host", "10.0.232.20");
    /**
     * Both settings are read when the service object is constructed, so later changes to the
     * properties do not affect a running instance.
     */
    private final int PORT = Integer.getInteger("metaapp.netty.port", 8081);

    /**
     * Event loop group of the current connection attempt; connect() creates a new one each time,
     * and closeSocket shuts it down.
     */
    private NioEventLoopGroup mGroup;
    /**
     * Volatile because event loop threads write it while isConnected and sendMessage read it from
     * other threads.
     */
    private volatile int mStatus = UNCONNECTED;
    private NettyCallback mCallback;
    private volatile SocketChannel mSocketChannel;
    /**
     * Android runs onCreate on the main thread, so every callback posted through this Handler runs
     * there.
     */
    private Handler mHandler;

    public void setNettyCallback(NettyCallback callback) {
        mCallback = callback;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        NettyHelper.getInstance().setNettyService(this);

        // Created before connect() because the connection listener posts its callbacks through it.
        mHandler = new Handler();
        connect();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        closeSocket();

        NettyHelper.getInstance().setNettyService(null);
    }

    private synchronized void connect() {
        // A status of CONNECTED does not stop a new attempt, so reconnect relies on closeSocket
        // first resetting the status to UNCONNECTED.
        if (mStatus == CONNECTING) {
            return;
        }
        updateStatus(CONNECTING);

        // A fresh group is needed because a failed attempt and closeSocket both shut the previous
        // group down.
        final NioEventLoopGroup group = new NioEventLoopGroup();
        mGroup = group;
        Bootstrap bootstrap = new Bootstrap();
        bootstrap.channel(NioSocketChannel.class).group(group).option(ChannelOption.SO_KEEPALIVE, true).option(ChannelOption.TCP_NODELAY, true).handler(new ChannelInitializer<SocketChannel>() {

            @Override
            protected void initChannel(SocketChannel socketChannel) throws Exception {
                ChannelPipeline pipeline = socketChannel.pipeline();
                // Signals reader idle after 20 seconds without a read and writer idle after 10
                // seconds without a write, with the combined idle check off; only writer idle is
                // acted on, by sending a ping.
                pipeline.addLast(new IdleStateHandler(20, 10, 0));
                // The encoder serializes the String from toJson as a Java object, and the decoder
                // turns incoming frames back into Strings for NettyChannelHandler.
                pipeline.addLast(new ObjectEncoder());
                pipeline.addLast(new ObjectDecoder(messageClassResolver()));
                pipeline.addLast(new NettyChannelHandler());
            }
        });
        // Connecting is asynchronous: connect() returns at once, and the listener runs later on
        // the event loop.
        ChannelFuture channelFuture = bootstrap.connect(new InetSocketAddress(HOST, PORT));
        channelFuture.addListener(new ChannelFutureListener() {
            @Override
            public void operationComplete(ChannelFuture channelFuture) throws Exception {
                if (channelFuture.isSuccess()) {
                    // The channel is published before the status becomes CONNECTED, so sendMessage
                    // does not see CONNECTED together with a null channel from this path.
                    mSocketChannel = (SocketChannel) channelFuture.channel();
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
                    channelFuture.channel().close();
                    // Shuts down this attempt's own group; no retry is scheduled here, so another
                    // attempt needs reconnect().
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

    public void sendMessage(NettyMsg message) {
        // Nothing is written unless both conditions hold; in every other case the failure is
        // posted below.
        if (mStatus == CONNECTED && mSocketChannel != null) {
            mSocketChannel.writeAndFlush(message.toJson()).addListener(new GenericFutureListener<Future<? super Void>>() {
                @Override
                public void operationComplete(Future<? super Void> future) throws Exception {
                    if (mCallback != null) {
                        if (future.isSuccess()) {
                            mHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    mCallback.onSendMsgSucceed(message);
                                }
                            });
                        } else {
                            mHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    mCallback.onSendMsgFailed(message);
                                }
                            });
                        }
                    }
                }
            });
        }else{
            if(mCallback != null){
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        mCallback.onSendMsgFailed(message);
                    }
                });
            }
        }
    }

    public synchronized void reconnect() {
        // Closing first resets the status to UNCONNECTED, so the following connect() is not
        // blocked by its CONNECTING guard.
        closeSocket();
        connect();
    }

    public boolean isConnected() {
        return mStatus == CONNECTED;
    }

    private synchronized void closeSocket() {
        if (mSocketChannel != null) {
            mSocketChannel.close();
            // Clearing the field is what lets channelInactive recognise the closed channel as
            // stale when its event arrives later.
            mSocketChannel = null;
        }
        if (mGroup != null) {
            mGroup.shutdownGracefully();
            mGroup = null;
        }
        updateStatus(UNCONNECTED);
    }

    private void updateStatus(int status) {
        mStatus = status;
    }

    private static ClassResolver messageClassResolver() {
        // Only the String class name ever reaches this delegate.
        final ClassResolver delegate = ClassResolvers.cacheDisabled(null);
        return new ClassResolver() {
            @Override
            public Class<?> resolve(String className) throws ClassNotFoundException {
                // The messages are JSON strings, so any other class is refused before loading.
                // Not a ClassNotFoundException, on which the decoder would load the class itself.
                if (!String.class.getName().equals(className)) {
                    throw new SecurityException("Unexpected class in message: " + className);
                }
                return delegate.resolve(className);
            }
        };
    }

    @Override
    public IBinder onBind(Intent intent) {
        // The service is only started, never bound, so binders get nothing.
        return null;
    }

    /**
     * Handles the Strings produced by the decoder, along with channel-inactive and idle events.
     */
    private class NettyChannelHandler extends SimpleChannelInboundHandler<String> {

        @Override
        public void channelInactive(ChannelHandlerContext ctx) throws Exception {
            super.channelInactive(ctx);
            synchronized (NettyService.this) {
                // Channels that are no longer the current one are ignored.
                if (ctx.channel() != mSocketChannel) {
                    return;
                }
                //断开链接
                closeSocket();

                //重新链接
                connect();
            }
        }

        @Override
        public void userEventTriggered(ChannelHandlerContext ctx, Object evt) throws Exception {
            // Passes the event on down the pipeline before acting on it.
            super.userEventTriggered(ctx, evt);
            if (evt instanceof IdleStateEvent) {
                // Reader-idle events are passed on but otherwise ignored.
                if (((IdleStateEvent) evt).state() == IdleState.WRITER_IDLE) {
                    // The ping goes through sendMessage, so its success or failure is also
                    // reported to the callback.
                    sendMessage(new NettyMsg(NettyMsg.ACTION_PING, null));
                }
            }
        }

        @Override
        protected void channelRead0(ChannelHandlerContext channelHandlerContext, String s) throws Exception {
            // Text that is not valid JSON becomes an ACTION_UNKOWN message instead of throwing
            // inside the pipeline.
            final NettyMsg receivedMsg = NettyMsg.getNettyMsg(s);
            if (mCallback != null) {
                // Every received message, including pongs and unknown ones, reaches the callback
                // before the action is checked.
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        mCallback.onReceivedMsg(receivedMsg);
                    }
                });
            }

            // Needed because a switch on a null String throws a NullPointerException, for example
            // when the JSON has no action field.
            if (receivedMsg == null || receivedMsg.getAction() == null) {
                return;
            }
            switch (receivedMsg.getAction()) {
                case NettyMsg.ACTION_UNKOWN:
                    break;
                case NettyMsg.ACTION_PING:
                    break;
                case NettyMsg.ACTION_PONG:
                    break;
                case NettyMsg.ACTION_WAITING:
                    break;
                case NettyMsg.ACTION_ACCEPTED:
                    break;
                case NettyMsg.ACTION_SEND_SCORE:
                    break;
                case NettyMsg.ACTION_RECEIVE_SCORE:
                    break;
            }
        }
    }

}
