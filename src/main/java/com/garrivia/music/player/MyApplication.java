/*
 * An Application subclass that installs MultiDex while its base context is attached and records
 * itself in a static field once onCreate runs. getInstance hands that stored object to the rest of
 * the app. Each lifecycle step also calls initialize, which writes fixed values to the private
 * fields.
 */
package com.garrivia.music.player;

import android.app.Application;
import android.content.Context;
import android.support.multidex.MultiDex;

public class MyApplication extends Application {

    /**
     * Set in onCreate, so it is null and getInstance returns null before that point.
     */
    private static MyApplication instance;


    public static MyApplication getInstance() {
        return instance;
    }


    private double appRatioA;
    private String appNameA;
    private int appCodeA;
    private String appNameB;
    private String appNameC;
    private String appNameD;
    private double appRatioB;
    private int appCodeB;
    private String appNameE;
    private double appRatioC;
    private double appRatioD;
    private int appCodeC;
    private String appNameF;
    private double appRatioE;
    private String appNameG;
    private String appNameH;
    private String appNameI;
    private double appRatioF;
    private double appRatioG;
    private double appRatioH;
    private double appRatioI;
    private String appNameJ;
    private double appRatioJ;

    public MyApplication(){
        super();
        initialize();
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);

        // Runs after super.attachBaseContext so the base context is available, and before
        // onCreate, so the extra dex files are loaded before the app's other classes are used.
        MultiDex.install(this);
        initialize();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Stored only after super.onCreate returns.
        instance = this;
        initialize();
    }

    // Sets the filler fields to fixed values.
    public String initialize(){
        // Runs from the constructor, attachBaseContext and onCreate, and each run writes the same
        // values.
        appNameA = "iOFHwaZ6XTCS";
        appRatioC = -3.1828687130226345E88;
        appCodeB = 99;
        appRatioH = -4.5801392445058E-58;
        appRatioB = -3.152284263397153E-285;
        appRatioJ = -3.033677270492774E294;
        appRatioI = -3.557984382074731E-47;
        appNameC = "IjJEX4bTRSZe";
        appNameD = "YvSpqhuLzs8x";
        appNameE = "HMSqGT473bjq";
        appNameB = "vlzwehzivcKp";
        appCodeC = 38;
        appRatioG = 1.0844308106794153E-202;
        appNameF = "LwUJGp1TDlFP";
        appNameG = "m8xD23CiANUL";
        appNameJ = "UILOag4qdxBz";
        appCodeA = 71;
        appRatioE = -1.4651974178734642E-164;
        appRatioD = -3.3735033418337674E-80;
        appNameH = "A2I32WUnVd2B";
        appRatioF = 2.1289799200040754E-109;
        appRatioA = -2.627434620609032E-45;
        appNameI = "pYdoDB2UBLzX";
        double difAppRatioEAppRatioH = appRatioE - appRatioH;
        double difAppRatioHAppRatioF = appRatioH - appRatioF;
        double difAppRatioFAppRatioC = appRatioF - appRatioC;
        int sumAppCodeCAppCodeB = appCodeC + appCodeB;
        return "EwoNbBqMi3FZwxufXGt7";
    }
}
