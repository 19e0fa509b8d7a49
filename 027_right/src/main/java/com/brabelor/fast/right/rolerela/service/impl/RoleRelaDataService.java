/*
 * Supplies the function codes bound to roles for the C_INT data class, choosing the source by the
 * global RightConstants.isFastRight flag. In FAST mode a data authority service from
 * YssServiceFactory answers for the logged-in user. Otherwise a RoleRelaDao over the shared pool
 * reads the codes by system class.
 */
package com.brabelor.fast.right.rolerela.service.impl;

import com.brabelor.fast.right.rolerela.dao.RoleRelaDao;
import com.brabelor.fast.right.rolerela.dao.RoleRelaSqlBuilder;
import com.brabelor.fast.right.support.right.service.IFASTDataAuthorityService;
import com.brabelor.fast.right.support.rolerela.service.IRoleRelaDataService;
import com.brabelor.framework.api.common.co.BasePojo;
import com.brabelor.framework.api.logger.LogManager;
import com.brabelor.framework.api.logger.Logger;
import com.brabelor.framework.api.service.ServiceException;
import com.brabelor.framework.api.service.YssServiceFactory;
import com.brabelor.framework.api.servlet.pojo.QueryRes;
import com.brabelor.framework.db.DbPoolFactory;
import com.brabelor.right.constants.RightConstants;

import java.util.ArrayList;
import java.util.List;

/**
 * 角色子集数据权限接口实现类
 */
public class RoleRelaDataService implements IRoleRelaDataService {

    private RoleRelaDao roleRelaDao = null;
    private Logger logger = LogManager.getLogger(RoleRelaDataService.class);

    public RoleRelaDataService() {
        // Built once per instance over the pool from DbPoolFactory; only the non-FAST branch below
        // uses it.
        roleRelaDao = new RoleRelaDao(DbPoolFactory.getInstance().getPool(),new RoleRelaSqlBuilder());
    }

    @Override
    public <K extends BasePojo> K getDataByCode(String code) throws ServiceException {
        return null;
    }

    @Override
    public <K extends BasePojo> List<K> getDataList() throws ServiceException {
        return null;
    }

    @Override
    public QueryRes getDataListRes() throws ServiceException {
        return null;
    }
    public String getMenuId(){
        return null;
    }
    public void setMenuId(String menuId){

    }

    @Override
    public List<String> getRolelaFunsByCINT(String sysCls) {
        //FAST权限模式下由数据权限服务按登录用户查询C_INT
        if(RightConstants.isFastRight){
            // The service is created outside the try, so a failure to obtain it reaches the
            // caller. The sysCls argument is not used on this path.
            IFASTDataAuthorityService faAuthorityService = YssServiceFactory.getInstance().createService(IFASTDataAuthorityService.class);
            try{
                return faAuthorityService.queryByLogin("C_INT");
            }catch (Exception e){
                // A failed query is logged by message only and answered with an empty list, so
                // callers get the same result as for a user with no codes.
                logger.error(e.getMessage());
                return new ArrayList<>();
            }
        }else {
            return roleRelaDao.getRolelaFunsBySYSCLS(sysCls);
        }
    }
}
