package com.meta.xyx.interactionconfiginfo;

public class InteractionConfigInfoBean {
}
