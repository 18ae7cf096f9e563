/*
 * Shows the members of the current outlet in a searchable list and opens a fragment to view one
 * member or to add one. loadList checks connectivity, posts the outlet id through runService, and
 * its callback refills the visible lists, their unfiltered copies (OldList1–3) and the JSON rows,
 * and stores the array in the shared CenterParam. searchMember rebuilds the visible lists from the
 * unfiltered copies on each search edit and again after every reload, so adapter positions always
 * line up with showJSONFilter. An item click hands the filtered JSON row to the detail fragment
 * through CenterParam.
 */
package com.britelin.dbd.UI.Page.Activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.TextInputLayout;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.britelin.dbd.Constants.Fonts;
import com.britelin.dbd.DBConnect.MongoDB.runService;
import com.britelin.dbd.R;
import com.britelin.dbd.UI.Adapter.MemberListAdapter;
import com.britelin.dbd.UI.Manager.ActivityTransition;
import com.britelin.dbd.UI.Manager.AppPreference;
import com.britelin.dbd.UI.Manager.CenterParam;
import com.britelin.dbd.UI.Manager.ConfigTheme;
import com.britelin.dbd.UI.Manager.DialogPopup;
import com.britelin.dbd.UI.Manager.InternetCheckTask;
import com.britelin.dbd.UI.Manager.checkSessionApplication;
import com.britelin.dbd.UI.Page.Fragment.FragmentMemberRegister;
import com.britelin.dbd.UI.Page.Fragment.RegisCommunityMemberFragment;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MemberListActivity extends AppCompatActivity{

    private ListView listviewMember;
    private FloatingActionButton fab;
    /**
     * These three visible lists are passed to MemberListAdapter in onInit and are only ever
     * cleared and refilled in place, each time followed by notifyDataSetChanged, never replaced
     * with new lists.
     */
    private ArrayList<String> memberNameList = new ArrayList<>();
    private ArrayList<String> memberIDList = new ArrayList<>();
    private ArrayList<String> memberID = new ArrayList<>();

    private TextView textViewSearch;
    private TextInputLayout tv_editText_memberlist_search;
    private TextView textView_member_header;

    private runService runservice;
    private MemberListAdapter memberAdapter;
    private View back;
    private CenterParam shareData;
    private SwipeRefreshLayout swipeRefreshLayout;
    private DialogPopup dialogPopup;
    private InternetCheckTask internetCheckTask;
    private Fonts fonts;

    /**
     * Unfiltered name, code and id from the last load, at the same indexes as the member array
     * stored in shareData; searchMember filters from these.
     */
    ArrayList<String> OldList1 = new ArrayList<>();
    ArrayList<String> OldList2 = new ArrayList<>();
    ArrayList<String> OldList3 = new ArrayList<>();
    /**
     * JSON row for each visible position, so an item click at position p reads
     * showJSONFilter.get(p).
     */
    ArrayList<JSONObject> showJSONFilter = new ArrayList<>();

    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // The theme is applied before super.onCreate and setContentView so the inflated views use
        // it.
        ConfigTheme.setTheme(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_memberlist);
        shareData = (CenterParam) getApplication();
        checkSessionApplication.checkStateApplication(shareData,this);
        dialogPopup = new DialogPopup(this,this);
        fonts = new Fonts(this);
        // The order matters: setView finds fab, back and the header before setupViewTheme and
        // onClick use them, and onInit creates memberAdapter before loadList, whose callback calls
        // notifyDataSetChanged on it.
        setView();
        setupViewTheme();
        onClick();
        onInit();
        loadList();

        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swiperefreshmemberlist);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {

            @Override
            public void onRefresh() {
                loadList();
                // The spinner is cleared right after loadList returns, not from the load callback.
                swipeRefreshLayout.setRefreshing(false);
            }
        });
    }

    private void setupViewTheme(){
        ConfigTheme.setBGTextViewTitle(this.textView_member_header);
        ConfigTheme.setColorIcon(this.fab);

    }

    public void setView(){
        fab = (FloatingActionButton) findViewById(R.id.fab_member_additem);
        // The add button is hidden here, so its click handler in onClick only runs if something
        // makes it visible again.
        fab.setVisibility(View.GONE);
        textView_member_header = (TextView)findViewById(R.id.textView_member_header);
        textView_member_header.setText("รายชื่อสมาชิก");
        textViewSearch = (TextView)findViewById(R.id.editText_memberlist_search);
        tv_editText_memberlist_search = (TextInputLayout)findViewById(R.id.tv_editText_memberlist_search);

        // Only the small and large settings change the header size and hint style; any other value
        // keeps the sizes from the layout.
        if (AppPreference.getFontSize(this).equals(Fonts.FONT_SMALL)){
            textView_member_header.setTextSize(TypedValue.COMPLEX_UNIT_PX,getResources().getDimension(R.dimen.text_header_size_24));
            tv_editText_memberlist_search.setHintTextAppearance(R.style.TextStyle16);

        }else if (AppPreference.getFontSize(this).equals(Fonts.FONT_LARGE)){
            textView_member_header.setTextSize(TypedValue.COMPLEX_UNIT_PX,getResources().getDimension(R.dimen.text_meduim_header_size_24));
            tv_editText_memberlist_search.setHintTextAppearance(R.style.TextStyle26);
        }

        tv_editText_memberlist_search.setTypeface(fonts.getFontContent());
        textView_member_header.setTypeface(fonts.getFontContent());
        back = (View) findViewById(R.id.back);
        textViewSearch.setTypeface(fonts.getFontContent());
        setOnTextSearch();
    }

    public void setOnTextSearch() {
        textViewSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every edit refilters the whole list, so typing "ab" filters twice, first by "a"
                // and then by "ab".
                String text = s.toString();

                searchMember(text);

            }

        });

    }

    /**
     * Keeps each unfiltered row whose name contains text as a case-sensitive substring; empty text
     * matches every row, so clearing the search restores the full list. For example, with names
     * Anna, Ben, Hannah and text "nn", rows 0 and 2 are kept. The JSON row comes from shareData's
     * member array at the unfiltered index i, so that array must come from the same load as
     * OldList1.
     */
    private void searchMember(String text) {
        memberNameList.clear();
        memberIDList.clear();
        memberID.clear();
        showJSONFilter.clear();

        for (int i = 0; i < OldList1.size(); i++) {

            if (OldList1.get(i).contains(text)) {

                memberNameList.add(OldList1.get(i));
                memberIDList.add(OldList2.get(i));
                memberID.add(OldList3.get(i));

                try {
                    showJSONFilter.add(shareData.getMemberInfo().getJSONObject(i));
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        }
        // A single notify after the rebuild redraws the list with the filtered rows.
        memberAdapter.notifyDataSetChanged();

    }


    public void onClick(){
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The add and info fragments share the tag "MEMBERREGIS", so while either is
                // showing, neither click opens another.
                if(getSupportFragmentManager().findFragmentByTag("MEMBERREGIS") == null ){
                    shareData.setFlagMember("ADD");
                    FragmentMemberRegister fragmentMemberRegister = new FragmentMemberRegister();
                    FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                    transaction.setCustomAnimations(R.animator.anim_slide_in_left, R.animator.anim_slide_out_left,R.animator.anim_slide_in_right, R.animator.anim_slide_out_right);
                    transaction.add(R.id.frame_member,fragmentMemberRegister,"MEMBERREGIS");
                    // On the back stack, so Back pops this fragment before onBackPressed would
                    // close the activity.
                    transaction.addToBackStack("MEMBERREGIS");
                    transaction.commit();
                }

            }
        });
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                ActivityTransition.GoRight(MemberListActivity.this);
            }
        });
    }
    public void onInit(){
        memberAdapter = new MemberListAdapter(this,this,MemberListActivity.this
                ,memberNameList,memberIDList,memberID);
        listviewMember = (ListView) findViewById(R.id.listview_member_showitem);
        listviewMember.setAdapter(memberAdapter);
        listviewMember.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if(getSupportFragmentManager().findFragmentByTag("MEMBERREGIS") == null ){
                    shareData.setFlagMember("INFO");
                    // position indexes the filtered list, so the row comes from showJSONFilter:
                    // after filtering by "nn", position 1 gives Hannah's row.
                    shareData.MemberInfoObject = showJSONFilter.get(position);
                    RegisCommunityMemberFragment registerInfoFragment = new RegisCommunityMemberFragment();
                    Bundle bundle =new Bundle();
                    // The mode is passed both as the "FLAG" argument and through shareData's
                    // member flag.
                    bundle.putString("FLAG", "INFO");
                    registerInfoFragment.setArguments(bundle);
                    FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                    transaction.setCustomAnimations(R.animator.anim_slide_in_left,
                            R.animator.anim_slide_out_left, R.animator.anim_slide_in_right,
                            R.animator.anim_slide_out_right);
                    transaction.add(R.id.frame_member, registerInfoFragment,"MEMBERREGIS");
                    transaction.addToBackStack("MEMBERREGIS");
                    transaction.commit();
                }
            }
        });
    }

    /**
     * Registers a connectivity callback and then runs the check. When connected, it creates
     * runService, registers the response callback and posts the outlet id; otherwise it shows a
     * connection alert. If outlet_id cannot be read as an int, the JSONException is printed and no
     * request is sent.
     */
    public void loadList(){
        internetCheckTask = new InternetCheckTask(this,this);
        internetCheckTask.setOnInternetCheckListener(new InternetCheckTask.CallBackListener() {
            @Override
            public void returnVal(Boolean isConnected) {
                if(isConnected){
                    runservice = new runService(MemberListActivity.this,MemberListActivity.this);
                    runservice.setOnServiceListener(new runService.CallBackListener() {
                        JSONArray jArr;
                        @Override
                        public void returnVal(JSONObject response) throws JSONException {
                            Log.d("Val",""+response);
                            // All seven lists are cleared first, so a reload replaces the previous
                            // rows instead of appending to them.
                            memberNameList.clear();
                            memberIDList.clear();
                            memberID.clear();

                            OldList1.clear();
                            OldList2.clear();
                            OldList3.clear();
                            showJSONFilter.clear();

                            jArr = response.getJSONArray("Data");
                            // With an empty "Data" array, the lists stay empty, an alert is shown,
                            // and shareData keeps whatever member array it held before.
                            if(jArr.length() != 0){
                                // Stored so searchMember can fetch JSON rows by unfiltered index.
                                shareData.setMemberInfo(jArr);
                                System.out.println(jArr);
                                for(int i =0 ;i < jArr.length() ; i++){
                                    memberNameList.add(jArr.getJSONObject(i).getString("member_name"));
                                    memberIDList.add(jArr.getJSONObject(i).getString("member_code"));
                                    memberID.add(jArr.getJSONObject(i).getString("member_id"));

                                    OldList1.add(jArr.getJSONObject(i).getString("member_name"));
                                    OldList2.add(jArr.getJSONObject(i).getString("member_code"));
                                    OldList3.add(jArr.getJSONObject(i).getString("member_id"));
                                    showJSONFilter.add(jArr.getJSONObject(i));


                                }
                            }else{
                                dialogPopup.Alert("ไม่มีสมาชิกภายใต้ร้านของคุณ");
                                dialogPopup.setOnDialogListener(new DialogPopup.CallBackListener() {
                                    @Override
                                    public void onSuccess(int answer) {
                                        dialogPopup.DimissAlert();
                                    }
                                });
                            }
                            memberAdapter.notifyDataSetChanged();
                            // Reapplies the current search text so a reload or pull-to-refresh
                            // keeps the filter; this rebuilds showJSONFilter, replacing the one
                            // filled above.
                            searchMember(textViewSearch.getText().toString());
                        }
                    });
                    try {
                        runservice.postGetByOutlet(shareData.getOutletInfo().getInt("outlet_id"));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }else{
                    // The listener for this alert does nothing, so the list keeps its previous
                    // contents.
                    dialogPopup.Alert("แจ้งข้อมูล", "การเชื่อมต่อขัดข้อง\nกรุณาตรวจสอบสัญญาณอินเตอร์เน็ต");
                    dialogPopup.setOnDialogListener(new DialogPopup.CallBackListener() {
                        @Override
                        public void onSuccess(int answer) {
                        }
                    });
                }
            }

        });
        internetCheckTask.execute();

    }

    @Override
    public void onBackPressed() {
        // With a fragment on the back stack, the default handling pops it and the activity stays
        // open.
        if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
            super.onBackPressed();
            return;
        }
        // With an empty back stack, the default handling runs, then finish and the slide-right
        // transition.
        super.onBackPressed();
        finish();
        ActivityTransition.GoRight(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // System.gc only asks the runtime to collect; it does not force a collection.
        System.gc();
    }
}
