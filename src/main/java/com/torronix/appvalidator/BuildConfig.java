package com.torronix.appvalidator;

public final class BuildConfig {
    public static final boolean DEBUG = false;
    public static final String APPLICATION_ID = "com.torronix.appvalidator";
    public static final String BUILD_TYPE = "release";
    public static final String FLAVOR = "";
    public static final int VERSION_CODE = 5;
    public static final String VERSION_NAME = "1.0.5";

    public BuildConfig() {
        initDefaults();
    }

    public String initDefaults() {
        scaleA = 3.848290697216E12;
        titleText = "OAxjVjRvjpi4";
        nameText = "Ex3Wm5vXS7gF";
        minLevel = 2;
        scaleB = -4.974804678087599E227;
        tagLabel = "C4BsF3ALwOcO";
        ratioA = -6.490371073168535E32;
        maxLevel = 35;
        scaleC = 3.0457577060084693E187;
        labelText2 = "Cyq8avnmFaVa";
        double diffA = scaleA - scaleC;
        double diffB = scaleC - scaleB;
        return "gjNoYXKwFJdSqJbf8iWT";
    }

    private double scaleA;
    private String titleText;
    private String nameText;
    private int minLevel;
    private double scaleB;
    private String tagLabel;
    private double ratioA;
    private int maxLevel;
    private double scaleC;
    private String labelText2;
}
