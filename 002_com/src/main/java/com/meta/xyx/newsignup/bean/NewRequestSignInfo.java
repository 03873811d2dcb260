package com.meta.xyx.newsignup.bean;

public class NewRequestSignInfo {
}
