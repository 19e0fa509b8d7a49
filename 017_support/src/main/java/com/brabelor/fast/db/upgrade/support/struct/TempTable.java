/*
 * Describes a temporary table as a BaseTable plus a temp-table kind, which callers can replace
 * through setTempType.
 */
package com.brabelor.fast.db.upgrade.support.struct;

import com.brabelor.fast.db.upgrade.support.struct.enums.OraTempTableType;

public class TempTable extends BaseTable{

	private static final long serialVersionUID = 1L;

	public TempTable(){
		
	}
	
	public TempTable(String name){
		super(name);
	}
	
	/**
	 * @return the tempType
	 */
	public OraTempTableType getTempType() {
		return tempType;
	}

	/**
	 * @param tempType the tempType to set
	 */
	public void setTempType(OraTempTableType tempType) {
		this.tempType = tempType;
	}

	/**
	 * Starts as TRANSACTION, so getTempType returns that until setTempType is called, even for
	 * tables built with either constructor.
	 */
	private OraTempTableType tempType = OraTempTableType.TRANSACTION;
	
	
}
