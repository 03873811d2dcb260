/*
 * Holds banner entries, each with an image URL, a jump type, a jump address and an int weight.
 * sortData reorders the data list in place by descending weight. getImageList rebuilds the shared
 * imglist from the data list in its current order, so calling sortData first gives image URLs
 * highest weight first. Before running its body, each method hands the call to a registered Robust
 * patch if there is one.
 */
package com.meta.xyx.bean;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meta.xyx.utils.CheckUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class BeanNewUserBanner {
    /**
     * Shared by every instance. When a patch object is set here, the PatchProxy checks below send
     * calls to it and skip the method body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Public and reused: getImageList clears and refills this same list on each call, so a list
     * returned earlier changes on the next call.
     */
    public List<String> imglist = new ArrayList<>();
    private List<NewUserBannerBean> data;

    public List<NewUserBannerBean> getData() {
        return data;
    }

    public void setData(List<NewUserBannerBean> data) {
        this.data = data;
    }

    public void sortData() {

        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 619, null, void.class)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 619, null, void.class);
            return;
        }
        if (CheckUtils.isEmpty(getData())) {
            return;
        }
        Collections.sort(getData(), (bean1, bean2) -> {

                    if (PatchProxy.isSupport(new Object[]{bean1, bean2}, null, changeQuickRedirect, true, 621, new Class[]{NewUserBannerBean.class, NewUserBannerBean.class}, Integer.TYPE)) {
                        return (Integer) PatchProxy.accessDispatch(new Object[]{bean1, bean2}, null, changeQuickRedirect, true, 621, new Class[]{NewUserBannerBean.class, NewUserBannerBean.class}, Integer.TYPE);
                    }
                    // Subtracting bean1 from bean2 orders by descending weight, so weights 1, 5, 3
                    // become 5, 3, 1. Collections.sort is stable, so equal weights keep their
                    // input order.
                    return bean2.getWeight() - bean1.getWeight();
                }
        );
    }

    public List<String> getImageList() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 620, null, List.class)) {
            return (List<String>) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 620, null, List.class);
        }
        imglist.clear();
        if (CheckUtils.isEmpty(getData())) {
            return imglist;
        }
        // Copies each entry's image URL in list order, null URLs included, so index i of imglist
        // matches index i of data.
        for (int i = 0; i < getData().size(); i++) {
            imglist.add(getData().get(i).getImageUrl());
        }

        return imglist;
    }

    public static class NewUserBannerBean {
        public static ChangeQuickRedirect changeQuickRedirect;

        private String imageUrl;

        public String getImageUrl() {
            return imageUrl;
        }

        private int jump_type;
        private String jump_address;
        private int weight;

        public int getJump_type() {
            return jump_type;
        }

        public void setJump_type(int jump_type) {
            this.jump_type = jump_type;
        }

        public int getWeight() {
            return weight;
        }

        public void setWeight(int weight) {
            this.weight = weight;
        }

        public String getJump_address() {
            return jump_address;
        }

        public void setJump_address(String jump_address) {
            this.jump_address = jump_address;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }
    }


}
