/*
 * Shows the outlet's online items as a paged two-column grid, with a text search and an optional
 * subgroup filter. Each load goes through an internet check and then a service call. The reply
 * appends one row to four parallel lists: three back the adapter and the fourth holds document IDs
 * for editing. Search and clear empty those lists and raise requestSeq, so replies from an earlier
 * search are ignored. Scrolling to the end asks for the page after countPage, which only advances
 * when a page succeeds.
 */
package com.britelin.dbd.UI.Page.Fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.britelin.dbd.Constants.ErrorCode;
import com.britelin.dbd.Constants.Fonts;
import com.britelin.dbd.DBConnect.MongoDB.runService;
import com.britelin.dbd.R;
import com.britelin.dbd.UI.Adapter.OnlineItemshowAdapter;
import com.britelin.dbd.UI.Manager.CenterParam;
import com.britelin.dbd.UI.Manager.ConfigTheme;
import com.britelin.dbd.UI.Manager.InternetCheckTaskNondialog;
import com.britelin.dbd.UI.SenateCustomView.EndlessRecyclerViewScrollListener;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ItemOnlineShowListFragment  extends Fragment{
    private View         myViewOnlineItemShow;
    private CenterParam shareData;
    private ImageButton buttonSearch;
    private EditText editTextSearch;
    private TextView tvhead;
    private Button btnontype,btncrear;
    private View Back;
    private RecyclerView rvitemonline;
    /**
     * arrImage, arrItemName, arrItemPrice and arrDocID are kept index-aligned: each loaded item
     * adds one entry to all four at the same position, so an adapter position also indexes
     * arrDocID.
     */
    private ArrayList<String> arrImage = new ArrayList<String>();
    private ArrayList<String> arrItemName = new ArrayList<String>();
    private ArrayList<String> arrItemPrice = new ArrayList<String>();
    private ArrayList<Integer> arrDocID = new ArrayList<Integer>();
    private OnlineItemshowAdapter onlineItemshowAdapter;
    private LinearLayoutManager linearLayoutManager;
    private JSONArray jData;
    private Fonts fonts;
    private  EndlessRecyclerViewScrollListener scrollListener;
    /**
     * Last page number that loaded successfully; load-more asks for countPage + 1.
     */
    private int countPage = 1;
    /**
     * Generation of the current search. A request captures it when it starts, and search or clear
     * raise it so older replies are dropped.
     */
    private int requestSeq = 0;
    /**
     * Chosen subgroup filter; 0 means no subgroup and becomes an absent isg_id in the request.
     */
    private int isgID;
    @Override
    public void onResume() {
        super.onResume();

        // The key listener is set on the fragment's root view, which only receives key events
        // while it holds focus, so it is made focusable and focused first.
        getView().setFocusableInTouchMode(true);
        getView().requestFocus();
        getView().setOnKeyListener(new View.OnKeyListener()
        {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
            // handle back button's click listener

                if (event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK) {
                    // Pops the "SHOWONLINEITEM" entry and everything above it, then removes the
                    // fragment with that tag with slide animations.
                    getActivity().getSupportFragmentManager().popBackStack("SHOWONLINEITEM", FragmentManager.POP_BACK_STACK_INCLUSIVE);
                    getActivity().getSupportFragmentManager().beginTransaction()
                            .setCustomAnimations(R.animator.anim_slide_in_left, R.animator.anim_slide_out_left, R.animator.anim_slide_in_right, R.animator.anim_slide_out_right)
                            .remove(getActivity().getSupportFragmentManager().findFragmentByTag("SHOWONLINEITEM"))
                            .commit();
                    // Returning true consumes the back key so the activity does not handle it as
                    // well.
                    return true;
                }
                return false;

            }
        });

    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ConfigTheme.setTheme(getActivity());
        myViewOnlineItemShow = inflater.inflate(R.layout.fragment_item_online_show_list, container,false);
        shareData = (CenterParam)getActivity().getApplication();
        fonts  = new Fonts(getActivity());
        //UI
        setView();

        return myViewOnlineItemShow;
    }
    private void setupViewTheme() {
        ConfigTheme.setBGTextViewTitle(tvhead);
        ConfigTheme.setBGButton(btnontype);
        ConfigTheme.setBGButton(btncrear);
        editTextSearch.setTypeface(fonts.getFontContent());
        btnontype.setTypeface(fonts.getFontContent());
        btncrear.setTypeface(fonts.getFontContent());
        tvhead.setTypeface(fonts.getFontContent());
    }
    public void setView(){
        try {
            // A fresh view starts paging again from page 1.
            countPage = 1;
      tvhead = (TextView) myViewOnlineItemShow.findViewById(R.id.tv_title_online_item_list) ;
      Back = myViewOnlineItemShow.findViewById(R.id.back);
      editTextSearch = (EditText)myViewOnlineItemShow.findViewById(R.id.editTextSearch);
      btnontype = (Button)myViewOnlineItemShow.findViewById(R.id.btnitemtype);
      btncrear = (Button)myViewOnlineItemShow.findViewById(R.id.btnclear);
      buttonSearch = (ImageButton)myViewOnlineItemShow.findViewById(R.id.buttonSearch);
      rvitemonline = (RecyclerView)myViewOnlineItemShow.findViewById(R.id.rvitemonline);
      onlineItemshowAdapter = new OnlineItemshowAdapter(getContext(),arrImage,arrItemName,arrItemPrice);
      linearLayoutManager = new LinearLayoutManager(getContext());
      linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            // The manager is replaced by a two-column GridLayoutManager; it fits the field because
            // GridLayoutManager extends LinearLayoutManager.
            linearLayoutManager = new GridLayoutManager(getActivity(),2);

      rvitemonline.setLayoutManager(linearLayoutManager);
      rvitemonline.setAdapter(onlineItemshowAdapter);
            // Theme and listeners need the views found above, and setOnEvent must create
            // scrollListener before the first reply calls updateRecyclerView on it.
            setupViewTheme();
      setOnEvent();
      // Initial load: no category, group or subgroup, empty name, page 1.
      loadOnlineItem(0,0,0,"",countPage);
        }  catch (Exception e) {
            e.printStackTrace();
        }

    }
    /**
     * The isgID parameter hides the field of the same name, so the request uses the value passed
     * in. Callers pass the field to keep the subgroup.
     */
    private void loadOnlineItem(int icID,int igID,int isgID,String itemName,int pagenum) {
        // seq and page are copied into finals because the reply arrives in an anonymous callback.
        // seq is checked against requestSeq when the reply arrives, and page becomes countPage on
        // success.
        final int seq = requestSeq;
        final int page = pagenum;
        try {
            JSONObject datarq = new JSONObject();
            datarq.put("outlet_id",shareData.getOutletInfo().getString("outlet_id"));
            datarq.put("user_id", shareData.getUserInfo().getString("user_id"));
            // Ten items per page. For example, page_num 3 asks for the 21st to 30th items.
            datarq.put("page_size", 10);
            datarq.put("page_num", pagenum);
            // A zero ID means no filter. The ternary yields a null Integer, which binds to
            // put(String, Object), and org.json drops a key whose value is null, so the request
            // carries no ic_id at all.
            datarq.put("ic_id", icID ==0? null:icID );
            datarq.put("ig_id", igID ==0? null:igID );
            datarq.put("isg_id", isgID ==0? null:isgID );
            datarq.put("item_name", itemName );

            InternetCheckTaskNondialog ncheck = new InternetCheckTaskNondialog(getContext(),getActivity());
            ncheck.setOnInternetCheckListener(new InternetCheckTaskNondialog.CallBackListener() {
                @Override
                public void returnVal(Boolean isConnect) {
                    // When there is no connection nothing is requested and no message is shown;
                    // the lists keep what they had.
                    if(isConnect){
                        // jData is rebuilt on each connected load and receives every raw item
                        // object of this reply.
                        jData = new JSONArray();
                        runService Rs = new runService(getContext(),getActivity());
                        Rs.setOnServiceListener(new runService.CallBackListener() {
                            @Override
                            public void returnVal(JSONObject val) throws JSONException {
                                try {
                                    Log.d("GetItemQO", "Response" + val);
                                    // A search or clear after this request raised requestSeq, so
                                    // this reply belongs to an old query. It is dropped before it
                                    // can mix rows into the new, cleared lists.
                                    if (seq != requestSeq) {
                                        return;
                                    }
                                    int errCode =val.getInt("ErrorCode");
                                    if(errCode == ErrorCode.SUCCESS){
                                       // The counter only moves when a page succeeds. If page 2
                                       // fails, the next load-more asks for page 2 again.
                                       countPage = page;
                                       for(int i=0;i<val.getJSONObject("Data").getJSONArray("GetQOItems").length();i++)
                                       {
                                           jData.put(val.getJSONObject("Data").getJSONArray("GetQOItems").getJSONObject(i));
                                           // no picture: store an empty path
                                          if(!val.getJSONObject("Data").getJSONArray("GetQOItems").getJSONObject(i).isNull("item_pic_path"))
                                          {
                                              // With a picture, the row stores item_pic_path's
                                              // content_path. Without one, it stores the empty
                                              // string so the lists stay aligned.
                                              arrImage.add(val.getJSONObject("Data").getJSONArray("GetQOItems").getJSONObject(i).getJSONObject("item_pic_path").getString("content_path"));
                                          }else{arrImage.add("");}

                                          arrDocID.add(val.getJSONObject("Data").getJSONArray("GetQOItems").getJSONObject(i).getInt("doc_id"));
                                          arrItemName.add(val.getJSONObject("Data").getJSONArray("GetQOItems").getJSONObject(i).getString("item_name"));
                                          arrItemPrice.add(val.getJSONObject("Data").getJSONArray("GetQOItems").getJSONObject(i).getString("sale_price"));
                                       }
                                    }
                                    // Runs on error codes too, so a search that cleared the lists
                                    // and then failed still redraws as empty.
                                    onlineItemshowAdapter.notifyDataSetChanged();
                                    scrollListener.updateRecyclerView(rvitemonline);
                                }  catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                        try {
                            // Sends the request built above; the reply comes back through the
                            // listener set just before.
                            Rs.getItemQO(datarq);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            });
            ncheck.execute();
        }  catch (Exception e) {
            e.printStackTrace();
        }
    }
    /** The category picker's subgroup: the search runs again from page 1 within it. */
    public void loadSubgroup(int isgID) {
        // Stored first because the search click reads isgID when it builds its request.
        this.isgID = isgID;
        // Runs the search listener directly: lists cleared, requestSeq raised, page 1 reloaded
        // with the current text and this subgroup. buttonSearch is only set by setView, so the
        // view must exist before this is called.
        buttonSearch.performClick();
    }
    private void setOnEvent(){
        try{
            scrollListener = new EndlessRecyclerViewScrollListener(rvitemonline);

            scrollListener.setOnLoadMoreItem(new EndlessRecyclerViewScrollListener.CallBackLastItem() {
                @Override
                public void onLastItemVisible() {
                    // The first load-more after page 1 asks for page 2; the counter moves on only
                    // when that page arrives. It keeps the current search text and the chosen subgroup.
                    loadOnlineItem(0,0,isgID,editTextSearch.getText().toString(),countPage + 1);
                }
            });
            // Attaches the listener so scrolling to the last item triggers the load-more callback
            // above.
            rvitemonline.addOnScrollListener(scrollListener);

            Back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only acts while a fragment tagged "SHOWONLINEITEM" is still present, so a second
                // click does nothing.
                if(getActivity().getSupportFragmentManager().findFragmentByTag("SHOWONLINEITEM") != null) {
                    getActivity().getSupportFragmentManager().popBackStack("SHOWONLINEITEM", FragmentManager.POP_BACK_STACK_INCLUSIVE);
                    getActivity().getSupportFragmentManager().beginTransaction().remove(getActivity().getSupportFragmentManager().findFragmentByTag("SHOWONLINEITEM")).commit();
                    Back.setVisibility(View.GONE);
                }
            }
        });

        btnontype.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the category picker on top of the list in frameitemonline. It is tagged
                // and placed on the back stack, so back closes it.
                ItemOnlineShowCat slideList = new ItemOnlineShowCat();
                FragmentTransaction fragmentTransaction = getActivity().getSupportFragmentManager().beginTransaction();
                fragmentTransaction.setCustomAnimations(R.animator.anim_slide_in_left, R.animator.anim_slide_out_left, R.animator.anim_slide_in_right, R.animator.anim_slide_out_right);
                fragmentTransaction.add(R.id.frameitemonline,slideList, "SHOWONLINEITEMCAT");
                fragmentTransaction.addToBackStack("SHOWONLINEITEMCAT");
                fragmentTransaction.commit();
            }
        });

        buttonSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new search replaces the results, so all four parallel lists are emptied
                // together.
                arrImage.clear();
                arrItemName.clear();
                arrItemPrice.clear();
                arrDocID.clear();

                requestSeq++;
                // Restarts paging: the first load-more after this search asks for page 2.
                countPage = 1;
                loadOnlineItem(0,0,isgID,editTextSearch.getText().toString(),countPage);
            }
        });
        btncrear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clear drops both filters (text and subgroup) and reloads the unfiltered first
                // page.
                editTextSearch.setText("");
                isgID = 0;
                arrImage.clear();
                arrItemName.clear();
                arrItemPrice.clear();
                arrDocID.clear();

                requestSeq++;
                countPage = 1;
                loadOnlineItem(0, 0, 0, "", countPage);
            }
        });
        onlineItemshowAdapter.setOnItemClickListener(new OnlineItemshowAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {

            }

            @Override
            public void onClickEdit(int position) {
                try {
                    // Any failure while opening the editor is swallowed, so the click simply does
                    // nothing.
                    GotoEditItem(position);
                } catch (Exception e) {

                }

            }
        });
    }
        catch(Exception e)
        {
            e.printStackTrace();
        }
    }
    private  void  GotoEditItem(int position)
    {
        try {
            // The adapter position indexes arrDocID because the lists are filled in step. A
            // position outside the list throws, and the empty catch below swallows it.
            Integer dID = arrDocID.get(position);
            AddItemOnlineMainFragment addslideHPage = new AddItemOnlineMainFragment();
            Bundle args = new Bundle();
            // Opens the add/edit screen in Edit mode for this item's document ID, passed as a
            // decimal string. It is added above the list and pushed on the back stack.
            args.putString("Mode", "Edit");
            args.putString("DocID", Integer.toString(dID));
            addslideHPage.setArguments(args);
            FragmentManager fragmentManager =  getActivity().getSupportFragmentManager();
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.setCustomAnimations(R.animator.anim_slide_in_left, R.animator.anim_slide_out_left, R.animator.anim_slide_in_right, R.animator.anim_slide_out_right);
            fragmentTransaction.add(R.id.frameitemonline,addslideHPage,"ADDONLINEITEMMAIN");
            fragmentTransaction.addToBackStack("ADDONLINEITEMMAIN");
            fragmentTransaction.commit();
        }  catch (Exception e) {

        }
    }
}
