package com.meta.xyx.utils;

/**
 * The same constants under the name the utility-side callers import.
 */
public class Constants extends com.meta.xyx.Constants {
}
