package com.meta.xyx.bean.intermodal;

public class Voucher {
}
