/*
 * Mutable display entry with empty-string defaults and the TASKS type.
 */
package com.meta.xyx.bean.personal;

public class PersonalCenterItem {
    public String item_title = "";
    public String image = "";
    public PersonalCenterItemType type = PersonalCenterItemType.TASKS;
}
