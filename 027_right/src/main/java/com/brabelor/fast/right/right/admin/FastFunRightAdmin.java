/*
 * Keeps function-right metadata rows, each tying a type and an app code to a provider
 * implementation class, and turns those rows into live providers whose function lists or right
 * tables are merged for callers. Registration replaces an app's rows in one JDBC transaction and
 * reports types already claimed by another app. The list queries load rows through the DAO,
 * optionally narrow them by app code or type, and drop interface rows when runtime.properties
 * turns interface rights off. Each kept row is then resolved to a provider, with waits and retries
 * while startup is unfinished.
 */
package com.brabelor.fast.right.right.admin;

import com.brabelor.fast.right.right.dao.FunRightMetaDao;
import com.brabelor.fast.right.right.dao.FunRightMetaSqlbuilder;
import com.brabelor.framework.api.common.co.BaseAdmin;
import com.brabelor.framework.api.common.co.SysFun;
import com.brabelor.framework.api.logger.LogManager;
import com.brabelor.framework.api.logger.Logger;
import com.brabelor.framework.api.mvc.MvcConstant;
import com.brabelor.framework.api.service.YssServiceFactory;
import com.brabelor.framework.api.util.BundleServiceUtil;
import com.brabelor.framework.api.util.FileStorePathUtil;
import com.brabelor.framework.api.util.file.PropertiesUtil;
import com.brabelor.framework.db.DbPoolFactory;
import com.brabelor.framework.init.monitor.StartInfoCollectUtil;
import com.brabelor.framework.util.validate.PreventInjectionUtility;
import com.brabelor.mvc.returninfo.ReturnInfoGenerator;
import com.brabelor.right.pojo.FunRightMeta;
import com.brabelor.right.service.IFunRightProvider;

import java.io.File;
import java.sql.Connection;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.List;
import java.util.Properties;
import java.util.Set;

public class FastFunRightAdmin extends BaseAdmin {

	/**
	 * Built by both constructors from the default pool; register takes a fresh connection from it
	 * for its transaction, while the read methods call its query directly.
	 */
	private FunRightMetaDao funRightMetaDao = null;

	private Logger logger = LogManager.getLogger(FastFunRightAdmin.class);

	public FastFunRightAdmin() {
		funRightMetaDao = new FunRightMetaDao(
				DbPoolFactory.getInstance().getPool(),
				new FunRightMetaSqlbuilder());
	}

	public FastFunRightAdmin(boolean fromWebService) {
		funRightMetaDao = new FunRightMetaDao(
				DbPoolFactory.getInstance().getPool(),
				new FunRightMetaSqlbuilder());
	}

	/**
	 * Replaces the stored rows of every app code found in funRightMetas with that list and commits
	 * even when a type conflict is found, since the conflict only changes the returned message.
	 * With a null or empty list, all rows of appCode are deleted instead and the result stays the
	 * empty string. Any failure rolls back and returns an error message carrying the exception
	 * text.
	 */
	public String register(List<FunRightMeta> funRightMetas, String appCode) {
		String retInfo = "";
		Connection connection = null;
		try {
			connection = funRightMetaDao.loadNewConnection();
			connection.setAutoCommit(false);
			if (null != funRightMetas && funRightMetas.size() > 0) {
				List<FunRightMeta> dbFunRightMetas = funRightMetaDao
						.queryAll();
				StringBuffer errorMsgSb = new StringBuffer("valid Types :");
				boolean hasValid = false;
				Set<String> appCodes = new HashSet<String>();
				List<FunRightMeta> insertFunRightMetas = new ArrayList<FunRightMeta>();
				List<FunRightMeta> conflictFunRightMetas = new ArrayList<FunRightMeta>();
				insertFunRightMetas.addAll(funRightMetas);

				// A conflict is a stored row with the same type, ignoring case, under a different
				// app code. Example: stored type A for app x and incoming type a for app y sets
				// hasValid, appends "|a" followed by the type name, and queues x's A row for
				// deletion. A stored row matched by several incoming rows is queued more than
				// once.
				for (FunRightMeta dbFunRightMeta : dbFunRightMetas) {
					for (FunRightMeta funRightMeta : funRightMetas) {
						// Filled only while stored rows exist; with an empty table there is
						// nothing to delete, so no row is lost.
						appCodes.add(funRightMeta.getAppCode());
						if (funRightMeta.getType().equalsIgnoreCase(
								dbFunRightMeta.getType())
								&& !funRightMeta.getAppCode().equalsIgnoreCase(
										dbFunRightMeta.getAppCode())) {
							hasValid = true;
							errorMsgSb.append("|")
									.append(funRightMeta.getType())
									.append(funRightMeta.getTypeName());

							conflictFunRightMetas.add(dbFunRightMeta);
						}
					}
				}
				// Conflicting rows are removed from their old app first, so the incoming app takes
				// over the type.
				for (FunRightMeta funRightMeta : conflictFunRightMetas) {
					funRightMetaDao.deleteByAppCodeAndType(
							funRightMeta.getAppCode(), funRightMeta.getType(),
							connection);
				}

				// Every row of each incoming app is deleted so the insert below leaves exactly the
				// incoming rows for those apps.
				for (String _appCode : appCodes) {
					funRightMetaDao.deleteByAppCode(_appCode, connection);
				}

				funRightMetaDao.insert(insertFunRightMetas, connection);
				// The insert above stays and is committed; hasValid only selects an error-style
				// message listing the taken types.
				if (hasValid) {
					retInfo = ReturnInfoGenerator.getOperErrMsg(
							MvcConstant._CodeOperErr, MvcConstant._OPER_EDIT,
							errorMsgSb.toString());
				} else {
					retInfo = ReturnInfoGenerator.getOperOKStr(
							MvcConstant._CodeOperOK, MvcConstant._OPER_EDIT, "");
				}
			} else {
				funRightMetaDao.deleteByAppCode(appCode, connection);
			}
			connection.commit();
		} catch (Exception e) {
			// Rollback errors are only logged, so the original failure still decides the returned
			// message.
			try {
				if (null != connection) {
					connection.rollback();
				}
			} catch (Exception ex) {
				logger.error(ex.getMessage());
			}
			retInfo = ReturnInfoGenerator.getOperErrMsg(
					MvcConstant._CodeOperErr, MvcConstant._OPER_EDIT,
					e.getMessage());
			logger.error(e.getMessage());
		} finally {
			// Runs after both commit and rollback, so the connection goes back to the DAO in every
			// case.
			funRightMetaDao.releaseConnection(connection);
		}

		return retInfo;
	}

	/**
	 * Merges the right tables of every stored row's provider; on a duplicate key the provider
	 * resolved later wins. Unlike the list queries, interface rows are not filtered out, and each
	 * row may block in getFunRightProvider's retries.
	 */
	public Hashtable<String, List<String>> getFunRightTable() {
		Hashtable<String, List<String>> table = new Hashtable<String, List<String>>();
		List<FunRightMeta> _funRightMetas = funRightMetaDao.query();
		for (FunRightMeta _funRightMeta : _funRightMetas) {
			IFunRightProvider funRightProvider = getFunRightProvider(_funRightMeta);
			if (null != funRightProvider) {
				Hashtable<String, List<String>> funRightTable = funRightProvider
						.getFunRightTable();
				if (null != funRightTable) {
					table.putAll(funRightTable);
				}
			}
		}
		return table;
	}

	/**
	 * Interface rights are on by default: a missing runtime.properties, a missing
	 * register.interface.right key or a read error all yield true; any value other than true, in
	 * any case, turns them off.
	 */
	private boolean isInterfaceRightValidate() {
		FileStorePathUtil fileUtil = new FileStorePathUtil("global");
		PropertiesUtil propertiesUtil = new PropertiesUtil();
		String fileName = fileUtil.getFilePath() + "runtime.properties";
		fileName = PreventInjectionUtility.pathManipulation(fileName);
		File file = new File(fileName);
		boolean isValidate = true;// 是否使注册接口生效
		if (file.exists()) {
			try {
				Properties properties = propertiesUtil.Properties(fileName);
				String validate = properties.getProperty(
						"register.interface.right", "true");
				isValidate = validate.equalsIgnoreCase("true");

			} catch (Exception e) {
				logger.info("读取注册接口权限是否生效的配置，异常：" + e.getMessage(), e);
			}

		}
		return isValidate;
	}

	/**
	 * Returns a new list, and a null input gives an empty one. A row is dropped only when its
	 * isInterface flag is 1 and the config turned interface rights off; the file is reread on each
	 * call.
	 */
	private List<FunRightMeta> filterInterfaceByCfg(
			List<FunRightMeta> tmpfunRightMetas) {
		List<FunRightMeta> funRightMetas = new ArrayList<FunRightMeta>();
		boolean interfaceValidate = isInterfaceRightValidate();
		if (null != tmpfunRightMetas) {
			for (FunRightMeta _funRightMeta : tmpfunRightMetas) {
				if (null != _funRightMeta.getIsInterface()
						&& "1".equalsIgnoreCase(_funRightMeta.getIsInterface())
						&& !interfaceValidate) {
					continue;
				}
				funRightMetas.add(_funRightMeta);
			}
		}
		return funRightMetas;
	}

	/**
	 * Collects each matching row's provider query result in row order; rows with no provider or an
	 * empty result add nothing.
	 */
	public List<SysFun> queryByAppCodes(String[] appCodes) {
		List<FunRightMeta> funRightMetas = getFunRightMetaByAppCodes(appCodes);
		List<SysFun> sysFuns = new ArrayList<SysFun>();
		if (funRightMetas.size() > 0) {
			for (FunRightMeta funRightMeta : funRightMetas) {
				IFunRightProvider funRightProvider = getFunRightProvider(funRightMeta);
				if (null != funRightProvider) {
					List<SysFun> list = funRightProvider.query();
					if (null != list && list.size() > 0) {
						sysFuns.addAll(list);
					}
				}
			}
		}
		return sysFuns;
	}

	/**
	 * Same flow as the one-argument form, but passes params to each provider's query.
	 */
	public List<SysFun> queryByAppCodes(String[] appCodes,
			HashMap<String, String> params) {
		List<FunRightMeta> funRightMetas = getFunRightMetaByAppCodes(appCodes);
		List<SysFun> sysFuns = new ArrayList<SysFun>();
		if (funRightMetas.size() > 0) {
			for (FunRightMeta funRightMeta : funRightMetas) {
				IFunRightProvider funRightProvider = getFunRightProvider(funRightMeta);
				if (null != funRightProvider) {
					List<SysFun> list = funRightProvider.query(params);
					if (null != list && list.size() > 0) {
						sysFuns.addAll(list);
					}
				}
			}
		}
		return sysFuns;
	}

	/**
	 * App codes match by exact, case-sensitive equality; a null or empty array selects every
	 * stored row.
	 */
	private List<FunRightMeta> getFunRightMetaByAppCodes(String[] appCodes) {
		List<FunRightMeta> _funRightMetas = funRightMetaDao.query();
		List<FunRightMeta> funRightMetas = new ArrayList<FunRightMeta>();

		if (null != appCodes && appCodes.length > 0) {
			List<String> appCodeList = Arrays.asList(appCodes);
			for (FunRightMeta _funRightMeta : _funRightMetas) {
				if (appCodeList.contains(_funRightMeta.getAppCode())) {
					funRightMetas.add(_funRightMeta);
				}
			}
		} else {
			funRightMetas = _funRightMetas;
		}
		funRightMetas = filterInterfaceByCfg(funRightMetas);
		return funRightMetas;
	}

	/**
	 * Types match case-sensitively here, unlike the case-insensitive conflict check in register;
	 * null or empty types select all rows.
	 */
	public List<SysFun> queryByTypes(String[] types) {
		List<FunRightMeta> _funRightMetas = funRightMetaDao.query();
		List<FunRightMeta> funRightMetas = new ArrayList<FunRightMeta>();
		if (null != types && types.length > 0) {
			List<String> typeList = Arrays.asList(types);
			for (FunRightMeta _funRightMeta : _funRightMetas) {
				if (typeList.contains(_funRightMeta.getType())) {
					funRightMetas.add(_funRightMeta);
				}
			}
		} else {
			funRightMetas = _funRightMetas;
		}
		funRightMetas = filterInterfaceByCfg(funRightMetas);
		List<SysFun> sysFuns = new ArrayList<SysFun>();
		if (funRightMetas.size() > 0) {
			for (FunRightMeta funRightMeta : funRightMetas) {
				IFunRightProvider funRightProvider = getFunRightProvider(funRightMeta);
				if (null != funRightProvider) {
					List<SysFun> list = funRightProvider.query();
					if (null != list && list.size() > 0) {
						sysFuns.addAll(list);
					}
				}
			}
		}
		return sysFuns;
	}

	/**
	 * Makes up to three attempts. Each asks the bundle registry by class and app code and only
	 * falls back to the service factory if that call throws; a null from the registry skips the
	 * fallback. After startup has finished, one failed attempt returns null at once; before that,
	 * each failure waits ten seconds, so a missing provider can hold the caller about thirty
	 * seconds per row.
	 */
	private IFunRightProvider getFunRightProvider(FunRightMeta metaInfo) {
		IFunRightProvider funRightProvider = null;
		// Read once before the loop, so startup finishing during the waits does not cut the
		// retries short.
		boolean allStated = StartInfoCollectUtil.getInstacne().isAllStated();
		for (int times = 1; times < 4; times++) {
			try {
				funRightProvider = (IFunRightProvider) BundleServiceUtil.getService(metaInfo.getClazz(), metaInfo.getAppCode());
		    } catch (Exception ex) {
				try {
					funRightProvider = YssServiceFactory
							.getInstance().createServiceByImplClass(
									IFunRightProvider.class,
									metaInfo.getClazz());
		        } catch (Exception e) {
		    	// 异常被忽略，后续按未获取到服务处理
		    }
		    }
			
			try {
				if (null != funRightProvider) {
					logger.debug(
							"成功获取到由FunRight注册的服务：appCode = "
									+ metaInfo.getAppCode() + ",class="
									+ metaInfo.getClazz());
					return funRightProvider;
				} else {
					if (allStated)
					{
						logger.debug(
								"未获取到由FunRight注册的服务：appCode = "
										+ metaInfo.getAppCode() + ",class="
										+ metaInfo.getClazz());
						return funRightProvider; 
					}
				
					logger.warn("第" + times
							+ "次未获取到由FunRight注册的服务：appCode = "
							+ metaInfo.getAppCode() + ",class="
							+ metaInfo.getClazz());
					// An interrupt is logged, the interrupt flag is restored and no further attempt
					// runs.
					Thread.sleep(10000);
				}
			} catch (InterruptedException e) {
				logger.error("线程睡眠异常：", e);
				Thread.currentThread().interrupt();
				break;
			}
		}
		// Reached only after three failed attempts or an interrupt, so the value here is null.
		return funRightProvider;
	}

	/**
	 * Returns the stored rows after the interface filter, without resolving any provider.
	 */
	public List<FunRightMeta> queryFunRightMetas() {
		List<FunRightMeta> funRightMetas = funRightMetaDao.query();
		funRightMetas = filterInterfaceByCfg(funRightMetas);
		return funRightMetas;
	}
}
