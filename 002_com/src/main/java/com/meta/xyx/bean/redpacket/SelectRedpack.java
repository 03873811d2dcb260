package com.meta.xyx.bean.redpacket;

public class SelectRedpack {
}
