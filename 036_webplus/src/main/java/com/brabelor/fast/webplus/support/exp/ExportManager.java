/*
 * Chooses and runs the exporter for the setting's file type, handing it the same setting, service
 * and parameter map. The fileType string is resolved to a FileType through EnumUtil, and only
 * EXCEL builds an exporter.
 */
package com.brabelor.fast.webplus.support.exp;

import com.brabelor.fast.webplus.support.service.IBaseService;
import com.brabelor.framework.util.EnumUtil;

import java.util.Map;

/**
 * 导出数据管理类
 */
public class ExportManager implements ExportHandlerInterface {

	/**
	 * 导出设置类
	 */
	private ExportSetting setting;
	/**
	 * 查询服务类
	 */
	private IBaseService service;
	/**
	 * 用于组装查询参数
	 */
	private Map<String, Object> map;

	public ExportManager(ExportSetting setting, IBaseService service, Map<String, Object> map) {
		this.setting = setting;
		this.service = service;
		this.map = map;
	}

	public WebplusFileTrans export() throws Exception {
		BaseExport export = this.getInstance(this.setting);
		// getInstance returns null both for a type string that matches no FileType and for a
		// recognised type such as PDF that has no exporter, so both cases end in this exception.
		if (export == null) {
			throw new Exception("Unsupported export file type: " + this.setting.getFileType());
		}
		return export.export();
	}

	private BaseExport getInstance(ExportSetting setting) {
		// 文件类型
		FileType type = (FileType) EnumUtil.getEnumByValue(FileType.class, setting.getFileType());
		BaseExport export = null;
		if (type == null) {
			return export;
		}
		switch (type) {
		case EXCEL:
			export = new ExportExcel(setting, this.service, this.map);
			break;
		default:
			break;
		}
		return export;
	}

}
