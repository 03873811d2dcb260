/*
 * Carries, on top of BaseBean, a list of GameStatus records, each pairing an int user game status
 * with a package name string; it only stores and returns what it is given.
 */
package com.meta.xyx.bean;

import com.meituan.robust.ChangeQuickRedirect;

import java.util.List;

public class CleanGameWhiteAndBlackList extends BaseBean {
	public static ChangeQuickRedirect changeQuickRedirect;
	/**
	 * Package-private, so other classes in com.meta.xyx.bean can read or replace it directly
	 * without getData.
	 */
	List<GameStatus> data;

	public List<GameStatus> getData() {
		return data;
	}

	public void setData(List<GameStatus> data) {
		this.data = data;
	}

	/**
	 * Static nested class, so a GameStatus needs no enclosing instance.
	 */
	public static class GameStatus {
		public static ChangeQuickRedirect changeQuickRedirect;
		private int userGameStatus;
		private String packName;

		public int getUserGameStatus() {
			return userGameStatus;
		}

		public void setUserGameStatus(int userGameStatus) {
			this.userGameStatus = userGameStatus;
		}

		public String getPackName() {
			return packName;
		}

		public void setPackName(String packName) {
			this.packName = packName;
		}
	}
}
