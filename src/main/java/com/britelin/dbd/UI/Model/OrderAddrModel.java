package com.britelin.dbd.UI.Model;

/**
 * Public fields with no accessors, all starting null. Unboxing an unset Long id into a long throws
 * NullPointerException.
 */
public class OrderAddrModel {
    public Long    outlet_id   = null;  //店铺ID
    public Long    order_id    = null;  //订单ID

    public Long    user_id     = null;
    public Long    cust_id     = null;  //客户ID

    public String  cust_fname  = null;  //名
    public String  cust_lname  = null;  //姓
    public String  cust_addr1  = null;  //地址1
    public String  cust_addr2  = null;  //地址2
    public String  cust_addr3  = null;  //地址3
    public String  cust_postcode = null; //邮编
    public String  cust_mobile = null;  //手机号

    /**
     * The recipient fields are separate from the cust_ fields, and nothing here copies one set
     * into the other.
     */
    public Long    recv_id     = null;  //收件人ID
    public String  recv_fname  = null;  //收件人名
    public String  recv_lname  = null;  //收件人姓
    public String  recv_addr1  = null;  //收件地址1
    public String  recv_addr2  = null;  //收件地址2
    public String  recv_addr3  = null;  //收件地址3
    public String  recv_postcode = null; //收件邮编
    public String  recv_mobile = null;  //收件手机号
}
