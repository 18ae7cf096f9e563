/*
 * Holds app-wide state in one Android Application subclass. Screens read and write its public
 * fields directly or through plain getters and setters, which return or assign a single field with
 * no copying or validation. Instance fields stay null, false or zero until some caller sets them,
 * except the few with explicit initial values; fields marked static, such as image and the feature
 * flags, belong to the class itself. The base-context hook installs MultiDex, and a private helper
 * resolves a device identifier and caches it in IMEI.
 */
package com.britelin.dbd.UI.Manager;

import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.net.Uri;
import android.provider.Settings;
import android.support.multidex.MultiDex;
import android.support.v7.app.AppCompatActivity;
import android.telephony.TelephonyManager;

import java.util.ArrayList;

import me.aflak.bluetooth.Bluetooth;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * When this is the registered application class, Android keeps one instance for the life of the
 * process. Values stored here therefore outlive individual activities but are lost when the
 * process ends.
 */
public class CenterParam extends Application {
    /**
     * Static, so there is one value per class rather than per instance. setImage writes it through
     * an instance method, and getImage reads it statically.
     */
    public static Uri image;
    public JSONArray pics;
    public boolean bMenuCheck;
    public JSONObject DETAIL_OUTLET_REGIS;
    public Bluetooth bluetooth;
    public BluetoothManager bluetoothManager;
    public JSONObject ItemObj;
    public JSONArray ItemMPInfo;
    public int paymentId;
    public JSONObject langConfig;
    public PrinterBluetoothManager printerBluetoothManagerLabel;
    public PrinterBluetoothManager printerBluetoothManagerSlip;
    public String bluetoothPageClass;
    /**
     * strFlag backs getFlagAdditem/setFlagAdditem and uri backs getURI/setURI, so the accessor
     * names do not match the field names.
     */
    public String strFlag, uri;
    public String INACTIVE;
    public String IMEI;
    public String FlagMember;
    public JSONObject RESP_OUTLET_REGIS;
    public JSONObject paymentData;
    public JSONObject onlineCatalogAddressData;
    public JSONObject tokenKey;
    public String FlagCheckItem;
    public String OrderId;
    public JSONObject OrderInfo;
    public JSONArray MemberInfo;
    public JSONObject MemberInfoObject;
    public JSONArray DistInfo;
    public boolean FlagResetPassWord;
    public JSONObject regisDetail;
    public JSONObject UserInfo;
    public JSONObject OutletInfo;
    public AppCompatActivity RetailSaleActivity;
    public String barcode;
    /**
     * A boxed Boolean, so it is null until setscannerState is called. Unboxing the result of
     * getscannerState before then throws NullPointerException.
     */
    public Boolean scannerState;
    /**
     * Backs getItemBase64/setItemBase64.
     */
    public String struri;
    public int paymentType;
    public String orderPayment;
    /**
     * Outlet registration values, each set through its own setOutlet... method. None has a getter,
     * so readers access these fields directly.
     */
    public String OL_F_NAME, OL_L_NAME, OL_ID_CARD, OL_PASSPORT, OL_MOBILE, OL_USERNAME, OL_PASSWORD, OL_UG_ID, OL_EMAIL;
    public String stock_outlet_item_id, stock_item_id;
    public JSONObject paymentInfo;
    /**
     * Boxed Floats, so both are null until setLatitude/setLongitude run.
     */
    public Float LATITUDE, LONGITUDE;
    public Dialog DialogLoad;
    public String cachepath;
    public ArrayList<String> arrImage;

    /**
     * SplashScreen, PaymentPartial, additemmpCheck and CountDialog are the only instance fields
     * with explicit initial values (false, true, false and 1); all others start at Java defaults.
     */
    public boolean SplashScreen = false;
    public boolean PaymentPartial = true;
    public boolean additemmpCheck = false;

    public int CountDialog = 1;

    /**
     * Static configuration flags shared by every reader of the class. They are false until
     * assigned, and PROJECT_APP and CONFIG_HTTP_MODE start as 0 and null.
     */
    public static boolean DEBUG_MODE;
    public static boolean REQUIRE_TOKEN_REGIS;

    public static boolean SUPPORT_TOUCH_ID;
    public static boolean SUPPORT_MEMBER;
    public static boolean SUPPORT_ORDER_BOOKING;
    public static boolean SUPPORT_FULFILLMENT;
    public static boolean SUPPORT_WALLET_THP;

    public static boolean REQUIRE_UPDATE;

    private TelephonyManager telephonyManager;

    public static long PROJECT_APP;
    public static String CONFIG_HTTP_MODE;

    public JSONObject getUserInfo() {
        return UserInfo;
    }

    public boolean getbMenuCheck() {
        return bMenuCheck;
    }

    public String getINACTIVE() {
        return INACTIVE;
    }

    public JSONObject getResponseOutletRegis() {
        return RESP_OUTLET_REGIS;
    }

    public Float getLatitude() {
        return LATITUDE;
    }

    public Float getLongitude() {
        return LONGITUDE;
    }

    public JSONObject getOrderInfo() {
        return OrderInfo;
    }


    public static Uri getImage() {
        return image;
    }

    public JSONArray getPics() {
        return pics;
    }

    public JSONObject getOutletInfo() {
        return OutletInfo;
    }

    public JSONObject getLangConfig() {
        return langConfig;
    }

    public JSONObject getDetailOutletRegis() {
        return DETAIL_OUTLET_REGIS;
    }


    public String getFlagAdditem() {
        return strFlag;
    }

    public String getURI() {
        return uri;
    }

    public String getCachePath() {
        return cachepath;
    }

    public String getItemBase64() {
        return struri;
    }

    public Boolean getscannerState() {
        return scannerState;
    }

    public String getBarcode() {
        return barcode;
    }

    public String getStockOutletItemID() {
        return stock_outlet_item_id;
    }

    public String getStockItemID() {
        return stock_item_id;
    }

    public boolean getFlagResetPassWord() {
        return FlagResetPassWord;
    }

    public String getFlagMember() {
        return FlagMember;
    }

    public JSONObject getRegisDetail() {
        return regisDetail;
    }

    public JSONObject getPaymentData() {
        return paymentData;
    }

    public JSONArray getItemMPInfo() {
        return ItemMPInfo;
    }

    public JSONObject getItemObj() {
        return ItemObj;
    }

    public JSONArray getMemberInfo() {
        return MemberInfo;
    }

    public JSONArray getDistInfo() {
        return DistInfo;
    }

    public String getFlagCheckItem() {
        return FlagCheckItem;
    }

    /**
     * Returns a raw ArrayList, so callers lose the String element type and must cast elements.
     */
    public ArrayList getArrayImage() {
        return arrImage;
    }


    public JSONObject getOnlineCatalogAddress() {
        return onlineCatalogAddressData;
    }

    public void setOrderInfo(JSONObject oi) {
        this.OrderInfo = oi;
    }

    public void setbMenuCheck(boolean bMenuCheck) {
        this.bMenuCheck = bMenuCheck;
    }

    public void setUserInfo(JSONObject ui) {
        this.UserInfo = ui;
    }

    public void setLangConfig(JSONObject langConfig) {
        this.langConfig = langConfig;
    }

    public void setOutletInfo(JSONObject OutletInfo) {
        this.OutletInfo = OutletInfo;
    }

    /**
     * An instance method that writes the static field, so calling it on any instance changes the
     * value that every getImage caller sees.
     */
    public void setImage(Uri img) {
        CenterParam.image = img;
    }

    public void setINACTIVE(String INACTIVE) {
        this.INACTIVE = INACTIVE;
    }

    public void setOutletFirstname(String First) {
        this.OL_F_NAME = First;
    }

    public void setOutletLastname(String Last) {
        this.OL_L_NAME = Last;
    }

    public void setOutletIDCard(String IDCard) {
        this.OL_ID_CARD = IDCard;
    }

    public void setOutletPassport(String Passport) {
        this.OL_PASSPORT = Passport;
    }

    public void setOutletMobile(String Mobile) {
        this.OL_MOBILE = Mobile;
    }

    public void setOutletUsername(String User) {
        this.OL_USERNAME = User;
    }

    public void setOutletPassword(String Pass) {
        this.OL_PASSWORD = Pass;
    }

    public void setOutletUGID(String UGID) {
        this.OL_UG_ID = UGID;
    }

    public void setOutletEmail(String Email) {
        this.OL_EMAIL = Email;
    }


    public void setFlagAdditem(String strFlag) {
        this.strFlag = strFlag;
    }

    public void setURI(String uri) {
        this.uri = uri;
    }

    public void setPics(JSONArray resPic) {
        this.pics = resPic;
    }

    public void setCachePath(String cachepath) {
        this.cachepath = cachepath;
    }

    public void setItemBase64(String struri) {
        this.struri = struri;
    }

    public void setscannerState(Boolean scannerState) {
        this.scannerState = scannerState;
    }

    public void setBarcode(String barcode) {
        this.barcode = barcode;
    }

    public void setFlagResetPassWord(boolean FlagResetPassWord) {
        this.FlagResetPassWord = FlagResetPassWord;
    }

    public void setFlagMember(String FlagMember) {
        this.FlagMember = FlagMember;
    }

    public void setRegisDetail(JSONObject regisDetail) {
        this.regisDetail = regisDetail;
    }

    public void setItemMPInfo(JSONArray itemMPInfo) {
        this.ItemMPInfo = itemMPInfo;
    }

    public void setItemObj(JSONObject ItemObj) {
        this.ItemObj = ItemObj;
    }

    public void setMemberInfo(JSONArray memberInfo) {
        this.MemberInfo = memberInfo;
    }


    public void setDistInfo(JSONArray distInfo) {
        this.DistInfo = distInfo;
    }

    public void setFlagCheckItem(String FlagCheckItem) {
        this.FlagCheckItem = FlagCheckItem;
    }

    public void setResponseOutletRegis(JSONObject RESP_OUTLET_REGIS) {
        this.RESP_OUTLET_REGIS = RESP_OUTLET_REGIS;
    }

    public void setDetailOutletRegis(JSONObject DETAIL_OUTLET_REGIS) {
        this.DETAIL_OUTLET_REGIS = DETAIL_OUTLET_REGIS;
    }

    public void setPaymentData(JSONObject paymentData) {
        this.paymentData = paymentData;
    }

    public void setLatitude(Float LATITUDE) {
        this.LATITUDE = LATITUDE;
    }

    public void setLongitude(Float LONGITUDE) {
        this.LONGITUDE = LONGITUDE;
    }

    public void setStockOutletItemID(String stock_outlet_item_id) {
        this.stock_outlet_item_id = stock_outlet_item_id;
    }


    public void setStockItemID(String stock_item_id) {
        this.stock_item_id = stock_item_id;
    }

    /**
     * Narrows the long to int, which keeps only the low 32 bits: 7 stays 7, but 4294967303L also
     * becomes 7.
     */
    public static int getWSP_ID() {
        return (int)PROJECT_APP;
    }

    public void setArrImage(ArrayList<String> arrImgae) { this.arrImage = arrImgae; }

    public void setOnlineCatalogAddress(JSONObject onlineCatalogAddress) {
        this.onlineCatalogAddressData = onlineCatalogAddress;
    }

    /**
     * Resolves the identifier once and caches it in IMEI. It tries TelephonyManager.getDeviceId
     * first, then the secure ANDROID_ID setting, then the same key read through Settings.System.
     * Once IMEI is non-null, even if empty, later calls skip the lookup.
     */
    private String getDeviceIMEI() {
        String deviceUniqueIdentifier = null;
        if (null == IMEI) {
            try {
                TelephonyManager tm = (TelephonyManager) this.getSystemService(
                        Context.TELEPHONY_SERVICE);
                if (null != tm) {
                    IMEI = tm.getDeviceId();
                }
                // An empty string counts as missing just like null, so a blank device id moves on
                // to the next source.
                if (null == IMEI || 0 == IMEI.length()) {
                    IMEI = Settings.Secure.
                            getString(this.getContentResolver(),
                                    Settings.Secure.ANDROID_ID);
                }
                if (null == IMEI || 0 == IMEI.length()) {
                    IMEI = Settings.System.
                            getString(this.getContentResolver(),
                                    Settings.Secure.ANDROID_ID);
                }
            } catch (Exception e) {
                // getDeviceId throws SecurityException when the phone-state permission is not
                // granted, which lands here and falls back to the secure ANDROID_ID.
                e.printStackTrace();
                IMEI = Settings.Secure.
                        getString(this.getContentResolver(),
                                Settings.Secure.ANDROID_ID);
            }
        }

        // The result can still be null if every source returned null.
        deviceUniqueIdentifier = IMEI;

        return deviceUniqueIdentifier;
    }

    /**
     * Runs before onCreate. Installing MultiDex here lets classes in secondary dex files load on
     * platforms without native multidex support, before any of them are used.
     */
    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        MultiDex.install(this);
    }
}
