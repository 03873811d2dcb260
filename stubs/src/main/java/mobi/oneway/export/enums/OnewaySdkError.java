// Stand-in for the Oneway ad SDK (mobi.oneway.export), which no registry serves: what went wrong.
package mobi.oneway.export.enums;

public enum OnewaySdkError {
    SHOW_ERROR, VIDEO_PLAYER_ERROR, CAMPAIGN_NO_FILL
}
