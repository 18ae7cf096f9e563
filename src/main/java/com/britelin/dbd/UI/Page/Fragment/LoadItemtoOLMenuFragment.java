/*
 * Shows a two-column grid of item templates fetched from the web service and, when one is tapped,
 * fetches that template's details and opens a list screen for them. onCreateView wires the views,
 * then LoadMenuFromWS checks connectivity and requests the template list. Its callback refills the
 * lists behind the grid adapter that setDataTogrid creates. The parallel lists and jArr share one
 * index per template, so a grid position picks both the entry passed to LoadItemTemplate and its
 * code. The back key and the back button both leave the screen by popping and removing the
 * LOADITEMTOOL entry.
 */
package com.britelin.dbd.UI.Page.Fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import com.britelin.dbd.Constants.ErrorCode;
import com.britelin.dbd.Constants.Fonts;
import com.britelin.dbd.DBConnect.MongoDB.runService;
import com.britelin.dbd.DBConnect.SQLite.SQLHelper;
import com.britelin.dbd.R;
import com.britelin.dbd.UI.Adapter.MenuTextGridCustom;
import com.britelin.dbd.UI.Manager.AppPreference;
import com.britelin.dbd.UI.Manager.CenterParam;
import com.britelin.dbd.UI.Manager.ConfigTheme;
import com.britelin.dbd.UI.Manager.DialogPopup;
import com.britelin.dbd.UI.Manager.InternetCheckTask;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LoadItemtoOLMenuFragment extends Fragment{
    private View myViewAdditem,ll_header,back;
    private DialogPopup dialogPopup;
    /**
     * Parallel per-template lists: title holds pic_path, strMenu the name and strMenuCode the
     * it_tpl_code, each at the same index as its jArr element.
     */
    private ArrayList<String> title = new ArrayList<String>();
    private ArrayList<String> strMenu = new ArrayList<String>();
    private ArrayList<String> strMenuCode = new ArrayList<String>();
    private Fonts fonts;
    private CenterParam shareData;
    private runService runservice;
    private GridView grid;
    private MenuTextGridCustom adapterMenu;
    private SQLHelper sqlHelper;
    private InternetCheckTask internetCheckTask;
    /**
     * Last template entry tapped in the grid; it is replaced on each click.
     */
    JSONObject jsonidMenu =  null;
    /**
     * Raw Get_M_IT_TPL array from the latest list response; grid positions index into it, and it
     * stays null until the first response arrives.
     */
    private JSONArray jArr;

    @Override
    public void onResume() {
        super.onResume();
        // The root view must be focusable and hold focus for its key listener to receive the
        // hardware back key.
        getView().setFocusableInTouchMode(true);
        getView().requestFocus();
        getView().setOnKeyListener( new View.OnKeyListener()
        {
            @Override
            public boolean onKey( View v, int keyCode, KeyEvent event )
            {
                // Acts on the key release only, so one press triggers one exit rather than one per
                // down and up event.
                if( event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK)
                {
                    // Pops the back stack up to and including the entry named LOADITEMTOOL, the
                    // name ManageMenuFragment uses when adding this screen. It then also removes
                    // the fragment found by that tag with a slide-right animation.
                    getActivity().getSupportFragmentManager().popBackStack("LOADITEMTOOL", FragmentManager.POP_BACK_STACK_INCLUSIVE);
                    getActivity().getSupportFragmentManager().beginTransaction().setCustomAnimations(R.animator.anim_slide_in_right,
                            R.animator.anim_slide_out_right ).remove(getActivity().getSupportFragmentManager().findFragmentByTag("LOADITEMTOOL")).commit();

                    // Consumes the event so the activity does not also handle back.
                    return true;
                }
                return false;
            }
        } );
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ConfigTheme.setTheme(getActivity());
        myViewAdditem = inflater.inflate(R.layout.fragment_add_item_menu, container, false);
        fonts = new Fonts(getActivity());
        sqlHelper = new SQLHelper(getActivity());
        shareData = (CenterParam) getActivity().getApplication();
        dialogPopup = new DialogPopup(getContext(),getActivity());
        ll_header = (View) myViewAdditem.findViewById(R.id.ll_header);
        grid = (GridView) myViewAdditem.findViewById(R.id.grid_additem_menu);
        back = myViewAdditem.findViewById(R.id.back);
        ((TextView) myViewAdditem.findViewById(R.id.tv_online_additem))
                .setText("โหลดสินค้าเข้าร้าน");
        ((TextView) myViewAdditem.findViewById(R.id.tv_online_additem)).setTypeface(fonts.getFontContent());
        // Order matters: LoadMenuFromWS only starts the request, and its callback notifies
        // adapterMenu, which setDataTogrid creates on the next line, so the adapter must exist by
        // the time the response is delivered.
        setupViewTheme();
        LoadMenuFromWS();
        setDataTogrid();
        onClick();

        return myViewAdditem;
    }

    private void setupViewTheme(){
        ConfigTheme.setBGViewTitle(ll_header);
        TextView tv = (TextView)  myViewAdditem.findViewById(R.id.tv_online_additem);
        // Small and large font settings swap in a fixed header text size in pixels; any other
        // setting keeps the size from the layout.
        if(AppPreference.getFontSize(getContext()).equals(Fonts.FONT_SMALL)) {
            tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.text_header_size_24));
        }else if(AppPreference.getFontSize(getContext()).equals(Fonts.FONT_LARGE)) {
            tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.text_meduim_header_size_24));
        }
    }

    public void onClick() {
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().getSupportFragmentManager().popBackStack("LOADITEMTOOL", FragmentManager.POP_BACK_STACK_INCLUSIVE);
                getActivity().getSupportFragmentManager().beginTransaction().setCustomAnimations(R.animator.anim_slide_in_right,
                        R.animator.anim_slide_out_right ).remove(getActivity().getSupportFragmentManager().findFragmentByTag("LOADITEMTOOL")).commit();
            }
        });
    }

    public void setDataTogrid() {

        // The adapter receives the same list instances that the list callback later clears and
        // refills in place.
        adapterMenu = new MenuTextGridCustom(getContext(), title, strMenu);
        grid.setNumColumns(2);
        grid.setAdapter(adapterMenu);
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                try {
                    // position indexes jArr directly, relying on the grid rows being built in jArr
                    // order.
                    jsonidMenu = (JSONObject) jArr.get(position);
                    Log.d("jArrPosition",""+jsonidMenu.getString("it_tpl_id"));

                    // A getString on a missing key throws JSONException, which is caught below, so
                    // the tap then does nothing.
                    if(strMenuCode.get(position).equals("SMALL")) {
                        LoadItemTemplate(jsonidMenu.getString("it_tpl_id"), jsonidMenu.getString("it_tpl_name"), jsonidMenu.getString("remark"));
                    }else if (strMenuCode.get(position).equals("MEDIUM")) {
                        LoadItemTemplate(jsonidMenu.getString("it_tpl_id"), jsonidMenu.getString("it_tpl_name"), jsonidMenu.getString("remark"));
                    }else{
                        LoadItemTemplate(jsonidMenu.getString("it_tpl_id"), jsonidMenu.getString("it_tpl_name"), jsonidMenu.getString("remark"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void LoadItemTemplate(String tplId, final String it_tpl_name, final String remark) {
        try {
            // A new runService is made per tap; its listener receives the template detail
            // response.
            runService rs = new runService(getActivity(), getActivity());
            rs.setOnServiceListener(new runService.CallBackListener() {
                @Override
                public void returnVal(JSONObject result) {
                    // The user may have left this screen while the request ran; getActivity() is
                    // null then, so nothing is opened or shown.
                    if (!isAdded()) {
                        return;
                    }
                    try {
                        // On success the whole response, serialised to a string, is handed to
                        // ListLoadItemTemplateFragment together with the tapped template's name
                        // and remark.
                        if (result.getInt("ErrorCode") == ErrorCode.SUCCESS) {

                            // Skips opening when a LISTTEMPLATE fragment already exists, so
                            // repeated taps or late responses do not stack copies.
                            if(getActivity().getSupportFragmentManager().findFragmentByTag("LISTTEMPLATE")==null) {
                                ListLoadItemTemplateFragment listtempmenuFRG = new ListLoadItemTemplateFragment();
                                Bundle bundle = new Bundle();
                                bundle.putString("it_tpl_name",it_tpl_name);
                                bundle.putString("remark",remark);
                                bundle.putString("item_list",result.toString());
                                listtempmenuFRG.setArguments(bundle);
                                FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
                                // Enter and exit slide left on opening; the pop pair slides right
                                // when this back stack entry is popped.
                                transaction.setCustomAnimations(R.animator.anim_slide_in_left,
                                        R.animator.anim_slide_out_left,
                                        R.animator.anim_slide_in_right,
                                        R.animator.anim_slide_out_right);
                                transaction.add(R.id.frameadditem, listtempmenuFRG, "LISTTEMPLATE");
                                // The back stack name matches the tag, so the list screen can be
                                // popped and found by the same string.
                                transaction.addToBackStack("LISTTEMPLATE");
                                transaction.commit();
                            }
                        } else {
                            // On failure, shows the server's sub code and message joined by a
                            // space; the dialog listener only prints the chosen button index.
                            dialogPopup.Alert(result.getString("ErrorSubCode") + " "+ result.getString("ErrorMesg"));

                            dialogPopup.setOnDialogListener(new DialogPopup.CallBackListener() {
                                @Override
                                public void onSuccess(int i) {
                                    System.out.println(i);
                                }
                            });
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            });
            rs.getGetDetailitemtemplate(tplId);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    private void LoadMenuFromWS() {
        InternetCheckTask task = new InternetCheckTask(getContext(),getActivity());
        task.setOnInternetCheckListener(new InternetCheckTask.CallBackListener() {
            @Override
            public void returnVal(Boolean response) {
                if (response) {

                    // Runs only after the connectivity check reports true; otherwise an alert is
                    // shown and nothing is requested.
                    runservice = new runService(getContext(), getActivity());
                    runservice.setOnServiceListener(new runService.CallBackListener() {
                        @Override
                        public void returnVal(JSONObject result) throws JSONException {
                            Log.d("Val",""+result);
                            // All lists are cleared before refilling, so a repeated response
                            // replaces rather than appends entries and indexes stay aligned with
                            // the new jArr.
                            title.clear();
                            strMenu.clear();
                            strMenuCode.clear();
                            // Expects Data.Get_M_IT_TPL; a missing key throws JSONException out of
                            // this callback, leaving the lists cleared.
                            jArr = result.getJSONObject("Data").getJSONArray("Get_M_IT_TPL");
                            for (int i = 0; i < jArr.length(); i++) {

                                title.add(jArr.getJSONObject(i).getString("pic_path"));
                                strMenu.add(jArr.getJSONObject(i).getString("it_tpl_name"));
                                strMenuCode.add(jArr.getJSONObject(i).getString("it_tpl_code"));
                            }
                            // The grid redraws with the new entries only after this notification.
                            adapterMenu.notifyDataSetChanged();
                        }
                    });
                    try {
                        runservice.getGetitemtemplate();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }
                else{
                    dialogPopup.Alert("แจ้งข้อมูล","การเชื่อมต่อขัดข้อง\n"+"กรุณาตรวจสอบสัญญานอินเตอร์เน็ต");
                    dialogPopup.setOnDialogListener(new DialogPopup.CallBackListener() {
                        @Override
                        public void onSuccess(int i) {
                            System.out.println(i);
                        }
                    });
                }
            }
        });
        // Starts the connectivity check; everything above runs from its callback.
        task.execute();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        System.gc();
    }
}
