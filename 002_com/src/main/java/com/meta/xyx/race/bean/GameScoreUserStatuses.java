package com.meta.xyx.race.bean;

import java.io.Serializable;

/**
 * The user's state at the score targets of a game, as the target answer lists it.
 */
public class GameScoreUserStatuses implements Serializable {
}
