/*
 * Renders an order-confirmation list in a RecyclerView from one mixed list of BaseConfirmCart
 * items. Each item's getType picks the row layout and holder in onCreateViewHolder, and
 * onBindViewHolder dispatches on the holder class to a setup method that casts the item to the
 * matching model. The delivery row reads the buyer's name and phone from the JSON user info kept
 * on the CenterParam application object, while the other rows take their data from the item
 * itself. The price-summary row forwards taps on its payment-type image and header to an optional
 * listener, which can be set before or after binding.
 */
package com.britelin.dbd.UI.Adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.britelin.dbd.Constants.Fonts;
import com.britelin.dbd.PriceFormat;
import com.britelin.dbd.R;
import com.britelin.dbd.UI.Manager.CartType;
import com.britelin.dbd.UI.Manager.CenterParam;
import com.britelin.dbd.UI.Manager.ConfigHTTP;
import com.britelin.dbd.UI.Manager.ConfigTheme;
import com.britelin.dbd.UI.Model.AddressInfo;
import com.britelin.dbd.UI.Model.ConfirmCartItemInfo;
import com.britelin.dbd.UI.Model.ConfirmCartSPInfo;
import com.britelin.dbd.UI.Model.ConfirmCartSummaryInfo;
import com.britelin.dbd.UI.ViewHolder.BaseConfirmCart;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONException;

public class ConfirmCartAdapter  extends RecyclerView.Adapter<RecyclerView.ViewHolder>{

    /**
     * Rows in display order. The element at each position must be the model class that matches its
     * getType value, or the casts in onBindViewHolder throw.
     */
    private List<BaseConfirmCart> baseConfirmCarts;
    private Context context ;
    private Activity activity;

    private OnItemClickListener onItemClickListener;
    private Fonts fonts;
    /**
     * The application object is cast to CenterParam in the constructor, so the activity's
     * application must be that class.
     */
    private CenterParam shareData;

    public ConfirmCartAdapter(Context context, Activity activity) {
        this.context = context;
        this.activity = activity;
        shareData = (CenterParam) this.activity.getApplication();

        baseConfirmCarts = new ArrayList<>();
    }


    /**
     * Stores the caller's list by reference and sends no change notification, so rows already on
     * screen change only once the adapter is notified.
     */
    public void setOrderItemList(List<BaseConfirmCart> baseConfirmCarts){
        this.baseConfirmCarts = baseConfirmCarts;
    }

    /**
     * Callback raised when the payment-type image or the payment header in the summary row is
     * tapped.
     */
    public  interface OnItemClickListener{
        void onPaymentTypeButton();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener){this.onItemClickListener = onItemClickListener;}

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view ;
        RecyclerView.ViewHolder viewHolder = null;
        // fonts is created here rather than in the constructor. The bind helpers therefore rely on
        // at least one holder having been created first, which RecyclerView does before any bind.
        fonts = new Fonts(context);
        // view types: 0 address, 1 header, 2 detail, 3 footer, 4 price summary
        if ((viewType == CartType.TYPE_ADDRESS)){
            view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_address, parent, false);
            viewHolder = new AddressViewHolder(view);

        } else if ((viewType == CartType.TYPE_HEADER_ITEM)){
            view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_header_cart, parent, false);
            viewHolder = new ItemHeaderViewHolder(view);

        } else if ((viewType == CartType.TYPE_ITEM)){
            view =LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_cart_info, parent, false);
            viewHolder = new ItemDetailViewHolder(view);

        } else if ((viewType == CartType.TYPE_FOOTER)){
            view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_footer, parent, false);
            viewHolder = new ItemFooterViewHolder(view);
        } else if ((viewType == CartType.TYPE_PRICE_SUMMARY)){
            view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_payment_type, parent, false);
            viewHolder = new ItemPriceSummaryViewHolder(view);
        }

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        BaseConfirmCart baseConfirmCart = baseConfirmCarts.get(position);

        // Dispatch is on the holder class, which onCreateViewHolder chose from the same item's
        // type. Holder and model casts agree as long as getType matches the model class.
        if (holder instanceof AddressViewHolder){
            setupAddress((AddressViewHolder) holder,(AddressInfo) baseConfirmCart);
        } else if (holder instanceof ItemHeaderViewHolder){
            setupConfirmHeader((ItemHeaderViewHolder) holder,(ConfirmCartSPInfo) baseConfirmCart);
        } else if (holder instanceof ItemDetailViewHolder){
            setupConfirmDetail((ItemDetailViewHolder) holder,(ConfirmCartItemInfo) baseConfirmCart);
        } else if (holder  instanceof ItemFooterViewHolder){
            setupFooter();
        } else if (holder instanceof ItemPriceSummaryViewHolder){
            setupPriceSummary((ItemPriceSummaryViewHolder)holder,(ConfirmCartSummaryInfo)baseConfirmCart);

        }

    }

    private void setupAddress(AddressViewHolder ah,AddressInfo addressInfo){

        fonts.setTextViewAll(Arrays.asList(ah.textView_address,ah.textVieName,ah.textViewTel,ah.textViewAddressNo));

        ah.textView_address.setTypeface(fonts.getFontContent());
        ah.textVieName.setTypeface(fonts.getFontContent());
        ah.textViewTel.setTypeface(fonts.getFontContent());
        ah.textViewAddressNo.setTypeface(fonts.getFontContent());
        // The heading is a fixed label; the address itself comes from the item below.
        String shipment_address = "ที่อยู่สำหรับจัดส่ง";
        ah.textView_address.setText(shipment_address);

        // The name is the first and last name joined by a space. If a key is missing, the
        // JSONException is logged and any view not yet set keeps the text the recycled holder
        // already had.
        try {
            String name = shareData.getUserInfo().getString("f_name")+" "+shareData.getUserInfo().getString("l_name");
            ah.textVieName.setText(name);
            ah.textViewTel.setText(shareData.getUserInfo().getString("mobile"));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        ah.textViewAddressNo.setText(addressInfo.getAddress());
    }

    private void setupConfirmHeader(ItemHeaderViewHolder ihh, ConfirmCartSPInfo confirmCartSPInfo){

        // A missing picture object, or a null or empty content path, falls back to the default
        // icon; otherwise the path is appended to the image base URL.
        if (confirmCartSPInfo.getOutlet_pic() != null){
            String path =(confirmCartSPInfo.getOutlet_pic().getContent_path() == null) ? "" : confirmCartSPInfo.getOutlet_pic().getContent_path().toString();
            if (!path.equals("")) {
                Picasso.get().load(ConfigHTTP.URLimage + path).into(ihh.imageViewHeader);
            } else {
                Picasso.get().load(ConfigTheme.setIconDefault()).into(ihh.imageViewHeader);
            }
        } else {
            Picasso.get().load(ConfigTheme.setIconDefault()).into(ihh.imageViewHeader);
        }

        fonts.setTextViewAll(Arrays.asList(ihh.textView_supplier_edit,ihh.textView_supplier_name));

        // The edit label is hidden in every header row of this screen.
        ihh.textView_supplier_edit.setVisibility(View.GONE);
        ihh.textView_supplier_name.setTypeface(fonts.getFontContent());
        ihh.textView_supplier_name.setText(confirmCartSPInfo.getOutlet_name());
    }

    private void setupConfirmDetail(ItemDetailViewHolder idh,ConfirmCartItemInfo confirmCartItemInfo){

        fonts.setTextViewAll(Arrays.asList(idh.textView_product_cart_name,idh.text_price,idh.text_qty));
        // The item picture path is appended directly to the image base URL.
        Picasso.get().load(ConfigHTTP.URLimage +confirmCartItemInfo.getItem_pic_path().getContent_path()).into(idh.imageViewChild);

        idh.textView_product_cart_name.setTypeface(fonts.getFontContent());
        idh.text_price.setTypeface(fonts.getFontContent());
        idh.text_qty.setTypeface(fonts.getFontContent());

        idh.textView_product_cart_name.setText(confirmCartItemInfo.getItem_name());

        // The amount is turned into text, formatted by PriceFormat and prefixed with the baht
        // sign.
        idh.text_price.setText("฿ "+ PriceFormat.setPriceFormat(String.valueOf(confirmCartItemInfo.getAmount())));
        // Strips ".0" so a whole quantity reads as an integer. For example, if getQty yields 2.0,
        // String.valueOf gives "2.0" and the row shows "X 2".
        String text_qty = String.valueOf(confirmCartItemInfo.getQty()).replace(".0","");
        idh.text_qty.setText("X "+text_qty);

    }
    private void setupPriceSummary(ItemPriceSummaryViewHolder psh,ConfirmCartSummaryInfo confirmCartSummaryInfo){

        fonts.setTextViewAll(Arrays.asList(psh.textView_payment_type,psh.textView_payment_header,psh.textView_total_price
                ,psh.textView_total_price_result,psh.textView_total_price_logistic,psh.textView_total_price_logistic_result,
                psh.textView_total_price_summary,psh.textView_total_price_summary_result));

        psh.textView_payment_type.setTypeface(fonts.getFontContent());
        psh.textView_payment_header.setTypeface(fonts.getFontContent());
        psh.textView_total_price.setTypeface(fonts.getFontContent());
        psh.textView_total_price_result.setTypeface(fonts.getFontContent());
        psh.textView_total_price_logistic.setTypeface(fonts.getFontContent());
        psh.textView_total_price_logistic_result.setTypeface(fonts.getFontContent());
        psh.textView_total_price_summary.setTypeface(fonts.getFontContent());
        psh.textView_total_price_summary_result.setTypeface(fonts.getFontContent());

        // Apart from the payment name, each value goes through PriceFormat. The subtotal, shipping
        // and total arrive precomputed on the summary item and are not recalculated here.
        psh.textView_payment_header.setText(confirmCartSummaryInfo.get_pyname());
        psh.textView_total_price_result.setText(PriceFormat.setPriceFormat(confirmCartSummaryInfo.getprice_summary()));
        psh.textView_total_price_summary_result.setText(PriceFormat.setPriceFormat(confirmCartSummaryInfo.gettotal_summary()));
        psh.textView_total_price_logistic_result.setText(PriceFormat.setPriceFormat(confirmCartSummaryInfo.getlg_price()));

        // The image and the header text lead to the same callback. The null check runs at tap
        // time, so a listener set after binding still receives taps.
        psh.imageViewPay_type.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onItemClickListener != null){
                    onItemClickListener.onPaymentTypeButton();
                }
            }
        });

        psh.textView_payment_header.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onItemClickListener != null){
                    onItemClickListener.onPaymentTypeButton();
                }
            }
        });
    }
    /**
     * Footer rows have no data to bind; the inflated layout is shown as it is.
     */
    private void setupFooter(){

    }

    @Override
    public int getItemViewType(int position) {
        // The item's own type code drives the layout choice in onCreateViewHolder.
        return baseConfirmCarts.get(position).getType();
    }

    @Override
    public int getItemCount() {
        return baseConfirmCarts.size();
    }


}
