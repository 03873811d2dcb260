package com.meta.xyx.promotion.bean;

import com.meta.xyx.bean.BaseBean;

import java.util.List;

/** The invitation challenge's leaders: the users who invited most friends, first the most. */
public class ChallengeInvitationBean extends BaseBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private int rank;
        private String nickName;
        private int inviteCount;

        public int getRank() {
            return rank;
        }

        public String getNickName() {
            return nickName;
        }

        public int getInviteCount() {
            return inviteCount;
        }
    }
}
