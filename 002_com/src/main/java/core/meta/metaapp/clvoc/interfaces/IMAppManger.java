/*
 * Service calls that return an app's status as an AppInfo and start or stop preparing an app, with
 * preparation progress sent to an IProgressHandler.
 */
package core.meta.metaapp.clvoc.interfaces;

import core.meta.metaapp.progress.IProgressHandler;
import core.meta.metaapp.serialize.item.AppInfo;

import meta.core.server.interfaces.MetaBinderInterface;

public interface IMAppManger extends MetaBinderInterface {
    AppInfo getAppInfoStatus(AppInfo appInfo);

    void prepareApp(AppInfo appInfo, IProgressHandler progress, boolean waitForPrepare);

    void stopPrepareApp(AppInfo appInfo);
}
