/*
 * Turns broadcasts carrying a "type" extra into writes to shared preferences through
 * SharedPrefUtil. The values kept are the last opened game package, pending cash or gold totals,
 * whether a game is in the foreground, and caller-named long counters. A null type,
 * "updateReceive" and any unrecognized type write nothing. The first three branches write through
 * the broadcast's context, and the rest through MetaCore.getContext().
 */
package com.meta.xyx.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import bridge.call.MetaCore;

import com.meta.xyx.dao.PublicInterfaceDataManager;
import com.meta.xyx.utils.LogUtil;
import com.meta.xyx.utils.SharedPrefUtil;

public class UpdateSPReceiver extends BroadcastReceiver {


    @Override
    public void onReceive(Context context, Intent intent) {
        String type = intent.getStringExtra("type");
        if (type != null && type != "") {
            if (type.equals("upPkgName")) {
                //启动游戏时 清空上一個游戲的包
                SharedPrefUtil.saveString(context, "the_last_open_game_packagename", "");
            } else if (type.equals("upIsNeedReceiveMoney")) {
                // The flag is set before the amount is parsed, so it stays true even if parsing
                // fails below.
                SharedPrefUtil.saveBoolean(context, "is_need_reveive_money", true);
                String receiveType = intent.getStringExtra("receiveType");
                String number = intent.getStringExtra("number");
                try {
                    // Only the exact value "CASH" adds to the cash total, and any other non-null
                    // value adds to gold. A null receiveType throws inside the try and lands in
                    // the catch.
                    if (receiveType.equals("CASH")) {
                        int cashTemp = SharedPrefUtil.getInt(context, "need_reveive_cash", 0);
                        // A null or non-numeric number throws NumberFormatException, so the stored
                        // total is left as it was. For example, a stored 5 with number "3" becomes
                        // 8.
                        int cashTempPare = Integer.parseInt(number);
                        cashTemp = cashTemp + cashTempPare;
                        SharedPrefUtil.saveInt(context, "need_reveive_cash", cashTemp);

                    } else {
                        int goldTemp = SharedPrefUtil.getInt(context, "need_reveive_gold", 0);
                        int goldTempParse = Integer.parseInt(number);
                        goldTemp = goldTemp + goldTempParse;
                        SharedPrefUtil.saveInt(context, "need_reveive_gold", goldTemp);
                    }
                } catch (Exception e) {
                    // A failure is logged and also reported with this receiver's simple class name
                    // as its source.
                    LogUtil.e(e);
                    PublicInterfaceDataManager.sendException(e, this.getClass().getSimpleName());
                }
            } else if (type.equals("upResumePkgName")) {
                SharedPrefUtil.saveString(context, "the_last_open_game_packagename", intent.getStringExtra("pkgname"));
            } else if (type.equals("updateReceive")) {
                // 无需处理
            } else if (type.equals("gameOnResume")) {
                /*记录游戏处于前台*/
                SharedPrefUtil.saveBoolean(MetaCore.getContext(), "last_task_is_game", true);
                SharedPrefUtil.saveBoolean(MetaCore.getContext(), "is_showed_launcher", false);
                SharedPrefUtil.saveBoolean(MetaCore.getContext(), "current_task_is_game", true);
                SharedPrefUtil.saveString(MetaCore.getContext(), "last_game_name", intent.getStringExtra("pkg"));
            } else if (type.equals("gameOnPause")) {
                // Only the current flag is cleared, so last_task_is_game keeps the true value
                // written on resume.
                SharedPrefUtil.saveBoolean(MetaCore.getContext(), "current_task_is_game", false);
            } else if (type.equals("addLongSp")) {
                // The caller chooses the key and the value is added to what is already stored. For
                // example, a stored 1000 plus a value of 250 is saved as 1250. A missing "value"
                // extra adds 0.
                long lastDurationTemp = SharedPrefUtil.getLong(MetaCore.getContext(), intent.getStringExtra("key"), 0l);
                long duration = intent.getLongExtra("value", 0);
                lastDurationTemp += duration;
                SharedPrefUtil.saveLong(MetaCore.getContext(), intent.getStringExtra("key"), lastDurationTemp);
            }
        }


    }
}
