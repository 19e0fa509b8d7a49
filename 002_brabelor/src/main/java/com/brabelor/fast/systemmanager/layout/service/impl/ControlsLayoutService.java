/*
 * Checks whether ControlsLayout.xml exists under the file-store path resolved for the "global"
 * key, and loads its bytes for download. isExistXml and downLoadXml build that path the same way,
 * and LayoutService writes to the same location, so a change to the file name or store key must be
 * made in all three places.
 */
package com.brabelor.fast.systemmanager.layout.service.impl;

import com.brabelor.framework.api.common.co.BasePojo;
import com.brabelor.framework.api.service.ServiceException;
import com.brabelor.framework.api.servlet.pojo.QueryRes;
import com.brabelor.framework.api.util.FileStorePathUtil;
import com.brabelor.framework.api.util.SAXReaderUtil;
import com.brabelor.framework.resource.mgr.pojo.FileTrans;
import com.brabelor.platform.support.dataservice.service.IControlsLayoutService;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.util.List;

/**
 * @Description:控制布局下载
 *
 */

public class ControlsLayoutService implements IControlsLayoutService {

	@Override
	public <K extends BasePojo> List<K> getDataList() throws ServiceException {
		return null;
	}

	@Override
	public QueryRes getDataListRes() throws ServiceException {
		return null;
	}

	@Override
	public <K extends BasePojo> K getDataByCode(String dataCode) throws ServiceException {
		return null;
	}

	public String getMenuId() {
		return null;
	}

	public void setMenuId(String menuId) {

	}

	@Override
	public String isExistXml() {
		FileStorePathUtil fileUtil = new FileStorePathUtil("global");
		SAXReaderUtil saxUtil = new SAXReaderUtil();
		File file = saxUtil.getFile(fileUtil.getFilePath() + "/ControlsLayout.xml");
		// Answers with the string flags "Y" or "N" rather than a boolean.
		if (file.exists()) {
			return "Y";
		}
		return "N";
	}

	@Override
	public FileTrans downLoadXml() throws Exception {
		FileStorePathUtil fileUtil = new FileStorePathUtil("global");
		SAXReaderUtil saxUtil = new SAXReaderUtil();
		File file = saxUtil.getFile(fileUtil.getFilePath() + "/ControlsLayout.xml");
		FileTrans fileTrans = new FileTrans();
		// When the file is missing, an empty FileTrans is returned rather than null.
		if (file.exists()) {
			// The length is cast to int and used only as the starting size of the output buffer.
			int fileLength = (int) file.length();
			FileInputStream fis = new FileInputStream(file);
			ByteArrayOutputStream bos = new ByteArrayOutputStream(fileLength);
			byte[] b = new byte[1024];
			int n;
			try {
				// Copies in 1024-byte chunks until read returns -1 at end of file.
				while ((n = fis.read(b)) != -1) {
					bos.write(b, 0, n);
				}
			} finally {
				// Closing in finally releases the file handle even when a read throws.
				fis.close();
			}
			// An existing but empty file also gives a FileTrans with neither bytes nor file name
			// set.
			if (fileLength > 0) {
				fileTrans.setB_FileBytes(bos.toByteArray());
				fileTrans.setC_FileName("ControlsLayout.xml");
			}
			bos.close();
		}
		return fileTrans;
	}
}
