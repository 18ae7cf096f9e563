/*
 * Adapts a flat cart list of header, detail and footer entries into a RecyclerView, choosing each
 * row's layout from the entry's own type. Header rows show an outlet's picture and name and switch
 * that outlet's edit mode. Detail rows show one line item and forward plus, minus and delete
 * actions to a registered listener. Header binding stores its SPInfo in a shared field, which
 * detail binding then reads, so a detail row assumes a header has already been bound. Deletions
 * and quantity-one decrements first ask for confirmation through the single dialog helper.
 */
package com.britelin.dbd.UI.Adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.britelin.dbd.Constants.Fonts;
import com.britelin.dbd.PriceFormat;
import com.britelin.dbd.R;
import com.britelin.dbd.UI.Manager.AppPreference;
import com.britelin.dbd.UI.Manager.ConfigHTTP;
import com.britelin.dbd.UI.Manager.ConfigTheme;
import com.britelin.dbd.UI.Manager.DialogPopup;
import com.britelin.dbd.UI.Manager.ShoppingCartType;
import com.britelin.dbd.UI.Model.ItemInfo;
import com.britelin.dbd.UI.Model.SPInfo;
import com.britelin.dbd.UI.ViewHolder.BaseShoppingCart;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class ShoppingCartAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private DialogPopup dialogPopup;
    /**
     * Starts as an empty list so the count is zero until data is supplied. Position by position,
     * it must hold an SPInfo wherever the type is header and an ItemInfo wherever it is detail, or
     * the casts in onBindViewHolder fail.
     */
    private List<BaseShoppingCart> baseShoppingCarts;

    public ShoppingCartAdapter(Context context, Activity activity) {
        this.context = context;
        this.baseShoppingCarts = new ArrayList<>();
        // One dialog helper serves every row, so each confirmation reuses it and registers its own
        // callback just before showing it.
        this.dialogPopup = new DialogPopup(context, activity);
    }

    /**
     * Replaces the list reference without notifying the RecyclerView, so the caller has to trigger
     * a refresh after calling this.
     */
    public void setOrderItemList(List<BaseShoppingCart> baseShoppingCarts) {
        this.baseShoppingCarts = baseShoppingCarts;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {

        // View types: 0 = header, 1 = detail, 2 = footer
        if (viewType == ShoppingCartType.TYPE_HEADER) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_header_cart, parent, false);
            return new HeaderViewHolder(view);
        } else if (viewType == ShoppingCartType.TYPE_DETAIL) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_cart, parent, false);
            return new DetailViewHolder(view);
        } else if (viewType == ShoppingCartType.TYPE_FOOTER) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_footer, parent, false);
            return new FooterViewHolder(view);
        }

        // Only the three known view types produce a holder; any other type value reaches this
        // return.
        return null;

    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {

        // The holder's class, fixed by the view type in onCreateViewHolder, decides which cast is
        // applied to this entry.
        final BaseShoppingCart baseShoppingCart = baseShoppingCarts.get(position);
        if (holder instanceof HeaderViewHolder) {
            setupHeader((HeaderViewHolder) holder, (SPInfo) baseShoppingCart);
        } else if (holder instanceof DetailViewHolder) {
            setupDetail((DetailViewHolder) holder, (ItemInfo) baseShoppingCart);
        } else if (holder instanceof FooterViewHolder) {
            setupFooter();
        }

    }


    @Override
    public int getItemViewType(int position) {
        // Each entry reports its own type, so the order of headers, details and footers is set
        // entirely by the list's contents.
        return baseShoppingCarts.get(position).getType();
    }

    @Override
    public int getItemCount() {
        return baseShoppingCarts.size();
    }


    public interface OnItemClickListener {
        void onPlusButtonClick(String str_item_id, String str_qo_doc_id, int i_qty, String str_price);

        void onMinusButtonClick(String str_item_id, String str_qo_doc_id, int i_qty, String str_price, boolean choice);

    }

    /**
     * Stays null until set; every action checks it, so taps before registration do nothing except
     * refresh.
     */
    private ShoppingCartAdapter.OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(ShoppingCartAdapter.OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    private void setupFooter() {

    }


    /**
     * Shared between rows: written by each header bind and read by each later detail bind, so
     * details compare against whichever header was bound most recently.
     */
    SPInfo mSp_info;

    private void setupHeader(final HeaderViewHolder headerViewHolder, final SPInfo spInfo) {
        {
            mSp_info = spInfo;

            // Clears any bitmap left from a recycled row so the old image doesn't show while
            // Picasso loads the new one.
            headerViewHolder.imageViewHeader.setImageBitmap(null);

            if (spInfo.getOutlet_pic() != null) {
                // A missing picture object, a null path or an empty path all fall back to the
                // default icon; unlike detail rows, spaces in this path are not encoded.
                String str_content = spInfo.getOutlet_pic().getContent_path() == null ? "" : spInfo.getOutlet_pic().getContent_path().toString();
                if (!str_content.equals("")) {
                    Picasso.get().load(ConfigHTTP.URLimage + str_content).into(headerViewHolder.imageViewHeader);
                } else {
                    Picasso.get().load(ConfigTheme.setIconDefault()).into(headerViewHolder.imageViewHeader);
                }
            } else {
                Picasso.get().load(ConfigTheme.setIconDefault()).into(headerViewHolder.imageViewHeader);
            }

            //Font Size
            if (AppPreference.getFontSize(context).equals(Fonts.FONT_SMALL)) {
                headerViewHolder.tvUserName.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.font_large));
                headerViewHolder.textView_supplier_edit.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.font_large));
            } else if (AppPreference.getFontSize(context).equals(Fonts.FONT_LARGE)) {
                headerViewHolder.tvUserName.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.font_meduim_large));
                headerViewHolder.textView_supplier_edit.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.font_meduim_large));
            }

            headerViewHolder.tvUserName.setText(spInfo.getOutlet_name());
            // The label reflects the current edit flag, so a rebind after toggling shows the right
            // one.
            headerViewHolder.textView_supplier_edit.setText(spInfo.getEdit_item() ? "เสร็จ" : "แก้ไข");
            headerViewHolder.textView_supplier_edit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Log.d("spInfo.getEdit_item()", "" + spInfo.getEdit_item());
                    // Flips the outlet's edit flag, then rebinds everything so detail rows
                    // re-evaluate whether their delete button is visible.
                    if (!spInfo.getEdit_item()) {
                        spInfo.setEdit_item(true);
                        headerViewHolder.textView_supplier_edit.setText("เสร็จ");
                    } else {
                        spInfo.setEdit_item(false);
                        headerViewHolder.textView_supplier_edit.setText("แก้ไข");
                    }
                    notifyDataSetChanged();
                }
            });
        }
    }

    private void setupDetail(final DetailViewHolder detailViewHolder, final ItemInfo itemInfo) {
        {
            // The delete button shows only when the stored header is in edit mode and this item's
            // header position equals that header's position; for example, header position 0 in
            // edit mode shows delete on items with header position 0 and hides it on items with
            // position 4.
            if (mSp_info.getEdit_item()) {
                if (mSp_info.getHeader_position() == itemInfo.getHeaderPosition()) {
                    detailViewHolder.buttonDelete.setVisibility(View.VISIBLE);
                } else {
                    detailViewHolder.buttonDelete.setVisibility(View.GONE);
                }
            } else {
                detailViewHolder.buttonDelete.setVisibility(View.GONE);
            }

            detailViewHolder.imageViewChild.setImageBitmap(null);

            // A missing picture holder or path shows the default icon. Spaces are encoded as %20
            // before building the image URL.
            if (itemInfo.getItem_pic_path() != null && itemInfo.getItem_pic_path().getContent_path() != null) {
                // The null case here cannot occur because the enclosing condition already excludes
                // it, so only an empty path reaches the default icon in this branch.
                String str_content = itemInfo.getItem_pic_path().getContent_path() == null ? "" : itemInfo.getItem_pic_path().getContent_path().toString();
                if (!str_content.equals("")) {
                    Picasso.get().load(ConfigHTTP.URLimage + str_content.replaceAll(" ", "%20")).into(detailViewHolder.imageViewChild);
                } else {
                    Picasso.get().load(ConfigTheme.setIconDefault()).into(detailViewHolder.imageViewChild);
                }
            } else {
                Picasso.get().load(ConfigTheme.setIconDefault()).into(detailViewHolder.imageViewChild);
            }

            //Font Size
            if (AppPreference.getFontSize(context).equals(Fonts.FONT_SMALL)) {
                detailViewHolder.textView_Product_Name.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.font_meduim));
                detailViewHolder.textView_Price.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.font_meduim));
                detailViewHolder.editTextQty.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.font_meduim));
                detailViewHolder.buttonDelete.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.font_meduim));
                detailViewHolder.buttonPlus.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.font_meduim));
                detailViewHolder.buttonDel.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.font_meduim));
            } else if (AppPreference.getFontSize(context).equals(Fonts.FONT_LARGE)) {
                detailViewHolder.textView_Product_Name.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.font_large));
                detailViewHolder.textView_Price.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.font_large));
                detailViewHolder.editTextQty.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.font_large));
                detailViewHolder.buttonDelete.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.font_large));
                detailViewHolder.buttonPlus.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.font_large));
                detailViewHolder.buttonDel.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.font_large));
            }

            // Buttons get their themed background on every bind, so recycled holders pick up the
            // current theme.
            ConfigTheme.setBGButton(detailViewHolder.buttonDelete);
            ConfigTheme.setBGButton(detailViewHolder.buttonPlus);
            ConfigTheme.setBGButton(detailViewHolder.buttonDel);

            detailViewHolder.textView_Product_Name.setText(itemInfo.getItem_name());
            detailViewHolder.textView_Price.setText(PriceFormat.setPriceFormat(String.valueOf(itemInfo.getAmount())));
            // Turns a whole-number quantity into plain digits, e.g. 3.0 becomes "3" and 10.0
            // becomes "10".
            detailViewHolder.editTextQty.setText(String.valueOf(itemInfo.getQty()).replace(".0", ""));


            detailViewHolder.buttonDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        Log.d("get_item", "" + mSp_info.getEdit_item());

                        // After confirmation the whole line is removed: the listener gets the
                        // line's full quantity and full amount, with choice true.
                        dialogPopup.Choice("คำถาม", "ต้องการลบรายการใช่หรือไม่?");
                        dialogPopup.setOnDialogListener(new DialogPopup.CallBackListener() {
                            @Override
                            public void onSuccess(int valButton) {
                                if (valButton == R.id.btnOK) {
                                    // The quantity is parsed from the same trimmed text shown on
                                    // screen, e.g. 4.0 becomes "4" and then the integer 4.
                                    onItemClickListener.onMinusButtonClick(String.valueOf(itemInfo.getItem_id()),
                                            String.valueOf(itemInfo.getQo_doc_id()),
                                            Integer.parseInt(String.valueOf(itemInfo.getQty()).replace(".0", "")),
                                            String.valueOf(itemInfo.getAmount()), true);
                                }
                                // The dialog is dismissed whichever button was pressed, not only
                                // after OK.
                                dialogPopup.DimissChoice();
                            }
                        });

                    }
                    // Runs as soon as the dialog is shown, before the user answers, so this rebind
                    // reflects the data as it was before the dialog.
                    notifyDataSetChanged();
                }
            });


            detailViewHolder.buttonPlus.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    Log.d("Plus", "" + String.valueOf(itemInfo.getQty()).replace(".0", ""));

                    if (onItemClickListener != null) {
                        // Always adds exactly one unit and sends that unit's price as text; with a
                        // sale price of 25.5 the listener receives quantity 1 and "25.5".
                        onItemClickListener.onPlusButtonClick(String.valueOf(itemInfo.getItem_id()),
                                String.valueOf(itemInfo.getQo_doc_id()), 1,
                                String.valueOf(Double.parseDouble(String.valueOf(1)) * itemInfo.getSale_price()));


                    }

                }
            });

            detailViewHolder.buttonDel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Log.d("Minus", "" + String.valueOf(itemInfo.getQty()).replace(".0", ""));

                    Log.d("sum_qty", "" + 1);

                    // Reads the line's own quantity, not the field the user may edit. At 1, a
                    // further minus would empty the line, so the user confirms and the listener
                    // gets choice true. Above 1, it decrements by one at once with choice false.
                    if (itemInfo.getQty() == 1) {

                        if (onItemClickListener != null) {

                            dialogPopup.Choice("คำถาม", "ต้องการลบรายการใช่หรือไม่?");
                            dialogPopup.setOnDialogListener(new DialogPopup.CallBackListener() {
                                @Override
                                public void onSuccess(int valButton) {
                                    if (valButton == R.id.btnOK) {
                                        // Sends one unit and its price, e.g. a sale price of 12.0
                                        // gives "12.0", with choice true so the listener can treat
                                        // the line as emptied.
                                        onItemClickListener.onMinusButtonClick(String.valueOf(itemInfo.getItem_id()),
                                                String.valueOf(itemInfo.getQo_doc_id()),
                                                1,
                                                String.valueOf(Double.parseDouble(String.valueOf(1)) * itemInfo.getSale_price()), true);
                                    }
                                    dialogPopup.DimissChoice();
                                }
                            });

                        }
                    } else {

                        if (onItemClickListener != null) {
                            // The choice value false separates a plain one-unit decrement from the
                            // confirmed removal in the quantity-one branch, which sends the same
                            // quantity and price.
                            onItemClickListener.onMinusButtonClick(String.valueOf(itemInfo.getItem_id()),
                                    String.valueOf(itemInfo.getQo_doc_id()),
                                    1,
                                    String.valueOf(Double.parseDouble(String.valueOf(1)) * itemInfo.getSale_price()), false);
                        }
                    }
                }
            });
        }
    }
}
