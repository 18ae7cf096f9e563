/*
 * Models a shopping-cart response as a tree of plain beans: a top level with error code, sub-code,
 * title, message, detail and flow-control fields, plus a DataBean payload. DataBean holds one
 * PriceInfoBean of cart-wide amounts and a list of OutletInfoBean, and each outlet carries its own
 * amounts, a picture, a list of LogistBean options and a list of ItemsBean lines. Callers reach a
 * value by walking getters down this tree. For example,
 * getData().getOutlet_info().get(0).getItems() gives the first outlet's lines, and any link in
 * that chain is null until set. No class here computes or checks a value.
 */
package com.britelin.dbd.UI.Model;

import java.util.List;

public class ShoppingCart {

    /**
     * Starts at 0 like ErrorSubCode and FlowControl, so a zero code and an unset one are
     * indistinguishable here.
     */
    private int ErrorCode;
    private int ErrorSubCode;
    /**
     * Declared as Object, so it accepts any value and readers must check its runtime type before
     * casting.
     */
    private Object Title;
    private String ErrorMesg;
    private String ErrorDetail;
    private int FlowControl;
    /**
     * Null until setData runs, so getData() callers must null-check before walking into price or
     * outlet data.
     */
    private DataBean Data;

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

    /**
     * Returns the held reference itself, so changes made through the returned DataBean show up in
     * this object.
     */
    public DataBean getData() {
        return Data;
    }

    public void setData(DataBean Data) {
        this.Data = Data;
    }

    public static class DataBean {

        private PriceInfoBean price_Info;
        /**
         * The list reference is stored as given, not copied, so later changes to the caller's list
         * are seen here and getOutlet_info returns that same list.
         */
        private List<OutletInfoBean> outlet_info;

        public PriceInfoBean getPrice_Info() {
            return price_Info;
        }

        public void setPrice_Info(PriceInfoBean price_Info) {
            this.price_Info = price_Info;
        }

        public List<OutletInfoBean> getOutlet_info() {
            return outlet_info;
        }

        public void setOutlet_info(List<OutletInfoBean> outlet_info) {
            this.outlet_info = outlet_info;
        }

        /**
         * The three amounts are independent doubles; total is not derived from item_amount plus
         * lg_amount, so the code does not keep them consistent. As doubles, summing decimal prices
         * can leave binary rounding, e.g. 0.1 + 0.2 yields 0.30000000000000004.
         */
        public static class PriceInfoBean {

            private double total;
            private double item_amount;
            private double lg_amount;

            public double getTotal() {
                return total;
            }

            public void setTotal(double total) {
                this.total = total;
            }

            public double getItem_amount() {
                return item_amount;
            }

            public void setItem_amount(double item_amount) {
                this.item_amount = item_amount;
            }

            public double getLg_amount() {
                return lg_amount;
            }

            public void setLg_amount(double lg_amount) {
                this.lg_amount = lg_amount;
            }
        }

        /**
         * Per-outlet slice of the cart. Its item_amount, lg_amount and total mirror
         * PriceInfoBean's but are set separately, so the cart-wide figures are not summed from
         * these.
         */
        public static class OutletInfoBean {

            private int outlet_id;
            private OutletPicBean outlet_pic;
            private String outlet_name;
            private double item_amount;
            private double lg_amount;
            private double total;
            /**
             * Typed Object, so any value can be stored and callers must check its type before use.
             */
            private Object pre_items;
            /**
             * Both logist and items are stored as given and start null, so a missing list and an
             * empty one differ: the first needs a null check before iteration.
             */
            private List<LogistBean> logist;
            private List<ItemsBean> items;

            public int getOutlet_id() {
                return outlet_id;
            }

            public void setOutlet_id(int outlet_id) {
                this.outlet_id = outlet_id;
            }

            public OutletPicBean getOutlet_pic() {
                return outlet_pic;
            }

            public void setOutlet_pic(OutletPicBean outlet_pic) {
                this.outlet_pic = outlet_pic;
            }

            public String getOutlet_name() {
                return outlet_name;
            }

            public void setOutlet_name(String outlet_name) {
                this.outlet_name = outlet_name;
            }

            public double getItem_amount() {
                return item_amount;
            }

            public void setItem_amount(double item_amount) {
                this.item_amount = item_amount;
            }

            public double getLg_amount() {
                return lg_amount;
            }

            public void setLg_amount(double lg_amount) {
                this.lg_amount = lg_amount;
            }

            public double getTotal() {
                return total;
            }

            public void setTotal(double total) {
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
             * Has the same two fields as ItemPicPathBean but is a separate class, so an outlet
             * picture and an item picture cannot be assigned to each other's fields.
             */
            public static class OutletPicBean {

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

            /**
             * One cart line. Nothing links its fields, so amount is not computed from qty and
             * sale_price: with qty 3 and sale_price 2.5, amount stays whatever was set, not 7.5.
             */
            public static class ItemsBean {

                private int qo_doc_id;
                private int item_id;
                private String item_name;
                /**
                 * item_desc and item_pics_path are Object, unlike the typed item_pic_path, so
                 * callers must test their runtime type before casting.
                 */
                private Object item_desc;
                private ItemPicPathBean item_pic_path;
                private Object item_pics_path;
                /**
                 * No check enforces min_price <= max_price; both default to 0.0 until set.
                 */
                private double min_price;
                private double max_price;
                private int qty;
                private double amount;
                private double sale_price;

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

                public Object getItem_desc() {
                    return item_desc;
                }

                public void setItem_desc(Object item_desc) {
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

                public double getMin_price() {
                    return min_price;
                }

                public void setMin_price(double min_price) {
                    this.min_price = min_price;
                }

                public double getMax_price() {
                    return max_price;
                }

                public void setMax_price(double max_price) {
                    this.max_price = max_price;
                }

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

                public double getSale_price() {
                    return sale_price;
                }

                public void setSale_price(double sale_price) {
                    this.sale_price = sale_price;
                }

                /**
                 * Nested inside ItemsBean, so code outside refers to it as
                 * ShoppingCart.DataBean.OutletInfoBean.ItemsBean.ItemPicPathBean.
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

            /**
             * One delivery option for an outlet. Its lg_price and the lg_price inside
             * qo_price_list are two separate fields, and setting one leaves the other unchanged.
             */
            public static class LogistBean {

                private int doc_id;
                private int doc_type;
                private String lg_name;
                /**
                 * Null until set, so reading its prices needs a null check first.
                 */
                private QoPriceListBean qo_price_list;
                private double lg_price;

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

                public String getLg_name() {
                    return lg_name;
                }

                public void setLg_name(String lg_name) {
                    this.lg_name = lg_name;
                }

                public QoPriceListBean getQo_price_list() {
                    return qo_price_list;
                }

                public void setQo_price_list(QoPriceListBean qo_price_list) {
                    this.qo_price_list = qo_price_list;
                }

                public double getLg_price() {
                    return lg_price;
                }

                public void setLg_price(double lg_price) {
                    this.lg_price = lg_price;
                }

                /**
                 * s_price and lg_price are doubles defaulting to 0.0, while e_price is Object and
                 * defaults to null, so an unset e_price can be detected but an unset s_price
                 * cannot.
                 */
                public static class QoPriceListBean {

                    private double s_price;
                    private Object e_price;
                    private double lg_price;

                    public double getS_price() {
                        return s_price;
                    }

                    public void setS_price(double s_price) {
                        this.s_price = s_price;
                    }

                    public Object getE_price() {
                        return e_price;
                    }

                    public void setE_price(Object e_price) {
                        this.e_price = e_price;
                    }

                    public double getLg_price() {
                        return lg_price;
                    }

                    public void setLg_price(double lg_price) {
                        this.lg_price = lg_price;
                    }
                }
            }
        }
    }
}
