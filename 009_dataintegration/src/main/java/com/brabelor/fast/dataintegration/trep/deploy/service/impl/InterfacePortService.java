/*
 * Manages export interface settings (InterfacePort rows) keyed by report, port, catalog and page.
 * Most methods hand their arguments straight to the InterfacePortDao built in the constructor,
 * which is also the inherited dao used for inserts. The copy overloads read a reference port's
 * settings, point them at each target port, insert them and write one BEN_RECORD per target
 * through ILogger. queryInterfacePortByReportCodePortCodeCataCode runs the stored file name
 * through convertFileName, which expands date, port, seat, product and period tokens using the
 * port, holiday and UCO services and an optional export service. updateMergeCfg brings one
 * relation's stored merge settings in line with a client list, and fillResultObject adjusts the
 * generic query result and adds holiday-calendar key names.
 */
package com.brabelor.fast.dataintegration.trep.deploy.service.impl;

import com.brabelor.fast.dataintegration.trep.deploy.dao.InterfacePortDao;
import com.brabelor.fast.dataintegration.trep.deploy.dao.InterfacePortSqlBuilder;
import com.brabelor.fast.dataintegration.trep.generate.service.impl.SummaryDataService;
import com.brabelor.framework.api.busoperservice.ILogger;
import com.brabelor.framework.api.common.co.BEN_RECORD;
import com.brabelor.framework.api.common.co.BasePojo;
import com.brabelor.framework.api.common.co.PageInation;
import com.brabelor.framework.api.common.co.Port;
import com.brabelor.framework.api.common.co.SafeData;
import com.brabelor.framework.api.common.pi.ISafeDataDataService;
import com.brabelor.framework.api.commonInfo.service.IFastHolidayService;
import com.brabelor.framework.api.commonInfo.service.IFastOrgService;
import com.brabelor.framework.api.commonInfo.service.IFastPortService;
import com.brabelor.framework.api.commonInfo.service.IFastUcoService;
import com.brabelor.framework.api.dataservice.IKeyConvertDataService;
import com.brabelor.framework.api.distributed.balance.ServiceBalanceUtil;
import com.brabelor.framework.api.exception.DataAccessException;
import com.brabelor.framework.api.exception.YssException;
import com.brabelor.framework.api.logger.LogManager;
import com.brabelor.framework.api.logger.Logger;
import com.brabelor.framework.api.mvc.biz.ServiceBus;
import com.brabelor.framework.api.service.DataProcServiceFactroy;
import com.brabelor.framework.api.service.HttpServiceFactory;
import com.brabelor.framework.api.service.YssServiceFactory;
import com.brabelor.framework.api.servlet.pojo.QueryRes;
import com.brabelor.framework.api.util.StringUtil;
import com.brabelor.framework.api.util.YssFun;
import com.brabelor.framework.context.ContextFactory;
import com.brabelor.framework.db.DbPoolFactory;
import com.brabelor.uco.dataintegration.support.api.fun.PathNameParse;
import com.brabelor.uco.dataintegration.support.api.service.IUcoExportService;
import com.brabelor.uco.dataintegration.support.dataservice.pojo.CashAcc;
import com.brabelor.uco.dataintegration.support.dataservice.pojo.KeyPort;
import com.brabelor.uco.dataintegration.support.dataservice.pojo.MergeCfg;
import com.brabelor.uco.dataintegration.support.dataservice.pojo.OrgMgr;
import com.brabelor.uco.dataintegration.support.trep.deploy.pojo.InterfacePort;
import com.brabelor.uco.dataintegration.support.trep.deploy.service.IInterfacePortService;
import com.brabelor.uco.dataintegration.support.trep.generate.pojo.ConditionNode;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * @Description 导出接口设置service
 */
public class InterfacePortService extends ServiceBus<InterfacePortService> implements IInterfacePortService {
	/**
	 * Class-wide logger for debug and info messages and for swallowed conversion errors; the
	 * per-port audit trail of the copy methods goes through ILogger instead.
	 */
	private Logger logger = LogManager.getLogger(InterfacePortService.class);
	/**
	 * The single DAO behind every query and update in this service; it is set once in the
	 * constructor and never replaced.
	 */
	private InterfacePortDao interfacePortDao = null;
	public InterfacePortService() throws Exception {
        // The DAO is built on the default pool with an InterfacePortSqlBuilder, and also assigned
        // to the inherited dao field, so ServiceBus operations and the this.dao.insert calls in
        // the copy methods act on the same object.
        interfacePortDao = new InterfacePortDao(DbPoolFactory.getInstance().getPool(), new InterfacePortSqlBuilder());
        this.dao = interfacePortDao;
    }

	@Override
	public List<InterfacePort> getPortCodeSet(String reportCode, String portCode,
			Map<String, ConditionNode> conditionMap) throws Exception {
		// The condition map is passed to the DAO unchanged; no filtering happens here.
		return interfacePortDao.getPortCodeSet(reportCode, portCode, conditionMap);
	}
	@Override
	public InterfacePort getInterfacePort(String reportCode) {
		return interfacePortDao.getInterfacePort(reportCode);
	}
    @Override
    public HashMap<String, InterfacePort> queryInterfacePorts(String reportCode, List<String>  portCodes) throws DataAccessException{
        return interfacePortDao.queryInterfacePorts(reportCode, portCodes);    
    }
    /***
     * @param catalogCode 按钮编码
     * @return {@link HashMap<String, InterfacePort>}
     * @throws Exception
     * @DESCRIBE: 根据组合编码批量查询导出设置项
     */
    @Override
    public HashMap<String, InterfacePort> queryInterfacePorts(String reportCode,String catalogCode, String pageName, List<String> portCodes) throws Exception {
        // catalogCode and pageName narrow the lookup beyond the two-argument overload; all
        // arguments go straight to the DAO.
        return interfacePortDao.queryInterfacePorts(reportCode,catalogCode, pageName, portCodes);
    }
    /***
     * @param portCode 组合编码
     * @return {@link String}
     * @throws Exception
     * @DESCRIBE: 根据组合编码查询组合管理里产品编号
     */
    @Override
    public String getProductNum(String portCode) throws Exception {
        String result = "";
        try {
            // The port service is created on each call, and any failure from it propagates
            // unchanged; convertFileName calls this method for the [productNum] token, so such a
            // failure aborts that conversion.
            IFastPortService portDataService = YssServiceFactory
                    .getInstance().createService(IFastPortService.class);
            result = portDataService.getProductNum(portCode);
        } catch (Exception e) {
            throw e;
        }
        return result;
    }
    @Override
    public String queryPlanCode(String portCode) throws Exception {
        // The plan code comes from the UCO service created per call; nothing is cached here.
        IFastUcoService uCOservice = YssServiceFactory
                .getInstance().createService(IFastUcoService.class);
        return uCOservice.queryPlanCode(portCode);
    }
    @Override
    public InterfacePort queryDefaultInterfacePort(String reportCode) throws Exception {
        // Returns whatever the DAO treats as the default setting of the report, or what it gives
        // when there is none.
        return interfacePortDao.queryDefaultInterfacePort(reportCode);
    }
  public List<String> copy(String portCode, String[] portCodeList,
        String dataCode, String execProcCode, String checkState) {
      // ILogger writes the per-port BEN_RECORD entries under execProcCode and is separate from the
      // class logger.
      ILogger log = DataProcServiceFactroy.getInstance().createService(ILogger.class);
      logger.debug("导出接口设置复制开始");
      HashMap<String, Object> paraMap = new HashMap<String, Object>();
      paraMap.put("ARRAY_C_PORT_CODE", portCode);
      // Source rows are the reference port's settings for dataCode; when none come back, no target
      // is touched, no record is written and null is returned.
      List<BasePojo> basepojos = interfacePortDao.getCopyList(dataCode, portCode);
      if (basepojos != null && !basepojos.isEmpty()) {
          List<BasePojo> saveList = new ArrayList<BasePojo>();
          String userCode = ContextFactory.getContext().getUserCode();
          IFastPortService portDataService = YssServiceFactory
                  .getInstance().createService(IFastPortService.class);
          String dataName = "导出接口设置";
          for (int i = 0; i < portCodeList.length; i++) {
              BEN_RECORD ben_Record = new BEN_RECORD(userCode);
              // A target code with no Port is skipped without any record.
              Port port = portDataService.getDataByCode(portCodeList[i]);
              if (port != null) {
                  // The same pojo objects from basepojos are rewritten for every target, so each
                  // target's rows must be inserted before the loop moves on. Example: 3 source
                  // rows and 2 targets give two inserts of 3 rows each, built from the same 3
                  // objects.
                  for (int j = 0; j < basepojos.size(); j++) {
                      InterfacePort interfacePort = (InterfacePort) basepojos.get(j);
                      interfacePort.setId(null); // a row of its own: the insert takes the next id
                      interfacePort.setPortCode(port.getC_PORT_CODE());
                      interfacePort.setPortName(port.getC_PORT_NAME());
                      interfacePort.setPortType(port.getC_DAT_CLS());
                      saveList.add(interfacePort);
                  }
                  String pre = "组合" + port.getC_PORT_NAME() + dataName;
                  try {
                      // The record is written once right after BeginLog and again in finally with
                      // its final state.
                      ben_Record.init(portCodeList[i], dataName, null);
                      ben_Record.BeginLog();
                      log.write(execProcCode, ben_Record);
                      ben_Record.appendDetailMes("组合代码："
                          + portCodeList[i] + "，数据项代码：" + dataName);
                      this.dao.insert(saveList);
                      // Both counts read saveList.size(), so for 3 source rows the message shows 3
                      // and 3.
                      String end = "复制成功" + saveList.size() + "条数据，参照组合共"
                          + saveList.size() + "条数据！";
                      ben_Record.appendDetailMes(pre + end);
                      ben_Record.EndLog_Success(end);
                  } catch (Exception e) {
                      logger.info(e.getMessage(), e);
                      ben_Record.appendDetailMes(pre + "已有参数，不允许进行复制！");
                      ben_Record.EndLog_Fail("复制数据错误！");
                  } finally {
                      // Clearing here keeps this target's rows out of the next target's insert;
                      // the user code is set again before the second write of the record.
                      saveList.clear();
                      ben_Record.setC_User_Code(userCode);
                      log.write(execProcCode, ben_Record);
                  }
                  logger.log("复制组合  " + portCodeList[i]);
              }
          }
          logger.log("导出接口设置复制结束");
      }
      // The result is null on every path; outcomes appear only in the written records.
      return null;
  }
    public List<String> copy(String portCode, String[] portCodeList,
            String dataCode, String execProcCode, String checkState,
            String isClear) {
          ILogger log = DataProcServiceFactroy.getInstance().createService(ILogger.class);
          logger.debug("导出接口设置复制开始");
          HashMap<String, Object> paraMap = new HashMap<String, Object>();
          paraMap.put("ARRAY_C_PORT_CODE", portCode);
          // Same source lookup as the five-argument copy; an empty or null list ends the call with
          // no records written.
          List<BasePojo> basepojos = interfacePortDao.getCopyList(dataCode, portCode);
          if (basepojos != null && !basepojos.isEmpty()) {
              List<BasePojo> saveList = new ArrayList<BasePojo>();
              String userCode = ContextFactory.getContext().getUserCode();
              IFastPortService portDataService = YssServiceFactory
                      .getInstance().createService(IFastPortService.class);
              String dataName = "导出接口设置";
              for (int i = 0; i < portCodeList.length; i++) {
                  BEN_RECORD ben_Record = new BEN_RECORD(userCode);
                  Port port = portDataService.getDataByCode(portCodeList[i]);
                  if (port != null) {
                      for (int j = 0; j < basepojos.size(); j++) {
                          InterfacePort interfacePort = (InterfacePort) basepojos.get(j);
                          // As in the other copy methods, the shared pojos are mutated per target,
                          // so the insert for this target must run before the next target
                          // overwrites them.
                          interfacePort.setId(null); // a row of its own: the insert takes the next id
                          interfacePort.setPortCode(port.getC_PORT_CODE());
                          interfacePort.setPortName(port.getC_PORT_NAME());
                          interfacePort.setPortType(port.getC_DAT_CLS());
                          saveList.add(interfacePort);
                      }
                      String pre = "组合" + port.getC_PORT_NAME() + dataName;
                      // "NO" takes the fully logged path of the five-argument copy; any other
                      // value, null included, takes the quiet branch below.
                      if("NO".equals(isClear)){
                      
                          try {
                              ben_Record.init(portCodeList[i], dataName, null);
                              ben_Record.BeginLog();
                              log.write(execProcCode, ben_Record);
                              ben_Record.appendDetailMes("组合代码："
                                  + portCodeList[i] + "，数据项代码：" + dataName);
                              this.dao.insert(saveList);
                              String end = "复制成功" + saveList.size() + "条数据，参照组合共"
                                  + saveList.size() + "条数据！";
                              ben_Record.appendDetailMes(pre + end);
                              ben_Record.EndLog_Success(end);
                          } catch (Exception e) {
                              logger.info(e.getMessage(), e);
                              ben_Record.appendDetailMes(pre + "已有参数，不允许进行复制！");
                              ben_Record.EndLog_Fail("复制数据错误！");
                          } finally {
                              saveList.clear();
                              ben_Record.setC_User_Code(userCode);
                              log.write(execProcCode, ben_Record);
                          }
                          logger.log("复制组合  " + portCodeList[i]);
                      }else{
                          // In the quiet branch a successful insert never calls init or BeginLog,
                          // yet finally still writes the record; only a failed insert begins the
                          // log, adds the detail and ends it as a warning rather than a failure.
                          try {
                            this.dao.insert(saveList);
                        } catch (Exception e) {
                            ben_Record.BeginLog();
                            log.write(execProcCode, ben_Record);
                            ben_Record.appendDetailMes(pre + "已有参数，不允许进行复制！");
                            ben_Record.EndLog_Warn("复制数据失败！");
                        } finally {
                            saveList.clear();
                            ben_Record.setC_User_Code(userCode);
                            log.write(execProcCode, ben_Record);
                        }
                    }
                }
            }
            logger.log("导出接口设置复制结束");
        }
        // null is returned on every path of this overload too.
        return null;
 }
    public List<String> copy(String portCode,
            HashMap<String, String> portCodeList, String dataCode,
            String execProcCode) throws Exception {
          ILogger log = DataProcServiceFactroy.getInstance().createService(ILogger.class);
          logger.debug("导出接口设置复制开始");
          // This overload does not check the source list; a null list fails only when a "1"
          // instruction reaches basepojos.size(), and the catch then records the port as failed.
          List<BasePojo> basepojos = interfacePortDao.getCopyList(dataCode, portCode);
          List<BasePojo> saveList = new ArrayList<BasePojo>();
          List<String> failPorts = new ArrayList<String>();
          String userCode = ContextFactory.getContext().getUserCode();
          // Safe-data settings for function code "Expconfig" are read once per call and applied to
          // every copied row.
          ISafeDataDataService safeDataService = HttpServiceFactory
              .getInstance().createService(ISafeDataDataService.class);
          SafeData safeData = safeDataService.getByFunCode("Expconfig");
          IFastPortService portDataService = YssServiceFactory
              .getInstance().createService(IFastPortService.class);
          String dataName = "导出接口设置";
          // Keys are target port codes, visited in HashMap order; values are instructions of the
          // form flag=message.
          for (String portTemp : portCodeList.keySet()) {
              BEN_RECORD ben_Record = new BEN_RECORD(userCode);
              Port port = portDataService.getDataByCode(portTemp);
              // A code with no Port is skipped: it gets no record and is not added to failPorts.
              if (port == null)
                  continue;
              String pre = "组合" + portTemp + dataName;
              try {
                  ben_Record.init(portTemp, dataName, null);
                  ben_Record.BeginLog();
                  log.write(execProcCode, ben_Record);
                  ben_Record.appendDetailMes("组合代码："
                      + portTemp + "，数据项代码：" + dataName);
                  // Example: "1" or "1=" splits to ["1"] and copies; "0=text" splits to
                  // ["0","text"] and logs "text" as a warning. A value whose first part is not "1"
                  // and that has no "=" makes params[1] throw, and a null value throws on split;
                  // both land in the catch and the port is listed as failed.
                  String[] params = portCodeList.get(portTemp).split("=");
                  if ("1".equals(params[0])) {
                      for (int j = 0; j < basepojos.size(); j++) {
                          InterfacePort interfacePort = (InterfacePort) basepojos.get(j);
                          interfacePort.setId(null); // a row of its own: the insert takes the next id
                          interfacePort.setPortCode(port.getC_PORT_CODE());
                          interfacePort.setPortName(port.getC_PORT_NAME());
                          interfacePort.setPortType(port.getC_DAT_CLS());
                         
                          
                          // When N_CHECK is 1 and N_COPY_CHECK is not 1, copies get audit state 0;
                          // otherwise they keep whatever audit state the source pojos carry.
                          if(safeData !=null && safeData.getN_CHECK() == 1 &&safeData.getN_COPY_CHECK()!=1){
                            interfacePort.setAuditState(0);
                          }

                          saveList.add(interfacePort);
                      }
                      // saveList holds only this port's rows here, because finally clears it after
                      // each port.
                      this.dao.insert(saveList);
                      // The count comes from basepojos.size(), which equals the number just
                      // inserted.
                      String end = "复制成功" + basepojos.size() + "条数据，参照组合共"
                              + basepojos.size() + "条数据！";
                      ben_Record.appendDetailMes(pre + end);
                      ben_Record.EndLog_Success(end);
                  } else {
                      String end = params[1];
                      ben_Record.appendDetailMes(pre + end);
                      ben_Record.EndLog_Warn(end);
                  }
              } catch (Exception e) {
                  // failPorts collects only ports whose processing threw; warned and skipped ports
                  // are not listed, and the returned list is empty when nothing failed.
                  failPorts.add(portTemp);
                  logger.log("导出接口设置模块：产品参数复制功能复制交易渠道参数时出错", e);
                  ben_Record.appendDetailMes(pre + "复制失败！" + e.getMessage());
                  ben_Record.EndLog_Fail("复制数据错误！");
              } finally {
                  saveList.clear();
                  ben_Record.setC_User_Code(userCode);
                  log.write(execProcCode, ben_Record);
              }
              logger.debug("复制组合  " + portTemp);
          }
          logger.debug("导出接口设置复制结束");
          return failPorts;
      }
      /***
       * @param reportCode
       * @param c_catalog_code
       * @param c_page_name
       * @return {@link List<String>}
       * @DESCRIBE: 查询按钮组合
       */
      @Override
      public List<String> getPortCodeList(String reportCode,
          String c_catalog_code, String c_page_name) {
          return interfacePortDao.getPortCodeList(reportCode, c_catalog_code, c_page_name);
      }
      /***
       * @param reportCode
       * @param c_page_name
       * @return {@link List<String>}
       * @DESCRIBE: 查询页面组合
       */
      @Override
      public List<String> getPortCodeList(String reportCode, String c_page_name) {
          return interfacePortDao.getPortCodeList(reportCode, c_page_name);
      }
      @Override
    public InterfacePort queryInterfacePortByReportCodePortCodeCataCode(
        String reportCode, String portCode, String catalogCode, String bizDate) {
        // Lookup is by report, port and catalog; bizDate only affects the file name.
        InterfacePort interfacePort = interfacePortDao.queryInterfacePortByReportCodePortCodeCataCode(reportCode, portCode, catalogCode);
        if (interfacePort!=null) {
            String actualFileName=interfacePort.getActualFileName();
            // bizDate is parsed as yyyyMMdd inside the try, so a malformed date, like any
            // conversion error, is only logged and the stored actual file name is kept unchanged.
            try {
                actualFileName = this.convertFileName(actualFileName,YssFun.toDate(bizDate,"yyyyMMdd"), reportCode, portCode);
            } catch (Exception e) {
                logger.log(e.getMessage(),e);
            }
            interfacePort.setActualFileName(actualFileName);
        }
        return interfacePort;
    }
     /***
      * @description 核算机构接口
      * @return {@link List}
      * @throws Exception
    */
   @Override
    public List<OrgMgr> getCacodes() throws Exception {
       // Each row from the org service becomes one OrgMgr, copied by column name; a key missing
       // from a row leaves that field null, and an empty row list gives an empty result.
       List<OrgMgr> orgMgrList = new ArrayList<OrgMgr>();
       IFastOrgService orgDataService =  YssServiceFactory.getInstance().createService(IFastOrgService.class);
       List<Map<String, String>> listMap =  orgDataService.getCacodes();
       for(Map<String, String> map :listMap){
           OrgMgr org = new OrgMgr();
           org.setC_BROKER_CODE(map.get("C_BROKER_CODE"));
           org.setC_MBR_CODE(map.get("C_MBR_CODE"));
           org.setC_ORG_CODE(map.get("C_ORG_CODE"));
           org.setC_ACC_CODE(map.get("C_ACC_CODE"));
           org.setC_ORG_NAME(map.get("C_ORG_NAME"));
           org.setC_CA_CODE(map.get("C_CA_CODE"));
           org.setC_CA_NAME(map.get("C_CA_NAME"));
           orgMgrList.add(org);
       }
        return orgMgrList;
    }
   @Override
    public List<MergeCfg> getMergCfgListByInterfacePort(
            InterfacePort interfacePort) {
       return interfacePortDao.getMergCfgListByInterfacePort(interfacePort);
    }
    @Override
    public String updateMergeCfg(List<MergeCfg> cfgList) {
        // The first item's relation id picks which stored rows are synced, so the list must not be
        // empty: with no items cfg stays null and the next line throws NullPointerException. Items
        // of other relations are still inserted or updated by id, but only rows of the first
        // item's relation can be deleted.
        MergeCfg cfg = null;
        if (cfgList.size()>0) {
            cfg = cfgList.get(0);
        }
        // Stored rows are read before any insert below, so rows created in this call are never
        // seen by the delete pass.
        List<MergeCfg> dbList = interfacePortDao.getMergCfgListByInterfacePort(cfg.getC_RELA_ID());
        //1、获取前端传的所有项
        List<String> idsClient = new ArrayList<String>();
        HashMap<String, MergeCfg> mergeMapClient = new HashMap<String, MergeCfg>();
        // Items without an id are new and inserted at once; the others are indexed by id for the
        // pass over stored rows.
        for (MergeCfg mergeCfg : cfgList) {
            if (StringUtil.IsNullOrEmpty(mergeCfg.getId())) {
                interfacePortDao.insertMergeCfg(mergeCfg);
            }else {
                idsClient.add(mergeCfg.getId());
                mergeMapClient.put(mergeCfg.getId(),mergeCfg);
            }
        }
        //2、遍历数据库中的所有项
        for (MergeCfg cfgDb : dbList) {
            if(idsClient.contains(cfgDb.getId())){
                //存在则更新
                interfacePortDao.updateMergeCfg(mergeMapClient.get(cfgDb.getId()));
            }else{
                //不存在则删除
                interfacePortDao.deleteMergeCfgById(cfgDb.getId());
            }
        }
        // The return is always "success" when no exception escapes.
        return "success";
    }
    @Override
    public String deleteMergeCfg(String relaId) {
        // All merge settings of the relation are removed in one DAO call, and "success" is
        // returned whenever it does not throw.
        interfacePortDao.deleteMergeCfg(relaId);
        return "success";
    }
    @Override
    public List<String> getPortCodeList(String reportCode) {
        return interfacePortDao.getPortCodeList(reportCode);
    }
	@Override
	public List<InterfacePort> getSzInterfacePorts(String reportCode,
			String c_catalog_code, String c_page_name) {
		return interfacePortDao.getSzInterfacePorts(reportCode,c_catalog_code,c_page_name);
	}	
	@Override
    public void UpdateInterfacePortExpDate(String reportCode, List<String> portCodeList, String expDateStr) {
        // expDateStr is written for every port in the list under the report in one DAO call; its
        // format is not checked here.
        interfacePortDao.updateInterfacePortExpDate(reportCode, portCodeList, expDateStr);
    }
    
    /**
     * @return {@link String}
     * @throws Exception
     * @PARAM fileName
     * @DESCRIBE: 根据fileName代入参数
     */
    private String convertFileName(String fileName, Date currDate,String reportCode,String portCode) throws Exception {
        // A null or empty name gives "", so callers get an empty actual file name rather than
        // null.
        if (StringUtil.IsNullOrEmpty(fileName)){
            return "";
        }
        // A token {[yyyyMMdd],n} or {[yyyyMMdd],n,W} shifts the date before formatting; d is the
        // text between the first and last comma of the whole name, and s runs from the first "{"
        // to the first "}".
        if(fileName.contains("{[yyyyMMdd]")){
            // With fewer than two commas in the name, the begin index passes the end index and
            // substring throws.
            String d = fileName.substring(fileName.indexOf(",")+1,fileName.lastIndexOf(","));
            String s = fileName.substring(fileName.indexOf("{"),fileName.indexOf("}") + 1);
            // Example: "rpt_{[yyyyMMdd],1}.txt" gives d "1" and s "{[yyyyMMdd],1}", so the date
            // moves one calendar day and the name becomes "rpt_[yyyyMMdd].txt"; with
            // "{[yyyyMMdd],2,W}" d is "2" and s holds W, so the holiday service moves it two
            // working days. A non-numeric d leaves the date alone but still rewrites the token.
            if(YssFun.isNumeric(d)){
                if(s.contains("W")){
                   IFastHolidayService holidaysAideService = YssServiceFactory
                       .getInstance().createService(IFastHolidayService.class);
                   // The shifted currDate is used by every later date step, including
                   // [yyyyMMdd(W)], filePathParse and the half-year and season tokens.
                   currDate = holidaysAideService.getWorkDay(currDate, YssFun.toInt(d));
                }else{
                   currDate =  YssFun.addDay(currDate, YssFun.toInt(d));
                }
            }
            fileName = fileName.replace(s,"[yyyyMMdd]");
        }
        PathNameParse patnNameParse = new PathNameParse();
        KeyPort keyPort = new KeyPort();
        // Only the first date token found is expanded, though replace rewrites every occurrence of
        // that exact text; the bracket content is the format, so "[yyyy-MM-dd]" is formatted with
        // "yyyy-MM-dd". "[yyyyMMdd(W)]" does not match, since "(W)" sits before the closing
        // bracket.
        Pattern datePat = Pattern.compile("\\[yyyyMMdd\\]|\\[MMdd\\]|\\[yyyydd\\]|\\[yyyy-MM-dd\\]|\\[yyyy年MM月dd日\\]|\\[yyyy年MM月\\]|\\[yyyy年\\]|\\[yyyy\\]");
        Matcher m;
        m = datePat.matcher(fileName);
        //日期
        if (m.find()) {
            fileName=fileName.replace(m.group(), YssFun.formatDate(currDate,m.group().substring(1,m.group().length()-1)));
        }

        datePat = Pattern.compile("\\[portCode\\]");
        m = datePat.matcher(fileName);
        // [portCode] becomes the raw code before filePathParse sees the name.
        if (m.find()) {
            fileName=fileName.replace(m.group(),portCode);
        }
        
        //查询组合
        IFastPortService portDataService = YssServiceFactory
                .getInstance().createService(IFastPortService.class);
        // The port may be null; each port-based token below then falls back to the port code.
        Port port = portDataService.getDataByCode(portCode);
        //设置组合编码及名称
        keyPort.setCode(portCode);
        keyPort.setName(port==null?portCode:port.getC_PORT_NAME());


        Pattern wdate = Pattern.compile("\\[yyyyMMdd\\(W\\)\\]");
        m = wdate.matcher(fileName);
        
        //工作日期
        if(m.find()){
            // Takes the next working day (offset 1) in the port's holiday calendar, or "CN" when
            // the port or its holiday code is missing; substring(1, length-4) strips "[" and
            // "(W)]", so the 13-character "[yyyyMMdd(W)]" gives format "yyyyMMdd". A YssException
            // leaves the token in place, while other exceptions propagate.
            try{
                IFastHolidayService holidaysAideService = YssServiceFactory
                    .getInstance().createService(IFastHolidayService.class);
                String hdayCode = port==null || StringUtil.IsNullOrEmpty(port.getC_HDAY_CODE())?"CN":port.getC_HDAY_CODE();
                fileName = fileName.replace(m.group(), YssFun.formatDate(
                    holidaysAideService.getWorkDay(currDate, hdayCode, 1),
                    m.group().substring(1,m.group().length()-4)));
            }catch(YssException e){
                //ignore
            }
        }
        //导出地址转换
        fileName = patnNameParse.filePathParse( fileName,  currDate,"CN", keyPort);

        // These replacements run after filePathParse and see its output; the dot here and in
        // [PORT.NAME] matches any character, so "[PORT_CODE]" is replaced too, with every
        // occurrence of the matched text rewritten.
        datePat = Pattern.compile("\\[PORT.CODE\\]");
        m = datePat.matcher(fileName);
        if (m.find()) {
            fileName=fileName.replace(m.group(),portCode);
        }

        datePat = Pattern.compile("\\[portName\\]");
        m = datePat.matcher(fileName);
        if (m.find()) {
            // [portName] and [PORT.NAME] both give the port name; [PortNameEN], [portNameST] and
            // [assetCode] give C_PORT_NAME_EN, C_PORT_NAME_ST and C_ASS_CODE.
            fileName=fileName.replace(m.group(),port==null?portCode:port.getC_PORT_NAME());
        }
        
        datePat = Pattern.compile("\\[PortNameEN\\]");
        m = datePat.matcher(fileName);
        if (m.find()) {
        	fileName=fileName.replace(m.group(),port==null?portCode:port.getC_PORT_NAME_EN());
        }

        datePat = Pattern.compile("\\[PORT.NAME\\]");
        m = datePat.matcher(fileName);
        if (m.find()) {
            fileName=fileName.replace(m.group(),port==null?portCode:port.getC_PORT_NAME());
        }

        datePat = Pattern.compile("\\[portNameST\\]");
        m = datePat.matcher(fileName);
        if (m.find()) {
            fileName=fileName.replace(m.group(),port==null?portCode:port.getC_PORT_NAME_ST());
        }
        
        datePat = Pattern.compile("\\[assetCode\\]");
        m = datePat.matcher(fileName);
        if (m.find()) {
            fileName=fileName.replace(m.group(),port==null?portCode:port.getC_ASS_CODE());
        }
        

        datePat = Pattern.compile("\\[portCodeZh\\]");
        m = datePat.matcher(fileName);
        if (m.find()) {
            // A SummaryDataService is created only when the token is present; its changeO32ByKey
            // result replaces the token, or the port code does when StringUtil.IsNullOrEmptyT
            // reports that result empty.
            SummaryDataService summaryDataService = new SummaryDataService();
            String key = summaryDataService.changeO32ByKey(portCode);
            fileName=fileName.replace(m.group(),StringUtil.IsNullOrEmptyT(key)? portCode:key );
        }

        //合同代码
        datePat = Pattern.compile("\\[PORT.HTDM\\]");
        m = datePat.matcher(fileName);
        if (m.find()) {
        	String portName=port==null?portCode:port.getC_PORT_NAME();
        	String tempPortName=portName;
        	// Only names with at least two hyphens are cut to the text between the first and last
        	// hyphen: "A-B-C-D" gives "B-C", "A-B-C" gives "B"; with one or no hyphen the whole
        	// name is used.
        	if(portName.indexOf("-")>-1&&portName.indexOf("-")!=portName.lastIndexOf("-")){
        		tempPortName= portName.substring(portName.indexOf("-")+1,portName.length());
        		tempPortName = tempPortName.substring(0,tempPortName.lastIndexOf("-"));
        	}           
            fileName=fileName.replace(m.group(),tempPortName);
        }
        
        //托管席位
        datePat = Pattern.compile("\\[seat\\]");
        m = datePat.matcher(fileName);
        if (m.find()) {
            // The seat code comes from getInterfacePort(reportCode), a lookup by report code
            // alone, not by this port; no setting gives an empty string.
            InterfacePort interfacePort=this.getInterfacePort(reportCode);
          if(interfacePort==null){
            fileName=fileName.replace(m.group(),"");
          }else{
            fileName=fileName.replace(m.group(),interfacePort.getTransportSeatCode());
          }
        }

        //产品编号
        datePat = Pattern.compile("\\[productNum\\]");
        m = datePat.matcher(fileName);
        if (m.find()) {
            // Exceptions from getProductNum are not caught here and end the conversion; an empty
            // product number falls back to the port code.
            String productNum = this.getProductNum(portCode);
            if(StringUtil.IsNullOrEmptyT(productNum)){
                fileName=fileName.replace(m.group(),portCode);
            }else{
                fileName=fileName.replace(m.group(),productNum);
            }
        }
        
        // The Calendar is created at most once and shared by the half-year and season tokens, both
        // reading currDate after any shift.
        Calendar calendar = null;
        //上下半年
        datePat = Pattern.compile("\\[HALF_YEAR\\]");
        m = datePat.matcher(fileName);
        if (m.find()) {
            if(calendar == null) {
               calendar = Calendar.getInstance();
               calendar.setTime(currDate);
            }
            // MONTH is zero-based, so month+1 below 7 means January to June; the text is the year
            // followed by 上半年 or 下半年.
            fileName=fileName.replace(m.group(),YssFun.formatDate(currDate,"yyyy年")+((calendar.get(Calendar.MONTH) + 1) < 7 ? "上半年" : "下半年"));
        }
        //季度
        datePat = Pattern.compile("\\[SEASON\\]");
        m = datePat.matcher(fileName);
        if (m.find()) {
            if(calendar == null) {
               calendar = Calendar.getInstance();
               calendar.setTime(currDate);
            }
            // Integer division of (MONTH+3)/3 maps January to March (0 to 2) to 1, April (3) to 2
            // and December (11) to 4.
            fileName=fileName.replace(m.group(),YssFun.formatDate(currDate,"yyyy年")+((calendar.get(Calendar.MONTH) + 3) / 3) +"季度");
        }
        
        boolean flag = false;
        // The export service hook runs last, only when ServiceBalanceUtil finds an implementation;
        // a name it returns replaces the whole result unless StringUtil.IsNullOrEmpty calls it
        // empty, in which case the name built so far is kept.
        if(ServiceBalanceUtil.balanceService(IUcoExportService.class) != null){
          flag = true;
        }else{
            logger.debug("未找到服务IUcoExportService的实现");
        }
        
        if(flag){
          IUcoExportService ucoService = YssServiceFactory
              .getInstance().createService(IUcoExportService.class);
          String name = ucoService.converFileName(fileName, port, currDate);
          if(!StringUtil.IsNullOrEmpty(name)) {
              fileName = name;
          }
        }
        return fileName;
    }
	@Override
	public String getMulExpByPorts(List<String> ports) throws Exception {
		// The DAO builds the result string from the port list alone, without report, catalog or
		// page.
		return interfacePortDao.getMulExpByPorts(ports);
	}
	@Override
	public String getMulExpByPorts(String catalogCode, String pageName,
			List<String> portCodes, String reportCode) {
		return interfacePortDao.getMulExpByPorts(catalogCode,pageName,portCodes,reportCode);
	}
    @Override
    public HashMap<String, String> getMergeSetting(String c_catalog_code,
                                                   String pageName, List<String> portCodes, String reportCode)
            throws Exception {
        // Keys and values of the map are as the DAO builds them; nothing is filtered here.
        return interfacePortDao.getMergeSetting(c_catalog_code,pageName,portCodes,reportCode);
    }
    @Override
    public HashMap<String, String> getExpSetByPort(String port) throws Exception{
        return interfacePortDao.getExpSetByPort(port);
    }
    @Override
    public HashMap<String, String> getExpSetByPort(String c_catalog_code,
                                                   String pageName, String portCode, String reportCode) {
        return interfacePortDao.getExpSetByPort(c_catalog_code,pageName,portCode,reportCode);
    }
    @Override
    protected void fillResultObject(QueryRes queryRes,
                                    List<BasePojo> dataList, int countAll, PageInation page, String menuId)
            throws Exception {

        //仅获取一个数据模拟集合赋与列表,用于解析数据类型
        List<BasePojo> loDataList = new ArrayList<BasePojo>();
        // The real rows are moved aside and dataList is left holding one placeholder BasePojo;
        // removeAll with the list itself as argument empties it.
        if(dataList.size()>0){
            loDataList.addAll(dataList);
            dataList.removeAll(dataList);
        }
        dataList.add(new BasePojo());

        // super must leave the placeholder at index 0, since remove(0) takes it out before the
        // real rows return in their old order to the same list object the caller passed in.
        super.fillResultObject(queryRes, dataList, countAll, page, menuId);
        //恢复
        dataList.remove(0);
        dataList.addAll(loDataList);

        IKeyConvertDataService objService = null;
        //获取工作日历key值名称映射
        objService =
                YssServiceFactory.getInstance()
                        .createServiceByServiceId(IKeyConvertDataService.class,
                                "IHDayDataService");

        // The key-to-name map of the "IHDayDataService" key-convert service is merged into the
        // assemble entry of that id; the entry must already exist in queryRes, or get returns null
        // and putAll throws.
        HashMap<String, String> showConvertElement = objService
                .getKeyConvertMap();
        queryRes.getShowConvertAssemble().get(
                "IHDayDataService").putAll(showConvertElement);


    }
    @Override
    public List<InterfacePort> queryAllReportInterfacePort(
        String pageName,
        String catalogCode,
        String reportCode,
        List<String> portCodes,
        boolean expDefault){
        return interfacePortDao.queryAllReportInterfacePort(pageName, catalogCode,reportCode,portCodes,expDefault);
    }
    
    @Override
    public List<InterfacePort> queryAllReportInterfacePort(String pageName, String catalogCode,
            String reportCode, List<String> portCodes, String expDefault){
        // Any value other than "true" in any letter case, null included, queries with expDefault
        // false.
        if("true".equalsIgnoreCase(expDefault)) {
            return interfacePortDao.queryAllReportInterfacePort(pageName, catalogCode,reportCode,portCodes,true);
        }else {
            return interfacePortDao.queryAllReportInterfacePort(pageName, catalogCode,reportCode,portCodes,false);
        }
    }
    /***
     * @param portCode
     * @param accType
     * @return {@link List<CashAcc>}
     * @throws Exception
     * @DESCRIBE: 根据组合代码获取账户番号
     */
    @Override
    public List<CashAcc> getDataListByPortCode(String portCode,
            String accType) throws Exception {
        List<CashAcc> accList = new ArrayList<CashAcc>();
        IFastUcoService ucoService = YssServiceFactory.getInstance().createService(IFastUcoService.class);
        // Each row from the UCO service becomes one CashAcc copied by column name; no rows give an
        // empty list, and a missing key leaves its field null.
        List<Map<String, String>> listMap = ucoService.getDataListByPortCode(portCode, accType);
        for(Map<String, String> map :listMap){
            CashAcc acc = new CashAcc();
            acc.setC_CA_CODE(map.get("C_CA_CODE"));
            acc.setC_CA_NAME(map.get("C_CA_NAME"));
            acc.setC_DV_ACC_TYPE(map.get("C_DV_ACC_TYPE"));
            acc.setC_PORT_CODE(map.get("C_PORT_CODE"));
            acc.setC_DC_CODE(map.get("C_DC_CODE"));
            acc.setC_DV_ACC_NATURE(map.get("C_DV_ACC_NATURE"));
            acc.setC_DV_DETAIL_TYPE(map.get("C_DV_DETAIL_TYPE"));
            acc.setC_DESC(map.get("C_DESC"));
            acc.setC_ORG_CODE(map.get("C_ORG_CODE"));
            acc.setC_OPEN_ACC_NO(map.get("C_OPEN_ACC_NO"));
            accList.add(acc);
        }
        return accList;
    }
}
