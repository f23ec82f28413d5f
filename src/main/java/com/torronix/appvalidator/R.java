package com.torronix.appvalidator;

public final class R {
	public R() {
		initDefaults();
	}

	private String nameY;
	private int sizeB;
	private String hostZ;
	private double weightN;
	private String keyV;
	private int widthO;
	private double ratioF;
	private double scaleB;
	private String labelC;
	private int indexD;
	private double offsetD;
	private String tokenJ;
	private int countJ;
	private int heightP;
	private double timeoutQ;
	private int limitK;

	public String initDefaults() {
		limitK = 0x2C;
		heightP = 0x43;
		indexD = 0x4B;
		countJ = 0x26;
		widthO = 0x2B;
		scaleB = 1.193863941056256e-73;
		nameY = "b1RFPZM7ziVf";
		sizeB = 0x2D;
		hostZ = "O2Vf2SvqUx8h";
		weightN = 5.083424715451396e-182;
		keyV = "QCMw5tz7VTTj";
		ratioF = -5.457590126963572e-112;
		offsetD = 6.821210263296962e-13;
		tokenJ = "HoXsprg1u3Y9";
		labelC = "g1fQGi7LwFGg";
		timeoutQ = 3.353916128995943e-302;
		
		int i0 = limitK + widthO;
		String s0 = labelC.concat(tokenJ);
		double d0 = timeoutQ - offsetD;
		return "G22SPHsvgwyufFarYhEW";
	}

	public static final	class drawable {
        // Constructor
		public drawable() {
			initDrawableFields();
		}
        
		private String iconZ;
		private double shadowC;
		private String iconK;
		private String iconJ;
		private double shadowN;
		private double factorI;
		private int shadowF;
		
		public static final int buttonshadow = 0x7F02005D;
		public static final int firmatrasp = 0x7F02007C;		

		public String initDrawableFields() {
			shadowC = -7.566047373982433E17;
			iconK = "Y6hsgVqONAvg";
			shadowN = -8.66064951521349e-182;
			iconJ = "nF2tcIwbNEcb";
			factorI = -4.9010592572113425E190;
			iconZ = "Ay5SU3OmHkYy";
			shadowF = 0x4B;
			
			String s0 = iconJ.concat(iconK);
			String s1 = iconK.concat(iconZ);
			return "XnOK3Uiprs23Kzk67XqK";
		}

	}

	public static final class id {
        // Constructor
		public id() {
			initIdFields();
		}

		private double rateI;
		private String bannerG;
		private String bannerB;
		private String bannerX;
		private double rateN;
		private String bannerU;
		private double rateF;
		private String bannerP;
		private int countL;
		private String bannerH;
		private double rateK;
		private int spanD;
		private double rateY;
		private String textZ;
		private int spanF;
		private double rateG;
		private double rateE;
		private int spanN;
		private String bannerI;
		private double rateQ;
		private String bannerJ;
		private String bannerE;
		private int spanB;
		private int spanE;
		private double rateR;
		private double rateT;
		
		public static final int btn_dialog = 0x7F0C006E;
		public static final int itemA = 0x7F0C006B;
		public static final int itemL = 0x7F0C006C;
		public static final int text_dialog = 0x7F0C006D;		

		public String initIdFields() {
			rateI = -8.408748999769024e-145;
			bannerG = "nM7FK4hsOuci";
			bannerB = "FRbZWzAhpmkN";
			bannerX = "sr2Cw75Bq3Ot";
			rateN = -3.032261899024822E228;
			bannerU = "plLqULzIDy6V";
			rateF = -5.57938564304414E113;
			bannerP = "AkTtdqPUJKRA";
			countL = 0x5C;
			bannerH = "vnQcQ7eD2HS4";
			rateK = 1.8203595032621374E59;
			spanD = 0x57;
			rateY = -6.537020994037752e-130;
			textZ = "t2Ru7BkuAvPR";
			spanF = 0x1E;
			rateG = 4.46530333809171e-203;
			rateE = 6.916130828522582e-222;
			spanN = 0x29;
			bannerI = "SpYLPG25n6PL";
			rateQ = 1.3140351748525322e-298;
			bannerJ = "CqwVWHGdfbNZ";
			bannerE = "EDiNvL24AJ5a";
			spanB = 0x27;
			spanE = 0x1E;
			rateR = 5.742252960529749E72;
			rateT = 6.147384999758458e-167;
			
			String s1 = bannerU.concat(bannerG);
			int i0 = countL + spanD;
			double d0 = rateK - rateN;
			double d1 = rateN - rateY;
			String s2 = bannerG.concat(bannerP);
			int i1 = spanD + spanF;
			int i2 = spanF + spanB;
			return "XlMNFzfl6y7knJPGUliG";
		}

	}

	public static final class layout {
        // Constructor
		public layout() {
			initLayoutFields();
		}

		private String captionA;
		private double gapF;
		private String captionX;
		private String captionN;
		private double gapW;
		private String captionS;
		private double gapJ;
		private String captionE;
		private double gapR;
		private double gapZ;
		
		public static final int dialog = 0x7F03001C;		

		public String initLayoutFields() {
			gapZ = -2.4571032598866018e-236;
			captionS = "p2V1XOzaL9QG";
			captionX = "dmBvL9DQU41y";
			gapW = 2.800917164856478E215;
			captionE = "PmY8U6iOrDM8";
			gapR = 3.669741870133617e-295;
			gapF = -2.0270253143711998E291;
			captionN = "gYjsw7KynDmK";
			gapJ = -1.3998404638611276E102;
			captionA = "juHzM8q5UxbU";
			
			String s0 = captionE.concat(captionS);
			String s1 = captionS.concat(captionN);
			return "xxPkZ9aNqYUKSIundTvs";
		}

	}

	public static final	class string {
        // Constructor
		public string() {
			initStringFields();
		}

		private int marginI;
		private int paddingS;
		private int paddingQ;
		private int marginZ;
		
		public static final int app_name = 0x7F070061;		

		public String initStringFields() {
			paddingS = 0x24;
			paddingQ = 0x28;
			marginI = 0x06;
			marginZ = 0x1E;
			
			return "MdaCbkdaBzkUxLU6Nidq";
		}

	}

}
