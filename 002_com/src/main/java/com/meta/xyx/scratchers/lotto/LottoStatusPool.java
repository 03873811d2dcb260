package com.meta.xyx.scratchers.lotto;

/**
 * Holds the last known state of the lotto (two-colour ball) round for the screens that lay out
 * around it. Empty until a status has been handed in.
 */
public class LottoStatusPool {
    private static final LottoStatusPool INSTANCE = new LottoStatusPool();
    private LottoStatus mLottoStatus;

    public static LottoStatusPool getInstance() {
        return INSTANCE;
    }

    public LottoStatus getLottoStatus() {
        return mLottoStatus;
    }

    /** True when a status with its data is held. */
    public boolean checkLottoStatusDateNoNull() {
        return mLottoStatus != null && mLottoStatus.getData() != null;
    }

    /** The lotto's state: data.status is the round's state code. */
    public static class LottoStatus {
        private DataBean data;

        public DataBean getData() {
            return data;
        }

        public static class DataBean {
            private int status;

            public int getStatus() {
                return status;
            }
        }
    }
}
