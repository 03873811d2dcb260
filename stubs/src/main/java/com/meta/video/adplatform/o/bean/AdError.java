// Stand-in for the reward-video ad SDK (com.meta.video.adplatform), which no registry serves: an error.
package com.meta.video.adplatform.o.bean;

public class AdError {
    private final String message;

    public AdError(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
