package com.brabelor.fast.document.config.service.impl;

import com.brabelor.fast.document.config.dao.DocumentConfigDao;
import com.brabelor.fast.document.config.dao.DocumentConfigSqlBuilder;
import com.brabelor.fast.document.support.config.pojo.DocumentConfig;
import com.brabelor.fast.document.support.config.service.IDocumentConfigService;
import com.brabelor.framework.api.common.co.BasePojo;
import com.brabelor.framework.api.commonInfo.pojo.FastDttdMode;
import com.brabelor.framework.api.commonInfo.pojo.FastMkt;
import com.brabelor.framework.api.mvc.biz.ServiceBus;
import com.brabelor.framework.api.util.StringUtil;
import com.brabelor.framework.db.DbPoolFactory;
import com.brabelor.mvc.returninfo.ReturnInfoGenerator;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 文档设置服务：功能级（0）设置带文档类型级（1）子设置和组合列表（T_S_DOCUMENT_CONFIG_EXT），
 * 每个功能至多一个默认设置（C_DEFAULT_CONFIG为true，不关联组合）
 */
public class DocumentConfigService extends ServiceBus<DocumentConfigService> implements IDocumentConfigService {

	private DocumentConfigDao configDao = new DocumentConfigDao(DbPoolFactory.getInstance().getPool(), new DocumentConfigSqlBuilder());

	public DocumentConfigService() {
		this.dao = configDao;
	}

	/**
	 * Each config is saved with its children and port rows in its own transaction; answers the
	 * save-OK info with the new parent ids.
	 */
	@Override
	public String insert(List<BasePojo> pojoList) {
		List<String> ids = new ArrayList<>();
		for (BasePojo pojo : pojoList) {
			ids.add(configDao.insert(pojo));
		}
		return ReturnInfoGenerator.getSaveOKStr(menuId, ids);
	}

	@Override
	public String updateById(List<BasePojo> pojoList) {
		configDao.updateById(pojoList);
		return ReturnInfoGenerator.getUpdateOKStr(menuId);
	}

	@Override
	public String deleteById(List<BasePojo> pojoList) {
		configDao.deleteById(pojoList);
		return ReturnInfoGenerator.getDeleteOKStr(menuId);
	}

	/**
	 * A default config conflicts with another default of the function ("existsDefault"); a config
	 * with ports conflicts with another config listing one of them ("existsExt"). The config's own
	 * id (set when it is edited) is left out. "false" when there is no conflict.
	 */
	@Override
	public String isExistsDocumentConfig(DocumentConfig configInfo, String operStatus) {
		String isExists = "false";
		if ("true".equals(configInfo.getC_Default_Config())) {
			isExists = configDao.isExistsDefaultDocmentConfig(configInfo.getC_Fun_Code(), configInfo.getId());
		}
		List<String> portCodeList = configInfo.getPort_Code_List();
		if ("false".equals(isExists) && portCodeList != null && portCodeList.size() > 0) {
			isExists = configDao.isExistsDocumentConfigExt(configInfo.getC_Fun_Code(), portCodeList, configInfo.getId());
		}
		return isExists;
	}

	@Override
	public List<String> getDocumentConfigExtByRelationId(String c_ID_P) {
		return configDao.getDocumentConfigExtByRelationId(c_ID_P);
	}

	@Override
	public List<String> getDocumentConfigExtByFunCode(String c_Fun_Code) {
		return configDao.getDocumentConfigExtByFunCode(c_Fun_Code);
	}

	@Override
	public DocumentConfig getDocumentConfigByFunCodeAndPortCode(String funCode, String portKey) {
		return configDao.getDocumentConfigByFunCodeAndPortCode(funCode, portKey);
	}

	@Override
	public DocumentConfig getDocumentConfigByCond(String funCode, String portCode, HashMap<String, String> buzConds) {
		return configDao.getDocumentConfigsByCondAndPortCode(funCode, buzConds, portCode);
	}

	/**
	 * The function's default config; when it has none and newCreate is "true", one is saved for
	 * it (made by userCode, virtual path /${FUN.CODE}) and returned.
	 */
	@Override
	public DocumentConfig getDefaultDocumentConfigByFunCode(String funCode, String newCreate, String userCode) {
		DocumentConfig docConfig = configDao.getDefaultDocumentConfigByFunCode(funCode);
		if (docConfig == null && "true".equals(newCreate)) {
			docConfig = new DocumentConfig();
			docConfig.setC_ID_P("[root]");
			docConfig.setC_Config_Level("0");
			docConfig.setC_Fun_Code(funCode);
			docConfig.setC_Default_Config("true");
			docConfig.setC_Virtual_Path("/${FUN.CODE}");
			docConfig.setModifier(userCode);
			configDao.insert(docConfig);
		}
		return docConfig;
	}

	/**
	 * The function-level configs of the functions (codes joined by commas), each with its port
	 * list and its document-type-level children; null for no codes.
	 */
	@Override
	public List<DocumentConfig> getDocumentConfigsByFunCodes(String funCodeAlls) {
		List<DocumentConfig> configList = configDao.getDocumentConfigByFunCodes(funCodeAlls);
		if (configList == null) {
			return null;
		}
		List<DocumentConfig> subList = configDao.getAllSubDocumentConfigByFunCodes(funCodeAlls);
		Map<String, List<String>> extMap = configDao.getDocumentConfigExtByFunCodes(funCodeAlls);
		for (DocumentConfig config : configList) {
			config.setPort_Code_List(extMap.get(config.getId()));
			List<DocumentConfig> subs = new ArrayList<>();
			for (DocumentConfig sub : subList) {
				if (config.getId().equals(sub.getC_ID_P())) {
					subs.add(sub);
				}
			}
			config.setSub_List(subs);
		}
		return configList;
	}

	/**
	 * Function code → its config (as getDocumentConfigsByFunCodes gives it); where a function has
	 * several, its default config.
	 */
	@Override
	public HashMap<String, DocumentConfig> getDocumentConfigMapByFunCodes(String funCodeAlls) {
		HashMap<String, DocumentConfig> configMap = new HashMap<>();
		List<DocumentConfig> configList = getDocumentConfigsByFunCodes(funCodeAlls);
		if (configList != null) {
			for (DocumentConfig config : configList) {
				if (!configMap.containsKey(config.getC_Fun_Code()) || "true".equals(config.getC_Default_Config())) {
					configMap.put(config.getC_Fun_Code(), config);
				}
			}
		}
		return configMap;
	}

	/**
	 * The functions among funCode (codes joined by commas) that have document-type-level configs.
	 */
	@Override
	public List<String> getFunCodesOfHasSubConfig(String funCode) {
		List<String> funCodes = new ArrayList<>();
		List<DocumentConfig> subList = configDao.getAllSubDocumentConfigByFunCodes(funCode);
		if (subList != null) {
			for (DocumentConfig sub : subList) {
				if (!funCodes.contains(sub.getC_Fun_Code())) {
					funCodes.add(sub.getC_Fun_Code());
				}
			}
		}
		return funCodes;
	}

	/**
	 * Virtual path → the other functions whose configs already use it. replaceWord stands in a
	 * path for the function's own code, so it is replaced by each config's function code before
	 * the paths are compared (ignoring case). Paths no other function uses are left out.
	 */
	@Override
	public Map<String, List<String>> checkRepeatVirtualPath(List<String> virtualPaths, String funCode, String replaceWord) {
		Map<String, List<String>> repeatMap = new LinkedHashMap<>();
		List<DocumentConfig> configList = configDao.getQueryDocumentConfigs();
		for (String virtualPath : virtualPaths) {
			String path = replace(virtualPath, replaceWord, funCode);
			for (DocumentConfig config : configList) {
				String otherFun = config.getC_Fun_Code();
				if (otherFun == null || otherFun.equals(funCode)
						|| !path.equalsIgnoreCase(replace(config.getC_Virtual_Path(), replaceWord, otherFun))) {
					continue;
				}
				List<String> funCodes = repeatMap.computeIfAbsent(virtualPath, k -> new ArrayList<>());
				if (!funCodes.contains(otherFun)) {
					funCodes.add(otherFun);
				}
			}
		}
		return repeatMap;
	}

	private static String replace(String path, String replaceWord, String funCode) {
		return StringUtil.IsNullOrEmpty(replaceWord) ? path : path.replace(replaceWord, funCode);
	}

	/**
	 * The trade modes of the platform (T_S_DT_TD_MODE), which are not kept per function.
	 */
	@Override
	public List<FastDttdMode> getDtTdModesByFun(String funCode) {
		return configDao.getDtTdModes();
	}

	/**
	 * The platform declares no market dictionary table, so there are no markets to offer.
	 */
	@Override
	public List<FastMkt> getMkts() {
		return new ArrayList<>();
	}

	/**
	 * The port codes of the function's configs that match the business conditions; null for a
	 * blank function code.
	 */
	@Override
	public List<String> getDocumentConfigExtByCond(String funCode, HashMap<String, String> buzConds) {
		List<DocumentConfig> configList = configDao.getDocumentConfigsByCond(funCode, buzConds);
		if (configList == null) {
			return null;
		}
		if (configList.isEmpty()) {
			return new ArrayList<>();
		}
		String[] ids = new String[configList.size()];
		for (int i = 0; i < ids.length; i++) {
			ids[i] = configList.get(i).getId();
		}
		return configDao.getDocumentConfigExtByRealIds(ids);
	}
}
