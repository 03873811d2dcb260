// Stand-in for the Oneway ad SDK (mobi.oneway.export), which no registry serves: told how the rewarded video loads and
// plays.
package mobi.oneway.export.AdListener;

import mobi.oneway.export.enums.OnewayAdCloseType;
import mobi.oneway.export.enums.OnewaySdkError;

public interface OWRewardedAdListener {
    void onAdReady();

    void onAdShow(String placementId);

    void onAdClick(String placementId);

    void onAdClose(String placementId, OnewayAdCloseType closeType);

    void onAdFinish(String placementId, OnewayAdCloseType closeType, String payload);

    void onSdkError(OnewaySdkError error, String message);
}
