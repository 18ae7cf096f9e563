/*
 * Shows a two-column grid that drills down through three levels of online item lists: categories,
 * then the groups of a chosen category, then the subgroups of a chosen group. Each level first
 * runs an InternetCheckTask. When it reports a connection, a runService request is made, and its
 * callback fills the JSON array arrItem and the parallel lists arrBitmap and arrMessage that the
 * adapter displays. The itType field records which level is showing, so a grid click either loads
 * the next level or, at the subgroup level, hands the chosen id to the fragment tagged
 * SHOWONLINEITEM and closes this one. Closing, by the back key or the back view, pops and removes
 * the fragment tagged SHOWONLINEITEMCAT.
 */
package com.britelin.dbd.UI.Page.Fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.LinearLayoutManager;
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
import com.britelin.dbd.R;
import com.britelin.dbd.UI.Adapter.ItemOnlineShowCatAdapter;
import com.britelin.dbd.UI.Manager.CenterParam;
import com.britelin.dbd.UI.Manager.ConfigTheme;
import com.britelin.dbd.UI.Manager.InternetCheckTask;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ItemOnlineShowCat extends Fragment {
    private CenterParam shareData;
    private InternetCheckTask netCheck;
    private LinearLayoutManager linearLayoutManager;
    private View myViewItemOnlineSchowCat, Back;
    private GridView grid;
    private TextView tvhead;
    /**
     * Raw entries of the level on screen. Position i here matches position i in arrBitmap and
     * arrMessage, which lets a grid click look up value_id by index.
     */
    private JSONArray arrItem;
    /**
     * One value_name label per grid cell. The deeper levels assign a new list to this field, so
     * the adapter must be rebuilt after them.
     */
    private ArrayList<String> arrMessage = new ArrayList<String>();
    /**
     * One image path per grid cell, with an empty string where the entry has no pic.
     */
    private ArrayList<String> arrBitmap = new ArrayList<String>();
    private ItemOnlineShowCatAdapter itemOnlineShowCatAdapter;
    // Current level shown in the grid: 0 = category, 1 = group, 2 = subgroup
    private Integer itType;
    private Fonts fonts;
    @Override
    public void onResume(){
        super.onResume();
        // The root view must be focusable and hold focus to receive key events, and this is set
        // again on every resume.
        getView().setFocusableInTouchMode(true);
        getView().requestFocus();
        getView().setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int i, KeyEvent keyEvent) {
                // Only the key release is handled, so one back press runs the close once instead
                // of on both down and up.
                if( keyEvent.getAction() == KeyEvent.ACTION_UP && i == KeyEvent.KEYCODE_BACK ){
                    // Pops every back stack entry down to and including the one named
                    // SHOWONLINEITEMCAT, then removes the fragment with that tag using slide
                    // animations.
                    getActivity().getSupportFragmentManager().popBackStack("SHOWONLINEITEMCAT",FragmentManager.POP_BACK_STACK_INCLUSIVE);
                    getActivity().getSupportFragmentManager()
                            .beginTransaction()
                            .setCustomAnimations(
                                    R.animator.anim_slide_in_left,
                                    R.animator.anim_slide_out_left,
                                    R.animator.anim_slide_in_right,
                                    R.animator.anim_slide_out_right)
                            .remove( getActivity().getSupportFragmentManager().findFragmentByTag("SHOWONLINEITEMCAT"))
                            .commit(); // save the changes
                    // Returning true consumes the back key, so the activity does not also act on
                    // it.
                    return true;
                }
                return false;
            }
        });
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Order matters here. fonts must exist before setView styles the header, and setView must
        // find Back and grid before setOnClick and setGridAdapter use them. loadCat sets itType to
        // 0 before any click can read it. Any exception is printed, and the view is returned even
        // if only partly set up.
        try {
            ConfigTheme.setTheme(getActivity());
            myViewItemOnlineSchowCat = inflater.inflate(R.layout.fragment_item_online_show_cat,container,false);
            shareData = (CenterParam) getActivity().getApplication();
            fonts = new Fonts(getActivity());
            setView();
            setOnClick();
            loadCat();
            setGridAdapter();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return myViewItemOnlineSchowCat;
    }
    
    private void setupViewTheme() {
        ConfigTheme.setBGTextViewTitle(tvhead);
        tvhead.setTypeface(fonts.getFontContent());
    }

    public void setView() {
        try {
            tvhead = (TextView) myViewItemOnlineSchowCat.findViewById(R.id.tv_title_online_item_cat);
            Back = myViewItemOnlineSchowCat.findViewById(R.id.back);

            grid = (GridView) myViewItemOnlineSchowCat.findViewById(R.id.gridview_show_cat);

            setupViewTheme();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    private void setOnClick() {
        try {
            Back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Does nothing unless a fragment with this tag is still registered.
                    if (getActivity().getSupportFragmentManager().findFragmentByTag("SHOWONLINEITEMCAT") != null) {
                        getActivity().getSupportFragmentManager().popBackStack("SHOWONLINEITEMCAT", FragmentManager.POP_BACK_STACK_INCLUSIVE);
                        getActivity().getSupportFragmentManager().beginTransaction().remove(getActivity().getSupportFragmentManager().findFragmentByTag("SHOWONLINEITEMCAT")).commit(); // save the changes
                        Back.setVisibility(View.GONE);
                    }
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds a new adapter over whatever list objects arrBitmap and arrMessage hold now. loadGroup
     * and loadSubGroup call it again after loading because they assign new lists to those fields.
     */
    public void setGridAdapter(){
        try {
            itemOnlineShowCatAdapter = new ItemOnlineShowCatAdapter(getContext(),arrBitmap,arrMessage);
            grid.setNumColumns(2);
            grid.setAdapter(itemOnlineShowCatAdapter);
            grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                    // A subgroup filters the list and closes the picker.
                    if(itType == 0){
                        try {
                            // Position i indexes arrItem directly, so the clicked cell's value_id
                            // becomes the category id passed to loadGroup.
                            loadGroup(arrItem.getJSONObject(i).getInt("value_id"));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    else if(itType == 1){
                        try {
                            // The clicked group's value_id is passed to loadSubGroup, which moves
                            // the grid to level 2.
                            loadSubGroup(arrItem.getJSONObject(i).getInt("value_id"));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    else if(itType == 2){
                        try {
                            ((ItemOnlineShowListFragment) getActivity().getSupportFragmentManager().findFragmentByTag("SHOWONLINEITEM")).loadSubgroup(arrItem.getJSONObject(i).getInt("value_id"));
                            Back.performClick();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
            });
        }
        catch(Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Loads the top level. Unlike the deeper levels, it appends to the lists created with the
     * fields and then only notifies the adapter; it does not build a new one.
     */
    private void loadCat(){
        try {
            itType = 0;
            netCheck = new InternetCheckTask(getContext(),getActivity());
            netCheck.setOnInternetCheckListener(new InternetCheckTask.CallBackListener() {

                @Override
                public void returnVal(Boolean aBoolean) {
                    if(aBoolean){
                        runService service = new runService(getActivity(),getActivity());
                        service.setOnServiceListener(new runService.CallBackListener(){

                            @Override
                            public void returnVal(JSONObject serData) {
                                try {
                                    // On any ErrorCode other than SUCCESS, nothing is added and
                                    // the grid keeps what it had.
                                    if(serData.getInt("ErrorCode") == ErrorCode.SUCCESS) {
                                        arrItem = serData.getJSONObject("Data").getJSONArray("GetCategory");
                                        for (int i = 0; i < arrItem.length(); i++) {
                                            // A null pic yields an empty path, so arrBitmap stays
                                            // as long as arrMessage. For example, three entries
                                            // with the middle one lacking pic give paths [p0, "",
                                            // p2] beside three names.
                                            arrBitmap.add((arrItem.getJSONObject(i).isNull("pic")) ? "" : arrItem.getJSONObject(i).getJSONObject("pic").getString("content_path"));
                                            arrMessage.add(arrItem.getJSONObject(i).getString("value_name"));
                                        }
                                        itemOnlineShowCatAdapter.notifyDataSetChanged();
                                    }
                                }
                                catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                        service.getCategory();
                    }
                    else{
                        // Without a connection, the three fields are reset to empty containers,
                        // but no adapter is built on them here.
                        arrItem = new JSONArray();
                        arrBitmap = new ArrayList<String>();
                        arrMessage = new ArrayList<String>();
                    }


                }
            });
            netCheck.execute();
        }
        catch(Exception ee){
            ee.printStackTrace();
        }
    }

    /**
     * Switches the grid to the groups of category catid. The header text changes, itType becomes
     * 1, and all three containers are emptied before the network check even starts.
     */
    private void loadGroup(final int catid){
        try {
            tvhead.setText("กลุ่มสินค้า");
            itType = 1;
            arrItem = new JSONArray();
            arrBitmap = new ArrayList<String>();
            arrMessage = new ArrayList<String>();
            netCheck = new InternetCheckTask(getContext(),getActivity());
            netCheck.setOnInternetCheckListener(new InternetCheckTask.CallBackListener() {
                @Override
                public void returnVal(Boolean aBoolean) {
                    if(aBoolean){
                        runService service = new runService(getActivity(),getActivity());
                        service.setOnServiceListener(new runService.CallBackListener(){

                            @Override
                            public void returnVal(JSONObject serData) {
                                try {
                                    if(serData.getInt("ErrorCode") == ErrorCode.SUCCESS) {
                                        // Reads the GetGroup array from the Data object. A missing
                                        // key throws, is caught below, and leaves the containers
                                        // empty.
                                        arrItem = serData.getJSONObject("Data").getJSONArray("GetGroup");
                                       for(int i = 0; i < arrItem.length(); i++){
                                            arrBitmap.add((arrItem.getJSONObject(i).isNull("pic"))?"":arrItem.getJSONObject(i).getJSONObject("pic").getString("content_path"));
                                            arrMessage.add(arrItem.getJSONObject(i).getString("value_name"));
                                        }
                                        // A new adapter is needed because the lists were replaced
                                        // at the start of this method.
                                        setGridAdapter();
                                        itemOnlineShowCatAdapter.notifyDataSetChanged();
                                    }
                                }
                                catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                        // The category id is sent as a decimal string, for example 12 becomes
                        // "12".
                        service.getGroup(Integer.toString(catid));
                    }
                    else{
                        arrItem = new JSONArray();
                        arrBitmap = new ArrayList<String>();
                        arrMessage = new ArrayList<String>();
                        // Offline, the grid is rebound to empty lists and shows a blank level with
                        // the new header.
                        setGridAdapter();
                    }

                }
            });
            netCheck.execute();
        }
        catch(Exception ee){
            ee.printStackTrace();
        }
    }

    /**
     * Follows the same flow as loadGroup for the subgroups of group gid. It reads GetSubGroup and
     * sets itType to 2, so the next grid click ends the drill-down.
     */
    private void loadSubGroup(final int gid){
        try {
            tvhead.setText("กลุ่มย่อยสินค้า");
            itType = 2;
            arrItem = new JSONArray();
            arrBitmap = new ArrayList<String>();
            arrMessage = new ArrayList<String>();
            netCheck = new InternetCheckTask(getContext(),getActivity());
            netCheck.setOnInternetCheckListener(new InternetCheckTask.CallBackListener() {
                @Override
                public void returnVal(Boolean aBoolean) {
                    if(aBoolean){
                        runService service = new runService(getActivity(),getActivity());
                        service.setOnServiceListener(new runService.CallBackListener(){

                            @Override
                            public void returnVal(JSONObject serData) {
                                try {
                                    if(serData.getInt("ErrorCode") == ErrorCode.SUCCESS) {
                                        arrItem = serData.getJSONObject("Data").getJSONArray("GetSubGroup");
                                        for(int i = 0; i < arrItem.length(); i++){
                                            arrBitmap.add((arrItem.getJSONObject(i).isNull("pic"))?"":arrItem.getJSONObject(i).getJSONObject("pic").getString("content_path"));
                                            arrMessage.add(arrItem.getJSONObject(i).getString("value_name"));
                                        }
                                        // Rebinds the grid to the lists filled by the loop above,
                                        // because the ones the old adapter held were replaced at
                                        // the start of this method.
                                        setGridAdapter();
                                        itemOnlineShowCatAdapter.notifyDataSetChanged();
                                    }
                                }
                                catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                        service.getSubGroup(Integer.toString(gid));
                    }
                    else{
                        arrItem = new JSONArray();
                        arrBitmap = new ArrayList<String>();
                        arrMessage = new ArrayList<String>();
                        // Offline, the subgroup level also shows an empty grid, and a click on it
                        // has no arrItem entry to read.
                        setGridAdapter();
                    }
                }
            });
            netCheck.execute();
        }
        catch(Exception ee){
            ee.printStackTrace();
        }
    }

}
