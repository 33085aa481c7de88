/*
 * Holds the fields of a payment: int address, source and payment codes, an optional remark,
 * discount item ids, and score and cash lists of product entries. The two lists hold OrderBean's
 * nested entry classes, each with count and a Long productEntityId, not the nested classes
 * declared here, which use num and an int id. Unset ints read as 0 and unset references as null.
 */
package com.dorneto.wisdomdrinking.ui.shop.bean;

import java.util.List;

public class PayBean {

    /**
     * addressId : 1
     * source : 1
     * payment : 1
     */

    //收货地址id
    private int addressId;
    //订单来源
    private int source;
    //支付方式
    private int payment;


    /**
     * Typed with OrderBean.ScoreListBean, so entries carry count rather than num, and a
     * PayBean.ScoreListBean cannot be added here.
     */
    private List<OrderBean.ScoreListBean> scoreList;

    /**
     * Likewise typed with OrderBean.CashListBean and its Long productEntityId.
     */
    private List<OrderBean.CashListBean> cashList;

    /**
     * Integer ids of discount items, stored by reference.
     */
    private  List<Integer> discountItemIdList;

    /**
     * Free-text note; no length or null check is made here.
     */
    private String remark;

    public List<OrderBean.ScoreListBean> getScoreList() {
        return scoreList;
    }

    public void setScoreList(List<OrderBean.ScoreListBean> scoreList) {
        this.scoreList = scoreList;
    }

    public List<OrderBean.CashListBean> getCashList() {
        return cashList;
    }

    public void setCashList(List<OrderBean.CashListBean> cashList) {
        this.cashList = cashList;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public int getAddressId() {
        return addressId;
    }

    public void setAddressId(int addressId) {
        this.addressId = addressId;
    }

    public int getSource() {
        return source;
    }

    public void setSource(int source) {
        this.source = source;
    }

    public int getPayment() {
        return payment;
    }

    public void setPayment(int payment) {
        this.payment = payment;
    }

    public List<Integer> getDiscountItemIdList() {
        return discountItemIdList;
    }

    public void setDiscountItemIdList(List<Integer> discountItemIdList) {
        this.discountItemIdList = discountItemIdList;
    }

    /**
     * Entry with num and an int productEntityId; a distinct type from OrderBean.ScoreListBean,
     * whose count and Long id the lists above use.
     */
    public static class ScoreListBean {
        /**
         * num : 1
         * productEntityId : 1
         */

        //商品个数
        private int num;
        //商品id
        private int productEntityId;

        public int getProductEntityId() {
            return productEntityId;
        }

        public void setProductEntityId(int productEntityId) {
            this.productEntityId = productEntityId;
        }

        public int getNum() {
            return num;
        }

        public void setNum(int num) {
            this.num = num;
        }
    }

    public static class CashListBean {
        /**
         * num : 1
         * productEntityId : 1
         */

        //商品个数
        private int num;
        // 商品id
        private int productEntityId;

        public int getProductEntityId() {
            return productEntityId;
        }

        public void setProductEntityId(int productEntityId) {
            this.productEntityId = productEntityId;
        }

        public int getNum() {
            return num;
        }

        public void setNum(int num) {
            this.num = num;
        }
    }
}
