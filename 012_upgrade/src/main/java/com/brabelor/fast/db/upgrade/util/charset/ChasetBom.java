/*
 * Holds a detected charset name together with the byte length of the BOM found before the text,
 * which is 0 when there was none.
 */
package com.brabelor.fast.db.upgrade.util.charset;

public class ChasetBom {
	private String charsetName;
	
	private int bom_size;
	
	public ChasetBom(String charcode, int bom_size) {
		this.charsetName = charcode;
		this.bom_size = bom_size;
	}

	public int getBom_size() {
		return bom_size;
	}

	public void setBom_size(int bom_size) {
		this.bom_size = bom_size;
	}

	public String getCharsetName() {
		return charsetName;
	}

	public void setCharsetName(String charsetName) {
		this.charsetName = charsetName;
	}
}
