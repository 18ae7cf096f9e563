/*
 * Shows a static screen of text lines inside a fragment that the hosting activity adds under the
 * tag "OUTLETPOLICY". onCreateView inflates the layout once into myViewButtomMenu. setView then
 * looks up every view, applies the shared content typeface, picks a text size from the stored
 * font-size preference and turns three lines into bold headings. setupViewTheme then styles the
 * title and onClick wires the back view. The on-screen back view and the hardware back key close
 * the screen the same way, by removing the fragment found under that tag with a slide-out
 * animation.
 */
package com.britelin.dbd.UI.Page.Fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Html;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.britelin.dbd.Constants.Fonts;
import com.britelin.dbd.R;
import com.britelin.dbd.UI.Manager.AppPreference;
import com.britelin.dbd.UI.Manager.ConfigTheme;

public class OutletPolicyFragment extends Fragment {

    /**
     * Root of the inflated layout; setView, setupViewTheme and onClick all read child views from
     * it, so it must be assigned before any of them run.
     */
    private View myViewButtomMenu;
    private Fonts fonts;
    private View back;
    private TextView tv_outlet_type_1,tv_outlet_type_1_1,tv_outlet_type_1_2,tv_outlet_type_1_3,tv_outlet_type_1_4,tv_outlet_type_1_5,tv_outlet_type_1_6,tv_outlet_type_1_7,tv_outlet_type_1_8,tv_outlet_type_1_9,tv_outlet_type_1_10
            ,tvregis_outlet_type;
    private Button button_suggest_submit;


    /**
     * The framework needs a public no-argument constructor to recreate the fragment, for example
     * after a configuration change.
     */
    public OutletPolicyFragment() {
        // Required empty public constructor
    }

    @Override
    public void onResume() {
        // Runs on every resume, so the key listener is installed again each time the fragment
        // returns to the foreground.
        super.onResume();
        // A view only receives key events while it has focus, so the root is made focusable and
        // asked to take focus before the listener can see the back key.
        getView().setFocusableInTouchMode(true);
        getView().requestFocus();
        getView().setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {

                // Acting only on ACTION_UP handles each press once even though a down and an up
                // event both arrive. Returning true consumes that up event, while every other key
                // or action returns false and is left to other handlers.
                if (event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK) {
                    // handle back button
                    getActivity().getSupportFragmentManager().beginTransaction()
                            .setCustomAnimations(R.animator.anim_slide_in_right, R.animator.anim_slide_out_right)
                            .remove(getActivity().getSupportFragmentManager().findFragmentByTag("OUTLETPOLICY")).commit();
                    return true;

                }
                return false;
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        ConfigTheme.setTheme(getActivity());
        myViewButtomMenu = inflater.inflate(R.layout.fragment_outlet_suggestions, container, false);
        // setView must run first because setupViewTheme and onClick use the views it looks up;
        // swapping the order would dereference unassigned fields.
        setView();
        setupViewTheme();
        onClick();
        return myViewButtomMenu;
    }

    /**
     * Hands the title view to ConfigTheme for styling, so it depends on setView having assigned
     * tvregis_outlet_type.
     */
    private void setupViewTheme() {
        ConfigTheme.setBGTextViewTitle(tvregis_outlet_type);

    }

    public void setView(){
        // A new Fonts helper is built from the activity on each view creation, and every view
        // below takes the same content typeface from it.
        this.fonts = new Fonts(getActivity());
        tv_outlet_type_1 = (TextView)myViewButtomMenu.findViewById(R.id.tv_outlet_type_1);
        tvregis_outlet_type = (TextView)myViewButtomMenu.findViewById(R.id.tvregis_outlet_type);
        button_suggest_submit = (Button)myViewButtomMenu.findViewById(R.id.button_suggest_submit);
        back = myViewButtomMenu.findViewById(R.id.back);
        tv_outlet_type_1_1 = (TextView)myViewButtomMenu.findViewById(R.id.tv_outlet_type_1_1);
        tv_outlet_type_1_2 = (TextView)myViewButtomMenu.findViewById(R.id.tv_outlet_type_1_2);
        tv_outlet_type_1_3 = (TextView)myViewButtomMenu.findViewById(R.id.tv_outlet_type_1_3);
        tv_outlet_type_1_4 = (TextView)myViewButtomMenu.findViewById(R.id.tv_outlet_type_1_4);
        tv_outlet_type_1_5 = (TextView)myViewButtomMenu.findViewById(R.id.tv_outlet_type_1_5);
        tv_outlet_type_1_6 = (TextView)myViewButtomMenu.findViewById(R.id.tv_outlet_type_1_6);
        tv_outlet_type_1_7 = (TextView)myViewButtomMenu.findViewById(R.id.tv_outlet_type_1_7);
        tv_outlet_type_1_8 = (TextView)myViewButtomMenu.findViewById(R.id.tv_outlet_type_1_8);
        tv_outlet_type_1_9 = (TextView)myViewButtomMenu.findViewById(R.id.tv_outlet_type_1_9);
        tv_outlet_type_1_10 = (TextView)myViewButtomMenu.findViewById(R.id.tv_outlet_type_1_10);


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
        tv_outlet_type_1_10.setTypeface(fonts.getFontContent());
        tvregis_outlet_type.setTypeface(fonts.getFontContent());
        button_suggest_submit.setTypeface(fonts.getFontContent());

        // FONT_SMALL selects the smaller dimension resources and FONT_LARGE the larger ones. Any
        // other stored value matches neither branch and leaves the sizes from the layout XML
        // untouched.
        if(AppPreference.getFontSize(getContext()).equals(Fonts.FONT_SMALL)){
            // getDimension already returns pixels scaled for the screen density, so the size is
            // passed with COMPLEX_UNIT_PX; using the default sp unit would scale it a second time.
            tvregis_outlet_type.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.text_header_size_24));
            tv_outlet_type_1.setTextSize(TypedValue.COMPLEX_UNIT_PX,getResources().getDimension(R.dimen.font_meduim));
            tv_outlet_type_1_1.setTextSize(TypedValue.COMPLEX_UNIT_PX,getResources().getDimension(R.dimen.font_meduim));
            tv_outlet_type_1_2.setTextSize(TypedValue.COMPLEX_UNIT_PX,getResources().getDimension(R.dimen.font_meduim));
            tv_outlet_type_1_3.setTextSize(TypedValue.COMPLEX_UNIT_PX,getResources().getDimension(R.dimen.font_meduim));
            tv_outlet_type_1_4.setTextSize(TypedValue.COMPLEX_UNIT_PX,getResources().getDimension(R.dimen.font_meduim));
            tv_outlet_type_1_5.setTextSize(TypedValue.COMPLEX_UNIT_PX,getResources().getDimension(R.dimen.font_meduim));
            tv_outlet_type_1_6.setTextSize(TypedValue.COMPLEX_UNIT_PX,getResources().getDimension(R.dimen.font_meduim));
            tv_outlet_type_1_7.setTextSize(TypedValue.COMPLEX_UNIT_PX,getResources().getDimension(R.dimen.font_meduim));
            tv_outlet_type_1_8.setTextSize(TypedValue.COMPLEX_UNIT_PX,getResources().getDimension(R.dimen.font_meduim));
            tv_outlet_type_1_9.setTextSize(TypedValue.COMPLEX_UNIT_PX,getResources().getDimension(R.dimen.font_meduim));
            tv_outlet_type_1_10.setTextSize(TypedValue.COMPLEX_UNIT_PX,getResources().getDimension(R.dimen.font_meduim));

        } else if(AppPreference.getFontSize(getContext()).equals(Fonts.FONT_LARGE)){
            tvregis_outlet_type.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.text_meduim_header_size_24));
            tv_outlet_type_1.setTextSize(TypedValue.COMPLEX_UNIT_PX,getResources().getDimension(R.dimen.font_meduim_meduim));
            tv_outlet_type_1_1.setTextSize(TypedValue.COMPLEX_UNIT_PX,getResources().getDimension(R.dimen.font_meduim_meduim));
            tv_outlet_type_1_2.setTextSize(TypedValue.COMPLEX_UNIT_PX,getResources().getDimension(R.dimen.font_meduim_meduim));
            tv_outlet_type_1_3.setTextSize(TypedValue.COMPLEX_UNIT_PX,getResources().getDimension(R.dimen.font_meduim_meduim));
            tv_outlet_type_1_4.setTextSize(TypedValue.COMPLEX_UNIT_PX,getResources().getDimension(R.dimen.font_meduim_meduim));
            tv_outlet_type_1_5.setTextSize(TypedValue.COMPLEX_UNIT_PX,getResources().getDimension(R.dimen.font_meduim_meduim));
            tv_outlet_type_1_6.setTextSize(TypedValue.COMPLEX_UNIT_PX,getResources().getDimension(R.dimen.font_meduim_meduim));
            tv_outlet_type_1_7.setTextSize(TypedValue.COMPLEX_UNIT_PX,getResources().getDimension(R.dimen.font_meduim_meduim));
            tv_outlet_type_1_8.setTextSize(TypedValue.COMPLEX_UNIT_PX,getResources().getDimension(R.dimen.font_meduim_meduim));
            tv_outlet_type_1_9.setTextSize(TypedValue.COMPLEX_UNIT_PX,getResources().getDimension(R.dimen.font_meduim_meduim));
            tv_outlet_type_1_10.setTextSize(TypedValue.COMPLEX_UNIT_PX,getResources().getDimension(R.dimen.font_meduim_meduim));
        }
        // Runs after the typeface and size steps, so the three headings keep those settings and
        // only their text changes.
        onSetText();
    }

    private void onSetText() {
        String desc = "<b>" + "การเก็บรวบรวมข้อมูลส่วนบุคคล" + "</b>";
        tv_outlet_type_1_1.setText(Html.fromHtml(desc));
        String desc2 = "<b>" + "การใช้ข้อมูลส่วนบุคคล" + "</b>";
        tv_outlet_type_1_5.setText(Html.fromHtml(desc2));
        String desc3 = "<b>" + "การปรับปรุงนโยบายการคุ้มครองข้อมูลส่วนบุคคล" + "</b>";
        tv_outlet_type_1_8.setText(Html.fromHtml(desc3));
    }

    /**
     * Only the back view gets a click listener here, and it performs the same tag-based removal as
     * the hardware back key in onResume.
     */
    public void onClick(){
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The fragment is found by the tag "OUTLETPOLICY", so this relies on it having
                // been added under exactly that tag. The custom animations are set before remove
                // so that they apply to it.
                getActivity().getSupportFragmentManager().beginTransaction()
                        .setCustomAnimations(R.animator.anim_slide_in_right, R.animator.anim_slide_out_right)
                        .remove(getActivity().getSupportFragmentManager().findFragmentByTag("OUTLETPOLICY")).commit();

            }
        });
    }

}
