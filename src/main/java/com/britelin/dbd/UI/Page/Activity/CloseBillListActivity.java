/*
 * Lists the outlet's bills with status "1", read from SQLite in a background task, and lets the
 * user search them by formatted order id and reopen one. onCreate finds the views, then onClick
 * builds the adapter over the four display lists before init starts LoadViewTask, whose
 * onPostExecute fills those lists and notifies that adapter. The underscore lists keep the full
 * result, and the search button rebuilds the display lists from them in place. Tapping a row
 * either reopens the bill into CenterParam's order info and closes the list, or, without the
 * REOPEN_BILL permission, offers a read-only view in RetailSaleReadOnly.
 */
package com.britelin.dbd.UI.Page.Activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TextInputEditText;
import android.support.design.widget.TextInputLayout;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ListView;

import com.britelin.dbd.Constants.Fonts;
import com.britelin.dbd.DBConnect.SQLite.SQLHelper;
import com.britelin.dbd.Manager.SQlite.RecalculationManager;
import com.britelin.dbd.Manager.SQlite.T_OrderManager;
import com.britelin.dbd.PriceFormat;
import com.britelin.dbd.R;
import com.britelin.dbd.UI.Adapter.BillListAdapter;
import com.britelin.dbd.UI.Manager.CenterParam;
import com.britelin.dbd.UI.Manager.ConfigTheme;
import com.britelin.dbd.UI.Manager.DialogPopup;
import com.britelin.dbd.UI.Manager.checkSessionApplication;
import com.britelin.dbd.Utility.Permission;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CloseBillListActivity extends AppCompatActivity{

	// View
	private View container_close_bill;
	private TextInputEditText edtTextForSearch;
	private ListView listview_ListBill;
	private ImageButton boxSearch;
	// Data
	private JSONObject jReturn;
	private JSONArray jArr;
	private CenterParam shareData;
	private BillListAdapter adapterListView;
	private T_OrderManager t_orderManager = new T_OrderManager();
	private Fonts fonts;
	/**
	 * Display lists owned by the adapter: they are only cleared and refilled, never reassigned,
	 * and index i in each of the four describes the same row.
	 */
	private ArrayList< String > order_id = new ArrayList< >(),
			total  = new ArrayList< >(),
				  order_date = new ArrayList< >(),
				  order = new ArrayList< >();
	/**
	 * Full query result, filled together per row in doInBackground, so all four always have the
	 * same length, which the search loop relies on when it bounds its index by _order.size().
	 */
	private ArrayList< String > _order_id = new ArrayList< >(),
			_total  = new ArrayList< >(),
			_order_date = new ArrayList< >(),
			_order = new ArrayList< >();
	SQLHelper sqlHelp;
	private RecalculationManager recalculationManager = new RecalculationManager();
	@Override
	protected void onResume() {
		super.onResume();
	}




	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		try {
			 ConfigTheme.setTheme(this);
			super.onCreate(savedInstanceState);
			setContentView(R.layout.activity_closebilllist);
			sqlHelp   = new SQLHelper(this);
			// Created before setView, which applies its content font to the search field and its
			// layout.
			fonts       	= new Fonts(this) ;
			shareData = ( CenterParam )getApplication();
			checkSessionApplication.checkStateApplication(shareData, this);
			// Order matters: setView must run before onClick, which uses listview_ListBill and
			// boxSearch, and onClick before init, because onPostExecute notifies adapterListView.
			// Any exception here is only printed, leaving the steps already done in place.
			setView();
			setupViewTheme(); // เป็นการ call ฟังก์ชั่นอ้างอิง ไอดี theme
			onClick();
			init();
		}catch (Exception e){
			e.printStackTrace();
		}
	}

	private void setupViewTheme(){
		ConfigTheme.setBGViewTitle(container_close_bill);
	}


	/*
    * Method findviewByID
    */
	public  void setView(){
		try{
			container_close_bill = findViewById(R.id.container_close_bill);
			listview_ListBill = (ListView)findViewById(R.id.listview_ListBill);
			TextInputLayout tv_editText_searchItem= (TextInputLayout)findViewById(R.id.tv_editText_searchItem);
			tv_editText_searchItem.setTypeface(fonts.getFontContent());
			edtTextForSearch = (TextInputEditText)findViewById(R.id.editText_searchItem);
			edtTextForSearch.setTypeface(fonts.getFontContent());
			boxSearch = (ImageButton)findViewById(R.id.btn_search_item);
		}catch (Exception e){
			e.printStackTrace();
		}
	}
	/*
     * method init
    */
    public void init(){
        new LoadViewTask().execute();
    }
	/**
	 * A missing key yields an empty string rather than an exception, so a row lacking, say,
	 * "total" still adds one entry to every list and the lists stay aligned.
	 */
	public String checkJson(JSONObject js,String s) throws JSONException {
        String sText="";
        if(js.has(s)) sText = js.getString(s);
        return sText;
	}

	/*
		 * Method click event
		 */
	public void onClick(){
		adapterListView = new BillListAdapter(this,order_id,total,order_date,order);
		listview_ListBill.setAdapter(adapterListView);
		listview_ListBill.setOnItemClickListener( new AdapterView.OnItemClickListener(){
			
			@Override
			public void onItemClick(AdapterView<?> parent, View v, final int position, long id) {
					try{
				// position indexes the display list, so after a search it refers to the filtered
				// row, not the row at that index in the full result.
				if (Permission.hasPermission(Permission.REOPEN_BILL,CloseBillListActivity.this,CloseBillListActivity.this)){
					JSONObject jReturn = t_orderManager.ReOpenBill(shareData.getOutletInfo().getInt("outlet_id") + "", order_id.get(position), sqlHelp);
					System.out.println("ReOpenBill " + jReturn);
					shareData.setOrderInfo(jReturn); // append data to centralize data
					finish();

				}else {
					showReadOnly(position);
				}
				}catch (JSONException e) {
							e.printStackTrace();
					}//catch
			}
	});

		boxSearch.setOnClickListener( new View.OnClickListener() {
			public void onClick(View v) {
				// Cleared in place so the adapter, which holds these same list objects, sees the
				// new contents on notifyDataSetChanged.
				order_id.clear();
				total.clear();
				order_date.clear();
				order.clear();
				// A row matches when its formatted id contains the typed text; an empty box
				// matches every row, since every string contains the empty string, so five stored
				// bills give five shown rows.
				for(int i = 0 ; i < _order.size() ; i ++  )
					if (PriceFormat.setGuestChkFormat(_order_id.get(i)).contains(edtTextForSearch.getText().toString()))
					{
						order_id.add(_order_id.get(i));
						total.add(_total.get(i));
						order_date.add(_order_date.get(i));
						order.add(_order.get(i));
					}
				adapterListView.notifyDataSetChanged();
			}//onClick
		});
	}//onClick
	/**
	 * The OK button reopens the same bill, stores it in CenterParam and opens RetailSaleReadOnly
	 * before finishing; any other button id only dismisses the dialog.
	 */
	public void showReadOnly(final int position) {
		final DialogPopup dialogPopup = new DialogPopup(this, this);
		dialogPopup.Choice("แจ้งเตือน", "คุณไม่มีสิทธิ์สำหรับการแก้ไขบิลที่ปิดไปแล้ว\nต้องการเปิดดูบิลอย่างเดียวหรือไม่ ?");
		dialogPopup.setOnDialogListener(new DialogPopup.CallBackListener() {
			@Override
			public void onSuccess(int id) {
				switch (id) {
					case R.id.btnOK:
						dialogPopup.DimissChoice();
						try {
							jReturn = t_orderManager.ReOpenBill(shareData.getOutletInfo().getInt("outlet_id") + "", order_id.get(position), sqlHelp);
							System.out.println("ReOpenBill " + jReturn);
							shareData.setOrderInfo(jReturn); // append data to centralize data
							Intent intent = new Intent(CloseBillListActivity.this, RetailSaleReadOnly.class);
							startActivity(intent);
							finish();
						} catch (JSONException e) {
							e.printStackTrace();
						}
						break;
					default:
						dialogPopup.DimissChoice();
						break;
				}//switch
			}
		});
	}
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		finish();
	}


	@Override
	protected void onDestroy() {
		super.onDestroy();
		System.gc();
	}

	@SuppressLint("StaticFieldLeak")
	private class LoadViewTask extends AsyncTask<Void, Integer, Void> {
		//Before running code in separate thread
		@Override
		protected void onPreExecute() {}

		//The code to be executed in a background thread.
		@Override
		protected Void doInBackground(Void... params) {
			try {
				// The outlet id from CenterParam's outlet info is passed as a string with status
				// "1". A JSONException anywhere here, such as a missing outlet_id, DATA or ARRAY,
				// is printed and leaves the lists empty or partly filled.
				jReturn = t_orderManager.ViewBillByStatus("" + shareData.getOutletInfo().getInt("outlet_id"), "1", sqlHelp);
				Log.d("ViewBillByStatus", "" + jReturn);
				// Rows are read only when ERRORCODE is above zero; zero or a negative code leaves
				// the lists empty, so the screen shows no bills.
				if (jReturn.getInt("ERRORCODE") > 0) {
					jArr = jReturn.getJSONObject("DATA").getJSONArray("ARRAY");
					for (int i = 0; i < jArr.length(); i++) {
						// The search copy stores the raw order id. Search compares against its
						// PriceFormat.setGuestChkFormat form, and filtered rows copy the raw id
						// into order_id.
						_order_id.add(checkJson(jArr.getJSONObject(i), "order_id"));
						_total.add(checkJson(jArr.getJSONObject(i), "total"));
						_order_date.add(checkJson(jArr.getJSONObject(i), "order_date"));
						_order.add(checkJson(jArr.getJSONObject(i), "maxitem"));
					}
				}//if
			} catch (JSONException e) {
				e.printStackTrace();
			}
			return null;
		}

		//Update the progress
		@Override
		protected void onProgressUpdate(Integer... values) {}

		//after executing the code in the thread
		@Override
		protected void onPostExecute(Void params) {
			// The displayed lists are filled here on the UI thread from the rows read in the
			// background, and the adapter is notified once.
			order_id.addAll(_order_id);
			total.addAll(_total);
			order_date.addAll(_order_date);
			order.addAll(_order);
			adapterListView.notifyDataSetChanged();
		}
	}

}
