/*
 * Shows a two-column grid menu with two picture-and-label items for community members, after
 * sizing the header text from the stored font-size preference. The first item records the ADD mode
 * both in the shared CenterParam application object and in a FLAG argument. It then adds a member
 * registration fragment into the frameadditem container on the back stack, at most once per tag.
 * The second item starts MemberListActivity with a slide-left transition. The back key and back
 * view both pop through REGISMEMBERMENU and remove the fragment tagged with it.
 */
package com.britelin.dbd.UI.Page.Fragment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.Toast;

import com.britelin.dbd.Constants.Fonts;
import com.britelin.dbd.R;
import com.britelin.dbd.UI.Adapter.MenuGridCustom;
import com.britelin.dbd.UI.Manager.AppPreference;
import com.britelin.dbd.UI.Manager.CenterParam;
import com.britelin.dbd.UI.Manager.ConfigTheme;
import com.britelin.dbd.UI.Page.Activity.MemberListActivity;

import java.util.ArrayList;

public class MemberRegisMenuFragment extends Fragment {
    private View myViewAdditem,back;
    private Fonts fonts;
    /**
     * imageId and strMenu are parallel lists, index i giving cell i's picture and label;
     * onCreateView fills them before setDataTogrid hands them to the adapter.
     */
    private ArrayList<Bitmap> imageId = new ArrayList<>();
    private ArrayList<String> strMenu = new ArrayList<>();
    private MenuGridCustom adapterMenu;
    private GridView grid;
    private CenterParam shareData;
    private TextView tv_online_additem;
    private View ll_header;
    @Override
    public void onResume() {
        super.onResume();
        // Focus in touch mode is needed so the back key reaches the OnKeyListener below.
        getView().setFocusableInTouchMode(true);
        getView().requestFocus();
        getView().setOnKeyListener( new View.OnKeyListener() {
            @Override
            public boolean onKey( View v, int keyCode, KeyEvent event )
            {
                // Acting only on key-up closes the fragment once per press; other events return
                // false and go on to the activity.
                if( event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK ) {
                    // Pops the REGISMEMBERMENU entry and everything above it, such as a
                    // registration fragment opened from this menu.
                    getActivity().getSupportFragmentManager().popBackStack("REGISMEMBERMENU", FragmentManager.POP_BACK_STACK_INCLUSIVE);
                    getActivity().getSupportFragmentManager().beginTransaction()
                            .setCustomAnimations(R.animator.anim_slide_in_right,
                                    R.animator.anim_slide_out_right)
                            .remove(getActivity().getSupportFragmentManager().findFragmentByTag("REGISMEMBERMENU"))
                            .commit();
                    return true;
                }
                return false;
            }
        } );
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ConfigTheme.setTheme(getActivity());
        myViewAdditem = inflater.inflate(R.layout.fragment_add_item_menu, container, false);
        // The cast requires CenterParam to be the app's Application class, otherwise it throws
        // ClassCastException.
        shareData = (CenterParam) getActivity().getApplication();
        fonts = new Fonts(getActivity());
        grid = (GridView) myViewAdditem.findViewById(R.id.grid_additem_menu);
        tv_online_additem = (TextView) myViewAdditem.findViewById(R.id.tv_online_additem);
        back = myViewAdditem.findViewById(R.id.back);
        ll_header = myViewAdditem.findViewById(R.id.ll_header);
        // getDimension returns pixels, so COMPLEX_UNIT_PX stops the value being scaled again; a
        // preference that is neither small nor large leaves the size set in the layout.
        if(AppPreference.getFontSize(getContext()).equals(Fonts.FONT_SMALL)){
            tv_online_additem.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                    getResources().getDimension(R.dimen.text_header_size_24));
        } else if(AppPreference.getFontSize(getContext()).equals(Fonts.FONT_LARGE)){
            tv_online_additem.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                    getResources().getDimension(R.dimen.text_meduim_header_size_24));
        }
        tv_online_additem.setText("สมาชิกชุมชน");
        tv_online_additem.setTypeface(fonts.getFontContent());
        // The lists are filled here, before setDataTogrid builds the adapter from them; each
        // picture and label is added in matching order.
        imageId.add(BitmapFactory.decodeResource(getResources(), R.drawable.add_member));
        imageId.add(BitmapFactory.decodeResource(getResources(), R.drawable.member_list));
        strMenu.add("เพิ่มสมาชิกชุมชน");
        strMenu.add("รายการสมาชิก");

        // setDataTogrid and onClick rely on grid and back already being found above.
        setupViewTheme();
        setDataTogrid();
        onClick();
        return myViewAdditem;
    }
    private void setupViewTheme(){
        ConfigTheme.setBGViewTitle(ll_header);
    }
    public void setDataTogrid(){
        adapterMenu = new MenuGridCustom(getContext(),imageId,strMenu);
        grid.setNumColumns(2);
        grid.setAdapter(adapterMenu);

        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Any exception while opening a screen is caught so a tap does not crash the app;
                // it is printed and its message shown in a short toast prefixed with this class
                // name.
                try {
                    if(position == 0){
                        if(getActivity().getSupportFragmentManager().findFragmentByTag("MEMBERREGIS") == null){
                            RegisCommunityMemberFragment fragaddmember;
                            // The ADD mode goes both into the shared application object and into
                            // the fragment's FLAG argument, so either source carries the same
                            // value.
                            shareData.setFlagMember("ADD");
                            fragaddmember = new RegisCommunityMemberFragment();
                            Bundle bundle = new Bundle();
                            bundle.putString("FLAG", "ADD");
                            fragaddmember.setArguments(bundle);
                            FragmentTransaction fragmentTransaction =  getActivity().getSupportFragmentManager().beginTransaction() ;
                            fragmentTransaction.setCustomAnimations(R.animator.anim_slide_in_left, R.animator.anim_slide_out_left,
                                    R.animator.anim_slide_in_right, R.animator.anim_slide_out_right);
                            // add rather than replace keeps this menu underneath; the back-stack
                            // name equals the tag so it can be popped by name.
                            fragmentTransaction.add(R.id.frameadditem, fragaddmember,"MEMBERREGIS");
                            fragmentTransaction.addToBackStack("MEMBERREGIS");
                            fragmentTransaction.commit();

                        }
                    } else if(position == 1){
                        // Position 1 opens a separate activity instead of a fragment, and no tag
                        // check guards it.
                        Intent intent = new Intent(getActivity(), MemberListActivity.class);
                        getActivity().startActivity(intent);
                        // overridePendingTransition is called right after startActivity so the
                        // slide-left animation applies to that transition.
                        getActivity().overridePendingTransition(R.animator.anim_slide_in_left, R.animator.anim_slide_out_left);

                    }
                } catch (Exception e){
                    e.printStackTrace();
                    Toast.makeText(getContext(), getClass().getName()+" -> "+e.getMessage(), Toast.LENGTH_SHORT).show();
                }



            }
        });
    }
    /**
     * Gives the on-screen back view the same pop-and-remove sequence as the hardware back key.
     */
    public void onClick(){
        back.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().getSupportFragmentManager().popBackStack("REGISMEMBERMENU", FragmentManager.POP_BACK_STACK_INCLUSIVE);
                getActivity().getSupportFragmentManager().beginTransaction()
                        .setCustomAnimations(R.animator.anim_slide_in_right,
                                R.animator.anim_slide_out_right)
                        .remove(getActivity().getSupportFragmentManager().findFragmentByTag("REGISMEMBERMENU"))
                        .commit();

            }
        } );
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        System.gc();
    }
}
