package com.meta.xyx.interactionconfiginfo;

public class InteractionSyncState {
}
