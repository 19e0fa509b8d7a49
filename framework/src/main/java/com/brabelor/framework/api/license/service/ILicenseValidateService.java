/*
 * Licence operations the controller forwards to: checks, resource authentication answering with
 * string maps, expired-item listings and export, and a database update; none declares a checked
 * exception.
 */
package com.brabelor.framework.api.license.service;

import com.brabelor.framework.api.license.pojo.UserLicPojo;
import java.util.ArrayList;
import java.util.List;
import java.util.HashMap;
/** The license validate service. */
public interface ILicenseValidateService {

	List<UserLicPojo> getUpdateDetail();

	List<UserLicPojo> getUserLicenseByType(String type, String disExpire);

	List<String> getAllLicResModules();

	boolean verify();

	void updateLicToDb();

	byte[] exportExpiredLicResource(String exportExpiredOnly);

	String getExpiredLicItemByFunCode(String funCode);

	ArrayList<String> listExpiredLicItems();

	HashMap<String, String> doResourceMixAuthenticate(String type, String code, int usedCount);

	HashMap<String, String> doResourceAuthenticate(String type, String code);

	/**
	 * Takes request and response as two strings, which the controller receives wrapped in
	 * CreatContextVo.
	 */
	void createRequestContext(String request, String response);
}
