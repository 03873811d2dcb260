package com.meta.xyx.classify.bean;

public class ClassifyGamesBean {
}
