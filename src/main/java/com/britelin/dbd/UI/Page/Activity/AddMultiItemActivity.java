/*
 * Shows a swipeable list of item records in which a left swipe reveals a delete button on a row.
 * onCreate binds the list view, attaches an adapter backed by jsonList and the swipe menu, then
 * fills jsonList with ten sample entries and redraws. jsonList is shared by the activity and the
 * adapter, so every add or remove on it is followed by notifyDataSetChanged on the UI thread.
 */
package com.britelin.dbd.UI.Page.Activity;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;

import com.baoyz.swipemenulistview.SwipeMenu;
import com.baoyz.swipemenulistview.SwipeMenuCreator;
import com.baoyz.swipemenulistview.SwipeMenuItem;
import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.britelin.dbd.R;
import com.britelin.dbd.UI.Adapter.AddMultiItemAdapter;
import com.britelin.dbd.UI.Manager.CenterParam;
import com.britelin.dbd.UI.Manager.checkSessionApplication;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class AddMultiItemActivity extends AppCompatActivity {
    /**
     * Backing data for the adapter: row N on screen is jsonList.get(N), which is how a swipe menu
     * position maps to the entry to remove.
     */
    public ArrayList<JSONObject> jsonList = new ArrayList<>();   //รายการ

    private CenterParam shareData;
    private AddMultiItemAdapter adapterListView;
    private SwipeMenuListView listViewMulti;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_multiple_items);

        shareData       = (CenterParam) getApplication();
        checkSessionApplication.checkStateApplication(shareData,this);

        // setView must run before onInit, which reads listViewMulti, and onInit must run before
        // onPrepareData, which notifies the adapter that onInit creates.
        setView();

        onInit();
        setOnClick();

        try {
            onPrepareData();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void onPrepareData() throws JSONException {
        JSONObject j = new JSONObject();
        j.put("barcode",    "0123456789123");    //barcode
        j.put("price",      "ราคา");             //key
        j.put("price_show", "100.00");           //ที่โชว์
        j.put("detail",     "น้ำปลาแท้ตราคนงก ไม่เค้ม ขนาด 1 ml จำนวน 13 แก้ว แพ็คอย่างดี");

        // All ten rows hold the same JSONObject reference, so the list shows ten identical items.
        for(int i = 0 ; i < 10 ; i++){
            jsonList.add(j);
        }

        adapterListView.notifyDataSetChanged();
    }

    private void onInit() {
        //init
        adapterListView = new AddMultiItemAdapter(this, jsonList);
        listViewMulti.setAdapter(adapterListView);

        ///swipe cell
        SwipeMenuCreator creator = new SwipeMenuCreator() {

            @Override
            public void create(SwipeMenu menu) {
                // Only rows of view type 0 get the delete item; rows of any other type get no menu
                // item from this creator.
                if(menu.getViewType() == 0){
                    createMenu1(menu);
                }
            }

            private void createMenu1(SwipeMenu menu) {
                SwipeMenuItem item1 = new SwipeMenuItem(getApplicationContext());
                    item1.setBackground(new ColorDrawable(Color.rgb(0xF9,0x3F,0x25)));
                    item1.setWidth(150);
                    item1.setIcon(R.drawable.garbage);
                    menu.addMenuItem(item1);
            }
        };

        // set creator
        listViewMulti.setMenuCreator(creator);
        listViewMulti.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(int position, SwipeMenu menu, int index) {
                switch (index) {
                    case 0:
                        // Index 0 is the single delete item built in createMenu1, and position is
                        // the swiped row, so that entry is removed from jsonList and the list
                        // redrawn.
                        jsonList.remove(position);
                        adapterListView.notifyDataSetChanged();
                        break;
                }
                // false : close the menu; true : not close the menu
                return false;
            }
        });
    }

    private void setOnClick() {

    }

    private void setView() {
        listViewMulti       = (SwipeMenuListView) findViewById(R.id.listview_addmultiitem);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        System.gc();
    }
}
