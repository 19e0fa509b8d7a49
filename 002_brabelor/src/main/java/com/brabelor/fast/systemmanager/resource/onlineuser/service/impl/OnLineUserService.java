/*
 * Serves the online-user screen: queries come from OnLineUserDao's in-memory context snapshot,
 * deletes evict users from the context, and isOnline checks whether the caller's session is still
 * valid. Query methods report success or failure through the QueryRes operation result instead of
 * throwing. Several decisions depend on safe-system settings fetched through remote data services,
 * looked up by fixed type or code.
 */
package com.brabelor.fast.systemmanager.resource.onlineuser.service.impl;

import com.brabelor.fast.systemmanager.activator.SystemmanagerActivator;
import com.brabelor.fast.systemmanager.resource.onlineuser.dao.OnLineUserDao;
import com.brabelor.fast.systemmanager.support.resource.onlineuser.pojo.OnLineUser;
import com.brabelor.fast.systemmanager.support.resource.onlineuser.service.IOnLineUserService;
import com.brabelor.framework.api.common.co.BasePojo;
import com.brabelor.framework.api.common.co.PageInation;
import com.brabelor.framework.api.common.co.SafeSystem;
import com.brabelor.framework.api.common.pi.ISafeSystem;
import com.brabelor.framework.api.common.pi.IUser;
import com.brabelor.framework.api.context.Context;
import com.brabelor.framework.api.dataservice.IUserDataService;
import com.brabelor.framework.api.mvc.MvcConstant;
import com.brabelor.framework.api.mvc.biz.ServiceBus;
import com.brabelor.framework.api.service.HttpServiceFactory;
import com.brabelor.framework.api.service.YssServiceFactory;
import com.brabelor.framework.api.servlet.pojo.QueryRes;
import com.brabelor.framework.api.util.YssCons;
import com.brabelor.framework.context.ContextFactory;
import com.brabelor.framework.db.DbPoolFactory;
import com.brabelor.framework.log.annotations.OperLog;
import com.brabelor.mvc.pojo.sysinit.HeadKey;
import com.brabelor.mvc.returninfo.ReturnInfoGenerator;
import com.brabelor.mvc.service.ServiceAssistance;
import com.brabelor.safesystem.service.ISafeSystemDataService;

import java.util.HashMap;
import java.util.List;

public class OnLineUserService extends ServiceBus<OnLineUserService> implements IOnLineUserService {



    /**
     * Kept as its own typed field so doQuery can be called without casting the inherited dao
     * field, which holds the same instance.
     */
    private OnLineUserDao onLineDao = null;



    /**
     * The DAO receives a null SQLBuilder because doQuery never builds SQL; assigning dao keeps
     * base-class operations pointed at the same object.
     */
    public OnLineUserService() throws Exception {
        onLineDao = new OnLineUserDao(DbPoolFactory.getInstance().getPool(), null);
        dao = onLineDao;
    }

    /**
     * 通过条件查找数据, 分页
     *
     * @param paraMap 查询条件.
     * @param page    分页类.
     * @return QueryRes 查询的结果;
     */
    @Override
    public QueryRes queryByCondition(HashMap<String, Object> paraMap,
                                    PageInation page) {

        QueryRes queryRes = new QueryRes();
        try {
            // paraMap is not applied; the list always contains every online dynamic user.
            List dataList = onLineDao.doQuery();
            queryRes.setDataList(dataList);

            List<HeadKey> headKeyList = ServiceAssistance.getListHead(this.menuId, SystemmanagerActivator.class);


            queryRes.setHeadKeyList(headKeyList);

            // The page total is the size of getAllUsers from the user data service, not the length
            // of dataList; paging is then disabled so the whole list is shown.
            IUserDataService userDataService = HttpServiceFactory.getInstance().createService(IUserDataService.class);
            List<IUser> list = userDataService.getAllUsers();
            page.setTotalNum(list.size());
            page.setUsePage(false);
            setShowConvertAssemble(queryRes);
            queryRes.setOperRes("Success");
            queryRes.setMenuId(this.menuId);
        } catch (Exception ex) {
            logger.log(ex.getMessage(), ex);
            // On failure the result still carries whatever was set before the exception, such as
            // the data list, but is marked "Fault".
            queryRes.setOperRes("Fault");
        }

        return queryRes;

    }

    /**
     * Same as the paged variant without page bookkeeping; paraMap is likewise ignored.
     */
    @Override
    public QueryRes queryByCondition(HashMap<String, Object> paraMap) {
        QueryRes queryRes = new QueryRes();

        try {

            List<BasePojo> dataList = onLineDao.doQuery();
            queryRes.setDataList(dataList);
            List<HeadKey> headKeyList = ServiceAssistance.getListHead(this.menuId, SystemmanagerActivator.class);
            queryRes.setHeadKeyList(headKeyList);
            setShowConvertAssemble(queryRes);
            queryRes.setOperRes("Success");
            queryRes.setMenuId(this.menuId);
        } catch (Exception ex) {
            logger.log(ex.getMessage(), ex);
            queryRes.setOperRes("Fault");
        }

        return queryRes;
    }



    @SuppressWarnings("unchecked")
    /* 删除选中的对象 */
    public <K extends BasePojo> String delete(List<BasePojo> pojoList) {

        // Starts as the fault mark and is replaced only after the whole loop finishes or an
        // exception is caught.
        String retInfo = YssCons._faultMark;
        Context context = ContextFactory.getContext();
        try {
            for (int i = 0; i < pojoList.size(); i++) {
                if (pojoList.get(i) instanceof BasePojo) {
                    BasePojo pojo = pojoList.get(i);
                    // Every element is cast to OnLineUser; an element of another BasePojo type
                    // throws ClassCastException, which the catch turns into the delete-error
                    // message, leaving users removed earlier in the loop already removed.
                    OnLineUser cUser = (OnLineUser) (Object) pojo;
                    context.removeOnlineUserByCode(cUser.getC_USER_CODE());
                    // Runs after the context removal so the stored dynamic-user data is also
                    // cleared when that mode is enabled.
                    removeDynamicUser(cUser.getC_USER_CODE(), context);
                } else if (pojoList.get(i) instanceof IUser) {
                    IUser cUser = (IUser) pojoList.get(i);

                    context.removeOnlineUser(cUser);
                }
            }
            retInfo = ReturnInfoGenerator.getDeleteOKStr(this.menuId);
        } catch (Exception ex) {
            retInfo = ReturnInfoGenerator.getOperErrMsg(
                    MvcConstant._CodeDelErr, this.menuId);
            logger.log(ex.getMessage(), ex);
        }

        return retInfo;
    }

    /**
     * 动态移除只需要调用removeOnlineUser即可，但动态用户相关信息还存在数据库当中，需要删除
     * 这里判断是否版本为动态用户模式，是则删除相关数据库相关信息
     * @param c_USER_CODE
     * @throws Exception 
     */
	private void removeDynamicUser(String c_USER_CODE, Context context) throws Exception {
		ISafeSystemDataService safeSystemDateService = HttpServiceFactory.getInstance().createService(ISafeSystemDataService.class);
		ISafeSystem safeSystem = safeSystemDateService.getSafeSystemByType("B4");
		// Trim plus case-insensitive compare accepts values like " enab "; a null state or a null
		// settings object throws, and the exception propagates into delete's catch.
		if ("ENAB".equalsIgnoreCase(safeSystem.getC_DV_STATE().trim())) {
			context.removeDirtyUser(c_USER_CODE);
		}
	}

	/**
	 * Returns a string, not a boolean. A missing online entry means "false"; a matching client IP
	 * means "true"; otherwise safe-system settings decide whether a login from another IP still
	 * counts as online.
	 */
	@Override
	@OperLog(Ignore=true)
	public String isOnline() {
		Context context = ContextFactory.getContext();
		String userCode  = context.getUserCode();
		String myIp = context.getLogInfo().getClientPCAddr();
		
		IUser user = context.getOnlineUserByCode(userCode);
		if(user==null){
			return "false";
		}
		if (!user.getC_IP().equalsIgnoreCase(myIp)) {
            ISafeSystemDataService ssds = YssServiceFactory.getInstance().createService(ISafeSystemDataService.class);
		    SafeSystem ss = (SafeSystem)(ssds.getDataByCode("B5"));
		    ISafeSystem offLineUser = null;
		    try {
				// If this lookup throws, offLineUser stays null and only the first branch below
				// can produce "true".
				offLineUser = ssds.getSafeSystemByType("B8");
			} catch (Exception e) {
			}
            // Example: B5 with state "DISB" and default value "1" gives "true"; state "DISB" with
            // default "0" falls through to "false".
            if ((ss.getC_DV_STATE().equalsIgnoreCase("ENAB") && ss.getC_VALUE().equalsIgnoreCase("1")) 
                || (ss.getC_DV_STATE().equalsIgnoreCase("DISB") && ss.getC_DV_VALUE_DEF().equalsIgnoreCase("1"))) {
                return "true";
            }else if (ss.getC_DV_STATE().equalsIgnoreCase("ENAB") && ss.getC_VALUE().equalsIgnoreCase("0") && 
            		offLineUser != null && "ENAB".equalsIgnoreCase(offLineUser.getC_DV_STATE().trim())) {
				return "true";
			}else{
				return "false";
			}
		}else{
			return "true";
		}
	}

}
