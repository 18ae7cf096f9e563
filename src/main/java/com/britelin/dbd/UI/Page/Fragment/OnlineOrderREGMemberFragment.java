/*
 * Shows the name and phone number of the member who registered an online order item, and can call
 * that number. The values come from the arguments f_name, l_name and phone set by
 * OnlineOrderInfoFragment and fill three labelled input fields under a title. Tapping the phone
 * field asks for confirmation through DialogPopup before calling. The back view and the back key
 * both pop the "ONLINEORDERREGMEMBER" back stack entry and remove the fragment with that tag.
 */
package com.britelin.dbd.UI.Page.Fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.TextInputEditText;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.britelin.dbd.Constants.Fonts;
import com.britelin.dbd.R;
import com.britelin.dbd.UI.Manager.ConfigTheme;
import com.britelin.dbd.UI.Manager.DialogPopup;

public class OnlineOrderREGMemberFragment extends Fragment {

    private View myOnlineOrderREGMember;
    private Fonts fonts;
    private DialogPopup dialogPopup;

    private TextView tv_online_order_reg_membre;
    private View back;

    private TextView labal_f_name;
    private TextView labal_l_name;
    private TextView labal_tel;

    private TextInputEditText f_name;
    private TextInputEditText l_name;
    private TextInputEditText tel;

    @Override
    public void onResume() {
        super.onResume();

        //Back Key
        getView().setFocusableInTouchMode(true);
        // The view must hold focus to receive key events, so the back key reaches the listener
        // only while this page is focused.
        getView().requestFocus();
        getView().setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Acting only on ACTION_UP handles each back press once.
                if (event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK) {
                    //Back key pressed

                    getActivity().getSupportFragmentManager().popBackStack("ONLINEORDERREGMEMBER", FragmentManager.POP_BACK_STACK_INCLUSIVE);

                    // After the pop, the fragment with that tag is also removed with a slide-out
                    // animation, and true is returned so the activity does not handle the same
                    // press.
                    FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
                    FragmentTransaction ft = fragmentManager.beginTransaction();
                    ft.setCustomAnimations(R.animator.anim_slide_in_right, R.animator.anim_slide_out_right);
                    ft.remove(getActivity().getSupportFragmentManager().findFragmentByTag("ONLINEORDERREGMEMBER")).commit();

                    return true;
                }
                return false;
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The theme is applied before the layout is inflated.
        ConfigTheme.setTheme(getActivity());

        myOnlineOrderREGMember = inflater.inflate(R.layout.fragment_online_order_reg_member_info, container, false);
        fonts = new Fonts(getActivity());

        tv_online_order_reg_membre = (TextView) myOnlineOrderREGMember.findViewById(R.id.tv_online_order_reg_membre);
        tv_online_order_reg_membre.setTypeface(fonts.getFontContent());
        tv_online_order_reg_membre.setText("ข้อมูลสมาชิก");

        back = myOnlineOrderREGMember.findViewById(R.id.bac_reg_member);

        labal_f_name = (TextView) myOnlineOrderREGMember.findViewById(R.id.labal_f_name);
        labal_f_name.setTypeface(fonts.getFontContent());
        labal_f_name.setText("ชื่อ");
        f_name = (TextInputEditText) myOnlineOrderREGMember.findViewById(R.id.f_name);
        f_name.setTypeface(fonts.getFontContent());
        // getArguments() must be non-null; a missing key yields null, which the field shows as
        // empty text.
        f_name.setText(getArguments().getString("f_name"));

        labal_l_name = (TextView) myOnlineOrderREGMember.findViewById(R.id.labal_l_name);
        labal_l_name.setTypeface(fonts.getFontContent());
        labal_l_name.setText("นามสกุล");
        l_name = (TextInputEditText) myOnlineOrderREGMember.findViewById(R.id.l_name);
        l_name.setTypeface(fonts.getFontContent());
        l_name.setText(getArguments().getString("l_name"));

        labal_tel = (TextView) myOnlineOrderREGMember.findViewById(R.id.labal_tel);
        labal_tel.setTypeface(fonts.getFontContent());
        labal_tel.setText("หมายเลขโทรศัพท์");
        tel = (TextInputEditText) myOnlineOrderREGMember.findViewById(R.id.tel);
        tel.setTypeface(fonts.getFontContent());
        tel.setText(getArguments().getString("phone"));

        // The activity serves as the context. The popup must exist before onClick registers the
        // phone listener that uses it.
        dialogPopup = new DialogPopup(getActivity(), getActivity());
        setupViewTheme();
        onClick();

        return myOnlineOrderREGMember;
    }

    private void setupViewTheme() {
        ConfigTheme.setBGViewTitle(tv_online_order_reg_membre);
    }

    public void onClick() {
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().getSupportFragmentManager().popBackStack("ONLINEORDERREGMEMBER", FragmentManager.POP_BACK_STACK_INCLUSIVE);
                getActivity().getSupportFragmentManager().beginTransaction()
                        .setCustomAnimations(R.animator.anim_slide_in_right, R.animator.anim_slide_out_right)
                        .remove(getActivity().getSupportFragmentManager()
                                .findFragmentByTag("ONLINEORDERREGMEMBER"))
                        .commit();
            }
        });
        tel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens a yes/no question asking whether to place the call.
                dialogPopup.Choice("คำถาม", "ต้องการโทรออกใช่หรือไม่?");
                dialogPopup.setOnDialogListener(new DialogPopup.CallBackListener() {
                    @Override
                    public void onSuccess(int buttonId) {
                        // Only the OK button places the call, and every button closes the dialog
                        // afterwards.
                        if (buttonId == R.id.btnOK) {
                            // ACTION_CALL dials immediately without showing the dialer, and it
                            // needs the CALL_PHONE permission to be granted.
                            Intent intent = new Intent(Intent.ACTION_CALL);
                            // The number comes from the "phone" argument rather than the field's
                            // current text, so edits made in the field are not dialled.
                            intent.setData(Uri.parse("tel:" + getArguments().getString("phone")));
                            startActivity(intent);
                        }
                        dialogPopup.DimissChoice();
                    }
                });
            }
        });

    }
}
