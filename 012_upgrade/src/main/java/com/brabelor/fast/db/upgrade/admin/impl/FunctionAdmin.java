/*
 * Checks database functions. check() reports functions with INVALID status plus names from
 * function script files that have no matching object, while check(list) reports only invalid
 * functions among the given names. restoration reads restor_function.sql from the dbcheck sql
 * directory and, for each key, runs the text that follows the key on every line containing it.
 * Whether that SQL goes to the user or the log database depends on Mode.dbMode. The constructor
 * sets the inherited showType and dbType, which label findings and select the object type.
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

/**
 * 
 * 函数
 */
public class FunctionAdmin extends DbcheckDao implements IAdmin {
	
	/**
	 * Returned by getSqls; the constructor starts it empty and none of the methods here append to
	 * it.
	 */
	private StringBuffer sb = null;

	private final Logger logger = LogManager.getLogger(getClass());

	/**
	 * 构造
	 * 
	 * @param pool
	 */
	public FunctionAdmin(DbPool pool, SQLBuilder sqlBuilder) {
		super(pool, sqlBuilder);
		sb = new StringBuffer();
		showType = "函数";
		dbType = "FUNCTION";
	}

	/**
	 * 检查失效的函数和不存在的函数
	 */
	@Override
	public List<BasePojo> check() throws Exception {
		List<BasePojo> pojoList = new ArrayList<BasePojo>();
		pojoList.addAll(checkInvalid());
		pojoList.addAll(checkExists());
		return pojoList;
	}

	@Override
	public List<BasePojo> check(List<String> list) throws Exception {
		List<BasePojo> pojoList = new ArrayList<BasePojo>();
		pojoList.addAll(checkInvalid(list));
		return pojoList;
	}

	@Override
	public String restoration(List<String> list) throws Exception {
		String fileName = WebResourceLoader.getResourcePath("../../dbbase/dbcheck/sql/" + getFileName());

		File file = new File(fileName);

		String content = FileUtil.readFileByLines(fileName);
		// A blank file runs no SQL, but execution still reaches the delete below.
		if (content.trim().length() > 0) {
			// Each key reopens the file and scans it from the start. Every line containing the key
			// runs once, so a key found on two lines runs two statements.
			for (String index : list) {
				FileInputStream fis = null;
				InputStreamReader isr = null;
				BufferedReader br = null;
				try {
					// 设定读入文件的位置
					fis = new FileInputStream(file);
					isr = new InputStreamReader(fis, "UTF-8");
					br = new BufferedReader(isr);// 缓冲指定文件的输入
					String record = null;// 定义当前行
					String sql = null;

					try {
						while ((record = br.readLine()) != null) {
							if (record.indexOf(index) >= 0) {
								// Keeps only the text after the first occurrence of the key. For
								// example, line "ABCxyz" with key "ABC" yields "xyz".
								sql = record.substring(record.indexOf(index) + index.length());
								exeRes(sql);
							}
						}
					} catch (UnsupportedEncodingException e) {
						logger.log("读取失败", e);// 输出异常信息
					}

					br.close();
					fis.close();
				} catch (Exception e) {
					if (e instanceof YssRuntimeException) {
						throw (ServiceException) e;
					}
					throw new ServiceException(e);
				} finally {
					CloseUtil.close(br);
					CloseUtil.close(fis);
				}
			}
		}

		file.delete();

		return "success";
	}

	/**
	 * A null statement is skipped. When Mode.dbMode is false the SQL runs as user SQL; when it is
	 * true it runs as log SQL.
	 */
	private void exeRes(String sql) {
		if (sql != null) {
			if (!Mode.dbMode) {
				dbs.exeUserSql(sql);
			} else {
				dbs.exeLogSql(sql);
			}
		}
	}

	/**
	 * 
	 * 检查失效的函数
	 * 
	 * @return List
	 * @throws Exception
	 */
	private List<BasePojo> checkInvalid() throws Exception {
		List<BasePojo> pojoList = new ArrayList<BasePojo>();
		HashMap<String, Object> paraMap = new HashMap<String, Object>();
		paraMap.put("object_type", "FUNCTION");
		paraMap.put("status", "INVALID");
		List<DbObject> list = getUserObject(paraMap, pool);
		for (DbObject o : list) {
			o.setC_Desc("函数无效");
			o.setC_Desc_Code("FUN_INVALID");
			pojoList.add(o);
		}
		return pojoList;
	}

	/**
	 * Joins the names with commas and removes the trailing mark, so ["F1","F2"] becomes "F1,F2" in
	 * the object_name parameter. Each match gets the same invalid-function code and description as
	 * check().
	 */
	public List<BasePojo> checkInvalid(List<String> listFun) {
		StringBuffer funNameBuf = new StringBuffer();

		for (String string : listFun) {
			funNameBuf.append(string).append(",");
		}

		StringUtil.delLastSplitMark(funNameBuf, ",");

		List<BasePojo> pojoList = new ArrayList<BasePojo>();
		HashMap<String, Object> paraMap = new HashMap<String, Object>();
		paraMap.put("object_type", "FUNCTION");
		paraMap.put("status", "INVALID");
		paraMap.put("object_name", funNameBuf.toString());
		List<DbObject> list = getUserObject(paraMap, pool);

		for (DbObject o : list) {
			o.setC_Desc("函数无效");
			o.setC_Desc_Code("FUN_INVALID");
			pojoList.add(o);
		}
		return pojoList;
	}

	/**
	 * 
	 * 检查函数是否存在(比较函数文件与库中函数)
	 * 
	 * @throws Exception
	 */
	private List<BasePojo> checkExists() throws Exception {

		// Each returned name is upper-cased and reported as a missing function, with the owner
		// taken from getDataUser.
		List<String> sqlFileNames = getNotExistsByFile("../../dbbase/function/", dbType);

		List<BasePojo> pojoList = new ArrayList<BasePojo>();

		for (int i = 0; i < sqlFileNames.size(); i++) {
			DbObject dbo = new DbObject();
			dbo.setC_Obj_Name(sqlFileNames.get(i).toUpperCase());
			dbo.setC_Obj_Type(showType);
			dbo.setC_Owner(getDataUser());
			dbo.setC_Desc("函数不存在");
			dbo.setC_Desc_Code("FUN_NOT_EXIST");
			pojoList.add(dbo);
		}
		return pojoList;
	}

	@Override
	public String getSqls() {
		return sb.toString();
	}

	@Override
	public String getFileName() {
		return "restor_function.sql";
	}

}
