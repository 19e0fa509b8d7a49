/*
 * Validates and formats size values for types where the caller supplies a size: each getter takes
 * an int and returns its string form, a fixed string or null, and throws a checked Exception with
 * a message when the value passes a per-type upper limit. Limits are 4000 for VARCHAR2 and
 * VARCHAR, 2000 for NVARCHAR2 and CHAR, 38 for NUMBER precision and 9 for TIMESTAMP scale, and
 * only upper bounds are checked.
 */
package com.brabelor.fast.db.upgrade.support.struct.enums;

public enum OraColunmnTypeOnlyLength {
	VARCHAR2("VARCHAR2"){
		@Override
		public String getDataLength(int dataLength) throws Exception{
			// 4000 passes and returns "4000"; 4001 throws.
			if(dataLength > 4000){
				throw new Exception("VARCHAR2类型长度不能超过4000");
			}
			return String.valueOf(dataLength);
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
	VARCHAR("VARCHAR"){
		@Override
		public String getDataLength(int dataLength) throws Exception{
			if(dataLength > 4000){
				throw new Exception("VARCHAR类型长度不能超过4000");
			}
			return String.valueOf(dataLength);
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
	NVARCHAR2("NVARCHAR2"){
		@Override
		public String getDataLength(int dataLength) throws Exception{
			// The limit is half that of VARCHAR2, and the value is returned as given, not halved
			// as OraColumnType.NVARCHAR2.getAddType does with its length.
			if(dataLength > 2000){
				throw new Exception("NVARCHAR2类型长度不能超过2000");
			}
			return String.valueOf(dataLength);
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
	CHAR("CHAR"){
		@Override
		public String getDataLength(int dataLength) throws Exception{
			if(dataLength > 2000){
				throw new Exception("CHAR类型长度不能超过2000");
			}
			return String.valueOf(dataLength);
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
	NUMBER("NUMBER"){
		@Override
		public String getDataLength(int dataLength){
			return "22";
		}

		@Override
		public String getDataPrecision(int dataPrecison) throws Exception{
			if(dataPrecison > 38)
				throw new Exception("NUMBER类型精度不能超过38");
			return String.valueOf(dataPrecison);
		}

		@Override
		public String getDataScale(int dataScale){
			// Scale is fixed at "0" and the argument is ignored, just as length is fixed at "22".
			return "0";
		}		
	},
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
		public String getDataScale(int dataScale) throws Exception{
			if(dataScale > 9)
				throw new Exception("TIMESTAMP类型长度不能超过9");
			return String.valueOf(dataScale);
		}		
	},
	RAW("RAW"){
		@Override
		public String getDataLength(int dataLength){
			// RAW has no limit check, so any int, including a negative one, is returned as its
			// string.
			return String.valueOf(dataLength);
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
	OraColunmnTypeOnlyLength(String value){
		this.value = value;
	}
	
	public String toString(){
		return this.value;
	}
	
	public abstract String getDataLength(int dataLength) throws Exception;
	
	public abstract String getDataPrecision(int dataPrecison) throws Exception;
	
	public abstract String getDataScale(int dataScale) throws Exception;
}
