/*
 * Carries one item's values as plain Strings, including number-like values such as price, cost and
 * the quantity fields, so callers must parse them where numbers are needed. Twelve constructors
 * each fill a different subset of the fields, and any field a constructor skips stays null.
 * Because every parameter is a String, Java picks the constructor by argument count alone: 2, 3,
 * 4, 5, 11, 12, 13, 22, 31, 32, 33 or 35. A new all-String constructor with one of those counts
 * will not compile.
 */
package com.britelin.dbd.DBConnect.SQLite;

public class DB_M_ITEM {

    /**
     * Values are stored exactly as passed, with no parsing or checks, so null, an empty string or
     * a non-numeric price passes through unchanged. Which fields are non-null depends on the
     * constructor that built the object.
     */
    private String outlet_item_id, item_id, item_code, ipu_code, barcode, it_type_id,
            item_name, item_name1, item_name2, item_name3, item_name4, item_name5,
            item_desc, ic_id, ig_id, isg_id, remark, price, cost, pic_path,
            pic_path_local, link_name, link_path, unit_id,
            order_type, inclusive, auto_recal, inactive, create_by, create_date,
            edit_by, edit_date, outletID, wsp_id, min_qty, on_hand, chk_qty;

    /**
     * 33-argument form: fills every field except min_qty, on_hand, chk_qty and outletID. Its order
     * differs from the other long constructors: unit_id comes after link_path, and wsp_id sits
     * between auto_recal and inactive. Arguments copied from another overload can therefore land
     * in the wrong fields without a compile error.
     */
    public DB_M_ITEM(String outlet_item_id, String item_id, String item_code, String ipu_code, String barcode,
                     String it_type_id, String item_name, String item_name1, String item_name2, String item_name3,
                     String item_name4, String item_name5, String item_desc, String ic_id, String ig_id, String isg_id,
                     String remark, String price, String cost, String pic_path, String pic_path_local,
                     String link_name, String link_path, String unit_id, String order_type, String inclusive,
                     String auto_recal, String wsp_id, String inactive, String create_by, String create_date,
                     String edit_by, String edit_date
    ) {
        this.outlet_item_id = outlet_item_id;
        this.item_id = item_id;
        this.item_code = item_code;
        this.ipu_code = ipu_code;
        this.barcode = barcode;
        this.it_type_id = it_type_id;
        this.item_name = item_name;
        this.item_name1 = item_name1;
        this.item_name2 = item_name2;
        this.item_name3 = item_name3;
        this.item_name4 = item_name4;
        this.item_name5 = item_name5;
        this.item_desc = item_desc;
        this.ic_id = ic_id;
        this.ig_id = ig_id;
        this.isg_id = isg_id;
        this.remark = remark;
        this.price = price;
        this.cost = cost;
        this.pic_path = pic_path;
        this.pic_path_local = pic_path_local;
        this.link_name = link_name;
        this.link_path = link_path;
        this.unit_id = unit_id;
        this.order_type = order_type;
        this.inclusive = inclusive;
        this.auto_recal = auto_recal;
        this.wsp_id = wsp_id;
        this.inactive = inactive;
        this.create_by = create_by;
        this.create_date = create_date;
        this.edit_by = edit_by;
        this.edit_date = edit_date;
    }

    /**
     * 35-argument form, and the only constructor that sets min_qty, on_hand and chk_qty.
     * getMin_qty, getOn_hand and getChk_qty return null for objects built any other way. Here
     * unit_id follows item_desc and comes before ic_id, and wsp_id is not taken, so it stays null.
     */
    public DB_M_ITEM(String outlet_item_id, String item_id, String item_code, String ipu_code, String barcode,
                     String it_type_id, String item_name, String item_name1, String item_name2, String item_name3,
                     String item_name4, String item_name5, String item_desc, String unit_id, String ic_id, String ig_id,
                     String isg_id, String remark, String price, String cost, String pic_path, String pic_path_local,
                     String link_name, String link_path, String order_type, String inclusive, String auto_recal,
                     String inactive, String create_by, String create_date, String edit_by, String edit_date,
                     String min_qty, String on_hand, String chk_qty
    ) {
        this.outlet_item_id = outlet_item_id;
        this.item_id = item_id;
        this.item_code = item_code;
        this.ipu_code = ipu_code;
        this.barcode = barcode;
        this.it_type_id = it_type_id;
        this.item_name = item_name;
        this.item_name1 = item_name1;
        this.item_name2 = item_name2;
        this.item_name3 = item_name3;
        this.item_name4 = item_name4;
        this.item_name5 = item_name5;
        this.item_desc = item_desc;
        this.unit_id = unit_id;
        this.ic_id = ic_id;
        this.ig_id = ig_id;
        this.isg_id = isg_id;
        this.remark = remark;
        this.price = price;
        this.cost = cost;
        this.pic_path = pic_path;
        this.pic_path_local = pic_path_local;
        this.link_name = link_name;
        this.link_path = link_path;
        this.order_type = order_type;
        this.inclusive = inclusive;
        this.auto_recal = auto_recal;
        this.inactive = inactive;
        this.create_by = create_by;
        this.create_date = create_date;
        this.edit_by = edit_by;
        this.edit_date = edit_date;
        this.min_qty = min_qty;
        this.on_hand = on_hand;
        this.chk_qty = chk_qty;
    }

    /**
     * 32-argument form: the 31-argument field set with wsp_id appended last. unit_id is not taken
     * and stays null.
     */
    public DB_M_ITEM(String outlet_item_id, String item_id, String item_code, String ipu_code, String barcode,
                     String it_type_id, String item_name, String item_name1, String item_name2, String item_name3,
                     String item_name4, String item_name5, String item_desc, String ic_id, String ig_id, String isg_id,
                     String remark, String price, String cost, String pic_path, String pic_path_local,
                     String link_name, String link_path, String order_type, String inclusive, String auto_recal,
                     String inactive, String create_by, String create_date, String edit_by,
                     String edit_date, String wsp_id) {
        this.outlet_item_id = outlet_item_id;
        this.item_id = item_id;
        this.item_code = item_code;
        this.ipu_code = ipu_code;
        this.barcode = barcode;
        this.it_type_id = it_type_id;
        this.item_name = item_name;
        this.item_name1 = item_name1;
        this.item_name2 = item_name2;
        this.item_name3 = item_name3;
        this.item_name4 = item_name4;
        this.item_name5 = item_name5;
        this.item_desc = item_desc;
        this.ic_id = ic_id;
        this.ig_id = ig_id;
        this.isg_id = isg_id;
        this.remark = remark;
        this.price = price;
        this.cost = cost;
        this.pic_path = pic_path;
        this.pic_path_local = pic_path_local;
        this.link_name = link_name;
        this.link_path = link_path;
        this.order_type = order_type;
        this.inclusive = inclusive;
        this.auto_recal = auto_recal;
        this.inactive = inactive;
        this.create_by = create_by;
        this.create_date = create_date;
        this.edit_by = edit_by;
        this.edit_date = edit_date;
        this.wsp_id = wsp_id;
    }

    /**
     * 31-argument form: the 33-argument field set without unit_id and wsp_id, which both stay
     * null. order_type follows link_path directly.
     */
    public DB_M_ITEM(String outlet_item_id, String item_id, String item_code, String ipu_code, String barcode, String it_type_id, String item_name, String item_name1, String item_name2,
                      String item_name3, String item_name4, String item_name5, String item_desc, String ic_id,
                      String ig_id, String isg_id, String remark, String price, String cost,
                      String pic_path,String pic_path_local,String link_name,String link_path ,String order_type,String inclusive,String auto_recal,String inactive,String create_by, String create_date,
                      String edit_by,String edit_date
                    ) {
        this.outlet_item_id = outlet_item_id;
        this.item_id = item_id;
        this.item_code = item_code;
        this.ipu_code = ipu_code;
        this.barcode = barcode;
        this.it_type_id = it_type_id;
        this.item_name = item_name;
        this.item_name1 = item_name1;
        this.item_name2 = item_name2;
        this.item_name3 = item_name3;
        this.item_name4 = item_name4;
        this.item_name5 = item_name5;
        this.item_desc = item_desc;
        this.ic_id = ic_id;
        this.ig_id = ig_id;
        this.isg_id = isg_id;
        this.remark = remark;
        this.price = price;
        this.cost = cost;
        this.pic_path = pic_path;
        this.pic_path_local = pic_path_local;
        this.link_name = link_name;
        this.link_path = link_path;
        this.order_type = order_type;
        this.inclusive = inclusive;
        this.auto_recal = auto_recal;
        this.inactive = inactive;
        this.create_by = create_by;
        this.create_date = create_date;
        this.edit_by = edit_by;
        this.edit_date = edit_date;
    }

    /**
     * Three-value form: every field except barcode, item_name and price stays null. Swapping these
     * arguments still compiles, since all three are Strings.
     */
    public DB_M_ITEM(String barcode, String item_name, String price) {
        this.barcode = barcode;
        this.item_name = item_name;
        this.price = price;
    }

    /**
     * 22-argument form that puts it_type_id before barcode, unlike the longer constructors. It
     * leaves ipu_code, the numbered item_name fields, remark, order_type, create_by, create_date
     * and wsp_id null.
     */
    public DB_M_ITEM(String outlet_item_id,String item_id,String item_code,String it_type_id,String barcode,
                     String item_name, String item_desc, String ic_id, String ig_id, String isg_id,
                     String price,String cost,String pic_path,String pic_path_local,String link_name,String link_path,
                     String unit_id,String inclusive,String auto_recal,String inactive,String edit_by,String edit_date){
        this.outlet_item_id = outlet_item_id;
        this.item_id = item_id;
        this.item_code = item_code;
        this.it_type_id = it_type_id;
        this.barcode = barcode;
        this.item_name = item_name;
        this.item_desc = item_desc;
        this.ic_id = ic_id;
        this.ig_id = ig_id;
        this.isg_id = isg_id;
        this.price = price;
        this.cost = cost;
        this.pic_path = pic_path;
        this.pic_path_local = pic_path_local;
        this.link_name = link_name;
        this.link_path = link_path;
        this.unit_id=unit_id;
        this.inclusive = inclusive;
        this.auto_recal = auto_recal;
        this.inactive = inactive;
        this.edit_by = edit_by;
        this.edit_date = edit_date;
    }

    /**
     * Four-argument form ordered outlet_item_id, isg_id, ic_id, ig_id, which differs from the ic,
     * ig, isg order used by the other constructors. Mixing up these three ids compiles and stores
     * each in the wrong field.
     */
    public DB_M_ITEM(String outlet_item_id,String isg_id,String ic_id,String ig_id){
        this.outlet_item_id = outlet_item_id;
        this.isg_id = isg_id;
        this.ic_id = ic_id;
        this.ig_id = ig_id;
    }

    /**
     * 11-argument form: it_type_id is its only id field, edit_date comes last, and item_id and
     * outlet_item_id stay null.
     */
    public DB_M_ITEM(String item_code, String barcode, String it_type_id, String item_name,
                     String price, String cost, String pic_path, String inclusive, String auto_recal,
                     String inactive, String edit_date) {
        this.item_code = item_code;
        this.barcode = barcode;
        this.it_type_id = it_type_id;
        this.item_name = item_name;
        this.price = price;
        this.cost = cost;
        this.pic_path = pic_path;
        this.inclusive = inclusive;
        this.auto_recal = auto_recal;
        this.inactive = inactive;
        this.edit_date = edit_date;
    }

    /**
     * Five-value form in which item_desc comes before item_name; all other fields stay null.
     */
    public DB_M_ITEM(String outlet_item_id,String barcode, String item_desc, String item_name,
                     String price
                     ) {
        this.outlet_item_id = outlet_item_id;
        this.barcode = barcode;
        this.item_desc = item_desc;
        this.item_name = item_name;
        this.price = price;
    }

    /**
     * 12-argument form: the 11-argument field list with item_id added at the end, but with
     * edit_date and inactive in swapped positions. An 11-argument call extended by one value
     * therefore does not map the same way.
     */
    public DB_M_ITEM(String item_code, String barcode, String it_type_id, String item_name, String price, String cost, String pic_path, String inclusive, String auto_recal, String edit_date, String inactive, String item_id) {
        this.item_code = item_code;
        this.barcode = barcode;
        this.it_type_id = it_type_id;
        this.item_name = item_name;
        this.price = price;
        this.cost = cost;
        this.pic_path = pic_path;
        this.inclusive = inclusive;
        this.auto_recal = auto_recal;
        this.edit_date = edit_date;
        this.inactive = inactive;
        this.item_id = item_id;

    }

    /**
     * 13-argument form: adds pic_path_local and moves it_type_id to the end, after item_id and
     * auto_recal.
     */
    public DB_M_ITEM(String item_code, String barcode, String item_name, String price, String cost, String pic_path,String pic_path_local,
                     String inclusive, String edit_date, String inactive, String item_id, String auto_recal, String it_type_id) {
        this.item_code = item_code;
        this.barcode = barcode;
        this.item_name = item_name;
        this.price = price;
        this.cost = cost;
        this.pic_path = pic_path;
        this.pic_path_local = pic_path_local;
        this.inclusive = inclusive;
        this.edit_date = edit_date;
        this.inactive = inactive;
        this.item_id = item_id;
        this.auto_recal = auto_recal;
        this.it_type_id = it_type_id;


    }

    /**
     * Two-value form: only barcode and item_name are set, and price and every other field stay
     * null.
     */
    public DB_M_ITEM(String barcode, String item_name){
        this.barcode = barcode;
        this.item_name = item_name;
    }

    /**
     * Setters exist only for barcode, item_code, outletID, outlet_item_id, price and it_type_id;
     * every other value can be set only through a constructor. Each setter overwrites without
     * checks, so null or an empty string is stored as given.
     */
    public void setbarcode(String bb)
    {
        this.barcode=bb;
    }

    public void setitem_code(String ic)
    {
        this.item_code=ic;
    }

    /**
     * No constructor takes outletID, so getoutletID returns null until this setter is called.
     */
    public void setoutletID(String id)
    {
        this.outletID=id;
    }

    public void setoutlet_item_id(String oi)
    {
        this.outlet_item_id=oi;
    }

    /**
     * The price is replaced as a raw String, and no number format is enforced.
     */
    public void setprice(String p)
    {
        this.price=p;
    }

    /**
     * Returns a value only for objects from the 35-argument constructor; the String comes back
     * unparsed.
     */
    public String getMin_qty() {
        return min_qty;
    }

    public String getOn_hand() {
        return on_hand;
    }

    /**
     * Set only by the 22-, 33- and 35-argument constructors, and null otherwise.
     */
    public String getUnit_id() {
        return unit_id;
    }

    public String getIt_type_id() {
        return it_type_id;
    }

    /**
     * Returns a value only for objects from the 35-argument constructor, and null otherwise.
     */
    public String getChk_qty() {
        return chk_qty;
    }

    public void setIt_type_id(String it_type_id) {
        this.it_type_id = it_type_id;
    }

    public String getoutlet_item_id() {
        return outlet_item_id;
    }

    public String getitem_id() {
        return item_id;
    }

    public String getitem_code() {
        return item_code;
    }

    /**
     * ipu_code is set only by the 31-, 32-, 33- and 35-argument constructors.
     */
    public String getipu_code() {
        return ipu_code;
    }

    public String getbarcode() {
        return barcode;
    }

    public String getitem_name() {
        return item_name;
    }

    /**
     * The numbered item_name fields are filled only by the 31-, 32-, 33- and 35-argument
     * constructors.
     */
    public String getitem_name1() {
        return item_name1;
    }

    public String getitem_name2() {
        return item_name2;
    }

    public String getitem_name3() {
        return item_name3;
    }

    public String getitem_name4() {
        return item_name4;
    }

    public String getitem_name5() {
        return item_name5;
    }

    public String getitem_desc() {
        return item_desc;
    }

    public String getic_id() {
        return ic_id;
    }

    public String getig_id() {
        return ig_id;
    }

    public String getisg_id() {
        return isg_id;
    }

    /**
     * remark is set only by the 31-, 32-, 33- and 35-argument constructors.
     */
    public String getremark() {
        return remark;
    }

    public String getprice() {
        return price;
    }

    public String getcost() {
        return cost;
    }

    public String getpic_path() {
        return pic_path;
    }

    /**
     * Set only by the 13-, 22-, 31-, 32-, 33- and 35-argument constructors.
     */
    public String getpic_path_local() {
        return pic_path_local;
    }

    public String getlink_name() {
        return link_name;
    }

    public String getlink_path() {
        return link_path;
    }

    /**
     * order_type is set only by the 31-, 32-, 33- and 35-argument constructors.
     */
    public String getorder_type() {
        return order_type;
    }

    public String getinclusive() {
        return inclusive;
    }

    public String getauto_recal() {
        return auto_recal;
    }

    public String getinactive() {
        return inactive;
    }

    /**
     * create_by and create_date are set only by the 31-, 32-, 33- and 35-argument constructors.
     */
    public String getcreate_by() {
        return create_by;
    }

    public String getcreate_date() {
        return create_date;
    }

    public String getedit_by() {
        return edit_by;
    }

    public String getedit_date() {
        return edit_date;
    }

    public String getoutletID() {
        return outletID;
    }

    /**
     * Set only by the 32- and 33-argument constructors, and null otherwise.
     */
    public String getWsp_id() {
        return wsp_id;
    }

}
