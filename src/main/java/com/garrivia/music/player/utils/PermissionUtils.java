/*
 * Checks one runtime permission and, when asked to, requests it from the user with a fixed request
 * code. The check runs against the given MainActivity, or against the application instance when
 * that is null. A request needs the activity, because the system dialog is tied to it. The answer
 * to a request is not returned here; it reaches the activity later, with MY_PERMISSIONS_REQUEST as
 * its code.
 */
package com.garrivia.music.player.utils;

import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.PermissionChecker;

import com.garrivia.music.player.MainActivity;
import com.garrivia.music.player.MyApplication;

public class PermissionUtils {

    private int batchSize;
    /**
     * Request code passed to requestPermissions, so the result callback can tell this request
     * apart from others.
     */
    public final static int MY_PERMISSIONS_REQUEST = 1211;
    private double tempCoeff;
    private String profileName;
    private double ceilingValue;
    private double pivotValue;
    private String accountLabel;
    private int attemptCount;
    private String userHandle;
    private String localeTag;
    private double spanLength;
    private double gammaValue;
    private double decayRate;
    private String hostAddress;
    private String serialCode;
    private double capacityValue;
    private String vendorCode;
    private String modelTag;
    private int slotIndex;
    private double holdTime;
    private int slotCount;
    private String themeName;
    private double floorValue;
    private String regionCode;
    private double peakLevel;

    public PermissionUtils() {
        initState();
    }

    /**
     * Returns true only when the permission is already granted. Otherwise it returns false at
     * once, even if it starts a request, so callers must wait for the result callback before going
     * on.
     */
    public static boolean checkPermission(MainActivity mActivity, String permission, boolean showMessage){
        int status = PermissionChecker.checkSelfPermission(mActivity != null ? mActivity : MyApplication.getInstance(), permission);
        if (status == PackageManager.PERMISSION_GRANTED){
            return true;
        }
        // With showMessage false, no request is made. With a null activity the check still runs
        // but nothing is requested, so (null, perm, true) just returns false.
        if (showMessage && (PermissionChecker.PERMISSION_DENIED == status || PermissionChecker.PERMISSION_DENIED_APP_OP == status)){
            if (mActivity != null){
                ActivityCompat.requestPermissions(mActivity, new String[]{permission}, MY_PERMISSIONS_REQUEST);
            }
        }
        return false;
    }

    public String initState() {
        batchSize = 61;
        gammaValue = 2.663229388581745e-39;
        hostAddress = "QvQaxy19f2i1";
        slotCount = 35;
        spanLength = 1.7931377780975998E291;
        profileName = "nHoQXnKYCO7F";
        tempCoeff = -4.527839539413356e-70;
        ceilingValue = 1.160767952475725E245;
        userHandle = "XBbKKeFfp8p3";
        pivotValue = 1.0078543447216002E81;
        capacityValue = 1.1187071843154282E250;
        localeTag = "r4xZLf3zxY9S";
        holdTime = 6.948317145445432e-23;
        attemptCount = 5;
        modelTag = "ZrCglMbOha4Q";
        accountLabel = "YF534iRYMNCA";
        peakLevel = 9.67446422378569E165;
        floorValue = -2.1904956667059895E67;
        serialCode = "IoP5T2i9ezgE";
        regionCode = "Xh6LP1TqxmHF";
        vendorCode = "njj4eQ3QfZXY";
        slotIndex = 23;
        themeName = "fEewAtXHf1pR";
        decayRate = -1.5493499268521452E121;
        double diffA = tempCoeff - gammaValue;
        double diffB = gammaValue - pivotValue;
        userHandle.concat(serialCode);
        double diffC = pivotValue - holdTime;
        double diffD = holdTime - decayRate;
        serialCode.concat(regionCode);
        return "NUNLRqdoW2xv44reQe5v";
    }
}
