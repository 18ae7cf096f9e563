/*
 * Shows an about screen: onCreateView inflates the layout, then setView binds and styles the text
 * views, setupViewTheme colors the header, onClick wires the back control and setContent fills in
 * the name, the version and, in debug mode only, the build number and endpoint mode. Both the
 * on-screen back control and the hardware back key remove this fragment by its "ABOUT" tag with a
 * slide-out animation, so the fragment must have been added under that tag.
 */
package com.britelin.dbd.UI.Page.Fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.britelin.dbd.Constants.Fonts;
import com.britelin.dbd.R;
import com.britelin.dbd.UI.Manager.AppPreference;
import com.britelin.dbd.UI.Manager.CenterParam;
import com.britelin.dbd.UI.Manager.ConfigTheme;
import com.britelin.dbd.Utility.Utility;

public class AboutFragment extends Fragment {

    private View myViewButtomMenu;
    private Fonts fonts;
    private TextView tv_about_header, tv_version, tv_build, tv_config_mode;
    private View back;
    private TextView tv_app_name;

    @Override
    public void onResume() {
        super.onResume();
        // The root view must be focusable and focused in touch mode, otherwise its key listener
        // receives no key events and the back key goes straight to the activity.
        getView().setFocusableInTouchMode(true);
        getView().requestFocus();
        getView().setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only the release of the back key is consumed; its press and every other key
                // return false and go on to other handlers.
                if (event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK) {
                    getActivity().getSupportFragmentManager().beginTransaction()
                            .setCustomAnimations(R.animator.anim_slide_in_right, R.animator.anim_slide_out_right)
                            .remove(getActivity().getSupportFragmentManager().findFragmentByTag("ABOUT"))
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
        myViewButtomMenu = inflater.inflate(R.layout.fragment_about, container, false);
        // setView must run first: setupViewTheme, onClick and setContent use the views it looks up
        // and would hit null fields otherwise.
        setView();
        setupViewTheme();

        onClick();
        setContent();
        return myViewButtomMenu;
    }

    public void setView(){
        fonts = new Fonts(getActivity());
        back = myViewButtomMenu.findViewById(R.id.back);
        tv_about_header = (TextView) myViewButtomMenu.findViewById(R.id.tv_about_header);
        tv_app_name = (TextView) myViewButtomMenu.findViewById(R.id.tv_app_name);
        tv_version = (TextView) myViewButtomMenu.findViewById(R.id.tv_version);
        tv_build = (TextView) myViewButtomMenu.findViewById(R.id.tv_build);
        tv_config_mode = (TextView) myViewButtomMenu.findViewById(R.id.tv_config_mode);

        tv_about_header.setTypeface(fonts.getFontContent());
        tv_app_name.setTypeface(fonts.getFontContent());
        tv_version.setTypeface(fonts.getFontContent());
        tv_build.setTypeface(fonts.getFontContent());
        tv_config_mode.setTypeface(fonts.getFontContent());

        // getDimension returns a size already converted to pixels, so the text size is set in
        // COMPLEX_UNIT_PX to avoid scaling it a second time. When the stored preference is neither
        // small nor large, the sizes from the layout stay as they are.
        if (AppPreference.getFontSize(getContext()).equals(Fonts.FONT_SMALL)) {
            tv_about_header.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.text_header_size_24));
            tv_app_name.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.text_size_20));
            tv_version.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.text_content_size_16));
            tv_build.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.text_content_size_16));
            tv_config_mode.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.text_content_size_16));
        } else if (AppPreference.getFontSize(getContext()).equals(Fonts.FONT_LARGE)) {
            tv_about_header.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.text_meduim_header_size_24));
            tv_app_name.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.text_size_30));
            tv_version.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.font_meduim_meduim));
            tv_build.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.font_meduim_meduim));
            tv_config_mode.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.font_meduim_meduim));
        }
    }

    private void setupViewTheme() {
        ConfigTheme.setBGViewTitle(tv_about_header);
    }

    public void onClick(){
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same removal as the back key in onResume, so both exits behave alike.
                getActivity().getSupportFragmentManager().beginTransaction()
                        .setCustomAnimations(R.animator.anim_slide_in_right, R.animator.anim_slide_out_right)
                        .remove(getActivity().getSupportFragmentManager().findFragmentByTag("ABOUT"))
                        .commit();
            }
        });
    }

    private void setContent()
    {
        tv_app_name.setText(R.string.app_name);
        tv_version.setText("เวอร์ชั่นปัจจุบัน 1.0.10");

        if (CenterParam.DEBUG_MODE) {
            // The build number is found by resolving the resource named in the string through
            // Utility.getResourceByFilename, then reading that resource's text.
            String buildNumber = String.valueOf(getContext().getResources().getText(Utility.getResourceByFilename(getContext(), "@string/build_number")));
            tv_build.setText("หมายเลขการสร้าง " + buildNumber);
            tv_build.setVisibility(View.VISIBLE);

            tv_config_mode.setText("การกำหนดค่า endpoint -> " + CenterParam.CONFIG_HTTP_MODE);
            tv_config_mode.setVisibility(View.VISIBLE);
        } else {
            // GONE rather than INVISIBLE, so the hidden lines take no space in the layout.
            tv_build.setVisibility(View.GONE);
            tv_config_mode.setVisibility(View.GONE);
        }
    }

}
