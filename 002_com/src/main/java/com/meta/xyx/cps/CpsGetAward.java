package com.meta.xyx.cps;

public class CpsGetAward {
}
