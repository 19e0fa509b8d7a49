/*
 * Carries the options for one export request: the file type that selects the exporter, the base
 * file name, optional date formats for a file-name suffix and a dated subfolder, and the export
 * route used for the save path.
 */
package com.brabelor.fast.webplus.support.exp;

import java.io.Serializable;

/**
 * 导出设置
 */
public class ExportSetting implements Serializable{
	private static final long serialVersionUID = 1L;
	/**
	 * 要导出的文件类型
	 */
	private String fileType;

	/**
	 * 导出文件是否加密<默认不加密>
	 */
	private boolean isSeal;

    /**
     * 是否按日分文件夹
     */
    private boolean createFolderByDate;
    /**
     * 按日分保存格式
     */
    private String folderDateFormat;


    /**
     * 文件名称后面是否拼接日期
     */
    private boolean createFileNameByDate;

    /**
     * 后缀日期格式
     */
    private String fileNameDateFormat;

    /**
     * 导出路径
     */
    private String exportRoute;

    /**
     * 文件名称
     */
    private String fileName;


    public String getFileType() {
		return fileType;
	}

	public void setFileType(String fileType) {
		this.fileType = fileType;
	}

	public boolean isSeal() {
		return isSeal;
	}

	public void setSeal(boolean isSeal) {
		this.isSeal = isSeal;
	}


    public boolean isCreateFolderByDate() {
        return createFolderByDate;
    }

    public void setCreateFolderByDate(boolean createFolderByDate) {
        this.createFolderByDate = createFolderByDate;
    }

    /**
     * When non-empty, ExportExcel appends the current time formatted with this pattern to the
     * export route to form the returned save path.
     */
    public String getFolderDateFormat() {
        return folderDateFormat;
    }

    public void setFolderDateFormat(String folderDateFormat) {
        this.folderDateFormat = folderDateFormat;
    }

    public boolean isCreateFileNameByDate() {
        return createFileNameByDate;
    }

    public void setCreateFileNameByDate(boolean createFileNameByDate) {
        this.createFileNameByDate = createFileNameByDate;
    }

    /**
     * When non-empty, ExportExcel appends the current time in this pattern directly after the file
     * name and before the extension check, e.g. "trades" with "yyyyMMdd" gains eight digits and
     * then ".xlsx".
     */
    public String getFileNameDateFormat() {
        return fileNameDateFormat;
    }

    public void setFileNameDateFormat(String fileNameDateFormat) {
        this.fileNameDateFormat = fileNameDateFormat;
    }

    /**
     * ExportExcel only copies this value, followed by a separator, into the returned save path and
     * writes no file there.
     */
    public String getExportRoute() {
        return exportRoute;
    }

    public void setExportRoute(String exportRoute) {
        this.exportRoute = exportRoute;
    }

    /**
     * The text after the last underscore also becomes the sheet name.
     */
    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }
}
