/*
 * Checks and formats NUMBER size values as strings, throwing a checked Exception with a message
 * when precision exceeds 38 or scale exceeds 127; the length getter returns "22" whatever is
 * passed.
 */
package com.brabelor.fast.db.upgrade.support.struct.enums;

/**
 * 需要精度的类型
 * 虽然只有一种类型，但为统一方便
 *
 */
public enum OraColumnTypeNeedPrecision{
	NUMBER("NUMBER"){
		@Override
		public String getDataLength(int dataLength) {
			return "22";
		}

		@Override
		public String getDataPrecision(int dataPrecison) throws Exception {
			// Only the upper bound is checked: 38 passes, 39 throws, and a negative value is
			// returned unchanged.
			if(dataPrecison > 38)
				throw new Exception("NUMBER精度至不能大于38");
			return String.valueOf(dataPrecison);
		}

		@Override
		public String getDataScale(int dataScale) throws Exception {
			if(dataScale > 127)
				throw new Exception("NUMBER小数点后不能大于127");
			return String.valueOf(dataScale);
		}		
	};
	
	private String value;
	
	public abstract String getDataLength(int dataLength) throws Exception;
	
	public abstract String getDataPrecision(int dataPrecison) throws Exception;
	
	public abstract String getDataScale(int dataScale) throws Exception;
	
	OraColumnTypeNeedPrecision(String value){
		this.value = value;
	}
	
	public String toString(){
		return this.value;
	}
}
