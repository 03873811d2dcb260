package core.meta.metaapp.notice;

import android.content.Intent;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Events of the core that host code listens to. A Type is a handler of one event, registered with
 * the core (AppHolder.addListener); a broadcast of its type reaches its callback. The class names
 * of the streaming types are the names under which the core announces these events.
 */
public class XEvent {

    /**
     * The handlers of one event type. Handlers are told apart by their binder; a handler that
     * throws on delivery is dropped.
     */
    public static class Listener extends IXEventListener.Stub {
        private final List<IXEventHandler> handlers = new ArrayList<>();

        @Override
        public synchronized void broadcast(Intent intent) {
            Iterator<IXEventHandler> it = handlers.iterator();
            while (it.hasNext()) {
                try {
                    it.next().onData(intent);
                } catch (Throwable e) {
                    it.remove();
                }
            }
        }

        @Override
        public synchronized boolean add(IXEventHandler handler) {
            if (handler == null || indexOf(handler) >= 0) {
                return false;
            }
            return handlers.add(handler);
        }

        @Override
        public synchronized boolean remove(IXEventHandler handler) {
            int index = handler == null ? -1 : indexOf(handler);
            if (index < 0) {
                return false;
            }
            handlers.remove(index);
            return true;
        }

        private int indexOf(IXEventHandler handler) {
            for (int i = 0; i < handlers.size(); i++) {
                if (handlers.get(i).asBinder() == handler.asBinder()) {
                    return i;
                }
            }
            return -1;
        }
    }

    public static class Type {

        /**
         * A handler of the event type getType(); after killSelf it is no longer alive and gets no
         * more events.
         */
        public abstract static class Base extends IXEventHandler.Stub {
            private static int ids = 0;
            private final int id;
            private final long key = System.currentTimeMillis();
            private volatile boolean alive = true;

            protected Base() {
                synchronized (Base.class) {
                    id = ++ids;
                }
            }

            protected abstract void onEvent(Intent intent);

            @Override
            public void onData(Intent intent) {
                if (alive) {
                    onEvent(intent == null ? new Intent() : intent);
                }
            }

            @Override
            public void killSelf() {
                alive = false;
            }

            @Override
            public int getId() {
                return id;
            }

            @Override
            public long getKey() {
                return key;
            }

            @Override
            public boolean isAlive() {
                return alive;
            }
        }

        public abstract static class ON_STREAMING_APK_START extends Base {
            public static final int TYPE = 1;

            public abstract void onStart();

            @Override
            public int getType() {
                return TYPE;
            }

            @Override
            protected void onEvent(Intent intent) {
                onStart();
            }
        }

        /**
         * The download speed of a game's missing parts while it waits for them, in KB/s.
         */
        public abstract static class ON_STREAMING_BLOCKING extends Base {
            public static final int TYPE = 2;

            public abstract void onKps(float kbytePerSecond);

            @Override
            public int getType() {
                return TYPE;
            }

            @Override
            protected void onEvent(Intent intent) {
                onKps(intent.getFloatExtra("KPS", 0));
            }
        }

        public abstract static class ON_STREAMING_APK_COMPLETE extends Base {
            public static final int TYPE = 3;

            public abstract void onComplete();

            @Override
            public int getType() {
                return TYPE;
            }

            @Override
            protected void onEvent(Intent intent) {
                onComplete();
            }
        }

        public abstract static class UPDATE_USER_LOGIN_INFO extends Base {
            public static final int TYPE = 8;

            public static Intent getIntent(String uid, String uuid, String sessionId) {
                return new Intent().putExtra("uid", uid).putExtra("uuid", uuid).putExtra("sessionId", sessionId);
            }

            public abstract void onMessage(String uid, String uuid, String sessionId);

            @Override
            public int getType() {
                return TYPE;
            }

            @Override
            protected void onEvent(Intent intent) {
                onMessage(intent.getStringExtra("uid"), intent.getStringExtra("uuid"), intent.getStringExtra("sessionId"));
            }
        }

        /**
         * The seconds left of a campaign's countdown.
         */
        public abstract static class UPDATE_COUNTDOWN extends Base {
            public static final int TYPE = 9;

            public static Intent getIntent(String second) {
                return new Intent().putExtra("second", second);
            }

            public abstract void onMessage(String second);

            @Override
            public int getType() {
                return TYPE;
            }

            @Override
            protected void onEvent(Intent intent) {
                onMessage(intent.getStringExtra("second"));
            }
        }
    }
}
