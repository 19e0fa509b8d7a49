/*
 * Reports user-defined types that are invalid in the database, and types whose definition files
 * under ../../dbbase/types/ have no matching database object, each as a DbObject finding. check()
 * runs both checks, invalid types first, while check(list) looks only for invalid types among the
 * given names. restoration replays statements from restor_type.sql keyed by the given strings and
 * then deletes that file. getSqls yields null because no statements are gathered here.
 */
package com.brabelor.fast.db.upgrade.admin.impl;

import com.brabelor.fast.db.upgrade.admin.IAdmin;
import com.brabelor.fast.db.upgrade.dao.DbcheckDao;
import com.brabelor.fast.db.upgrade.pojo.DbObject;
import com.brabelor.fast.db.upgrade.util.FileUtil;
import com.brabelor.fast.db.upgrade.util.Mode;
import com.brabelor.framework.api.common.co.BasePojo;
import com.brabelor.framework.api.database.DbPool;
import com.brabelor.framework.api.exception.YssRuntimeException;
import com.brabelor.framework.api.logger.LogManager;
import com.brabelor.framework.api.logger.Logger;
import com.brabelor.framework.api.mvc.dao.sql.SQLBuilder;
import com.brabelor.framework.api.service.ServiceException;
import com.brabelor.framework.api.util.StringUtil;
import com.brabelor.framework.api.util.WebResourceLoader;
import com.brabelor.framework.util.CloseUtil;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class TypeAdmin extends DbcheckDao implements IAdmin {
	private Logger logger = LogManager.getLogger(this.getClass());

	public TypeAdmin(DbPool pool, SQLBuilder sqlBuilder) {
		super(pool, sqlBuilder);
		this.showType = "自定义类型";
		this.dbType = "TYPE";
	}

	/**
	 * 检测TYPE
	 */
	public List<BasePojo> check() throws Exception {
		List<BasePojo> pojoList = new ArrayList<BasePojo>();
		// Invalid findings come before missing ones in the returned list.
		List<BasePojo> invalideList = this.checkInvalid();
		List<BasePojo> existsList = this.checkExists();

		pojoList.addAll(invalideList);
		pojoList.addAll(existsList);
		return pojoList;
	}

	@Override
	public List<BasePojo> check(List<String> list) throws Exception {
		List<BasePojo> pojoList = new ArrayList<BasePojo>();
		List<BasePojo> invalideList = this.checkInvalid(list);

		pojoList.addAll(invalideList);
		return pojoList;
	}

	/**
	 * Each key rereads restor_type.sql from the start and executes the text after the key's first
	 * occurrence on every line that contains it. The file is deleted afterwards, even when it was
	 * blank.
	 */
	@Override
	public String restoration(List<String> list) throws Exception {
		String fileName = WebResourceLoader.getResourcePath("../../dbbase/dbcheck/sql/" + getFileName());
		File file = new File(fileName);
		String content = FileUtil.readFileByLines(fileName);
		if (content.trim().length() > 0) {
			for (String index : list) {
				FileInputStream fis = null;
				BufferedReader br = null;
				try {
					fis = new FileInputStream(file);
					InputStreamReader isr = new InputStreamReader(fis, "UTF-8");
					br = new BufferedReader(isr);
					String line;
					try {
						while ((line = br.readLine()) != null) {
							if (line.indexOf(index) >= 0) {
								String sql = line.substring(line.indexOf(index) + index.length());
								exeRes(sql);
							}
						}
					} catch (UnsupportedEncodingException e) {
						logger.log("读取失败", e);
					}
				} catch (Exception e) {
					// Any failure is rethrown and ends the loop over the remaining keys; the
					// finally block still closes the reader and the stream.
					if (e instanceof YssRuntimeException) {
						throw (ServiceException) e;
					} else {
						throw new ServiceException(e);
					}
				} finally {
					CloseUtil.close(br, fis);
				}
			}
		}
		file.delete();
		return "success";
	}

	/**
	 * Null is skipped. When Mode.dbMode is false the statement runs through exeUserSql, and when
	 * it is true it runs through exeLogSql.
	 */
	private void exeRes(String sql) {
		if (sql != null) {
			if (!Mode.dbMode)
				dbs.exeUserSql(sql);
			else
				dbs.exeLogSql(sql);
		}
	}

	/**
	 * 检测数据库无效TYPE
	 * 
	 * @throws Exception
	 */
	private List<BasePojo> checkInvalid() throws Exception {
		List<BasePojo> pojoList = new ArrayList<BasePojo>();
		HashMap<String, Object> paraMap = new HashMap<String, Object>();
		// Filters the shared object lookup on pool to TYPE objects with status INVALID, and each
		// hit is relabeled TYPE_INVALID in place.
		paraMap.put("object_type", "TYPE");
		paraMap.put("status", "INVALID");
		List<DbObject> list = getUserObject(paraMap, pool);// 调用公用方法
		for (DbObject o2 : list) {
			o2.setC_Desc("自定义类型无效");
			o2.setC_Desc_Code("TYPE_INVALID");
			pojoList.add(o2);
		}
		return pojoList;
	}

	private List<BasePojo> checkInvalid(List<String> typeList) throws Exception {
		// For names [A, B] the buffer reads A,B, before delLastSplitMark is applied to it, and the
		// result is passed as the object_name filter.
		StringBuffer typeNameBuf = new StringBuffer();
		for (String string : typeList) {
			typeNameBuf.append(string).append(",");
		}
		StringUtil.delLastSplitMark(typeNameBuf, ",");
		List<BasePojo> pojoList = new ArrayList<BasePojo>();
		HashMap<String, Object> paraMap = new HashMap<String, Object>();
		paraMap.put("object_type", "TYPE");
		paraMap.put("status", "INVALID");
		paraMap.put("object_name", typeNameBuf.toString());
		List<DbObject> list = getUserObject(paraMap, pool);// 调用公用方法
		for (DbObject o3 : list) {
			o3.setC_Desc("自定义类型无效");
			o3.setC_Desc_Code("TYPE_INVALID");
			pojoList.add(o3);
		}
		return pojoList;
	}

	/**
	 * 检测数据库缺失自定义类型
	 * 
	 * @throws Exception
	 */
	private List<BasePojo> checkExists() throws Exception {
		// Each name that getNotExistsByFile returns for the types directory is upper-cased and
		// reported as TYPE_NOT_EXIST, owned by the data user; nothing is added to a restore file.
		List<String> sqlFileNames = getNotExistsByFile("../../dbbase/types/", "TYPE");
		List<BasePojo> pojoList = new ArrayList<BasePojo>();
		DbObject dbo;
		for (int i = 0; i < sqlFileNames.size(); i++) {
			dbo = new DbObject();
			dbo.setC_Obj_Name(sqlFileNames.get(i).toUpperCase());
			dbo.setC_Obj_Type(showType);
			dbo.setC_Owner(this.getDataUser());
			dbo.setC_Desc("自定义类型不存在");
			dbo.setC_Desc_Code("TYPE_NOT_EXIST");
			pojoList.add(dbo);
		}
		return pojoList;
	}

	@Override
	public String getSqls() {
		return null;
	}

	@Override
	public String getFileName() {
		return "restor_type.sql";
	}
}
