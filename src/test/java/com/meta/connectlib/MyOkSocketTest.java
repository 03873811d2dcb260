package com.meta.connectlib;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.meta.connectlib.listener.ConnectListener;
import com.meta.connectlib.listener.LoginListener;

import common.PlayerData;
import common.UserToTask;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The socket client connects to the server, logs in with a framed message and hears the server's answer. */
@RunWith(RobolectricTestRunner.class)
public class MyOkSocketTest {

    @Test
    public void loginOverTheSocketReachesTheLoginListener() throws Exception {
        ServerSocket server = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"));
        StringBuilder log = new StringBuilder();
        Thread serverThread = new Thread(() -> {
            try (Socket socket = server.accept()) {
                DataInputStream in = new DataInputStream(socket.getInputStream());
                byte[] body = new byte[in.readInt()];
                in.readFully(body);
                DataInputStream request = new DataInputStream(new java.io.ByteArrayInputStream(body));
                synchronized (log) {
                    log.append("request ").append(request.readShort()).append(' ').append(request.readUTF()).append(", ");
                }
                ByteArrayOutputStream answer = new ByteArrayOutputStream();
                DataOutputStream out = new DataOutputStream(answer);
                out.writeShort(1);
                out.writeInt(0);
                out.writeUTF("p1");
                out.writeInt(5);
                out.writeInt(7);
                out.writeInt(3);
                out.writeInt(50);
                DataOutputStream frame = new DataOutputStream(socket.getOutputStream());
                frame.writeInt(answer.size());
                frame.write(answer.toByteArray());
                frame.flush();
                Thread.sleep(500);
            } catch (Exception e) {
                log.append(e);
            }
        });
        serverThread.start();

        MyOkSocket.initialize((Application) RuntimeEnvironment.getApplication());
        MyOkSocket.setLoginListener(new LoginListener() {
            public void loginSuccess(PlayerData player, UserToTask task) {
                synchronized (log) {
                    log.append("player ").append(player.getUuid()).append(' ').append(player.getCoin()).append(' ')
                            .append(player.getCash()).append(" task ").append(task.getTaskId()).append(' ').append(task.getProgress());
                }
            }

            public void loginFailed(int code) {
                log.append("failed ").append(code);
            }
        });
        MyOkSocket.connect("127.0.0.1", server.getLocalPort(), new ConnectListener() {
            public void connectSuccess() {
                MyOkSocket.getMessageInstance().login("token");
            }

            public void connectFailed() {
                log.append("connect failed");
            }

            public void disconnect() {
            }
        });
        for (int i = 0; i < 250 && !log.toString().contains("task"); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        MyOkSocket.disconnect();
        server.close();

        assertEquals("request 1 token, player p1 5 7 task 3 50", log.toString());
    }
}
