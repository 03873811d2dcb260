package com.meta.xyx.task.event;

/**
 * EventBus event: ask the game library to take the new user's reward of this cash id.
 */
public class GetNewPersonRequest {
    private final int givedCashId;

    public GetNewPersonRequest(int givedCashId) {
        this.givedCashId = givedCashId;
    }

    public int getGivedCashId() {
        return givedCashId;
    }
}
