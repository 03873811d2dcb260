/*
 * A serializable record of id, level, value and value type. It keeps two pairs for score and
 * package, camelCase gameScore/gamePack and underscore game_score/game_pack, and these are
 * separate fields that no method links.
 */
package com.meta.xyx.bean;

import com.meituan.robust.ChangeQuickRedirect;

import java.io.Serializable;

/**
 * 游戏积分实体类
 */
public class GameScoreInfo implements Serializable{
	public static ChangeQuickRedirect changeQuickRedirect;

	private int id;
	private long gameScore;
	private String gamePack;
	private int level;
	private int value;
	/**
	 * Stored apart from value; nothing here combines them.
	 */
	private int value_type;
	private long game_score;
	private String game_pack;

	public int getValue_type() {
		return value_type;
	}

	public void setValue_type(int value_type) {
		this.value_type = value_type;
	}

	public int getLevel() {
		return level;
	}

	public void setLevel(int level) {
		this.level = level;
	}

	/**
	 * Reads game_score only, so a value stored with setGameScore is not seen here.
	 */
	public long getGame_score(){
		return game_score;
	}

	/**
	 * Returns gamePack only, independent of game_pack.
	 */
	public String getGamePack() {
		return gamePack;
	}

	public void setGamePack(String gamePack) {
		this.gamePack = gamePack;
	}

	public long getGameScore() {
		return gameScore;
	}

	public void setGameScore(long gameScore) {
		this.gameScore = gameScore;
	}

	public void setGame_score(long game_score) {
		this.game_score = game_score;
	}


	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getGame_pack() {
		return game_pack;
	}

	public void setGame_pack(String game_pack) {
		this.game_pack = game_pack;
	}

	public int getValue() {
		return value;
	}

	public void setValue(int value) {
		this.value = value;
	}


}
