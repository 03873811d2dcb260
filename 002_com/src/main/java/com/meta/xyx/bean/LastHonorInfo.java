/*
 * Carries, on top of BaseBean, a list of LastHonorInfoBean records. Each record holds strings for
 * currency type, package and app names, icon URL and a settlement text. It also holds ints for
 * isHorizontal, prize amount, prize state and point. The accessors only store and return values;
 * nothing is checked or computed.
 */
package com.meta.xyx.bean;

import com.meituan.robust.ChangeQuickRedirect;

import java.util.List;

public class LastHonorInfo extends BaseBean{

	public static ChangeQuickRedirect changeQuickRedirect;
	/**
	 * Package-private, so same-package code can read or replace it without the accessors. getData
	 * returns the stored reference itself.
	 */
	List<LastHonorInfoBean> data;

	public List<LastHonorInfoBean> getData() {
		return data;
	}

	public void setData(List<LastHonorInfoBean> data) {
		this.data = data;
	}

	/**
	 * Static nested class, so a LastHonorInfoBean needs no enclosing LastHonorInfo.
	 */
	public static class LastHonorInfoBean {
		public static ChangeQuickRedirect changeQuickRedirect;

		private String currencyType;
		/**
		 * An int rather than a boolean. Any int set is returned unchanged, and it reads 0 when
		 * never set.
		 */
		private int isHorizontal;
		private String packageName;
		private String appName;
		private String iconUrl;
		private int prizeAmount;
		/**
		 * A bare int with no range defined here.
		 */
		private int prizeState;
		private int point;
		private String settlementStr;

		public String getCurrencyType() {
			return currencyType;
		}

		public void setCurrencyType(String currencyType) {
			this.currencyType = currencyType;
		}

		public String getIconUrl() {
			return iconUrl;
		}

		public void setIconUrl(String iconUrl) {
			this.iconUrl = iconUrl;
		}

		public String getAppName() {
			return appName;
		}

		public void setAppName(String appName) {
			this.appName = appName;
		}

		public String getPackageName() {
			return packageName;
		}

		public void setPackageName(String packageName) {
			this.packageName = packageName;
		}

		public int getIsHorizontal() {
			return isHorizontal;
		}

		public void setIsHorizontal(int isHorizontal) {
			this.isHorizontal = isHorizontal;
		}

		public int getPrizeAmount() {
			return prizeAmount;
		}

		public void setPrizeAmount(int prizeAmount) {
			this.prizeAmount = prizeAmount;
		}

		public int getPoint() {
			return point;
		}

		public void setPoint(int point) {
			this.point = point;
		}

		public int getPrizeState() {
			return prizeState;
		}

		public void setPrizeState(int prizeState) {
			this.prizeState = prizeState;
		}

		public String getSettlementStr() {
			return settlementStr;
		}

		public void setSettlementStr(String settlementStr) {
			this.settlementStr = settlementStr;
		}

	}


}
