/*
 * Shows a screen for a user who has no outlet yet, with text styled by the theme and the font-size
 * preference, and a button that opens the outlet registration fragment. onCreate applies the
 * theme, sets the layout and runs the session check, then calls setView to find views and style
 * them and onEvent to attach click listeners. The registration fragment goes on the back stack
 * under one tag, so system Back first closes it and only leaves the activity once the stack is
 * empty.
 */
package com.britelin.dbd.UI.Page.Activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.britelin.dbd.Constants.Fonts;
import com.britelin.dbd.R;
import com.britelin.dbd.UI.Manager.AppPreference;
import com.britelin.dbd.UI.Manager.CenterParam;
import com.britelin.dbd.UI.Manager.ConfigTheme;
import com.britelin.dbd.UI.Manager.DialogPopup;
import com.britelin.dbd.UI.Manager.checkSessionApplication;
import com.britelin.dbd.UI.Page.Fragment.OutletRegisterFragmentV2;

public class OutletActivity extends AppCompatActivity {
    private LinearLayout btn_open_outlet;
    private Fonts fonts;
    private TextView tvregis_outlet_init,tvregis_outlet_init_title,tvregis_outlet_init_content;
    private DialogPopup dialogPopup;
    private View back;
    private CenterParam shareData;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // The theme is applied before super.onCreate and setContentView so the inflated views use
        // it.
        ConfigTheme.setTheme(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_outlet);
        dialogPopup = new DialogPopup(this,this);
        shareData = (CenterParam) this.getApplication();
        checkSessionApplication.checkStateApplication(shareData,this);
        setView();
        onEvent();

    }
    public void setView(){
        fonts = new Fonts(this);
        btn_open_outlet = (LinearLayout)findViewById(R.id.btn_open_outlet);
        tvregis_outlet_init = (TextView) findViewById(R.id.tvregis_outlet_init);
        tvregis_outlet_init_title = (TextView) findViewById(R.id.tvregis_outlet_init_title);
        tvregis_outlet_init_content = (TextView) findViewById(R.id.tvregis_outlet_init_content);
        back = (View) findViewById(R.id.back);
        // Runs after the three text views are found, because setupViewTheme styles and sets text
        // on them.
        setupViewTheme();
        setFonttextHeader(tvregis_outlet_init);
        setFonttexttitle(tvregis_outlet_init_title);
        setFonttextContent(tvregis_outlet_init_content);
        // The open-shop label is looked up by id each time it is used instead of being kept in a
        // field.
        setFonttextContent((TextView) findViewById(R.id.tv_open_shop));

        // Only the small and large settings change sizes; any other value keeps the sizes from the
        // layout.
        if (AppPreference.getFontSize(this).equals(Fonts.FONT_SMALL)){
            tvregis_outlet_init.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.text_header_size_24));
            tvregis_outlet_init_title.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.font_meduim));
            tvregis_outlet_init_content.setTextSize(TypedValue.COMPLEX_UNIT_PX,getResources().getDimension(R.dimen.font_meduim));
            ((TextView) findViewById(R.id.tv_open_shop)).setTextSize(TypedValue.COMPLEX_UNIT_PX,getResources().getDimension(R.dimen.font_meduim));

        }else if (AppPreference.getFontSize(this).equals(Fonts.FONT_LARGE)){
            tvregis_outlet_init.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.text_meduim_header_size_24));
            tvregis_outlet_init_title.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.font_meduim_meduim));
            tvregis_outlet_init_content.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.font_meduim_meduim));
            ((TextView) findViewById(R.id.tv_open_shop)).setTextSize(TypedValue.COMPLEX_UNIT_PX,getResources().getDimension(R.dimen.font_meduim_meduim));

        }

    }

    private void setupViewTheme(){
        ConfigTheme.setBGTextViewTitle(this.tvregis_outlet_init);
        ConfigTheme.setColorIcon((ImageView) findViewById(R.id.img_open_shop));
        // The title is a fixed prefix followed by the wording returned from
        // ConfigTheme.setWording().
        this.tvregis_outlet_init_title.setText("คุณยังไม่มีร้านค้าของ "+ConfigTheme.setWording());
    }

    /**
     * All three typeface setters apply the same content font.
     */
    public void setFonttextHeader(TextView textView){
        textView.setTypeface(fonts.getFontContent());
    }
    public void setFonttexttitle(TextView textView){
        textView.setTypeface(fonts.getFontContent());
    }
    public void setFonttextContent(TextView textView){
        textView.setTypeface(fonts.getFontContent());
    }


    public void onEvent(){
        btn_open_outlet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The tag check stops repeated taps from stacking several registration fragments.
                if(getSupportFragmentManager().findFragmentByTag("OUTLETREGISTER") == null ){
                    OutletRegisterFragmentV2 register2 = new OutletRegisterFragmentV2();
                    FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                    transaction.setCustomAnimations(R.animator.anim_slide_in_left, R.animator.anim_slide_out_left,R.animator.anim_slide_in_right, R.animator.anim_slide_out_right);
                    transaction.add(R.id.frameoutletopen,register2,"OUTLETREGISTER");
                    transaction.addToBackStack("OUTLETREGISTER");
                    transaction.commit();
                }

            }
        });
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                // This back button finishes the activity directly, even while a registration
                // fragment is open, unlike system Back.
                overridePendingTransition(R.animator.anim_slide_in_right,R.animator.anim_slide_out_right);
            }
        });

    }
    @Override
    public void onBackPressed() {
        // The count is read before super.onBackPressed because popping changes it: with one
        // fragment open, the count is 1, super pops it, and the method returns; reading it
        // afterwards would give 0 and finish the activity as well.
        boolean popsFragment = getSupportFragmentManager().getBackStackEntryCount() > 0;
        super.onBackPressed();
        if (popsFragment) {
            return;
        }
        finish();
        overridePendingTransition(R.animator.anim_slide_in_right,R.animator.anim_slide_out_right);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // System.gc only asks the runtime to collect; it does not force a collection.
        System.gc();
    }
}
