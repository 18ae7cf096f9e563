/*
 * Builds the home workspace screen: a toolbar showing the outlet name, a Thai-formatted date line,
 * and a two-column grid of menu tiles that open feature screens. In onCreateView the menu is read
 * from SQLite for the logged-in user. Each entry is filtered by feature flags and device model,
 * then copied into three parallel lists: names, ids and icons. Tapping a tile looks up its id by
 * grid position and either adds a tagged fragment on top of the activity's frame or starts an
 * activity. Session data such as user, outlet and current order is read from and written to the
 * shared CenterParam application object.
 */
package com.britelin.dbd.UI.Page.Fragment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import com.britelin.dbd.Constants.ErrorCode;
import com.britelin.dbd.Constants.Fonts;
import com.britelin.dbd.Constants.HomeMenu;
import com.britelin.dbd.DBConnect.SQLite.DB_T_ORDER;
import com.britelin.dbd.DBConnect.SQLite.SQLHelper;
import com.britelin.dbd.Manager.GSBController.GSBFunction;
import com.britelin.dbd.Manager.SQlite.MenuManager;
import com.britelin.dbd.Manager.SQlite.RecalculationManager;
import com.britelin.dbd.Manager.SQlite.T_OrderManager;
import com.britelin.dbd.Manager.SQlite.T_Order_PaymentManager;
import com.britelin.dbd.R;
import com.britelin.dbd.UI.Adapter.WorkSpaceGridCustom;
import com.britelin.dbd.UI.Manager.AppPreference;
import com.britelin.dbd.UI.Manager.CenterParam;
import com.britelin.dbd.UI.Manager.ConfigTheme;
import com.britelin.dbd.UI.Manager.DialogPopup;
import com.britelin.dbd.UI.Page.Activity.BilllistByPolicyActivity;
import com.britelin.dbd.UI.Page.Activity.MainActivity;
import com.britelin.dbd.UI.Page.Activity.RetailSaleActivity;
import com.britelin.dbd.Utility.Utility;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WorkSpaceFragment extends Fragment {

    private TextView txtViewDate;
    private Bitmap bg;
    /**
     * Kept in step with strBottom and menuIDList: each accepted menu entry appends exactly one
     * item to all three, so a grid position indexes the same entry in every list.
     */
    private ArrayList<android.graphics.Bitmap> imageId = new ArrayList<android.graphics.Bitmap>();
    private ArrayList<String> strBottom = new ArrayList<String>();
    /**
     * Holds menu ids as strings, which the click handler compares against literals such as "201".
     */
    private ArrayList<String> menuIDList = new ArrayList<>();
    private GridView grid;
    private WorkSpaceGridCustom adapterWorkspace;
    private MenuManager menuManager = new MenuManager();
    private SQLHelper sqlHelper;

    private Fonts fonts;

    //center param
    private CenterParam shareData;

    /**
     * Raw menu rows from MenuManager. It stays null if reading the user id throws, and the
     * tile-building loop then cannot run.
     */
    private JSONArray jArrMain;

    private View myViewWorkSpace;
    /**
     * Shared popup whose listener starts as a no-op. checkBill replaces that listener, so the last
     * registration wins.
     */
    private DialogPopup dialogPopup;

    private View container_workspace_header;


    /**
     * Used by checkBill, which looks up open bills for the outlet and rebuilds a single chosen
     * order before the sale screen opens.
     */
    private T_OrderManager tOrderManager = new T_OrderManager();
    private RecalculationManager recalculationManager = new RecalculationManager();

    @Override
    public void onResume() {
        super.onResume();
        System.out.println("WorkSpaceFragment");
        // Creates a fresh adapter over the same three lists and reattaches the click listener each
        // time the fragment resumes.
        settingGridView();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this, onOptionsItemSelected would not receive the toolbar's home button press
        // that opens the drawer.
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Applied before inflating so the new views pick up the configured theme.
        ConfigTheme.setTheme(getActivity());

        myViewWorkSpace = inflater.inflate(R.layout.fragment_workspace, container, false);
        // shareData must be set before configureToolbar, which reads the outlet name from it.
        // configureToolbar must run before setViewID, because it creates the fonts object that
        // setViewID uses.
        shareData = ((CenterParam) getActivity().getApplication());
        configureToolbar();
        setViewID();

        // The grid and adapter exist before the lists are filled below, and notifyDataSetChanged
        // at the end tells the grid the lists have changed.
        settingGridView();


        setupViewTheme();

        // sqlHelper is first created here, after settingGridView, and is then used by the menu
        // query and later by the click handlers.
        sqlHelper = new SQLHelper(getContext());
        dialogPopup = new DialogPopup(getContext(), getActivity());
        dialogPopup.setOnDialogListener(new DialogPopup.CallBackListener() {
            @Override
            public void onSuccess(int num) {

            }
        });

        try {
            // getString on the user info throws JSONException if "user_id" is missing. The catch
            // only logs it, leaving jArrMain unset.
            jArrMain = menuManager.mainMenu(shareData.getUserInfo().getString("user_id"), sqlHelper);
            if (CenterParam.DEBUG_MODE) {
                Log.d("MainMenu", "" + jArrMain);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        try {
            for (int i = 0 ; i < jArrMain.length(); i++){

                // An entry is dropped only when its id matches a feature whose support flag is
                // off. For example, with SUPPORT_MEMBER false and menu_id equal to
                // HomeMenu.MEMBER, the third clause is false and the tile is skipped. Every id not
                // named here always passes.
                if ((CenterParam.SUPPORT_ORDER_BOOKING || HomeMenu.ORDER_BOOKING_MNG != jArrMain.getJSONObject(i).getLong("menu_id"))
                        && (CenterParam.SUPPORT_FULFILLMENT || HomeMenu.FULFILLMENT != jArrMain.getJSONObject(i).getLong("menu_id"))
                        && (CenterParam.SUPPORT_MEMBER || HomeMenu.MEMBER != jArrMain.getJSONObject(i).getLong("menu_id"))) {


                    // Entries named exactly "Settlement" are kept only on devices whose model,
                    // lower-cased, is "n5". On any other model they are skipped without adding to
                    // the lists.
                    if (jArrMain.getJSONObject(i).getString("menu_name").equals("Settlement")) {
                        if (android.os.Build.MODEL.toLowerCase().equals("n5")) {
                            strBottom.add(jArrMain.getJSONObject(i).getString("menu_name"));
                            menuIDList.add(jArrMain.getJSONObject(i).getString("menu_id"));

                            // Uses the drawable named by pic_path_local when the key exists,
                            // otherwise the "alert_circle_outline_green" drawable. Either way one
                            // bitmap is appended, so the lists stay aligned.
                            if (jArrMain.getJSONObject(i).has("pic_path_local")) {
                                imageId.add(BitmapFactory.decodeResource(getResources(), Utility.getResourceByFilename(getContext(), jArrMain.getJSONObject(i).getString("pic_path_local"))));
                            }else {
                                imageId.add(BitmapFactory.decodeResource(getResources(), Utility.getResourceByFilename(getContext(), "alert_circle_outline_green")));
                            }

                        }
                    } else {

                        strBottom.add(jArrMain.getJSONObject(i).getString("menu_name"));
                        menuIDList.add(jArrMain.getJSONObject(i).getString("menu_id"));

                        if (jArrMain.getJSONObject(i).has("pic_path_local")) {
                            imageId.add(BitmapFactory.decodeResource(getResources(), Utility.getResourceByFilename(getContext(), jArrMain.getJSONObject(i).getString("pic_path_local"))));
                        }else {
                            imageId.add(BitmapFactory.decodeResource(getResources(), Utility.getResourceByFilename(getContext(), "alert_circle_outline_green")));
                        }
                    }

                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Refreshes the grid after the loop, since the adapter was created while the lists were
        // still being filled.
        adapterWorkspace.notifyDataSetChanged();

        if (CenterParam.DEBUG_MODE) {
            System.out.println("Check");
        }

        return myViewWorkSpace;
    }

    private void setupViewTheme() {
        ConfigTheme.setBGViewTitle(container_workspace_header);
    }

    /**
     * Depends on fonts being created by configureToolbar. Otherwise getFontContent is called on a
     * null reference.
     */
    public void setViewID() {
        grid = (GridView) myViewWorkSpace.findViewById(R.id.gridView_WorkSpace);
        txtViewDate = (TextView) myViewWorkSpace.findViewById(R.id.textView_workspace_detail);
        setTime(txtViewDate);
        txtViewDate.setTypeface(fonts.getFontContent());
        container_workspace_header = myViewWorkSpace.findViewById(R.id.container_workspace_header);
        // FONT_SMALL and FONT_LARGE pick different dimension resources. Any other preference value
        // leaves the size set by the layout.
        if (AppPreference.getFontSize(getContext()).equals(Fonts.FONT_SMALL)) {
            txtViewDate.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.font_meduim));
        } else if (AppPreference.getFontSize(getContext()).equals(Fonts.FONT_LARGE)) {
            txtViewDate.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.font_meduim_meduim));
        }
    }


    public void setTime(TextView txtViewDate) {
        Calendar time = Calendar.getInstance();
        if (CenterParam.DEBUG_MODE) {
            System.out.println("Current time => " + time.getTime());
        }
        // SimpleDateFormat with the th-TH locale writes the weekday and month names in Thai around
        // the literal words in the pattern. The year is appended afterwards as Gregorian year plus
        // 543, so a Gregorian year Y is shown as Y + 543.
        SimpleDateFormat df = new SimpleDateFormat("EEEE ที่ dd เดือน MMMM พ.ศ. ", new Locale("th", "TH"));
        String formattedDate = df.format(time.getTime());
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        // Buddhist era year
        formattedDate = formattedDate + (year + 543);

        txtViewDate.setText(formattedDate);

    }


    /**
     * Fixes the grid at two columns. Tiles fill row by row, so positions 0 and 1 are the first
     * row, 2 and 3 the second, and so on.
     */
    public void settingGridView() {
        adapterWorkspace = new WorkSpaceGridCustom(getContext(), imageId, strBottom);
        grid.setNumColumns(2);
        grid.setAdapter(adapterWorkspace);
        grid.setOnItemClickListener(onItemGridViewClick);
    }

    /**
     * Dispatches on the menu id at the tapped position. Every branch except 201 turns scanner
     * state off first. Any id not listed here does nothing.
     */
    private AdapterView.OnItemClickListener onItemGridViewClick = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            try {
                // Relies on menuIDList and strBottom having the same order as the adapter's data,
                // so the position maps to the tapped tile.
                final String menuId = menuIDList.get(position);
                final String menuName = strBottom.get(position);

                // Turns scanner state on, then checkBill decides between resuming an open bill and
                // starting a new sale.
                if (menuId.equals("201")) {

                    shareData.setscannerState(true);
                    checkBill();

                } else if (menuId.equals("202")) {
                    shareData.setscannerState(false);
                    // Checking the tag first stops a second tap from stacking another copy of the
                    // same fragment. The add keeps this fragment underneath, and addToBackStack
                    // lets the back key remove the new one. The branches below follow the same
                    // pattern with their own tags.
                    if (getActivity().getSupportFragmentManager().findFragmentByTag("MANAGEMENU") == null) {
                        ManageMenuFragment m = new ManageMenuFragment();
                        FragmentTransaction t = getActivity().getSupportFragmentManager().beginTransaction();
                        t.setCustomAnimations(R.animator.anim_slide_in_left, R.animator.anim_slide_out_left, R.animator.anim_slide_in_right, R.animator.anim_slide_out_right);
                        t.add(R.id.frameadditem, m, "MANAGEMENU");
                        t.addToBackStack("MANAGEMENU");
                        t.commit();
                    }
                } else if (menuId.equals("204")) {
                    shareData.setscannerState(false);

                    if (getActivity().getSupportFragmentManager().findFragmentByTag("ADDITEMMENU") == null) {
                        AdditemMenuFragment ad = new AdditemMenuFragment();
                        FragmentTransaction t = getActivity().getSupportFragmentManager().beginTransaction();
                        t.setCustomAnimations(R.animator.anim_slide_in_left, R.animator.anim_slide_out_left, R.animator.anim_slide_in_right, R.animator.anim_slide_out_right);
                        t.add(R.id.frameadditem, ad, "ADDITEMMENU");
                        t.addToBackStack("ADDITEMMENU");
                        t.commit();
                    }
                } else if (menuId.equals("203")) {
                    shareData.setscannerState(false);
                    if (getActivity().getSupportFragmentManager().findFragmentByTag("REGISMEMBERMENU") == null) {
                        MemberRegisMenuFragment ad = new MemberRegisMenuFragment();
                        FragmentTransaction t = getActivity().getSupportFragmentManager().beginTransaction();
                        t.setCustomAnimations(R.animator.anim_slide_in_left, R.animator.anim_slide_out_left, R.animator.anim_slide_in_right, R.animator.anim_slide_out_right);
                        t.add(R.id.frameadditem, ad, "REGISMEMBERMENU");
                        t.addToBackStack("REGISMEMBERMENU");
                        t.commit();
                    }


                } else if (menuId.equals("207")) {
                    shareData.setscannerState(false);


                    if (getActivity().getSupportFragmentManager().findFragmentByTag("OUTLETINFOMENU") == null) {
                        OutletInfoMenuFragment ad = new OutletInfoMenuFragment();
                        FragmentTransaction t = getActivity().getSupportFragmentManager().beginTransaction();
                        t.setCustomAnimations(R.animator.anim_slide_in_left, R.animator.anim_slide_out_left, R.animator.anim_slide_in_right, R.animator.anim_slide_out_right);
                        t.add(R.id.frameadditem, ad, "OUTLETINFOMENU");
                        t.addToBackStack("OUTLETINFOMENU");
                        t.commit();
                    }

                } else if (menuId.equals("205")) {
                    shareData.setscannerState(false);


                    if (getActivity().getSupportFragmentManager().findFragmentByTag("DISTRIBUTEMENU") == null) {
                        DistributionMenuFragment ad = new DistributionMenuFragment();
                        FragmentTransaction t = getActivity().getSupportFragmentManager().beginTransaction();
                        t.setCustomAnimations(R.animator.anim_slide_in_left, R.animator.anim_slide_out_left, R.animator.anim_slide_in_right, R.animator.anim_slide_out_right);
                        t.add(R.id.frameadditem, ad, "DISTRIBUTEMENU");
                        t.addToBackStack("DISTRIBUTEMENU");
                        t.commit();
                    }

                } else if (menuId.equals("206")) {
                    // Only changes scanner state; no screen is opened for this id.
                    shareData.setscannerState(false);

                } else if (menuId.equals("208")) {
                    shareData.setscannerState(false);


                    if (getActivity().getSupportFragmentManager().findFragmentByTag("STAT") == null) {
                        StatFragment ad = new StatFragment();
                        FragmentTransaction t = getActivity().getSupportFragmentManager().beginTransaction();
                        t.setCustomAnimations(R.animator.anim_slide_in_left, R.animator.anim_slide_out_left, R.animator.anim_slide_in_right, R.animator.anim_slide_out_right);
                        t.add(R.id.frameadditem, ad, "STAT");
                        t.addToBackStack("STAT");
                        t.commit();
                    }
                } else if (menuId.equals("209")) {
                    shareData.setscannerState(false);

                    // GSBFunction is shown only when CanSettlement approves the current outlet.
                    // Otherwise a fresh local popup shows an alert. A JSONException from reading
                    // outlet_id is caught by the outer handler and only logged.
                    if (new T_Order_PaymentManager().CanSettlement("" + shareData.getOutletInfo().getString("outlet_id"), sqlHelper)) {
                        Log.d("menu_id","menu_id="+menuId.equals("209"));
                        GSBFunction gsbFunction = new GSBFunction(getContext(), getActivity());
                        gsbFunction.showGSBFunction(menuId);
                    }
                    else {
                        DialogPopup dialogPopup = new DialogPopup(getContext(), getActivity());
                        dialogPopup.setOnDialogListener(new DialogPopup.CallBackListener() {
                            @Override
                            public void onSuccess(int num) {

                            }
                        });
                        // The local popup has its own no-op listener and does not touch the
                        // fragment's shared dialogPopup.
                        dialogPopup.Alert("ไม่อนุญาตให้ทำการ settlement", "ระบบตรวจพบว่ามีรายการขายเปิดค้างอยู่");
                    }


                } else if (menuId.equals("210")) {
                    shareData.setscannerState(false);

                    if (getActivity().getSupportFragmentManager().findFragmentByTag("MANAGEORDER") == null) {
                        FullfillMenuFragment ad = new FullfillMenuFragment();
                        FragmentTransaction t = getActivity().getSupportFragmentManager().beginTransaction();
                        t.setCustomAnimations(R.animator.anim_slide_in_left, R.animator.anim_slide_out_left, R.animator.anim_slide_in_right, R.animator.anim_slide_out_right);
                        t.add(R.id.frameadditem, ad, "MANAGEORDER");
                        t.addToBackStack("MANAGEORDER");
                        t.commit();
                    }
                } else if (menuId.equals("220")) {
                    shareData.setscannerState(false);


                    if (getActivity().getSupportFragmentManager().findFragmentByTag("FULFILLMENT") == null) {
                        FulfillOrderMenuFragment ad = new FulfillOrderMenuFragment();
                        // Only this branch passes the tile's label to the new fragment, to be used
                        // as its header.
                        ad.setHeader(menuName);
                        FragmentTransaction t = getActivity().getSupportFragmentManager().beginTransaction();
                        t.setCustomAnimations(R.animator.anim_slide_in_left, R.animator.anim_slide_out_left, R.animator.anim_slide_in_right, R.animator.anim_slide_out_right);
                        t.add(R.id.frameadditem, ad, "FULFILLMENT");
                        t.addToBackStack("FULFILLMENT");
                        t.commit();
                    }

                } else if (menuId.equals("300")) {
                    shareData.setscannerState(false);
                    if (getActivity().getSupportFragmentManager().findFragmentByTag("BACKUPRESTOREMENU") == null) {
                        BackupRestoreMenuFragment ad = new BackupRestoreMenuFragment();
                        FragmentTransaction t = getActivity().getSupportFragmentManager().beginTransaction();
                        t.setCustomAnimations(R.animator.anim_slide_in_left, R.animator.anim_slide_out_left, R.animator.anim_slide_in_right, R.animator.anim_slide_out_right);
                        t.add(R.id.frameadditem, ad, "BACKUPRESTOREMENU");
                        t.addToBackStack("BACKUPRESTOREMENU");
                        t.commit();
                    }
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }


        }
    };

    //check have bill or not for go to page order, if has not go to somewhere else.
    private void checkBill() {
        try {

            // The result's ERRORCODE decides the flow. With SUCCESS the user is asked whether to
            // reopen a bill, with -1 a new sale starts, and any other code does nothing.
            final JSONObject jReturn = tOrderManager.GetBill(shareData.getOutletInfo().getString("outlet_id"), sqlHelper);
            System.out.println("Outletinfo " + jReturn);


            if (jReturn.getInt("ERRORCODE") == ErrorCode.SUCCESS) {

                // The choice dialog is shown before the listener is registered. That works because
                // the answer only arrives on a later user tap, by which time the listener below
                // has replaced the no-op one.
                dialogPopup.Choice("คำถาม", "ต้องการเปิดบิลที่ค้างอยู่หรือไม่?");

                dialogPopup.setOnDialogListener(new DialogPopup.CallBackListener() {
                    @Override
                    public void onSuccess(int num) {
                        if (num == R.id.btnOK) {
                            try {
                                // When more than one bill is in DATA.ARRAY, the user picks one
                                // from a list screen, which is told why it opened through the
                                // "GetBill" flag. Otherwise the first element is used directly.
                                if (jReturn.getJSONObject("DATA").getJSONArray("ARRAY").length() > 1) {
                                    Intent intent = new Intent(getActivity(), BilllistByPolicyActivity.class);
                                    intent.putExtra("Flag", "GetBill");
                                    startActivity(intent);
                                } else {
                                    // Rebuilds that order from its outlet id, order id and user
                                    // id. The result is stored as the session order so
                                    // RetailSaleActivity opens with it loaded.
                                    JSONObject recalculationObj = recalculationManager.Recalculation(new DB_T_ORDER(shareData.getOutletInfo().getString("outlet_id"), jReturn.getJSONObject("DATA").getJSONArray("ARRAY").getJSONObject(0).getString("order_id"), shareData.getUserInfo().getLong("user_id")), shareData.getUserInfo().getString("user_id"), sqlHelper);
                                    shareData.setOrderInfo(recalculationObj);
                                    Intent intent = new Intent(getActivity(), RetailSaleActivity.class);
                                    startActivity(intent);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                        // Runs for every button, so the dialog closes whether or not OK was
                        // pressed, even if reading the bill data threw.
                        dialogPopup.DimissChoice();
                    }
                });
            } else if (jReturn.getInt("ERRORCODE") == -1) {
                // Clears any order left in the session so the sale screen starts without one.
                shareData.setOrderInfo(null);
                startActivity(new Intent(getActivity(), RetailSaleActivity.class));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void configureToolbar() {
        // fonts is created here and reused by setViewID, which is why this method must be called
        // first.
        fonts = new Fonts(getActivity());
        Toolbar toolbar = (Toolbar) myViewWorkSpace.findViewById(R.id.actionbar_takeOrder);
        ((AppCompatActivity) getActivity()).setSupportActionBar(toolbar);
        ActionBar actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();

        TextView txHeader = (TextView) toolbar.findViewById(R.id.tv_in_toolbar);
        try {
            txHeader.setText(shareData.getOutletInfo().getString("outlet_name"));

            if (AppPreference.getFontSize(getContext()).equals(Fonts.FONT_SMALL)) {
                txHeader.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.text_header_size_24));
            } else if (AppPreference.getFontSize(getContext()).equals(Fonts.FONT_LARGE)) {
                txHeader.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.text_meduim_header_size_24));
            }
            txHeader.setTypeface(fonts.getFontContent());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Shows a menu icon in the up-button slot. Its press arrives as android.R.id.home in
        // onOptionsItemSelected, which opens the navigation drawer.
        actionBar.setHomeAsUpIndicator(R.drawable.menu_white);
        actionBar.setHomeButtonEnabled(true);
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setDisplayShowHomeEnabled(true);

    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        System.out.println("click");
        // Only android.R.id.home triggers an action. It opens the drawer through the static
        // drawerLayout on MainActivity, which must already be set.
        switch (id) {
            case android.R.id.home:
                MainActivity.drawerLayout.openDrawer(Gravity.START);
                System.out.println("click");
                break;
        }
        // Returns true for every item, including ones not matched above, so this fragment marks
        // every options selection as handled.
        return true;
    }
}
