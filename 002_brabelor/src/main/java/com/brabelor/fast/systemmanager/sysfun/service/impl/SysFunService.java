/*
 * Serves the system-function (menu) records: most reads go through SysFunDao, then rows whose
 * C_DV_MENU_CLS is "MENU_OUT" get C_URLPATH copied, by function code, from the DAO's path list.
 * Entries from the clearing bridge, the report service and the fast-authority service are turned
 * into SysFun rows and merged in. The QueryRes builders share one flow: resolve the POJO class
 * named by "dataClass", query, attach list headers for the inherited menuId, call
 * setShowConvertAssemble, then set OperRes to "Success", or to "Fault" on any exception.
 * Permission-scoped lookups first turn a user and post codes into permitted function codes,
 * switching on RightConstants.isFastRight. Most write methods carry CacheRefresh for the SYSFUN
 * group.
 */
package com.brabelor.fast.systemmanager.sysfun.service.impl;

import com.brabelor.datacheck.annotation.CommonDataCheck;
import com.brabelor.datacheck.annotation.DefaultDataCheck;
import com.brabelor.datacheck.enums.CheckFuncGroup;
import com.brabelor.fast.right.support.bridge.service.IFastRightBridgeService;
import com.brabelor.fast.right.support.right.pojo.FunOperValue;
import com.brabelor.fast.right.support.right.service.IFASTAuthorityService;
import com.brabelor.fast.systemmanager.activator.SystemmanagerActivator;
import com.brabelor.fast.systemmanager.sysfun.dao.SysFunDao;
import com.brabelor.fast.systemmanager.sysfun.dao.SysFunSqlBuilder;
import com.brabelor.framework.api.cache.assist.CacheGroup;
import com.brabelor.framework.api.cache.assist.CacheRefresh;
import com.brabelor.framework.api.cache.assist.DefaultCacheRefresh;
import com.brabelor.framework.api.common.co.AuditableParamPojo;
import com.brabelor.framework.api.common.co.AuthOrgFilter;
import com.brabelor.framework.api.common.co.BasePojo;
import com.brabelor.framework.api.common.co.PageInation;
import com.brabelor.framework.api.common.co.SysFun;
import com.brabelor.framework.api.context.AppContext;
import com.brabelor.framework.api.database.DbFun;
import com.brabelor.framework.api.exception.ErrorMessageException;
import com.brabelor.framework.api.exception.YssRuntimeException;
import com.brabelor.framework.api.mvc.MvcConstant;
import com.brabelor.framework.api.mvc.biz.ServiceBus;
import com.brabelor.framework.api.service.ServiceException;
import com.brabelor.framework.api.service.YssServiceFactory;
import com.brabelor.framework.api.servlet.pojo.QueryRes;
import com.brabelor.framework.api.util.FileStorePathUtil;
import com.brabelor.framework.api.util.SAXReaderUtil;
import com.brabelor.framework.api.util.StringUtil;
import com.brabelor.framework.context.ContextFactory;
import com.brabelor.framework.db.DbPoolFactory;
import com.brabelor.framework.log.annotations.OperLog;
import com.brabelor.framework.util.DateUtil;
import com.brabelor.mvc.pojo.PojoLoader;
import com.brabelor.mvc.pojo.sysinit.HeadKey;
import com.brabelor.mvc.pojo.sysinit.ListHeadDtl;
import com.brabelor.mvc.returninfo.ReturnInfoGenerator;
import com.brabelor.mvc.service.ServiceAssistance;
import com.brabelor.platform.support.resource.sysfun.pojo.SysMenu;
import com.brabelor.platform.support.resource.sysfun.service.ISysFunService;
import com.brabelor.report.integrate.report.pojo.Report;
import com.brabelor.report.integrate.report.service.IReportDataService;
import com.brabelor.right.constants.RightConstants;
import com.brabelor.right.pojo.DataRight;
import com.brabelor.right.service.IFastFunRightService;

import java.io.File;
import java.math.BigInteger;
import java.sql.Connection;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.dom4j.Document;
import org.dom4j.DocumentException;
import org.dom4j.Element;

@DefaultCacheRefresh(group = CacheGroup.SYSFUN)
public class SysFunService extends ServiceBus<SysFunService> implements ISysFunService {

    /**
     * Used only by the private XML helpers to locate, parse and rewrite the function XML file.
     */
    private SAXReaderUtil saxUtil = new SAXReaderUtil();
    /**
     * Typed handle on the same DAO object the constructor also stores in the inherited dao field.
     * Base-class style calls (dao.updateById, dao.insert, dao.queryByIds) and the SysFun-specific
     * queries therefore reach one instance.
     */
    private SysFunDao sysFunDao = null;

    public SysFunService() throws ServiceException {
        super();
        // The DAO is built on the shared pool from DbPoolFactory with a SysFunSqlBuilder. Storing
        // it in this.dao lets the inherited query and fillResultObject paths work on SysFun data.
        this.sysFunDao = new SysFunDao(DbPoolFactory.getInstance().getPool(), new SysFunSqlBuilder());
        this.dao = sysFunDao;
    }

    /**
     * getFunByCls
     *
     * @param paraMap HashMap
     * @return QueryRes
     */
    public QueryRes getFunByCls(HashMap<String, Object> paraMap) {
        QueryRes queryRes = new QueryRes();
        String classString = "";
        try {
            // "dataClass" holds a POJO id that PojoLoader resolves against bundleContext.
            // String.valueOf turns a missing entry into the text "null", which then goes to the
            // loader.
            classString = String.valueOf(paraMap.get("dataClass"));
            Class<?> calzz = PojoLoader.getPojoClassById(classString, bundleContext);
            // The entry is removed before the map reaches the DAO, so the DAO sees only the
            // remaining filter entries. This mutates the caller's map.
            paraMap.remove("dataClass");


            List<BasePojo> dataList;
            dataList = sysFunDao.getFunByClsDao(paraMap, calzz);

            queryRes.setDataList(dataList);
            List<HeadKey> headKeyList = ServiceAssistance.getListHead(menuId, SystemmanagerActivator.class);
            queryRes.setHeadKeyList(headKeyList);
            setShowConvertAssemble(queryRes);
            queryRes.setOperRes("Success");
            queryRes.setMenuId(menuId);
        } catch (Exception ex) {
            logger.log(ex.getMessage(), ex);
            queryRes.setOperRes("Fault");
        }
        return queryRes;
    }

    private List<BasePojo> getDataListClsAndAuthOrg(HashMap<String, Object> paraMap, Class<?> calzz) {
        List<BasePojo> dataList = new ArrayList<BasePojo>();

        // C_DV_FUN_CLS may list several classes separated by "|". The split uses an escaped pipe
        // because String.split takes a regex. For example, "D_IF|C_INT" gives [D_IF, C_INT], which
        // appends both interface and clearing rows after the DAO rows.
        String funClss = (String) paraMap.get("C_DV_FUN_CLS");

        List<String> funClsArray = new ArrayList<String>();
        if (!StringUtil.IsNullOrEmpty(funClss)) {
            String[] _funClss = funClss.split("\\|");
            for (String _funCls:_funClss) {
                funClsArray.add(_funCls);
            }
        }

        // The DAO gets the map with "dataClass" still present, because getFunByClsAndAuthOrg does
        // not remove it. The next line then overwrites it with "SysFun" so getInterfaceFun
        // resolves the SysFun class; that method also removes the entry again.
        dataList = sysFunDao.getFunByClsAndAuthOrg(paraMap, calzz);
        paraMap.put("dataClass","SysFun");
        // The result order is fixed: DAO rows first, then interface rows (D_IF), then clearing
        // rows (C_INT). Both are matched by exact, case-sensitive class codes.
        if (null != funClsArray && funClsArray.contains("D_IF")) {
            //拿到接口过滤数据
            List<BasePojo> intefaces = getInterfaceFun(paraMap).getDataList();
            dataList.addAll(intefaces);
        }
        if (null != funClsArray && funClsArray.contains("C_INT")) {
            //拿到清算过滤数据
            List<BasePojo> clears = getClearInterfaceFun(paraMap).getDataList();
            dataList.addAll(clears);
        }
        return dataList;
    }

    /**
     * Same response shape as getFunByCls, but the data comes from getDataListClsAndAuthOrg. That
     * helper merges the authorised-org DAO rows with interface and clearing entries depending on
     * C_DV_FUN_CLS.
     */
    public QueryRes getFunByClsAndAuthOrg(HashMap<String, Object> paraMap) {
        QueryRes queryRes = new QueryRes();
        String classString = "";
        try {
            classString = String.valueOf(paraMap.get("dataClass"));
            Class<?> calzz = PojoLoader.getPojoClassById(classString, bundleContext);

            List<BasePojo> dataList = null;
            dataList = getDataListClsAndAuthOrg(paraMap, calzz);

            queryRes.setDataList(dataList);
            List<HeadKey> headKeyList = ServiceAssistance.getListHead(menuId, SystemmanagerActivator.class);
            queryRes.setHeadKeyList(headKeyList);
            setShowConvertAssemble(queryRes);

            queryRes.setOperRes("Success");
            queryRes.setMenuId(menuId);
        } catch (Exception ex) {
            logger.log(ex.getMessage(), ex);
            queryRes.setOperRes("Fault");
        }
        return queryRes;
    }

    /**
     * getInterfaceFun
     *
     * @param paraMap HashMap
     * @return QueryRes
     */
    public QueryRes getInterfaceFun(HashMap<String, Object> paraMap) {
        // Same flow as getFunByCls, but backed by the DAO's getInterfaceDao query.
        // getDataListClsAndAuthOrg relies on it reading and removing "dataClass".
        QueryRes queryRes = new QueryRes();
        String classString = "";
        try {
            classString = String.valueOf(paraMap.get("dataClass"));
            Class<?> calzz = PojoLoader.getPojoClassById(classString, bundleContext);
            paraMap.remove("dataClass");

            List<BasePojo> dataList = sysFunDao.getInterfaceDao(paraMap, calzz);

            queryRes.setDataList(dataList);
            List<HeadKey> headKeyList = ServiceAssistance.getListHead(menuId, SystemmanagerActivator.class);
            queryRes.setHeadKeyList(headKeyList);
            setShowConvertAssemble(queryRes);
            queryRes.setOperRes("Success");
            queryRes.setMenuId(menuId);
        } catch (Exception e) {
            logger.log(e.getMessage(), e);
            queryRes.setOperRes("Fault");
        }
        return queryRes;
    }

    @Override
    public QueryRes getClearInterfaceFun(HashMap<String, Object> paraMap) {
        QueryRes queryRes = new QueryRes();
        try {
            // The bridge service is created by the name "IAssetClearCtlService" and cast to
            // IFastRightBridgeService. paraMap is not used in this method.
            final IFastRightBridgeService fastRightBridgeService = (IFastRightBridgeService) YssServiceFactory.getInstance().createService("IAssetClearCtlService");
            List<DataRight> dataRightList = fastRightBridgeService.getICGroupAndICDetailViaBridge();
            List<BasePojo> dataList = new ArrayList<BasePojo>();
            // A null list from the bridge yields an empty data list that still reports "Success".
            if (dataRightList != null) {
                for (DataRight dataRight : dataRightList) {
                    // Each DataRight becomes a synthetic SysFun with code, parent and name copied
                    // from it and fixed attributes. These are: enabled, class D_RZ, type CLS_MOD,
                    // level PUB, source IF, N_CHECK and N_RECYCLE 1, N_LOCK and N_USER 0.
                    SysFun sysFun = new SysFun();
                    sysFun.setC_FUN_CODE(dataRight.getC_DATA_CODE());
                    sysFun.setC_FUN_CODE_P(dataRight.getC_DATA_CODE_P());
                    sysFun.setC_FUN_NAME(dataRight.getC_DATA_NAME());
                    sysFun.setC_DV_STATE("ENAB");
                    sysFun.setC_ICO_FILE("exportData");
                    sysFun.setC_DV_FUN_CLS("D_RZ");
                    sysFun.setC_DV_FUN_TYPE("CLS_MOD");
                    sysFun.setC_DV_FUN_LEVEL("PUB");
                    sysFun.setC_SRC_MARK("IF");      //来源接口
                    sysFun.setN_CHECK(1);
                    sysFun.setN_RECYCLE(1);
                    sysFun.setN_LOCK(0);
                    sysFun.setN_USER(0);
                    sysFun.setId("");                //bigInteger默认会为null
                    sysFun.setC_DV_MENU_CLS("");     //字典默认为null
                    sysFun.setC_DV_SHOW_TYPE("");    //字典默认为null
                    sysFun.setC_FUN_PARAMS("");
                    sysFun.setC_COMP_FILE("");
                    dataList.add(sysFun);
                }
            }
            queryRes.setDataList(dataList);
            List<HeadKey> headKeyList = ServiceAssistance.getListHead(menuId, SystemmanagerActivator.class);
            queryRes.setHeadKeyList(headKeyList);
            setShowConvertAssemble(queryRes);
            queryRes.setOperRes("Success");
            queryRes.setMenuId(menuId);
        } catch (Exception e) {
            logger.log(e.getMessage(), e);
            queryRes.setOperRes("Fault");
        }
        return queryRes;
    }

    @Override
    public QueryRes getReportFun(HashMap<String, Object> paraMap) {
        QueryRes queryRes = new QueryRes();
        IReportDataService baseService = null;
        List<Report> list = null;
        try {
            // Only "dataClass" is removed; the rest of paraMap is not used to filter the reports.
            paraMap.remove("dataClass");
            baseService = YssServiceFactory.getInstance().
                    createService(IReportDataService.class);
            // Reports are fetched for the fixed system code "YSSUCO". Each returned Report acts as
            // a catalog whose children are the actual reports.
            list = baseService.getAllReportBySystemCode("YSSUCO");
            List<BasePojo> dataList = new ArrayList<BasePojo>();
            SysFun sysFun;
            if (null != list && list.size() > 0) {
                for (Report report : list) {
                    List<Report> children = report.getChildren();
                    // Only catalogs with children produce rows, and only two levels are walked.
                    // Example: catalog C1 with reports R1 and R2 yields rows C1 (parent "[root]"),
                    // R1 (parent C1) and R2 (parent C1). An empty catalog yields nothing, and
                    // grandchildren are not visited.
                    if (null != children && children.size() > 0) {
                        sysFun = new SysFun();
                        sysFun.setC_FUN_CODE(report.getCatalogId());
                        sysFun.setC_FUN_NAME(report.getCatalogName());
                        sysFun.setC_FUN_CODE_P("[root]");
                        sysFun.setC_DV_STATE("ENAB");
                        dataList.add(sysFun);
                        for (Report rp : children) {
                            sysFun = new SysFun();
                            sysFun.setC_FUN_CODE(rp.getReportCode());
                            sysFun.setC_FUN_NAME(rp.getReportName());
                            sysFun.setC_FUN_CODE_P(report.getCatalogId());
                            sysFun.setC_DV_STATE("ENAB");
                            dataList.add(sysFun);
                        }
                    }
                }
            }
            queryRes.setDataList(dataList);
            List<HeadKey> headKeyList = ServiceAssistance.getListHead(menuId, SystemmanagerActivator.class);
            queryRes.setHeadKeyList(headKeyList);
            setShowConvertAssemble(queryRes);
            queryRes.setOperRes("Success");
            queryRes.setMenuId(menuId);
        } catch (Exception e) {
            logger.log(e.getMessage(), e);
            queryRes.setOperRes("Fault");
        }
        return queryRes;
    }

    /**
     * getFunByType
     *
     * @param paraMap HashMap
     * @return QueryRes
     */
    public QueryRes getFunByType(HashMap<String, Object> paraMap) {
        // Same flow as getFunByCls, backed by the DAO's getFunByTypeDao query.
        QueryRes queryRes = new QueryRes();
        String classString = "";
        try {
            classString = String.valueOf(paraMap.get("dataClass"));
            Class<?> calzz = PojoLoader.getPojoClassById(classString, bundleContext);
            paraMap.remove("dataClass");

            List<BasePojo> dataList = sysFunDao.getFunByTypeDao(paraMap, calzz);
            queryRes.setDataList(dataList);
            List<HeadKey> headKeyList = ServiceAssistance.getListHead(menuId, SystemmanagerActivator.class);
            queryRes.setHeadKeyList(headKeyList);
            setShowConvertAssemble(queryRes);

            queryRes.setOperRes("Success");
            queryRes.setMenuId(menuId);
        } catch (Exception ex) {
            logger.log(ex.getMessage(), ex);
            queryRes.setOperRes("Fault");
        }

        return queryRes;
    }

    /**
     * update
     *
     * @param listFun List<SysFun>
     */
    @CacheRefresh(group = CacheGroup.SYSFUN)
    public void update(List<SysFun> listFun) {
        // Direct DAO write; the CacheRefresh annotation names the SYSFUN group.
        sysFunDao.updateAppFun(listFun);
    }

    /**
     * deleteDef
     */
    @OperLog(Ignore = true)
    @CacheRefresh(group = CacheGroup.SYSFUN)
    public void deleteDef() {
        // Direct DAO delete, excluded from operation logging by OperLog(Ignore = true).
        sysFunDao.deleteDefFun();
    }

    /**
     * getFunByUserCodeAndPostCode
     *
     * @param userCode String
     * @param postCodes String
     * @return List<SysFun>
     */
    @OperLog(Ignore = true)
    public List<SysFun> getFunByUserCodeAndPostCode(String userCode,
                                                    String postCodes) {

        // Permitted codes come from the fast-authority service or the DAO, depending on
        // RightConstants.isFastRight. They are handed to the DAO together with the user and posts.
        // The resulting rows then get external URLs from the path list.
        List<String> funCodes = getFunCodeByUserCodeAndPostCode(userCode, postCodes);
        List<SysFun> funList = sysFunDao.getFunByUserCodeAndPostCodeDao(userCode, postCodes, funCodes);
        List<SysFun> pathList = this.getPathListFromDB();
        this.setUrlPath(funList, pathList);
        return funList;
    }

    /**
     * getAllFun
     *
     * @return List<SysFun>
     */
    @OperLog(Ignore = true)
    public List<SysFun> getAllFun() {
        // Returns every DAO row, with MENU_OUT rows carrying their URL from the path list.
        List<SysFun> funList = sysFunDao.getAllDataList();
        List<SysFun> pathList = this.getPathListFromDB();
        this.setUrlPath(funList, pathList);
        return funList;
    }

    public String getMenuAppCode(String funCode) {
        return sysFunDao.getMenuAppCode(funCode);
    }

    /**
     * queryByCondition
     *
     * @param paraMap HashMap<String,Object>
     * @return QueryRes
     **/
    public QueryRes queryByCondition(HashMap<String, Object> paraMap) {

        QueryRes queryRes = new QueryRes();
        /** 从ParaMap提取要查询的POJO类型 **/
        String classString = "";
        List<BasePojo> dataList = null;
        try {
            // Unlike the QueryRes builders above, this method throws ServiceException on failure
            // instead of reporting "Fault".
            classString = String.valueOf(paraMap.get("dataClass"));
            Class<?> calzz = PojoLoader.getPojoClassById(classString, bundleContext);
            /**
             * 根据传入的查询条件查询数据
             */
            dataList = this.query(paraMap, calzz);
            List<SysFun> pathList = this.getPathListFromDB();
            for (BasePojo pojo : dataList) {
                SysFun fun = (SysFun) pojo;
                if (fun.getC_DV_MENU_CLS().equalsIgnoreCase("MENU_OUT")) {
                    for (SysFun function : pathList) {
                        // Code matching here ignores case, and the first path entry that matches
                        // supplies the URL.
                        if (fun.getC_FUN_CODE().equalsIgnoreCase(function.getC_FUN_CODE())) {
                            fun.setC_URLPATH(function.getC_URLPATH());
                            break;
                        }
                    }
                }
            }
            // Results are packaged with total count 0 and no paging object.
            fillResultObject(queryRes, dataList, 0, null, menuId);
        } catch (Exception ex) {
            if (ex instanceof YssRuntimeException) {
                throw (ServiceException) ex;
            } else {
                logger.log(ex.getMessage());
                throw new ServiceException(ex);
            }
        }

        return queryRes;
    }

    /**
     * Generic variant that queries the inherited serviceBindingClazz rather than a class named in
     * a map.
     */
    public <K extends BasePojo> List<K> queryByIds(String[] ids) {
        String idsStr = "";
        List<K> result = null;
        // Ids are joined with a trailing comma before reaching the DAO. For example, {"a","b"}
        // becomes "a,b,", and an empty array gives "".
        for (String id : ids) {
            idsStr += id + ",";
        }
        try {
            result = this.dao.queryByIds(idsStr, serviceBindingClazz);
            List<SysFun> pathList = this.getPathListFromDB();

            for (BasePojo pojo : result) {
                SysFun fun = (SysFun) pojo;
                if (fun.getC_DV_MENU_CLS().equalsIgnoreCase("MENU_OUT")) {
                    for (SysFun function : pathList) {
                        // Codes are compared case-sensitively here, unlike setUrlPath and
                        // queryByCondition, which ignore case.
                        if (fun.getC_FUN_CODE().equals(function.getC_FUN_CODE())) {
                            fun.setC_URLPATH(function.getC_URLPATH());
                            break;
                        }
                    }
                }
            }
        } catch (Exception ex) {
            throw new ServiceException(ex);
        }
        return result;
    }

    @OperLog(Ignore = true)
    public QueryRes queryByIds(HashMap<String, Object> paraMap) {
        QueryRes queryRes = new QueryRes();
        List<BasePojo> dataList = null;
        try {
            String classString = String.valueOf(paraMap.get("dataClass"));
            // The "ids" entry is passed through unchanged. A missing entry becomes the text "null"
            // via String.valueOf.
            String ids = String.valueOf(paraMap.get("ids"));
            Class<?> calzz = PojoLoader.getPojoClassById(classString, bundleContext);
            dataList = this.dao.queryByIds(ids, calzz);
            List<SysFun> pathList = this.getPathListFromDB();
            for (BasePojo pojo : dataList) {
                SysFun fun = (SysFun) pojo;
                if (fun.getC_DV_MENU_CLS().equalsIgnoreCase("MENU_OUT")) {
                    for (SysFun function : pathList) {
                        if (fun.getC_FUN_CODE().equals(function.getC_FUN_CODE())) {
                            fun.setC_URLPATH(function.getC_URLPATH());
                            break;
                        }
                    }
                }
            }
            fillResultObject(queryRes, dataList, 0, null, menuId);
        } catch (Exception ex) {
            // Both branches wrap the cause in ServiceException; only non-YssRuntimeException
            // failures are logged first.
            if (ex instanceof YssRuntimeException) {
                throw new ServiceException(ex);
            } else {
                logger.log(ex.getMessage());
                throw new ServiceException(ex);
            }
        }
        return queryRes;
    }

    private List<SysFun> getPathListFromDB() {
        // Each call goes to the database. Callers fetch the list once before their loops instead
        // of once per row.
        return sysFunDao.getPathListFromDB();
    }

    /**
     * updateById
     *
     * @param pojoList List<BasePojo>
     * @return String
     */
    @DefaultDataCheck
    @CacheRefresh(group = CacheGroup.SYSFUN)
    public String updateById(List<BasePojo> pojoList) {
        String retInfo = "";
        Document doc = null;
        File xmlFile = null;
        try {
            // Audit stamping runs only when safeData exists, its N_CHECK is zero or negative, and
            // the list is non-empty. Unlike insert, only the first pojo is stamped, with state 1,
            // the current user and a "yyyyMMdd HH:mm:ss" timestamp.
            if (safeData != null && safeData.getN_CHECK() <= 0
                    && pojoList != null && pojoList.size() > 0) {
                if (pojoList.get(0) instanceof AuditableParamPojo) {
                    AuditableParamPojo auditPojo = (AuditableParamPojo) pojoList.get(0);
                    auditPojo.setAuditState(1);
                    auditPojo.setOperator(ContextFactory.getContext().getUserCode());
                    auditPojo.setAuditDate(DateUtil.getNow("yyyyMMdd HH:mm:ss"));
                }
            }
            this.dao.updateById(pojoList);
            // After the row update, each MENU_OUT function also gets its path record updated by
            // id. Every pojo must be a SysFun with a non-null menu class.
            for (BasePojo basePojo : pojoList) {
                SysFun fun = (SysFun) basePojo;
                if (fun.getC_DV_MENU_CLS().equalsIgnoreCase("MENU_OUT")) {
                    sysFunDao.updateFunctionXmlById(basePojo);
                }
            }
            retInfo = ReturnInfoGenerator.getUpdateOKStr(menuId);
            return retInfo;
        } catch (Exception ex) {
            String errorMess = "";
            // "ORA-00001" is Oracle's unique-constraint error. It is mapped to a duplicate-key
            // message built from the first pojo, and the date marker is mapped to a date error
            // text. Anything else leaves errorMess empty. All three paths rethrow, so a return
            // value exists only on success.
            if (ex.getMessage() != null && ex.getMessage().contains("ORA-00001")) {
                errorMess = ReturnInfoGenerator.getChkUniqueErrStrs(ex.getMessage(), dao, pojoList.get(0));
            } else if (ex.getMessage() != null && ex.getMessage().contains("Invalid Date Data While oper UpdateById ! ")) {
                errorMess = ReturnInfoGenerator.getDateErrStr();
            } else {
                retInfo = ReturnInfoGenerator.getOperErrMsg(MvcConstant._CodeSaveErr, menuId);
            }
            throw new ErrorMessageException(ex, errorMess);
        }
    }

    /**
     * insert
     *
     * @param pojoList List<BasePojo>
     * @return String
     */
    @CommonDataCheck(checkFuncGroup = CheckFuncGroup.Add)
    @CacheRefresh(group = {CacheGroup.SAFEDATA, CacheGroup.SYSFUN})
    public String insert(List<BasePojo> pojoList) {
        String retInfo = "";
        Document doc = null;
        File xmlFile = null;
        java.sql.Connection conn = null;
        try {
            // One fresh connection is shared by the insert, the re-read and the path additions
            // below, and it is released in finally even on failure.
            conn = dao.loadNewConnection();
            logger.log("================================= \r\n  Start Insert Data... ");

            // Unlike updateById, every AuditableParamPojo in the list is stamped when safeData's
            // N_CHECK is zero or negative.
            if (safeData != null && safeData.getN_CHECK() <= 0) {
                for (BasePojo pojo : pojoList) {
                    if (pojo instanceof AuditableParamPojo) {
                        AuditableParamPojo auditPojo = (AuditableParamPojo) pojo;
                        auditPojo.setAuditState(1);
                        auditPojo.setOperator(ContextFactory.getContext().getUserCode());
                        auditPojo.setAuditDate(DateUtil.getNow("yyyyMMdd HH:mm:ss"));
                    }
                }
            }
            // The insert returns the ids of the new rows. Those rows are re-read on the same
            // connection so the path step works on the persisted objects.
            List<String> cidenList = dao.insert(pojoList, conn);

            List<BasePojo> insertedPojoList = sysFunDao.queryByIdList(cidenList, conn);
            for (BasePojo pojo : insertedPojoList) {
                // The URL is not persisted on the re-read rows, so it is copied back from the
                // submitted pojo with the same function code, ignoring case. There is no break, so
                // with duplicate codes the last submitted match wins. Cost is rows × submitted
                // pojos.
                for (BasePojo basePojo : pojoList) {
                    SysFun oldFun = (SysFun) basePojo;
                    SysFun newFun = (SysFun) pojo;
                    if (oldFun.getC_FUN_CODE().equalsIgnoreCase(newFun.getC_FUN_CODE())) {
                        newFun.setC_URLPATH(oldFun.getC_URLPATH());
                    }
                }
                // 补充path的填入。
                sysFunDao.addFunctionXmlToDataBase(pojo, conn);
            }
            // The success message lists the new ids for the current menuId.
            retInfo = ReturnInfoGenerator.getSaveOKStr(menuId, cidenList);
        } catch (Exception ex) {
            String errorMess = "";
            if (ex.getMessage() != null && ex.getMessage().contains("ORA-00001")) {
                errorMess = ReturnInfoGenerator.getChkUniqueErrStrs(ex.getMessage(), dao, pojoList.get(0));
            } else if (ex.getMessage() != null && ex.getMessage().contains("Invalid Date Data While oper UpdateById ! ")) {
                errorMess = ReturnInfoGenerator.getDateErrStr();
            } else {
                retInfo = ReturnInfoGenerator.getOperErrMsg(MvcConstant._CodeSaveErr, menuId);
            }
            throw new ErrorMessageException(ex, errorMess);
        } finally {
            DbFun.releaseConnection(conn);
        }
        return retInfo;
    }

    private List<SysFun> readXmlFile() {
        File xmlFile = null;
        Document doc = null;
        List<SysFun> functionList = new ArrayList<SysFun>();
        // Reads "function.xml" from the "platform" file-store path. Each <function> element
        // becomes a SysFun carrying only its code and url attributes.
        FileStorePathUtil fileUtil = new FileStorePathUtil("platform");
        try {
            String fileName = fileUtil.getFilePath() + "function.xml";
            xmlFile = saxUtil.getFile(fileName);
            // A missing file returns an empty list. A DocumentException is logged and also returns
            // whatever was collected, which is empty because parsing happens first.
            if (xmlFile.exists()) {
                doc = saxUtil.readDocument(xmlFile);
                Element root = doc.getRootElement();
                Iterator functionsList = root.elementIterator("function");
                while (functionsList.hasNext()) {
                    Element functions = (Element) functionsList.next();

                    SysFun data = new SysFun();
                    data.setC_FUN_CODE(functions.attributeValue("code"));
                    data.setC_URLPATH(functions.attributeValue("url"));
                    functionList.add(data);
                }
            }
        } catch (DocumentException e) {
            logger.log(e.getMessage(), e);
        }
        return functionList;
    }

    private void editXmlFile(List<BasePojo> dataList, Document doc, File xmlFile) {
        Element root = doc.getRootElement();
        // Only the first element of dataList is applied. The file is rewritten even when nothing
        // changed.
        SysFun data = (SysFun) dataList.get(0);
        Iterator functionsList = root.elementIterator("function");
        boolean flag = false;
        while (functionsList.hasNext()) {
            Element functions = (Element) functionsList.next();
            // Every <function> whose code matches, ignoring case, gets its url and name
            // overwritten; the loop does not stop at the first. Matching elements must already
            // carry code, url and name attributes, or the dereference fails. If none match, a new
            // element is appended below.
            if (functions.attributeValue("code").equalsIgnoreCase(data.getC_FUN_CODE())) {
                flag = true;
                functions.attribute("url").setValue(data.getC_URLPATH());
                functions.attribute("name").setValue(data.getC_FUN_NAME());
            }
        }
        if (!flag) {
            Element functions = root.addElement("function");
            functions.addAttribute("code", data.getC_FUN_CODE());
            functions.addAttribute("name", data.getC_FUN_NAME());
            functions.addAttribute("url", data.getC_URLPATH());
        }
        saxUtil.writeDocument(xmlFile, doc);
    }

    private void writeXmlFile(List<BasePojo> dataList, Document doc, File xmlFile) {
        Element root = doc.getRootElement();
        // Appends a new <function> for the first item without checking for an existing code, so
        // repeated calls can add duplicates.
        SysFun data = (SysFun) dataList.get(0);
        Element functions = root.addElement("function");
        functions.addAttribute("code", data.getC_FUN_CODE());
        functions.addAttribute("name", data.getC_FUN_NAME());
        functions.addAttribute("url", data.getC_URLPATH());
        saxUtil.writeDocument(xmlFile, doc);
    }

    public QueryRes getSysMenuForBatchAudit(String userCode,
                                            String postCodes,
                                            String funPlanApp, String funPlanBiz) {
        // Only rows whose C_DV_APP_CLS is FUN_APP are considered. MEU_FUN entries are dropped when
        // both N_USER and N_CHECK are negative, and otherwise kept only if their menu class is
        // MENU_INNER. Other types are always kept. Example: MEU_FUN with N_USER -1, N_CHECK 0 and
        // MENU_INNER is kept; with N_CHECK -1 it is dropped.
        List<String> funCodes = getFunCodeByUserCodeAndPostCode(userCode, postCodes);
        List<SysMenu> menuList = sysFunDao.getSysMenuByFunCodes(funCodes, funPlanApp, funPlanBiz);
        QueryRes res = new QueryRes();
        List<BasePojo> dataList = new ArrayList<BasePojo>();
        for (SysMenu sysMenu : menuList) {
            if ("FUN_APP".equalsIgnoreCase(sysMenu.getC_DV_APP_CLS())) {
                // SysMenu is assignable to SysFun. Kept entries are forced to state ENAB on the
                // DAO's own objects.
                SysFun fun = sysMenu;
                if (fun.getC_DV_FUN_TYPE().equalsIgnoreCase("MEU_FUN")) {
                    if (fun.getN_USER() < 0 && fun.getN_CHECK() < 0) {

                    } else {
                        if (!fun.getC_DV_MENU_CLS().equalsIgnoreCase("MENU_INNER")) {

                        } else {
                            fun.setC_DV_STATE("ENAB");
                            dataList.add(fun);
                        }
                    }
                } else {
                    fun.setC_DV_STATE("ENAB");
                    dataList.add(fun);
                }
            }
        }
        res.setDataList(dataList);
        // The response has the fixed menu id "fun" and carries no list headers.
        res.setMenuId("fun");
        return res;
    }

    private List<BasePojo> filterInvalidFuns(List<BasePojo> dataList) {
        List<BasePojo> list = new ArrayList<BasePojo>();
        for (BasePojo pojo : dataList) {
            SysFun fun = (SysFun) pojo;

            // CLS_FUN rows are kept, CLS_MOD rows only if some row names them as parent, and
            // MEU_AID rows are dropped. Any other type, including null (the constant is on the
            // left), is kept.
            if ("CLS_FUN".equalsIgnoreCase(fun.getC_DV_FUN_TYPE())) {
                list.add(pojo);
            } else if ("CLS_MOD".equalsIgnoreCase(fun.getC_DV_FUN_TYPE())) {
                // The child check scans the full input list, not the filtered one. A module whose
                // only children are MEU_AID rows is still kept.
                if (this.isHasChild(fun, dataList)) {
                    list.add(pojo);
                }
            } else if ("MEU_AID".equalsIgnoreCase(fun.getC_DV_FUN_TYPE())) {
            } else {
                list.add(pojo);
            }
        }

        return list;
    }

    private boolean isHasChild(SysFun fun, List<BasePojo> dataList) {
        for (BasePojo pojo : dataList) {
            SysFun sysFun = (SysFun) pojo;
            // Linear scan for a direct child; every row must have a non-null C_FUN_CODE_P.
            if (sysFun.getC_FUN_CODE_P().equalsIgnoreCase(fun.getC_FUN_CODE())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Mutates funList in place; rows that are not MENU_OUT keep whatever URL they had. Cost is
     * rows × path entries, and the first case-insensitive code match wins.
     */
    private void setUrlPath(List<SysFun> funList, List<SysFun> pathList) {
        for (SysFun fun : funList) {
            if (fun.getC_DV_MENU_CLS().equalsIgnoreCase("MENU_OUT")) {
                for (SysFun function : pathList) {
                    if (fun.getC_FUN_CODE().equalsIgnoreCase(function.getC_FUN_CODE())) {
                        fun.setC_URLPATH(function.getC_URLPATH());
                        break;
                    }
                }
            }
        }
    }

    public List<SysMenu> getSysMenuByUserCodeAndPostCode(String userCode, String postCode) {
        List<String> funCodes = getFunCodeByUserCodeAndPostCode(userCode, postCode);
        List<SysMenu> menuList = sysFunDao.getSysMenuByUserCodeAndPostCode(userCode, postCode, funCodes);
        List<SysFun> pathList = this.getPathListFromDB();
        // List<SysMenu> cannot be passed where List<SysFun> is expected, so the same objects are
        // copied into a List<SysFun>. setUrlPath mutates them, so the returned menuList carries
        // the URLs.
        List<SysFun> funList = new ArrayList<SysFun>();
        for (SysFun sysFun : menuList) {
            funList.add(sysFun);
        }
        this.setUrlPath(funList, pathList);
        return menuList;
    }

    public List<SysMenu> getCommonReport(String userCode, String postCode) {
        List<String> funCodes = getFunCodeByUserCodeAndPostCode(userCode, postCode);
        // Same flow as getSysMenuByUserCodeAndPostCode, backed by the DAO's getCommonReport query.
        List<SysMenu> menuList = sysFunDao.getCommonReport(userCode, postCode, funCodes);
        List<SysFun> pathList = this.getPathListFromDB();
        List<SysFun> funList = new ArrayList<SysFun>();
        for (SysFun sysFun : menuList) {
            funList.add(sysFun);
        }
        this.setUrlPath(funList, pathList);
        return menuList;
    }

    /**
     * 获取回收站数据
     *
     * @return
     */
    public QueryRes getRecycleFuns() {
        QueryRes res = null;
        try {
            res = new QueryRes();
            List<BasePojo> dataList = sysFunDao.getRecycleFuns();
            // Recycle-bin rows are packaged with count 0 and a new PageInation; failures are
            // wrapped in ServiceException.
            fillResultObject(res, dataList, 0, new PageInation(), menuId);
        } catch (Exception e) {
            throw new ServiceException(e);
        }
        return res;
    }

    @Override
    public QueryRes getNotInPostSysFun(String C_POST_CODE) {
        // The org filter for the current menuId limits which unassigned functions the DAO returns
        // for the post.
        AuthOrgFilter filter = super.getAuthOrgFilter(menuId);
        QueryRes queryRes = new QueryRes();
        List<FunOperValue> funOperValues = sysFunDao.queryAllOperRights();
        Map<String, BigInteger> map = sumOperValueForFun(funOperValues);
        List<BasePojo> list = sysFunDao.getNotInPostSysFun(C_POST_CODE, filter);
        for (BasePojo basePojo : list) {
            SysFun sysFun = (SysFun) basePojo;
            // Functions with no summed operation value keep whatever N_OPER_VALUE the DAO set.
            // Unlike the builders above, this path neither catches exceptions nor calls
            // setShowConvertAssemble.
            BigInteger bigVal = map.get(sysFun.getC_FUN_CODE());
            if (null != bigVal) {
                sysFun.setN_OPER_VALUE(bigVal);
            }
        }
        queryRes.setDataList(list);
        queryRes.setHeadKeyList(ServiceAssistance.getListHead(menuId, SystemmanagerActivator.class));
        queryRes.setMenuId(this.menuId);
        return queryRes;
    }

    /**
     * Groups operation rows by function code. Rows whose N_OPER_VALUE is null are skipped;
     * otherwise C_OPER_VALUE is parsed as a BigInteger and added. Example: (F1,"1"), (F1,"4"),
     * (F2,"2") gives F1=5 and F2=2. A non-numeric C_OPER_VALUE throws NumberFormatException.
     */
    private Map<String, BigInteger> sumOperValueForFun(List<FunOperValue> funOperValues) {
        Map<String, BigInteger> map = new HashMap<String, BigInteger>();
        for (FunOperValue funOperValue : funOperValues) {
            BigInteger bigVal = map.get(funOperValue.getC_FUN_CODE());
            if (null != bigVal) {
                if (null != funOperValue.getN_OPER_VALUE()) {
                    bigVal = bigVal.add(new BigInteger(funOperValue.getC_OPER_VALUE()));
                    map.put(funOperValue.getC_FUN_CODE(), bigVal);
                }
            } else {
                if (null != funOperValue.getN_OPER_VALUE()) {
                    bigVal = new BigInteger(funOperValue.getC_OPER_VALUE());
                    map.put(funOperValue.getC_FUN_CODE(), bigVal);
                }
            }
        }
        return map;
    }

    @OperLog(Ignore = true)
    public List<SysMenu> getSysMenuByFunCodes(List<String> funCodes, String funPlanApp, String funPlanBiz) {
        List<SysMenu> menuList = sysFunDao.getSysMenuByFunCodes(funCodes, funPlanApp, funPlanBiz);
        List<SysFun> pathList = this.getPathListFromDB();
        List<SysFun> funList = new ArrayList<SysFun>();
        for (SysFun sysFun : menuList) {
            funList.add(sysFun);
        }
        this.setUrlPath(funList, pathList);
        return menuList;
    }

    private List<String> getFunCodeByUserCodeAndPostCode(String userCode, String postCodes) {
        // With the fast-right switch on, the authority service's SysFun rows are reduced to their
        // codes, keeping order and duplicates. Otherwise the DAO returns the codes directly.
        if (RightConstants.isFastRight) {
            IFASTAuthorityService faAuthorityService = YssServiceFactory.getInstance().createService(IFASTAuthorityService.class);
            List<SysFun> sysFuns = faAuthorityService.getFunByUserCodeAndPostCode(userCode, postCodes);
            List<String> funCodes = new ArrayList<String>();
            for (SysFun sysFun : sysFuns) {
                funCodes.add(sysFun.getC_FUN_CODE());
            }
            return funCodes;
        } else {
            return sysFunDao.getFunCodeByUserCodeAndPostCode(userCode, postCodes);
        }
    }

    @Override
    public List<String> getAllFunCodesWithRight(String rightName) {
        return sysFunDao.getAllFunCodesWithRight(rightName);
    }

    public List<SysFun> getFunWithOpera() {
        return this.sysFunDao.getFunWithOpera();
    }

    @Override
    @CacheRefresh(group = CacheGroup.SYSFUN)
    public void customUpdate(List<SysFun> list) {
        sysFunDao.customUpdate(list);
    }

    @Override
    public void updateFunUrl(List<SysFun> updateList) {
        // Direct DAO write with no CacheRefresh annotation, unlike the other write methods.
        sysFunDao.updateFunUrl(updateList);
    }

    public String customInsert(List<BasePojo> pojoList) {
        java.sql.Connection conn = null;
        try {
            // The connection opened here is only held and then released in finally; insert opens
            // and releases its own. The method returns the inherited currentUser rather than
            // insert's message.
            conn = this.sysFunDao.loadNewConnection();
            this.insert(pojoList);
        } catch (Exception ex) {
            logger.error(ex.getMessage(), ex);
            throw new ServiceException(ex);
        } finally {
            DbFun.releaseConnection(conn);
        }
        return this.currentUser;
    }

    @CacheRefresh(group = CacheGroup.SYSFUN)
    public void deleteOpera(List<SysFun> list) {

        sysFunDao.deleteOpera(list);
    }

    @CacheRefresh(group = CacheGroup.SYSFUN)
    public void insertOpera(List<SysFun> list) {
        sysFunDao.insertOpera(list);
    }

    @Override
    @CacheRefresh(group = CacheGroup.SYSFUN)
    public void customDelete(List<SysFun> list) {
        sysFunDao.customDelete(list);
    }

    @Override
    public List<String> getPostCodesByCond(String userCode, List<String> postCodes, String funCode) {
        List<String> codes = new ArrayList<String>();
        // A null or empty postCodes returns an empty list without querying.
        if (null == postCodes || postCodes.size() == 0) {
            return codes;
        }

        List<String> _postCodes = null;

        // Returns the intersection of the supplied posts with the posts the DAO reports for the
        // user and function, in DAO order. Example: input [P1,P2] and DAO [P2,P3] gives [P2]. The
        // DAO query is chosen by the fast-right switch.
        if (RightConstants.isFastRight) {
            _postCodes = sysFunDao.getPostCodesByCondNew(userCode, funCode);
        } else {
            _postCodes = sysFunDao.getPostCodesByCond(userCode, funCode);
        }

        if (null != _postCodes) {
            for (String _postCode:_postCodes) {
                if (postCodes.contains(_postCode)) {
                    codes.add(_postCode);
                }
            }
        }
        return codes;
    }

    public QueryRes getFunByClsViaUserAndPost(HashMap<String, Object> paraMap, String userCode, String postCodes) {
        QueryRes queryRes = new QueryRes();
        String classString = "";
        try {
            classString = String.valueOf(paraMap.get("dataClass"));
            Class<?> calzz = PojoLoader.getPojoClassById(classString, bundleContext);
            paraMap.remove("dataClass");

            List<BasePojo> dataList = sysFunDao.getFunByClsDao(paraMap, calzz);

            List<String> funCodes = getFunCodeByUserCodeAndPostCode(userCode, postCodes);
            // The DAO rows are pruned in place to the user's permitted codes before being
            // returned.
            this.filterDatalist(dataList, funCodes);


            queryRes.setDataList(dataList);
            // Headers here come from AppContext's list-head map for menuId, not from
            // ServiceAssistance. A missing entry would throw and end as "Fault".
            ListHeadDtl listHeadInfo = AppContext.getInstance().getListHeadMap(menuId);
            List<HeadKey> headKeyList = listHeadInfo.getHeadKeyList();
            queryRes.setHeadKeyList(headKeyList);
            setShowConvertAssemble(queryRes);

            queryRes.setOperRes("Success");
            queryRes.setMenuId(menuId);
        } catch (Exception ex) {
            logger.log(ex.getMessage(), ex);
            queryRes.setOperRes("Fault");
        }
        return queryRes;
    }

    private void filterDatalist(List<BasePojo> dataList, List<String> funCodes) {
        // A null or empty permission list leaves the data unfiltered rather than empty.
        if (dataList == null || dataList.size() == 0 || funCodes == null || funCodes.size() == 0) {
            return;
        }
        // Iterates backwards so remove(i) cannot shift rows not yet visited. A SysFun is removed
        // only if its code is not permitted, its type contains "MEU", and its parent is not
        // "[root]" (ignoring case). Top-level menus and non-menu types always survive.
        for (int i = dataList.size() - 1; i >= 0; i--) {
            if (dataList.get(i) instanceof SysFun) {
                SysFun fun = (SysFun) dataList.get(i);
                if (funCodes.contains(fun.getC_FUN_CODE())) {

                } else if (fun.getC_DV_FUN_TYPE().indexOf("MEU") != -1 && !fun.getC_FUN_CODE_P().equalsIgnoreCase("[root]")) {
                    dataList.remove(i);
                }
            }
        }
    }

    @Override
    public String isOldVersion() {
        return sysFunDao.isOldVersion();
    }

    @Override
    public List<SysFun> getWebSysMenu() {
        return sysFunDao.getWebSysMenu();
    }

    @Override
    public SysFun getFunByCode(String funCode) throws Exception {
        // The local table is checked first. If it has no match, the fast-function-right service is
        // queried with null app codes and the first case-insensitive code match is returned;
        // otherwise the result is null.
        SysFun sysFun = sysFunDao.getDataByCode(funCode);
        if (null != sysFun) {
            return sysFun;
        }
        //系统没有，看看外部有没
        IFastFunRightService fastFunRightService = YssServiceFactory.getInstance().createService(IFastFunRightService.class);
        List<SysFun> outFuns = fastFunRightService.queryByAppCodes(null);
        if (null != outFuns) {
            for (SysFun outFun:outFuns) {
                if (outFun.getC_FUN_CODE().equalsIgnoreCase(funCode)) {
                   return outFun;
                }
            }
        }
        return null;
    }

    @Override
    public List<SysFun> getAllFunMenu() {
        return this.sysFunDao.getAllFunMenu();
    }

    @Override
    public List<SysFun> queryAllDisableFun() {
        return sysFunDao.queryAllDisableFun();
    }

    @Override
    public String customUpdateWithReturn(List<SysFun> list)throws Exception {
        ISysFunService service;
        try {
            // customUpdate is invoked on an ISysFunService obtained from the factory rather than
            // on this. Any exception is logged and turned into the string "false"; success gives
            // "true".
            service = YssServiceFactory.getInstance().createService(ISysFunService.class);
            service.customUpdate(list);
        } catch (Exception e) {
            logger.error("更新失败："+e.getMessage(),e);
            return "false";
        }
        return "true";
    }

    @Override
    public String getNVerify(String funcode, String funcode2) throws Exception {

        return sysFunDao.getNVerify(funcode, funcode2);
    }

    @Override
    public String getRecycle(String menuId) throws Exception {
        // The parameter menuId hides the inherited field of the same name inside this method.
        return sysFunDao.getRecycle(menuId);
    }

    @Override
    public List<SysFun> getSysFunByType(String type) throws ServiceException {
        List<SysFun> sysFuns = new ArrayList<>();
        try {
            // Only the type "baseBuz" is recognised; it queries getDataByCodePs with the four
            // fixed codes CW, CS, ZX and SJ. Any other type returns an empty list. DAO failures
            // are wrapped in ServiceException.
            if ("baseBuz".equals(type)) {
                List<String> funCodes = new ArrayList<>();
                funCodes.add("CW");
                funCodes.add("CS");
                funCodes.add("ZX");
                funCodes.add("SJ");
                sysFuns = sysFunDao.getDataByCodePs(funCodes);
            }
        } catch (Exception e) {
            throw new ServiceException(e);
        }
        return sysFuns;
    }

    /**
     * 根据funCode获取该功能下的所有操作
     * @param funCode 功能代码
     * @return
     */
    @Override
    public List<String> getAllOpersByFunCode(String funCode) {
        return sysFunDao.getAllOpersByFunCode(funCode);
    }
}
