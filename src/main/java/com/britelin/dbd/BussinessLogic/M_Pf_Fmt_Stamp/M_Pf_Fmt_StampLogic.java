/*
 * Holds the m_pf_fmt_stamp table name and its column names as private static strings, covering
 * stamp text, image and barcode settings, font values and text position. The class declares no
 * methods, so nothing inside it reads these constants.
 */
package com.britelin.dbd.BussinessLogic.M_Pf_Fmt_Stamp;

import org.json.JSONObject;

public class M_Pf_Fmt_StampLogic {


    /**
     * Static, so every instance shares it; no code in this class assigns or reads it.
     */
    private static JSONObject setData;
    private static String TABLE_NAME = "m_pf_fmt_stamp";
    private static String outlet_id = "outlet_id";
    private static String pf_fmt_id = "pf_fmt_id";
    private static String seq = "seq";
    private static String disp_text = "disp_text";
    private static String is_img = "is_img";
    private static String img_path = "img_path";
    private static String is_barcode = "is_barcode";
    private static String barcode_std_id = "barcode_std_id";
    private static String line_cond = "line_cond";
    private static String font_text = "font_text";
    private static String font_size = "font_size";
    private static String font_style = "font_style";
    private static String font_bold = "font_bold";
    private static String text_pos_x = "text_pos_x";
    private static String text_pos_y = "text_pos_y";
    private static String img_path_local = "img_path_local";
    private static String img_width = "img_width";
    private static String img_height = "img_height";
    private static String barcode_width = "barcode_width";
    private static String barcode_height = "barcode_height";


}
