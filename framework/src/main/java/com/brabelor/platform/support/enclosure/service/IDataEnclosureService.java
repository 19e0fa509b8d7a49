/*
 * Stores, reads and deletes attachment rows on the service bus. Unlike its controller, calls with
 * several values take their arguments directly rather than through VOs. Deletes can go by one row,
 * by funCode with a file name and data id, by funCode with an id list, or by a condition map.
 */
package com.brabelor.platform.support.enclosure.service;

import com.brabelor.framework.api.mvc.biz.IServiceBus;
import com.brabelor.framework.resource.mgr.pojo.FileTrans;
import com.brabelor.platform.support.enclosure.pojo.DataEnclosure;
import java.util.HashMap;
import java.util.List;

/** The data enclosure service (implemented by the system manager bundle). */
public interface IDataEnclosureService extends IServiceBus {

	List<DataEnclosure> getDataEnclosures(String funCode, List<String> pojoIds) throws Exception;

	String upload(String folder, FileTrans file) throws Exception;

	String deleteByIndex(DataEnclosure dataEnclosure);

	String deleteByFunCode(String fileName, String dataId, String funCode);

	/**
	 * Declares no checked exception, so any failure surfaces unchecked.
	 */
	FileTrans downLoad(String c_FILENAME_S, int index);

	String getServerFileLength(String c_FILENAE_S);

	DataEnclosure getDIRDataEnclosure(String funcode) throws Exception;

	String updateDIRDataEnclosure(DataEnclosure dataEnclosure);

	String qyDataEnclosure(String funcode, String userCode);

	List<String> queryFileTypeFuncode();

	String saveDataEnclosure(List<DataEnclosure> dataEnclosures) throws Exception;

	void deleteByFuncodeAndDataIdList(String funCode, List<String> idList) throws Exception;

	String deleteByParaMap(HashMap<String, String> paraMap);
}
