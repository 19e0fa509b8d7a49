/*
 * Manages electronic seal image files alongside their database records. Uploads go through the
 * DAO. Downloads and deletes join the given file name to the "public_file_storage/electronic_seal"
 * storage path and pass that path through PreventInjectionUtility before using it. deleteById
 * deletes the records through the inherited method and removes each record's file only when the
 * returned text contains "Success". The lookup and list methods wrap DAO exceptions into
 * ServiceException.
 */
package com.brabelor.fast.systemmanager.seal.service.impl;

import com.brabelor.datacheck.annotation.CommonDataCheck;
import com.brabelor.datacheck.enums.CheckFuncGroup;
import com.brabelor.fast.systemmanager.seal.dao.ElectronicSealDao;
import com.brabelor.fast.systemmanager.seal.dao.ElectronicSealSqlBuilder;
import com.brabelor.framework.api.common.co.BasePojo;
import com.brabelor.framework.api.mvc.biz.ServiceBus;
import com.brabelor.framework.api.service.ServiceException;
import com.brabelor.framework.api.servlet.pojo.QueryRes;
import com.brabelor.framework.api.util.FileStorePathUtil;
import com.brabelor.framework.db.DbPoolFactory;
import com.brabelor.framework.resource.mgr.pojo.FileTrans;
import com.brabelor.framework.util.validate.PreventInjectionUtility;
import com.brabelor.mvc.service.ServiceAssistance;
import com.brabelor.platform.support.seal.pojo.ElectronicSeal;
import com.brabelor.platform.support.seal.service.IElectronicSealService;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.HashMap;
import java.util.List;

public class ElectronicSealService extends ServiceBus<ElectronicSealService> implements IElectronicSealService{
	
	private ElectronicSealDao serviceDao = null;
	
	public ElectronicSealService() throws Exception {
		this.serviceDao = new ElectronicSealDao(DbPoolFactory.getInstance().getPool(), new ElectronicSealSqlBuilder());
		this.dao = this.serviceDao;
	}

	public boolean uploadSeal(String folder, FileTrans file) throws Exception{
		return serviceDao.uploadSeal(folder, file);
	}

	/**
	 * Never returns null: a missing file or an IOException yields an empty FileTrans; otherwise
	 * the whole file is returned as bytes at index 0 under the name passed in.
	 */
	public FileTrans downLoadSeal(String sealFile_S){
		FileTrans file = null;
		RandomAccessFile randomFile = null;
		 try {
		   FileStorePathUtil fileUtil = new FileStorePathUtil("public_file_storage/electronic_seal");
		   // The name is concatenated directly onto the storage path; no separator is added here.
		   String serverPath = fileUtil.getFilePath() + sealFile_S; //文件存储地址
			 serverPath = PreventInjectionUtility.pathManipulation(serverPath);
			 File sealfile = new File(serverPath);
			 if (sealfile.exists()){
				 serverPath = PreventInjectionUtility.pathManipulation(serverPath);
				 randomFile = new RandomAccessFile(serverPath, "r");
				 // The length is cast to int and the whole file is read into one buffer sized to
				 // it.
				 int fileLength = (int) randomFile.length();
				 byte b[] = new byte[fileLength];
				 if(randomFile.read(b)!=-1){
					 file = new FileTrans();
					 file.setN_Index(0);
					 file.setB_FileBytes(b);
					 file.setC_FileName(sealFile_S);
				 }
			 }
		} catch (IOException e) {
			logger.log(e.getMessage(), e);
		} finally {
			// The file handle is closed in finally whether or not reading succeeded; an error on
			// close is ignored.
			if (randomFile != null) {
				try {
					randomFile.close();
				} catch (IOException e) {
				}
			}
			// Filling in an empty object here is what keeps the return value non-null on every
			// path.
			if (file == null) {
				file = new FileTrans();
			}
		}
		 return file;
	}

	/**
	 * 删除印章文件
	 * @param sealFile_S 文件地址
	 * @return
	 */
	public boolean deleteSeal(String sealFile_S){
		// Returns true whenever the file existed at the check; the boolean result of delete() is
		// not consulted.
		boolean state = false;
		FileStorePathUtil fileUtil = new FileStorePathUtil("public_file_storage/electronic_seal");
		String filePath = fileUtil.getFilePath()+sealFile_S;
		filePath = PreventInjectionUtility.pathManipulation(filePath);
		File file = new File(filePath);
		if(file.exists()){
			file.delete();
			state = true;
		}
		return state;
	}

	/**
	 * 删除数据列表中的数据
	 * 删除电子印章的同时需要删除具体的文件
	 * @return
	 */
	@CommonDataCheck(checkFuncGroup = CheckFuncGroup.Delete)
	@Override
	public String deleteById(List<BasePojo> pojoList)
	{

		// Records are deleted first, so files are removed only after the base delete reports
		// "Success"; a failed record delete leaves every file in place.
		String retInfo = super.deleteById(pojoList);
		if(retInfo.indexOf("Success")>-1){
			//删除成功，再删除文件
			for(BasePojo pojo : pojoList){
				// Every pojo must be an ElectronicSeal; its C_Seal_File_S is the name that
				// deleteSeal resolves under the storage path.
				ElectronicSeal seal = (ElectronicSeal)pojo;
				deleteSeal(seal.getC_Seal_File_S());
			}
		}
        return retInfo;
    }

	public ElectronicSeal getDataByCode(String dataCode) throws com.brabelor.framework.api.service.ServiceException
    {
        try
        {
            // Any DAO exception is wrapped as a ServiceException with the original as cause.
            return serviceDao.getDataByCode(dataCode);
        }
        catch (Exception e)
        {
            throw new com.brabelor.framework.api.service.ServiceException(e);
        }
    }
	
	public List<BasePojo> getDataList() throws com.brabelor.framework.api.service.ServiceException
	{
		try
        {
			// Returns every seal record as the DAO builds the list, without paging or filters.
			return serviceDao.getAllDataList();
        }
        catch (Exception e)
        {
            throw new com.brabelor.framework.api.service.ServiceException(e);
        }
	}
	
	public QueryRes getDataListRes() throws com.brabelor.framework.api.service.ServiceException
	{
		QueryRes res = new QueryRes();
		try
        {
			List<BasePojo> pojoList = serviceDao.getAllDataList();
			res.setDataList(pojoList);
			// Menu id and column headers are both fixed to "ElectronicSeal", so the result always
			// uses that menu's list head.
			res.setMenuId("ElectronicSeal");
			res.setHeadKeyList(ServiceAssistance.getListHead("ElectronicSeal"));
			return res;
        }
        catch (Exception e)
        {
            throw new com.brabelor.framework.api.service.ServiceException(e);
        }
	}

	public HashMap<String, String> getKeyConvertMap() throws com.brabelor.framework.api.service.ServiceException
    {
        // Unlike the overload taking a key list, this call has no try block, so DAO exceptions
        // propagate as thrown.
        return serviceDao.getKeyConvertMap();
    }

	public HashMap<String, String> getKeyConvertMap(List<String> listKey) throws com.brabelor.framework.api.service.ServiceException
    {
        try
        {
            return serviceDao.getKeyConvertMap(listKey);
        }
        catch (Exception e)
        {
            throw new com.brabelor.framework.api.service.ServiceException(e);
        }
    }
}
