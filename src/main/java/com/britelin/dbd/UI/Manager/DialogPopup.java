/*
 * Builds and shows the app's modal dialogs on the host Activity: confirmations, alerts, progress
 * spinners and bars, pickers for time, date and list rows, text, number and PIN entry, a capture
 * panel, bill search and bill detail, a quantity stepper and tiered price entry. Each one has no
 * title bar and a transparent window, and its text sizes come from the stored font-size
 * preference. Results go back through three callback interfaces that the caller registers with the
 * overloaded setOnDialogListener. CallBackListener takes int results, usually a clicked view id or
 * a list position; CallBackStringListener takes text; CallBackDoubleListener takes one number.
 * Many click handlers call their listener without a null check, so the matching listener must be
 * registered before the user can press a button. Most methods build a new dialog on every call and
 * store it in a field, and the dismiss helpers act on whatever that field holds at the time, which
 * is the most recent dialog of that kind.
 */
package com.britelin.dbd.UI.Manager;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Environment;
import android.support.design.widget.BottomSheetDialog;
import android.text.Html;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Spanned;
import android.text.method.DigitsKeyListener;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import com.britelin.dbd.Constants.Fonts;
import com.britelin.dbd.R;
import com.britelin.dbd.UI.Adapter.SearchAdapter;
import com.britelin.dbd.Utility.AddDigit;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DialogPopup {

    /**
     * Built once from the constructor's context. Only MenuBottomEtc uses it, to inflate the bottom
     * sheet layout; every other dialog calls setContentView with a layout id.
     */
    private final LayoutInflater inflater;
    /**
     * The bottom sheet from the most recent MenuBottomEtc call. Its own item handlers dismiss it,
     * so no public dismiss method is needed for it.
     */
    private BottomSheetDialog dialogMenuBottomETC;
    /**
     * Receives int results. Depending on the dialog, that is the id of the pressed button, which
     * the caller compares against ids such as R.id.btnOK and R.id.btnCancel, or, in DialogList,
     * the tapped row's position. It stays null until setOnDialogListener(CallBackListener) is
     * called.
     */
    private CallBackListener mListener;
    /**
     * Receives text results: typed values, picked dates, JSON strings built from several fields,
     * or a PIN. Most handlers that use it call it without a null check; only AlertUpdateStock
     * tests it first.
     */
    private CallBackStringListener mStrListener;
    /**
     * Receives the parsed number from AlertUpdatePrice, which is the only method here that calls
     * it. That method checks it for null, so a missing listener only means the value goes nowhere.
     */
    private CallBackDoubleListener mDoubleListener;
    /**
     * Public so callers can reach the live dialogs directly. dialog holds the last CustomProgress
     * result. alertdialog is shared by Alert and AlertVoidBill, and alertStock by AlertUpdateStock
     * and AlertUpdatePrice. Each field is overwritten on the next call of its method, so it always
     * refers to the newest dialog of that kind.
     */
    public Dialog dialog, alertdialog, alerttime, alertlist,alertchoice,alertStock;
    /**
     * alertcalendar is shared by DialogCalendar and DialogDate. The other fields each belong to
     * one method and are kept as fields so that click handlers and later dismiss calls can reach
     * the same dialog.
     */
    private Dialog alertcalendar,alertedt,alertCap,alertPin,alertFingerPrint,alertdialogfinger;
    /**
     * Each field is reassigned by its own show method (DialogOpenItem, showDialogSearchBill,
     * showBillDetail, showDialogSTokenOutlet, showAddItemQty, showAddPriceItemOnline), and its
     * click handlers then dismiss it through the field.
     */
    private Dialog dialogOpenItem, dialogSearchBill, dialogBillDetail,dialogTokenOutlet,dialogAddItemQty,dialogAddPiceItemOnline;
    /**
     * Holds the last bar created by progressbarDialog. The progress helpers take the dialog as an
     * argument instead of reading this field, so a caller can drive a bar it keeps itself.
     */
    private ProgressDialog progress;
    /**
     * Used for resources, the font-size preference, toasts, the bottom sheet, and the progress
     * dialogs. Most other dialogs are built on activity instead.
     */
    private final Context context;
    /**
     * Owns most of the dialogs built here. ConfigTheme.setTheme is applied to it once, in the
     * constructor, and it is passed to CaptureScreen when a screenshot is taken.
     */
    private final Activity activity;
    /**
     * Filled by DialogOpenItem each time it runs. They are fields so that its OK handler reads the
     * inputs of the current dialog.
     */
    private EditText edtName, edtPrice;
    private ProgressDialog dialogSpin;
    /**
     * Created from the activity in the constructor. Nearly every dialog takes its content typeface
     * from it through getFontContent.
     */
    private Fonts fonts;
    Date date = null;

    /**
     * The theme is set on the activity here, before any dialog exists. Dialogs built later on that
     * activity therefore start from the themed state.
     */
    public DialogPopup(Context mContext, Activity mActivity) {
        this.context = mContext;
        this.activity = mActivity;
        fonts=new Fonts(activity);
        inflater = LayoutInflater.from(mContext);
        ConfigTheme.setTheme(mActivity);

    }

    /**
     * The three overloads differ only in listener type, so one instance can hold all three
     * listeners at once, and each call replaces only the listener of its own type. All three
     * interfaces have a one-argument onSuccess, so an implicitly typed lambda is ambiguous; pass a
     * typed lambda or an anonymous class.
     */
    public void setOnDialogListener(CallBackListener listener) {
        mListener = listener;
    }

    /**
     * Replaces the text listener that every string-returning dialog in this class uses.
     */
    public void setOnDialogListener(CallBackStringListener listener) {
        mStrListener = listener;
    }

    /**
     * Replaces the number listener used by AlertUpdatePrice.
     */
    public void setOnDialogListener(CallBackDoubleListener listener) {
        mDoubleListener = listener;
    }

    /**
     * Two-button confirmation that shows the header and detail as plain text. OK and Cancel both
     * send their own view id to mListener, and neither button closes the dialog, so the caller
     * must call DimissChoice after handling the result. The dialog is not cancelable, so the back
     * key does not close it.
     */
    public void Choice(String header, String detail) {
        alertchoice = new Dialog(activity);
        alertchoice.requestWindowFeature(Window.FEATURE_NO_TITLE);
        alertchoice.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        alertchoice.setContentView(R.layout.custom_dialog);
        alertchoice.setCancelable(false);

        TextView textHead = (TextView) alertchoice.findViewById(R.id.txtAlertTitle);
        TextView textDetail = (TextView) alertchoice.findViewById(R.id.txtAlertContent);
        textHead.setTypeface(fonts.getFontContent());
        textDetail.setTypeface(fonts.getFontContent());
        textHead.setText(header);
        textDetail.setText(detail);

        Button confirm = (Button) alertchoice.findViewById(R.id.btnconfirm);
        // The single confirm button in this layout is hidden, so only the OK and Cancel pair is
        // shown.
        confirm.setVisibility(View.GONE);
        Button OK = (Button) alertchoice.findViewById(R.id.btnOK);
        Button Cancel = (Button) alertchoice.findViewById(R.id.btnCancel);

        //font size
        if (AppPreference.getFontSize(context).equals(Fonts.FONT_SMALL)) {
            // This branch runs for the small preference and the next one for the large preference;
            // any other stored value keeps the sizes from the layout. getDimension returns pixels,
            // which is why the unit is COMPLEX_UNIT_PX. Every dialog below repeats this same
            // two-branch pattern.
            textHead.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.font_large));
            textDetail.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.font_meduim));
            OK.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.font_meduim));
            Cancel.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.font_meduim));

        } else if (AppPreference.getFontSize(context).equals(Fonts.FONT_LARGE)) {
            textHead.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.font_meduim_large));
            textDetail.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.font_meduim_meduim));
            OK.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.font_meduim_meduim));
            Cancel.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.font_meduim_meduim));

        }

        ConfigTheme.setBGButton(confirm);
        ConfigTheme.setBGButton(OK);

        confirm.setTypeface(fonts.getFontContent());
        OK.setTypeface(fonts.getFontContent());
        Cancel.setTypeface(fonts.getFontContent());

        // Both buttons are made visible explicitly, so the two-button form does not depend on the
        // layout's default visibility for them.
        OK.setVisibility(View.VISIBLE);
        Cancel.setVisibility(View.VISIBLE);

        // The caller tells the buttons apart by the id passed here, which is R.id.btnOK for this
        // button.
        OK.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                mListener.onSuccess(v.getId());
            }
        });

        // Reports R.id.btnCancel through the same callback as OK, so one onSuccess handles both
        // outcomes.
        Cancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                mListener.onSuccess(v.getId());
            }
        });

        alertchoice.show();

    }

    /**
     * Convenience overload that centres the detail text; everything else is handled by the
     * six-argument version.
     */
    public void Choice(String header, String detail, String confirm,
                       String negative, Boolean noCancel) {
        int gravity = Gravity.CENTER;
        Choice(header, detail, confirm, negative, noCancel, gravity);
    }

    /**
     * Full confirmation with caller-supplied button labels and detail alignment. The detail is
     * rendered as HTML, so tags in it take effect. When noCancel is true only the OK button is
     * made visible. As in the two-argument form, neither button dismisses the dialog.
     */
    public void Choice(String header, String detail, String confirm,
                       String negative, Boolean noCancel, int gravity) {

        // Line breaks are turned into br tags because HTML rendering would collapse them into
        // spaces. \r\n is replaced first, so that "Total\r\n120" becomes "Total<br>120" rather
        // than keeping a stray \r before the br. The second replacement then catches plain \n.
        if (detail.contains("\r\n")) {
            detail = detail.replace("\r\n", "<br>");
        }
        if (detail.contains("\n")) {
            detail = detail.replace("\n", "<br>");
        }
        alertchoice = new Dialog(activity);
        alertchoice.requestWindowFeature(Window.FEATURE_NO_TITLE);
        alertchoice.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        alertchoice.setContentView(R.layout.custom_dialog);
        alertchoice.setCancelable(false);

        TextView textHead = (TextView) alertchoice.findViewById(R.id.txtAlertTitle);
        TextView textDetail = (TextView) alertchoice.findViewById(R.id.txtAlertContent);

        // These sizes come from Fonts. The preference branches below run later, so for the small
        // and large settings their sizes win.
        fonts.setHeaderTextSize(textHead);
        fonts.setTextSizeDynamic(textDetail);

        // Alignment applies to the detail text only. The two-argument Choice overload always
        // passes Gravity.CENTER.
        textDetail.setGravity(gravity);

        textHead.setText(header);
        // The overload that takes a flag only exists from API 24 (N). Older devices use the
        // single-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            textDetail.setText(Html.fromHtml(detail, Html.FROM_HTML_MODE_LEGACY));
        } else {
            textDetail.setText(Html.fromHtml(detail));
        }

        Button btconfirm = (Button) alertchoice.findViewById(R.id.btnconfirm);
        btconfirm.setVisibility(View.GONE);
        Button btOK = (Button) alertchoice.findViewById(R.id.btnOK);
        Button btCancel = (Button) alertchoice.findViewById(R.id.btnCancel);

        //font size
        if (AppPreference.getFontSize(context).equals(Fonts.FONT_SMALL)) {
            textHead.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.font_large));
            textDetail.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.font_meduim));
            btOK.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.font_meduim));
            btCancel.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.font_meduim));
        } else if (AppPreference.getFontSize(context).equals(Fonts.FONT_LARGE)) {
            textHead.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.font_meduim_large));
            textDetail.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.font_meduim_meduim));
            btOK.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.font_meduim_meduim));
            btCancel.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.font_meduim_meduim));
        }

        // The labels are set before the buttons are shown, so the layout's default texts are never
        // visible to the user.
        btOK.setText(confirm);
        btCancel.setText(negative);

        ConfigTheme.setBGButton(btconfirm);
        ConfigTheme.setBGButton(btOK);

        btconfirm.setTypeface(fonts.getFontContent());
        btOK.setTypeface(fonts.getFontContent());
        btCancel.setTypeface(fonts.getFontContent());

        btOK.setVisibility(View.VISIBLE);
        // noCancel is a Boolean and is unboxed here, so a null argument throws. When it is true
        // the cancel button keeps whatever visibility the layout gives it.
        if (!noCancel) {
            btCancel.setVisibility(View.VISIBLE);
        }

        // Both buttons send their own id to mListener and leave the dialog open. The caller closes
        // it with DimissChoice.
        btOK.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                mListener.onSuccess(v.getId());
            }
        });

        btCancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                mListener.onSuccess(v.getId());
            }
        });

        alertchoice.show();

    }

    /**
     * Closes only the most recently created Choice dialog. If Choice is called twice without a
     * dismiss, the first dialog is no longer referenced and stays on screen.
     */
    public void DimissChoice() {
        if (alertchoice != null) {
            alertchoice.dismiss();
        }

    }

    /**
     * Uses the default title; the null header is replaced inside the two-argument Alert.
     */
    public void Alert(String content) {
        Alert(null, content);

    }

    /**
     * Single-button notice. Any dialog still held in alertdialog is closed first, and because
     * AlertVoidBill stores its dialog in the same field, showing an Alert also closes an open
     * void-bill dialog. The confirm button reports its id when a listener is set, then closes the
     * dialog.
     */
    public void Alert(String header, String content) {
        DimissAlert();
        alertdialog = new Dialog(activity);
        alertdialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        alertdialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        alertdialog.setContentView(R.layout.custom_dialog);
        alertdialog.setCancelable(false);

        TextView textHead = (TextView) alertdialog.findViewById(R.id.txtAlertTitle);
        TextView textDetail = (TextView) alertdialog.findViewById(R.id.txtAlertContent);
        textHead.setTypeface(fonts.getFontContent());
        textDetail.setTypeface(fonts.getFontContent());
        // A null header falls back to a fixed title string, so Alert(content) always shows some
        // title.
        if (header == null) {
            textHead.setText("แจ้งข้อมูล");
        } else {
            textHead.setText(header);
        }
        textDetail.setText(content);
        // Only the single confirm button is wired up. OK and Cancel keep the layout's default
        // visibility.
        Button btnconfirm = (Button) alertdialog.findViewById(R.id.btnconfirm);
        ConfigTheme.setBGButton(btnconfirm);
        //font size
        if (AppPreference.getFontSize(context).equals(Fonts.FONT_SMALL)) {
            textHead.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.font_large));
            textDetail.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.font_meduim));
            btnconfirm.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.font_meduim));
        } else if (AppPreference.getFontSize(context).equals(Fonts.FONT_LARGE)) {
            textHead.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.font_meduim_large));
            textDetail.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.font_meduim_meduim));
            btnconfirm.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.font_meduim_meduim));
        }

        btnconfirm.setTypeface(fonts.getFontContent());
        btnconfirm.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Dismiss dialog
                if (mListener != null) {
                    // Unlike Choice, the listener is optional here, and the callback runs before
                    // the dialog closes.
                    mListener.onSuccess(v.getId());
                }
                // Dismisses whatever alertdialog holds when the button is pressed. That is this
                // dialog unless a later Alert or AlertVoidBill has replaced it.
                if (alertdialog != null) {
                    alertdialog.dismiss();
                }

            }
        });

        alertdialog.show();

    }

    /**
     * Null-safe, so it can be called before any Alert has been shown.
     */
    public void DimissAlert() {
        if (alertdialog != null) {
            alertdialog.dismiss();
        }

    }

    /**
     * Builds a non-cancelable progress dialog with the given message but does not show it. Call
     * CustomShow, or show on the returned Dialog, to display it. It is built on context rather
     * than activity, and it overwrites the dialog field, so CustomShow and CustomDimiss act on the
     * latest one built.
     */
    public Dialog CustomProgress(String detail) {
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        dialog.setContentView(R.layout.custom_dialog_progress);
        dialog.setCancelable(false);
        TextView TxtProgressDetail = (TextView) dialog.findViewById(R.id.tv_content);
        //font size
        if (AppPreference.getFontSize(context).equals(Fonts.FONT_SMALL)) {
            TxtProgressDetail.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.font_13dp));
        } else if (AppPreference.getFontSize(context).equals(Fonts.FONT_LARGE)) {
            TxtProgressDetail.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.font_meduim_13dp));
        }
        TxtProgressDetail.setTypeface(fonts.getFontContent());
        TxtProgressDetail.setText(detail);
        return dialog;
    }


    /**
     * Same as CustomProgress(String), but the message is a fixed loading text.
     */
    public Dialog CustomProgress() {
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        dialog.setContentView(R.layout.custom_dialog_progress);
        dialog.setCancelable(false);
        TextView TxtProgressDetail = (TextView) dialog.findViewById(R.id.tv_content);
        //font size
        if (AppPreference.getFontSize(context).equals(Fonts.FONT_SMALL)) {
            TxtProgressDetail.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.font_13dp));
        } else if (AppPreference.getFontSize(context).equals(Fonts.FONT_LARGE)) {
            TxtProgressDetail.setTextSize(TypedValue.COMPLEX_UNIT_PX, context
                    .getResources().getDimension(R.dimen.font_meduim_13dp));
        }
        TxtProgressDetail.setTypeface(fonts.getFontContent());
        TxtProgressDetail.setText("กำลังโหลดข้อมูล");
        return dialog;
    }

    /**
     * Shows the dialog from the last CustomProgress call. It needs one of those calls first, since
     * dialog starts as null.
     */
    public void CustomShow() {
        dialog.show();
    }

    /**
     * Null-safe, so it does nothing if no progress dialog has been built.
     */
    public void CustomDimiss() {
        if (dialog != null) dialog.dismiss();
    }

    /**
     * Shows a horizontal progress bar right away. It starts at 0, runs up to maxVal and cannot be
     * cancelled. The caller keeps the returned dialog and passes it to the helpers below; with
     * maxVal 50, setProgressBar(p, 25) draws the bar half full.
     */
    public ProgressDialog progressbarDialog(String msg, int maxVal) {
        progress = new ProgressDialog(context);
        progress.setMessage(msg);
        progress.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progress.setCancelable(false);
        progress.setProgress(0);
        progress.setMax(maxVal);
        progress.show();
        return progress;
    }

    /**
     * true switches the bar to indeterminate mode, where progress values are ignored until it is
     * set back to false.
     */
    public void setIndeterminateProgressBar(ProgressDialog progress, boolean bol) {
        if (progress != null) progress.setIndeterminate(bol);
    }

    /**
     * Progress values are measured against the maxVal given to progressbarDialog.
     */
    public void setProgressBar(ProgressDialog progress, int i) {
        if (progress != null) progress.setProgress(i);
    }

    /**
     * Null-safe, so the caller can pass a dialog that was never created.
     */
    public void dismissProgress(ProgressDialog progress) {
        if (progress != null) progress.dismiss();
    }

    /**
     * Bottom sheet with two choices. Tapping either one sends that item's view id (R.id.camera or
     * R.id.gallery) to mListener and then closes the sheet. The sheet is built on context and is
     * inflated through the shared inflater.
     */
    public void MenuBottomEtc() {
        View view = inflater.inflate(R.layout.bottom_sheet_layout, null);
        dialogMenuBottomETC = new BottomSheetDialog(context);
        dialogMenuBottomETC.setContentView(view);

        TextView camera = (TextView) view.findViewById(R.id.camera);
        TextView gallery = (TextView) view.findViewById(R.id.gallery);
        //font size
        if (AppPreference.getFontSize(context).equals(Fonts.FONT_SMALL)) {
            camera.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.font_meduim));
            gallery.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.font_meduim));
        } else if (AppPreference.getFontSize(context).equals(Fonts.FONT_LARGE)) {
            camera.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.font_meduim_meduim));
            gallery.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.font_meduim_meduim));
        }

        camera.setTypeface(fonts.getFontContent());
        gallery.setTypeface(fonts.getFontContent());
        camera.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // The callback runs before the dismiss, so the receiver sees the sheet still open.
                mListener.onSuccess(v.getId());
                dialogMenuBottomETC.dismiss();
            }
        });
        gallery.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                mListener.onSuccess(v.getId());
                dialogMenuBottomETC.dismiss();

            }
        });

        dialogMenuBottomETC.show();
    }

    /**
     * Time picker in 24-hour form, preset to Hour and Min. OK writes the chosen time into editText
     * as HH:mm. Cancel closes without touching the field.
     */
    public void DialogTimePicker(String header, final EditText editText,
                                 int Hour, int Min) {
        final TimePicker myTimePicker;
        alerttime = new Dialog(activity);
        alerttime.requestWindowFeature(Window.FEATURE_NO_TITLE);
        alerttime.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        alerttime.setContentView(R.layout.dialog_time_picker);
        alerttime.setCancelable(false);

        TextView textHead = (TextView) alerttime
                .findViewById(R.id.txtAlertTitle);
        myTimePicker = (TimePicker) alerttime.findViewById(R.id.time_picker);

        // setHour and setMinute were added in API 23 (M). Older devices use the deprecated
        // setCurrent* setters.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            myTimePicker.setMinute(Min);
            myTimePicker.setHour(Hour);
        } else {
            myTimePicker.setCurrentMinute(Min);
            myTimePicker.setCurrentHour(Hour);
        }

        textHead.setTypeface(fonts.getFontContent());
        // With the 24-hour view, hours run 0 to 23, which matches the HH pattern used on OK.
        myTimePicker.setIs24HourView(true);
        textHead.setText(header);
        Button OK = (Button) alerttime.findViewById(R.id.btnOK);
        Button Cancel = (Button) alerttime.findViewById(R.id.btnCancel);

        ConfigTheme.setBGButton(OK);

        //font size
        if (AppPreference.getFontSize(context).equals(Fonts.FONT_SMALL)) {
            textHead.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.font_large));
            Cancel.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.font_meduim));
            OK.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.font_meduim));

        } else if (AppPreference.getFontSize(context).equals(Fonts.FONT_LARGE)) {
            textHead.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.font_meduim_large));
            Cancel.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.font_meduim_meduim));
            OK.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.font_meduim_meduim));

        }

        OK.setTypeface(fonts.getFontContent());
        Cancel.setTypeface(fonts.getFontContent());
        OK.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The time is parsed and then formatted so that both parts are zero-padded. Hour 9
                // and minute 5 build "9:5", which parses to 09:05 and is formatted as "09:05".
                SimpleDateFormat dateFormat = new SimpleDateFormat(
                        "HH:mm");
                int tHour = myTimePicker.getCurrentHour();
                int tMin = myTimePicker.getCurrentMinute();
                try {

                    Date date = dateFormat.parse(tHour + ":" + tMin);
                    String time = dateFormat.format(date);

                    editText.setText(time);

                } catch (ParseException e) {
                    // If parsing fails, only the stack trace is printed and editText keeps its old
                    // value. The dialog still closes on the next line.
                    e.printStackTrace();
                }
                alerttime.dismiss();
            }
        });

        Cancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Dismiss dialog
                alerttime.dismiss();
            }
        });

        alerttime.show();

    }

    /**
     * Pick-one list dialog. It reuses the time-picker layout, hides the picker and the OK and
     * Cancel buttons, and shows a ListView with one close button. Tapping a row sends the row
     * position to mListener and closes the dialog; the close button sends nothing.
     */
    public void DialogList(String header,ArrayList<String> arrayList){

        alertlist = new Dialog(activity);
        alertlist.requestWindowFeature(Window.FEATURE_NO_TITLE);
        alertlist.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        alertlist.setContentView(R.layout.dialog_time_picker);
        alertlist.setCancelable(false);

        TextView textHead = (TextView) alertlist
                .findViewById(R.id.txtAlertTitle);
        TimePicker myTimePicker = (TimePicker) alertlist.findViewById(R.id.time_picker);
        ListView listView=(ListView) alertlist.findViewById(R.id.listview);
        textHead.setTypeface(fonts.getFontContent());

        // The list replaces the picker in the same layout, so only one of the two is visible.
        myTimePicker.setVisibility(View.GONE);
        listView.setVisibility(View.VISIBLE);

        textHead.setText(header);
        Button OK = (Button) alertlist.findViewById(R.id.btnOK);
        Button Cancel = (Button) alertlist.findViewById(R.id.btnCancel);
        Button dCancel = (Button) alertlist.findViewById(R.id.btndCancel);

        OK.setVisibility(View.GONE);
        Cancel.setVisibility(View.GONE);
        dCancel.setVisibility(View.VISIBLE);

        ConfigTheme.setBGButton(OK);
        ConfigTheme.setBGButton(Cancel);
        ConfigTheme.setBGButton(dCancel);

        //font size
        if (AppPreference.getFontSize(context).equals(Fonts.FONT_SMALL)) {
            textHead.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.font_large));
            Cancel.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.font_meduim));
            OK.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.font_meduim));
            dCancel.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.font_meduim));

        } else if (AppPreference.getFontSize(context).equals(Fonts.FONT_LARGE)) {
            textHead.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.font_meduim_large));
            Cancel.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.font_meduim_meduim));
            OK.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.font_meduim_meduim));
            dCancel.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.font_meduim));

        }

        OK.setTypeface(fonts.getFontContent());
        Cancel.setTypeface(fonts.getFontContent());
        dCancel.setTypeface(fonts.getFontContent());

        // SearchAdapter renders arrayList, and the position sent on tap comes from the ListView.
        SearchAdapter adapter=new SearchAdapter(context,arrayList);
        listView.setAdapter(adapter);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

               // The position comes before the dismiss, so a receiver that reads the list sees the
               // same order the user saw.
               mListener.onSuccess(position);
                alertlist.dismiss();
            }
        });
        dCancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Dismiss dialog
                alertlist.dismiss();
            }
        });
        alertlist.show();

    }

    /**
     * Text entry with a caller-supplied button label. The button sends the raw text, which may be
     * empty or padded, to mStrListener and closes the dialog; the close icon closes it with no
     * callback. The dialog is stored in alertdialog, so Alert and DimissAlert also close it.
     */
    public void AlertVoidBill(String title, String button) {

        alertdialog = new Dialog(activity);
        alertdialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        alertdialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        alertdialog.setContentView(R.layout.dialog_edittext);
        alertdialog.setCancelable(false);

        TextView textHead = (TextView) alertdialog.findViewById(R.id.txtAlertTitle);
        final EditText edt_void_bill = (EditText) alertdialog.findViewById(R.id.edt_void_bill);
        ImageView imageView = (ImageView) alertdialog.findViewById(R.id.btn_close);

        textHead.setTypeface(fonts.getFontContent());
        edt_void_bill.setTypeface(fonts.getFontContent());

        textHead.setText(title);

        Button btn_void_bill = (Button) alertdialog.findViewById(R.id.btn_void_bill);
        btn_void_bill.setTypeface(fonts.getFontContent());
        // The field border and the button background come from the current theme, and both are set
        // before show.
        ConfigTheme.setBGEdittextBorder(edt_void_bill);
        ConfigTheme.setBGButton(btn_void_bill);
        btn_void_bill.setText(button);
        //font size
        if (AppPreference.getFontSize(context).equals(Fonts.FONT_SMALL)) {
            textHead.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.font_large));
            edt_void_bill.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.font_meduim));
            btn_void_bill.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.font_meduim));

        } else if (AppPreference.getFontSize(context).equals(Fonts.FONT_LARGE)) {
            textHead.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.font_meduim_large));
            edt_void_bill.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.font_meduim_meduim));
            btn_void_bill.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.font_meduim_meduim));
        }

        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertdialog.dismiss();
            }
        });

        btn_void_bill.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The text is not trimmed or checked, so an empty string is passed to the
                // listener.
                String bill_newId = edt_void_bill.getText().toString();
                mStrListener.onSuccess(bill_newId);
                alertdialog.dismiss();
            }
        });

        alertdialog.show();
    }

    /**
     * Quantity entry with a unit label, in the same layout as AlertVoidBill: the void-bill field
     * is hidden and the stock field is shown. Apply submits only when the trimmed text is
     * non-empty, and it sends the untrimmed text. Unlike most dialogs here, it can be cancelled
     * with back.
     */
    public void AlertUpdateStock(String title, String unit) {

        alertStock = new Dialog(activity);
        alertStock.requestWindowFeature(Window.FEATURE_NO_TITLE);
        alertStock.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        alertStock.setContentView(R.layout.dialog_edittext);
        alertStock.setCancelable(true);

        TextView textHead = (TextView) alertStock.findViewById(R.id.txtAlertTitle);
        EditText edt_void_bill = (EditText) alertStock.findViewById(R.id.edt_void_bill);
        TextView txt_update_stock_unit = (TextView) alertStock.findViewById(R.id.txt_update_stock_unit);
        final EditText edt_update_stock = (EditText) alertStock.findViewById(R.id.edt_update_stock);
        ImageView imageView = (ImageView) alertStock.findViewById(R.id.btn_close);

        textHead.setTypeface(fonts.getFontContent());
        edt_void_bill.setTypeface(fonts.getFontContent());
        // Only the stock field takes input; the other field stays hidden but still receives the
        // font settings below.
        edt_void_bill.setVisibility(View.GONE);
        txt_update_stock_unit.setTypeface(fonts.getFontContent());
        edt_update_stock.setTypeface(fonts.getFontContent());
        edt_update_stock.setVisibility(View.VISIBLE);

        textHead.setText(title);

        txt_update_stock_unit.setText(unit);
        Button btn_void_bill = (Button) alertStock.findViewById(R.id.btn_void_bill);
        ConfigTheme.setBGEdittextBorder(edt_update_stock);
        ConfigTheme.setBGButton(btn_void_bill);

        //font size
        if (AppPreference.getFontSize(context).equals(Fonts.FONT_SMALL)) {
            textHead.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.font_large));
            edt_void_bill.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.font_meduim));
            txt_update_stock_unit.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.font_meduim));
            edt_update_stock.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.font_meduim));
            btn_void_bill.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.font_meduim));

        } else if (AppPreference.getFontSize(context).equals(Fonts.FONT_LARGE)) {
            textHead.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.font_meduim_large));
            edt_void_bill.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.font_meduim_meduim));
            txt_update_stock_unit.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.font_meduim_meduim));
            edt_update_stock.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.font_meduim_meduim));
            btn_void_bill.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.font_meduim_meduim));
        }

        btn_void_bill.setTypeface(fonts.getFontContent());
        btn_void_bill.setText("นำไปใช้");

        btn_void_bill.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Blank or whitespace-only input leaves the dialog open and sends nothing, so the
                // listener never sees an empty value.
                if (!edt_update_stock.getText().toString().trim().equalsIgnoreCase("")) {
                    // Unlike the other text dialogs, the listener is optional here; without one,
                    // the dialog simply closes.
                    if (mStrListener != null) {
                        mStrListener.onSuccess(edt_update_stock.getText().toString());
                    }
                    alertStock.dismiss();
                }
            }
        });

        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertStock.dismiss();
            }
        });
        alertStock.show();

    }

    /**
     * Price entry that sends a Double to mDoubleListener. The field accepts unsigned decimal
     * input, with at most 13 digits before the point and 2 after, enforced by the filter below. It
     * can be cancelled with back, and it shares alertStock with AlertUpdateStock.
     */
    public void AlertUpdatePrice(String title, String unit) {

        alertStock = new Dialog(activity);
        alertStock.requestWindowFeature(Window.FEATURE_NO_TITLE);
        alertStock.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        alertStock.setContentView(R.layout.dialog_edittext);
        alertStock.setCancelable(true);

        TextView textHead = (TextView) alertStock.findViewById(R.id.txtAlertTitle);
        EditText edt_void_bill = (EditText) alertStock.findViewById(R.id.edt_void_bill);
        TextView txt_update_stock_unit = (TextView) alertStock.findViewById(R.id.txt_update_stock_unit);
        final EditText edt_update_stock = (EditText) alertStock.findViewById(R.id.edt_update_stock);
        ImageView imageView = (ImageView) alertStock.findViewById(R.id.btn_close);

        textHead.setTypeface(fonts.getFontContent());
        edt_void_bill.setTypeface(fonts.getFontContent());
        edt_void_bill.setVisibility(View.GONE);
        txt_update_stock_unit.setTypeface(fonts.getFontContent());
        edt_update_stock.setTypeface(fonts.getFontContent());
        txt_update_stock_unit.setVisibility(View.VISIBLE);
        edt_update_stock.setVisibility(View.VISIBLE);

        txt_update_stock_unit.setGravity(Gravity.END);
        // The numeric keyboard also gets the decimal flag, so a point can be typed.
        edt_update_stock.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        // setFilters replaces the whole filter array, so this single filter ends up as the field's
        // only filter.
        InputFilter[] filters = new InputFilter[1];
        // limits input to 13 digits before and 2 digits after the decimal point
        filters[0] = new DigitsKeyListener(Boolean.FALSE, Boolean.TRUE) {
            // These limits apply to the field text after each edit. For example,
            // "1234567890123.45" is the longest value allowed.
            int beforeDecimal = 13, afterDecimal = 2;

            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                // The new characters are measured as if appended at the end of the current text,
                // whatever the cursor position. old keeps the text as it was before this edit.
                String temp = edt_update_stock.getText() + source.toString();
                String old = edt_update_stock.getText().toString();

                // A point typed into an empty field is replaced by "0.", so the value never starts
                // with a bare point.
                if (temp.equals(".")) {
                    return "0.";
                } else if (temp.toString().indexOf(".") == -1) {
                    //no decimal point placed yet
                    if (temp.length() > beforeDecimal) {
                        // Returning an empty string drops the typed characters. With
                        // "1234567890123" (13 digits) in the field, typing 4 gives a 14-character
                        // temp and is refused.
                        return "";
                    }
                } else {
                    // The point position is taken from the existing text when it already has one,
                    // otherwise from where the new input would place it.
                    int dotPosition;
                    int cursorPositon = edt_update_stock.getSelectionStart();
                    if (old.indexOf(".") == -1) {
                        dotPosition = temp.indexOf(".");
                    } else {
                        dotPosition = old.indexOf(".");
                    }
                    // A cursor at or before the point means the user is editing the whole-number
                    // part, so only the digits before the point are counted.
                    if (cursorPositon <= dotPosition) {
                        String beforeDot = old.substring(0, dotPosition);
                        if (beforeDot.length() < beforeDecimal) {
                            // The input still goes through the DigitsKeyListener check, which
                            // also refuses a second point.
                            return super.filter(source, start, end, dest, dstart, dend);
                        }else{
                            // When the whole-number part is already full, a point is the only
                            // input passed on; it still goes through the parent check described
                            // above.
                            if (source.toString().equalsIgnoreCase(".")) {
                                return super.filter(source, start, end, dest, dstart, dend);
                            } else {
                                return "";
                            }
                        }
                    } else {
                        // Only the part after the point is measured. With "12.34" in the field and
                        // the cursor at the end, typing 5 gives "345", three characters, which is
                        // refused.
                        temp = temp.substring(temp.indexOf(".") + 1);
                        if (temp.length() > afterDecimal) {
                            return "";
                        }
                    }
                }

                // Input that passed the length checks gets the standard digit and point check.
                return super.filter(source, start, end, dest, dstart, dend);
            }
        };

        // Setting the filters after the custom input type keeps both rules: the keyboard type and
        // the character limits.
        edt_update_stock.setFilters(filters);

        textHead.setText(title);

        txt_update_stock_unit.setText(unit);
        Button btn_void_bill = (Button) alertStock.findViewById(R.id.btn_void_bill);
        ConfigTheme.setBGEdittextBorder(edt_update_stock);
        ConfigTheme.setBGButton(btn_void_bill);

        //font size
        if (AppPreference.getFontSize(context).equals(Fonts.FONT_SMALL)) {
            textHead.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.font_large));
            edt_void_bill.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.font_meduim));
            txt_update_stock_unit.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.font_large));
            edt_update_stock.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.font_meduim));
            btn_void_bill.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.font_meduim));

        } else if (AppPreference.getFontSize(context).equals(Fonts.FONT_LARGE)) {
            textHead.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.font_meduim_large));
            edt_void_bill.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.font_meduim_meduim));
            txt_update_stock_unit.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.font_meduim_large));
            edt_update_stock.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.font_meduim_meduim));
            btn_void_bill.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.font_meduim_meduim));
        }

        btn_void_bill.setTypeface(fonts.getFontContent());
        btn_void_bill.setText("นำไปใช้");

        btn_void_bill.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Blank input leaves the dialog open. Commas are stripped before parsing, so
                // "1,250.50" becomes 1250.5, and the "0." produced by the filter parses as 0.0.
                if (!edt_update_stock.getText().toString().trim().equalsIgnoreCase("")) {
                    if (mDoubleListener != null) {
                        mDoubleListener.onSuccess(Double.parseDouble(edt_update_stock.getText().toString().trim().replace(",","")));
                    }
                    alertStock.dismiss();
                }
            }
        });

        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertStock.dismiss();
            }
        });
        alertStock.show();
        // This runs after show and puts the cursor at the start of the field. The filter's cursor
        // test reads this selection.
        edt_update_stock.setSelection(0);

    }

    /**
     * Twelve labels, indexed by DatePicker.getMonth(), which counts from 0, so MONTHS[2] is used
     * for March. The array is public and not final, so other code can replace or change its
     * entries.
     */
    public String[] MONTHS={
            "ม.ค.",
            "ก.พ.",
            "มี.ค.",
            "เม.ย.",
            "พ.ค.",
            "มิ.ย.",
            "ก.ค.",
            "ส.ค.",
            "ก.ย.",
            "ต.ค.",
            "พ.ย.",
            "ธ.ค."
    };

    /**
     * Date picker. OK writes a display date into input_birthday and sends a numeric date through
     * AddDigit.setDigit to mStrListener. For 5 March 2020, the field shows "5-" + MONTHS[2] +
     * "-2563", because 543 is added to the year, and the callback receives setDigit("5-3-2020").
     */
    public void DialogCalendar(String header,final EditText input_birthday){
        alertcalendar = new Dialog(activity);
        alertcalendar.requestWindowFeature(Window.FEATURE_NO_TITLE);
        alertcalendar.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        alertcalendar.setContentView(R.layout.dialog_calendar);
        alertcalendar.setCancelable(false);

        TextView textHead = (TextView) alertcalendar.findViewById(R.id.txtAlertTitle);
        textHead.setText(header);
        textHead.setTypeface(fonts.getFontContent());
        final DatePicker datePicker=(DatePicker) alertcalendar.findViewById(R.id.datePicker);
        int m_day = datePicker.getDayOfMonth();
        int m_month = datePicker.getMonth();
        int m_year = datePicker.getYear();
        Button OK = (Button) alertcalendar.findViewById(R.id.btnOK);
        Button Cancel = (Button) alertcalendar.findViewById(R.id.btnCancel);
        ConfigTheme.setBGButton(OK);

        if (AppPreference.getFontSize(context).equals(Fonts.FONT_SMALL)) {
            textHead.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.font_large));
            OK.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.font_meduim));
            Cancel.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.font_meduim));

        } else if (AppPreference.getFontSize(context).equals(Fonts.FONT_LARGE)) {
            textHead.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.font_meduim_large));
            OK.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.font_meduim_meduim));
            Cancel.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.font_meduim_meduim));

        }


        OK.setTypeface(fonts.getFontContent());
        OK.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // The dialog is closed before the field and the callback are updated, so the
                // picker values are read from a dialog that is being dismissed.
                alertcalendar.dismiss();
                input_birthday.setText(datePicker.getDayOfMonth()+"-"+MONTHS[datePicker.getMonth()]+"-"+(datePicker.getYear()+543));
                // The month is shifted by 1 here to give a 1-based value, while the display form
                // above uses it as the MONTHS index.
                mStrListener.onSuccess(AddDigit.setDigit(datePicker.getDayOfMonth()+"-"+(datePicker.getMonth()+1)+"-"+datePicker.getYear()));
            }
        });
        Cancel.setTypeface(fonts.getFontContent());
        Cancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                alertcalendar.dismiss();
            }
        });

        alertcalendar.show();

    }

    /**
     * Date picker with no header that returns one string with four parts separated by slashes:
     * display date, day-month-year date, month and year. For 5 March 2020 the result is "5-" +
     * MONTHS[2] + "-2563/5-3-2020/3/2020", so a receiver can split on "/" to get each part.
     */
    public void DialogDate(){
        alertcalendar = new Dialog(activity);
        alertcalendar.requestWindowFeature(Window.FEATURE_NO_TITLE);
        alertcalendar.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        alertcalendar.setContentView(R.layout.dialog_date);
        alertcalendar.setCancelable(false);

        final DatePicker datePicker=(DatePicker) alertcalendar.findViewById(R.id.datePicker);
        int m_day = datePicker.getDayOfMonth();
        int m_month = datePicker.getMonth();
        int m_year = datePicker.getYear();
        final Calendar cal = Calendar.getInstance();
        Button OK = (Button) alertcalendar.findViewById(R.id.btnOK);
        ConfigTheme.setBGButton(OK);
        OK.setTypeface(fonts.getFontContent());
        OK.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                cal.set(datePicker.getYear(),
                        datePicker.getMonth(), 1);
                int daysInMonth = cal
                        .getActualMaximum(Calendar.DAY_OF_MONTH);

                // Day and month are not padded, so 5 March gives "5-3-2020".
                String realDate = datePicker.getDayOfMonth()
                        + "-" + (datePicker.getMonth() + 1)
                        + "-" + datePicker.getYear();
                alertcalendar.dismiss();
                // The dialog is closed before the listener runs, and the listener is called
                // without a null check.
                mStrListener
                        .onSuccess(datePicker.getDayOfMonth()
                                + "-" + MONTHS[datePicker.getMonth()]
                                + "-" + (datePicker.getYear()+543)
                                + "/"
                                + realDate
                                + "/"
                                + (datePicker.getMonth() + 1)
                                + "/" + datePicker.getYear());

            }
        });

        Button Cancel = (Button) alertcalendar.findViewById(R.id.btnCancel);
        //font size
        if (AppPreference.getFontSize(context).equals(Fonts.FONT_SMALL)) {
            OK.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.font_meduim));
            Cancel.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.font_meduim));

        } else if (AppPreference.getFontSize(context).equals(Fonts.FONT_LARGE)) {
            OK.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.font_meduim_meduim));
            Cancel.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.font_meduim_meduim));

        }

        Cancel.setTypeface(fonts.getFontContent());
        Cancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                alertcalendar.dismiss();
            }
        });

        alertcalendar.show();

    }

    /**
     * Warning dialog with a text field and two options. Only the typed text is sent to
     * mStrListener; which option is checked is not reported. The header is a fixed text, and the
     * layout's option ids are used as they are.
     */
    public void AlertEdtChoice(String detail,String hint,String firstItem,String SecondItem) {
        alertedt = new Dialog(activity);
        alertedt.requestWindowFeature(Window.FEATURE_NO_TITLE);
        alertedt.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        alertedt.setContentView(R.layout.dialog_edittextchoice);
        alertedt.setCancelable(false);

        TextView textHead = (TextView)alertedt.findViewById(R.id.txtHeader);
        EditText edt_void_bill = (EditText)alertedt.findViewById(R.id.edt_textchoice);
        TextView textDetail = (TextView)alertedt.findViewById(R.id.txtDetail);
        RadioButton radioButton01=(RadioButton)alertedt.findViewById(R.id.radio_resetpass_email);
        RadioButton radioButton02=(RadioButton)alertedt.findViewById(R.id.radio_resetpass_sms);
        textHead.setTypeface(fonts.getFontContent());
        edt_void_bill.setTypeface(fonts.getFontContent());
        textDetail.setTypeface(fonts.getFontContent());
        radioButton01.setTypeface(fonts.getFontContent());
        radioButton02.setTypeface(fonts.getFontContent());
        radioButton01.setText(firstItem);
        radioButton02.setText(SecondItem);
        // Each option unchecks the other when clicked, so after any click at most one of them is
        // checked.
        radioButton01.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                radioButton02.setChecked(false);
            }
        });
        radioButton02.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                radioButton01.setChecked(false);
            }
        });

        edt_void_bill.setHint(hint);
        textHead.setText("เตือน");
        textDetail.setText(detail);
        Button btn_void_bill = (Button)alertedt.findViewById(R.id.btn_submit);
        Button btn_cancel_bill = (Button)alertedt.findViewById(R.id.btn_cancel);

        btn_void_bill.setTypeface(fonts.getFontContent());
        btn_cancel_bill.setTypeface(fonts.getFontContent());

        //font size
        if (AppPreference.getFontSize(context).equals(Fonts.FONT_SMALL)) {
            textHead.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.font_large));
            edt_void_bill.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.font_meduim));
            textDetail.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.font_meduim));
            radioButton01.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.font_meduim));
            radioButton02.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.font_meduim));
            btn_void_bill.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.font_meduim));
            btn_cancel_bill.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.font_meduim));


        } else if (AppPreference.getFontSize(context).equals(Fonts.FONT_LARGE)) {
            textHead.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.font_meduim_large));
            edt_void_bill.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.font_meduim_meduim));
            textDetail.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.font_meduim_meduim));
            radioButton01.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.font_meduim_meduim));
            radioButton02.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.font_meduim_meduim));
            btn_void_bill.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.font_meduim_meduim));
            btn_cancel_bill.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.font_meduim_meduim));

        }

        // The dialog closes first, then the untrimmed text, possibly empty, is sent to the
        // listener.
        btn_void_bill.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                alertedt.dismiss();
                mStrListener.onSuccess(edt_void_bill.getText().toString());
            }
        });

        btn_cancel_bill.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertedt.dismiss();
            }
        });

        alertedt.show();
    }

    /**
     * Panel with three text lines, a capture button and a close button. The capture button builds
     * a timestamped PNG path and hands it, the pressed view and this dialog to
     * CaptureScreen.takeScreenShot. The close button only dismisses.
     */
    public void setDialogCapture(String textHeader,String textDetail01,String textDetail02) {
        alertCap = new Dialog(activity);
        alertCap.requestWindowFeature(Window.FEATURE_NO_TITLE);
        alertCap.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        alertCap.setContentView(R.layout.dialog_capture);
        alertCap.setCancelable(false);

        TextView textHead=(TextView) alertCap.findViewById(R.id.txtHeader);
        TextView text1=(TextView) alertCap.findViewById(R.id.text1_capture);
        TextView text2=(TextView) alertCap.findViewById(R.id.text2_capture);
        textHead.setText(textHeader);

        text1.setText(textDetail01);
        text2.setText(textDetail02);

        textHead.setTypeface(fonts.getFontContent());
        text1.setTypeface(fonts.getFontContent());
        text2.setTypeface(fonts.getFontContent());
        ImageButton imageButton=(ImageButton) alertCap.findViewById(R.id.imageButton_capture);
        imageButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                Date nowTime = Calendar.getInstance().getTime();
                // HH is the 24-hour clock, so 02:15 and 14:15 on the same day give different
                // names. Example: "05_03_2020(14_15_09)".
                SimpleDateFormat sdf = new SimpleDateFormat("dd_MM_yyyy(HH_mm_ss)", Locale.US);

                String filename = sdf.format(nowTime);
                // The file goes to Pictures/Screenshots on external storage, for example
                // .../Pictures/Screenshots/Screenshot_05_03_2020(14_15_09).png. Two presses within
                // the same second produce the same name.
                String path = new File(Environment.getExternalStorageDirectory(), "Pictures") + "/Screenshots/Screenshot_" + filename + ".png";
                String path01 = new File(Environment.getExternalStorageDirectory(), "Pictures") + "";
                // mkdirs also creates any missing parents of the Pictures directory. The check
                // here covers Pictures only.
                File file1 = new File(path01);
                if (!file1.exists()) {
                   file1.mkdirs();
                }
                // A new CaptureScreen is created for each press and receives both the pressed view
                // and the dialog.
                new CaptureScreen(activity).takeScreenShot(path, v, alertCap);

            }
        });

        Button btn_void_bill=(Button)alertCap.findViewById(R.id.btn_submit);

        btn_void_bill.setTypeface(fonts.getFontContent());
        ConfigTheme.setBGButton(btn_void_bill);
        //font size
        if (AppPreference.getFontSize(context).equals(Fonts.FONT_SMALL)) {
            textHead.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.font_large));
            text1.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.font_meduim));
            text2.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.font_meduim));
            btn_void_bill.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.font_meduim));


        } else if (AppPreference.getFontSize(context).equals(Fonts.FONT_LARGE)) {
            textHead.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.font_meduim_large));
            text1.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.font_meduim_meduim));
            text2.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.font_meduim_meduim));
            btn_void_bill.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.font_meduim_meduim));

        }

        btn_void_bill.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertCap.dismiss();
            }
        });
        alertCap.show();
    }

    /**
     * Needs an earlier setDialogCapture call, because alertCap is only assigned there.
     */
    public void DismissCapture() {
        alertCap.dismiss();
    }

    /**
     * PIN entry. OK sends the trimmed text, which may be empty, to mStrListener and closes the
     * dialog; Cancel closes it with no callback. It cannot be dismissed with back.
     */
    public void dialogPin(String Header) {
        alertPin = new Dialog(activity);
        alertPin.requestWindowFeature(Window.FEATURE_NO_TITLE);
        alertPin.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        alertPin.setContentView(R.layout.dialog_pin);
        alertPin.setCancelable(false);

        TextView txtAlertTitle=(TextView) alertPin.findViewById(R.id.txtHeader);
        txtAlertTitle.setText(Header);
        txtAlertTitle.setTypeface(fonts.getFontContent());
        final EditText edt_pin=(EditText) alertPin.findViewById(R.id.edt_pin);
        edt_pin.setTypeface(fonts.getFontContent());
        Button OK = (Button) alertPin.findViewById(R.id.btnOK);
        OK.setTypeface(fonts.getFontContent());
        Button Cancel = (Button) alertPin.findViewById(R.id.btnCancel);
        Cancel.setTypeface(fonts.getFontContent());
        ConfigTheme.setBGButton(OK);
        //font size
        if (AppPreference.getFontSize(context).equals(Fonts.FONT_SMALL)) {
            txtAlertTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.font_large));
            edt_pin.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.font_meduim));

            OK.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.font_meduim));
            Cancel.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.font_meduim));

        } else if (AppPreference.getFontSize(context).equals(Fonts.FONT_LARGE)) {
            txtAlertTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.font_meduim_large));
            edt_pin.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.font_meduim_meduim));

            OK.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.font_meduim_meduim));
            Cancel.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.font_meduim_meduim));

        }
        OK.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Unlike most text dialogs here, the value is trimmed before it is sent.
                String password=edt_pin.getText().toString().trim();
                mStrListener.onSuccess(password);
                alertPin.dismiss();
            }
        });
        Cancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                alertPin.dismiss();
            }
        });
        alertPin.show();
    }

    /**
     * Fingerprint opt-in dialog. The switch starts on when the stored "TouchIDInfo" preference is
     * non-empty. Its only button saves KeyID when the switch is on, or an empty string when it is
     * off, then reports the button id to mListener and closes. For example, with nothing stored
     * the switch starts off, and turning it on before pressing stores KeyID.
     */
    public void dialogFingerPrint(String title, final String KeyID) {
        alertFingerPrint = new Dialog(activity);
        alertFingerPrint.requestWindowFeature(Window.FEATURE_NO_TITLE);
        alertFingerPrint.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        alertFingerPrint.setContentView(R.layout.dialog_fingerprint);
        alertFingerPrint.setCancelable(false);
        TextView textView = (TextView) alertFingerPrint.findViewById(R.id.txtHeader_finger);
        TextView textView1 = (TextView) alertFingerPrint.findViewById(R.id.textView_detail_dialog_fingerprint);
        final Switch booleanSwitch = (Switch) alertFingerPrint.findViewById(R.id.switch_fingerprint);
        Button btn_cancel = (Button) alertFingerPrint.findViewById(R.id.btnCancel);
        String TID=SharedPrefer.getString(context, "TouchIDInfo");
        // Any non-empty stored value counts as enabled; the code does not compare it with KeyID.
        if(!TID.equals("")){
            booleanSwitch.setChecked(true);
        }else{
            booleanSwitch.setChecked(false);
        }
        textView.setText(title);
        // The description and the switch label are fixed texts, not taken from arguments.
        textView1.setText("เข้าใช้งานด้วย Touch ID\n" +
                "\tเมื่อเปิดใช้ฟังก์ชั่น Touch ID ท่านจะสามารถเข้าใช้งานระบบด้วยการสแกนลายนิ้วมือ แทนการกรอกรหัสผ่าน");
        booleanSwitch.setText("เปิดใช้งาน Touch ID");

        //font size
        if (AppPreference.getFontSize(context).equals(Fonts.FONT_SMALL)) {
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.font_large));
            textView1.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.font_meduim));
            booleanSwitch.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.font_meduim));
            btn_cancel.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.font_meduim));

        } else if (AppPreference.getFontSize(context).equals(Fonts.FONT_LARGE)) {
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.font_meduim_large));
            textView1.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.font_meduim_meduim));
            booleanSwitch.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.font_meduim_meduim));
            btn_cancel.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.font_meduim_meduim));

        }
        textView.setTypeface(fonts.getFontContent());
        textView1.setTypeface(fonts.getFontContent());
        booleanSwitch.setTypeface(fonts.getFontContent());
        btn_cancel.setTypeface(fonts.getFontContent());
        // The preference is written before the callback, so the receiver already reads the new
        // stored value.
        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean booleans = booleanSwitch.isChecked();
                String socialKey=KeyID;
                if (booleans == true) {
                    SharedPrefer.saveString(context, "TouchIDInfo",socialKey );
                }else {
                    SharedPrefer.saveString(context, "TouchIDInfo", "");
                }
                mListener.onSuccess(v.getId());
                alertFingerPrint.dismiss();

            }
        });

        alertFingerPrint.show();

    }

    /**
     * Fingerprint prompt with fixed title and message. Its confirm button reports the button id to
     * mListener and closes the dialog. FingerClose lets the caller close it without any press.
     */
    public void dialogAlertFingerPrint() {
        alertdialogfinger = new Dialog(activity);
        alertdialogfinger.requestWindowFeature(Window.FEATURE_NO_TITLE);
        alertdialogfinger.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        alertdialogfinger.setContentView(R.layout.dialog_alertfinger);
        alertdialogfinger.setCancelable(false);

        TextView txtAlertTitle =(TextView) alertdialogfinger.findViewById(R.id.txtAlertTitle);
        TextView txtAlertContent =(TextView) alertdialogfinger.findViewById(R.id.txtAlertContent);

        txtAlertTitle.setTypeface(fonts.getFontContent());
        txtAlertContent.setTypeface(fonts.getFontContent());
        txtAlertTitle.setText("Touch ID");
        txtAlertContent.setText("กรุณาสแกนลายนิ้วมือของท่าน");

        Button btnconfirm=(Button)alertdialogfinger.findViewById(R.id.btnconfirm);
        btnconfirm.setVisibility(View.VISIBLE);
        btnconfirm.setTypeface(fonts.getFontContent());
        ConfigTheme.setBGButton(btnconfirm);

        //font size
        if (AppPreference.getFontSize(context).equals(Fonts.FONT_SMALL)) {
            txtAlertTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.font_large));
            txtAlertContent.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.font_meduim));
            btnconfirm.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.font_meduim));

        } else if (AppPreference.getFontSize(context).equals(Fonts.FONT_LARGE)) {
            txtAlertTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.font_meduim_large));
            txtAlertContent.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.font_meduim_meduim));
            btnconfirm.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.font_meduim_meduim));

        }


        btnconfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                mListener.onSuccess(v.getId());
                alertdialogfinger.dismiss();

            }
        });

        alertdialogfinger.show();

    }

    /**
     * Needs an earlier dialogAlertFingerPrint call, because alertdialogfinger is only assigned
     * there.
     */
    public void FingerClose() {
        alertdialogfinger.dismiss();

    }

    /**
     * Entry dialog for an item that is not in a list. OrderType 2 asks for a price only, 1 for a
     * name only, and any other value for both. OK checks that the required fields are not blank;
     * if one is, it shows a toast and keeps the dialog open. When both are required, the result is
     * a JSON string.
     */
    public void DialogOpenItem(String title,int OrderType) {

        dialogOpenItem = new Dialog(activity);
        dialogOpenItem.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogOpenItem.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        dialogOpenItem.setContentView(R.layout.dialog_openitem);
        dialogOpenItem.setCancelable(false);
        TextView textAlertTitle = (TextView) dialogOpenItem.findViewById(R.id.txtAlertTitle);
        TextView textAlertContent = (TextView) dialogOpenItem.findViewById(R.id.txtAlertContent);
        edtName = (EditText) dialogOpenItem.findViewById(R.id.editText_openitem_itemname);
        edtPrice = (EditText) dialogOpenItem.findViewById(R.id.editText_openitem_price);

        textAlertTitle.setTypeface(fonts.getFontContent());
        textAlertContent.setTypeface(fonts.getFontContent());
        edtName.setTypeface(fonts.getFontContent());
        edtPrice.setTypeface(fonts.getFontContent());

        textAlertTitle.setText(title);

        Button confirm = (Button) dialogOpenItem.findViewById(R.id.btnconfirm);
        Button Cancel = (Button) dialogOpenItem.findViewById(R.id.btnCancel);
        Button OK = (Button) dialogOpenItem.findViewById(R.id.btnOK);

        //font size
        if (AppPreference.getFontSize(context).equals(Fonts.FONT_SMALL)) {
            textAlertTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.font_large));
            textAlertContent.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.font_meduim));
            edtName.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.font_meduim));
            edtPrice.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.font_meduim));
            confirm.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.font_meduim));
            Cancel.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.font_meduim));
            OK.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.font_meduim));


        } else if (AppPreference.getFontSize(context).equals(Fonts.FONT_LARGE)) {
            textAlertTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.font_meduim_large));
            textAlertContent.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.font_meduim_meduim));
            edtName.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.font_meduim_meduim));
            edtPrice.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.font_meduim_meduim));
            confirm.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.font_meduim_meduim));
            Cancel.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.font_meduim_meduim));
            OK.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.font_meduim_meduim));

        }

        confirm.setTypeface(fonts.getFontContent());
        Cancel.setTypeface(fonts.getFontContent());

        // The content text and the hint change with OrderType, and so does which of the two fields
        // is visible.
        if (OrderType == 2) {
            textAlertContent.setText("กรุณาระบุราคาสินค้า");
            edtName.setHint("กรอกราคาสินค้า");
            edtName.setVisibility(View.GONE);
            edtPrice.setVisibility(View.VISIBLE);

        } else if (OrderType == 1) {
            textAlertContent.setText("กรุณาระบุชื่อสินค้า");
            edtName.setHint("กรอกชื่อสินค้า");
            edtName.setVisibility(View.VISIBLE);
            edtPrice.setVisibility(View.GONE);

        } else {
            textAlertContent.setText("กรุณาระบุชื่อและราคาสินค้า");
            edtName.setHint("กรอกชื่อสินค้า/บริการ");
            edtName.setVisibility(View.VISIBLE);
            edtPrice.setVisibility(View.VISIBLE);

        }

        OK.setVisibility(View.VISIBLE);
        Cancel.setVisibility(View.VISIBLE);
        confirm.setVisibility(View.GONE);


        OK.setTypeface(fonts.getFontContent());
        ConfigTheme.setBGButton(OK);

        OK.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // The same three cases as above. A whitespace-only field counts as empty, but the
                // value sent is the untrimmed text.
                if (OrderType == 2) {
                    if (!edtPrice.getText().toString().trim().equals("")) {
                        dialogOpenItem.dismiss();
                        mStrListener.onSuccess(edtPrice.getText().toString());

                    } else {
                        Toast.makeText(context, "กรุณาระบุราคาสินค้า",
                                Toast.LENGTH_SHORT).show();
                    }

                } else if (OrderType == 1) {
                    if (!edtName.getText().toString().trim().equals("")) {
                        dialogOpenItem.dismiss();
                        mStrListener.onSuccess(edtName.getText().toString());
                    } else {
                        Toast.makeText(context, "กรุณาระบุชื่อสินค้า",
                                Toast.LENGTH_SHORT).show();
                    }

                } else {
                    // The name is checked first, so with both fields empty only the name message
                    // appears.
                    if (edtName.getText().toString().trim().equals("")) {
                        Toast.makeText(context, "กรุณาระบุชื่อสินค้า",
                                Toast.LENGTH_SHORT).show();
                    } else if (edtPrice.getText().toString().trim().equals("")) {
                        Toast.makeText(context, "กรุณาระบุราคาสินค้า",
                                Toast.LENGTH_SHORT).show();
                    } else {
                        // Both values are stored as strings under "Price" and "Name"; the price is
                        // not converted to a number.
                        JSONObject json = new JSONObject();
                        try {
                            json.put("Price", edtPrice.getText().toString());
                            json.put("Name", edtName.getText().toString());
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        dialogOpenItem.dismiss();
                        mStrListener.onSuccess(json.toString());
                    }

                }

            }
        });

        // Cancel closes the dialog without a callback, so the receiver gets nothing.
        Cancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Dismiss dialog
                dialogOpenItem.dismiss();
            }
        });

        dialogOpenItem.show();

    }

    /**
     * Bill-number search. OK shows a toast when the field is empty; otherwise it closes the dialog
     * and sends the text. The check is exact, so a field of spaces passes. The dialog can be
     * cancelled with back.
     */
    public void showDialogSearchBill(String text) {
        dialogSearchBill = new Dialog(activity);
        dialogSearchBill.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogSearchBill.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        dialogSearchBill.setContentView(R.layout.dialog_searchbill);
        dialogSearchBill.setCancelable(true);
        final EditText editText = (EditText) dialogSearchBill.findViewById(R.id.editText_dialog_searchbill_NumberBill);
        TextView txtHead = (TextView) dialogSearchBill.findViewById(R.id.textView_dialog_searchbill_Header);
        editText.setTypeface(fonts.getFontContent());
        txtHead.setText(text);
        txtHead.setTypeface(fonts.getFontContent());
        Button btn_ok = (Button) dialogSearchBill.findViewById(R.id.button_dialog_searchbill_OK);
        btn_ok.setTypeface(fonts.getFontContent());
        //font size
        if (AppPreference.getFontSize(context).equals(Fonts.FONT_SMALL)) {
            editText.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.font_meduim));
            txtHead.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.font_large));
            btn_ok.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.font_meduim));
        } else if (AppPreference.getFontSize(context).equals(Fonts.FONT_LARGE)) {
            editText.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.font_meduim_meduim));
            txtHead.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.font_meduim_large));
            btn_ok.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.font_meduim_meduim));

        }
        // The button label is set in code, overriding the layout's text.
        btn_ok.setText("ตกลง");
        btn_ok.setTypeface(fonts.getFontContent());
        btn_ok.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {


                if (editText.getText().toString().equals("")) {

                    Toast.makeText(context, "กรุณาระบุเลขที่บิล",
                            Toast.LENGTH_SHORT).show();

                } else {
                    dialogSearchBill.dismiss();
                    mStrListener.onSuccess(editText.getText().toString());

                }
            }
        });

        dialogSearchBill.show();

    }

    /**
     * Bill detail with a void button. Order items and then payments from jsonObject's DATA object
     * fill three parallel lists that a DetailAdapter shows as rows. The void button closes the
     * dialog and reports its id to mListener.
     */
    public void showBillDetail(String datetext, String pricetext, String billNumberText, JSONObject jsonObject) {

        ArrayList<String> Item = new ArrayList<>();
        ArrayList<String> Price = new ArrayList<>();
        ArrayList<String> qty = new ArrayList<>();

        dialogBillDetail = new Dialog(activity);
        dialogBillDetail.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogBillDetail.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        dialogBillDetail.setContentView(R.layout.dialog_billdetail);
        dialogBillDetail.setCancelable(true);

        TextView textView_header = (TextView) dialogBillDetail.findViewById(R.id.textView_dialog_billdetail_header);
        textView_header.setText("ยกเลิกรายการสินค้า");
        textView_header.setTypeface(fonts.getFontContent());
        TextView text_date = (TextView) dialogBillDetail.findViewById(R.id.textView_dialog_billdetail_date);
        TextView text_price = (TextView) dialogBillDetail.findViewById(R.id.textView_dialog_billdetail_price);
        TextView text_billNumber = (TextView) dialogBillDetail.findViewById(R.id.textView_dialog_billdetail_billnumber);
        text_date.setTypeface(fonts.getFontContent());
        text_price.setTypeface(fonts.getFontContent());
        text_billNumber.setTypeface(fonts.getFontContent());
        text_date.setText("วันที่ " + datetext);
        text_price.setText("ราคาทั้งหมด " + pricetext);
        text_billNumber.setText("บิลเลขที่ " + billNumberText);

        try {
            // Expects DATA to contain both OrderItems and OrderPayments arrays. Parsing stops at
            // the first JSONException, which is only printed, and the dialog still opens with the
            // rows read before it.
            JSONObject response = jsonObject.getJSONObject("DATA");
            JSONArray items = response.getJSONArray("OrderItems");
            for (int i = 0; i < items.length(); i++) {
                Item.add(items.getJSONObject(i).getString("item_name"));
                Price.add(items.getJSONObject(i).getString("price_show"));
                qty.add(items.getJSONObject(i).getString("qty"));
            }

            // Payment rows are added after all item rows and have an empty quantity. Two items and
            // one payment give three rows, and the third row shows no quantity.
            JSONArray payment = response.getJSONArray("OrderPayments");
            for (int i = 0; i < payment.length(); i++) {
                Item.add(payment.getJSONObject(i).getString("py_name"));
                Price.add(payment.getJSONObject(i).getString("amount"));
                qty.add("");
            }


        } catch (JSONException e) {
            e.printStackTrace();
        }
        ListView listView = (ListView) dialogBillDetail.findViewById(R.id.listview_dialogbilldetail_item);
        // The adapter keeps references to these three lists rather than copies.
        DetailAdapter adapter = new DetailAdapter(context, Item, qty, Price);
        listView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        Button button = (Button) dialogBillDetail.findViewById(R.id.button_void_bill);
        //font size
        if (AppPreference.getFontSize(context).equals(Fonts.FONT_SMALL)) {
            text_date.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.font_meduim));
            textView_header.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.font_large));
            text_price.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.font_meduim));
            text_billNumber.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.font_meduim));
            button.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.font_meduim));
        } else if (AppPreference.getFontSize(context).equals(Fonts.FONT_LARGE)) {
            text_date.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.font_meduim_meduim));
            textView_header.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.font_meduim_large));
            text_price.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.font_meduim_meduim));
            text_billNumber.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.font_meduim_meduim));
            button.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.font_meduim_meduim));

        }
        button.setText("ยกเลิกรายการขาย");
        button.setTypeface(fonts.getFontContent());
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog closes before the listener is called, and the listener is called
                // without a null check.
                dialogBillDetail.dismiss();
                mListener.onSuccess(v.getId());
            }
        });
        dialogBillDetail.show();

    }

    /**
     * With messageOnly true only the title text shows and OK reports its id to mListener; with
     * messageOnly false an input box shows and the entered code goes to mStrListener.
     */
    public void showDialogSTokenOutlet(String title, boolean messageOnly) {
        // Not cancelable, so the OK button is the only way to close this dialog.
        dialogTokenOutlet = new Dialog(activity);
        dialogTokenOutlet.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogTokenOutlet.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        dialogTokenOutlet.setContentView(R.layout.dialog_token_outlet_invite);
        dialogTokenOutlet.setCancelable(false);
        TextView textView = (TextView) dialogTokenOutlet.findViewById(R.id.textView_dialog_token_outlet);
        textView.setTypeface(fonts.getFontContent());
        final EditText editText = (EditText) dialogTokenOutlet.findViewById(R.id.editText_dialog_token_outlet);
        editText.setTypeface(fonts.getFontContent());
        editText.setHint("ระบุรหัสลงทะเบียน");
        Button Ok_button = (Button) dialogTokenOutlet.findViewById(R.id.button_dialog_token_outlet_OK);
        Ok_button.setTypeface(fonts.getFontContent());
        Ok_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogTokenOutlet.dismiss();
                // In message mode the press always counts. In input mode the code must be
                // non-blank after trimming, and the value sent is the untrimmed text.
                if (messageOnly == true || !editText.getText().toString().trim().equals("")) {
                    if (messageOnly == true) {
                        mListener.onSuccess(v.getId());
                    } else {
                        mStrListener.onSuccess(editText.getText().toString());
                    }

                } else {
                    Toast.makeText(context, "กรุณาระบุรหัสลงทะเบียน",
                            Toast.LENGTH_SHORT).show();

                }
            }
        });
        //font size
        if (AppPreference.getFontSize(context).equals(Fonts.FONT_SMALL)) {
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.font_meduim));
            editText.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.font_meduim));
            Ok_button.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.font_meduim));

        } else if (AppPreference.getFontSize(context).equals(Fonts.FONT_LARGE)) {
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.font_meduim_meduim));
            editText.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.font_meduim_meduim));
            Ok_button.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.font_meduim_meduim));

        }
        ConfigTheme.setBGButton(Ok_button);
        // In message mode only the title text shows; in input mode the title is set but hidden,
        // and the code field shows instead.
        if (messageOnly == true) {
            textView.setVisibility(View.VISIBLE);
            editText.setVisibility(View.GONE);
            textView.setText(title);
            Ok_button.setText("ยืนยัน");
        } else {
            textView.setVisibility(View.GONE);
            editText.setVisibility(View.VISIBLE);
            textView.setText(title);
            Ok_button.setText("ตกลง");
        }

        dialogTokenOutlet.show();
    }

    /**
     * Quantity stepper for adding an item to the bill. Plus and minus edit the number in the field
     * and never go below 1. OK sends the field text when it is not empty. The dialog can be
     * cancelled with back.
     */
    public void showAddItemQty(String title, String itemname) {
        dialogAddItemQty = new Dialog(activity);
        dialogAddItemQty.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogAddItemQty.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        dialogAddItemQty.setContentView(R.layout.dialog_additem_qty);
        dialogAddItemQty.setCancelable(true);
        // This local Fonts is built from context and hides the field of the same name for the rest
        // of this method.
        Fonts fonts = new Fonts(context);
        TextView header = (TextView) dialogAddItemQty.findViewById(R.id.textView_dialog_additem_qty_Header);
        TextView detail = (TextView) dialogAddItemQty.findViewById(R.id.textView_dialog_additem_qty_Detail);
        final EditText editTextQTY = (EditText) dialogAddItemQty.findViewById(R.id.editText_dialog_additem_qty_qtyshow);

        Button button_add = (Button) dialogAddItemQty.findViewById(R.id.button_dialog_additem_qty_addItem);
        Button button_sub = (Button) dialogAddItemQty.findViewById(R.id.button_dialog_additem_qty_subItem);
        Button button_cancel = (Button) dialogAddItemQty.findViewById(R.id.button_dialog_additem_qty_cancel);
        Button button_ok = (Button) dialogAddItemQty.findViewById(R.id.button_dialog_additem_qty_ok);
        ConfigTheme.setBGButton(button_add);
        ConfigTheme.setBGButton(button_sub);
        ConfigTheme.setBGViewTitle(header);
        header.setText(title);
        detail.setText("คุณต้องการเพิ่มสินค้า "+itemname+" ลงบิลใช่หรือไม่ ?");
        //font size
        if (AppPreference.getFontSize(context).equals(Fonts.FONT_SMALL)) {
            header.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.font_large));
            detail.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.font_meduim));
            editTextQTY.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.font_meduim));
            button_add.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.font_meduim));
            button_sub.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.font_meduim));
            button_cancel.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.font_meduim));
            button_ok.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.font_meduim));
        } else if (AppPreference.getFontSize(context).equals(Fonts.FONT_LARGE)) {
            header.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.font_meduim_large));
            detail.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.font_meduim_meduim));
            editTextQTY.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.font_meduim_meduim));
            button_add.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.font_meduim_meduim));
            button_sub.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.font_meduim_meduim));
            button_cancel.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.font_meduim_meduim));
            button_ok.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.font_meduim_meduim));
        }
        button_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // An empty field becomes "1" instead of being incremented; otherwise "3" becomes
                // "4".
                if (editTextQTY.getText().toString().equals("")) {
                    editTextQTY.setText("1");

                } else {
                    int qty = Integer.valueOf(editTextQTY.getText().toString());
                    qty = qty + 1;
                    editTextQTY.setText(String.valueOf(qty));
                }
            }
        });

        button_sub.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (!editTextQTY.getText().toString().equals("")) {
                    int qty = Integer.valueOf(editTextQTY.getText().toString());

                    // The minimum is 1: "1" stays "1", "3" becomes "2", and an empty field becomes
                    // "1".
                    if ((qty - 1) < 1) {
                        editTextQTY.setText("1");
                    } else {
                        qty = qty - 1;
                        editTextQTY.setText(String.valueOf(qty));
                    }
                } else {
                    editTextQTY.setText("1");
                }
            }
        });


        button_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogAddItemQty.dismiss();
            }
        });

        button_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty field leaves the dialog open. The text is sent as it is, without
                // converting it to a number.
                if (!editTextQTY.getText().toString().equals("")) {
                    dialogAddItemQty.dismiss();
                    mStrListener.onSuccess(editTextQTY.getText().toString());
                }
            }
        });

        dialogAddItemQty.show();
    }

    /**
     * Edits one row of a tiered price list. sctype 100121 shows quantity, cost and price fields;
     * 100120 shows start, end and price fields. The row's neighbours constrain its values:
     * startbefore and endbefore come from the previous row, and startafter from the next one. A
     * valid press sends a JSON string with s_qty, e_qty, cost and price; an invalid one shows an
     * Alert and keeps this dialog open.
     */
    public void showAddPriceItemOnline(final int sctype, final int position, final Integer startbefore, final Integer startafter, final Integer endbefore, Integer endafter, Integer qtyStart, final Integer qtyend, Double itemCost, Double itemPrice){

        dialogAddPiceItemOnline = new Dialog(activity);
        dialogAddPiceItemOnline.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogAddPiceItemOnline.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        dialogAddPiceItemOnline.setContentView(R.layout.dialog_online_item_policy_price_save);
        dialogAddPiceItemOnline.setCancelable(true);

        Fonts fonts = new Fonts(context);

        final EditText ONLINE_numstart = (EditText) dialogAddPiceItemOnline.findViewById(R.id.text_numstart);
        // The start field is prefilled from the existing value when there is one. Otherwise it is
        // set one past the previous row: its start for 100121, or its end for any other sctype.
        // With endbefore 10, the field shows "11".
        if(qtyStart != null) {
            ONLINE_numstart.setText(qtyStart.toString());
        } else if(sctype==100121) {
            if(startbefore!= null){
                ONLINE_numstart.setText(Integer.toString(startbefore+1));
            }
        }else{
            if(endbefore!= null){
                ONLINE_numstart.setText(Integer.toString(endbefore+1));
            }
        }
        final EditText ONLINE_numend = (EditText) dialogAddPiceItemOnline.findViewById(R.id.text_numend);
        if(qtyend != null){
            ONLINE_numend.setText(qtyend.toString());
        }
        final EditText ONLINE_cost = (EditText) dialogAddPiceItemOnline.findViewById(R.id.text_itemcost);
        if(itemCost != null){
            ONLINE_cost.setText(itemCost.toString());
        }
        final EditText ONLINE_price = (EditText) dialogAddPiceItemOnline.findViewById(R.id.text_itemprice);
        if(itemPrice != null){
            ONLINE_price.setText(itemPrice.toString());
        }
        TextView ONLINE_numstart_label = (TextView) dialogAddPiceItemOnline.findViewById(R.id.text_numstart_labal);
        TextView ONLINE_numend_labal = (TextView) dialogAddPiceItemOnline.findViewById(R.id.text_numend_labal);
        TextView ONLINE_price_labal = (TextView) dialogAddPiceItemOnline.findViewById(R.id.text_itemprice_labal);
        TextView ONLINE_cost_labal = (TextView) dialogAddPiceItemOnline.findViewById(R.id.text_itemcost_labal);
        Button ONLINE_cancle = (Button) dialogAddPiceItemOnline.findViewById(R.id.button_list_can);
        Button ONLINE_add = (Button) dialogAddPiceItemOnline.findViewById(R.id.button_list_add);

        ONLINE_numstart.setTypeface(fonts.getFontContent());
        ONLINE_numend.setTypeface(fonts.getFontContent());
        ONLINE_cost.setTypeface(fonts.getFontContent());
        ONLINE_price.setTypeface(fonts.getFontContent());
        ONLINE_numstart_label.setTypeface(fonts.getFontContent());
        ONLINE_numend_labal.setTypeface(fonts.getFontContent());
        ONLINE_price_labal.setTypeface(fonts.getFontContent());
        ONLINE_cost_labal.setTypeface(fonts.getFontContent());
        ONLINE_cancle.setTypeface(fonts.getFontContent());
        ONLINE_add.setTypeface(fonts.getFontContent());

        ConfigTheme.setBGButton(ONLINE_add);

        LinearLayout ONLINE_LinearLayout_cost = (LinearLayout)dialogAddPiceItemOnline.findViewById(R.id.layout_cost_01);
        LinearLayout ONLINE_LinearLayout_end = (LinearLayout)dialogAddPiceItemOnline.findViewById(R.id.layout_end_01);

        // Only 100120 and 100121 change the layout and labels. Any other sctype keeps the layout's
        // default visibility and label texts.
        if(sctype==100120) {
            ONLINE_LinearLayout_cost.setVisibility(View.GONE);
            ONLINE_LinearLayout_end.setVisibility(View.VISIBLE);
            ONLINE_numstart_label.setText("จำนวนเริ่มต้น :");
            ONLINE_numend_labal.setText("จำนวนสิ้นสุด :");
            ONLINE_price_labal.setText("ราคา :");
        } else if(sctype==100121) {
            ONLINE_LinearLayout_cost.setVisibility(View.VISIBLE);
            ONLINE_LinearLayout_end.setVisibility(View.GONE);
            ONLINE_numstart_label.setText("จำนวน :");
            ONLINE_cost_labal.setText("ราคาร้านค้า :");
            ONLINE_price_labal.setText("ราคาลูกค้า :");
        }
        //font size
        if (AppPreference.getFontSize(context).equals(Fonts.FONT_SMALL)) {
            ONLINE_numstart.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.font_meduim));
            ONLINE_numend.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.font_meduim));
            ONLINE_cost.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.font_meduim));
            ONLINE_price.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.font_meduim));
            ONLINE_numstart_label.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.font_meduim));
            ONLINE_numend_labal.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.font_meduim));
            ONLINE_price_labal.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.font_meduim));
            ONLINE_cost_labal.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.font_meduim));
            ONLINE_cancle.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.font_meduim));
            ONLINE_add.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.font_meduim));
        } else if (AppPreference.getFontSize(context).equals(Fonts.FONT_LARGE)) {
            ONLINE_numstart.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.font_meduim_meduim));
            ONLINE_numend.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.font_meduim_meduim));
            ONLINE_cost.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.font_meduim_meduim));
            ONLINE_price.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.font_meduim_meduim));
            ONLINE_numstart_label.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.font_meduim_meduim));
            ONLINE_numend_labal.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.font_meduim_meduim));
            ONLINE_price_labal.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.font_meduim_meduim));
            ONLINE_cost_labal.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.font_meduim_meduim));
            ONLINE_cancle.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.font_meduim_meduim));
            ONLINE_add.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.font_meduim_meduim));
        }

        ONLINE_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogAddPiceItemOnline.dismiss();
            }
        });

        // Blank fields get defaults: s_qty becomes 1, e_qty becomes JSON null, and cost and price
        // become 0. Text that does not parse as a number throws, is caught at the end, and shows a
        // generic Alert.
        ONLINE_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    JSONObject obj = new JSONObject();
                    String _numstart = ONLINE_numstart.getText().toString().trim();
                    if(_numstart.length()>0) {
                        obj.put("s_qty", Integer.parseInt(_numstart));
                    } else {
                        obj.put("s_qty", 1);
                    }

                    String _numend = ONLINE_numend.getText().toString().trim();
                    if(_numend.length()>0) {
                        obj.put("e_qty", Integer.parseInt(_numend));
                    } else {
                        obj.put("e_qty",JSONObject.NULL);
                    }

                    String _cost = ONLINE_cost.getText().toString().trim();
                    if(_cost.length()>0) {
                        obj.put("cost", Double.parseDouble(_cost));
                    } else {
                        obj.put("cost", 0d);
                    }

                    String _price = ONLINE_price.getText().toString().trim();
                    if(_price.length()>0) {
                        obj.put("price", Double.parseDouble(_price));
                    } else {
                        obj.put("price", 0d);
                    }
                    if(sctype==100121) {
                        // For 100121, on any row after the first, s_qty must lie strictly between
                        // the previous and the next row's starts. With startbefore 5 and
                        // startafter 10, 7 is accepted, while 5 and 10 are refused.
                        if(position>0 && startbefore!=null && obj.getInt("s_qty")<=startbefore) {
                            Alert("กรุณากรอกจำนวนมากกว่าจำนวนก่อนหน้า");
                        } else if(position>0 && startafter!=null && obj.getInt("s_qty")>=startafter) {
                            Alert("กรุณากรอกจำนวนน้อยกว่าจำนวนหลังจากนี้");
                        } else if(obj.getDouble("price")<obj.getDouble("cost")) {
                            // Price must be at least cost. With both fields blank, both default to
                            // 0 and the row passes.
                            Alert("ราคาลูกค้าต้องมีค่ามากกว่าหรือเท่ากันกับราคาร้านค้า");
                        } else {
                            dialogAddPiceItemOnline.dismiss();
                            mStrListener.onSuccess(obj.toString());
                        }
                    } else {
                        // For other sctype values the first row must start at 1, and a blank start
                        // defaults to 1. Later rows must start after the previous row's end and
                        // before the next row's start. With endbefore 10 and startafter 21, a
                        // start of 11 passes and a start of 10 does not.
                        if(position==0 && obj.getInt("s_qty")!=1) {
                            Alert("กรุณากรอกจำนวนเริ่มต้นเท่ากับ 1");
                        } else if(position>0 && endbefore!=null && obj.getInt("s_qty")<=endbefore) {
                            Alert("กรุณากรอกจำนวนเริ่มต้นมากกว่าจำนวนสิ้นสุดก่อนหน้า");
                        } else if(position>0 && startafter!=null && obj.getInt("s_qty")>=startafter) {
                            Alert("กรุณากรอกจำนวนเริ่มต้นน้อยกว่าจำนวนเริ่มต้นหลังจากนี้");
                        } else if(startafter!=null && obj.getInt("e_qty")<=obj.getInt("s_qty")) {
                            // This check runs only when a next row exists. In that case a blank
                            // end is stored as JSON null, getInt then throws, and the generic
                            // Alert appears instead of this message.
                            Alert("กรุณากรอกจำนวนสิ้นสุดมากกว่าจำนวนเริ่มต้น");
                        } else {
                            dialogAddPiceItemOnline.dismiss();
                            mStrListener.onSuccess(obj.toString());
                        }
                    }
                } catch (JSONException e) {
                    // The Alert replaces any dialog held in alertdialog but leaves this price
                    // dialog open, so the user can correct the input and press again.
                    e.printStackTrace();
                    Alert("กรุณากรอกข้อมูลให้ครบถ้วนและถูกต้อง");
                } catch (Exception e) {
                    e.printStackTrace();
                    Alert("กรุณากรอกข้อมูลให้ครบถ้วนและถูกต้อง");
                }

            }
        });

        dialogAddPiceItemOnline.show();

    }

    /**
     * Adapter for the bill-detail rows, backed by three parallel lists. The row count is the size
     * of the item list, so the quantity and price lists must be at least as long. Text sizes are
     * read through the enclosing class's context.
     */
    public class DetailAdapter extends BaseAdapter {
        Context mContext;
        private ArrayList<String> mPrice = new ArrayList<String>();
        private ArrayList<String> mItem = new ArrayList<String>();
        private ArrayList<String> mQty = new ArrayList<String>();
        private Fonts fonts;

        /**
         * Stores the caller's lists by reference, so changes to them appear after
         * notifyDataSetChanged.
         */
        public DetailAdapter(Context context, ArrayList<String> Item, ArrayList<String> qty, ArrayList<String> Price) {
            this.mContext = context;
            this.mItem = Item;
            this.mQty = qty;
            this.mPrice = Price;
            fonts = new Fonts(mContext);

        }

        @Override
        public int getCount() {
            // Only the item list sets the row count. A shorter quantity or price list makes
            // getView throw for the extra rows.
            return mItem.size();
        }

        @Override
        public Object getItem(int position) {
            // Returns 0 for every position. Rows get their data from the lists directly, so
            // callers should not rely on getItem or getItemId.
            return 0;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            // A recycled row view is reused as it is, and all three texts are overwritten below,
            // so old values never show through.
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.adapter_listview_retailsale_order, parent, false);
            }

            TextView nameItem = (TextView) convertView.findViewById(R.id.textView_listview_adapter_order_itemname);
            nameItem.setText(mItem.get(position));
            TextView tvPrice = (TextView) convertView.findViewById(R.id.textView_listview_adapter_order_price);
            tvPrice.setText(mPrice.get(position));
            TextView tvqty = (TextView) convertView.findViewById(R.id.textView_listview_adapter_order_qty);
            tvqty.setText(mQty.get(position));
            //font size
            if (AppPreference.getFontSize(context).equals(Fonts.FONT_SMALL)) {
                // The same small and large preference sizes as the dialogs, read from the
                // enclosing class's context rather than mContext.
                nameItem.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.font_meduim));
                tvPrice.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.font_meduim));
                tvqty.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.font_meduim));
            } else if (AppPreference.getFontSize(context).equals(Fonts.FONT_LARGE)) {
                nameItem.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.font_meduim_meduim));
                tvPrice.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.font_meduim_meduim));
                tvqty.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.font_meduim_meduim));
            }
            return convertView;
        }
    }

    /**
     * int result: the id of the pressed view for buttons and menu items, or the row position in
     * DialogList.
     */
    public interface CallBackListener {
        void onSuccess(int msg);
    }

    /**
     * Text result: typed input, a date string, a JSON string or a PIN, depending on the dialog
     * that calls it.
     */
    public interface CallBackStringListener {
        void onSuccess(String msg);
    }

    /**
     * Number result from AlertUpdatePrice, passed as a boxed Double parsed after commas are
     * removed.
     */
    public interface CallBackDoubleListener {
        void onSuccess(Double msg);
    }

}
