/*
 * Edits the quantity-tiered price rows of one item within one sale channel, where each row is a
 * JSON object with a start quantity, an optional end quantity, an optional cost and a price. The
 * caller passes the channel JSON, the item JSON, the channel's index and the row list through
 * setters before the view is built. onCreateView then shows the item details, binds the rows to
 * the list and wires the listeners. Tapping a row or the add button opens a DialogPopup seeded
 * with the neighbouring rows' quantity bounds. The dialog's JSON string result replaces or appends
 * a row, and setListView rebinds the list after each change. Confirm writes the rows into the
 * channel's price_list, hands the channel back to the sale channel fragment at _position and
 * closes the page.
 */
package com.britelin.dbd.UI.Page.Fragment;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.baoyz.swipemenulistview.SwipeMenu;
import com.baoyz.swipemenulistview.SwipeMenuCreator;
import com.baoyz.swipemenulistview.SwipeMenuItem;
import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.britelin.dbd.Constants.Fonts;
import com.britelin.dbd.DBConnect.MongoDB.runService;
import com.britelin.dbd.R;
import com.britelin.dbd.UI.Adapter.OnlineItemPolicyPriceSaveAdapter;
import com.britelin.dbd.UI.Manager.CenterParam;
import com.britelin.dbd.UI.Manager.ConfigHTTP;
import com.britelin.dbd.UI.Manager.ConfigTheme;
import com.britelin.dbd.UI.Manager.DialogPopup;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OnlineItemPolicyPriceSaveFragment extends Fragment {
    /**
     * Serves as the back stack entry name, as the fragment tag looked up for removal, and as the
     * root view's tag.
     */
    public static final String _TAG_PAGE = "ONLINE_ITEM_POLICY_PRICE_SAVE";
    /**
     * Both must be set before onCreateView runs. If either is null or lacks a field, the exception
     * is caught and logged, and the detail fields and the list stay empty.
     */
    private JSONObject _qoSaleChanels,_qoItems;
    /**
     * Index of this channel in the sale channel fragment's collection. Confirm writes the edited
     * channel back at this index.
     */
    private int _position;
    private View _viewOnlineItemPolicyPrice,_viewButtonBackOnlineItemPolicyPrice,_layoutOnlineItemPolicyPrice01;
    private TextView _viewHeadderOnlineItemPolicyPrice;
    private TextView _salechanelsname,_itemname,_itemprice,_itemcontainname,_itembarcode,_salechanelslabal,_itemnamelabal,
            _itembarcodelabal,_itempricelabal,_itemcontainlabal,_itemcontain;
    private ImageView _itemimage;

    private Button _buttonConfirm,_buttonCancel,_buttonAdd;

    private CenterParam _shareData;
    private Fonts _fonts;
    private com.baoyz.swipemenulistview.SwipeMenuListView _listOnlineItemSaveIndex04;

    private OnlineItemPolicyPriceSaveAdapter _adapter;
    /**
     * Rows in display order, each read for s_qty, e_qty, cost and price. setPriceList stores the
     * caller's list object itself, so edits, appends and removals here change that same list.
     */
    private ArrayList<JSONObject> _priceList;

    private runService _serviced;

    @Override
    public void onResume() {
        super.onResume();
        // The root view must be focusable in touch mode and hold focus, or the key listener below
        // never receives the back key.
        getView().setFocusableInTouchMode(true);
        getView().requestFocus();
        getView().setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {

                // Matching only ACTION_UP handles one press once. Returning true consumes the key,
                // so the activity does not run its own back handling as well.
                if (event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK) {
                     // Pops the back stack entry named by the tag, inclusive, then removes the
                     // fragment with a slide-out animation. The back arrow and Confirm close the
                     // page the same way.
                     getActivity().getSupportFragmentManager().popBackStack(_TAG_PAGE,FragmentManager.POP_BACK_STACK_INCLUSIVE);
                    getActivity().getSupportFragmentManager().beginTransaction().setCustomAnimations(R.animator.anim_slide_in_right,R.animator.anim_slide_out_right).remove(getActivity().getSupportFragmentManager().findFragmentByTag(_TAG_PAGE)).commit();
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ConfigTheme.setTheme(getActivity());
        // The cast requires the app's Application class to be CenterParam, or it throws
        // ClassCastException.
        _shareData = (CenterParam) getActivity().getApplication();
        _viewOnlineItemPolicyPrice = inflater.inflate(R.layout.fragment_online_item_policy_price_save,container,false);
        _viewButtonBackOnlineItemPolicyPrice = _viewOnlineItemPolicyPrice.findViewById(R.id.view_button_back_online_item_save);
        _layoutOnlineItemPolicyPrice01 = _viewOnlineItemPolicyPrice.findViewById(R.id.layout_online_item_save_index_01);
        _viewHeadderOnlineItemPolicyPrice = (TextView)_viewOnlineItemPolicyPrice.findViewById(R.id.view_headder_online_item_save);
        _listOnlineItemSaveIndex04 = (com.baoyz.swipemenulistview.SwipeMenuListView) _viewOnlineItemPolicyPrice.findViewById(R.id.list_online_item_save_index_04);
        _buttonCancel = (Button) _viewOnlineItemPolicyPrice.findViewById(R.id.button_cancel_online_item_save);
        _buttonConfirm  = (Button) _viewOnlineItemPolicyPrice.findViewById(R.id.button_confirm_online_item_save);
        _buttonAdd = (Button) _viewOnlineItemPolicyPrice.findViewById(R.id.button_add_online_item_save);
        _itemimage = (ImageView) _viewOnlineItemPolicyPrice.findViewById(R.id.image_item);
        _salechanelsname = (TextView) _viewOnlineItemPolicyPrice.findViewById(R.id.text_sale_chanels);
        _itemname = (TextView) _viewOnlineItemPolicyPrice.findViewById(R.id.text_itemname);
        _itembarcode = (TextView) _viewOnlineItemPolicyPrice.findViewById(R.id.text_itembarcode);
        _itemprice = (TextView) _viewOnlineItemPolicyPrice.findViewById(R.id.text_itemprice);
        _itemcontain = (TextView) _viewOnlineItemPolicyPrice.findViewById(R.id.text_itemcontain);
        _itemcontainname = (TextView) _viewOnlineItemPolicyPrice.findViewById(R.id.text_itemcontainname);
        _salechanelslabal = (TextView) _viewOnlineItemPolicyPrice.findViewById(R.id.text_sale_chanels_labal);
        _itemnamelabal = (TextView) _viewOnlineItemPolicyPrice.findViewById(R.id.text_itemname_labal);
        _itembarcodelabal = (TextView) _viewOnlineItemPolicyPrice.findViewById(R.id.text_itembarcode_labal);
        _itempricelabal = (TextView) _viewOnlineItemPolicyPrice.findViewById(R.id.text_itemprice_labal);
        _itemcontainlabal = (TextView) _viewOnlineItemPolicyPrice.findViewById(R.id.text_itemcontain_labal);

        _fonts = new Fonts(getActivity());
        _serviced = new runService(getActivity(), getActivity());
        _serviced.setOnServiceListener(new runService.CallBackListener() {
            @Override
            public void returnVal(JSONObject jObj) {
                try {
                    switch (jObj.getInt("ErrorCode")) {
                        case 1:
                            if (!jObj.isNull("Data")) {

                            }
                            break;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        _viewOnlineItemPolicyPrice.setTag(_TAG_PAGE);


        try {
            // The image is loaded only when the key exists and is not JSON null. Otherwise the
            // theme's default icon is shown.
            if(_qoItems.has("item_pic_path") && !_qoItems.isNull("item_pic_path")) {
                JSONObject jItemPic = _qoItems.getJSONObject("item_pic_path");

                // The full URL is ConfigHTTP.URLimage with the picture's content_path appended.
                String path = ConfigHTTP.URLimage + jItemPic.getString("content_path");
                Picasso.get().load(path).into(_itemimage);
            }else{
                _itemimage.setImageResource(ConfigTheme.setIconDefault());
            }

            // getString throws on a missing key. Since setListView is inside this try, a missing
            // item_name, sale_price, base_unit_rate_qty, unit_name or sc_name also leaves the list
            // unbound.
            String ItemName = _qoItems.getString("item_name").trim();
            // The header text is the fixed prefix followed by the trimmed item name in single
            // quotes.
            _viewHeadderOnlineItemPolicyPrice.setText("กำหนดราคาขาย "+"'"+ItemName+"'");
            _itemname.setText(ItemName);
            _itemprice.setText(_qoItems.getString("sale_price").trim());
            _itemcontain.setText(_qoItems.getString("base_unit_rate_qty").trim());
            _itemcontainname.setText(_qoItems.getString("unit_name").trim());
            // Barcode is optional. When it is null, the text view keeps its layout default.
            if(!_qoItems.isNull("barcode"))
                _itembarcode.setText(_qoItems.getString("barcode").trim());
            _salechanelsname.setText(_qoSaleChanels.getString("sc_name").trim());
            setListView();
       }catch (JSONException e) {
            e.printStackTrace();
       }catch (Exception e) {
            e.printStackTrace();
       }

        // Only rows of view type 0 get a swipe menu, holding a single delete item. That item is
        // menu index 0, which the menu click handler matches.
        SwipeMenuCreator creator = new SwipeMenuCreator() {
            @Override
            public void create(SwipeMenu menu) {
                 switch (menu.getViewType()) {
                        case 0:
                            createMenu1(menu);
                            break;
                    }
            }

            private void createMenu1(SwipeMenu menu) {
                SwipeMenuItem item1 = new SwipeMenuItem(
                        getContext());
                item1.setBackground(new ColorDrawable(Color.rgb(249, 63, 37)));
                // The width is passed straight to SwipeMenuItem.setWidth.
                item1.setWidth(150);
                item1.setIcon(R.drawable.garbage);
                menu.addMenuItem(item1);
            }

        };
        // A row tap opens the price dialog prefilled with that row. The dialog callback overwrites
        // the row at the same position with the returned JSON.
        _listOnlineItemSaveIndex04.setOnItemClickListener(new AdapterView.OnItemClickListener(){
            @Override
            public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
                 DialogPopup dialog;
                 try {

                      dialog = new DialogPopup(getContext(), getActivity());
                      dialog.setOnDialogListener(new DialogPopup.CallBackStringListener() {
                          @Override
                          public void onSuccess(String strResult) {
                                try {
                                       JSONObject objSub = new JSONObject(strResult);
                                        // The edited row replaces the old one in place, so the
                                        // list length and the order of the other rows stay
                                        // unchanged.
                                        _priceList.set(position,objSub);
                                         setListView();

                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                          }
                      });
                    // While a delete confirmation is showing, isDel is true and taps on rows do
                    // nothing.
                    if(!isDel){
                         JSONObject objPopupMain = _priceList.get(position);
                         // The quantity is parsed through Double, so a value such as "12.0"
                         // becomes 12. e_qty and cost stay null when absent, which marks an
                         // open-ended row or a row without cost.
                         Integer s_qty = Double.valueOf(objPopupMain.getString("s_qty")).intValue(),
                                  e_qty = null;
                          if(!objPopupMain.isNull("e_qty"))
                              e_qty =Double.valueOf(objPopupMain.getString("e_qty")).intValue();
                          Double cost = null;
                          if(!objPopupMain.isNull("cost"))
                              cost =Double.parseDouble(objPopupMain.getString("cost"));
                          Double price = Double.parseDouble(objPopupMain.getString("price"));
                          // The channel's document type goes to the dialog, which receives it
                          // alongside the bounds.
                          int sc_type = _qoSaleChanels.getInt("sc_doc_type");

                          Integer LastSqty = null;
                          Integer LastEqty = null;
                           // Bounds of the rows on either side are passed so the dialog can see
                           // the neighbouring ranges. For example, with rows 1-10, 11-20 and
                           // 21-open, tapping index 1 passes previous 1/10 and next 21/null. Rows
                           // at either end get null for the missing neighbour.
                           if(position > 0) {
                               JSONObject objPopupLastSub = _priceList.get(position - 1);
                               LastSqty = objPopupLastSub.getInt("s_qty");
                               if(!objPopupLastSub.isNull("e_qty"))
                                   LastEqty = objPopupLastSub.getInt("e_qty");
                           }
                           Integer NextSqty = null;
                           Integer NextEqty = null;
                           if(position < _priceList.size() - 1) {//not Last row
                               JSONObject objPopupNextSub = _priceList.get(position + 1);
                               NextSqty = objPopupNextSub.getInt("s_qty");
                               // the last row may have no end quantity
                               if(!objPopupNextSub.isNull("e_qty"))
                                   NextEqty = objPopupNextSub.getInt("e_qty");
                           }
                         // Arguments, in order: channel type, row index, previous start, next
                         // start, previous end, next end, then this row's start, end, cost and
                         // price.
                         dialog.showAddPriceItemOnline(sc_type,position,LastSqty,NextSqty,LastEqty,NextEqty,s_qty,e_qty,cost,price);
                    }
                 }catch (Exception e){
                          e.printStackTrace();
                 }
            }
        });
        _listOnlineItemSaveIndex04.setMenuCreator(creator);

        _listOnlineItemSaveIndex04.setOnMenuItemClickListener(new com.baoyz.swipemenulistview.SwipeMenuListView.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(final int position, SwipeMenu menu, int index) {
                  switch (index) {
                      case 0:

                          // Asks for confirmation first. OK removes the row and rebinds the list,
                          // while any other button only closes the dialog. Both paths reset isDel
                          // so row taps work again.
                          DialogPopup dialog = new DialogPopup(getContext(), getActivity());
                          dialog.setOnDialogListener(new DialogPopup.CallBackListener() {
                              @Override
                              public void onSuccess(int id) {
                                  switch (id) {
                                      case R.id.btnOK:

                                          _priceList.remove(position);
                                          setListView();
                                          dialog.DimissChoice();
                                          isDel = false;
                                          break;

                                      default:
                                          dialog.DimissChoice();
                                          isDel = false;
                                          break;
                                  }
                              }
                          });
                          dialog.Choice("ยืนยัน", "คุณต้องการลบใช่หรือไม่?");
                          // Set after the dialog is shown, so row taps are ignored until the
                          // confirmation is answered.
                          isDel = true;
                  }

                // Returning false lets the list close the swiped menu after the click.
                return false;
            }
        });

        setupViewTheme();
        onClick();
        return _viewOnlineItemPolicyPrice;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        System.gc();
    }

    /**
     * Applies the theme backgrounds to the title area and the three buttons, and the same content
     * font to every text view and button.
     */
    private void setupViewTheme() {
        ConfigTheme.setBGViewTitle(_layoutOnlineItemPolicyPrice01);
        ConfigTheme.setBGButton(_buttonCancel);
        ConfigTheme.setBGButton(_buttonConfirm);
        ConfigTheme.setBGButton(_buttonAdd);
        _viewHeadderOnlineItemPolicyPrice.setTypeface(_fonts.getFontContent());
        _salechanelsname.setTypeface(_fonts.getFontContent());
        _itemname.setTypeface(_fonts.getFontContent());
        _itembarcode.setTypeface(_fonts.getFontContent());
        _itemprice.setTypeface(_fonts.getFontContent());
        _itemcontain.setTypeface(_fonts.getFontContent());
        _itemcontainname.setTypeface(_fonts.getFontContent());
        _salechanelslabal.setTypeface(_fonts.getFontContent());
        _itemnamelabal.setTypeface(_fonts.getFontContent());
        _itembarcodelabal.setTypeface(_fonts.getFontContent());
        _itempricelabal.setTypeface(_fonts.getFontContent());
        _itemcontainlabal.setTypeface(_fonts.getFontContent());
        _buttonCancel.setTypeface(_fonts.getFontContent());
        _buttonConfirm.setTypeface(_fonts.getFontContent());
        _buttonAdd.setTypeface(_fonts.getFontContent());
    }

     /**
      * Builds the adapter on the first call. Later calls push the current channel type and list
      * into the same adapter. The adapter is reassigned every time so the list redraws after rows
      * change.
      */
     private void setListView(){
         try {
              // A missing sc_doc_type throws before the adapter is touched, so the list keeps
              // whatever it last showed.
              int sc_typ = _qoSaleChanels.getInt("sc_doc_type");
              if (_adapter == null) {
                  _adapter = new OnlineItemPolicyPriceSaveAdapter(getContext(), _priceList,sc_typ);
              }else {
                  _adapter.setSCType(sc_typ);
                  _adapter.setPriceList(_priceList);
              }
               _listOnlineItemSaveIndex04.setAdapter(_adapter);
         }catch (JSONException e){
              e.printStackTrace();
         }
     }
     /**
      * Shows the add button only while the list holds no rows.
      */
     private void setButtonAdd(){
         if(_priceList.size() > 0){
              _buttonAdd.setVisibility(View.GONE);
         }else{
              _buttonAdd.setVisibility(View.VISIBLE);
         }
     }

     /**
      * True from the moment a delete confirmation is shown until it is answered. The row tap
      * handler checks it.
      */
     boolean isDel = false;


     /**
      * Wires the back arrow, add and confirm buttons. The back arrow closes the page the same way
      * as the back key, without saving.
      */
     private void onClick(){
         _viewButtonBackOnlineItemPolicyPrice.setOnClickListener(new View.OnClickListener() {
             @Override
             public void onClick(View v) {
                      getActivity().getSupportFragmentManager().popBackStack(_TAG_PAGE,FragmentManager.POP_BACK_STACK_INCLUSIVE);
                      getActivity().getSupportFragmentManager().beginTransaction().setCustomAnimations(R.animator.anim_slide_in_right,R.animator.anim_slide_out_right).remove(getActivity().getSupportFragmentManager().findFragmentByTag(_TAG_PAGE)).commit();

             }
         });
         _buttonAdd.setOnClickListener(new View.OnClickListener() {
             @Override
             public void onClick(View v) {
                   DialogPopup dialog;
                   try {
                       dialog = new DialogPopup(getContext(), getActivity());
                       dialog.setOnDialogListener(new DialogPopup.CallBackStringListener() {
                           @Override
                           public void onSuccess(String strResult) {
                               try {
                                    JSONObject objSub = new JSONObject(strResult);

                                    // Creates the list if none exists yet before appending the
                                    // returned row at the end.
                                    if(_priceList == null ) _priceList = new ArrayList<>();
                                   _priceList.add(objSub);
                                   setListView();
                               } catch (JSONException e) {
                                   e.printStackTrace();
                               }
                           }
                       });
                       Integer LastSqty = null;
                       Integer LastEqty = null;
                       int sc_type = _qoSaleChanels.getInt("sc_doc_type");
                       // The row count, which is also the index the new row will take.
                       int indextRow = _priceList.size();

                       // The new row starts after the last existing row, so that row's bounds are
                       // passed as the previous range.
                       if(indextRow > 0) {
                           JSONObject objPopupLastSub = _priceList.get(indextRow - 1);
                           LastSqty = objPopupLastSub.getInt("s_qty");
                           if(!objPopupLastSub.isNull("e_qty")) {
                               LastEqty = objPopupLastSub.getInt("e_qty");
                           }else{
                               // For channel type 100120 the last row must have an end quantity
                               // before another row can follow. For example, rows 1-10 and 11-open
                               // show an alert, and the method returns before any dialog opens.
                               // Other types pass a null previous end instead.
                               if(sc_type == 100120){
                                   dialog.Alert("กรุณากรอกจำนวนสิ้นสุด ดัวล่าสุดใหม่อีกครั้ง");
                                   return;
                               }
                           }
                       }

                       Integer NextSqty = null;
                       Integer NextEqty = null;
                       if(indextRow < _priceList.size()) {//not Last row
                           JSONObject objPopupNextSub = _priceList.get(indextRow + 1);
                           NextSqty = objPopupNextSub.getInt("s_qty");
                           NextEqty = objPopupNextSub.getInt("e_qty");
                       }
                       // The current row's start, end, cost and price are passed as null so the
                       // dialog opens empty for a new row.
                       dialog.showAddPriceItemOnline(sc_type,indextRow,LastSqty,NextSqty,LastEqty,NextEqty,null,null,null,null);
                   }catch (Exception e){
                       e.printStackTrace();
                   }
             }
         });
         _buttonConfirm.setOnClickListener(new View.OnClickListener() {
             @Override
             public void onClick(View v) {
                  try{
                            // Copies the rows into a new JSONArray and stores it as price_list on
                            // the channel object, replacing any previous value.
                            JSONArray array = new JSONArray();
                                for(int s = 0; s < _priceList.size(); s++){
                                   array.put(_priceList.get(s));
                                }
                            _qoSaleChanels.put("price_list",array);

                            // The sale channel fragment is found by its tag. The edited channel is
                            // written into its _qoSaleChanels at _position, and its list is then
                            // refreshed.
                            OnlineItemPolicyPriceSaleChanelsFragment saleChFrg = ((OnlineItemPolicyPriceSaleChanelsFragment) getActivity().getSupportFragmentManager().findFragmentByTag("ONLINE_ITEM_POLICY_PRICE_SALE_CHANEL"));
                                 saleChFrg._qoSaleChanels.put(_position, _qoSaleChanels);
                                 ((OnlineItemPolicyPriceSaleChanelsFragment) getActivity().getSupportFragmentManager().findFragmentByTag("ONLINE_ITEM_POLICY_PRICE_SALE_CHANEL")).setListView();

                  } catch (JSONException e) {
                      e.printStackTrace();
                  }
                 // The page closes after the save attempt even if a JSONException was caught and
                 // logged above.
                 getActivity().getSupportFragmentManager().popBackStack(_TAG_PAGE,FragmentManager.POP_BACK_STACK_INCLUSIVE);
                 getActivity().getSupportFragmentManager().beginTransaction().setCustomAnimations(R.animator.anim_slide_in_right,R.animator.anim_slide_out_right).remove(getActivity().getSupportFragmentManager().findFragmentByTag(_TAG_PAGE)).commit();
             }
         });
     }


     /**
      * Called by the opening code before the fragment is shown, since onCreateView reads this
      * value directly.
      */
     public void  setQOSaleChanels(JSONObject qo_sale_chanels){
          _qoSaleChanels = qo_sale_chanels;
     }
    public JSONObject getQOSaleChanels(){
        return _qoSaleChanels;
    }
     /**
      * Item whose picture, name, prices, unit and barcode fill the detail fields.
      */
     public void  setQOItems(JSONObject qo_item){
         _qoItems = qo_item;
     }
     public JSONObject getQOItems(){
         return _qoItems;
     }

     /**
      * Must match the channel's index in the sale channel fragment, or Confirm overwrites a
      * different entry.
      */
     public void setPosition(int position){
          _position = position;
    }
    public int getPosition(){
        return _position;
    }

    /**
     * Stores the given list object as the rows to edit. Row edits, appends and removals act on
     * that same object.
     */
    public void setPriceList(ArrayList<JSONObject> price_list){
        _priceList = price_list;
    }
    public ArrayList<JSONObject> getPriceList(){
        return _priceList;
    }
}
