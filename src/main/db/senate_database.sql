-- Bundled database of the app: build/aar.sh builds it into target/assets/senate_database.db
-- (with Python's sqlite3), beside a copy of src/main/assets, for aapt to package.
-- LoginActivity.copyDataBase copies it over the app's database on first start; SQLHelper
-- (version 1) creates no tables itself. Tables and columns are those the SQL in BussinessLogic,
-- Manager and UI reads or writes; column types follow how the code reads them.
PRAGMA user_version = 1;
BEGIN;

CREATE TABLE db_version (
  version_code INTEGER, version_name TEXT);
CREATE TABLE m_ewallet (
  outlet_id INTEGER, ew_id INTEGER, ew_code TEXT, ew_name TEXT, passcode TEXT, f_name TEXT,
  l_name TEXT, mobile TEXT, email TEXT, pic_path TEXT, pic_path_local TEXT, id_card TEXT,
  laser_id TEXT, passport TEXT, date_of_birth NUMERIC, addr_1 TEXT, addr_2 TEXT, remark TEXT,
  corp_code TEXT, verify_info TEXT, access_token TEXT, token_type TEXT, expiry_time TEXT,
  locked NUMERIC, activated NUMERIC, inactive NUMERIC, create_by INTEGER, create_date TEXT,
  edit_by INTEGER, edit_date TEXT, PRIMARY KEY (outlet_id));
CREATE TABLE m_ewallet_owner (
  ew_id INTEGER, seq INTEGER, outlet_id INTEGER, user_id INTEGER, PRIMARY KEY (ew_id, seq));
CREATE TABLE m_hotkey (
  outlet_id INTEGER, hk_id INTEGER, hk_code TEXT, hk_name TEXT, s_date TEXT, e_date TEXT,
  every_day INTEGER, all_day INTEGER, s_time TEXT, e_time TEXT, remark TEXT, inactive INTEGER,
  create_by INTEGER, create_date TEXT, edit_by INTEGER, edit_date TEXT, post_by INTEGER,
  post_date TEXT, approved INTEGER, wsp_id INTEGER, PRIMARY KEY (outlet_id, hk_id));
CREATE TABLE m_hotkey_cond (
  outlet_id INTEGER, hk_id INTEGER, kid INTEGER, seq INTEGER, hk_cond_type INTEGER, ic_id INTEGER,
  ig_id INTEGER, isg_id INTEGER, inactive INTEGER, PRIMARY KEY (outlet_id, hk_id, kid, seq));
CREATE TABLE m_hotkey_detail (
  outlet_id INTEGER, hk_id INTEGER, kid INTEGER, pid INTEGER, hk_name TEXT, hk_name1 TEXT,
  hk_name2 TEXT, hk_name3 TEXT, hk_name4 TEXT, hk_name5 TEXT, hk_type INTEGER,
  outlet_item_id INTEGER, item_id INTEGER, nitem_id INTEGER, func_id INTEGER, func_value TEXT,
  py_id INTEGER, hk_cond TEXT, pic_path TEXT, pic_path_local TEXT, sort_by INTEGER,
  inactive INTEGER, PRIMARY KEY (outlet_id, hk_id, kid));
CREATE TABLE m_item (
  outlet_item_id INTEGER, item_id INTEGER, item_code TEXT, ipu_code TEXT, barcode TEXT,
  it_type_id INTEGER, item_name TEXT, item_name1 TEXT, item_name2 TEXT, item_name3 TEXT,
  item_name4 TEXT, item_name5 TEXT, item_desc TEXT, ic_id INTEGER, ig_id INTEGER, isg_id INTEGER,
  remark TEXT, price NUMERIC, cost NUMERIC, pic_path TEXT, pic_path_local TEXT, link_name TEXT,
  link_path TEXT, unit_id INTEGER, order_type INTEGER, inclusive INTEGER, auto_recal INTEGER,
  inactive INTEGER, create_by INTEGER, create_date TEXT, edit_by INTEGER, edit_date TEXT,
  wsp_id INTEGER, ref_item_id INTEGER, reg_owner_id INTEGER, reg_outlet_id INTEGER,
  reg_member_id INTEGER, cap_amt NUMERIC, cap_unit_id INTEGER, unit_name TEXT, cap_unit_name TEXT,
  PRIMARY KEY (outlet_item_id, item_id));
CREATE TABLE m_item_feature (
  outlet_item_id INTEGER, item_id INTEGER, chk_qty INTEGER, PRIMARY KEY (outlet_item_id, item_id));
CREATE TABLE m_item_package (
  pkg_id INTEGER, pkg_name TEXT, PRIMARY KEY (pkg_id));
CREATE TABLE m_item_package_detail (
  pkg_id INTEGER, item_id INTEGER, PRIMARY KEY (pkg_id, item_id));
CREATE TABLE m_item_wh (
  outlet_id INTEGER, wh_id INTEGER, outlet_item_id INTEGER, item_id INTEGER, min_qty NUMERIC,
  max_qty NUMERIC, on_booking NUMERIC, on_request NUMERIC, on_issue NUMERIC, on_received NUMERIC,
  on_pack NUMERIC, on_cut NUMERIC, on_borrow NUMERIC, on_count NUMERIC, on_adjust NUMERIC,
  on_transfer NUMERIC, on_hand NUMERIC, on_ex_transfer NUMERIC, on_in_transfer NUMERIC,
  on_event NUMERIC, for_sale NUMERIC, edit_date TEXT,
  PRIMARY KEY (outlet_id, wh_id, outlet_item_id, item_id));
CREATE TABLE m_menu (
  outlet_id INTEGER, menu_id INTEGER, menu_type INTEGER, menu_code TEXT, menu_name TEXT,
  s_date TEXT, e_date TEXT, every_day INTEGER, all_day INTEGER, s_time TEXT, e_time TEXT,
  remark TEXT, inactive INTEGER, create_by INTEGER, create_date TEXT, edit_by INTEGER,
  edit_date TEXT, post_by INTEGER, post_date TEXT, approved INTEGER,
  PRIMARY KEY (outlet_id, menu_id));
CREATE TABLE m_menu_item (
  outlet_id INTEGER, menu_id INTEGER, seq INTEGER, sale_mode INTEGER, outlet_item_id INTEGER,
  item_id INTEGER, outlet_it_spec_id INTEGER, it_spec_ch_id INTEGER, it_spec_ch_name TEXT,
  it_spec_id INTEGER, it_spec_name TEXT, sale_type_id INTEGER, cost NUMERIC, price_type INTEGER,
  price NUMERIC, s_qty NUMERIC, e_qty NUMERIC, auto_recal INTEGER, inclusive INTEGER,
  PRIMARY KEY (outlet_id, menu_id, seq));
CREATE TABLE m_menu_time (
  outlet_id INTEGER, menu_id INTEGER, seq INTEGER, menu_day INTEGER, all_day INTEGER, s_time TEXT,
  e_time TEXT, PRIMARY KEY (outlet_id, menu_id, seq));
CREATE TABLE m_non_item (
  nitem_id INTEGER, nitem_code TEXT, nitem_type INTEGER, nitem_name TEXT, nitem_name1 TEXT,
  nitem_name2 TEXT, nitem_name3 TEXT, nitem_name4 TEXT, nitem_name5 TEXT, isg_id INTEGER,
  calc_tax INTEGER, amount NUMERIC, is_inclusive INTEGER, multi_step INTEGER, dis_inc_serv INTEGER,
  calc_type INTEGER, order_type INTEGER, auto_recal INTEGER, inactive INTEGER, create_by INTEGER,
  create_date TEXT, edit_by INTEGER, edit_date TEXT, PRIMARY KEY (nitem_id));
CREATE TABLE m_non_item_outlet (
  nitem_id INTEGER, outlet_id INTEGER, PRIMARY KEY (nitem_id, outlet_id));
CREATE TABLE m_outlet (
  outlet_id INTEGER, outlet_code TEXT, outlet_name TEXT, outlet_name1 TEXT, outlet_name2 TEXT,
  outlet_name3 TEXT, outlet_name4 TEXT, outlet_name5 TEXT, outlet_type INTEGER, pic_path TEXT,
  pic_path_local TEXT, remark TEXT, branch_tax TEXT, tax_id TEXT, calc_tax INTEGER,
  tax_inclusive INTEGER, tel TEXT, email TEXT, addr_no TEXT, room_no TEXT, floor TEXT,
  building TEXT, village TEXT, moo TEXT, soi TEXT, road TEXT, district_id INTEGER,
  border_id INTEGER, province_id INTEGER, postcode TEXT, recv_news INTEGER, latitude NUMERIC,
  longitude NUMERIC, geo_loc INTEGER, inventory INTEGER, wh_id INTEGER, inactive INTEGER,
  create_by INTEGER, create_date TEXT, edit_by INTEGER, edit_date TEXT, wsp_id INTEGER,
  type_group INTEGER, member_type INTEGER, branch_no TEXT, merchant_id TEXT, f_name TEXT,
  l_name TEXT, id_card TEXT, laser_id TEXT, date_of_birth TEXT, mobile TEXT, content_id TEXT,
  content_path TEXT, bank_id INTEGER, bank_name TEXT, book_bank_code TEXT, book_bank_name TEXT,
  PRIMARY KEY (outlet_id));
CREATE TABLE m_outlet_non_item (
  outlet_id INTEGER, seq INTEGER, sale_mode INTEGER, nitem_id INTEGER, PRIMARY KEY (outlet_id, seq));
CREATE TABLE m_outlet_shift (
  outlet_id INTEGER, shift_id INTEGER, shift_code TEXT, shift_name TEXT, s_time TEXT, e_time TEXT,
  inactive INTEGER, PRIMARY KEY (outlet_id, shift_id));
CREATE TABLE m_payment (
  py_id INTEGER, py_code TEXT, py_name TEXT, py_name1 TEXT, py_name2 TEXT, py_name3 TEXT,
  py_name4 TEXT, py_name5 TEXT, py_type INTEGER, py_value NUMERIC, have_change INTEGER,
  open_drawer INTEGER, pic_path TEXT, pic_path_local TEXT, on_pos INTEGER, on_ecom INTEGER,
  sort_by INTEGER, inactive INTEGER, create_by INTEGER, create_date TEXT, edit_by INTEGER,
  edit_date TEXT, PRIMARY KEY (py_id));
CREATE TABLE m_payment_wsp (
  py_id INTEGER, wsp_id INTEGER, PRIMARY KEY (py_id, wsp_id));
CREATE TABLE m_sv_run (
  outlet_id INTEGER, pos_type INTEGER, run_name TEXT, run_name_en TEXT, remark TEXT, max_func TEXT,
  run_method INTEGER, run_reset_val INTEGER, last_doc_no TEXT, last_running INTEGER,
  inactive INTEGER, create_by INTEGER, create_date TEXT, edit_by INTEGER, edit_date TEXT,
  PRIMARY KEY (outlet_id, pos_type));
CREATE TABLE m_warehouse (
  outlet_id INTEGER, wh_id INTEGER, p_wh_id INTEGER, wh_type INTEGER, wh_code TEXT, wh_name TEXT,
  inactive INTEGER, create_by INTEGER, create_date TEXT, edit_by INTEGER, edit_date TEXT,
  PRIMARY KEY (outlet_id, wh_id, p_wh_id));
CREATE TABLE m_workstation (
  ws_id INTEGER, ws_code TEXT, ws_name TEXT, ws_type INTEGER, device_uid TEXT, tax_code TEXT,
  have_drawer INTEGER, drawer_module INTEGER, drawer_port TEXT, remark TEXT, inactive INTEGER,
  create_by INTEGER, create_date TEXT, edit_by INTEGER, edit_date TEXT, wsp_id INTEGER,
  PRIMARY KEY (ws_id));
CREATE TABLE m_workstation_outlet (
  ws_id INTEGER, outlet_id INTEGER, PRIMARY KEY (ws_id, outlet_id));
CREATE TABLE t_order (
  outlet_id INTEGER, order_id INTEGER, wd_id INTEGER, order_date TEXT, guest_chk_no INTEGER,
  tax_inv_no TEXT, shift_id INTEGER, ws_id INTEGER, wh_id INTEGER, cashier_id INTEGER,
  total NUMERIC, non_tax_amt NUMERIC, for_tax_amt NUMERIC, balance NUMERIC, service NUMERIC,
  discount NUMERIC, tax NUMERIC, payment NUMERIC, revenue_amt NUMERIC, c_wd_id INTEGER,
  c_order_date TEXT, c_outlet_id INTEGER, c_shift_id INTEGER, c_ws_id INTEGER,
  c_cashier_id INTEGER, inclusive INTEGER, open_date TEXT, close_date TEXT, sale_mode INTEGER,
  sale_type INTEGER, wht NUMERIC, cash_out_amt NUMERIC, py_cash NUMERIC, py_change NUMERIC,
  py_cheque NUMERIC, py_card NUMERIC, py_other NUMERIC, status INTEGER, sync_status INTEGER,
  access_time TEXT, create_by INTEGER, create_date TEXT, edit_by INTEGER, edit_date TEXT,
  wsp_id INTEGER, order_mode INTEGER, ref_doc_id INTEGER, ref_doc_no TEXT, ref_doc_date TEXT,
  PRIMARY KEY (outlet_id, order_id));
CREATE TABLE t_order_addr (
  outlet_id INTEGER, order_id INTEGER, cust_id INTEGER, cust_fname TEXT, cust_lname TEXT,
  cust_addr1 TEXT, cust_addr2 TEXT, cust_addr3 TEXT, cust_postcode TEXT, cust_mobile TEXT,
  recv_id INTEGER, recv_fname TEXT, recv_lname TEXT, recv_addr1 TEXT, recv_addr2 TEXT,
  recv_addr3 TEXT, recv_postcode TEXT, recv_mobile TEXT, PRIMARY KEY (outlet_id, order_id));
CREATE TABLE t_order_findoc (
  outlet_id INTEGER, doc_id INTEGER, order_id INTEGER, run_doc_id INTEGER, run_doc_type INTEGER,
  fd_type_id INTEGER, doc_type INTEGER, doc_no TEXT, PRIMARY KEY (outlet_id, doc_id));
CREATE TABLE t_order_findoc_change (
  outlet_id INTEGER, doc_id INTEGER, seq INTEGER, py_id INTEGER, py_type INTEGER, py_code TEXT,
  py_name TEXT, amount NUMERIC, change NUMERIC, PRIMARY KEY (outlet_id, doc_id, seq));
CREATE TABLE t_order_findoc_detail (
  outlet_id INTEGER, doc_id INTEGER, seq INTEGER, pos_type INTEGER, item_type INTEGER,
  sn_code TEXT, sn_code_last TEXT, it_type_id INTEGER, isg_id INTEGER, outlet_item_id INTEGER,
  item_id INTEGER, item_code TEXT, item_name TEXT, item_name1 TEXT, item_name2 TEXT,
  item_name3 TEXT, item_name4 TEXT, item_name5 TEXT, qty NUMERIC, unit_id INTEGER, unit_name TEXT,
  price NUMERIC, price_show NUMERIC, discount NUMERIC, tax NUMERIC, py_amt NUMERIC,
  py_change NUMERIC, remark TEXT, order_id INTEGER, order_seq INTEGER, order_g_seq INTEGER,
  order_py_seq INTEGER, weight NUMERIC, w_unit_id INTEGER, w_unit_code TEXT, calc_vat_txt TEXT,
  ps_model_id INTEGER, ps_model_name TEXT, ps_model_desc TEXT, ps_r_name TEXT, ps_r_tel TEXT,
  ps_r_postcode TEXT, ps_r_addr TEXT, ps_r_country_code TEXT, ps_s_id_card TEXT, ps_s_name TEXT,
  ps_s_tel TEXT, ps_base_amt NUMERIC, ps_paid NUMERIC, ps_dest_date TEXT, ps_package_size TEXT,
  ps_mcs INTEGER, ps_mcs_name TEXT, ps_mcs_amt NUMERIC, ps_warranty INTEGER,
  ps_warranty_amt NUMERIC, PRIMARY KEY (outlet_id, doc_id, seq));
CREATE TABLE t_order_findoc_ft (
  outlet_id INTEGER, doc_id INTEGER, seq INTEGER, ft_id INTEGER, ft_seq INTEGER, ft_text TEXT,
  PRIMARY KEY (outlet_id, doc_id, seq));
CREATE TABLE t_order_findoc_payment (
  outlet_id INTEGER, doc_id INTEGER, seq INTEGER, order_id INTEGER, py_seq INTEGER,
  py_g_seq INTEGER, py_id INTEGER, py_type INTEGER, py_code TEXT, py_name TEXT, amount NUMERIC,
  change NUMERIC, currency_id INTEGER, base_currency_id INTEGER, exchange_rate NUMERIC,
  ext_code TEXT, bank_id INTEGER, bank_name_th TEXT, PRIMARY KEY (outlet_id, doc_id, seq));
CREATE TABLE t_order_item (
  outlet_id INTEGER, order_id INTEGER, seq INTEGER, g_seq INTEGER, d_seq INTEGER, m_seq INTEGER,
  order_item INTEGER, pos_type INTEGER, item_type INTEGER, sale_type INTEGER, isg_id INTEGER,
  ig_id INTEGER, ic_id INTEGER, it_type_id INTEGER, outlet_item_id INTEGER, item_id INTEGER,
  item_code TEXT, barcode TEXT, sn_code TEXT, sn_code_last TEXT, item_name TEXT, item_name1 TEXT,
  item_name2 TEXT, item_name3 TEXT, item_name4 TEXT, item_name5 TEXT, outlet_it_spec_id INTEGER,
  it_spec_id INTEGER, it_spec_name TEXT, it_spec_grp_id INTEGER, it_spec_grp_name TEXT,
  b_menu_type INTEGER, b_menu_id INTEGER, b_menu_seq INTEGER, b_price NUMERIC, b_cost NUMERIC,
  nitem_value NUMERIC, base_amt NUMERIC, calc_type INTEGER, unit_id INTEGER, qty NUMERIC,
  price_show NUMERIC, menu_type INTEGER, menu_id INTEGER, menu_seq INTEGER, menu_price NUMERIC,
  menu_cost NUMERIC, g_price NUMERIC, l_discount NUMERIC, f_discount NUMERIC, l_service NUMERIC,
  f_service NUMERIC, l_tax NUMERIC, f_tax NUMERIC, vat_calc INTEGER, on_pack NUMERIC,
  t_rate NUMERIC, i_rate NUMERIC, e_rate NUMERIC, k_print_no INTEGER, g_print_no INTEGER,
  v_status INTEGER, create_by INTEGER, create_date TEXT, create_ws_id INTEGER, edit_by INTEGER,
  edit_date TEXT, edit_ws_id INTEGER, os_shop_id INTEGER, os_shop_name TEXT, os_doc_no TEXT,
  os_dv_sday INTEGER, os_dv_eday INTEGER, os_dv_date TEXT, os_settle INTEGER, ref_doc_id INTEGER,
  ref_doc_no TEXT, ref_doc_type INTEGER, ref_book_no TEXT, PRIMARY KEY (outlet_id, order_id, seq));
CREATE TABLE t_order_item_delete_log (
  outlet_id INTEGER, log_id INTEGER, delete_ws_id INTEGER, delete_by INTEGER, delete_date TEXT,
  order_id INTEGER, seq INTEGER, g_seq INTEGER, d_seq INTEGER, m_seq INTEGER, order_item INTEGER,
  pos_type INTEGER, item_type INTEGER, sale_type INTEGER, isg_id INTEGER, ig_id INTEGER,
  ic_id INTEGER, it_type_id INTEGER, outlet_item_id INTEGER, item_id INTEGER, item_code TEXT,
  barcode TEXT, sn_code TEXT, sn_code_last TEXT, item_name TEXT, item_name1 TEXT, item_name2 TEXT,
  item_name3 TEXT, item_name4 TEXT, item_name5 TEXT, outlet_it_spec_id INTEGER, it_spec_id INTEGER,
  it_spec_name TEXT, it_spec_grp_id INTEGER, it_spec_grp_name TEXT, b_menu_type INTEGER,
  b_menu_id INTEGER, b_menu_seq INTEGER, b_price NUMERIC, b_cost NUMERIC, nitem_value NUMERIC,
  base_amt NUMERIC, calc_type INTEGER, unit_id INTEGER, qty NUMERIC, price_show NUMERIC,
  menu_type INTEGER, menu_id INTEGER, menu_seq INTEGER, menu_price NUMERIC, menu_cost NUMERIC,
  g_price NUMERIC, l_discount NUMERIC, f_discount NUMERIC, l_service NUMERIC, f_service NUMERIC,
  l_tax NUMERIC, f_tax NUMERIC, vat_calc INTEGER, on_pack NUMERIC, t_rate NUMERIC, i_rate NUMERIC,
  e_rate NUMERIC, k_print_no INTEGER, g_print_no INTEGER, v_status INTEGER, create_by INTEGER,
  create_date TEXT, create_ws_id INTEGER, edit_by INTEGER, edit_date TEXT, edit_ws_id INTEGER,
  os_shop_id INTEGER, os_shop_name TEXT, os_doc_no TEXT, os_dv_sday INTEGER, os_dv_eday INTEGER,
  os_dv_date TEXT, os_settle INTEGER, ref_doc_id INTEGER, ref_doc_no TEXT, ref_doc_type INTEGER,
  ref_book_no TEXT, PRIMARY KEY (outlet_id, log_id));
CREATE TABLE t_order_item_void_log (
  outlet_id INTEGER, log_id INTEGER, void_ws_id INTEGER, void_by INTEGER, void_date TEXT,
  void_reason TEXT, order_id INTEGER, seq INTEGER, v_seq INTEGER, void_by_sys INTEGER,
  PRIMARY KEY (outlet_id, log_id));
CREATE TABLE t_order_payment (
  outlet_id INTEGER, order_id INTEGER, seq INTEGER, g_seq INTEGER, py_type INTEGER, py_id INTEGER,
  py_code TEXT, py_name TEXT, py_name1 TEXT, py_name2 TEXT, py_name3 TEXT, py_name4 TEXT,
  py_name5 TEXT, amount NUMERIC, change NUMERIC, approval_code TEXT, card_no TEXT, edc_id INTEGER,
  bank_id INTEGER, coupon_id INTEGER, ws_id INTEGER, cashier_id INTEGER, shift_id INTEGER,
  pay_time TEXT, g_print_no INTEGER, fin_doc_id INTEGER, v_status INTEGER, terminal_id TEXT,
  merchant_id TEXT, trans_no TEXT, batch_no TEXT, card_name TEXT, card_exp TEXT, remark TEXT,
  is_settle INTEGER, settle_by INTEGER, settle_time TEXT, PRIMARY KEY (outlet_id, order_id, seq));
CREATE TABLE t_order_payment_delete_log (
  outlet_id INTEGER, log_id INTEGER, delete_ws_id INTEGER, delete_by INTEGER, delete_date TEXT,
  order_id INTEGER, seq INTEGER, g_seq INTEGER, py_type INTEGER, py_id INTEGER, py_code TEXT,
  py_name TEXT, py_name1 TEXT, py_name2 TEXT, py_name3 TEXT, py_name4 TEXT, py_name5 TEXT,
  amount NUMERIC, change NUMERIC, approval_code TEXT, card_no TEXT, edc_id INTEGER,
  bank_id INTEGER, coupon_id INTEGER, ws_id INTEGER, cashier_id INTEGER, shift_id INTEGER,
  pay_time TEXT, g_print_no INTEGER, fin_doc_id INTEGER, v_status INTEGER,
  PRIMARY KEY (outlet_id, log_id));
CREATE TABLE t_order_payment_eff (
  outlet_id INTEGER, order_id INTEGER, seq INTEGER, it_seq INTEGER, base_amt NUMERIC,
  pay_amt NUMERIC, change NUMERIC, v_status NUMERIC, PRIMARY KEY (outlet_id, order_id, seq, it_seq));
CREATE TABLE t_order_payment_void_log (
  outlet_id INTEGER, log_id INTEGER, void_ws_id INTEGER, void_by INTEGER, void_date TEXT,
  void_reason TEXT, order_id INTEGER, seq INTEGER, v_seq INTEGER, coupon_id INTEGER,
  PRIMARY KEY (outlet_id, log_id));
CREATE TABLE t_order_void_log (
  outlet_id INTEGER, log_id INTEGER, order_id INTEGER, void_ws_id INTEGER, void_by INTEGER,
  void_date TEXT, void_reason TEXT, PRIMARY KEY (outlet_id, log_id));
CREATE TABLE t_work_date (
  outlet_id INTEGER, wd_id INTEGER, work_date TEXT, is_closed INTEGER, open_time TEXT,
  open_by INTEGER, close_time TEXT, close_by INTEGER, wd_status INTEGER, create_by INTEGER,
  create_date TEXT, edit_by INTEGER, edit_date TEXT, PRIMARY KEY (outlet_id, wd_id));
CREATE TABLE t_work_shif (
  outlet_id INTEGER, wd_id INTEGER, shif_id INTEGER, work_date TEXT, is_closed INTEGER,
  open_time TEXT, open_by INTEGER, close_time TEXT, close_by INTEGER, wd_status INTEGER,
  create_by INTEGER, create_date TEXT, edit_by INTEGER, edit_date TEXT,
  PRIMARY KEY (outlet_id, wd_id, shif_id));
CREATE TABLE tpl_m_hotkey (
  hk_id INTEGER, hk_code TEXT, hk_name TEXT, s_date TEXT, e_date TEXT, every_day INTEGER,
  all_day INTEGER, s_time TEXT, e_time TEXT, remark TEXT, inactive INTEGER, create_by INTEGER,
  create_date TEXT, edit_by INTEGER, edit_date TEXT, post_by INTEGER, post_date TEXT,
  approved INTEGER, wsp_id INTEGER, PRIMARY KEY (hk_id));
CREATE TABLE tpl_m_hotkey_cond (
  hk_id INTEGER, kid INTEGER, seq INTEGER, hk_cond_type INTEGER, ic_id INTEGER, ig_id INTEGER,
  isg_id INTEGER, PRIMARY KEY (hk_id, kid, seq));
CREATE TABLE tpl_m_hotkey_detail (
  hk_id INTEGER, kid INTEGER, pid INTEGER, hk_name TEXT, hk_name1 TEXT, hk_name2 TEXT,
  hk_name3 TEXT, hk_name4 TEXT, hk_name5 TEXT, hk_type INTEGER, outlet_item_id INTEGER,
  item_id INTEGER, nitem_id INTEGER, func_id INTEGER, func_value TEXT, hk_cond TEXT, pic_path TEXT,
  pic_path_local TEXT, sort_by INTEGER, PRIMARY KEY (hk_id, kid));
CREATE TABLE z_bank (
  bank_id INTEGER, bank_code TEXT, bank_name TEXT, bank_name_en TEXT, remark TEXT, pic_path TEXT,
  pic_path_local TEXT, inactive INTEGER, create_by INTEGER, create_date TEXT, edit_by INTEGER,
  edit_date TEXT, PRIMARY KEY (bank_id));
CREATE TABLE z_border (
  border_id INTEGER, border_code TEXT, border_name TEXT, border_name_en TEXT, province_id INTEGER,
  inactive INTEGER, create_by INTEGER, create_date TEXT, edit_by INTEGER, edit_date TEXT,
  PRIMARY KEY (border_id));
CREATE TABLE z_district (
  district_id INTEGER, district_code TEXT, district_name TEXT, district_name_en TEXT,
  border_id INTEGER, province_id INTEGER, inactive INTEGER, create_by INTEGER, create_date TEXT,
  edit_by INTEGER, edit_date TEXT, PRIMARY KEY (district_id));
CREATE TABLE z_edc (
  edc_id INTEGER, edc_code TEXT, edc_name TEXT, edc_name_en TEXT, remark TEXT, bank_id INTEGER,
  pic_path TEXT, pic_path_local TEXT, inactive INTEGER, create_by INTEGER, create_date TEXT,
  edit_by INTEGER, edit_date TEXT, wsp_id INTEGER, PRIMARY KEY (edc_id));
CREATE TABLE z_it_category (
  ic_id INTEGER, ic_code TEXT, ic_name TEXT, ic_name1 TEXT, ic_name2 TEXT, ic_name3 TEXT,
  ic_name4 TEXT, ic_name5 TEXT, link_name TEXT, link_path TEXT, inactive INTEGER,
  create_by INTEGER, create_date TEXT, edit_by INTEGER, edit_date TEXT, PRIMARY KEY (ic_id));
CREATE TABLE z_it_group (
  ig_id INTEGER, ig_code TEXT, ig_name TEXT, ig_name1 TEXT, ig_name2 TEXT, ig_name3 TEXT,
  ig_name4 TEXT, ig_name5 TEXT, ic_id INTEGER, link_name TEXT, link_path TEXT, inactive INTEGER,
  create_by INTEGER, create_date TEXT, edit_by INTEGER, edit_date TEXT, PRIMARY KEY (ig_id));
CREATE TABLE z_it_sub_group (
  isg_id INTEGER, isg_name TEXT, isg_name1 TEXT, isg_name2 TEXT, isg_name3 TEXT, isg_name4 TEXT,
  isg_name5 TEXT, sg_type INTEGER, ig_id INTEGER, pic_path TEXT, pic_path_local TEXT,
  link_name TEXT, link_path TEXT, inactive INTEGER, create_by INTEGER, create_date TEXT,
  edit_by INTEGER, edit_date TEXT, isg_code TEXT, PRIMARY KEY (isg_id));
CREATE TABLE z_it_unit (
  unit_id INTEGER, unit_name TEXT, inactive INTEGER, create_by INTEGER, create_date TEXT,
  edit_by INTEGER, edit_date TEXT, PRIMARY KEY (unit_id));
CREATE TABLE z_province (
  province_id INTEGER, province_code TEXT, province_name TEXT, province_name_en TEXT,
  inactive INTEGER, create_by INTEGER, create_date TEXT, edit_by INTEGER, edit_date TEXT,
  PRIMARY KEY (province_id));
CREATE TABLE z_sale_type (
  sale_type INTEGER, sale_type_name TEXT, inactive INTEGER, create_by INTEGER, create_date TEXT,
  edit_by INTEGER, edit_date TEXT, PRIMARY KEY (sale_type));
CREATE TABLE z_user (
  user_id INTEGER, user_type INTEGER, username TEXT, pwd TEXT, lc_pwd TEXT, lc_acc TEXT,
  lf_times INTEGER, lf_limit INTEGER, cpw_type INTEGER, f_name TEXT, l_name TEXT, mobile TEXT,
  email TEXT, pic_path TEXT, pic_path_local TEXT, id_card TEXT, passport TEXT, addr_1 TEXT,
  addr_2 TEXT, remark TEXT, recv_news INTEGER, locked INTEGER, activated INTEGER,
  create_by INTEGER, create_date TEXT, edit_by INTEGER, edit_date TEXT, wsp_id INTEGER,
  PRIMARY KEY (user_id));
CREATE TABLE z_user_grp (
  ug_id INTEGER, ug_name TEXT, ug_name1 TEXT, ug_name2 TEXT, ug_name3 TEXT, ug_name4 TEXT,
  ug_name5 TEXT, remark TEXT, inactive INTEGER, create_by INTEGER, create_date TEXT,
  edit_by INTEGER, edit_date TEXT, PRIMARY KEY (ug_id));
CREATE TABLE z_user_grp_feat (
  ug_id INTEGER, feat_id INTEGER, pbit INTEGER, inactive INTEGER, PRIMARY KEY (ug_id, feat_id));
CREATE TABLE z_user_grp_func (
  ug_id INTEGER, func_id INTEGER, pbit INTEGER, inactive INTEGER, PRIMARY KEY (ug_id, func_id));
CREATE TABLE z_user_grp_menu (
  ug_id INTEGER, menu_id INTEGER, pbit INTEGER, inactive INTEGER, PRIMARY KEY (ug_id, menu_id));
CREATE TABLE z_user_grp_perm (
  ug_id INTEGER, perm_id INTEGER, pbit INTEGER, inactive INTEGER, PRIMARY KEY (ug_id, perm_id));
CREATE TABLE z_user_outlet (
  user_id INTEGER, outlet_id INTEGER, PRIMARY KEY (user_id));
CREATE TABLE z_user_type_policy (
  user_type INTEGER, user_policy INTEGER, pbit INTEGER, policy_value INTEGER, remark TEXT,
  inactive INTEGER, create_by INTEGER, create_date TEXT, edit_by INTEGER, edit_date TEXT,
  PRIMARY KEY (user_type));
CREATE TABLE z_user_usrgrp (
  user_id INTEGER, ug_id INTEGER, PRIMARY KEY (user_id, ug_id));
CREATE TABLE zz_calc_type (
  calc_type INTEGER, calc_type_name TEXT, remark TEXT, PRIMARY KEY (calc_type));
CREATE TABLE zz_drawer_module (
  drawer_module INTEGER, drawer_module_name TEXT, remark TEXT, inactive INTEGER,
  PRIMARY KEY (drawer_module));
CREATE TABLE zz_error_message (
  ERR_ID INTEGER, ERR_SUB INTEGER, ERR_CODE TEXT, TITLE1 TEXT, ERR_MSG1 TEXT, ERR_FIX1 TEXT,
  TITLE2 TEXT, ERR_MSG2 TEXT, ERR_FIX2 TEXT, TITLE3 TEXT, ERR_MSG3 TEXT, ERR_FIX3 TEXT,
  REMARK TEXT, PRIMARY KEY (ERR_ID, ERR_SUB));
CREATE TABLE zz_feature (
  feat_id INTEGER, feat_name TEXT, remark TEXT, PRIMARY KEY (feat_id));
CREATE TABLE zz_function (
  func_id INTEGER, func_name TEXT, func_name_en TEXT, remark TEXT, can_hotkey INTEGER,
  pic_path TEXT, pic_path_local TEXT, sort_by INTEGER, PRIMARY KEY (func_id));
CREATE TABLE zz_it_type (
  it_type_id INTEGER, it_type_name TEXT, remark TEXT, PRIMARY KEY (it_type_id));
CREATE TABLE zz_menu (
  menu_id INTEGER, menu_name TEXT, menu_name1 TEXT, menu_name2 TEXT, menu_name3 TEXT,
  menu_name4 TEXT, menu_name5 TEXT, remark TEXT, mg_id INTEGER, sort_by INTEGER, inactive INTEGER,
  pic_path TEXT, pic_path_local TEXT, PRIMARY KEY (menu_id));
CREATE TABLE zz_menu_group (
  mg_id INTEGER, mg_name TEXT, remark TEXT, PRIMARY KEY (mg_id));
CREATE TABLE zz_menu_type (
  menu_type INTEGER, menu_type_name TEXT, PRIMARY KEY (menu_type));
CREATE TABLE zz_non_item_type (
  nitem_type INTEGER, nitem_type_name TEXT, remark TEXT, sg_type INTEGER, PRIMARY KEY (nitem_type));
CREATE TABLE zz_order_item (
  order_item INTEGER, order_item_name TEXT, remark TEXT, PRIMARY KEY (order_item));
CREATE TABLE zz_order_status (
  order_status INTEGER, order_status_name TEXT, remark TEXT, PRIMARY KEY (order_status));
CREATE TABLE zz_order_type (
  order_type INTEGER, order_type_name TEXT, remark TEXT, PRIMARY KEY (order_type));
CREATE TABLE zz_outlet_type (
  outlet_type INTEGER, outlet_type_name TEXT, remark TEXT, inactive INTEGER,
  PRIMARY KEY (outlet_type));
CREATE TABLE zz_permission (
  perm_id INTEGER, perm_name TEXT, remark TEXT, PRIMARY KEY (perm_id));
CREATE TABLE zz_policy (
  policy_id INTEGER, policy_name TEXT, description TEXT, memo TEXT, policy_value TEXT,
  can_set INTEGER, PRIMARY KEY (policy_id));
CREATE TABLE zz_py_type (
  py_type INTEGER, py_type_name TEXT, remark TEXT, has_change INTEGER, PRIMARY KEY (py_type));
CREATE TABLE zz_run_doc_method (
  run_method INTEGER, run_method_name TEXT, remark TEXT, PRIMARY KEY (run_method));
CREATE TABLE zz_run_doc_type (
  run_doc_type INTEGER, run_doc_type_name TEXT, remark TEXT, PRIMARY KEY (run_doc_type));
CREATE TABLE zz_sale_mode (
  sale_mode INTEGER, sale_mode_name TEXT, remark TEXT, PRIMARY KEY (sale_mode));
CREATE TABLE zz_sg_type (
  sg_type INTEGER, sg_type_name TEXT, remark TEXT, cpw_type INTEGER, cpw_type_name TEXT,
  PRIMARY KEY (sg_type));
CREATE TABLE zz_system (
  sys_id INTEGER, sys_name TEXT, PRIMARY KEY (sys_id));
CREATE TABLE zz_user_policy (
  user_policy INTEGER, user_policy_name TEXT, remark TEXT, policy_value INTEGER,
  PRIMARY KEY (user_policy));
CREATE TABLE zz_user_type (
  user_type INTEGER, user_type_name TEXT, remark TEXT, sys_id INTEGER, PRIMARY KEY (user_type));
CREATE TABLE zz_work_date_status (
  wd_status INTEGER, wd_status_name TEXT, remark TEXT, PRIMARY KEY (wd_status));
CREATE TABLE zz_work_shift_status (
  ws_status INTEGER, ws_status_name TEXT, remark TEXT, PRIMARY KEY (ws_status));

-- ---------------------------------------------------------------------------------------------
-- Lookup rows needed before the server's data arrives. Users, outlets and items come from
-- sign-up and the server; ids follow /work/helpers/SEED.md (wsp_id 5, ug_id 1 and 2).
-- ---------------------------------------------------------------------------------------------

-- Read by SplashScreenActivity / VersionLogic.GetDBVersion and sent to pos/update/checking.
INSERT INTO db_version (version_code, version_name) VALUES (1, '1.0');

-- Menus (MenuLogic.GetMenu): mg_id 1 = drawer (matched by title in MainActivity),
-- mg_id 2 = home grid (menu_id as in Constants/HomeMenu). Icons are drawable names.
INSERT INTO zz_menu_group (mg_id, mg_name, remark) VALUES
  (1, 'เมนูด้านข้าง', 'slide menu'),
  (2, 'เมนูหลัก', 'main menu');
INSERT INTO zz_menu (menu_id, menu_name, mg_id, sort_by, inactive, pic_path, pic_path_local) VALUES
  (101, 'ตั้งค่า', 1, 1, 0, '', 'ic_menu_other'),
  (103, 'Touch ID', 1, 2, 0, '', 'ic_py_idcard_white'),
  (102, 'ออกจากระบบ', 1, 3, 0, '', 'logout'),
  (201, 'ขายสินค้า', 2, 1, 0, '', 'ic_menu_bill'),
  (202, 'จัดการสินค้าในร้าน', 2, 2, 0, '', 'product_list'),
  (203, 'สมาชิก', 2, 3, 0, '', 'member_list'),
  (204, 'ลงทะเบียนสินค้าออนไลน์', 2, 4, 0, '', 'online_product_list_4'),
  (205, 'จัดการคำสั่งซื้อออนไลน์', 2, 5, 0, '', 'ic_ship_order'),
  (207, 'ข้อมูลร้านค้า', 2, 6, 0, '', 'store_info'),
  (208, 'สถิติการขาย', 2, 7, 0, '', 'ic_statistic'),
  (209, 'Settlement', 2, 8, 0, '', 'credit_card24x24'),
  (210, 'สรุปการสั่งจอง', 2, 9, 0, '', 'ic_wait_for_payment'),
  (220, 'สั่งสินค้าเข้าร้าน', 2, 10, 0, '', 'ic_shopping_cart'),
  (300, 'สำรองและเรียกคืนข้อมูล', 2, 11, 0, '', 'export_db');

-- "Other" functions of the sale screen (MenuLogic.GetBottomMenu "ETC", BottomMenuFragment).
INSERT INTO zz_function (func_id, func_name, func_name_en, can_hotkey, pic_path, pic_path_local, sort_by) VALUES
  (301, 'ค้นหาสินค้า', 'Search item', 0, '', 'product_list_2', 1),
  (321, 'เรียกบิลที่พักไว้', 'Reopen bill', 0, '', 'ic_menu_bill', 2),
  (322, 'บิลที่ปิดแล้ว', 'Closed bills', 0, '', 'ic_bill_recovery', 3),
  (323, 'ปิดบิล', 'Close bill', 0, '', 'ic_menu_payment', 4),
  (331, 'ยกเลิกบิล', 'Void bill', 0, '', 'garbage', 5),
  (324, 'ยกเลิกรายการบัตร', 'EDC void', 0, '', 'ic_credit_card', 6),
  (325, 'พิมพ์สรุปรายการ', 'EDC report', 0, '', 'ic_statistic', 7),
  (326, 'Settlement', 'EDC settlement', 0, '', 'credit_card24x24', 8),
  (327, 'ตั้งค่า EDC', 'EDC setting', 0, '', 'ic_menu_other', 9),
  (332, 'ออกจากหน้าขาย', 'Exit sale', 0, '', 'logout', 10);

-- Permissions (Utility/Permission.java), loaded by UserLogic.CheckPermission at login.
INSERT INTO zz_permission (perm_id, perm_name) VALUES
  (10000, 'LOGIN'), (10100, 'USER_ACCOUNT_MANAGEMENT'), (10201, 'OPEN_DAY'), (10202, 'CLOSE_DAY'),
  (10301, 'CLOSE_DAY_REPORT'), (10302, 'PAYMENT_REPORT'), (10303, 'SALES_ITEM_REPORT'),
  (20211, 'GS1_ITEM_REGISTER'), (20212, 'GS1_ITEM_EDIT'), (20221, 'NON_GS1_ITEM_REGISTER'),
  (20222, 'NON_GS1_ITEM_EDIT'), (20231, 'ONLINE_ITEM_REGISTER'), (20232, 'ONLINE_ITEM_EDIT'),
  (30001, 'NEW_BILL'), (30002, 'DISCOUNT'), (30003, 'CLOSE_BILL'), (30004, 'REOPEN_BILL'),
  (30021, 'ADD_ITEM'), (30022, 'DELETE_ITEM'), (30023, 'VOID_ITEM'), (30030, 'VOID_BILL'),
  (30041, 'ADD_PAYMENT'), (30042, 'DELETE_PAYMENT'), (30043, 'VOID_PAYMENT'), (60011, 'SALES_ORDER_LIST');

-- User groups: 1 shop owner (everything), 2 cashier (selling 201, items 202, statistics 208;
-- no 30004 REOPEN_BILL, so a closed bill opens read-only).
INSERT INTO z_user_grp (ug_id, ug_name, inactive) VALUES (1, 'เจ้าของร้าน', 0), (2, 'พนักงานขาย', 0);
INSERT INTO z_user_grp_menu (ug_id, menu_id, pbit, inactive)
  SELECT 1, menu_id, 1, 0 FROM zz_menu;
INSERT INTO z_user_grp_menu (ug_id, menu_id, pbit, inactive)
  SELECT 2, menu_id, 1, 0 FROM zz_menu WHERE mg_id = 1 OR menu_id IN (201, 202, 208);
INSERT INTO z_user_grp_func (ug_id, func_id, pbit, inactive)
  SELECT 1, func_id, 1, 0 FROM zz_function;
INSERT INTO z_user_grp_func (ug_id, func_id, pbit, inactive)
  SELECT 2, func_id, 1, 0 FROM zz_function WHERE func_id IN (301, 321, 322, 323, 331, 332);
INSERT INTO z_user_grp_perm (ug_id, perm_id, pbit, inactive)
  SELECT 1, perm_id, 1, 0 FROM zz_permission;
INSERT INTO z_user_grp_perm (ug_id, perm_id, pbit, inactive)
  SELECT 2, perm_id, 1, 0 FROM zz_permission WHERE perm_id IN (10000, 10301, 10302, 10303,
    20211, 20212, 20221, 20222, 30001, 30002, 30003, 30021, 30022, 30023, 30041, 30042);

-- Payment types. py_type: 1 cash (PaymentFragment), 11 card on the EDC, 12 card by 2C2P,
-- 21/22/23 ID card / QR / mobile (IdCardPaymentActivity, which fixes py_id 5/6/7);
-- RetailSaleActivity writes py_id 8 for type 11 and 9 for type 12; reports take py_id 1 as cash.
INSERT INTO zz_py_type (py_type, py_type_name, remark, has_change) VALUES
  (1, 'เงินสด', '', 1), (11, 'บัตรเครดิต (EDC)', '', 0), (12, 'บัตรเครดิต (2C2P)', '', 0),
  (21, 'บัตรประชาชน', '', 0), (22, 'QR Code', '', 0), (23, 'โทรศัพท์มือถือ', '', 0);
INSERT INTO m_payment (py_id, py_code, py_name, py_type, py_value, have_change, open_drawer,
    pic_path, pic_path_local, on_pos, on_ecom, sort_by, inactive) VALUES
  (1, 'CASH', 'เงินสด', 1, 0, 1, 1, '', 'ic_money_white', 1, 0, 1, 0),
  (8, 'EDC', 'บัตรเครดิต', 11, 0, 0, 0, '', 'ic_credit_card', 1, 0, 2, 0),
  (9, '2C2P', 'บัตรเครดิตออนไลน์', 12, 0, 0, 0, '', 'credit_card24x24', 1, 1, 3, 0),
  (5, 'IDCARD', 'บัตรประชาชน', 21, 0, 0, 0, '', 'ic_py_idcard_white', 1, 0, 4, 0),
  (6, 'QR', 'QR Code', 22, 0, 0, 0, '', 'ic_py_qrcode_white', 1, 0, 5, 0),
  (7, 'MOBILE', 'โทรศัพท์มือถือ', 23, 0, 0, 0, '', 'ic_py_mobile_white', 1, 0, 6, 0);
INSERT INTO m_payment_wsp (py_id, wsp_id) SELECT py_id, 5 FROM m_payment;

-- Document-number template copied per outlet by M_Sv_RunLogic.InsertMaxFunc; RunDocManager
-- (TakeOrderManager.AddItemOS, pos_type = order_mode 3) fills o = outlet_code, g = bill no.,
-- x = running number.
INSERT INTO m_sv_run (outlet_id, pos_type, run_name, run_name_en, remark, max_func, run_method,
    run_reset_val, last_doc_no, last_running, inactive) VALUES
  (0, 3, 'เลขที่เอกสารสั่งจอง', 'Booking document no.', '', 'ooooooooooggggggxxxx', 1, 0, '', 0, 0);

-- Default hotkey page for every outlet (HotkeyMenuFragment): one key per item category.
INSERT INTO m_hotkey (outlet_id, hk_id, hk_code, hk_name, every_day, all_day, inactive,
    post_by, post_date, approved, wsp_id) VALUES
  (0, 1, 'HK01', 'เมนูขาย', 1, 1, 0, 0, '2024-01-01 00:00:00', 1, 0);
INSERT INTO m_hotkey_detail (outlet_id, hk_id, kid, pid, hk_name, hk_type, pic_path, pic_path_local, sort_by, inactive) VALUES
  (0, 1, 1, NULL, 'อาหาร', 41, '', 'product_list', 1, 0),
  (0, 1, 2, NULL, 'เครื่องดื่ม', 41, '', 'product_list_2', 2, 0),
  (0, 1, 3, NULL, 'สินค้าออนไลน์', 30, '', 'online_product_list_4', 3, 0),
  (0, 1, 4, NULL, 'สั่งจองตู้ Kiosk', 31, '', 'ic_wait_for_payment', 4, 0);
INSERT INTO m_hotkey_cond (outlet_id, hk_id, kid, seq, hk_cond_type, ic_id, inactive) VALUES
  (0, 1, 1, 1, 41, 1, 0), (0, 1, 2, 1, 41, 2, 0);

-- Banks and card terminals (CreditCardPaymentFragment lists z_edc).
INSERT INTO z_bank (bank_id, bank_code, bank_name, bank_name_en, remark, pic_path, pic_path_local, inactive) VALUES
  (1, 'BBL', 'ธนาคารกรุงเทพ', 'Bangkok Bank', '', '', '', 0),
  (2, 'KBANK', 'ธนาคารกสิกรไทย', 'Kasikornbank', '', '', '', 0),
  (3, 'GSB', 'ธนาคารออมสิน', 'Government Savings Bank', '', '', '', 0);
INSERT INTO z_edc (edc_id, edc_code, edc_name, edc_name_en, remark, bank_id, pic_path, pic_path_local, inactive, wsp_id) VALUES
  (1, 'GSB01', 'เครื่อง EDC ธนาคารออมสิน', 'GSB EDC', '', 3, '', '', 0, 5),
  (2, 'KBANK01', 'เครื่อง EDC ธนาคารกสิกรไทย', 'KBank EDC', '', 2, '', '', 0, 0);

-- Provinces, their districts (z_border) and sub-districts (z_district).
INSERT INTO z_province (province_id, province_code, province_name, province_name_en, inactive) VALUES
  (10, '10', 'กรุงเทพมหานคร', 'Bangkok', 0),
  (50, '50', 'เชียงใหม่', 'Chiang Mai', 0);
INSERT INTO z_border (border_id, border_code, border_name, border_name_en, province_id, inactive) VALUES
  (1001, '1001', 'เขตพระนคร', 'Phra Nakhon', 10, 0),
  (1002, '1002', 'เขตดุสิต', 'Dusit', 10, 0),
  (5001, '5001', 'เมืองเชียงใหม่', 'Mueang Chiang Mai', 50, 0);
INSERT INTO z_district (district_id, district_code, district_name, district_name_en, border_id, province_id, inactive) VALUES
  (100101, '100101', 'พระบรมมหาราชวัง', 'Phra Borom Maha Ratchawang', 1001, 10, 0),
  (100102, '100102', 'วังบูรพาภิรมย์', 'Wang Burapha Phirom', 1001, 10, 0),
  (100201, '100201', 'ดุสิต', 'Dusit', 1002, 10, 0),
  (500101, '500101', 'ศรีภูมิ', 'Si Phum', 5001, 50, 0),
  (500102, '500102', 'พระสิงห์', 'Phra Sing', 5001, 50, 0);

-- Item categories, groups, sub-groups and units. Offline forms take the ids from the *_code
-- columns (SelectDataFragmentV2), so each code equals its id.
INSERT INTO z_it_category (ic_id, ic_code, ic_name, link_name, link_path, inactive) VALUES
  (1, '1', 'อาหาร', '', '', 0),
  (2, '2', 'เครื่องดื่ม', '', '', 0);
INSERT INTO z_it_group (ig_id, ig_code, ig_name, ic_id, link_name, link_path, inactive) VALUES
  (11, '11', 'ขนม', 1, '', '', 0),
  (21, '21', 'น้ำดื่ม', 2, '', '', 0);
INSERT INTO z_it_sub_group (isg_id, isg_code, isg_name, sg_type, ig_id, pic_path, pic_path_local, link_name, link_path, inactive) VALUES
  (111, '111', 'ขนมไทย', 1, 11, '', '', '', '', 0),
  (211, '211', 'น้ำเปล่า', 1, 21, '', '', '', '', 0);
INSERT INTO z_it_unit (unit_id, unit_name, inactive) VALUES (1, 'ชิ้น', 0), (2, 'ขวด', 0), (3, 'กล่อง', 0);

COMMIT;
