/*
 * Queries seal-to-business-type relation records for list screens and lets a caller prepend extra
 * column headers to the menu's configured ones. queryByCondition takes the optional JSON header
 * list out of the parameter map and removes it so it never reaches the SQL. It then resolves the
 * pojo class from the "dataClass" parameter, runs the inherited paged query and passes the rows to
 * fillResultObject, which builds the QueryRes. queryDataTotal strips the same key before counting,
 * so list and count run with the same filter parameters.
 */
package com.brabelor.fast.systemmanager.seal.service.impl;

import com.brabelor.fast.systemmanager.seal.dao.ElecSealRelaDao;
import com.brabelor.fast.systemmanager.seal.dao.ElecSealRelaSqlBuilder;
import com.brabelor.framework.api.common.co.BasePojo;
import com.brabelor.framework.api.common.co.PageInation;
import com.brabelor.framework.api.context.AppContext;
import com.brabelor.framework.api.context.Context;
import com.brabelor.framework.api.context.YssContextFactory;
import com.brabelor.framework.api.exception.YssRuntimeException;
import com.brabelor.framework.api.mvc.biz.ServiceBus;
import com.brabelor.framework.api.service.ServiceException;
import com.brabelor.framework.api.servlet.pojo.QueryRes;
import com.brabelor.framework.api.util.JsonUtil;
import com.brabelor.framework.api.util.StringUtil;
import com.brabelor.framework.db.DbPoolFactory;
import com.brabelor.mvc.pojo.PojoLoader;
import com.brabelor.mvc.pojo.sysinit.HeadKey;
import com.brabelor.mvc.pojo.sysinit.ListHeadDtl;
import com.brabelor.platform.support.seal.service.IElecSealRelaService;

import java.util.HashMap;
import java.util.List;

/**
 *电子印章业务类型关联表
 *
 */
public class ElecSealRelaService extends ServiceBus<ElecSealFileService> implements IElecSealRelaService {

	//已选列表重新渲染key
	private static final String EXT_LISTHEADLIST_KEY = "EXT_LISTHEADLIST";

	/**
	 * Typed handle on the DAO that the constructor also installs as the inherited dao.
	 */
	private ElecSealRelaDao svcDao = null;

	public ElecSealRelaService(){
		this.svcDao = new ElecSealRelaDao(DbPoolFactory.getInstance().getPool(), new ElecSealRelaSqlBuilder());
		this.dao = this.svcDao;
	}

	public QueryRes queryByCondition(HashMap<String, Object> paraMap, PageInation page)
    {
		List<HeadKey> extHeadKeyList = null;


    	// The caller's map is changed: the key is removed even when its value is empty, so the
    	// remaining entries can all be treated as query conditions.
    	if (paraMap.containsKey(EXT_LISTHEADLIST_KEY)){
			String listHeadListJson = (String)paraMap.get(EXT_LISTHEADLIST_KEY);
			if (!StringUtil.IsNullOrEmpty(listHeadListJson)) {
				// Expects a JSON array of HeadKey objects; a null or empty string leaves
				// extHeadKeyList null, so only the configured headers are used.
				extHeadKeyList = JsonUtil.toList(listHeadListJson, HeadKey.class);
			}
			paraMap.remove(EXT_LISTHEADLIST_KEY);
		}

        QueryRes queryRes = new QueryRes();
        String classString = "";
        Class<?> clazz = null;
        int recCount = 0;
        List<BasePojo> dataList = null;
        try
        {
            // When "dataClass" is absent, String.valueOf yields the text "null", and that text is
            // what PojoLoader receives.
            classString = String.valueOf(paraMap.get("dataClass"));
            clazz = PojoLoader.getPojoClassById(classString, bundleContext);

            if (page == null)
            {
                // A missing page falls back to the base class's default paging before querying.
                page = getDefaultPageInation();
            }
            dataList = query(paraMap, page, clazz);
            fillResultObject(queryRes, dataList, recCount, page, menuId, extHeadKeyList);
            queryRes.setMenuId(menuId);
            return queryRes;
        }
        catch (Exception ex)
        {
            if (ex instanceof YssRuntimeException)
            {
                throw (ServiceException)ex;
            }
            else
            {
                // Exceptions other than YssRuntimeException are logged by message and rethrown
                // wrapped in a ServiceException.
                logger.log(ex.getMessage());
                throw new ServiceException(ex);
            }
        }
    }

	@Override
	public String queryDataTotal(HashMap<String, Object> paraMap){
    	// 移除 EXT_LISTHEADLIST 该参数不携带在sql中
		paraMap.remove(EXT_LISTHEADLIST_KEY);
		return super.queryDataTotal(paraMap);
    }

    protected void fillResultObject(QueryRes queryRes, List<BasePojo> dataList, int countAll,
                                    PageInation page, String menuId, List<HeadKey> extHeadKeyList) throws Exception
    {
        ListHeadDtl listHeadInfo = null;
        // In OSGi mode the header configuration comes from the application context for this
        // bundle's app code; otherwise it comes from the single global AppContext.
        boolean isOSGI = com.brabelor.framework.api.context.YssContextFactory.getInstance().getOSGI();
        if (isOSGI)
        {
            com.brabelor.framework.api.context.Context context = com.brabelor.framework.api.context.YssContextFactory.getInstance().getAppContext(this.bundleContext.getAppCode());
            listHeadInfo = context.getListHeadMap(menuId);
        }
        else
        {
            listHeadInfo = AppContext.getInstance().getListHeadMap(menuId);
        }
        List<HeadKey> headKeyList = listHeadInfo.getHeadKeyList();

		if(extHeadKeyList != null && extHeadKeyList.size() > 0){
			// Extra headers come first and configured ones are appended to that same list; e.g.
			// extra [A, B] with configured [C] gives [A, B, C].
			extHeadKeyList.addAll(headKeyList);
			queryRes.setHeadKeyList(extHeadKeyList);
		}else{
			queryRes.setHeadKeyList(headKeyList);
		}

        queryRes.setDataList(dataList);
        // A null page becomes a fresh PageInation with no total set; a supplied page has its total
        // set to countAll.
        if (page == null)
        {
            page = new PageInation();
        }
        else
        {
            page.setTotalNum(countAll);
        }
        queryRes.setPage(page);
        setShowConvertAssemble(queryRes);
        queryRes.setOperRes("Success");
        queryRes.setMenuId(menuId);
    }

}
