/*
 * Styles Android text views with the app's bundled Kanit and FontAwesome asset fonts and with text
 * sizes chosen from the screen width or the saved font-size preference. Each font getter calls
 * Typeface.createFromAsset on every use, so the list methods run it once per view. Sizes come from
 * two places: the single-view setters use CalTextSize, which picks a base sp size from the width
 * in dp, while the List setters read the "Small" or "Large" preference and apply a pixel dimension
 * resource. Icon pairs a view with the text to draw in FontAwesome for setFontIcon.
 */
package com.britelin.dbd.Constants;

import android.content.Context;
import android.graphics.Typeface;
import android.support.design.widget.TextInputLayout;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import com.britelin.dbd.R;
import com.britelin.dbd.UI.Manager.AppPreference;

import java.util.List;

public class Fonts {
    /**
     * Supplies the assets, display metrics, dimension resources and stored preference that every
     * method reads.
     */
    Context ctx;
    public static String FONT_LARGE = "Large";
    public static String FONT_SMALL = "Small";

    public Fonts(Context ctx){
        this.ctx = ctx;
    }

    /**
     * Uses the same extralight file as getFontContent, so topic and content text look alike.
     */
    public Typeface getFontTopic(){
        return Typeface.createFromAsset(ctx.getAssets(), "fonts/kanit_extralight.ttf");
    }
    public Typeface getFontContent(){
        return Typeface.createFromAsset(ctx.getAssets(),"fonts/kanit_extralight.ttf");
    }
    public Typeface getFontContentBold(){
        return Typeface.createFromAsset(ctx.getAssets(),"fonts/kanit_regular.ttf");
    }

    /**
     * Applies the width-based base size in sp with no offset, for example 18sp on a 360dp-wide
     * screen.
     */
    public void setTextSizeDynamic(final TextView txt){
        DisplayMetrics displayMetrics = ctx.getResources().getDisplayMetrics();
        float scale = displayMetrics.scaledDensity;
        System.out.println(scale);
        txt.setTextSize( TypedValue.COMPLEX_UNIT_SP, CalTextSize(0));
        txt.setTypeface(getFontContent());
    }
    public void setTextSizeDynamic(final RadioButton txt){
        DisplayMetrics displayMetrics = ctx.getResources().getDisplayMetrics();
        float scale = displayMetrics.scaledDensity;
        System.out.println(scale);
        txt.setTextSize(TypedValue.COMPLEX_UNIT_SP, CalTextSize(0));
        txt.setTypeface(getFontContent());
    }
    /**
     * Sets only the typeface; the text size of the layout is left as it is.
     */
    public void setTextSizeDynamic(final TextInputLayout txt){
        DisplayMetrics displayMetrics = ctx.getResources().getDisplayMetrics();
        float scale = displayMetrics.scaledDensity;
        System.out.println(scale);
        txt.setTypeface(getFontContent());
    }
    /**
     * Adds 6 to the base size, so a 360dp-wide screen gives 24sp and one under 320dp gives 20sp.
     */
    public void setHeaderTextSize(final TextView txt){
        DisplayMetrics displayMetrics = ctx.getResources().getDisplayMetrics();
        float scale = displayMetrics.scaledDensity;
        System.out.println(scale);
        txt.setTextSize(TypedValue.COMPLEX_UNIT_SP,CalTextSize(6));
        txt.setTypeface(getFontContent());
    }
    public void setContentTextSize(final TextView txt){
        DisplayMetrics displayMetrics = ctx.getResources().getDisplayMetrics();
        float scale = displayMetrics.scaledDensity;
        System.out.println(scale);
        txt.setTextSize(TypedValue.COMPLEX_UNIT_SP,CalTextSize(0));
        txt.setTypeface(getFontContent());
    }
    /**
     * Only the typeface reaches the layout; no text size is set on it.
     */
    public void setContentTextSize(final TextInputLayout txt){
        DisplayMetrics displayMetrics = ctx.getResources().getDisplayMetrics();
        float scale = displayMetrics.scaledDensity;
        System.out.println(scale);
        CalTextSize(0);
        txt.setTypeface(getFontContent());
    }
    /**
     * Returns a base of 14, 18, 22 or 26 plus defSize for widths below 320, from 320 below 480,
     * from 480 below 700, and 700dp or more.
     */
    private float CalTextSize(float defSize){
        // Dividing pixels by density gives the width in dp as a float, for example 1080 / 3.0 =
        // 360, which falls in the 18 band.
        float dpWidth = ctx.getResources().getDisplayMetrics().widthPixels / ctx.getResources().getDisplayMetrics().density;
        if (dpWidth < 320){ return (14+defSize); }
        else if (dpWidth>=320 && dpWidth<480){ return (18+defSize);  }
        else if (dpWidth>=480 && dpWidth<700){ return (22+defSize); }
        else { return (26+defSize); }
    }

    public Typeface getFontAwesome(){
        return Typeface.createFromAsset(ctx.getAssets(),"fonts/FontAwesome.ttf");
    }
    /**
     * Each icon's view gets FontAwesome and its text becomes the icon's cheatSheet string.
     */
    public void setFontIcon(final List<Icon> icons)throws Exception {
           try{
               for(int i=0; i<icons.size(); i++){
                   icons.get(i).getVeiw().setTypeface(getFontAwesome());
                   icons.get(i).getVeiw().setText(icons.get(i).getCheatSheet());
               }
           }catch (Exception e){
               // Icons before the failing one keep their changes; the exception is logged and
               // passed on to the caller.
               e.printStackTrace();
               throw e;
           }
    }

    /**
     * Every view gets the content font; the size changes only when the stored value is exactly
     * "Small" or "Large", otherwise the existing size stays.
     */
    public void setTextViewAll(List<TextView> textViews){
        for(int i=0; i<textViews.size(); i++){
            textViews.get(i).setTypeface(getFontContent());

            if(AppPreference.getFontSize(ctx).equals(FONT_SMALL)){
                // getDimension returns a value already in pixels, so the unit must be
                // COMPLEX_UNIT_PX to avoid scaling it a second time.
                textViews.get(i).setTextSize(TypedValue.COMPLEX_UNIT_PX, ctx.getResources().getDimension(R.dimen.font_14dp));
            }else if(AppPreference.getFontSize(ctx).equals(FONT_LARGE)){
                textViews.get(i).setTextSize(TypedValue.COMPLEX_UNIT_PX, ctx.getResources().getDimension(R.dimen.font_meduim_14dp));
            }

        }
    }

    /**
     * Edit texts, check boxes and buttons use the font_meduim pair of dimensions, not the
     * font_14dp pair used for text views.
     */
    public void setEditTextAll(List<EditText> editTexts){
        for(int i=0; i<editTexts.size(); i++){
            editTexts.get(i).setTypeface(getFontContent());

            if(AppPreference.getFontSize(ctx).equals(FONT_SMALL)){
                editTexts.get(i).setTextSize(TypedValue.COMPLEX_UNIT_PX, ctx.getResources().getDimension(R.dimen.font_meduim));
            }else if(AppPreference.getFontSize(ctx).equals(FONT_LARGE)){
                editTexts.get(i).setTextSize(TypedValue.COMPLEX_UNIT_PX, ctx.getResources().getDimension(R.dimen.font_meduim_meduim));
            }

        }
    }

    public void setCheckBoxAll(List<CheckBox> checkBox){
        for(int i=0; i<checkBox.size(); i++){
            checkBox.get(i).setTypeface(getFontContent());

            if(AppPreference.getFontSize(ctx).equals(FONT_SMALL)){
                checkBox.get(i).setTextSize(TypedValue.COMPLEX_UNIT_PX, ctx.getResources().getDimension(R.dimen.font_meduim));
            }else if(AppPreference.getFontSize(ctx).equals(FONT_LARGE)){
                checkBox.get(i).setTextSize(TypedValue.COMPLEX_UNIT_PX, ctx.getResources().getDimension(R.dimen.font_meduim_meduim));
            }

        }
    }

    /**
     * Only the typeface is set; the size preference is not read.
     */
    public void setTextInputLayoutAll(List<TextInputLayout> textInputLayouts){
        for(int i=0; i<textInputLayouts.size(); i++){
            textInputLayouts.get(i).setTypeface(getFontContent());
        }
    }
    public void setButtonAll(List<Button> buttons){
        for(int i=0; i<buttons.size(); i++){
            buttons.get(i).setTypeface(getFontContent());

            if(AppPreference.getFontSize(ctx).equals(FONT_SMALL)){
                buttons.get(i).setTextSize(TypedValue.COMPLEX_UNIT_PX, ctx.getResources().getDimension(R.dimen.font_meduim));
            }else if(AppPreference.getFontSize(ctx).equals(FONT_LARGE)){
                buttons.get(i).setTextSize(TypedValue.COMPLEX_UNIT_PX, ctx.getResources().getDimension(R.dimen.font_meduim_meduim));
            }

        }
    }

    /**
     * As a non-static inner class, an Icon can only be created through a Fonts instance, as in
     * fonts.new Icon(view, text).
     */
    public class Icon{
        private TextView veiw;
        private String cheatSheet;


        public Icon(TextView view, String cheatSheet){
            this.veiw = view;
            this.cheatSheet = cheatSheet;
        }

        public void setVeiw(TextView veiw) {
            this.veiw = veiw;
        }

        public TextView getVeiw() {
            return veiw;
        }

        public void setCheatSheet(String cheatSheet) {
            this.cheatSheet = cheatSheet;
        }

        public String getCheatSheet() {
            return cheatSheet;
        }
    }
}
