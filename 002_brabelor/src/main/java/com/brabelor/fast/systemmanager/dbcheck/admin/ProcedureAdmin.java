/*
 * Checks stored procedures in the connected database and reports problems as DbObject rows. The
 * full check() queries user objects of type PROCEDURE with status INVALID, writes getSqls() to the
 * restoration file, then adds one row for each procedure that getNotExistsByFile reports missing.
 * The partial check(list) runs only the invalid query, filtered by the given names. restoration()
 * replays lines from the file named by getFileName() and then deletes that file.
 */
package com.brabelor.fast.systemmanager.dbcheck.admin;

import com.brabelor.fast.systemmanager.dbcheck.dao.DbcheckDao;
import com.brabelor.fast.systemmanager.support.dbcheck.pojo.DbObject;
import com.brabelor.fast.db.upgrade.util.FileUtil;
import com.brabelor.fast.systemmanager.support.dbcheck.util.Mode;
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
 *	存储过程检查。
 */
public class ProcedureAdmin extends DbcheckDao implements IAdmin {
	private Logger logger = LogManager.getLogger(this.getClass());
	
	/**
	 * 构造函数
	 * @param pool 数据连接池
	 * @param sqlBuilder SQL构造器
	 */
	public ProcedureAdmin(DbPool pool, SQLBuilder sqlBuilder) {
		super(pool, sqlBuilder);
		// showType is the label written into C_Obj_Type of the rows built in checkExists.
		this.showType = "存储过程";
		this.dbType = "PROCEDURE";
	}

	/**
	 * 全量检查。
	 */
	@Override
	public List<BasePojo> check() throws Exception {
		// The invalid check runs first, and it also writes the restoration file before the
		// existence rows are added.
		List<BasePojo> pojoList = new ArrayList<BasePojo>();
		// 无效对象检查
		pojoList.addAll(checkInvalid());
		// 存储过程存在性检查
		pojoList.addAll(checkExists());
		return pojoList;
	}

	/**
	 * 检查部分存储过程。
	 */
	@Override
	public List<BasePojo> check(List<String> list) throws Exception {
		// Only invalid status is checked here; a named procedure that does not exist produces no
		// row.
		List<BasePojo> pojoList = new ArrayList<BasePojo>();
		// 无效对象检查
		pojoList.addAll(checkInvalid(list));
		return pojoList;
	}

	@Override
	public String restoration(List<String> list) throws Exception {
		// This resolves the same path that checkInvalid writes to, so the file holds whatever
		// getSqls() returned at the last check.
		String fileName = WebResourceLoader.getResourcePath("../../dbbase/dbcheck/sql/" + getFileName());
		File file = new File(fileName);
		String content = FileUtil.readFileByLines(fileName);
		// A blank file skips the replay, but the file is still deleted afterwards.
		if (content.trim().length() > 0) {
			for(String index : list) {
				// The file is reopened for every key, so each key scans the whole file and may run
				// several lines.
				FileInputStream fis = null;
				BufferedReader br = null;
				try {
					fis = new FileInputStream(file);
					InputStreamReader isr = new InputStreamReader(fis, "UTF-8");
					br = new BufferedReader(isr);
					String line = null;
					try{
						while ((line = br.readLine()) != null) {
							// 读文件，
							if (line.indexOf(index) >= 0) {
								// Only the text after the first occurrence of the key is executed:
								// for key "K" and line "aKb", the SQL run is "b".
								String sql = line.substring(line.indexOf(index) + index.length());
								exeRes(sql);
							}
						}
					} catch (UnsupportedEncodingException e) {
						logger.log("读取失败", e);
					}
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
		//删除
		file.delete();
		return "success";
	}
	
	/**
	 * 执行恢复SQL
	 * @param sql
	 */
	private void exeRes(String sql) {
		if (sql != null) {
			// Mode.dbMode chooses whether the SQL runs through exeLogSql or exeUserSql on dbs.
			if (!Mode.dbMode) {
				dbs.exeUserSql(sql);
			} else {
				dbs.exeLogSql(sql);
			}
		}
	}
	
	/**
	 * 存储过程无效检查
	 * @return
	 * @throws Exception
	 */
	private List<BasePojo> checkInvalid() throws Exception {
		List<BasePojo> pojoList = new ArrayList<BasePojo>();
		// 筛选条件
		HashMap<String, Object> paraMap = new HashMap<String, Object>();
		paraMap.put("object_type", "PROCEDURE");
		paraMap.put("status", "INVALID");
		// 查询失效的存储过程
		List<DbObject> list = getUserObject(paraMap, pool);
		for (DbObject dbObiect : list) {
			dbObiect.setC_Desc("存储过程无效");
			dbObiect.setC_Desc_Code("PRO_INVALID");
			pojoList.add(dbObiect);
		}
		
		// Each call rewrites the restoration file from getSqls(), which gives null for procedures.
		String path = "../../dbbase/dbcheck/sql/" + getFileName();
		FileUtil.writeFile(WebResourceLoader.getResourcePath(path), getSqls());
		return pojoList;
	}

	/**
	 * 存储过程无效检查
	 * @return
	 * @throws Exception
	 */
	private List<BasePojo> checkInvalid(List<String> proList) throws Exception {
		StringBuffer proNameBuf = new StringBuffer();
		for (String string : proList) {
			proNameBuf.append(string).append(",");
		}
		// Drops the trailing separator, so ["P_A","P_B"] becomes "P_A,P_B" for the object_name
		// filter.
		StringUtil.delLastSplitMark(proNameBuf, ",");
		List<BasePojo> pojoList = new ArrayList<BasePojo>();
		// 筛选条件
		HashMap<String, Object> paraMap = new HashMap<String, Object>();
		paraMap.put("object_type", "PROCEDURE");
		paraMap.put("status", "INVALID");
		paraMap.put("object_name", proNameBuf.toString());
		// 查询失效的存储过程
		List<DbObject> list = getUserObject(paraMap, pool);
		for (DbObject dbObiect : list) {
			dbObiect.setC_Desc("存储过程无效");
			dbObiect.setC_Desc_Code("PRO_INVALID");
			pojoList.add(dbObiect);
		}

		String path = "../../dbbase/dbcheck/sql/" + getFileName();
		FileUtil.writeFile(WebResourceLoader.getResourcePath(path), getSqls());
		return pojoList;
	}
	
	/**
	 * 过程存在性检查
	 * @return
	 */
	private List<BasePojo> checkExists() throws Exception {
		// 根据路径，获取文件
		List<String> sqlFileNames = getNotExistsByFile("../../dbbase/procedure/", "PROCEDURE");
		List<BasePojo> pojoList = new ArrayList<BasePojo>();
		// Each returned name becomes one row, upper-cased and owned by getDataUser().
		for (int i = 0; i < sqlFileNames.size(); i++) {
			DbObject dbo = new DbObject();
			dbo.setC_Obj_Name(sqlFileNames.get(i).toUpperCase());
			dbo.setC_Obj_Type(showType);
			dbo.setC_Owner(getDataUser());
			dbo.setC_Desc("存储过程不存在");
			dbo.setC_Desc_Code("PRO_NOT_EXIST");
			pojoList.add(dbo);
		}
		return pojoList;
	}

	@Override
	public String getSqls() {
		// Procedures produce no restoration SQL, so this returns null.
		return null;
	}
	
	@Override
	public String getFileName() {
		// This name links the file written by the checks with the file read by restoration.
		return "restor_procedure.sql";
	}
}
