package bridgeAPI;

import android.app.Activity;
import android.app.Application;

import bridge.base.Config;
import bridge.base.MethodInvoker;

import org.json.JSONObject;

/**
 * The ad and video module Kkbb, one MethodInvoker a method, each named and typed as the module's method.
 */
public class Kkbb_ {

    public static class Method_ {

        private static final MethodInvoker New = MethodInvoker.create(Config.Kkbb, Application.class, JSONObject.class);
        private static final MethodInvoker Init = MethodInvoker.create(Config.Kkbb, Application.class);
        private static final MethodInvoker Fini = MethodInvoker.create(Config.Kkbb);
        private static final MethodInvoker InitVideo = MethodInvoker.create(Config.Kkbb, Activity.class);
        private static final MethodInvoker Load = MethodInvoker.create(Config.Kkbb);
        private static final MethodInvoker SetKkbbProxyDefaultHandler = MethodInvoker.create(Config.Kkbb);
        private static final MethodInvoker SetKkbbProxyRecv = MethodInvoker.create(Config.Kkbb, Application.class);

        public static void New(Application application, JSONObject json) throws Throwable {
            New.call(application, json);
        }

        public static void Init(Application application) throws Throwable {
            Init.call(application);
        }

        public static void Fini() throws Throwable {
            Fini.call();
        }

        public static void InitVideo(Activity activity) throws Throwable {
            InitVideo.call(activity);
        }

        public static void Load() throws Throwable {
            Load.call();
        }

        public static void SetKkbbProxyDefaultHandler() throws Throwable {
            SetKkbbProxyDefaultHandler.call();
        }

        public static void SetKkbbProxyRecv(Application application) throws Throwable {
            SetKkbbProxyRecv.call(application);
        }
    }
}
