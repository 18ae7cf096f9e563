package com.britelin.dbd.UI.Page.Fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.britelin.dbd.Constants.Fonts;
import com.britelin.dbd.R;
import com.britelin.dbd.UI.Manager.ConfigHTTP;
import com.britelin.dbd.UI.Manager.ConfigTheme;

/**
 * Shows the terms page at ConfigHTTP.URLTerm. It closes itself by removing the fragment tagged
 * "TERMOFSERVICE", the tag SettingAppActivity adds it under.
 */
public class TermsOfServiceFragment extends Fragment {

    private View myViewTerm;
    private Fonts fonts;
    private View back;
    private TextView tv_title_term;

    public TermsOfServiceFragment() {
        // Required empty public constructor
    }

    @Override
    public void onResume() {
        super.onResume();
        getView().setFocusableInTouchMode(true);
        getView().requestFocus();
        getView().setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK) {
                    close();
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
        myViewTerm = inflater.inflate(R.layout.fragment_terms_of_service, container, false);
        setView();
        onClick();
        return myViewTerm;
    }

    public void setView() {
        fonts = new Fonts(getActivity());
        back = myViewTerm.findViewById(R.id.back);
        tv_title_term = (TextView) myViewTerm.findViewById(R.id.tv_title_term);
        WebView webView = (WebView) myViewTerm.findViewById(R.id.webview_term);
        tv_title_term.setText("ข้อกำหนดการใช้งาน");
        tv_title_term.setTypeface(fonts.getFontContent());
        ConfigTheme.setBGTextViewTitle(tv_title_term);
        webView.loadUrl(ConfigHTTP.URLTerm);
    }

    public void onClick() {
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                close();
            }
        });
    }

    private void close() {
        getActivity().getSupportFragmentManager().beginTransaction()
                .setCustomAnimations(R.animator.anim_slide_in_right, R.animator.anim_slide_out_right)
                .remove(getActivity().getSupportFragmentManager().findFragmentByTag("TERMOFSERVICE")).commit();
    }
}
