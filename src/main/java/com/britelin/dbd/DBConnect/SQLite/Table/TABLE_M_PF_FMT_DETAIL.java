/*
 * Declares the m_pf_fmt_detail table: a fixed set of per-line settings followed by five repeated
 * groups of text, width, font, font size, alignment, style and bold columns, one group per
 * numbered column slot. The constructor builds the CREATE TABLE statement from parallel name and
 * type arrays and keeps it in SQL. createTable() executes that text on the stored database, and
 * deleteTable() drops the table if it exists. Rows are keyed by outlet_id, pf_fmt_id and seq
 * together.
 */
package com.britelin.dbd.DBConnect.SQLite.Table;

import android.database.sqlite.SQLiteDatabase;

import org.json.JSONObject;

public class TABLE_M_PF_FMT_DETAIL {

	private JSONObject jReturn;
	/**
	 * Each field's value equals its own name, and these strings are written straight into the SQL
	 * as column identifiers, so changing a value renames the column.
	 */
	private String outlet_id = "outlet_id";
	private String pf_fmt_id = "pf_fmt_id";
	private String seq = "seq";
	private String section_id = "section_id";
	private String line_number = "line_number";
	private String line_cond = "line_cond";
	private String line_col = "line_col";
	private String line_color = "line_color";
	private String default_font = "default_font";
	private String default_font_size = "default_font_size";
	private String default_text_align = "default_text_align";
	private String default_text_style = "default_text_style";
	private String default_text_bold = "default_text_bold";
	private String text_col1 = "text_col1";
	private String width_col1 = "width_col1";
	private String font_col1 = "font_col1";
	private String font_size_col1 = "font_size_col1";
	private String text_align_col1 = "text_align_col1";
	private String text_style_col1 = "text_style_col1";
	private String text_bold_col1 = "text_bold_col1";
	private String text_col2 = "text_col2";
	private String width_col2 = "width_col2";
	private String font_col2 = "font_col2";
	private String font_size_col2 = "font_size_col2";
	private String text_align_col2 = "text_align_col2";
	private String text_style_col2 = "text_style_col2";
	private String text_bold_col2 = "text_bold_col2";
	private String text_col3 = "text_col3";
	private String width_col3 = "width_col3";
	private String font_col3 = "font_col3";
	private String font_size_col3 = "font_size_col3";
	private String text_align_col3 = "text_align_col3";
	private String text_style_col3 = "text_style_col3";
	private String text_bold_col3 = "text_bold_col3";
	private String text_col4 = "text_col4";
	private String width_col4 = "width_col4";
	private String font_col4 = "font_col4";
	private String font_size_col4 = "font_size_col4";
	private String text_align_col4 = "text_align_col4";
	private String text_style_col4 = "text_style_col4";
	private String text_bold_col4 = "text_bold_col4";
	private String text_col5 = "text_col5";
	private String width_col5 = "width_col5";
	private String font_col5 = "font_col5";
	private String font_size_col5 = "font_size_col5";
	private String text_align_col5 = "text_align_col5";
	private String text_style_col5 = "text_style_col5";
	private String text_bold_col5 = "text_bold_col5";

	/**
	 * Holds the last statement built by the three-argument createTable; the no-argument
	 * createTable runs whatever is stored here.
	 */
	private String SQL = "";
	private String TABLE_NAME = "m_pf_fmt_detail";

	private SQLiteDatabase db = null;

	public TABLE_M_PF_FMT_DETAIL(SQLiteDatabase a_db) {
		db = a_db;

		// Both arrays hold 48 entries matched by position. The first 13 cover line-level settings.
		// Each following group of seven runs text, width, font, font size, align, style, bold,
		// typed TEXT(255), BIGINT, TEXT(50) and four BIGINTs. Adding a column means inserting its
		// type at the same index.
		createTable(new String[] { outlet_id, pf_fmt_id, seq, section_id,
				line_number, line_cond, line_col, line_color, default_font,
				default_font_size, default_text_align, default_text_style,
				default_text_bold, text_col1, width_col1, font_col1,
				font_size_col1, text_align_col1, text_style_col1,
				text_bold_col1, text_col2, width_col2, font_col2,
				font_size_col2, text_align_col2, text_style_col2,
				text_bold_col2, text_col3, width_col3, font_col3,
				font_size_col3, text_align_col3, text_style_col3,
				text_bold_col3, text_col4, width_col4, font_col4,
				font_size_col4, text_align_col4, text_style_col4,
				text_bold_col4, text_col5, width_col5, font_col5,
				font_size_col5, text_align_col5, text_style_col5,
				text_bold_col5 }, new String[] { "BIGINT", "BIGINT", "BIGINT",
				"BIGINT", "BIGINT", "TEXT(1024)", "BIGINT", "BIGINT",
				"TEXT(50)", "BIGINT", "BIGINT", "BIGINT", "BOOLEAN",
				"TEXT(255)", "BIGINT", "TEXT(50)", "BIGINT", "BIGINT",
				"BIGINT", "BIGINT", "TEXT(255)", "BIGINT", "TEXT(50)",
				"BIGINT", "BIGINT", "BIGINT", "BIGINT", "TEXT(255)", "BIGINT",
				"TEXT(50)", "BIGINT", "BIGINT", "BIGINT", "BIGINT",
				"TEXT(255)", "BIGINT", "TEXT(50)", "BIGINT", "BIGINT", "BIGINT",
				"BIGINT", "TEXT(255)", "BIGINT", "TEXT(50)", "BIGINT", "BIGINT",
				"BIGINT", "BIGINT" }, new String[] { outlet_id, pf_fmt_id, seq });
	}

	/**
	 * Concatenates 'name type ,' for each column, looping over the length of the name array. A
	 * shorter type array therefore throws ArrayIndexOutOfBoundsException, while extra types are
	 * ignored.
	 */
	public void createTable(String[] a_objName, String[] a_objData,
			String[] a_keyName) {
		SQL = "CREATE TABLE " + TABLE_NAME + " ( ";
		for (int i = 0; i < a_objName.length; i++) {
			SQL = SQL + a_objName[i] + " " + a_objData[i] + " ,";
		}

		SQL = SQL + " PRIMARY KEY ( ";
		for (String keyName : a_keyName) {
			SQL = SQL + keyName + " ,";
		}

		// The key list must be non-empty: with no keys, the character removed is the space after
		// 'KEY (' rather than a comma.
		SQL = SQL.substring(0, SQL.length() - 1);
		SQL = SQL + " )); ";
	}

	/**
	 * Fails with an SQLException from SQLite if m_pf_fmt_detail already exists, because the
	 * statement has no IF NOT EXISTS clause.
	 */
	public void createTable() {
		db.execSQL(SQL);
	}

	public void deleteTable() {
		db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME);
	}
}
