package com.meta.xyx.scratchers.event;

/** The first-start guide asks the scratch-card list to open the two-colour-ball card. */
public class GuideClickTwoColorBall {
}
