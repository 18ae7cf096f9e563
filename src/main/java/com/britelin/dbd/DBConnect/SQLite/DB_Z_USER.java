/*
 * Holds up to twenty-eight String values and offers four constructors that fill different subsets
 * of them. Any field a constructor does not assign stays null, so what the getters return depends
 * on which constructor built the instance. No setters exist, and every getter returns its field as
 * stored.
 */
package com.britelin.dbd.DBConnect.SQLite;

public class DB_Z_USER {
    /**
     * All fields are Strings, including lf_times, lf_limit and the date-named ones, so callers
     * have to convert any numeric or date value themselves.
     */
    private String user_id, user_type, username, pwd, lc_pwd, lc_acc, lf_times, lf_limit, cpw_type, f_name, l_name;
    private String mobile, email, pic_path, pic_path_local, id_card, passport, addr_1, addr_2, remark, recv_news;
    /**
     * wsp_id is assigned only by the 28-argument constructor, and every other constructor leaves
     * it null.
     */
    private String locked, activated, create_by, create_date, edit_by, edit_date, wsp_id;

    /**
     * Takes 27 arguments. It matches the next constructor except that it has no wsp_id parameter,
     * so wsp_id stays null.
     */
    public DB_Z_USER(String user_id, String user_type, String username, String pwd, String lc_pwd, String lc_acc, String lf_times, String lf_limit, String cpw_type, String f_name, String l_name,
                     String mobile, String email, String pic_path, String pic_path_local, String id_card, String passport, String addr_1, String addr_2, String remark, String recv_news, String locked, String activated,
                     String create_by, String create_date, String edit_by, String edit_date) {
        this.user_id = user_id;
        this.user_type = user_type;
        this.username = username;
        this.pwd = pwd;
        this.lc_pwd = lc_pwd;
        this.lc_acc = lc_acc;
        this.lf_times = lf_times;
        this.lf_limit = lf_limit;
        this.cpw_type = cpw_type;
        this.f_name = f_name;
        this.l_name = l_name;
        this.mobile = mobile;
        this.email = email;
        this.pic_path = pic_path;
        this.pic_path_local = pic_path_local;
        this.id_card = id_card;
        this.passport = passport;
        this.addr_1 = addr_1;
        this.addr_2 = addr_2;
        this.remark = remark;
        this.recv_news = recv_news;
        this.locked = locked;
        this.activated = activated;
        this.create_by = create_by;
        this.create_date = create_date;
        this.edit_by = edit_by;
        this.edit_date = edit_date;
    }

    /**
     * Takes 28 arguments, with wsp_id placed between locked and activated rather than at the end.
     * If a caller appends wsp_id to a 27-argument call instead, it still compiles, because every
     * parameter is a String. In that case the activated value lands in wsp_id, create_by lands in
     * activated, and each later value shifts one slot, until the wsp_id value ends up in
     * edit_date.
     */
    public DB_Z_USER(String user_id, String user_type, String username, String pwd, String lc_pwd, String lc_acc, String lf_times, String lf_limit, String cpw_type, String f_name, String l_name,
                     String mobile, String email, String pic_path, String pic_path_local, String id_card, String passport, String addr_1, String addr_2, String remark, String recv_news, String locked, String wsp_id, String activated,
                     String create_by, String create_date, String edit_by, String edit_date) {
        this.user_id = user_id;
        this.user_type = user_type;
        this.username = username;
        this.pwd = pwd;
        this.lc_pwd = lc_pwd;
        this.lc_acc = lc_acc;
        this.lf_times = lf_times;
        this.lf_limit = lf_limit;
        this.cpw_type = cpw_type;
        this.f_name = f_name;
        this.l_name = l_name;
        this.mobile = mobile;
        this.email = email;
        this.pic_path = pic_path;
        this.pic_path_local = pic_path_local;
        this.id_card = id_card;
        this.passport = passport;
        this.addr_1 = addr_1;
        this.addr_2 = addr_2;
        this.remark = remark;
        this.recv_news = recv_news;
        this.locked = locked;
        this.wsp_id = wsp_id;
        this.activated = activated;
        this.create_by = create_by;
        this.create_date = create_date;
        this.edit_by = edit_by;
        this.edit_date = edit_date;
    }

    /**
     * Fills only username and pwd. getuser_id and every other getter return null on an instance
     * built this way.
     */
    public DB_Z_USER(String username, String pwd) {
        this.username = username;
        this.pwd = pwd;
    }

    /**
     * Fills only user_id. getusername, getpwd and all the rest return null here.
     */
    public DB_Z_USER(String user_id) {
        this.user_id = user_id;
    }

    /**
     * The getters use a lowercase name after get and return each field exactly as stored.
     */
    public String getuser_id() {
        return this.user_id;
    }

    public String getuser_type() {
        return this.user_type;
    }

    public String getusername() {
        return this.username;
    }

    public String getpwd() {
        return this.pwd;
    }

    public String getlc_pwd() {
        return this.lc_pwd;
    }

    public String getlc_acc() {
        return this.lc_acc;
    }

    public String getlf_times() {
        return this.lf_times;
    }

    public String getlf_limit() {
        return this.lf_limit;
    }

    public String getcpw_type() {
        return this.cpw_type;
    }

    public String getf_name() {
        return this.f_name;
    }

    public String getl_name() {
        return this.l_name;
    }

    public String getmobile() {
        return this.mobile;
    }

    public String getemail() {
        return this.email;
    }

    public String getpic_path() {
        return this.pic_path;
    }

    public String getpic_path_local() {
        return this.pic_path_local;
    }

    public String getid_card() {
        return this.id_card;
    }

    public String getpassport() {
        return this.passport;
    }

    public String getaddr_1() {
        return this.addr_1;
    }

    public String getaddr_2() {
        return this.addr_2;
    }

    public String getremark() {
        return this.remark;
    }

    public String getrecv_news() {
        return this.recv_news;
    }

    public String getlocked() {
        return this.locked;
    }

    public String getactivated() {
        return this.activated;
    }

    public String getcreate_by() {
        return this.create_by;
    }

    public String getcreate_date() {
        return this.create_date;
    }

    public String getedit_by() {
        return this.edit_by;
    }

    public String getedit_date() {
        return this.edit_date;
    }
}
