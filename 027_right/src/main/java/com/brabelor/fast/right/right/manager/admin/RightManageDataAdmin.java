/*
 * Looks up user and post right data and returns it as lists, a QueryRes, code lists or a
 * code-to-name map. Three lookups branch on RightConstants.isFastRight. When it is set, they ask
 * an IFASTDataAuthorityService created per call and reshape its UserPostData rows. Otherwise they
 * build a condition map for IRightManageService or call RightManageDao. The by-post and
 * user-and-post lookups, and getRightByUser, always go through IRightManageService.
 */
package com.brabelor.fast.right.right.manager.admin;

import com.brabelor.fast.right.activator.RightActivator;
import com.brabelor.fast.right.right.manager.dao.RightManageDao;
import com.brabelor.fast.right.support.right.pojo.UserPostData;
import com.brabelor.fast.right.support.right.rightmanage.service.IRightManageService;
import com.brabelor.fast.right.support.right.service.IFASTDataAuthorityService;
import com.brabelor.framework.api.common.co.BaseAdmin;
import com.brabelor.framework.api.common.co.BasePojo;
import com.brabelor.framework.api.database.DbPool;
import com.brabelor.framework.api.mvc.dao.sql.SQLBuilder;
import com.brabelor.framework.api.service.YssServiceFactory;
import com.brabelor.framework.api.servlet.pojo.QueryRes;
import com.brabelor.framework.api.util.StringUtil;
import com.brabelor.mvc.service.ServiceAssistance;
import com.brabelor.platform.support.dataservice.pojo.UserRight;
import com.brabelor.right.constants.RightConstants;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class RightManageDataAdmin extends BaseAdmin {
    private IRightManageService rightManageSVC = null;
    /**
     * Condition map for the current query. Every query method assigns a fresh HashMap here before
     * filling it, so keys from an earlier call never carry over.
     */
    private HashMap<String, Object> paraMap = null;
    /**
     * Used only on the non-fast branches of getUserPostDataRightList and getPortDataByUserAndPort.
     */
    private RightManageDao svcDao = null ;

    /**
     * The pool and SQL builder go only to the DAO. The right-manage service comes from the service
     * factory, independent of them.
     */
    public RightManageDataAdmin(DbPool pool, SQLBuilder sqlBuilder){
        this.rightManageSVC = YssServiceFactory.getInstance().createService(IRightManageService.class);
        svcDao = new RightManageDao(pool, sqlBuilder);
    }
    /**
     *  根据用户获取权限数据
     */
    public <T extends BasePojo> List<T> getRightByUser(String userCode) throws Exception {
        paraMap = new HashMap<String, Object>();
        paraMap.put("C_USER_CODE", userCode);
        paraMap.put("dataClass", "RightManage");
        return rightManageSVC.queryListByCondition(paraMap);
    }
    /**
     *  根据用户获取权限数据 Res格式
     */
    public QueryRes getRightQueryResByUser(String userCode) throws Exception {
        // When isFastRight is set, the result is assembled here from the authority service instead
        // of being queried through IRightManageService.
        if (RightConstants.isFastRight) {
            QueryRes queryRes = new QueryRes() ;
            // The menu id from the inherited context selects the column heads and is stored on the
            // result. The show-convert map is left empty.
            String munuId = this.context.getMenuId() ;
            queryRes.setShowConvertAssemble(new HashMap<String, String>());
            queryRes.setHeadKeyList(ServiceAssistance.getListHead(munuId, RightActivator.class)); ;
            queryRes.setMenuId(munuId);
            IFASTDataAuthorityService authorityService = YssServiceFactory.getInstance().createService(IFASTDataAuthorityService.class);
            // Only type "1" rows for this user are fetched, with no post filter.
            List<UserPostData> userPostDatas = authorityService.getUserDataRightByUserAndType(userCode, "1");
            List<BasePojo> dataList = new ArrayList<>();
            for (UserPostData userPostData: userPostDatas) {
                // Each UserPostData becomes one UserRight, so the list keeps the service's row
                // count and order.
                UserRight userRight = new UserRight() ;
                userRight.setC_USER_CODE(userPostData.getC_USER_CODE());
                userRight.setC_POST_CODE(userPostData.getC_POST_CODE());
                userRight.setAuditState(userPostData.getAuditState());
                // The data code is stored in the port-code field of UserRight.
                userRight.setC_PORT_CODE(userPostData.getC_DATA_CODE());
                dataList.add(userRight);
            }
            queryRes.setDataList(dataList);
            return queryRes;
        } else {
            paraMap = new HashMap<String, Object>();
            paraMap.put("C_USER_CODE", userCode);
            paraMap.put("dataClass", "RightManage");
            return rightManageSVC.queryByCondition(paraMap);
        }
    }

    /**
     *  根据岗位获取权限数据
     */
    public <T extends BasePojo> List<T> getRightByPost(String postCode) throws Exception {
        // Post-only lookups send just C_POST_CODE, without the dataClass key that the user lookups
        // add.
        paraMap = new HashMap<String, Object>();
        paraMap.put("C_POST_CODE", postCode);
        return rightManageSVC.queryListByCondition(paraMap);
    }

    /**
     *  根据岗位获取权限数据 Res格式
     */
    public QueryRes getRightQueryResByPost(String postCode) throws Exception {
        paraMap = new HashMap<String, Object>();
        paraMap.put("C_POST_CODE", postCode);
        return rightManageSVC.queryByCondition(paraMap);
    }

    /**
     *  根据用户和岗位获取权限数据
     */
    public <T extends BasePojo> List<T> getRightByUserAndPost(String userCode, String postCode) throws Exception {
        paraMap = new HashMap<String, Object>();
        paraMap.put("C_USER_CODE", userCode);
        // The post codes (comma-separated) go as an array of C_POST_CODE here, one C_POST_CODE in
        // getRightQueryResByUserAndPost.
        paraMap.put("ARRAY_C_POST_CODE", postCode);
        paraMap.put("dataClass", "RightManage");
        return rightManageSVC.queryListByCondition(paraMap);
    }

    /**
     *  根据用户和岗位获取权限数据 Res格式
     */
    public QueryRes getRightQueryResByUserAndPost(String userCode, String postCode) throws Exception {
        paraMap = new HashMap<String, Object>();
        paraMap.put("C_USER_CODE", userCode);
        paraMap.put("C_POST_CODE", postCode);
        paraMap.put("dataClass", "RightManage");
        return rightManageSVC.queryByCondition(paraMap);
    }

    /** 用户和岗位组合的数据权限
     *  @param userCode 用户代码
     *  @param postCodes 岗位代码集合
     */
    public List<String> getUserPostDataRightList(String userCode, String postCodes) throws Exception{
        List<String> userRightList = new ArrayList<>();
        if (RightConstants.isFastRight) {
            IFASTDataAuthorityService authorityService = YssServiceFactory.getInstance().createService(IFASTDataAuthorityService.class);
            // A null or empty postCodes means no post filter, so the two-argument queryByUser
            // covers the user alone. Otherwise the post codes go as a third argument.
            if (StringUtil.IsNullOrEmpty(postCodes)) {
                return authorityService.queryByUser("1", userCode);
            } else {
                return authorityService.queryByUser("1", userCode, postCodes);
            }
        } else {
            // On the non-fast path the DAO gets postCodes as passed, including null or empty.
            userRightList = svcDao.getUserPostDataRight(userCode, postCodes);
        }
        return userRightList;
    }

    /** 组合获取组合的数据权限
     *  @param userCode 用户代码
     *  @param postCode 岗位代码
     **/
    public  HashMap<String,String> getPortDataByUserAndPort(String userCode, String postCode) throws Exception {
        HashMap<String,String> userRightMap = new HashMap<String,String>();
        if (RightConstants.isFastRight) {
            IFASTDataAuthorityService authorityService = YssServiceFactory.getInstance().createService(IFASTDataAuthorityService.class);
            List<UserPostData> userPostDatas = null;
            // Without a post code, all type "1" rows for the user are fetched. With one, only rows
            // for that user, post and type are fetched.
            if (StringUtil.IsNullOrEmpty(postCode)) {
                userPostDatas = authorityService.getUserDataRightByUserAndType(userCode, "1");
            } else {
                userPostDatas = authorityService.getUserDataRight(userCode, postCode, "1");
            }
            for (UserPostData userPostData: userPostDatas) {
                // The map is keyed by data code, so a repeated code keeps the last name seen. For
                // example, rows (P1, A) then (P1, B) leave P1 mapped to B.
                userRightMap.put(userPostData.getC_DATA_CODE(),userPostData.getC_DATA_NAME());
            }
        } else {
            // On the non-fast path the DAO's map replaces the empty one and is returned as is.
            userRightMap = svcDao.getPortDataByUserAndPort(userCode, postCode);
        }
        return userRightMap;
    }
}
