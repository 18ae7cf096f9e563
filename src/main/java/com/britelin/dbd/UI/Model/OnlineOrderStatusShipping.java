/*
 * Nested plain holders for an order list: the outer object carries error fields and a DataBean,
 * DataBean holds a list of OrderlistBean, and each order nests id, payment, status, address, item,
 * barcode and status-log holders. No class here has logic. Every setter stores its argument as
 * given and every getter returns the stored field, so lists and nested objects are shared by
 * reference with whoever set them. Values read 0, false or null until set, and fields typed Object
 * accept anything.
 */
package com.britelin.dbd.UI.Model;

import java.util.List;

//订单物流
public class OnlineOrderStatusShipping {

    /**
     * ErrorCode and ErrorSubCode are plain ints with no meaning assigned in this class. A 0 read
     * back may be an explicit 0 or a value that was never set, since both look the same.
     */
    private int ErrorCode;
    private int ErrorSubCode;
    /**
     * Title is an Object, not a String like ErrorMesg, so it can hold any type and getTitle
     * returns it uncast. Callers must check its runtime type before using it as text.
     */
    private Object Title;
    /**
     * ErrorMesg and ErrorDetail are separate Strings with no link kept between them. Either can be
     * null, so code that shows them has to handle null on its own.
     */
    private String ErrorMesg;
    private String ErrorDetail;
    /**
     * FlowControl is stored and returned as given. Nothing in this file reads it to change how
     * Data is handled.
     */
    private int FlowControl;
    /**
     * Data is the only path to the orders. It stays null until setData runs, so
     * getData().getOrderlist() throws NullPointerException on an object whose Data was never set.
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

    public void setData(DataBean Data) {
        this.Data = Data;
    }

    /**
     * Wrapper with one field. Its list stays null, not empty, until setOrderlist runs, so callers
     * need a null check before iterating.
     */
    public static class DataBean {
        private List<OrderlistBean> Orderlist;

        /**
         * Returns the very list last passed to setOrderlist, with no copy. Adding to or clearing
         * the returned list changes the list held here.
         */
        public List<OrderlistBean> getOrderlist() {
            return Orderlist;
        }

        public void setOrderlist(List<OrderlistBean> Orderlist) {
            this.Orderlist = Orderlist;
        }

        /**
         * One order with header values and three nested lists. The header fields and the lists are
         * set independently. Each list is null until set and may be empty, so code walking
         * item_entity, barcode_entity or status_log_entity should handle both cases.
         */
        public static class OrderlistBean {

            /**
             * A composite IdBean kept beside the int e_order_id and the String e_order_no. All
             * three are set separately, with no check that they agree.
             */
            private IdBean _id;
            private int e_order_id;
            private String e_order_no;
            /**
             * Kept as raw text and never parsed here. Sorting orders by it compares Strings
             * character by character, which follows time order only when every value shares one
             * fixed-width format.
             */
            private String e_order_time;
            /**
             * doc_type, wsp_id and outlet_id are bare ints with no allowed set of values here. Any
             * int is accepted, and an unset one reads 0.
             */
            private int doc_type;
            private int wsp_id;
            private int outlet_id;
            /**
             * outlet_pic_url and outlet_name are Object, while the matching reg_outlet_pic_url and
             * reg_outlet_name are String. The reg_ pair can be used as text directly, but the
             * outlet_ pair needs a type check first.
             */
            private Object outlet_pic_url;
            private Object outlet_name;
            private int reg_outlet_id;
            private String reg_outlet_pic_url;
            private String reg_outlet_name;
            /**
             * qty is a whole number and amount is in baht with satang (37.5); both read 0 when
             * unset. Nothing here checks that amount matches the items' totals.
             */
            private int qty;
            /**
             * Stored as a double, so sums of fractional values are inexact. Adding 0.1 and 0.2
             * gives 0.30000000000000004, which an exact == test against 0.3 rejects.
             */
            private double amount;
            /**
             * Null until setPy_entity runs, so reading is_cod or py_amount through it needs a null
             * check first.
             */
            private PyEntityBean py_entity;
            /**
             * Holds the current status as an id and name pair. status_log_entity below holds a
             * list of such pairs, each with a time, and nothing here ties this pair to the last
             * log entry.
             */
            private StatusEntityBean status_entity;
            /**
             * ref_e_order_id is Object even though e_order_id is int. A referenced id can
             * therefore come back as any type, or null, and needs a type check before it is
             * compared with e_order_id.
             */
            private Object ref_e_order_id;
            private Object ref_e_order_no;
            /**
             * The user address has its own typed holder, while outlet_addr_entity below is a bare
             * Object with no fields this file can read.
             */
            private UserAddrEntityBean user_addr_entity;
            private Object outlet_addr_entity;
            /**
             * create_by and edit_by are ints, and create_date and edit_date are unparsed Strings.
             * The same text-ordering caveat as e_order_time applies.
             */
            private int create_by;
            private String create_date;
            private int edit_by;
            private String edit_date;
            /**
             * An order-level ref_os_doc_no. ItemEntityBean has a field of the same name, and the
             * two are set separately with no link kept between them.
             */
            private Object ref_os_doc_no;
            private List<ItemEntityBean> item_entity;
            /**
             * Each entry has the same fields that OnlineOrderStatusListTrack repeats, so a list of
             * n barcodes can fill n such holders.
             */
            private List<BarcodeEntityBean> barcode_entity;
            private List<StatusLogEntityBean> status_log_entity;

            public IdBean get_id() {
                return _id;
            }

            public void set_id(IdBean _id) {
                this._id = _id;
            }

            public int getE_order_id() {
                return e_order_id;
            }

            public void setE_order_id(int e_order_id) {
                this.e_order_id = e_order_id;
            }

            public String getE_order_no() {
                return e_order_no;
            }

            public void setE_order_no(String e_order_no) {
                this.e_order_no = e_order_no;
            }

            public String getE_order_time() {
                return e_order_time;
            }

            public void setE_order_time(String e_order_time) {
                this.e_order_time = e_order_time;
            }

            public int getDoc_type() {
                return doc_type;
            }

            public void setDoc_type(int doc_type) {
                this.doc_type = doc_type;
            }

            public int getWsp_id() {
                return wsp_id;
            }

            public void setWsp_id(int wsp_id) {
                this.wsp_id = wsp_id;
            }

            public int getOutlet_id() {
                return outlet_id;
            }

            public void setOutlet_id(int outlet_id) {
                this.outlet_id = outlet_id;
            }

            public Object getOutlet_pic_url() {
                return outlet_pic_url;
            }

            public void setOutlet_pic_url(Object outlet_pic_url) {
                this.outlet_pic_url = outlet_pic_url;
            }

            public Object getOutlet_name() {
                return outlet_name;
            }

            public void setOutlet_name(Object outlet_name) {
                this.outlet_name = outlet_name;
            }

            public int getReg_outlet_id() {
                return reg_outlet_id;
            }

            public void setReg_outlet_id(int reg_outlet_id) {
                this.reg_outlet_id = reg_outlet_id;
            }

            public String getReg_outlet_pic_url() {
                return reg_outlet_pic_url;
            }

            public void setReg_outlet_pic_url(String reg_outlet_pic_url) {
                this.reg_outlet_pic_url = reg_outlet_pic_url;
            }

            public String getReg_outlet_name() {
                return reg_outlet_name;
            }

            public void setReg_outlet_name(String reg_outlet_name) {
                this.reg_outlet_name = reg_outlet_name;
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

            public PyEntityBean getPy_entity() {
                return py_entity;
            }

            public void setPy_entity(PyEntityBean py_entity) {
                this.py_entity = py_entity;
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

            public UserAddrEntityBean getUser_addr_entity() {
                return user_addr_entity;
            }

            public void setUser_addr_entity(UserAddrEntityBean user_addr_entity) {
                this.user_addr_entity = user_addr_entity;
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

            public Object getRef_os_doc_no() {
                return ref_os_doc_no;
            }

            public void setRef_os_doc_no(Object ref_os_doc_no) {
                this.ref_os_doc_no = ref_os_doc_no;
            }

            public List<ItemEntityBean> getItem_entity() {
                return item_entity;
            }

            /**
             * Keeps the caller's list itself. Later changes the caller makes to that list show up
             * through getItem_entity, and the reverse holds too.
             */
            public void setItem_entity(List<ItemEntityBean> item_entity) {
                this.item_entity = item_entity;
            }

            public List<BarcodeEntityBean> getBarcode_entity() {
                return barcode_entity;
            }

            public void setBarcode_entity(List<BarcodeEntityBean> barcode_entity) {
                this.barcode_entity = barcode_entity;
            }

            public List<StatusLogEntityBean> getStatus_log_entity() {
                return status_log_entity;
            }

            /**
             * Stores the list in the order given. Nothing here sorts entries by log_time.
             */
            public void setStatus_log_entity(List<StatusLogEntityBean> status_log_entity) {
                this.status_log_entity = status_log_entity;
            }

            /**
             * Splits an identifier into four int parts plus a CreationTime string. Each int holds
             * at most 2147483647. CreationTime is kept as text, and nothing here checks it against
             * Timestamp.
             */
            public static class IdBean {

                private int Timestamp;
                private int Machine;
                private int Pid;
                private int Increment;
                private String CreationTime;

                public int getTimestamp() {
                    return Timestamp;
                }

                public void setTimestamp(int Timestamp) {
                    this.Timestamp = Timestamp;
                }

                public int getMachine() {
                    return Machine;
                }

                public void setMachine(int Machine) {
                    this.Machine = Machine;
                }

                public int getPid() {
                    return Pid;
                }

                public void setPid(int Pid) {
                    this.Pid = Pid;
                }

                public int getIncrement() {
                    return Increment;
                }

                public void setIncrement(int Increment) {
                    this.Increment = Increment;
                }

                public String getCreationTime() {
                    return CreationTime;
                }

                public void setCreationTime(String CreationTime) {
                    this.CreationTime = CreationTime;
                }
            }

            /**
             * Payment block. py_amount is in baht like the order's amount, and nothing here ties
             * the two together.
             */
            public static class PyEntityBean {

                /**
                 * Four int identifiers with no relation enforced among them. Each reads 0 when
                 * unset.
                 */
                private int py_id;
                private int py_doc_id;
                private int py_doc_seq;
                private int py_doc_type;
                /**
                 * A double, so the floating-point caveat on the order amount applies here as well.
                 */
                private double py_amount;
                private String py_name;
                /**
                 * A boolean, so an unset value reads false and cannot be told apart from an
                 * explicit false.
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

                public double getPy_amount() {
                    return py_amount;
                }

                public void setPy_amount(double py_amount) {
                    this.py_amount = py_amount;
                }

                public String getPy_name() {
                    return py_name;
                }

                public void setPy_name(String py_name) {
                    this.py_name = py_name;
                }

                /**
                 * Named with the JavaBeans is-prefix for boolean getters applied to the field
                 * is_cod, which gives isIs_cod.
                 */
                public boolean isIs_cod() {
                    return is_cod;
                }

                public void setIs_cod(boolean is_cod) {
                    this.is_cod = is_cod;
                }
            }

            /**
             * An id and display name pair. An unset status reads 0 and null. Province, district
             * and border use the same two fields but are separate classes, so one cannot be
             * assigned to another.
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
             * add_id is Object while the other text parts are Strings. Because postcode and tel
             * are Strings, leading zeros survive: 01234 kept as text stays 01234, where an int
             * would give 1234.
             */
            public static class UserAddrEntityBean {

                private Object add_id;
                private String name;
                private String address;
                private String postcode;
                private String tel;
                /**
                 * Province, district and border are each a separate nested holder. Each is null
                 * until set, so building an address line needs a null check on each one.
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
             * One line item, with price and amount as doubles and qty and qty_ship as ints.
             * Nothing here derives amount from price and qty: 2 at 18.75 gives 37.5 only if a
             * caller multiplies them, whatever amount holds.
             */
            public static class ItemEntityBean {

                private int outlet_item_id;
                private int item_id;
                private Object item_code;
                private String item_name;
                private Object item_desc;
                private double price;
                /**
                 * q_seq is an int with no uniqueness or ordering enforced among items.
                 */
                private int q_seq;
                private int qty;
                /**
                 * Sits beside qty with no rule here keeping it between 0 and qty.
                 */
                private int qty_ship;
                private double amount;
                private String pic_url;
                private int reg_outlet_id;
                /**
                 * Object here, while OrderlistBean's field of the same name is a String, so the
                 * two cannot be copied across without a type check.
                 */
                private Object reg_outlet_name;
                private int reg_member_id;
                private String reg_member_name;
                private String reg_member_phone;
                private Object ref_os_doc_no;
                /**
                 * tpl_detail and ct_detail are bare Objects with no structure this file can read.
                 */
                private Object tpl_detail;
                private Object ct_detail;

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

                public double getPrice() {
                    return price;
                }

                public void setPrice(double price) {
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

                public double getAmount() {
                    return amount;
                }

                public void setAmount(double amount) {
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

                public Object getRef_os_doc_no() {
                    return ref_os_doc_no;
                }

                public void setRef_os_doc_no(Object ref_os_doc_no) {
                    this.ref_os_doc_no = ref_os_doc_no;
                }

                public Object getTpl_detail() {
                    return tpl_detail;
                }

                public void setTpl_detail(Object tpl_detail) {
                    this.tpl_detail = tpl_detail;
                }

                public Object getCt_detail() {
                    return ct_detail;
                }

                public void setCt_detail(Object ct_detail) {
                    this.ct_detail = ct_detail;
                }
            }

            /**
             * Both this and ItemEntityBean carry an item_id. Nothing here checks that a barcode's
             * item_id appears in item_entity. item_name here is Object, while ItemEntityBean's is
             * a String.
             */
            public static class BarcodeEntityBean {

                private int item_id;
                private Object item_name;
                private String barcode;
                private Object svtype_code;
                /**
                 * Typed Object, unlike the typed status_entity and status_log_entity on the order,
                 * so their contents can be read only after a runtime type check.
                 */
                private Object bc_status_entity;
                private Object bc_log_entity;

                public int getItem_id() {
                    return item_id;
                }

                public void setItem_id(int item_id) {
                    this.item_id = item_id;
                }

                public Object getItem_name() {
                    return item_name;
                }

                public void setItem_name(Object item_name) {
                    this.item_name = item_name;
                }

                public String getBarcode() {
                    return barcode;
                }

                public void setBarcode(String barcode) {
                    this.barcode = barcode;
                }

                public Object getSvtype_code() {
                    return svtype_code;
                }

                public void setSvtype_code(Object svtype_code) {
                    this.svtype_code = svtype_code;
                }

                public Object getBc_status_entity() {
                    return bc_status_entity;
                }

                public void setBc_status_entity(Object bc_status_entity) {
                    this.bc_status_entity = bc_status_entity;
                }

                public Object getBc_log_entity() {
                    return bc_log_entity;
                }

                public void setBc_log_entity(Object bc_log_entity) {
                    this.bc_log_entity = bc_log_entity;
                }
            }

            /**
             * Adds a log_time to the id and name pair used by StatusEntityBean. log_time is
             * unparsed text, so ordering entries by it is a String comparison.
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
