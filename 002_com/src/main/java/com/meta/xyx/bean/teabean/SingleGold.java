/*
 * Stores a gold entry as an id and a value. It also persists one sign status id in shared
 * preferences under TEA_ROOM_SIGN_ID: saveSignStatusId writes it, and getSignStatusId reads it
 * back, giving 0 when nothing was saved. getPosition turns an id into a slot from 0 to 3.
 */
package com.meta.xyx.bean.teabean;

import bridge.call.MetaCore;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meta.xyx.data.SharedPrefUtil;

public class SingleGold {

    public static final String TEA_ROOM_SIGN_ID = "tea_room_sign_id";

    public static ChangeQuickRedirect changeQuickRedirect;
    private int id;
    private int value;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = value;
    }

    /**
     * When PatchProxy reports a redirect through changeQuickRedirect, the int argument is
     * forwarded there and the preference write is skipped.
     */
    public void saveSignStatusId(int signStatusId) {
        if (PatchProxy.isSupport(new Object[]{signStatusId}, this, changeQuickRedirect, false, 734, new Class[]{int.class}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{signStatusId}, this, changeQuickRedirect, false, 734, new Class[]{int.class}, Void.TYPE);
        } else {
            SharedPrefUtil.saveInt(MetaCore.getContext(), TEA_ROOM_SIGN_ID, signStatusId);
        }
    }

    public int getSignStatusId() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 735, null, Integer.TYPE)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 735, null, Integer.TYPE));
        }
        return SharedPrefUtil.getInt(MetaCore.getContext(), TEA_ROOM_SIGN_ID, 0);
    }

    /**
     * Ids 1, 2 and 3 map to slots 0, 1 and 2; every other id, including 4, 5, 0 and negatives,
     * falls into slot 3, so getPosition(7) returns 3.
     */
    public int getPosition(int id) {

        switch (id) {
            case 1:
                return 0;
            case 2:
                return 1;
            case 3:
                return 2;
            case 4:
                return 3;
            case 5:
                return 3;
            default:
                return 3;
        }

    }
}
