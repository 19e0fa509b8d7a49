/*
 * Finds synonyms that should exist for log-side tables and sequences but are missing, and objects
 * whose synonyms lack grants, and reports each one as a DbObject finding. While checking, it
 * appends to sb one record line per needed statement, in the form name|type|owner|code|desc
 * followed directly by the SQL, and getSqls hands that text out. restoration later reads
 * restor_synonym.sql and, for each key it is given, runs the text that follows that key on every
 * matching line, then deletes the file.
 */
package com.brabelor.fast.db.upgrade.admin.impl;

import com.brabelor.fast.db.upgrade.admin.IAdmin;
import com.brabelor.fast.db.upgrade.bulider.impl.SynonymBuilder;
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
import com.brabelor.framework.api.util.WebResourceLoader;
import com.brabelor.framework.util.CloseUtil;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

/**
 * 
 * Synonym Admin 
 */
public class SynonymAdmin extends DbcheckDao implements IAdmin {
	private SynonymBuilder builder = null;
	/**
	 * Only ever appended to, so each call to check adds its record lines after those of earlier
	 * calls.
	 */
	private StringBuffer sb = new StringBuffer();
	private Logger logger = LogManager.getLogger(this.getClass());

	public SynonymAdmin(DbPool pool, SQLBuilder sqlBuilder) {
		super(pool, sqlBuilder);
		this.builder = new SynonymBuilder();
		this.showType = "同义词";
		this.dbType = "SYNONYM";
	}

	/**
	 * Missing-synonym findings come first, then missing-grant findings, and both extend sb in that
	 * same order.
	 */
	public List<BasePojo> check() throws Exception {
		List<BasePojo> pojoList = new ArrayList<BasePojo>();
		List<BasePojo> existspojo = checkExists();
		List<BasePojo> temppojo = checkLackGrant();
		pojoList.addAll(existspojo);
		pojoList.addAll(temppojo);
		return pojoList;
	}

	/**
	 * Each key rereads the whole file. On every line containing the key, only the text after its
	 * first occurrence is executed, so a key equal to a record's name|type|owner|code|desc prefix
	 * leaves just the statement.
	 */
	@Override
	public String restoration(List<String> list) throws Exception {
		String fileName = WebResourceLoader.getResourcePath("../../dbbase/dbcheck/sql/" + getFileName());
		File file = new File(fileName);
		String content = FileUtil.readFileByLines(fileName);
		// A blank file skips every key, but the file is still deleted below.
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
					// Any failure in a key's pass is rethrown, which stops the remaining keys; the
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
		// Runs once the keys are processed, whether or not any statement matched.
		file.delete();
		return "success";
	}

	/**
	 * Null is ignored. Otherwise Mode.dbMode picks the executor: false sends the statement to
	 * exeUserSql and true sends it to exeLogSql.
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
	 * Each name returned by the grant query on pool becomes a SON_LACK_GRANT finding owned by the
	 * data user, with one grant record line in sb.
	 */
	private List<BasePojo> checkLackGrant() throws Exception {
		List<BasePojo> list = new ArrayList<BasePojo>();

		String sql = builder.getSelectGrantSql(getLogUser());
		logger.debug(sql);
		List<String> sqls = exeSql(sql, pool);
		for (int i = 0; i < sqls.size(); i++) {
			DbObject dbObject = new DbObject();
			dbObject.setC_Obj_Name(sqls.get(i));
			dbObject.setC_Obj_Type(showType);
			dbObject.setC_Owner(this.getDataUser());
			dbObject.setC_Desc("同义词缺少权限");
			dbObject.setC_Desc_Code("SON_LACK_GRANT");
			list.add(dbObject);
			sql = builder.getGrantSql(sqls.get(i), this.getDataUser());
			sb.append(dbObject.getC_Obj_Name() + "|").append(dbObject.getC_Obj_Type() + "|")
					.append(dbObject.getC_Owner() + "|").append(dbObject.getC_Desc_Code() + "|")
					.append(dbObject.getC_Desc()).append(sql).append("\n");
		}
		return list;
	}

	/**
	 * 通过比较R表和T表、SEq、V表 来查找同义词是否存在
	 * 
	 * @throws Exception
	 */
	private List<BasePojo> checkExists() throws Exception {
		String sql = null;
		List<BasePojo> pojoList = new ArrayList<BasePojo>();

		// Synonym names come from pool, while log tables and sequences come from logPool, so the
		// comparison spans both connections.
		sql = builder.findSynonym();
		List<String> Synonym = exeSql(sql, pool);
		sql = builder.findLogTables();
		List<String> logTables = exeSql(sql, logPool);
		sql = builder.findLogSeq();
		List<String> logSeqs = exeSql(sql, logPool);

		List<String> sqls = new ArrayList<String>();
		for (String t : logTables) {
			// replaceFirst takes a regex and swaps the first T anywhere in the name, so T_ACCOUNT
			// is matched against R_ACCOUNT_R.
			String logt = t.replaceFirst("T", "R");
			logt = logt + "_R";
			if (Synonym.contains(logt))
				continue;
			else
				sqls.add(t);
		}
		for (String seq : logSeqs) {
			if (Synonym.contains(seq))
				continue;
			else
				sqls.add(seq);
		}
		for (int i = 0; i < sqls.size(); i++) {
			DbObject dbObject = new DbObject();
			String syn_name = sqls.get(i);
			// Names already shaped R_..._R are skipped and get neither a finding nor statements.
			if (syn_name.startsWith("R_") && syn_name.endsWith("_R"))
				continue;
			else {
				// Synonym naming: T_POS becomes R_POS_R, V_POS becomes R_V_POS_R, a name starting
				// with SEQ stays as it is, and any other name, such as AB, becomes RB_R.
				if (sqls.get(i).startsWith("T_")) {
					syn_name = syn_name.replaceFirst("T_", "R_");
					syn_name = syn_name + "_R";
				} else if (sqls.get(i).startsWith("V_")) {
					syn_name = "R_" + syn_name + "_R";
				} else if (!sqls.get(i).startsWith("SEQ")) {
					syn_name = "R" + syn_name.substring(1) + "_R";
				}
				dbObject.setC_Obj_Name(sqls.get(i));
				dbObject.setC_Obj_Type(showType);
				dbObject.setC_Owner(this.getDataUser());
				dbObject.setC_Desc("同义词不存在");
				dbObject.setC_Desc_Code("SON_NOT_EXIST");
				pojoList.add(dbObject);

				// The create statement points at the object qualified by the log user. It is
				// written on its own record line, ahead of the grant record line.
				sql = builder.getCreateSql(syn_name, this.getLogUser() + "." + sqls.get(i));
				sb.append(dbObject.getC_Obj_Name() + "|").append(dbObject.getC_Obj_Type() + "|")
						.append(dbObject.getC_Owner() + "|").append(dbObject.getC_Desc_Code() + "|")
						.append(dbObject.getC_Desc()).append(sql).append("\n");
				// The grant targets the base object name rather than syn_name and goes to the data
				// user.
				sql = builder.getGrantSql(sqls.get(i), this.getDataUser());
				sb.append(dbObject.getC_Obj_Name() + "|").append(dbObject.getC_Obj_Type() + "|")
						.append(dbObject.getC_Owner() + "|").append(dbObject.getC_Desc_Code() + "|")
						.append(dbObject.getC_Desc()).append(sql).append("\n");
			}
		}
		return pojoList;
	}

	@Override
	public String getSqls() {
		return sb.toString();
	}

	@Override
	public String getFileName() {
		return "restor_synonym.sql";
	}

	@Override
	public List<BasePojo> check(List<String> list) throws Exception {
		return null;
	}
}
