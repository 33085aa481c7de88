package com.dorneto.wisdomdrinking.ui.coupon;

import java.util.List;

/**
 * Coupon request built from the order lines: product entity id and count per line, plus the
 * chosen coupon ids. Only written, through Gson; the lists stay null until set.
 */
public class RequseteCouponBean {

    private List<CashListBean> cashList;
    private List<ScoreListBean> scoreList;
    private List<Integer> discountItemIdList;

    public void setCashList(List<CashListBean> cashList) {
        this.cashList = cashList;
    }

    public void setScoreList(List<ScoreListBean> scoreList) {
        this.scoreList = scoreList;
    }

    public void setDiscountItemIdList(List<Integer> discountItemIdList) {
        this.discountItemIdList = discountItemIdList;
    }

    public static class CashListBean {

        private Long productEntityId;
        private int count;

        public void setProductEntityId(Long productEntityId) {
            this.productEntityId = productEntityId;
        }

        public void setCount(int count) {
            this.count = count;
        }
    }

    public static class ScoreListBean {

        private Long productEntityId;
        private int count;

        public void setProductEntityId(Long productEntityId) {
            this.productEntityId = productEntityId;
        }

        public void setCount(int count) {
            this.count = count;
        }
    }
}
