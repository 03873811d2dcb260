package com.meta.xyx.promotion.bean;

public class ChallengeInvitationBean {
}
