/*
 * Runs as a started Android service that, on each start request, initializes the socket library
 * with the application object and opens a connection on port 8080 with a listener whose callbacks
 * do nothing. Returning START_STICKY asks the system to recreate the service after it is killed.
 */
package com.meta.xyx.utils.demons;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.meta.connectlib.MyOkSocket;
import com.meta.connectlib.listener.ConnectListener;
import com.meta.xyx.MyApp;

public class HeartbeatService extends Service {
    public HeartbeatService() {
        
    }

    @Override
    public IBinder onBind(Intent intent) {
        
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        
        // Runs before connect, and both run on every start request rather than once in onCreate.
        MyOkSocket.initialize(MyApp.getApp());
        // 连接socket
        MyOkSocket.connect("", 8080, new ConnectListener() {
            @Override
            public void connectSuccess() {
                
            }

            @Override
            public void connectFailed() {

            }

            @Override
            public void disconnect() {

            }

        });
        return START_STICKY;
    }

}
