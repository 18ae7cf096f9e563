/*
 * Shows a static screen of grouped text lines inside a fragment that the hosting activity adds
 * under the tag "OUTLETTYPE". onCreateView inflates the layout into myViewButtomMenu, setView
 * looks up every line plus the submit view and applies one shared content typeface, and onClick
 * wires the back view. The hardware back key, handled in onResume, and the back view both close
 * the screen by removing the fragment found under that tag with a slide-out animation. Unlike
 * OutletPolicyFragment, no font-size preference is read here, so text sizes stay as the layout
 * defines them.
 */
package com.britelin.dbd.UI.Page.Fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.britelin.dbd.Constants.Fonts;
import com.britelin.dbd.R;

public class OutletTypeSuggestionsFragment extends Fragment {

    /**
     * Root of the inflated layout; setView and onClick read child views from it, so onCreateView
     * assigns it before calling either.
     */
    private View myViewButtomMenu;
    private Fonts fonts;
    /**
     * btn_submit is declared as a TextView and only TextView methods are used on it.
     */
    private TextView tvregis_outlet_type,tv_outlet_type_1,tv_outlet_type_1_1,tv_outlet_type_1_2,tv_outlet_type_2,tv_outlet_type_3,
             tv_outlet_type_1_3,tv_outlet_type_1_4,tv_outlet_type_1_5,tv_outlet_type_1_6,tv_outlet_type_1_7,tv_outlet_type_1_8,tv_outlet_type_1_9,
            tv_outlet_type_2_1,tv_outlet_type_2_2, tv_outlet_type_2_3, tv_outlet_type_3_1,tv_outlet_type_3_2,tv_outlet_type_3_3,
            tv_outlet_type_3_4,tv_outlet_type_3_5, tv_outlet_type_3_6,tv_outlet_type_3_7,tv_outlet_type_3_8,btn_submit;
    private View back;
    private Button btn_back;

    /**
     * The framework needs this public no-argument constructor to recreate the fragment.
     */
    public OutletTypeSuggestionsFragment() {
        // Required empty public constructor
    }

    @Override
    public void onResume() {
        super.onResume();
        // The root view only gets key events while focused, so it is made focusable in touch mode
        // and given focus before the listener is set. This repeats on each resume.
        getView().setFocusableInTouchMode(true);
        getView().requestFocus();
        getView().setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {

                // Only the up event of the back key is acted on and consumed, so one press removes
                // the fragment once; other keys return false and reach other handlers.
                if (event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK) {
                    // handle back button
                    getActivity().getSupportFragmentManager().beginTransaction()
                            .setCustomAnimations(R.animator.anim_slide_in_right, R.animator.anim_slide_out_right)
                            .remove(getActivity().getSupportFragmentManager().findFragmentByTag("OUTLETTYPE")).commit();
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        myViewButtomMenu = inflater.inflate(R.layout.fragment_outlet_type_suggestions, container, false);
        // setView has to come before onClick, which uses the back view that setView finds.
        setView();
        onClick();
        return myViewButtomMenu;
    }


    public void setView(){
        // Every text view below shares the content typeface from this Fonts helper.
        this.fonts = new Fonts(getActivity());
        tvregis_outlet_type = (TextView)myViewButtomMenu.findViewById(R.id.tvregis_outlet_type);
        tv_outlet_type_1 = (TextView)myViewButtomMenu.findViewById(R.id.tv_outlet_type_1);
        tv_outlet_type_1_1 = (TextView)myViewButtomMenu.findViewById(R.id.tv_outlet_type_1_1);
        tv_outlet_type_1_2 = (TextView)myViewButtomMenu.findViewById(R.id.tv_outlet_type_1_2);
        tv_outlet_type_1_3 = (TextView)myViewButtomMenu.findViewById(R.id.tv_outlet_type_1_3);
        tv_outlet_type_1_4 = (TextView)myViewButtomMenu.findViewById(R.id.tv_outlet_type_1_4);
        tv_outlet_type_1_5 = (TextView)myViewButtomMenu.findViewById(R.id.tv_outlet_type_1_5);
        tv_outlet_type_1_6 = (TextView)myViewButtomMenu.findViewById(R.id.tv_outlet_type_1_6);
        tv_outlet_type_1_7 = (TextView)myViewButtomMenu.findViewById(R.id.tv_outlet_type_1_7);
        tv_outlet_type_1_8 = (TextView)myViewButtomMenu.findViewById(R.id.tv_outlet_type_1_8);
        tv_outlet_type_1_9 = (TextView)myViewButtomMenu.findViewById(R.id.tv_outlet_type_1_9);
        tv_outlet_type_2 = (TextView)myViewButtomMenu.findViewById(R.id.tv_outlet_type_2);
        tv_outlet_type_2_1 = (TextView)myViewButtomMenu.findViewById(R.id.tv_outlet_type_2_1);
        tv_outlet_type_2_2 = (TextView)myViewButtomMenu.findViewById(R.id.tv_outlet_type_2_2);
        tv_outlet_type_2_3 = (TextView)myViewButtomMenu.findViewById(R.id.tv_outlet_type_2_3);
        tv_outlet_type_3 = (TextView)myViewButtomMenu.findViewById(R.id.tv_outlet_type_3);
        tv_outlet_type_3_1 = (TextView)myViewButtomMenu.findViewById(R.id.tv_outlet_type_3_1);
        tv_outlet_type_3_2 = (TextView)myViewButtomMenu.findViewById(R.id.tv_outlet_type_3_2);
        tv_outlet_type_3_3 = (TextView)myViewButtomMenu.findViewById(R.id.tv_outlet_type_3_3);
        tv_outlet_type_3_4 = (TextView)myViewButtomMenu.findViewById(R.id.tv_outlet_type_3_4);
        tv_outlet_type_3_5 = (TextView)myViewButtomMenu.findViewById(R.id.tv_outlet_type_3_5);
        tv_outlet_type_3_6 = (TextView)myViewButtomMenu.findViewById(R.id.tv_outlet_type_3_6);
        tv_outlet_type_3_7 = (TextView)myViewButtomMenu.findViewById(R.id.tv_outlet_type_3_7);
        tv_outlet_type_3_8 = (TextView)myViewButtomMenu.findViewById(R.id.tv_outlet_type_3_8);
        // Button is a subclass of TextView, so the cast succeeds for the Button with id
        // button_suggest_submit and setTypeface still applies to it.
        btn_submit = (TextView)myViewButtomMenu.findViewById(R.id.button_suggest_submit);
        back = myViewButtomMenu.findViewById(R.id.back);

        tvregis_outlet_type.setTypeface(fonts.getFontContent());
        tv_outlet_type_1.setTypeface(fonts.getFontContent());
        tv_outlet_type_1_1.setTypeface(fonts.getFontContent());
        tv_outlet_type_1_2.setTypeface(fonts.getFontContent());
        tv_outlet_type_1_3.setTypeface(fonts.getFontContent());
        tv_outlet_type_1_4.setTypeface(fonts.getFontContent());
        tv_outlet_type_1_5.setTypeface(fonts.getFontContent());
        tv_outlet_type_1_6.setTypeface(fonts.getFontContent());
        tv_outlet_type_1_7.setTypeface(fonts.getFontContent());
        tv_outlet_type_1_8.setTypeface(fonts.getFontContent());
        tv_outlet_type_1_9.setTypeface(fonts.getFontContent());
        tv_outlet_type_2.setTypeface(fonts.getFontContent());
        tv_outlet_type_2_1.setTypeface(fonts.getFontContent());
        tv_outlet_type_2_2.setTypeface(fonts.getFontContent());
        tv_outlet_type_2_3.setTypeface(fonts.getFontContent());
        tv_outlet_type_3.setTypeface(fonts.getFontContent());
        tv_outlet_type_3_1.setTypeface(fonts.getFontContent());
        tv_outlet_type_3_2.setTypeface(fonts.getFontContent());
        tv_outlet_type_3_3.setTypeface(fonts.getFontContent());
        tv_outlet_type_3_4.setTypeface(fonts.getFontContent());
        tv_outlet_type_3_5.setTypeface(fonts.getFontContent());
        tv_outlet_type_3_6.setTypeface(fonts.getFontContent());
        tv_outlet_type_3_7.setTypeface(fonts.getFontContent());
        tv_outlet_type_3_8.setTypeface(fonts.getFontContent());
        btn_submit.setTypeface(fonts.getFontContent());

    }

    /**
     * Only the back view is given a click listener here.
     */
    public void onClick(){
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This is the same removal as the back-key path: it depends on the fragment having
                // been added with the tag "OUTLETTYPE", and the animations are set before remove
                // so they apply to it.
                getActivity().getSupportFragmentManager().beginTransaction()
                        .setCustomAnimations(R.animator.anim_slide_in_right, R.animator.anim_slide_out_right)
                        .remove(getActivity().getSupportFragmentManager().findFragmentByTag("OUTLETTYPE")).commit();

            }
        });
    }


}
