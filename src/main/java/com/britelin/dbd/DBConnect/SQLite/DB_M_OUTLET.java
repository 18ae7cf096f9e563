/*
 * Holds one outlet record whose contents depend on which of four constructors built it: an id
 * only, an id and name, a 45-argument set of core, tax, address, location and bank values, or a
 * 57-argument set that adds type group, branch, merchant, personal, mobile and content values. Any
 * field the chosen constructor does not set stays null, and the getters, which have no matching
 * setters, return it as null. Most values are String, but the tax flags, recv_news, inventory,
 * inactive and bank_id are Integer and the coordinates Double, so each can be null and throws
 * NullPointerException if unboxed to a primitive.
 */
package com.britelin.dbd.DBConnect.SQLite;

public class DB_M_OUTLET {
    private String geo_loc;
    private String outlet_id ;
    private String outlet_name ;
    private String outlet_code ;
    private String outlet_name1 ;
    private String outlet_name2 ;
    private String outlet_name3 ;
    private String outlet_name4 ;
    private String outlet_name5 ;
    private String outlet_type ;
    private String pic_path ;
    private String pic_path_local ;
    private String remark ;
    private String branch_tax ;
    private String tax_id ;
    /**
     * calc_tax and tax_inclusive are boxed Integers, so they read back as null from the one- and
     * two-argument constructors, and assigning getcalc_tax() to an int then throws
     * NullPointerException.
     */
    private Integer calc_tax ;
    private Integer tax_inclusive ;
    private String tel ;
    private String email ;
    private String addr_no ;
    private String room_no ;
    private String floor ;
    private String building ;
    private String village ;
    private String moo ;
    private String soi ;
    private String road ;
    private String district_id ;
    private String border_id ;
    private String province_id ;
    private String postcode ;
    private Integer recv_news ;
    /**
     * latitude and longitude are boxed Doubles kept apart from the address strings; both stay null
     * unless a full constructor set them.
     */
    private Double latitude ;
    private Double longitude ;
    private Integer inventory ;
    private String wh_id ;
    private String wsp_id ;
    private Integer inactive ;
    private String create_by ;
    private String create_date ;
    private String edit_by ;
    private String edit_date ;
    /**
     * The field is an Integer, but the 45-argument constructor takes an int, so records built that
     * way always hold a non-null bank_id, while the 57-argument constructor can store null.
     */
    private Integer bank_id;
    private String bank_name;
    private String book_bank_code ;
    private String type_group ;
    private String branch_no ;
    private String merchant_id ;
    private String f_name ;
    private String l_name ;
    private String id_card ;
    private String laser_id ;
    private String date_of_birth ;
    private String member_type ;
    private String mobile ;
    private String content_id ;
    private String content_path ;
    private String book_bank_name;


    /**
     * Builds a minimal record holding only outlet_id and outlet_name; every other getter returns
     * null, including the Integer and Double ones, so callers must not unbox them.
     */
    public DB_M_OUTLET(String outlet_id, String outlet_name) {
        this.outlet_id = outlet_id;
        this.outlet_name = outlet_name;
    }

    /**
     * Leaves null the fields that only the 57-argument form sets: type_group, branch_no,
     * merchant_id, f_name, l_name, id_card, laser_id, date_of_birth, member_type, mobile,
     * content_id and content_path. Here outlet_code comes before outlet_name, unlike the
     * two-argument form, and both are String, so confusing the forms compiles but stores the code
     * as the name.
     */
    public DB_M_OUTLET(String outlet_id, String outlet_code, String outlet_name, String outlet_name1, String outlet_name2, String outlet_name3, String outlet_name4, String outlet_name5,
                       String outlet_type, String pic_path, String pic_path_local, String remark, String branch_tax, String tax_id, Integer calc_tax, Integer tax_inclusive, String tel, String email,
                       String addr_no, String room_no, String floor, String building, String village, String moo, String soi, String road, String district_id, String border_id, String province_id,
                       String postcode, Integer recv_news, Double latitude, Double longitude, Integer inventory, String wh_id, String wsp_id, Integer inactive, String create_by, String create_date,
                       String edit_by, String edit_date,int bank_id, String bank_name, String book_bank_code, String book_bank_name) {
        this.outlet_id = outlet_id;
        this.outlet_code = outlet_code;
        this.outlet_name = outlet_name;
        this.outlet_name1 = outlet_name1;
        this.outlet_name2 = outlet_name2;
        this.outlet_name3 = outlet_name3;
        this.outlet_name4 = outlet_name4;
        this.outlet_name5 = outlet_name5;
        this.outlet_type = outlet_type;
        this.pic_path = pic_path;
        this.pic_path_local = pic_path_local;
        this.remark = remark;
        this.branch_tax = branch_tax;
        this.tax_id = tax_id;
        this.calc_tax = calc_tax;
        this.tax_inclusive = tax_inclusive;
        this.tel = tel;
        this.email = email;
        this.addr_no = addr_no;
        this.room_no = room_no;
        this.floor = floor;
        this.building = building;
        this.village = village;
        this.moo = moo;
        this.soi = soi;
        this.road = road;
        this.district_id = district_id;
        this.border_id = border_id;
        this.province_id = province_id;
        this.postcode = postcode;
        this.recv_news = recv_news;
        this.latitude = latitude;
        this.longitude = longitude;
        this.inventory = inventory;
        this.wh_id = wh_id;
        this.wsp_id = wsp_id;
        this.inactive = inactive;
        this.create_by = create_by;
        this.create_date = create_date;
        this.edit_by = edit_by;
        this.edit_date = edit_date;
        // The int argument is autoboxed here, so a caller passing a null Integer gets a
        // NullPointerException at the call, before this line runs.
        this.bank_id = bank_id;
        this.bank_name = bank_name;
        this.book_bank_code = book_bank_code;
        this.book_bank_name = book_bank_name;
    }

    /**
     * Takes everything the 45-argument form takes, plus type_group, branch_no, merchant_id, the
     * personal fields from f_name to mobile, and content_id and content_path. The order differs
     * from the 45-argument form, for instance type_group sits between outlet_type and pic_path and
     * tel follows mobile, so an argument list cannot be moved between the two unchanged; because
     * nearly all are String, a shifted list usually still compiles.
     */
    public DB_M_OUTLET(String outlet_id, String outlet_code, String outlet_name, String outlet_name1, String outlet_name2, String outlet_name3, String outlet_name4, String outlet_name5,
                       String outlet_type, String type_group,  String pic_path, String pic_path_local, String remark, String branch_tax, String branch_no, String merchant_id,
                       String tax_id, Integer calc_tax, Integer tax_inclusive, String f_name, String l_name, String id_card,
                       String laser_id, String date_of_birth, String member_type, String mobile, String tel, String email, String addr_no, String room_no, String floor, String building, String village, String moo, String soi,
                       String road, String district_id, String border_id, String province_id, String postcode, Integer recv_news, Double latitude, Double longitude, Integer inventory, String wh_id, String wsp_id,
                       String content_id, String content_path, Integer inactive, String create_by, String create_date, String edit_by, String edit_date,Integer bank_id, String bank_name, String book_bank_code, String book_bank_name) {
        this.outlet_id = outlet_id;
        this.outlet_code = outlet_code;
        this.outlet_name = outlet_name;
        this.outlet_name1 = outlet_name1;
        this.outlet_name2 = outlet_name2;
        this.outlet_name3 = outlet_name3;
        this.outlet_name4 = outlet_name4;
        this.outlet_name5 = outlet_name5;
        this.outlet_type = outlet_type;
        this.type_group = type_group;
        this.pic_path = pic_path;
        this.pic_path_local = pic_path_local;
        this.remark = remark;
        this.branch_tax = branch_tax;
        this.branch_no = branch_no;
        this.merchant_id = merchant_id;
        this.tax_id = tax_id;
        this.calc_tax = calc_tax;
        this.tax_inclusive = tax_inclusive;
        this.f_name = f_name;
        this.l_name = l_name;
        this.id_card = id_card;
        this.laser_id = laser_id;
        this.date_of_birth = date_of_birth;
        this.member_type = member_type;
        this.mobile = mobile;
        this.tel = tel;
        this.email = email;
        this.addr_no = addr_no;
        this.room_no = room_no;
        this.floor = floor;
        this.building = building;
        this.village = village;
        this.moo = moo;
        this.soi = soi;
        this.road = road;
        this.district_id = district_id;
        this.border_id = border_id;
        this.province_id = province_id;
        this.postcode = postcode;
        this.recv_news = recv_news;
        this.latitude = latitude;
        this.longitude = longitude;
        this.inventory = inventory;
        this.wh_id = wh_id;
        this.wsp_id = wsp_id;
        this.content_id = content_id;
        this.content_path = content_path;
        this.inactive = inactive;
        this.create_by = create_by;
        this.create_date = create_date;
        this.edit_by = edit_by;
        this.edit_date = edit_date;
        // bank_id is an Integer in this form, so a null passes through and getBank_id() returns
        // null.
        this.bank_id = bank_id;
        this.bank_name = bank_name;
        this.book_bank_code = book_bank_code;
        this.book_bank_name = book_bank_name;
    }

    /**
     * Builds a record holding only outlet_id; every other getter returns null.
     */
    public DB_M_OUTLET(String outlet_id) {
        this.outlet_id = outlet_id;
    }

    /**
     * Getter names keep the field spelling after get, mostly lower case as in getoutlet_id, while
     * some such as getMerchant_id and getBank_id capitalise it, so callers must match each name
     * exactly.
     */
    public String getoutlet_id() {
        return outlet_id;
    }

    public String getoutlet_code() {
        return outlet_code;
    }

    public String getoutlet_name() {
        return outlet_name;
    }

    public String getoutlet_name1() {
        return outlet_name1;
    }

    public String getoutlet_name2() {
        return outlet_name2;
    }

    public String getoutlet_name3() {
        return outlet_name3;
    }

    public String getoutlet_name4() {
        return outlet_name4;
    }

    public String getoutlet_name5() {
        return outlet_name5;
    }

    public String getoutlet_type() {
        return outlet_type;
    }

    public String gettype_group() {
        return type_group;
    }

    public String getpic_path() {
        return pic_path;
    }

    public String getpic_path_local() {
        return pic_path_local;
    }

    public String getremark() {
        return remark;
    }

    public String getbranch_tax() {
        return branch_tax;
    }

    public String getbranch_no() {
        return branch_no;
    }

    /**
     * Null unless the 57-argument constructor set it.
     */
    public String getMerchant_id() {
        return merchant_id;
    }

    public String gettax_id() {
        return tax_id;
    }

    /**
     * Returns the boxed value, which is null when the record came from the one- or two-argument
     * constructor.
     */
    public Integer getcalc_tax() {
        return calc_tax;
    }

    public Integer gettax_inclusive() {
        return tax_inclusive;
    }

    public String getf_name() {
        return f_name;
    }

    public String getl_name() {
        return l_name;
    }

    public String getId_card() {
        return id_card;
    }

    /**
     * Like the other personal getters from getf_name to getMobile, this returns null unless the
     * 57-argument constructor was used.
     */
    public String getLaser_id() {
        return laser_id;
    }

    public String getDate_of_birth() {
        return date_of_birth;
    }

    public String getMember_type() {
        return member_type;
    }

    public String getMobile() {
        return mobile;
    }

    public String gettel() {
        return tel;
    }

    public String getemail() {
        return email;
    }

    public String getaddr_no() {
        return addr_no;
    }

    public String getroom_no() {
        return room_no;
    }

    public String getfloor() {
        return floor;
    }

    public String getbuilding() {
        return building;
    }

    public String getvillage() {
        return village;
    }

    public String getmoo() {
        return moo;
    }

    public String getsoi() {
        return soi;
    }

    public String getroad() {
        return road;
    }

    public String getdistrict_id() {
        return district_id;
    }

    public String getborder_id() {
        return border_id;
    }

    public String getprovince_id() {
        return province_id;
    }

    public String getpostcode() {
        return postcode;
    }

    /**
     * Returns the boxed recv_news value, null unless a full constructor set it; check for null
     * before unboxing.
     */
    public Integer getrecv_news() {
        return recv_news;
    }

    public Double getlatitude() {
        return latitude;
    }

    public Double getlongitude() {
        return longitude;
    }

    public String getgeo_loc() {
        return geo_loc;
    }

    /**
     * Returns inventory as passed in; no range check is made, so any integer or null may come
     * back.
     */
    public Integer getinventory() {
        return inventory;
    }

    public String getwh_id() {
        return wh_id;
    }

    public String getwsp_id() {
        return wsp_id;
    }

    public String getContent_id() {
        return content_id;
    }

    /**
     * Returns content_path as given; null for every constructor except the 57-argument one.
     */
    public String getContent_path() {
        return content_path;
    }

    /**
     * Returns inactive as an Integer, unlike the String inactive values of the other record
     * classes in this package, so comparisons must use the numeric form.
     */
    public Integer getinactive() {
        return inactive;
    }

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

    /**
     * Returns bank_id boxed; it is never null for records from the 45-argument constructor,
     * because that one takes an int.
     */
    public Integer getBank_id() {return bank_id;}

    public String getBank_name() {return bank_name;}

    public String getBook_bank_code() {return book_bank_code;}

    /**
     * book_bank_name is the last parameter of both full constructors, right after book_bank_code;
     * both are String, so swapping them compiles and exchanges the two values.
     */
    public String getBook_bank_name() {return book_bank_name;}

}
