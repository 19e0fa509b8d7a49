/*
 * Contract for the database object checkers: check everything or a named list, restore named items
 * from the file given by getFileName, and return the SQL text gathered during checks.
 */
package com.brabelor.fast.db.upgrade.admin;

import com.brabelor.framework.api.common.co.BasePojo;
import com.brabelor.framework.api.exception.DataAccessException;
import com.brabelor.framework.api.service.ServiceException;

import java.util.List;

public interface IAdmin {
	public List<BasePojo> check() throws Exception;

	public List<BasePojo> check(List<String> sourceList) throws ServiceException, DataAccessException, Exception;
	
	public String restoration(List<String> sourceList) throws Exception;

	public String getSqls();

	public String getFileName();
}
