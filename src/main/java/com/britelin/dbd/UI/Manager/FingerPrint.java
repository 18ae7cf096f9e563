/*
 * Wraps FingerprintManager in two steps. setting() runs the checks and sets ready; startListener()
 * then starts authentication with a fresh CancellationSignal, which stopListener() cancels. Every
 * outcome reaches the single CallBackListener as an int.
 */
package com.britelin.dbd.UI.Manager;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Build;
import android.os.CancellationSignal;

/**
 * Reports to its listener: 1 a known finger was read, 2 no fingerprint permission, 3 no secure
 * lock screen, 4 no sensor, 5 no finger enrolled, 0 a finger that was not recognised.
 * Call setting() before startListener(); the sensor is only listened to when setting() found
 * nothing missing.
 */
@TargetApi(Build.VERSION_CODES.M)
public class FingerPrint {
    private Context context;
    private FingerprintManager fingerprintManager;
    private CancellationSignal cancellationSignal;
    private boolean ready;
    private CallBackListener mListener;

    public interface CallBackListener {
        void returnVal(int val);
    }

    public FingerPrint(Context context) {
        this.context = context;
        this.fingerprintManager = (FingerprintManager) context.getSystemService(Context.FINGERPRINT_SERVICE);
    }

    public void setOnFingerPrintListener(CallBackListener listener) {
        this.mListener = listener;
    }

    /**
     * The listener must already be set, because each failed check calls it. The checks stop at the
     * first failure, in the order sensor, permission, secure lock, enrolment. For example, a
     * device with no sensor and no permission reports only 4.
     */
    public void setting() {
        // Cleared first so that a later failing check also keeps startListener from running.
        ready = false;
        KeyguardManager keyguardManager = (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);
        if (fingerprintManager == null || !fingerprintManager.isHardwareDetected()) {
            mListener.returnVal(4);
        } else if (context.checkSelfPermission(Manifest.permission.USE_FINGERPRINT) != PackageManager.PERMISSION_GRANTED) {
            mListener.returnVal(2);
        } else if (!keyguardManager.isKeyguardSecure()) {
            mListener.returnVal(3);
        } else if (!fingerprintManager.hasEnrolledFingerprints()) {
            mListener.returnVal(5);
        } else {
            ready = true;
        }
    }

    public void startListener() {
        if (!ready) {
            return;
        }
        cancellationSignal = new CancellationSignal();
        // Passes no crypto object, flags 0 and a null handler, so callbacks arrive on the main
        // thread. Only success and an unrecognised finger are reported; errors, including
        // cancellation by stopListener, produce no code.
        fingerprintManager.authenticate(null, cancellationSignal, 0, new FingerprintManager.AuthenticationCallback() {
            @Override
            public void onAuthenticationSucceeded(FingerprintManager.AuthenticationResult result) {
                mListener.returnVal(1);
            }

            @Override
            public void onAuthenticationFailed() {
                mListener.returnVal(0);
            }
        }, null);
    }

    public void stopListener() {
        if (cancellationSignal != null) {
            cancellationSignal.cancel();
            // Cleared so that a second stopListener call does nothing.
            cancellationSignal = null;
        }
    }
}
