package com.meta.xyx.viewimpl.buyolduser;

public class BuyOldUserActivityBean {
}
