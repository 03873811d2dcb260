package bridgeAPI;

import android.app.Activity;
import android.app.Application;

import bridge.base.Config;
import bridge.base.M;

import org.json.JSONObject;

/**
 * The ad and video module Kkbb, one M a method, each named and typed as the module's method.
 */
public class Kkbb_ {

    public static class Method_ {

        private static final M New = M.create(Config.Kkbb, Application.class, JSONObject.class);
        private static final M Init = M.create(Config.Kkbb, Application.class);
        private static final M Fini = M.create(Config.Kkbb);
        private static final M InitVideo = M.create(Config.Kkbb, Activity.class);
        private static final M Load = M.create(Config.Kkbb);
        private static final M SetKkbbProxyDefaultHandler = M.create(Config.Kkbb);
        private static final M SetKkbbProxyRecv = M.create(Config.Kkbb, Application.class);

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
