/*
 * Routes the database-upgrade tool's HTTP requests to DbUpgradeService and DbCheckService and
 * writes back JSON, plain text or a file download. GET routes take their argument from the last
 * path segment of the URL. POST routes match exact paths and read request parameters, query JSON
 * or multipart uploads. Every branch gets the response writer or output stream itself, and closes
 * it once the branch has written its output. Routes are matched against the request URI with the
 * context path removed.
 */
package com.brabelor.fast.db.upgrade.servlet;

import com.brabelor.fast.db.upgrade.activator.DbUpActivator;
import com.brabelor.fast.db.upgrade.service.impl.DbCheckService;
import com.brabelor.fast.db.upgrade.service.impl.DbUpgradeService;
import com.brabelor.fast.db.upgrade.servlet.pojo.DBObject;
import com.brabelor.fast.db.upgrade.servlet.pojo.DbCheckPojo;
import com.brabelor.fast.db.upgrade.servlet.pojo.GridPojo;
import com.brabelor.fast.db.upgrade.servlet.pojo.QueryFieldPojo;
import com.brabelor.fast.db.upgrade.servlet.pojo.QueryPojo;
import com.brabelor.fast.db.upgrade.servlet.pojo.ResultPojo;
import com.brabelor.fast.db.upgrade.servlet.pojo.TablePojo;
import com.brabelor.fast.db.upgrade.servlet.pojo.TreeJson;
import com.brabelor.fast.db.upgrade.support.pojo.UpdateState;
import com.brabelor.fast.db.upgrade.support.script.pojo.SQL;
import com.brabelor.fast.db.upgrade.support.script.pojo.Script;
import com.brabelor.fast.db.upgrade.support.script.pojo.ScriptMap;
import com.brabelor.framework.api.common.co.PageInation;
import com.brabelor.framework.api.context.YssContextFactory;
import com.brabelor.framework.api.logger.LogManager;
import com.brabelor.framework.api.logger.Logger;
import com.brabelor.framework.api.util.FileStorePathUtil;
import com.brabelor.framework.api.util.JsonUtil;
import com.brabelor.framework.util.validate.PreventInjectionUtility;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintWriter;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

import javax.servlet.ServletException;
import javax.servlet.ServletOutputStream;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.fileupload.FileItem;
import org.apache.commons.fileupload.FileUploadBase;
import org.apache.commons.fileupload.FileUploadException;
import org.apache.commons.fileupload.disk.DiskFileItemFactory;
import org.apache.commons.fileupload.servlet.ServletFileUpload;
import org.apache.commons.io.FileUtils;
import org.apache.commons.lang.StringUtils;
import org.eclipse.core.runtime.FileLocator;
import org.osgi.framework.Bundle;

/**
 * One servlet instance serves every route. Only the fields below are shared between requests, and
 * each request keeps its other state in local variables.
 */
public class MainServlet extends HttpServlet{
	private static final long serialVersionUID = 1L;
	private static final String UTF8 = "UTF-8";
	/**
	 * 10485760 bytes is 10 × 1024 × 1024. It is the ceiling for a whole multipart upload request
	 * in the import route.
	 */
	private final long MAX_SIZE = 10485760; // 10M 上传文件大小限制
	/**
	 * A single service instance is created with the servlet and reused by every request it
	 * handles.
	 */
	DbUpgradeService service = new DbUpgradeService();
    protected Logger logger = LogManager.getLogger(this.getClass());
	/**
	 * Each GET route ends by building one JSON string. The string goes through the
	 * cross-site-script filter and is written to the writer that was opened at the start of the
	 * method.
	 */
	protected void doGet(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {
		request.setCharacterEncoding(UTF8);
		response.setContentType("application/json; charset=utf-8");  
        response.setCharacterEncoding(UTF8);  
		PrintWriter pw = response.getWriter();
		// replaceFirst treats the context path as a regex. For example, with context "/app", the
		// URI "/app/dbupgrade/bundle/tablelist/12" becomes "/dbupgrade/bundle/tablelist/12".
		String realUrl = request.getRequestURI().replaceFirst(request.getContextPath(), "");
		String result = "";
		try{
			// The replaceAll turns the trailing "*" into the group ([^/]*). The route then matches
			// exactly one extra path segment, so "/dbupgrade/bundle/tablelist/12" matches and
			// "/dbupgrade/bundle/tablelist/12/x" does not.
			if(Pattern.matches("/dbupgrade/bundle/tablelist/*".replaceAll("\\*", "([^\\/]\\*)"), realUrl)){
				// Removing the fixed prefix leaves only the segment the regex captured, here the
				// node id.
				String nodeId = realUrl.replaceAll("/dbupgrade/bundle/tablelist/", "");
				List<TreeJson> list = service.getTableListByid(nodeId);
				result = JsonUtil.toString(list);
			}else if(Pattern.matches("/dbupgrade/bundle/getTableInfo/*".replaceAll("\\*", "([^\\/]\\*)"), realUrl)){
				String tableName = realUrl.replaceAll("/dbupgrade/bundle/getTableInfo/", "");
				ResultPojo data  = service.getTableInfoByName(tableName);
				result = JsonUtil.toString(data);
			}else if(Pattern.matches("/dbupgrade/bundle/searchField/*".replaceAll("\\*", "([^\\/]\\*)"), realUrl)){//查询字段
				String field = realUrl.replaceAll("/dbupgrade/bundle/searchField/", "");
				// The field name is uppercased before the search, so "c_name" and "C_NAME" give
				// the same query.
				field  = field.toUpperCase();
				List<QueryFieldPojo> data = service.queryTableByfield(field);
				result = JsonUtil.toString(data);
			}else if(Pattern.matches("/dbupgrade/bundle/searchTree/*".replaceAll("\\*", "([^\\/]\\*)"), realUrl)){//查询表名下的字段名称
				String tbName = realUrl.replaceAll("/dbupgrade/bundle/searchTree/", "");
				List<TreeJson> list = service.getTableListByName(tbName);
				result = JsonUtil.toString(list);
			}else if(Pattern.matches("/dbupgrade/bundle/getUpStateByComponentCode/*".replaceAll("\\*", "([^\\/]\\*)"), realUrl)){//按组件编码查询升级状态
				String componentCode = realUrl.replaceAll("/dbupgrade/bundle/getUpStateByComponentCode/", "");
				List<UpdateState> list = service.getUpStateByComponentCode(componentCode);
				result = JsonUtil.toString(list);
			}else if(Pattern.matches("/dbupgrade/bundle/dbobjectlist/*".replaceAll("\\*", "([^\\/]\\*)"), realUrl)){
				String nodeId = realUrl.replaceAll("/dbupgrade/bundle/dbobjectlist/", "");
				List<TreeJson> list = null;
				// Only the exact value "ALL" passes true. A missing or different select parameter
				// passes false.
				if("ALL".equals(request.getParameter("select"))){
					list = service.getDBObjectListByid(nodeId,true);
				}else{
					list = service.getDBObjectListByid(nodeId,false);
				}
				result = JsonUtil.toString(list);
			}
			// When no route matched, result is still the empty string and an empty body is written
			// with status 200.
			result = PreventInjectionUtility.isCrossSiteScript(result);
			pw.write(result);
		} catch (Exception e) {
			logger.log(e.getMessage(), e);
			// Failures show up only in the status code. Nothing is written to the body after the
			// exception.
			response.setStatus(HttpServletResponse.SC_INTERNAL_SERVER_ERROR);
		} finally{
			if(pw != null){
				pw.flush();
				pw.close();
			}
		}
	}
	
	/**
	 * Each POST branch handles its own writer and stream. A URI that matches no branch gets no
	 * body and keeps the default status.
	 */
	protected void doPost(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {
		request.setCharacterEncoding(UTF8);
		response.setContentType("application/json; charset=utf-8");  
        response.setCharacterEncoding(UTF8);  
		PrintWriter pw = null;
		String realUrl = request.getRequestURI().replaceFirst(request.getContextPath(), "");
		String result = "";
		// The POST patterns contain no "*", so replaceAll leaves them unchanged and each route
		// matches only its exact path.
		if(Pattern.matches("/dbupgrade/bundle/getAllItem".replaceAll("\\*", "([^\\/]\\*)"), realUrl)){//获取搜索出来的该表下的所有数据项
			String key = request.getParameter("query");
			// The keyword is uppercased, the same way as in the GET field search.
			key = key.toUpperCase();
			try {
				List<String> data = service.queryItemByKeyWord(key);
				result = JsonUtil.toString(data);
				pw = response.getWriter();
				pw.write(result);
			} catch (Exception e) {  
				logger.log(e.getMessage(), e);
			} finally{
				if(pw != null){
					pw.flush();
					pw.close();
				}
			}
		}else if(Pattern.matches("/dbupgrade/bundle/productlist".replaceAll("\\*", "([^\\/]\\*)"), realUrl)){//获取包列表信息
			try {
				List<TreeJson> list = service.getProductList();
				result = JsonUtil.toString(list);
				pw = response.getWriter();
				pw.write(result);
			} catch (Exception e) {
				logger.log(e.getMessage(), e);
			} finally{
				if(pw != null){
					pw.flush();
					pw.close();
				}
			}
		}else if(Pattern.matches("/dbupgrade/bundle/componentList".replaceAll("\\*", "([^\\/]\\*)"), realUrl)){//获取组件列表信息
			try {
				List<TreeJson> list = service.getComponentList();
				result = JsonUtil.toString(list);
				pw = response.getWriter();
				pw.write(result);
			} catch (Exception e) {
				logger.log(e.getMessage(), e);
			} finally{
				if(pw != null){
					pw.flush();
					pw.close();
				}
			}
		}else if(Pattern.matches("/dbupgrade/bundle/export".replaceAll("\\*", "([^\\/]\\*)"), realUrl)){//导出数据字典
			String para = request.getParameter("para");
			InputStream inputStream = null;
			ServletOutputStream ouputStream = null;
			// When para is empty, nothing is written and the response body stays empty.
			if(!StringUtils.isEmpty(para)){
				try{
					String[] split = para.split(",");
					List<String> list = Arrays.asList(split);
					// The service returns an array. Index 0 is the server path of the zip, and
					// index 2 is the name the browser is offered for the download.
					String[] path = service.getExportZipFilePath(list);
					String fileName = path[2];
					File file = new File(path[0]);
					if(file.exists()){
						// The content type is looked up from the file name's extension before the
						// binary stream is opened.
						response.setContentType(this.getServletContext().getMimeType(fileName));  
						response.setHeader("Content-Disposition", "attachment;filename=" + "\"" + fileName + "\"");  
						inputStream = new FileInputStream(file);
						ouputStream = response.getOutputStream();
						// The file is copied through a 1024-byte buffer until read returns -1, so
						// the whole zip is never held in memory.
						byte[] b = new byte[1024];
						int n;
						while((n = inputStream.read(b)) != -1){
							ouputStream.write(b, 0, n);
						}
					}else{
						// A missing file returns a plain text message through the writer instead
						// of a download.
						pw = response.getWriter();
						pw.write("文件不存在！！！");
					}
				}catch(Exception e){
					logger.log(e.getMessage(), e);
					response.setStatus(HttpServletResponse.SC_INTERNAL_SERVER_ERROR);
				}finally{
					if(ouputStream != null){
						ouputStream.close();
					}
					if(inputStream != null){
						inputStream.close();
					}
					if(pw != null){
						pw.flush();
						pw.close();
					}
				}
			}
		}else if(Pattern.matches("/dbupgrade/bundle/getDbObjectList".replaceAll("\\*", "([^\\/]\\*)"), realUrl)){
			int totalCount = 0;
			int page = Integer.parseInt(request.getParameter("page")); //第几页
			int rows = Integer.parseInt(request.getParameter("rows")); //显示几行
			try {
				PageInation p = null;
				// rows == -1 means no paging. In that case a null PageInation is passed and the
				// service chooses the row set.
				if(rows != -1){
					p = new PageInation();
					p.setPageSize(rows); //显示几行 
					p.setCurrPage(page); //第几页
				}
				List<DBObject> dbObjectList = service.getDbObjectList(p); //数据
				
				totalCount = service.getDbObjectCount(); //行数或者记录数
				GridPojo gp = new GridPojo(); 
				gp.setRows(dbObjectList);
				// The page count is a ceiling division. With 25 records and 10 rows, 25 % 10 is 5,
				// so the count is 25 / 10 + 1 = 3. With 20 records it is exactly 2. A rows value
				// of zero or less gives 1.
				int totalPage = rows <= 0 ? 1 : (totalCount % rows == 0 ? totalCount / rows : totalCount / rows + 1);
				gp.setPage(page);
				gp.setRecords(totalCount);
				gp.setTotal(totalPage);
				result = JsonUtil.toString(gp);
				pw = response.getWriter();
				result = PreventInjectionUtility.isCrossSiteScript(result);
				pw.write(result);
			} catch (Exception e) {
				logger.log(e.getMessage(), e);
			} finally{
				if(pw != null){
					pw.flush();
					pw.close();
				}
			}
		}else if(Pattern.matches("/dbupgrade/bundle/check".replaceAll("\\*", "([^\\/]\\*)"), realUrl)){//校验数据一致性
			String checkData = request.getParameter("extra_search");
			if(!StringUtils.isEmpty(checkData)){
				// The input holds entries separated by ";", and each entry holds values separated
				// by ",". For example "T_A, X; T_B, Y" builds {X=T_A, Y=T_B}.
				String[] datas = checkData.split(";");
				Map<String,String> map = new HashMap<String,String>();
				for (String data : datas) {
					String[] arr = data.split(",");
					// The second value becomes the key. When two entries share the same second
					// value, the later one replaces the earlier. Each entry needs at least two
					// parts.
					map.put(arr[1].trim(),arr[0].trim());
				}
				try {
					DbCheckService checkService = new DbCheckService();
					List<DbCheckPojo> list = checkService.check(map);
					TablePojo tp = new TablePojo();
					tp.setData(list);
					result = JsonUtil.toString(tp);
					pw = response.getWriter();
					result = PreventInjectionUtility.isCrossSiteScript(result);
					pw.write(result);
				} catch (Exception e){
					logger.log(e.getMessage(), e);
				}finally{
					if(pw != null){
						pw.flush();
						pw.close();
					}
				}
			}
		}else if(Pattern.matches("/dbupgrade/bundle/execute".replaceAll("\\*", "([^\\/]\\*)"), realUrl)){//执行表结构、数据字典、指令语句、数据一致性批量修改操作。
			// The sql parameter must be present. It is trimmed before the emptiness check.
			String sqls = request.getParameter("sql").trim();
			if(!StringUtils.isEmpty(sqls)){
				try {
					pw = response.getWriter();
					// The last character is dropped because the input is expected to end with ";".
					// For example "A;B;" becomes "A;B" and then splits into ["A","B"], with no
					// empty trailing statement.
					sqls = sqls.substring(0, sqls.length() - 1);
					String[] split = sqls.split(";");
					DbCheckService checkService = new DbCheckService();
					checkService.execute(split);
					// The client receives the literal text "success" or "fail", not JSON.
					pw.write("success");
				} catch (Exception e){
					if(pw != null){
						pw.write("fail");
					}
					logger.log(e.getMessage(), e);
				}finally{
					if(pw != null){
						pw.flush();
						pw.close();
					}
				}
			}
		}else if(Pattern.matches("/dbupgrade/bundle/getAllVersionInfo".replaceAll("\\*", "([^\\/]\\*)"), realUrl)){//批量修改时，获取所有版本号。
			pw = response.getWriter();
			List<String> allVersionInfo = service.getAllVersionInfo();
			result = JsonUtil.toString(allVersionInfo);
			pw.write(result);
			pw.flush();
			pw.close();
		}else if(Pattern.matches("/dbupgrade/bundle/getScriptsByComponentCodes".replaceAll("\\*", "([^\\/]\\*)"), realUrl)){//获取升级脚本和程序包关联后的脚本  和 需求编号和关联脚本
			// The query parameter is JSON that is bound to QueryPojo. Its products value is a
			// comma-separated list of component codes.
			QueryPojo query = JsonUtil.toBean(request.getParameter("query"),QueryPojo.class);
			String products = query.getProducts();  //根据所选的产品查询
			pw = response.getWriter();
			List<Script> list = new ArrayList<Script>();
			// When no products are given, the step below is skipped and the response is {data: []}
			// with an empty list.
			if(!StringUtils.isEmpty(products)){
				HashMap<String,String> param = new HashMap<String,String>();
				List<String> componentCodeList = Arrays.asList(products.split(","));
				if(!StringUtils.isEmpty(query.getSql())){
					// The SQL filter is wrapped in % for substring matching. The other filters are
					// passed as given.
					param.put("C_SQL", "%"+query.getSql()+"%");
				}
				if(!StringUtils.isEmpty(query.getVersion())){
					param.put("C_VERSION", query.getVersion());
				}
				if(!StringUtils.isEmpty(query.getReqOrBug())){
					param.put("C_ID_ARRAY", query.getReqOrBug());
				}
				if(!StringUtils.isEmpty(query.getStatus())){
					param.put("C_EXE_STATUS", query.getStatus());
				}
				// The service returns scripts grouped by component. They are flattened into one
				// list before merging.
				HashMap<String,List<Script>> map = service.getScriptsByComponentCodes(param,componentCodeList);
				List<Script> templist = new ArrayList<Script>();
				for(Map.Entry<String,List<Script>> entry : map.entrySet()){
					templist.addAll(entry.getValue());
				}
				if(templist != null && templist.size() > 0){
					// Scripts are merged by id. The first Script seen for an id is kept, and the
					// SQL lists of later duplicates are appended to its own list. The output order
					// follows HashMap iteration, not the service's order.
					HashMap<String,Script> tempMap = new HashMap<String,Script>();
					for (Script s : templist) {
						String id = s.getId();
						if(tempMap.get(id) != null){
							tempMap.get(id).getSqlList().addAll(s.getSqlList());
						}else{
							tempMap.put(id, s);
						}
					}
					for(Map.Entry<String,Script> entry : tempMap.entrySet()){
						list.add(entry.getValue());
					}
				}
			}
			TablePojo tp = new TablePojo();
			tp.setData(list);
			result = JsonUtil.toString(tp);
			result = PreventInjectionUtility.isCrossSiteScript(result);
			pw.write(result);
			pw.flush();
			pw.close();
		}else if(Pattern.matches("/dbupgrade/bundle/download".replaceAll("\\*", "([^\\/]\\*)"), realUrl)){//下载模板文件
			InputStream inputStream = null;
			ServletOutputStream ouputStream = null;
			try{
				Bundle bundle = YssContextFactory.getInstance().getBundleContext(DbUpActivator.class).getBundle();
				// The template directory is read from the OSGi bundle that contains DbUpActivator.
				URL url = bundle.getEntry("META-INF/config/template");
				if(url == null){
					pw = response.getWriter();
					pw.write("模板文件不存在！！！");
				}
				// FileLocator.toFileURL gives a file-system URL for the bundle entry, so it can be
				// opened as an ordinary File.
				String destPath = FileLocator.toFileURL(url).getPath();
				String fileName = "TemplateList.xls";
				File file = new File(destPath + File.separator + fileName);
				if(file.exists()){
					response.setContentType(this.getServletContext().getMimeType(fileName));  
					response.setHeader("Content-Disposition", "attachment;filename=" + "\"" + fileName + "\"");  
					inputStream = new FileInputStream(file);
					ouputStream = response.getOutputStream();
					byte[] b = new byte[1024];
					int n;
					while((n = inputStream.read(b)) != -1){
						ouputStream.write(b, 0, n);
					}
				}else{
					pw = response.getWriter();
					pw.write("模板文件不存在！！！");
				}
			}catch(Exception e){
				logger.log(e.getMessage(), e);
			}finally{
				if(ouputStream != null){
					ouputStream.close();
				}
				if(inputStream != null){
					inputStream.close();
				}
				if(pw != null){
					pw.flush();
					pw.close();
				}
			}
		}else if(Pattern.matches("/dbupgrade/bundle/import".replaceAll("\\*", "([^\\/]\\*)"), realUrl)){//导入升级脚本
			DiskFileItemFactory dfif = new DiskFileItemFactory();
			// Upload items larger than 1 MB are buffered in the system temp directory instead of
			// memory.
			dfif.setSizeThreshold(1024 * 1024 * 1);
	        dfif.setRepository(FileUtils.getTempDirectory());
	        ServletFileUpload upload = new ServletFileUpload(dfif);  
	        // The limit applies to the whole request. Exceeding it raises
	        // SizeLimitExceededException during parseRequest.
	        upload.setSizeMax(MAX_SIZE);  
	        pw = response.getWriter();  
	        try {  
	            List<FileItem> fileList = upload.parseRequest(request);  
	            Iterator fileItr = fileList.iterator();  
	            while (fileItr.hasNext()) { 
	                FileItem item = (FileItem)fileItr.next();  
	                String filename = item.getName(); 
	                // Every parsed item is written to the store directory for "dbupgrade/upload".
	                // Both the directory and the client-supplied file name pass through
	                // pathManipulation first.
	                FileStorePathUtil fs = new FileStorePathUtil("dbupgrade/upload");
	                String tempPath = fs.getFilePath();
	                tempPath = PreventInjectionUtility.pathManipulation(tempPath);
	                filename = PreventInjectionUtility.pathManipulation(filename);
	                item.write(new File(tempPath, filename));  
	                // {"data":"OK"} is printed once per item, so a request with two items gets the
	                // text twice in a row.
	                pw.print("{\"data\":\"OK\"}");
	            }  
	        } catch (FileUploadException e) {
	        	logger.log(e.getMessage(), e);
	            // The size-limit case reports MAX_SIZE in bytes. Any other upload failure prints a
	            // generic message.
	            if (e instanceof FileUploadBase.SizeLimitExceededException) {
	            	 pw.print("'文件尺寸超过规定大小:"+MAX_SIZE+"字节'"); 
	                return;  
	            }  
	            pw.print("文件上传失败！");  
	            return;  
	        } catch (Exception e) {
	        	logger.log(e.getMessage(), e);
	            pw.print("文件上传失败！"); 
	            return;  
	        }finally{
	        	if(pw != null){
					pw.flush();
					pw.close();
				}
	        } 
		}else if(Pattern.matches("/dbupgrade/bundle/analysisTableData".replaceAll("\\*", "([^\\/]\\*)"), realUrl)){//当导入导出模版时，解析模版数据。
			String fileName = request.getParameter("fileName");
			pw = response.getWriter();
			// fileName names a file that analysisTableData reads. An empty or null result is
			// answered with {"data":"fail"}.
			List<Script> list = service.analysisTableData(fileName);
			if(list != null && list.size() > 0){
				TablePojo tp = new TablePojo();
				tp.setData(list);
				result = JsonUtil.toString(tp);
				pw.write(result);
			}else{
				pw.write("{\"data\":\"fail\"}");
			}
			pw.flush();
			pw.close();
		}else if(Pattern.matches("/dbupgrade/bundle/analysisQueryData".replaceAll("\\*", "([^\\/]\\*)"), realUrl)){//解析模版数据，返回编号信息
			String fileName = request.getParameter("fileName");
			String ids = service.analysisQueryData(fileName);
			pw = response.getWriter();
			// The ids string from the service is printed unchanged, without JSON encoding or the
			// cross-site-script filter.
			pw.print(ids);
			pw.flush();
			pw.close();
		}else if(Pattern.matches("/dbupgrade/bundle/exportScript".replaceAll("\\*", "([^\\/]\\*)"), realUrl)){//导出批量修改数据
			String model = request.getParameter("exportModel");
			String parameter = request.getParameter("para");
			String fileName = request.getParameter("exportfilename");
			String characterset = request.getParameter("characterset");
			String path = null;
			InputStream inputStream = null;
			ServletOutputStream ouputStream = null;
			if(!StringUtils.isEmpty(model)){
				// Model "0" exports the scripts given as JSON in para, and successorwarm is passed
				// as the flag. Model "1" exports everything for the comma-separated codes in para.
				// Any other model leaves path null.
				if("0".equals(model)){
					if(!StringUtils.isEmpty(parameter)){
						List<Script> list = JsonUtil.toList(parameter, Script.class);
						// Boolean.valueOf returns true only for "true" in any letter case. A
						// missing parameter gives false.
						boolean flag = Boolean.valueOf(request.getParameter("successorwarm"));
						String[] arr = service.createFile(list, flag,fileName,characterset);
						// Both builders return an array where index 0 is the generated file's path
						// and index 1 is its final download name, which replaces the requested
						// one.
						path = arr[0];
						fileName = arr[1];
					}
				}else if("1".equals(model)){
					if(!StringUtils.isEmpty(parameter)){
						String[] split = parameter.split(",");
						List<String> list = Arrays.asList(split);
						Map<String, List<SQL>> exportAll = service.exportAll(list);
						String[] arr = service.createFileALL(exportAll,fileName,characterset);
						path = arr[0];
						fileName = arr[1];
					}	
				}
			}
			// Without a path, only the failure is logged and the response body stays empty.
			if(!StringUtils.isEmpty(path)){
				try {
					path = PreventInjectionUtility.pathManipulation(path);
					File file = new File(path);
					if(file.exists()){
						response.setContentType(this.getServletContext().getMimeType(fileName));  
						// The download name is passed through headerManipulation1 before it is
						// placed inside the Content-Disposition header.
						fileName = PreventInjectionUtility.headerManipulation1(fileName);
						response.setHeader("Content-Disposition", "attachment;filename=" + "\"" + fileName + "\"");  
						inputStream = new FileInputStream(file);
						ouputStream = response.getOutputStream();
						byte[] b = new byte[1024];
						int n;
						while((n = inputStream.read(b)) != -1){
							ouputStream.write(b, 0, n);
						}
					}else{
						pw = response.getWriter();
						pw.write("文件不存在！！！");
					}
				} catch (Exception e) {
					logger.log("导出文件失败！！！", e);
				} finally{
					if(ouputStream != null){
						ouputStream.close();
					}
					if(inputStream != null){
						inputStream.close();
					}
					if(pw != null){
						pw.flush();
						pw.close();
					}
					// The generated file is deleted after every attempt, whether the download
					// succeeded or not, so each export file serves one request.
					path = PreventInjectionUtility.pathManipulation(path);
					File file = new File(path);
					file.delete();
				}
			}else{
				logger.log("导出文件失败！！！");
			}
		}else if(Pattern.matches("/dbupgrade/bundle/executeScript".replaceAll("\\*", "([^\\/]\\*)"), realUrl)){//执行批量修改的语句
			// The nanoTime string is passed to executeScripts as the identifier of this run.
			long nanoTime = System.nanoTime();
			String s = String.valueOf(nanoTime);
			String parameter = request.getParameter("para");
			List<ScriptMap> scriptsMap = null;
			if(!StringUtils.isEmpty(parameter)){
				List<Script> list = JsonUtil.toList(parameter, Script.class);
				Map<String,List<Script>> map = new HashMap<String,List<Script>>();
				try{
					// Scripts are grouped by application code. A script with an empty code is
					// skipped and never reaches the service.
					for (Script script : list) {
						String appCode = script.getAppCode();
						if(!StringUtils.isEmpty(appCode)){
							if(map.get(appCode) != null){
								map.get(appCode).add(script);
							}else{
								List<Script> l = new ArrayList<Script>();
								l.add(script);
								map.put(appCode, l);
							}
						}
					}
					scriptsMap = new ArrayList<ScriptMap>();
					for(Map.Entry<String,List<Script>> entry : map.entrySet()){
						ScriptMap smap = new ScriptMap();
						smap.setAppCode(entry.getKey());
						smap.setScripts( entry.getValue());
						scriptsMap.add(smap);
					}
					// The statements are started first. The loop below then blocks this request
					// until the service reports the run has finished.
					service.executeScripts(s,scriptsMap);
					int interval = 1;
					// 轮询执行状态，直到执行结束
					while (true) {
						Thread.currentThread();
						// The sleep starts at 1 ms and triples while under 10. The waits are 1, 3,
						// 9, 27, 27, … ms, because 27 is no longer under 10.
						Thread.sleep(interval);// 线程休息
						// The run counts as finished when the state reads "false" in any case. The
						// loop exits only on that state or on an exception, and success is written
						// only then.
						String state = service.querySqlExeState();
						if ("false".equalsIgnoreCase(state)) {
							pw = response.getWriter();
							pw.write("success");
							break;
						}
						if (interval < 10)
							interval *= 3;// 休眠时间
					}
				}catch(Exception e){
					logger.log("执行脚本失败！！！:"+e.getMessage(), e);
					if(pw != null){
						pw.write("fail");
					}
				}finally{
					if(pw != null){
						pw.flush();
						pw.close();
					}
				}
			}
		}else if(Pattern.matches("/dbupgrade/bundle/queryUpdateHistory".replaceAll("\\*", "([^\\/]\\*)"), realUrl)){//查询批量修改历史
			// Paging works as in getDbObjectList. The same query JSON supplies the filters, but
			// under the history table's keys C_IDEN_RELA and N_EXE_STATUS.
			QueryPojo query = JsonUtil.toBean(request.getParameter("query"),QueryPojo.class);
			int page = Integer.parseInt(request.getParameter("page"));
			int rows = Integer.parseInt(request.getParameter("rows"));
			try {
				PageInation p = null;
				if(rows != -1){
					p = new PageInation();
					p.setPageSize(rows);
					p.setCurrPage(page);
				}
				HashMap<String,Object> paramMap = new HashMap<String,Object>();
				if(!StringUtils.isEmpty(query.getReqOrBug())){
					paramMap.put("C_IDEN_RELA", query.getReqOrBug());
				}
				if(!StringUtils.isEmpty(query.getSql())){
					// The SQL filter is wrapped in % for substring matching, as in the script
					// query.
					paramMap.put("C_SQL", "%"+query.getSql()+"%");
				}
				if(!StringUtils.isEmpty(query.getVersion())){
					paramMap.put("C_VERSION", query.getVersion());
				}
				if(!StringUtils.isEmpty(query.getStatus())){
					paramMap.put("N_EXE_STATUS", query.getStatus());
				}
				
				// The writer is opened only when a grid is returned, so on failure the body stays
				// empty and the error is only logged.
				if(service != null){
					GridPojo gp = service.queryUpdateHistory(paramMap, p);
					pw = response.getWriter();
					result = JsonUtil.toString(gp);
					result = PreventInjectionUtility.isCrossSiteScript(result);
					pw.write(result);
					pw.flush();
					pw.close();
				}
			} catch (Exception e) {
				logger.log(e.getMessage(), e);
			} finally{
				if(pw != null){
					pw.flush();
					pw.close();
				}
			}
		}
		
	}
	
}
