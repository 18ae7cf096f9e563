/*
 * Holds a nested, mutable tree of plain values: a top-level object with integer error and
 * flow-control codes, two message strings, a Title and a Data payload, where Data carries
 * page_total and a list of order entries. Each order entry keeps its own identifiers, outlet
 * details, quantity and money fields, and nests payment, status, address, Sc, Lg, item, barcode
 * and status-log beans. Every method reads or writes exactly one field of its own instance, with
 * no validation, conversion or copying, so values go in through setters and come back out of
 * getters unchanged. No call order is required, and anything never set reads as null, 0, 0.0 or
 * false.
 */
package com.britelin.dbd.UI.Model;

import java.util.List;

/**
 * Declares no constructor, so the implicit no-argument one leaves every int at 0 and every
 * reference at null until the setters run; a reader must check Data for null before walking into
 * the order list.
 */
public class ShoppingCartHistory {

    /**
     * Being a primitive int, this reads 0 both when it was set to 0 and when it was never set, so
     * code cannot use 0 to tell an explicit value from a missing one.
     */
    private int ErrorCode;
    private int ErrorSubCode;
    /**
     * Typed Object, so any value fits; a caller must test it with instanceof before casting,
     * because a cast to the wrong type throws ClassCastException at runtime.
     */
    private Object Title;
    /**
     * Null until set; string checks such as isEmpty() on it throw NullPointerException unless null
     * is ruled out first.
     */
    private String ErrorMesg;
    private String ErrorDetail;
    /**
     * Defaults to 0 like the two error codes; nothing in this class reads it or acts on it.
     */
    private int FlowControl;
    /**
     * The only link from this object to the order data; while it is null, a chain such as
     * getData().getOrderlist() throws NullPointerException on the first step.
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
     * Returns the same DataBean instance that is stored, so changes made through the result are
     * seen by every holder of this object.
     */
    public DataBean getData() {
        return Data;
    }

    /**
     * Stores the reference as given, without copying; passing null removes the payload.
     */
    public void setData(DataBean Data) {
        this.Data = Data;
    }

    /**
     * Static nested, so it can be built on its own with new ShoppingCartHistory.DataBean(),
     * needing no outer instance.
     */
    public static class DataBean {

        /**
         * Nothing ties this number to the size of Orderlist: a page_total of 3 beside a list of 10
         * entries is stored exactly as given.
         */
        private int page_total;
        /**
         * Null until set, which differs from an empty list: a for-each over an empty list runs
         * zero times, while over null it throws NullPointerException.
         */
        private List<OrderlistBean> Orderlist;

        public int getPage_total() {
            return page_total;
        }

        public void setPage_total(int page_total) {
            this.page_total = page_total;
        }

        /**
         * Returns the live list rather than a copy, so adding or removing entries through it
         * changes this bean's contents whenever the list itself is mutable.
         */
        public List<OrderlistBean> getOrderlist() {
            return Orderlist;
        }

        /**
         * Keeps the caller's list object, so later changes the caller makes to that list also
         * appear here.
         */
        public void setOrderlist(List<OrderlistBean> Orderlist) {
            this.Orderlist = Orderlist;
        }

        /**
         * One order entry: flat scalar fields plus three nested lists and several nested beans,
         * each of which is null until its setter is called; readers must null-check every nested
         * bean before reaching into it.
         */
        public static class OrderlistBean {

            /**
             * The numeric id and the string number below are stored separately; no code here
             * derives one from the other or keeps them consistent.
             */
            private int e_order_id;
            private String e_order_no;
            /**
             * Kept as raw text with no parsing, so any format or null is accepted; sorting on it
             * compares characters, which puts "10" before "9".
             */
            private String e_order_time;
            private int doc_type;
            private int wsp_id;
            private int outlet_id;
            /**
             * Typed Object, unlike reg_outlet_pic_url and reg_outlet_name below, which are String;
             * use instanceof String before treating these two as text.
             */
            private Object outlet_pic_url;
            private Object outlet_name;
            private int reg_outlet_id;
            private String reg_outlet_pic_url;
            private String reg_outlet_name;
            /**
             * Each of qty, amount and total is independent; total is not computed from amount or
             * qty anywhere here, so whatever the setters receive is what the getters return.
             */
            private int qty;
            /**
             * Money held as double is binary floating point: 0.1 + 0.2 yields 0.30000000000000004,
             * so compare with a tolerance and round when formatting.
             */
            private double amount;
            private double total;
            /**
             * Nested payment and status beans; both stay null when the setters are never called.
             */
            private PyEntityBean py_entity;
            private StatusEntityBean status_entity;
            /**
             * Unlike e_order_id and e_order_no, these references are typed Object and need an
             * instanceof check before a cast.
             */
            private Object ref_e_order_id;
            private Object ref_e_order_no;
            /**
             * Three address slots with three different types: a UserAddrEntityBean, a plain
             * Object, and an OutletAddrEntityBean, none of which can be assigned to another.
             */
            private UserAddrEntityBean user_addr_entity;
            private Object os_addr_entity;
            private OutletAddrEntityBean outlet_addr_entity;
            /**
             * The creator and editor ids are ints defaulting to 0, while their dates are unparsed
             * strings defaulting to null.
             */
            private int create_by;
            private String create_date;
            private int edit_by;
            private String edit_date;
            private Object ref_os_doc_no;
            /**
             * ScEntityBean and LgEntityBean have the same fields but are separate types, so one
             * cannot be stored in the other's slot without copying field by field.
             */
            private ScEntityBean sc_entity;
            private LgEntityBean lg_entity;
            /**
             * The three lists below are independent: their lengths are not tied, so two items
             * alongside zero barcodes is stored as is.
             */
            private List<ItemEntityBean> item_entity;
            private List<BarcodeEntityBean> barcode_entity;
            private List<StatusLogEntityBean> status_log_entity;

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

            /**
             * Returns the stored amount with no rounding; see the note on the field for
             * floating-point behaviour.
             */
            public double getAmount() {
                return amount;
            }

            public void setAmount(double amount) {
                this.amount = amount;
            }

            /**
             * Returns total as set; it is not summed from the items or from amount.
             */
            public double getTotal() {
                return total;
            }

            public void setTotal(double total) {
                this.total = total;
            }

            /**
             * Returns the nested bean itself, so edits made through it change this order's payment
             * data in place.
             */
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

            /**
             * Returns the raw Object; a caller needing a number or text must check its runtime
             * type first.
             */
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

            /**
             * Plain Object slot, with no fields of its own that this class can reach; its runtime
             * type is whatever the setter received.
             */
            public Object getOs_addr_entity() {
                return os_addr_entity;
            }

            public void setOs_addr_entity(Object os_addr_entity) {
                this.os_addr_entity = os_addr_entity;
            }

            public OutletAddrEntityBean getOutlet_addr_entity() {
                return outlet_addr_entity;
            }

            public void setOutlet_addr_entity(OutletAddrEntityBean outlet_addr_entity) {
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

            public ScEntityBean getSc_entity() {
                return sc_entity;
            }

            public void setSc_entity(ScEntityBean sc_entity) {
                this.sc_entity = sc_entity;
            }

            public LgEntityBean getLg_entity() {
                return lg_entity;
            }

            public void setLg_entity(LgEntityBean lg_entity) {
                this.lg_entity = lg_entity;
            }

            /**
             * Returns the live item list, or null if it was never set.
             */
            public List<ItemEntityBean> getItem_entity() {
                return item_entity;
            }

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

            public void setStatus_log_entity(List<StatusLogEntityBean> status_log_entity) {
                this.status_log_entity = status_log_entity;
            }

            /**
             * Payment-style details for one order: ids, a sequence and type, an amount, a name and
             * a boolean flag; every field is primitive or String, so no casts are needed.
             */
            public static class PyEntityBean {

                private int py_id;
                private int py_doc_id;
                private int py_doc_seq;
                private int py_doc_type;
                /**
                 * Kept separately from the order's amount and total; no code here compares or
                 * reconciles the figures.
                 */
                private double py_amount;
                private String py_name;
                /**
                 * A primitive boolean, so it reads false both when set to false and when never
                 * set.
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
                 * The getter takes the JavaBean boolean form, "is" plus the capitalised field
                 * name, so bean introspection reports the property as is_cod.
                 */
                public boolean isIs_cod() {
                    return is_cod;
                }

                public void setIs_cod(boolean is_cod) {
                    this.is_cod = is_cod;
                }
            }

            /**
             * A status as an id with three name variants; which name to show is the caller's
             * choice, since nothing here picks between them.
             */
            public static class StatusEntityBean {

                /**
                 * int value id, 0 when unset; the three names are Strings, null when unset.
                 */
                private int value_id;
                private String value_name;
                private String purchase_value_name;
                private String sale_value_name;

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

                public String getPurchase_value_name() {
                    return purchase_value_name;
                }

                public void setPurchase_value_name(String purchase_value_name) {
                    this.purchase_value_name = purchase_value_name;
                }

                public String getSale_value_name() {
                    return sale_value_name;
                }

                public void setSale_value_name(String sale_value_name) {
                    this.sale_value_name = sale_value_name;
                }
            }

            /**
             * Address for the order's user: id, name, address text, postcode, phone fields, and
             * three nested id-name lookups for province, district and border.
             */
            public static class UserAddrEntityBean {

                /**
                 * Typed Object, so the id's runtime type is whatever was stored; check before
                 * casting.
                 */
                private Object add_id;
                private String name;
                private String address;
                /**
                 * Held as text, so leading zeros survive: "01000" stays "01000", where an int
                 * would turn it into 1000.
                 */
                private String postcode;
                /**
                 * tel is a String while mobile below is an Object, so the two phone fields need
                 * different handling when read.
                 */
                private String tel;
                private Object mobile;
                /**
                 * Each of these three nested beans is null until set, so reading a province name
                 * means checking both this field and the bean's value_name.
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

                public Object getMobile() {
                    return mobile;
                }

                public void setMobile(Object mobile) {
                    this.mobile = mobile;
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
                 * An id-name pair; District and Border below have the same shape but are distinct
                 * types, not interchangeable.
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
                 * Same two fields as ProvinceEntityBean; kept as its own type, so each must be
                 * assigned to its matching slot.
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
                 * Same id-name shape as the two classes above, again as a separate type.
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
             * Same field names as UserAddrEntityBean, but address is typed Object here and the
             * nested lookups use the X-suffixed types, so copying between the two address classes
             * has to go field by field.
             */
            public static class OutletAddrEntityBean {

                private Object add_id;
                private String name;
                /**
                 * Object here, whereas the user address keeps address as a String; check its type
                 * before using it as text.
                 */
                private Object address;
                private String postcode;
                private String tel;
                private Object mobile;
                /**
                 * These fields use the X-suffixed nested types, which cannot be assigned from the
                 * nested types of UserAddrEntityBean.
                 */
                private ProvinceEntityBeanX province_entity;
                private DistrictEntityBeanX district_entity;
                private BorderEntityBeanX border_entity;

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

                public Object getAddress() {
                    return address;
                }

                public void setAddress(Object address) {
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

                public Object getMobile() {
                    return mobile;
                }

                public void setMobile(Object mobile) {
                    this.mobile = mobile;
                }

                public ProvinceEntityBeanX getProvince_entity() {
                    return province_entity;
                }

                public void setProvince_entity(ProvinceEntityBeanX province_entity) {
                    this.province_entity = province_entity;
                }

                public DistrictEntityBeanX getDistrict_entity() {
                    return district_entity;
                }

                public void setDistrict_entity(DistrictEntityBeanX district_entity) {
                    this.district_entity = district_entity;
                }

                public BorderEntityBeanX getBorder_entity() {
                    return border_entity;
                }

                public void setBorder_entity(BorderEntityBeanX border_entity) {
                    this.border_entity = border_entity;
                }

                /**
                 * Identical in shape to UserAddrEntityBean.ProvinceEntityBean, but a distinct
                 * type, so one cannot be passed where the other is expected.
                 */
                public static class ProvinceEntityBeanX {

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
                 * Id-name pair matching DistrictEntityBean field for field while staying a
                 * separate type.
                 */
                public static class DistrictEntityBeanX {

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
                 * Id-name pair matching BorderEntityBean; like the other X types, it is used only
                 * by OutletAddrEntityBean.
                 */
                public static class BorderEntityBeanX {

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
             * A document-linked charge record: ints for doc_id and doc_type, a String name, a
             * double amount, and four Object-typed fields; LgEntityBean below has exactly the same
             * fields.
             */
            public static class ScEntityBean {

                private int doc_id;
                private int doc_type;
                private String ct_name;
                /**
                 * seq, cal_type, cal_price and qo_price_list are typed Object, so their runtime
                 * types depend on what was stored; check them with instanceof before any cast.
                 */
                private Object seq;
                private Object cal_type;
                private Object cal_price;
                /**
                 * Stored as given; nothing here derives it from cal_price or from the order's
                 * amount.
                 */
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

            /**
             * Same eight fields and types as ScEntityBean, declared as its own class, so values
             * move between the two only by copying each field.
             */
            public static class LgEntityBean {

                private int doc_id;
                private int doc_type;
                private String ct_name;
                private Object seq;
                private Object cal_type;
                private Object cal_price;
                /**
                 * A double amount, with the same floating-point rounding caveat as the order
                 * amounts.
                 */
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

            /**
             * One line item of an order: ids, names, price, quantities, an amount, a picture URL,
             * registered outlet and member fields, and several Object-typed detail slots.
             */
            public static class ItemEntityBean {

                private int outlet_item_id;
                private int item_id;
                /**
                 * item_code and barcode are Objects here, while BarcodeEntityBean keeps its
                 * barcode as a String; match them only after checking the runtime type.
                 */
                private Object item_code;
                private Object barcode;
                private String item_name;
                private Object item_desc;
                /**
                 * Nothing multiplies price by qty: a price of 2.5 with a qty of 4 gives an amount
                 * of 10.0 only if 10.0 was set into amount.
                 */
                private double price;
                /**
                 * An int position value, 0 when unset; nothing here orders the item list by it.
                 */
                private int q_seq;
                private int qty;
                /**
                 * Held separately from qty and not bounded by it; a qty_ship larger than qty is
                 * stored without complaint.
                 */
                private int qty_ship;
                private double amount;
                private String pic_url;
                /**
                 * reg_outlet_id and reg_member_id are ints, 0 when unset, while the matching names
                 * and phone are Objects.
                 */
                private int reg_outlet_id;
                private Object reg_outlet_name;
                private int reg_member_id;
                private Object reg_member_name;
                private Object reg_member_phone;
                private Object ref_os_doc_no;
                /**
                 * tpl_detail and ct_detail are opaque Objects; this class reads nothing inside
                 * them.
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

                public Object getBarcode() {
                    return barcode;
                }

                public void setBarcode(Object barcode) {
                    this.barcode = barcode;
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

                public Object getReg_member_name() {
                    return reg_member_name;
                }

                public void setReg_member_name(Object reg_member_name) {
                    this.reg_member_name = reg_member_name;
                }

                public Object getReg_member_phone() {
                    return reg_member_phone;
                }

                public void setReg_member_phone(Object reg_member_phone) {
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
             * One barcode record: an int item_id, a String barcode, and four Object-typed fields;
             * any matching with ItemEntityBean by item_id has to be done by the caller.
             */
            public static class BarcodeEntityBean {

                private int item_id;
                private Object item_name;
                /**
                 * The only String-typed field in this class besides none other; item_name and the
                 * two entity slots are Objects.
                 */
                private String barcode;
                private Object svtype_code;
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
             * One status-log entry: the same id and name as StatusEntityBean plus log_time, but
             * here the purchase and sale names are typed Object instead of String.
             */
            public static class StatusLogEntityBean {

                private int value_id;
                private String value_name;
                private Object purchase_value_name;
                private Object sale_value_name;
                /**
                 * Kept as unparsed text; the list holding these entries keeps whatever order the
                 * setter received, since nothing here sorts by this value.
                 */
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

                public Object getPurchase_value_name() {
                    return purchase_value_name;
                }

                public void setPurchase_value_name(Object purchase_value_name) {
                    this.purchase_value_name = purchase_value_name;
                }

                public Object getSale_value_name() {
                    return sale_value_name;
                }

                public void setSale_value_name(Object sale_value_name) {
                    this.sale_value_name = sale_value_name;
                }

                /**
                 * Returns the stored string as is, or null if it was never set.
                 */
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
