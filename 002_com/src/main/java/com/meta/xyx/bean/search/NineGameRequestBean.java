/*
 * Builds a request object from a numeric id, a ClientBean naming the caller, a DataBean describing
 * a sync of game records, and sign and encrypt strings. The outer constructor takes all five parts
 * at once and keeps the references as given, and setters can replace each later. Each of the three
 * classes has its own changeQuickRedirect, so their toString methods go through PatchProxy
 * separately, and the nested toString output is embedded in the outer one.
 */
package com.meta.xyx.bean.search;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class NineGameRequestBean {
    public static ChangeQuickRedirect changeQuickRedirect;

    private long id;
    private ClientBean client;
    private DataBean data;
    private String sign;
    private String encrypt;

    /**
     * No checks are made here; a null client or data is kept and later prints as null in toString.
     */
    public NineGameRequestBean(long id, ClientBean client, DataBean data, String sign, String encrypt) {
        this.id = id;
        this.client = client;
        this.data = data;
        this.sign = sign;
        this.encrypt = encrypt;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public ClientBean getClient() {
        return client;
    }

    public void setClient(ClientBean client) {
        this.client = client;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public String getEncrypt() {
        return encrypt;
    }

    public void setEncrypt(String encrypt) {
        this.encrypt = encrypt;
    }

    @Override
    public String toString() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 726, null, String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 726, null, String.class);
        } else {
            final StringBuilder sb = new StringBuilder("NineGameRequestBean{");
            // The long id is printed inside quotes although it is a number, e.g. id 42 gives
            // id='42'.
            sb.append("id='").append(id).append('\'');
            // Appending client and data calls their own toString, which may itself be dispatched
            // to a patch, so the result nests, e.g. client=ClientBean{caller='x', ex='null'}.
            sb.append(", client=").append(client);
            sb.append(", data=").append(data);
            sb.append(", sign='").append(sign).append('\'');
            sb.append(", encrypt='").append(encrypt).append('\'');
            sb.append('}');
            return sb.toString();
        }
    }

    /**
     * Carries the caller string; ex is not set by the constructor and stays null until setEx is
     * called.
     */
    public static class ClientBean {
        public static ChangeQuickRedirect changeQuickRedirect;

        private String caller;
        private String ex;

        public ClientBean(String caller) {
            this.caller = caller;
        }

        public String getCaller() {
            return caller;
        }

        public void setCaller(String caller) {
            this.caller = caller;
        }

        public String getEx() {
            return ex;
        }

        public void setEx(String ex) {
            this.ex = ex;
        }

        @Override
        public String toString() {
            // When PatchProxy finds a patch on this class's changeQuickRedirect, the patched
            // string is returned instead of the local format below.
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 727, null, String.class)) {
                return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 727, null, String.class);
            } else {
                final StringBuilder sb = new StringBuilder("ClientBean{");
                sb.append("caller='").append(caller).append('\'');
                sb.append(", ex='").append(ex).append('\'');
                sb.append('}');
                return sb.toString();
            }
        }
    }

    /**
     * Describes what to sync: an integer syncType plus gameIdList, syncEntity and syncField kept
     * as plain strings, so any list format inside gameIdList is left to whoever fills it.
     */
    public static class DataBean {
        public static ChangeQuickRedirect changeQuickRedirect;

        private int syncType;
        private String gameIdList;
        private String syncEntity;
        private String syncField;

        public DataBean(int syncType, String gameIdList, String syncEntity, String syncField) {
            this.syncType = syncType;
            this.gameIdList = gameIdList;
            this.syncEntity = syncEntity;
            this.syncField = syncField;
        }

        public int getSyncType() {
            return syncType;
        }

        public void setSyncType(int syncType) {
            this.syncType = syncType;
        }

        public String getGameIdList() {
            return gameIdList;
        }

        public void setGameIdList(String gameIdList) {
            this.gameIdList = gameIdList;
        }

        public String getSyncEntity() {
            return syncEntity;
        }

        public void setSyncEntity(String syncEntity) {
            this.syncEntity = syncEntity;
        }

        public String getSyncField() {
            return syncField;
        }

        public void setSyncField(String syncField) {
            this.syncField = syncField;
        }

        @Override
        public String toString() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 728, null, String.class)) {
                return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 728, null, String.class);
            } else {
                final StringBuilder sb = new StringBuilder("DataBean{");
                // syncType is printed bare while the three string fields are quoted, e.g. syncType
                // 1 with null strings gives DataBean{syncType=1, gameIdList='null',
                // syncEntity='null', syncField='null'}.
                sb.append("syncType=").append(syncType);
                sb.append(", gameIdList='").append(gameIdList).append('\'');
                sb.append(", syncEntity='").append(syncEntity).append('\'');
                sb.append(", syncField='").append(syncField).append('\'');
                sb.append('}');
                return sb.toString();
            }
        }
    }
}
