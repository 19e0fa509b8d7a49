/*
 * Reads, shapes and changes the function rights granted to posts, adding external function rights
 * from the fast-rights service to what the right DAO stores. Queries build a post's rights from
 * stored rows plus external functions. They then return either a flat list with one row per
 * granted operation, or a tree of function, module-class and root nodes. Bulk audit, unaudit and
 * delete run post by post through the inherited auditById/unAuditById or a single shared JDBC
 * connection. Each writes an operation log in a finally block and, after an audit or unaudit
 * succeeds, refreshes the POSTRIGHT cache for the affected post codes. Permission checks treat an
 * operation value as a bit mask that must be fully covered by a stored right value.
 */
package com.brabelor.fast.right.post.service;

import com.brabelor.fast.cache.CacheManager;
import com.brabelor.fast.right.post.dao.PostDao;
import com.brabelor.fast.right.post.dao.PostRightDao;
import com.brabelor.fast.right.post.dao.PostRightSqlbuilder;
import com.brabelor.fast.right.post.dao.PostSqlBuilder;
import com.brabelor.fast.right.right.service.FastFunRightService;
import com.brabelor.fast.right.right.service.RightLogUtil;
import com.brabelor.fast.right.support.post.pojo.PostRight;
import com.brabelor.fast.right.support.post.service.IPostRightService;
import com.brabelor.fast.right.support.right.pojo.OperValue;
import com.brabelor.framework.api.cache.assist.CacheGroup;
import com.brabelor.framework.api.cache.assist.DefaultCacheRefresh;
import com.brabelor.framework.api.common.co.AuditableParamPojo;
import com.brabelor.framework.api.common.co.BasePojo;
import com.brabelor.framework.api.common.co.PageInation;
import com.brabelor.framework.api.common.co.Post;
import com.brabelor.framework.api.common.co.SysFun;
import com.brabelor.framework.api.dataservice.IFunDataService;
import com.brabelor.framework.api.exception.ErrorMessageException;
import com.brabelor.framework.api.exception.YssRuntimeException;
import com.brabelor.framework.api.mvc.MvcConstant;
import com.brabelor.framework.api.mvc.biz.ServiceBus;
import com.brabelor.framework.api.service.ServiceException;
import com.brabelor.framework.api.service.YssServiceFactory;
import com.brabelor.framework.api.servlet.pojo.QueryRes;
import com.brabelor.framework.api.util.AuditablePojoUtil;
import com.brabelor.framework.api.util.BigIntegerUtil;
import com.brabelor.framework.api.util.DateUtil;
import com.brabelor.framework.api.util.StringUtil;
import com.brabelor.framework.context.ContextFactory;
import com.brabelor.framework.db.DbPoolFactory;
import com.brabelor.framework.log.annotations.OperLog;
import com.brabelor.framework.util.AssertUtil;
import com.brabelor.mvc.anotation.CacheReload;
import com.brabelor.mvc.returninfo.ReturnInfoGenerator;
import com.brabelor.platform.support.dataservice.service.IVocDataService;
import com.brabelor.right.pojo.FunRightMeta;
import com.brabelor.right.service.IFastFunRightService;

import java.math.BigInteger;
import java.sql.Connection;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * The three collaborators are created once in the constructor and shared by every call; the
 * inherited menuId and logger fields are used for return messages and error logging.
 */
@DefaultCacheRefresh(group = CacheGroup.POSTRIGHT)
public class PostRightService extends ServiceBus<PostRightService> implements IPostRightService {

    /**
     * Holds the stored post-right rows and performs every database read and write in this service.
     */
    private PostRightDao postRightDao = null;
    /**
     * Used only to look up a post's display name for the list view.
     */
    private PostDao postDao = null;
    /**
     * Supplies the external functions and right tables that are merged with the DAO data.
     */
    private IFastFunRightService fastFunRightService = null;

    public PostRightService() {
        super();
        fastFunRightService = new FastFunRightService();
        postRightDao = new PostRightDao(DbPoolFactory.getInstance().getPool(), new PostRightSqlbuilder());
        postDao = new PostDao(DbPoolFactory.getInstance().getPool(), new PostSqlBuilder());
        // Hands the same right DAO to the inherited dao field, so base-class operations work on
        // the same table as this class.
        dao = postRightDao;
    }

    public List<OperValue> queryOperValues() {
        return postRightDao.queryOperValues();
    }

    /**
     * Returns the stored right rows for the post in paraMap, followed by the stored rows for
     * external functions. External rows are fetched by the codes of the external functions that
     * getOutSysFuns finds, so any module-class or function-name filter in paraMap also limits
     * which external rows are added.
     */
    protected List<BasePojo> queryPostRightByPostCode(HashMap<String, Object> paraMap, Class<?> clazz) {
        List<BasePojo> dataList = null;
        dataList = postRightDao.queryPostRightByPostCode(paraMap, clazz);
        // 外部功能权限
        List<SysFun> outSysFuns = getOutSysFuns(paraMap);
        // The external query runs only when at least one external function matches; with none,
        // only the DAO's own result is returned.
        if (null != outSysFuns && outSysFuns.size() > 0) {
            // Copies the codes in list order so the array index matches the function's position in
            // outSysFuns.
            String funCodes[] = new String[outSysFuns.size()];
            for (int i = 0; i < outSysFuns.size(); i++) {
                SysFun sysFun = outSysFuns.get(i);
                funCodes[i] = sysFun.getC_FUN_CODE();
            }

            List<BasePojo> outDataList = postRightDao.queryPostRightByFunAndPostCode(funCodes, paraMap, clazz);
            if (null != outDataList) {
                dataList.addAll(outDataList);
            }
        }
        return dataList;
    }

    /**
     * 根据条件查询最后操作的人和操作时间
     *
     * @param paraMap : Map<String,Object>
     * @return : AuditableParamPojo
     */
    @Override
    public AuditableParamPojo getLastOperInfo(HashMap<String, Object> paraMap) {
        // The rows come from the same merge as the other queries, so external function rights also
        // count when the latest modifier and modify time are chosen.
        List<BasePojo> list = queryPostRightByPostCode(paraMap, PostRight.class);
        if (null == list) {
            return null;
        }

        return AuditablePojoUtil.getLastAuditModifyInfo(list);
    }

    /*
     * 根据功能代码查询符合条件的业务操作类型
     */
    @Override
    public List<OperValue> queryOperValuesByFunCodes(String funCode) {
        // A value such as "F1|F2" is split on the pipe into two codes; a null or empty code
        // returns null without a query.
        if (!StringUtil.IsNullOrEmpty(funCode)) {
            String[] funCodes = funCode.split("\\|");
            return postRightDao.queryOperValuesByFunCodes(funCodes);
        }
        return null;
    }

    @Override
    public List<SysFun> querySysFunByPostCode(HashMap<String, Object> paraMap) {
        // Starts from every started function the function data service returns for paraMap and
        // appends the external functions. The external ones therefore always come after the
        // platform ones in the result.
        List<SysFun> lstSysFun = YssServiceFactory.getInstance().createService(IFunDataService.class).getAllStartedFun(paraMap);
        // 外部功能权限
        List<SysFun> outSysFuns = getOutSysFuns(paraMap);
        if (null != outSysFuns && outSysFuns.size() > 0) {
            lstSysFun.addAll(outSysFuns);
        }
        return lstSysFun;
    }

    /**
     * 根据岗位获取岗位权限,返回:带岗位的权限信息和未设置权限的岗位
     *
     * @param paraMap HashMap<String,Object>
     * @return QueryRes
     */
    @Override
    public QueryRes queryPostRightByPostCode(HashMap<String, Object> paraMap) {
        // The function list is fetched before the display keys and the name filter are removed, so
        // C_FUN_NAME still narrows the functions shown.
        List<SysFun> lstSysFun = querySysFunByPostCode(paraMap);
        String showType = (String) paraMap.get("showType");
        String showMod = (String) paraMap.get("showMod"); // 1列表显示/其余树状显示

        // These keys are removed after being read so that the right query below sees only the post
        // filter. The removed C_FUN_NAME no longer limits which external rights are added.
        paraMap.remove("showMod");
        paraMap.remove("showType");
        paraMap.remove("C_FUN_NAME");
        paraMap.remove("authOrgCode");
        List<BasePojo> postRightList = queryPostRightByPostCode(paraMap, PostRight.class);
        // 把拿到的信息返回给前台
        QueryRes queryRes = new QueryRes();
        try {
            List<BasePojo> dataList = null;
            // showMod "1" gives the flat list with a page object and the row count as total; any
            // other value, including null, gives the tree with a zero count and no paging.
            if (null != showMod && "1".equalsIgnoreCase(showMod)) {
                String postCode = (String) paraMap.get("postCode");
                dataList = this.getListModeDataList(postRightList, lstSysFun, postCode);
                int countAll = null == dataList ? 0 : dataList.size();
                fillResultObject(queryRes, dataList, countAll, new PageInation(), menuId);
            } else {
                dataList = this.getTreeModeDataList(postRightList, lstSysFun, showType);
                fillResultObject(queryRes, dataList, 0, null, menuId);
            }

            return queryRes;
        } catch (Exception ex) {
            // Runtime exceptions of the framework type are passed on as they are; any other
            // failure is logged and wrapped in a ServiceException.
            if (ex instanceof YssRuntimeException) {
                throw (ServiceException) ex;
            }
            logger.error(ex.getMessage());
            throw new ServiceException(ex);
        }
    }

    /**
     * 获取列表形式的岗位权限数据
     *
     * @param postRightList :List
     * @param lstSysFun     :SysFun
     * @param postCode      :postCode
     * @return List
     */
    private List<BasePojo> getListModeDataList(List<BasePojo> postRightList, List<SysFun> lstSysFun, String postCode) {
        // An empty or unknown post code leaves the post name empty on every row instead of
        // failing.
        String postName = "";
        if (!StringUtil.IsNullOrEmpty(postCode)) {
            Post post = postDao.queryPostByCode(postCode);

            if (null != post) {
                postName = post.getC_POST_NAME();
            }
        }
        // All defined operation values are read once here and tested against every matching right
        // row below.
        List<OperValue> allOperValues = postRightDao.queryOperValues();
        PostRight objTempPostRight = null;
        List<BasePojo> dataList1 = new ArrayList<BasePojo>();
        List<BasePojo> dataList2 = new ArrayList<BasePojo>();

        for (Iterator<SysFun> iterator = lstSysFun.iterator(); iterator.hasNext(); ) {
            SysFun objTempSysFun = iterator.next();

            // Each function is compared with every right row, without regard to case. A function
            // with two matching rows therefore yields rows from both.
            for (Iterator<BasePojo> postRightIterator = postRightList.iterator(); postRightIterator.hasNext(); ) {
                BasePojo basePojo = postRightIterator.next();
                objTempPostRight = (PostRight) basePojo;
                if (objTempSysFun.getC_FUN_CODE().equalsIgnoreCase(objTempPostRight.getC_FUN_CODE())) {
                    BigInteger _operValue = objTempPostRight.getN_OPER_VALUE();
                    if (BigIntegerUtil.isGreaterZero(_operValue)) {

                        for (OperValue operValue : allOperValues) {
                            // An operation matches when every bit of its value is set in the right
                            // value. Example: right value 5 (binary 101) covers operation 4 (100)
                            // because 5 AND 4 = 4, but not operation 2, because 5 AND 2 = 0.
                            if (_operValue.and(operValue.getN_OPER_VALUE()).compareTo(operValue.getN_OPER_VALUE()) == 0) {
                                PostRight objPostRight = new PostRight();
                                objPostRight.setC_FUN_CODE(objTempSysFun.getC_FUN_CODE());
                                objPostRight
                                        .setC_FUN_CODE_P(objTempSysFun.getC_FUN_CODE_P());
                                objPostRight.setC_FUN_NAME(objTempSysFun
                                        .getC_FUN_NAME());
                                objPostRight.setAuditState(objTempPostRight
                                        .getAuditState());
                                objPostRight.setAuditDate(objTempPostRight
                                        .getAuditDate());
                                objPostRight.setN_ORDER(objTempSysFun.getN_ORDER());
                                objPostRight.setN_OPER_VALUE(objTempPostRight
                                        .getN_OPER_VALUE());
                                objPostRight.setId(objTempPostRight.getId());
                                objPostRight.setC_POST_CODE(objTempPostRight
                                        .getC_POST_CODE());
                                objPostRight.setC_POST_NAME(postName);
                                objPostRight.setModifier(objTempPostRight
                                        .getModifier());
                                objPostRight.setModifyDate(objTempPostRight
                                        .getModifyDate());
                                objPostRight.setOperator(objTempPostRight
                                        .getOperator());
                                objPostRight.setC_OPER_CODE(operValue
                                        .getC_OPER_CODE());
                                objPostRight.setC_DV_OPER_TYPE(operValue
                                        .getC_DV_OPER_TYPE());
                                objPostRight.setC_DV_FUN_CLS(objTempSysFun
                                        .getC_DV_FUN_CLS());

                                // Rows still at audit state 0 go to the first list, all others to
                                // the second. Each list keeps its discovery order.
                                if (0 == objPostRight.getAuditState()) {
                                    dataList1.add(objPostRight);
                                } else {
                                    dataList2.add(objPostRight);
                                }
                            }
                        }
                    }
                }
            }

        }
        // Joining the two lists places every unaudited row ahead of every audited one in the
        // result.
        dataList1.addAll(dataList2);
        return dataList1;
    }

    /**
     * 获取树状形式的岗位权限数据
     *
     * @param postRightList
     * @param lstSysFun
     * @param showType      :Selected 已选项,Unselected 未选项
     * @return
     */
    private List<BasePojo> getTreeModeDataList(List<BasePojo> postRightList, List<SysFun> lstSysFun, String showType) {
        // tmpPostRightList collects every stored right row that matched a function and later
        // decides the overall audit state. funCodeNodeMap indexes each function node by code so
        // that parents can be found during filtering.
        PostRight objTempPostRight = null;
        List<PostRight> tmpPostRightList = new ArrayList<PostRight>();
        List<BasePojo> dataList = new ArrayList<BasePojo>(lstSysFun.size());

        HashMap<String, PostRight> funCodeNodeMap = new HashMap<String, PostRight>();
        List<BasePojo> selected_dataList = new ArrayList<BasePojo>();
        List<BasePojo> unSelected_dataList = new ArrayList<BasePojo>();

        // 得到所有模块
        IVocDataService vocService = YssServiceFactory
                .getInstance().createService(IVocDataService.class);
        // Maps each module class value to its display name; it is used below to label the class
        // nodes placed between the root and the top-level functions.
        HashMap<String, String> clsMap = vocService
                .getShortDataMap("FUN_CLS");

        for (Iterator<SysFun> iterator = lstSysFun.iterator(); iterator.hasNext(); ) {
            SysFun objTempSysFun = iterator.next();
            PostRight objPostRight = new PostRight();
            objPostRight.setC_FUN_CODE(objTempSysFun.getC_FUN_CODE());
            objPostRight.setC_FUN_CODE_P(objTempSysFun.getC_FUN_CODE_P());
            objPostRight.setC_FUN_NAME(objTempSysFun.getC_FUN_NAME());
            objPostRight.setN_ORDER(objTempSysFun.getN_ORDER());
            objPostRight.setC_DV_FUN_CLS(objTempSysFun.getC_DV_FUN_CLS());

            // If several right rows share a function code, the last one seen sets the node's
            // value, id and modifier. All of the matching rows still go into tmpPostRightList.
            for (Iterator<BasePojo> postRightIterator = postRightList.iterator(); postRightIterator.hasNext(); ) {
                BasePojo basePojo = postRightIterator.next();
                objTempPostRight = (PostRight) basePojo;

                if (objTempSysFun.getC_FUN_CODE().equalsIgnoreCase(objTempPostRight.getC_FUN_CODE())) {
                    objPostRight.setN_OPER_VALUE(objTempPostRight.getN_OPER_VALUE());
                    objPostRight.setId(objTempPostRight.getId());
                    objPostRight.setModifier(objTempPostRight.getModifier());
                    tmpPostRightList.add(objTempPostRight);
                }
            }
            // A node counts as selected once a matching right row has given it an id; a function
            // with no right stays unselected.
            funCodeNodeMap.put(objPostRight.getC_FUN_CODE(), objPostRight);
            if (!StringUtil.IsNullOrEmpty(objPostRight.getId())) {
                selected_dataList.add(objPostRight);
            } else {
                unSelected_dataList.add(objPostRight);
            }

            dataList.add(objPostRight);
        }

        // The filter runs before the audit state and class nodes are applied, so only the nodes it
        // keeps receive them.
        dataList = filterByShowType(showType, dataList, funCodeNodeMap, selected_dataList, unSelected_dataList);

        // The post is treated as audited only if it has at least one matched right row and none of
        // them is at state 0. Example: rows with states 1, 0, 1 give 0, and no rows at all also
        // give 0.
        int auditState = 1; // 当有一条是 0 ，则认为该岗位是未审核的岗位
        if (null == tmpPostRightList || tmpPostRightList.size() == 0) {
            auditState = 0;
        } else {
            for (Iterator<PostRight> tmpPostRightIterator = tmpPostRightList.iterator(); tmpPostRightIterator.hasNext(); ) {
                objTempPostRight = tmpPostRightIterator.next();
                if (objTempPostRight.getAuditState() == 0) {
                    auditState = 0;
                }
            }
        }

        if (dataList != null) {
            List<BasePojo> clsList = new ArrayList<BasePojo>();
            HashMap<String, String> addedCls = new HashMap<String, String>();
            for (BasePojo pojo : dataList) {
                PostRight objPostRight = (PostRight) pojo;
                // 设置成Post的审核状态, 该岗位下面有任何一条是0或者全部都是1、0
                objPostRight.setAuditState(auditState);
                // Only top-level functions, whose parent is "[root]", are moved under a class
                // node. Functions further down keep their own parent codes.
                if ("[root]".equalsIgnoreCase(objPostRight.getC_FUN_CODE_P())) {
                    String cls = objPostRight.getC_DV_FUN_CLS();

                    if (!StringUtil.IsNullOrEmpty(cls)) {
                        PostRight postRight = new PostRight();
                        // With a known class the code is the class value followed by its name in
                        // brackets, for example class "A" named "X" becomes "A[X]". An unknown
                        // class uses the bare value. The function is re-parented to the same code
                        // so the tree links up.
                        if (null != clsMap && clsMap.containsKey(cls)) {
                            postRight.setC_FUN_CODE(cls + "["
                                    + clsMap.get(cls) + "]");
                            objPostRight.setC_FUN_CODE_P(cls + "["
                                    + clsMap.get(cls) + "]");
                        } else {
                            postRight.setC_FUN_CODE(cls);
                            objPostRight.setC_FUN_CODE_P(cls);
                        }

                        postRight.setC_FUN_CODE_P("[root]");
                        postRight.setAuditState(auditState);
                        // addedCls keys on the built code, so a class shared by many top-level
                        // functions creates a single class node.
                        if (!addedCls.containsKey(postRight.getC_FUN_CODE())) {
                            addedCls.put(postRight.getC_FUN_CODE(), cls);
                            clsList.add(postRight);
                        }
                    }
                }
            }

            // Class nodes are appended after all function nodes and all hang from "[root]".
            dataList.addAll(clsList);
        }

        // The root node's parent is itself and is always added last, even when the filtered list
        // holds no functions.
        PostRight objPostRight = new PostRight();
        objPostRight.setC_FUN_CODE("[root]");
        objPostRight.setC_FUN_CODE_P("[root]");
        objPostRight.setC_FUN_NAME("系统功能");
        objPostRight.setAuditState(auditState);

        dataList.add(objPostRight);

        return dataList;
    }

    /**
     * 按显示类型筛选已选或未选的节点，并补上其上级节点
     *
     * @param showType            :Selected 已选项,Unselected 未选项
     * @param dataList            :全部节点
     * @param funCodeNodeMap      :功能代码与节点的对应
     * @param selected_dataList   :已选节点
     * @param unSelected_dataList :未选节点
     * @return List
     */
    private List<BasePojo> filterByShowType(String showType, List<BasePojo> dataList, HashMap<String, PostRight> funCodeNodeMap,
                                            List<BasePojo> selected_dataList, List<BasePojo> unSelected_dataList) {
        // "Selected" or "Unselected", compared without regard to case, returns the matching nodes,
        // each followed by any ancestors not yet present. A null or any other value returns the
        // full list unchanged.
        if (null != showType) {
            List<BasePojo> tmpList = null;
            if ("Selected".equalsIgnoreCase(showType)) {
                tmpList = new ArrayList<BasePojo>();
                for (BasePojo pojo : selected_dataList) {
                    tmpList.add(pojo);
                    getParentNode(funCodeNodeMap, tmpList, ((PostRight) pojo)
                            .getC_FUN_CODE_P());
                }
                return tmpList;
            } else if ("Unselected".equalsIgnoreCase(showType)) {
                tmpList = new ArrayList<BasePojo>();
                for (BasePojo pojo : unSelected_dataList) {
                    tmpList.add(pojo);
                    getParentNode(funCodeNodeMap, tmpList, ((PostRight) pojo)
                            .getC_FUN_CODE_P());
                }
                return tmpList;
            }
        }
        return dataList;
    }

    private void getParentNode(HashMap<String, PostRight> funCodeNodeMap,
                               List<BasePojo> tmpList, String Code) {
        // funCodeNodeMap holds only function nodes, so the climb stops at a parent code, such as
        // "[root]", that is not a function. The contains check stops a parent shared by several
        // children from being added twice, and ends the recursion if parent codes form a loop.
        PostRight pojo = funCodeNodeMap.get(Code);
        if (null != pojo && !tmpList.contains(pojo)) {
            tmpList.add(pojo);
            String p_Code = pojo.getC_FUN_CODE_P();
            getParentNode(funCodeNodeMap, tmpList, p_Code);
        }
        return;
    }

    /**
     * 根据请求参数查询符合条件的外部功能权限
     *
     * @param paraMap : HashMap<String,Object>
     * @return : List<SysFun>
     */
    private List<SysFun> getOutSysFuns(HashMap<String, Object> paraMap) {
        // ARRAY_C_DV_FUN_CLS holds comma-separated class codes, for example "A,B" gives two codes.
        // When the key is absent, null is passed as the code array.
        String[] appCodes = null;
        HashMap<String, String> params = null;
        if (null != paraMap && null != paraMap.keySet()) {
            if (paraMap.keySet().contains("ARRAY_C_DV_FUN_CLS")) {
                String appCodeStrs = (String) paraMap.get("ARRAY_C_DV_FUN_CLS");
                appCodes = appCodeStrs.split(",");
            }

            if (paraMap.keySet().contains("C_FUN_NAME")) {
                params = new HashMap<String, String>();
                params.put("C_FUN_NAME", (String) paraMap.get("C_FUN_NAME"));
            }
        }

        // The overload that takes extra parameters is used only when the request carries a
        // C_FUN_NAME key; otherwise no name filter is applied.
        if (null != params) {
            return fastFunRightService.queryByAppCodes(appCodes, params);
        } else {
            return fastFunRightService.queryByAppCodes(appCodes);
        }
    }

    @Override
    public Hashtable<String, List<String>> getUserFunRightTable() {
        // The DAO fills the table first. External entries are then added with putAll, so an
        // external key that is already present replaces the DAO's list for it.
        Hashtable<String, List<String>> funRightTable = new Hashtable<String, List<String>>();
        postRightDao.setFunRightTable(funRightTable);
        Hashtable<String, List<String>> outFunRightTable = fastFunRightService.getFunRightTable();
        if (null != outFunRightTable && outFunRightTable.size() > 0) {
            funRightTable.putAll(outFunRightTable);
        }
        return funRightTable;
    }

    /**
     * 生成新的岗位权限数据
     *
     * @param dataList 岗位下面的权限数据
     * @return : String
     */
    @Override
    @CacheReload
    public String updatePostRigths(List<PostRight> dataList) {
        // An empty or null list returns the fixed success text at once, without calling the DAO.
        if (null == dataList || dataList.isEmpty()) {
            return "更新数据成功";
        }
        String retInfo = "";
        try {
            // 生成岗位权限
            postRightDao.updatePostRigths(dataList);
            // The success message is built only after the DAO update returns without an exception.
            retInfo = ReturnInfoGenerator.getUpdateOKStr(this.menuId);
        } catch (Exception ex) {
            if (ex instanceof YssRuntimeException) {
                throw (ServiceException) ex;
            }
            logger.error("更新数据出错", ex);
            // Any other failure is logged and turned into a save-error message for the current
            // menu.
            throw new ErrorMessageException(ex, ReturnInfoGenerator.getOperErrMsg(MvcConstant._CodeSaveErr, this.menuId));
        }
        return retInfo;
    }

    /**
     * 根据指定岗位、和LoggingUtil工具类生成日志对象，各自生成并记录日志
     *
     * @param postCode      :岗位代码
     * @param targetFunCodes :
     * @param auditFlat      :标签： 0：审核 1：反审核
     * @return : String
     */
    @Override
    @OperLog(Ignore = true)
    public String auditByPostAndFunCodes(String postCode, List<String> targetFunCodes, int auditFlat) {
        String retInfo = "";
        List<BasePojo> dataList = null;
        // The start time is taken before any work so that the log entry written in finally covers
        // the whole call.
        String startTime = DateUtil.getNow("yyyy-MM-dd HH:mm:ss:SSS");
        boolean succeeded = false;
        try {

            // Every returned row is stamped with the logged-in user's code as operator before the
            // state change, so the change is recorded under that user.
            dataList = postRightDao.queryPostRigthByPostCodeAndTargetFun(postCode, targetFunCodes);
            for (BasePojo basePojo : dataList) {
                PostRight postRight = (PostRight) basePojo;
                postRight.setOperator(ContextFactory.getContext().getLogInfo()
                        .getLoggingUserCode());
            }
            if (dataList != null) {
                // A flag of 0 audits the selected rows; any other value unaudits them.
                if (0 == auditFlat) {
                    auditById(dataList);
                } else {
                    unAuditById(dataList);
                }
            }
            succeeded = true;

        } catch (Exception ex) {
            if (ex instanceof YssRuntimeException) {
                throw (ServiceException) ex;
            }
            retInfo = "Fail";
            logger.error(ex.getMessage());
            throw new ErrorMessageException(ex, retInfo);
        } finally {
            // Logging runs on success and on failure. retInfo becomes "Success" only when the try
            // block finished; it stays "Fail" after a wrapped error, or empty after a passed-on
            // framework exception. A logging error is only logged, so it never hides the result or
            // the original exception.
            try {
                if (succeeded) {
                    retInfo = "Success";
                }
                // 记录日志操作
                String methodName = Thread.currentThread().getStackTrace()[1].getMethodName();
                RightLogUtil.logPostRights(this, null, dataList, retInfo, "PostManager", "PostManager", methodName,
                        startTime);

            } catch (Exception e) {
                logger.error("auditByPostList方法记录日志异常："
                        + e.getMessage(), e);
            }
        }
        return retInfo;
    }

    @Override
    @OperLog(Ignore = true)
    public String auditByPostList(List<BasePojo> dataList) {

        String retInfo = "";
        // Counts right rows that were still unaudited before this call, summed over all posts.
        int auditNum = 0;
        String startTime = DateUtil.getNow("yyyy-MM-dd HH:mm:ss:SSS");
        List<BasePojo> auditPojoList = new ArrayList<BasePojo>();

        try {
            List<String> postCodeList = new ArrayList<>();

            for (int i = 0; i < dataList.size(); i++) {
                // Each post is audited in list order, and its code is collected for the cache
                // refresh that follows.
                auditNum +=auditByPost((Post) dataList.get(i), auditPojoList) ;
                postCodeList.add(((Post) dataList.get(i)).getC_POST_CODE());
            }
            //如果没有审核任何数据报错
            if(auditNum == 0){
                return  ReturnInfoGenerator.getOperErrMsg(MvcConstant._CodeCheckErr,
                        "PostManager","未审核任何数据，未选中数据或者选中的数据都已审核");
            }

            retInfo = ReturnInfoGenerator.getOperOKStr(MvcConstant._CodeCheckOK, MvcConstant._OPER_AUDIT, "PostManager",
                    rebuildDataIds(dataList));

            // 刷新缓存
            CacheManager.getInstance().refreshByIds(CacheGroup.POSTRIGHT.toString(), postCodeList);

        } catch (Exception ex) {
            if (ex instanceof YssRuntimeException) {
                throw (ServiceException) ex;
            }
            retInfo = ReturnInfoGenerator.getOperErrMsg(MvcConstant._CodeCheckErr, "PostManager");
            logger.error(ex.getMessage());
            throw new ErrorMessageException(ex, retInfo);
        } finally {
            try {
                // 记录日志操作
                String methodName = Thread.currentThread().getStackTrace()[1]
                        .getMethodName();
                RightLogUtil
                        .logPostRights(this, null, auditPojoList, retInfo,
                                "PostManager", "PostManager", methodName,
                                startTime);

            } catch (Exception e) {
                logger.error("auditByPostList方法记录日志异常："
                        + e.getMessage(), e);
            }
        }
        return retInfo;
    }

    /**
     * Returns how many of the post's rows were at state 0 before this call. Only those rows are
     * added to auditList for logging, while every row receives the post's operator and audit state
     * and is passed to auditById. Example: rows with states 0, 1, 0 give 2.
     */
    private int auditByPost(Post post, List<BasePojo> auditList) {
        HashMap<String, Object> paraMap = new HashMap<String, Object>();
        paraMap.put("postCode", post.getC_POST_CODE());
        List<BasePojo> postRightList = queryPostRightByPostCode(paraMap, PostRight.class);
        int auditNum = 0;
        if (postRightList != null) {
            for (int i = 0; i < postRightList.size(); i++) {

                PostRight objPostRight = (PostRight) postRightList.get(i);
                objPostRight.setOperator(post.getOperator());
                // The state is checked before the post's state is copied in; if the order were
                // reversed, every row would read the new state.
                if(objPostRight.getAuditState() == 0){
                    auditNum++;
                    auditList.add(objPostRight);
                }
                objPostRight.setAuditState(post.getAuditState());
            }
        }
        auditById(postRightList);
        return auditNum;
    }

    /**
     * 根据岗位列表反审核
     *
     * @param dataList :List, Post
     * @return : String
     */
    @Override
    @OperLog(Ignore = true)
    public String unAuditByPostList(List<BasePojo> dataList) {

        String retInfo = "";
        String startTime = DateUtil.getNow("yyyy-MM-dd HH:mm:ss:SSS");
        List<BasePojo> auditPojoList = new ArrayList<BasePojo>();
        try {
            List<String> postCodeList = new ArrayList<>();
            // Unlike the audit path, there is no check that anything changed; the success message
            // and cache refresh follow for every post in the list.
            for (int i = 0; i < dataList.size(); i++) {
                unAuditByPost((Post) dataList.get(i), auditPojoList);
                postCodeList.add(((Post) dataList.get(i)).getC_POST_CODE());
            }
            retInfo = ReturnInfoGenerator.getOperOKStr(MvcConstant._CodeUnCheckOK, MvcConstant._OPER_AUDIT,
                    "PostManager", rebuildDataIds(dataList));
            // 刷新缓存
            CacheManager.getInstance().refreshByIds(CacheGroup.POSTRIGHT.toString(), postCodeList);

        } catch (Exception ex) {
            if (ex instanceof YssRuntimeException) {
                throw (ServiceException) ex;
            }
            retInfo = ReturnInfoGenerator.getOperErrMsg(MvcConstant._CodeUnCheckOK, "PostManager");
            logger.error(ex.getMessage());
            throw new ErrorMessageException(ex, retInfo);
        } finally {
            try {
                // 记录日志操作
                String methodName = Thread.currentThread().getStackTrace()[1].getMethodName();
                RightLogUtil.logPostRights(this, null, auditPojoList, retInfo, "PostManager", "PostManager", methodName,
                        startTime);
            } catch (Exception e) {
                logger.error("auditByPostList方法记录日志异常：" + e.getMessage(), e);
            }
        }
        return retInfo;

    }

    /**
     * 反审核一个岗位
     *
     * @param post : Post
     */
    private void unAuditByPost(Post post, List<BasePojo> auditPojoList) {
        HashMap<String, Object> paraMap = new HashMap<String, Object>();
        paraMap.put("postCode", post.getC_POST_CODE());
        List<BasePojo> postRightList = queryPostRightByPostCode(paraMap, PostRight.class);
        if (postRightList != null) {
            for (int i = 0; i < postRightList.size(); i++) {
                PostRight objPostRight = (PostRight) postRightList.get(i);
                objPostRight.setOperator(post.getOperator());
                objPostRight.setAuditState(post.getAuditState());
                // Every row of the post is logged, whatever its previous state.
                auditPojoList.add(objPostRight);
            }
        }
        // All of the post's rows, stamped with its operator and audit state, go to unAuditById in
        // one call.
        unAuditById(postRightList);
    }

    /**
     * Collects the ids of the given records in list order for use in the return message.
     */
    private List<String> rebuildDataIds(List<BasePojo> pojoList) {
        List<String> list = new ArrayList<String>();
        for (BasePojo pojo : pojoList) {
            list.add(pojo.getId());
        }
        return list;
    }

    /**
     * 根据岗位列表删除岗位权限
     *
     * @param dataList : List,Post
     * @return : String
     */
    @Override
    @OperLog(Ignore = true)
    public String deleteByPostList(List<BasePojo> dataList) {

        String retInfo = "";
        String startTime = DateUtil.getNow("yyyy-MM-dd HH:mm:ss:SSS");
        List<PostRight> oldDataList = new ArrayList<PostRight>();

        // One connection is taken for the whole batch so that the deletes of all posts share a
        // single transaction.
        Connection connection = postRightDao.loadNewConnection();

        try {
            // With auto-commit off, nothing is made permanent until the commit after the loop.
            connection.setAutoCommit(false);
            for (int i = 0; i < dataList.size(); i++) {
                Post objPost = (Post) dataList.get(i);
                // Each post's rows are read on the same connection before they are deleted, so the
                // log can show the data as it was before the delete.
                oldDataList.addAll(postRightDao.getDeletePostRigthByPostCode(objPost, connection));
                postRightDao.deletePostRigthByPostCode(objPost, connection);
            }

            // The commit is reached only after every post has been processed.
            connection.commit();
            retInfo = ReturnInfoGenerator.getOperOKStr(MvcConstant._CodeDelOKSaveOk, MvcConstant._OPER_AUDIT,
                    "PostManager", rebuildDataIds(dataList));

        } catch (Exception ex) {
            // Clearing the old rows means a failed delete is logged without data from before the
            // delete.
            oldDataList = null;// 如果异常则日志中不记录删除前的数据

            if (ex instanceof YssRuntimeException) {
                throw (ServiceException) ex;
            }
            retInfo = ReturnInfoGenerator.getOperErrMsg(MvcConstant._CodeDelOKSaveOk, "PostManager");
            logger.error(ex.getMessage());
            throw new ErrorMessageException(ex, retInfo);
        } finally {
            // The connection is released before logging, whether the delete succeeded or failed.
            postRightDao.releaseConnection(connection);
            try {
                List<BasePojo> newDatas = new ArrayList<BasePojo>();
                // 记录日志操作
                String methodName = Thread.currentThread().getStackTrace()[1].getMethodName();
                // The log pairs the old rows with an empty new list, since nothing remains after a
                // delete.
                RightLogUtil.logPostRights(this, oldDataList, newDatas, retInfo, "PostManager", "PostManager", methodName,
                        startTime);
            } catch (Exception e) {
                logger.error("auditByPostList方法记录日志异常：" + e.getMessage(), e);
            }
        }
        return retInfo;
    }

    @Override
    public List<BasePojo> queryPostRightByPostCode(List<String> postCodes) {
        List<BasePojo> dataList = null;
        // A null or empty code list returns null without querying.
        if (!(postCodes == null || postCodes.size() <= 0)) {
            dataList = postRightDao.queryPostRightByPostCode(postCodes);
        }
        return dataList;
    }

    @Override
    public Map<String, String> queryFunRightMetasVoc() {
        // Builds a map from each meta's app code to its app name. A repeated app code keeps the
        // name seen last, and a null meta list returns null.
        List<FunRightMeta> list = fastFunRightService.queryFunRightMetas();
        if (null != list){
            Map<String, String> map = new HashMap<>();
            for (FunRightMeta funRightMeta : list){
                map.put(funRightMeta.getAppCode(), funRightMeta.getAppName());
            }
            return  map;
        }
        return null;
    }

    @Override
    public List<BasePojo> queryXbrlPostRightByPostCode(List<String> postCodes, List<String> chapters) {
        List<BasePojo> dataList = null;
        // A null or empty post list returns null and the chapter list is not read.
        if (postCodes == null || postCodes.size() <= 0) {
            return dataList;
        }
        dataList = postRightDao.queryXbrlPostRightByPostCode(postCodes,chapters);

        return dataList;
    }

    @Override
    public String updatePostRigths(Post post, List<PostRight> dataList, List<String> chapters) {
        // The DAO is called only with a non-null post and at least one chapter. Otherwise an empty
        // string is returned and nothing is written.
        if (post != null && !AssertUtil.isEmpty(chapters)){
            return  postRightDao.updatePostRigths(post,dataList,chapters);

        }
        return "";
    }

    @Override
    public String haveRight(String funCode, String postCodes, String operValue) {
        // The requested value is parsed as a decimal integer, so text that is not a number ends
        // the call with an exception.
        BigInteger bigOperValue = new BigInteger(operValue);
        String flag = "0";
        List<BigInteger> list = postRightDao.queryMainFacePostRigth(funCode, postCodes);
        if (null != list) {
            for (final BigInteger nOperValue : list) {
                // Returns "1" as soon as one stored value for the function and posts covers every
                // bit of the request. Example: stored 6 (110) with request 2 (010) gives 6 AND 2 =
                // 2, a match. If no stored value covers it, or nothing is stored, the result is
                // "0".
                if (nOperValue.and(bigOperValue).compareTo(bigOperValue) == 0) {
                    flag = "1";
                    break;
                }
            }
        }
        return flag;
    }

    @Override
    public void toRepairUserRight() {
        // The rest of the methods pass their arguments straight to the right DAO and return its
        // result unchanged.
        postRightDao.toRepairUserRight();
    }

    @Override
    public List<String> getPostsByFunCode(String funCode) {
        return postRightDao.getPostsByFunCode(funCode);
    }

    @Override
    public List<PostRight> queryPostRightByFunCodes(String funCode) {
        return postRightDao.queryPostRightByFunCodes(funCode);
    }

    @Override
    public List<String> getPostsByPostType(String postType) {
        return postRightDao.getPostsByPostType(postType);
    }
}
