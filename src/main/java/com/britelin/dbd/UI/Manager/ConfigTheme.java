/*
 * Maps one app selector, a long compared against ProjectApp constants, to the style, drawables,
 * colours and display names of each build variant. All state is static. The constructor and
 * setTheme each write the shared selector, and setTheme also keeps the application context and the
 * CenterParam application. Every other method reads that selector through the same six-way if/else
 * chain and either returns a resource id or name, or applies a drawable, colour or tint to a view
 * the caller passes in. When the selector matches none of the six branches, the view methods leave
 * the view as it was and the getters return a fallback: 0, null, an empty string or a default
 * logo.
 */
package com.britelin.dbd.UI.Manager;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.PorterDuff;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.TabLayout;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.PagerTabStrip;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.britelin.dbd.Enum.ProjectApp;
import com.britelin.dbd.R;

public class ConfigTheme {

    /**
     * Selector that every styling method branches on. Because it is static, one value serves the
     * whole process and the last writer wins, whether that is the constructor or setTheme. Until
     * either runs it holds the Java default of 0.
     */
    private static long THEME;
    /**
     * Set only by setTheme, to the application context of the activity passed in. Methods that
     * resolve colours through it throw NullPointerException if setTheme has not run yet.
     */
    private static Context mContext;
    /**
     * Application object that setTheme casts to CenterParam. Only its PROJECT_APP is read here,
     * and the reference stays held after setTheme returns.
     */
    private static CenterParam shareData;

    /**
     * Written only by the constructor. It stays null until a constructor runs with a matching
     * selector, and a later constructor call with an unmatched selector keeps the earlier name.
     */
    private static String APP_NAME;
    /**
     * Set by the constructor under the same rules as APP_NAME, so it is null when no matching
     * constructor call has happened.
     */
    private static String EMAIL_SUPPORT;

    /**
     * Stores theme in the shared static selector and picks the name and support address for it.
     * The fields are static, so creating any instance changes what every static method sees, even
     * in code that never holds the instance.
     */
    public ConfigTheme(long theme) {
        this.THEME = theme;

        // Same six selectors in the same order as the chains below. A value outside them skips
        // every branch and leaves APP_NAME and EMAIL_SUPPORT unchanged.
        if (THEME == ProjectApp.APP_SN)
            {
                APP_NAME = "SMART POS";
                EMAIL_SUPPORT = "support@posvendor.example";
            }
        else if (THEME == ProjectApp.APP_BAAC)
            {
                APP_NAME = "TABCO POS";
                EMAIL_SUPPORT = "support@posvendor.example";
            }
        else if (THEME == ProjectApp.APP_GSB)
            {
                APP_NAME = "GSB POS";
                EMAIL_SUPPORT = "support@posvendor.example";
            }

        else if (THEME == ProjectApp.APP_THP)
            {
                APP_NAME = "ECV POS";
                EMAIL_SUPPORT = "support@posvendor.example";
            }

        else if (THEME == ProjectApp.APP_JINGJAI)
            {
                APP_NAME = "JINGJAI POS";
                EMAIL_SUPPORT = "support@posvendor.example";
            }
        else if (THEME == ProjectApp.APP_DBD)
            {
                APP_NAME = "SHOHUAY POS";
                EMAIL_SUPPORT = "support@retailpartner.example";
            }
    }

    /**
     * setTheme does not fill this field, so after setTheme alone it can still be null. setWording
     * returns the same names but follows PROJECT_APP.
     */
    public static String getAppName() {
        return APP_NAME;
    }

    /**
     * Null under the same conditions as getAppName.
     */
    public static String getEmailSupport() {
        return EMAIL_SUPPORT;
    }

    /**
     * Reads the selector from the Application object, which must be a CenterParam or the cast
     * throws ClassCastException. It overwrites any THEME the constructor stored, so every method
     * below then follows PROJECT_APP. It also records the application context that the colour
     * methods resolve against. Android applies a theme only to views inflated afterwards, so call
     * this before setContentView.
     */
    public static void setTheme(Activity activity){
        mContext = activity.getApplicationContext();
        shareData = (CenterParam) activity.getApplication();
        THEME = shareData.PROJECT_APP;

        // When PROJECT_APP matches none of the six selectors, activity.setTheme is never called
        // and the activity keeps its current theme.
        if(THEME == ProjectApp.APP_SN){
            activity.setTheme(R.style.AppThemeBangpun);
        }else if(THEME == ProjectApp.APP_BAAC){
            activity.setTheme(R.style.AppThemeGreen);
        }
        else if(THEME == ProjectApp.APP_GSB){
            activity.setTheme(R.style.AppThemeGarduinPink);
        }
        else if(THEME == ProjectApp.APP_THP){
            activity.setTheme(R.style.AppThemeRed);
        }
        else if(THEME == ProjectApp.APP_JINGJAI){
            activity.setTheme(R.style.AppThemeJingjai);
        } else if(THEME == ProjectApp.APP_DBD){
            activity.setTheme(R.style.AppThemeDBD);
        }
    }

    /**
     * Returns the style id that setTheme would apply for the current selector. It reads THEME
     * only, so it reflects whichever of the constructor or setTheme ran last. An unmatched
     * selector yields 0, which is never a valid Android resource id, so callers can test for it.
     */
    public static int getTheme(){
        if(THEME == ProjectApp.APP_SN){
            return R.style.AppThemeBangpun;
        }else if(THEME == ProjectApp.APP_BAAC){
            return R.style.AppThemeGreen;
        }
        else if(THEME == ProjectApp.APP_GSB){
            return R.style.AppThemeGarduinPink;
        }
        else if(THEME == ProjectApp.APP_THP){
            return R.style.AppThemeRed;
        }
        else if(THEME == ProjectApp.APP_JINGJAI){
            return R.style.AppThemeJingjai;
        } else if(THEME == ProjectApp.APP_DBD){
            return R.style.AppThemeDBD;
        }
        return 0;
    }

    /**
     * Unlike the other getters it never returns 0, because an unmatched selector falls through to
     * the JINGJAI logo. For APP_THP it returns icon_white, the same image setIconLogin puts on its
     * red backing shape.
     */
    public static int getIconLogin(){

        if(THEME == ProjectApp.APP_SN){
            return R.drawable.logo_dbd;
        }else if(THEME == ProjectApp.APP_BAAC){
            return R.drawable.baac_logo;
        }else if(THEME == ProjectApp.APP_GSB){
            return R.drawable.logo_gsb;
        }else if(THEME == ProjectApp.APP_THP){
            return R.drawable.icon_white;
        }else if(THEME == ProjectApp.APP_JINGJAI){
            return R.drawable.logo_jringjai;
        } else if(THEME == ProjectApp.APP_DBD){
            return R.drawable.logo_shohuay_hybrid;
        }

        return R.drawable.logo_jringjai;
    }

    /**
     * Sets the login logo together with its backing shape. For every matched selector the image
     * ids equal getIconLogin's, but an unmatched selector changes neither view, where getIconLogin
     * would still return a logo. Both arguments are dereferenced without checks, so a null view
     * throws NullPointerException in any matched branch.
     */
    public static void setIconLogin(LinearLayout layout , ImageView view){

        if(THEME == ProjectApp.APP_SN){
            layout.setBackgroundResource(R.drawable.shape_bg_logo_bangpun);
            view.setImageResource(R.drawable.logo_dbd);
        }else if(THEME == ProjectApp.APP_BAAC){
            layout.setBackgroundResource(R.drawable.shape_payment_btn_confirm);
            view.setImageResource(R.drawable.baac_logo);
        }else if(THEME == ProjectApp.APP_GSB){
            layout.setBackgroundResource(R.drawable.shape_bg_logo_garduin_pink);
            view.setImageResource(R.drawable.logo_gsb);
        }else if(THEME == ProjectApp.APP_THP){
            layout.setBackgroundResource(R.drawable.shape_bg_logo_red);
            view.setImageResource(R.drawable.icon_white);
        }else if(THEME == ProjectApp.APP_JINGJAI){
            layout.setBackgroundResource(R.drawable.shape_bg_logo_jingjai);
            view.setImageResource(R.drawable.logo_jringjai);
        } else if(THEME == ProjectApp.APP_DBD){
            layout.setBackgroundResource(R.drawable.shape_bg_logo_dbd);
            view.setImageResource(R.drawable.logo_shohuay_hybrid);
        }
    }

    /**
     * APP_SN and APP_THP share the red border drawable, so an EditText looks the same in those two
     * variants. The drawable is passed as a resource id, so this method needs no mContext and
     * works before setTheme.
     */
    public static void setBGEdittextBorder(EditText editText) {
        if (THEME == ProjectApp.APP_SN) {
            editText.setBackgroundResource(R.drawable.shape_edt_border_red);
        } else if (THEME == ProjectApp.APP_BAAC) {
            editText.setBackgroundResource(R.drawable.shape_edt_border);
        } else if (THEME == ProjectApp.APP_GSB) {
            editText.setBackgroundResource(R.drawable.shape_edt_border_garduin_pink);
        } else if (THEME == ProjectApp.APP_THP) {
            editText.setBackgroundResource(R.drawable.shape_edt_border_red);
        } else if (THEME == ProjectApp.APP_JINGJAI) {
            editText.setBackgroundResource(R.drawable.shape_edt_border_jringjai);
        }else if(THEME == ProjectApp.APP_DBD){
            editText.setBackgroundResource(R.drawable.shape_edt_border_dbd);
        }
    }

    /**
     * Background for plain Buttons. setBGButtonImage gives ImageButtons these same drawables for
     * every selector except APP_SN.
     */
    public static void setBGButton(Button btn) {
        if (THEME == ProjectApp.APP_SN) {
            btn.setBackgroundResource(R.drawable.shape_btn_bangpun);
        } else if (THEME == ProjectApp.APP_BAAC) {
            btn.setBackgroundResource(R.drawable.shape_btnn);
        } else if (THEME == ProjectApp.APP_GSB) {
            btn.setBackgroundResource(R.drawable.shape_btn_gardiun_pink);
        } else if (THEME == ProjectApp.APP_THP) {
            btn.setBackgroundResource(R.drawable.shape_btn_red);
        } else if (THEME == ProjectApp.APP_JINGJAI) {
            btn.setBackgroundResource(R.drawable.shape_btn_jringjai);
        }else if(THEME == ProjectApp.APP_DBD){
            btn.setBackgroundResource(R.drawable.shape_btn_dbd);
        }
    }

    /**
     * Styles a two-button pair. Five selectors use separate left and right rounded drawables,
     * while APP_SN gives both buttons the same shape_btn_bangpun.
     */
    public static void setBGButtonOnlineCatalog(Button leftBtn, Button rightBtn){
        if (THEME == ProjectApp.APP_SN) {
            leftBtn.setBackgroundResource(R.drawable.shape_btn_bangpun);
            rightBtn.setBackgroundResource(R.drawable.shape_btn_bangpun);
        } else if (THEME == ProjectApp.APP_BAAC) {
            leftBtn.setBackgroundResource(R.drawable.round_button_left_baac);
            rightBtn.setBackgroundResource(R.drawable.round_button_right_baac);
        } else if (THEME == ProjectApp.APP_GSB) {
            leftBtn.setBackgroundResource(R.drawable.round_button_left_gsb);
            rightBtn.setBackgroundResource(R.drawable.round_button_right_gsb);
        } else if (THEME == ProjectApp.APP_THP) {
            leftBtn.setBackgroundResource(R.drawable.round_button_left_thp);
            rightBtn.setBackgroundResource(R.drawable.round_button_right_thp);
        } else if (THEME == ProjectApp.APP_JINGJAI) {
            leftBtn.setBackgroundResource(R.drawable.round_button_left_jingjai);
            rightBtn.setBackgroundResource(R.drawable.round_button_right_jingjai);
        }else if(THEME == ProjectApp.APP_DBD){
            leftBtn.setBackgroundResource(R.drawable.round_button_left_dbd);
            rightBtn.setBackgroundResource(R.drawable.round_button_right_dbd);
        }
    }

    /**
     * SRC_IN keeps the image's alpha and replaces its colours with the tint, so a multicolour icon
     * becomes a one-colour silhouette. The colour is resolved through mContext, so setTheme must
     * have run first. APP_JINGJAI uses its primary colour where the others use an accent.
     */
    public static void setColorIcon(ImageView iv) {
        if (THEME == ProjectApp.APP_SN) {
            iv.setColorFilter(ContextCompat.getColor(mContext, R.color.colorBangpunAccent), android.graphics.PorterDuff.Mode.SRC_IN);
        } else if (THEME == ProjectApp.APP_BAAC) {
            iv.setColorFilter(ContextCompat.getColor(mContext, R.color.colorGreenAccent), android.graphics.PorterDuff.Mode.SRC_IN);
        } else if (THEME == ProjectApp.APP_GSB) {
            iv.setColorFilter(ContextCompat.getColor(mContext, R.color.colorGarduinPinkAccent), android.graphics.PorterDuff.Mode.SRC_IN);
        } else if (THEME == ProjectApp.APP_THP) {
            iv.setColorFilter(ContextCompat.getColor(mContext, R.color.colorRedAccent), android.graphics.PorterDuff.Mode.SRC_IN);
        } else if (THEME == ProjectApp.APP_JINGJAI) {
            iv.setColorFilter(ContextCompat.getColor(mContext, R.color.colorJringJaiPrimary), android.graphics.PorterDuff.Mode.SRC_IN);
        }else if(THEME == ProjectApp.APP_DBD){
            iv.setColorFilter(ContextCompat.getColor(mContext, R.color.colorDBDAccent), PorterDuff.Mode.SRC_IN);
        }
    }

    /**
     * Same colour table as setColorIcon, applied as text colour. It is resolved through
     * mContext.getResources(), so it also needs setTheme first.
     */
    public static void setTextColor(TextView tv) {
        if (THEME == ProjectApp.APP_SN) {
            tv.setTextColor(mContext.getResources().getColor(R.color.colorBangpunAccent));
        } else if (THEME == ProjectApp.APP_BAAC) {
            tv.setTextColor(mContext.getResources().getColor(R.color.colorGreenAccent));
        } else if (THEME == ProjectApp.APP_GSB) {
            tv.setTextColor(mContext.getResources().getColor(R.color.colorGarduinPinkAccent));
        } else if (THEME == ProjectApp.APP_THP) {
            tv.setTextColor(mContext.getResources().getColor(R.color.colorRedAccent));
        } else if (THEME == ProjectApp.APP_JINGJAI) {
            tv.setTextColor(mContext.getResources().getColor(R.color.colorJringJaiPrimary));
        }else if(THEME == ProjectApp.APP_DBD){
            tv.setTextColor(mContext.getResources().getColor(R.color.colorDBDAccent));
        }
    }


    /**
     * APP_SN and APP_GSB both get calendar_pink, so the calendar icon cannot tell those two
     * variants apart.
     */
    public static void setBGStatCalendar(ImageView iv) {
        if (THEME == ProjectApp.APP_SN) {
            iv.setBackgroundResource(R.drawable.calendar_pink);
        } else if (THEME == ProjectApp.APP_BAAC) {
            iv.setBackgroundResource(R.drawable.calendar_green);
        } else if (THEME == ProjectApp.APP_GSB) {
            iv.setBackgroundResource(R.drawable.calendar_pink);
        } else if (THEME == ProjectApp.APP_THP) {
            iv.setBackgroundResource(R.drawable.calendar_red);
        } else if (THEME == ProjectApp.APP_JINGJAI) {
            iv.setBackgroundResource(R.drawable.calendar_jringjai);
        }else if (THEME == ProjectApp.APP_DBD) {
            iv.setBackgroundResource(R.drawable.calendar_dbd);
        }
    }

    /**
     * Loads the drawable through mContext, so it requires setTheme first. setBGImageButton maps
     * the same circles by resource id and needs no activity.
     */
    public static void setBGTextview(TextView tv) {
        if (THEME == ProjectApp.APP_SN) {
            tv.setBackground(mContext.getResources().getDrawable(R.drawable.circle_bangpun));
        } else if (THEME == ProjectApp.APP_BAAC) {
            tv.setBackground(mContext.getResources().getDrawable(R.drawable.circle_green));
        } else if (THEME == ProjectApp.APP_GSB) {
            tv.setBackground(mContext.getResources().getDrawable(R.drawable.circle_gardiun_pink));
        } else if (THEME == ProjectApp.APP_THP) {
            tv.setBackground(mContext.getResources().getDrawable(R.drawable.circle_red));
        } else if (THEME == ProjectApp.APP_JINGJAI) {
            tv.setBackground(mContext.getResources().getDrawable(R.drawable.circle_jringjai));
        }else if (THEME == ProjectApp.APP_DBD) {
            tv.setBackground(mContext.getResources().getDrawable(R.drawable.circle_dbd));
        }
    }

    /**
     * Applies the upload-button drawable family. Like the other setBackgroundResource methods, it
     * needs only the view and not mContext.
     */
    public static void setBGNonShapeButton(Button btn) {
        if (THEME == ProjectApp.APP_SN) {
            btn.setBackgroundResource(R.drawable.shape_upload_btn_bangpun);
        } else if (THEME == ProjectApp.APP_BAAC) {
            btn.setBackgroundResource(R.drawable.shape_upload_btn);
        } else if (THEME == ProjectApp.APP_GSB) {
            btn.setBackgroundResource(R.drawable.shape_upload_btn_gardiun_pink);
        } else if (THEME == ProjectApp.APP_THP) {
            btn.setBackgroundResource(R.drawable.shape_upload_btn_red);
        } else if (THEME == ProjectApp.APP_JINGJAI) {
            btn.setBackgroundResource(R.drawable.shape_upload_btn_jringjai);
        }else if(THEME == ProjectApp.APP_DBD){
            btn.setBackgroundResource(R.drawable.shape_upload_btn_dbd);
        }
    }

    /**
     * Same circle drawables as setBGTextview, but set by resource id, so this method does not
     * depend on mContext or on setTheme having run.
     */
    public static void setBGImageButton(ImageView img) {
        if (THEME == ProjectApp.APP_SN) {
            img.setBackgroundResource(R.drawable.circle_bangpun);
        } else if (THEME == ProjectApp.APP_BAAC) {
            img.setBackgroundResource(R.drawable.circle_green);
        } else if (THEME == ProjectApp.APP_GSB) {
            img.setBackgroundResource(R.drawable.circle_gardiun_pink);
        } else if (THEME == ProjectApp.APP_THP) {
            img.setBackgroundResource(R.drawable.circle_red);
        } else if (THEME == ProjectApp.APP_JINGJAI) {
            img.setBackgroundResource(R.drawable.circle_jringjai);
        }else if(THEME == ProjectApp.APP_DBD){
            img.setBackgroundResource(R.drawable.circle_dbd);
        }
    }

    /**
     * APP_SN gets the circle used by setBGImageButton. Every other selector gets the drawable
     * setBGButton gives a Button.
     */
    public static void setBGButtonImage(ImageButton btn) {

        if (THEME == ProjectApp.APP_SN) {
            btn.setBackgroundResource(R.drawable.circle_bangpun);
        } else if (THEME == ProjectApp.APP_BAAC) {
            btn.setBackgroundResource(R.drawable.shape_btnn);
        } else if (THEME == ProjectApp.APP_GSB) {
            btn.setBackgroundResource(R.drawable.shape_btn_gardiun_pink);
        } else if (THEME == ProjectApp.APP_THP) {
            btn.setBackgroundResource(R.drawable.shape_btn_red);
        } else if (THEME == ProjectApp.APP_JINGJAI) {
            btn.setBackgroundResource(R.drawable.shape_btn_jringjai);
        }else if (THEME == ProjectApp.APP_DBD) {
            btn.setBackgroundResource(R.drawable.shape_btn_dbd);
        }
    }

    /**
     * Passing a colour resource to setBackgroundResource makes the view a flat fill of the primary
     * colour. The table matches setBGViewTitle and getColor.
     */
    public static void setBGTextViewTitle(TextView tv) {
        if (THEME == ProjectApp.APP_SN) {
            tv.setBackgroundResource(R.color.colorBangpunPrimary);
        } else if (THEME == ProjectApp.APP_BAAC) {
            tv.setBackgroundResource(R.color.colorGreenPrimary);
        } else if (THEME == ProjectApp.APP_GSB) {
            tv.setBackgroundResource(R.color.colorGarduinPinkPrimary);
        } else if (THEME == ProjectApp.APP_THP) {
            tv.setBackgroundResource(R.color.colorRedPrimary);
        } else if (THEME == ProjectApp.APP_JINGJAI) {
            tv.setBackgroundResource(R.color.colorJringJaiPrimary);
        }else if(THEME == ProjectApp.APP_DBD){
            tv.setBackgroundResource(R.color.colorDBDPrimary);
        }
    }

    /**
     * Same mapping as setBGTextViewTitle, for any View.
     */
    public static void setBGViewTitle(View view) {
        if (THEME == ProjectApp.APP_SN) {
            view.setBackgroundResource(R.color.colorBangpunPrimary);
        } else if (THEME == ProjectApp.APP_BAAC) {
            view.setBackgroundResource(R.color.colorGreenPrimary);
        } else if (THEME == ProjectApp.APP_GSB) {
            view.setBackgroundResource(R.color.colorGarduinPinkPrimary);
        } else if (THEME == ProjectApp.APP_THP) {
            view.setBackgroundResource(R.color.colorRedPrimary);
        } else if (THEME == ProjectApp.APP_JINGJAI) {
            view.setBackgroundResource(R.color.colorJringJaiPrimary);
        }else if(THEME == ProjectApp.APP_DBD){
            view.setBackgroundResource(R.color.colorDBDPrimary);
        }
    }

    /**
     * The only method that takes the selector as an argument instead of reading THEME, so it can
     * be called before the constructor or setTheme. It returns a colour resource id, not a
     * resolved ARGB value, and returns null rather than 0 for an unknown selector. Assigning that
     * null to an int unboxes it and throws NullPointerException. Example:
     * getColor(ProjectApp.APP_GSB) gives R.color.colorGarduinPinkPrimary, which still needs
     * ContextCompat.getColor to become a usable colour.
     */
    public static Integer getColor(long theme) {
        if (theme == ProjectApp.APP_SN) {
            return R.color.colorBangpunPrimary;
        } else if (theme == ProjectApp.APP_BAAC) {
            return R.color.colorGreenPrimary;
        } else if (theme == ProjectApp.APP_GSB) {
            return R.color.colorGarduinPinkPrimary;
        } else if (theme == ProjectApp.APP_THP) {
            return R.color.colorRedPrimary;
        }else if (theme == ProjectApp.APP_JINGJAI) {
            return R.color.colorJringJaiPrimary;
        }else if(theme == ProjectApp.APP_DBD){
            return R.color.colorDBDPrimary;
        }
        return null;
    }

    /**
     * Top piece of a pair whose bottom comes from setBGViewBottom. Both read the same THEME, so
     * calling them after one setTheme gives drawables from the same variant.
     */
    public static void setBGViewTop(View view) {

        if (THEME == ProjectApp.APP_SN) {
            view.setBackgroundResource(R.drawable.shape_stat_top_bangpun);
        } else if (THEME == ProjectApp.APP_BAAC) {
            view.setBackgroundResource(R.drawable.shape_stat_top);
        } else if (THEME == ProjectApp.APP_GSB) {
            view.setBackgroundResource(R.drawable.shape_stat_top_gardiun_pink);
        } else if (THEME == ProjectApp.APP_THP) {
            view.setBackgroundResource(R.drawable.shape_stat_top_red);
        } else if (THEME == ProjectApp.APP_JINGJAI) {
            view.setBackgroundResource(R.drawable.shape_stat_top_jringjai);
        }else if(THEME == ProjectApp.APP_DBD){
            view.setBackgroundResource(R.drawable.shape_stat_top_dbd);
        }
    }

    /**
     * Bottom counterpart of setBGViewTop, chosen from the same selector.
     */
    public static void setBGViewBottom(View view) {

        if (THEME == ProjectApp.APP_SN) {
            view.setBackgroundResource(R.drawable.shape_stat_bottom_bangpun);
        } else if (THEME == ProjectApp.APP_BAAC) {
            view.setBackgroundResource(R.drawable.shape_stat_bottom);
        } else if (THEME == ProjectApp.APP_GSB) {
            view.setBackgroundResource(R.drawable.shape_stat_bottom_gardiun);
        } else if (THEME == ProjectApp.APP_THP) {
            view.setBackgroundResource(R.drawable.shape_stat_bottom_red);
        } else if (THEME == ProjectApp.APP_JINGJAI) {
            view.setBackgroundResource(R.drawable.shape_stat_bottom_jingjai);
        }else if(THEME == ProjectApp.APP_DBD){
            view.setBackgroundResource(R.drawable.shape_stat_bottom_dbd);
        }
    }

    /**
     * Changes only the strip's text colour, leaving its background and tab indicator as they were.
     * It needs setTheme first for mContext. APP_JINGJAI again uses its primary colour.
     */
    public static void setTextAndBG(PagerTabStrip tabStrip) {

        if (THEME == ProjectApp.APP_SN) {
            tabStrip.setTextColor(mContext.getResources().getColor(R.color.colorBangpunAccent));
        } else if (THEME == ProjectApp.APP_BAAC) {
            tabStrip.setTextColor(mContext.getResources().getColor(R.color.colorGreenAccent));
        } else if (THEME == ProjectApp.APP_GSB) {
            tabStrip.setTextColor(mContext.getResources().getColor(R.color.colorGarduinPinkAccent));
        } else if (THEME == ProjectApp.APP_THP) {
            tabStrip.setTextColor(mContext.getResources().getColor(R.color.colorRedAccent));
        }else if (THEME == ProjectApp.APP_JINGJAI) {
            tabStrip.setTextColor(mContext.getResources().getColor(R.color.colorJringJaiPrimary));
        }else if (THEME == ProjectApp.APP_DBD) {
            tabStrip.setTextColor(mContext.getResources().getColor(R.color.colorDBDAccent));
        }
    }

    /**
     * In every matched branch, unselected tabs get dark_gray800, and the selected tab text and the
     * indicator share one theme colour. Example: under APP_BAAC both the selected text and the
     * indicator are colorGreenAccent. The colours resolve through mContext, so setTheme must have
     * run.
     */
    public static void setTabAndBG(TabLayout mTabLayout) {

        if (THEME == ProjectApp.APP_SN) {
            mTabLayout.setTabTextColors(mContext.getResources().getColor(R.color.dark_gray800), mContext.getResources().getColor(R.color.colorBangpunAccent));
            mTabLayout.setSelectedTabIndicatorColor(mContext.getResources().getColor(R.color.colorBangpunAccent));
        } else if (THEME == ProjectApp.APP_BAAC) {
            mTabLayout.setTabTextColors(mContext.getResources().getColor(R.color.dark_gray800), mContext.getResources().getColor(R.color.colorGreenAccent));
            mTabLayout.setSelectedTabIndicatorColor(mContext.getResources().getColor(R.color.colorGreenAccent));
        } else if (THEME == ProjectApp.APP_GSB) {
            mTabLayout.setTabTextColors(mContext.getResources().getColor(R.color.dark_gray800), mContext.getResources().getColor(R.color.colorGarduinPinkAccent));
            mTabLayout.setSelectedTabIndicatorColor(mContext.getResources().getColor(R.color.colorGarduinPinkAccent));
        } else if (THEME == ProjectApp.APP_THP) {
            mTabLayout.setTabTextColors(mContext.getResources().getColor(R.color.dark_gray800), mContext.getResources().getColor(R.color.colorRedAccent));
            mTabLayout.setSelectedTabIndicatorColor(mContext.getResources().getColor(R.color.colorRedAccent));
        }else if (THEME == ProjectApp.APP_JINGJAI) {
            mTabLayout.setTabTextColors(mContext.getResources().getColor(R.color.dark_gray800), mContext.getResources().getColor(R.color.colorJringJaiPrimary));
            mTabLayout.setSelectedTabIndicatorColor(mContext.getResources().getColor(R.color.colorJringJaiPrimary));
        }else if(THEME == ProjectApp.APP_DBD){
            mTabLayout.setTabTextColors(mContext.getResources().getColor(R.color.dark_gray800), mContext.getResources().getColor(R.color.colorDBDAccent));
            mTabLayout.setSelectedTabIndicatorColor(mContext.getResources().getColor(R.color.colorDBDAccent));
        }
    }

    /**
     * Builds a ColorStateList from a plain colour resource, so the button background gets the same
     * tint in every state. APP_JINGJAI uses its accent here, while setColorIcon and setTextColor
     * use its primary.
     */
    @SuppressLint("ResourceAsColor")
    public static void setBGFabScanBarcode(FloatingActionButton fabScanBarcode) {
        if (THEME == ProjectApp.APP_SN) {
            fabScanBarcode.setBackgroundTintList(ContextCompat.getColorStateList(mContext, R.color.colorBangpunAccent));
        } else if (THEME == ProjectApp.APP_BAAC) {
            fabScanBarcode.setBackgroundTintList(ContextCompat.getColorStateList(mContext, R.color.colorGreenAccent));
        } else if (THEME == ProjectApp.APP_GSB) {
            fabScanBarcode.setBackgroundTintList(ContextCompat.getColorStateList(mContext, R.color.colorGarduinPinkAccent));
        } else if (THEME == ProjectApp.APP_THP) {
            fabScanBarcode.setBackgroundTintList(ContextCompat.getColorStateList(mContext, R.color.colorRedAccent));
        } else if (THEME == ProjectApp.APP_JINGJAI) {
            fabScanBarcode.setBackgroundTintList(ContextCompat.getColorStateList(mContext, R.color.colorJringJaiAccent));
        }else if(THEME == ProjectApp.APP_DBD){
            fabScanBarcode.setBackgroundTintList(ContextCompat.getColorStateList(mContext, R.color.colorDBDAccent));
        }
    }

    /**
     * Tints the FAB's icon image, not its background, using SRC_IN as setColorIcon does. The
     * colour table matches setBGFabScanBarcode, so this icon takes the colour that method uses for
     * a FAB's fill. It needs setTheme first.
     */
    public static void setIconFabEditItem(FloatingActionButton fabEditItem) {

        if (THEME == ProjectApp.APP_SN) {
            fabEditItem.setColorFilter(ContextCompat.getColor(mContext, R.color.colorBangpunAccent), android.graphics.PorterDuff.Mode.SRC_IN);
        } else if (THEME == ProjectApp.APP_BAAC) {
            fabEditItem.setColorFilter(ContextCompat.getColor(mContext, R.color.colorGreenAccent), android.graphics.PorterDuff.Mode.SRC_IN);
        } else if (THEME == ProjectApp.APP_GSB) {
            fabEditItem.setColorFilter(ContextCompat.getColor(mContext, R.color.colorGarduinPinkAccent), android.graphics.PorterDuff.Mode.SRC_IN);
        } else if (THEME == ProjectApp.APP_THP) {
            fabEditItem.setColorFilter(ContextCompat.getColor(mContext, R.color.colorRedAccent), android.graphics.PorterDuff.Mode.SRC_IN);
        } else if (THEME == ProjectApp.APP_JINGJAI) {
            fabEditItem.setColorFilter(ContextCompat.getColor(mContext, R.color.colorJringJaiAccent), android.graphics.PorterDuff.Mode.SRC_IN);
        }else if(THEME == ProjectApp.APP_DBD){
            fabEditItem.setColorFilter(ContextCompat.getColor(mContext, R.color.colorDBDAccent), PorterDuff.Mode.SRC_IN);
        }
    }

    /**
     * Returns a drawable id without changing any state. APP_SN and APP_DBD share the same icon,
     * and an unmatched selector yields 0.
     */
    public static int setIconDefault() {
        if (THEME == ProjectApp.APP_SN) {
            return R.drawable.icon_shohuay_hybrid;
        } else if (THEME == ProjectApp.APP_BAAC) {
            return R.drawable.icon_baac_new;
        } else if (THEME == ProjectApp.APP_GSB) {
            return R.drawable.icon_app_gsb;
        } else if (THEME == ProjectApp.APP_THP) {
            return R.drawable.icon_ecom;
        } else if(THEME == ProjectApp.APP_JINGJAI){
            return R.drawable.logo_jringjai;
        } else if(THEME == ProjectApp.APP_DBD) {
            return R.drawable.icon_shohuay_hybrid;
        }
        return 0;
    }

    /**
     * Drawer counterpart of setIconDefault. APP_THP is the only branch that returns a mipmap
     * launcher icon instead of a drawable, and APP_SN and APP_DBD differ here although they share
     * setIconDefault's icon. Returns 0 when nothing matches.
     */
    public static int setDrawerIconDefault() {
        if (THEME == ProjectApp.APP_SN) {
            return R.drawable.logo_dbd_icon;
        } else if (THEME == ProjectApp.APP_BAAC) {
            return R.drawable.icon_baac_new;
        } else if (THEME == ProjectApp.APP_GSB) {
            return R.drawable.icon_app_gsb;
        } else if (THEME == ProjectApp.APP_THP) {
            return R.mipmap.ic_launcher;
        } else if(THEME == ProjectApp.APP_JINGJAI){
            return R.drawable.logo_jringjai;
        } else if(THEME == ProjectApp.APP_DBD) {
            return R.drawable.logo_shohuay_hybrid;
        }
        return 0;
    }

    /**
     * Returns the same names the constructor stores in APP_NAME, but reads THEME on each call. It
     * therefore follows PROJECT_APP after setTheme even when no constructor ran. Because str
     * starts empty, an unmatched selector gets an empty string where getAppName could give null.
     */
    public static String setWording() {
        String str = "";
        if (THEME == ProjectApp.APP_SN) {
            str = "SMART POS";
        } else if (THEME == ProjectApp.APP_BAAC) {
            str = "TABCO POS";
        } else if (THEME == ProjectApp.APP_GSB) {
            str = "GSB POS";
        } else if (THEME == ProjectApp.APP_THP) {
            str = "ECV POS";
        }else if (THEME == ProjectApp.APP_JINGJAI) {
            str = "JINGJAI POS";
        }else if (THEME == ProjectApp.APP_DBD) {
            str = "SHOHUAY POS";
        }
        return str;
    }
}
