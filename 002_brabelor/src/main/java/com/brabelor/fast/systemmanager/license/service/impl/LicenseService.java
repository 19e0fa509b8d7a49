package com.brabelor.fast.systemmanager.license.service.impl;

import com.brabelor.fast.systemmanager.activator.SystemmanagerActivator;
import com.brabelor.fast.systemmanager.support.license.pojo.LicenceFile;
import com.brabelor.fast.systemmanager.support.license.pojo.UserLic;
import com.brabelor.fast.systemmanager.support.license.service.ILicenseService;
import com.brabelor.framework.api.common.co.BasePojo;
import com.brabelor.framework.api.context.YssContextFactory;
import com.brabelor.framework.api.license.License4Client;
import com.brabelor.framework.api.license.pojo.AuthenticateResult;
import com.brabelor.framework.api.license.pojo.UserLicPojo;
import com.brabelor.framework.api.license.service.ILicenseValidateService;
import com.brabelor.framework.api.mvc.biz.ServiceBus;
import com.brabelor.framework.api.service.YssServiceFactory;
import com.brabelor.framework.api.servlet.pojo.QueryRes;
import com.brabelor.framework.api.util.YssCons;
import com.brabelor.framework.context.ContextFactory;
import com.brabelor.framework.log.annotations.OperLog;
import com.brabelor.lic.LicInfo;
import com.brabelor.mvc.pojo.sysinit.HeadKey;
import com.brabelor.mvc.service.ServiceAssistance;
import com.brabelor.runtime.pojo.fileupload.CommonFileStreamParam;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The license service.
 */
public class LicenseService extends ServiceBus<LicenseService> implements ILicenseService {
	private final static String MENUID = "License";
	private String sClientName = "";
	private String copyRightLastDate = "";

	@Override
	public QueryRes getUpdateDetail() {
		QueryRes queryRes = new QueryRes();
		queryRes.setMenuId(MENUID);
		List<HeadKey> headKeyList = ServiceAssistance.getListHead("licinfo", SystemmanagerActivator.class);
		queryRes.setHeadKeyList(headKeyList);
		List<BasePojo> list = new ArrayList<BasePojo>();
		List<UserLic> arrayList = new ArrayList<UserLic>();
		try {
			if (null == valiSvc) {
				valiSvc = YssServiceFactory.getInstance().createService(ILicenseValidateService.class);
			}
			List<UserLicPojo> userLicPojoList = valiSvc.getUpdateDetail();
			if (null != userLicPojoList && !userLicPojoList.isEmpty()) {
				for (UserLicPojo pojo : userLicPojoList) {
					UserLic userLic = new UserLic();
					userLic.setC_model_name(pojo.getC_model_name());
					userLic.setC_start_date(pojo.getC_start_date());
					userLic.setC_end_date(pojo.getC_end_date());
					userLic.setC_node_code(pojo.getC_node_code());
					userLic.setC_node_code_p(pojo.getC_node_code_p());
					userLic.setC_UPDATE_TYPE(pojo.getC_UPDATE_TYPE());
					arrayList.add(userLic);
				}
			}
		} catch (Exception e) {
			logger.error(e.getMessage());
		}
		list.addAll(arrayList);
		queryRes.setDataList(list);
		return queryRes;
	}

	@Override
	public QueryRes getUserLicenseByType(String type, String disExpire) {
		QueryRes queryRes = new QueryRes();
		queryRes.setMenuId(MENUID);
		List<HeadKey> headKeyList = ServiceAssistance.getListHead("licinfo", SystemmanagerActivator.class);
		queryRes.setHeadKeyList(headKeyList);
		List<BasePojo> list = new ArrayList<BasePojo>();
		List<UserLic> arrayList = new ArrayList<UserLic>();
		try {
			if (null == valiSvc) {
				valiSvc = YssServiceFactory.getInstance().createService(ILicenseValidateService.class);
			}
			List<UserLicPojo> userLicPojoList = valiSvc.getUserLicenseByType(type, disExpire);
			if (null != userLicPojoList && !userLicPojoList.isEmpty()) {
				for (UserLicPojo pojo : userLicPojoList) {
					UserLic userLic = new UserLic();
					userLic.setC_model_name(pojo.getC_model_name());
					userLic.setC_start_date(pojo.getC_start_date());
					userLic.setC_end_date(pojo.getC_end_date());
					userLic.setC_node_code(pojo.getC_node_code());
					userLic.setC_node_code_p(pojo.getC_node_code_p());
					arrayList.add(userLic);
				}
			}
		} catch (Exception e) {
			logger.error(e.getMessage());
		}
		list.addAll(arrayList);
		queryRes.setDataList(list);
		return queryRes;
	}

	@Override
	public List<String> getAllLicResModules() {
		List<String> list = new ArrayList<>();
		try {
			if (null == valiSvc) {
				valiSvc = YssServiceFactory.getInstance().createService(ILicenseValidateService.class);
			}
			list = valiSvc.getAllLicResModules();
		} catch (Exception e) {
			logger.error(e.getMessage());
		}
		return list;
	}

	@Override
	public QueryRes getUserLicense() {
		QueryRes queryRes = new QueryRes();
		queryRes.setMenuId(MENUID);
		List<HeadKey> headKeyList = ServiceAssistance.getListHead("licinfo", SystemmanagerActivator.class);
		queryRes.setHeadKeyList(headKeyList);
		List<BasePojo> list = new ArrayList<>();
		list.addAll(parseLicToAL());
		queryRes.setDataList(list);
		return queryRes;
	}

	@Override
	@OperLog(Ignore = true)
	public LicenceFile getLicenseFile() {
		LicenceFile licence = new LicenceFile();
		License4Client client = ContextFactory.getContext().getLicense();
		licence.setC_User_Name(client.getCompany());
		licence.setC_Lic_Version(String.valueOf(client.getType()));
		licence.setC_MACHINE_CODE(client.getCode());
		licence.setC_Copyright_Endtime(client.getLastDate());
		return licence;
	}

	private List<UserLic> parseLicToAL() {

		List<UserLic> arrayList = new ArrayList<UserLic>();
		UserLic userLic = null;
		UserLic tempUserLic = null;
		String[] rows = null;
		try {

			rows = loadLicence(YssCons.USER_LIC_LOCAL).split("\r\n", -1);
			String[][] cells = new String[rows.length - 1][];
			sClientName = rows[0];
			for (int i = 0; i < rows.length - 1; i++) {
				cells[i] = rows[i].split("\t");
			}
			for (int j = 1; j < cells.length; j++) {
				if (cells[j].length == 2) {
					String[] temp = new String[] { cells[j][0], cells[j][1], "", "", "" };
					cells[j] = temp;
				} else if (cells[j].length == 3) {
					String[] temp = new String[] { cells[j][0], cells[j][1], cells[j][2], "", "" };
					cells[j] = temp;
				} else if (cells[j].length == 4) {
					String[] temp = new String[] { cells[j][0], cells[j][1], "", cells[j][2], cells[j][3] };
					cells[j] = temp;
				}
				int k = 0;
				userLic = new UserLic();
				userLic.setC_node_id(cells[j][k]);
				k++;

				userLic.setC_model_name(cells[j][k]);
				if (userLic.getC_model_name().trim().equalsIgnoreCase("赢时胜财务估值系统")) {
					copyRightLastDate = cells[j][4].substring(0, 4);
				}

				k++;

				if (cells[j][k].equalsIgnoreCase("*")) {
					userLic.setC_probation_type("试用");
				} else {
					userLic.setC_probation_type("购买");
				}
				k++;

				if (!(cells[j][k].equalsIgnoreCase(""))) {
					userLic.setC_start_date(cells[j][k]);
					k++;
				}
				if (!(cells[j][k].equalsIgnoreCase(""))) {
					userLic.setC_end_date(cells[j][k]);
					k++;
				}

				userLic.setC_node_code(userLic.getC_model_name());
				int alSize = arrayList.size();
				if (alSize >= 1 && Integer.parseInt(userLic.getC_node_id()) != 1) {
					if (Integer.parseInt(userLic.getC_node_id()) == 2) {
						boolean find = false;
						do {
							tempUserLic = arrayList.get(alSize - 1);
							if (Integer.parseInt(tempUserLic.getC_node_id()) == 1) {
								find = true;
								userLic.setC_node_code_p(tempUserLic.getC_model_name());
							}
						} while (--alSize > 0 && !find);

					} else {
						boolean find = false;
						do {
							tempUserLic = arrayList.get(alSize - 1);
							if (Integer.parseInt(tempUserLic.getC_node_id()) != 9) {
								find = true;
								userLic.setC_node_code_p(tempUserLic.getC_model_name());
							}
						} while (--alSize > 0 && !find);
					}
				}
				arrayList.add(userLic);
			}
		} catch (Exception ex) {
		}
		return arrayList;
	}

	private String loadLicence(String filePath) {
		String licContent = "";
		try {
			LicInfo licInfo = new LicInfo();
			licContent = licInfo.yssGetLicAll(filePath);
		} catch (Exception ex) {
		}
		return licContent;
	}

	ILicenseValidateService valiSvc = null;

	@Override
	public boolean verify() throws Exception {
		if (null == valiSvc) {
			valiSvc = YssServiceFactory.getInstance().createService(ILicenseValidateService.class);
		}
		return valiSvc.verify();

	}

	@Override
	public boolean updateLicInfoToDb() {
		try {
			if (null == valiSvc) {
				valiSvc = YssServiceFactory.getInstance().createService(ILicenseValidateService.class);
			}
			valiSvc.updateLicToDb();
		} catch (Exception e) {
			logger.error(e.getMessage());
		}
		return false;
	}

	@Override
	public CommonFileStreamParam exportExpiredLic(String exportExpiredOnly) {
		CommonFileStreamParam fileStream = new CommonFileStreamParam();
		try {
			if (null == valiSvc) {
				valiSvc = YssServiceFactory.getInstance().createService(ILicenseValidateService.class);
			}
			byte[] bytes = valiSvc.exportExpiredLicResource(exportExpiredOnly);
			fileStream.setFileData(bytes);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
		return fileStream;
	}

	@Override
	public License4Client getLicense() throws Exception {
		License4Client lic4Client = YssContextFactory.getInstance().getLicense();
		if (null == lic4Client) {
			if (null == valiSvc) {
				valiSvc = YssServiceFactory.getInstance().createService(ILicenseValidateService.class);
			}
			valiSvc.verify();
			lic4Client = YssContextFactory.getInstance().getLicense();
		}
		return lic4Client;
	}

	@Override
	public String getExpiredLicItemByFunCode(String funCode) throws Exception {
		if (null == valiSvc) {
			valiSvc = YssServiceFactory.getInstance().createService(ILicenseValidateService.class);
		}
		return valiSvc.getExpiredLicItemByFunCode(funCode);
	}

	@Override
	public ArrayList<String> listExpiredLicItems() throws Exception {
		if (null == valiSvc) {
			valiSvc = YssServiceFactory.getInstance().createService(ILicenseValidateService.class);
		}
		return valiSvc.listExpiredLicItems();
	}

	@Override
	public AuthenticateResult doResourceMixAuthenticate(String type, String code, int usedCount) {
		AuthenticateResult result = new AuthenticateResult();
		result.setAuthorized(false);
		try {
			if (null == valiSvc) {
				valiSvc = YssServiceFactory.getInstance().createService(ILicenseValidateService.class);
			}
			HashMap<String, String> mapStr = valiSvc.doResourceMixAuthenticate(type, code, usedCount);
			String authrized = mapStr.get("authorized");
			Object failedMsg = mapStr.get("failedMsg");
			if (authrized != null){
				result.setAuthorized(Boolean.valueOf(authrized));
			}
			if (failedMsg != null) {
				result.setFaildMsg((String) failedMsg);
			}
		} catch (Exception e) {
			// No licence service (or it failed): not authorized.
			result.setFaildMsg(e.getMessage());
		}
		return result;
	}

	@Override
	public AuthenticateResult doResourceAuthenticate(String type, String code) {
		AuthenticateResult result = new AuthenticateResult();
		result.setAuthorized(false);
		try {
			if (null == valiSvc) {
				valiSvc = YssServiceFactory.getInstance().createService(ILicenseValidateService.class);
			}
			HashMap<String, String> mapStr = valiSvc.doResourceAuthenticate(type, code);
			String authrized = mapStr.get("authorized");
			Object failedMsg = mapStr.get("failedMsg");
			if (authrized != null){
				result.setAuthorized(Boolean.valueOf(authrized));
			}
			if (failedMsg != null) {
				result.setFaildMsg((String) failedMsg);
			}
		} catch (Exception e) {
			// No licence service (or it failed): not authorized.
			result.setFaildMsg(e.getMessage());
		}
		return result;
	}
}
