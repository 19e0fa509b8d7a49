/*
 * Serves function (SysFun) data by forwarding each query to a SysFunDao built in the constructor
 * from the given pool and SQL builder. Most methods return the DAO's result under an unchecked
 * cast to whatever BasePojo subtype the caller asks for. The report list for the current user is
 * the one method with its own logic. It reads the logged-in user and post from the inherited
 * context and, under the FAST right model, resolves their functions through the authority service
 * before querying reports by code.
 */
package com.brabelor.fast.systemmanager.sysfun.admin;

import com.brabelor.fast.right.support.right.service.IFASTAuthorityService;
import com.brabelor.fast.systemmanager.sysfun.dao.SysFunDao;
import com.brabelor.framework.api.common.co.AuthOrgFilter;
import com.brabelor.framework.api.common.co.BaseAdmin;
import com.brabelor.framework.api.common.co.BasePojo;
import com.brabelor.framework.api.common.co.SysFun;
import com.brabelor.framework.api.database.DbPool;
import com.brabelor.framework.api.mvc.dao.sql.SQLBuilder;
import com.brabelor.framework.api.service.YssServiceFactory;
import com.brabelor.right.constants.RightConstants;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class FunDataAdmin extends BaseAdmin
{
    /**
     * Created once in the constructor; every query method goes through it, so the pool and builder
     * passed in decide where the queries run.
     */
    private SysFunDao svcDao = null;

    public FunDataAdmin(DbPool pool, SQLBuilder sqlBuilder)
    {
        svcDao = new SysFunDao(pool, sqlBuilder);
    }

    /**
     * The cast is unchecked: under type erasure a wrong T is caught only as a ClassCastException
     * where an element is used, not here.
     */
    public <T extends BasePojo> List<T> getAllDataList() throws Exception
    {
        return (List<T>) svcDao.getAllDataList();
    }

    public <T extends BasePojo> List<T> getFunListRightManageList() throws Exception
    {
        return (List<T>) svcDao.getFunListRightManageList();
    }

    public <T extends BasePojo> T getDataByCode(String code) throws Exception
    {
        return (T) svcDao.getDataByCode(code);
    }

    public <T extends BasePojo> List<T> getDataListByTypes(String[] types) throws Exception
    {
        return (List<T>) svcDao.getDataListByTypes(types);
    }

    public HashMap<String, String> getKeyConvertMap(List<String> listKey) throws Exception
    {
        return svcDao.getKeyConvertMap(listKey);
    }

    public HashMap<String, String> getKeyConvertMap() throws Exception
    {
        return svcDao.getKeyConvertMap();
    }

    public <T extends BasePojo> List<T> getDataListByKeys(String[] types) throws Exception
    {
        return (List<T>) svcDao.getDataListByKeys(types);
    }

    public <T extends BasePojo> List<T> getReportListByUserAndPost() throws Exception
    {
        // 新权限：先取当前用户岗位可用的功能，再按功能代码查询报表
        if (RightConstants.isFastRight)
        {
            IFASTAuthorityService faAuthorityService = YssServiceFactory.getInstance().createService(
                    IFASTAuthorityService.class);
            String userCode = context.getLogInfo().getLoggingUserCode();
            String postCode = context.getLogInfo().getLoggingUserPostCode();
            List<SysFun> sysFuns = faAuthorityService.getFunByUserCodeAndPostCode(userCode, postCode);
            // No functions for the user and post means no reports, so the DAO is not called and an
            // empty list comes back.
            if (sysFuns == null || sysFuns.size() == 0)
            {
                return new ArrayList<>();
            }
            int size = sysFuns.size();
            String[] codes = new String[size];
            // Copies function codes in list order, e.g. functions F1 and F2 give codes {"F1","F2"}
            // for the report lookup.
            for (int i = 0; i < size; i++)
            {
                codes[i] = sysFuns.get(i).getC_FUN_CODE();
            }
            return (List<T>) svcDao.getReportListByCodes(codes);
        }
        else
        {
            // Otherwise the no-argument DAO query is used and no codes are computed here.
            return (List<T>) svcDao.getReportListByUserAndPost();
        }
    }

    public <T extends BasePojo> List<T> getReportFromView() throws Exception
    {
        // Passes an empty parameter map, so no filter values are supplied, with SysFun as the row
        // type.
        return (List<T>) svcDao.getReportFunDao(new HashMap<>(), SysFun.class);
    }

    public <T extends BasePojo> List<T> getAllDataList(HashMap<String, Object> paraMap, AuthOrgFilter authOrgFilter)
            throws Exception
    {
        return (List<T>) svcDao.getAllDataList(paraMap, authOrgFilter);
    }

    public List<SysFun> getDataListByCodes(String[] codes) throws Exception
    {
        return svcDao.getDataListByCodes(codes);
    }

    public <T extends BasePojo> List<T> getReportListByUserAndPosts(String userCode, String postCodes) throws Exception
    {
        return (List<T>) svcDao.getReportListByUserAndPosts(userCode, postCodes);
    }
}
