package com.meta.android.bobtail.ads.bidding.externaldsp.handler;

import com.meta.android.bobtail.externaldsp.DspHandler;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * Stand-in for the external DSPs (outside ad networks, which cannot be had here): it builds no bid request, finds
 * no ad valid, has no creative to show and sends no tracking, so no external DSP ever fills.
 */
public abstract class BaseDspHandler implements DspHandler {

    @Override
    public Map<String, Object> parseExtras(JSONObject jsonObject) {
        return new HashMap<>();
    }

    public String buildRequest(Map<String, Object> ctx) {
        return null;
    }

    public boolean checkValid(Map<String, Object> ext) {
        return false;
    }

    public boolean checkReady(Map<String, Object> ext) {
        return false;
    }

    public String buildPayload(Map<String, Object> ctx) {
        return null;
    }

    public String buildClick(Map<String, Object> ctx) {
        return null;
    }

    public String buildClose(Map<String, Object> ctx) {
        return null;
    }

    public String buildDeepLink(Map<String, Object> ctx) {
        return null;
    }

    public String buildDownload(Map<String, Object> ctx) {
        return null;
    }

    public String buildExposure(Map<String, Object> ctx) {
        return null;
    }

    public String buildInstall(Map<String, Object> ctx) {
        return null;
    }

    public String buildReport(Map<String, Object> ctx) {
        return null;
    }

    @Override
    public void reportImpression(Map<String, Object> trackerMap) {
    }

    @Override
    public void reportVideoStart(Map<String, Object> trackerMap, int mediaVolume) {
    }

    @Override
    public void reportVideoComplete(Map<String, Object> trackerMap, int mediaVolume) {
    }

    @Override
    public void reportTouch(Map<String, Object> trackerMap, int uri, float downX, float downY, float upX, float upY) {
    }

    @Override
    public void reportVideoProgress(Map<String, Object> trackerMap, int progress, int mediaVolume) {
    }

    @Override
    public void reportClick(Map<String, Object> trackerMap) {
    }

    @Override
    public void reportOpen(Map<String, Object> trackerMap) {
    }

    @Override
    public void reportPlayEnd(Map<String, Object> trackerMap, int mediaVolume) {
    }

    @Override
    public void reportVideoPause(Map<String, Object> trackerMap, int mediaVolume) {
    }

    @Override
    public void reportVideoResume(Map<String, Object> trackerMap, int mediaVolume) {
    }

    @Override
    public void reportVideoClose(Map<String, Object> trackerMap, int mediaVolume) {
    }

    @Override
    public void reportVideoMute(Map<String, Object> trackerMap, int mediaVolume) {
    }

    @Override
    public void reportVideoSkip(Map<String, Object> trackerMap, int mediaVolume) {
    }

    @Override
    public void reportVideoError(Map<String, Object> trackerMap, int mediaVolume) {
    }

    @Override
    public void reportReplay(Map<String, Object> trackerMap, int mediaVolume) {
    }

    @Override
    public void reportDeepLink(Map<String, Object> trackerMap) {
    }

    @Override
    public void reportDownloadStart(Map<String, Object> trackerMap) {
    }

    @Override
    public void reportDownloadComplete(Map<String, Object> trackerMap) {
    }

    @Override
    public void reportInstall(Map<String, Object> trackerMap) {
    }
}
