/*
 * Static front end for the external DSP handlers, keyed by DSP id string. Parsing and event
 * dispatch first pass isSupported and then get a handler from DspHandlerFactory. An unsupported id
 * yields null or does nothing. Request building and validation choose a concrete handler class by
 * id, because those methods are called on the handler classes rather than through DspHandler.
 * Several build and check methods ignore any id and use one fixed handler, and each ad-type check
 * compares against a single id.
 */
package com.meta.android.bobtail.externaldsp;

import com.meta.android.bobtail.ads.bidding.externaldsp.handler.Dsp10001Handler;
import com.meta.android.bobtail.ads.bidding.externaldsp.handler.Dsp23770Handler;
import com.meta.android.bobtail.ads.bidding.externaldsp.handler.Dsp29913Handler;
import com.meta.android.bobtail.ads.bidding.externaldsp.handler.Dsp32796Handler;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.json.JSONObject;

public final class DspManager {
    /**
     * Ids accepted by isSupported, filled once by the static block. This set has to match the
     * cases in DspHandlerFactory.create; an id in the set that the factory lacks would get a null
     * handler, and its calls would do nothing.
     */
    private static final Set<String> supportedIds = new HashSet<>();

    static {
        supportedIds.add("29913");
        supportedIds.add("18919");
        supportedIds.add("10001");
        supportedIds.add("23770");
        supportedIds.add("32796");
    }

    /**
     * Null is never added, so a null id returns false instead of throwing.
     */
    public static boolean isSupported(String dspId) {
        return supportedIds.contains(dspId);
    }

    /**
     * Returns null for an unsupported id, and also when toMap receives a null or empty object.
     * Example: "18919" passes the check and is parsed by the handler the factory returns for it.
     */
    public static Map<String, Object> parseResponse(String dspId, JSONObject jsonObject) {
        if (isSupported(dspId)) {
            DspHandler handler = DspHandlerFactory.create(dspId);
            if (handler != null) {
                return handler.toMap(jsonObject);
            }
        }
        return null;
    }

    /**
     * Only four ids are handled. "18919" passes isSupported, but this method returns null for it,
     * as it does for any unknown id.
     */
    public static String buildRequest(String dspId, Map<String, Object> ctx) {
        if ("23770".equals(dspId)) {
            return Dsp23770Handler.getInstance().buildRequest(ctx);
        } else if ("10001".equals(dspId)) {
            return Dsp10001Handler.getInstance().buildRequest(ctx);
        } else if ("29913".equals(dspId)) {
            return Dsp29913Handler.getInstance().buildRequest(ctx);
        } else if ("32796".equals(dspId)) {
            return Dsp32796Handler.getInstance().buildRequest(ctx);
        }
        return null;
    }

    /**
     * Takes no id; the payload always comes from the 29913 handler.
     */
    public static String buildPayload(Map<String, Object> ctx) {
        return Dsp29913Handler.getInstance().buildPayload(ctx);
    }

    /**
     * Each type check is a plain id comparison. No id matches more than one of isNativeAd,
     * isFeedAd, isSplashAd and isInterstitialAd.
     */
    public static boolean isNativeAd(String dspId) {
        return "10001".equals(dspId);
    }

    public static boolean isFeedAd(String dspId) {
        return "23770".equals(dspId);
    }

    public static boolean isSplashAd(String dspId) {
        return "32796".equals(dspId);
    }

    /**
     * Both conditions must hold. Example: adStyle 1 with "32796" gives true; adStyle 1 with
     * "29913", or adStyle 2 with "32796", gives false.
     */
    public static boolean isVideoAd(int adStyle, String dspId) {
        return adStyle == 1 && isSplashAd(dspId);
    }

    public static boolean isInterstitialAd(String dspId) {
        return "29913".equals(dspId);
    }

    /**
     * Covers the same four ids as buildRequest; "18919" and any unknown id count as not valid.
     */
    public static boolean checkValid(String dspId, Map<String, Object> ext) {
        if ("23770".equals(dspId)) {
            return Dsp23770Handler.getInstance().checkValid(ext);
        } else if ("10001".equals(dspId)) {
            return Dsp10001Handler.getInstance().checkValid(ext);
        } else if ("29913".equals(dspId)) {
            return Dsp29913Handler.getInstance().checkValid(ext);
        } else if ("32796".equals(dspId)) {
            return Dsp32796Handler.getInstance().checkValid(ext);
        }
        return false;
    }

    /**
     * This method and the build methods below take no id, and each always calls one fixed handler:
     * 29913 for ready, click and close; 10001 for deep link, download, install and report; 23770
     * for exposure.
     */
    public static boolean checkReady(Map<String, Object> ext) {
        return Dsp29913Handler.getInstance().checkReady(ext);
    }

    public static String buildClick(Map<String, Object> ctx) {
        return Dsp29913Handler.getInstance().buildClick(ctx);
    }

    public static String buildClose(Map<String, Object> ctx) {
        return Dsp29913Handler.getInstance().buildClose(ctx);
    }

    public static String buildDeepLink(Map<String, Object> ctx) {
        return Dsp10001Handler.getInstance().buildDeepLink(ctx);
    }

    public static String buildDownload(Map<String, Object> ctx) {
        return Dsp10001Handler.getInstance().buildDownload(ctx);
    }

    public static String buildExposure(Map<String, Object> ctx) {
        return Dsp23770Handler.getInstance().buildExposure(ctx);
    }

    public static String buildInstall(Map<String, Object> ctx) {
        return Dsp10001Handler.getInstance().buildInstall(ctx);
    }

    public static String buildReport(Map<String, Object> ctx) {
        return Dsp10001Handler.getInstance().buildReport(ctx);
    }

    /**
     * Every dispatch method has this shape: check the id, get the handler from the factory,
     * forward the arguments unchanged. An unsupported id or a null handler drops the event without
     * a log.
     */
    public static void dispatchClick(String dspId, Map<String, Object> trackerMap) {
        if (isSupported(dspId)) {
            DspHandler handler = DspHandlerFactory.create(dspId);
            if (handler != null) {
                handler.reportClick(trackerMap);
            }
        }
    }

    public static void dispatchDeepLink(String dspId, Map<String, Object> trackerMap) {
        if (isSupported(dspId)) {
            DspHandler handler = DspHandlerFactory.create(dspId);
            if (handler != null) {
                handler.reportDeepLink(trackerMap);
            }
        }
    }

    public static void dispatchDownloadComplete(String dspId, Map<String, Object> trackerMap) {
        if (isSupported(dspId)) {
            DspHandler handler = DspHandlerFactory.create(dspId);
            if (handler != null) {
                handler.reportDownloadComplete(trackerMap);
            }
        }
    }

    public static void dispatchDownloadStart(String dspId, Map<String, Object> trackerMap) {
        if (isSupported(dspId)) {
            DspHandler handler = DspHandlerFactory.create(dspId);
            if (handler != null) {
                handler.reportDownloadStart(trackerMap);
            }
        }
    }

    public static void dispatchImpression(String dspId, Map<String, Object> trackerMap) {
        if (isSupported(dspId)) {
            DspHandler handler = DspHandlerFactory.create(dspId);
            if (handler != null) {
                handler.reportImpression(trackerMap);
            }
        }
    }

    public static void dispatchInstall(String dspId, Map<String, Object> trackerMap) {
        if (isSupported(dspId)) {
            DspHandler handler = DspHandlerFactory.create(dspId);
            if (handler != null) {
                handler.reportInstall(trackerMap);
            }
        }
    }

    public static void dispatchOpen(String dspId, Map<String, Object> trackerMap) {
        if (isSupported(dspId)) {
            DspHandler handler = DspHandlerFactory.create(dspId);
            if (handler != null) {
                handler.reportOpen(trackerMap);
            }
        }
    }

    /**
     * The parameter is named clientId, but it serves as the DSP id, exactly like dspId in the
     * other dispatch methods.
     */
    public static void dispatchVideoStart(String clientId, Map<String, Object> trackerMap, int mediaVolume) {
        if (isSupported(clientId)) {
            DspHandler handler = DspHandlerFactory.create(clientId);
            if (handler != null) {
                handler.reportVideoStart(trackerMap, mediaVolume);
            }
        }
    }

    public static void dispatchVideoComplete(String dspId, Map<String, Object> trackerMap, int mediaVolume) {
        if (isSupported(dspId)) {
            DspHandler handler = DspHandlerFactory.create(dspId);
            if (handler != null) {
                handler.reportVideoComplete(trackerMap, mediaVolume);
            }
        }
    }

    /**
     * domainUri becomes reportTouch's uri argument. The coordinates keep their order: down x, down
     * y, up x, up y.
     */
    public static void dispatchTouch(String dspId, Map<String, Object> trackerMap, int domainUri, float downX, float downY, float upX, float upY) {
        if (isSupported(dspId)) {
            DspHandler handler = DspHandlerFactory.create(dspId);
            if (handler != null) {
                handler.reportTouch(trackerMap, domainUri, downX, downY, upX, upY);
            }
        }
    }

    public static void dispatchVideoClose(String dspId, Map<String, Object> trackerMap, int mediaVolume) {
        if (isSupported(dspId)) {
            DspHandler handler = DspHandlerFactory.create(dspId);
            if (handler != null) {
                handler.reportVideoClose(trackerMap, mediaVolume);
            }
        }
    }

    public static void dispatchVideoMute(String dspId, Map<String, Object> trackerMap, int mediaVolume) {
        if (isSupported(dspId)) {
            DspHandler handler = DspHandlerFactory.create(dspId);
            if (handler != null) {
                handler.reportVideoMute(trackerMap, mediaVolume);
            }
        }
    }

    /**
     * progress comes before mediaVolume, matching reportVideoProgress; both are ints, so swapping
     * them would still compile.
     */
    public static void dispatchVideoProgress(String dspId, Map<String, Object> trackerMap, int progress, int mediaVolume) {
        if (isSupported(dspId)) {
            DspHandler handler = DspHandlerFactory.create(dspId);
            if (handler != null) {
                handler.reportVideoProgress(trackerMap, progress, mediaVolume);
            }
        }
    }

    public static void dispatchVideoSkip(String dspId, Map<String, Object> trackerMap, int mediaVolume) {
        if (isSupported(dspId)) {
            DspHandler handler = DspHandlerFactory.create(dspId);
            if (handler != null) {
                handler.reportVideoSkip(trackerMap, mediaVolume);
            }
        }
    }

    public static void dispatchVideoError(String dspId, Map<String, Object> trackerMap, int mediaVolume) {
        if (isSupported(dspId)) {
            DspHandler handler = DspHandlerFactory.create(dspId);
            if (handler != null) {
                handler.reportVideoError(trackerMap, mediaVolume);
            }
        }
    }

    /**
     * Forwards to reportReplay; the handler method drops the Video part of this method's name.
     */
    public static void dispatchVideoReplay(String dspId, Map<String, Object> trackerMap, int mediaVolume) {
        if (isSupported(dspId)) {
            DspHandler handler = DspHandlerFactory.create(dspId);
            if (handler != null) {
                handler.reportReplay(trackerMap, mediaVolume);
            }
        }
    }

    /**
     * Forwards to reportPlayEnd, which likewise has no Video in its name.
     */
    public static void dispatchVideoPlayEnd(String dspId, Map<String, Object> trackerMap, int mediaVolume) {
        if (isSupported(dspId)) {
            DspHandler handler = DspHandlerFactory.create(dspId);
            if (handler != null) {
                handler.reportPlayEnd(trackerMap, mediaVolume);
            }
        }
    }

    public static void dispatchVideoPause(String dspId, Map<String, Object> trackerMap, int mediaVolume) {
        if (isSupported(dspId)) {
            DspHandler handler = DspHandlerFactory.create(dspId);
            if (handler != null) {
                handler.reportVideoPause(trackerMap, mediaVolume);
            }
        }
    }

    public static void dispatchVideoResume(String dspId, Map<String, Object> trackerMap, int mediaVolume) {
        if (isSupported(dspId)) {
            DspHandler handler = DspHandlerFactory.create(dspId);
            if (handler != null) {
                handler.reportVideoResume(trackerMap, mediaVolume);
            }
        }
    }
}
