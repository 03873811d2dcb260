package common;

import java.io.Serializable;

/**
 * The logged-in player: its id and its coin and cash balances.
 */
public class PlayerData implements Serializable {
    private final String uuid;
    private final int coin;
    private final int cash;

    public PlayerData(String uuid, int coin, int cash) {
        this.uuid = uuid;
        this.coin = coin;
        this.cash = cash;
    }

    public String getUuid() {
        return uuid;
    }

    public int getCoin() {
        return coin;
    }

    public int getCash() {
        return cash;
    }
}
