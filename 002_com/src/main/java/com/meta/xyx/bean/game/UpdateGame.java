package com.meta.xyx.bean.game;

public class UpdateGame {
}
