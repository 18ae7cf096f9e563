/*
 * Holds one summary row of shopping-cart history: a quantity, an amount, a total, an order status
 * id and an attached entity bean, each read and written through plain getters and setters. The
 * no-argument constructor passes CartHistoryType.TYPE_SUM_QTY_PRICE to BaseShoppingCartHistory, so
 * every instance carries that type from creation on. Nothing here computes or checks a value. The
 * nested LgEntityBean is a separate holder of document, name and price fields.
 */
package com.britelin.dbd.UI.Model;

import com.britelin.dbd.UI.Manager.CartHistoryType;
import com.britelin.dbd.UI.ViewHolder.BaseShoppingCartHistory;

public class SPSummaryDetailItemHistoryByStatus extends BaseShoppingCartHistory {

    /**
     * Starts at 0 and stays 0 until setQty runs, so a zero quantity and an unset one look the same
     * to readers.
     */
    private int qty;

    private double amount;

    /**
     * Stored exactly as set; changing qty or amount does not update it, so a caller that changes
     * either must set total too.
     */
    private double total;

    /**
     * Defaults to 0 like the other int fields, so 0 cannot be told apart from "never set".
     */
    private int e_order_status_id;

    /**
     * The only constructor takes no arguments and always fixes the history type, so the type
     * cannot be chosen per instance through this class.
     */
    public SPSummaryDetailItemHistoryByStatus() {
        super(CartHistoryType.TYPE_SUM_QTY_PRICE);
    }

    /**
     * Typed as the LgEntityBean nested in ShoppingCartHistory, which is a different class from the
     * LgEntityBean declared below, so instances of the two are not assignable to each other.
     */
    private ShoppingCartHistory.DataBean.OrderlistBean.LgEntityBean lg_entity;

    public int getQty() {
        return qty;
    }

    public void setQty(int qty) {
        this.qty = qty;
    }

    public double getAmount() {
        return amount;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public double getTotal() {
        return total;
    }

    public void setTotal(double total) {
        this.total = total;
    }

    public int getE_order_status_id() {
        return e_order_status_id;
    }

    public void setE_order_status_id(int e_order_status_id) {
        this.e_order_status_id = e_order_status_id;
    }

    public ShoppingCartHistory.DataBean.OrderlistBean.LgEntityBean getLg_entity() {
        return lg_entity;
    }

    public void setLg_entity(ShoppingCartHistory.DataBean.OrderlistBean.LgEntityBean lg_entity) {
        this.lg_entity = lg_entity;
    }
    /**
     * The Object-typed fields seq, cal_type, cal_price and qo_price_list accept any value with no
     * checks, so callers must test the runtime type before casting.
     */
    public static class LgEntityBean {

        private int doc_id;
        private int doc_type;
        private String ct_name;
        private Object seq;
        private Object cal_type;
        private Object cal_price;
        private double amount;
        private Object qo_price_list;

        public int getDoc_id() {
            return doc_id;
        }

        public void setDoc_id(int doc_id) {
            this.doc_id = doc_id;
        }

        public int getDoc_type() {
            return doc_type;
        }

        public void setDoc_type(int doc_type) {
            this.doc_type = doc_type;
        }

        public String getCt_name() {
            return ct_name;
        }

        public void setCt_name(String ct_name) {
            this.ct_name = ct_name;
        }

        public Object getSeq() {
            return seq;
        }

        public void setSeq(Object seq) {
            this.seq = seq;
        }

        public Object getCal_type() {
            return cal_type;
        }

        public void setCal_type(Object cal_type) {
            this.cal_type = cal_type;
        }

        public Object getCal_price() {
            return cal_price;
        }

        public void setCal_price(Object cal_price) {
            this.cal_price = cal_price;
        }

        public double getAmount() {
            return amount;
        }

        public void setAmount(double amount) {
            this.amount = amount;
        }

        public Object getQo_price_list() {
            return qo_price_list;
        }

        public void setQo_price_list(Object qo_price_list) {
            this.qo_price_list = qo_price_list;
        }
    }
}
