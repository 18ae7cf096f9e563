/*
 * Binds each AddItemOnlineModel in a list to an editable card in a RecyclerView, with row 0
 * treated as the base unit. onBindViewHolder fills a card's fields from its model and attaches a
 * horizontal strip of images. It also wires the card's buttons and text fields so that edits,
 * picks and clicks leave through two callback interfaces the host sets. Category and unit picks
 * open SelectDataFragmentV2 in the activity's fragment container, write the chosen ids and names
 * back into the shared list, and then report them through OnItemTextChanged. The host should call
 * setOnTextChanged before the user can edit or pick, because those handlers call it without
 * checking for null.
 */
package com.britelin.dbd.UI.Adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.TextInputEditText;
import android.support.design.widget.TextInputLayout;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.Switch;
import android.widget.TextView;

import com.britelin.dbd.Constants.Fonts;
import com.britelin.dbd.R;
import com.britelin.dbd.UI.Manager.ConfigTheme;
import com.britelin.dbd.UI.Model.AddItemOnlineModel;
import com.britelin.dbd.UI.Page.Fragment.AddItemOnlineMainFragment;
import com.britelin.dbd.UI.Page.Fragment.SelectDataFragmentV2;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The list is held by reference, not copied, so entries replaced or changed by picks are also seen
 * by whoever passed the list in.
 */
public class AddItemOnlineAdapter extends RecyclerView.Adapter<AddItemOnlineAdapter.ViewHolder> {
    //ตัวแปรรับค่าจาก Fragment รายการสินค้าออนไลน์
    private Context mContext;//รับ Content layout
    /**
     * showPopup uses this activity to look up the R.id.popup container and to build the tip
     * PopupWindow.
     */
    private Activity mActivity;//รับ activity layout ในการแสดง Popup
    /**
     * Its support fragment manager hosts the picker fragments, which are added into
     * R.id.framemenuitemonline.
     */
    FragmentActivity fragmentActivity;//รับ Content จาก fragment
    /**
     * Replaced on every bind, so it refers only to the adapter made for the most recently bound
     * row; each row's RecyclerView keeps its own adapter.
     */
    public AddOnlineItemImageDetailAdapter addOnlineItemImageDetailAdapter;//สร้างสำหรับ image detail adapter เพื่อแสดงภาพประกอบแต่ละตัวในสินค้า
    /**
     * Rebuilt as a new snapshot on each barcode or image click and handed to onItemClickListener.
     */
    private AddItemOnlineModel addItemOnlineModel;//สร้างตัวแปรใน model เพื่อรับค่าในส่งในอุปกรณ์
    private Fonts fonts;//สร้าง fonts เพื่อรับค่าแบบ fonts ตัวอักษร
    private OnItemClickListener onItemClickListener;//สร้างอินเตอร์เฟสเพื่อ ส่งค่าสถานะของปุ่มหรือตัวแสดงข้อมูลของสินค้า เช่น ลบสินค้า, เปลี่ยนแปลงภาพสินค้า และ สแกนบาร์โค้ด
    private OnItemTextChanged onItemTextChanged;//สร้างอินเตอร์เฟสสำหรับ ส่งค่าการเปลี่ยนแปลงของ ตัวแสดงข้อมูล EditText ของสินค้า ข้อมูล ภาพสินค้าไม่ใช่
    /**
     * Row i shows entry i; entry 0 is the base unit, and its unit name labels the quantity field
     * on every row.
     */
    public List<AddItemOnlineModel> jarrItemOnline;
    /**
     * A new manager is made on each bind because a RecyclerView LayoutManager can be attached to
     * only one RecyclerView at a time.
     */
    private LinearLayoutManager linearLayoutManager;
    private AddItemOnlineMainFragment addItemOnlineMainFragment = new AddItemOnlineMainFragment();
    /**
     * Screen position of the last tip icon tapped, overwritten on each tap.
     */
    private Point point;

    /**
     * Fonts is built from mContext here, so every typeface set during binding comes from this one
     * instance.
     */
    public AddItemOnlineAdapter(Context mContext, Activity mActivity, FragmentActivity fragmentActivity, List<AddItemOnlineModel> jarrItemOnline) {
        this.mContext = mContext;
        this.mActivity = mActivity;
        this.fragmentActivity = fragmentActivity;
        this.fonts = new Fonts(this.mContext);
        this.jarrItemOnline = jarrItemOnline;
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows, so the adapter can exist before any data is given.
        return this.jarrItemOnline == null ? 0 : this.jarrItemOnline.size();
    }

    @Override
    @NonNull
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // attachToRoot is false because RecyclerView attaches the row view itself.
        View view = LayoutInflater.from(mContext).inflate(R.layout.fragment_add_item_online, viewGroup, false);
        return new ViewHolder(view);
    }

    //method กำหนดค่าการคลิกของปุ่ม
    public void setOnItemClickListener(AddItemOnlineAdapter.OnItemClickListener onItemClickListener) {
        // Receives delete, image and barcode events. Barcode and image clicks do nothing while it
        // is null.
        this.onItemClickListener = onItemClickListener;
    }

    public void setOnTextChanged(OnItemTextChanged onItemTextChanged) {
        // Receives text edits and picks from every row, each tagged with a flag string that names
        // the field.
        this.onItemTextChanged = onItemTextChanged;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        // Any exception while binding is caught and logged below, which leaves the row only partly
        // bound, for example when position is outside the list.
        try {
            String strUnit_id = jarrItemOnline.get(position).getUnit_id();
            String strUnit_name = (jarrItemOnline.get(position).getUnit_name() == null ? "เลือกหน่วยสินค้า" : jarrItemOnline.get(position).getUnit_name());
            String strCategory_id = jarrItemOnline.get(position).getIc_id();
            String strCategory_name = (jarrItemOnline.get(position).getIc_name() == null ? "เลือกหมวดหมู่สินค้า" : jarrItemOnline.get(position).getIc_name());
            String strGroup_id = jarrItemOnline.get(position).getIg_id();
            String strGroup_name = (jarrItemOnline.get(position).getIg_name() == null ? "เลือกหมวดหมู่สินค้า" : jarrItemOnline.get(position).getIg_name());
            String strSubGroup_id = jarrItemOnline.get(position).getIsg_id();
            String strSubGroup_name = (jarrItemOnline.get(position).getIsg_name() == null ? "เลือกหมวดหมู่สินค้า" : jarrItemOnline.get(position).getIsg_name());
            // Read once at bind time; the image click snapshot uses this value, whereas the
            // barcode snapshot reads the list again at click time.
            boolean is_base_unit = jarrItemOnline.get(position).getIs_base_unit();

            Log.w("positionAm", position + "");
            // The same list object feeds both the image strip adapter and the click snapshots.
            final ArrayList<String> arrBMImgs = jarrItemOnline.get(position).getArrBMImgs();
            ConfigTheme.setBGButtonImage(holder.btn_scan_barcode);
            ConfigTheme.setBGButton(holder.btn_delete_item);
            holder.btn_delete_item.setTypeface(fonts.getFontContent());//ลบสินค้า
            holder.tv_trans_day_show.setTypeface(fonts.getFontContent());//จำนวนวัน
            holder.tv_baseunit.setTypeface(fonts.getFontContent());//หน่วยสินค้า
            holder.tv_product_barcode.setTypeface(fonts.getFontContent());//บาร์โค้ดสินค้า
            holder.tv_price.setTypeface(fonts.getFontContent());//ราคาสินค้า
            holder.tv_trans_day.setTypeface(fonts.getFontContent());//ระยะเวลาจัดส่ง
            holder.edt_trans_day.setTypeface(fonts.getFontContent());//จำนวนวัน
            holder.edt_product_barcode.setTypeface(fonts.getFontContent());//บาร์โค้ดสินค้า
            holder.edt_pirce.setTypeface(fonts.getFontContent());//ราคาสินค้า
            holder.tv_product_id.setTypeface(fonts.getFontContent());//รหัสสินค้า
            holder.tv_product_detail.setTypeface(fonts.getFontContent());//รายละเอียดสินค้า
            holder.edt_product_name.setTypeface(fonts.getFontContent());
            holder.edt_product_detail.setTypeface(fonts.getFontContent());
            holder.tv_baseunit_qty.setTypeface(fonts.getFontContent());//ปริมาณต่อหน่วย
            holder.tv_baseunit_qty_show.setTypeface(fonts.getFontContent());//label หน่วย
            holder.edt_baseunit_qty.setTypeface(fonts.getFontContent());//จำนวนหน่วยต่อ
            holder.editText_item_unit.setTypeface(fonts.getFontContent());//หน่วยสินค้า
            holder.textView_item_unit.setTypeface(fonts.getFontContent());//label หน่วยสินค้า
            holder.tv_item_group.setTypeface(fonts.getFontContent());//label: หมวดหมู่สินค้า
            holder.edt_item_group.setTypeface(fonts.getFontContent());//หมวดหมู่สินค้า

            // Text is loaded before this bind's new watchers are attached further down, so those
            // new watchers do not report these loaded values.
            holder.edt_trans_day.setText(jarrItemOnline.get(position).getDelivery_day());
            holder.edt_product_barcode.setText(jarrItemOnline.get(position).getBarcode());
            holder.edt_pirce.setText(jarrItemOnline.get(position).getSale_price());
            holder.edt_product_name.setText(jarrItemOnline.get(position).getItem_name());
            holder.edt_product_detail.setText(jarrItemOnline.get(position).getItem_desc());
            holder.edt_baseunit_qty.setText(jarrItemOnline.get(position).getBase_unit_rate_qty());

            // Every row labels its quantity-per-unit field with row 0's unit name, not its own.
            holder.tv_baseunit_qty_show.setText(jarrItemOnline.get(0).getUnit_name());
            holder.editText_item_unit.setText(jarrItemOnline.get(position).getUnit_name());
            // A null or empty category id shows a fixed prompt. Otherwise the three names are
            // joined with ">" and no spaces, e.g. "A", "B", "C" gives "A>B>C". A null group or
            // subgroup name prints as "null", by Java string concatenation.
            String strItem_group = (jarrItemOnline.get(position).getIc_id() == null || jarrItemOnline.get(position).getIc_id().equals("")) ? "เลือกหมวดหมู่สินค้า" : (jarrItemOnline.get(position).getIc_name() + ">" + jarrItemOnline.get(position).getIg_name() + ">" + jarrItemOnline.get(position).getIsg_name());
            holder.edt_item_group.setText(strItem_group);
            // Each bind gets a new image adapter over this row's bitmaps; the click listener near
            // the end of this method is set on this same instance.
            addOnlineItemImageDetailAdapter = new AddOnlineItemImageDetailAdapter(mContext, arrBMImgs);
            linearLayoutManager = new LinearLayoutManager(mContext);
            // Horizontal orientation lays the images out in a single scrolling row.
            linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            holder.rv_imgs_online_item.setLayoutManager(linearLayoutManager);
            holder.rv_imgs_online_item.setAdapter(addOnlineItemImageDetailAdapter);

            // Row 0 is the base unit: its switch is forced on and locked, and it has no delete
            // button and no quantity-per-unit row. Later rows get back what the layout gives
            // them, as a recycled row 0 may be bound to them.
            if (position == 0) {
                holder.sw_baseunit.setChecked(true);
                holder.sw_baseunit.setEnabled(false);
                holder.btn_delete_item.setVisibility(View.GONE);
                holder.linearbaseunitqty.setVisibility(View.GONE);
            } else {
                holder.sw_baseunit.setChecked(false);
                holder.sw_baseunit.setEnabled(true);
                holder.btn_delete_item.setVisibility(View.VISIBLE);
                holder.linearbaseunitqty.setVisibility(View.VISIBLE);
            }

            //ปุ่ม แสดงคำชี้แจงชื่อสินค้า ยี่ห้อ ขนาดสินค้า จำนวน
            holder.img_product_name_tip.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String strTip = "ควรระบุชื่อ ยี่ห้อสินและขนาด หรือคำเฉพาะ";
                    // The popup is anchored to the icon's on-screen position, with the offset
                    // added in showPopup.
                    getPositionPopup(holder.img_product_name_tip, strTip);
                }
            });
            //ปุ่ม แสดงคำชี้แจงราคาจำหน่าย
            holder.imgv_alert_price.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String strTip = "กำหนดราคาขายปลีก";
                    getPositionPopup(holder.imgv_alert_price, strTip);
                }
            });

            // The snapshot mixes what is typed in the card now (name, description, barcode, price,
            // quantity, days) with the ids, names and image list from the model. It is reported
            // with the position captured at bind time.
            holder.btn_scan_barcode.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        addItemOnlineModel = new AddItemOnlineModel();
                        addItemOnlineModel.setDoc_id(jarrItemOnline.get(position).getDoc_id());
                        addItemOnlineModel.setItem_id(jarrItemOnline.get(position).getItem_id());
                        addItemOnlineModel.setItem_name(holder.edt_product_name.getText().toString());
                        addItemOnlineModel.setItem_desc(holder.edt_product_detail.getText().toString());
                        addItemOnlineModel.setBarcode(holder.edt_product_barcode.getText().toString());
                        addItemOnlineModel.setUnit_id(jarrItemOnline.get(position).getUnit_id());
                        addItemOnlineModel.setUnit_name(jarrItemOnline.get(position).getUnit_name());
                        // Row 0 is always reported as the base unit, whatever its model holds.
                        addItemOnlineModel.setIs_base_unit((position == 0 ? true : jarrItemOnline.get(position).getIs_base_unit()));
                        addItemOnlineModel.setSale_price(holder.edt_pirce.getText().toString());
                        addItemOnlineModel.setIc_id(jarrItemOnline.get(position).getIc_id());
                        addItemOnlineModel.setIc_name(jarrItemOnline.get(position).getIc_name());
                        addItemOnlineModel.setIg_id(jarrItemOnline.get(position).getIg_id());
                        addItemOnlineModel.setIg_name(jarrItemOnline.get(position).getIg_name());
                        addItemOnlineModel.setIsg_id(jarrItemOnline.get(position).getIsg_id());
                        addItemOnlineModel.setIsg_name(jarrItemOnline.get(position).getIsg_name());
                        addItemOnlineModel.setBase_unit_rate_qty(holder.edt_baseunit_qty.getText().toString());
                        addItemOnlineModel.setDelivery_day(holder.edt_trans_day.getText().toString());
                        addItemOnlineModel.setArrBMImgs(arrBMImgs);
                        addItemOnlineModel.setJarrImg(jarrItemOnline.get(position).getJarrImg());
                        onItemClickListener.onItemBarcodeClick(position, addItemOnlineModel);
                    }
                }
            });
            //ปุ่ม เลือกหมวดหมู่สินค้า
            holder.edt_item_group.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //Fragment for select group item
                    SelectDataFragmentV2 selectDataFragment = new SelectDataFragmentV2();
                    Bundle bundle = new Bundle();
                    bundle.putString("headerName", "หมวดหมู่สินค้า");
                    selectDataFragment.setArguments(bundle);
                    FragmentTransaction ft = fragmentActivity.getSupportFragmentManager().beginTransaction();
                    // The four animations apply, in order, to enter, exit, pop-enter and pop-exit.
                    ft.setCustomAnimations(R.animator.anim_slide_in_left, R.animator.anim_slide_out_left, R.animator.anim_slide_in_right, R.animator.anim_slide_out_right);
                    // The picker is added on top of the current screen, not swapped in, and the
                    // back stack entry lets Back pop it.
                    ft.add(R.id.framemenuitemonline, selectDataFragment, "SELECTDATA");
                    ft.addToBackStack("SELECTDATA");
                    ft.commit();
                    // The listener is attached right after commit(); commit() only schedules the
                    // transaction, and a selection can only come later from the user.
                    selectDataFragment.setOnItemSelectListener(new SelectDataFragmentV2.OnItemSelectListener() {
                        @Override
                        public void onItemSelect(int GroupId, String GroupName) {

                        }

                        @Override
                        public void onStackItemSelect(String jsonid, String jsonname) {
                            try {
                                // getModel returns the list's own entry when the position is in
                                // range, so the setters below change it in place.
                                AddItemOnlineModel addItemOnlineModelObject = getModel(position);
                                // Both arguments are JSON objects with a "Data" array. Entry 0 is
                                // the category, entry 1 the group and entry 2 the subgroup; any
                                // later entries are ignored.
                                JSONObject jsonObject = new JSONObject(jsonid);
                                for (int i = 0; i < jsonObject.getJSONArray("Data").length(); i++) {
                                    // Ids are read with getInt and stored as strings. A
                                    // non-integer id throws JSONException, which leaves the levels
                                    // already set on the model.
                                    if (i == 0)
                                        addItemOnlineModelObject.setIc_id(Integer.toString(jsonObject.getJSONArray("Data").getJSONObject(i).getInt("id")));
                                    else if (i == 1)
                                        addItemOnlineModelObject.setIg_id(Integer.toString(jsonObject.getJSONArray("Data").getJSONObject(i).getInt("id")));
                                    else if (i == 2)
                                        addItemOnlineModelObject.setIsg_id(Integer.toString(jsonObject.getJSONArray("Data").getJSONObject(i).getInt("id")));
                                }
                                //Set value name
                                JSONObject jsonObjectName = new JSONObject(jsonname);
                                // Builds the shown path from the names joined with " > ". For
                                // example, names A, B, C give "A > B > C", and a single name gives
                                // just that name.
                                String strItemGroupList = "";
                                for (int j = 0; j < jsonObjectName.getJSONArray("Data").length(); j++) {

                                    if (j == 0)
                                        addItemOnlineModelObject.setIc_name(jsonObjectName.getJSONArray("Data").getJSONObject(j).getString("name"));
                                    else if (j == 1)
                                        addItemOnlineModelObject.setIg_name(jsonObjectName.getJSONArray("Data").getJSONObject(j).getString("name"));
                                    else if (j == 2)
                                        addItemOnlineModelObject.setIsg_name(jsonObjectName.getJSONArray("Data").getJSONObject(j).getString("name"));

                                    if (j == jsonObjectName.getJSONArray("Data").length() - 1)
                                        strItemGroupList += jsonObjectName.getJSONArray("Data").getJSONObject(j).getString("name");
                                    else
                                        strItemGroupList += jsonObjectName.getJSONArray("Data").getJSONObject(j).getString("name") + " > ";
                                }
                                // Stores the same object back at this position, with the position
                                // taken from the row's bind time.
                                jarrItemOnline.set(position, addItemOnlineModelObject);
                                holder.edt_item_group.setText(strItemGroupList);
                                // The three reports always fire in this order. A level that "Data"
                                // did not cover carries whatever id and name the model already
                                // held.
                                onItemTextChanged.OnSelectChange(position, addItemOnlineModelObject.getIc_id(), addItemOnlineModelObject.getIc_name(), "category");
                                onItemTextChanged.OnSelectChange(position, addItemOnlineModelObject.getIg_id(), addItemOnlineModelObject.getIg_name(), "group");
                                onItemTextChanged.OnSelectChange(position, addItemOnlineModelObject.getIsg_id(), addItemOnlineModelObject.getIsg_name(), "subgroup");

                            } catch (JSONException e) {
                                // Malformed JSON is only logged; any fields set before the error
                                // stay on the model.
                                Log.w("ErrorItemOnline", "" + e);
                            }
                        }

                        @Override
                        public void onItemBack(boolean isSuccess) {

                        }
                    });
                }
            });

            //ปุ่ม เลือกหน่วยสินค้า
            holder.editText_item_unit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //Fragment for select unit
                    SelectDataFragmentV2 selectDataFragment = new SelectDataFragmentV2();
                    Bundle bundle = new Bundle();
                    bundle.putString("headerName", "หน่วยสินค้า");
                    selectDataFragment.setArguments(bundle);
                    FragmentTransaction ft = fragmentActivity.getSupportFragmentManager().beginTransaction();
                    ft.setCustomAnimations(R.animator.anim_slide_in_left, R.animator.anim_slide_out_left, R.animator.anim_slide_in_right, R.animator.anim_slide_out_right);
                    ft.add(R.id.framemenuitemonline, selectDataFragment, "SELECTDATA");
                    ft.addToBackStack("SELECTDATA");
                    ft.commit();
                    selectDataFragment.setOnItemSelectListener(new SelectDataFragmentV2.OnItemSelectListener() {
                        @Override
                        public void onItemSelect(int groupId, String GroupName) {
                            // Unit picks arrive through the single-level callback as an int id and
                            // a name. The id is stored as a string on the model, in the field and
                            // in the report.
                            AddItemOnlineModel addItemOnlineModelObject = getModel(position);
                            addItemOnlineModelObject.setUnit_id(Integer.toString(groupId));
                            addItemOnlineModelObject.setUnit_name(GroupName);
                            jarrItemOnline.set(position, addItemOnlineModelObject);
                            holder.editText_item_unit.setText(GroupName);
                            onItemTextChanged.OnSelectChange(position, Integer.toString(groupId), GroupName, "unit");
                        }

                        @Override
                        public void onStackItemSelect(String groupId, String GroupName) {

                        }

                        @Override
                        public void onItemBack(boolean isSuccess) {

                        }
                    });
                }
            });

            // Reports the bind-time position. This button is GONE on row 0, so row 0 is never
            // reported from here.
            holder.btn_delete_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemClickListener.onItemClick(position);
                }
            });

            // Removing the watcher from this holder's previous bind first keeps a recycled holder
            // from stacking watchers that report edits for rows it no longer shows. On the first
            // bind the field is null, which removes nothing.
            holder.edt_product_name.removeTextChangedListener(holder.twProductName);
            holder.twProductName = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                }

                @Override
                public void afterTextChanged(Editable editable) {
                    // Uses the holder's adapter position at edit time rather than the bind-time
                    // position. This can be RecyclerView.NO_POSITION (-1) while the adapter has
                    // pending changes.
                    onItemTextChanged.OnChange(holder.getAdapterPosition(), holder.edt_product_name.getText().toString(), "item_name");
                }
            };
            holder.edt_product_name.addTextChangedListener(holder.twProductName);

            holder.edt_product_detail.removeTextChangedListener(holder.twProductDetail);
            holder.twProductDetail = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                }

                @Override
                public void afterTextChanged(Editable editable) {
                    // Flag "item_desc" tells the host that this value is the product description.
                    onItemTextChanged.OnChange(holder.getAdapterPosition(), holder.edt_product_detail.getText().toString(), "item_desc");
                }
            };
            holder.edt_product_detail.addTextChangedListener(holder.twProductDetail);

            holder.edt_product_barcode.removeTextChangedListener(holder.twProductBarcode);
            holder.twProductBarcode = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                }

                @Override
                public void afterTextChanged(Editable editable) {
                    // Flag "barcode" covers both typed edits and any text the host puts into this
                    // field.
                    onItemTextChanged.OnChange(holder.getAdapterPosition(), holder.edt_product_barcode.getText().toString(), "barcode");
                }
            };
            holder.edt_product_barcode.addTextChangedListener(holder.twProductBarcode);

            holder.edt_pirce.removeTextChangedListener(holder.twPrice);
            holder.twPrice = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                }

                @Override
                public void afterTextChanged(Editable editable) {
                    // Flag "price" carries the raw text; no number parsing happens here.
                    onItemTextChanged.OnChange(holder.getAdapterPosition(), holder.edt_pirce.getText().toString(), "price");
                }
            };
            holder.edt_pirce.addTextChangedListener(holder.twPrice);
            holder.edt_baseunit_qty.removeTextChangedListener(holder.twBaseunitQty);
            holder.twBaseunitQty = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                }

                @Override
                public void afterTextChanged(Editable editable) {
                    // Flag "baseunit_qty" reports the quantity-per-unit text. Row 0 hides this
                    // field, so it is only typed into on later rows.
                    onItemTextChanged.OnChange(holder.getAdapterPosition(), holder.edt_baseunit_qty.getText().toString(), "baseunit_qty");
                }
            };
            holder.edt_baseunit_qty.addTextChangedListener(holder.twBaseunitQty);
            holder.edt_trans_day.removeTextChangedListener(holder.twTransDay);
            holder.twTransDay = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                }

                @Override
                public void afterTextChanged(Editable editable) {
                    // Flag "trans_day" reports the delivery-days text as typed.
                    onItemTextChanged.OnChange(holder.getAdapterPosition(), holder.edt_trans_day.getText().toString(), "trans_day");
                }
            };
            holder.edt_trans_day.addTextChangedListener(holder.twTransDay);

            // indexImage comes from the inner image adapter and is passed on together with the
            // row's bind-time position.
            addOnlineItemImageDetailAdapter.setOnItemClickListener(new AddOnlineItemImageDetailAdapter.OnItemClickListener() {
                @Override
                public void onImageClick(int indexImage) {
                    if (onItemClickListener != null) {
                        addItemOnlineModel = new AddItemOnlineModel();
                        addItemOnlineModel.setDoc_id(jarrItemOnline.get(position).getDoc_id());
                        addItemOnlineModel.setItem_id(jarrItemOnline.get(position).getItem_id());
                        addItemOnlineModel.setItem_name(holder.edt_product_name.getText().toString());
                        addItemOnlineModel.setItem_desc(holder.edt_product_detail.getText().toString());
                        addItemOnlineModel.setBarcode(holder.edt_product_barcode.getText().toString());
                        addItemOnlineModel.setUnit_id(jarrItemOnline.get(position).getUnit_id());
                        addItemOnlineModel.setUnit_name(jarrItemOnline.get(position).getUnit_name());
                        // Uses the is_base_unit value read at bind time, with row 0 still forced
                        // to true.
                        addItemOnlineModel.setIs_base_unit((position == 0 ? true : is_base_unit));
                        addItemOnlineModel.setSale_price(holder.edt_pirce.getText().toString());
                        addItemOnlineModel.setIc_id(jarrItemOnline.get(position).getIc_id());
                        addItemOnlineModel.setIc_name(jarrItemOnline.get(position).getIc_name());
                        addItemOnlineModel.setIg_id(jarrItemOnline.get(position).getIg_id());
                        addItemOnlineModel.setIg_name(jarrItemOnline.get(position).getIg_name());
                        addItemOnlineModel.setIsg_id(jarrItemOnline.get(position).getIsg_id());
                        addItemOnlineModel.setIsg_name(jarrItemOnline.get(position).getIsg_name());
                        addItemOnlineModel.setBase_unit_rate_qty(holder.edt_baseunit_qty.getText().toString());
                        addItemOnlineModel.setDelivery_day(holder.edt_trans_day.getText().toString());
                        addItemOnlineModel.setArrBMImgs(arrBMImgs);
                        addItemOnlineModel.setJarrImg(jarrItemOnline.get(position).getJarrImg());
                        onItemClickListener.onItemImgClick(position, indexImage, addItemOnlineModel);
                    }
                }
            });
        } catch (Exception ex) {
            // Failures from the list or the views are only logged, so one bad row does not stop
            // the others from binding.
            Log.w("ErrorItemOnline", "" + ex);
        }
    }

    /**
     * Reads the top-left corner of the view in screen pixels. For example, an icon at (100, 600)
     * gives a popup at (140, 640) after showPopup's offset.
     */
    public void getPositionPopup(View view, String strTip) {
        int[] location = new int[2];
        view.getLocationOnScreen(location);

        point = new Point();
        point.x = location[0];
        point.y = location[1];

        if (point != null)
            showPopup(mActivity, point, strTip);
    }

    /**
     * Builds a wrap-content PopupWindow that shows strTip in the content font at the given screen
     * point.
     */
    private void showPopup(final Activity context, Point p, String strTip) {
        TextView txt_tip_box;

        int popupWidth = ViewGroup.LayoutParams.WRAP_CONTENT;
        int popupHeight = ViewGroup.LayoutParams.WRAP_CONTENT;

        // Inflate the dialog_tip_layout.xml
        LinearLayout viewGroup = (LinearLayout) context.findViewById(R.id.popup);

        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // With a non-null root, inflate attaches the tip layout to it and returns that root, so
        // findViewById below searches inside it. With a null root, the tip layout itself is
        // returned.
        View layout = layoutInflater.inflate(R.layout.dialog_tip_layout, viewGroup);
        txt_tip_box = (TextView) layout.findViewById(R.id.tv_tip_box);
        txt_tip_box.setText(strTip);
        txt_tip_box.setVisibility(View.VISIBLE);
        txt_tip_box.setTypeface(fonts.getFontContent());

        // Creating the PopupWindow
        final PopupWindow popup = new PopupWindow(context);
        popup.setContentView(layout);
        // WRAP_CONTENT in both directions sizes the popup to its text.
        popup.setWidth(popupWidth);
        popup.setHeight(popupHeight);
        // A transparent background keeps only the tip layout's own look visible.
        popup.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Being focusable, the popup takes key input, so Back dismisses it.
        popup.setFocusable(true);
        popup.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // NO_GRAVITY makes the x and y values absolute screen coordinates; the popup sits 40
        // pixels right of and below the icon's corner.
        popup.showAtLocation(layout, Gravity.NO_GRAVITY, p.x + 40, p.y + 40);
    }

    //method click ใน เพิ่มสินค้าออนไลน์
    public interface OnItemClickListener {
        /**
         * Delete request for the row at position; it is never sent for row 0.
         */
        void onItemClick(int position);

        /**
         * groupPosition is the row; imgposition is the index of the image tapped within that row's
         * strip.
         */
        void onItemImgClick(int groupPosition, int imgposition, AddItemOnlineModel addItemOnlineModel);

        /**
         * Sent only while the listener is set, carrying a snapshot of the row as currently shown.
         */
        void onItemBarcodeClick(int groupPosition, AddItemOnlineModel addItemOnlineModel);
    }

    public interface OnItemTextChanged {
        /**
         * flag is one of item_name, item_desc, barcode, price, baseunit_qty or trans_day; strData
         * is the field's full text.
         */
        void OnChange(int position, String strData, String flag);

        /**
         * flag is category, group or subgroup from the category picker, or unit from the unit
         * picker.
         */
        void OnSelectChange(int position,String strIdData, String strNameData, String flag);
    }

    // Returns the item at the position, or an empty model if it is out of range
    private AddItemOnlineModel getModel(int position) {
        // An in-range position returns the list's own object. The fresh model returned otherwise
        // is not in the list until set() stores it.
        AddItemOnlineModel addItemOnlineModel = new AddItemOnlineModel();
        try {
            addItemOnlineModel = jarrItemOnline.get(position);

        } catch (Exception e) {
        }
        return addItemOnlineModel;
    }

    /**
     * Looks up the row's views once per holder and keeps the six watchers currently attached, so
     * that the next bind can detach them.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        private TextInputLayout tv_product_id, tv_product_detail, tv_product_barcode, tv_price, tv_trans_day, tv_baseunit_qty;
        private TextInputEditText edt_product_name, edt_product_detail, edt_product_barcode, edt_pirce, edt_trans_day, edt_baseunit_qty;
        private Button btn_delete_item;
        private ImageButton btn_scan_barcode;
        private Switch sw_baseunit;
        private TextView textView_item_unit, tv_trans_day_show, tv_baseunit, tv_baseunit_qty_show;
        private EditText editText_item_unit, edt_item_group;
        private TextView tv_item_group;
        private RecyclerView rv_imgs_online_item;
        private ImageView img_product_name_tip, imgv_alert_price;
        private LinearLayout linearbaseunitqty, box_item_unit, box_item_group;
        /**
         * Null until the first bind; each bind replaces them after removing the old ones from
         * their fields.
         */
        private TextWatcher twProductName, twProductDetail, twProductBarcode, twPrice, twBaseunitQty, twTransDay;

        /**
         * Each view is found in the inflated fragment_add_item_online layout by its id and cast to
         * the type the binding code expects.
         */
        public ViewHolder(View view) {
            super(view);
            textView_item_unit = (TextView) view.findViewById(R.id.textView_item_unit);
            tv_trans_day_show = (TextView) view.findViewById(R.id.tv_trans_day_show);
            tv_baseunit = (TextView) view.findViewById(R.id.tv_baseunit);
            tv_product_barcode = (TextInputLayout) view.findViewById(R.id.tv_product_barcode);
            tv_price = (TextInputLayout) view.findViewById(R.id.tv_price);
            tv_trans_day = (TextInputLayout) view.findViewById(R.id.tv_trans_day);
            edt_trans_day = (TextInputEditText) view.findViewById(R.id.edt_trans_day);
            edt_product_barcode = (TextInputEditText) view.findViewById(R.id.edt_product_barcode);
            edt_pirce = (TextInputEditText) view.findViewById(R.id.edt_pirce);
            sw_baseunit = (Switch) view.findViewById(R.id.sw_baseunit);
            imgv_alert_price = (ImageView) view.findViewById(R.id.imgv_alert_price);
            img_product_name_tip = (ImageView) view.findViewById(R.id.img_product_name_tip);
            btn_scan_barcode = (ImageButton) view.findViewById(R.id.btn_scan_barcode);
            tv_product_id = (TextInputLayout) view.findViewById(R.id.tv_product_id);
            tv_product_detail = (TextInputLayout) view.findViewById(R.id.tv_product_detail);
            edt_product_name = (TextInputEditText) view.findViewById(R.id.edt_product_name);
            edt_product_detail = (TextInputEditText) view.findViewById(R.id.edt_product_detail);
            rv_imgs_online_item = (RecyclerView) view.findViewById(R.id.rv_imgs_online_item);
            btn_delete_item = (Button) view.findViewById(R.id.btn_delete_item);
            tv_baseunit_qty = (TextInputLayout) view.findViewById(R.id.tv_baseunit_qty);
            tv_baseunit_qty_show = (TextView) view.findViewById(R.id.tv_baseunit_qty_show);
            edt_baseunit_qty = (TextInputEditText) view.findViewById(R.id.edt_baseunit_qty);
            linearbaseunitqty = (LinearLayout) view.findViewById(R.id.linearbaseunitqty);
            box_item_unit = (LinearLayout) view.findViewById(R.id.box_item_unit);
            box_item_group = (LinearLayout) view.findViewById(R.id.box_item_group);
            editText_item_unit = (EditText) view.findViewById(R.id.editText_item_unit);
            edt_item_group = (EditText) view.findViewById(R.id.edt_item_group);
            tv_item_group = (TextView) view.findViewById(R.id.tv_item_group);
        }
    }
}
