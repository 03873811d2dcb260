package com.meta.xyx.provider.event;

public class UpdateUserInfoEvent {
}
