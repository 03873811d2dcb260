package com.meta.xyx.bean.split;

public class SplitUsedInviteCode {
}
