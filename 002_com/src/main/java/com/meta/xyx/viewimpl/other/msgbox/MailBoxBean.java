package com.meta.xyx.viewimpl.other.msgbox;

import com.meta.xyx.bean.BaseBean;

import java.util.List;

/** The user's mails: each with its title, text, the gold it carries and whether it was read or drawn. */
public class MailBoxBean extends BaseBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<MailBean> mails;
        private int unread;

        public List<MailBean> getMails() {
            return mails;
        }

        public int getUnread() {
            return unread;
        }
    }

    public static class MailBean {
        private int mailId;
        private String title;
        private String content;
        private long gold;
        private boolean read;
        private boolean drawn;

        public int getMailId() {
            return mailId;
        }

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        public long getGold() {
            return gold;
        }

        public boolean isRead() {
            return read;
        }

        public boolean isDrawn() {
            return drawn;
        }
    }
}
