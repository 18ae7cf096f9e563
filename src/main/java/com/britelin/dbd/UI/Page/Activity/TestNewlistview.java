/*
 * Activity showing a list that grows as the user scrolls: at startup, and whenever the last row
 * becomes visible, it checks connectivity, requests the next window of orders from a remote
 * service, and appends "number :" plus each e_order_no to the adapter's list. The count field ties
 * these steps together, because it only advances after a response is handled and it sets the next
 * request window.
 */
package com.britelin.dbd.UI.Page.Activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.widget.ListView;

import com.britelin.dbd.DBConnect.MongoDB.runService;
import com.britelin.dbd.R;
import com.britelin.dbd.UI.Adapter.SearchAdapter;
import com.britelin.dbd.UI.Manager.InternetCheckTask;
import com.britelin.dbd.UI.SenateCustomView.EndlessScroll;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class TestNewlistview extends AppCompatActivity {
    /**
     * Backing list passed to SearchAdapter; rows are added here in place and the adapter is then
     * notified.
     */
    private ArrayList<String> list = new ArrayList<>();
    private EndlessScroll endlessScroll;
    private SearchAdapter searchAdapter;
    private ListView listViewPaging;
    /**
     * Pages received so far. For example, after two responses count is 2, so the next request asks
     * for (20, 30).
     */
    private int count = 0;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.test_new_listview);
        this.listViewPaging = (ListView) findViewById(R.id.listview_paging);
        this.endlessScroll = new EndlessScroll(this.listViewPaging);
        this.endlessScroll.setOnLoadMoreItem(new EndlessScroll.CallBackLastItem() {
            @Override
            public void onLastItemVisible() {
                onLoadMore();
            }
        });
        // EndlessScroll must be the list's scroll listener, or its last-item callback would never
        // fire.
        this.listViewPaging.setOnScrollListener(this.endlessScroll);
        this.searchAdapter = new SearchAdapter(this,list);
        listViewPaging.setAdapter(searchAdapter);
        this.searchAdapter.notifyDataSetChanged();
        // Requests the first window straight away instead of waiting for a scroll.
        onLoadMore();
    }
    public void onLoadMore(){
        InternetCheckTask internetCheckTask = new InternetCheckTask(this, this);
        internetCheckTask.setOnInternetCheckListener(new InternetCheckTask.CallBackListener() {
            @Override
            public void returnVal(Boolean status) {
                // When offline, nothing is requested and count stays the same, so the next trigger
                // asks for the same window again.
                if(status) {
                    final runService runService = new runService(TestNewlistview.this,TestNewlistview.this);
                    runService.setOnServiceListener(new runService.CallBackListener() {
                        @Override
                        public void returnVal(JSONObject params) throws JSONException {
                            for(int i=0;i<params.getJSONObject("Data").getJSONArray("Orderlist").length();i++){
                                list.add("number :"+params.getJSONObject("Data").getJSONArray("Orderlist").getJSONObject(i).getString("e_order_no"));
                            }
                            // Incremented only after a response has been appended, so a request
                            // that never answers does not skip a window.
                            count++;
                            searchAdapter.notifyDataSetChanged();
                            endlessScroll.updateListView(listViewPaging);
                        }
                    });
                    // The window starts at count*10 and ends at count*10+10; the remaining numeric
                    // arguments are fixed.
                    runService.getStatusFullFillment((count*10),(count*10)+10,200002,2,300140,1);
                }
            }
        });
        internetCheckTask.execute();
    }
}
