/*
 * Describes one export file and links it to the rest of the deploy tree. That covers its condition
 * definitions, sheets, Root, Catalog, one ExportReport, ExportCheck and TargetTable. It also holds
 * string settings for flags, encoding, file name and file type. Every member is a plain field with
 * a getter and setter, so the object enforces no consistency between its parts. Each ExportSheet
 * carries its own ExportReport list, so reports can be reached both through exportReport and
 * through exportSheets.
 */
package com.brabelor.uco.dataintegration.support.trep.deploy.pojo.deploy;

import java.util.List;
import com.brabelor.framework.api.common.co.BasePojo;

public class ExportFile extends BasePojo {
	/**
	 * Separate from the conditionDefines list on ExportReport. The two lists are stored
	 * independently, and neither setter copies into the other.
	 */
	private List<ConditionDefine> conditionDefines;

	private List<ExportSheet> exportSheets;

	/**
	 * isEndFile, isFlagFile, isOkFile and uploadTDMS are strings rather than booleans. Whatever
	 * value is set is kept verbatim, with no check.
	 */
	private String isEndFile;

	private String isFlagFile;

	private String isOkFile;

	private String uploadTDMS;

	private Root root;

	private Catalog catalog;

	private ExportReport exportReport;

	private String encoding;

	/**
	 * fileName and fileType hold single values, while fileTypeList is a separate string; nothing
	 * here keeps them in step.
	 */
	private String fileName;

	private String fileType;

	private String fileTypeList;

	private ExportCheck exportCheck;

	private TargetTable targetTable;

	private String emptyFlagFileSuffix;

	private String fileMerge;

	public List<ConditionDefine> getConditionDefines() {
		return conditionDefines;
	}

	public void setConditionDefines(List<ConditionDefine> conditionDefines) {
		this.conditionDefines = conditionDefines;
	}

	public List<ExportSheet> getExportSheets() {
		return exportSheets;
	}

	public void setExportSheets(List<ExportSheet> exportSheets) {
		this.exportSheets = exportSheets;
	}

	public String getIsEndFile() {
		return isEndFile;
	}

	public void setIsEndFile(String isEndFile) {
		this.isEndFile = isEndFile;
	}

	public String getIsFlagFile() {
		return isFlagFile;
	}

	public void setIsFlagFile(String isFlagFile) {
		this.isFlagFile = isFlagFile;
	}

	public String getIsOkFile() {
		return isOkFile;
	}

	public void setIsOkFile(String isOkFile) {
		this.isOkFile = isOkFile;
	}

	public String getUploadTDMS() {
		return uploadTDMS;
	}

	public void setUploadTDMS(String uploadTDMS) {
		this.uploadTDMS = uploadTDMS;
	}

	public Root getRoot() {
		return root;
	}

	public void setRoot(Root root) {
		this.root = root;
	}

	public Catalog getCatalog() {
		return catalog;
	}

	public void setCatalog(Catalog catalog) {
		this.catalog = catalog;
	}

	public ExportReport getExportReport() {
		return exportReport;
	}

	public void setExportReport(ExportReport exportReport) {
		this.exportReport = exportReport;
	}

	public String getEncoding() {
		return encoding;
	}

	public void setEncoding(String encoding) {
		this.encoding = encoding;
	}

	public String getFileName() {
		return fileName;
	}

	public void setFileName(String fileName) {
		this.fileName = fileName;
	}

	public String getFileType() {
		return fileType;
	}

	public void setFileType(String fileType) {
		this.fileType = fileType;
	}

	public String getFileTypeList() {
		return fileTypeList;
	}

	public void setFileTypeList(String fileTypeList) {
		this.fileTypeList = fileTypeList;
	}

	public ExportCheck getExportCheck() {
		return exportCheck;
	}

	public void setExportCheck(ExportCheck exportCheck) {
		this.exportCheck = exportCheck;
	}

	public TargetTable getTargetTable() {
		return targetTable;
	}

	public void setTargetTable(TargetTable targetTable) {
		this.targetTable = targetTable;
	}

	public String getEmptyFlagFileSuffix() {
		return emptyFlagFileSuffix;
	}

	public void setEmptyFlagFileSuffix(String emptyFlagFileSuffix) {
		this.emptyFlagFileSuffix = emptyFlagFileSuffix;
	}

	public String getFileMerge() {
		return fileMerge;
	}

	public void setFileMerge(String fileMerge) {
		this.fileMerge = fileMerge;
	}

}
