// Stand-in for the reward-video ad SDK (com.meta.video.adplatform), which no registry serves: a request for an ad unit.
package com.meta.video.adplatform;

public class AdRequest {
    private final String unitId;

    private AdRequest(String unitId) {
        this.unitId = unitId;
    }

    public static class Builder {
        private String unitId;

        public Builder unitId(String unitId) {
            this.unitId = unitId;
            return this;
        }

        public AdRequest build() {
            return new AdRequest(unitId);
        }
    }
}
