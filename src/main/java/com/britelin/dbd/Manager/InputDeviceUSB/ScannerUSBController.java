package com.britelin.dbd.Manager.InputDeviceUSB;

import android.app.Activity;
import android.content.Context;
import android.view.KeyEvent;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Class scanner for keypress for boardcode scanner
 *
 */
public class ScannerUSBController {

    /**
     * Partial barcode built from key presses; it is only emptied by setNewBarcode() or by a key
     * from a device that is not a scanner.
     */
    private String scannerText                          = "";
    private ScannerUSBCallback mScannerUSBController;
    private Timer timer                                 = new Timer();
    /**
     * Quiet time in milliseconds after the last key before the collected text is delivered.
     */
    private long DELAY                                  = 1000l;
    private Boolean detectEnter                         = true;
    private final Context mContext;
    private final Activity mActivity;

    /**Constructor
     *
     * @param mActivity
     * @param mContext
     */
    public ScannerUSBController(Activity mActivity, Context mContext) {
        this.mActivity = mActivity;
        this.mContext = mContext;
        timer.cancel();
        timer = new Timer();
    }

    /** Set OnScannerUSBController Callback
     *  ต้องทำ
     *  (หลังจาก setOnKeyDown())***
     * @param mScannerUSBControllerCallback
     */
    public void setOnScannerUSBControllerCallBack(ScannerUSBCallback mScannerUSBControllerCallback){
        this.mScannerUSBController = mScannerUSBControllerCallback;
    }

    /**Set delay for reading barcode
     *
     * @param delay delay time in millisecond
     * @return
     */
    public  ScannerUSBController setDeley(Long delay){
        this.DELAY = delay;
        return this;
    }

    /**Set Use enter key for detect end of barcode
     * default is enable
     *
     * @param detectEnter status enable
     * @return
     */
    public  ScannerUSBController setDetectEnterOn(Boolean detectEnter){
        this.detectEnter = detectEnter;
        return this;
    }

    /**
     * change scannerText to empty string
     */
    public void setNewBarcode(){
        this.scannerText = "";
    }

    /**Init scanner boardcode usb
     * ต้องทำ
     * *** ใส่ใน onKeyDown
     * @param keyCode   (int) keyCode which is number
     * @param event   (KeyEvent) by define onkeyDown keyEvent
     */
    public void initScannerUSB(int keyCode,KeyEvent event){
        // Keys from a device whose name contains neither of the two matched words drop the partial
        // barcode and are not collected.
        if(!event.getDevice().getName().contains("Scanner") && !event.getDevice().getName().contains("Honeywell")){
            scannerText = "";
            return;
        }
         // With Enter detection on, Enter delivers at once and cancels the pending timer, so the
         // same text is not delivered twice.
         if(changeKeyCode(keyCode).equals("\n") && detectEnter){
             timer.cancel();
             // scannerText is not cleared here; call setNewBarcode() before the next scan or new
             // digits append to this code.
             mScannerUSBController.onReadSuccess(scannerText);
             return;
         }
        // With Enter detection off, Enter adds "\n" to the text. Other unmapped keys add nothing
        // but still restart the timer.
        scannerText += changeKeyCode(keyCode);
        // A cancelled Timer cannot be reused, so each key gets a new one. With DELAY 1000 and keys
        // 200 ms apart, delivery comes 1000 ms after the last key.
        timer.cancel();
        timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                // TimerTask runs on the timer's own thread, so the callback is posted to the UI
                // thread.
                mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mScannerUSBController.onReadSuccess(scannerText);
                    }
                });
            }
        },DELAY);

    }

    /** return keyCode number of keyboard to String number
     *
     * @param keyCode
     * @return
     */
    private String changeKeyCode(int keyCode) {
        // Only Enter and the digits 0-9 are mapped; every other key, letters included, becomes an
        // empty string.
        switch (keyCode)
        {
            case KeyEvent.KEYCODE_ENTER:
                return "\n";
            case KeyEvent.KEYCODE_0:
                return "0";
            case KeyEvent.KEYCODE_1:
                return "1";
            case KeyEvent.KEYCODE_2:
                return "2";
            case KeyEvent.KEYCODE_3:
                return "3";
            case KeyEvent.KEYCODE_4:
                return "4";
            case KeyEvent.KEYCODE_5:
                return "5";
            case KeyEvent.KEYCODE_6:
                return "6";
            case KeyEvent.KEYCODE_7:
                return "7";
            case KeyEvent.KEYCODE_8:
                return "8";
            case KeyEvent.KEYCODE_9:
                return "9";

            default:
                return "";
        }


    }

    /**
     * OnScannerUSBController Callback for get barcode String
     */
    public interface ScannerUSBCallback {

        /** Return barcode string and pause until use setNewBarcode() call again
         *
         * @param scannerText return barcode text in String format
         */
        void onReadSuccess(String scannerText);

    }
}
