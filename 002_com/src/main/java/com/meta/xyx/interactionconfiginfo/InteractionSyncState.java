package com.meta.xyx.interactionconfiginfo;

import com.meta.xyx.bean.BaseBean;

/** The server's answer to a reported interactive-ad click. */
public class InteractionSyncState extends BaseBean {
}
