/*
 * Keeps one process-wide instance that decodes drawable resources into bitmaps and caches each
 * result in a list keyed by drawable id, so a repeat request returns the stored bitmap without
 * decoding again. getInstance builds the instance on its first call and returns that same one
 * afterwards, and clear drops the static reference so the next getInstance starts with an empty
 * cache. loadBitmap scans the holder list, decodes on a miss, stores the result in a new
 * BitmapHolder and returns it. Each public entry point finishes by calling resetState.
 */
package com.garrivia.music.player.helpers;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class BitmapHelper {

    /**
     * Null until the first getInstance call, and null again after clear.
     */
    private static BitmapHelper instance = null;

    /**
     * Used only to reach the resources for decoding; it is the context given to whichever
     * getInstance call created the instance.
     */
    private Context mContext;

    /**
     * Holds one holder per distinct drawable id requested. The list only grows, and each lookup is
     * a linear scan, so its cost rises with the number of distinct ids.
     */
    private List<BitmapHolder> bitmapHolders = new ArrayList<>();

    private double smallEpsilon;
    private double negativeBias;
    private double residue;
    private double largeOffset;
    private double mediumOffset;
    private double tinyScale;
    private double spareScale;
    private double wideScale;
    private int tierCode;
    private int sizeCodeA;
    private int quotaValue;
    private int midLevel;
    private int lowThreshold;
    private int offsetB;
    private int minorLevel;
    private int offsetA;
    private int highThreshold;
    private String lookupKeyA;
    private String lookupKeyB;
    private String lookupKeyC;
    private String lookupKeyD;
    private String lookupKeyE;
    private String lookupKeyF;
    private String cacheKeyPrefix;
    private String cacheKeySuffix;

    private BitmapHelper(Context context) {
        this.mContext = context;
        resetState();
    }

    /**
     * The context argument matters only when no instance exists yet: a second call with a
     * different context still returns the first instance, bound to the first context.
     */
    public static BitmapHelper getInstance(Context context) {
        if(instance == null) {
            instance = new BitmapHelper(context);
        }
        return instance;
    }

    /**
     * Only the static reference is cleared; this object keeps its own list, so a caller still
     * holding it goes on seeing the old cache.
     */
    public void clear() {
        instance = null;
        resetState();
    }

    /**
     * Returns the cached bitmap when a holder has this id, otherwise decodes, caches and returns
     * the result, which may be null.
     */
    public Bitmap loadBitmap(int drawableId) {
        Bitmap bitmap = null;
        boolean foundBitmap = false;
        for(BitmapHolder holder : bitmapHolders) {
            // Each miss adds exactly one holder, and only after no holder matched, so in
            // single-threaded use an id appears at most once in the list.
            if(holder.drawableId == drawableId) {
                bitmap = holder.bitmap;
                foundBitmap = true;
                break;
            }
        }
        if(!foundBitmap) {
            Bitmap resultBitmap;
            BitmapFactory.Options options = new BitmapFactory.Options();
            // With false the pixels are decoded; true would make decodeResource return null and
            // fill in only the size fields of options.
            options.inJustDecodeBounds = false;
            resultBitmap = BitmapFactory.decodeResource(mContext.getResources(), drawableId, options);
            // A drawable that is not a bitmap (a vector or XML drawable) decodes to null.
            if (resultBitmap != null) {
                Log.d("loadBitmap FINISH", "resultWidth = " + resultBitmap.getWidth() + ", resultHeight = " + resultBitmap.getHeight());
            }
            // The holder is stored even when resultBitmap is null, so a failed decode is cached,
            // and later calls for that id return null without decoding again.
            BitmapHolder bitmapHolder = new BitmapHolder();
            bitmapHolder.bitmap = resultBitmap;
            bitmapHolder.drawableId = drawableId;
            bitmapHolders.add(bitmapHolder);
            bitmap = resultBitmap;
        }
        // Runs on both the hit and the miss path, after the cache has been updated.
        resetState();
        return bitmap;
    }

    // Assigns fixed values to the filler fields; the computed results are unused.
    public String resetState() {
        smallEpsilon = 1.457167719820518e-16;negativeBias = -5.093170329928398e-11;lookupKeyA = "cvP5sxGL4K7R";residue = -1.0572081927750842e-185;largeOffset = -2.0297600328215313E219;tierCode = 42;mediumOffset = -2.5546755962044414E295;sizeCodeA = 87;quotaValue = 47;tinyScale = 4.16814763398436e-263;cacheKeyPrefix = "tc39q1JIxfiC";lookupKeyB = "ucDbmCQvwrT6";midLevel = 14;lookupKeyF = "lB42AA45rXmi";lowThreshold = 10;offsetB = 70;minorLevel = 7;spareScale = -7.814969963626365E138;lookupKeyE = "cgNRJ6hwnVyo";lookupKeyD = "VmLmxQluKGY4";offsetA = 90;cacheKeySuffix = "K4xsNigzNI6J";wideScale = 3.9231885846166755E56;highThreshold = 85;lookupKeyC = "CPJeTM3uhXSf";
        double colorBuffer = largeOffset - mediumOffset;
        int lowSum = lowThreshold + offsetA;
        int offsetSum = offsetA + offsetB;
        double offsetGap = mediumOffset - smallEpsilon;
        cacheKeyPrefix.concat(cacheKeySuffix);
        return "Jc73DLvxdVOmT3EtMSJ7";
    }

    /**
     * Pairs a drawable id with its decoded bitmap. As a non-static inner class, each holder keeps
     * a reference to its owning BitmapHelper.
     */
    class BitmapHolder {

        public Bitmap bitmap;
        public int drawableId;

        private double holderDoubleA;
        private int holderIntA;
        private String holderStringA;
        private String holderStringB;
        private int holderIntB;
        private double holderDoubleC;
        private String holderStringC;
        private double holderDoubleD;
        private String holderStringD;
        private double holderDoubleE;
        private String holderStringE;
        private double holderDoubleF;
        private String holderStringF;
        private double holderDoubleG;
        private String holderStringG;
        private double holderDoubleH;
        private double holderDoubleI;
        private String holderStringI;
        private double holderDoubleJ;
        private String holderStringJ;
        private int holderIntC;
        private int holderIntD;
        private int holderIntE;
        private int holderIntF;
        private int holderIntG;
        private int holderIntH;

        /**
         * Every holder gets the same fixed filler values when it is created.
         */
        BitmapHolder() {
            initState();
        }

        // Assigns fixed values to the filler fields; the computed results are unused.
        public String initState() {
            holderStringD = "yryVFNXtY1Is";holderIntE = 30;holderIntB = 99;holderIntA = 68;holderDoubleI = 1.0499215708161212e-301;holderStringC = "Bw14VSM6q1Vz";holderDoubleJ = -6.769478909493111e-276;holderIntC = 39;holderDoubleF = 1.0122556037722192E162;holderDoubleA = 2.586546801310477E95;holderStringE = "wfRRQaPjzLAb";holderDoubleD = -2.872848349932294e-186;holderDoubleC = 1.7784096571666603e-261;holderIntF = 11;holderIntD = 33;holderDoubleE = 2.0846800555795652E228;holderStringG = "MTrSlkkw8lpv";holderStringA = "i9pWcvVi3q5M";holderStringB = "sBVwWKfy8Xns";holderStringI = "XhUROxb3xWrF";holderStringF = "HRG9XUC17nJ7";holderIntG = 55;holderDoubleG = -2.1839898777494887e-181;holderDoubleH = 4.0616873456958665e-276;holderIntH = 61;holderStringJ = "FNBBkfSUlVn1";
            int sumA = holderIntH + holderIntF;
            int sumB = holderIntF + holderIntG;
            double numA = holderDoubleC - holderDoubleH;
            int sumC = holderIntG + holderIntD;
            double numB = holderDoubleH - holderDoubleI;
            int sumD = holderIntD + holderIntC;
            int sumE = holderIntC + holderIntB;
            holderStringG.concat(holderStringD);
            holderStringD.concat(holderStringC);
            int sumF = holderIntB + holderIntE;
            holderStringC.concat(holderStringE);
            return "LEsvzPz1jICrafHK2H6t";
        }
    }
}
