/*
 * Builds the list of scratch cards to display, along with a map from card id to card. Cards 1 to
 * 21 appear only when enough hours have passed since their stored last-shown time. Cards 23, 24
 * and 25 are always inserted at fixed points in the order.
 */
package com.meta.xyx.bean.lucky;

import com.meta.xyx.MyApp;
import com.meta.xyx.utils.LogUtil;
import com.meta.xyx.utils.SharedPrefUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ScratcherList {
    public static final int THREE_DAY_CARD = 21;
    public static final int HUNDRED_COUNT_CARD = 20;
    public static final int BATTLE_CARD = 23;
    public static final int TASK_CARD = 24;
    public static final int INVITE_CARD = 25;
    public static final int DOUBLE_BALL_CARD = 26;
    private final static int COUNT = 21;

    private static final List<ScratcherItem> ITEMS = new ArrayList<>();

    public static final Map<String, ScratcherItem> ITEM_MAP = new HashMap<>();

    /**
     * Holds the wait in hours for each card, read at index id minus 1. For example, card 8 uses 12
     * hours, which the check turns into 12*60*60*1000 = 43,200,000 ms, still within int range.
     */
    public static int [] prizeDurationHours = new int[]{6,6,6,6,6,6,6,12,12,12,12,
            12,12,12,24,24,24,24,24,24,24,24};

    public static List<ScratcherItem> getItems(){
        // The list is reused and cleared on each call, but ITEM_MAP is not cleared. A repeated id
        // replaces the earlier object in the map.
        ITEMS.clear();

        ScratcherItem item = new ScratcherItem("26",1,1);

        ScratcherItem  scratcherItemPKCard= new ScratcherItem("23",0,0);
        ScratcherItem  scratcherItemTaskCard= new ScratcherItem("24",0,0);
        ScratcherItem  scratcherItemInviteCard= new ScratcherItem("25",0,0);
        for (int i = 1; i <= COUNT; i++) {
            //每张卡片需要存储上次展示的时间
            long lastTime = SharedPrefUtil.getLong(MyApp.mContext,"ScratcherCard"+i,0);
            // lastTime is 0 when nothing is stored, which makes the elapsed time huge, so a card
            // that was never shown passes the check below.
            LogUtil.d("MAXXXX",lastTime);

            LogUtil.d("MAXXXX", "ScratcherCard" + i+ "|||"+(System.currentTimeMillis()-lastTime));

            //判断当前时间-上次展示的时间如果超过对应的小时数则展示对应id的卡片
            if ((System.currentTimeMillis()-lastTime)>prizeDurationHours[i-1]*60*60*1000){
                if (LogUtil.isLog()){
                    LogUtil.d("MAXXXX" , " 展示 id:"+i);
                }
                addItem(createScratcher(i));
            }

            // Each fixed card follows the slot of card 5, 9 or 16, whether or not that timed card
            // was added.
            if(i== 5){
                ITEMS.add(scratcherItemPKCard);
            } else if(i == 9){
                ITEMS.add(scratcherItemTaskCard);
            }else if(i == 16){
                ITEMS.add(scratcherItemInviteCard);
            }
        }
        ITEM_MAP.put(scratcherItemPKCard.id,scratcherItemPKCard);
        ITEM_MAP.put(scratcherItemTaskCard.id,scratcherItemTaskCard);
        ITEM_MAP.put(scratcherItemInviteCard.id,scratcherItemInviteCard);
       return ITEMS;
    }

    private static void addItem(ScratcherItem item) {
        ITEMS.add(item);
        ITEM_MAP.put(item.id, item);
    }

    private static ScratcherItem createScratcher(int position) {
        int[] golds = new int[]{1,1000,0,3,200,0,1000,2500,1250,1000,
                10,100,0,500,1500,0,800,100,0,50000,10000};

        int[] currencies = new int[]{0,0,50000,0,0,2000,0,0,0,0,
                0,0,15000,0,0,5000,0,0,80000,0,0};

        // Position 1 to 21 reads index position-1 from both arrays. For example, position 3 yields
        // 0 and 50000.
        return new ScratcherItem(String.valueOf(position),golds[position-1],currencies[position-1]);
    }


}
