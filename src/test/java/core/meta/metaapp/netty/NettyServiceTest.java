package core.meta.metaapp.netty;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import io.netty.bootstrap.ServerBootstrap;
import io.netty.channel.Channel;
import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.ChannelInitializer;
import io.netty.channel.SimpleChannelInboundHandler;
import io.netty.channel.nio.NioEventLoopGroup;
import io.netty.channel.socket.SocketChannel;
import io.netty.channel.socket.nio.NioServerSocketChannel;
import io.netty.handler.codec.serialization.ClassResolvers;
import io.netty.handler.codec.serialization.ObjectDecoder;
import io.netty.handler.codec.serialization.ObjectEncoder;

import java.net.InetSocketAddress;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

/**
 * The game score link: NettyService connects to a loopback server (the address comes from the
 * metaapp.netty.* settings), sends a score as JSON and hands the server's answer to the callback.
 */
@RunWith(RobolectricTestRunner.class)
public class NettyServiceTest {

    @Test
    public void scoresGoToTheServerAndItsAnswersComeBack() throws Exception {
        final BlockingQueue<String> atServer = new LinkedBlockingQueue<>();
        NioEventLoopGroup group = new NioEventLoopGroup(1);
        Channel server = new ServerBootstrap().group(group).channel(NioServerSocketChannel.class)
                .childHandler(new ChannelInitializer<SocketChannel>() {
                    @Override
                    protected void initChannel(SocketChannel channel) {
                        channel.pipeline().addLast(new ObjectEncoder(), new ObjectDecoder(ClassResolvers.cacheDisabled(null)),
                                new SimpleChannelInboundHandler<String>() {
                                    @Override
                                    protected void channelRead0(ChannelHandlerContext ctx, String json) {
                                        atServer.add(json);
                                        ctx.writeAndFlush(new NettyMsg(NettyMsg.ACTION_RECEIVE_SCORE, new HashMap<String, String>()).toJson());
                                    }
                                });
                    }
                }).bind("127.0.0.1", 0).sync().channel();
        System.setProperty("metaapp.netty.host", "127.0.0.1");
        System.setProperty("metaapp.netty.port", String.valueOf(((InetSocketAddress) server.localAddress()).getPort()));
        ServiceController<NettyService> service = null;
        try {
            Events events = new Events();
            NettyHelper.getInstance().startNettyService(RuntimeEnvironment.getApplication(), events);
            service = Robolectric.buildService(NettyService.class).create();
            await(events, "connected");

            NettyHelper.getInstance().sendScore(120, false);
            NettyMsg sent = NettyMsg.getNettyMsg(atServer.poll(10, TimeUnit.SECONDS));
            assertEquals(NettyMsg.ACTION_SEND_SCORE, sent.getAction());
            assertEquals("120", sent.getContent().get(NettyMsg.KEY_REALTIME_SCORE));
            await(events, "received " + NettyMsg.ACTION_RECEIVE_SCORE);
            assertTrue(events.list.contains("sent " + NettyMsg.ACTION_SEND_SCORE));
        } finally {
            if (service != null) service.destroy();
            System.clearProperty("metaapp.netty.host");
            System.clearProperty("metaapp.netty.port");
            server.close().sync();
            group.shutdownGracefully();
        }
    }

    private static void await(Events events, String event) throws InterruptedException {
        for (int i = 0; i < 200 && !events.list.contains(event); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(events.list + " has " + event, events.list.contains(event));
    }

    private static class Events implements NettyCallback {
        final List<String> list = new CopyOnWriteArrayList<>();

        @Override
        public void onReceivedMsg(NettyMsg msg) {
            list.add("received " + msg.getAction());
        }

        @Override
        public void onSendMsgSucceed(NettyMsg msg) {
            list.add("sent " + msg.getAction());
        }

        @Override
        public void onSendMsgFailed(NettyMsg msg) {
            list.add("send failed " + msg.getAction());
        }

        @Override
        public void onConnectionSucceed() {
            list.add("connected");
        }

        @Override
        public void onConnectionFailed() {
            list.add("connection failed");
        }
    }
}
