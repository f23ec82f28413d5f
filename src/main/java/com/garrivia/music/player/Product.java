/*
 * Holds a product's public name, price, description and sku, which callers set directly; the
 * constructor also fills the private fields with fixed values through initValues.
 */
package com.garrivia.music.player;

public class Product {	
	public String name;
	public String price;
	public String description;
	public String sku;

	private int countC;
	private int countE;
	private String textB;
	private int countD;
	private int countF;
	private int countH;
	private double ratioB;
	private String textA;
	private int countA;
	private int countG;
	private int countB;
	private double ratioA;
	private double ratioC;
	private String textC;
	
	public Product() {
	
	initValues();
}


	/**
	 * Assigns a constant to every private field and returns a constant string, which the
	 * constructor ignores.
	 */
	public String initValues(){
	
		countA = 54;
		countB = 24;
		countC = 49;
		textB = "eXfal5wKO89w";
		countE = 47;
		countH = 11;
		countG = 25;
		ratioA = -1.9176146348819244e-92;
		textA = "vDJ6yeIo13fx";
		countF = 90;
		ratioB = 1.964508555829525e-10;
		textC = "E5iZp1iIehhs";
		ratioC = 3.1170812458958252e-19;
		countD = 77;
		double ratioDiff = ratioC - ratioA;
		int countSum = countA + countC;
		textA.concat(textB);
		textB.concat(textC);
		
		int countSum2 = countC + countD;
		return "Aa1R3yeaCbH6uUde2Yxr";
	}
	
}
