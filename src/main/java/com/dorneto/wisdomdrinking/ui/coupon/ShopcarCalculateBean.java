/*
 * Holds a calculation response: a result code, a message and an object with original, discount and
 * final totals for both price and score, plus a list of product entity ids with counts. It only
 * stores values through getters and setters, does no arithmetic and checks nothing, so every field
 * keeps whatever was last set, including null.
 */
package com.dorneto.wisdomdrinking.ui.coupon;

import java.util.List;

public class ShopcarCalculateBean {

    private int result;
    private String msg;
    private ObjectBean object;

    public int getResult() {
        return result;
    }

    public void setResult(int result) {
        this.result = result;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public ObjectBean getObject() {
        return object;
    }

    public void setObject(ObjectBean object) {
        this.object = object;
    }

    /**
     * Totals kept as strings, so any arithmetic or formatting is left to whoever reads them.
     */
    public static class ObjectBean {

        private String originalTotalPrice;
        private String originalTotalScore;
        /**
         * Boxed so it can be null when no discount item is set, unlike the int fields.
         */
        private Integer discountItemId;
        private String discountPrice;
        private String discountScore;
        private String totalPrice;
        private String totalScore;
        /**
         * Left null until set; callers must check before iterating.
         */
        private List<ScoreListBean> scoreList;

        public Integer getDiscountItemId() {
            return discountItemId;
        }

        public void setDiscountItemId(Integer discountItemId) {
            this.discountItemId = discountItemId;
        }

        public String getOriginalTotalPrice() {
            return originalTotalPrice;
        }

        public void setOriginalTotalPrice(String originalTotalPrice) {
            this.originalTotalPrice = originalTotalPrice;
        }

        public String getOriginalTotalScore() {
            return originalTotalScore;
        }

        public void setOriginalTotalScore(String originalTotalScore) {
            this.originalTotalScore = originalTotalScore;
        }

        public String getTotalPrice() {
            return totalPrice;
        }

        public void setTotalPrice(String totalPrice) {
            this.totalPrice = totalPrice;
        }

        public String getTotalScore() {
            return totalScore;
        }

        public void setTotalScore(String totalScore) {
            this.totalScore = totalScore;
        }

        public String getDiscountPrice() {
            return discountPrice;
        }

        public void setDiscountPrice(String discountPrice) {
            this.discountPrice = discountPrice;
        }

        public String getDiscountScore() {
            return discountScore;
        }

        public void setDiscountScore(String discountScore) {
            this.discountScore = discountScore;
        }

        public List<ScoreListBean> getScoreList() {
            return scoreList;
        }

        public void setScoreList(List<ScoreListBean> scoreList) {
            this.scoreList = scoreList;
        }

        /**
         * Pairs a product entity id with a count, one entry per product in the score list.
         */
        public static class ScoreListBean {

            /**
             * Primitive ints, so unset values read as 0 rather than null.
             */
            private int productEntityId;
            private int count;

            public int getProductEntityId() {
                return productEntityId;
            }

            public void setProductEntityId(int productEntityId) {
                this.productEntityId = productEntityId;
            }

            public int getCount() {
                return count;
            }

            public void setCount(int count) {
                this.count = count;
            }
        }
    }
}
