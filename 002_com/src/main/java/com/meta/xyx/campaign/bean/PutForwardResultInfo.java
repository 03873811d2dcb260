package com.meta.xyx.campaign.bean;

public class PutForwardResultInfo {
}
