package com.meta.xyx.personal;

/**
 * One row of the real-name limits from the server: the age range ("from;to", or "tourist" for guests),
 * the hours without play ("from;to"), the daily minutes ("workday;holiday") and the recharge limits.
 */
public class CertificationBean {
    private String age;
    private String prohibited_period;
    private String maximum_daily_usage_time;
    private String single_recharge_limit;
    private String weekly_limit;
    private String monthly_limit;
    private String every_15_days_in_tourist_mode;

    public String getAge() {
        return age;
    }

    public String getProhibited_period() {
        return prohibited_period;
    }

    public String getMaximum_daily_usage_time() {
        return maximum_daily_usage_time;
    }

    public String getSingle_recharge_limit() {
        return single_recharge_limit;
    }

    public String getWeekly_limit() {
        return weekly_limit;
    }

    public String getMonthly_limit() {
        return monthly_limit;
    }

    public String getEvery_15_days_in_tourist_mode() {
        return every_15_days_in_tourist_mode;
    }
}
