// Stand-in for the Oneway ad SDK (mobi.oneway.export), which no registry serves: how a video ended.
package mobi.oneway.export.enums;

public enum OnewayAdCloseType {
    COMPLETED, SKIPPED, ERROR
}
