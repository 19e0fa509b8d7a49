/*
 * Maps Oracle column types to the type clause used for an added column. Each constant overrides
 * getAddType and reads only the length, precision or scale strings it needs, ignoring the rest.
 * toString returns the stored value, which equals name() for every constant here.
 */
package com.brabelor.fast.db.upgrade.updatedb.consoper;

/**
 * 字段的类型
 *
 */
public enum OraColumnType {
	VARCHAR2		("VARCHAR2")
	{
		public String getAddType(String dataLength, String dataPrecision, String dataScale){
			StringBuffer strBuff = new StringBuffer();
			// The length is used as given, so "50" yields VARCHAR2(50).
			strBuff.append(name()).append("(").append(dataLength).append(")");
			return strBuff.toString();
		}
	},
	VARCHAR			("VARCHAR")
	{
		public String getAddType(String dataLength, String dataPrecision, String dataScale){
			StringBuffer strBuff = new StringBuffer();
			strBuff.append(name()).append("(").append(dataLength).append(")");
			return strBuff.toString();
		}
	},
	NVARCHAR2		("NVARCHAR2")
	{
		public String getAddType(String dataLength, String dataPrecision, String dataScale){
			StringBuffer strBuff = new StringBuffer();
			// Halves the length with integer division: "400" and "401" both give NVARCHAR2(200). A
			// null or non-numeric length throws NumberFormatException.
			strBuff.append(name()).append("(").append(Integer.valueOf(dataLength) / 2).append(")");
			return strBuff.toString();
		}
	},
	CHAR			("CHAR")
	{
		public String getAddType(String dataLength, String dataPrecision, String dataScale){
			StringBuffer strBuff = new StringBuffer();
			strBuff.append(name()).append("(").append(dataLength).append(")");
			return strBuff.toString();
		}
	},
	NUMBER			("NUMBER")
	{
		public String getAddType(String dataLength, String dataPrecision, String dataScale){
			StringBuffer strBuff = new StringBuffer();
			strBuff.append(name());
			// With no precision, the bare NUMBER is returned and the scale is never read.
			if (dataPrecision != null && !"".equals(dataPrecision)){
				strBuff.append("(");
				strBuff.append(dataPrecision);
				// Precision "10" with scale "2" gives NUMBER(10,2), and with scale "0" gives
				// NUMBER(10). A null or empty scale at this point throws NumberFormatException.
				if (Integer.valueOf(dataScale) > 0){
					strBuff.append(",").append(dataScale);
				}
				strBuff.append(")");
			}
			return strBuff.toString();
		}
	},
	BLOB			("BLOB")
	{
		public String getAddType(String dataLength, String dataPrecision, String dataScale){
			return name();
		}
	},
	CLOB			("CLOB")
	{
		public String getAddType(String dataLength, String dataPrecision, String dataScale){
			return name();
		}
	},
	CLOB_SECUREFILE ("CLOB_SECUREFILE")
	{
		public String getAddType(String dataLength, String dataPrecision, String dataScale){
			// Produces the same clause as CLOB, not the constant's own name.
			return "CLOB";
		}
	},
	LONG			("LONG")
	{
		public String getAddType(String dataLength, String dataPrecision, String dataScale){
			return name();
		}
	},
	DATE			("DATE")
	{
		public String getAddType(String dataLength, String dataPrecision, String dataScale){
			return name();
		}
	},
	TIMESTAMP		("TIMESTAMP")
	{
		public String getAddType(String dataLength, String dataPrecision, String dataScale){
			StringBuffer strBuff = new StringBuffer();
			// Uses the scale, not the length: a scale of "6" gives TIMESTAMP(6).
			strBuff.append(name()).append("(").append(dataScale).append(")");
			return strBuff.toString();
		}
	},
	BFILE			("BFILE")
	{
		public String getAddType(String dataLength, String dataPrecision, String dataScale){
			return name();
		}
	},
	RAW				("RAW")
	{
		public String getAddType(String dataLength, String dataPrecision, String dataScale){
			StringBuffer strBuff = new StringBuffer();
			strBuff.append(name()).append("(").append(dataLength).append(")");
			return strBuff.toString();
		}
	},
	INTEGER			("INTEGER")
	{
		public String getAddType(String dataLength, String dataPrecision, String dataScale){
			StringBuffer strBuff = new StringBuffer();
			strBuff.append(name());
			return strBuff.toString();
		}
	},
	NCLOB			("NCLOB")
	{
		public String getAddType(String dataLength, String dataPrecision, String dataScale){
			return name();
		}
	};
	
	private String value;
	
	private OraColumnType(String value){
		this.value = value;
	}
	
	public String toString(){
		return this.value;
	}
	
	/**
	 * Returns the type text for an added column. Which arguments must be present or numeric
	 * depends on the constant.
	 */
	public abstract String getAddType(String dataLength, String dataPrecision, String dataScale);
}
