/*
 * Builds the clause for one range partition: addParti joins the partition name, high value and
 * tablespace name into one string with spaces around each keyword.
 */
package com.brabelor.fast.db.upgrade.support.struct.enums;

public enum OraPartitionType {
	RANGE("RANGE"){
		@Override
		public String addParti(String partiName,String highValue,String tableSpaceName){
			StringBuffer sqlBuff = new StringBuffer();
			sqlBuff.append(" partition ");
			sqlBuff.append(partiName);
			sqlBuff.append(" values less than ");
			sqlBuff.append(" ( ");
			// highValue is inserted as raw text, e.g. "100" gives values less than  ( 100 ).
			sqlBuff.append(highValue);
			sqlBuff.append(" ) ");
			sqlBuff.append(" tablespace ");
			sqlBuff.append(tableSpaceName);
			return sqlBuff.toString();
		}
		
	};

	private String value;
	OraPartitionType(String value){
		this.value = value;
	}
	
	public String toString(){
		return this.value;
	}
	
	public abstract String addParti(String partiName,String highValue,String tableSpaceName);
}
