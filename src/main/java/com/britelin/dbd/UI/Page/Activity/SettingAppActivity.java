/*
 * Runs the app's settings screen: a switch for the slip-printing prompt, a two-option language
 * choice, a password-gated entry to an external EDC settings screen, and links that show the
 * terms, policy and about pages. onCreate applies the theme, checks the session, binds the views
 * and loads the stored states, and only then attaches listeners. That order keeps the initial
 * checked states from firing listeners and writing preferences or opening dialogs. A language
 * change is confirmed in a popup, saved through AppPreference, and then the app restarts.
 * Cancelling the popup puts the radio buttons back to the stored language.
 */
package com.britelin.dbd.UI.Page.Activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.text.InputType;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import com.britelin.dbd.Constants.ErrorCode;
import com.britelin.dbd.Constants.Fonts;
import com.britelin.dbd.DBConnect.SQLite.SQLHelper;
import com.britelin.dbd.Manager.SQlite.UserManager;
import com.britelin.dbd.R;
import com.britelin.dbd.UI.Manager.AppPreference;
import com.britelin.dbd.UI.Manager.CenterParam;
import com.britelin.dbd.UI.Manager.ConfigTheme;
import com.britelin.dbd.UI.Manager.DialogPopup;
import com.britelin.dbd.UI.Manager.checkSessionApplication;
import com.britelin.dbd.UI.Page.Fragment.AboutFragment;
import com.britelin.dbd.UI.Page.Fragment.OutletPolicyFragment;
import com.britelin.dbd.UI.Page.Fragment.TermsOfServiceFragment;

import org.json.JSONException;

public class SettingAppActivity extends AppCompatActivity {

    private View back;
    private Switch switchPrint;
    private TextView textViewEDC;
    private TextView textViewlang;
    private RadioButton radio_th;
    private RadioButton radio_en;
    private RadioGroup radioGroupLang;
    private TextView txtHeader;
    private TextView txtCondition;
    private TextView txtPolicy;
    private TextView txtAbout;
    /**
     * The "App_Config" preferences file, opened in onCreate; it holds the PRINT_SLIP_QUESTION and
     * PRINT_SLIP_CHOICE flags that the print switch reads and writes.
     */
    private SharedPreferences sharedPref;
    /**
     * The Application object cast to CenterParam; it is passed to the session check and supplies
     * the user's JSON info (username, user_id) for the EDC password check.
     */
    private CenterParam shareData;

    /**
     * Runs each time the screen comes back to the front, so the EDC entry's visibility is worked
     * out again every time; the model name is lower-cased first, so "N5" and "n5" both match.
     */
    @Override
    protected void onResume() {
        super.onResume();
        // EDC terminal settings are only offered on the N5 device
        if(Build.MODEL.toLowerCase().equals("n5"))
            textViewEDC.setVisibility(View.VISIBLE);
        else
            textViewEDC.setVisibility(View.GONE);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // The theme is set before super.onCreate and setContentView so that the inflated layout
        // uses it.
        ConfigTheme.setTheme(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        shareData = (CenterParam) this.getApplication();
        // The session is checked before any view is bound or any listener is attached.
        checkSessionApplication.checkStateApplication(shareData,this);
        sharedPref = this.getSharedPreferences("App_Config", Context.MODE_PRIVATE);
        setupViewTheme();
        // Must run before the calls below, because they use the fields that setView assigns.
        setView();
        // The stored print state is loaded before setListener attaches the switch listener, so
        // opening the screen does not rewrite the preferences.
        checkPrintShare();
        setListener();
        setOnClick();
    }

    private void setupViewTheme() {
        ConfigTheme.setBGViewTitle((LinearLayout) findViewById(R.id.ll_header));
    }

    public void setView() {
        switchPrint = (Switch) findViewById(R.id.switch_activity_setting_switcPrint);
        txtHeader = (TextView) findViewById(R.id.textView_setting_activity_header);
        txtCondition = (TextView) findViewById(R.id.textView_setting_activity_condition);
        txtPolicy = (TextView) findViewById(R.id.textView_setting_activity_policy);
        txtAbout = (TextView) findViewById(R.id.textView_setting_activity_about);
        back = (View) findViewById(R.id.imageView_setting_activity_back);
        radioGroupLang = (RadioGroup) findViewById(R.id.radioGroupLang);
        radio_th = (RadioButton) findViewById(R.id.radio_th);
        radio_en = (RadioButton) findViewById(R.id.radio_en);
        textViewlang = (TextView) findViewById(R.id.textViewlang);
        textViewEDC = (TextView) findViewById(R.id.textView_setting_activity_edc);

        textViewEDC.setTextColor(getResources().getColor(R.color.textColor));
        switchPrint.setTextColor(getResources().getColor(R.color.textColor));
        txtCondition.setTextColor(getResources().getColor(R.color.textColor));
        txtPolicy.setTextColor(getResources().getColor(R.color.textColor));
        txtAbout.setTextColor(getResources().getColor(R.color.textColor));
        textViewlang.setTextColor(getResources().getColor(R.color.textColor));

        Fonts font = new Fonts(this);
        font.setHeaderTextSize(txtHeader);
        font.setTextSizeDynamic(switchPrint);
        font.setTextSizeDynamic(txtCondition);
        font.setTextSizeDynamic(txtPolicy);
        font.setTextSizeDynamic(txtAbout);
        font.setTextSizeDynamic(radio_th);
        font.setTextSizeDynamic(radio_en);
        font.setTextSizeDynamic(textViewlang);
        font.setTextSizeDynamic(textViewEDC);

        // Only "2" checks the Thai button; any other value falls through to English. These calls
        // run before setOnClick attaches the group listener, so they cannot open the confirm
        // dialog.
        String lang = AppPreference.getLang(this);
        if(lang.equals("2")){
            radio_th.setChecked(true);
            radio_en.setChecked(false);
        }else{
            radio_th.setChecked(false);
            radio_en.setChecked(true);
        }

    }

    public void setOnClick() {
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                overridePendingTransition(R.animator.anim_slide_in_right, R.animator.anim_slide_out_right);
            }
        });
        radioGroupLang.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Returns early when the checked button already matches the stored language. For
                // example, with "2" stored, tapping radio_en gives false == true, which is false,
                // so the dialog opens with "1". When the popup's cancel path re-checks radio_th,
                // this gives true == true and returns, so no second dialog appears.
                if((checkedId == R.id.radio_th) == AppPreference.getLang(SettingAppActivity.this).equals("2")){
                    return;
                }
                if(checkedId == R.id.radio_th){
                    // The language code is only passed along here; it is saved only if the user
                    // confirms in dialogConfirm.
                    dialogConfirm("ยืนยันการเปลี่ยนภาษา ?","2");
                }else{
                    dialogConfirm("ยืนยันการเปลี่ยนภาษา ?","1");
                }
            }
        });

        textViewEDC.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final EditText taskEditText = new EditText(SettingAppActivity.this);
                // The user's own password, typed hidden.
                taskEditText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                AlertDialog dialog = new AlertDialog.Builder(SettingAppActivity.this)
                        .setTitle("Admin Password")
                        .setMessage("กรุณากรอกรหัสผ่าน")
                        .setView(taskEditText)
                        .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                String pass = String.valueOf(taskEditText.getText());
                                boolean passOk = false;
                                try {
                                    // Checks the typed text against the stored password for the
                                    // current username and user_id through SQLite. passOk stays
                                    // false if the user info or the result lacks a key
                                    // (JSONException) or if ERRORCODE is not SUCCESS, and then the
                                    // error toast is shown.
                                    passOk = new UserManager().CheckOldPassword(shareData.getUserInfo().getString("username"), shareData.getUserInfo().getString("user_id"), pass, new SQLHelper(SettingAppActivity.this)).getInt("ERRORCODE") == ErrorCode.SUCCESS;
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                                if(passOk){
                                    int REQUEST_CODE_SETTING = 6004;
                                    // Starts another activity through an implicit intent with this
                                    // action name, passing "action" = "SETTING" and request code
                                    // 6004.
                                    Intent intent = new Intent("cn.nexgo.inbas.SplashActivity");
                                    intent.putExtra("action", "SETTING");
                                    startActivityForResult(intent, REQUEST_CODE_SETTING);
                                }else{
                                    Toast.makeText(SettingAppActivity.this,"รหัสผ่านผิดพลาด",Toast.LENGTH_SHORT).show();
                                }
                            }
                        })
                        .setNegativeButton("Cancel", null)
                        .create();
                dialog.show();
            }
        });

        txtCondition.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Looking up the tag first keeps repeated taps from stacking a second copy. The
                // fragment is added into fram_setting rather than replacing it, so this activity
                // stays underneath.
                if (getSupportFragmentManager().findFragmentByTag("TERMOFSERVICE") == null) {
                    FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
                    fragmentTransaction.setCustomAnimations(R.animator.anim_slide_in_left, R.animator.anim_slide_out_left);
                    fragmentTransaction.add(R.id.fram_setting, new TermsOfServiceFragment(), "TERMOFSERVICE");
                    fragmentTransaction.commit();
                }
            }
        });

        txtPolicy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same pattern as the terms page, keyed by the "OUTLETPOLICY" tag.
                if (getSupportFragmentManager().findFragmentByTag("OUTLETPOLICY") == null) {
                    FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
                    fragmentTransaction.setCustomAnimations(R.animator.anim_slide_in_left, R.animator.anim_slide_out_left);
                    fragmentTransaction.add(R.id.fram_setting, new OutletPolicyFragment(), "OUTLETPOLICY");
                    fragmentTransaction.commit();
                }
            }
        });

        txtAbout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same pattern again, keyed by the "ABOUT" tag.
                if (getSupportFragmentManager().findFragmentByTag("ABOUT") == null) {
                    FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
                    fragmentTransaction.setCustomAnimations(R.animator.anim_slide_in_left, R.animator.anim_slide_out_left);
                    fragmentTransaction.add(R.id.fram_setting, new AboutFragment(), "ABOUT");
                    fragmentTransaction.commit();
                }
            }
        });
    }

    /**
     * Shows a two-choice DialogPopup. The callback receives the id of the pressed button, and
     * langtype is kept final so the callback can save it.
     */
    public void dialogConfirm(String message,final String langtype){
        final DialogPopup dialogPopup = new DialogPopup(SettingAppActivity.this,this);
        dialogPopup.Choice("แจ้งเตือน",message);
        dialogPopup.setOnDialogListener(new DialogPopup.CallBackListener() {
            @Override
            public void onSuccess(int pos) {
                // Only the btnOK id commits the change; any other id is treated as a cancel.
                if (pos == R.id.btnOK){
                    AppPreference.setLang(SettingAppActivity.this,langtype);
                    dialogPopup.DimissChoice();
                    // Restart the app from its launcher activity so the new language applies
                    Intent i = getBaseContext().getPackageManager()
                            .getLaunchIntentForPackage(getBaseContext().getPackageName());
                    // CLEAR_TASK combined with NEW_TASK removes the existing task, including this
                    // activity, so every screen is rebuilt under the new language.
                    i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(i);
                }else{
                    dialogPopup.DimissChoice();
                    // Puts the selection back to the stored language. The group listener fires
                    // again, but its early-return guard stops a second dialog.
                    if(AppPreference.getLang(SettingAppActivity.this).equals("2")){
                        radio_th.setChecked(true);
                    }else{
                        radio_en.setChecked(true);
                    }
                }
            }
        });
    }

    public void checkPrintShare() {
        // Defaults to true when the key is absent, so on first use the switch starts on.
        switchPrint.setChecked(sharedPref.getBoolean("PRINT_SLIP_QUESTION", true));
    }

    public void setListener() {
        switchPrint.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Both branches set PRINT_SLIP_CHOICE to false, so toggling either way clears any
                // earlier stored choice. Only PRINT_SLIP_QUESTION follows the switch. commit
                // writes the change at once.
                if (isChecked) {
                    SharedPreferences.Editor editor = sharedPref.edit();
                    editor.putBoolean("PRINT_SLIP_QUESTION", true);
                    editor.putBoolean("PRINT_SLIP_CHOICE", false);
                    editor.commit();
                } else {
                    SharedPreferences.Editor editor = sharedPref.edit();
                    editor.putBoolean("PRINT_SLIP_QUESTION", false);
                    editor.putBoolean("PRINT_SLIP_CHOICE", false);
                    editor.commit();
                }
            }
        });
    }

    /**
     * Closes the screen with the same right-slide animation as the back arrow.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
        overridePendingTransition(R.animator.anim_slide_in_right, R.animator.anim_slide_out_right);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // System.gc only asks for a collection; the VM may ignore it.
        System.gc();
    }
}
