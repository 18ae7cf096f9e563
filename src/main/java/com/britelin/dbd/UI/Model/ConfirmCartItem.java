/*
 * Models a nested result: a top level with error code, sub code, message, detail and flow-control
 * fields plus a list of DataBean entries. Each DataBean groups one outlet with its amounts, a list
 * of LogistBean entries and a list of ItemsBean entries, and each ItemsBean can carry one
 * ItemPicPathBean. The classes only store values, and nothing computes totals or checks that item
 * amounts add up. Money and counts are int throughout, so only whole values fit, unlike the double
 * fields in ConfirmCartItemInfo and ConfirmCartSPInfo.
 */
package com.britelin.dbd.UI.Model;

import java.util.List;

/**
 * The int fields default to 0, so an ErrorCode that was never set reads as 0 and cannot be told
 * apart from a real 0.
 */
public class ConfirmCartItem {

    private int ErrorCode;
    private int ErrorSubCode;
    /**
     * Title is typed Object, so it can hold a string, a number, null or anything else; readers
     * must check its type before casting.
     */
    private Object Title;
    private String ErrorMesg;
    private String ErrorDetail;
    private int FlowControl;
    /**
     * Data is null until setData is called, so callers should check for null before iterating.
     */
    private List<DataBean> Data;

    public int getErrorCode() {
        return ErrorCode;
    }

    public void setErrorCode(int ErrorCode) {
        this.ErrorCode = ErrorCode;
    }

    public int getErrorSubCode() {
        return ErrorSubCode;
    }

    public void setErrorSubCode(int ErrorSubCode) {
        this.ErrorSubCode = ErrorSubCode;
    }

    public Object getTitle() {
        return Title;
    }

    public void setTitle(Object Title) {
        this.Title = Title;
    }

    public String getErrorMesg() {
        return ErrorMesg;
    }

    public void setErrorMesg(String ErrorMesg) {
        this.ErrorMesg = ErrorMesg;
    }

    public String getErrorDetail() {
        return ErrorDetail;
    }

    public void setErrorDetail(String ErrorDetail) {
        this.ErrorDetail = ErrorDetail;
    }

    public int getFlowControl() {
        return FlowControl;
    }

    public void setFlowControl(int FlowControl) {
        this.FlowControl = FlowControl;
    }

    public List<DataBean> getData() {
        return Data;
    }

    /**
     * Keeps the list passed in, not a copy, so later edits to it show through getData.
     */
    public void setData(List<DataBean> Data) {
        this.Data = Data;
    }

    /**
     * One outlet's entry. outlet_pic and pre_items are Object, so their shape is not fixed here.
     * item_amount and total are whole-number ints, with no check that total relates to the items.
     */
    public static class DataBean {

        private int outlet_id;
        private Object outlet_pic;
        private String outlet_name;
        private int item_amount;
        private int total;
        private Object pre_items;
        /**
         * Both lists stay null until set; an outlet with no entries may hold either null or an
         * empty list, and readers should handle both.
         */
        private List<LogistBean> logist;
        private List<ItemsBean> items;

        public int getOutlet_id() {
            return outlet_id;
        }

        public void setOutlet_id(int outlet_id) {
            this.outlet_id = outlet_id;
        }

        public Object getOutlet_pic() {
            return outlet_pic;
        }

        public void setOutlet_pic(Object outlet_pic) {
            this.outlet_pic = outlet_pic;
        }

        public String getOutlet_name() {
            return outlet_name;
        }

        public void setOutlet_name(String outlet_name) {
            this.outlet_name = outlet_name;
        }

        public int getItem_amount() {
            return item_amount;
        }

        public void setItem_amount(int item_amount) {
            this.item_amount = item_amount;
        }

        public int getTotal() {
            return total;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public Object getPre_items() {
            return pre_items;
        }

        public void setPre_items(Object pre_items) {
            this.pre_items = pre_items;
        }

        public List<LogistBean> getLogist() {
            return logist;
        }

        public void setLogist(List<LogistBean> logist) {
            this.logist = logist;
        }

        public List<ItemsBean> getItems() {
            return items;
        }

        public void setItems(List<ItemsBean> items) {
            this.items = items;
        }

        /**
         * Every field except lg_price is Object, so doc_id, doc_type and lg_name come back uncast;
         * lg_price is an int that defaults to 0.
         */
        public static class LogistBean {

            private Object doc_id;
            private Object doc_type;
            private Object lg_name;
            private int lg_price;

            public Object getDoc_id() {
                return doc_id;
            }

            public void setDoc_id(Object doc_id) {
                this.doc_id = doc_id;
            }

            public Object getDoc_type() {
                return doc_type;
            }

            public void setDoc_type(Object doc_type) {
                this.doc_type = doc_type;
            }

            public Object getLg_name() {
                return lg_name;
            }

            public void setLg_name(Object lg_name) {
                this.lg_name = lg_name;
            }

            public int getLg_price() {
                return lg_price;
            }

            public void setLg_price(int lg_price) {
                this.lg_price = lg_price;
            }
        }

        /**
         * One item line. min_price, max_price, qty, amount and sale_price are independent ints,
         * and nothing here derives amount from qty and sale_price: with qty 3 and sale_price 20,
         * amount keeps whatever was set, or 0 if never set.
         */
        public static class ItemsBean {

            private int qo_doc_id;
            private int item_id;
            private String item_name;
            private String item_desc;
            /**
             * item_pic_path is a typed single picture while item_pics_path is an untyped Object,
             * so the two are read differently.
             */
            private ItemPicPathBean item_pic_path;
            private Object item_pics_path;
            private int min_price;
            private int max_price;
            private int qty;
            private int amount;
            private int sale_price;

            public int getQo_doc_id() {
                return qo_doc_id;
            }

            public void setQo_doc_id(int qo_doc_id) {
                this.qo_doc_id = qo_doc_id;
            }

            public int getItem_id() {
                return item_id;
            }

            public void setItem_id(int item_id) {
                this.item_id = item_id;
            }

            public String getItem_name() {
                return item_name;
            }

            public void setItem_name(String item_name) {
                this.item_name = item_name;
            }

            public String getItem_desc() {
                return item_desc;
            }

            public void setItem_desc(String item_desc) {
                this.item_desc = item_desc;
            }

            public ItemPicPathBean getItem_pic_path() {
                return item_pic_path;
            }

            public void setItem_pic_path(ItemPicPathBean item_pic_path) {
                this.item_pic_path = item_pic_path;
            }

            public Object getItem_pics_path() {
                return item_pics_path;
            }

            public void setItem_pics_path(Object item_pics_path) {
                this.item_pics_path = item_pics_path;
            }

            public int getMin_price() {
                return min_price;
            }

            public void setMin_price(int min_price) {
                this.min_price = min_price;
            }

            public int getMax_price() {
                return max_price;
            }

            public void setMax_price(int max_price) {
                this.max_price = max_price;
            }

            public int getQty() {
                return qty;
            }

            public void setQty(int qty) {
                this.qty = qty;
            }

            public int getAmount() {
                return amount;
            }

            public void setAmount(int amount) {
                this.amount = amount;
            }

            public int getSale_price() {
                return sale_price;
            }

            public void setSale_price(int sale_price) {
                this.sale_price = sale_price;
            }

            /**
             * A picture reference: a numeric content_id, 0 if unset, and a content_path string,
             * null if unset.
             */
            public static class ItemPicPathBean {

                private int content_id;
                private String content_path;

                public int getContent_id() {
                    return content_id;
                }

                public void setContent_id(int content_id) {
                    this.content_id = content_id;
                }

                public String getContent_path() {
                    return content_path;
                }

                public void setContent_path(String content_path) {
                    this.content_path = content_path;
                }
            }
        }
    }
}
