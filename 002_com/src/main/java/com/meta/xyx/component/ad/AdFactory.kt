package com.meta.xyx.component.ad

import com.meta.xyx.component.ad.internal.AdManagerImpl

/** The one ad manager of the app. */
val adManager: AdManager
    get() = AdManagerImpl.instance
