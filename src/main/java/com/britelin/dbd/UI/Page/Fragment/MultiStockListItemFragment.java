/*
 * Shows a searchable, refreshable list of stock rows parsed from a JSON string passed in the
 * arguments under "SearchDatalist", and hands a tapped row back to the host. onCreateView applies
 * theme and fonts, builds the adapter through setDataToAdapter, wires the search, refresh and back
 * controls, then applies any title and summary label set beforehand. Selecting a row goes to the
 * registered OnCallBackListener. The fragment then closes itself by popping the "MULTISTOCK" back
 * stack entry and removing the fragment with that tag. The back key, the back button and a
 * selection all close it the same way.
 */
package com.britelin.dbd.UI.Page.Fragment;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.Log;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.britelin.dbd.Constants.Fonts;
import com.britelin.dbd.R;
import com.britelin.dbd.UI.Adapter.StockItemListViewCustom;
import com.britelin.dbd.UI.Manager.AppPreference;
import com.britelin.dbd.UI.Manager.ConfigTheme;
import com.britelin.dbd.databinding.ActivityListitemV2Binding;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MultiStockListItemFragment extends Fragment {

    /**
     * Assigned in onCreateView; every other method writes through it, so none of them may run
     * before the view is created.
     */
    ActivityListitemV2Binding binding;
    /**
     * Stays null until a parse succeeds; search filtering is skipped while it is null.
     */
    private StockItemListViewCustom adapterListViewSearch;
    private OnCallBackListener onCallBackListener;
    /**
     * Only read in onCreateView, so it must be set before the view is created to take effect.
     */
    private String _labelSum;
    private String _title;
    private Fonts fonts;

    @Override
    public void onResume() {
        super.onResume();
        // The view is made focusable and given focus so that key events, including back, reach the
        // listener set below.
        this.getView().setFocusableInTouchMode(true);
        this.getView().requestFocus();
        this.getView().setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {

                // Only the key release of back is handled and consumed. The press returns false,
                // so one press closes the fragment once.
                if( event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK ) {
                    // POP_BACK_STACK_INCLUSIVE pops the entry named "MULTISTOCK" together with any
                    // entries above it. The transaction after it removes the tagged fragment with
                    // a slide-out animation.
                    getActivity().getSupportFragmentManager().popBackStack("MULTISTOCK", FragmentManager.POP_BACK_STACK_INCLUSIVE);
                    getActivity().getSupportFragmentManager().beginTransaction().setCustomAnimations(R.animator.anim_slide_in_right, R.animator.anim_slide_out_right)
                            .remove( getActivity().getSupportFragmentManager().findFragmentByTag("MULTISTOCK") ).commit();
                    return true;
                }

                return false;
            }
        });
    }

    public void setOnCallBackListener(OnCallBackListener event) {
        this.onCallBackListener = event;
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container,final Bundle savedInstanceState) {
        ConfigTheme.setTheme(getActivity());
        // The binding is created before setFontAndTheme and setDataToAdapter, both of which write
        // into its views.
        binding = DataBindingUtil.inflate(inflater, R.layout.activity_listitem_v2, container, false);
        //for apply font
        fonts = new Fonts(getContext());
        //setting UI
        setFontAndTheme();
        // Without this argument the list stays empty. A parse failure is only printed, which also
        // leaves it empty.
        if(getArguments() != null && getArguments().containsKey("SearchDatalist")) {
            Log.d("SearchDatalist", "" + getArguments().getString("SearchDatalist"));
            try {
                setDataToAdapter(new JSONObject(getArguments().getString("SearchDatalist")));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        onClick();
        // This runs after setFontAndTheme, so a title given through setTitle replaces the default
        // title written there.
        if(_title != null) binding.tvListItemTitle.setText(_title);
        if(_labelSum != null) binding.tvListSummary.setText(_labelSum);
        return binding.getRoot();
    }

    /**
     * Keeps a row when the "flagPage" argument is present and true. Otherwise, when it is false or
     * absent, a row is kept only if chk_qty is "1" and it has a for_sale key. For example, rows
     * {chk_qty:"1",for_sale}, {chk_qty:"0"} and {chk_qty:"1"} give 3 rows with flagPage true and 1
     * row otherwise. A missing DATA, ARRAY or chk_qty throws before the adapter is replaced, so
     * the previous list stays.
     */
    private void setDataToAdapter(JSONObject obj) throws JSONException {
        JSONArray ja = new JSONArray();
        for(int x = 0; x < obj.getJSONObject("DATA").getJSONArray("ARRAY").length();x++){
            JSONObject jo = obj.getJSONObject("DATA").getJSONArray("ARRAY").getJSONObject(x);
            if(getArguments() != null && getArguments().containsKey("flagPage")){
                if(getArguments().getBoolean("flagPage")){
                    ja.put(jo);
                }else{
                    if(jo.getString("chk_qty").equals("1")){
                        if(jo.has("for_sale")){
                            ja.put(jo);
                        }
                    }
                }
            }else{
                if(jo.getString("chk_qty").equals("1")){
                    if(jo.has("for_sale")){
                        ja.put(jo);
                    }
                }
            }
        }
        // Shows the kept-row count, for example "1" followed by the fixed label. onMaxItem
        // overwrites it whenever the adapter reports a new count.
        binding.tvListSummaryResult.setText( ja.length() + " รายการ");
        // A new adapter is built on every call, so any filter applied to the previous one is
        // discarded.
        adapterListViewSearch = new StockItemListViewCustom(
                getContext(),
                ja);
        binding.listviewListItemShowitem.setAdapter(adapterListViewSearch);
        adapterListViewSearch.setOnCallBackListener(new StockItemListViewCustom.OnCallBackListener() {
            @Override
            public void onClickItem(JSONObject item) {
                // An empty row or a missing listener does nothing, and the fragment stays open.
                if (item.length() > 0 && onCallBackListener != null) {
                    onCallBackListener.onSelectItem(item);
                    // The fragment closes only after the listener has received the row.
                    getActivity().getSupportFragmentManager().popBackStack("MULTISTOCK", FragmentManager.POP_BACK_STACK_INCLUSIVE);
                    getActivity().getSupportFragmentManager().beginTransaction().setCustomAnimations(R.animator.anim_slide_in_right, R.animator.anim_slide_out_right)
                            .remove( getActivity().getSupportFragmentManager().findFragmentByTag("MULTISTOCK") ).commit();

                }
            }

            @Override
            public void onMaxItem(int ItemMax) {
                binding.tvListSummaryResult.setText( ItemMax +  " รายการ" );
            }
        });
    }
    private void onClick() {
        binding.buttonListItemSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Non-empty trimmed text filters the current adapter. Empty text rebuilds the full
                // list from the arguments, which clears an earlier filter.
                if (binding.editTextListItemSearch.getText().toString().trim().length() > 0) {
                    if (adapterListViewSearch != null) adapterListViewSearch.getFilter().filter(binding.editTextListItemSearch.getText().toString().trim());
                }else{
                    if(getArguments() != null && getArguments().containsKey("SearchDatalist")) {
                        Log.d("SearchDatalist", "" + getArguments().getString("SearchDatalist"));
                        try {
                            setDataToAdapter(new JSONObject(getArguments().getString("SearchDatalist")));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        });
        binding.editTextListItemSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
                // Only the keyboard's search action is consumed. Other actions return false so
                // their default handling still runs.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    if (binding.editTextListItemSearch.getText().toString().trim().length() > 0) {
                        if (adapterListViewSearch != null) adapterListViewSearch.getFilter().filter(binding.editTextListItemSearch.getText().toString().trim());
                    }else{
                        if(getArguments() != null && getArguments().containsKey("SearchDatalist")) {
                            Log.d("SearchDatalist", "" + getArguments().getString("SearchDatalist"));
                            try {
                                setDataToAdapter(new JSONObject(getArguments().getString("SearchDatalist")));
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                    return true;
                }
                return false;
            }
        });

        // Pulling down rebuilds the list from the same argument string, so it shows no new data.
        // It only resets any filter.
        binding.swiperefreshlayout.setOnRefreshListener(
                new SwipeRefreshLayout.OnRefreshListener() {
                    @Override
                    public void onRefresh() {
                        if(getArguments() != null && getArguments().containsKey("SearchDatalist")) {
                            Log.d("SearchDatalist", "" + getArguments().getString("SearchDatalist"));
                            try {
                                setDataToAdapter(new JSONObject(getArguments().getString("SearchDatalist")));
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                        // The spinner is stopped even when the arguments are missing or the parse
                        // fails, so it never stays on.
                        binding.swiperefreshlayout.setRefreshing(false);
                    }
                }
        );
        // Closes the fragment without calling the listener, so the host receives no row.
        binding.listItemBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().getSupportFragmentManager().popBackStack("MULTISTOCK", FragmentManager.POP_BACK_STACK_INCLUSIVE);
                getActivity().getSupportFragmentManager().beginTransaction().setCustomAnimations(R.animator.anim_slide_in_right, R.animator.anim_slide_out_right)
                        .remove( getActivity().getSupportFragmentManager().findFragmentByTag("MULTISTOCK") ).commit();
            }
        });

    }

    /**
     * Text sizes change only for the small and large font preferences. Any other value keeps the
     * layout's sizes, while the typeface is applied in every case. It reads this.fonts, so fonts
     * must be created first.
     */
    private void setFontAndTheme(){
        ConfigTheme.setBGTextViewTitle(binding.tvListItemTitle);
        binding.tvListItemTitle.setText("ค้นหาสินค้าคงคลัง");
        binding.editTextListItemSearch.setHint("ค้นหาจากชื่อสินค้า");
        // The scan button is hidden, so this screen offers text search only.
        binding.btnListItemScan.setVisibility(View.GONE);
        if(AppPreference.getFontSize(getContext()).equals(Fonts.FONT_SMALL)) {
            binding.tvListItemTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX,getResources().getDimension(R.dimen.text_header_size_24));
            binding.editTextListItemSearch.setTextSize(TypedValue.COMPLEX_UNIT_PX,getResources().getDimension(R.dimen.font_large));
            binding.tvListSummaryResult.setTextSize(TypedValue.COMPLEX_UNIT_PX,getResources().getDimension(R.dimen.font_meduim));
            binding.tvListSummary.setTextSize(TypedValue.COMPLEX_UNIT_PX,getResources().getDimension(R.dimen.font_meduim));
        }else if(AppPreference.getFontSize(getContext()).equals(Fonts.FONT_LARGE)) {
            binding.tvListItemTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX,getResources().getDimension(R.dimen.text_meduim_header_size_24));
            binding.editTextListItemSearch.setTextSize(TypedValue.COMPLEX_UNIT_PX,getResources().getDimension(R.dimen.font_meduim_large));
            binding.tvListSummaryResult.setTextSize(TypedValue.COMPLEX_UNIT_PX,getResources().getDimension(R.dimen.font_meduim_meduim));
            binding.tvListSummary.setTextSize(TypedValue.COMPLEX_UNIT_PX,getResources().getDimension(R.dimen.font_meduim_meduim));
        }
        //ปรับ font
        binding.tvListItemTitle.setTypeface(this.fonts.getFontContent());
        binding.editTextListItemSearch.setTypeface(this.fonts.getFontContent());
        binding.tvListSummaryResult.setTypeface(this.fonts.getFontContent());
        binding.tvListSummary.setTypeface(this.fonts.getFontContent());
    }

    /**
     * The host receives the full JSON object of the tapped row.
     */
    public interface OnCallBackListener {
        void onSelectItem(JSONObject items);
    }

    /**
     * Only stored; it is applied when onCreateView runs, so later calls change nothing on screen.
     */
    public void setTitle(String txt) {
        _title = txt;
    }

    /**
     * Stored for onCreateView, which writes it into the summary label only when it is not null.
     */
    public void setLabelSum(String sum) {
        _labelSum = sum;
    }
}
