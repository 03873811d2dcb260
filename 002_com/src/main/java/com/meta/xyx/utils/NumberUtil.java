package com.meta.xyx.utils;

import java.math.BigDecimal;
import java.text.DecimalFormat;

/** Money and counts as the screens show them; cash comes from the server in fen (1/100 yuan). */
public class NumberUtil {

    /** Fen to yuan with two decimals: 150 gives "1.50". */
    public static String convertBranchToChief(long fen) {
        return new DecimalFormat("0.00").format(BigDecimal.valueOf(fen).movePointLeft(2));
    }

    public static String convertBranchToChief(float fen) {
        return new DecimalFormat("0.00").format(new BigDecimal(Float.toString(fen)).movePointLeft(2));
    }

    /** Fen to yuan without trailing zeros: 150 gives "1.5", 200 gives "2". */
    public static String convertBranchToChiefNotZero(long fen) {
        return new DecimalFormat("0.##").format(BigDecimal.valueOf(fen).movePointLeft(2));
    }

    /** Coins from 10000 on in 万: "12345" gives "1.23万"; text that is no number stays as it is. */
    public static String convertGoldUnit(String gold) {
        try {
            long value = Long.parseLong(gold.trim());
            return value < 10000 ? String.valueOf(value) : new DecimalFormat("0.##").format(value / 10000.0) + "万";
        } catch (Exception e) {
            return gold;
        }
    }

    /** Counts from 10000 on in w: 12345 gives "1.2w". */
    public static String formattedNumberString(int number) {
        return number < 10000 ? String.valueOf(number) : new DecimalFormat("0.#").format(number / 10000.0) + "w";
    }
}
