/*
 * Saves a role together with its function bindings and serves the screens that list those
 * bindings. Writes take a list of RoleRelaQuery rows: only the first row supplies the role
 * record's fields, while every row supplies one binding. Both tables are written on one connection
 * with auto-commit off and committed once at the end. The query methods share one shape: resolve
 * the row class named by the map's dataClass entry, query through RoleRelaDao, then fill a
 * QueryRes with headers and display conversion, marked Success or Fault instead of throwing.
 */
package com.brabelor.fast.right.rolerela.service.impl;

import com.brabelor.datacheck.annotation.DefaultDataCheck;
import com.brabelor.fast.right.activator.RightActivator;
import com.brabelor.fast.right.role.dao.RoleDao;
import com.brabelor.fast.right.role.dao.RoleSqlBuilder;
import com.brabelor.fast.right.rolerela.dao.RoleRelaDao;
import com.brabelor.fast.right.rolerela.dao.RoleRelaSqlBuilder;
import com.brabelor.fast.right.support.bridge.service.IFastRightBridgeService;
import com.brabelor.fast.right.support.role.pojo.Role;
import com.brabelor.fast.right.support.role.pojo.RoleRelaQuery;
import com.brabelor.fast.right.support.rolerela.pojo.RoleRela;
import com.brabelor.fast.right.support.rolerela.service.IRoleRelaService;
import com.brabelor.framework.api.common.co.BasePojo;
import com.brabelor.framework.api.common.co.ParamPojo;
import com.brabelor.framework.api.database.DbFun;
import com.brabelor.framework.api.exception.ErrorMessageException;
import com.brabelor.framework.api.exception.YssRuntimeException;
import com.brabelor.framework.api.mvc.MvcConstant;
import com.brabelor.framework.api.mvc.biz.ServiceBus;
import com.brabelor.framework.api.service.HttpServiceFactory;
import com.brabelor.framework.api.service.ServiceException;
import com.brabelor.framework.api.service.YssServiceFactory;
import com.brabelor.framework.api.servlet.pojo.QueryRes;
import com.brabelor.framework.db.DbPoolFactory;
import com.brabelor.framework.enums.CheckType;
import com.brabelor.framework.util.DateUtil;
import com.brabelor.mvc.anotation.CacheReload;
import com.brabelor.mvc.pojo.PojoLoader;
import com.brabelor.mvc.pojo.sysinit.HeadKey;
import com.brabelor.mvc.returninfo.ReturnInfoGenerator;
import com.brabelor.mvc.service.ServiceAssistance;
import com.brabelor.report.integrate.report.pojo.Report;
import com.brabelor.report.integrate.report.service.IReportDataService;
import com.brabelor.right.pojo.DataRight;

import java.sql.Connection;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 子集权限服务层类
 */
public class RoleRelaService extends ServiceBus<RoleRelaService> implements IRoleRelaService {

    /**
     * Writes the primary role record; binding rows go through roleRelaDao.
     */
    private RoleDao roleDao = null;

    private RoleRelaDao roleRelaDao = null;

    public RoleRelaService() {
        roleRelaDao = new RoleRelaDao(DbPoolFactory.getInstance().getPool(),new RoleRelaSqlBuilder());
        // The inherited dao field points at the same RoleRelaDao, so the connection opened through
        // dao in insert and updateById serves both DAOs.
        dao = roleRelaDao;
        roleDao = new RoleDao(DbPoolFactory.getInstance().getPool(),new RoleSqlBuilder());
    }


    /**
     * Description 插入操作
     *
     * @param pojoList:List<BasePojo>
     * @return String
     */
    @Override
    @CacheReload
    @DefaultDataCheck(checkType = CheckType.input)
    public String insert(List<BasePojo> pojoList) {
        String retInfo = "";
        Connection conn = null;
        List<Role> roleList = null;
        List<RoleRela> roleRelaList = null;
        BasePojo currPojo = null;
        try {
            // The role and its binding rows share this connection, so the single commit below
            // covers both tables.
            conn = dao.loadNewConnection();
            conn.setAutoCommit(false);

            // An empty pojoList fails on get(0) inside getPrimaryTablePojo, and an element that is
            // not a RoleRelaQuery fails a cast; both surface as the wrapped save error below.
            roleList = getPrimaryTablePojo(pojoList);
            roleRelaList = getRelaTablePojo(pojoList);
            // getPrimaryTablePojo always returns exactly one Role, so this loop runs once.
            for (Role role : roleList) {
                currPojo = role;
                roleDao.insert(role, conn);
            }
            // One binding row is inserted per input row, in input order; duplicate function codes
            // are inserted as given.
            for (RoleRela roleRela : roleRelaList) {
                roleRelaDao.insert(roleRela, conn);
            }
            conn.commit();
            conn.setAutoCommit(true);
            retInfo = ReturnInfoGenerator.getSaveOKStr(menuId);
        } catch (Exception ex) {
            // Framework runtime exceptions are passed on as they are; anything else is logged and
            // rethrown as an ErrorMessageException carrying the save-error text for menuId.
            if (ex instanceof YssRuntimeException) {
                throw (ServiceException) ex;
            }
            logger.log(ex.getMessage());
            throw new ErrorMessageException(ex, ReturnInfoGenerator.getOperErrMsg(MvcConstant._CodeSaveErr, menuId));
        }finally{
            // Runs on success and on failure alike, after the commit or after the exception leaves
            // the try.
            DbFun.releaseConnection(conn);
        }
        return retInfo;
    }

    /**
     * Description 修改操作
     *
     * @param pojoList:List<BasePojo>
     * @return String
     */
    @DefaultDataCheck
    public String updateById(List<BasePojo> pojoList) {
        String retInfo = "";
        Connection conn = null;
        List<Role> roleList = null;
        List<RoleRela> roleRelaList = null;
        BasePojo currPojo = null;
        try {
            conn = dao.loadNewConnection();
            conn.setAutoCommit(false);

            roleList = getPrimaryTablePojo(pojoList);
            roleRelaList = getRelaTablePojo(pojoList);
            for (Role role : roleList) {
                currPojo = role;
                roleDao.updateById(role, conn);
            }
            // Runs after the role update and before the inserts, on the same connection, using the
            // code of the single merged Role taken from the first input row. The delete and the
            // reinserts are therefore committed together.
            roleRelaDao.deleteByPrimarky(roleList.get(0).getC_ROLE_CODE().toString(), conn);
            for (RoleRela roleRela : roleRelaList) {
                roleRelaDao.insert(roleRela, conn);
            }
            conn.commit();
            conn.setAutoCommit(true);
            retInfo = ReturnInfoGenerator.getUpdateOKStr(menuId);
        } catch (Exception ex) {
            if (ex instanceof YssRuntimeException) {
                throw (ServiceException) ex;
            }
            logger.log(ex.getMessage());
            throw new ErrorMessageException(ex, ReturnInfoGenerator.getOperErrMsg(MvcConstant._CodeSaveErr, menuId));
        }finally{
            DbFun.releaseConnection(conn);
        }
        return retInfo;
    }

    /**
     * Builds the one Role for the batch. Descriptive fields come from the first row only, while
     * C_ROLE_SYSCLS joins the distinct system classes of all rows with a pipe in first-seen order;
     * for rows with classes A, B, A the result is A|B.
     */
    private List<Role> getPrimaryTablePojo(List<BasePojo> pojoList) {

        List<Role> list = new ArrayList<Role>();
        Role role = new Role();
        RoleRelaQuery roleRelaQuery = (RoleRelaQuery) pojoList.get(0);
        StringBuffer sb = new StringBuffer();
        // tmp records the classes already appended so repeats are skipped; the first row is
        // appended without a leading separator.
        Set<String> tmp = new HashSet<String>();
        for (int i = 0; i < pojoList.size(); i++) {
            RoleRelaQuery roleRela = (RoleRelaQuery) pojoList.get(i);
            if (i == 0) {
                sb.append(roleRela.getC_ROLE_SYSCLS());
                tmp.add(roleRela.getC_ROLE_SYSCLS());
            } else if (!tmp.contains(roleRela.getC_ROLE_SYSCLS())) {
                tmp.add(roleRela.getC_ROLE_SYSCLS());
                sb.append("|").append(roleRela.getC_ROLE_SYSCLS());
            }
        }
        role.setId(roleRelaQuery.getId());
        role.setC_ROLE_CODE(roleRelaQuery.getC_ROLE_CODE());
        role.setC_ROLE_NAME(roleRelaQuery.getC_ROLE_NAME());
        role.setC_IS_SYS(roleRelaQuery.getC_IS_SYS());
        role.setC_ROLE_SYSCLS(sb.toString());
        role.setC_DESC(roleRelaQuery.getC_DESC());
        role.setAuditState(roleRelaQuery.getAuditState());
        role.setModifier(roleRelaQuery.getModifier());
        role.setModifyDate(roleRelaQuery.getModifyDate());
        role.setAuditDate(roleRelaQuery.getAuditDate());
        role.setAuditState(roleRelaQuery.getAuditState());
        role.setC_AUTH_ORG_CODE(roleRelaQuery.getC_AUTH_ORG_CODE());

        //修改时间
        ((ParamPojo) role).setModifyDate(DateUtil.getNow("yyyyMMdd HH:mm:ss"));

        list.add(role);

        return list;
    }

    /**
     * Maps every input row to one RoleRela carrying only its role code, function code and
     * description, with no deduplication or filtering.
     */
    private List<RoleRela> getRelaTablePojo(List<BasePojo> pojoList) {
        List<RoleRela> list = new ArrayList<RoleRela>();
        RoleRelaQuery roleRelaQuery = null;
        RoleRela roleRela = null;
        for (BasePojo basePojo : pojoList) {
            roleRelaQuery = (RoleRelaQuery) basePojo;
            roleRela = new RoleRela();
            roleRela.setC_ROLE_CODE(roleRelaQuery.getC_ROLE_CODE());
            roleRela.setC_FUN_CODE(roleRelaQuery.getC_FUN_CODE());
            roleRela.setC_DESC(roleRelaQuery.getC_DESC());
            list.add(roleRela);
        }

        return list;
    }

    /**
     * Any exception in the try yields a QueryRes marked Fault with no data or headers, rather than
     * an error thrown to the caller.
     */
    public QueryRes queryRoleRelaByKey(HashMap<String, Object> paraMap) {
        QueryRes queryRes = new QueryRes();
        String classString = "";
        try {
            classString = String.valueOf(paraMap.get("dataClass"));
            Class<?> clazz = PojoLoader.getPojoClassById(classString, bundleContext);
            // Removing dataClass changes the caller's map, so the DAO receives only the remaining
            // entries as query conditions.
            paraMap.remove("dataClass");
            List<BasePojo> dataList = roleRelaDao.queryRoleRelaByKeyDao(paraMap, clazz);
            queryRes.setDataList(dataList);
            // Column headers are looked up by the instance's menuId, which is also echoed back in
            // the result.
            List<HeadKey> headKeyList = ServiceAssistance.getListHead(menuId, RightActivator.class);
            queryRes.setHeadKeyList(headKeyList);
            setShowConvertAssemble(queryRes);
            queryRes.setOperRes("Success");
            queryRes.setMenuId(menuId);
        } catch (Exception ex) {
            logger.log("查询失败", ex);
            queryRes.setOperRes("Fault");

        }
        return queryRes;
    }

    /**
     * Lists report bindings and hangs them under report catalogs fetched over HTTP for the system
     * code YSSUCO, adding one row per catalog that has at least one matched report.
     */
    public QueryRes queryRoleRelaByBB(HashMap<String, Object> paraMap) {
        QueryRes queryRes = new QueryRes();
        String classString = "";
        List<Report> reporList = null;
        IReportDataService baseService = null;

        try {
            classString = String.valueOf(paraMap.get("dataClass"));
            Class<?> clazz = PojoLoader.getPojoClassById(classString, bundleContext);
            paraMap.remove("dataClass");
            List<BasePojo> dataList = roleRelaDao.queryRoleRelaByBBDao(paraMap, clazz);

            baseService = HttpServiceFactory.getInstance().createService(IReportDataService.class);

            reporList = baseService.getAllReportBySystemCode("YSSUCO");

            if(null != reporList && reporList.size()>0){
                for(Report report : reporList){
                    List<Report> children = report.getChildren();
                    if(null != children && children.size()>0){
                        boolean flag = false;
                        int state =0;
                        // For each child report, the first row whose function code equals the
                        // report code, ignoring case, gets the catalog id as its parent and the
                        // report name. The break leaves only the row scan, so later children still
                        // look for their own match.
                        for(Report rp : children){
                            for (BasePojo basePojo : dataList) {
                                RoleRelaQuery sysFun = (RoleRelaQuery) basePojo;
                                // A row with a null function code throws here and the whole query
                                // ends as Fault.
                                if(sysFun.getC_FUN_CODE().equalsIgnoreCase(rp.getReportCode())){
                                    sysFun.setC_FUN_CODE_P(report.getCatalogId());
                                    sysFun.setC_FUN_NAME(rp.getReportName());
                                    // state ends up holding the audit state of the last row
                                    // matched in this catalog, which the catalog row below
                                    // inherits.
                                    state = sysFun.getAuditState();
                                    flag = true;
                                    break;
                                }
                            }
                        }
                        // Example: catalog C1 with reports R1 and R2, and a row for r2, gives that
                        // row the parent C1 and adds one row C1 under [root]; a catalog with no
                        // match adds nothing.
                        if(flag) {
                            //增加目录信息
                            RoleRelaQuery sysFun = new RoleRelaQuery();
                            sysFun.setC_FUN_CODE(report.getCatalogId());
                            sysFun.setC_FUN_NAME(report.getCatalogName());
                            sysFun.setC_FUN_CODE_P("[root]");
                            sysFun.setAuditState(state);

                            dataList.add(sysFun);
                        }
                    }
                }
            }

            queryRes.setDataList(dataList);
            List<HeadKey> headKeyList = ServiceAssistance.getListHead(menuId, RightActivator.class);
            queryRes.setHeadKeyList(headKeyList);
            setShowConvertAssemble(queryRes);
            queryRes.setOperRes("Success");
            queryRes.setMenuId(menuId);
        } catch (Exception ex) {
            logger.log("查询失败", ex);
            queryRes.setOperRes("Fault");

        }

        return queryRes;
    }

    /**
     * Same flow as queryRoleRelaByKey, with rows from queryRoleRelaByIFDao.
     */
    public QueryRes queryRoleRelaByIF(HashMap<String, Object> paraMap) {
        QueryRes queryRes = new QueryRes();
        String classString = "";
        try {
            classString = String.valueOf(paraMap.get("dataClass"));
            Class<?> clazz = PojoLoader.getPojoClassById(classString, bundleContext);
            paraMap.remove("dataClass");
            List<BasePojo> dataList = roleRelaDao.queryRoleRelaByIFDao(paraMap, clazz);
            queryRes.setDataList(dataList);
            List<HeadKey> headKeyList = ServiceAssistance.getListHead(menuId, RightActivator.class);
            queryRes.setHeadKeyList(headKeyList);
            setShowConvertAssemble(queryRes);
            queryRes.setOperRes("Success");
            queryRes.setMenuId(menuId);
        } catch (Exception ex) {
            logger.log("查询失败", ex);
            queryRes.setOperRes("Fault");

        }

        return queryRes;
    }

    /**
     * Ignores dataClass: the role's function codes come from the DAO, and their group and detail
     * rows come from the bridge service, each turned into a RoleRelaQuery.
     */
    public QueryRes queryRoleRelaByCINT(HashMap<String, Object> paraMap) {
        QueryRes queryRes = new QueryRes();
        try {
            List<BasePojo> dataList = new ArrayList<>();
            List<String> funList = roleRelaDao.getRolelaFunsByCINT(paraMap);
            // The service is looked up by the name IAssetClearCtlService and cast to
            // IFastRightBridgeService; an object of another type fails the cast and the result
            // becomes Fault.
            IFastRightBridgeService fastRightBridgeService = (IFastRightBridgeService)YssServiceFactory.getInstance().createService("IAssetClearCtlService");
            List<DataRight> dataRightList = fastRightBridgeService.getICGroupAndICDetailByCodesViaBridge(funList);
            // A null result leaves dataList empty but still reports Success.
            if(dataRightList != null){
                // The role state is read once and parsed with Integer.valueOf for each row; a null
                // or non-numeric state throws, and the result becomes Fault.
                String state = roleRelaDao.getRoleStateByCode(paraMap);
                for (DataRight dataRight : dataRightList){
                    RoleRelaQuery roleRelaQuery = new RoleRelaQuery();
                    roleRelaQuery.setC_FUN_CODE(dataRight.getC_DATA_CODE());
                    roleRelaQuery.setC_FUN_CODE_P(dataRight.getC_DATA_CODE_P());
                    roleRelaQuery.setC_FUN_NAME(dataRight.getC_DATA_NAME());
                    roleRelaQuery.setAuditState(Integer.valueOf(state));
                    dataList.add(roleRelaQuery);
                }
            }
            queryRes.setDataList(dataList);
            List<HeadKey> headKeyList = ServiceAssistance.getListHead(menuId, RightActivator.class);
            queryRes.setHeadKeyList(headKeyList);
            setShowConvertAssemble(queryRes);
            queryRes.setOperRes("Success");
            queryRes.setMenuId(menuId);
        } catch (Exception ex) {
            logger.log("查询失败", ex);
            queryRes.setOperRes("Fault");

        }

        return queryRes;
    }

    /**
     * 岗位设置的查询
     * @param paraMap
     * @return
     */
    public QueryRes queryPostSet(HashMap<String, Object> paraMap) {
        QueryRes queryRes = new QueryRes();
        String classString = "";
        try {
            classString = String.valueOf(paraMap.get("dataClass"));
            Class<?> clazz = PojoLoader.getPojoClassById(classString, bundleContext);
            paraMap.remove("dataClass");
            List<BasePojo> dataList = roleRelaDao.queryPostSetDao(paraMap, clazz);
            queryRes.setDataList(dataList);
            // Headers and the returned menu id use the fixed key RelaPostSet rather than the
            // instance's menuId.
            List<HeadKey> headKeyList = ServiceAssistance.getListHead("RelaPostSet", RightActivator.class);
            queryRes.setHeadKeyList(headKeyList);
            setShowConvertAssemble(queryRes);
            queryRes.setOperRes("Success");
            queryRes.setMenuId("RelaPostSet");
        } catch (Exception ex) {
            logger.log("查询失败", ex);
            queryRes.setOperRes("Fault");

        }
        return queryRes;
    }

    @Override
    public Map<String, List<String>> getBindFunCodeAndRoleByPosts(String postCodes) {
       // Delegates directly to the DAO with no checks or conversion.
       return roleRelaDao.getBindFunCodeAndRoleByPosts(postCodes);
    }

    @Override
    public Map<String, String> getPostsByMenuIdAndUserCode(String userCode, String menuId) {
        // Passes userCode and menuId straight to the DAO, which builds the returned map.
        return roleRelaDao.getPostsByMenuIdAndUserCode(userCode,menuId);
    }
}
