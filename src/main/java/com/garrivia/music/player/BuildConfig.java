package com.garrivia.music.player;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.playermusicmp3.garrivia";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = 19;
  public static final String VERSION_NAME = "1.7.3";
private double configScaleA;
private String configTextH;
private double configScaleB;
private String configTextI;
private String configTextB;
private double configScaleE;
private String configTextE;
private double configScaleH;
private int configCountB;
private String configTextF;
private double configScaleI;
private double configScaleG;
private String configTextC;
private String configTextD;
private double configScaleF;
private String configTextG;
private String configTextA;
private String configTextJ;
private double configScaleJ;
private double configScaleC;
private int configCountA;
private double configScaleD;

public BuildConfig() {
	initConfigValues();
}

public String initConfigValues() {
	this.configTextA = "UvefTeQUUiK3";
	this.configTextE = "fvQBfGBtUCj6";
	this.configTextD = "vffILG3a9YVB";
	this.configTextI = "ZsmNTYYyt7qc";
	this.configTextF = "OdYI37bCF6Vr";
	this.configScaleB = -7.507811606936628E-147;
	this.configScaleE = -2.0261306488676723E179;
	this.configCountA = 39;
	this.configTextH = "AIXWD9TQ29Z8";
	this.configScaleA = 1.6891912864810576E256;
	this.configScaleF = 1.8170968107390172E134;
	this.configScaleI = 1.2832341297699837E-176;
	this.configTextB = "HBXtFPApVXWL";
	this.configTextG = "gYk3TmK2njOY";
	this.configCountB = 49;
	this.configTextJ = "hmOFuG8udwaY";
	this.configScaleG = -2.1600011247309997E-89;
	this.configScaleJ = 7.44630263219916E203;
	this.configScaleC = 6.513106048680028E54;
	this.configTextC = "nnmdoZKRLEdY";
	this.configScaleD = 6.92640585219101E-289;
	this.configScaleH = 4.951760157141521E29;
	double scaleA = this.configScaleE - this.configScaleJ;
	this.configTextC.concat(this.configTextB);
	this.configTextB.concat(this.configTextE);
	return "kXJvPwXncksdf7YYvPvB";
}
}
