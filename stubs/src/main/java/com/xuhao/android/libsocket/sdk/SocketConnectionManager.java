// Stand-in for OkSocket 1.x (com.xuhao.android.libsocket.sdk), which no registry serves: the connection: one thread
// connects and then reads frames, one thread writes.
package com.xuhao.android.libsocket.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.xuhao.android.libsocket.sdk.bean.ISendable;
import com.xuhao.android.libsocket.sdk.bean.OriginalData;
import com.xuhao.android.libsocket.sdk.connection.IConnectionManager;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.nio.ByteBuffer;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.Consumer;

class SocketConnectionManager implements IConnectionManager {
    private static final int CONNECT_TIMEOUT_MS = 5000;

    private final Context context;
    private final ConnectionInfo info;
    private final List<SocketActionAdapter> receivers = new CopyOnWriteArrayList<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final ExecutorService writer = Executors.newSingleThreadExecutor();
    private volatile Socket socket;
    private volatile boolean connecting;

    SocketConnectionManager(Context context, ConnectionInfo info) {
        this.context = context;
        this.info = info;
    }

    @Override
    public void registerReceiver(SocketActionAdapter receiver) {
        receivers.add(receiver);
    }

    @Override
    public synchronized void connect() {
        if (socket != null || connecting) {
            return;
        }
        connecting = true;
        Thread reader = new Thread(this::run, "OkSocket-" + info.getIp() + ":" + info.getPort());
        reader.setDaemon(true);
        reader.start();
    }

    private void run() {
        Socket s = new Socket();
        try {
            s.connect(new InetSocketAddress(info.getIp(), info.getPort()), CONNECT_TIMEOUT_MS);
        } catch (IOException e) {
            connecting = false;
            dispatch(r -> r.onSocketConnectionFailed(context, info, "action_connection_failed", e));
            return;
        }
        socket = s;
        connecting = false;
        dispatch(r -> r.onSocketConnectionSuccess(context, info, "action_connection_success"));
        try {
            DataInputStream in = new DataInputStream(s.getInputStream());
            while (true) {
                byte[] head = new byte[4];
                in.readFully(head);
                byte[] body = new byte[ByteBuffer.wrap(head).getInt()];
                in.readFully(body);
                OriginalData data = new OriginalData(body);
                dispatch(r -> r.onSocketReadResponse(context, info, "action_read_response", data));
            }
        } catch (IOException e) {
            // A socket that disConnect() closed is already reported.
            if (socket == s) {
                socket = null;
                closeQuietly(s);
                dispatch(r -> r.onSocketDisconnection(context, info, "action_disconnection", e));
            }
        }
    }

    @Override
    public void disConnect() {
        Socket s = socket;
        if (s != null) {
            socket = null;
            closeQuietly(s);
            dispatch(r -> r.onSocketDisconnection(context, info, "action_disconnection", null));
        }
    }

    @Override
    public void send(ISendable sendable) {
        Socket s = socket;
        if (s == null) {
            return;
        }
        byte[] bytes = sendable.parse();
        writer.execute(() -> {
            try {
                OutputStream out = s.getOutputStream();
                out.write(bytes);
                out.flush();
            } catch (IOException e) {
                // The reader sees the broken connection and reports it.
                closeQuietly(s);
            }
        });
    }

    private void dispatch(Consumer<SocketActionAdapter> event) {
        mainHandler.post(() -> {
            for (SocketActionAdapter receiver : receivers) {
                event.accept(receiver);
            }
        });
    }

    private static void closeQuietly(Socket s) {
        try {
            s.close();
        } catch (IOException ignored) {
            // closing anyway
        }
    }
}
