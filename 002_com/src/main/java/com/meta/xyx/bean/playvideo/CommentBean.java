package com.meta.xyx.bean.playvideo;

public class CommentBean {
}
