package com.meta.xyx.youji.event;

/**
 * The server's answer to claiming an achievement's reward; it holds "SUCCESS" when claimed.
 */
public class AchieveRewardResponse {
    private final String response;

    public AchieveRewardResponse(String response) {
        this.response = response;
    }

    public String getResponse() {
        return response;
    }
}
