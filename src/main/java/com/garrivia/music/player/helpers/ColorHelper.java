/*
 * Keeps one process-wide instance that reads colors from shared preferences by key, caches them in
 * memory, and applies them to a view tree by matching each view's tag against four key constants.
 * getColor checks the holder list, falls back to SharedPrefUtils on a miss, defaults to black when
 * no value comes back, and caches whatever it chose. updateViewColors walks the tree depth first
 * and calls getColor for each tagged view. The cache is never refreshed, so a preference changed
 * after its first read is not seen until clear is called and getInstance builds a new instance.
 */
package com.garrivia.music.player.helpers;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garrivia.music.player.SharedPrefUtils;

import java.util.ArrayList;
import java.util.List;

public class ColorHelper {

    /**
     * Each constant is used both as a view tag and as a preference key: a view tagged with one of
     * these strings is colored from the preference of the same name.
     */
    public static final String BG_COLOR_MAIN = "bgColorMain";
    public static final String BG_COLOR_DIALOG = "bgColorDialog";
    public static final String TEXT_MAIN = "textMain";
    public static final String TEXT_SECONDARY = "textSecondary";

    public static final String COLOR_IMAGES = "colorImages";

    private static ColorHelper instance = null;

    private Context mContext;

    /**
     * Holds one holder per key requested. The list only grows, and each lookup is a linear scan.
     */
    private List<ColorHolder> colorHolders = new ArrayList<>();

    private int slotCountA;
    private int colorTierA;
    private int colorTierB;
    private double colorScale;
    private double colorBias;
    private double colorRatio;
    private String colorKeyA;
    private String colorKeyB;
    private String colorKeyC;

    private ColorHelper(Context context) {
        this.mContext = context;
        resetColorState();
    }

    public static ColorHelper getInstance(Context context) {
        if(instance == null) {
            instance = new ColorHelper(context);
        }
        return instance;
    }

    public void clear() {
        instance = null;
        resetColorState();
    }

    /**
     * Example: a first call for TEXT_MAIN with no stored value caches and returns Color.BLACK, and
     * later calls return black from the cache even if the preference is set afterwards.
     */
    public int getColor(String colorType) {
        boolean foundColor = false;
        int resultColor = Color.BLACK;
        for(ColorHolder holder : colorHolders) {
            if(holder.type.equals(colorType)) {
                resultColor = holder.color;
                foundColor = true;
                break;
            }
        }
        if(!foundColor) {
            Integer color;
            // A null result is treated as no stored value, which leaves the black default in
            // place.
            color = SharedPrefUtils.getPreferenceInt(colorType, mContext);
            if(color != null) {
                resultColor = color;
            }
            // The chosen color is cached even when it is the default, so a missing preference is
            // not looked up again.
            ColorHolder colorHolder = new ColorHolder();
            colorHolder.type = colorType;
            colorHolder.color = resultColor;
            colorHolders.add(colorHolder);
        }
        resetColorState();
        return resultColor;
    }

    public void updateViewColors(View view) {

        // An untagged view gets no color, but if it is a container its children are still visited.
        if(view.getTag() != null) {
            // Background colors
            if (view.getTag().equals(BG_COLOR_MAIN)) {
                // The tag is compared with equals, so only a tag equal to one of these strings
                // matches; a tag of any other type matches none of them.
                int color = getColor(ColorHelper.BG_COLOR_MAIN);
                view.setBackgroundColor(color);
            } else if(view.getTag().equals(BG_COLOR_DIALOG)) {
                int color = getColor(ColorHelper.BG_COLOR_DIALOG);
                view.setBackgroundColor(color);
            // Text colors
            } else if(view.getTag().equals(TEXT_MAIN)) {
                // The cast requires a view tagged TEXT_MAIN or TEXT_SECONDARY to be a TextView or
                // one of its subclasses; any other view type throws ClassCastException here.
                int color = getColor(ColorHelper.TEXT_MAIN);
                ((TextView) view).setTextColor(color);
            } else if(view.getTag().equals(TEXT_SECONDARY)) {
                int color = getColor(ColorHelper.TEXT_SECONDARY);
                ((TextView) view).setTextColor(color);
            }
        }

        // Recursively apply colors for all child views
        if(view instanceof ViewGroup) {
            // A container's own color is applied before its children are visited, in child index
            // order.
            int numChildren = ((ViewGroup) view).getChildCount();
            for(int i = 0; i < numChildren; i++) {
                View child = ((ViewGroup) view).getChildAt(i);
                updateViewColors(child);
            }
        }
        // Runs at the end of every recursive call, so it runs once for each view visited.
        resetColorState();
    }

    // Assigns fixed values to the filler fields; the computed results are unused.
    public String resetColorState() {
        slotCountA = 30;colorTierA = 1;colorKeyB = "AYzgOwxiklU9";colorScale = 0.000335693359375;colorKeyA = "bNkJY4NGkOz7";colorTierB = 86;colorBias = -4.03664874540743E184;colorRatio = 3.391660689521908e-166;colorKeyC = "SvNudXy55T6H";
        colorKeyC.concat(colorKeyA);
        colorKeyA.concat(colorKeyB);
        int slotOffset = colorTierA + slotCountA;
        int colorOffset = slotCountA + colorTierB;
        return "dN2A1KmD5xaKZdAGpEPY";
    }

    /**
     * Pairs a preference key with the color chosen for it. As a non-static inner class, each
     * holder keeps a reference to its owning ColorHelper.
     */
    class ColorHolder {

        public String type;
        public int color;

        private int colorHolderIntA;
        private int colorHolderIntB;
        private String colorHolderStringA;
        private int colorHolderIntC;
        private double colorHolderDoubleA;
        private int colorHolderIntD;
        private int colorHolderIntE;
        private String colorHolderStringB;
        private int colorHolderIntF;
        private double colorHolderDoubleB;
        private int colorHolderIntG;

        /**
         * Every holder gets the same fixed filler values when it is created.
         */
        ColorHolder() {
            initColorState();
        }

        // Assigns fixed values to the filler fields; the computed results are unused.
        public String initColorState() {
            colorHolderStringB = "q5qpd2UEioiI";colorHolderDoubleA = -1.462602470010163E119;colorHolderStringA = "ZlqiiXqRimSW";colorHolderIntA = 57;colorHolderIntC = 34;colorHolderIntD = 32;colorHolderIntE = 51;colorHolderIntB = 57;colorHolderDoubleB = 288.0;colorHolderIntG = 5;colorHolderIntF = 62;
            int qualityA = colorHolderIntA + colorHolderIntF;
            colorHolderStringA.concat(colorHolderStringB);
            double thresholdA = colorHolderDoubleA - colorHolderDoubleB;
            return "rlnUUd2sxUWqrczkgBAn";
        }
    }

}
