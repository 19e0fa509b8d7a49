package com.brabelor.stubs.outside;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import com.brabelor.fast.task.support.automatic.pojo.DataImpFileInfo;
import com.brabelor.fast.task.support.automatic.pojo.DataImpInterfaceInfo;
import com.brabelor.fast.task.support.automatic.pojo.DataImpPathInfo;
import com.brabelor.fast.task.support.automatic.service.IAutomaticDataImpService;
import com.brabelor.framework.api.common.co.Port;
import com.brabelor.framework.api.mvc.biz.ServiceBus;
import com.brabelor.framework.api.util.DateUtil;
import com.brabelor.framework.api.util.FileStorePathUtil;

/**
 * Stand-in for the import product's interfaces (IAutomaticDataImpService): the interfaces of
 * outside/dataimp.json, each of a group, with its folder (under the YSS_FILE root; a [yyyyMMdd] part is
 * the date), its files there (the file robot watches them), its file prefixes and its check rule
 * (checkType 1: the folder's file names, |-separated patterns where .* is any text). The stand-in keeps no cache.
 */
public class DataImpStandIn extends ServiceBus<DataImpInterfaceInfo> implements IAutomaticDataImpService {

	/** dataType is the offset in days from today, as 001 passes it. */
	@Override
	public List<DataImpInterfaceInfo> queryDataImpFileListByGroupInterface(Map<String, List<String>> productParamMap, int dataType,
			List<Port> portInfoList, boolean isFromProcess, boolean isExePortAndProduct, boolean isFromMultiInst, HashMap<String, String> hashMap) {
		return interfaces(productParamMap, new Date(System.currentTimeMillis() + dataType * 86400000L), hashMap);
	}

	@Override
	public List<DataImpInterfaceInfo> queryDataImpFileListByGroupInterface(Map<String, List<String>> productParamMap, String dataDate,
			int dataType, List<Port> portInfoList, boolean isFromProcess, boolean isExePortAndProduct, boolean isFromMultiInst,
			HashMap<String, String> hashMap) {
		return interfaces(productParamMap, DateUtil.stringtoDate(dataDate, "yyyy-MM-dd"), hashMap);
	}

	@Override
	public List<DataImpInterfaceInfo> queryDataImpFileListByGroupInterfaceZDF(Map<String, List<String>> productParamMap, Date dataDate,
			HashMap<String, String> hashMap) {
		return interfaces(productParamMap, dataDate);
	}

	@Override
	public void deleteCache(String key) {
	}

	/**
	 * As below; for a scan of source keys (the task's notStartSourceKey, ;-separated: a file-scan node of
	 * source keys, fileScanBroker) only the files whose names hold one of the keys, each with its key.
	 */
	static List<DataImpInterfaceInfo> interfaces(Map<String, List<String>> groups, Date date, Map<String, String> params) {
		List<DataImpInterfaceInfo> list = interfaces(groups, date);
		String keys = params == null ? null : params.get("notStartSourceKey");
		for (DataImpInterfaceInfo info : keys == null ? new ArrayList<DataImpInterfaceInfo>() : list) {
			for (Iterator<DataImpFileInfo> files = info.getFileList().iterator(); files.hasNext();) {
				DataImpFileInfo file = files.next();
				for (String key : keys.split(";")) {
					if (!key.isEmpty() && new File(file.getPathStr()).getName().contains(key)) {
						file.setSourceKey(key);
					}
				}
				if (file.getSourceKey() == null) {
					files.remove();
				}
			}
		}
		return list;
	}

	/** The interfaces of the groups (group code to interface codes) on that date. */
	@SuppressWarnings("unchecked")
	static List<DataImpInterfaceInfo> interfaces(Map<String, List<String>> groups, Date date) {
		List<DataImpInterfaceInfo> list = new ArrayList<DataImpInterfaceInfo>();
		for (Map<String, Object> row : Folder.rows("dataimp.json")) {
			List<String> codes = groups == null ? null : groups.get(row.get("group"));
			if (codes == null || !codes.contains(row.get("code"))) {
				continue;
			}
			DataImpInterfaceInfo info = new DataImpInterfaceInfo();
			info.setCode((String) row.get("code"));
			info.setName((String) row.get("name"));
			info.setType((String) row.get("type"));
			info.setParentCode((String) row.get("group"));
			info.setCheckType((String) row.get("checkType"));
			info.setCheckRule((String) row.get("checkRule"));
			info.setFilePreList((List<String>) row.get("filePre"));
			info.setBizDate(date);
			DataImpPathInfo path = new DataImpPathInfo();
			path.setPathStr(folder((String) row.get("folder"), date).getPath());
			info.setPathList(new ArrayList<DataImpPathInfo>(Arrays.asList(path)));
			List<DataImpFileInfo> files = new ArrayList<DataImpFileInfo>();
			for (String name : (List<String>) row.get("files")) {
				DataImpFileInfo file = new DataImpFileInfo();
				file.setPathStr(folder(row.get("folder") + "/" + name, date).getPath());
				files.add(file);
			}
			info.setFileList(files);
			list.add(info);
		}
		return list;
	}

	/** The folder, its [pattern] parts the date, relative to the YSS_FILE root. */
	static File folder(String folder, Date date) {
		StringBuilder sb = new StringBuilder();
		for (String part : folder.split("\\[")) {
			int end = part.indexOf(']');
			sb.append(end < 0 ? part : new SimpleDateFormat(part.substring(0, end)).format(date) + part.substring(end + 1));
		}
		File f = new File(sb.toString());
		return (f.isAbsolute() ? f : new File(FileStorePathUtil.getYssFile(), sb.toString())).toPath().normalize().toFile();
	}

	/** The interface's files of the date that are there. */
	static List<File> files(DataImpInterfaceInfo info) {
		List<File> list = new ArrayList<File>();
		for (DataImpFileInfo f : info.getFileList()) {
			if (new File(f.getPathStr()).isFile()) {
				list.add(new File(f.getPathStr()));
			}
		}
		return list;
	}
}
