/*
 * Serializable holder that pairs one day's income data with the URL of the withdrawal rules.
 * Serializing it also needs UserDataOneDay to be serializable, or writeObject throws
 * NotSerializableException.
 */
package com.meta.connectlib.bean;

import common.UserDataOneDay;

import java.io.Serializable;

public class InComeBean implements Serializable {
    private UserDataOneDay incomeData;
    private String withdrawRuleUrl;

    public InComeBean(UserDataOneDay incomeData, String withdrawRuleUrl) {
        this.incomeData = incomeData;
        this.withdrawRuleUrl = withdrawRuleUrl;
    }

    public UserDataOneDay getIncomeData() {
        return incomeData;
    }

    public void setIncomeData(UserDataOneDay incomeData) {
        this.incomeData = incomeData;
    }


    public String getWithdrawRuleUrl() {
        return withdrawRuleUrl;
    }

    public void setWithdrawRuleUrl(String withdrawRuleUrl) {
        this.withdrawRuleUrl = withdrawRuleUrl;
    }

    @Override
    public String toString() {
        return "InComeBean{" +
                "incomeData=" + incomeData +
                ", withdrawRuleUrl='" + withdrawRuleUrl + '\'' +
                '}';
    }
}
