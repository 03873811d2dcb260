package common;

import java.io.Serializable;

/**
 * What the player earned on one day.
 */
public class UserDataOneDay implements Serializable {
    private String date;
    private int coin;
    private int cash;

    @Override
    public String toString() {
        return "UserDataOneDay{date='" + date + "', coin=" + coin + ", cash=" + cash + '}';
    }
}
