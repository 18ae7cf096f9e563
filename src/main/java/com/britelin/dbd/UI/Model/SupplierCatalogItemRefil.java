/*
 * Mirrors a response made of an outer envelope and a nested payload. The envelope carries two int
 * error codes, a message, a detail string, a flow-control int and an untyped title, and its Data
 * field holds a DataBean. DataBean pairs one ItemInfoBean with a list of QoInfoBean entries, and
 * each entry adds outlet, unit, price and quantity values plus its own list of PriceListBean
 * entries. Every class here is a mutable holder: setters store what they are given, getters return
 * it, and nothing validates, copies or derives a value.
 */
package com.britelin.dbd.UI.Model;

import java.util.List;

public class SupplierCatalogItemRefil {

    /**
     * ErrorCode and ErrorSubCode are primitive ints, so an instance never given one reads 0, and a
     * 0 can't be told apart from a value that was never set.
     */
    private int ErrorCode;
    private int ErrorSubCode;
    /**
     * Typed as Object, so it holds whatever was assigned or null, and a caller must check its
     * runtime type before casting.
     */
    private Object Title;
    private String ErrorMesg;
    private String ErrorDetail;
    private int FlowControl;
    /**
     * Stays null until setData runs; itemInfo and qoInfo are reached only through this field, so
     * callers must check it for null first.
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

    public DataBean getData() {
        return Data;
    }

    /**
     * Stores the reference itself, so later changes to the passed DataBean show through getData.
     */
    public void setData(DataBean Data) {
        this.Data = Data;
    }

    /**
     * Static nested class, so it can be created without an enclosing SupplierCatalogItemRefil
     * instance.
     */
    public static class DataBean {

        private ItemInfoBean itemInfo;
        /**
         * Null until setQoInfo runs; an empty list and a null list are different states, and a
         * loop over getQoInfo needs a null check.
         */
        private List<QoInfoBean> qoInfo;

        public ItemInfoBean getItemInfo() {
            return itemInfo;
        }

        public void setItemInfo(ItemInfoBean itemInfo) {
            this.itemInfo = itemInfo;
        }

        public List<QoInfoBean> getQoInfo() {
            return qoInfo;
        }

        /**
         * Keeps the caller's list object, not a copy, so adding to or removing from that list
         * afterwards changes what getQoInfo returns.
         */
        public void setQoInfo(List<QoInfoBean> qoInfo) {
            this.qoInfo = qoInfo;
        }

        /**
         * Its item_id, item_name and item_desc share names with fields of QoInfoBean, but nothing
         * here keeps the two in step, so they can hold different values.
         */
        public static class ItemInfoBean {

            private int item_id;
            private String item_name;
            private String item_desc;
            /**
             * pic is a typed PicBean while pics is an untyped Object set separately; either may be
             * null and the two are not tied to each other.
             */
            private PicBean pic;
            private Object pics;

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

            public PicBean getPic() {
                return pic;
            }

            public void setPic(PicBean pic) {
                this.pic = pic;
            }

            public Object getPics() {
                return pics;
            }

            public void setPics(Object pics) {
                this.pics = pics;
            }

            /**
             * Same two fields as QoInfoBean's ItemPicPathBean and OutletPicBean, yet a distinct
             * type, so an instance of one can't be assigned where another is declared.
             */
            public static class PicBean {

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
         * One element of the qoInfo list, repeating item fields and adding outlet, unit, price and
         * quantity values and a list of PriceListBean entries.
         */
        public static class QoInfoBean {

            private int doc_id;
            private int item_id;
            private String item_name;
            private String item_desc;
            private ItemPicPathBean item_pic_path;
            private Object item_pics_path;
            private int outlet_id;
            private String outlet_name;
            private OutletPicBean outlet_pic;
            private int s_delivery_day;
            private int unit_id;
            private String unit_name;
            /**
             * Nothing orders these bounds: setMin_price(12.5) followed by setMax_price(10.0) keeps
             * both values, and unset prices read 0.0 while unset quantities read 0.
             */
            private double min_price;
            private int min_qty;
            private double max_price;
            private int max_qty;
            /**
             * Null until setPrice_list runs, and held by reference like qoInfo, so changes to the
             * passed list show here.
             */
            private List<PriceListBean> price_list;

            public int getDoc_id() {
                return doc_id;
            }

            public void setDoc_id(int doc_id) {
                this.doc_id = doc_id;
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

            public int getOutlet_id() {
                return outlet_id;
            }

            public void setOutlet_id(int outlet_id) {
                this.outlet_id = outlet_id;
            }

            public String getOutlet_name() {
                return outlet_name;
            }

            public void setOutlet_name(String outlet_name) {
                this.outlet_name = outlet_name;
            }

            public OutletPicBean getOutlet_pic() {
                return outlet_pic;
            }

            public void setOutlet_pic(OutletPicBean outlet_pic) {
                this.outlet_pic = outlet_pic;
            }

            public int getS_delivery_day() {
                return s_delivery_day;
            }

            public void setS_delivery_day(int s_delivery_day) {
                this.s_delivery_day = s_delivery_day;
            }

            public int getUnit_id() {
                return unit_id;
            }

            public void setUnit_id(int unit_id) {
                this.unit_id = unit_id;
            }

            public String getUnit_name() {
                return unit_name;
            }

            public void setUnit_name(String unit_name) {
                this.unit_name = unit_name;
            }

            public double getMin_price() {
                return min_price;
            }

            public void setMin_price(double min_price) {
                this.min_price = min_price;
            }

            public int getMin_qty() {
                return min_qty;
            }

            public void setMin_qty(int min_qty) {
                this.min_qty = min_qty;
            }

            public double getMax_price() {
                return max_price;
            }

            public void setMax_price(double max_price) {
                this.max_price = max_price;
            }

            public int getMax_qty() {
                return max_qty;
            }

            public void setMax_qty(int max_qty) {
                this.max_qty = max_qty;
            }

            public List<PriceListBean> getPrice_list() {
                return price_list;
            }

            public void setPrice_list(List<PriceListBean> price_list) {
                this.price_list = price_list;
            }

            /**
             * Pairs two int quantities with a double price and an untyped cost; no check relates
             * s_qty to e_qty, so an entry with s_qty 10 and e_qty 5 is kept unchanged.
             */
            public static class PriceListBean {

                private int s_qty;
                private int e_qty;
                /**
                 * Object-typed like Title, so it may be null or any type, while price is a
                 * primitive that reads 0.0 when unset.
                 */
                private Object cost;
                private double price;

                public int getS_qty() {
                    return s_qty;
                }

                public void setS_qty(int s_qty) {
                    this.s_qty = s_qty;
                }

                public int getE_qty() {
                    return e_qty;
                }

                public void setE_qty(int e_qty) {
                    this.e_qty = e_qty;
                }

                public Object getCost() {
                    return cost;
                }

                public void setCost(Object cost) {
                    this.cost = cost;
                }

                public double getPrice() {
                    return price;
                }

                public void setPrice(double price) {
                    this.price = price;
                }
            }

            /**
             * Holds a content id and path; it has the same fields as OutletPicBean but is a
             * different type, so the two can't be swapped.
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
        }
    }
}
