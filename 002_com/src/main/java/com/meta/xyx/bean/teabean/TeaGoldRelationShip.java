/*
 * Keeps in-memory state for one shared instance: a queue of link entries, a list of gold entries,
 * a map from positions to gold already claimed, and recover-time rules. It also keeps a claim
 * counter persisted in shared preferences. Callers fill the collections with saveLinkConfig,
 * saveCoinList and saveRecoverTimerConfig, then read and consume them by index or position. Each
 * method that calls PatchProxy first asks whether a redirect is registered on changeQuickRedirect;
 * if so, it forwards its arguments and skips the local body. returnNextRecoverTime ties the
 * persisted counter to the recover rules to pick a wait interval.
 */
package com.meta.xyx.bean.teabean;

import bridge.call.MetaCore;

import com.google.gson.Gson;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meta.xyx.data.SharedPrefUtil;
import com.meta.xyx.utils.CheckUtils;
import com.meta.xyx.utils.LogUtil;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class TeaGoldRelationShip {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Created eagerly when the class loads, so getInstance never returns null and every caller
     * shares the same lists and map.
     */
    private static TeaGoldRelationShip instance = new TeaGoldRelationShip();
    //跳转配置依次放入
    public LinkedList<LinkListConfig.DataBean> mConfigList = new LinkedList<>();
    // 记录已经获取领取 金币/金豆 的位置和获取到的gold
    public Map<Integer, SingleGold> mCoinClickMap = new HashMap<>();
    //金币恢复时间配置 存到该集合
    public LinkedList<GoldRecoverTimeConfig.DataBean> mGoldRecoverList = new LinkedList<>();

    /**
     * Replaced wholesale by saveCoinList and shrunk by removeItemCoin.
     */
    public LinkedList<SingleGold> coinList = new LinkedList<>();

    private TeaGoldRelationShip() {
    }

    public static TeaGoldRelationShip getInstance() {
        return instance;
    }


    /**
     * 保存配置信息，空列表不覆盖已有配置
     */
    public void saveLinkConfig(List<LinkListConfig.DataBean> dataBeanList) {
        if (PatchProxy.isSupport(new Object[]{dataBeanList}, this, changeQuickRedirect, false, 736, new Class[]{List.class}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{dataBeanList}, this, changeQuickRedirect, false, 736, new Class[]{List.class}, Void.TYPE);
        } else {
            // An empty list counts as no update, so the previous entries stay; saveCoinList and
            // saveRecoverTimerConfig have no such guard and do overwrite.
            if (!CheckUtils.isEmpty(dataBeanList)) {
                this.mConfigList.clear();
                this.mConfigList.addAll(dataBeanList);
            }
        }

    }

    /**
     * 按照这个position 读取对应的列表中的内容
     */
    public LinkListConfig.DataBean getLinkContent(int position) {
        if (PatchProxy.isSupport(new Object[]{position}, this, changeQuickRedirect, false, 737, new Class[]{Integer.TYPE}, LinkListConfig.DataBean.class)) {
            return (LinkListConfig.DataBean) PatchProxy.accessDispatch(new Object[]{position}, this, changeQuickRedirect, false, 737, new Class[]{Integer.TYPE}, LinkListConfig.DataBean.class);
        } else {
            // On an empty queue a new blank DataBean is returned instead of failing. On a
            // non-empty queue the position must lie between 0 and size minus 1, or LinkedList.get
            // throws IndexOutOfBoundsException.
            if (!CheckUtils.isEmpty(mConfigList)) {
                return mConfigList.get(position);
            }
            return new LinkListConfig.DataBean();
        }
    }

    /**
     * 删除第一个数值，将传入的bean 插入到最后一个位置
     */
    public void removeFirstConfigData(LinkListConfig.DataBean bean) {
        if (PatchProxy.isSupport(new Object[]{bean}, this, changeQuickRedirect, false, 738, new Class[]{LinkListConfig.DataBean.class}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{bean}, this, changeQuickRedirect, false, 738, new Class[]{LinkListConfig.DataBean.class}, Void.TYPE);
        } else {
            // The head is removed only when one exists, but the bean is appended either way, so an
            // empty queue ends with a single entry. With [A, B, C] and bean D, the queue becomes
            // [B, C, D].
            if (!CheckUtils.isEmpty(mConfigList)) {
                mConfigList.remove(0);
            }
            mConfigList.add(mConfigList.size(), bean);
        }
    }

    /**
     * 金币保存到集合中
     */
    public void saveCoinList(List<SingleGold> singleGoldList) {
        if (PatchProxy.isSupport(new Object[]{singleGoldList}, this, changeQuickRedirect, false, 739, new Class[]{List.class}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{singleGoldList}, this, changeQuickRedirect, false, 739, new Class[]{List.class}, Void.TYPE);
        } else {
            // Clearing first makes the list mirror the argument exactly, including becoming empty
            // when an empty list is passed.
            coinList.clear();
            coinList.addAll(singleGoldList);
        }


    }


    /**
     * 返回保存下来的 金币集合
     */
    public LinkedList<SingleGold> getCoinList() {
        // Returns the live list itself, so changes made by a caller are seen by every other user
        // of this instance.
        return coinList;
    }

    /**
     * 移除index 位置的数据
     */
    public void removeItemCoin(int index) {
        if (PatchProxy.isSupport(new Object[]{index}, this, changeQuickRedirect, false, 740, new Class[]{Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{index}, this, changeQuickRedirect, false, 740, new Class[]{Integer.TYPE}, Void.TYPE);
        } else {
            // On an empty list the call does nothing; otherwise the index must be in range or
            // LinkedList.remove throws.
            if (!CheckUtils.isEmpty(coinList)) {
                coinList.remove(index);
            }
        }
    }

    /**
     * The map holds at most one gold entry per position: a second save for the same position
     * replaces the earlier entry. isInvisibleView later treats a stored non-null value as claimed.
     */
    public void saveCoinObtainByPostion(int position, SingleGold mSingleGold) {
        if (PatchProxy.isSupport(new Object[]{position, mSingleGold}, this, changeQuickRedirect, false, 741, new Class[]{Integer.TYPE, SingleGold.class}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{position, mSingleGold}, this, changeQuickRedirect, false, 741, new Class[]{Integer.TYPE, SingleGold.class}, Void.TYPE);
        } else {
            mCoinClickMap.put(position, mSingleGold);
        }
    }

    public void removeCoinObtainByPostion(int position) {
        if (PatchProxy.isSupport(new Object[]{position}, this, changeQuickRedirect, false, 742, new Class[]{Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{position}, this, changeQuickRedirect, false, 742, new Class[]{Integer.TYPE}, Void.TYPE);
        } else {
            if (mCoinClickMap != null && !mCoinClickMap.isEmpty()) {
                mCoinClickMap.remove(position);
            }
        }
    }


    /**
     * 清空
     */
    public void clearCoinClickMap() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 743, null, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 743, null, Void.TYPE);
        } else {
            if (mCoinClickMap != null && !mCoinClickMap.isEmpty()) {
                mCoinClickMap.clear();
            }
        }
    }

    /**
     * 根据位置，判断在领取金币的时候，该位置的item 是否被领取
     */
    public boolean isInvisibleView(int position) {
        if (PatchProxy.isSupport(new Object[]{position}, this, changeQuickRedirect, false, 744, new Class[]{Integer.TYPE}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{position}, this, changeQuickRedirect, false, 744, new Class[]{Integer.TYPE}, Boolean.TYPE));
        } else {
            // True only when a non-null SingleGold is stored for the position; a missing key or an
            // empty map gives false.
            if (mCoinClickMap != null && !mCoinClickMap.isEmpty()) {
                SingleGold singleGold;
                try {
                    singleGold = mCoinClickMap.get(position);
                } catch (Exception e) {
                    e.printStackTrace();
                    return false;
                }

                return singleGold != null;
            }
            return false;
        }
    }

    public int returnCoinClickSize() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 745, null, Integer.TYPE)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 745, null, Integer.TYPE));
        } else {
            if (mCoinClickMap == null || mCoinClickMap.isEmpty()) {
                return 0;
            } else {
                return mCoinClickMap.size();
            }
        }

    }

    public int getTodayGoldCount() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 746, null, Integer.TYPE)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 746, null, Integer.TYPE));
        } else {
            // Reads the same preference key that saveTodayCount increments; the result is 0 when
            // the key was never written.
            return SharedPrefUtil.getInt(MetaCore.getContext(), "tea_home_obtain_gold_count", 0);
        }

    }

    public void saveTodayCount() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 747, null, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 747, null, Void.TYPE);
        } else {
            // Reads the stored value and writes it back plus one, so three calls starting from
            // nothing leave 3. Nothing in this class resets the counter.
            int last = SharedPrefUtil.getInt(MetaCore.getContext(), "tea_home_obtain_gold_count", 0);
            SharedPrefUtil.saveInt(MetaCore.getContext(), "tea_home_obtain_gold_count", last + 1);
        }

    }


    /**
     * 记录金币恢复时间配置集合
     */
    public void saveRecoverTimerConfig(List<GoldRecoverTimeConfig.DataBean> goldRecoverTimeList) {
        if (PatchProxy.isSupport(new Object[]{goldRecoverTimeList}, this, changeQuickRedirect, false, 748, new Class[]{List.class}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{goldRecoverTimeList}, this, changeQuickRedirect, false, 748, new Class[]{List.class}, Void.TYPE);
        } else {
            // Replaces the rules wholesale; the order kept here is the order in which
            // returnNextRecoverTime tests them.
            mGoldRecoverList.clear();
            mGoldRecoverList.addAll(goldRecoverTimeList);
        }
    }

    /**
     * 返回距离下次金币刷新的时间间隔
     */
    public int returnNextRecoverTime() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 749, null, Integer.TYPE)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 749, null, Integer.TYPE));
        } else {
            int todayCount = getTodayGoldCount();
            if (!CheckUtils.isEmpty(mGoldRecoverList)) {
                if (LogUtil.isLog()) {
                    LogUtil.d("NANXUAN_TIME", "data:" + new Gson().toJson(mGoldRecoverList) + "\t todayGoldCount:" + todayCount);
                }
                // Rules are checked in list order and the first match wins. A bounded rule matches
                // when the count is strictly above recoverCount1 and strictly below recoverCount2.
                // A rule with recoverCount2 of -1 is open-ended and matches from recoverCount1
                // upward, inclusive. Example with rules (0, 5, time 10) and (5, -1, time 60): a
                // count of 3 gives 10, while a count of 5 fails the first rule and matches the
                // second, giving 60.
                for (int i = 0; i < mGoldRecoverList.size(); i++) {
                    GoldRecoverTimeConfig.DataBean dataBean = mGoldRecoverList.get(i);
                    int recoverCount1 = dataBean.getRecoverCount1();
                    int recoverCount2 = dataBean.getRecoverCount2();
                    if (todayCount > recoverCount1 && todayCount < recoverCount2) {
                        return dataBean.getRecoverTime();
                    } else if (todayCount >= recoverCount1 && recoverCount2 == -1) {
                        return dataBean.getRecoverTime();
                    }
                }
            }
            // Fallback when no rules are stored or none matches. For example, a count of 0 with
            // the rules above gives 30, since 0 is not above 0 and not at least 5.
            return 30;
        }
    }

}
