/*
 * Holds a list of link entries and exposes it through plain getters and setters. Each entry
 * carries an id, a jump description, a numeric jump type, a jump address and a versionAstrict
 * string. TeaGoldRelationShip copies these entries into its own queue and hands them out by
 * position, so the field values are read there and not interpreted here.
 */
package com.meta.xyx.bean.teabean;

import com.meituan.robust.ChangeQuickRedirect;
import com.meta.xyx.bean.BaseBean;

import java.util.List;

public class LinkListConfig extends BaseBean  {

    /**
     * Static hook that is null by default; unlike in the other two classes, no accessor here
     * consults it.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * A single entry; unset String fields read back as null and unset ints as 0, which is also
     * what the blank bean from getLinkContent holds.
     */
    public static class DataBean {

        public static ChangeQuickRedirect changeQuickRedirect;
        private int id;
        private String jump_desc;
        private int jump_type;
        private String jump_address;
        private String versionAstrict;


        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getJump_desc() {
            return jump_desc;
        }

        public void setJump_desc(String jump_desc) {
            this.jump_desc = jump_desc;
        }

        public int getJump_type() {
            return jump_type;
        }

        public void setJump_type(int jump_type) {
            this.jump_type = jump_type;
        }

        public String getJump_address() {
            return jump_address;
        }

        public void setJump_address(String jump_address) {
            this.jump_address = jump_address;
        }

        public String getVersionAstrict() {
            return versionAstrict;
        }

        public void setVersionAstrict(String versionAstrict) {
            this.versionAstrict = versionAstrict;
        }
    }

}
