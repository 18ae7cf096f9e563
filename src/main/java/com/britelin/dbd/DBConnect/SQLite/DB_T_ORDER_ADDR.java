/*
 * Holds the addresses of one order as eighteen fixed strings: outlet_id and order_id, then two
 * parallel blocks of eight. One block has the cust_ prefix and one has recv_, and each has an id,
 * first and last name, three address lines, a postcode and a mobile number. Nothing is parsed or
 * checked, so blank or null parts are kept as passed and returned unchanged.
 */
package com.britelin.dbd.DBConnect.SQLite;

public class DB_T_ORDER_ADDR {
    private String outlet_id;
    private String order_id;
    private String cust_id;
    private String cust_fname;
    private String cust_lname;
    private String cust_addr1;
    private String cust_addr2;
    private String cust_addr3;
    /**
     * Postcode and mobile are text, so leading zeros are kept.
     */
    private String cust_postcode;
    private String cust_mobile;
    /**
     * The recv_ block mirrors the cust_ block field for field, so copying one into the other means
     * taking all eight values, id through mobile.
     */
    private String recv_id;
    private String recv_fname;
    private String recv_lname;
    private String recv_addr1;
    private String recv_addr2;
    private String recv_addr3;
    private String recv_postcode;
    private String recv_mobile;

    /**
     * Positional order is outlet_id, order_id, the eight cust_ values, then the eight recv_
     * values, each block as id, fname, lname, addr1, addr2, addr3, postcode, mobile. Swapping the
     * two blocks compiles and exchanges the two parties.
     */
    public DB_T_ORDER_ADDR(String outlet_id, String order_id, String cust_id, String cust_fname,
                           String cust_lname, String cust_addr1, String cust_addr2, String cust_addr3,
                           String cust_postcode, String cust_mobile, String recv_id, String recv_fname,
                           String recv_lname, String recv_addr1, String recv_addr2, String recv_addr3,
                           String recv_postcode, String recv_mobile) {
        this.outlet_id = outlet_id;
        this.order_id = order_id;
        this.cust_id = cust_id;
        this.cust_fname = cust_fname;
        this.cust_lname = cust_lname;
        this.cust_addr1 = cust_addr1;
        this.cust_addr2 = cust_addr2;
        this.cust_addr3 = cust_addr3;
        this.cust_postcode = cust_postcode;
        this.cust_mobile = cust_mobile;
        this.recv_id = recv_id;
        this.recv_fname = recv_fname;
        this.recv_lname = recv_lname;
        this.recv_addr1 = recv_addr1;
        this.recv_addr2 = recv_addr2;
        this.recv_addr3 = recv_addr3;
        this.recv_postcode = recv_postcode;
        this.recv_mobile = recv_mobile;
    }

    public String getOutlet_id() {
        return outlet_id;
    }

    public String getOrder_id() {
        return order_id;
    }

    public String getCust_id() {
        return cust_id;
    }

    public String getCust_fname() {
        return cust_fname;
    }

    public String getCust_lname() {
        return cust_lname;
    }

    public String getCust_addr1() {
        return cust_addr1;
    }

    public String getCust_addr2() {
        return cust_addr2;
    }

    public String getCust_addr3() {
        return cust_addr3;
    }

    public String getCust_postcode() {
        return cust_postcode;
    }

    public String getCust_mobile() {
        return cust_mobile;
    }

    public String getRecv_id() {
        return recv_id;
    }

    public String getRecv_fname() {
        return recv_fname;
    }

    public String getRecv_lname() {
        return recv_lname;
    }

    public String getRecv_addr1() {
        return recv_addr1;
    }

    public String getRecv_addr2() {
        return recv_addr2;
    }

    public String getRecv_addr3() {
        return recv_addr3;
    }

    public String getRecv_postcode() {
        return recv_postcode;
    }

    public String getRecv_mobile() {
        return recv_mobile;
    }
}
