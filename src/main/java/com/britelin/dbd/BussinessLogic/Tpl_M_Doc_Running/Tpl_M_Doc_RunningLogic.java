/*
 * Declares seven private static strings holding column names such as run_doc_type and run_method;
 * the class defines no methods.
 */
package com.britelin.dbd.BussinessLogic.Tpl_M_Doc_Running;

public class Tpl_M_Doc_RunningLogic {

    private static String run_doc_type = "run_doc_type ";
    private static String run_name = "run_name";
    private static String run_name_en = "run_name_en";
    private static String run_method = "run_method";
    private static String run_reset_val = "run_reset_val";
    private static String max_func = "max_func";
    private static String remark = "remark";
}
