/*
 * Holds an e-wallet record as public fields and offers two null-aware copy routines over it.
 * setObject merges another instance into this one and overwrites only the fields the source has
 * set. getOutput builds a fresh instance from its argument alone. Reference-typed fields treat
 * null as "not provided", but the three booleans are primitives with no such state, so they are
 * always copied. Both routines dereference their argument, so passing null throws
 * NullPointerException.
 */
package com.britelin.dbd.DBConnect.SQLite;

public class DB_M_EWALLET {
    public Long ew_id;
    public String ew_code;
    public String ew_name;
    public String passcode;
    public String f_name;
    public String l_name;
    public String mobile;
    public String email;
    public String pic_path;
    public String pic_path_local;
    public String id_card;
    public String laser_id;
    public String passport;
    public String date_of_birth;
    public String addr_1;
    public String addr_2;
    public String remark;
    public String corp_code;
    public String verify_info;
    public String access_token;
    public String token_type;
    public String expiry_time;
    /**
     * The three flags are primitive booleans, so they can never be null and start as false; the
     * copy routines cannot tell an unset flag from an explicit false.
     */
    public boolean locked;
    public boolean activated;
    public boolean inactive;
    public Long create_by;
    public String create_date;
    public Long edit_by;
    public String edit_date;

    /**
     * Sets the three flags to false explicitly; every reference field starts as null, which the
     * copy routines read as "no value".
     */
    public DB_M_EWALLET(){
        locked = false;
        activated = false;
        inactive = false;
    }

    /**
     * Partial update: a non-null source field replaces the current one, and a null source field
     * leaves the current value untouched. For example, if this.mobile is "A" and this.email is
     * null, and the source has mobile null and email "B", the result keeps mobile "A" and gains
     * email "B". A reference field can therefore never be cleared back to null through this
     * method. Values are assigned by reference, so both objects then share the same String and
     * Long instances.
     */
    public void setObject(DB_M_EWALLET ewallet) {
        if (ewallet.ew_id != null)
            this.ew_id = ewallet.ew_id;
        if (ewallet.ew_code != null)
            this.ew_code = ewallet.ew_code;
        if (ewallet.ew_name != null)
            this.ew_name = ewallet.ew_name;
        if (ewallet.passcode != null)
            this.passcode = ewallet.passcode;
        if (ewallet.f_name != null)
            this.f_name = ewallet.f_name;
        if (ewallet.l_name != null)
            this.l_name = ewallet.l_name;
        if (ewallet.mobile != null)
            this.mobile = ewallet.mobile;
        if (ewallet.email != null)
            this.email = ewallet.email;
        if (ewallet.pic_path != null)
            this.pic_path = ewallet.pic_path;
        if (ewallet.pic_path_local != null)
            this.pic_path_local = ewallet.pic_path_local;
        if (ewallet.id_card != null)
            this.id_card = ewallet.id_card;
        if (ewallet.laser_id != null)
            this.laser_id = ewallet.laser_id;
        if (ewallet.passport != null)
            this.passport = ewallet.passport;
        if (ewallet.date_of_birth != null)
            this.date_of_birth = ewallet.date_of_birth;
        if (ewallet.addr_1 != null)
            this.addr_1 = ewallet.addr_1;
        if (ewallet.addr_2 != null)
            this.addr_2 = ewallet.addr_2;
        if (ewallet.remark != null)
            this.remark = ewallet.remark;
        if (ewallet.corp_code != null)
            this.corp_code = ewallet.corp_code;
        if (ewallet.verify_info != null)
            this.verify_info = ewallet.verify_info;
        if (ewallet.access_token != null)
            this.access_token = ewallet.access_token;
        if (ewallet.token_type != null)
            this.token_type = ewallet.token_type;
        if (ewallet.expiry_time != null)
            this.expiry_time = ewallet.expiry_time;
        // Flags are copied unconditionally, so a source built with the default constructor resets
        // locked, activated and inactive to false here even if this object had them set to true.
        this.locked = ewallet.locked;
        this.activated = ewallet.activated;
        this.inactive = ewallet.inactive;
        if (ewallet.create_by != null)
            this.create_by = ewallet.create_by;
        if (ewallet.create_date != null)
            this.create_date = ewallet.create_date;
        if (ewallet.edit_by != null)
            this.edit_by = ewallet.edit_by;
        if (ewallet.edit_date != null)
            this.edit_date = ewallet.edit_date;
    }

    /**
     * Ignores the state of this and returns a new object built only from the argument. The new
     * object starts with every reference field null, so the null checks do not change the result.
     * The output is a field-by-field copy of the argument that shares its String and Long
     * references.
     */
    public DB_M_EWALLET getOutput(DB_M_EWALLET ewallet) {
        DB_M_EWALLET output = new DB_M_EWALLET();

        if (ewallet.ew_id != null)
            output.ew_id = ewallet.ew_id;
        if (ewallet.ew_code != null)
            output.ew_code = ewallet.ew_code;
        if (ewallet.ew_name != null)
            output.ew_name = ewallet.ew_name;
        if (ewallet.passcode != null)
            output.passcode = ewallet.passcode;
        if (ewallet.f_name != null)
            output.f_name = ewallet.f_name;
        if (ewallet.l_name != null)
            output.l_name = ewallet.l_name;
        if (ewallet.mobile != null)
            output.mobile = ewallet.mobile;
        if (ewallet.email != null)
            output.email = ewallet.email;
        if (ewallet.pic_path != null)
            output.pic_path = ewallet.pic_path;
        if (ewallet.pic_path_local != null)
            output.pic_path_local = ewallet.pic_path_local;
        if (ewallet.id_card != null)
            output.id_card = ewallet.id_card;
        if (ewallet.laser_id != null)
            output.laser_id = ewallet.laser_id;
        if (ewallet.passport != null)
            output.passport = ewallet.passport;
        if (ewallet.date_of_birth != null)
            output.date_of_birth = ewallet.date_of_birth;
        if (ewallet.addr_1 != null)
            output.addr_1 = ewallet.addr_1;
        if (ewallet.addr_2 != null)
            output.addr_2 = ewallet.addr_2;
        if (ewallet.remark != null)
            output.remark = ewallet.remark;
        if (ewallet.corp_code != null)
            output.corp_code = ewallet.corp_code;
        if (ewallet.verify_info != null)
            output.verify_info = ewallet.verify_info;
        if (ewallet.access_token != null)
            output.access_token = ewallet.access_token;
        if (ewallet.token_type != null)
            output.token_type = ewallet.token_type;
        if (ewallet.expiry_time != null)
            output.expiry_time = ewallet.expiry_time;
        output.locked = ewallet.locked;
        output.activated = ewallet.activated;
        output.inactive = ewallet.inactive;
        if (ewallet.create_by != null)
            output.create_by = ewallet.create_by;
        if (ewallet.create_date != null)
            output.create_date = ewallet.create_date;
        if (ewallet.edit_by != null)
            output.edit_by = ewallet.edit_by;
        if (ewallet.edit_date != null)
            output.edit_date = ewallet.edit_date;
        return output;
    }

}
