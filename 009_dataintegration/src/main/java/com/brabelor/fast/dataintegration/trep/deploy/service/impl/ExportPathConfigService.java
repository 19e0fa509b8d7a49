/*
 * Builds the export-interface tree used as task dynamic data, and serves the export path
 * configuration queries and saves. queryInterface takes each page name from the export report
 * service, loads that page's reports and groups them by parent catalog code. It then drops group
 * rows that have no export interface anywhere below them, and emits one page node plus one node
 * per remaining row. Nodes are linked through codes joined with "#". The two helper services are
 * created lazily by initService, which every method that uses them calls first. The path-config
 * query attaches the details to each row and inserts two header columns for each path extension.
 */
package com.brabelor.fast.dataintegration.trep.deploy.service.impl;

import com.brabelor.fast.dataintegration.activator.DIFastActivator;
import com.brabelor.fast.dataintegration.trep.deploy.dao.ExportPathConfigDao;
import com.brabelor.fast.dataintegration.trep.deploy.dao.ExportPathConfigSqlBuilder;
import com.brabelor.framework.api.common.co.BasePojo;
import com.brabelor.framework.api.exception.ErrorMessageException;
import com.brabelor.framework.api.logger.LogManager;
import com.brabelor.framework.api.logger.Logger;
import com.brabelor.framework.api.mvc.MvcConstant;
import com.brabelor.framework.api.mvc.biz.ServiceBus;
import com.brabelor.framework.api.service.YssServiceFactory;
import com.brabelor.framework.api.servlet.pojo.QueryRes;
import com.brabelor.framework.api.task.xmlPojo.TaskDynamicData;
import com.brabelor.framework.db.DbPoolFactory;
import com.brabelor.framework.log.annotations.OperLog;
import com.brabelor.mvc.pojo.sysinit.HeadKey;
import com.brabelor.mvc.returninfo.ReturnInfoGenerator;
import com.brabelor.mvc.service.ServiceAssistance;
import com.brabelor.uco.dataintegration.support.trep.deploy.pojo.ClsExportReport;
import com.brabelor.uco.dataintegration.support.trep.deploy.pojo.ReportPath;
import com.brabelor.uco.dataintegration.support.trep.deploy.pojo.ReportPathDetail;
import com.brabelor.uco.dataintegration.support.trep.deploy.pojo.ReportPathExt;
import com.brabelor.uco.dataintegration.support.trep.deploy.service.IExportPathConfigService;
import com.brabelor.uco.dataintegration.support.trep.deploy.service.IExportPathExtService;
import com.brabelor.uco.dataintegration.support.trep.deploy.service.IExportReportService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ExportPathConfigService extends ServiceBus<ExportPathConfigService> implements IExportPathConfigService {

    private final Logger logger = LogManager.getLogger(ExportPathConfigService.class);
	/**
	 * 导出存储配置--dao
	 */
	private ExportPathConfigDao exportPathConfigDao = null;
	
	/**
	 * 导出报表--service
	 */
	private IExportReportService exportReportService = null;
	
	/**
	 * 导出存储路径扩展--service
	 */
	private IExportPathExtService exportPathExtService = null;
	
	/**
	 * Also assigns the inherited dao field, which saveExportPathConfigWithPort passes on when it
	 * builds the uniqueness error message.
	 */
	public ExportPathConfigService() throws Exception{
		this.exportPathConfigDao = new ExportPathConfigDao(DbPoolFactory.getInstance().getPool(),new ExportPathConfigSqlBuilder());
		this.dao = exportPathConfigDao;
	}

	/**
	 * 初始化服务bean
	 * @Title: initService
	 * @returnType void
	 */
	private void initService(){
		// Each service is created on first use and kept for later calls.
		if(exportReportService == null){
			exportReportService = YssServiceFactory.getInstance().createService(IExportReportService.class);
		}
		if(exportPathExtService == null){
			exportPathExtService = YssServiceFactory.getInstance().createService(IExportPathExtService.class);
		}
	}
	
	@OperLog(Ignore=true)
	@Override
	public List<TaskDynamicData> queryInterface() {
		List<TaskDynamicData> dataList = new ArrayList<TaskDynamicData>();
		// Any failure is logged, and the list built up to that point is returned, so a failing
		// page can leave a partial tree.
		try {
			initService();
			List<String> pageNameList = exportReportService.getPageName();
			if(null != pageNameList) {
				String pageCode = null;
				for(String pageName : pageNameList) {
					// Page node code, e.g. page "X" gives "expPageCode-X".
					pageCode = "expPageCode-"+ pageName;//页签也就是表头
					
					List<ClsExportReport> reportList = queryDataByPageName(pageName);
					// Maps each parent catalog code to its child rows in query order; both
					// branches below add the row to its parent's list, whether it is a report or a
					// group.
					Map<String, List<ClsExportReport>> groupedMap = new LinkedHashMap<String, List<ClsExportReport>>();
					Iterator<ClsExportReport> it = reportList.iterator();
					while(it.hasNext()) {
						ClsExportReport report = it.next();
						String catalogCodeP = report.getCatalogCode_P();
					    if("1".equalsIgnoreCase(report.getIsDetail())) {
                            if(!groupedMap.containsKey(catalogCodeP)) {
                                groupedMap.put(catalogCodeP, new ArrayList<ClsExportReport>());
                            }
                            groupedMap.get(catalogCodeP).add(report);
                        } else {
                            if (!groupedMap.containsKey(catalogCodeP)) {
                                groupedMap.put(catalogCodeP, new ArrayList<ClsExportReport>());
                            }
                            groupedMap.get(catalogCodeP).add(report);
                        }
					}
					// Second pass with a fresh iterator: it removes group rows whose subtree holds
					// no report and always keeps report rows. This relies on queryDataByPageName
					// returning a mutable ArrayList.
					it = reportList.iterator();
					//过滤掉没有导出接口的分组级别
					while(it.hasNext()) {
						ClsExportReport report = it.next();
						String catalogCode = report.getCatalogCode();
						if(!"1".equalsIgnoreCase(report.getIsDetail()) && needRemove(catalogCode, groupedMap)) {
							it.remove();
						}
					}
					
					// A page left with no rows after filtering gets no page node at all.
					if(null != reportList && reportList.size() > 0) {
						TaskDynamicData pageData = newPageData(pageCode, pageName);
						// The extInfo suffix ";1" marks page and group nodes, and ";0" marks
						// interface nodes.
						pageData.setExtInfo(pageName + ";" + 1);//页签的树节点值信息
						pageData.setDisCode(pageName);
						dataList.add(pageData);
						for(ClsExportReport report : reportList) {
							TaskDynamicData data = new TaskDynamicData();
							// Report rows become leaf nodes of type "0", with code
							// reportCode#parent#page and parent group#parent#page.
							if("1".equalsIgnoreCase(report.getIsDetail())) {
								data.setDisCode(report.getReportCode());
								data.setCode(getCfgUniqueCode(report, pageName));
								data.setName(report.getReportName());
								data.setNodeType("0");
								data.setParentCode(getParentCode(report, pageName));
								data.setExtInfo(pageName + ";" + 0);
							} else {
								data.setDisCode(report.getCatalogCode());
								data.setCode(getGroupUniqueCode(report, pageName));
								data.setName(report.getCatalogName());
								// E.g. group C with parent P on page X gets code "group#C#X" and
								// parent "group#P#X"; with parent "[root]" it hangs under
								// "expPageCode-X" instead.
								if("[root]".equalsIgnoreCase(report.getCatalogCode_P())) {//一级分组的上级代码为[root]，挂到页签节点下
									data.setParentCode(pageCode);
								} else {
									data.setParentCode(getParentCode(report, pageName));
								}
								data.setNodeType("1");
								data.setExtInfo(pageName + ";" + 1);
							}
							dataList.add(data);
						}
					}
				}
			}
		} catch(Exception e) {
			logger.error("查询参数动态数据失败:" + e.getMessage(), e);
		}
		return dataList;
	}
	
	private String getGroupUniqueCode(ClsExportReport report, String pageName) {
		String split = "#";
		return "group" + split + report.getCatalogCode() + split + pageName;
	}
	
	private String getParentCode(ClsExportReport report, String pageName) {
		String split = "#";
		return "group" + split + report.getCatalogCode_P() + split + pageName;
	}
	
	/**
	 * E.g. report R1 under catalog P on page X gives "R1#P#X"; the parent code is part of the key,
	 * so the same report under two catalogs yields two distinct nodes.
	 */
	private String getCfgUniqueCode(ClsExportReport report, String pageName) {
		String split = "#";//节点唯一code
		return report.getReportCode() + split +  report.getCatalogCode_P() + split + pageName;
	}
	
	/**
	 * 创建一个页签节点，在动态树里每个页签都有一个节点
	 * @Title: newPageData
	 * @param pageCode
	 * @param pageName
	 * @returnType TaskDynamicData
	 */
	private TaskDynamicData newPageData(String pageCode, String pageName) {
		TaskDynamicData pageData = new TaskDynamicData();
		pageData.setCode(pageCode);
		pageData.setName(pageName);
		pageData.setNodeType("1");
		// Page nodes sit directly under "[root]", the top of the tree.
		pageData.setParentCode("[root]");
		return pageData;
	}
	
	/**
	 * 某个catalog下面没有导出接口，删除这个catalog
	 * @Title: needRemove
	 * @param catalogCode
	 * @param groupedMap
	 * @returnType boolean
	 */
	private boolean needRemove(String catalogCode, Map<String, List<ClsExportReport>> groupedMap) {
		// Returns true when the catalog has no children, and false as soon as it finds a report
		// child or a group child whose own subtree holds a report. E.g. G1 holds only G2 and G2
		// holds report R: needRemove(G1) recurses into G2, finds R and returns false.
		boolean needRemove = true;
		List<ClsExportReport> list = groupedMap.get(catalogCode);
		if(null == list || list.size() == 0) {
			return needRemove = true;
		} else {
			for(ClsExportReport report : list) {
				if("1".equalsIgnoreCase(report.getIsDetail())) {
					return needRemove = false;
				} else {
					if(!needRemove(report.getCatalogCode(), groupedMap)) {
						return needRemove = false;
					}
				}
			}
		}
		return needRemove;
	}
	
	/**
	 * 根据页签名称查询该页签下所有的接口数据
	 * @Title: queryDataByPageName
	 * @param pageName
	 * @returnType List<ClsExportReport>
	 */
	private List<ClsExportReport> queryDataByPageName(String pageName) {
		List<ClsExportReport> dataList = new ArrayList<ClsExportReport>();
		initService();
		HashMap<String, Object> paraMap = new HashMap<String,Object>();
		paraMap.put("dataClass", "ClsExportReport");
		paraMap.put("pageName", pageName);
		// The IS_SOFA_REPORT flag is added only for this one page name, compared ignoring case.
		if("SOFA报表分组".equalsIgnoreCase(pageName)) {
			paraMap.put("IS_SOFA_REPORT", true);
		}
		QueryRes res = exportReportService.queryByCondition(paraMap);
		// Each pojo is cast to ClsExportReport; any other type throws ClassCastException, which
		// queryInterface catches and logs.
		if(res.getDataList() != null){
			for(BasePojo pojo : res.getDataList()){
				dataList.add((ClsExportReport) pojo);
			}
		}
		return dataList;
	}
	
	/**
	 * 保存按组合配置的导出存储路径
	 * @param resList
	 * @return
	 */
	@Override
	public String saveExportPathConfigWithPort(List<ReportPath> resList){
		String retInfo = "";
		try {
			exportPathConfigDao.saveExportPathConfigWithPort(resList);
			// The success text is built from the inherited menuId.
			retInfo = ReturnInfoGenerator.getSaveOKStr(super.menuId);
		}catch (Exception ex) {
			// 根据异常描述，返回不同的异常提示；
			// 1.唯一性异常；
			// 2.日期异常；
			// 3.系统异常
			String errorMess = "";
			// A null message is treated as empty so the contains checks below cannot throw.
			String message = ex.getMessage() == null ? "" : ex.getMessage();
			if (message.contains("ORA-00001")) {
				// Oracle error ORA-00001 marks a unique-constraint violation; the message is built
				// from the exception text, the dao and the first element of resList.
				errorMess = ReturnInfoGenerator.getChkUniqueErrStrs(ex.getMessage(), dao, resList.get(0));
			} else if (message.contains("Invalid Date Data While oper UpdateById ! ")) {
				errorMess = ReturnInfoGenerator.getDateErrStr();
			} else {
				errorMess = ReturnInfoGenerator.getOperErrMsg(MvcConstant._CodeSaveErr);
			}
			// Every failure leaves as an ErrorMessageException that carries the cause and the
			// chosen message.
			throw new ErrorMessageException(ex, errorMess);
		}
		return retInfo;
	}
	
	public QueryRes queryByCondition(HashMap<String, Object> paraMap) {
		QueryRes queryRes = new QueryRes();
        List<BasePojo> returnList = new ArrayList<BasePojo>();
        // This local menuId hides the inherited field; headers and the result always use
        // "ExportPathConfig".
        String menuId = "ExportPathConfig";
		try {
            queryRes.setOperRes("Success");
            // The list is attached before it is filled, so rows added before a failure still
            // appear in a result marked "Fault".
            queryRes.setDataList(returnList);
            queryRes.setHeadKeyList(new ArrayList<HeadKey>(ServiceAssistance.getListHead(menuId,DIFastActivator.class)));
            setExPortPathHeadKey(queryRes);//动态增加接口存储目录头信息
            List<ReportPath> tempList = exportPathConfigDao.queryExportPathConfigWithPort(paraMap);
            for (ReportPath rePortPath : tempList) {
            	// Runs one detail query per row, keyed by the row id.
            	rePortPath.setReportPathDetail(queryExportPathConfigDetail(rePortPath.getId()));
            }
            returnList.addAll(tempList);
            setShowConvertAssemble(queryRes);
            queryRes.setMenuId(menuId);
        } catch (Exception ex) {
            logger.error(ex.getMessage(), ex);
            queryRes.setOperRes("Fault");
        }
		return queryRes;
	}
    
	/**
	 * 动态增加接口存储目录头
	 * @Title: setExPortPathHeadKey
	 * @param queryRes
	 * @returnType void
	 */
	private void setExPortPathHeadKey(QueryRes queryRes) {
		initService();
		List<ReportPathExt> list = exportPathExtService.queryReportPathExt();
		if(null != list && !list.isEmpty()) {
			List<HeadKey> headKeyList = queryRes.getHeadKeyList();
			for(ReportPathExt pathExt : list) {
				HeadKey headKey = new HeadKey();
				headKey.setKey("ExPathColumn_" + pathExt.getC_CODE());
				headKey.setText(pathExt.getC_NAME());
				headKey.setAlign("L");
				// Inserting at size-5 puts each column just ahead of the last five. E.g. with 10
				// headers, ExPathColumn goes in at 5 and SyncSetColumn at 6, keeping each pair in
				// order. Fewer than five headers throws IndexOutOfBoundsException, which
				// queryByCondition turns into "Fault".
				headKeyList.add(headKeyList.size() - 5, headKey);//插在最后5列之前
				
				headKey = new HeadKey();
				headKey.setKey("SyncSetColumn_" + pathExt.getC_CODE());
				headKey.setText("");
				headKey.setAlign("L");
				headKeyList.add(headKeyList.size() - 5, headKey);//插在最后5列之前
			}
		}
	}
	
	@Override
	public List<ReportPathDetail> queryExportPathConfigDetail(String c_iden) {
		return exportPathConfigDao.queryExportPathConfigDetail(c_iden);
	}

	@Override
	public String queryExpPortConfigPath(String portCode, String interfacePath, String pathMode) {
		return exportPathConfigDao.queryExpPortConfigPath(portCode, interfacePath, pathMode);
	}
	@Override
	public List<String> queryAllSetDisPlayCode() {
		return exportPathConfigDao.queryAllSetDisPlayCode();
	}

}
