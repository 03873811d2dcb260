package core.meta.metaapp.common.netty;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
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
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

@RunWith(RobolectricTestRunner.class)
public class NettyServiceTest {

    private static boolean waitFor(BlockingQueue<?> queue) throws InterruptedException {
        for (int i = 0; i < 100 && queue.isEmpty(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return !queue.isEmpty();
    }

    @Test
    public void connectsSendsScoreAndReceivesAnswer() throws Exception {
        BlockingQueue<String> atServer = new LinkedBlockingQueue<>();
        BlockingQueue<String> events = new LinkedBlockingQueue<>();
        NioEventLoopGroup group = new NioEventLoopGroup(1);
        Channel server = new ServerBootstrap().group(group).channel(NioServerSocketChannel.class)
                .childHandler(new ChannelInitializer<SocketChannel>() {
                    @Override
                    protected void initChannel(SocketChannel ch) {
                        ch.pipeline().addLast(new ObjectEncoder(), new ObjectDecoder(ClassResolvers.cacheDisabled(null)),
                                new SimpleChannelInboundHandler<String>() {
                                    @Override
                                    protected void channelRead0(ChannelHandlerContext ctx, String msg) {
                                        atServer.add(msg);
                                        ctx.writeAndFlush(new NettyMsg(NettyMsg.ACTION_ACCEPTED, null).toJson());
                                    }
                                });
                    }
                }).bind("127.0.0.1", 0).sync().channel();
        System.setProperty("metaapp.netty.host", "127.0.0.1");
        System.setProperty("metaapp.netty.port", "" + ((InetSocketAddress) server.localAddress()).getPort());
        try {
            Application app = RuntimeEnvironment.getApplication();
            NettyHelper.getInstance().startNettyService(app, new NettyCallback() {
                public void onConnectionFailed() {
                    events.add("failed");
                }

                public void onConnectionSucceed() {
                    events.add("connected");
                }

                public void onReceivedMsg(NettyMsg msg) {
                    events.add("received " + msg.getAction());
                }

                public void onSendMsgSucceed(NettyMsg msg) {
                }

                public void onSendMsgFailed(NettyMsg msg) {
                    events.add("send failed");
                }
            });
            Intent started = shadowOf(app).getNextStartedService();
            ServiceController<NettyService> service = Robolectric.buildService(NettyService.class, started).create();
            assertTrue(waitFor(events));
            assertEquals("connected", events.take());

            NettyHelper.getInstance().sendScore(100, true);
            NettyMsg sent = NettyMsg.getNettyMsg(atServer.poll(5, TimeUnit.SECONDS));
            assertEquals(NettyMsg.ACTION_SEND_SCORE, sent.getAction());
            assertEquals("100", sent.getContent().get(NettyMsg.KEY_GAMEOVER_SCORE));
            assertTrue(waitFor(events));
            assertEquals("received " + NettyMsg.ACTION_ACCEPTED, events.take());
            service.destroy();
        } finally {
            System.clearProperty("metaapp.netty.host");
            System.clearProperty("metaapp.netty.port");
            server.close();
            group.shutdownGracefully();
        }
    }
}
