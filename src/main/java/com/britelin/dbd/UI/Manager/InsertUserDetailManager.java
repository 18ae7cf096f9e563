/*
 * Loads user, group and permission data from JSON arrays into local tables, one record type per
 * method. Each method creates its manager, walks the array by index, builds one record per element
 * from its string fields, and passes the record with the shared SQLHelper to the manager's insert
 * call. The methods return nothing, so a caller learns of failure only through a thrown
 * JSONException. An element that lacks a key stops the loop there, leaving earlier elements
 * inserted and later ones skipped. An empty array inserts nothing.
 */
package com.britelin.dbd.UI.Manager;

import com.britelin.dbd.DBConnect.SQLite.DB_Z_USER;
import com.britelin.dbd.DBConnect.SQLite.DB_Z_USER_GRP;
import com.britelin.dbd.DBConnect.SQLite.DB_Z_USER_GRP_FEAT;
import com.britelin.dbd.DBConnect.SQLite.DB_Z_USER_GRP_FUNC;
import com.britelin.dbd.DBConnect.SQLite.DB_Z_USER_GRP_MENU;
import com.britelin.dbd.DBConnect.SQLite.DB_Z_USER_GRP_PERM;
import com.britelin.dbd.DBConnect.SQLite.DB_Z_USER_TYPE_POLICY;
import com.britelin.dbd.DBConnect.SQLite.DB_Z_USER_USRGRP;
import com.britelin.dbd.DBConnect.SQLite.SQLHelper;
import com.britelin.dbd.Manager.SQlite.UserManager;
import com.britelin.dbd.Manager.SQlite.User_Type_PolicyManager;
import com.britelin.dbd.Manager.SQlite.User_UsrgrpManager;
import com.britelin.dbd.Manager.SQlite.Z_User_GrpManager;
import com.britelin.dbd.Manager.SQlite.Z_User_Grp_FeatManager;
import com.britelin.dbd.Manager.SQlite.Z_User_Grp_FuncManager;
import com.britelin.dbd.Manager.SQlite.Z_User_Grp_MenuManager;
import com.britelin.dbd.Manager.SQlite.Z_User_Grp_PermManager;

import org.json.JSONArray;
import org.json.JSONException;

public class InsertUserDetailManager {

    /**
     * Shared by every insert call of this instance and set once in the constructor.
     */
    private final SQLHelper sqlHelp;

    public InsertUserDetailManager(SQLHelper sqlHelp) {
        this.sqlHelp = sqlHelp;
    }


    /**
     * Inserts one group-permission record per array element, each holding ug_id, perm_id, pbit and
     * inactive as text. row.getJSONObject(i) is looked up again for every field, so an element
     * that is not an object throws on its first field, before any record for it is built. For
     * example, with three elements where the second lacks pbit, the first is inserted, the second
     * throws, and the third is never reached.
     */
    public void insertZUserGrpPerm( JSONArray row ) throws JSONException {
        Z_User_Grp_PermManager z_user_grp_permManager = new Z_User_Grp_PermManager();
        for (int i = 0; i < row.length(); i++) {
            z_user_grp_permManager.insertUserGrpPerm(
                    new DB_Z_USER_GRP_PERM(
                            ""+row.getJSONObject(i).getString("ug_id"),
                            ""+row.getJSONObject(i).getString("perm_id"),
                            ""+row.getJSONObject(i).getString("pbit"),
                            ""+row.getJSONObject(i).getString("inactive")
                    ), sqlHelp);
        }
    }
    /**
     * Inserts user-type policy records of ten fields each. user_type and user_policy lead the
     * record, followed by pbit and policy_value, all passed as text.
     */
    public void insertZUserTypePolicy( JSONArray row ) throws JSONException {
        User_Type_PolicyManager z_user_typs_policyManager = new User_Type_PolicyManager();
        for (int i = 0; i < row.length(); i++) {
            z_user_typs_policyManager.insertUserTypePolicy(
                    new DB_Z_USER_TYPE_POLICY(
                            ""+row.getJSONObject(i).getString("user_type"),
                            ""+row.getJSONObject(i).getString("user_policy"),
                            ""+row.getJSONObject(i).getString("pbit"),
                            ""+row.getJSONObject(i).getString("policy_value"),
                            ""+row.getJSONObject(i).getString("remark"),
                            ""+row.getJSONObject(i).getString("inactive"),
                            ""+row.getJSONObject(i).getString("create_by"),
                            ""+row.getJSONObject(i).getString("create_date"),
                            ""+row.getJSONObject(i).getString("edit_by"),
                            ""+row.getJSONObject(i).getString("edit_date")
                    ), sqlHelp);
        }
    }
    /**
     * Same four-field shape as insertZUserGrpPerm, with menu_id as the second field and
     * Z_User_Grp_MenuManager doing the insert.
     */
    public void insertZUserGrpMenu( JSONArray row ) throws JSONException {
        Z_User_Grp_MenuManager z_user_grp_menuManager = new Z_User_Grp_MenuManager();
        for (int i = 0; i < row.length(); i++) {
            z_user_grp_menuManager.insertUserGrpMenu(
                    new DB_Z_USER_GRP_MENU(
                            ""+row.getJSONObject(i).getString("ug_id"),
                            ""+row.getJSONObject(i).getString("menu_id"),
                            ""+row.getJSONObject(i).getString("pbit"),
                            ""+row.getJSONObject(i).getString("inactive")
                    ), sqlHelp);
        }
    }
    /**
     * Same four-field shape with feat_id in second place. Elements are inserted strictly in array
     * order, with one manager call each.
     */
    public void insertZUserGrpFeat( JSONArray row ) throws JSONException {
        Z_User_Grp_FeatManager z_user_grp_featManager = new Z_User_Grp_FeatManager();
        for (int i = 0; i < row.length(); i++) {
            z_user_grp_featManager.insertUserGrpFeat(
                    new DB_Z_USER_GRP_FEAT(
                            ""+row.getJSONObject(i).getString("ug_id"),
                            ""+row.getJSONObject(i).getString("feat_id"),
                            ""+row.getJSONObject(i).getString("pbit"),
                            ""+row.getJSONObject(i).getString("inactive")
                    ), sqlHelp);
        }
    }
    /**
     * Assigns users to groups, one user_id and ug_id pair per element. A pair that appears twice
     * in the array is passed to the manager twice, because this method does no de-duplication.
     */
    public void insertZUserUsrgrp( JSONArray row ) throws JSONException {
        User_UsrgrpManager user_usrgrpManager = new User_UsrgrpManager();
        for (int i = 0; i < row.length(); i++) {
            user_usrgrpManager.insertUsrGrp(
                    new DB_Z_USER_USRGRP(
                            ""+row.getJSONObject(i).getString("user_id"),
                            ""+row.getJSONObject(i).getString("ug_id")

                    ), sqlHelp);
        }
    }
    /**
     * Inserts group definitions with ug_name and its five numbered variants. Thirteen keys are
     * required per element, or the loop stops at that element.
     */
    public void insertZuserGrp( JSONArray row ) throws JSONException {
        Z_User_GrpManager z_user_grpManager = new Z_User_GrpManager();
        for (int i = 0; i < row.length(); i++) {
            z_user_grpManager.insertUserGrp(
                    new DB_Z_USER_GRP(
                            ""+row.getJSONObject(i).getString("ug_id"),
                            ""+row.getJSONObject(i).getString("ug_name"),
                            ""+row.getJSONObject(i).getString("ug_name1"),
                            ""+row.getJSONObject(i).getString("ug_name2"),
                            ""+row.getJSONObject(i).getString("ug_name3"),
                            ""+row.getJSONObject(i).getString("ug_name4"),
                            ""+row.getJSONObject(i).getString("ug_name5"),
                            ""+row.getJSONObject(i).getString("remark"),
                            ""+row.getJSONObject(i).getString("inactive"),
                            ""+row.getJSONObject(i).getString("create_by"),
                            ""+row.getJSONObject(i).getString("create_date"),
                            ""+row.getJSONObject(i).getString("edit_by"),
                            ""+row.getJSONObject(i).getString("edit_date")
                    ), sqlHelp);
        }

    }
    /**
     * Inserts user records of twenty-seven fields each. pwd and lc_pwd are copied as they appear
     * in the JSON, with no change in this method. Every key must be present, or the loop stops at
     * that element.
     */
    public void insertZuser( JSONArray row ) throws JSONException {
        UserManager zUserManager = new UserManager();
        for (int i = 0; i < row.length(); i++) {
                zUserManager.insert_Z_USER(
                        new DB_Z_USER(
                                ""+row.getJSONObject(i).getString("user_id"),
                                ""+row.getJSONObject(i).getString("user_type"),
                                ""+row.getJSONObject(i).getString("username"),
                                ""+row.getJSONObject(i).getString("pwd"),
                                ""+row.getJSONObject(i).getString("lc_pwd"),
                                ""+row.getJSONObject(i).getString("lc_acc"),
                                ""+row.getJSONObject(i).getString("lf_times"),
                                ""+row.getJSONObject(i).getString("lf_limit"),
                                ""+row.getJSONObject(i).getString("cpw_type"),
                                ""+row.getJSONObject(i).getString("f_name"),
                                ""+row.getJSONObject(i).getString("l_name"),
                                ""+row.getJSONObject(i).getString("mobile"),
                                ""+row.getJSONObject(i).getString("email"),
                                ""+row.getJSONObject(i).getString("pic_path"),
                                ""+row.getJSONObject(i).getString("pic_path_local"),
                                ""+row.getJSONObject(i).getString("id_card"),
                                ""+row.getJSONObject(i).getString("passport"),
                                ""+row.getJSONObject(i).getString("addr_1"),
                                ""+row.getJSONObject(i).getString("addr_2"),
                                ""+row.getJSONObject(i).getString("remark"),
                                ""+row.getJSONObject(i).getString("recv_news"),
                                ""+row.getJSONObject(i).getString("locked"),
                                ""+row.getJSONObject(i).getString("activated"),
                                ""+row.getJSONObject(i).getString("create_by"),
                                ""+row.getJSONObject(i).getString("create_date"),
                                ""+row.getJSONObject(i).getString("edit_by"),
                                ""+row.getJSONObject(i).getString("edit_date")
                        ), sqlHelp);
        }

    }
    /**
     * Inserts group-function rights from ug_id, func_id, pbit and inactive per element, in the
     * same shape as the perm, menu and feat methods.
     */
    public void insertZUserGrpFunc( JSONArray row ) throws JSONException {
        Z_User_Grp_FuncManager z_user_grp_funcManager = new Z_User_Grp_FuncManager();
        for (int i = 0; i < row.length(); i++) {
            z_user_grp_funcManager.insertUserGrpFunc(new DB_Z_USER_GRP_FUNC(
                    ""+row.getJSONObject(i).getString("ug_id"),
                    ""+row.getJSONObject(i).getString("func_id"),
                    ""+row.getJSONObject(i).getString("pbit"),
                    ""+row.getJSONObject(i).getString("inactive")
            ),sqlHelp);
        }
    }







}
