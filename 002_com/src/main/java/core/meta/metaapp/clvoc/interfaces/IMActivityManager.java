/*
 * Queries and controls plugin processes and activity launches through a MetaBinderInterface. It
 * checks whether a pid, app or process is alive. It builds parameter objects for starting one or
 * several activities locally from intents, result token, options, user id and flags. It also
 * toggles whether the host may be killed and whether plugin processes are assigned automatically.
 * Unlike most interfaces alongside it, it declares no Stub.
 */
package core.meta.metaapp.clvoc.interfaces;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.IBinder;

import core.meta.metaapp.clvoc.server.item.StartActivitiesParams;
import core.meta.metaapp.clvoc.server.item.StartActivityParams;

import meta.core.server.interfaces.MetaBinderInterface;

public interface IMActivityManager extends MetaBinderInterface {

    void show();

    boolean isPluginPid(int pid);

    boolean isAppAlive(String packageOrProcessName);

    boolean isProcessAlive(String processName);

    StartActivitiesParams argsForStartActivitiesLocally(Intent[] intent, String[] resolvedType,
                                                        IBinder resultTo, Bundle options, int userId, int flag);

    StartActivityParams argsForStartActivityLocally(Intent intent, ActivityInfo activityInfo,
                                                    IBinder resultTo, Bundle options, String resultWho, int requestCode, int userId, int flag);

    void setKillHostEnableWhenPlugin(boolean enable);

    void autoPluginProcess(String packageName);

    void setAutoPluginProcess(boolean value);

    void killHostProcess();
}
