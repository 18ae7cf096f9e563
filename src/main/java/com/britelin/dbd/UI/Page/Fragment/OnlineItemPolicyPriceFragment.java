/*
 * Lets the user look up items for the current outlet by barcode or by item name, show the matches
 * in a list, and open a sale-channel screen for the tapped row. Barcode lookups start from the
 * keyboard or search buttons. The USB scanner path in onResume and setTextBarcode only fill the
 * barcode field, and the built-in scanner can be started and stopped from a button. Every lookup
 * goes through getQOItem to runService, whose listener registered in onCreateView fills _qoItems
 * and the adapter and swaps the layout sections. Row taps index into that same _qoItems.
 * onCreateView must run first because it creates scannerUSBController, _serviced and the views
 * that onResume and the listeners use. removeListener is called on each exit path.
 */
package com.britelin.dbd.UI.Page.Fragment;

import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.TextInputEditText;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.britelin.dbd.Constants.ErrorCode;
import com.britelin.dbd.Constants.Fonts;
import com.britelin.dbd.DBConnect.MongoDB.runService;
import com.britelin.dbd.Manager.InputDeviceUSB.ScannerUSBController;
import com.britelin.dbd.R;
import com.britelin.dbd.UI.Adapter.OnlineItemPolicyPriceAdapter;
import com.britelin.dbd.UI.Manager.CenterParam;
import com.britelin.dbd.UI.Manager.ConfigTheme;
import com.britelin.dbd.UI.Manager.Scanner;
import com.britelin.dbd.UI.Manager.ScannerN5;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Row positions in the list map one-to-one onto indexes in _qoItems, so the list and _qoItems must
 * be updated together.
 */
public class OnlineItemPolicyPriceFragment extends Fragment {
    /**
     * Used as the view tag, as the back-stack name popped on exit and as the fragment tag looked
     * up for removal, so the transaction that adds this fragment must use the same string.
     */
    public static final String _TAG_PAGE = "ONLINE_ITEM_POLICY_PRICE";
    private View _viewOnlineItemPolicyPrice;
    private View _layoutOnlineItemPolicyPrice01;
    private View _layoutOnlineItemPolicyPriceIndex03;
    private ListView _recyclerOnlineItemPolicyPriceIndex04;
    /**
     * Sub-layouts 1 and 2 hold the search inputs and 3 holds the results; a non-empty result hides
     * 1 and 2 and shows 3, and _button_search3 reverses that.
     */
    private View _layoutSub1;
    private View _layoutSub2;
    private View _layoutSub3;
    private Button _buttonSaveOnlineItemPolicyPrice;

    private CenterParam _shareData;
    private Fonts _fonts;
    private Scanner _scanner;
    private ScannerN5 _scanN5;
    private Button _button_search1,_button_search2,_button_search3,_button_barcode;
    private TextView _viewHeadderOnlineItemPolicyPrice;
    private View _viewButtonBackOnlineItemPolicyPrice;

    private runService _serviced;

    private TextInputEditText _textBarcodeOnlineItemPolicyPrice,_textItemnameOnlineItemPolicyPrice;
    private OnlineItemPolicyPriceAdapter _adapter;
    /**
     * Holds the last Data array from the service, replaced in returnVal, read by the row click
     * listener.
     */
    private JSONArray _qoItems;
    /**
     * Created in onCreateView; onResume dereferences it without a null check.
     */
    private ScannerUSBController scannerUSBController;

    @Override
    public void onResume() {
        super.onResume();
        View view = getView();

        // The root view must be focusable and focused, or its key listener receives neither the
        // back key nor the key events a USB scanner sends.
        view.setFocusableInTouchMode(true);
        view.requestFocus();
        view.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Back is handled on key up: pop every back-stack entry down to and including the
                // one named _TAG_PAGE, then remove this fragment by tag with a slide-out
                // animation. Returning true stops the activity from also handling back.
                if (event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK) {

                    removeListener();
                    getActivity().getSupportFragmentManager().popBackStack(_TAG_PAGE, FragmentManager.POP_BACK_STACK_INCLUSIVE);
                    getActivity().getSupportFragmentManager().beginTransaction().setCustomAnimations(R.animator.anim_slide_in_right, R.animator.anim_slide_out_right)
                            .remove(getActivity().getSupportFragmentManager().findFragmentByTag(_TAG_PAGE)).commit();

                    return true;
                } else if(event.getAction() == KeyEvent.ACTION_DOWN){
                    // Key presses from a USB barcode scanner arrive as key events
                    scannerUSBController.initScannerUSB(keyCode,event);
                    // The callback is set again on every key-down. A completed read only writes
                    // the code into the barcode field; no lookup is started here.
                    scannerUSBController.setOnScannerUSBControllerCallBack(new ScannerUSBController.ScannerUSBCallback() {
                        @Override public void onReadSuccess(String code) {
                            setTextBarcode(code);
                            scannerUSBController.setNewBarcode();
                        }
                    });
                }

                // Other keys are not consumed, so normal handling still sees them.
                return false;
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Theme is applied before inflation so the inflated views pick it up.
        ConfigTheme.setTheme(getActivity());
        scannerUSBController = new ScannerUSBController(getActivity(), getContext());
        // The application object supplies the outlet info that getQOItem reads.
        _shareData = ((CenterParam) getActivity().getApplication());

        // Inflate the layout for this fragment
        _viewOnlineItemPolicyPrice = inflater.inflate(R.layout.fragment_online_item_policy_price, container, false);

        _layoutOnlineItemPolicyPrice01 = _viewOnlineItemPolicyPrice.findViewById(R.id.layout_online_item_policy_price_index_01);
        _layoutOnlineItemPolicyPriceIndex03 = _viewOnlineItemPolicyPrice.findViewById(R.id.layout_online_item_policy_price_index_03);
        _recyclerOnlineItemPolicyPriceIndex04 = ((ListView) _viewOnlineItemPolicyPrice.findViewById(R.id.recycler_online_item_policy_price_index_04));
        _layoutSub1     = _viewOnlineItemPolicyPrice.findViewById(R.id.layout_sub1);
        _layoutSub2     = _viewOnlineItemPolicyPrice.findViewById(R.id.layout_sub2);
        _layoutSub3     = _viewOnlineItemPolicyPrice.findViewById(R.id.layout_sub3);
        _buttonSaveOnlineItemPolicyPrice        = ((Button) _viewOnlineItemPolicyPrice.findViewById(R.id.button_save_online_item_policy_price));
        _button_search1 = ((Button) _viewOnlineItemPolicyPrice.findViewById(R.id.button_search1));
        _button_search2 = ((Button) _viewOnlineItemPolicyPrice.findViewById(R.id.button_search2));
        _button_search3 = ((Button) _viewOnlineItemPolicyPrice.findViewById(R.id.button_search3));
        _button_barcode = ((Button) _viewOnlineItemPolicyPrice.findViewById(R.id.button_barcode_item));
        _viewHeadderOnlineItemPolicyPrice = ((TextView) _viewOnlineItemPolicyPrice.findViewById(R.id.view_headder_online_item_policy_price));
        _viewButtonBackOnlineItemPolicyPrice = _viewOnlineItemPolicyPrice.findViewById(R.id.view_button_back_online_item_policy_price);

        _fonts          = new Fonts(getActivity());

        // On a model named "n5" (any case) _scanner stays null, which removeListener checks for
        // and the barcode button guards by the same test.
        if (!Build.MODEL.toLowerCase().equals("n5")) {
            _scanner = new Scanner(getActivity(), "Activity", null);
            _scanner.Setting();
        }

        _serviced  = new runService(getActivity(), getActivity());
        // Results are applied only when ErrorCode equals SUCCESS and Data is present. For example,
        // a Data array of 3 items binds the list and shows the results section. An empty array
        // changes neither the list nor the layout.
        _serviced.setOnServiceListener(new runService.CallBackListener() {
            @Override
            public void returnVal(JSONObject data) {
                try {
                    int error = data.getInt("ErrorCode");
                    if (error == ErrorCode.SUCCESS && !data.isNull("Data")){
                        // _qoItems is reassigned as soon as Data is present, before the length
                        // check.
                        _qoItems = data.getJSONArray("Data");
                        if (_qoItems.length() > 0){
                            // The adapter is built once and reused afterwards with the new array.
                            if (_adapter == null){
                                _adapter = new OnlineItemPolicyPriceAdapter(getContext(),_qoItems);
                            } else {
                                _adapter.setQoItems(_qoItems);
                            }
                            // Set on every result, which rebinds the list even when the adapter
                            // object is reused, and after _button_search3 has cleared it.
                            _recyclerOnlineItemPolicyPriceIndex04.setAdapter(_adapter);
                            _layoutSub1.setVisibility(View.GONE);
                            _layoutSub2.setVisibility(View.GONE);
                            _layoutSub3.setVisibility(View.VISIBLE);
                        }
                    }
                } catch (JSONException e) {
                    // A missing key or bad JSON is only logged; the screen stays as it was.
                    e.printStackTrace();
                } catch (Exception e) { e.printStackTrace(); }
            }
        });

        _viewOnlineItemPolicyPrice.setTag(_TAG_PAGE);

        _recyclerOnlineItemPolicyPriceIndex04.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The tapped position indexes _qoItems. If reading that entry throws, the error is
                // logged and the new fragment still opens without items set.
                OnlineItemPolicyPriceSaleChanelsFragment _fragmentOnlineItemPolicyPriceSaleChanels = new OnlineItemPolicyPriceSaleChanelsFragment();
                try {
                    _fragmentOnlineItemPolicyPriceSaleChanels.setQOItems(_qoItems.getJSONObject(position));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                _fragmentOnlineItemPolicyPriceSaleChanels.setArguments(new Bundle());
                FragmentTransaction fragmentTransaction = getActivity().getSupportFragmentManager().beginTransaction();
                // Enter/exit animations for this transaction plus pop-enter/pop-exit for when back
                // reverses it.
                fragmentTransaction.setCustomAnimations(
                        R.animator.anim_slide_in_left, R.animator.anim_slide_out_left,
                        R.animator.anim_slide_in_right, R.animator.anim_slide_out_right);
                // Added rather than replaced, so this fragment stays underneath; the back-stack
                // entry lets back return to it.
                fragmentTransaction.add(R.id.framemenuitemonline, _fragmentOnlineItemPolicyPriceSaleChanels, "ONLINE_ITEM_POLICY_PRICE_SALE_CHANEL");
                fragmentTransaction.addToBackStack("ONLINE_ITEM_POLICY_PRICE_SALE_CHANEL");
                fragmentTransaction.commit();
            }
        });

        _textBarcodeOnlineItemPolicyPrice   = ((TextInputEditText) _viewOnlineItemPolicyPrice.findViewById(R.id.text_barcode_online_item_policy_price));
        _textItemnameOnlineItemPolicyPrice  = ((TextInputEditText) _viewOnlineItemPolicyPrice.findViewById(R.id.text_itemname_online_item_policy_price));

        // The field is cleared before the request. Editor actions that getQOItem ignores leave
        // the text in place.
        _textBarcodeOnlineItemPolicyPrice.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // A hardware Enter arrives with a KeyEvent: the up event is swallowed and the down
                // event is treated as DONE. A soft keyboard sends a null event, so its actionId is
                // used as given, and anything but DONE or NEXT returns false.
                if (event != null && event.getAction() != KeyEvent.ACTION_DOWN) return true;
                if (event != null) actionId = EditorInfo.IME_ACTION_DONE;
                if (actionId != EditorInfo.IME_ACTION_DONE && actionId != EditorInfo.IME_ACTION_NEXT) return false;
                String barcode = _textBarcodeOnlineItemPolicyPrice.getText().toString();
                _textBarcodeOnlineItemPolicyPrice.setText("");
                getQOItem(actionId, barcode,null);
                return true;
            }
        });

        // Same rules as the barcode field, but the lookup is by item name with a null barcode.
        _textItemnameOnlineItemPolicyPrice.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (event != null && event.getAction() != KeyEvent.ACTION_DOWN) return true;
                if (event != null) actionId = EditorInfo.IME_ACTION_DONE;
                if (actionId != EditorInfo.IME_ACTION_DONE && actionId != EditorInfo.IME_ACTION_NEXT) return false;
                String itemName = _textItemnameOnlineItemPolicyPrice.getText().toString();
                _textItemnameOnlineItemPolicyPrice.setText("");
                getQOItem(actionId,null,itemName);
                return true;
            }
        });

        // Runs after all views and _fonts are bound, since both helpers dereference them.
        setupViewTheme();
        onClick();

        return _viewOnlineItemPolicyPrice;
    }

    @Override
    public void onDestroy() {
        // Listeners are detached before teardown so no scanner or click callback reaches this
        // fragment afterwards.
        removeListener();
        super.onDestroy();
        System.gc();
    }

    /**
     * Gives the title bar and every button the theme background, and gives the buttons, header and
     * both input fields the content font.
     */
    private void setupViewTheme() {
        ConfigTheme.setBGViewTitle(_layoutOnlineItemPolicyPrice01);

        ConfigTheme.setBGButton(_buttonSaveOnlineItemPolicyPrice);
        ConfigTheme.setBGButton(_button_search1);
        ConfigTheme.setBGButton(_button_search2);
        ConfigTheme.setBGButton(_button_search3);
        ConfigTheme.setBGButton(_button_barcode);

        _buttonSaveOnlineItemPolicyPrice.setTypeface(_fonts.getFontContent());
        _button_search1.setTypeface(_fonts.getFontContent());
        _button_search2.setTypeface(_fonts.getFontContent());
        _button_search3.setTypeface(_fonts.getFontContent());
        _button_barcode.setTypeface(_fonts.getFontContent());
        _viewHeadderOnlineItemPolicyPrice.setTypeface(_fonts.getFontContent());
        _textBarcodeOnlineItemPolicyPrice.setTypeface(_fonts.getFontContent());
        _textItemnameOnlineItemPolicyPrice.setTypeface(_fonts.getFontContent());
    }

    /**
     * Clears click listeners, closes the built-in scanner when one was created and drops the USB
     * callback. Any exception is logged so the caller's exit steps still run. It may run twice,
     * from a back action and again from onDestroy.
     */
    private void removeListener() {
        try {
            _viewButtonBackOnlineItemPolicyPrice.setOnClickListener(null);

            _button_search1.setOnClickListener(null);
            _button_search2.setOnClickListener(null);
            _button_search3.setOnClickListener(null);
            _button_barcode.setOnClickListener(null);

            if (_scanner != null) {
                _scanner.setOnScannerListener(null);
                _scanner.ScanClose();
            }
            if(scannerUSBController != null) {
                scannerUSBController.setOnScannerUSBControllerCallBack(null);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Wires the back view and the four buttons; removeListener clears the same set.
     */
    private void onClick() {
        _viewButtonBackOnlineItemPolicyPrice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                removeListener();

                // Same exit sequence as the hardware back key in onResume.
                getActivity().getSupportFragmentManager().popBackStack(_TAG_PAGE, FragmentManager.POP_BACK_STACK_INCLUSIVE);
                getActivity().getSupportFragmentManager().beginTransaction().setCustomAnimations(R.animator.anim_slide_in_right, R.animator.anim_slide_out_right).remove(getActivity().getSupportFragmentManager().findFragmentByTag(_TAG_PAGE)).commit();
            }
        });

        // Passes IME_ACTION_DONE so the lookup passes getQOItem's action check; the field is
        // cleared before the request, as the editor listener does.
        _button_search1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String barcode = _textBarcodeOnlineItemPolicyPrice.getText().toString();
                _textBarcodeOnlineItemPolicyPrice.setText("");
                getQOItem(EditorInfo.IME_ACTION_DONE, barcode, null);
            }
        });

        // Item-name lookup; the barcode argument is null.
        _button_search2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String itemName = _textItemnameOnlineItemPolicyPrice.getText().toString();
                _textItemnameOnlineItemPolicyPrice.setText("");
                getQOItem(EditorInfo.IME_ACTION_DONE,null,itemName);
            }
        });

        // Returns to the search view and detaches the adapter; _qoItems and _adapter are kept, and
        // the next non-empty result sets the adapter again.
        _button_search3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                _layoutSub1.setVisibility(View.VISIBLE);
                _layoutSub2.setVisibility(View.VISIBLE);
                _layoutSub3.setVisibility(View.GONE);

                _recyclerOnlineItemPolicyPriceIndex04.setAdapter(null);
            }
        });

        _button_barcode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The built-in scanner is only set up on devices other than the N5
                if (!Build.MODEL.toLowerCase().equals("n5")) {
                    // Toggles the built-in scanner by its ScanOpen flag.
                    if (!_scanner.ScanOpen){
                        _scanner.Start();
                    } else {
                        _scanner.Stop();
                    }
                }
            }
        });
    }

    /**
     * Requests a lookup only for DONE or NEXT, passing through the barcode and item name as given,
     * empty strings included, plus the outlet_id from the shared outlet info. The shown callers
     * set one of barcode or itemName and pass null for the other. If outlet_id cannot be read, the
     * error is logged and no request is made. Results come back through the listener registered in
     * onCreateView.
     */
    private void getQOItem(int actionId, String barcode, String itemName){
        if (actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_ACTION_NEXT){
            try {
                int outletId = _shareData.getOutletInfo().getInt("outlet_id");
                _serviced.getQOItem(barcode, itemName, outletId);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Fills the barcode field, for example from the USB scanner callback; it does not start a
     * lookup.
     */
    public void setTextBarcode(String code){
        _textBarcodeOnlineItemPolicyPrice.setText(code);
    }
}
