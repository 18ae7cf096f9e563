/*
 * Turns numeric text into display strings with DecimalFormat: two-decimal amounts and whole
 * numbers with thousands separators, and zero-padded six-digit guest check numbers. The Double and
 * Integer overloads convert to text and reuse the String version.
 */
package com.britelin.dbd;

import android.util.Log;

import java.math.BigDecimal;
import java.text.DecimalFormat;

public class PriceFormat {

    private static final String GUEST_CHK_FORMAT = "000000";
    private static final String COMMA_NUMBER = "#,##0";
    private static final String COMMA_SEPERATED = COMMA_NUMBER + ".00";
    /**
     * Strips commas, parses as double and prints two decimals, so "1234.5" gives "1,234.50".
     * DecimalFormat rounds half-even by default, and non-numeric text throws
     * NumberFormatException.
     */
    public static String setPriceFormat(String priceFormat) {
        DecimalFormat myFormatter = new DecimalFormat(COMMA_SEPERATED);

        String output = myFormatter.format(Double.parseDouble(priceFormat.replace(",","")));
        Log.d("result",""+output);

        return output;

    }
    public static String setNumberFormat(Double priceFormat) {
        // toPlainString keeps the value out of exponent form, so 1.0E7 reaches the String overload
        // as 10000000.
        String priceFormat_String = BigDecimal.valueOf(priceFormat).toPlainString();

        return  setNumberFormat(priceFormat_String);

    }
    public static String setNumberFormat(Integer priceFormat) {
        String priceFormat_String = String.valueOf(priceFormat);

        return  setNumberFormat(priceFormat_String);

    }
    public static String setNumberFormat(String priceFormat) {
        DecimalFormat myFormatter = new DecimalFormat(COMMA_NUMBER);

        String pF = priceFormat;

        if(pF.indexOf(",") != -1){
            pF = pF.replace(",","");

        }
        // Keeps only the part before the decimal point, truncating rather than rounding:
        // "1,234.99" becomes 1234 and prints as "1,234". ".5" leaves an empty part that becomes
        // "0". Values beyond int range make Integer.parseInt throw.
        if(pF.indexOf(".")!=-1) {
            String[] ponNumber = pF.split("\\.");
            if (ponNumber.length > 0) {
                pF = ponNumber[0];
                if(pF.equals("")){
                    pF = "0";
                }
            }
        }
        String output = myFormatter.format(Integer.parseInt(pF));
        Log.d("result",""+output);

        return output;

    }

    /**
     * Pads to at least six digits, so "42" gives "000042", while longer numbers print in full.
     */
    public static String setGuestChkFormat(String guestChk) {
        DecimalFormat myFormatter = new DecimalFormat(GUEST_CHK_FORMAT);

        String output = myFormatter.format(Integer.parseInt(guestChk));
        Log.d("result",""+output);

        return output;

    }

}
