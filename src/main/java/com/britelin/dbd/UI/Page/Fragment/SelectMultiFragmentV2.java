/*
 * Shows a list of logistics entries fetched from the service, lets the user tick several of them,
 * and hands the ticked entries to a listener. onCreateView wires the views, starts the fetch in
 * loadLogistic and attaches click handlers. The response fills three parallel lists (doc id, doc
 * type, name) that share one index per row, and only then is the adapter attached to the
 * RecyclerView. Row clicks keep three matching selection lists in step, and Save passes them to
 * OnItemSelectListener, while Save, the back button and the hardware back key all close the
 * fragment by popping and removing the entry tagged SELECTMULTIDATA.
 */
package com.britelin.dbd.UI.Page.Fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.britelin.dbd.Constants.ErrorCode;
import com.britelin.dbd.Constants.Fonts;
import com.britelin.dbd.DBConnect.MongoDB.runService;
import com.britelin.dbd.R;
import com.britelin.dbd.UI.Adapter.SelectMultiDataAdapter;
import com.britelin.dbd.UI.Manager.CenterParam;
import com.britelin.dbd.UI.Manager.ConfigTheme;
import com.britelin.dbd.UI.Manager.InternetCheckTaskNondialog;

import java.util.ArrayList;

import org.json.JSONObject;

import static android.support.v4.app.FragmentManager.POP_BACK_STACK_INCLUSIVE;

public class SelectMultiFragmentV2 extends Fragment {
    private View myViewSelectMulti;
    private View select_multi_select_back;
    private TextView tv_title_multi_select;
    private TextView textView_multi_select_save;
    private RecyclerView rv_multi_select;
    private Fonts fonts;
    private SelectMultiDataAdapter adapter;
    private LinearLayoutManager linearLayoutManager;
    /**
     * Parallel lists filled by the service response; index i in each belongs to row i of the list,
     * so onItemClick reads all three at the clicked position.
     */
    private ArrayList<Integer> arrDocID = new ArrayList<>();//  int
    private ArrayList<String> arrDocType = new ArrayList<>();// String
    private ArrayList<String> arrLogisticName = new ArrayList<>();// String
    /**
     * Selected rows, kept as three lists that stay index-aligned: each check appends to all three
     * and each uncheck removes the same index from all three.
     */
    private ArrayList<Integer> arrDocIDSelect = new ArrayList<>();//  int
    private ArrayList<String> arrDocTypeSelect = new ArrayList<>();// String
    private ArrayList<String> arrLogisticNameSelect = new ArrayList<>();// String
    private OnItemSelectListener onItemSelectListener;
    /**
     * The initial empty list is replaced in setViewAndTheme by the "arrName" argument, which is
     * handed to the adapter as the pre-checked names.
     */
    private ArrayList<String> arrChecked = new ArrayList<>();

    /**
     * On each resume the root view is made focusable in touch mode and given focus, so its key
     * listener receives the hardware back key.
     */
    @Override
    public void onResume() {
        super.onResume();
        getView().setFocusableInTouchMode(true);
        getView().requestFocus();
        getView().setOnKeyListener( new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only the key-up of back is handled, so one press closes the fragment once;
                // returning true consumes it, and every other event returns false so it is not
                // consumed.
                if( event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK ) {
                    // Closing pops the back stack down to and including the SELECTMULTIDATA entry,
                    // then removes the fragment with that tag using a slide-out animation; no
                    // selection is delivered on this path.
                    getActivity().getSupportFragmentManager().popBackStack("SELECTMULTIDATA",POP_BACK_STACK_INCLUSIVE);
                    FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
                    transaction.setCustomAnimations(R.animator.anim_slide_in_right,R.animator.anim_slide_out_right);
                    transaction.remove(getActivity().getSupportFragmentManager().findFragmentByTag("SELECTMULTIDATA")).commit();
                    return true;
                } else {
                    return false;
                }
            }
        } );
    }

    public SelectMultiFragmentV2() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The theme is applied before inflation; setViewAndTheme must run before setOnClick
        // because setOnClick registers a listener on the adapter that setViewAndTheme creates.
        ConfigTheme.setTheme(getActivity());
        myViewSelectMulti = inflater.inflate(R.layout.fragment_data_multi_selectv2, container, false);
        fonts = new Fonts(getContext());
        setViewAndTheme();
        setOnClick();
        return myViewSelectMulti;
    }

    private void setViewAndTheme() {
        tv_title_multi_select = (TextView) myViewSelectMulti.findViewById(R.id.tv_title_multi_select);
        select_multi_select_back = myViewSelectMulti.findViewById(R.id.select_multi_select_back);
        textView_multi_select_save = (TextView) myViewSelectMulti.findViewById(R.id.textView_multi_select_save);
        rv_multi_select = (RecyclerView) myViewSelectMulti.findViewById(R.id.rv_multi_select);
        // Arguments must be present and carry "headerName" and "arrName", since getArguments() is
        // dereferenced directly here and below.
        tv_title_multi_select.setText(getArguments().getString("headerName"));
        tv_title_multi_select.setTypeface(fonts.getFontContent());
        textView_multi_select_save.setTypeface(fonts.getFontContent());
        ConfigTheme.setBGTextViewTitle(tv_title_multi_select);
        // loadLogistic is started before adapter and linearLayoutManager are assigned below; its
        // response callback uses both, so they must be set by the time that callback runs.
        loadLogistic();
        arrChecked = getArguments().getStringArrayList("arrName");
        // The adapter is given arrLogisticName, the same list object the response later appends
        // to, together with the pre-checked names.
        adapter = new SelectMultiDataAdapter(getContext(), arrLogisticName,arrChecked);
        linearLayoutManager = new LinearLayoutManager(getContext());
    }

    private void setOnClick() {
        // Save does nothing unless a listener has been set; otherwise it delivers the selection
        // lists and then closes the fragment the same way the back key does.
        textView_multi_select_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemSelectListener != null) {
                    onItemSelectListener.onItemSelect(arrDocIDSelect,arrDocTypeSelect,arrLogisticNameSelect);
                    getActivity().getSupportFragmentManager().popBackStack("SELECTMULTIDATA",POP_BACK_STACK_INCLUSIVE);
                    FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
                    transaction.setCustomAnimations(R.animator.anim_slide_in_right,R.animator.anim_slide_out_right);
                    transaction.remove(getActivity().getSupportFragmentManager().findFragmentByTag("SELECTMULTIDATA")).commit();
                }
            }
        });

        select_multi_select_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().getSupportFragmentManager().popBackStack("SELECTMULTIDATA",POP_BACK_STACK_INCLUSIVE);
                FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
                transaction.setCustomAnimations(R.animator.anim_slide_in_right,R.animator.anim_slide_out_right);
                transaction.remove(getActivity().getSupportFragmentManager().findFragmentByTag("SELECTMULTIDATA")).commit();
            }
        });
        // The adapter reports the row position and its new checked state; pos indexes the three
        // source lists.
        adapter.setOnItemClickListener(new SelectMultiDataAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(boolean checked, int pos, String str_name) {
                if(checked) {
                    // Checking appends the row's id, type and name, so a row checked twice without
                    // an uncheck between appears twice.
                    arrDocIDSelect.add(arrDocID.get(pos));
                    arrDocTypeSelect.add(arrDocType.get(pos));
                    arrLogisticNameSelect.add(arrLogisticName.get(pos));
                }else {
                    // An unchecked row is matched by the doc id and doc type of the row at pos. The
                    // same index is removed from all three lists to keep them aligned.
                    if(arrDocIDSelect.size()>0 && arrDocTypeSelect.size()>0 && arrLogisticNameSelect.size()>0) {
                        for (int i=0; i<arrLogisticNameSelect.size(); i++) {
                            if(arrDocIDSelect.get(i).equals(arrDocID.get(pos)) && arrDocTypeSelect.get(i).equals(arrDocType.get(pos))) {
                                arrDocIDSelect.remove(i);
                                arrDocTypeSelect.remove(i);
                                arrLogisticNameSelect.remove(i);
                                // Stepping i back after a removal rechecks the index the next
                                // entry shifted into. Example: selected ids [5, 7, 5] with equal
                                // types, unchecking id 5: i=0 matches and is removed, i goes to -1
                                // then 0; in [7, 5] i=0 does not match and i=1 is removed, leaving
                                // [7].
                                i--;
                            }
                        }
                    }
                }
            }

            @Override
            public void onItemInfoClick(int pos) {

            }
        });
    }

    /**
     * Clears the source lists, checks connectivity, and only when the check returns true requests
     * logistics for CenterParam.getWSP_ID(); with no connection nothing is requested and the
     * RecyclerView gets no adapter.
     */
    private void loadLogistic() {
        arrDocID.clear();
        arrDocType.clear();
        arrLogisticName.clear();
        InternetCheckTaskNondialog checkTaskNondialog = new InternetCheckTaskNondialog(getContext(),getActivity());
        checkTaskNondialog.setOnInternetCheckListener(new InternetCheckTaskNondialog.CallBackListener() {
            @Override
            public void returnVal(Boolean val) {
                if(val) {
                    runService runService = new runService(getContext(),getActivity());
                    runService.setOnServiceListener(new runService.CallBackListener() {
                        @Override
                        public void returnVal(JSONObject response) {
                            Log.d("Val","Response" + response);
                            try {
                                // Rows are added only when ErrorCode equals SUCCESS; a JSON error
                                // partway keeps the rows added so far but skips attaching the
                                // adapter, and any other code leaves the list empty.
                                if(response.getInt("ErrorCode") == ErrorCode.SUCCESS) {
                                    for (int i = 0; i < response.getJSONObject("Data").getJSONArray("Logistics").length(); i++) {
                                        JSONObject jsonObject = response.getJSONObject("Data").getJSONArray("Logistics").getJSONObject(i);
                                        arrDocID.add(jsonObject.getInt("doc_id"));
                                        arrDocType.add(jsonObject.getString("doc_type"));
                                        arrLogisticName.add(jsonObject.getString("ct_name"));
                                    }
                                    // The layout manager and adapter are attached only after all
                                    // rows are appended, so the list first binds with complete
                                    // data.
                                    linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                                    rv_multi_select.setLayoutManager(linearLayoutManager);
                                    rv_multi_select.setAdapter(adapter);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
                    runService.getLogistic(CenterParam.getWSP_ID());
                }
            }
        });
        checkTaskNondialog.execute();
    }

    /**
     * Must be called before Save is tapped, or Save has no effect.
     */
    public void setOnItemSelectListener(OnItemSelectListener onItemSelectListener) {
        this.onItemSelectListener = onItemSelectListener;
    }

    /**
     * Receives the three selection lists, where index i of each describes the same selected row;
     * they are the fragment's own fields, not copies.
     */
    public interface OnItemSelectListener {
        void onItemSelect(ArrayList<Integer> arrDocIDSelect,
                          ArrayList<String> arrDocTypeSelect,
                          ArrayList<String> arrLogisticNameSelect);
    }
}
