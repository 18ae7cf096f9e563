/*
 * Names the m_pf_fmt_detail table and its 48 column names as private static strings, each equal to
 * its field name; the class declares no methods. The columns form a key part, five column groups
 * that share one set of seven suffixes, a line_color, and five defaults that mirror five of those
 * suffixes.
 */
package com.britelin.dbd.BussinessLogic.M_Pf_Fmt_Detail;

import org.json.JSONObject;

public class M_Pf_Fmt_DetailLogic {
    private static String TABLE_NAME = "m_pf_fmt_detail";
    //Create Field:
    private static String outlet_id = "outlet_id";
    private static String pf_fmt_id = "pf_fmt_id";
    private static String section_id = "section_id";
    private static String seq = "seq";
    private static String line_cond = "line_cond";
    private static String line_col = "line_col";
    private static String line_number = "line_number";
    /**
     * Columns col1 to col5 each repeat the same seven suffixed names in the same order: text,
     * width, font, font_size, text_style, text_bold, text_align. That gives 35 strings, and adding
     * a sixth group means adding all seven.
     */
    private static String text_col1 = "text_col1";
    private static String width_col1 = "width_col1";
    private static String font_col1 = "font_col1";
    private static String font_size_col1 = "font_size_col1";
    private static String text_style_col1 = "text_style_col1";
    private static String text_bold_col1 = "text_bold_col1";
    private static String text_align_col1 = "text_align_col1";
    private static String text_col2 = "text_col2";
    private static String width_col2 = "width_col2";
    private static String font_col2 = "font_col2";
    private static String font_size_col2 = "font_size_col2";
    private static String text_style_col2 = "text_style_col2";
    private static String text_bold_col2 = "text_bold_col2";
    private static String text_align_col2 = "text_align_col2";
    private static String text_col3 = "text_col3";
    private static String width_col3 = "width_col3";
    private static String font_col3 = "font_col3";
    private static String font_size_col3 = "font_size_col3";
    private static String text_style_col3 = "text_style_col3";
    private static String text_bold_col3 = "text_bold_col3";
    private static String text_align_col3 = "text_align_col3";
    private static String text_col4 = "text_col4";
    private static String width_col4 = "width_col4";
    private static String font_col4 = "font_col4";
    private static String font_size_col4 = "font_size_col4";
    private static String text_style_col4 = "text_style_col4";
    private static String text_bold_col4 = "text_bold_col4";
    private static String text_align_col4 = "text_align_col4";
    private static String text_col5 = "text_col5";
    private static String width_col5 = "width_col5";
    private static String font_col5 = "font_col5";
    private static String font_size_col5 = "font_size_col5";
    private static String text_style_col5 = "text_style_col5";
    private static String text_bold_col5 = "text_bold_col5";
    private static String text_align_col5 = "text_align_col5";
    private static String line_color = "line_color";
    /**
     * The default_ names cover font, font_size, text_style, text_bold and text_align, which are
     * the per-column suffixes except text and width.
     */
    private static String default_font = "default_font";
    private static String default_font_size = "default_font_size";
    private static String default_text_style = "default_text_style";
    private static String default_text_bold = "default_text_bold";
    private static String default_text_align = "default_text_align";
    //Return:
    private static JSONObject setData;
}
