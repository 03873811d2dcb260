/*
 * Reports whether a package name is one of five fixed package strings. Any other name, or an empty
 * one, gives false, and a null name throws from the string switch.
 */
package com.meta.xyx.youji;

/**
 * Desc : 用于判断是否是游记
 */
public class YoujiUtil {

    public static boolean isYouji(String pkgName){
        boolean youji = false;
        switch (pkgName){
            case "game.color.ballz.block.brick.puzzle.free.physics.balls":
                youji = true;
                break;
            case "com.ketchapp.stack":
                youji = true;
                break;
            case "com.brewdeangames.handbrake":
                youji = true;
                break;
            case "com.impactbluestudios.polyforge":
                youji = true;
                break;
            case "com.zplay.willhero":
                youji = true;
                break;
            default:
        }
        return youji;
    }
}
