package com.meta.xyx.home;

/** The next-day login view: while it shows, the home holds back its operation pop-ups. */
public class LoginNextDayManager {
    public static boolean isShowLoginNextDayView;
}
