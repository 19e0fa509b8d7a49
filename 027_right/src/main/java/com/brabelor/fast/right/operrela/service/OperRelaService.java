/*
 * Stores an operation group (one Oper row) together with its relation rows (OperRela), and answers
 * permission lookups over those relations. Callers pass a list of OperRelaQuery objects. The first
 * element supplies the group row, and each element supplies one relation row. insert and
 * updateById write both tables on one connection inside a single transaction. The lookup methods
 * delegate to the relation DAO, which also serves as the inherited dao used to open those
 * connections.
 */
package com.brabelor.fast.right.operrela.service;

import com.brabelor.datacheck.annotation.DefaultDataCheck;
import com.brabelor.fast.right.activator.RightActivator;
import com.brabelor.fast.right.oper.dao.OperDao;
import com.brabelor.fast.right.oper.dao.OperSqlBuilder;
import com.brabelor.fast.right.operrela.dao.OperRelaDao;
import com.brabelor.fast.right.operrela.dao.OperRelaSqlBuilder;
import com.brabelor.fast.right.support.oper.pojo.Oper;
import com.brabelor.fast.right.support.oper.pojo.OperRelaQuery;
import com.brabelor.fast.right.support.operrela.pojo.OperRela;
import com.brabelor.fast.right.support.operrela.service.IOperRelaService;
import com.brabelor.framework.api.common.co.BasePojo;
import com.brabelor.framework.api.database.DbFun;
import com.brabelor.framework.api.exception.ErrorMessageException;
import com.brabelor.framework.api.exception.YssRuntimeException;
import com.brabelor.framework.api.mvc.MvcConstant;
import com.brabelor.framework.api.mvc.biz.ServiceBus;
import com.brabelor.framework.api.service.ServiceException;
import com.brabelor.framework.api.servlet.pojo.QueryRes;
import com.brabelor.framework.db.DbPoolFactory;
import com.brabelor.framework.enums.CheckType;
import com.brabelor.framework.util.DateUtil;
import com.brabelor.mvc.anotation.CacheReload;
import com.brabelor.mvc.pojo.PojoLoader;
import com.brabelor.mvc.pojo.sysinit.HeadKey;
import com.brabelor.mvc.returninfo.ReturnInfoGenerator;
import com.brabelor.mvc.service.ServiceAssistance;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class OperRelaService extends ServiceBus<OperRelaService> implements IOperRelaService {
    private OperRelaDao operRelaDao = null;
    private OperDao operDao = null;

    /**
     * Both DAOs draw on the same pool. Assigning operRelaDao to the inherited dao field means
     * loadNewConnection in insert and updateById is served by it.
     */
    public OperRelaService(){
        operRelaDao = new OperRelaDao(DbPoolFactory.getInstance().getPool(),new OperRelaSqlBuilder());
        this.dao = operRelaDao;
        operDao = new OperDao(DbPoolFactory.getInstance().getPool(),new OperSqlBuilder());
    }

    @CacheReload
    @Override
    @DefaultDataCheck(checkType=CheckType.input)
    public String insert(List<BasePojo> pojoList) {
        String retInfo = "";
        Connection conn = null;
        List<Oper> opeList = null;
        List<OperRela> operRelaList = null;
        BasePojo pojo = null;
        try {
            conn = dao.loadNewConnection();
            // Autocommit is switched off so the group row and every relation row commit or roll
            // back together.
            conn.setAutoCommit(false);
            opeList = getPrimaryTablePojo(pojoList);
            operRelaList = getRelaTablePojo(pojoList);
            for(Oper oper:opeList) {
                pojo = (BasePojo)oper;
                operDao.insert(oper,conn);
            }
            for(OperRela operRela:operRelaList) {
                operRelaDao.insert(operRela,conn);
            }
            conn.commit();
            conn.setAutoCommit(true);
            retInfo = ReturnInfoGenerator.getSaveOKStr(menuId);
        } catch (Exception ex) {
            // Any failure rolls back the partial writes, including an empty input list, where
            // get(0) in getPrimaryTablePojo throws. YssRuntimeException instances are rethrown as
            // they are. Every other exception is logged and wrapped in a save-error message for
            // this menu.
            rollbackQuietly(conn);
            if(ex instanceof YssRuntimeException) {
                throw (ServiceException)ex;
            }
            logger.log(ex.getMessage());
            throw new ErrorMessageException(ex, ReturnInfoGenerator.getOperErrMsg(MvcConstant._CodeSaveErr, this.menuId));
        } finally {
            // Runs on both the success and the failure path, so the connection is handed back
            // either way.
            DbFun.releaseConnection(conn);
        }
        return retInfo;
    }

    @DefaultDataCheck
    public String updateById(List<BasePojo> pojoList) {
        String retInfo = "";
        Connection conn = null;
        List<Oper> operList = null;
        List<OperRela> operRelaList = null;
        BasePojo pojo = null;
        try {
            conn = dao.loadNewConnection();
            conn.setAutoCommit(false);
            operList = getPrimaryTablePojo(pojoList);
            operRelaList = getRelaTablePojo(pojoList);
            for(Oper oper:operList) {
                pojo = (BasePojo)oper;
                operDao.updateById(oper,conn);
            }
            // Relations are replaced, not merged. Every relation row for the group code of the
            // first Oper is deleted, and the submitted rows are inserted again, so a relation left
            // out of pojoList disappears. Example: stored ADD and DEL, submitted ADD and UPD,
            // leaves ADD and UPD.
            operRelaDao.deleteByPrimarky(operList.get(0).getC_OG_CODE().toString(), conn);
            for(OperRela operRela:operRelaList) {
                operRelaDao.insert(operRela,conn);
            }
            conn.commit();
            conn.setAutoCommit(true);
            retInfo = ReturnInfoGenerator.getUpdateOKStr(menuId);
        } catch (Exception ex) {
            rollbackQuietly(conn);
            if(ex instanceof YssRuntimeException) {
                throw (ServiceException)ex;
            }
            logger.log(ex.getMessage());
            throw new ErrorMessageException(ex, ReturnInfoGenerator.getOperErrMsg(MvcConstant._CodeSaveErr, this.menuId));
        } finally {
            DbFun.releaseConnection(conn);
        }
        return retInfo;
    }

    /**
     * Returns at once when no connection was opened. A failed rollback is only logged, so the
     * exception that triggered it is still the one reported. Autocommit is restored before the
     * connection is released.
     */
    private void rollbackQuietly(Connection conn) {
        if (conn == null) {
            return;
        }
        try {
            conn.rollback();
            conn.setAutoCommit(true);
        } catch (SQLException e) {
            logger.log(e.getMessage());
        }
    }

    /**
     * 从pojo集合中获取主表的pojo
     */
    private List<Oper> getPrimaryTablePojo(List<BasePojo> pojoList) {
        List<Oper> list = new ArrayList<Oper>();
        Oper oper = new Oper();
        OperRelaQuery operRelaQuery = (OperRelaQuery)pojoList.get(0);//主表数据每个operRealQuery都相同，所以随便获取一个就行
        oper.setId(operRelaQuery.getId());
        oper.setC_OG_CODE(operRelaQuery.getC_OG_CODE());
        oper.setC_OG_NAME(operRelaQuery.getC_OG_NAME());
        oper.setC_DESC(operRelaQuery.getC_DESC());
        oper.setAuditState(operRelaQuery.getAuditState());
        oper.setModifier(operRelaQuery.getModifier());
        oper.setModifyDate(operRelaQuery.getModifyDate());
        oper.setAuditDate(operRelaQuery.getAuditDate());
        oper.setAuditState(operRelaQuery.getAuditState());
        // The caller's modify date is overwritten with the current time in "yyyyMMdd HH:mm:ss"
        // form, so the stored value is the time of this save.
        oper.setModifyDate(DateUtil.getNow("yyyyMMdd HH:mm:ss"));
        list.add(oper);
        return list;
    }

    /**
     * 从pojo集合中获取关系表的pojo
     */
    private List<OperRela> getRelaTablePojo(List<BasePojo> pojoList) {
        List<OperRela> list =  new ArrayList<OperRela>();
        OperRelaQuery operRelaQuery = null;
        OperRela operRela = null;
        // Builds one relation per input element, in input order. Each element must be an
        // OperRelaQuery, or the cast throws ClassCastException, which the calling write method
        // turns into a rollback.
        for(BasePojo basePojo:pojoList) {
            operRelaQuery = (OperRelaQuery)basePojo;
            operRela = new OperRela();
            operRela.setC_OG_CODE(operRelaQuery.getC_OG_CODE());
            // The query's operation code is written into the relation's operation type field.
            operRela.setC_DV_OPER_TYPE(operRelaQuery.getC_OPER_CODE());
            operRela.setC_DESC(operRelaQuery.getC_DESC());
            list.add(operRela);
        }
        return list;
    }

    @Override
    public QueryRes queryOperRelaByKey(HashMap<String,Object> paraMap){
        QueryRes queryRes=new QueryRes();
        String classString="";
        try {
            // "dataClass" names the pojo class the results are built as. It is removed from the
            // caller's map before the remaining entries go to the DAO as conditions, so the
            // caller's map is changed. A missing key becomes the text "null".
            classString = String.valueOf(paraMap.get("dataClass"));
            Class<?> clazz = PojoLoader.getPojoClassById(classString,bundleContext);
            paraMap.remove("dataClass");
            List<BasePojo> dataList = operRelaDao.queryOperRelaByKeyDao(paraMap, clazz);
            queryRes.setDataList(dataList);
            List<HeadKey>  headKeyList = ServiceAssistance.getListHead(menuId,RightActivator.class);
            queryRes.setHeadKeyList(headKeyList);
            setShowConvertAssemble(queryRes);
            queryRes.setOperRes("Success");
            queryRes.setMenuId(menuId);
        } catch (Exception ex) {
            logger.log("查询失败",ex);
            queryRes.setOperRes("Fault");
        }
        return queryRes;
    }

    @Override
    public List<String> checkOperTypeByPostAndRole(String postCodes, String operType, String menuId) {
        // The operation type is upper-cased first, so "add" and "ADD" match the same rows. A null
        // operType throws NullPointerException.
        return operRelaDao.checkOperTypeByPostAndRole(postCodes, operType.toUpperCase(), menuId);
    }
}
