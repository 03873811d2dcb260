package com.meta.xyx.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import java.util.Calendar;

public class UtilRulesTest {

    @Test
    public void oneClickDropsARepeatOfTheSameViewOnly() {
        assertFalse(OneClickUtil.checkQuikClick(1));
        assertTrue(OneClickUtil.checkQuikClick(1));
        assertFalse(OneClickUtil.checkQuikClick(2));
        assertFalse(OneClickUtil.checkQuikClick(1, 0));
        assertFalse(OneClickUtil.checkQuikClickInTime(800));
        assertTrue(OneClickUtil.checkQuikClickInTime(800));
    }

    @Test
    public void moneyIsShownInYuanAndCoinsInWan() {
        assertEquals("1.50", NumberUtil.convertBranchToChief(150));
        assertEquals("0.05", NumberUtil.convertBranchToChief(5f));
        assertEquals("1.5", NumberUtil.convertBranchToChiefNotZero(150));
        assertEquals("2", NumberUtil.convertBranchToChiefNotZero(200));
        assertEquals("9999", NumberUtil.convertGoldUnit("9999"));
        assertEquals("1.23万", NumberUtil.convertGoldUnit("12345"));
        assertEquals("1.2w", NumberUtil.formattedNumberString(12345));
    }

    @Test
    public void dayIntervalCountsCalendarDays() {
        Calendar late = Calendar.getInstance();
        late.set(2019, Calendar.MARCH, 30, 23, 0);
        Calendar early = (Calendar) late.clone();
        early.set(2019, Calendar.MARCH, 31, 1, 0);
        assertEquals(1, DateUtil.getIntervalDay(early.getTimeInMillis(), late.getTimeInMillis()));
        assertFalse(DateUtil.isSameDay(early.getTimeInMillis(), late.getTimeInMillis()));
        assertEquals("01:02:05", DateUtil.parseSecond(3725));
        assertEquals("02:05", DateUtil.parseSecondToMS(125));
    }
}
