/*
 * Reads data-integration settings from yssdataintegration/config.properties, whose path comes from
 * FileStorePathUtil, and reads date parse patterns from a text file in the same folder. Every
 * method opens and parses the file again, so edits show on the next call and no state is kept
 * between calls. readDIConfig copies many keys into one DataIntegrationConfig. Every other method
 * reads a single key or file and falls back to its own default when the key is absent. Any
 * failure, including a malformed number, is rethrown as a ServiceException carrying the original
 * message.
 */
package com.brabelor.fast.dataintegration.config.service;

import com.brabelor.framework.api.service.ServiceException;
import com.brabelor.framework.api.util.FileStorePathUtil;
import com.brabelor.framework.api.util.StringUtil;
import com.brabelor.framework.api.util.file.PropertiesUtil;
import com.brabelor.framework.util.FileUtil;
import com.brabelor.uco.dataintegration.support.api.config.pojo.DataIntegrationConfig;
import com.brabelor.uco.dataintegration.support.api.config.service.IDataIntegrationConfigService;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.apache.commons.lang.StringUtils;

public class DataIntegrationConfigServiceImpl implements
		IDataIntegrationConfigService {

	/**
	 * Builds the full config object. Each key found non-empty overwrites the matching field, and a
	 * missing or empty key leaves whatever the new DataIntegrationConfig already holds. Only
	 * import.rowCountType gets an explicit fallback here, "0".
	 */
	@Override
	public DataIntegrationConfig readDIConfig() {

		DataIntegrationConfig config = new DataIntegrationConfig();

		try {
			String fileName = "yssdataintegration/config.properties";
			FileStorePathUtil fileStorePathUtil = new FileStorePathUtil(
					fileName);
			PropertiesUtil propertiesUtil = new PropertiesUtil();

			propertiesUtil.Properties(fileStorePathUtil.getFilePath());

			String value = propertiesUtil.getValue("import.readcount");
			if (!StringUtil.IsNullOrEmpty(value)) {
				// Integer.valueOf throws on text such as "10k". The catch below then ends the
				// whole read instead of skipping just this key, so one bad number fails every
				// setting.
				config.setImport_readCount(Integer.valueOf(value));
			}

			value = propertiesUtil.getValue("import.thread");
			if (!StringUtil.IsNullOrEmpty(value)) {
				config.setImport_thread(Integer.valueOf(value));
			}

			value = propertiesUtil.getValue("import.executeBatchCount");
			if (!StringUtil.IsNullOrEmpty(value)) {
				config.setImport_executeBatchCount(Integer.valueOf(value));
			}

			value = propertiesUtil.getValue("import.userOldExecutor");
			if (!StringUtil.IsNullOrEmpty(value)) {
				// Boolean.valueOf yields true only for "true" in any letter case. Any other text,
				// such as "yes" or "1", sets the field to false rather than leaving it untouched.
				config.setImport_userOldExecutor(Boolean.valueOf(value));
			}

			value = propertiesUtil.getValue("import.userThread");
			if (!StringUtil.IsNullOrEmpty(value)) {
				config.setImport_userThread(Boolean.valueOf(value));
			}

			value = propertiesUtil.getValue("import.isUserDelThread");
			if (!StringUtil.IsNullOrEmpty(value)) {
				config.setImport_isUserDelThread(Boolean.valueOf(value));
			}

			value = propertiesUtil.getValue("import.delV2Threas");
			if (!StringUtil.IsNullOrEmpty(value)) {
				config.setImport_delV2Threas(Integer.valueOf(value));
			}

			value = propertiesUtil.getValue("import.useDelTempTable");
			if (!StringUtil.IsNullOrEmpty(value)) {
				config.setImport_useDelTempTable(Boolean.valueOf(value));
			}

			value = propertiesUtil.getValue("import.delBatchCount");
			if (!StringUtil.IsNullOrEmpty(value)) {
				config.setImport_delBatchCount(Integer.valueOf(value));
			}

			value = propertiesUtil.getValue("serialCodes");
			if (!StringUtil.IsNullOrEmpty(value)) {
				config.setSerialCodes(value);
			}

			value = propertiesUtil.getValue("import.excludeExtentions");
			if (!StringUtil.IsNullOrEmpty(value)) {
				config.setImport_excludeExtentions(value);
			}

			value = propertiesUtil.getValue("import.isSendMsgForNoFile");
			if (!StringUtil.IsNullOrEmpty(value)) {
				config.setImport_isSendMsgForNoFile(Boolean.valueOf(value));
			}
			
			value = propertiesUtil.getValue("import.defaultMatchType");
			if (!StringUtil.IsNullOrEmpty(value)) {
				config.setImport_defaultMatchType(Integer.valueOf(value));
			}
			
			// The row count type is kept as text, and it is the one field forced to a value, "0",
			// when the key is missing or empty.
			value = propertiesUtil.getValue("import.rowCountType");
			if (!StringUtil.IsNullOrEmpty(value)) {
				config.setImport_rowCountType(value);
			} else {
				config.setImport_rowCountType("0");
			}
			
			value = propertiesUtil.getValue("import.defaultSearchFromServer");
			if (!StringUtil.IsNullOrEmpty(value)) {
				config.setImport_defaultSearchFromServer(Boolean.valueOf(value));
			}
			value = propertiesUtil.getValue("import.checkInvalidPath");
			if (!StringUtil.IsNullOrEmpty(value)) {
				config.setImport_checkInvalidPath(Boolean.valueOf(value));
			}
			
			value = propertiesUtil.getValue("export.showSofaReportGroup");
			if (!StringUtil.IsNullOrEmpty(value)) {
				config.setExport_showSofaReportGroup(Boolean.valueOf(value));
			}
			
			value = propertiesUtil.getValue("import.showAreaA");
			if (!StringUtil.IsNullOrEmpty(value)) {
				config.setImport_showAreaA(value);
			}
			
			value = propertiesUtil.getValue("export.OkFileHasContent");
			if (!StringUtil.IsNullOrEmpty(value)) {
				config.setExport_OkFileHasContent(value);
			}

			value = propertiesUtil.getValue("export.serial.reportCodes");//export.serial.reportCodes=xxxxxx
			if (!StringUtil.IsNullOrEmpty(value)) {
				config.setExport_serial_reportCodes(value);
			}

			value = propertiesUtil.getValue("export.showExportedMustExpPortInfo");
			if (!StringUtil.IsNullOrEmpty(value)) {
				config.setExport_showExportedMustExpPortInfo(Boolean.valueOf(value));
			}

			// Returning inside the try means a failure in any earlier read never yields a partly
			// filled config.
			return config;
		} catch (Exception e) {
			throw new ServiceException("获取配置文件失败:" + e.getMessage(), e);
		}
	}
	
	@Override
	public List<String> getSerialCfgCodes() {
		// This empty list is what callers get when serialCodes is missing or empty.
		List<String> list = new ArrayList<String>();
		try {
			String fileName = "yssdataintegration/config.properties";
			FileStorePathUtil fileStorePathUtil = new FileStorePathUtil(
					fileName);
			PropertiesUtil propertiesUtil = new PropertiesUtil();

			propertiesUtil.Properties(fileStorePathUtil.getFilePath());

			String value = propertiesUtil.getValue("serialCodes");
			if (!StringUtil.IsNullOrEmpty(value)) {
				// The regex splits on either a comma or a pipe, because [|] is a character class
				// holding a literal pipe, so "A,B|C" gives [A, B, C]. Pieces are not trimmed,
				// "A,,B" keeps an empty middle entry, and String.split drops trailing empties.
				// Arrays.asList makes a fixed-size list, so callers cannot add to it or remove
				// from it.
				String[] array = value.split(",|[|]");
				list =  Arrays.asList(array);
			}
		} catch (Exception e) {
			throw new ServiceException("获取配置文件失败:" + e.getMessage(), e);
		}
		return list;
	}
	
	@Override
	public List<String> getExcludeExtentions() {
		List<String> list = new ArrayList<String>();
		try {
			String fileName = "yssdataintegration/config.properties";
			FileStorePathUtil fileStorePathUtil = new FileStorePathUtil(
					fileName);
			PropertiesUtil propertiesUtil = new PropertiesUtil();

			propertiesUtil.Properties(fileStorePathUtil.getFilePath());

			String value = propertiesUtil.getValue("import.excludeExtentions");
			if (!StringUtil.IsNullOrEmpty(value)) {
				// Uses the same comma-or-pipe split as getSerialCfgCodes, so "A|B" gives [A, B]
				// and "A, B" keeps the leading space in " B".
				String[] array = value.split(",|[|]");
				list =  Arrays.asList(array);
			}
		} catch (Exception e) {
			throw new ServiceException("获取配置文件失败:" + e.getMessage(), e);
		}
		return list;
	}

	@Override
	public String showAreaA() {
		// The value is returned as text, not parsed: any non-empty value, for example "no", passes
		// through unchanged.
		String showAreaA = "true";
		try {
			String fileName = "yssdataintegration/config.properties";
			FileStorePathUtil fileStorePathUtil = new FileStorePathUtil(
					fileName);
			PropertiesUtil propertiesUtil = new PropertiesUtil();

			propertiesUtil.Properties(fileStorePathUtil.getFilePath());

			String value = propertiesUtil.getValue("import.showAreaA");
			if (!StringUtil.IsNullOrEmpty(value)) {
				showAreaA = value;
			}
		} catch (Exception e) {
			throw new ServiceException("获取配置文件失败:" + e.getMessage(), e);
		}
		return showAreaA;
	}

	@Override
	public String getDefaultMatchType() {
		// Defaults to "1" when import.defaultMatchType is missing or empty. The text is not
		// checked for being numeric here, unlike in readDIConfig.
		String defaultMatchType = "1";
		try {
			String fileName = "yssdataintegration/config.properties";
			FileStorePathUtil fileStorePathUtil = new FileStorePathUtil(
					fileName);
			PropertiesUtil propertiesUtil = new PropertiesUtil();

			propertiesUtil.Properties(fileStorePathUtil.getFilePath());

			String value = propertiesUtil.getValue("import.defaultMatchType");
			if (!StringUtil.IsNullOrEmpty(value)) {
				defaultMatchType = value;
			}
		} catch (Exception e) {
			throw new ServiceException("获取配置文件失败:" + e.getMessage(), e);
		}
		return defaultMatchType;
	}

	@Override
	public String getDefaultSearchFromServer() {
		// Defaults to "true". A present value is returned as raw text, so the caller decides how
		// to read it.
		String defaultSearchFromServer = "true";
		try {
			String fileName = "yssdataintegration/config.properties";
			FileStorePathUtil fileStorePathUtil = new FileStorePathUtil(
					fileName);
			PropertiesUtil propertiesUtil = new PropertiesUtil();

			propertiesUtil.Properties(fileStorePathUtil.getFilePath());

			String value = propertiesUtil.getValue("import.defaultSearchFromServer");
			if (!StringUtil.IsNullOrEmpty(value)) {
				defaultSearchFromServer = value;
			}
		} catch (Exception e) {
			throw new ServiceException("获取配置文件失败:" + e.getMessage(), e);
		}
		return defaultSearchFromServer;
	}
	
	@Override
	public String getCheckInvalidPath() {
		// Defaults to "true", and the value of import.checkInvalidPath replaces it when present.
		String defaultSearchFromServer = "true";
		try {
			String fileName = "yssdataintegration/config.properties";
			FileStorePathUtil fileStorePathUtil = new FileStorePathUtil(
					fileName);
			PropertiesUtil propertiesUtil = new PropertiesUtil();
			
			propertiesUtil.Properties(fileStorePathUtil.getFilePath());
			
			String value = propertiesUtil.getValue("import.checkInvalidPath");
			if (!StringUtil.IsNullOrEmpty(value)) {
				defaultSearchFromServer = value;
			}
		} catch (Exception e) {
			throw new ServiceException("获取配置文件失败:" + e.getMessage(), e);
		}
		return defaultSearchFromServer;
	}
	
	
	@Override
	public String getExportSerialReportCodes() {
		// Defaults to the empty string. The codes come back as one unsplit string, unlike the list
		// returned by getExportDistributedSerialReportCodes.
		String exportSerialReportCodes = "";
		try {
			String fileName = "yssdataintegration/config.properties";
			FileStorePathUtil fileStorePathUtil = new FileStorePathUtil(
					fileName);
			PropertiesUtil propertiesUtil = new PropertiesUtil();
			
			propertiesUtil.Properties(fileStorePathUtil.getFilePath());
			
			String value = propertiesUtil.getValue("export.serial.reportCodes");
			if (!StringUtil.IsNullOrEmpty(value)) {
				exportSerialReportCodes = value;
			}
		} catch (Exception e) {
			throw new ServiceException("获取配置文件失败:" + e.getMessage(), e);
		}
		return exportSerialReportCodes;
	}

	@Override
	public boolean getExportAutoDeploy() {

		boolean start = false;
		try {
			String fileName = "yssdataintegration/config.properties";
			FileStorePathUtil fileStorePathUtil = new FileStorePathUtil(
					fileName);
			PropertiesUtil propertiesUtil = new PropertiesUtil();

			propertiesUtil.Properties(fileStorePathUtil.getFilePath());

			// The "false" second argument to getValue covers the missing key, and a null value
			// would also give false through the equals call below.
			String value = propertiesUtil.getValue("export.autoDeploy","false");
			
			// Only the exact lowercase text "true" enables this. Unlike Boolean.valueOf in
			// readDIConfig, "TRUE" or "True" give false here.
			if ("true".equals(value)) {
				start = true;
			}else{
				start = false;
			}
			return start;
		} catch (Exception e) {
			throw new ServiceException("获取配置文件失败:" + e.getMessage(), e);
		}
	}

	@Override
	public boolean getImportAutoDeploy() {
		boolean start = false;
		try {
			String fileName = "yssdataintegration/config.properties";
			FileStorePathUtil fileStorePathUtil = new FileStorePathUtil(
					fileName);
			PropertiesUtil propertiesUtil = new PropertiesUtil();

			propertiesUtil.Properties(fileStorePathUtil.getFilePath());

			// Same exact-match rule as getExportAutoDeploy, applied to import.autoDeploy.
			String value = propertiesUtil.getValue("import.autoDeploy","false");
			if ("true".equals(value)) {
				start = true;
			}else{
				start = false;
			}
			return start;
		} catch (Exception e) {
			throw new ServiceException("获取配置文件失败:" + e.getMessage(), e);
		}
	}

	
	@Override
	public List<String> getDateFormateConfig() {
		List<String> config = new ArrayList<String>();
		
		try {
			String fileName = "yssdataintegration/config.properties";
			FileStorePathUtil fileStorePathUtil = new FileStorePathUtil(
					fileName);
			PropertiesUtil propertiesUtil = new PropertiesUtil();

			propertiesUtil.Properties(fileStorePathUtil.getFilePath());

			String value = propertiesUtil.getValue("date.formate.config","");
			// isBlank also rejects text that is only whitespace, so "  " yields an empty list.
			// Otherwise the comma-split pieces are added to a new ArrayList, which, unlike the
			// Arrays.asList results elsewhere, the caller can modify.
			if (!StringUtils.isBlank(value)) {
				List<String> split = StringUtil.split(value, ",");
				config.addAll(split);
			}
			return config;
		} catch (Exception e) {
			throw new ServiceException("获取配置文件失败:" + e.getMessage(), e);
		}
		
	}

	@Override
	public boolean getImportCheckFileDate() {
		boolean flag = false;
		try {
			String fileName = "yssdataintegration/config.properties";
			FileStorePathUtil fileStorePathUtil = new FileStorePathUtil(
					fileName);
			PropertiesUtil propertiesUtil = new PropertiesUtil();

			propertiesUtil.Properties(fileStorePathUtil.getFilePath());

			// Only the exact lowercase "true" sets the flag, and anything else, including a
			// missing key, leaves it false.
			String value = propertiesUtil.getValue("import.checkFileDate","false");
			if ("true".equals(value)) {
				flag = true;
			}else{
				flag = false;
			}
			return flag;
		} catch (Exception e) {
			throw new ServiceException("获取配置文件失败:" + e.getMessage(), e);
		}
	}

	@Override
	public List<String> getDateParsePatterns(){
		List<String> patterns = new ArrayList<String>();
		try {
			// Reads a separate text file in the same yssdataintegration folder rather than a
			// property. The list from FileUtil.readFileToList is returned directly, and any
			// exception it throws is wrapped like the property reads.
			String fileName = "yssdataintegration/dateParsePatterns.txt";
			FileStorePathUtil fileStorePathUtil = new FileStorePathUtil(
					fileName);

			patterns = FileUtil.readFileToList(fileStorePathUtil.getFilePath());

			return patterns;
		} catch (Exception e) {
			throw new ServiceException("获取配置文件失败:" + e.getMessage(), e);
		}
	}

	@Override
	public List<String> getExportDistributedSerialReportCodes() {
		List<String> list = new ArrayList<String>();
		try {
			String fileName = "yssdataintegration/config.properties";
			FileStorePathUtil fileStorePathUtil = new FileStorePathUtil(fileName);
			PropertiesUtil propertiesUtil = new PropertiesUtil();
			propertiesUtil.Properties(fileStorePathUtil.getFilePath());
			String value = propertiesUtil.getValue("export.distributed.serial.reportCodes");
			if (!StringUtil.IsNullOrEmpty(value)) {
				// Splits on commas and pipes like serialCodes. For example "R1|R2" gives [R1, R2]
				// in a fixed-size list, and a missing key gives an empty modifiable list.
				String[] array = value.split(",|[|]");
				list =  Arrays.asList(array);
			}
		} catch (Exception e) {
			throw new ServiceException("获取配置文件失败:" + e.getMessage(), e);
		}
		return list;
	}

}
