package com.meta.android.bobtail.api;

/**
 * Handed to the host when it downloads and installs the ad's app itself; the host reports the progress here.
 */
public interface InternalDownloadListener {

    String getDownloadPkg();

    void onDownloadProgress(String pkg, int progress);

    void onDownloadFinish(String pkg, boolean success);

    void onLaunch(String pkg);
}
