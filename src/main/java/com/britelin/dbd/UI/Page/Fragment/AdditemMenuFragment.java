/*
 * Shows a two-column grid menu of three entries, each opening another screen in the
 * framemenuitemonline container: adding an item, setting selling prices and listing online items.
 * onCreateView looks up the views and themes the header. setDataTogrid then fills the image and
 * label lists the grid adapter reads, and onClick wires the back control. Each child screen is
 * added on top under its own back-stack name. Both the back control and the back key pop back to,
 * and remove, this menu's "ADDITEMMENU" entry.
 */
package com.britelin.dbd.UI.Page.Fragment;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import com.britelin.dbd.Constants.Fonts;
import com.britelin.dbd.R;
import com.britelin.dbd.UI.Adapter.MenuGridCustom;
import com.britelin.dbd.UI.Manager.CenterParam;
import com.britelin.dbd.UI.Manager.ConfigTheme;

import java.util.ArrayList;

public class AdditemMenuFragment extends Fragment {

    private Fonts fonts;
    private View myViewAdditem;
    private GridView grid;
    private MenuGridCustom adapterMenu;
    /**
     * imageId and strMenu are parallel lists: the bitmap at index i and the label at index i form
     * grid cell i, and the click handler relies on that order.
     */
    private ArrayList<Bitmap> imageId = new ArrayList<>();
    private ArrayList<String> strMenu = new ArrayList<>();
    private TextView  tv_online_additem;
    private View back;
    private View ll_header;
    private CenterParam shareData;


    @Override
    public void onResume() {
        super.onResume();
        // Focus is needed in touch mode so the key listener below receives the back key; only its
        // release is consumed.
        getView().setFocusableInTouchMode(true);
        getView().requestFocus();
        getView().setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK) {
                    // Popping inclusively removes the "ADDITEMMENU" back-stack entry and all
                    // entries above it, so child screens opened from this menu close too; the
                    // following remove then takes this fragment out by its tag, which also covers
                    // the case where it sits in the container without a back-stack entry.
                    getActivity().getSupportFragmentManager().popBackStack("ADDITEMMENU", FragmentManager.POP_BACK_STACK_INCLUSIVE);
                    getActivity().getSupportFragmentManager().beginTransaction()
                            .setCustomAnimations(R.animator.anim_slide_in_right, R.animator.anim_slide_out_right)
                            .remove(getActivity().getSupportFragmentManager().findFragmentByTag("ADDITEMMENU"))
                            .commit();
                    return true;
                } else {
                    return false;
                }
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        ConfigTheme.setTheme(getActivity());
        myViewAdditem = inflater.inflate(R.layout.fragment_add_item_menu, container, false);

        // The cast only succeeds when the app's Application class is CenterParam or extends it;
        // otherwise it throws ClassCastException.
        shareData = ( CenterParam)getActivity().getApplication();

        fonts = new Fonts(getActivity());
        grid = (GridView) myViewAdditem.findViewById(R.id.grid_additem_menu);
        tv_online_additem = (TextView)myViewAdditem.findViewById(R.id.tv_online_additem);
        tv_online_additem.setTypeface(fonts.getFontContent());
        back = myViewAdditem.findViewById(R.id.back);
        ll_header = myViewAdditem.findViewById(R.id.ll_header);
        setupViewTheme();
        setDataTogrid();
        onClick();
        return myViewAdditem;
    }

    private void setupViewTheme() {
        ConfigTheme.setBGViewTitle(ll_header);
    }

    public void setDataTogrid(){
        imageId.add(BitmapFactory.decodeResource(getResources(), R.drawable.share_product_6));//เพิ่มรายการสินค้า
        imageId.add(BitmapFactory.decodeResource(getResources(), R.drawable.select_template_3));
        imageId.add(BitmapFactory.decodeResource(getResources(), R.drawable.online_product_list_4));//รายการสินค้าออนไลน์

        strMenu.add("เพิ่มรายการสินค้า");
        strMenu.add("กำหนดราคาขาย");
        strMenu.add("รายการสินค้า");
        adapterMenu = new MenuGridCustom(getContext(),imageId,strMenu);
        // Three cells in two columns give two rows, the second holding one cell.
        grid.setNumColumns(2);
        grid.setAdapter(adapterMenu);

        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> gridView, View view, int position, long id) {
                // Position follows the list order above: 0 is the add-item entry, 1 the price
                // entry and 2 the item list. The add-item screen receives Mode set to Add as its
                // argument.
                if(position == 0) {
                        AddItemOnlineMainFragment additemOnlineMainFragment = new AddItemOnlineMainFragment();
                        Bundle bundle = new Bundle();
                        bundle.putString("Mode","Add");
                        additemOnlineMainFragment.setArguments(bundle);
                        FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
                        // The four animations are enter, exit, pop-enter and pop-exit, so the
                        // screen slides in from one side when added and back out the other way
                        // when its back-stack entry is popped.
                        transaction.setCustomAnimations(R.animator.anim_slide_in_left,R.animator.anim_slide_out_left,R.animator.anim_slide_in_right,R.animator.anim_slide_out_right);
                        // add, not replace, keeps this menu in place beneath the new screen, so
                        // popping the new entry shows the menu again.
                        transaction.add(R.id.framemenuitemonline, additemOnlineMainFragment, "ADDONLINEITEMMAIN");
                        transaction.addToBackStack("ADDONLINEITEMMAIN");
                        transaction.commit();

                } else if(position==1){
                    // Opened only when no fragment with this tag exists, so repeated taps do not
                    // stack copies; the same guard applies to the item list below.
                    if(  getActivity().getSupportFragmentManager().findFragmentByTag("ONLINE_ITEM_POLICY_PRICE") == null){
                        OnlineItemPolicyPriceFragment  onlineItemPolicyPriceFragmentnew = new OnlineItemPolicyPriceFragment();
                        Bundle bundle2 = new Bundle();
                        onlineItemPolicyPriceFragmentnew.setArguments(bundle2);
                        FragmentTransaction transaction1 = getActivity().getSupportFragmentManager().beginTransaction();
                        transaction1.setCustomAnimations(R.animator.anim_slide_in_left, R.animator.anim_slide_out_left, R.animator.anim_slide_in_right, R.animator.anim_slide_out_right);
                        transaction1.add(R.id.framemenuitemonline, onlineItemPolicyPriceFragmentnew, "ONLINE_ITEM_POLICY_PRICE");
                        transaction1.addToBackStack("ONLINE_ITEM_POLICY_PRICE");
                        transaction1.commit();
                    }
                }
                else if(position == 2)
                {
                    ItemOnlineShowListFragment showListFragmentold = (ItemOnlineShowListFragment)getActivity().getSupportFragmentManager().findFragmentByTag("SHOWONLINEITEM");

                    if(showListFragmentold == null) {
                        ItemOnlineShowListFragment showListFragment = new ItemOnlineShowListFragment();
                        FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
                        transaction.setCustomAnimations(R.animator.anim_slide_in_left, R.animator.anim_slide_out_left, R.animator.anim_slide_in_right, R.animator.anim_slide_out_right);
                        transaction.add(R.id.framemenuitemonline, showListFragment, "SHOWONLINEITEM");
                        transaction.addToBackStack("SHOWONLINEITEM");
                        transaction.commit();
                    }
                }

            }

        });
    }

    public void onClick(){
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().getSupportFragmentManager().popBackStack("ADDITEMMENU", FragmentManager.POP_BACK_STACK_INCLUSIVE);
                getActivity().getSupportFragmentManager().beginTransaction()
                        .setCustomAnimations(R.animator.anim_slide_in_right, R.animator.anim_slide_out_right)
                        .remove(getActivity().getSupportFragmentManager().findFragmentByTag("ADDITEMMENU"))
                        .commit();
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // System.gc only asks the runtime to collect; it may ignore the request.
        System.gc();
    }

}
