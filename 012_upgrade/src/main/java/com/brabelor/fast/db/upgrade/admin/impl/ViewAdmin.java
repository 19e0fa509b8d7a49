/*
 * Reports views that are invalid in the database, and views whose .sql definition under
 * ../../dbbase/view/ has no database counterpart. While finding invalid views, check() records an
 * ALTER VIEW ... COMPILE statement for each view in sb and writes sb to restor_view.sql.
 * restoration later executes, for each given key, the text after that key on matching lines, then
 * deletes the file. sb is shared by all the checks and only grows, so getSqls returns everything
 * appended so far.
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
import java.util.LinkedList;
import java.util.List;

public class ViewAdmin extends DbcheckDao implements IAdmin {
	private Logger logger = LogManager.getLogger(this.getClass());

	private StringBuffer sb = null;

	public ViewAdmin(DbPool pool, SQLBuilder sqlBuilder) {
		super(pool, sqlBuilder);
		this.showType = "视图";
		this.dbType = "VIEW";
		this.sb = new StringBuffer();
	}

	/**
	 * sb receives one line per invalid view, its name|type|owner|code|desc followed by the
	 * recompile statement. Whatever sb holds is written to restor_view.sql when the loop finishes.
	 */
	private List<DbObject> checkInvalid() throws Exception {
		List<DbObject> pojoList = new ArrayList<DbObject>();
		HashMap<String, Object> paraMap = new HashMap<String, Object>();
		// Queries pool through the shared object lookup for VIEW objects with status INVALID.
		paraMap.put("object_type", this.dbType);
		paraMap.put("status", "INVALID");
		for (DbObject dbo : getUserObject(paraMap, pool)) {// 调用公用方法
			DbObject dbObject = new DbObject();
			dbObject.setC_Obj_Name(dbo.getC_Obj_Name());
			dbObject.setC_Obj_Type(this.showType);
			dbObject.setC_Owner(dbo.getC_Owner());
			dbo.setC_Desc("视图状态无效");
			dbo.setC_Desc_Code("VIEW_INVALID");
			pojoList.add(dbo);
			// The record line for view V_A is V_A|type|owner|VIEW_INVALID|desc followed directly
			// by ALTER VIEW V_A COMPILE, with no separator between desc and the statement.
			sb.append(dbo.getC_Obj_Name() + "|").append(dbo.getC_Obj_Type() + "|")
					.append(dbo.getC_Owner() + "|").append(dbo.getC_Desc_Code() + "|")
					.append(dbo.getC_Desc()).append("ALTER VIEW " + dbo.getC_Obj_Name() + " COMPILE").append("\n");
		}
		String path = "../../dbbase/dbcheck/sql/" + this.getFileName();
		// The write happens here, so only sb content appended before this point, including content
		// from earlier calls, reaches the file; lines that checkExist appends later do not.
		FileUtil.writeFile(WebResourceLoader.getResourcePath(path), this.getSqls());
		return pojoList;
	}

	private List<DbObject> checkInvalid(List<String> viewList) throws Exception {
		StringBuffer viewNameBuf = new StringBuffer();
		for (String string : viewList) {
			viewNameBuf.append(string).append(",");
		}
		// For names [A, B] the buffer reads A,B, before delLastSplitMark is applied, and the
		// result becomes the object_name filter.
		StringUtil.delLastSplitMark(viewNameBuf, ",");
		List<DbObject> pojoList = new ArrayList<DbObject>();
		HashMap<String, Object> paraMap = new HashMap<String, Object>();
		paraMap.put("object_type", this.dbType);
		paraMap.put("status", "INVALID");
		paraMap.put("object_name", viewNameBuf.toString());
		for (DbObject dbo : getUserObject(paraMap, pool)) {// 调用公用方法
			DbObject dbObject = new DbObject();
			dbObject.setC_Obj_Name(dbo.getC_Obj_Name());
			dbObject.setC_Obj_Type(this.showType);
			dbObject.setC_Owner(dbo.getC_Owner());
			dbo.setC_Desc("视图状态无效");
			dbo.setC_Desc_Code("VIEW_INVALID");
			pojoList.add(dbo);
			sb.append("\n");
		}
		return pojoList;
	}

	private List<DbObject> checkExist() throws Exception {
		List<DbObject> pojoList = new ArrayList<DbObject>();
		HashMap<String, Object> paraMap = new HashMap<String, Object>();
		paraMap.put("object_type", this.dbType);
		// listFiles returns null when the directory is missing, and the check below turns that
		// into an empty candidate list.
		File file = new File(WebResourceLoader.getResourcePath("../../dbbase/view/"));
		File[] files = file.listFiles();
		List<String> sqlFileNames = new LinkedList<String>();
		if (null != files && files.length > 0) {
			for (int i = 0; i < files.length; i++) {
				String fileName = files[i].getName();
				if (fileName.endsWith(".sql")) {
					// replace drops every .sql in the name, so v_pos.sql yields v_pos.
					sqlFileNames.add(files[i].getName().replace(".sql", ""));
				}
			}
		}
		// 去掉数据库中已存在的视图，剩下的即为缺失的视图
		for (DbObject dbo : getUserObject(paraMap, pool)) {
			// Removal is by exact string, so only lower-case file names can match. With files
			// v_a.sql and v_b.sql and database view V_A, just v_b remains and is reported as V_B.
			sqlFileNames.remove(dbo.getC_Obj_Name().toLowerCase());
		}
		for (int i = 0; i < sqlFileNames.size(); i++) {
			DbObject dbObject = new DbObject();
			dbObject.setC_Obj_Name(sqlFileNames.get(i).toUpperCase());
			dbObject.setC_Obj_Type(this.showType);
			dbObject.setC_Owner(this.getDataUser());
			dbObject.setC_Desc("视图不存在");
			dbObject.setC_Desc_Code("VIEW_NOT_EXIST");
			pojoList.add(dbObject);
			sb.append("\n");
		}
		return pojoList;
	}

	public List<BasePojo> check() throws Exception {
		List<BasePojo> pojoList = new ArrayList<BasePojo>();
		// Runs first, so the restore file is written before checkExist appends to sb.
		List<DbObject> invalideList = this.checkInvalid();
		List<DbObject> existsList = this.checkExist();

		pojoList.addAll(invalideList);
		pojoList.addAll(existsList);
		return pojoList;
	}

	@Override
	public List<BasePojo> check(List<String> list) throws Exception {
		List<BasePojo> pojoList = new ArrayList<BasePojo>();
		List<DbObject> invalideList = this.checkInvalid(list);

		pojoList.addAll(invalideList);
		return pojoList;
	}

	/**
	 * Each key rereads restor_view.sql from the top, and every line containing the key has the
	 * text after its first occurrence executed. The file is deleted afterwards, even when it was
	 * blank, so its statements are replayed once per write.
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
					// Any failure is rethrown and stops the remaining keys; the finally block
					// still closes the reader and the stream.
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

	// 执行
	private void exeRes(String sql) {
		if (sql != null) {
			// When Mode.dbMode is false the statement runs through exeUserSql, and when it is true
			// it runs through exeLogSql; null is ignored.
			if (!Mode.dbMode) {
				dbs.exeUserSql(sql);
			} else {
				dbs.exeLogSql(sql);
			}
		}
	}

	@Override
	public String getSqls() {
		return this.sb.toString();
	}

	@Override
	public String getFileName() {
		return "restor_view.sql";
	}
}
