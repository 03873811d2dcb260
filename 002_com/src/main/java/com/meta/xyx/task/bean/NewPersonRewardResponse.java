package com.meta.xyx.task.bean;

public class NewPersonRewardResponse {
}
