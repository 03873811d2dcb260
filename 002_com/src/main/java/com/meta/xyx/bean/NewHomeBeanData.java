/*
 * Models the home-page feed response: a data object carrying a list of tag sections, each with an
 * id, weight, section type and name, and its typed games and banners. The one piece of logic is
 * TagItems.getGameList. On each read it strips blacklisted games through BlackListUtil and, for
 * EightPack or FourPack sections that are one game short, tries to top the pack up with a random
 * banner's game. The filtered and filled list is written back into the field, so later reads see
 * it.
 */
package com.meta.xyx.bean;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meta.xyx.bean.game.Game;
import com.meta.xyx.utils.BlackListUtil;
import com.meta.xyx.utils.CheckUtils;

import java.io.Serializable;
import java.util.List;
import java.util.Random;

public class NewHomeBeanData extends BaseBean implements Serializable {

    public static ChangeQuickRedirect changeQuickRedirect;
    private NewHomeData data;

    public NewHomeData getData() {
        return data;
    }

    public void setData(NewHomeData data) {
        this.data = data;
    }

    /**
     * A non-static inner class, so each instance is tied to an enclosing NewHomeBeanData; creating
     * one elsewhere needs an outer instance.
     */
    public class NewHomeData {
        public static ChangeQuickRedirect changeQuickRedirect;

        List<TagItems> tagItems;

        public List<TagItems> getTagItems() {
            return tagItems;
        }

        public void setTagItems(List<TagItems> tagItems) {
            this.tagItems = tagItems;
        }
    }

    /**
     * One home-page section. The banners and games strings sit beside the typed gameList and
     * bannerList, and nothing here converts between them.
     */
    public class TagItems {

        public static ChangeQuickRedirect changeQuickRedirect;

        private Integer id;
        private Integer weight;
        private String sectionType;
        private String sectionName;
        private String banners;
        private String games;
        private String tagType;
        private String nextLebel;
        private List<Game> gameList;
        private List<NewHomeBanner> bannerList;

        public List<NewHomeBanner> getBannerList() {
            return bannerList;
        }

        public void setBannerList(List<NewHomeBanner> bannerList) {
            this.bannerList = bannerList;
        }

        /**
         * Returns the section's games after filtering and, for pack sections, topping up. A null
         * or empty list is returned unchanged, with no filtering.
         */
        public List<Game> getGameList() {
            // When a Robust hot patch replaces this method, the call is dispatched to the patch
            // and its result returned; the code below runs only otherwise.
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 642, null, List.class)) {
                return (List) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 642, null, List.class);
            }
            if (!CheckUtils.isEmpty(gameList)) {
                // The blacklist result replaces the field, so filtering persists and repeats on
                // every call; the pack sizes checked below are the sizes after filtering.
                gameList = BlackListUtil.removeWhenIsBlacketList(gameList);
                try {
                    // Topping up needs at least one banner to draw from; with no banners the
                    // filtered list is returned as is.
                    if (!CheckUtils.isEmpty(bannerList) && bannerList.size() >= 1) {
                        if (!TextUtils.isEmpty(sectionType)) {
                            // fill a pack that is one game short with a banner game not already listed
                            switch (sectionType) {
                                case "EightPack":
                                    // Example: an EightPack left with 7 games and 3 banners draws
                                    // one banner index from 0 to 2. If that banner's game is new,
                                    // it becomes the 8th and the loop ends because the size is no
                                    // longer 7; otherwise the break leaves the pack at 7. So at
                                    // most one game is added per call, and packs of 6 or 8 are not
                                    // touched.
                                    while (gameList.size() == 7) {
                                        Game game = bannerList.get(getRandom(bannerList.size())).getGame();
                                        if (gameList.size() == 0) {
                                            gameList.add(game);
                                            continue;
                                        }
                                        // contains relies on Game's equals to decide whether the
                                        // drawn game is already in the pack.
                                        if (!gameList.contains(game)) {
                                            gameList.add(game);
                                        } else {
                                            break;
                                        }
                                    }
                                    break;
                                case "FourPack":
                                    // Same one-draw top-up as above, for a four-game pack left
                                    // with 3.
                                    while (gameList.size() == 3) {
                                        Game game = bannerList.get(getRandom(bannerList.size())).getGame();
                                        if (gameList.size() == 0) {
                                            gameList.add(game);
                                            continue;
                                        }
                                        if (!gameList.contains(game)) {
                                            gameList.add(game);
                                        } else {
                                            break;
                                        }
                                    }
                                    break;
                            }
                        }

                    }
                } catch (Exception e) {
                    // Any exception while topping up is printed and swallowed, and the list is
                    // returned as it stands after filtering.
                    e.printStackTrace();
                }
            }

            return gameList;
        }

        /**
         * Returns an index in [0, size) into bannerList. Callers pass the size of a non-empty
         * list; Random.nextInt throws for a size of zero or less.
         */
        private int getRandom(int size) {
            if (PatchProxy.isSupport(new Object[]{new Integer(size)}, this, changeQuickRedirect, false, 643, new Class[]{Integer.TYPE}, Integer.TYPE)) {
                return ((Integer) PatchProxy.accessDispatch(new Object[]{new Integer(size)}, this, changeQuickRedirect, false, 643, new Class[]{Integer.TYPE}, Integer.TYPE)).intValue();
            }
            // A size of 1 can only give 0, so it is answered here without drawing.
            if (size == 1) {
                return 0;
            }
            // A fresh unseeded Random is made per call, so each draw is independent of earlier
            // ones.
            Random rand = new Random();
            return rand.nextInt(size);
        }

        public void setGameList(List<Game> gameList) {
            this.gameList = gameList;
        }

        public Integer getId() {
            return id;
        }

        public void setId(Integer id) {
            this.id = id;
        }

        public Integer getWeight() {
            return weight;
        }

        public void setWeight(Integer weight) {
            this.weight = weight;
        }

        public String getSectionName() {
            return sectionName;
        }

        public void setSectionName(String sectionName) {
            this.sectionName = sectionName;
        }

        public String getSectionType() {
            return sectionType;
        }

        public void setSectionType(String sectionType) {
            this.sectionType = sectionType;
        }

        public String getBanners() {
            return banners;
        }

        public void setBanners(String banners) {
            this.banners = banners;
        }

        public String getGames() {
            return games;
        }

        public void setGames(String games) {
            this.games = games;
        }

        public String getTagType() {
            return tagType;
        }

        public void setTagType(String tagType) {
            this.tagType = tagType;
        }

        public String getNextLebel() {
            return nextLebel;
        }

        public void setNextLebel(String nextLebel) {
            this.nextLebel = nextLebel;
        }
    }

    /**
     * A flat banner record whose weight is a string and whose id is a long, unlike NewHomeBanner's
     * Integer fields; it holds no Game and has no logic.
     */
    public class BannerItem {

        public static ChangeQuickRedirect changeQuickRedirect;

        private long id;
        private String app_name;
        private String imageUrl;
        private String weight;
        private String packageName;
        private String ctaType;
        private String ctaUrl;

        public long getId() {
            return id;
        }

        public void setId(long id) {
            this.id = id;
        }

        public String getApp_name() {
            return app_name;
        }

        public void setApp_name(String app_name) {
            this.app_name = app_name;
        }

        public String getWeight() {
            return weight;
        }

        public void setWeight(String weight) {
            this.weight = weight;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public String getCtaUrl() {
            return ctaUrl;
        }

        public void setCtaUrl(String ctaUrl) {
            this.ctaUrl = ctaUrl;
        }

        public String getPackageName() {
            return packageName;
        }

        public void setPackageName(String packageName) {
            this.packageName = packageName;
        }

        public String getCtaType() {
            return ctaType;
        }

        public void setCtaType(String ctaType) {
            this.ctaType = ctaType;
        }
    }
}
