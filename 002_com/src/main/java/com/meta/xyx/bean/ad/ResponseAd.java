package com.meta.xyx.bean.ad;

public class ResponseAd {
}
