/*
 * Binds a mixed RecyclerView list in which head rows show a catalog item's picture, name and
 * description, and item rows show one shop's offer with its image, price tiers, delivery days and
 * a quantity field with minus, plus and add-to-cart controls. Each row's getType value picks the
 * view type, so onCreateViewHolder inflates the matching layout and onBindViewHolder fills it.
 * Taps on the quantity buttons, description icons and cart icon are passed to one optional
 * OnQtyClickListener. Description taps also open a small popup near the tapped icon, using the
 * shared point field. The Fonts helper created in onCreateViewHolder is shared state that every
 * bind relies on.
 */
package com.britelin.dbd.UI.Adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.britelin.dbd.Constants.Fonts;
import com.britelin.dbd.PriceFormat;
import com.britelin.dbd.R;
import com.britelin.dbd.UI.Manager.AppPreference;
import com.britelin.dbd.UI.Manager.ConfigHTTP;
import com.britelin.dbd.UI.Manager.ConfigTheme;
import com.britelin.dbd.UI.Manager.SupplierCatalogItemRefil;
import com.britelin.dbd.UI.Model.SupplierCatalogItemRefilListHead;
import com.britelin.dbd.UI.Model.SupplierCatalogItemRefilListItem;
import com.britelin.dbd.UI.ViewHolder.BaseSupplierCatalogItemRefil;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SupplierCatalogItemRefilAdapter_v2 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private Activity activity;
    /**
     * Rows in display order. Each element's concrete class must match its getType value, a head
     * model for the head type and an item model for the item type, or the casts in
     * onBindViewHolder throw.
     */
    private List<BaseSupplierCatalogItemRefil> baseSupplierCatalogItemRefils;
    /**
     * Optional. While it is null, minus and plus taps leave the quantity unchanged and cart taps
     * do nothing, but description taps still open the popup.
     */
    private OnQtyClickListener onQtyClickListener;
    /**
     * Set in onCreateViewHolder and read by the setup methods and setTextTypeFace. This works
     * because RecyclerView always creates a holder before it binds one.
     */
    private Fonts fonts;

    /**
     * Screen position of the last tapped description icon, overwritten on every popup.
     */
    private Point point;

    /**
     * In every callback the catalog_id argument receives the adapter position of the row, not an
     * id from the model.
     */
    public interface OnQtyClickListener {
        void onPlusClick(int catalog_id);
        void onMinusClick(int catalog_id);
        void onMainDescriptionClick(int catalog_id, String description);
        void onItemDescriptionClick(int catalog_id, String description);
        /**
         * This adapter always passes 0 as the flag.
         */
        void onAddToCartClick(int catalog_id, int item_id, int doc_id, int qty, int flag);
    }

    /**
     * Starts with an empty list so getItemCount returns 0 until data is supplied.
     */
    public SupplierCatalogItemRefilAdapter_v2(Context context, Activity activity) {
        this.context = context;
        this.activity = activity;
        baseSupplierCatalogItemRefils = new ArrayList<>();
    }

    /**
     * Stores the caller's list reference and does not notify the RecyclerView, so the caller must
     * call a notify method afterwards for the change to appear.
     */
    public void setSupplierCatalogItemRefilList(List<BaseSupplierCatalogItemRefil> baseSupplierCatalogItemRefils) {
        this.baseSupplierCatalogItemRefils = baseSupplierCatalogItemRefils;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // Rebuilt on each holder creation, and the field keeps the newest instance.
        fonts = new Fonts(context);
        RecyclerView.ViewHolder holder = null;

        // 0 = catalog head, 1 = catalog item
        if (viewType == SupplierCatalogItemRefil.SUPPLIER_CATALOG_ITEM_REFIL_HEAD) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_item_refil_head, parent, false);
            holder = new SupplierCatalogItemRefilHead(view);
        } else if (viewType == SupplierCatalogItemRefil.SUPPLIER_CATALOG_ITEM_REFIL_ITEM) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_item_refil_item, parent, false);
            holder = new SupplierCatalogItemRefilItem(view);
        }

        // Null for any view type other than the two handled constants.
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {

        // Uses the same index that getItemViewType used, so the row and the holder type agree.
        final BaseSupplierCatalogItemRefil baseSupplierCatalogItemRefil = baseSupplierCatalogItemRefils.get(position);

        if (holder instanceof SupplierCatalogItemRefilHead) {
            setupOnlineOrderShippingHead((SupplierCatalogItemRefilHead) holder, (SupplierCatalogItemRefilListHead) baseSupplierCatalogItemRefil, position);
        } else if (holder instanceof SupplierCatalogItemRefilItem) {

            final SupplierCatalogItemRefilListItem supplierCatalogItemRefilListItem = (SupplierCatalogItemRefilListItem) baseSupplierCatalogItemRefil;

            // A doc_id of 0 hides the whole shop card and shows a toast. This happens on every
            // bind, so scrolling the row back into view shows the toast again.
            if (supplierCatalogItemRefilListItem.getDoc_id() != 0) {
                ((SupplierCatalogItemRefilItem) holder).item_shop.setVisibility(View.VISIBLE);
                setupOnlineOrderShippingItem((SupplierCatalogItemRefilItem) holder, supplierCatalogItemRefilListItem, position);
            } else {

                SupplierCatalogItemRefilItem supplierCatalogItemRefilItem = (SupplierCatalogItemRefilItem) holder;

                supplierCatalogItemRefilItem.item_shop.setVisibility(View.GONE);

                Toast.makeText(context, "ไม่มีร้านค้าในรายการนี้", Toast.LENGTH_LONG).show();

            }

        }

    }

    /**
     * Fills a head row with the picture, name, description and a tappable description icon.
     */
    private void setupOnlineOrderShippingHead(final SupplierCatalogItemRefilHead supplierCatalogItemRefilHead, final SupplierCatalogItemRefilListHead supplierCatalogItemRefilListHead, final int position) {

        /**
         * Set Image
         */

        if (supplierCatalogItemRefilListHead.getPic() != null) {

            // A null content path counts as empty and falls back to the default icon. Only spaces
            // are URL-encoded, so "a b.jpg" is loaded as URLimage + "a%20b.jpg".
            String imagePath = supplierCatalogItemRefilListHead.getPic().getContent_path() == null ? "" : supplierCatalogItemRefilListHead.getPic().getContent_path();

            if (!imagePath.equals("")) {
                Picasso.get().load(ConfigHTTP.URLimage + imagePath.replaceAll(" ", "%20")).into(supplierCatalogItemRefilHead.img_main_item);
            } else {
                Picasso.get().load(ConfigTheme.setIconDefault()).into(supplierCatalogItemRefilHead.img_main_item);
            }

        } else {
            Picasso.get().load(ConfigTheme.setIconDefault()).into(supplierCatalogItemRefilHead.img_main_item);
        }

        /**
         * จัดการหน้าตาของ View ตามสไตล์
         */

        if (AppPreference.getFontSize(activity).equals(Fonts.FONT_SMALL)) {

            supplierCatalogItemRefilHead.main_item_name.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.font_large));
            supplierCatalogItemRefilHead.labal_main_item_name_info.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.font_14dp));
            supplierCatalogItemRefilHead.labal_main_item_name_description.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.font_14dp));

        } else if (AppPreference.getFontSize(activity).equals(Fonts.FONT_LARGE)) {

            supplierCatalogItemRefilHead.main_item_name.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.font_large));
            supplierCatalogItemRefilHead.labal_main_item_name_info.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.font_14dp));
            supplierCatalogItemRefilHead.labal_main_item_name_description.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.font_14dp));

        }

        /**
         * Set Text
         */

        supplierCatalogItemRefilHead.main_item_name.setText(supplierCatalogItemRefilListHead.getItem_name());
        supplierCatalogItemRefilHead.labal_main_item_name_info.setText("รายละเอียดสินค้า");
        supplierCatalogItemRefilHead.labal_main_item_name_description.setText(supplierCatalogItemRefilListHead.getItem_desc());

        setTextTypeFace(supplierCatalogItemRefilHead.main_item_name);
        setTextTypeFace(supplierCatalogItemRefilHead.labal_main_item_name_info);
        setTextTypeFace(supplierCatalogItemRefilHead.labal_main_item_name_description);

        ConfigTheme.setColorIcon(supplierCatalogItemRefilHead.img_main_item_description);

        /**
         * Set Even Click to icon description
         */

        supplierCatalogItemRefilHead.img_main_item_description.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // A null description, an empty one and the literal text "null" all count as
                // absent, and in those cases the tap does nothing.
                String description = supplierCatalogItemRefilListHead.getItem_desc() == null ? "" : supplierCatalogItemRefilListHead.getItem_desc();

                if (!description.equals("") && !description.equals("null")) {

                    getPositionPopup(supplierCatalogItemRefilHead.img_main_item_description, supplierCatalogItemRefilListHead.getItem_desc());
                    if (onQtyClickListener != null) {
                        // Called only after the popup has been requested, and only when the
                        // description was present.
                        onQtyClickListener.onMainDescriptionClick(position, supplierCatalogItemRefilListHead.getItem_desc());
                    }

                }

            }
        });

    }

    /**
     * Fills an item row. The price list must contain at least one tier, because the first tier
     * supplies the starting and minimum quantity.
     */
    private void setupOnlineOrderShippingItem(final SupplierCatalogItemRefilItem supplierCatalogItemRefilItem, final SupplierCatalogItemRefilListItem supplierCatalogItemRefilListItem, final int position) {

        /**
         * Set Image
         */

        if (supplierCatalogItemRefilListItem.getOutlet_pic() != null) {

            String imagePath = supplierCatalogItemRefilListItem.getOutlet_pic().getContent_path() == null ? "" : supplierCatalogItemRefilListItem.getOutlet_pic().getContent_path();

            if (!imagePath.equals("")) {
                Picasso.get().load(ConfigHTTP.URLimage + imagePath.replaceAll(" ", "%20")).into(supplierCatalogItemRefilItem.img_owner);
            } else {
                Picasso.get().load(ConfigTheme.setIconDefault()).into(supplierCatalogItemRefilItem.img_owner);
            }

        } else {
            Picasso.get().load(ConfigTheme.setIconDefault()).into(supplierCatalogItemRefilItem.img_owner);
        }

        /**
         * จัดการหน้าตาของ View ตามสไตล์
         */

        if (AppPreference.getFontSize(activity).equals(Fonts.FONT_SMALL)) {

            supplierCatalogItemRefilItem.shop_owner_name.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.font_14dp));
            supplierCatalogItemRefilItem.item_name.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.font_large));
            supplierCatalogItemRefilItem.labal_item_description.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.font_14dp));
            supplierCatalogItemRefilItem.item_description.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.font_14dp));
            supplierCatalogItemRefilItem.labal_delivery_time.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.font_14dp));

        } else if (AppPreference.getFontSize(activity).equals(Fonts.FONT_LARGE)) {

            supplierCatalogItemRefilItem.shop_owner_name.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.font_14dp));
            supplierCatalogItemRefilItem.item_name.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.font_large));
            supplierCatalogItemRefilItem.labal_item_description.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.font_14dp));
            supplierCatalogItemRefilItem.item_description.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.font_14dp));
            supplierCatalogItemRefilItem.labal_delivery_time.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.font_14dp));

        }

        // Applies the shared fonts to the quantity buttons and the field. The field gets the
        // content typeface again below.
        fonts.setButtonAll(Arrays.asList(
                supplierCatalogItemRefilItem.buttonminus,
                supplierCatalogItemRefilItem.buttonplus
        ));

        fonts.setEditTextAll(Arrays.asList(
                supplierCatalogItemRefilItem.editTextQty
        ));

        /**
         * Set Text
         */

        supplierCatalogItemRefilItem.shop_owner_name.setText(supplierCatalogItemRefilListItem.getOutlet_name());
        supplierCatalogItemRefilItem.item_name.setText(supplierCatalogItemRefilListItem.getItem_name());
        supplierCatalogItemRefilItem.labal_item_description.setText("รายละเอียดราคา");

        // Builds one text line per price tier. The lines are later joined with newlines for the
        // description label.
        List showDescription = new ArrayList();

        for (int i = 0; i < supplierCatalogItemRefilListItem.getPrice_list().size(); i++) {

            // Quantities are converted from numbers to text, and every ".0" is then removed, so
            // 5.0 becomes "5" and 10.0 becomes "10".
            String s_qty = String.valueOf(supplierCatalogItemRefilListItem.getPrice_list().get(i).getS_qty()).replace(".0", "");
            String e_qty = String.valueOf(supplierCatalogItemRefilListItem.getPrice_list().get(i).getE_qty()).replace(".0", "");
            String price = String.valueOf(supplierCatalogItemRefilListItem.getPrice_list().get(i).getPrice());

            // A start or end of 0 means an open range, and fixed Thai words replace the number.
            // For example, s_qty 0 and e_qty 10 give the start word, then " - 10".
            if ("0".equals(s_qty)) {
                s_qty = "ตั้งแต่";
            }

            if ("0".equals(e_qty)) {
                e_qty = "ขึ้นไป";
            }

            // Each line has the form: fixed text, start, " - ", end, the unit name, the price
            // formatted by PriceFormat, then a fixed currency word.
            showDescription.add("จำนวน " + s_qty + " - " + e_qty + " ราคา"+ supplierCatalogItemRefilListItem.getUnit_name() +"ละ " + PriceFormat.setPriceFormat(price) + " บาท");

        }

        // The list's toString gives "[A, B]". Removing the brackets and turning ", " into newlines
        // gives "A\nB".
        String item_description = showDescription.toString().replaceAll("\\[|\\]", "").replaceAll(", ", "\n");

        supplierCatalogItemRefilItem.item_description.setText(item_description);
        // The field starts at the first tier's start quantity. A start of 0 gives "0", which the
        // watcher below changes to "1".
        supplierCatalogItemRefilItem.editTextQty.setText(String.valueOf(supplierCatalogItemRefilListItem.getPrice_list().get(0).getS_qty()).replace(".0", ""));

        // The delivery label is hidden when the day count is 0, but its text is still set.
        if (supplierCatalogItemRefilListItem.getS_delivery_day() == 0) {
            supplierCatalogItemRefilItem.labal_delivery_time.setVisibility(View.GONE);
        } else {
            supplierCatalogItemRefilItem.labal_delivery_time.setVisibility(View.VISIBLE);
        }

        supplierCatalogItemRefilItem.labal_delivery_time.setText("จัดส่งสินค้าภายใน " + supplierCatalogItemRefilListItem.getS_delivery_day() + " วัน");

        setTextTypeFace(supplierCatalogItemRefilItem.shop_owner_name);
        setTextTypeFace(supplierCatalogItemRefilItem.item_name);
        setTextTypeFace(supplierCatalogItemRefilItem.labal_item_description);
        setTextTypeFace(supplierCatalogItemRefilItem.item_description);

        setTextTypeFace(supplierCatalogItemRefilItem.editTextQty);
        setTextTypeFace(supplierCatalogItemRefilItem.labal_delivery_time);

        ConfigTheme.setColorIcon(supplierCatalogItemRefilItem.img_item_info);
        ConfigTheme.setColorIcon(supplierCatalogItemRefilItem.img_item_addtocart);

        ConfigTheme.setBGButtonOnlineCatalog(
                supplierCatalogItemRefilItem.buttonminus,
                supplierCatalogItemRefilItem.buttonplus
        );

        /**
         * Set Even Click
         */

        supplierCatalogItemRefilItem.buttonminus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Parses the field as it is now. The watcher keeps it from being left empty or
                // "0".
                int qty = Integer.parseInt(supplierCatalogItemRefilItem.editTextQty.getText().toString());

                if (onQtyClickListener != null) {

                    // Decreasing never goes below the first tier's start. With a start of 5, a
                    // field of "7" becomes "6", "6" becomes "5", and "5" also stays "5", because 4
                    // is less than or equal to 5 and the start value is used.
                    qty = qty - 1;

                    if (qty <= supplierCatalogItemRefilListItem.getPrice_list().get(0).getS_qty()) {
                        supplierCatalogItemRefilItem.editTextQty.setText(String.valueOf(supplierCatalogItemRefilListItem.getPrice_list().get(0).getS_qty()).replace(".0", ""));
                    } else {
                        supplierCatalogItemRefilItem.editTextQty.setText(String.valueOf(qty));
                    }

                    // Called after the field is updated, even when the value was clamped and did
                    // not change.
                    onQtyClickListener.onMinusClick(position);

                }

            }
        });

        supplierCatalogItemRefilItem.buttonplus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                int qty = Integer.parseInt(supplierCatalogItemRefilItem.editTextQty.getText().toString());

                if (onQtyClickListener != null) {

                    // Increasing has no upper bound.
                    qty = qty + 1;

                    supplierCatalogItemRefilItem.editTextQty.setText(String.valueOf(qty));

                    onQtyClickListener.onPlusClick(position);

                }

            }
        });

        supplierCatalogItemRefilItem.img_item_info.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                String description = supplierCatalogItemRefilListItem.getItem_desc() == null ? "" : supplierCatalogItemRefilListItem.getItem_desc();

                if (!description.equals("") && !description.equals("null")) {

                    getPositionPopup(supplierCatalogItemRefilItem.img_item_info, supplierCatalogItemRefilListItem.getItem_desc());
                    if (onQtyClickListener != null) {
                        onQtyClickListener.onItemDescriptionClick(position, supplierCatalogItemRefilListItem.getItem_desc());
                    }

                }

            }
        });

        supplierCatalogItemRefilItem.img_item_addtocart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                int qty = Integer.parseInt(String.valueOf(supplierCatalogItemRefilItem.editTextQty.getText()));

                if (onQtyClickListener != null) {
                    // Sends the position, the item and doc ids, and the quantity from the field.
                    onQtyClickListener.onAddToCartClick(position, supplierCatalogItemRefilListItem.getItem_id(), supplierCatalogItemRefilListItem.getDoc_id(), qty, 0);
                }

            }
        });

        // Recycled holders keep the watcher from their earlier bind in the field's tag. Removing
        // it first keeps exactly one watcher per field, so old row state does not react to new
        // text.
        Object oldQtyWatcher = supplierCatalogItemRefilItem.editTextQty.getTag();
        if (oldQtyWatcher instanceof TextWatcher) {
            supplierCatalogItemRefilItem.editTextQty.removeTextChangedListener((TextWatcher) oldQtyWatcher);
        }

        TextWatcher qtyWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                String getQty = s.toString();

                // Empty text or "0" is replaced with "1". That setText runs afterTextChanged
                // again, which stops because "1" matches neither case.
                if (s.length() <= 0) {
                    supplierCatalogItemRefilItem.editTextQty.setText("1");
                } else {
                    if (getQty == null) {
                        supplierCatalogItemRefilItem.editTextQty.setText("1");
                    }

                    if (getQty.equals("0")) {
                        supplierCatalogItemRefilItem.editTextQty.setText("1");
                    }
                }

            }
        };
        supplierCatalogItemRefilItem.editTextQty.setTag(qtyWatcher);
        supplierCatalogItemRefilItem.editTextQty.addTextChangedListener(qtyWatcher);
        // Applies the same rule right away to the text set above, for example turning a starting
        // "0" into "1".
        qtyWatcher.afterTextChanged(supplierCatalogItemRefilItem.editTextQty.getText());

    }

    /**
     * Applies the content typeface from the shared Fonts instance.
     */
    private void setTextTypeFace(TextView view) {
        view.setTypeface(fonts.getFontContent());
    }

    /**
     * Reads the screen coordinates of the icon's top-left corner into the point field, then opens
     * the popup from there.
     */
    public void getPositionPopup(View view, String description) {

        int[] location = new int[2];

        view.getLocationOnScreen(location);

        point = new Point();

        point.x = location[0];
        point.y = location[1];

        if (point != null) {
            showPopup(activity, point, description);
        }

    }

    /**
     * Shows the description in a transparent, content-sized popup attached to the activity's
     * window.
     */
    private void showPopup(final Activity context, Point p, String description) {

        LinearLayout viewGroup = (LinearLayout) context.findViewById(R.id.popup);
        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // If the activity has a view with id popup, inflate attaches the tip layout to it and
        // returns that container. Otherwise it returns the inflated tip view itself.
        View layout = layoutInflater.inflate(R.layout.dialog_tip_layout, viewGroup);

        final TextView tv = (TextView) layout.findViewById(R.id.tv_tip_box);
        tv.setText(description);
        tv.setVisibility(View.VISIBLE);

        setTextTypeFace(tv);

        final PopupWindow popup = new PopupWindow(context);
        popup.setContentView(layout);
        popup.setWidth(LinearLayout.LayoutParams.WRAP_CONTENT);
        popup.setHeight(LinearLayout.LayoutParams.WRAP_CONTENT);
        popup.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Focusable, so the popup takes focus from the activity while it is shown.
        popup.setFocusable(true);
        popup.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Places the popup 40 pixels right of and 40 pixels below the icon's top-left corner.
        int OFFSET_X = 40;
        int OFFSET_Y = 40;

        popup.showAtLocation(layout, Gravity.NO_GRAVITY, p.x + OFFSET_X, p.y + OFFSET_Y);

    }

    public void setOnItemClickListener(OnQtyClickListener onQtyClickListener) {
        this.onQtyClickListener = onQtyClickListener;
    }

    /**
     * The row's getType value must equal one of the two constants checked in onCreateViewHolder.
     */
    @Override
    public int getItemViewType(int position) {
        return baseSupplierCatalogItemRefils.get(position).getType();
    }

    @Override
    public int getItemCount() {
        return baseSupplierCatalogItemRefils.size();
    }
}
