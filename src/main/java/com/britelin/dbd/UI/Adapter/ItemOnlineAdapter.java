/*
 * Shows a list of online items, each row with its picture, name, price and member, and lets the
 * user delete an item from the server. getView fills each row and attaches a delete handler to its
 * edit icon. The delete path runs in order: a confirmation popup, then an internet check, then a
 * runService delete request, then an alert whose dismissal reloads the list in
 * ItemRegisOnlineActivity. The request parameters come from the application object (CenterParam),
 * whose item list is looked up by the same row position as the adapter's own lists.
 */
package com.britelin.dbd.UI.Adapter;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.britelin.dbd.Constants.Fonts;
import com.britelin.dbd.DBConnect.MongoDB.runService;
import com.britelin.dbd.R;
import com.britelin.dbd.UI.Manager.CenterParam;
import com.britelin.dbd.UI.Manager.ConfigTheme;
import com.britelin.dbd.UI.Manager.DialogPopup;
import com.britelin.dbd.UI.Manager.InternetCheckTask;
import com.britelin.dbd.UI.Page.Activity.ItemRegisOnlineActivity;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ItemOnlineAdapter extends BaseAdapter {
    private Activity mActivity;
    Context mContext;
    /**
     * Parallel lists indexed by row position; getCount uses mName, so the picture, price and
     * member lists must be at least as long as mName.
     */
    private ArrayList<String> mName = new ArrayList<>();
    private ArrayList<String> mPrice = new ArrayList<>();
    private ArrayList<String> mMember = new ArrayList<>();
    private ArrayList<String> mIMG = new ArrayList<>();
    private ArrayList<String> mMessage = new ArrayList<>();
    private Fonts fonts;
    /**
     * Set again on every getView call from the activity's Application object, which must be a
     * CenterParam or the cast throws.
     */
    private CenterParam shareData;
    /**
     * A single field shared by all rows and overwritten on each edit click, so later callbacks act
     * on the popup of the most recent click.
     */
    private DialogPopup dialogPopup;

    public ItemOnlineAdapter(Context c,Activity activity, ArrayList<String> bitmap, ArrayList<String> name,ArrayList<String> price, ArrayList<String> member) {
        mContext = c;
        mIMG = bitmap;
        mName = name;
        mPrice = price;
        mMember = member;
        mActivity = activity;

        fonts = new Fonts(mContext);
    }

    @Override
    public int getCount() {
        return mName.size();
    }

    @Override
    public Object getItem(int arg0) {
        return 0;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        View gridView;
        shareData = ((CenterParam) mActivity.getApplication());
        LayoutInflater inflater = (LayoutInflater) mContext
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // Reuses the recycled row view when the list passes one, so every field below is set again
        // to replace the previous row's values.
        if (view == null) {
            gridView = inflater.inflate(R.layout.adapter_itemonline, viewGroup, false);
        } else {
            gridView = (View) view;
        }
        // Runs on every bind because a recycled view keeps the background of whatever row it
        // showed last.
        setBGrow(gridView,position);
       //******************** picture****************************************************************
        ImageView imageViewAdapterItem = (ImageView)gridView.findViewById(R.id.imageView_adapter_item);
        // An empty path skips the network load and shows the default icon; a failed load falls
        // back to the same icon through error().
        if(!mIMG.get(position).equals("")){
            Picasso.get().load(mIMG.get(position)).error(ConfigTheme.setIconDefault()).into(imageViewAdapterItem);
        }else{
            imageViewAdapterItem.setImageResource(ConfigTheme.setIconDefault());
        }

        TextView textViewAdapteritemName = (TextView) gridView.findViewById(R.id.textView_adapter_itemname);
        textViewAdapteritemName.setText(mName.get(position));
        textViewAdapteritemName.setTypeface(fonts.getFontContent());
        TextView textViewItemPrice = (TextView) gridView.findViewById(R.id.textView_item_price);
        // The price string is shown as given, with a fixed suffix appended.
        textViewItemPrice.setText(mPrice.get(position) + " บาท");
        textViewItemPrice.setTypeface(fonts.getFontContent());
        TextView textViewMemberName = (TextView) gridView.findViewById(R.id.textView_member_name);
        textViewMemberName.setText(mMember.get(position));
        textViewMemberName.setTypeface(fonts.getFontContent());

        ImageView imageViewItemEdit = (ImageView) gridView.findViewById(R.id.imageView_item_edit);
        imageViewItemEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new popup is made per click; its confirm listener below receives the id of the
                // button that was pressed.
                dialogPopup = new DialogPopup(mContext,mActivity);
                dialogPopup.setOnDialogListener(new DialogPopup.CallBackListener() {
                    @Override
                    public void onSuccess(int id) {
                        switch(id) {
                            // Only the OK button starts the delete; any other id falls through to
                            // the dismissal after the switch.
                            case R.id.btnOK:
                                InternetCheckTask internetCheckService = new InternetCheckTask(mContext,mActivity);
                                internetCheckService.setOnInternetCheckListener(new InternetCheckTask.CallBackListener() {
                                    @Override
                                    public void returnVal(Boolean aBoolean) {
                                        // aBoolean is the result of the connectivity check; false
                                        // shows the connection alert instead of sending anything.
                                        if(aBoolean){
                                            runService runServiceDBD = new runService(mContext,mActivity);
                                            // The result listener is registered before the request
                                            // is posted so the response has a handler; on success
                                            // it alerts and, once that alert is dismissed, reloads
                                            // the list, which needs mActivity to be an
                                            // ItemRegisOnlineActivity.
                                            runServiceDBD.setOnServiceListener(new runService.CallBackListener() {
                                                @Override
                                                public void returnVal(JSONObject document) throws JSONException {

                                                    dialogPopup.Alert("ลบสินค้าสำเร็จ");
                                                    dialogPopup.setOnDialogListener(new DialogPopup.CallBackListener() {
                                                        @Override
                                                        public void onSuccess(int id) {
                                                            ((ItemRegisOnlineActivity) mActivity).loadList();
                                                        }
                                                    });
                                                }
                                            });
                                            try {
                                                // Takes the first entry of the row's
                                                // "m_price_tpl_sc" array; an empty array or missing
                                                // key throws JSONException and lands in the catch
                                                // below.
                                                JSONArray jsonSrDocId =  shareData.getItemMPInfo().getJSONObject(position).getJSONArray("m_price_tpl_sc");
                                                JSONObject jsonSrDocJsonObject = (JSONObject) jsonSrDocId.get(0);
                                                Log.d("getItemMPInfo",""+jsonSrDocJsonObject.getInt("sr_doc_id"));

                                                // Sends five ids: sr_doc_id from that entry, user_id
                                                // and outlet_id from the stored user and outlet
                                                // info, and item_id and outlet_item_id from the
                                                // row's item info.
                                                runServiceDBD.postDeleteItemOnline(jsonSrDocJsonObject.getInt("sr_doc_id"),shareData.getUserInfo().getInt("user_id"),shareData.getOutletInfo().getInt("outlet_id"),shareData.getItemMPInfo().getJSONObject(position).getInt("item_id"),shareData.getItemMPInfo().getJSONObject(position).getInt("outlet_item_id"));

                                            } catch (JSONException e) {
                                                // A failure here is logged and reported to the
                                                // user.
                                                e.printStackTrace();
                                                dialogPopup.Alert("แจ้งข้อมูล","ลบข้อมูลไม่สำเร็จ");
                                                dialogPopup.setOnDialogListener(new DialogPopup.CallBackListener() {
                                                    @Override
                                                    public void onSuccess(int id) {

                                                    }
                                                });
                                            }
                                        }else{
                                            dialogPopup.Alert("แจ้งข้อมูล","การเชื่อมต่อติดขัดข้อง\nกรุณาตรวจสอบสัญญาณอินเตอร์เน็ต");
                                            dialogPopup.setOnDialogListener(new DialogPopup.CallBackListener() {
                                                @Override
                                                public void onSuccess(int id) {

                                                }
                                            });
                                        }


                                    }

                                });
                                internetCheckService.execute();
                                break;
                            default:

                                break;
                        }
                        // Runs for every button id, and for OK right after the check is started
                        // rather than after it reports back.
                        dialogPopup.DimissChoice();
                    }
                });
                // Opens the confirmation with the row's name built into the message; nothing is
                // deleted until OK is pressed.
                dialogPopup.Choice("เตือน", "ต้องการลบสินค้า "+mName.get(position)+" ใช่หรือไม่ ?");
            }
        });

        return gridView;
    }
    private void setBGrow(View view, int position) {

        // Alternates row colours: odd positions such as 3 get dark_grey, even ones such as 0 or 4
        // get grey.
        if (position % 2 == 1) {
            view.setBackgroundResource(R.color.dark_grey);
        } else {
            view.setBackgroundResource(R.color.grey);
        }
    }

}
