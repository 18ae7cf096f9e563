/*
 * Shows a one-entry grid menu under a caller-supplied title, and leaves through either the
 * on-screen back arrow or the hardware Back key. onCreateView inflates the layout, sizes and
 * styles the title, fills the grid and wires the back arrow. onResume then wires the Back key once
 * the view exists. Tapping the entry runs an internet check and opens RefilItemActivity only if
 * that check reports a connection; otherwise it shows an alert. Both exit paths pop the back-stack
 * entry named "FULFILLMENT" and remove the fragment tagged "FULFILLMENT" with a slide-out
 * animation.
 */
package com.britelin.dbd.UI.Page.Fragment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.britelin.dbd.Constants.Fonts;
import com.britelin.dbd.R;
import com.britelin.dbd.UI.Adapter.MenuGridCustom;
import com.britelin.dbd.UI.Manager.ActivityTransition;
import com.britelin.dbd.UI.Manager.AppPreference;
import com.britelin.dbd.UI.Manager.ConfigTheme;
import com.britelin.dbd.UI.Manager.DialogPopup;
import com.britelin.dbd.UI.Manager.InternetCheckTaskNondialog;
import com.britelin.dbd.UI.Page.Activity.RefilItemActivity;

import java.util.ArrayList;

public class FulfillOrderMenuFragment extends Fragment {

    private TextView tv_online_additem;
    private GridView grid_additem_menu;
    private LinearLayout ll_header;

    private Fonts fonts;
    private MenuGridCustom adapterMenu;
    private DialogPopup dialogPopup;
    private View back;
    /**
     * These lists run in parallel: index i of imageId is the icon and index i of strMenu is the
     * label for grid cell i, and that index is the position the click handler receives.
     */
    private ArrayList<Bitmap> imageId = new ArrayList<Bitmap>();
    private ArrayList<String> strMenu = new ArrayList<String>();
    private View myViewManageOrder;
    private String header;
    /**
     * Must be called before onCreateView, which copies header into the title once; a later call
     * does not change a title that is already shown.
     */
    public void setHeader(String header) {
        this.header=header;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The root view is made focusable in touch mode and given focus so that key events reach
        // the key listener set below.
        getView().setFocusableInTouchMode(true);
        getView().requestFocus();
        getView().setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only the key-up of Back is handled, and returning true marks it consumed; every
                // other event returns false and passes on.
                if (event.getAction() == KeyEvent.ACTION_UP && (keyCode == KeyEvent.KEYCODE_BACK)) {
                    // Pops every back-stack entry down to and including the one named
                    // "FULFILLMENT", then removes the fragment found under that same tag with a
                    // slide-out-right animation.
                    getActivity().getSupportFragmentManager().popBackStack("FULFILLMENT",FragmentManager.POP_BACK_STACK_INCLUSIVE);
                    getActivity().getSupportFragmentManager().beginTransaction().setCustomAnimations(R.animator.anim_slide_in_right, R.animator.anim_slide_out_right).remove(getActivity().getSupportFragmentManager().findFragmentByTag("FULFILLMENT")).commit();
                    return true;
                } else {
                    return false;
                }
            }
        });
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        ConfigTheme.setTheme(getActivity());


        myViewManageOrder = inflater.inflate(R.layout.fragment_add_item_menu, container, false);
        fonts = new Fonts(getActivity());

        tv_online_additem = (TextView) myViewManageOrder.findViewById(R.id.tv_online_additem);
        grid_additem_menu = (GridView) myViewManageOrder.findViewById(R.id.grid_additem_menu);
        ll_header = (LinearLayout) myViewManageOrder.findViewById(R.id.ll_header);

        back = myViewManageOrder.findViewById(R.id.back);

        // Only the small and large preferences set a size, and any other value keeps the text size
        // from the layout; getDimension returns pixels, hence COMPLEX_UNIT_PX.
        if(AppPreference.getFontSize(getContext()).equals(Fonts.FONT_SMALL)){
            tv_online_additem.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.text_header_size_24));
        }else if(AppPreference.getFontSize(getContext()).equals(Fonts.FONT_LARGE)) {
            tv_online_additem.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.text_meduim_header_size_24));

        }


        tv_online_additem.setTypeface(fonts.getFontContent());
        tv_online_additem.setText(header);

        // Kept as a field so the asynchronous internet-check callback can still show its alert
        // after onCreateView has returned.
        dialogPopup = new DialogPopup(getContext(), getActivity());

        // These calls use the views found above, so they must follow the findViewById lookups.
        setTheme();
        setDataTogrid();
        onClick();

        return myViewManageOrder;
    }

    private void setTheme() {
        ConfigTheme.setBGViewTitle(ll_header);

    }

    public void setDataTogrid() {
        imageId.add(BitmapFactory.decodeResource(getResources(),R.drawable.ic_shopping_cart));

        strMenu.add("สั่งสินค้าเข้าร้าน");

        // The adapter is given the same two list objects, which hold one icon and one label, so
        // the grid shows one cell.
        adapterMenu = new MenuGridCustom(getContext(), imageId, strMenu);

        // With two columns, the single cell sits in the left column of the first row.
        grid_additem_menu.setNumColumns(2);

        grid_additem_menu.setAdapter(adapterMenu);

        grid_additem_menu.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                try {
                    // Position 0 is the first cell; the check runs asynchronously, and all further
                    // work happens in its callback.
                    if (position == 0) {

                        InternetCheckTaskNondialog def_internet = new InternetCheckTaskNondialog(getContext(), getActivity());
                        def_internet.setOnInternetCheckListener(new InternetCheckTaskNondialog.CallBackListener() {
                            @Override
                            public void returnVal(Boolean b) {
                                // If connected, it starts RefilItemActivity and plays the leftward
                                // transition; if not, it shows a connection-failure alert whose
                                // listener does nothing on dismissal.
                                if (b) {
                                    Intent intent = new Intent(getActivity(), RefilItemActivity.class);
                                    getActivity().startActivity(intent);
                                    ActivityTransition.GoLeft(getActivity());
                                }else{
                                    dialogPopup.Alert("แจ้งข้อมูล", "การเชื่อมต่อขัดข้อง\nกรุณาตรวจสอบสัญญาณอินเตอร์เน็ต");
                                    dialogPopup.setOnDialogListener(new DialogPopup.CallBackListener() {
                                        @Override
                                        public void onSuccess(int result) {

                                        }
                                    });
                                }
                            }
                        });
                        def_internet.execute();

                    } else if (position == 1) {
                        // Positions 1 and 2 each build a fresh popup with an empty listener and
                        // show a maintenance notice.
                        DialogPopup popup = new DialogPopup(getContext(), getActivity());
                        popup.setOnDialogListener(new DialogPopup.CallBackListener() {
                            @Override
                            public void onSuccess(int result) {

                            }
                        });
                        popup.Alert("แจ้งข้อมูล", "ขออภัยค่ะ กำลังปรับปรุงระบบ");

                    } else if (position == 2) {
                        DialogPopup popup = new DialogPopup(getContext(), getActivity());
                        popup.setOnDialogListener(new DialogPopup.CallBackListener() {
                            @Override
                            public void onSuccess(int result) {

                            }
                        });
                        popup.Alert("แจ้งข้อมูล", "ขออภัยค่ะ กำลังปรับปรุงระบบ");

                    }

                } catch (Exception e) {
                    // Any exception on the click path is printed and swallowed, so a failed tap
                    // leaves the menu as it was.
                    e.printStackTrace();
                }
            }
        });
    }


    /**
     * Gives the back arrow the same exit as the Back key in onResume: pop "FULFILLMENT" inclusive,
     * then remove the tagged fragment; the name and tag in both places must change together.
     */
    private void onClick(){
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                getActivity().getSupportFragmentManager().popBackStack("FULFILLMENT",FragmentManager.POP_BACK_STACK_INCLUSIVE);
                getActivity().getSupportFragmentManager().beginTransaction().setCustomAnimations(R.animator.anim_slide_in_right, R.animator.anim_slide_out_right).remove(getActivity().getSupportFragmentManager().findFragmentByTag("FULFILLMENT")).commit();
            }
        });

    }
}
