/*
 * Holds an order list as a tree of plain mutable beans. An OrderOnline wraps one DataBean, which
 * carries a record count and a list of GetOrderListBean orders. Each order in turn carries its
 * payment, current status, delivery address, item lines and status history. None of the classes
 * computes or checks anything: every getter returns the stored reference and every setter
 * overwrites it, so a list obtained from a getter is the very list the bean holds, and changes
 * made through it show up in the bean.
 */
package com.britelin.dbd.UI.Model;

import java.util.List;

/**
 * Root of the tree. A fresh instance has a null Data until setData is called, so a chain such as
 * getData().getTotalRecord() throws NullPointerException on an unfilled object and needs a null
 * check first.
 */
public class OrderOnline {

    /**
     * The field name is capitalised while the accessors are getData and setData, so code that
     * reads fields by name sees Data, not data.
     */
    private DataBean Data;

    public DataBean getData() {
        return Data;
    }

    public void setData(DataBean Data) {
        this.Data = Data;
    }

    /**
     * TotalRecord is kept apart from GetOrderList and is never computed from it, so the two can
     * disagree, for example TotalRecord 40 with a list of 10 entries. Use the list size, not
     * TotalRecord, when indexing into the list.
     */
    public static class DataBean {

        /**
         * Defaults to 0 when never set, which reads the same as an explicit count of zero.
         */
        private int TotalRecord;
        /**
         * Null until set, which is not the same as an empty list, so loops over it need a null
         * check as well as an empty check.
         */
        private List<GetOrderListBean> GetOrderList;

        public int getTotalRecord() {
            return TotalRecord;
        }

        public void setTotalRecord(int TotalRecord) {
            this.TotalRecord = TotalRecord;
        }

        /**
         * The doubled Get comes from applying the get prefix to the field name GetOrderList, so
         * the bean property is GetOrderList.
         */
        public List<GetOrderListBean> getGetOrderList() {
            return GetOrderList;
        }

        public void setGetOrderList(List<GetOrderListBean> GetOrderList) {
            this.GetOrderList = GetOrderList;
        }

        /**
         * One order. Ids, quantities and amounts are ints that default to 0, and text and
         * timestamps are Strings that default to null. Several fields are typed Object, so they
         * hold whatever was stored and need an instanceof check before a cast.
         */
        public static class GetOrderListBean {

            private int id;
            /**
             * Kept as a String, unlike the int id, so leading zeros and letters in the value
             * survive unchanged.
             */
            private String order_no;
            /**
             * Stored as an unparsed String; no format is checked here, so parsing and time-zone
             * handling fall to the caller.
             */
            private String e_order_time;
            private int reg_outlet_id;
            /**
             * Stored as set. Nothing sums the qty of the entries in items into it, so after
             * editing items the two can differ unless the caller updates this value too.
             */
            private int total_qty;
            /**
             * An int, so only whole values fit: a value such as 12.5 has to be rounded or scaled
             * before it is set. Nothing checks it against the sum of the item amounts or the
             * payment's py_amount.
             */
            private int amount;
            /**
             * One payment per order; null until set, so read it only after a null check.
             */
            private PaymentBean payment;
            private StatusEntityBean status_entity;
            /**
             * Both ref_e_order fields are typed Object, so they accept null or a value of any
             * type; callers must test the runtime type before casting.
             */
            private Object ref_e_order_id;
            private Object ref_e_order_no;
            private DeliveryAddressBean delivery_address;
            /**
             * Typed Object like the reference fields; it is separate from delivery_address, and
             * nothing keeps the two consistent.
             */
            private Object outlet_addr_entity;
            /**
             * The creator and editor are int ids while the matching dates are unparsed Strings. An
             * id of 0 is either unset or set to 0, and the bean cannot tell which.
             */
            private int create_by;
            private String create_date;
            private int edit_by;
            private String edit_date;
            /**
             * Typed Object, so its content is whatever was stored, including null.
             */
            private Object barcode_entity;
            /**
             * The order's lines. It may be null as well as empty, and its order is the order in
             * which the entries were added.
             */
            private List<ItemsBean> items;
            /**
             * Status history entries, kept in insertion order. Nothing sorts them by log_time or
             * checks that the last one matches status_entity.
             */
            private List<StatusLogEntityBean> status_log_entity;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getOrder_no() {
                return order_no;
            }

            public void setOrder_no(String order_no) {
                this.order_no = order_no;
            }

            public String getE_order_time() {
                return e_order_time;
            }

            public void setE_order_time(String e_order_time) {
                this.e_order_time = e_order_time;
            }

            public int getReg_outlet_id() {
                return reg_outlet_id;
            }

            public void setReg_outlet_id(int reg_outlet_id) {
                this.reg_outlet_id = reg_outlet_id;
            }

            public int getTotal_qty() {
                return total_qty;
            }

            public void setTotal_qty(int total_qty) {
                this.total_qty = total_qty;
            }

            public int getAmount() {
                return amount;
            }

            public void setAmount(int amount) {
                this.amount = amount;
            }

            public PaymentBean getPayment() {
                return payment;
            }

            public void setPayment(PaymentBean payment) {
                this.payment = payment;
            }

            public StatusEntityBean getStatus_entity() {
                return status_entity;
            }

            public void setStatus_entity(StatusEntityBean status_entity) {
                this.status_entity = status_entity;
            }

            public Object getRef_e_order_id() {
                return ref_e_order_id;
            }

            public void setRef_e_order_id(Object ref_e_order_id) {
                this.ref_e_order_id = ref_e_order_id;
            }

            public Object getRef_e_order_no() {
                return ref_e_order_no;
            }

            public void setRef_e_order_no(Object ref_e_order_no) {
                this.ref_e_order_no = ref_e_order_no;
            }

            public DeliveryAddressBean getDelivery_address() {
                return delivery_address;
            }

            public void setDelivery_address(DeliveryAddressBean delivery_address) {
                this.delivery_address = delivery_address;
            }

            public Object getOutlet_addr_entity() {
                return outlet_addr_entity;
            }

            public void setOutlet_addr_entity(Object outlet_addr_entity) {
                this.outlet_addr_entity = outlet_addr_entity;
            }

            public int getCreate_by() {
                return create_by;
            }

            public void setCreate_by(int create_by) {
                this.create_by = create_by;
            }

            public String getCreate_date() {
                return create_date;
            }

            public void setCreate_date(String create_date) {
                this.create_date = create_date;
            }

            public int getEdit_by() {
                return edit_by;
            }

            public void setEdit_by(int edit_by) {
                this.edit_by = edit_by;
            }

            public String getEdit_date() {
                return edit_date;
            }

            public void setEdit_date(String edit_date) {
                this.edit_date = edit_date;
            }

            public Object getBarcode_entity() {
                return barcode_entity;
            }

            public void setBarcode_entity(Object barcode_entity) {
                this.barcode_entity = barcode_entity;
            }

            public List<ItemsBean> getItems() {
                return items;
            }

            public void setItems(List<ItemsBean> items) {
                this.items = items;
            }

            public List<StatusLogEntityBean> getStatus_log_entity() {
                return status_log_entity;
            }

            public void setStatus_log_entity(List<StatusLogEntityBean> status_log_entity) {
                this.status_log_entity = status_log_entity;
            }

            /**
             * Payment record of an order. py_amount is its own int, separate from the order's
             * amount, and nothing here checks that the two match.
             */
            public static class PaymentBean {

                private int py_id;
                private int py_doc_id;
                private int py_doc_seq;
                private int py_doc_type;
                private int py_amount;
                private String py_name;
                /**
                 * A boolean that defaults to false, so a payment whose value was never set reads
                 * the same as one explicitly set to false.
                 */
                private boolean is_cod;

                public int getPy_id() {
                    return py_id;
                }

                public void setPy_id(int py_id) {
                    this.py_id = py_id;
                }

                public int getPy_doc_id() {
                    return py_doc_id;
                }

                public void setPy_doc_id(int py_doc_id) {
                    this.py_doc_id = py_doc_id;
                }

                public int getPy_doc_seq() {
                    return py_doc_seq;
                }

                public void setPy_doc_seq(int py_doc_seq) {
                    this.py_doc_seq = py_doc_seq;
                }

                public int getPy_doc_type() {
                    return py_doc_type;
                }

                public void setPy_doc_type(int py_doc_type) {
                    this.py_doc_type = py_doc_type;
                }

                public int getPy_amount() {
                    return py_amount;
                }

                public void setPy_amount(int py_amount) {
                    this.py_amount = py_amount;
                }

                public String getPy_name() {
                    return py_name;
                }

                public void setPy_name(String py_name) {
                    this.py_name = py_name;
                }

                /**
                 * Named by the JavaBeans rule for boolean getters: is plus the capitalised
                 * property name Is_cod, which yields the doubled prefix.
                 */
                public boolean isIs_cod() {
                    return is_cod;
                }

                public void setIs_cod(boolean is_cod) {
                    this.is_cod = is_cod;
                }
            }

            /**
             * The order's current status as an id and name pair. It has the same shape as the
             * province, district and border beans below but is a separate type, so values move
             * between them only by copying both fields.
             */
            public static class StatusEntityBean {

                private int value_id;
                private String value_name;

                public int getValue_id() {
                    return value_id;
                }

                public void setValue_id(int value_id) {
                    this.value_id = value_id;
                }

                public String getValue_name() {
                    return value_name;
                }

                public void setValue_name(String value_name) {
                    this.value_name = value_name;
                }
            }

            /**
             * postcode and tel are Strings, so leading zeros and symbols such as + are kept as
             * given. add_id is typed Object and may hold any type or null.
             */
            public static class DeliveryAddressBean {

                private Object add_id;
                private String name;
                private String address;
                private String postcode;
                private String tel;
                /**
                 * The three region parts are separate nested beans, each null until set, so a
                 * partly filled address can have a province without a district.
                 */
                private ProvinceEntityBean province_entity;
                private DistrictEntityBean district_entity;
                private BorderEntityBean border_entity;

                public Object getAdd_id() {
                    return add_id;
                }

                public void setAdd_id(Object add_id) {
                    this.add_id = add_id;
                }

                public String getName() {
                    return name;
                }

                public void setName(String name) {
                    this.name = name;
                }

                public String getAddress() {
                    return address;
                }

                public void setAddress(String address) {
                    this.address = address;
                }

                public String getPostcode() {
                    return postcode;
                }

                public void setPostcode(String postcode) {
                    this.postcode = postcode;
                }

                public String getTel() {
                    return tel;
                }

                public void setTel(String tel) {
                    this.tel = tel;
                }

                public ProvinceEntityBean getProvince_entity() {
                    return province_entity;
                }

                public void setProvince_entity(ProvinceEntityBean province_entity) {
                    this.province_entity = province_entity;
                }

                public DistrictEntityBean getDistrict_entity() {
                    return district_entity;
                }

                public void setDistrict_entity(DistrictEntityBean district_entity) {
                    this.district_entity = district_entity;
                }

                public BorderEntityBean getBorder_entity() {
                    return border_entity;
                }

                public void setBorder_entity(BorderEntityBean border_entity) {
                    this.border_entity = border_entity;
                }

                /**
                 * An id and name pair for the province; value_id reads 0 until set.
                 */
                public static class ProvinceEntityBean {

                    private int value_id;
                    private String value_name;

                    public int getValue_id() {
                        return value_id;
                    }

                    public void setValue_id(int value_id) {
                        this.value_id = value_id;
                    }

                    public String getValue_name() {
                        return value_name;
                    }

                    public void setValue_name(String value_name) {
                        this.value_name = value_name;
                    }
                }

                /**
                 * The same id and name pair as the province bean, held as its own type for the
                 * district.
                 */
                public static class DistrictEntityBean {

                    private int value_id;
                    private String value_name;

                    public int getValue_id() {
                        return value_id;
                    }

                    public void setValue_id(int value_id) {
                        this.value_id = value_id;
                    }

                    public String getValue_name() {
                        return value_name;
                    }

                    public void setValue_name(String value_name) {
                        this.value_name = value_name;
                    }
                }

                /**
                 * The same id and name pair again, kept as a distinct type for the border field.
                 */
                public static class BorderEntityBean {

                    private int value_id;
                    private String value_name;

                    public int getValue_id() {
                        return value_id;
                    }

                    public void setValue_id(int value_id) {
                        this.value_id = value_id;
                    }

                    public String getValue_name() {
                        return value_name;
                    }

                    public void setValue_name(String value_name) {
                        this.value_name = value_name;
                    }
                }
            }

            /**
             * One order line. price, qty and amount are independent ints, and nothing here
             * computes amount as price times qty. For price 150 and qty 3, the bean holds whatever
             * amount was set, not necessarily 450.
             */
            public static class ItemsBean {

                private int outlet_item_id;
                private int item_id;
                /**
                 * item_code and item_desc are typed Object, unlike the String item_name, so check
                 * their runtime type before treating them as text.
                 */
                private Object item_code;
                private String item_name;
                private Object item_desc;
                private int price;
                private int q_seq;
                private int qty;
                /**
                 * qty_ship is a separate count from qty, and nothing keeps it at or below qty.
                 */
                private int qty_ship;
                private int amount;
                private String pic_url;
                /**
                 * Each line carries its own reg_outlet_id alongside the order-level one, and
                 * nothing checks that they agree.
                 */
                private int reg_outlet_id;
                /**
                 * Typed Object rather than String, so it may hold null or a non-text value.
                 */
                private Object reg_outlet_name;
                private int reg_member_id;
                private String reg_member_name;
                private String reg_member_phone;
                private Object tpl_detail;
                /**
                 * Zero or more calculation entries for this line, null until set; their values are
                 * not applied to amount anywhere in this class.
                 */
                private List<CtDetailBean> ct_detail;

                public int getOutlet_item_id() {
                    return outlet_item_id;
                }

                public void setOutlet_item_id(int outlet_item_id) {
                    this.outlet_item_id = outlet_item_id;
                }

                public int getItem_id() {
                    return item_id;
                }

                public void setItem_id(int item_id) {
                    this.item_id = item_id;
                }

                public Object getItem_code() {
                    return item_code;
                }

                public void setItem_code(Object item_code) {
                    this.item_code = item_code;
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

                public int getPrice() {
                    return price;
                }

                public void setPrice(int price) {
                    this.price = price;
                }

                public int getQ_seq() {
                    return q_seq;
                }

                public void setQ_seq(int q_seq) {
                    this.q_seq = q_seq;
                }

                public int getQty() {
                    return qty;
                }

                public void setQty(int qty) {
                    this.qty = qty;
                }

                public int getQty_ship() {
                    return qty_ship;
                }

                public void setQty_ship(int qty_ship) {
                    this.qty_ship = qty_ship;
                }

                public int getAmount() {
                    return amount;
                }

                public void setAmount(int amount) {
                    this.amount = amount;
                }

                public String getPic_url() {
                    return pic_url;
                }

                public void setPic_url(String pic_url) {
                    this.pic_url = pic_url;
                }

                public int getReg_outlet_id() {
                    return reg_outlet_id;
                }

                public void setReg_outlet_id(int reg_outlet_id) {
                    this.reg_outlet_id = reg_outlet_id;
                }

                public Object getReg_outlet_name() {
                    return reg_outlet_name;
                }

                public void setReg_outlet_name(Object reg_outlet_name) {
                    this.reg_outlet_name = reg_outlet_name;
                }

                public int getReg_member_id() {
                    return reg_member_id;
                }

                public void setReg_member_id(int reg_member_id) {
                    this.reg_member_id = reg_member_id;
                }

                public String getReg_member_name() {
                    return reg_member_name;
                }

                public void setReg_member_name(String reg_member_name) {
                    this.reg_member_name = reg_member_name;
                }

                public String getReg_member_phone() {
                    return reg_member_phone;
                }

                public void setReg_member_phone(String reg_member_phone) {
                    this.reg_member_phone = reg_member_phone;
                }

                public Object getTpl_detail() {
                    return tpl_detail;
                }

                public void setTpl_detail(Object tpl_detail) {
                    this.tpl_detail = tpl_detail;
                }

                public List<CtDetailBean> getCt_detail() {
                    return ct_detail;
                }

                public void setCt_detail(List<CtDetailBean> ct_detail) {
                    this.ct_detail = ct_detail;
                }

                /**
                 * A per-line entry of five raw ints. cal_type and cal_amt are stored as given, and
                 * no code here interprets cal_type or adds cal_amt to any amount.
                 */
                public static class CtDetailBean {

                    private int seq;
                    private int doc_type;
                    private int doc_id;
                    private int cal_type;
                    private int cal_amt;

                    public int getSeq() {
                        return seq;
                    }

                    public void setSeq(int seq) {
                        this.seq = seq;
                    }

                    public int getDoc_type() {
                        return doc_type;
                    }

                    public void setDoc_type(int doc_type) {
                        this.doc_type = doc_type;
                    }

                    public int getDoc_id() {
                        return doc_id;
                    }

                    public void setDoc_id(int doc_id) {
                        this.doc_id = doc_id;
                    }

                    public int getCal_type() {
                        return cal_type;
                    }

                    public void setCal_type(int cal_type) {
                        this.cal_type = cal_type;
                    }

                    public int getCal_amt() {
                        return cal_amt;
                    }

                    public void setCal_amt(int cal_amt) {
                        this.cal_amt = cal_amt;
                    }

                }
            }

            /**
             * The same id and name pair as StatusEntityBean, plus log_time as an unparsed String.
             * Sorting these Strings orders times correctly only if every entry uses one
             * fixed-width format.
             */
            public static class StatusLogEntityBean {

                private int value_id;
                private String value_name;
                private String log_time;

                public int getValue_id() {
                    return value_id;
                }

                public void setValue_id(int value_id) {
                    this.value_id = value_id;
                }

                public String getValue_name() {
                    return value_name;
                }

                public void setValue_name(String value_name) {
                    this.value_name = value_name;
                }

                public String getLog_time() {
                    return log_time;
                }

                public void setLog_time(String log_time) {
                    this.log_time = log_time;
                }
            }
        }
    }
}
