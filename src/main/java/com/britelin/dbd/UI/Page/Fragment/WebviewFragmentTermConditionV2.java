/*
 * Shows a terms page in a WebView loaded from ConfigHTTP.URLTerm with JavaScript enabled, under a
 * themed title, and closes itself from either the on-screen back view or the device back key. Both
 * close paths do the same two steps: pop the back stack up to and including the WEBVIEWTERM entry,
 * then remove the fragment tagged WEBVIEWTERM with a slide-out animation. The key handler is
 * attached to the root view in onResume, after onCreateView has built that view.
 */
package com.britelin.dbd.UI.Page.Fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import com.britelin.dbd.Constants.Fonts;
import com.britelin.dbd.R;
import com.britelin.dbd.UI.Manager.ConfigHTTP;
import com.britelin.dbd.UI.Manager.ConfigTheme;

public class WebviewFragmentTermConditionV2 extends Fragment {

    private View back;
    private Fonts fonts;
    private View myViewOutletRegis;
    private TextView tv_title_register_outlet_accept;

    @Override
    public void onResume() {
        super.onResume();

        // The root view must be focusable in touch mode and hold focus, or its key listener would
        // not receive the back key.
        getView().setFocusableInTouchMode(true);
        getView().requestFocus();
        // Set again on every resume, replacing the listener from the previous one.
        getView().setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Acting only on ACTION_UP closes once per press instead of on both down and up.
                // Returning true consumes that event so the activity does not also handle it.
                if (event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK) {
                    getActivity().getSupportFragmentManager().popBackStack("WEBVIEWTERM", FragmentManager.POP_BACK_STACK_INCLUSIVE);
                    getActivity().getSupportFragmentManager().beginTransaction().setCustomAnimations(R.animator.anim_slide_in_right, R.animator.anim_slide_out_right)
                            .remove(getActivity().getSupportFragmentManager().findFragmentByTag("WEBVIEWTERM")).commit();                    return true;
                }
                // Other keys, and the back key's down event, are left for normal handling.
                return false;
            }

        });


    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ConfigTheme.setTheme(getActivity());
        myViewOutletRegis = inflater.inflate(R.layout.fragment_webview, container, false);

        fonts = new Fonts(getContext());

        setViewAndFont();
        setOnClick();

        return myViewOutletRegis;
    }

    private void setViewAndFont() {
        back = myViewOutletRegis.findViewById(R.id.register_outlet_accept_back);
        tv_title_register_outlet_accept = (TextView) myViewOutletRegis.findViewById(R.id.tv_title_register_outlet_accept);
        WebView webView = (WebView) myViewOutletRegis.findViewById(R.id.webview_term);
        ConfigTheme.setBGTextViewTitle(tv_title_register_outlet_accept);
        tv_title_register_outlet_accept.setTypeface(fonts.getFontContent());
        WebSettings settings;
        settings = webView.getSettings();
        // The page loads as soon as the view is built, with JavaScript on for its content.
        settings.setJavaScriptEnabled(true);
        webView.loadUrl(ConfigHTTP.URLTerm);
    }




    private void setOnClick() {
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same close steps as the back-key handler in onResume, so both paths leave the
                // back stack and the fragment list in the same state.
                getActivity().getSupportFragmentManager().popBackStack("WEBVIEWTERM", FragmentManager.POP_BACK_STACK_INCLUSIVE);
                getActivity().getSupportFragmentManager().beginTransaction().setCustomAnimations(R.animator.anim_slide_in_right, R.animator.anim_slide_out_right)
                        .remove(getActivity().getSupportFragmentManager().findFragmentByTag("WEBVIEWTERM")).commit();
            }
        });
    }
}
