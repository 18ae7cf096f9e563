/*
 * Runs a two-step password reset screen. Pressing the send button first checks the connection. It
 * then sends the chosen channel type and the entered address through
 * runService.requestResetPassword, and the reply's user_id, reset_id and a FlagReset marker are
 * saved in SharedPrefer. Pressing the submit button reads those saved values back, checks the
 * connection again and calls runService.confirmResetPassword with the entered code. On the reply
 * it adds EditPasswordFragment over the frame and clears FlagReset. Because the flag and ids sit
 * in SharedPrefer, the two steps can span separate visits to this screen.
 */
package com.britelin.dbd.UI.Page.Activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.britelin.dbd.Constants.Fonts;
import com.britelin.dbd.Enum.ProjectApp;
import com.britelin.dbd.DBConnect.MongoDB.runService;
import com.britelin.dbd.R;
import com.britelin.dbd.UI.Manager.AppPreference;
import com.britelin.dbd.UI.Manager.CenterParam;
import com.britelin.dbd.UI.Manager.ConfigTheme;
import com.britelin.dbd.UI.Manager.DialogPopup;
import com.britelin.dbd.UI.Manager.InternetCheckTask;
import com.britelin.dbd.UI.Manager.SharedPrefer;
import com.britelin.dbd.UI.Manager.checkSessionApplication;
import com.britelin.dbd.UI.Page.Fragment.EditPasswordFragment;

import org.json.JSONException;
import org.json.JSONObject;

public class ResetPasswordActivity extends AppCompatActivity {

    private TextView txtHeader;
    private TextView txtDetail;
    private EditText edtGetCode;
    private Button btnSubmitCode;
    /**
     * Created in onCreate and replaced with a new instance on each loadRequestPassWord result,
     * while the submit handler's alerts reuse whatever instance this field holds at the time.
     */
    private DialogPopup dialogPopup;
    private TextView textViewCountDown;
    private CenterParam shareData;
    private Button sendPass;
    private InternetCheckTask internetCheckTask;
    private int type;
    private FrameLayout frameFragment;
    private Fonts fonts;
    private View back;
    private TextView textViewDetailSub;
    private TextView txtHeaderSub;
    private RadioButton radioButton1;
    private RadioButton radioButton2;

    private EditText edtRequest;
    private int reset_id;
    private ImageView imgBtnNewPass;
    private TextView textline;
    private android.widget.ImageView imageView_line;
    private TextView textline2;

    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // The theme is applied before super.onCreate and setContentView so the layout is inflated
        // with it.
        ConfigTheme.setTheme(this);
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_resetpassword);
        // The cast requires the application object to be a CenterParam, or it throws
        // ClassCastException here.
        shareData = (CenterParam) this.getApplication();
        checkSessionApplication.checkStateApplication(shareData, this);

        dialogPopup = new DialogPopup(this, ResetPasswordActivity.this);
        internetCheckTask = new InternetCheckTask(this, ResetPasswordActivity.this);

        // setupViewTheme and onClick dereference views that setView assigns, so setView must run
        // first or they hit null fields.
        setView();
        setupViewTheme();
        onClick();
    }

    private void setupViewTheme() {
        ConfigTheme.setBGTextViewTitle(txtHeader);
        ConfigTheme.setBGButton(sendPass);
        ConfigTheme.setBGButton(btnSubmitCode);
    }

    /**
     * Looks up every view, sets fixed texts, picks text sizes from the stored font preference and
     * applies the content typeface. It also preselects the e-mail channel and wires the submit
     * button through setClickHasCode.
     */
    public void setView() {
        fonts = new Fonts(this);

        txtHeader = findViewById(R.id.textView_resetpassword_Header);
        txtDetail = findViewById(R.id.textView_resetpass_detail);
        txtHeaderSub = findViewById(R.id.textView_resetPassword_header_sub);
        txtHeaderSub.setText("กรุณาเลือกช่องทางการรับรหัส");
        edtGetCode = findViewById(R.id.editText_resetpass_getcode);
        imgBtnNewPass = findViewById(R.id.imageView_resetpass_newpass);
        textViewCountDown = findViewById(R.id.TextView_resetpass_countdown);
        textViewCountDown.setText("");
        btnSubmitCode = findViewById(R.id.button_resetpassword_submit);
        sendPass = findViewById(R.id.button_resetpass_send_code);
        frameFragment = findViewById(R.id.frameLayout_ResetPassword);
        back = findViewById(R.id.back);
        textViewDetailSub = findViewById(R.id.textView_resetpassword_detail_sub_header);
        textViewDetailSub.setTypeface(fonts.getFontContent());
        textline = findViewById(R.id.text_resetpassword_line);
        textline2 = findViewById(R.id.text_resetpassword_line2);
        edtRequest = findViewById(R.id.editText_request);
        imageView_line = findViewById(R.id.imageView_line);

        txtHeader.setText("รีเซ็ตรหัสผ่าน");
        txtDetail.setText("กรุณาระบุรหัสที่ได้รับจาก E-mail หรือเบอร์โทรศัพท์ที่ระบุ");
        textline.setText("คุยกับเรา");
        textline2.setText("@examplesupport ");
        // The box holding the chat links and image is hidden unless the build's PROJECT_APP is
        // APP_DBD.
        if (CenterParam.PROJECT_APP != ProjectApp.APP_DBD){
            LinearLayout linear  = findViewById(R.id.line_box);
            linear.setVisibility(View.GONE);
        }
        // Only FONT_SMALL and FONT_LARGE change sizes here; any other stored value keeps the sizes
        // from the layout. getDimension returns pixels, so COMPLEX_UNIT_PX stops the value from
        // being scaled a second time as sp.
        if (AppPreference.getFontSize(ResetPasswordActivity.this).equals(Fonts.FONT_SMALL)) {
            txtHeader.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.text_header_size_24));
            txtDetail.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.font_meduim));
            txtHeaderSub.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.font_meduim));
            edtGetCode.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.font_meduim));
            textViewCountDown.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.font_meduim));
            btnSubmitCode.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.font_meduim));
            sendPass.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.font_meduim));
            textViewDetailSub.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.font_large));
            edtRequest.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.font_large));
            textline.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.font_large));
            textline2.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.font_large));
        } else if (AppPreference.getFontSize(ResetPasswordActivity.this).equals(Fonts.FONT_LARGE)) {
            txtHeader.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.text_meduim_header_size_24));
            txtDetail.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.font_meduim_meduim));
            txtHeaderSub.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.font_meduim_meduim));
            edtGetCode.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.font_meduim_meduim));
            textViewCountDown.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.font_meduim_meduim));
            btnSubmitCode.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.font_meduim_meduim));
            sendPass.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.font_meduim_meduim));
            textViewDetailSub.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.font_meduim_large));
            edtRequest.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.font_meduim_large));
            textline.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.font_meduim_large));
            textline2.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.font_meduim_large));
        }

        txtHeader.setTypeface(fonts.getFontContent());
        txtDetail.setTypeface(fonts.getFontContent());
        edtGetCode.setTypeface(fonts.getFontContent());
        textViewCountDown.setTypeface(fonts.getFontContent());
        btnSubmitCode.setTypeface(fonts.getFontContent());
        sendPass.setTypeface(fonts.getFontContent());
        txtHeaderSub.setTypeface(fonts.getFontContent());
        edtRequest.setTypeface(fonts.getFontContent());
        textline.setTypeface(fonts.getFontContent());
        textline2.setTypeface(fonts.getFontContent());

        radioButton1 = findViewById(R.id.radioButton_sms);
        radioButton2 = findViewById(R.id.radioButton_phone);
        radioButton1.setTypeface(fonts.getFontContent());
        radioButton2.setTypeface(fonts.getFontContent());
        textViewDetailSub.setText("กรุณาระบุอีเมล");
        // The first radio button starts checked and the second is disabled, so the UI starts on
        // the e-mail path and type is set to match that button.
        radioButton1.setChecked(true);
        radioButton2.setEnabled(false);
        // 2 = send the code by e-mail, 1 = by phone
        type = 2;
        // The submit listener is attached here inside setView, before onClick runs.
        setClickHasCode();

    }

    public void onClick() {
        // Each radio listener unchecks the other button and sets both the prompt and type, so the
        // checked button, the prompt text and the value sent stay in step.
        radioButton1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                radioButton2.setChecked(false);
                textViewDetailSub.setText("กรุณาระบุอีเมล");
                type = 2;

            }
        });
        radioButton2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                radioButton1.setChecked(false);
                textViewDetailSub.setText("กรุณาระบุเบอร์โทรศัพท์");
                type = 1;
            }
        });

        sendPass.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // FlagReset is set once the request reply has stored the ids. It is stored in
                // SharedPrefer, so it outlives this activity. It is cleared only once the code is
                // confirmed and the edit fragment is shown.
                loadRequestPassWord();
            }
        });
        // finish followed by overridePendingTransition makes the screen leave with the slide-right
        // animation, the same as onBackPressed uses.
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ResetPasswordActivity.this.finish();
                ResetPasswordActivity.this.overridePendingTransition(R.animator.anim_slide_in_right,
                        R.animator.anim_slide_out_right);
            }
        });
        textline.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                callLine();
            }
        });
        textline2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                callLine();
            }
        });
        imageView_line.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callLine();
            }
        });
    }
    /**
     * The two chat labels and the image all call this method. It hands a fixed URI to whichever
     * app handles ACTION_VIEW.
     */
    public void callLine(){
        Uri uri = Uri.parse("http://line.me/ti/p/%40exampleline");
        Intent getCall = new Intent(Intent.ACTION_VIEW, uri);
        startActivity(getCall);
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed runs first. If it popped a fragment, the activity stays open.
        boolean popped = getSupportFragmentManager().getBackStackEntryCount() > 0;
        super.onBackPressed();
        if (popped) {
            return;
        }
        // Reached only when no fragment was on the back stack. finish and the transition give the
        // same slide-out as the back view.
        ResetPasswordActivity.this.finish();
        ResetPasswordActivity.this.overridePendingTransition(R.animator.anim_slide_in_right,
                R.animator.anim_slide_out_right);
    }

    /**
     * A fresh InternetCheckTask is built on each press. Its listener is set before execute at the
     * end, so the connection result always has a receiver. The reset request is only sent from
     * inside that callback.
     */
    public void loadRequestPassWord() {
        internetCheckTask = new InternetCheckTask(ResetPasswordActivity.this, ResetPasswordActivity.this);
        internetCheckTask.setOnInternetCheckListener(new InternetCheckTask.CallBackListener() {
            @Override
            public void returnVal(Boolean flag) {
                if (flag) {
                    // The service listener is registered before requestResetPassword is called, so
                    // the reply is handled by the block below.
                    runService runService = new runService(ResetPasswordActivity.this, ResetPasswordActivity.this);
                    runService.setOnServiceListener(new runService.CallBackListener() {
                        @Override
                        public void returnVal(JSONObject json) throws JSONException {


                            // FlagReset is written last, after both ids. A reply whose Data lacks
                            // user_id or reset_id throws JSONException before this reply sets the
                            // flag.
                            SharedPrefer.saveInt(ResetPasswordActivity.this, "IDforget", json.getJSONObject("Data").getInt("user_id"));
                            SharedPrefer.saveInt(ResetPasswordActivity.this, "TypeForget", json.getJSONObject("Data").getInt("reset_id"));
                            SharedPrefer.saveBoolean(ResetPasswordActivity.this, "FlagReset", true);
                            // A new popup is made for the success message, and an empty listener
                            // is set both before and after Alert, so closing it does nothing
                            // further.
                            dialogPopup = new DialogPopup(ResetPasswordActivity.this, ResetPasswordActivity.this);
                            dialogPopup.setOnDialogListener(new DialogPopup.CallBackListener() {
                                @Override
                                public void onSuccess(int result) {
                                }
                            });
                            dialogPopup.Alert("ระบบได้ส่งรหัสยืนยันไปยังอีเมลของคุณแล้ว\nกรุณาตรวจสอบอีเมล แล้วนำรหัสดังกล่าวมากรอกในช่อง CODE");
                            dialogPopup.setOnDialogListener(new DialogPopup.CallBackListener() {
                                @Override
                                public void onSuccess(int result) {
                                }
                            });

                        }
                    });

                    // type and the request text are read when the connection check returns, not
                    // when the button was pressed. The text is sent as entered, with no emptiness
                    // check here.
                    runService.requestResetPassword(type, edtRequest.getText().toString());

                } else {
                    // When the connection check reports false, no request is sent and only this
                    // alert is shown.
                    dialogPopup = new DialogPopup(ResetPasswordActivity.this, ResetPasswordActivity.this);
                    dialogPopup.setOnDialogListener(new DialogPopup.CallBackListener() {
                        @Override
                        public void onSuccess(int result) {
                        }
                    });
                    dialogPopup.Alert("แจ้งข้อมูล", "การเชื่อมต่อขัดข้อง\nกรุณาตรวจสอบสัญญานอินเตอร์เน็ต");
                    dialogPopup.setOnDialogListener(new DialogPopup.CallBackListener() {
                        @Override
                        public void onSuccess(int result) {
                        }
                    });
                }
            }
        });
        internetCheckTask.execute();
    }

    /**
     * Wires the submit button. It needs a prior successful request, a non-blank code and a working
     * connection, in that order, before confirmResetPassword is called.
     */
    public void setClickHasCode() {

        btnSubmitCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Confirming is refused until a request reply has set FlagReset. This keeps
                // confirmResetPassword from running without the IDforget and TypeForget values it
                // needs.
                if (SharedPrefer.getBoolean(ResetPasswordActivity.this, "FlagReset")) {
                    // Blank input is refused by the trimmed length, but the untrimmed text is what
                    // confirmResetPassword receives; for example " 1234 " passes this check and is
                    // sent with its spaces.
                    if (edtGetCode.getText().toString().trim().length() != 0) {
                        internetCheckTask = new InternetCheckTask(ResetPasswordActivity.this, ResetPasswordActivity.this);
                        internetCheckTask.setOnInternetCheckListener(new InternetCheckTask.CallBackListener() {
                            @Override
                            public void returnVal(Boolean flag) {
                                if (flag) {
                                    runService runService = new runService(ResetPasswordActivity.this, ResetPasswordActivity.this);
                                    runService.setOnServiceListener(new runService.CallBackListener() {
                                        @Override
                                        public void returnVal(JSONObject json) throws JSONException {

                                            // The tag check stops a second EditPasswordFragment
                                            // from being added. For example, if two presses both
                                            // pass the flag check before the first reply arrives,
                                            // the first reply adds the fragment and the second
                                            // finds the "RESETPASSWORD" tag and does nothing.
                                            if (getSupportFragmentManager().findFragmentByTag("RESETPASSWORD") == null) {

                                                // Clearing the persisted flag means a later submit
                                                // press is refused until a new request reply sets it
                                                // again. The CenterParam flag is set alongside it.
                                                SharedPrefer.saveBoolean(ResetPasswordActivity.this, "FlagReset", false);
                                                shareData.setFlagResetPassWord(true);
                                                EditPasswordFragment editPasswordFragment = new EditPasswordFragment();
                                                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                                                // The four animations are the enter and exit used
                                                // when adding, and the pop-enter and pop-exit used
                                                // when the back stack pops this fragment.
                                                transaction.setCustomAnimations(R.animator.anim_slide_in_left, R.animator.anim_slide_out_left,
                                                        R.animator.anim_slide_in_right, R.animator.anim_slide_out_right);
                                                transaction.add(R.id.frameLayout_ResetPassword, editPasswordFragment, "RESETPASSWORD");
                                                // Putting the transaction on the back stack is what
                                                // lets onBackPressed pop the fragment and keep the
                                                // activity open.
                                                transaction.addToBackStack(null);
                                                transaction.commit();
                                            }
                                        }
                                    });
                                    // The user and reset ids come from the values saved by the
                                    // last request reply, not from this screen's fields.
                                    runService.confirmResetPassword(SharedPrefer.getInt(ResetPasswordActivity.this,
                                            "IDforget"),
                                            SharedPrefer.getInt(ResetPasswordActivity.this, "TypeForget"),
                                            edtGetCode.getText().toString());
                                } else {
                                    // The offline alert reuses the dialogPopup field, so it uses
                                    // whichever instance onCreate or loadRequestPassWord last
                                    // stored.
                                    dialogPopup.Alert("แจ้งข้อมูล", "การเชื่อมต่อขัดข้อง\nกรุณาตรวจสอบสัญญานอินเตอร์เน็ต");

                                    dialogPopup.setOnDialogListener(new DialogPopup.CallBackListener() {
                                        @Override
                                        public void onSuccess(int result) {
                                        }
                                    });
                                }
                            }
                        });
                        internetCheckTask.execute();

                    } else {
                        dialogPopup.Alert("แจ้งข้อมูล", "กรุณากรอกรหัสยืนยันในช่อง CODE");
                    }

                } else {

                    // Shown whenever FlagReset is not set, for example on a first visit before any
                    // code has been requested.
                    dialogPopup.Alert("แจ้งเตือน", "กรุณาเลือกช่องทางการส่งรหัส\nและกดส่งรหัสก่อน");

                    dialogPopup.setOnDialogListener(new DialogPopup.CallBackListener() {
                        @Override
                        public void onSuccess(int result) {
                        }
                    });
                }


            }
        });

    }

    @Override
    protected void onDestroy() {

        super.onDestroy();
        // System.gc only requests a collection; the runtime may ignore it.
        System.gc();
    }
}
