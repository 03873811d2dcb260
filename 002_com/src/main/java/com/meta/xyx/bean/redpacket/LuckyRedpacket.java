/*
 * Holds one mission-style red packet entry: title, content and value as text, an integer status,
 * an optional package name and a linked Game. Apart from toString it is plain get/set access with
 * no validation, so any string, including null, is stored as given.
 */
package com.meta.xyx.bean.redpacket;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meta.xyx.bean.game.Game;

public class LuckyRedpacket {
    /**
     * Static hook for the Robust library that toString checks through PatchProxy before it runs
     * its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Fields with no modifier are package-private, so classes in this package can read and write
     * them without the accessors.
     */
    String mission_title;
    String mission_content;
    String mission_value;
    String packageName;
    private Game game;

    int mission_status;

    public Game getGame() {
        return game;
    }

    public void setGame(Game game) {
        this.game = game;
    }

    public LuckyRedpacket() {
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    /**
     * Sets every field except packageName, which stays null until setPackageName is called.
     */
    public LuckyRedpacket(String mission_title, String mission_content, String mission_value, int mission_status, Game  game) {
        this.mission_title = mission_title;
        this.mission_content = mission_content;
        this.mission_value = mission_value;
        this.mission_status = mission_status;
        this.game = game;
    }

    public String getMission_title() {
        return mission_title;
    }

    public void setMission_title(String mission_title) {
        this.mission_title = mission_title;
    }

    public String getMission_content() {
        return mission_content;
    }

    public void setMission_content(String mission_content) {
        this.mission_content = mission_content;
    }

    public String getMission_value() {
        return mission_value;
    }

    public void setMission_value(String mission_value) {
        this.mission_value = mission_value;
    }

    public int getMission_status() {
        return mission_status;
    }

    public void setMission_status(int mission_status) {
        this.mission_status = mission_status;
    }

    @Override
    public String toString() {
        // If PatchProxy reports a patch for this method on changeQuickRedirect, the patched result
        // is returned and the local formatting below is skipped.
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 723, null, String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 723, null, String.class);
        } else {
            // The text lists title, content, value, status and package name but leaves out game; a
            // null string shows as null inside the quotes, e.g. mission_title='null'.
            final StringBuilder sb = new StringBuilder("LuckyRedpacket{");
            sb.append("mission_title='").append(mission_title).append('\'');
            sb.append(", mission_content='").append(mission_content).append('\'');
            sb.append(", mission_value='").append(mission_value).append('\'');
            sb.append(", mission_status=").append(mission_status);
            sb.append(", packageName='").append(packageName).append('\'');
            sb.append('}');
            return sb.toString();
        }
    }
}
