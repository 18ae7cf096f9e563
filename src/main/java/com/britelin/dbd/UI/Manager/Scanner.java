/*
 * Wraps a vendor barcode SDK, with a ZXing camera scan as the alternative, and hands scanned text
 * to a CallBackListener. Setting must run first with a non-null context, because Start, Stop,
 * ScanContinue and ScanClose all use the config and manager it creates. When getScannerOn() is
 * below zero, Start and ScanContinue launch a ZXing scan with request code 9001 from the Activity
 * or support Fragment, and that result does not pass through this class. Otherwise the hardware
 * scanner runs, and each SCANNER_READ event reports the barcode and then either restarts or stops
 * scanning according to ScanContinue.
 */
package com.britelin.dbd.UI.Manager;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.Fragment;
import android.util.Log;

import com.syderix.sdk.BarcodeConfig;
import com.syderix.sdk.BarcodeEvent;
import com.syderix.sdk.BarcodeListener;
import com.syderix.sdk.BarcodeManager;
import com.google.zxing.integration.android.IntentIntegrator;

public class Scanner {

    public boolean ScanOpen;
    public boolean ScanContinue;
    CallBackListener mListener;
    private Context mContext;
    private String flagClass;
    private Fragment fragment;

    /**
     * When flagClass equals Activity, the ZXing path casts mContext to Activity; any other value
     * uses fragment.
     */
    public Scanner(Context mContext, String flagClass, Fragment fragment){
        this.mContext=mContext;
        this.flagClass=flagClass;
        this.fragment=fragment;

    }

    public interface CallBackListener{
        void returnVal(String val);
    }

    public void setOnScannerListener(CallBackListener listener) {
        this.mListener = listener;

    }

    /**
     * Reads the barcode only on SCANNER_READ events. Without a listener set, the scanner is
     * neither restarted nor stopped here.
     */
    private BarcodeListener onBarcodeListener = new BarcodeListener() {
        @Override
        public void barcodeEvent(BarcodeEvent be) {
            if (be.getOrder().equals("SCANNER_READ")) {
                String strBarcodeData = "";
                if (barcodeManager != null) {
                    strBarcodeData = barcodeManager.getBarcode();
                }
                if(null !=mListener){
                    mListener.returnVal(strBarcodeData);
                    if(ScanContinue){
                        ScanContinue();
                    }else {
                        Stop();
                    }
                }
            }
        }
    };

    private BarcodeConfig barcodeConfig;
    private BarcodeManager barcodeManager;
    public void Setting(){
        try {
            if(mContext==null)return;
            Log.d("ScanContinue", ""+ScanContinue);
            barcodeConfig = new BarcodeConfig(mContext);
            Log.d("bmbm", ""+barcodeManager);
            // Each call creates a fresh manager and registers onBarcodeListener on it.
            barcodeManager = new BarcodeManager(mContext);
            barcodeManager.addListener(onBarcodeListener);
        }catch (Exception ex){
            ex.printStackTrace();
        }
    }

    public void Start(){
        if(barcodeConfig.getScannerOn()<0){
            if(flagClass.equals("Activity")) {
                IntentIntegrator intentIntegrator = new IntentIntegrator((Activity) mContext);
                intentIntegrator
                        .setRequestCode(9001)
                        .initiateScan();
            }else{
                IntentIntegrator.forSupportFragment(fragment)
                        .setRequestCode(9001)
                        .initiateScan();
            }
        }else {
            barcodeManager.startScanner();
            // Start clears the continue flag, so the first read after it stops the scanner.
            ScanContinue=false;
            ScanOpen=true;
        }

    }

    public void Stop(){
        barcodeManager.stopScanner();
        ScanOpen=false;
    }

    public void ScanContinue(){
        if(barcodeConfig.getScannerOn()<0){
            if(flagClass.equals("Activity")) {
                IntentIntegrator intentIntegrator = new IntentIntegrator((Activity) mContext);
                intentIntegrator
                        .setRequestCode(9001)
                        .initiateScan();
            }else{
                IntentIntegrator.forSupportFragment(fragment)
                        .setRequestCode(9001)
                        .initiateScan();
            }
        }else {
            barcodeManager.startScanner();
            // Setting the flag makes each read restart the scanner until Start clears it.
            ScanContinue=true;
        }

    }

    public void ScanClose(){
        // Only acts when getScannerOn() is zero or positive, which Start treats as a hardware
        // scanner.
        if (barcodeConfig.getScannerOn() >= 0) {
            ScanOpen=false;
            try {
                // Reads until getBarcode returns null so no buffered barcode is left, then
                // detaches the listener.
                while (this.barcodeManager.getBarcode() != null) {
                    this.barcodeManager.getBarcode();
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            barcodeManager.dismiss();
            barcodeManager.removeListener(onBarcodeListener);
        }

    }

}
