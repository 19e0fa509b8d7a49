/*
 * Serves per-user configuration records by delegating to UserConfigDao. Print and export settings
 * are resolved with a fallback: the user's setting for a function code is looked up first, and the
 * default setting of the same type is used when no function code is given or no user row exists.
 * The constructor builds the DAO from the shared database pool and also assigns it to the
 * inherited dao field, so ServiceBus-level operations and the methods here use the same DAO
 * instance.
 */
package com.brabelor.fast.systemmanager.userconfig.service.impl;

import com.brabelor.fast.systemmanager.support.userconfig.pojo.UserConfig;
import com.brabelor.fast.systemmanager.support.userconfig.service.IUserConfigService;
import com.brabelor.fast.systemmanager.userconfig.dao.UserConfigDao;
import com.brabelor.fast.systemmanager.userconfig.dao.UserConfigSqlBuilder;
import com.brabelor.framework.api.mvc.biz.ServiceBus;
import com.brabelor.framework.db.DbPoolFactory;

import org.apache.commons.lang.StringUtils;

public class UserConfigService extends ServiceBus<UserConfigService> implements IUserConfigService {

	/**
	 * Setting-type keys passed as the type argument to the DAO queries; they select which kind of
	 * stored configuration is read.
	 */
	private final String EXPORTSETTING = "ExportSetting";
	private final String PRINTSETTING = "PrintSetting";
	private final String COLUMNSETTING = "ColumnSetting";
	private UserConfigDao serviceDao = null;

	public UserConfigService() {
		serviceDao = new UserConfigDao(DbPoolFactory.getInstance().getPool(), new UserConfigSqlBuilder());
		dao = serviceDao;
	}

	@Override
	public UserConfig getUserConfigByUserCode(String usercode) {
		return serviceDao.getUserConfigByUserCode(usercode);
	}

	@Override
	public void insertOrUpdate(UserConfig uc) {
		serviceDao.insertOrUpdate(uc);
	}

	@Override
	public UserConfig queryUserConfig(String usercode, String code, String type) {
		return serviceDao.queryUserConfig(usercode, code, type);
	}

	@Override
	public UserConfig queryDefualtSetting(String type) {
		return serviceDao.queryDefualtSetting(type);
	}

    /**
     * Example: a null or empty funCode goes straight to the default PrintSetting. A funCode with
     * no stored row for this user also falls back to the default, so the result is null only when
     * the default is missing too.
     */
    @Override
    public UserConfig queryPrintSetting(String usercode,String funCode) {
        UserConfig userConfig = null;
        if (StringUtils.isEmpty(funCode)) {
            userConfig = serviceDao.queryDefualtSetting(PRINTSETTING);
        } else {
            userConfig = serviceDao.queryUserConfig(usercode, funCode, PRINTSETTING);
            if(userConfig == null){
                userConfig = serviceDao.queryDefualtSetting(PRINTSETTING);
            }
        }
        return userConfig;
    }

    /**
     * Same two-step lookup as queryPrintSetting, using the ExportSetting type for both the user
     * query and the fallback default.
     */
    @Override
    public UserConfig queryExportSetting(String usercode, String funCode) {
        UserConfig userConfig = null;
        if (StringUtils.isEmpty(funCode)) {
            userConfig = serviceDao.queryDefualtSetting(EXPORTSETTING);
        }
        else {
            userConfig = serviceDao.queryUserConfig(usercode, funCode, EXPORTSETTING);
            if(userConfig == null){
                userConfig = serviceDao.queryDefualtSetting(EXPORTSETTING);
            }
        }
        return userConfig;
    }

}
