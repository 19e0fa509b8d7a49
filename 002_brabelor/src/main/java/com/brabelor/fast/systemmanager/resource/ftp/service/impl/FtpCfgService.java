/*
 * Serves FTP configuration records through a DAO bound to a named connection pool, and tests
 * whether a configuration can log in. testFtp copies the record's host, user, password and port
 * into a host config and tries a login. It always logs out again and reports the outcome as the
 * string "true" or "false". Any failure, including a bad port, is reported as "false".
 */
package com.brabelor.fast.systemmanager.resource.ftp.service.impl;

import com.brabelor.fast.systemmanager.resource.ftp.dao.FtpCfgDao;
import com.brabelor.fast.systemmanager.resource.ftp.dao.FtpCfgSqlBuilder;
import com.brabelor.fast.systemmanager.support.resource.ftp.pojo.FtpCfg;
import com.brabelor.fast.systemmanager.support.resource.ftp.service.IFtpCfgService;
import com.brabelor.framework.api.common.co.FtpHostCfg;
import com.brabelor.framework.api.mvc.biz.ServiceBus;
import com.brabelor.framework.db.DbPoolFactory;
import com.brabelor.framework.util.FtpTool;

@SuppressWarnings("unchecked")
public class FtpCfgService extends ServiceBus<FtpCfgService> implements IFtpCfgService {
	private FtpCfgDao serviceDao = null;

	public FtpCfgService() throws Exception {
		// Assigning the same DAO to the inherited dao field lets ServiceBus's inherited operations
		// use this table too.
		serviceDao = new FtpCfgDao(DbPoolFactory.getInstance().getPool("dbservice001"), new FtpCfgSqlBuilder());
		this.dao = serviceDao;
	}

	public String testFtp(FtpCfg ftpCfg) throws Exception {
		boolean bRes = false;
		FtpTool tool = null;
		try {
			FtpHostCfg ftpHostCfg = new FtpHostCfg();
			ftpHostCfg.setHostIp(ftpCfg.getC_IP());
			ftpHostCfg.setUserName(ftpCfg.getC_USER());
			ftpHostCfg.setPassword(ftpCfg.getC_PWD());
			// The port is trimmed before parsing, so " 21 " becomes 21. A null or non-numeric port
			// throws here, the catch swallows it, and the result stays "false".
			ftpHostCfg.setPort(Integer.parseInt(ftpCfg.getC_PORT().trim()));
			tool = new FtpTool(ftpHostCfg);
			bRes = tool.login();
		} catch (Exception ex) {
		} finally {
			// Runs whenever the tool was built, even if login failed, so a half-open session is
			// always logged out.
			if (tool != null) tool.logout();
		}
		return Boolean.toString(bRes);
	}
}
