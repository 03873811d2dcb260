/*
 * Wraps OkSocket as a single static connection. initialize sets up OkSocket only in the main app
 * process. connect opens one connection, passes received packet bodies to a shared MessageHandler
 * and reports connection state to a ConnectListener. getMessageInstance returns the sender bound
 * to that connection. All state is static, and setLoginListener may run before or after connect
 * because both create the handler lazily.
 */
package com.meta.connectlib;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.support.annotation.NonNull;

import com.meta.connectlib.listener.ConnectListener;
import com.meta.connectlib.listener.LoginListener;
import com.xuhao.android.libsocket.sdk.ConnectionInfo;
import com.xuhao.android.libsocket.sdk.OkSocket;
import com.xuhao.android.libsocket.sdk.SocketActionAdapter;
import com.xuhao.android.libsocket.sdk.bean.OriginalData;
import com.xuhao.android.libsocket.sdk.connection.IConnectionManager;

import java.util.List;

public class MyOkSocket extends OkSocket {
    private static MessageHandler messageHandler;
    private static MessageInstance messageInstance;

    /**
     * Initialize all components of OkSocket
     *
     * @param context It is recommended to use the Application context
     */
    public static void initialize(@NonNull Application context) {
        // 获取当前进程名
        String processName = getProcessName(context);
        // OkSocket is initialized only in the process named com.meta.xyx; other processes and a
        // null name skip it, and an exception from OkSocket.initialize is printed rather than
        // thrown.
        if (processName != null) {
            System.out.println("执行多次了吗  " + processName);
            if ("com.meta.xyx".equals(processName)) {
                try {
                    OkSocket.initialize(context);
                } catch (Exception exception) {
                    exception.printStackTrace();
                }
            }
        }
    }

    /**
     * 获取进程号对应的进程名
     *
     * @param context context
     * @return 进程名
     */
    private static String getProcessName(Context context) {
        // Finds this process by matching its pid against the running app processes, and returns
        // null if the list is null or no matching entry has a name.
        ActivityManager mActivityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> runningAppProcesses = mActivityManager.getRunningAppProcesses();
        if (runningAppProcesses != null) {
            for (ActivityManager.RunningAppProcessInfo appProcess : runningAppProcesses) {
                if (appProcess.pid == android.os.Process.myPid()) {
                    if (appProcess.processName != null) {
                        return appProcess.processName;
                    }
                }
            }
        }
        return null;
    }

    /**
     * Null until the first connect; nothing sets it back to null, so later connect calls do
     * nothing, even after disconnect.
     */
    private static IConnectionManager mManager;

    /**
     * Only the first call takes effect; the ip, port and listener of any later call are ignored.
     */
    public static void connect(String ip, int port, final ConnectListener connectListener) {
        if (mManager == null) {
            mManager = open(new ConnectionInfo(ip, port));
            if (messageHandler == null) {
                // Reuses a handler already created by setLoginListener, so its listener is kept.
                messageHandler = new MessageHandler();
            }
            messageInstance = new MessageInstance(mManager);
            // Registered before connect() so the callbacks are in place when the first connection
            // event arrives.
            mManager.registerReceiver(new SocketActionAdapter() {
                @Override
                public void onSocketConnectionFailed(Context context, ConnectionInfo info, String action, Exception e) {
                    super.onSocketConnectionFailed(context, info, action, e);
                    if (connectListener != null) {
                        connectListener.connectFailed();
                    }
                }
                @Override
                public void onSocketDisconnection(Context context, ConnectionInfo info, String action, Exception e) {
                    super.onSocketDisconnection(context, info, action, e);
                    if (connectListener != null) {
                        connectListener.disconnect();
                    }
                }

                @Override
                public void onSocketConnectionSuccess(Context context, ConnectionInfo info, String action) {
                    if (connectListener != null) {
                        connectListener.connectSuccess();
                    }
                }

                @Override
                public void onSocketReadResponse(Context context, ConnectionInfo info, String action, OriginalData data) {
                    super.onSocketReadResponse(context, info, action, data);
                    // Only the body bytes go to the handler, and decoding errors are printed so
                    // the read callback never throws.
                    if (data != null) {
                        byte[] bytes = data.getBodyBytes();
                        try {
                            messageHandler.onMessage(bytes);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            });
            mManager.connect();
        }
    }

    /**
     * Does nothing if connect has never been called.
     */
    public static void disconnect() {
        if (mManager != null) {
            mManager.disConnect();
        }
    }

    /**
     * Null until connect has been called.
     */
    public static MessageInstance getMessageInstance() {
        return messageInstance;
    }

    /**
     * May be called before connect; the handler created here is the one that connect later reuses.
     */
    public static void setLoginListener(LoginListener loginListener) {
        if (messageHandler == null) {
            messageHandler = new MessageHandler();
        }
        messageHandler.setLoginListener(loginListener);
    }
}
