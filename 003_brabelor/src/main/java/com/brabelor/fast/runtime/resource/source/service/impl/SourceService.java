/*
 * Imports and exports table data as zipped XML, driven by XML rule files kept in a "source" folder
 * of the file store. An import unzips an uploaded archive into a timestamped folder under the file
 * root and copies its rule file into the rule folder. It then either only checks each table for
 * duplicate rows or deletes and re-inserts them in one transaction per table, and afterwards
 * refreshes the caches of the affected tables. An export runs each data node's SQL, takes its
 * conditions from JSON parameters or from rows exported earlier, writes one XML file per table,
 * and zips them with the rule file. importData and exportData wrap these steps around a FileTrans.
 */
package com.brabelor.fast.runtime.resource.source.service.impl;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.brabelor.fast.cache.CacheManager;
import com.brabelor.fast.runtime.resource.source.dao.SourceDao;
import com.brabelor.fast.runtime.support.resource.source.pojo.SourcePojo;
import com.brabelor.fast.runtime.support.resource.source.service.ISourceService;
import com.brabelor.fast.runtime.support.resource.source.tool.SourceTool;
import com.brabelor.fast.runtime.support.resource.source.xmlbean.XMLColAttrBean;
import com.brabelor.fast.runtime.support.resource.source.xmlbean.XMLColAttrsBean;
import com.brabelor.fast.runtime.support.resource.source.xmlbean.XMLColBean;
import com.brabelor.fast.runtime.support.resource.source.xmlbean.XMLColDatasBean;
import com.brabelor.fast.runtime.support.resource.source.xmlbean.XMLConsBean;
import com.brabelor.fast.runtime.support.resource.source.xmlbean.XMLConsColumnBean;
import com.brabelor.fast.runtime.support.resource.source.xmlbean.XMLDataBean;
import com.brabelor.fast.runtime.support.resource.source.xmlbean.XMLDataFileBean;
import com.brabelor.fast.runtime.support.resource.source.xmlbean.XMLExpBean;
import com.brabelor.fast.runtime.support.resource.source.xmlbean.XMLImpBean;
import com.brabelor.fast.runtime.support.resource.source.xmlbean.XMLOutFileBean;
import com.brabelor.fast.runtime.support.resource.source.xmlbean.XMLRowBean;
import com.brabelor.fast.runtime.support.resource.source.xmlbean.XMLSQLMapBean;
import com.brabelor.fast.runtime.support.resource.source.xmlbean.XMLSourceBean;
import com.brabelor.framework.api.cache.assist.CacheGroup;
import com.brabelor.framework.api.common.co.BasePojo;
import com.brabelor.framework.api.database.DbFun;
import com.brabelor.framework.api.exception.YssException;
import com.brabelor.framework.api.mvc.biz.ServiceBus;
import com.brabelor.framework.api.service.ServiceException;
import com.brabelor.framework.api.service.YssServiceFactory;
import com.brabelor.framework.api.servlet.pojo.QueryRes;
import com.brabelor.framework.api.util.FileStorePathUtil;
import com.brabelor.framework.api.util.JAXBProcessor;
import com.brabelor.framework.api.util.LocalFilePathUtil;
import com.brabelor.framework.db.DbPoolFactory;
import com.brabelor.framework.resource.mgr.pojo.FileTrans;
import com.brabelor.framework.tools.ZipTool;
import com.brabelor.framework.util.CloseUtil;
import com.brabelor.framework.util.validate.PreventInjectionUtility;
import com.brabelor.mvc.service.ServiceAssistance;
import com.brabelor.platform.support.dataservice.service.IVocCacheDataService;
import com.brabelor.uco.manage.activator.ApplicationActivator;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.sql.Connection;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

public class SourceService extends ServiceBus<SourceService> implements ISourceService {

	/**
	 * Created in the constructor and also assigned to the superclass field, so this class and
	 * ServiceBus share one DAO instance.
	 */
	private SourceDao dao = null;
	
	/**
	 * Resolves the rule-file folder; every rule file that is listed, parsed by name or copied in
	 * goes through its getFilePath.
	 */
	private FileStorePathUtil fileUtil = new FileStorePathUtil("source");
	/**
	 * 构造函数
	 */
	public SourceService() {
		// Binds the DAO to the named pool "dbservice001", while the overwrite import in handleData
		// takes its connection from the default pool.
		dao = new SourceDao(DbPoolFactory.getInstance().getPool("dbservice001"), null);
		super.dao = dao;
	}
	
	/**
	 * 返回查询格式数据
	 */
	@Override
	public QueryRes querySources() {
		QueryRes ques = new QueryRes();
		ques.setDataList(getSourceList());
		// menuId is inherited from ServiceBus and picks both the menu and its list column headers.
		ques.setMenuId(menuId);
		ques.setHeadKeyList(ServiceAssistance.getListHead(menuId, ApplicationActivator.class));
		return ques;
	}
	
	/**
	 * 获取数据源规则配置列表
	 * @return list
	 */
	private List<BasePojo> getSourceList() {
		List<BasePojo> list = new ArrayList<BasePojo>();
		List<SourcePojo> sourcePojoList = new ArrayList<SourcePojo>();
		String path = fileUtil.getFilePath();
		path = PreventInjectionUtility.pathManipulation(path);
		File file = new File(path);
		if(file.exists() && file.isDirectory()){
			File[] files = file.listFiles();
			if(files != null && files.length>0){
				for(File xmlFile : files){
					// endsWith is case-sensitive, so a file named "RULE.XML" is not listed.
					if(xmlFile.getPath().endsWith(".xml")){
						XMLSourceBean bean = new XMLSourceBean();
						try {
							JAXBProcessor jaxbPro = new JAXBProcessor();
							bean = (XMLSourceBean)jaxbPro.unMarshal(bean, xmlFile);
						} catch (YssException e) {
							logger.log(e.getMessage(), e);
							// A file that fails to unmarshal is logged and skipped, so one bad
							// rule file does not empty the whole list.
							continue;
						}					
						sourcePojoList.add(setSourcePojo(bean));
					}
				}
			}
		}
		// Uses SourcePojo's natural ordering, which Collections.sort requires SourcePojo to
		// provide through Comparable.
		Collections.sort(sourcePojoList);
		list.addAll(sourcePojoList);
		return list;
	}
	
	/**
	 * 导入数据文件，返回解压路径|规则配置文件名|功能代码，失败返回fail
	 */
	@Override
	public String importFile(String filePath, String fileName){
		// Stays "fail" unless every step succeeds; on success it becomes
		// "unzipPath|ruleFileName|funcode", e.g. "R/up/123|RULE_a.xml|F01".
		String result = "fail";
		String fullPath = getRootPath() + filePath;
		// The millisecond timestamp is appended with no separator, so an upload folder "R/up/"
		// yields the unzip folder "R/up/123".
		String unZipPath = fullPath + System.currentTimeMillis();
		// Both the archive and the unzip target must resolve under the file root; otherwise "fail"
		// is returned and nothing is unzipped or deleted.
		if (!isUnderRoot(fullPath + fileName) || !isUnderRoot(unZipPath)) {
			return result;
		}
        if (unZipFile(fullPath + fileName, unZipPath)) {
        	// Returns "" when the unzipped folder holds no file with the rule prefix.
        	String cfgName = uploadRuleCfgFile(unZipPath);
        	if (!"".equalsIgnoreCase(cfgName)) {
        		//解析配置文件
        		XMLSourceBean bean = parseRuleCfgFile("", cfgName);
        		if (bean != null) {
        			// If the rule file cannot be parsed, the result stays "fail" but the archive
        			// and unzip folder are kept.
        			result =  unZipPath + "|" + cfgName + "|" + bean.getFuncode();
        		}
        	}else{
        		// With no rule file, nothing can be imported, so both the archive and its unzipped
        		// contents are removed.
        		removeFile(fullPath + fileName);
        		removeFile(unZipPath);
        	}
        }else{
        	removeFile(fullPath + fileName);
        	removeFile(unZipPath);
        }
		return result;
	}

	/**
	 * 按照配置的导入规则解析数据
	 */
	@Override
	public String importSource(String unZipPath, String cfgName, String isCover, String serviceName) throws YssException{
		String result = "true";
		//解析配置文件
		XMLSourceBean bean = parseRuleCfgFile("", cfgName);
		if (bean == null) {
			throw new YssException("规则配置文件解析失败：" + cfgName);
		}
		//解析导入节点内容
		XMLImpBean impBean = bean.getImp();
		List<XMLOutFileBean> outFileBeanList = impBean.getOutfile();
		//解析导出节点内容
		XMLExpBean expBean = bean.getExp();
		List<XMLDataBean> dataBeanList = expBean.getDataList();
		//存储数据到相应的表中
		if("false".equalsIgnoreCase(isCover)){
			result = handleData(outFileBeanList, dataBeanList, unZipPath, isCover);
		}else{
			handleData(outFileBeanList, dataBeanList, unZipPath, isCover);
		}		
		return result;
	}
	
	/**
	 * Reads the rule file straight from the unzip folder instead of the rule folder and always
	 * imports in overwrite mode.
	 */
	@Override
	public void autoImportSource(String unZipPath, String cfgName) throws YssException {
		//解析配置文件
		XMLSourceBean bean = parseRuleCfgFile(unZipPath + "/" + cfgName);
		//解析导入节点内容
		XMLImpBean impBean = bean.getImp();
		List<XMLOutFileBean> outFileBeanList = impBean.getOutfile();
		//解析导出节点内容
		XMLExpBean expBean = bean.getExp();
		List<XMLDataBean> dataBeanList = expBean.getDataList();
		//存储数据到相应的表中
		handleData(outFileBeanList, dataBeanList, unZipPath, "true");	
	}
	
	/**
	 * 删除上传到服务器的文件
	 * @param filePath 文件相对路径
	 * @param unZipPath 解压路径
	 * @param fileName 文件名称
	 */
	public String deleteFile(String filePath, String unZipPath, String fileName) {
		// Both paths go through removeFile, which ignores anything outside the file root; the
		// return value is always "".
		String fullPath = getRootPath() + filePath;
		removeFile(fullPath + fileName);
		removeFile(unZipPath);
		return "";
	}
	
	/**
	 * 处理数据保存到相应的表中
	 * @param outFileBeanList
	 * @param dataBeanList
	 * @param unZipPath
	 */
	private String handleData(List<XMLOutFileBean> outFileBeanList,
			List<XMLDataBean> dataBeanList, String unZipPath, String isCover) throws YssException {
		// Each out-file is matched to the first data node whose id equals its name, ignoring case,
		// and that node's table name selects the data file in the unzip folder.
		String result = "true";
		List<String> algocodes = new ArrayList<String>();
		for(XMLOutFileBean outFileBean : outFileBeanList){
			String name = "";
			for(XMLDataBean dataBean : dataBeanList){
				if(dataBean.getId().equalsIgnoreCase(outFileBean.getName())){
					name = dataBean.getTablename();
					break;
				}
			}
			// An out-file with no matching data node is skipped.
			if("".equalsIgnoreCase(name)){
				continue;
			}
			// The data file must be named after the table plus the XML suffix; if it is absent,
			// that table is silently skipped.
			String xmlFilePath = unZipPath + "/" + name + SourceTool.fileXmlSuffix;
			//解析数据文件
			XMLDataFileBean dataFileBean = new XMLDataFileBean();
			Connection conn = null;
			try{
				JAXBProcessor jaxb = new JAXBProcessor();
				xmlFilePath = PreventInjectionUtility.pathManipulation(xmlFilePath);
				File file = new File(xmlFilePath);
				if(file.exists()){
					dataFileBean = (XMLDataFileBean)jaxb.unMarshal(dataFileBean, file);
					//数据表格记录覆盖方式
					if("false".equalsIgnoreCase(isCover)){
						String check = String.valueOf(dao.checkRepeatData(dataFileBean,outFileBean.getCheckcolumn()));
						// "repeat" is sticky: with tables A (duplicates) and B (none) in either
						// order, the final result is "repeat", because B cannot reset it.
						if("true".equalsIgnoreCase(check)){//存在重复
							result = "repeat";
						}else if(!"repeat".equalsIgnoreCase(result)){//不存在重复
							result = "norepeat";
						}
					}else if("true".equalsIgnoreCase(isCover)){
						try{
							// Auto-commit is switched off so that deleting the matching rows and
							// inserting the new ones commit together.
							conn = DbPoolFactory.getInstance().getPool().getConnection();
							conn.setAutoCommit(false);
							//首先进行数据的删除
							dao.deleteRepeatData(conn, dataFileBean, outFileBean.getCheckcolumn());
							//进行数据的插入
							dao.saveColData(conn, dataFileBean);
							conn.commit();
							conn.setAutoCommit(true);
							// Every row must carry a C_ALGO_CODE column; a missing one raises a
							// NullPointerException after the commit, which the catch below turns
							// into a YssException.
							if("T_V_AA_ADV_ALGO".equalsIgnoreCase(name)){
								for(XMLRowBean rowBean : dataFileBean.getColDatasBean().getRowBeanList()){
									Map<String, XMLColBean> colBeanMap = convertToMap(rowBean.getColBeanList());
									String c_ALGO_CODE = colBeanMap.get("C_ALGO_CODE").getValue();
									algocodes.add(c_ALGO_CODE);
								}
							}
						}catch (Exception ex) {
							throw new YssException(ex);
						}
					}
				}
			}catch(YssException e) {
				// Rewraps with only the message, so callers see the text but not the original
				// exception.
				throw new YssException(e.getMessage());
			}finally{
				// Runs on every path; conn is still null when the table was only checked or
				// skipped.
				DbFun.releaseConnection(conn);
			}
		}
		// Caches are refreshed only after overwrite imports, and a failed reload is logged rather
		// than thrown, so the import result still returns.
		if("true".equalsIgnoreCase(isCover)){
			try {
				reloadCache(outFileBeanList, dataBeanList);
			} catch (Exception e) {
				logger.log(e.getMessage(), e);
			} 
		}
		return result;
	}
	
	/**
	 * 重新加载缓存
	 * @param outFileBeanList
	 * @param dataBeanList
	 */
	@SuppressWarnings({ "unchecked", "rawtypes" })
	protected void reloadCache(List<XMLOutFileBean> outFileBeanList, List<XMLDataBean> dataBeanList) {
		// The TreeSet removes repeated table names, so each cache reloads once even when several
		// out-files map to one table; the comparison is case-sensitive.
		Set<String> tableNameSet = new TreeSet<String>();
		//获取表名
		for(XMLOutFileBean outFileBean : outFileBeanList){
			for(XMLDataBean dataBean : dataBeanList){
				if(dataBean.getId().equalsIgnoreCase(outFileBean.getName())){
					tableNameSet.add(dataBean.getTablename());
					break;
				}
			}
		}
		
		for(String tableName :tableNameSet){
			// Table names are compared ignoring case; tables not listed here trigger no reload.
			if(tableName.equalsIgnoreCase("T_S_DV_VOC")){
				 //重新加载词汇缓存
                IVocCacheDataService service = YssServiceFactory.getInstance().createService(IVocCacheDataService.class);
                // An exception from this first reload is not caught here and reaches handleData,
                // where it is logged and the remaining tables are not reloaded.
                service.reloadCache();
              //重新加载词汇旧缓存
                IVocCacheDataService oldService = YssServiceFactory.getInstance().createService(IVocCacheDataService.class);
                try {
                	oldService.reloadCache();
				} catch (Exception e) {
					logger.log("重新加载旧词汇缓存失败"+e.getMessage(), e);
				}
			}else if(tableName.equalsIgnoreCase("T_V_AA_ADV_ALGO")){//更新算法缓存
				//重新加载缓存
				CacheManager.getInstance().getCache(CacheGroup.ALGO).reloadData();
			}else if(tableName.equalsIgnoreCase("T_S_DICT")){
				//重新加载缓存
				CacheManager.getInstance().getCache(CacheGroup.FAST_VOC_DICT).reloadData();
			}else if(tableName.equalsIgnoreCase("T_S_MKT_VAR")){
				//重新加载旧交易市场缓存
                try {
                	// Wrapped individually, so a failed market reload does not stop reloads for
                	// the remaining tables.
                	CacheManager.getInstance().getCache(CacheGroup.MKT).reloadData();
                } catch (Exception e) {
                	logger.log("重新加载旧交易市场缓存失败"+e.getMessage(), e);
                }
			}else if(tableName.equalsIgnoreCase("T_S_DC_CURY")){
				//重新加载旧交易币种缓存
                try {
                	CacheManager.getInstance().getCache(CacheGroup.DC).reloadData();
                } catch (Exception e) {
                	logger.log("重新加载旧交易币种缓存失败"+e.getMessage(), e);
                }
			}else if(tableName.equalsIgnoreCase("T_S_DA_SEC_VAR")){
				//重新加载证券品种缓存
				try {
					// Same pattern as the market and currency caches: the failure is logged and
					// the loop goes on.
					CacheManager.getInstance().getCache(CacheGroup.SECVAR).reloadData();
				} catch (Exception e) {
					logger.log("重新加载久证券品种缓存失败"+e.getMessage(), e);
				}
			}
		}
	}

	/**
	 * 上传规则配置文件至指定目录
	 * @param foldPath 文件夹路径：rootPath/downloadfold/fold
	 * @return 配置文件名称，为空表示失败
	 */
	private String uploadRuleCfgFile(String foldPath){
		// Takes the first file whose name starts with the rule prefix, ignoring case; listFiles
		// gives no guaranteed order if several match.
		String cfgFileName = "";
		foldPath = PreventInjectionUtility.pathManipulation(foldPath);
		File fold = new File(foldPath);
		if(fold.exists() && fold.isDirectory()){
			File[] files = fold.listFiles();
			if(null != files){
				for(File file : files){
					if(file.getName().toUpperCase().startsWith(SourceTool.filePrefix.toUpperCase())){
						cfgFileName = file.getName();
						break;
					}
				}
			}
		}
		
		if(!"".equalsIgnoreCase(cfgFileName)){
			String localPath = fileUtil.getFilePath();
			String filePath = localPath + cfgFileName;
			filePath = PreventInjectionUtility.pathManipulation(filePath);
			File file = new File(filePath);
			if(file.exists()){
				System.gc();
				file.delete();
			}
			// Overwrites any rule file of the same name in the rule folder, so a later import
			// replaces an existing rule.
			copyFile(foldPath, cfgFileName);
		}		
		return cfgFileName;
	}
	
	
	/**
	 * 按照配置的导出规则解析数据
	 * @param sourceType 类型
	 * @param serviceName 服务名称
	 * @param dataJson 数据
	 * @return 下载文件路径
	 * @throws Exception
	 */
	@Override
	@SuppressWarnings({ "unused" })
	public String exportSource(String sourceType, String serviceName, String dataJson) throws Exception {
		// Stays "" when no rule file exists for sourceType.
		String downloadFile = "";
		//解析传递的参数
		List<Map<String, Object>> list = getDataJsonList(dataJson.substring(1, dataJson.length()));
		//解析配置文件
		XMLSourceBean bean = parseRuleCfgFile(sourceType, ""); 
		if(bean != null){
			//创建临时文件夹
			String path = createXMLSFold();
			List<XMLDataBean> dataBeanList = bean.getExp().getDataList();
			List<String> listFiles = new ArrayList<String>();
			Map<String, XMLDataFileBean> dataFileBeanMap = new HashMap<String, XMLDataFileBean>();
			// Data nodes are processed in declaration order, and a refdata condition reads
			// dataFileBeanMap, so a referenced node must appear earlier or fileBean is null.
			for(XMLDataBean dataBean : dataBeanList){
				//解析sql映射内容节点
				List<String[]> consList = new ArrayList<String[]>();//存放条件
				XMLSQLMapBean sqlMapBean = dataBean.getSqlmapping();
				XMLConsBean consBean = sqlMapBean.getCons();
				List<XMLConsColumnBean> consColBeanList = consBean.getConscolumn();//列条件
				for(XMLConsColumnBean consColBean : consColBeanList){
					// A condition with no refdata takes its values from the JSON parameters under
					// the key named by its value.
					if(null == consColBean.getRefdata() || "".equals(consColBean.getRefdata())){
						String[] cons =  getCons(list, consColBean.getValue());
						consList.add(cons);
					}else{
						//从自己产生的xml文件中
						for(XMLDataBean xdataBean : dataBeanList){
							if(consColBean.getRefdata().equalsIgnoreCase(xdataBean.getId())){
								// The map is keyed by upper-cased table name, matching the put
								// below.
								XMLDataFileBean fileBean = dataFileBeanMap.get(xdataBean.getTablename().toUpperCase());
								List<XMLRowBean> rowBeanList = fileBean.getColDatasBean().getRowBeanList();
								List<String> conslist = new ArrayList<String>();
								for(XMLRowBean rowBean : rowBeanList){
									Map<String, XMLColBean> map = convertToMap(rowBean.getColBeanList());
									// The reference column is upper-cased, so it matches only if
									// the exported column names are upper case.
									XMLColBean colBean = map.get(consColBean.getRefcolumn().toUpperCase());
									//t_di_data_rule表不取参照值
									if("t_di_data_rule".equalsIgnoreCase(dataBean.getTablename())){
										continue;
									}
									conslist.add(colBean.getValue());
								}
								// Adds one array per condition column, so consList keeps the order
								// of the conscolumn entries.
								String[] cons = new String[conslist.size()];
								cons = conslist.toArray(cons);
								consList.add(cons);
							}
						}
					}
				}
				//解析colname/图示名称
				List<XMLColAttrBean> colAttrBeanList = new ArrayList<XMLColAttrBean>();
				//列名为key，列名类型为value
				Map<String, String> colMap = getColsType(dataBean.getTablename(), colAttrBeanList);
				//查询出表中数据
				XMLColDatasBean colDataBean = dao.getColData(sqlMapBean.getSql(), consList, colMap);
				XMLColAttrsBean colAttrsBean = new XMLColAttrsBean();
				colAttrsBean.setColAttrBeanList(colAttrBeanList);
				XMLDataFileBean dataFileBean = new XMLDataFileBean();
				dataFileBean.setName(dataBean.getTablename());
				dataFileBean.setColAttrsBean(colAttrsBean);
				dataFileBean.setColDatasBean(colDataBean);
				// Registered so later nodes can use these rows as reference conditions.
				dataFileBeanMap.put(dataBean.getTablename().toUpperCase(), dataFileBean);
				//保存成xml文件
				String fileName = dataBean.getTablename();
				String filePath = path + "//" + fileName + SourceTool.fileXmlSuffix;
				OutputStreamWriter osw = null;
				try{
					//写入XML文档结构
					JAXBProcessor jaxbProcessor = new JAXBProcessor();
					// The content is marshalled with UTF-8 and written with a UTF-8 writer, so the
					// declared and actual encodings agree.
					String content = JAXBProcessor.marshalWithReturnString(XMLDataFileBean.class, dataFileBean, "UTF-8");
					//进行路径校验
					filePath = PreventInjectionUtility.pathManipulation(filePath);
					osw = new OutputStreamWriter(new FileOutputStream(filePath), "UTF-8");
					osw.write(content);
					osw.flush();
					osw.close();
				}catch (Exception e) {
					logger.error("读取xml文件失败：" + e.getMessage(), e);
					throw e;
				}finally{
					CloseUtil.close(osw);
				}	
				listFiles.add(filePath);
			}
			//加上规则配置文件
			String cfgFilePath = fileUtil.getFilePath() + SourceTool.filePrefix + sourceType + SourceTool.fileXmlSuffix;
			listFiles.add(cfgFilePath);		
			String zipFileName = String.valueOf(System.currentTimeMillis()) + SourceTool.fileZipSuffix;
			// The zip name is the current milliseconds plus the zip suffix; the returned download
			// path is relative and exportData prefixes the root.
			String zipFilePath = zipDFilePath() + zipFileName;
			//下载文件路径
			downloadFile = SourceTool.downloadPath + zipFileName;
			//压缩文件			
			try{
				ZipTool.Zip(listFiles, zipFilePath);
			}catch (Exception e) {
				logger.error("压缩文件失败：" + e.getMessage(), e);
				// The temporary folder is removed whether zipping fails or succeeds; the zip
				// itself is kept.
				removeFile(path);//删除临时目录
				throw e;
			}
			
			removeFile(path);//删除临时目录
		}
		return downloadFile;
	}
	
	/**
	 * 将列xml表格映射成Map
	 * @param colBeanList
	 * @return
	 */
	private Map<String, XMLColBean> convertToMap(List<XMLColBean> colBeanList){
		// Keyed by colname exactly as given; if two columns share a name, the later one wins.
		Map<String, XMLColBean> map = new HashMap<String, XMLColBean>();
		for(XMLColBean colBean : colBeanList){
			map.put(colBean.getColname(), colBean);
		}
		return map;
	}	
	
	/**
	 * 解析配置文件
	 * @param name
	 * @param fullName
	 * @return
	 */
	private XMLSourceBean parseRuleCfgFile(String name, String fullName){		
		// A non-empty name wins and builds prefix + name + suffix; otherwise fullName is taken as
		// is. Returns null when the file is missing or cannot be unmarshalled.
		XMLSourceBean bean = null;
		String fileName = "";
		if(!"".equalsIgnoreCase(name)){
			fileName = SourceTool.filePrefix + name + SourceTool.fileXmlSuffix;
		}else{
			fileName = fullName;
		}
		String filePath = fileUtil.getFilePath() + fileName;
		filePath = PreventInjectionUtility.pathManipulation(filePath);
		File file = new File(filePath);
		if(file.exists()){
			try {
				bean = new XMLSourceBean();
				JAXBProcessor jaxbPro = new JAXBProcessor();
				bean = (XMLSourceBean)jaxbPro.unMarshal(bean, file);
			} catch (YssException e) {
				logger.log(e.getMessage(), e);
			}					
		}
		return bean;
	}
	
	/**
	 * 解析配置文件
	 * @param fullName
	 * @return
	 */
	private XMLSourceBean parseRuleCfgFile(String fullName){		
		// Takes the path as given, not relative to the rule folder; returns null when the file is
		// missing or unparseable.
		XMLSourceBean bean = null;
		File file = new File(fullName);
		if(file.exists()){
			try {
				bean = new XMLSourceBean();
				JAXBProcessor jaxbPro = new JAXBProcessor();
				bean = (XMLSourceBean)jaxbPro.unMarshal(bean, file);
			} catch (YssException e) {
				logger.log(e.getMessage(), e);
			}					
		}
		return bean;
	}
	
	/**
	 * 将传递的参数转换为List
	 * @param dataJson
	 * @return
	 */
	@SuppressWarnings({ "unchecked"})
	private List<Map<String, Object>> getDataJsonList(String dataJson){
		ObjectMapper objectMapper = new ObjectMapper();
		List<Map<String, Object>> list = null;
		try {
			list = (List<Map<String, Object>>) objectMapper.readValue(dataJson, List.class);
		} catch (Exception e) {
			logger.log(e.getMessage(), e);
		}
		return list;
	}
	
	/**
	 * 根据名称获取值
	 * @param list
	 * @param keyValue
	 * @return
	 */
	private String[] getCons(List<Map<String, Object>> list, String keyValue){
		// Takes, from each map, the first key equal to keyValue ignoring case. For
		// [{"ID":1},{"id":2},{"x":3}] and "id" it returns ["1","2"]; a null value becomes "null".
		List<String> valList = new ArrayList<String>();
		for(Map<String, Object> map : list){
			Iterator iterator = map.keySet().iterator();
			while(iterator.hasNext()){
				Object key = iterator.next();
				if(String.valueOf(key).equalsIgnoreCase(keyValue)){
					valList.add(String.valueOf(map.get(key)));
					break;
				}
			}
			
		}
		String[] valArray = new String[valList.size()];
		valList.toArray(valArray);
		return valArray;
	}
	
	/**
	 * 将zip文件解压为file
	 * @param fullPath
	 * @param fileName
	 * @return
	 */
	private boolean unZipFile(String fullPath, String fileName) {
		boolean success = true;
		try {
			// Any exception is reported as false, and importFile then deletes the archive and
			// unzip folder.
			ZipTool.UnZip(fullPath, fileName);
		} catch (Exception e) {
			success = false;
		}
		return success;
	}
	
	/**
	 * 获取服务器配置的文件根路径（YSS_FILE 根，以分隔符结尾：规则文件在其下的 source）
	 * @return 
	 */
	private String getRootPath(){
		// The root path from LocalFilePathUtil with an empty argument; isUnderRoot and the
		// download folders are all built from it.
		return new LocalFilePathUtil("").getFilePath();
	}
	
	/**
	 * 删除文件夹
	 * @param fullPath 文件夹路径
	 */
	private void removeFile(String fullPath) {
		fullPath = PreventInjectionUtility.pathManipulation(fullPath);
		// Paths outside the root are ignored silently, so callers get no signal that nothing was
		// deleted.
		if (!isUnderRoot(fullPath)) {
			return;
		}
		File file = new File(fullPath);		
		if(null != file && file.exists() && file.isDirectory()){
			File[] subFiles = file.listFiles();
			if(null != subFiles){
				// Only direct children are deleted; File.delete returns false on a non-empty
				// directory, so a nested folder with content remains and the parent stays too.
				for(File subfile : subFiles){
					subfile.delete();
				}
			}
			file.delete();
		}else if(null != file && file.exists()){
			file.delete();
		}
	}
	
	/**
	 * 判断路径是否位于服务器配置的文件根路径之下
	 * @param path 路径
	 * @return 位于根路径之下返回true
	 */
	private boolean isUnderRoot(String path) {
		try {
			// Canonical paths resolve "..", "." and symbolic links before comparing, so
			// "R/up/../../etc" is checked where it really points.
			String root = new File(getRootPath()).getCanonicalPath();
			String target = new File(path).getCanonicalPath();
			// The trailing separator keeps "/data/root2" from counting as under "/data/root"; the
			// root itself is also not counted.
			String prefix = root.endsWith(File.separator) ? root : root + File.separator;
			return target.startsWith(prefix);
		} catch (IOException e) {
			return false;
		}
	}
	
	/**
	 * 将参照文件拷贝至相应目录
	 * @param fullPath 路径
	 * @param fileName 文件名称
	 */
	private void copyFile(String fullPath, String fileName) {
		// Deletes any existing target first, then copies the bytes from foldPath/fileName; an
		// IOException is logged, not thrown.
		String copyPath = fileUtil.getFilePath();
		String path = copyPath + fileName;
		path = PreventInjectionUtility.pathManipulation(path);
		
		File copyFile = new File(path);
		if(copyFile.exists()){
			copyFile.delete();
		}
		
		BufferedReader br = null;
		BufferedWriter bw = null;
		try{
			String path1 = fullPath + "/" + fileName;
			path1 = PreventInjectionUtility.pathManipulation(path1);
			br = new BufferedReader(new FileReader(path1));
			
			String path2 = copyPath + fileName;
			path2 = PreventInjectionUtility.pathManipulation(path2);
			bw = new BufferedWriter(new FileWriter(path2));
			
			String path3 =fullPath + "/" + fileName;
			path3 = PreventInjectionUtility.pathManipulation(path3);
			copyFile(new File(path3), copyFile);
			br.close();
			bw.close();
		}catch (IOException e) {
			logger.log(e.getMessage(), e);
		}finally{
			CloseUtil.close(br);
			CloseUtil.close(bw);
		}	
	}
	
	/**
	 * 文件复制
	 * @param sourceFile 源文件
	 * @param targetFile 目标文件
	 * @throws IOException 异常
	 */
	public void copyFile(File sourceFile, File targetFile) throws IOException{
		//新建文件输入输出流对象
		FileInputStream input = null;
		BufferedInputStream inBuff = null;
		FileOutputStream output = null;
		BufferedOutputStream outBuff = null;
		try{
			input = new FileInputStream(sourceFile);
			inBuff = new BufferedInputStream(input);
			output = new FileOutputStream(targetFile);
			outBuff = new BufferedOutputStream(output);
			//缓冲数组
			byte[] b = new byte[5*1024];
			int len;
			while((len = inBuff.read(b))!=-1){
				outBuff.write(b, 0, len);
			}
			//刷新此缓冲流
			outBuff.flush();
			//关闭流
			inBuff.close();
			outBuff.close();
			output.close();
			input.close();
		}finally{
			// Closing again in finally covers the case where copying threw before the explicit
			// close calls.
			CloseUtil.close(inBuff);
			CloseUtil.close(outBuff);
			CloseUtil.close(output);
			CloseUtil.close(input);
		}
	}
	
	/**
	 * 在rootPath下面生成一个带时间戳的文件夹，用来保存导出的数据文件
	 * @return String 文件夹全路径
	 */
	public String createXMLSFold(){
		String rootPath = getRootPath();
		// The folder name is "d" plus the current milliseconds, so two exports in the same
		// millisecond share one folder.
		String foldPath = SourceTool.downloadPath + "d" + System.currentTimeMillis();
		String filePath = rootPath + foldPath;
		filePath = PreventInjectionUtility.pathManipulation(filePath);
		File file = new File(filePath);
		if(!file.exists()){
			file.mkdirs();
		}
		return filePath;
	}
	
	/**
	 * @description 在rootPath下面创建一个固定的文件夹，用来存放压缩文件
	 * @return 存放压缩文件的文件夹路径
	 */
	public String zipDFilePath(){
	    String rootPath = getRootPath();
	    String foldPath = "";
	    try {
	        // A fixed folder holding uploaded and exported zips; created if missing, and any
	        // failure is rethrown as a ServiceException.
	        foldPath = rootPath + SourceTool.downloadPath;
	        foldPath = PreventInjectionUtility.pathManipulation(foldPath);
            File file = new File(foldPath);
            if (!file.exists()) {
                file.mkdirs();
            }
            return foldPath;
        } catch (Exception e) {
            throw new ServiceException(e);
        }
	}
	
	private SourcePojo setSourcePojo(XMLSourceBean been){
		// Copies only code, name, function code and data source, which is all the rule list shows.
		SourcePojo pojo = new SourcePojo();
		pojo.setCode(been.getCode());
		pojo.setName(been.getName());
		pojo.setFunCode(been.getFuncode());
		pojo.setDataSource(been.getDatasource());
		return pojo;
	}
	
	/**
	 * 获取colname/图示名称
	 * @param name 表名
	 * @return
	 */
	private Map<String,String> getColsType(String name,List<XMLColAttrBean> colAttrBeanList){
		// The DAO both returns the column-to-type map and fills colAttrBeanList.
		return dao.getColsType(name, colAttrBeanList);
	}

    @Override
    public String importData(FileTrans fileTrans, String isCover) throws Exception {
         //创建临时上传文件目录
         String zipDFilePath = zipDFilePath();
         // The archive is written into the shared download folder under its transferred name and
         // must resolve under the root.
         String filePath = zipDFilePath +"/"+ fileTrans.getC_FileName();
        String result = "true";
        if (!isUnderRoot(filePath)) return "fail";
        ZipTool.parseFileTrans2Zip(fileTrans, filePath);
        // downloadPath is given as the relative path, so importFile finds the archive just written
        // and unzips it beside it.
        String importFileResult = importFile(SourceTool.downloadPath, fileTrans.getC_FileName());
        if("fail".equalsIgnoreCase(importFileResult)) return importFileResult;
        // Splits "unzipPath|ruleFileName|funcode" and uses the first two parts.
        result = importSource(importFileResult.split("\\|")[0], importFileResult.split("\\|")[1], isCover, "");
        // Cleanup is reached only when importSource returns normally.
        deleteFile(SourceTool.downloadPath, importFileResult.split("\\|")[0], fileTrans.getC_FileName());
        return result;
    }

    @Override
    public FileTrans exportData(String sourceType, String dataJson) throws Exception {
        FileTrans fileTrans = null;
        // 获取生成的zip文件的路径
        String downloadFilePath = exportSource(sourceType, "", dataJson);
        // exportSource returns a path relative to the root, so the root is prefixed before reading
        // the zip into a FileTrans and then deleting it.
        fileTrans = ZipTool.parseZip2FileTrans(getRootPath() + downloadFilePath);
        removeFile(getRootPath() + downloadFilePath);
        return fileTrans;
    }
}
