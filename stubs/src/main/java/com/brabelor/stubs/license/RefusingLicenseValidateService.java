package com.brabelor.stubs.license;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import com.brabelor.framework.api.license.pojo.UserLicPojo;
import com.brabelor.framework.api.license.service.ILicenseValidateService;

/**
 * Stand-in for the vendor's licence validation service (the licence server and its licence files).
 * It holds no key and reads no licence: every check is refused, so the platform's licence checks
 * (002 LicenseService, the resource authentications) stay in force.
 */
public class RefusingLicenseValidateService implements ILicenseValidateService {

	private static final String NO_LICENCE = "no licence: the licence service is not available";

	public List<UserLicPojo> getUpdateDetail() {
		return new ArrayList<UserLicPojo>();
	}

	public List<UserLicPojo> getUserLicenseByType(String type, String disExpire) {
		return new ArrayList<UserLicPojo>();
	}

	public List<String> getAllLicResModules() {
		return new ArrayList<String>();
	}

	/** Refuses: there is no valid licence. */
	public boolean verify() {
		return false;
	}

	public void updateLicToDb() {
	}

	public byte[] exportExpiredLicResource(String exportExpiredOnly) {
		return new byte[0];
	}

	/** Every function's licence item counts as expired: answers the function code. */
	public String getExpiredLicItemByFunCode(String funCode) {
		return funCode;
	}

	public ArrayList<String> listExpiredLicItems() {
		return new ArrayList<String>();
	}

	public HashMap<String, String> doResourceMixAuthenticate(String type, String code, int usedCount) {
		return refused();
	}

	public HashMap<String, String> doResourceAuthenticate(String type, String code) {
		return refused();
	}

	public void createRequestContext(String request, String response) {
	}

	private static HashMap<String, String> refused() {
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("authorized", "false");
		map.put("failedMsg", NO_LICENCE);
		return map;
	}
}
