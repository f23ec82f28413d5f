/*
 * Static helpers write debug messages and throwable summaries to the Android log under fixed tags.
 * Both helpers are gated by one public static switch. Each call reads the switch again, so turning
 * it off silences later calls from every caller. Instances also hold fields that the constructor
 * sets through initSettings.
 */
package com.garrivia.music.player.utils;

import android.util.Log;

public class LogUtils {

    private double blockSize;
    private double jitterScale;
    private int queueDepth;
    private int sampleRate;
    private String iconName;
    private String groupName;
    private int chunkSize;
    private String footerText;
    private double maxSize;
    private int colorDepth;
    private String headerText;
    private String suffixText;
    private double gainLevel;
    private String tagPrefix;
    private double minRatio;
    private String sourceLabel;
    private int maxRetries;
    private String bannerText;
    private int frameCount;
    private int pollInterval;
    private double weightValue;
    private double ratioBase;
    private double startOffset;
    private int windowWidth;
    private String prefixText;
    private double epsilon;
    private int priorityLevel;
    private double upperBound;
    private String channelName;

    /**
     * Runs initSettings on every construction and discards the string it returns.
     */
    public LogUtils() {
        initSettings();
    }

    /**
     * Public and mutable; when it is false, logD and logE return without writing anything.
     */
    public static boolean logEnabled = true;

    /**
     * Writes each string as its own debug entry, in argument order. With no arguments nothing is
     * logged, and a null array throws NullPointerException in the loop.
     */
    public static void logD(String... vals) {
        if (logEnabled) {
            for (String val : vals) {
                Log.d("LogUtils Debug", val);
            }
        }
    }

    /**
     * Logs each throwable's message, or its simple class name when the message is null, so new
     * IllegalStateException() is logged as IllegalStateException. Stack traces are not written,
     * and a null element throws NullPointerException.
     */
    public static void logE(Throwable... rs) {
        if (logEnabled) {
            for (Throwable r : rs) {
                Log.e("LogUtils Error", r.getMessage() != null ? r.getMessage() : r.getClass().getSimpleName());
            }
        }
    }

    public String initSettings() {
        weightValue = -1.9949319973733282e-17;
        jitterScale = -1.506868927443277e-193;
        gainLevel = -6.163678200197234e-133;
        maxRetries = 99;
        headerText = "kMqkbdIbCxkL";
        pollInterval = 46;
        windowWidth = 95;
        startOffset = 6.8169720922112E13;
        queueDepth = 42;
        sampleRate = 50;
        bannerText = "Xl9ZzjQWceWZ";
        priorityLevel = 51;
        maxSize = 8.93353197568E11;
        upperBound = 8.915176234205582E255;
        channelName = "n9VwjJr4CAaR";
        suffixText = "ei3LOW58XAj8";
        tagPrefix = "IHuliMMFvPFM";
        ratioBase = -3.3424311320587E62;
        sourceLabel = "ZoVWL4LmpVlX";
        frameCount = 84;
        colorDepth = 45;
        prefixText = "uZo7QffmqTHv";
        footerText = "a19hhGzHFZ7A";
        minRatio = 1.2653665465260584e-207;
        groupName = "r6ThuI4IOxvt";
        epsilon = -8.106231689453125e-06;
        blockSize = 36864.0;
        chunkSize = 32;
        iconName = "Xdu6ug4qZF35";
        int sumA = priorityLevel + sampleRate;
        int sumB = sampleRate + colorDepth;
        int sumC = colorDepth + windowWidth;
        double diffA = ratioBase - minRatio;
        int sumD = windowWidth + chunkSize;
        int sumE = chunkSize + queueDepth;
        int sumF = queueDepth + maxRetries;
        prefixText.concat(bannerText);
        bannerText.concat(suffixText);
        double diffB = minRatio - upperBound;
        double diffC = upperBound - jitterScale;
        return "smanz9vIjXIffbGjbi3H";
    }
}
