/*
 * Android support fragment that shows one item held in _qoItems and lists that item's sale
 * channels before sending them to a service. onCreateView fills the item labels from _qoItems and
 * calls loadSaleChanels. The reply to that call is merged into the item's "qo_sale_chanels" array,
 * and setListView shows that array. Tapping a row opens a detail fragment that is given the row's
 * channel object and the whole item. Confirm posts the item with its channel array, then shows an
 * alert. The back key, the back view and the alert each close the screen with the same
 * pop-then-remove sequence.
 */
package com.britelin.dbd.UI.Page.Fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.britelin.dbd.Constants.ErrorCode;
import com.britelin.dbd.Constants.Fonts;
import com.britelin.dbd.DBConnect.MongoDB.runService;
import com.britelin.dbd.R;
import com.britelin.dbd.UI.Adapter.OnlineItemSaleChanelsAdapter;
import com.britelin.dbd.UI.Manager.CenterParam;
import com.britelin.dbd.UI.Manager.ConfigHTTP;
import com.britelin.dbd.UI.Manager.ConfigTheme;
import com.britelin.dbd.UI.Manager.DialogPopup;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OnlineItemPolicyPriceSaleChanelsFragment extends Fragment {
    /**
     * One string serves as the fragment tag, the back-stack name, the saved-state key and the root
     * view tag, so all four must stay equal for closing and restoring to work.
     */
    public static final String _TAG_PAGE = "ONLINE_ITEM_POLICY_PRICE_SALE_CHANEL";
    /**
     * Must be set through setQOItems before the view is created, or restored from saved state,
     * because onCreateView dereferences it without a null check.
     */
    public JSONObject _qoItems;
    /**
     * Stays null until the first successful channel reply. After that it is the same JSONArray
     * instance stored under "qo_sale_chanels" in _qoItems, so list positions index straight into
     * the item's data.
     */
    public JSONArray _qoSaleChanels;
    private ListView _listOnlineItemSaleChanelsIndex04;
    private Fonts _fonts;
    private View _viewOnlineItemPolicyPrice, _layoutOnlineItemPolicyPrice01;
    private View _viewButtonBackOnlineItemPolicyPrice;
    private TextView _viewHeadderOnlineItemPolicyPrice, _itemnamelabal, _itemname, _itembarcodelabal, _itembarcode, _itempricelabal, _itemprice, _itemcontainlabal, _itemcontain, _itemcontainname;
    private Button _buttonCancel, _buttonConfirm;
    private CenterParam _shareData;
    private OnlineItemSaleChanelsAdapter _adapter;
    private ImageView _itemimage;
    /**
     * Two separate service objects each keep their own listener: one answers the channel load and
     * the other answers the save.
     */
    private runService _serviced, _serviceAddItemPrice;

    @Override
    public void onResume() {
        super.onResume();
        // The root view must be focusable and hold focus, or its key listener never receives the
        // back key.
        getView().setFocusableInTouchMode(true);
        getView().requestFocus();
        getView().setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {

                // Only ACTION_UP is handled, so one press closes the screen once; the matching
                // ACTION_DOWN returns false and passes through.
                if (event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK) {
                    // Pops every back-stack entry up to and including this fragment's entry, then
                    // removes the fragment by tag in its own transaction so the slide-out
                    // animation plays; returning true consumes the key.
                    getActivity().getSupportFragmentManager().popBackStack(_TAG_PAGE, FragmentManager.POP_BACK_STACK_INCLUSIVE);
                    getActivity().getSupportFragmentManager().beginTransaction()
                            .setCustomAnimations(R.animator.anim_slide_in_right, R.animator.anim_slide_out_right)
                            .remove(getActivity().getSupportFragmentManager().findFragmentByTag(_TAG_PAGE))
                            .commit();
                    return true;
                }
                return false;
            }
        });
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ConfigTheme.setTheme(getActivity());
        _shareData = (CenterParam) getActivity().getApplication();
        // Saved state is read only when setQOItems has not already supplied the item; if the saved
        // string fails to parse, _qoItems stays null.
        if (_qoItems == null && savedInstanceState != null && savedInstanceState.containsKey(_TAG_PAGE)) {
            try {
                _qoItems = new JSONObject(savedInstanceState.getString(_TAG_PAGE));
            } catch (JSONException t) {
                t.printStackTrace();
            }
        }
        _viewOnlineItemPolicyPrice = inflater.inflate(R.layout.fragment_online_item_policy_price_sale_chanels, container, false);
        _viewButtonBackOnlineItemPolicyPrice = _viewOnlineItemPolicyPrice.findViewById(R.id.view_button_back_online_item_sale_chanels);
        _layoutOnlineItemPolicyPrice01 = _viewOnlineItemPolicyPrice.findViewById(R.id.layout_online_item_sale_chanels_index_01);
        _viewHeadderOnlineItemPolicyPrice = (TextView) _viewOnlineItemPolicyPrice.findViewById(R.id.view_headder_online_item_sale_chanels);
        _buttonCancel = (Button) _viewOnlineItemPolicyPrice.findViewById(R.id.button_cancel_online_item_sale_chanels);
        _buttonConfirm = (Button) _viewOnlineItemPolicyPrice.findViewById(R.id.button_confirm_online_item_sale_chanels);
        _itemimage = (ImageView) _viewOnlineItemPolicyPrice.findViewById(R.id.image_item);
        _itemname = (TextView) _viewOnlineItemPolicyPrice.findViewById(R.id.text_itemname);
        _itembarcode = (TextView) _viewOnlineItemPolicyPrice.findViewById(R.id.text_itembarcode);
        _itemprice = (TextView) _viewOnlineItemPolicyPrice.findViewById(R.id.text_itemprice);
        _itemcontain = (TextView) _viewOnlineItemPolicyPrice.findViewById(R.id.text_itemcontain);
        _itemcontainname = (TextView) _viewOnlineItemPolicyPrice.findViewById(R.id.text_itemcontainname);
        _itemnamelabal = (TextView) _viewOnlineItemPolicyPrice.findViewById(R.id.text_itemname_labal);
        _itembarcodelabal = (TextView) _viewOnlineItemPolicyPrice.findViewById(R.id.text_itembarcode_labal);
        _itempricelabal = (TextView) _viewOnlineItemPolicyPrice.findViewById(R.id.text_itemprice_labal);
        _itemcontainlabal = (TextView) _viewOnlineItemPolicyPrice.findViewById(R.id.text_itemcontain_labal);
        _listOnlineItemSaleChanelsIndex04 = (ListView) _viewOnlineItemPolicyPrice.findViewById(R.id.list_online_item_sale_chanels_index_04);
        _fonts = new Fonts(getActivity());
        _serviced = new runService(getActivity(), getActivity());
        // Handles the channel list reply. A non-success ErrorCode or a null "Data" is ignored and
        // leaves the current list unchanged. Any JSON or other exception is printed and likewise
        // leaves the list unchanged.
        _serviced.setOnServiceListener(new runService.CallBackListener() {
            @Override
            public void returnVal(JSONObject txt) {
                try {
                    if (txt.getInt("ErrorCode") == ErrorCode.SUCCESS) {

                        if (!txt.isNull("Data")) {

                            JSONArray _data = txt.getJSONArray("Data");

                            // The item must already hold the key, either as JSON null or as an
                            // array. If the key is absent, neither branch runs, getJSONArray below
                            // throws, the exception is caught and the list is not set.
                            if (_qoItems.has("qo_sale_chanels") && _qoItems.isNull("qo_sale_chanels")) {
                                JSONArray jsonArray = new JSONArray();
                                // When the key is JSON null, every returned channel becomes a new
                                // entry. Each entry copies a fixed set of fields and starts with
                                // empty price_list and qo_logistics arrays.
                                int index = 0;

                                while (index < _data.length()) {
                                    JSONObject _chanel_data = _data.getJSONObject(index);
                                    JSONObject chanel_data = new JSONObject();
                                    // Any missing or non-numeric field throws out of the whole
                                    // callback, so the entire reply is dropped rather than one bad
                                    // row.
                                    chanel_data.put("sc_doc_id", _chanel_data.getInt("sc_doc_id"));
                                    chanel_data.put("outlet_id", _chanel_data.getInt("outlet_id"));
                                    chanel_data.put("sc_seq", _chanel_data.getInt("sc_seq"));
                                    chanel_data.put("markup_type", _chanel_data.getInt("markup_type"));
                                    chanel_data.put("markup_amt", _chanel_data.getDouble("markup_amt"));
                                    chanel_data.put("sc_doc_type", _chanel_data.getInt("sc_doc_type"));
                                    chanel_data.put("sc_name", _chanel_data.getString("sc_name"));
                                    chanel_data.put("price_list", new JSONArray());
                                    chanel_data.put("qo_logistics", new JSONArray());
                                    chanel_data.put("sc_pic", _chanel_data.getJSONObject("sc_pic"));
                                    jsonArray.put(chanel_data);
                                    index++;
                                }

                                _qoItems.put("qo_sale_chanels", jsonArray);

                            } else if (_qoItems.has("qo_sale_chanels") && !_qoItems.isNull("qo_sale_chanels")) {
                                // When an array already exists, its entries and their price lists
                                // are kept, and only channels with an sc_doc_type not already
                                // present are appended. Example: existing types {1,2} and reply
                                // types {2,3} append only 3, giving {1,2,3}.
                                JSONArray _qo_sale_chanels = _qoItems.getJSONArray("qo_sale_chanels");

                                for (int i = 0; i < _data.length(); i++) {
                                    Boolean _has_new = true;
                                    JSONObject _chanel_data = _data.getJSONObject(i);

                                    // The scan runs over entries appended earlier in this same
                                    // loop too, so two reply rows with the same sc_doc_type add
                                    // only the first. Matching uses sc_doc_type, not sc_doc_id.
                                    for (int j = 0; j < _qo_sale_chanels.length(); j++) {
                                        JSONObject chanel_data_check = _qo_sale_chanels.getJSONObject(j);

                                        if (_chanel_data.getInt("sc_doc_type") == chanel_data_check.getInt("sc_doc_type")) {
                                            _has_new = false;
                                            break;
                                        }

                                    }

                                    if (_has_new) {
                                        JSONObject chanel_data = new JSONObject();
                                        chanel_data.put("sc_doc_id", _chanel_data.getInt("sc_doc_id"));
                                        chanel_data.put("outlet_id", _chanel_data.getInt("outlet_id"));
                                        chanel_data.put("sc_seq", _chanel_data.getInt("sc_seq"));
                                        chanel_data.put("markup_type", _chanel_data.getInt("markup_type"));
                                        chanel_data.put("markup_amt", _chanel_data.getDouble("markup_amt"));
                                        chanel_data.put("sc_doc_type", _chanel_data.getInt("sc_doc_type"));
                                        chanel_data.put("sc_name", _chanel_data.getString("sc_name"));
                                        chanel_data.put("price_list", new JSONArray());
                                        chanel_data.put("qo_logistics", new JSONArray());
                                        chanel_data.put("sc_pic", _chanel_data.getJSONObject("sc_pic"));
                                        _qo_sale_chanels.put(chanel_data);
                                    }
                                }

                                // This stores back the same array instance that was appended to in
                                // place.
                                _qoItems.put("qo_sale_chanels", _qo_sale_chanels);
                            }

                            // Takes the array from _qoItems, so the list, the detail fragment and
                            // the confirm request all work on the object stored inside the item.
                            _qoSaleChanels = _qoItems.getJSONArray("qo_sale_chanels");

                            setListView();
                        }

                    }
                } catch (JSONException t) {
                    t.printStackTrace();
                } catch (Exception t) {
                    t.printStackTrace();
                }
            }
        });
        _serviceAddItemPrice = new runService(getActivity(), getActivity());
        _serviceAddItemPrice.setOnServiceListener(new runService.CallBackListener() {
            // Only a success code shows the alert. Any other code does nothing, and the screen
            // stays open with its data intact.
            @Override
            public void returnVal(JSONObject txt) throws JSONException {
                if (txt.getInt("ErrorCode") == ErrorCode.SUCCESS) {
                    DialogPopup dialog = new DialogPopup(getContext(), getActivity());
                    dialog.setOnDialogListener(new DialogPopup.CallBackListener() {
                        @Override
                        public void onSuccess(int val) {
                            getActivity().getSupportFragmentManager().popBackStack(_TAG_PAGE, FragmentManager.POP_BACK_STACK_INCLUSIVE);
                            getActivity().getSupportFragmentManager().beginTransaction()
                                    .setCustomAnimations(R.animator.anim_slide_in_right, R.animator.anim_slide_out_right)
                                    .remove(getActivity().getSupportFragmentManager().findFragmentByTag(_TAG_PAGE)).commit();
                        }
                    });
                    dialog.Alert("บันทึกข้อมูลสำเร็จ");
                }
            }
        });
        _viewOnlineItemPolicyPrice.setTag(_TAG_PAGE);

        try {

            // A non-null "item_pic_path" object gives the image URL as the image base URL plus its
            // content_path; otherwise the theme's default icon is shown.
            if (_qoItems.has("item_pic_path") && !_qoItems.isNull("item_pic_path")) {
                JSONObject _item_pic_path = _qoItems.getJSONObject("item_pic_path");
                String attFile = ConfigHTTP.URLimage + _item_pic_path.getString("content_path");
                Picasso.get().load(attFile).into(_itemimage);
            } else {
                _itemimage.setImageResource(ConfigTheme.setIconDefault());
            }

            // item_name, sale_price, base_unit_rate_qty and unit_name are required. A missing one
            // throws and skips the remaining labels, but the channel load below still runs. A
            // JSON-null barcode leaves its label empty.
            String _itemname_str = _qoItems.getString("item_name").trim();
            _viewHeadderOnlineItemPolicyPrice.setText("กำหนดราคาขาย '" + _itemname_str + "'");
            _itemname.setText(_itemname_str);
            _itemprice.setText(_qoItems.getString("sale_price").trim());
            _itemcontain.setText(_qoItems.getString("base_unit_rate_qty").trim());
            _itemcontainname.setText(_qoItems.getString("unit_name").trim());
            if (!_qoItems.isNull("barcode")) _itembarcode.setText(_qoItems.getString("barcode").trim());
        } catch (JSONException t) {
            t.printStackTrace();
        }

        // The request is only started here; the list is filled later, when the first service
        // listener receives the reply.
        loadSaleChanels();

        _listOnlineItemSaleChanelsIndex04.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> l, View v, int position, long id) {
                OnlineItemPolicyPriceSaveFragment viewPageItemdetail = new OnlineItemPolicyPriceSaveFragment();
                try {
                    // The row position is used directly as an index into _qoSaleChanels, which
                    // holds because the adapter is built from that same array.
                    JSONObject _QOSaleChanels = _qoSaleChanels.getJSONObject(position);
                    viewPageItemdetail.setQOSaleChanels(_QOSaleChanels);
                    viewPageItemdetail.setPosition(position);
                    JSONArray _price_list = _QOSaleChanels.getJSONArray("price_list");
                    // The list holds the same JSONObject elements found in price_list, so only the
                    // list container is new.
                    ArrayList<JSONObject> _on_price_list = new ArrayList<JSONObject>();

                    for (int i = 0; i < _price_list.length(); i++) {
                        _on_price_list.add(_price_list.getJSONObject(i));
                    }

                    viewPageItemdetail.setPriceList(_on_price_list);
                    viewPageItemdetail.setQOItems(_qoItems);
                } catch (JSONException t) {
                    t.printStackTrace();
                }
                Bundle bundle = new Bundle();
                viewPageItemdetail.setArguments(bundle);
                FragmentTransaction fragmentTransaction = getActivity().getSupportFragmentManager().beginTransaction();
                fragmentTransaction.setCustomAnimations(R.animator.anim_slide_in_left, R.animator.anim_slide_out_left, R.animator.anim_slide_in_right, R.animator.anim_slide_out_right);
                // add is used rather than replace, so this fragment stays underneath in
                // framemenuitemonline. The named back-stack entry brings the user back to it with
                // the reverse animations.
                fragmentTransaction.add(R.id.framemenuitemonline, viewPageItemdetail, "ONLINE_ITEM_POLICY_PRICE_SAVE");
                fragmentTransaction.addToBackStack("ONLINE_ITEM_POLICY_PRICE_SAVE");
                fragmentTransaction.commit();
            }
        });

        setupViewTheme();
        onClick();

        return _viewOnlineItemPolicyPrice;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The whole item is saved as a string, including any merged channels, since they live
        // under "qo_sale_chanels"; it is parsed back in onCreateView.
        if (_qoItems != null) outState.putString(_TAG_PAGE, _qoItems.toString());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        System.gc();
    }

    /**
     * Must run after every view lookup in onCreateView, since it styles those fields directly; all
     * text uses the content font.
     */
    private void setupViewTheme(){
        ConfigTheme.setBGViewTitle(_layoutOnlineItemPolicyPrice01);
        ConfigTheme.setBGButton(_buttonCancel);
        ConfigTheme.setBGButton(_buttonConfirm);
        _viewHeadderOnlineItemPolicyPrice.setTypeface(_fonts.getFontContent());
        _itemname.setTypeface(_fonts.getFontContent());
        _itembarcode.setTypeface(_fonts.getFontContent());
        _itemprice.setTypeface(_fonts.getFontContent());
        _itemcontain.setTypeface(_fonts.getFontContent());
        _itemcontainname.setTypeface(_fonts.getFontContent());
        _itemnamelabal.setTypeface(_fonts.getFontContent());
        _itembarcodelabal.setTypeface(_fonts.getFontContent());
        _itempricelabal.setTypeface(_fonts.getFontContent());
        _itemcontainlabal.setTypeface(_fonts.getFontContent());
        _buttonCancel.setTypeface(_fonts.getFontContent());
        _buttonConfirm.setTypeface(_fonts.getFontContent());
    }

    /**
     * Wires the back view and the confirm button; both read views and data that onCreateView has
     * already set.
     */
    private void onClick() {
        _viewButtonBackOnlineItemPolicyPrice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().getSupportFragmentManager().popBackStack(_TAG_PAGE, FragmentManager.POP_BACK_STACK_INCLUSIVE);
                getActivity().getSupportFragmentManager().beginTransaction()
                        .setCustomAnimations(R.animator.anim_slide_in_right, R.animator.anim_slide_out_right)
                        .remove(getActivity().getSupportFragmentManager().findFragmentByTag(_TAG_PAGE)).commit();
            }
        });

        // Builds the request as usr_id, wsp_id and outlet_id, plus a qo_item array holding one
        // object with the item's identity, price and channel array. If channels never loaded,
        // _qoSaleChanels is null and org.json's put drops the qo_sale_chanels key.
        _buttonConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                JSONObject sendData = new JSONObject();
                try {
                    // A missing user_id, outlet_id or item field throws before the service call,
                    // so nothing is sent and the error is only printed.
                    int user_id = _shareData.getUserInfo().getInt("user_id");
                    int outlet_id = _shareData.getOutletInfo().getInt("outlet_id");
                    int workspace_id = CenterParam.getWSP_ID();
                    sendData.put("usr_id", user_id);
                    sendData.put("wsp_id", workspace_id);
                    sendData.put("outlet_id", outlet_id);
                    JSONArray qo_item = new JSONArray();
                    JSONObject on_qo_items = new JSONObject();
                    on_qo_items.put("doc_id", _qoItems.getInt("doc_id"));
                    on_qo_items.put("item_id", _qoItems.getInt("item_id"));
                    on_qo_items.put("item_name", _qoItems.getString("item_name"));
                    // A JSON-null barcode is sent as an explicit JSON null rather than being
                    // omitted.
                    on_qo_items.put("barcode", _qoItems.isNull("barcode") ? JSONObject.NULL : _qoItems.getString("barcode"));
                    on_qo_items.put("sale_price", _qoItems.getString("sale_price"));
                    on_qo_items.put("qo_sale_chanels", _qoSaleChanels);
                    qo_item.put(on_qo_items);
                    sendData.put("qo_item", qo_item);
                    _serviceAddItemPrice.addQOItemPrice(sendData);
                } catch (JSONException t) {
                    t.printStackTrace();
                } catch (Exception t) {
                    t.printStackTrace();
                }
            }
        });

    }

    /**
     * The adapter is created on the first reply and only given the new array on later replies;
     * setAdapter is called every time so the ListView rebinds.
     */
    public void setListView() {
        if (_adapter == null) {
            _adapter = new OnlineItemSaleChanelsAdapter(getContext(), _qoSaleChanels);
        } else {
            _adapter.setQoSaleChanels(_qoSaleChanels);
        }
        _listOnlineItemSaleChanelsIndex04.setAdapter(_adapter);
    }

    /**
     * Requests channels for the current workspace and outlet with every other filter left null. If
     * the outlet info has no outlet_id, no request is made.
     */
    public void loadSaleChanels() {
        try {
            int _outletid = _shareData.getOutletInfo().getInt("outlet_id");
            int _workspaceid = CenterParam.getWSP_ID();
            _serviced.getSaleChannel(_workspaceid, _outletid, null, null, null, null, null, null);
        } catch (JSONException t) {
            t.printStackTrace();
        }
    }

    /**
     * Must be called before the fragment's view is created. The object is stored as given, and
     * later merges and edits change it in place.
     */
    public void setQOItems (JSONObject _on_QOitems) {
        _qoItems = _on_QOitems;
    }

    public JSONObject getQOItems () {
        return _qoItems;
    }
}
