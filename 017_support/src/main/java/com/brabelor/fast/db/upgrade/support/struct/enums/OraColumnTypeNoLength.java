/*
 * Supplies fixed length, precision and scale strings for types whose size the caller does not
 * choose: every getter ignores its int argument and returns a constant or null, and none actually
 * throws although the abstract signatures declare Exception. Null is returned for each part a type
 * does not fill. toString returns the stored value, which differs from the constant name only for
 * INTEGER.
 */
package com.brabelor.fast.db.upgrade.support.struct.enums;

public enum OraColumnTypeNoLength{
	NUMBER("NUMBER"){
		@Override
		public String getDataLength(int dataLength){
			return "22";
		}
		@Override
		public String getDataPrecision(int dataPrecison){
			return null;
		}
		@Override
		public String getDataScale(int dataScale){
			return null;
		}		
	},
	/**
	 * Apart from INTEGER, TIMESTAMP is the only constant here with a non-null scale, fixed at "6".
	 */
	TIMESTAMP("TIMESTAMP"){
		@Override
		public String getDataLength(int dataLength){
			return "11";
		}
		@Override
		public String getDataPrecision(int dataPrecison){
			return null;
		}
		@Override
		public String getDataScale(int dataScale){
			return "6";
		}		
	},
	BLOB("BLOB"){
		@Override
		public String getDataLength(int dataLength){
			return "4000";
		}
		@Override
		public String getDataPrecision(int dataPrecison){
			return null;
		}
		@Override
		public String getDataScale(int dataScale){
			return null;
		}		
	},
	CLOB("CLOB"){
		@Override
		public String getDataLength(int dataLength){
			return "4000";
		}
		@Override
		public String getDataPrecision(int dataPrecison){
			return null;
		}
		@Override
		public String getDataScale(int dataScale){
			return null;
		}		
	},
	/**
	 * Returns the same values as CLOB; only the constant name and stored string differ.
	 */
	CLOB_SECUREFILE("CLOB_SECUREFILE"){
		@Override
		public String getDataLength(int dataLength){
			return "4000";
		}
		@Override
		public String getDataPrecision(int dataPrecison){
			return null;
		}
		@Override
		public String getDataScale(int dataScale){
			return null;
		}		
	},
	/**
	 * LONG reports length "0", unlike every other type here.
	 */
	LONG("LONG"){
		@Override
		public String getDataLength(int dataLength){
			return "0";
		}
		@Override
		public String getDataPrecision(int dataPrecison){
			return null;
		}
		@Override
		public String getDataScale(int dataScale){
			return null;
		}
	},
	DATE("DATE"){
		@Override
		public String getDataLength(int dataLength){
			return "7";
		}
		@Override
		public String getDataPrecision(int dataPrecison){
			return null;
		}
		@Override
		public String getDataScale(int dataScale){
			return null;
		}
	},
	BFILE("BFILE"){
		@Override
		public String getDataLength(int dataLength){
			return "530";
		}
		@Override
		public String getDataPrecision(int dataPrecison){
			return null;
		}
		@Override
		public String getDataScale(int dataScale){
			return null;
		}
	},
	/**
	 * Stores "NUMBER", so toString prints NUMBER while name() stays INTEGER; its values match
	 * NUMBER except that scale is "0" rather than null.
	 */
	INTEGER("NUMBER"){
		@Override
		public String getDataLength(int dataLength){
			return "22";
		}
		@Override
		public String getDataPrecision(int dataPrecison){
			return null;
		}
		@Override
		public String getDataScale(int dataScale){
			return "0";
		}		
	},
	NCLOB("NCLOB"){
		@Override
		public String getDataLength(int dataLength){
			return "4000";
		}
		@Override
		public String getDataPrecision(int dataPrecison){
			return null;
		}
		@Override
		public String getDataScale(int dataScale){
			return null;
		}		
	};
	private String value;
	
	/**
	 * Callers must handle Exception even though no constant here throws.
	 */
	public abstract String getDataLength(int dataLength) throws Exception;
	
	public abstract String getDataPrecision(int dataPrecison) throws Exception;
	
	public abstract String getDataScale(int dataScale) throws Exception;
	
	OraColumnTypeNoLength(String value){
		this.value = value;
	}
	
	public String toString(){
		return this.value;
	}
}
