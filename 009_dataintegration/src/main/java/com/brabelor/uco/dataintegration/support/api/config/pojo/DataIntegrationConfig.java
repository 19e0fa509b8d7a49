/*
 * Holds data-integration settings as nullable wrapper and String fields, with one plain getter and
 * setter per field and no checks or defaults. IDataIntegrationConfigService.readDIConfig and the
 * readDIConfig endpoint return it whole. Field names carry an import_ or export_ prefix, except
 * serialCodes. The accessors keep the underscore, so each bean property name equals its field
 * name.
 */
package com.brabelor.uco.dataintegration.support.api.config.pojo;

import com.brabelor.framework.api.common.co.BasePojo;

public class DataIntegrationConfig extends BasePojo {
	/**
	 * Every Integer field is null until set. Unboxing one into an int, as in int n =
	 * getImport_readCount(), throws NullPointerException, so test for null first.
	 */
	private Integer import_readCount;

	private Integer import_thread;

	private Integer import_executeBatchCount;

	/**
	 * Boolean fields are three-state: null, TRUE or FALSE. A test such as if
	 * (getImport_userOldExecutor()) throws NullPointerException on null, while
	 * Boolean.TRUE.equals(getImport_userOldExecutor()) treats null as false.
	 */
	private Boolean import_userOldExecutor;

	private Boolean import_userThread;

	private Boolean import_isUserDelThread;

	private Integer import_delV2Threas;

	private Boolean import_useDelTempTable;

	private Integer import_delBatchCount;

	/**
	 * serialCodes is kept as one String. Nothing in this class splits it into separate codes, so
	 * any list form of it has to be built by whoever reads it.
	 */
	private String serialCodes;

	/**
	 * Also one String, however many extensions it names; no splitting, trimming or case folding
	 * happens here.
	 */
	private String import_excludeExtentions;

	private Boolean import_isSendMsgForNoFile;

	private Integer import_defaultMatchType;

	/**
	 * import_rowCountType is a String, not an Integer, so its values compare as text.
	 */
	private String import_rowCountType;

	private Boolean import_defaultSearchFromServer;

	private Boolean import_checkInvalidPath;

	private Boolean export_showSofaReportGroup;

	private String import_showAreaA;

	/**
	 * Typed String rather than Boolean, so it holds any text that was set, not only true or false.
	 */
	private String export_OkFileHasContent;

	/**
	 * export_serial_reportCodes has a second underscore. The getter getExport_serial_reportCodes
	 * keeps both underscores, so the property name stays export_serial_reportCodes.
	 */
	private String export_serial_reportCodes;

	private Boolean export_showExportedMustExpPortInfo;

	/**
	 * Bean introspection derives the property name from the getter by lowering its first letter:
	 * getImport_readCount gives import_readCount. Renaming a getter or setter therefore renames
	 * the property that serializers and binders see.
	 */
	public Integer getImport_readCount() {
		return import_readCount;
	}

	public void setImport_readCount(Integer import_readCount) {
		this.import_readCount = import_readCount;
	}

	public Integer getImport_thread() {
		return import_thread;
	}

	public void setImport_thread(Integer import_thread) {
		this.import_thread = import_thread;
	}

	public Integer getImport_executeBatchCount() {
		return import_executeBatchCount;
	}

	public void setImport_executeBatchCount(Integer import_executeBatchCount) {
		this.import_executeBatchCount = import_executeBatchCount;
	}

	public Boolean getImport_userOldExecutor() {
		return import_userOldExecutor;
	}

	public void setImport_userOldExecutor(Boolean import_userOldExecutor) {
		this.import_userOldExecutor = import_userOldExecutor;
	}

	public Boolean getImport_userThread() {
		return import_userThread;
	}

	public void setImport_userThread(Boolean import_userThread) {
		this.import_userThread = import_userThread;
	}

	public Boolean getImport_isUserDelThread() {
		return import_isUserDelThread;
	}

	public void setImport_isUserDelThread(Boolean import_isUserDelThread) {
		this.import_isUserDelThread = import_isUserDelThread;
	}

	public Integer getImport_delV2Threas() {
		return import_delV2Threas;
	}

	public void setImport_delV2Threas(Integer import_delV2Threas) {
		this.import_delV2Threas = import_delV2Threas;
	}

	public Boolean getImport_useDelTempTable() {
		return import_useDelTempTable;
	}

	public void setImport_useDelTempTable(Boolean import_useDelTempTable) {
		this.import_useDelTempTable = import_useDelTempTable;
	}

	public Integer getImport_delBatchCount() {
		return import_delBatchCount;
	}

	public void setImport_delBatchCount(Integer import_delBatchCount) {
		this.import_delBatchCount = import_delBatchCount;
	}

	public String getSerialCodes() {
		return serialCodes;
	}

	public void setSerialCodes(String serialCodes) {
		this.serialCodes = serialCodes;
	}

	public String getImport_excludeExtentions() {
		return import_excludeExtentions;
	}

	public void setImport_excludeExtentions(String import_excludeExtentions) {
		this.import_excludeExtentions = import_excludeExtentions;
	}

	public Boolean getImport_isSendMsgForNoFile() {
		return import_isSendMsgForNoFile;
	}

	public void setImport_isSendMsgForNoFile(Boolean import_isSendMsgForNoFile) {
		this.import_isSendMsgForNoFile = import_isSendMsgForNoFile;
	}

	public Integer getImport_defaultMatchType() {
		return import_defaultMatchType;
	}

	public void setImport_defaultMatchType(Integer import_defaultMatchType) {
		this.import_defaultMatchType = import_defaultMatchType;
	}

	public String getImport_rowCountType() {
		return import_rowCountType;
	}

	public void setImport_rowCountType(String import_rowCountType) {
		this.import_rowCountType = import_rowCountType;
	}

	public Boolean getImport_defaultSearchFromServer() {
		return import_defaultSearchFromServer;
	}

	public void setImport_defaultSearchFromServer(Boolean import_defaultSearchFromServer) {
		this.import_defaultSearchFromServer = import_defaultSearchFromServer;
	}

	public Boolean getImport_checkInvalidPath() {
		return import_checkInvalidPath;
	}

	public void setImport_checkInvalidPath(Boolean import_checkInvalidPath) {
		this.import_checkInvalidPath = import_checkInvalidPath;
	}

	public Boolean getExport_showSofaReportGroup() {
		return export_showSofaReportGroup;
	}

	public void setExport_showSofaReportGroup(Boolean export_showSofaReportGroup) {
		this.export_showSofaReportGroup = export_showSofaReportGroup;
	}

	public String getImport_showAreaA() {
		return import_showAreaA;
	}

	public void setImport_showAreaA(String import_showAreaA) {
		this.import_showAreaA = import_showAreaA;
	}

	public String getExport_OkFileHasContent() {
		return export_OkFileHasContent;
	}

	public void setExport_OkFileHasContent(String export_OkFileHasContent) {
		this.export_OkFileHasContent = export_OkFileHasContent;
	}

	public String getExport_serial_reportCodes() {
		return export_serial_reportCodes;
	}

	public void setExport_serial_reportCodes(String export_serial_reportCodes) {
		this.export_serial_reportCodes = export_serial_reportCodes;
	}

	public Boolean getExport_showExportedMustExpPortInfo() {
		return export_showExportedMustExpPortInfo;
	}

	public void setExport_showExportedMustExpPortInfo(Boolean export_showExportedMustExpPortInfo) {
		this.export_showExportedMustExpPortInfo = export_showExportedMustExpPortInfo;
	}

}
