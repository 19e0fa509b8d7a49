/*
 * Builds one partition clause of a range-partitioned table. RANGE is the only constant.
 */
package com.brabelor.fast.db.upgrade.updatedb.consoper;

public enum OraPartitionType {

		RANGE 		("RANGE")
		{
			// highValue is inserted verbatim: ("P1", "100", "TS1") gives " partition P1 values
			// less than  ( 100 )  tablespace TS1", with a leading space so it can be appended.
			public String addParti(String partiName, String highValue, String tableSpaceName)
			{
				StringBuffer sqlBuff = new StringBuffer();
				sqlBuff.append(" partition ");
				sqlBuff.append(partiName);
				sqlBuff.append(" values less than ");
				sqlBuff.append(" ( ");
				sqlBuff.append(highValue);
				sqlBuff.append(" ) ");
				sqlBuff.append(" tablespace ");
				sqlBuff.append(tableSpaceName);
				return sqlBuff.toString();
			}
		};
		
		private String value;
		
		private OraPartitionType(String value){
			this.value = value;
		}
		
		public String toString(){
			return this.value;
		}
		
		public abstract String addParti(String partiName, String highValue, String tableSpaceName);
}
