/*
 * Maps column type constants to the type clause used when adding a column: each constant overrides
 * getAddType to build text from length, precision and scale strings, and toString returns the
 * stored value, which matches the constant name. Types without a size print the bare name, while
 * sized types append a parenthesised length, precision and scale, or scale alone.
 */
package com.brabelor.fast.db.upgrade.support.struct.enums;

public enum OraColumnType{
	VARCHAR2("VARCHAR2"){
		@Override
		public String getAddType(String dataLength,String dataPrecision,String dataScale){
			// Builds e.g. VARCHAR2(50) from dataLength "50"; the string is appended as given, so a
			// null length gives VARCHAR2(null).
			StringBuffer strBuff = new StringBuffer();
			strBuff.append(name()).append("(").append(dataLength).append(")");
			return strBuff.toString();
		}
	},VARCHAR("VARCHAR"){
		@Override
		public String getAddType(String dataLength,String dataPrecision,String dataScale){
			StringBuffer strBuff = new StringBuffer();
			strBuff.append(name()).append("(").append(dataLength).append(")");
			return strBuff.toString();
		}
	},NVARCHAR2("NVARCHAR2"){
		@Override
		public String getAddType(String dataLength,String dataPrecision,String dataScale){
			StringBuffer strBuff = new StringBuffer();
			// Halves the length: "100" gives NVARCHAR2(50), and integer division drops a
			// remainder, so "101" also gives 50; a null or non-numeric length throws
			// NumberFormatException.
			strBuff.append(name()).append("(").append(Integer.valueOf(dataLength)/2).append(")");
			return strBuff.toString();
		}
	},CHAR("CHAR"){
		@Override
		public String getAddType(String dataLength,String dataPrecision,String dataScale){
			StringBuffer strBuff = new StringBuffer();
			strBuff.append(name()).append("(").append(dataLength).append(")");
			return strBuff.toString();
		}
	},NUMBER("NUMBER"){
		@Override
		public String getAddType(String dataLength,String dataPrecision,String dataScale){
			StringBuffer strBuff = new StringBuffer();
			strBuff.append(name());
			// Without a precision the bare name NUMBER is returned and scale is ignored; precision
			// "10" with scale "2" gives NUMBER(10,2), and scale "0" gives NUMBER(10).
			if(dataPrecision != null && !"".equals(dataPrecision)){
				strBuff.append("(");
				strBuff.append(dataPrecision);
				// Scale is parsed only when a precision exists, and must then be a numeric string
				// or NumberFormatException is thrown.
				if(Integer.valueOf(dataScale) >0){
					strBuff.append(",").append(dataScale);
				}
				strBuff.append(")");
			}
			return strBuff.toString();
		}
	},BLOB("BLOB"){
		@Override
		public String getAddType(String dataLength,String dataPrecision,String dataScale){			
			return this.name();
		}
	},CLOB("CLOB"){
		@Override
		public String getAddType(String dataLength,String dataPrecision,String dataScale){
			return this.name();
		}
	},LONG("LONG"){
		@Override
		public String getAddType(String dataLength,String dataPrecision,String dataScale){
			return this.name();
		}
	},DATE("DATE"){
		@Override
		public String getAddType(String dataLength,String dataPrecision,String dataScale){
			return this.name();
		}
	},TIMESTAMP("TIMESTAMP"){
		@Override
		public String getAddType(String dataLength,String dataPrecision,String dataScale){
			StringBuffer strBuff = new StringBuffer();
			// Only dataScale is used: "6" gives TIMESTAMP(6), and length and precision are
			// ignored.
			strBuff.append(name()).append("(").append(dataScale).append(")");//TIMESTAMP类型使用scale存放小数点后导秒的位数
			return strBuff.toString();
		}
	},BFILE("BFILE"){
		@Override
		public String getAddType(String dataLength,String dataPrecision,String dataScale){
			return this.name();
		}
	},RAW("RAW"){
		@Override
		public String getAddType(String dataLength,String dataPrecision,String dataScale){
			StringBuffer strBuff = new StringBuffer();
			strBuff.append(name()).append("(").append(dataLength).append(")");
			return strBuff.toString();
		}
	},INTEGER("INTEGER"){
		@Override
		public String getAddType(String dataLength,String dataPrecision,String dataScale){
			StringBuffer strBuff = new StringBuffer();
			strBuff.append(name());			
			return strBuff.toString();
		}
	},NCLOB("NCLOB"){
		@Override
		public String getAddType(String dataLength,String dataPrecision,String dataScale){
			return this.name();
		}
	};
	
	private String value;
	OraColumnType(String value){
		this.value = value;
	}
	
	public String toString(){
		return this.value;
	}

	public abstract String getAddType(String dataLength,String dataPrecision,String dataScale);
	
}
