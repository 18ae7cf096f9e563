/*
 * Defines the m_pf_fmt_stamp table of positioned stamp entries, keyed by outlet_id, pf_fmt_id and
 * seq. Each row carries display text with font settings and x/y coordinates, plus barcode sizing
 * and image size and paths. Construction builds the statement only; createTable() runs it against
 * the database passed in, and deleteTable() removes the table.
 */
package com.britelin.dbd.DBConnect.SQLite.Table;

import android.database.sqlite.SQLiteDatabase;

import org.json.JSONObject;

public class TABLE_M_PF_FMT_STAMP {

	private JSONObject jReturn;
	private String outlet_id = "outlet_id";
	private String pf_fmt_id = "pf_fmt_id";
	private String seq = "seq";
	private String line_cond = "line_cond";
	private String disp_text = "disp_text";
	private String font_text = "font_text";
	private String font_size = "font_size";
	private String font_style = "font_style";
	private String font_bold = "font_bold";
	private String text_pos_x = "text_pos_x";
	private String text_pos_y = "text_pos_y";
	private String is_barcode = "is_barcode";
	private String barcode_width = "barcode_width";
	private String barcode_height = "barcode_height";
	private String barcode_std_id = "barcode_std_id";
	private String is_img = "is_img";
	private String img_width = "img_width";
	private String img_height = "img_height";
	private String img_path = "img_path";
	private String img_path_local = "img_path_local";

	private String SQL = "";
	private String TABLE_NAME = "m_pf_fmt_stamp";

	private SQLiteDatabase db = null;

	public TABLE_M_PF_FMT_STAMP(SQLiteDatabase a_db) {
		db = a_db;

		// line_cond is the widest text column at TEXT(2000). SQLite treats these declared sizes as
		// type names for affinity and does not cap stored length by them.
		createTable(new String[] { outlet_id, pf_fmt_id, seq, line_cond,
				disp_text, font_text, font_size, font_style, font_bold,
				text_pos_x, text_pos_y, is_barcode, barcode_width,
				barcode_height, barcode_std_id, is_img, img_width, img_height,
				img_path, img_path_local }, new String[] { "BIGINT", "BIGINT",
				"BIGINT", "TEXT(2000)", "TEXT(100)", "TEXT(100)", "BIGINT",
				"BIGINT", "BOONLEAN", "BIGINT", "BIGINT", "BOONLEAN", "BIGINT",
				"BIGINT", "BIGINT", "BOONLEAN", "BIGINT", "BIGINT",
				"TEXT(1000)", "TEXT(1000)" }, new String[] { outlet_id,
				pf_fmt_id, seq });
	}

	public void createTable(String[] a_objName, String[] a_objData,
			String[] a_keyName) {
		// Every call rebuilds SQL from scratch, so any earlier statement held by this object is
		// replaced.
		SQL = "CREATE TABLE " + TABLE_NAME + " ( ";
		for (int i = 0; i < a_objName.length; i++) {
			SQL = SQL + a_objName[i] + " " + a_objData[i] + " ,";
		}

		SQL = SQL + " PRIMARY KEY ( ";
		for (String keyName : a_keyName) {
			SQL = SQL + keyName + " ,";
		}

		SQL = SQL.substring(0, SQL.length() - 1);
		SQL = SQL + " )); ";
	}

	public void createTable() {
		db.execSQL(SQL);
	}

	/**
	 * DROP TABLE IF EXISTS lets this run before createTable() on a fresh database without error.
	 */
	public void deleteTable() {
		db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME);
	}
}
