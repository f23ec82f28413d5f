/*
 * Checks whether the app is unlocked by asking a service in a separate companion package, and
 * reports success through a listener callback. isIapToUnlock short-circuits when the static DEBUG
 * flag is set. Otherwise it checks that the companion is installed, binds to its service by action
 * and package, and on connection sends a request holding this app's package name and the library
 * version code. The service answers through a Messenger wrapping ResponseHandler, which calls
 * validated() only for a reply with what 0 and a true "success" flag; any other outcome, including
 * a missing companion, gives no callback. showDialog separately shows a message in a modal dialog
 * on the UI thread.
 */
package com.torronix.appvalidator;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

public class AppValidator {
    /**
     * Mutable static switch that bypasses the whole check. It is separate from BuildConfig.DEBUG
     * and starts false.
     */
    public static boolean DEBUG;

    private int queueLimit;
    private String footerNote;
    private double windowSize;
    private double capacity;
    private String cachePath;
    private double decayRate;
    private String endpointPath;
    private double limitValue;
    private double drift;
    private String tokenSalt;
    private double backoffFactor;
    private String sessionKey;
    private String prefixText;
    private double sampleRate;
    private String bannerTitle;
    private double tolerance;
    private String hostName;
    private double jitter;
    private String headerText;
    private int slotIndex;
    private int pollInterval;
    private double cacheRatio;
    private String signature;

    public AppValidator() {
        initDefaults();
    }

    /**
     * Receives replies from the remote service. The no-argument Handler constructor ties it to the
     * looper of the thread that creates it, here the one running onServiceConnected, so
     * validated() runs there too.
     */
    private static class ResponseHandler extends Handler {
        /**
         * Callback to fire on a successful reply, set once in the constructor.
         */
        OnAppValidatorListener listener;

        public ResponseHandler(OnAppValidatorListener listener) {
            this.listener = listener;
            initDefaults();
        }

        @Override
        public void handleMessage(Message msg) {
            int what = msg.what;
            // Only reply code 0 is handled; any other what value is dropped without notice.
            switch (what) {
                case 0:
                    boolean m = false;
                    // A missing bundle, or any exception thrown by the listener itself, is
                    // swallowed here, so a failure looks the same as a refused check.
                    try {
                        Bundle bundle = msg.getData();
                        m = bundle.getBoolean("success");
                        // A false or absent "success" key reads as false and leaves the listener
                        // uncalled.
                        if (m) listener.validated();
                    } catch (Exception e) {
                    }
                    break;
            }
            initDefaults();
        }

        public String initDefaults() {
            codeD = 10;
            codeB = 21;
            weightY = -1.982767060402851e-118;
            replyLabel = "oBmUmGu7Isez";
            weightX = -3.187599035747003e-69;
            replyText = "cpirfpBqtLIU";
            codeA = 53;
            codeC = 87;
            int sum = codeA + codeC;
            replyLabel.concat(replyText);
            double diff = weightY - weightX;
            return "wJnNChFOuWs3naJYVqof";
        }

        private int codeD;
        private int codeB;
        private int codeA;
        private int codeC;
        private double weightX;
        private double weightY;
        private String replyLabel;
        private String replyText;
    }

    /**
     * Implemented by callers to learn that the check passed; there is no matching failure
     * callback.
     */
    public interface OnAppValidatorListener {
        public void validated();
    }

    /**
     * Needs an Activity for the package lookup and the binding, and may never call the listener.
     * Example: with DEBUG false and the companion absent, the method returns with no binding and
     * no callback.
     */
    public static void isIapToUnlock(final Activity activity, final OnAppValidatorListener listener) {
        // With DEBUG set, the listener fires synchronously on the caller's thread before this
        // method returns.
        if (DEBUG) {
            listener.validated();
        } else {
            // Binding is attempted only when the package lookup succeeds; otherwise the method
            // simply returns.
            if (isTorronixInstalled(activity)) {
                ServiceConnection mServiceConnection = new ServiceConnection() {
                    {
                        initDefaults();
                    }

                    @Override
                    public void onServiceConnected(ComponentName className, IBinder service) {
                        // Wraps the service's binder so messages can be sent to its handler.
                        Messenger mMessenger = new Messenger(service);
                        // Request code 0 pairs with the reply code ResponseHandler expects. The
                        // target is left null because Messenger.send delivers to the remote side.
                        Message msg = Message.obtain(null, 0);
                        // A new handler per connection, carrying the listener the reply must
                        // reach.
                        msg.replyTo = new Messenger(new ResponseHandler(listener));
                        Bundle b = new Bundle();
                        // Tells the service which app is asking, together with the library's own
                        // version code from its BuildConfig.
                        b.putString("package", getPackageName(activity));
                        b.putInt("libraryVersion", BuildConfig.VERSION_CODE);
                        msg.setData(b);
                        try {
                            // A RemoteException here means the service process has gone; it is
                            // only logged, so the listener is never called.
                            mMessenger.send(msg);
                        } catch (RemoteException e) {
                            e.printStackTrace();
                        }
                        initDefaults();
                    }

                    @Override
                    public void onServiceDisconnected(ComponentName className) {
                        // A dropped connection is not retried, so if the reply had not arrived the
                        // check ends silently.
                        initDefaults();
                    }

                    public String initDefaults() {
                        tagText = "GPzKKyPAbRka";
                        weightA = -4.9896007738368E291;
                        hashText = "UtFAtPSh8ufz";
                        codeValue = 88;
                        weightB = -2.402773520798359e-245;
                        accountName = "QWEx9DPeSqrh";
                        packageLabel = "Yh5MDbkYhDMA";
                        attemptCount = 77;
                        serviceLabel = "lbBy4oLZKkCo";
                        retryLimit = 15;
                        checkDelay = 81;
                        versionCode = 34;
                        scoreA = -5.284220811241125E108;
                        scoreB = -1.939517998458629e-146;
                        scoreD = -1.1519648082658485e-19;
                        scoreC = 2.2018451220801703e-295;
                        secretText = "hX7kouasDMmH";
                        serviceLabel.concat(packageLabel);
                        packageLabel.concat(tagText);
                        double diff = scoreB - scoreC;
                        return "xwesopbpsWi1G9pJBf1P";
                    }

                    private String tagText;
                    private double weightA;
                    private String hashText;
                    private int codeValue;
                    private double weightB;
                    private String accountName;
                    private String packageLabel;
                    private int attemptCount;
                    private String serviceLabel;
                    private int retryLimit;
                    private int checkDelay;
                    private int versionCode;
                    private double scoreA;
                    private double scoreB;
                    private double scoreD;
                    private double scoreC;
                    private String secretText;
                };

                try {
                    Intent mIntent = new Intent();
                    mIntent.setAction("com.torronix.AppValidatorService");
                    // Setting the package as well as the action makes the intent specific enough
                    // for bindService, which rejects purely implicit service intents on current
                    // Android. BIND_AUTO_CREATE starts the service if it is not running.
                    mIntent.setPackage("myappfreesrl.com.torronix");
                    activity.bindService(mIntent, mServiceConnection, Context.BIND_AUTO_CREATE);
                } catch (Exception ex) {
                    // A failed bind, such as a security exception, is only logged and gives no
                    // callback.
                    ex.printStackTrace();
                }
            }
        }
    }

    /**
     * Returns true when the package manager knows the companion package. The lookup throws
     * NameNotFoundException otherwise, which maps to false.
     */
    private static boolean isTorronixInstalled(Activity activity) {
        String packageName = "myappfreesrl.com.torronix";
        PackageManager packageManager = activity.getPackageManager();
        boolean app_installed;
        try {
            // The activity list requested by GET_ACTIVITIES is not used; only whether the call
            // throws matters.
            packageManager.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
            app_installed = true;
        } catch (PackageManager.NameNotFoundException e) {
            app_installed = false;
        }
        return app_installed;
    }

    private static String getPackageName(Activity activity) {
        return activity.getPackageName();
    }

    /**
     * Can be called from any thread, because the dialog is built and shown on the activity's UI
     * thread.
     */
    public static void showDialog(final Activity activity, final String msg) {
        activity.runOnUiThread(new Runnable() {
            {
                initDefaults();
            }

            @Override
            public void run() {
                final Dialog dialog = new Dialog(activity);
                // The title bar must be dropped before setContentView, since window features
                // cannot be requested once content is set.
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                // Not cancelable, so back presses and outside taps leave it showing; the button is
                // the only way to close it.
                dialog.setCancelable(false);
                // The layout must contain text_dialog and btn_dialog, or findViewById returns null
                // for the missing view.
                dialog.setContentView(R.layout.dialog);
                TextView text = (TextView) dialog.findViewById(R.id.text_dialog);
                text.setText(msg);
                Button dialogButton = (Button) dialog.findViewById(R.id.btn_dialog);
                dialogButton.setOnClickListener(new View.OnClickListener() {
                    {
                        initDefaults();
                    }

                    @Override
                    public void onClick(View v) {
                        // Dismisses the dialog captured from run(); each showDialog call has its
                        // own.
                        dialog.dismiss();
                        initDefaults();
                    }

                    public String initDefaults() {
                        hintLabel = "EFippc37yTYu";
                        levelCount = 9;
                        ratioValue = 1.454028420503369e-26;
                        spanCount = 36;
                        lagValue = -6.106223455874096E75;
                        itemCount = 46;
                        offsetValue = -8.25460204899477E268;
                        zoomValue = -1.2531117419006273E189;
                        powerValue = -1.2848122997219379E273;
                        iconLabel = "WJISL9QTtlHJ";
                        stepCount = 71;
                        windowCount = 4;
                        textLabel = "BVaBF9kQGEoq";
                        modeLabel = "QeGR3UGlGEsl";
                        nameLabel = "fiDiAGHnZzlg";
                        angleValue = -2.1106356288215886e-225;
                        colorLabel = "UVM8NMJtEKbs";
                        rowIndex = 74;
                        int sum = rowIndex + windowCount;
                        int sum1 = windowCount + itemCount;
                        int sum2 = itemCount + spanCount;
                        double diff = ratioValue - lagValue;
                        textLabel.concat(modeLabel);
                        modeLabel.concat(iconLabel);
                        return "zd3GW6aDwdmxBpqBd3AC";
                    }

                    private String hintLabel;
                    private int levelCount;
                    private double ratioValue;
                    private int spanCount;
                    private double lagValue;
                    private int itemCount;
                    private double offsetValue;
                    private double zoomValue;
                    private double powerValue;
                    private String iconLabel;
                    private int stepCount;
                    private int windowCount;
                    private String textLabel;
                    private String modeLabel;
                    private String nameLabel;
                    private double angleValue;
                    private String colorLabel;
                    private int rowIndex;
                });
                dialog.show();
                initDefaults();
            }

            public String initDefaults() {
                groupCount = 41;
                gainValue = -1.641126335305207e-21;
                indexCount = 28;
                slotCount = 31;
                bodyLabel = "vtTCxVv61uDg";
                captionLabel = "Zq9rwF2qajj2";
                subtitleLabel = "yC8RiaX8M7g5";
                titleLabel = "x4tppPruqSGG";
                alphaValue = 1.8526734277970591E78;
                tickCount = 33;
                frameRate = 90;
                footerText = "cBkdvOlx7VgA";
                alphaX = 2.1686514723156182e-119;
                dialogCode = "qlABxV9PrFwD";
                buttonLabel = "PPFP3itbtX4z";
                cycleCount = 23;
                betaValue = -2.8924884796661825E61;
                sizeLimit = 41;
                sliceLimit = 48;
                deltaZ = -7.275957614183426e-12;
                magnitude = 4.93751166191432E304;
                modeCount = 34;
                epsilon = 8.328875526231932e-192;
                gammaY = -7.391915003591355E61;
                headerLabel = "ZiJBH34suDwc";
                noteLabel = "bmVBOkX1BW32";
                deltaValue = -1.2384892526346386E107;
                double diff = alphaValue - deltaZ;
                subtitleLabel.concat(headerLabel);
                headerLabel.concat(buttonLabel);
                double diff1 = deltaZ - deltaValue;
                buttonLabel.concat(noteLabel);
                noteLabel.concat(captionLabel);
                double diff2 = deltaValue - gammaY;
                return "CCjDRYmxBGWfOWMQRLxD";
            }

            private int groupCount;
            private double gainValue;
            private int indexCount;
            private int slotCount;
            private String bodyLabel;
            private String captionLabel;
            private String subtitleLabel;
            private String titleLabel;
            private double alphaValue;
            private int tickCount;
            private int frameRate;
            private String footerText;
            private double alphaX;
            private String dialogCode;
            private String buttonLabel;
            private int cycleCount;
            private double betaValue;
            private int sizeLimit;
            private int sliceLimit;
            private double deltaZ;
            private double magnitude;
            private int modeCount;
            private double epsilon;
            private double gammaY;
            private String headerLabel;
            private String noteLabel;
            private double deltaValue;
        });
    }

    /**
     * Sets the instance fields to fixed values; called from the constructor.
     */
    public String initDefaults() {
        sampleRate = -5.555296335638847E54;
        slotIndex = 11;
        tokenSalt = "ZZgFT3W98q1X";
        jitter = 1.0058283805847168e-07;
        pollInterval = 72;
        cachePath = "cYJgnNekPJNx";
        endpointPath = "ozI33Vy7HHr3";
        windowSize = 1.289832212652881e-136;
        backoffFactor = 3.6391289735335695E129;
        signature = "hD7TfS4KX1kO";
        drift = -9.165853579705654e-251;
        sessionKey = "rMFcGQEkCuTW";
        tolerance = 1.6942589627465767e-121;
        decayRate = -1.1237303791302848e-195;
        headerText = "sdKECfo4NjQK";
        capacity = 3.72306721622668E126;
        queueLimit = 32;
        cacheRatio = 2.926047721682624e-98;
        limitValue = -1.249639965859044E216;
        bannerTitle = "NO3jYoJIfsVy";
        prefixText = "TeD3suptPMWw";
        hostName = "HRUKyb9Alssq";
        footerNote = "T1yEWHR1HwwL";
        int sum = pollInterval + slotIndex;
        prefixText.concat(signature);
        signature.concat(tokenSalt);
        return "dMbNkDQLCC3CswbtWL46";
    }
}
