package com.meta.xyx.oneyuan.data;

public class ClockLastCardInfo {
}
