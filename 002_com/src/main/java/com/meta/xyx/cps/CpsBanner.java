package com.meta.xyx.cps;

public class CpsBanner {
}
