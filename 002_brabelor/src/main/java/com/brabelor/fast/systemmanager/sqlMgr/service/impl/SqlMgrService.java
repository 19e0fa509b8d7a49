/*
 * Runs SQL typed by a user against a database link, and manages .sql script files in the platform
 * file store. Each execute overload resolves a DataSource from a link id and stores a new
 * SqlMgrDao in the shared sqlDao field. Statements starting with SELECT go to the query path and
 * all others to the non-query path. Reading and deleting scripts is limited by isInFileStore to
 * paths under the store root. queryByPojoIds reuses whatever sqlDao an earlier call left behind,
 * maps a non-SELECT statement to a table name, and returns that table's index records.
 */
package com.brabelor.fast.systemmanager.sqlMgr.service.impl;

import com.brabelor.fast.systemmanager.sqlMgr.dao.SqlMgrDao;
import com.brabelor.fast.systemmanager.support.sqlMgr.pojo.SqlExcPojo;
import com.brabelor.fast.systemmanager.support.sqlMgr.pojo.TableIndexPojo;
import com.brabelor.fast.systemmanager.support.sqlMgr.service.ISqlMgrService;
import com.brabelor.framework.api.common.co.BasePojo;
import com.brabelor.framework.api.common.co.DbLink;
import com.brabelor.framework.api.common.co.PageInation;
import com.brabelor.framework.api.database.pojo.DataSource;
import com.brabelor.framework.api.exception.YssRuntimeException;
import com.brabelor.framework.api.mvc.biz.ServiceBus;
import com.brabelor.framework.api.service.ServiceException;
import com.brabelor.framework.api.service.YssServiceFactory;
import com.brabelor.framework.api.servlet.pojo.QueryRes;
import com.brabelor.framework.api.util.FileStorePathUtil;
import com.brabelor.framework.db.DbPoolFactory;
import com.brabelor.framework.util.CloseUtil;
import com.brabelor.framework.util.validate.PreventInjectionUtility;
import com.brabelor.mvc.pojo.sysinit.HeadKey;
import com.brabelor.platform.support.dataservice.service.IDbLinkDataService;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SqlMgrService extends ServiceBus<SqlMgrService> implements ISqlMgrService{
	/**
	 * Each execute overload overwrites this field. queryByPojoIds builds one only while it is
	 * still null, so it otherwise works against the link the last execute used.
	 */
	private SqlMgrDao sqlDao = null;

	@Override
	public List<QueryRes> execute(HashMap<String,Object> paraMap) {
		List<QueryRes> list = new ArrayList<QueryRes>();
		try {
			String linkId = paraMap.get("linkId").toString();
			DataSource ds = this.getDataSource(linkId);
			this.sqlDao = new SqlMgrDao(ds);		
			String sql = paraMap.get("sql").toString();
			// Every non-query piece runs before any query, whatever the original order. For
			// example, "UPDATE T SET A=1; SELECT * FROM T;" runs the UPDATE, then the SELECT, and
			// the empty trailing piece is dropped.
			if(sql.contains(";")){
				List<String> sqlList = Arrays.asList(sql.split(";"));	
				List<String> sqlNoQuery = new ArrayList<String>();
				List<String> sqlQuery = new ArrayList<String>();
				for(String s:sqlList){
					if(s.trim().toUpperCase().startsWith("SELECT")){
						sqlQuery.add(s);
					}else if(s.trim().length()>0){
						sqlNoQuery.add(s);						
					}					
				}
				if(sqlNoQuery.size()>0){
					  this.sqlDao.exeSqlNoQuerey(sqlNoQuery);
				}
				if(sqlQuery.size()>0){
					// Only the query results are returned; when the text has no SELECT, the list
					// stays empty.
					list = this.sqlDao.exeSqlQuerey(sqlQuery, new PageInation());
				}
			}else{
				List<String> sqlList = new ArrayList<String>();
				sqlList.add(sql);
				 if(sql.trim().toUpperCase().startsWith("SELECT")){
					    list = this.sqlDao.exeSqlQuerey(sqlList, new PageInation());
				 }else{
					 this.sqlDao.exeSqlNoQuerey(sqlList);
				 }
			}
	
		} catch (Exception ex) {			
			// YssRuntimeException instances are rethrown unchanged; every other exception is
			// logged and wrapped.
			if (ex instanceof YssRuntimeException) {
				throw (ServiceException)ex;				
			}
			logger.log(ex.getMessage());
			throw new ServiceException(ex);
		}				
		return list;		
	}

	/**
	 * A pool registered in DbPoolFactory under this id wins. Only when there is none is the DbLink
	 * looked up by code and converted.
	 */
	private DataSource getDataSource(String linkId) {
		if (DbPoolFactory.getInstance().getPool(linkId) != null) {
			// a data source of the configuration file
			return DbPoolFactory.getInstance().getPool(linkId).getDs();
		}
		IDbLinkDataService service = YssServiceFactory.getInstance().createService(IDbLinkDataService.class);
		DbLink link = service.getDataByCode(linkId);
		return DbPoolFactory.getInstance().dbLinkToDataSource(link, false);
	}

	@Override
	public QueryRes execute(HashMap<String,Object> paraMap,PageInation page) {
		
		String linkId = paraMap.get("linkId").toString();		
		IDbLinkDataService service = YssServiceFactory.getInstance().createService(IDbLinkDataService.class);
		DbLink link = service.getDataByCode(linkId);
		DataSource ds = DbPoolFactory.getInstance().dbLinkToDataSource(link, false);
		this.sqlDao = new SqlMgrDao(ds);
		//设置查询超时时间
		this.sqlDao.setQueryTimeOut(link.getC_QEURY_TIME_OUT());
		String sql = paraMap.get("sql").toString();
		List<QueryRes> list = new ArrayList<QueryRes>();
		List<String> sqlList = new ArrayList<String>();
		sqlList.add(sql);
		if(sql.trim().toUpperCase().startsWith("SELECT")){
		 list = this.sqlDao.exeSqlQuerey(sqlList, page);
		}else{
			this.sqlDao.exeSqlNoQuerey(sqlList);
			// A non-query yields a placeholder result tagged "sqlMgr" with a single empty HeadKey.
			QueryRes qr = new QueryRes();
			qr.setMenuId("sqlMgr");
			List<HeadKey> headKeyList = new ArrayList<HeadKey>();
			headKeyList.add(new HeadKey());
			qr.setHeadKeyList(headKeyList);
			list.add(qr);
		}
		// Relies on exeSqlQuerey returning at least one result for a SELECT; get(0) throws on an
		// empty list.
		list.get(0).setOperRes("success");
		return list.get(0);			
	}
	
	@Override
	public QueryRes execute(SqlExcPojo pojo,PageInation page) {
		
		String linkId = pojo.getLinkId();		
		IDbLinkDataService service = YssServiceFactory.getInstance().createService(IDbLinkDataService.class);
		DbLink link = service.getDataByCode(linkId);
		DataSource ds = DbPoolFactory.getInstance().dbLinkToDataSource(link, false);
		this.sqlDao = new SqlMgrDao(ds);
		//设置查询超时时间
		this.sqlDao.setQueryTimeOut(link.getC_QEURY_TIME_OUT());
		String sql = pojo.getSql();
		List<QueryRes> list = new ArrayList<QueryRes>();		
		if(sql.trim().toUpperCase().startsWith("SELECT")){
			List<String> sqlList = new ArrayList<String>();
			sqlList.add(sql);
			list = this.sqlDao.exeSqlQuerey(sqlList, page);
		}else{
			List<String> sqlList = null; 
			if(sql.contains(";")){
				sqlList = new ArrayList<String>();
				for(String s:sql.split(";")){
					if(s.trim().length()>0){
						sqlList.add(s);
					}
				}
			}else{
				sqlList = new ArrayList<String>();
				sqlList.add(sql);	
			}
			 int exeResult = this.sqlDao.exeSqlNoQuerey(sqlList);
			QueryRes qr = new QueryRes();
			qr.setMenuId("sqlMgr");
			List<HeadKey> headKeyList = new ArrayList<HeadKey>();
			// The count from exeSqlNoQuerey becomes the number of empty HeadKey entries; for
			// example, 3 gives three entries, and zero or less gives none.
			for(int index=0;index<exeResult;index++){
			    headKeyList.add(new HeadKey());
			}
			  qr.setHeadKeyList(headKeyList);
			  list.add(qr);
		}
		list.get(0).setOperRes("success");
		return list.get(0);		
	}
	
	@Override
	public List<String> queryList(HashMap<String, Object> paraMap) {
		return null;
	}

	@Override
	public String saveSql(String fileName, String sql) throws IOException {
		FileStorePathUtil fileUtil = new FileStorePathUtil("platform");
		String path = fileUtil.getFilePath() + "/DBscript";
		path = PreventInjectionUtility.pathManipulation(path);
		File dir = new File(path);
		if (!dir.exists()) {
			dir.mkdirs();
		}
		String sqlPath = path + "/" + fileName;
		sqlPath = PreventInjectionUtility.pathManipulation(sqlPath);
		File sqlFile = new File(sqlPath);
		FileWriter fw = new FileWriter(sqlFile);
		try {
			fw.write(sql);
			fw.flush();
		} finally {
			// Closing in finally releases the writer even when the write fails.
			fw.close();
		}
		return Boolean.toString(true);
	}

	@Override
	public List<String> getFileList(String folder) {
		FileStorePathUtil fileUtil = new FileStorePathUtil("platform");
		String path = fileUtil.getFilePath() + "/" + folder;
		path = PreventInjectionUtility.pathManipulation(path);
		File dir = new File(path);
		File[] files = null;
		List<String> fileList = new ArrayList<String>();
		if (dir.exists() && dir.isDirectory()) {
			files = dir.listFiles();
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			if (null != files && files.length > 0) {
				for (int i = 0; i < files.length; i++) {
					// Only names ending in ".sql" are kept, each with its last-modified time in
					// yyyy-MM-dd HH:mm:ss form.
					if (files[i].getAbsolutePath().endsWith(".sql")) {
						// 路径|最后修改时间
						fileList.add(files[i].getAbsolutePath() + "|" + sdf.format(files[i].lastModified()));
					}
				}
			}
		}
		return fileList;
	}

	@Override
	public String getFileContent(String fullPath) {
		File file = new File(fullPath);
		BufferedReader br = null;
		String fileContent = "";
		try {
			if (isInFileStore(file)) {
				br = new BufferedReader(new FileReader(file));
				// The buffer is sized from the file length, and a single read call fills it.
				char[] chars = new char[(int) file.length()];
				int len = br.read(chars);
				fileContent = len > 0 ? new String(chars, 0, len) : "";
			}
		} catch (IOException e) {
			logger.log("读取sql文件内容出错", e);
		} finally {
			CloseUtil.close(br);
		}
		return fileContent;
	}

	@Override
	public String deleteFiles(List<String> fileList) {
		// An empty list yields "false". Otherwise the result is "true" only if every path exists,
		// lies in the store and is deleted.
		boolean isDelAll = !fileList.isEmpty();
		for (String filePath : fileList) {
			File file = new File(filePath);
			if (file.exists() && isInFileStore(file)) {
				// delete() is evaluated before the flag, so later files are still deleted after an
				// earlier failure; for example, [existing, missing] deletes the first and returns
				// "false".
				isDelAll = file.delete() && isDelAll;
			} else {
				isDelAll = false;
			}
		}
		return Boolean.toString(isDelAll);
	}

	/**
	 * Canonical paths resolve ".." and links before the prefix test. Appending the separator stops
	 * a sibling such as "/store2/x" from matching the base "/store".
	 */
	private boolean isInFileStore(File file) {
		try {
			FileStorePathUtil fileUtil = new FileStorePathUtil("platform");
			String basePath = new File(fileUtil.getFilePath()).getCanonicalPath();
			String targetPath = file.getCanonicalPath();
			String prefix = basePath.endsWith(File.separator) ? basePath : basePath + File.separator;
			return targetPath.startsWith(prefix);
		} catch (IOException e) {
			return false;
		}
	}

	@SuppressWarnings("unchecked")
	public <K extends BasePojo> List<K> queryByPojoIds(
			List<BasePojo> pojos) throws Exception {
		if(pojos == null || pojos.size()==0){
			return new ArrayList();
		}
		SqlExcPojo sqlPojo = (SqlExcPojo)pojos.get(0);
		String sql = sqlPojo.getSql().trim().toUpperCase();
		if(sql.startsWith("SELECT")){
			return new ArrayList();
		}
		if(this.sqlDao == null){
			String linkId = sqlPojo.getLinkId();		
			DataSource ds = this.getDataSource(linkId);
			this.sqlDao = new SqlMgrDao(ds);	
		}
		String tableName = this.getTableNameFromSql(sql);
		//一条sql执行所产生的影响分为多个
		//id后加_表名来区分
		sqlPojo.setId(sqlPojo.getId()+"_"+tableName);
		// Every index record returned for the table receives the same suffixed id, for example
		// "42_T_USER".
		List<TableIndexPojo> pojoList = this.sqlDao.queryAllIndexesFromTable(tableName);		
		for(TableIndexPojo indexPojo : pojoList){
			indexPojo.setId(sqlPojo.getId());
		}
		return (List<K>)pojoList;
	}
	/**
	 * For CREATE, the name between " ON " and "(" is taken; "CREATE INDEX IX_A ON T_USER (C1)"
	 * gives "T_USER". It needs a "(" after the table name. Otherwise, the token after INDEX is
	 * read, so "DROP INDEX IX_A" gives "IX_A", and the DAO resolves it to its table.
	 */
	private String getTableNameFromSql(String sql){
		//从index语句中抽取表名
		String tableName = "";
		if(sql.startsWith("CREATE")){
			Matcher onMatcher = Pattern.compile("\\sON\\s").matcher(sql);
			// start()+1 skips the leading whitespace so that the index lands on the 'O' of ON.
			int onKeyIndex = onMatcher.find() ? onMatcher.start() + 1 : sql.indexOf("ON");
			String tailSql = sql.substring(onKeyIndex+2).trim();
			int bracketIndex = tailSql.indexOf("(");
			tableName = tailSql.substring(0,bracketIndex).trim();
		}else{
			int idxKeyIndex = sql.indexOf("INDEX");
			int iIndex = idxKeyIndex+5;
			// Only space characters are skipped here; tabs or line breaks count as part of the
			// name.
			while(iIndex<sql.length() 
					&& sql.substring(iIndex,iIndex+1).equalsIgnoreCase(" ")){
				iIndex++;
			}
			int beginIndex = iIndex;
			while(iIndex<sql.length() 
					&& !sql.substring(iIndex,iIndex+1).equalsIgnoreCase(" ")){
				iIndex++;
			}
			String indexName = "";
			if(iIndex==sql.length()){
				indexName = sql.substring(beginIndex);
			}else{
				indexName = sql.substring(beginIndex,iIndex);
			}
			tableName = this.sqlDao.queryTableNameFromIndexName(indexName);			
		}
		return tableName;
	}

}
