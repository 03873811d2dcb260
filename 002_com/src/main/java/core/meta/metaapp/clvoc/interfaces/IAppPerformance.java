/*
 * Reports app startup and named actions to a MetaBinderInterface service. Each action call takes a
 * string key, and actionFailed also carries the Throwable. Stub answers false to both binder
 * liveness checks.
 */
package core.meta.metaapp.clvoc.interfaces;

import meta.core.server.interfaces.MetaBinderInterface;

public interface IAppPerformance extends MetaBinderInterface {
    void appStartOver();

    void actionBegin(String key);

    void actionFailed(String key, Throwable ex);

    void actionNode(String key);

    void actionEnd(String key);

    void startApp(String packageName);

    abstract class Stub implements IAppPerformance {

        @Override
        public boolean isBinderAlive() {
            return false;
        }

        @Override
        public boolean pingBinder() {
            return false;
        }
    }
}
