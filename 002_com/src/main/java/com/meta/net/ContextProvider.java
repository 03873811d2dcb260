package com.meta.net;

import android.content.Context;

/**
 * The application context for this library; set by the host before the downloader is used.
 */
public class ContextProvider {
    public static Context providerContext;
}
