/*
 * Safe-system service that reads and updates records through a SafeSysDao built over the shared
 * pool and also held as the base class's dao. It answers isKickUserCfgOn by combining the states
 * of two safe-system records with the YssCheckUser.kickUserCfg flag. Both read methods are marked
 * OperLog(Ignore=true).
 */
package com.brabelor.fast.systemmanager.safesys.service.impl;

import com.brabelor.fast.systemmanager.safesys.dao.SafeSysDao;
import com.brabelor.fast.systemmanager.safesys.dao.SafeSysSqlBuilder;
import com.brabelor.fast.systemmanager.support.safesys.service.ISafeSysService;
import com.brabelor.framework.api.common.co.BasePojo;
import com.brabelor.framework.api.common.co.SafeSystem;
import com.brabelor.framework.api.common.pi.ISafeSystem;
import com.brabelor.framework.api.mvc.biz.ServiceBus;
import com.brabelor.framework.api.service.YssServiceFactory;
import com.brabelor.framework.db.DbPoolFactory;
import com.brabelor.framework.log.annotations.OperLog;
import com.brabelor.platform.support.user.util.YssCheckUser;
import com.brabelor.safesystem.service.ISafeSystemDataService;

import java.util.List;

public class SafeSysService extends ServiceBus<SafeSysService> implements
		ISafeSysService {

	private SafeSysDao safeDataDao = null;

	public SafeSysService() throws Exception {
		super();
		safeDataDao = new SafeSysDao(DbPoolFactory.getInstance().getPool(),
				new SafeSysSqlBuilder());
		this.dao = safeDataDao;
	}

	@Override
	@OperLog(Ignore=true)
	public List<SafeSystem> getAllSafeSys() {
		return safeDataDao.selectAll();
	}

    @Override
    public String updateById(List<BasePojo> pojoList) {
        // Overridden only to delegate unchanged to the ServiceBus implementation.
        return super.updateById(pojoList);
    }

    @Override
	@OperLog(Ignore=true)
	public SafeSystem getOneSafeSys(String code) {
		return  safeDataDao.selectOne(code);
	}

	@Override
	public String isKickUserCfgOn(){
	    ISafeSystemDataService safeSystemDateService= YssServiceFactory.getInstance().createService(ISafeSystemDataService.class);
		// Returns "false" early only when neither the B4 nor the B5 record has state ENAB,
		// compared trimmed and ignoring case. If either record is enabled, or the lookup throws,
		// the static YssCheckUser.kickUserCfg flag decides the answer. A throw could be, for
		// example, a null record or state causing a NullPointerException, which is caught and
		// logged. Example: B4 " enab" and B5 "DISA" skip the early return, so the flag decides.
		try {
            ISafeSystem moreTime=safeSystemDateService.getSafeSystemByType("B4");
			ISafeSystem moreClient=safeSystemDateService.getSafeSystemByType("B5");
            if(!"ENAB".equalsIgnoreCase(moreTime.getC_DV_STATE().trim()) && !"ENAB".equalsIgnoreCase(moreClient.getC_DV_STATE().trim())){
            	// 对应登陆界面中 系统功能设置-安全系统中 多点登录时间、多点登录客户端限制 若都不启用则返回               
            	return "false";
            }		
        } catch (Exception e) {
          logger.log("系统安全读取异常",e);
        }
            if(YssCheckUser.kickUserCfg){
                return "true";
            }
            else{
                return "false";
            }
	}

}
