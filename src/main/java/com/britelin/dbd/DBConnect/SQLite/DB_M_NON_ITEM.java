/*
 * Holds one nitem record as twenty-three String values: the constructor copies each argument into
 * a private field and the getters return them unchanged, with no setters afterwards. Besides the
 * id, code and type it keeps a base name plus five numbered name variants, and the amount, tax,
 * inclusive, step and recalculation settings as raw text, so no value is validated or converted
 * here.
 */
package com.britelin.dbd.DBConnect.SQLite;

public class DB_M_NON_ITEM {
        private String nitem_id;
        private String nitem_code;
        private String nitem_type;
        private String nitem_name;
        private String nitem_name1;
        private String nitem_name2;
        private String nitem_name3;
        private String nitem_name4;
        private String nitem_name5;
        private String isg_id;
        private String calc_tax;
        private String amount;
        private String is_inclusive;
        private String multi_step;
        private String dis_inc_serv;
        private String calc_type;
        private String order_type;
        private String auto_recal;
        private String inactive;
        private String create_by;
        private String create_date;
        private String edit_by;
        private String edit_date;

        /**
         * Every parameter is a String bound by position, so the five numbered names, or adjacent
         * flags such as is_inclusive and multi_step, can land in the wrong slots without a compile
         * error; each is stored exactly as given, including null.
         */
        public DB_M_NON_ITEM(String nitem_id, String nitem_code, String nitem_type, String nitem_name,
                            String nitem_name1, String nitem_name2, String nitem_name3, String nitem_name4,
                            String nitem_name5, String isg_id, String calc_tax, String amount, String is_inclusive,
                            String multi_step, String dis_inc_serv, String calc_type, String order_type, String auto_recal,
                            String inactive, String create_by, String create_date, String edit_by, String edit_date )
    {
        this.nitem_id = nitem_id;
        this.nitem_code = nitem_code;
        this.nitem_type = nitem_type;
        this.nitem_name = nitem_name;
        this.nitem_name1 = nitem_name1;
        this.nitem_name2 = nitem_name2;
        this.nitem_name3 = nitem_name3;
        this.nitem_name4 = nitem_name4;
        this.nitem_name5 = nitem_name5;
        this.isg_id = isg_id;
        this.calc_tax = calc_tax;
        this.amount = amount;
        this.is_inclusive = is_inclusive;
        this.multi_step = multi_step;
        this.dis_inc_serv = dis_inc_serv;
        this.calc_type = calc_type;
        this.order_type = order_type;
        this.auto_recal = auto_recal;
        this.inactive = inactive;
        this.create_by = create_by;
        this.create_date = create_date;
        this.edit_by = edit_by;
        this.edit_date = edit_date;
    }

    public String getNitem_id() {
        return nitem_id;
    }

    public String getNitem_code() {
        return nitem_code;
    }

    public String getNitem_type() {
        return nitem_type;
    }

    /**
     * Returns the base name only; getNitem_name1 to getNitem_name5 read separate fields, and none
     * of them falls back to this value when null or empty.
     */
    public String getNitem_name() {
        return nitem_name;
    }

    public String getNitem_name1() {
        return nitem_name1;
    }

    public String getNitem_name2() {
        return nitem_name2;
    }

    public String getNitem_name3() {
        return nitem_name3;
    }

    public String getNitem_name4() {
        return nitem_name4;
    }

    public String getNitem_name5() {
        return nitem_name5;
    }

    public String getIsg_id() {
        return isg_id;
    }

    public String getCalc_tax() {
        return calc_tax;
    }

    /**
     * Returns the amount as text, so "10" comes back as "10"; parsing it and combining it with
     * getCalc_type or getIs_inclusive is left to callers, as this class never reads those fields
     * together.
     */
    public String getAmount() {
        return amount;
    }

    public String getIs_inclusive() {
        return is_inclusive;
    }

    public String getMulti_step() {
        return multi_step;
    }

    public String getDis_inc_serv() {
        return dis_inc_serv;
    }

    public String getCalc_type() {
        return calc_type;
    }

    public String getOrder_type() {
        return order_type;
    }

    public String getAuto_recal() {
        return auto_recal;
    }

    /**
     * Returns inactive as raw text, not a boolean, so callers decide which string counts as
     * active.
     */
    public String getInactive() {
        return inactive;
    }

    public String getCreate_by() {
        return create_by;
    }

    public String getCreate_date() {
        return create_date;
    }

    public String getEdit_by() {
        return edit_by;
    }

    public String getEdit_date() {
        return edit_date;
    }
}
