/*
 * Reads and writes import-interface group configuration in an Oracle database: group rows keyed by
 * group code and interface (cfg) code, where the cfg code "[root]" marks a group-level row,
 * together with their paths, ports, file-name settings and check rules. Each read method takes a
 * fresh connection and maps result sets onto ImpCfgGroup, ImportOperItem or ImpCfgGroupFile
 * objects, and several of them drop interfaces that judgeDeployFileExists rejects. Each write
 * method turns autocommit off, deletes the old rows and inserts new ones on one connection, then
 * commits; bTrans stays true until the commit and is passed to endTransFinal in finally. Most SQL
 * text comes from the CfgGroupSqlBuilder held in sqlbuilder, and the static checkTypeMap decides
 * which check rules can be stored.
 */
package com.brabelor.fast.dataintegration.imp.impgroup.dao;

import com.brabelor.fast.right.support.right.service.IFASTDataAuthorityService;
import com.brabelor.fast.cache.CacheManager;
import com.brabelor.framework.api.cache.assist.BaseCache;
import com.brabelor.framework.api.cache.assist.CacheGroup;
import com.brabelor.framework.api.common.co.BasePojo;
import com.brabelor.framework.api.common.co.Port;
import com.brabelor.framework.api.context.YssContextFactory;
import com.brabelor.framework.api.database.DbFun;
import com.brabelor.framework.api.database.DbPool;
import com.brabelor.framework.api.distributed.ProductLine;
import com.brabelor.framework.api.distributed.RpcConstants;
import com.brabelor.framework.api.exception.DataAccessException;
import com.brabelor.framework.api.exception.InvalidParametersException;
import com.brabelor.framework.api.mvc.dao.GeneralDao;
import com.brabelor.framework.api.mvc.dao.sql.SQLBuilder;
import com.brabelor.framework.api.service.YssServiceFactory;
import com.brabelor.framework.api.util.DateUtil;
import com.brabelor.framework.api.util.StringUtil;
import com.brabelor.framework.api.util.YssFun;
import com.brabelor.framework.context.ContextFactory;
import com.brabelor.framework.db.OraDbTool;
import com.brabelor.framework.util.CloseUtil;
import com.brabelor.framework.util.PluginsUtil;
import com.brabelor.framework.util.validate.PreventInjectionUtility;
import com.brabelor.uco.dataintegration.support.dataservice.pojo.ImpCfg;
import com.brabelor.uco.dataintegration.support.dataservice.pojo.ImpCfgGroup;
import com.brabelor.uco.dataintegration.support.dataservice.pojo.ImpCfgGroupFile;
import com.brabelor.uco.dataintegration.support.dataservice.pojo.ImpCfgGroupPath;
import com.brabelor.uco.dataintegration.support.dataservice.pojo.ImpTable;
import com.brabelor.uco.dataintegration.support.dataservice.pojo.ImportCheckInfo;
import com.brabelor.uco.dataintegration.support.dataservice.pojo.ImportDynamicRule;
import com.brabelor.uco.dataintegration.support.dataservice.pojo.ImportOperItem;
import com.brabelor.uco.dataintegration.support.dataservice.service.IImpCfgService;
import com.brabelor.uco.dataintegration.support.trep.deploy.biz.BasicDefineManager;

import java.io.BufferedReader;
import java.io.IOException;
import java.sql.Clob;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.commons.lang.StringUtils;
import org.osgi.framework.ServiceException;

/**
 * Oracle数据库操作Dao类
 */
public class CfgGroupDao extends GeneralDao {

	/**
	 * Deploy type handed to PluginsUtil.findProductLineByCode in judgeDeployFileExists when RPC is
	 * enabled; it is not used on the local-service path.
	 */
	private static String DEPLOY_TYPE = "impDeploy";

	/**
	 * Typed view of the builder given to the constructor, so the group-specific SQL methods can be
	 * called without casting each time.
	 */
	private CfgGroupSqlBuilder sqlbuilder = null;

	public CfgGroupDao(DbPool pool, SQLBuilder sqlBuilder) {
		super(pool, sqlBuilder);
		// The cast means any SQLBuilder that is not a CfgGroupSqlBuilder fails here with
		// ClassCastException, after the superclass has already been initialised.
		this.sqlbuilder = (CfgGroupSqlBuilder) sqlBuilder;
	}

	/**
	 * Check types accepted by insertCheckInfo: a rule whose type is not a key ("1", "2" or "3") is
	 * silently not stored. The values are display labels: file list, file count and dynamic rule.
	 */
	private static Map<String, String> checkTypeMap = new HashMap<String, String>();

	/**
	 * Filled once by the static block below from BasicDefineManager's upload path for the
	 * "yssdataintegration/import/" folder; shared by all instances.
	 */
	private static String deployPath = "";
	static {
		checkTypeMap.put("1", "文件清单");
		checkTypeMap.put("2", "文件数量");
		checkTypeMap.put("3", "动态规则");
		// Runs once at class load; an exception thrown by BasicDefineManager here surfaces as
		// ExceptionInInitializerError and the class cannot be used afterwards.
		BasicDefineManager basicDefineManager = BasicDefineManager.NewInstance();
		deployPath = basicDefineManager.getUpLoadFilePath("yssdataintegration/import/"); // $NON-NLS-1$
	}

	/**
	 * 查询所有接口组
	 * 
	 * @param groupCode
	 *            组代码
	 * @param isExecute
	 *            是否为执行界面
	 * @return List<ImpCfgGroup>
	 */
	public List<ImpCfgGroup> getCfgGroupInfo(String groupCode, boolean isExecute) throws ServiceException {
		// Returns one ImpCfgGroup per kept row of the group query. Any failure is logged and
		// swallowed, so callers get whatever rows were built before the error rather than an
		// exception.
		List<ImpCfgGroup> listGroup = new ArrayList<ImpCfgGroup>();
		ImpCfgGroup group = null;

		PreparedStatement pst = null;
		PreparedStatement pstPath = null;
		PreparedStatement pstPort = null;
		Connection conn = null;
		ResultSet rs = null;
		String sql = "";
		List<String> name = null;
		List<ImpCfgGroupPath> lstPath = null;
		List<String> lstPort = null;
		List<String> groupList = new ArrayList<String>();
		try {
			// One connection serves the path, port and main statements; the helper methods bind
			// parameters on the caller's statements and close only their own result sets.
			conn = this.loadNewConnection();
			// 取节点下路径信息
			sql = this.sqlbuilder.getCfgPathInfo();
			pstPath = conn.prepareStatement(sql);
			// Outside execute mode the group-level paths (cfg code "[root]") are read once and the
			// same list object is shared by every row; in execute mode lstPath stays null here and
			// is filled per interface after the loop.
			if (!isExecute) {
				lstPath = this.getCfgGroupPathInfo(pstPath, groupCode, "[root]"); // $NON-NLS-1$
			}
			// 取组下端口信息
			sql = this.sqlbuilder.getCfgPortInfo();
			pstPort = conn.prepareStatement(sql);
			// Ports are read once for the group and the same list instance is set on every row, so
			// changing it through one pojo changes it for all of them.
			lstPort = this.getCfgGroupPortInfo(pstPort, groupCode);

			sql = this.sqlbuilder.getCfgGroupInfo(isExecute);
			pst = conn.prepareStatement(sql);

			// Only the group code is bound; the isExecute flag changes the SQL text chosen by
			// getCfgGroupInfo(isExecute), not the parameters.
			pst.setString(1, groupCode);
			rs = pst.executeQuery();
			while (rs.next()) {

				String cfgCode = rs.getString("C_CFG_CODE"); // $NON-NLS-1$
				// Keeps "[root]" rows unconditionally and keeps an interface row only when its
				// deploy file is found; judgeDeployFileExists makes a plugin or service call per
				// row, so the cost grows with the number of interfaces.
				if ("[root]".equalsIgnoreCase(cfgCode)
						|| judgeDeployFileExists(cfgCode)) {
					group = new ImpCfgGroup();

					group.setC_Group_Code(rs.getString("C_GROUP_CODE")); // $NON-NLS-1$
					group.setC_Group_Name(rs.getString("C_GROUP_NAME")); // $NON-NLS-1$
					group.setC_Cfg_Name(rs.getString("C_CFG_NAME")); // $NON-NLS-1$
					group.setC_Cfg_Code(rs.getString("C_CFG_CODE")); // $NON-NLS-1$
					group.setC_HDay_Code(rs.getString("C_HDAY_CODE")); // $NON-NLS-1$
					group.setC_DV_OPER_TYPE(rs.getString("C_DV_OPER_TYPE")); // $NON-NLS-1$
					group.setC_Group_Code_P(rs.getString("C_GROUP_CODE_P")); // $NON-NLS-1$
					group.setC_IS_PUBLIC(rs.getString("C_IS_PUBLIC")); // $NON-NLS-1$
					group.setC_VIEW_USER(rs.getString("C_VIEW_USER")); // $NON-NLS-1$
					group.setN_ORDER(rs.getInt("N_ORDER")); // $NON-NLS-1$
					// 取组下端口信息
					group.setListPort(lstPort);

					String cNamePix = rs.getString("C_FN_PREFIX"); // $NON-NLS-1$
					// Prefixes are stored as one ";"-separated string, e.g. "AB;CD" becomes ["AB",
					// "CD"].
					name = StringUtil.split(cNamePix, ";"); // $NON-NLS-1$
					group.setLstPath(lstPath);
					// Builds the "group_cfg" key, e.g. "G01_CFG7", that later matches the keys
					// produced by getCfgGroupPath.
					groupList.add(rs.getString("C_GROUP_CODE") + "_"
							+ rs.getString("C_CFG_CODE")); // $NON-NLS-1$ //$NON-NLS-2$
					group.setListCfgNamePreFix(name);
					List<String> lstFile = StringUtil
							.split(rs.getString("C_FN_LIST"), ";"); // $NON-NLS-1$
					group.setListCfgNameList(lstFile);
					group.setC_MATCH_REGEX(rs.getString("C_MATCH_REGEX")); // $NON-NLS-1$
					group.setC_FILE_SORT_TYPE(rs.getString("C_FILE_SORT_TYPE")); // $NON-NLS-1$
					listGroup.add(group);
				} else {
					this.logger.log("导入接口"+cfgCode+"不存在");
				}
			}
			// In execute mode all paths are fetched in one batch keyed by "group_cfg"; a row whose
			// key is absent from the map keeps the null lstPath set in the loop.
			if (isExecute) {
				// getCfgGroupPath opens and releases its own second connection while this method
				// still holds the first one.
				HashMap<String, List<ImpCfgGroupPath>> pathMap = this
						.getCfgGroupPath(groupList);
				for (ImpCfgGroup pojo : listGroup) {
					if (pathMap.containsKey(pojo.getC_Group_Code() + "_"
							+ pojo.getC_Cfg_Code())) {
						pojo.setLstPath(pathMap.get(pojo.getC_Group_Code()
								+ "_" + pojo.getC_Cfg_Code()));
					}
				}
			}
		} catch (Exception e) {
			// The error is only logged; execution continues to the finally block and the partial
			// list is returned.
			this.logger.log("查询失败：", e);
		} finally {
			this.closeResultSetFinal(rs);
			// Closes both the main and path statements; the port statement is closed separately on
			// the next line.
			this.closeStatementFinal(pst, pstPath);
			this.closeStatementFinal(pstPort);
			this.releaseConnection(conn);
		}
		return listGroup;
	}

	/**
	 * 查询组路径信息
	 * 
	 * @param pst
	 *            预编译对象
	 * @param groupCode
	 *            组代码
	 * @param cfgCode
	 *            接口代码
	 * @return List<ImpCfgGroupPath>
	 */
	private List<ImpCfgGroupPath> getCfgGroupPathInfo(PreparedStatement pst,
			String groupCode, String cfgCode) throws ServiceException {
		// Binds group code and cfg code to a statement the caller prepared and still owns; only
		// the result set is closed here, so the same statement can be reused for another lookup.
		List<ImpCfgGroupPath> lstPath = new ArrayList<ImpCfgGroupPath>();
		ResultSet rs = null;
		try {
			pst.setString(1, groupCode);
			pst.setString(2, cfgCode);
			rs = pst.executeQuery();
			while (rs.next()) {
				ImpCfgGroupPath path = new ImpCfgGroupPath();
				path.setC_Cfg_Code(rs.getString("C_CFG_CODE")); // $NON-NLS-1$
				path.setC_Group_Code(rs.getString("C_GROUP_CODE")); // $NON-NLS-1$
				path.setC_Path_Type(rs.getString("C_PATH_TYPE")); // $NON-NLS-1$
				path.setC_Path(rs.getString("C_PATH")); // $NON-NLS-1$
				path.setC_Path_Recursive(rs.getString("C_PATH_RECURSIVE")); // $NON-NLS-1$
				path.setC_Path_Data(rs.getString("C_PATH_DATA")); // $NON-NLS-1$
				lstPath.add(path);
			}
		} catch (Exception e) {
			// Any failure, including SQLException, is rethrown as ServiceException carrying only
			// the message; the original exception is not attached.
			throw new ServiceException(e.getMessage());
		} finally {

			this.closeResultSetFinal(rs);
		}
		return lstPath;
	}

	/**
	 * 按"组代码_接口代码"批量查询路径信息
	 * 
	 * @param groupCode
	 *            "组代码_接口代码"列表
	 * @return 以"组代码_接口代码"为键的路径信息
	 */
	private HashMap<String, List<ImpCfgGroupPath>> getCfgGroupPath(
			List<String> groupCode) throws ServiceException {
		// Batch path lookup for a list of "group_cfg" keys, returning a map from that key to its
		// paths. Opens, uses and releases its own connection.
		HashMap<String, List<ImpCfgGroupPath>> pathMap = new HashMap<String, List<ImpCfgGroupPath>>();
		List<ImpCfgGroupPath> lstPath = new ArrayList<ImpCfgGroupPath>();
		ResultSet rs = null;
		String sql = "";
		PreparedStatement pst = null;
		Connection conn = null;
		// An empty key list gives an empty array, which is still bound to both parameters.
		String[] strArr = new String[groupCode.size()];
		ImpCfgGroupPath path = null;
		try {
			groupCode.toArray(strArr);
			sql = this.sqlbuilder.getBatachCfgPathInfo();
			// The statement text comes from getBatachCfgPathInfo; the same array is converted and
			// bound to both of its parameters.
			conn = this.loadNewConnection();
			pst = conn.prepareStatement(sql);
			pst.setArray(1, OraDbTool.newInstance().sqlOverLongCondition(
					strArr, conn)); // $NON-NLS-1$
			pst.setArray(2, OraDbTool.newInstance().sqlOverLongCondition(
					strArr, conn)); // $NON-NLS-1$
			rs = pst.executeQuery();
			while (rs.next()) {
				// A fresh list is built for every row; when the key already has a list, that
				// list's paths are appended after the current row and the new list replaces it.
				// Example: rows p1 then p2 for key K give K -> [p1], then K -> [p2, p1].
				lstPath = new ArrayList<ImpCfgGroupPath>();
				path = new ImpCfgGroupPath();
				path.setC_Cfg_Code(rs.getString("C_CFG_CODE")); // $NON-NLS-1$
				path.setC_Group_Code(rs.getString("C_GROUP_CODE")); // $NON-NLS-1$
				path.setC_Path_Type(rs.getString("C_PATH_TYPE")); // $NON-NLS-1$
				path.setC_Path(rs.getString("C_PATH")); // $NON-NLS-1$
				path.setC_Path_Recursive(rs.getString("C_PATH_RECURSIVE")); // $NON-NLS-1$
				path.setC_Path_Data(rs.getString("C_PATH_DATA")); // $NON-NLS-1$
				lstPath.add(path);
				// The key is rebuilt from C_GROUP_CODE and C_CFG_CODE of the current row, in the
				// same "group_cfg" format that callers use for lookups.
				if (!pathMap.containsKey(rs.getString("C_GROUP_CODE") + "_"
						+ rs.getString("C_CFG_CODE")))
					pathMap.put(rs.getString("C_GROUP_CODE") + "_"
							+ rs.getString("C_CFG_CODE"), lstPath); // $NON-NLS-1$
																	// //$NON-NLS-2$
				else {
					lstPath.addAll(pathMap.get(rs.getString("C_GROUP_CODE")
							+ "_" + rs.getString("C_CFG_CODE")));
					pathMap.put(rs.getString("C_GROUP_CODE") + "_"
							+ rs.getString("C_CFG_CODE"), lstPath); // $NON-NLS-1$
																	// //$NON-NLS-2$
				}
			}
		} catch (Exception e) {
			// Wrapped as ServiceException with only the message; the connection is still released
			// in finally.
			throw new ServiceException(e.getMessage());
		} finally {
			this.closeResultSetFinal(rs);
			this.closeStatementFinal(pst);
			this.releaseConnection(conn);
		}
		return pathMap;
	}

	/**
	 * 查询组端口信息
	 * 
	 * @param pst
	 *            预编译对象
	 * @param groupCode
	 *            组代码
	 * @return List<String>
	 */
	private List<String> getCfgGroupPortInfo(PreparedStatement pst,
			String groupCode) throws ServiceException {
		// Collects the C_PORT_CODE values for one group in result order using the caller's
		// statement, which stays open for reuse; an empty list means the group has no ports.
		List<String> lstPort = new ArrayList<String>();
		ResultSet rs = null;
		try {
			pst.setString(1, groupCode);
			rs = pst.executeQuery();
			while (rs.next()) {
				lstPort.add(rs.getString("C_PORT_CODE")); // $NON-NLS-1$
			}
		} catch (Exception e) {
			// Failures become ServiceException with the message only.
			throw new ServiceException(e.getMessage());
		} finally {
			this.closeResultSetFinal(rs);
		}
		return lstPort;
	}

	/**
	 * 查询组信息
	 * 
	 * @param groupCode
	 *            组代码
	 * @param cfgCode
	 *            接口代码
	 * @return ImpCfgGroup
	 */
	public ImpCfgGroup getCfgGroupInfo(String groupCode, String cfgCode)
			throws ServiceException {
		// Returns an empty ImpCfgGroup, not null, when no row matches group and cfg code; ports
		// and paths are queried first, even if the main query then finds nothing.
		ImpCfgGroup group = new ImpCfgGroup();
		PreparedStatement pst = null;
		PreparedStatement pstPath = null;
		PreparedStatement pstPort = null;
		Connection conn = null;
		ResultSet rs = null;
		String sql = "";
		List<String> filePre = null;
		List<String> fileList = null;
		try {
			conn = this.loadNewConnection();
			// 取组下端口信息
			sql = this.sqlbuilder.getCfgPortInfo();
			pstPort = conn.prepareStatement(sql);
			List<String> portList = this.getCfgGroupPortInfo(pstPort, groupCode);

			sql = this.sqlbuilder.getCfgPathInfo();
			pstPath = conn.prepareStatement(sql);
			List<ImpCfgGroupPath> lstPath = this.getCfgGroupPathInfo(pstPath,
					groupCode, cfgCode);

			sql = this.sqlbuilder.getCfgInfo();
			pst = conn.prepareStatement(sql);
			pst.setString(1, groupCode);
			pst.setString(2, cfgCode);
			rs = pst.executeQuery();

			// Only the first matching row is read; further rows for the same group and cfg code
			// are ignored.
			if (rs.next()) {
				// Replaces the empty instance created at the top, so a found row never carries
				// leftovers from it.
				group = new ImpCfgGroup();
				group.setListPort(portList);
				group.setC_Group_Code(rs.getString("C_GROUP_CODE")); // $NON-NLS-1$
				group.setC_Group_Name(rs.getString("C_GROUP_NAME")); // $NON-NLS-1$
				group.setC_Cfg_Name(rs.getString("C_CFG_NAME")); // $NON-NLS-1$
				group.setC_Cfg_Code(rs.getString("C_CFG_CODE")); // $NON-NLS-1$
				group.setC_HDay_Code(rs.getString("C_HDAY_CODE")); // $NON-NLS-1$
				group.setC_DV_OPER_TYPE(rs.getString("C_DV_OPER_TYPE")); // $NON-NLS-1$
				group.setC_Group_Code_P(rs.getString("C_GROUP_CODE_P")); // $NON-NLS-1$
				group.setLstPath(lstPath);
				filePre = StringUtil.split(rs.getString("C_FN_PREFIX"), ";"); // $NON-NLS-1$
				group.setListCfgNamePreFix(filePre);

				fileList = StringUtil.split(rs.getString("C_FN_LIST"), ";"); // $NON-NLS-1$
				group.setListCfgNameList(fileList);

				group.setC_MATCH_REGEX(rs.getString("C_MATCH_REGEX")); // $NON-NLS-1$
				group.setC_FILE_SORT_TYPE(rs.getString("C_FILE_SORT_TYPE")); // $NON-NLS-1$
			}
		} catch (Exception e) {
			// Errors propagate as ServiceException; unlike the list variant above, this method
			// does not swallow them.
			throw new ServiceException(e.getMessage());
		} finally {
			this.closeResultSetFinal(rs);
			this.closeStatementFinal(pstPort);
			this.closeStatementFinal(pst, pstPath);
			this.releaseConnection(conn);
		}
		return group;
	}

	/**
	 * 查询组信息
	 * 
	 * @param groupCode
	 *            组代码
	 * @param cfgCode
	 *            接口代码
	 * @return ImpCfgGroup
	 */
	public ImpCfgGroup getCfgGroupInfo(String groupCode, String cfgCode,
			String portCodes) throws ServiceException {
		// Like the two-argument overload, but also filters by ports: returns null when the group
		// has ports and none of the comma-separated portCodes is among them, and returns an empty
		// ImpCfgGroup when no row matches.
		ImpCfgGroup group = new ImpCfgGroup();
		PreparedStatement pst = null;
		PreparedStatement pstPath = null;
		PreparedStatement pstPort = null;
		Connection conn = null;
		ResultSet rs = null;
		String sql = "";
		List<String> filePre = null;
		List<String> fileList = null;
		try {
			conn = this.loadNewConnection();

			sql = this.sqlbuilder.getCfgInfo();
			pst = conn.prepareStatement(sql);
			pst.setString(1, groupCode);
			pst.setString(2, cfgCode);
			rs = pst.executeQuery();

			// Ports and paths are read only after a row is found, so a miss costs a single query.
			if (rs.next()) {
				// 取组下端口信息
				sql = this.sqlbuilder.getCfgPortInfo();
				pstPort = conn.prepareStatement(sql);
				List<String> portList = this.getCfgGroupPortInfo(pstPort,
						groupCode);
				// The filter applies only when the group has at least one port and portCodes is
				// non-empty. Example: group ports [P1, P2] with portCodes "P3,P2" matches on P2
				// and continues; portCodes "P3" returns null.
				if (portList.size() != 0
						&& !StringUtil.IsNullOrEmpty(portCodes)) {
					boolean containsPort = false;
					List<String> portCodeList = StringUtil.split(portCodes,
							","); // $NON-NLS-1$
					for (String portCode : portCodeList) {
						if (portList.contains(portCode)) {
							containsPort = true;
							break;
						}
					}
					if (!containsPort) {
						// Returning from inside try still runs finally, so the result set,
						// statements and connection are released.
						return null;
					}
				}
				group.setC_Group_Code(rs.getString("C_GROUP_CODE")); // $NON-NLS-1$
				group.setC_Group_Name(rs.getString("C_GROUP_NAME")); // $NON-NLS-1$
				group.setC_Cfg_Name(rs.getString("C_CFG_NAME")); // $NON-NLS-1$
				group.setC_Cfg_Code(rs.getString("C_CFG_CODE")); // $NON-NLS-1$
				group.setC_HDay_Code(rs.getString("C_HDAY_CODE")); // $NON-NLS-1$
				group.setC_DV_OPER_TYPE(rs.getString("C_DV_OPER_TYPE")); // $NON-NLS-1$
				group.setC_Group_Code_P(rs.getString("C_GROUP_CODE_P")); // $NON-NLS-1$
				filePre = StringUtil.split(rs.getString("C_FN_PREFIX"), ";"); // $NON-NLS-1$
				group.setListCfgNamePreFix(filePre);

				fileList = StringUtil.split(rs.getString("C_FN_LIST"), ";"); // $NON-NLS-1$
				group.setListCfgNameList(fileList);

				sql = this.sqlbuilder.getCfgPathInfo();
				pstPath = conn.prepareStatement(sql);
				// Paths are read for the given cfg code, not "[root]", so they are the interface's
				// own paths.
				List<ImpCfgGroupPath> lstPath = this.getCfgGroupPathInfo(
						pstPath, groupCode, cfgCode);
				group.setListPort(portList);
				group.setLstPath(lstPath);

				group.setC_MATCH_REGEX(rs.getString("C_MATCH_REGEX")); // $NON-NLS-1$
				group.setC_FILE_SORT_TYPE(rs.getString("C_FILE_SORT_TYPE")); // $NON-NLS-1$
			}

		} catch (Exception e) {
			// Errors rethrown as ServiceException with the message only.
			throw new ServiceException(e.getMessage());
		} finally {
			this.closeResultSetFinal(rs);
			this.closeStatementFinal(pstPort);
			this.closeStatementFinal(pst, pstPath);
			this.releaseConnection(conn);
		}
		return group;
	}

	/**
	 * 返回所有组
	 * 
	 * @return List<ImpCfgGroup>
	 */
	public List<ImpCfgGroup> getAllGroup() throws ServiceException {
		// Lists every group row from getAllGroup with group-level fields only (code, name, parent,
		// holiday code); no ports or paths are attached.
		PreparedStatement pst = null;
		Connection conn = null;
		ResultSet rs = null;
		String sql = "";
		List<ImpCfgGroup> list = new ArrayList<ImpCfgGroup>();
		ImpCfgGroup group = null;
		try {
			conn = this.loadNewConnection();
			sql = this.sqlbuilder.getAllGroup();
			pst = conn.prepareStatement(sql);
			rs = pst.executeQuery();
			List<String> groupList = new ArrayList<String>();
			while (rs.next()) {
				group = new ImpCfgGroup();
				group.setC_Group_Code(rs.getString("C_GROUP_CODE")); // $NON-NLS-1$
				group.setC_Group_Name(rs.getString("C_GROUP_NAME")); // $NON-NLS-1$
				group.setC_Group_Code_P(rs.getString("C_GROUP_CODE_P")); // $NON-NLS-1$
				group.setC_HDay_Code(rs.getString("C_HDAY_CODE")); // $NON-NLS-1$

				groupList.add(rs.getString("C_GROUP_CODE") + "_"
						+ "[root]"); // $NON-NLS-1$ //$NON-NLS-2$
				list.add(group);
			}
		} catch (Exception e) {
			// Any failure is rethrown as ServiceException after resources are released.
			throw new ServiceException(e.getMessage());
		} finally {
			this.closeResultSetFinal(rs);
			this.closeStatementFinal(pst);
			this.releaseConnection(conn);
		}
		return list;
	}

	/**
	 * 返回所有组
	 * 
	 * @return List<ImpCfgGroup>
	 */
	public List<ImpCfgGroup> getAllGroupFilterPort(String portCodes)
			throws ServiceException {
		// Group list filtered by port. Autocommit is turned off so the code rows written by
		// insert2TempTable and the following query share one transaction on this connection; no
		// commit is issued, and bTrans stays true when it reaches endTransFinal.
		PreparedStatement pst = null;
		Connection conn = null;
		ResultSet rs = null;
		String sql = "";
		List<ImpCfgGroup> list = new ArrayList<ImpCfgGroup>();
		ImpCfgGroup group = null;
		boolean bTrans = false;
		try {
			conn = this.loadNewConnection();
			conn.setAutoCommit(bTrans);
			bTrans = true;

			// Port codes are split on "," and stored with type "P", e.g. "P1,P2" writes (P1, P)
			// and (P2, P). A null or empty string writes nothing.
			if (!StringUtil.IsNullOrEmpty(portCodes)) {
				this.insert2TempTable(conn, portCodes.split(","), "P"); // $NON-NLS-1$
			}

			// The query runs on the same connection after the inserts, so it sees the uncommitted
			// code rows written just above.
			sql = this.sqlbuilder.getAllGroupFilterPortSql();
			pst = conn.prepareStatement(sql);
			rs = pst.executeQuery();
			List<String> groupList = new ArrayList<String>();
			while (rs.next()) {
				group = new ImpCfgGroup();
				group.setC_Group_Code(rs.getString("C_GROUP_CODE")); // $NON-NLS-1$
				group.setC_Group_Name(rs.getString("C_GROUP_NAME")); // $NON-NLS-1$
				group.setC_Group_Code_P(rs.getString("C_GROUP_CODE_P")); // $NON-NLS-1$
				group.setC_HDay_Code(rs.getString("C_HDAY_CODE")); // $NON-NLS-1$

				groupList.add(rs.getString("C_GROUP_CODE") + "_"
						+ "[root]"); // $NON-NLS-1$ //$NON-NLS-2$
				list.add(group);
			}
		} catch (Exception e) {
			// Errors become ServiceException; the transaction flag is still handed to
			// endTransFinal in finally.
			throw new ServiceException(e.getMessage());
		} finally {
			this.closeResultSetFinal(rs);
			this.closeStatementFinal(pst);
			this.endTransFinal(conn, bTrans);
			this.releaseConnection(conn);
		}
		return list;
	}

	/**
	 * 查询组下接口的文件配置
	 * 
	 * @return ImpCfgGroupFile
	 */
	public ImpCfgGroupFile getCfgGroupFile(String groupCode, String cfgCode)
			throws ServiceException {
		// Reads the file configuration and check rule of one interface in one group; returns an
		// empty ImpCfgGroupFile when no row matches.
		ImpCfgGroupFile groupFile = new ImpCfgGroupFile();
		PreparedStatement pst = null;
		Connection conn = null;
		ResultSet rs = null;
		String sql = "";

		try {
			conn = this.loadNewConnection();
			sql = this.sqlbuilder.getCfgGroupFile();
			pst = conn.prepareStatement(sql);
			pst.setString(1, groupCode);
			pst.setString(2, cfgCode);
			rs = pst.executeQuery();
			if (rs.next()) {
				groupFile.setC_Group_Code(rs.getString("C_GROUP_CODE")); // $NON-NLS-1$
				groupFile.setC_Cfg_Code(rs.getString("C_CFG_CODE")); // $NON-NLS-1$
				groupFile.setC_FN_PREFIX(rs.getString("C_FN_PREFIX")); // $NON-NLS-1$
				groupFile.setC_FN_LIST(rs.getString("C_FN_LIST")); // $NON-NLS-1$
				// fillCheckInfo reads the check columns of the same current row, so it must be
				// called before rs.next() moves on.
				groupFile.setCheckInfo(this.fillCheckInfo(rs));
				// The regex comes from the column aliased real_match_regex in the query, not from
				// C_MATCH_REGEX.
				groupFile.setC_MATCH_REGEX(rs.getString("real_match_regex")); // $NON-NLS-1$
				groupFile.setC_FILE_SORT_TYPE(rs.getString("C_FILE_SORT_TYPE")); // $NON-NLS-1$
			}
		} catch (Exception e) {
			throw new ServiceException(e.getMessage());
		} finally {
			this.closeResultSetFinal(rs);
			this.closeStatementFinal(pst);
			this.releaseConnection(conn);
		}
		return groupFile;
	}

	/**
	 * 查询表中所有接口信息
	 * 
	 * @return List<ImportOperItem>
	 */
	public List<ImportOperItem> getAllEnableCfgListWithFastRight(
			String array_Port_code, boolean... showEmpty)
			throws ServiceException {
		// showEmpty is optional; when omitted, flag defaults to true and "[root]" rows without
		// interfaces are kept. Only the first value is read.
		boolean flag = true;
		if (showEmpty != null && showEmpty.length > 0) {
			flag = showEmpty[0];
		}
		List<ImportOperItem> listGroup = new ArrayList<ImportOperItem>();
		PreparedStatement pst = null;
		Connection conn = null;
		ResultSet rs = null;
		String sql = "";
		// portKey is never filled in this method, so the setListPort call inside the loop sets
		// null until the port map pass after the loop overwrites it.
		Map<String, List<String>> portKey = new HashMap<String, List<String>>();
		ImportOperItem group = null;

		boolean bTrans = false;
		try {

			conn = this.loadNewConnection();
			// Autocommit off so the code rows written below and the query all run in one
			// transaction on this connection until the commit near the end.
			conn.setAutoCommit(bTrans);
			bTrans = true;

			// Port codes are stored with type "P"; when array_Port_code is null or empty no port
			// rows are written.
			if (!StringUtil.IsNullOrEmpty(array_Port_code)) {
				this.insert2TempTable(conn, array_Port_code.split(","), "P");
			}

			sql = this.sqlbuilder.getAllEnableCfgWithFastRightSql();
			// The statement is prepared before the authority codes are inserted but executed
			// after, so the query sees the "C" rows as well.
			pst = conn.prepareStatement(sql);

			// Asks the data authority service which "ImpCfg" codes the logged-in user may access;
			// those codes are stored below with type "C".
			IFASTDataAuthorityService dataAuthorityService = YssServiceFactory
					.getInstance().createService(IFASTDataAuthorityService.class);

			List<String> impCodes = dataAuthorityService
					.queryByLogin("ImpCfg");
			String[] codeArray = new String[impCodes.size()];
			codeArray = impCodes.toArray(codeArray);

			// An empty code list still calls insert2TempTable, which then runs an empty batch.
			this.insert2TempTable(conn, codeArray, "C");

			rs = pst.executeQuery();
			List<String> rootNodes = new ArrayList<String>();
			Set<String> groupCodeSet = new HashSet<String>();
			while (rs.next()) {
				String cfgCode = rs.getString("C_CFG_CODE"); // $NON-NLS-1$
				String key = rs.getString("C_GROUP_CODE"); // $NON-NLS-1$
				// Same deploy-file filter as getCfgGroupInfo: "[root]" rows always pass, interface
				// rows only when judgeDeployFileExists returns true.
				if (("[root]".equalsIgnoreCase(cfgCode))
						|| (judgeDeployFileExists(cfgCode))) {
					// Group codes of kept rows, used once after the loop to fetch all their ports
					// in a single query.
					groupCodeSet.add(key);
					// rootNodes starts as the set of groups that contain at least one kept
					// interface row (any cfg code other than "[root]"); the list check prevents
					// duplicates.
					if ((!rs.getString("C_CFG_CODE") // $NON-NLS-1$
							.equalsIgnoreCase("[root]")) // $NON-NLS-1$
							&& (!rootNodes.contains(rs
									.getString("C_GROUP_CODE")))) { // $NON-NLS-1$
						rootNodes.add(rs.getString("C_GROUP_CODE")); // $NON-NLS-1$
					}
					group = new ImportOperItem();
					group.setC_Group_Code(rs.getString("C_GROUP_CODE")); // $NON-NLS-1$
					group.setC_Group_Name(rs.getString("C_GROUP_NAME")); // $NON-NLS-1$
					group.setC_Group_Code_P(rs.getString("C_GROUP_CODE_P")); // $NON-NLS-1$
					group.setC_Cfg_Name(rs.getString("C_CFG_NAME")); // $NON-NLS-1$
					group.setC_Cfg_Code(rs.getString("C_CFG_CODE")); // $NON-NLS-1$
					group.setC_Hday_Code(rs.getString("C_HDAY_CODE")); // $NON-NLS-1$
					group.setListPort(portKey.get(key));
					group.setC_FN_PREFIX(rs.getString("C_FN_PREFIX")); // $NON-NLS-1$
					group.setN_ORDER(rs.getInt("N_ORDER")); // $NON-NLS-1$
					group.setCheckInfo(this.fillCheckInfo(rs));
					group.setC_Data_Dimension(rs
							.getString("C_DATA_DIMENSION")); // $NON-NLS-1$
					group.setC_Custom_Property(rs
							.getString("C_CUSTOM_PROPERTY")); // $NON-NLS-1$
					listGroup.add(group);
				} else if (logger.isDebugEnabled()) {
					logger.log(group + ";" + cfgCode + "导入接口配置文件不存在"); // $NON-NLS-2$
				}
			}

			// Closed early so the connection is free for the port query; the finally block closes
			// it again.
			this.closeResultSetFinal(rs);

			// 取组下端口信息
			Map<String, List<String>> portMap = this.getCfgGroupPort(conn,
					groupCodeSet);
			for (ImportOperItem item : listGroup) {
				item.setListPort(portMap.get(item.getC_Group_Code()));
				// Adds the parent of each group already in rootNodes, unless the parent is
				// "[root]". Items are visited once in list order, so a grandparent is added only
				// if an item of the newly added parent comes later. Example: item G2 (parent G1)
				// before item G1 (parent G0) adds G1, then G0.
				if ((rootNodes.contains(item.getC_Group_Code()))
						&& (!"[root]".equalsIgnoreCase(item.getC_Group_Code_P())) // $NON-NLS-1$
						&& (!rootNodes.contains(item.getC_Group_Code_P()))) { // $NON-NLS-1$
					rootNodes.add(item.getC_Group_Code_P());
				}
			}
			// When flag is false, removes "[root]" rows of groups not in rootNodes, i.e. groups
			// with nothing kept under them as collected above.
			if (listGroup.size() > 0) {
				// Iterates from the end so that removing index i does not shift the indexes still
				// to be visited.
				for (int i = listGroup.size() - 1; i >= 0; i--) {
					ImportOperItem item = listGroup.get(i);
					if ((!flag)
							&& ("[root]".equalsIgnoreCase(item.getC_Cfg_Code())) // $NON-NLS-1$
							&& (!rootNodes.contains(item.getC_Group_Code()))) { // $NON-NLS-1$
						listGroup.remove(i);
					}
				}
			}

			// Commits the transaction, then sets autocommit back to true, the value bTrans now
			// holds, and clears the flag so endTransFinal sees false.
			conn.commit();
			conn.setAutoCommit(bTrans);
			bTrans = false;
		} catch (Exception e) {
			// Failures are logged and the list built so far is returned; the flag passed to
			// endTransFinal stays true when the commit was not reached.
			this.logger.log("查询失败：", e);
		} finally {
			this.closeResultSetFinal(rs);
			this.closeStatementFinal(pst);
			this.endTransFinal(conn, bTrans);
			this.releaseConnection(conn);
		}
		return listGroup;
	}

	/**
	 * Writes each code with the given type into R_S_FAST_CODE as one JDBC batch on the caller's
	 * connection and transaction; only the statement is closed here. Callers in this class use
	 * type "P" for port codes and "C" for authority codes.
	 */
	public void insert2TempTable(Connection conn, String[] array,
			String codeType) throws Exception {

		PreparedStatement pst = null;
		try {
			pst = conn
					.prepareStatement("insert into  R_S_FAST_CODE (c_code, c_type) values (?, ?)"); // $NON-NLS-1$

			for (String portCode : array) {
				pst.setString(1, portCode);
				pst.setString(2, codeType);
				pst.addBatch();
			}
			pst.executeBatch();
		} finally {
			DbFun.closeStatementFinal(pst);
		}

	}

	/**
	 * 查询各组关联的端口，以组代码为键
	 * 
	 * @param conn
	 * @param portSet
	 *            组代码集合
	 * @return 组代码到端口列表的映射
	 * @throws Exception
	 */
	private Map<String, List<String>> getCfgGroupPort(Connection conn,
			Set<String> portSet) throws Exception {
		// Maps each group code in portSet to its ports from T_V_IMP_GROUP_PORT using one query
		// with an array parameter; groups without port rows are absent from the map. Uses and
		// leaves open the caller's connection, and exceptions propagate.
		Map<String, List<String>> map = new HashMap<String, List<String>>();
		PreparedStatement pst = null;
		ResultSet rs = null;

		try {
			String sql = "SELECT A.* FROM T_V_IMP_GROUP_PORT A WHERE C_GROUP_CODE in (select * from table(?))"; // $NON-NLS-1$
			pst = conn.prepareStatement(sql);

			String[] array = new String[portSet.size()];
			array = portSet.toArray(array);
			pst.setArray(1, OraDbTool.newInstance().sqlOverLongCondition(array,
					conn));

			rs = pst.executeQuery();

			while (rs.next()) {
				String groupCode = rs.getString("C_GROUP_CODE"); // $NON-NLS-1$
				List<String> portList = null;
				// Creates the list on the first row of a group and appends to it afterwards,
				// keeping ports in result order.
				if (map.containsKey(groupCode)) {
					portList = map.get(groupCode);
				} else {
					portList = new ArrayList<String>();
					map.put(groupCode, portList);
				}
				portList.add(rs.getString("C_PORT_CODE")); // $NON-NLS-1$
			}
		} finally {
			DbFun.closeResultSetFinal(rs);
			DbFun.closeStatementFinal(pst);
		}
		return map;
	}

	/**
	 * Builds the check rule from the current row. Returns null when C_CHECK_TYPE is null or not
	 * "1", "2" or "3". Types "1" and "2" keep C_CONTENT as the rule text; type "3" builds a
	 * dynamic rule instead.
	 */
	private ImportCheckInfo fillCheckInfo(ResultSet rs) throws SQLException,
			IOException {
		String checkType = rs.getString("C_CHECK_TYPE"); // $NON-NLS-1$
		ImportCheckInfo checkInfo = null;
		if (("1".equalsIgnoreCase(checkType)) //$NON-NLS-1$
				|| ("2".equalsIgnoreCase(checkType))) { // $NON-NLS-1$
			checkInfo = new ImportCheckInfo();
			checkInfo.setC_CHECK_TYPE(checkType);
			checkInfo.setC_CHECK_RULE(rs.getString("C_CONTENT")); // $NON-NLS-1$
		} else if ("3".equalsIgnoreCase(checkType)) { // $NON-NLS-1$
			checkInfo = new ImportCheckInfo();
			checkInfo.setC_CHECK_TYPE(checkType);

			ImportDynamicRule dynamicRule = new ImportDynamicRule();
			dynamicRule.setC_KEYWORD(rs.getString("C_KEYWORD")); // $NON-NLS-1$
			dynamicRule.setC_CONTENT(rs.getString("C_CONTENT")); // $NON-NLS-1$

			// The dynamic rule's port list is read from a CLOB line by line and joined without
			// separators, so "P1\nP2" becomes "P1P2". A null CLOB leaves portCodes unset.
			Clob clob = rs.getClob("C_PORT_CODE"); // $NON-NLS-1$
			if (clob != null) {
				BufferedReader br = null;
				try {
					br = new BufferedReader(clob.getCharacterStream());
					StringBuilder sb = new StringBuilder();
					String line = null;
					while ((line = br.readLine()) != null) {
						sb.append(line);
					}
					dynamicRule.setPortCodes(sb.toString());
				} finally {
					// The reader is closed even when reading fails; the SQLException or
					// IOException still propagates to the caller.
					CloseUtil.close(br);
				}
			}
			checkInfo.setDynamicRule(dynamicRule);
		}
		return checkInfo;
	}

	/**
	 * Returns true when names is null or empty; otherwise splits it on "|" and checks for an
	 * exact, case-sensitive match with the logged-in user's code, e.g. "u1|u2" with user u2 gives
	 * true.
	 */
	private boolean canView(String names) {

		if (StringUtil.IsNullOrEmpty(names)) {
			return true;
		}

		String userCode = ContextFactory.getContext().getLogInfo()
				.getLoggingUserCode();

		String[] split = names.split("\\|"); // $NON-NLS-1$
		List<String> asList = Arrays.asList(split);
		if (asList.contains(userCode)) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * 查询表中所有接口信息
	 * 
	 * @return List<ImportOperItem>
	 */
	public List<ImportOperItem> getAllEnableCfgList(String array_Port_code,
			boolean... showEmpty) throws ServiceException {
		// Variant without the authority code table: the port filter, user code and post code are
		// bound as query parameters. No deploy-file check is made, and errors are logged and
		// swallowed like the authority-filtered variant above.
		boolean flag = true;
		if (showEmpty != null && showEmpty.length > 0) {
			flag = showEmpty[0];
		}
		List<ImportOperItem> listGroup = new ArrayList<ImportOperItem>();
		PreparedStatement pst = null;
		PreparedStatement pstPort = null;
		Connection conn = null;
		ResultSet rs = null;
		String sql = "";
		Map<String, List<String>> portKey = new HashMap<String, List<String>>();
		ImportOperItem group = null;
		try {
			conn = this.loadNewConnection();
			sql = this.sqlbuilder.getAllEnableCfgSql();
			pst = conn.prepareStatement(sql);
			// The comma-separated port string is passed as-is to sqlOverLongCondition and bound as
			// parameter 1.
			pst.setArray(1, OraDbTool.newInstance().sqlOverLongCondition(
					array_Port_code, conn));
			String userCode = YssContextFactory.getInstance().getLogInfo()
					.getLoggingUserCode();
			String postCode = YssContextFactory.getInstance().getLogInfo()
					.getLoggingPostCode();
			pst.setString(2, userCode);
			// The logged-in user's post code goes through the same array conversion and is bound
			// as parameter 3.
			pst.setArray(3,
					OraDbTool.newInstance().sqlOverLongCondition(postCode, conn));

			rs = pst.executeQuery();
			List<String> rootNodes = new ArrayList<String>();
			while (rs.next()) {
				String key = rs.getString("C_GROUP_CODE"); // $NON-NLS-1$
				List<String> lstPort = null;
				// portKey caches ports per group code, so each distinct group is queried once; the
				// statement is closed right after and prepared again for the next new group.
				if (!portKey.containsKey(key)) {
					sql = this.sqlbuilder.getCfgPortInfo();
					pstPort = conn.prepareStatement(sql);
					lstPort = this.getCfgGroupPortInfo(pstPort, key);
					this.closeStatementFinal(pstPort);
					portKey.put(key, lstPort);
				}
				// Same rootNodes seeding as above: groups that have at least one non-"[root]" row.
				if ((!rs.getString("C_CFG_CODE") // $NON-NLS-1$
						.equalsIgnoreCase("[root]")) // $NON-NLS-1$
						&& (!rootNodes.contains(rs.getString("C_GROUP_CODE")))) { // $NON-NLS-1$
					rootNodes.add(rs.getString("C_GROUP_CODE")); // $NON-NLS-1$
				}
				group = new ImportOperItem();
				group.setC_Group_Code(rs.getString("C_GROUP_CODE")); // $NON-NLS-1$
				group.setC_Group_Name(rs.getString("C_GROUP_NAME")); // $NON-NLS-1$
				group.setC_Group_Code_P(rs.getString("C_GROUP_CODE_P")); // $NON-NLS-1$
				group.setC_Cfg_Name(rs.getString("C_CFG_NAME")); // $NON-NLS-1$
				group.setC_Cfg_Code(rs.getString("C_CFG_CODE")); // $NON-NLS-1$
				group.setC_Hday_Code(rs.getString("C_HDAY_CODE")); // $NON-NLS-1$
				group.setListPort(portKey.get(key));
				group.setC_FN_PREFIX(rs.getString("C_FN_PREFIX")); // $NON-NLS-1$
				listGroup.add(group);
			}
			// Closed before the post-processing; the finally block repeats the close.
			this.closeResultSetFinal(rs);

			// Same single ordered pass that adds parents of groups in rootNodes, stopping at
			// "[root]".
			for (ImportOperItem item : listGroup) {
				if ((rootNodes.contains(item.getC_Group_Code()))
						&& (!"[root]".equalsIgnoreCase(item.getC_Group_Code_P())) // $NON-NLS-1$
						&& (!rootNodes.contains(item.getC_Group_Code_P()))) { // $NON-NLS-1$
					rootNodes.add(item.getC_Group_Code_P());
				}
			}
			if (listGroup.size() > 0) {
				// With showEmpty false, "[root]" rows of groups outside rootNodes are removed,
				// walking backwards so indexes stay valid.
				for (int i = listGroup.size() - 1; i >= 0; i--) {
					ImportOperItem item = listGroup.get(i);
					if ((!flag)
							&& ("[root]".equalsIgnoreCase(item.getC_Cfg_Code())) // $NON-NLS-1$
							&& (!rootNodes.contains(item.getC_Group_Code()))) { // $NON-NLS-1$
						listGroup.remove(i);
					}
				}
			}
		} catch (Exception e) {
			this.logger.log("查询失败：", e);
		} finally {
			this.closeResultSetFinal(rs);
			this.closeStatementFinal(pst, pstPort);
			this.releaseConnection(conn);
		}
		return listGroup;
	}

	/**
	 * 插入明细数据
	 * 
	 * @param pojoList
	 *            增加对象列表
	 * @return String
	 */
	public String insertList(List<BasePojo> pojoList) throws Exception {
		// Inserts each ImpCfgGroup in one transaction: its paths, its ports, one file row, then
		// the group row. An empty list opens no connection and returns "Success". On failure
		// "Fault" is set but the exception is rethrown, so the caller gets the exception, not the
		// string.
		String result = "";
		Connection conn = null;
		PreparedStatement pst1 = null;
		PreparedStatement pst2 = null;
		PreparedStatement pst3 = null;
		PreparedStatement pst4 = null;
		boolean bTrans = false;
		String sql = "";
		try {
			if (pojoList.size() > 0) {
				conn = this.loadNewConnection();
				conn.setAutoCommit(bTrans);
				bTrans = true;
				// All four statements are prepared once and reused for every pojo in the list.
				sql = this.sqlbuilder.buildInsertSql();
				pst1 = conn.prepareStatement(sql);
				sql = this.sqlbuilder.buildPathInsertSql();
				pst2 = conn.prepareStatement(sql);
				sql = this.sqlbuilder.buildPortInsertSql();
				pst3 = conn.prepareStatement(sql);
				sql = this.sqlbuilder.buildFileInsertSql();
				pst4 = conn.prepareStatement(sql);

				for (BasePojo pojo : pojoList) {

					// Every element must be an ImpCfgGroup, otherwise ClassCastException ends the
					// transaction before the commit.
					ImpCfgGroup group = (ImpCfgGroup) pojo;
					pst1.setString(1, group.getC_Group_Code());
					pst1.setString(2, group.getC_Group_Name());
					pst1.setString(3, group.getC_Cfg_Code());
					pst1.setString(4, group.getC_Cfg_Name());
					pst1.setString(5, group.getC_HDay_Code());
					pst1.setString(6, group.getModifier());
					// The modification time is the current time formatted as "yyyyMMdd HH:mm:ss"
					// text, not a SQL date.
					pst1.setString(7, DateUtil.getNow("yyyyMMdd HH:mm:ss")); // $NON-NLS-1$
					pst1.setString(8, group.getC_Group_Code_P());
					// C_IS_PUBLIC defaults to "1" when the pojo's value is null or empty.
					pst1.setString(9, StringUtils.isEmpty(group.getC_IS_PUBLIC()) ? "1" // $NON-NLS-1$
							: group.getC_IS_PUBLIC());
					pst1.setString(10, group.getC_VIEW_USER());
					pst1.setInt(11, group.getN_ORDER());

					// getLstPath must not be null: the for-each would throw NullPointerException
					// and the commit would not be reached. Paths take the group's cfg code and
					// data identifier "Z".
					for (ImpCfgGroupPath path : group.getLstPath()) {
						pst2.setString(1, path.getC_Group_Code());
						pst2.setString(2, group.getC_Cfg_Code());
						pst2.setString(3, path.getC_Path_Type());
						pst2.setString(4, path.getC_Path());
						pst2.setString(5, "Z"); // $NON-NLS-1$
						pst2.setString(6, path.getC_Path_Recursive());
						pst2.setString(7, path.getC_Path_Data());
						pst2.executeUpdate();
					}

					// Ports are written only when the list is non-null and non-empty.
					if (group.getListPort() != null
							&& !group.getListPort().isEmpty()) {
						for (String strPort : group.getListPort()) {
							pst3.setString(1, group.getC_Group_Code());
							pst3.setString(2, strPort);
							pst3.executeUpdate();
						}
					}
					// A file row is written only when prefixes or file names exist, and only the
					// first element of each list is stored; e.g. prefixes ["A", "B"] store "A",
					// and an absent side stores "".
					if (((group.getListCfgNamePreFix() != null && !group
							.getListCfgNamePreFix().isEmpty())) // $NON-NLS-1$
							|| ((group.getListCfgNameList() != null && !group
									.getListCfgNameList().isEmpty()))) { // $NON-NLS-1$
						pst4.setString(1, group.getC_Group_Code());
						pst4.setString(2, group.getC_Cfg_Code());
						pst4.setString(
								3,
								group.getListCfgNamePreFix() != null
										&& !group.getListCfgNamePreFix()
												.isEmpty() ? group
										.getListCfgNamePreFix().get(0) : ""); // $NON-NLS-1$
						pst4.setString(
								4,
								group.getListCfgNameList() != null
										&& !group.getListCfgNameList()
												.isEmpty() ? group
										.getListCfgNameList().get(0) : ""); // $NON-NLS-1$
						pst4.setString(5, group.getC_MATCH_REGEX());
						pst4.setString(6, group.getC_FILE_SORT_TYPE());
						pst4.executeUpdate();
					}
					// The group row is inserted last for each pojo, after its path, port and file
					// rows.
					pst1.executeUpdate();
				}
				conn.commit();
				conn.setAutoCommit(bTrans);
				bTrans = false;
			}
			result = "Success";
		} catch (Exception ex) {
			result = "Fault";
			throw ex;
		} finally {
			this.closeStatementFinal(pst1, pst2);
			this.closeStatementFinal(pst3, pst4);
			this.endTransFinal(conn, bTrans);
			this.releaseConnection(conn);
		}
		return result;
	}

	/**
	 * Writes each path with its own group and cfg code and the given data identifier, reusing the
	 * caller's statement, which it leaves open; the catch rethrows unchanged.
	 */
	private void insertGroupPath(List<ImpCfgGroupPath> list, String dataIdf,
			PreparedStatement pst) throws Exception {
		try {
			for (ImpCfgGroupPath path : list) {
				pst.setString(1, path.getC_Group_Code());
				pst.setString(2, path.getC_Cfg_Code());
				pst.setString(3, path.getC_Path_Type());
				pst.setString(4, path.getC_Path());
				pst.setString(5, dataIdf);
				pst.setString(6, path.getC_Path_Recursive());
				pst.setString(7, path.getC_Path_Data());
				pst.executeUpdate();
			}
		} catch (Exception ex) {
			throw ex;
		}
	}

	/**
	 * 更新明细数据
	 * 
	 * @param pojoList
	 *            更新实体列表
	 * @return String
	 */
	public String updateList(List<BasePojo> pojoList) throws Exception {
		// Replaces configuration in one transaction. The first pojo decides the scope: cfg code
		// "[root]" means a group update (ports and holiday code rewritten, paths copied to the
		// group tree); otherwise an interface update that clears the group's file rows and check
		// rules and, when the user has authority codes, limits deletes to those codes.
		String result = "";
		Connection conn = null;
		PreparedStatement pst1 = null;
		PreparedStatement pst2 = null;
		PreparedStatement pst3 = null;
		PreparedStatement pst4 = null;
		PreparedStatement pst5 = null;
		PreparedStatement pst6 = null;
		boolean bTrans = false;
		String sql = "";
		ResultSet rs = null;
		try {
			if (pojoList.size() > 0) {
				conn = this.loadNewConnection();
				conn.setAutoCommit(bTrans);
				bTrans = true;

				ImpCfgGroup delGroup = (ImpCfgGroup) pojoList.get(0);
				// Throws NullPointerException when the first pojo has no cfg code, before anything
				// is deleted.
				boolean isGroup = delGroup.getC_Cfg_Code().equalsIgnoreCase(
						"[root]"); // $NON-NLS-1$
				List<String> groupCode = new ArrayList<String>();
				// Collects the group codes returned by buildQueryGroupTreeCodeSql for the first
				// pojo's group; they scope the path delete below and, for a group update, the path
				// copies in the insert loop.
				sql = this.sqlbuilder.buildQueryGroupTreeCodeSql();
				pst6 = conn.prepareStatement(sql);
				pst6.setString(1, delGroup.getC_Group_Code());
				rs = pst6.executeQuery();
				while (rs.next()) {
					groupCode.add(rs.getString("C_GROUP_CODE")); // $NON-NLS-1$
				}

				// For an interface update the group-level "Z" paths are deleted and rewritten from
				// the first pojo's lstPath with cfg code "[root]"; when that list is null, the
				// group-level paths are left deleted.
				if (!isGroup) {
					sql = this.sqlbuilder.buildPathDeleteSql(true, true);
					pst2 = conn.prepareStatement(sql);
					// Group code and the identifier "Z" each go through sqlOverLongCondition and
					// are bound as array parameters.
					pst2.setArray(1, DbFun.sqlOverLongCondition(
							delGroup.getC_Group_Code(), conn));
					pst2.setArray(
							2,
							DbFun.sqlOverLongCondition(
									"Z", conn)); // $NON-NLS-1$
					pst2.executeUpdate();
					this.closeStatementFinal(pst2);

					if (delGroup.getLstPath() != null) {
						sql = this.sqlbuilder.buildPathInsertSql();
						pst2 = conn.prepareStatement(sql);
						for (ImpCfgGroupPath path : delGroup.getLstPath()) {
							pst2.setString(1, path.getC_Group_Code());
							pst2.setString(2, "[root]"); // $NON-NLS-1$
							pst2.setString(3, path.getC_Path_Type());
							pst2.setString(4, path.getC_Path());
							pst2.setString(5, "Z"); // $NON-NLS-1$
							pst2.setString(6, path.getC_Path_Recursive());
							pst2.setString(7, path.getC_Path_Data());
							pst2.executeUpdate();
						}
					}
				}

				// Authority codes for "ImpCfg" are fetched for every call, but they are used only
				// for interface updates.
				IFASTDataAuthorityService dataAuthorityService = YssServiceFactory
						.getInstance().createService(IFASTDataAuthorityService.class);

				List<String> impCodes = dataAuthorityService
						.queryByLogin("ImpCfg");
				String[] codeArray = new String[impCodes.size()];
				codeArray = impCodes.toArray(codeArray);
				boolean filterImpCode = false;
				// The filter is enabled only for an interface update with a non-empty code list;
				// group updates always delete without it.
				if (!isGroup && impCodes != null && !impCodes.isEmpty()) {
					if (!isGroup) {
						filterImpCode = true;
					}
				}

				// With the filter on, the group-row delete takes the authority codes as its
				// second, array parameter.
				sql = this.sqlbuilder.buildDeleteSql(isGroup, filterImpCode);
				pst1 = conn.prepareStatement(sql);
				pst1.setString(1, delGroup.getC_Group_Code());
				if (filterImpCode) {
					pst1.setArray(2,
							DbFun.sqlOverLongCondition(codeArray, conn));
				}
				pst1.executeUpdate();
				this.closeStatementFinal(pst1);

				// Group updates use the one-argument path delete; interface updates choose the
				// filtered or unfiltered two-argument form depending on filterImpCode.
				if (isGroup) {
					sql = this.sqlbuilder.buildPathDeleteSql(true);
				} else {
					if (filterImpCode) {
						sql = this.sqlbuilder.buildPathDeleteSqlFilterImpCode(
								true, isGroup);
					} else {
						sql = this.sqlbuilder.buildPathDeleteSql(true, isGroup);
					}
				}
				pst2 = conn.prepareStatement(sql);
				// Binds every tree group code, the identifier "Z" and, when filtering, the
				// authority codes as the third parameter.
				pst2.setArray(1, DbFun.sqlOverLongCondition(
						groupCode.toArray(new String[groupCode.size()]), conn));
				pst2.setArray(
						2,
						DbFun.sqlOverLongCondition(
								"Z", conn)); // $NON-NLS-1$

				if (filterImpCode) {
					pst2.setArray(
							3,
							DbFun.sqlOverLongCondition(
									codeArray, conn));
				}

				pst2.executeUpdate();
				this.closeStatementFinal(pst2);

				// Ports are deleted only for a group update, matching the port inserts in the
				// loop, which also run only when isGroup.
				if (isGroup) {
					sql = this.sqlbuilder.buildPortDeleteSql();
					pst3 = conn.prepareStatement(sql);
					pst3.setString(1, delGroup.getC_Group_Code());
					pst3.executeUpdate();
					this.closeStatementFinal(pst3);
				}

				// For an interface update the file rows of the whole group are deleted by group
				// code, optionally limited by the authority codes.
				if (!isGroup) {
					sql = this.sqlbuilder.buildFileDeleteSql(filterImpCode);

					pst4 = conn.prepareStatement(sql);
					pst4.setString(1, delGroup.getC_Group_Code());
					if (filterImpCode) {
						pst4.setArray(
								2,
								DbFun.sqlOverLongCondition(
										codeArray, conn));
					}
					pst4.executeUpdate();
					this.closeStatementFinal(pst4);
				}

				if (!isGroup) {
					// allGroup true clears the check rules of every interface in the group, not
					// only those in pojoList.
					this.deleteCheckInfo(conn, delGroup, true);
				}

				// Five statements are prepared once and reused for every pojo; pst5 is used only
				// for group updates.
				sql = this.sqlbuilder.buildInsertSql();
				pst1 = conn.prepareStatement(sql);
				sql = this.sqlbuilder.buildPathInsertSql();
				pst2 = conn.prepareStatement(sql);
				sql = this.sqlbuilder.buildPortInsertSql();
				pst3 = conn.prepareStatement(sql);
				sql = this.sqlbuilder.buildFileInsertSql();
				pst4 = conn.prepareStatement(sql);
				sql = this.sqlbuilder.buildCfgPathInsertSql();
				pst5 = conn.prepareStatement(sql);

				for (BasePojo pojo : pojoList) {
					ImpCfgGroup group = (ImpCfgGroup) pojo;
					pst1.setString(1, group.getC_Group_Code());
					pst1.setString(2, group.getC_Group_Name());
					pst1.setString(3, group.getC_Cfg_Code());
					pst1.setString(4, group.getC_Cfg_Name());
					pst1.setString(5, group.getC_HDay_Code());
					pst1.setString(6, group.getModifier());
					pst1.setString(7, DateUtil.getNow("yyyyMMdd HH:mm:ss")); // $NON-NLS-1$
					pst1.setString(8, group.getC_Group_Code_P());
					pst1.setString(9, StringUtils.isEmpty(group.getC_IS_PUBLIC()) ? "1" // $NON-NLS-1$
							: group.getC_IS_PUBLIC());
					pst1.setString(10, group.getC_VIEW_USER());
					pst1.setInt(11, group.getN_ORDER());

					// getLstPath must be non-null for every pojo, or the for-each throws and the
					// transaction is not committed.
					for (ImpCfgGroupPath path : group.getLstPath()) {
						pst2.setString(1, path.getC_Group_Code());
						pst2.setString(2, group.getC_Cfg_Code());
						pst2.setString(3, path.getC_Path_Type());
						pst2.setString(4, path.getC_Path());
						pst2.setString(5, "Z"); // $NON-NLS-1$
						pst2.setString(6, path.getC_Path_Recursive());
						pst2.setString(7, path.getC_Path_Data());
						pst2.executeUpdate();

						// For a group update, each path is also written once through pst5 with the
						// full list of tree group codes bound as parameter 6.
						if (isGroup) {
							pst5.setString(1, path.getC_Path_Type());
							pst5.setString(2, path.getC_Path());
							pst5.setString(3, "Z"); // $NON-NLS-1$
							pst5.setString(4, path.getC_Path_Recursive());
							pst5.setString(5, path.getC_Path_Data());
							pst5.setArray(6, DbFun.sqlOverLongCondition(
									groupCode.toArray(new String[groupCode
											.size()]), conn));
							pst5.executeUpdate();
						}
					}
					// Ports are re-inserted only for a group update and only when the list is
					// non-null.
					if (isGroup && group.getListPort() != null) {
						for (String strPort : group.getListPort()) {
							pst3.setString(1, group.getC_Group_Code());
							pst3.setString(2, strPort);
							pst3.executeUpdate();
						}
					}

					// A non-empty holiday code on a group update is copied to every row of that
					// group through updateHday.
					if (isGroup
							&& !StringUtil.IsNullOrEmpty(group.getC_HDay_Code())) {
						this.updateHday(conn, group);
					}

					// Same file-row rule as insertList: written only when prefixes or file names
					// exist, storing only the first element of each.
					if (((group.getListCfgNamePreFix() != null && !group
							.getListCfgNamePreFix().isEmpty())) // $NON-NLS-1$
							|| ((group.getListCfgNameList() != null && !group
									.getListCfgNameList().isEmpty()))) { // $NON-NLS-1$
						pst4.setString(1, group.getC_Group_Code());
						pst4.setString(2, group.getC_Cfg_Code());
						pst4.setString(
								3,
								group.getListCfgNamePreFix() != null
										&& !group.getListCfgNamePreFix()
												.isEmpty() ? group
										.getListCfgNamePreFix().get(0) : ""); // $NON-NLS-1$
						pst4.setString(
								4,
								group.getListCfgNameList() != null
										&& !group.getListCfgNameList()
												.isEmpty() ? group
										.getListCfgNameList().get(0) : ""); // $NON-NLS-1$
						pst4.setString(5, group.getC_MATCH_REGEX());
						pst4.setString(6, group.getC_FILE_SORT_TYPE());
						pst4.executeUpdate();
					}
					pst1.executeUpdate();

					// Check rules are re-inserted per pojo; a null checkInfo or an unknown check
					// type inserts nothing.
					this.insertCheckInfo(conn, group.getC_Group_Code(),
							group.getC_Cfg_Code(), group.getCheckInfo());
				}
				conn.commit();
				conn.setAutoCommit(bTrans);
				bTrans = false;
			}
			result = "Success";
		} catch (Exception ex) {
			// Marks the result but rethrows, so callers see the exception and "Fault" is never
			// returned.
			result = "Fault";
			throw ex;
		} finally {
			this.closeStatementFinal(pst1, pst2);
			this.closeStatementFinal(pst3, pst4);
			this.closeStatementFinal(pst5);
			this.endTransFinal(conn, bTrans);
			this.releaseConnection(conn);
		}
		return result;
	}

	/**
	 * 更新组的节假日代码
	 * 
	 * @param conn
	 * @param group
	 * @throws SQLException
	 */
	private void updateHday(Connection conn, ImpCfgGroup group)
			throws SQLException {
		// Sets c_hday_code on every t_v_imp_group row with this group code; runs on the caller's
		// connection and transaction, and only the statement is closed.
		PreparedStatement pst = null;
		try {
			pst = conn
					.prepareStatement("update t_v_imp_group set c_hday_code = ? where c_group_code = ? "); // $NON-NLS-1$
			pst.setString(1, group.getC_HDay_Code());
			pst.setString(2, group.getC_Group_Code());
			pst.executeUpdate();
		} finally {
			DbFun.closeStatementFinal(pst);
		}
	}

	/**
	 * 删除子接口信息
	 * 
	 * @param groupCode
	 *            删除组代码
	 * @return String
	 */
	public String deleteByCode(String groupCode) throws Exception {

		// Deletes, in one transaction, the group rows, paths, ports and file rows of one group
		// code using the no-argument or false-flag builder variants; the path delete takes the
		// code through sqlOverLongCondition as an array parameter.
		String result = "";
		Connection conn = null;
		PreparedStatement pst1 = null;
		PreparedStatement pst2 = null;
		PreparedStatement pst3 = null;
		PreparedStatement pst4 = null;
		boolean bTrans = false;
		String sql = "";
		try {
			conn = this.loadNewConnection();
			conn.setAutoCommit(bTrans);
			bTrans = true;
			sql = this.sqlbuilder.buildDeleteSql();
			pst1 = conn.prepareStatement(sql);
			pst1.setString(1, groupCode);
			pst1.executeUpdate();

			sql = this.sqlbuilder.buildPathDeleteSql(false);
			pst2 = conn.prepareStatement(sql);
			pst2.setArray(1, DbFun.sqlOverLongCondition(groupCode, conn));
			pst2.executeUpdate();

			sql = this.sqlbuilder.buildPortDeleteSql();
			pst3 = conn.prepareStatement(sql);
			pst3.setString(1, groupCode);
			pst3.executeUpdate();

			sql = this.sqlbuilder.buildFileDeleteSql();
			pst4 = conn.prepareStatement(sql);
			pst4.setString(1, groupCode);
			pst4.executeUpdate();
			// Committed only after all four deletes succeed; an earlier failure leaves bTrans true
			// for endTransFinal.
			conn.commit();
			conn.setAutoCommit(bTrans);
			bTrans = false;
			result = "Success";
		} catch (Exception ex) {
			result = "Fault";
			throw ex;
		} finally {
			this.closeStatementFinal(pst1, pst2);
			this.closeStatementFinal(pst3, pst4);
			this.endTransFinal(conn, bTrans);
			this.releaseConnection(conn);
		}
		return result;
	}

	/**
	 * 删除组信息
	 * 
	 * @param groupCode
	 *            删除组代码
	 * @param isGroup
	 *            是否为组
	 * @return String
	 */
	public String deleteByCode(String groupCode, boolean isGroup)
			throws Exception {

		// Same four-step delete as the one-argument overload, but the group-row and path deletes
		// are scoped by isGroup, and ports are deleted only when isGroup is true.
		String result = "";
		Connection conn = null;
		PreparedStatement pst1 = null;
		PreparedStatement pst2 = null;
		PreparedStatement pst3 = null;
		PreparedStatement pst4 = null;
		boolean bTrans = false;
		String sql = "";
		try {
			conn = this.loadNewConnection();
			conn.setAutoCommit(bTrans);
			bTrans = true;
			sql = this.sqlbuilder.buildDeleteSql(isGroup);
			pst1 = conn.prepareStatement(sql);
			pst1.setString(1, groupCode);
			pst1.executeUpdate();

			sql = this.sqlbuilder.buildPathDeleteSql(false, isGroup);
			pst2 = conn.prepareStatement(sql);
			pst2.setArray(1, DbFun.sqlOverLongCondition(groupCode, conn));
			pst2.executeUpdate();

			if (isGroup) {
				sql = this.sqlbuilder.buildPortDeleteSql();
				pst3 = conn.prepareStatement(sql);
				pst3.setString(1, groupCode);
				pst3.executeUpdate();
			}

			sql = this.sqlbuilder.buildFileDeleteSql();
			pst4 = conn.prepareStatement(sql);
			pst4.setString(1, groupCode);
			pst4.executeUpdate();
			conn.commit();
			conn.setAutoCommit(bTrans);
			bTrans = false;
			result = "Success";
		} catch (Exception ex) {
			result = "Fault";
			throw ex;
		} finally {
			this.closeStatementFinal(pst1, pst2);
			this.closeStatementFinal(pst3, pst4);
			this.endTransFinal(conn, bTrans);
			this.releaseConnection(conn);
		}
		return result;
	}

	/**
	 * 更新默认路径
	 * 
	 * @param list
	 *            路径列表
	 * @return String
	 */
	public String updateDefPath(List<ImpCfgGroupPath> list) throws Exception {
		// Replaces the "H" paths of one group and cfg code: the first path's codes scope the
		// delete, then every path in the list is inserted with "H" under its own group and cfg
		// code. An empty list opens no connection and returns "Success".
		String result = "";
		Connection conn = null;
		PreparedStatement pst1 = null;
		PreparedStatement pst2 = null;
		boolean bTrans = false;
		String sql = "";
		try {
			if (list.size() > 0) {
				conn = this.loadNewConnection();
				conn.setAutoCommit(bTrans);
				bTrans = true;

				ImpCfgGroupPath delPath = list.get(0);
				// 删除所有路径信息
				sql = this.sqlbuilder.buildCfgPathDeleteSql(true);
				pst1 = conn.prepareStatement(sql);
				pst1.setString(1, delPath.getC_Group_Code());
				pst1.setString(2, delPath.getC_Cfg_Code());
				pst1.setString(3, "H"); // $NON-NLS-1$
				pst1.executeUpdate();

				sql = this.sqlbuilder.buildPathInsertSql();
				pst2 = conn.prepareStatement(sql);
				// insertGroupPath reuses pst2, which stays open until the finally block here
				// closes it.
				this.insertGroupPath(list, "H", pst2); // $NON-NLS-1$

				conn.commit();
				conn.setAutoCommit(bTrans);
				bTrans = false;
			}
			result = "Success";
		} catch (Exception ex) {
			result = "Fault";
			throw ex;
		} finally {
			this.closeStatementFinal(pst1, pst2);
			this.endTransFinal(conn, bTrans);
			this.releaseConnection(conn);
		}
		return result;
	}

	/**
	 * 新增或替换文件清单
	 * 
	 * @param groupCode
	 *            组代码
	 * @param cfgCode
	 *            接口代码
	 * @param fileNames
	 *            文件清单
	 * @return String
	 */
	public String updateFileList(String groupCode, String cfgCode,
			String fileNames) throws Exception {
		// Overwrites the file-name list of one group and cfg code. Autocommit is left as the pool
		// provides it and bTrans stays false throughout, so endTransFinal is always called with
		// false.
		String result = "";
		Connection conn = null;
		PreparedStatement pst1 = null;
		boolean bTrans = false;
		String sql = "";
		try {
			conn = this.loadNewConnection();
			sql = this.sqlbuilder.updateFileList();
			pst1 = conn.prepareStatement(sql);
			pst1.setString(1, fileNames);
			pst1.setString(2, groupCode);
			pst1.setString(3, cfgCode);
			pst1.executeUpdate();

			conn.commit();
			conn.setAutoCommit(bTrans);
			bTrans = false;
			result = "Success";
		} catch (Exception ex) {
			result = "Fault";
			throw ex;
		} finally {
			this.closeStatementFinal(pst1);
			this.endTransFinal(conn, bTrans);
			this.releaseConnection(conn);
		}
		return result;
	}

	/**
	 * 按节假日群计算偏移后的日期
	 * 
	 * @param date
	 *            日期
	 * @param offset
	 *            偏移天数
	 * @param hdayCode
	 *            节假日群代码
	 * @param hdayType
	 *            节假日类型
	 * @return String
	 */
	public String getDay(String date, String offset, String hdayCode,
			String hdayType) {
		// Returns the date found by the database function PKG_FUN_GETDAY_HDAY.getDay_HDay for the
		// holiday code, start date, day offset and holiday type. On an error, which is only
		// logged, or when no row comes back, curDate stays null and that is what gets formatted.
		Date curDate = null;
		Connection conn = null;
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		try {
			conn = this.loadNewConnection();
			String sql = "select PKG_FUN_GETDAY_HDAY.getDay_HDay(?,?,?,?) as D_DATE from dual";
			pstmt = conn.prepareStatement(sql);
			pstmt.setString(1, hdayCode);
			// The date text is converted with YssFun.toSqlDate and the offset text with
			// YssFun.toInt before binding.
			pstmt.setDate(2, YssFun.toSqlDate(date));
			pstmt.setInt(3, YssFun.toInt(offset));
			pstmt.setString(4, hdayType);
			rs = pstmt.executeQuery();
			if (rs.next()) {
				curDate = rs.getDate("D_DATE"); // $NON-NLS-1$
			}
		} catch (Exception ex) {
			this.logger.log("查询失败：", ex);
		} finally {
			this.closeResultSetFinal(rs);
			this.closeStatementFinal(pstmt);
			this.releaseConnection(conn);
		}

		return YssFun.formatDate(curDate);
	}

	/**
	 * 根据实体ID更新
	 * 
	 * @param basePojo
	 *            更新实体
	 */
	public <T extends BasePojo> void updateById(T basePojo)
			throws DataAccessException {
		// Rewrites one interface's paths, file row and check rules in a transaction. A null
		// argument raises InvalidParametersException inside try, so it reaches the caller wrapped
		// in DataAccessException like every other failure.
		Connection conn = null;
		PreparedStatement pst1 = null;
		PreparedStatement pst2 = null;
		boolean bTrans = false;
		String sql = "";
		try {
			if (basePojo == null) {
				throw new InvalidParametersException("baseBean数据实例不能为空");
			}

			conn = this.loadNewConnection();
			conn.setAutoCommit(bTrans);
			bTrans = true;

			ImpCfgGroup cfgGroup = (ImpCfgGroup) basePojo;

			sql = this.sqlbuilder.buildCfgPathDeleteSql();
			pst1 = conn.prepareStatement(sql);
			// Deletes both "H" and "Z" path rows for this group and cfg code; the group code and
			// the text "H,Z" each go through sqlOverLongCondition as array parameters.
			pst1.setArray(1,
					DbFun.sqlOverLongCondition(cfgGroup.getC_Group_Code(), conn));
			pst1.setArray(2,
					DbFun.sqlOverLongCondition(
							"H,Z", conn)); // $NON-NLS-1$
			pst1.setString(3, cfgGroup.getC_Cfg_Code());
			pst1.executeUpdate();
			this.closeStatementFinal(pst1);

			// 删除导入文件清单
			sql = this.sqlbuilder.buildCfgFileDeleteSql();
			pst2 = conn.prepareStatement(sql);
			pst2.setString(1, cfgGroup.getC_Group_Code());
			pst2.setString(2, cfgGroup.getC_Cfg_Code());
			pst2.executeUpdate();
			this.closeStatementFinal(pst2);

			// allGroup false limits the check-rule delete to this cfg code.
			this.deleteCheckInfo(conn, cfgGroup, false);

			// 新增导入路径信息
			sql = this.sqlbuilder.buildPathInsertSql();
			pst1 = conn.prepareStatement(sql);
			// 新增导入文件清单
			sql = this.sqlbuilder.buildFileInsertSql();
			pst2 = conn.prepareStatement(sql);
			// New paths are tagged "H" and take the pojo's cfg code; lstPath must not be null.
			for (ImpCfgGroupPath path : cfgGroup.getLstPath()) {
				pst1.setString(1, path.getC_Group_Code());
				pst1.setString(2, cfgGroup.getC_Cfg_Code());
				pst1.setString(3, path.getC_Path_Type());
				pst1.setString(4, path.getC_Path());
				pst1.setString(5, "H"); // $NON-NLS-1$
				pst1.setString(6, path.getC_Path_Recursive());
				pst1.setString(7, path.getC_Path_Data());
				pst1.executeUpdate();
			}

			// File row only when prefixes or file names exist, storing the first element of each
			// list and "" for an empty side.
			if (((cfgGroup.getListCfgNamePreFix() != null && !cfgGroup
					.getListCfgNamePreFix().isEmpty())) // $NON-NLS-1$
					|| ((cfgGroup.getListCfgNameList() != null && !cfgGroup
							.getListCfgNameList().isEmpty()))) { // $NON-NLS-1$
				pst2.setString(1, cfgGroup.getC_Group_Code());
				pst2.setString(2, cfgGroup.getC_Cfg_Code());
				pst2.setString(
						3,
						cfgGroup.getListCfgNamePreFix() != null
								&& !cfgGroup.getListCfgNamePreFix().isEmpty() ? cfgGroup
								.getListCfgNamePreFix().get(0) : ""); // $NON-NLS-1$
				pst2.setString(
						4,
						cfgGroup.getListCfgNameList() != null
								&& !cfgGroup.getListCfgNameList().isEmpty() ? cfgGroup
								.getListCfgNameList().get(0) : ""); // $NON-NLS-1$
				pst2.setString(5, cfgGroup.getC_MATCH_REGEX());
				pst2.setString(6, cfgGroup.getC_FILE_SORT_TYPE());
				pst2.executeUpdate();

			}

			this.insertCheckInfo(conn, cfgGroup.getC_Group_Code(),
					cfgGroup.getC_Cfg_Code(), cfgGroup.getCheckInfo());

			conn.commit();
			conn.setAutoCommit(bTrans);
			bTrans = false;
		} catch (Exception ex) {
			// DataAccessException keeps the original exception as its cause.
			throw new DataAccessException("更新失败：" + ex.getMessage(), ex);
		} finally {
			this.closeStatementFinal(pst1, pst2);
			this.endTransFinal(conn, bTrans);
			this.releaseConnection(conn);
		}
	}

	/**
	 * 批量查询各组的端口，以组代码为键
	 * 
	 * @param groups
	 *            组代码数组
	 * @param conn
	 * @return 组代码到端口列表的映射
	 */
	private Map<String, List<String>> getCfgGroupPortInfosByGroups(
			String[] groups, Connection conn) {

		// Maps each of the given group codes to its ports with one array-parameter query on the
		// caller's connection, which stays open. Failures become DataAccessException, which is
		// unchecked since this method declares no throws clause.
		Map<String, List<String>> portMap = new HashMap<String, List<String>>();
		PreparedStatement pst = null;
		ResultSet rs = null;
		String sql = "";
		try {
			sql = this.sqlbuilder.getCfgPortInfoByGroups();
			pst = conn.prepareStatement(sql);

			pst.setArray(1, OraDbTool.newInstance().sqlOverLongCondition(groups,
					conn));
			rs = pst.executeQuery();
			while (rs.next()) {
				String groupCode = rs.getString("c_group_code"); // $NON-NLS-1$
				String portCode = rs.getString("c_port_code"); // $NON-NLS-1$
				if (!portMap.containsKey(groupCode)) {
					portMap.put(groupCode, new ArrayList<String>());
				}
				portMap.get(groupCode).add(portCode);
			}
		} catch (Exception e) {
			throw new DataAccessException("查询失败：" + e.getMessage(), e);
		} finally {
			DbFun.closeStatementFinal(pst);
			DbFun.closeResultSetFinal(rs);
		}
		return portMap;
	}

	/**
	 * Loads execute-time interface rows for a comma-separated list of group codes and returns them
	 * grouped by group code in query order, with ports from one batch query and paths from
	 * getCfgGroupPath. A null argument fails inside try and is rethrown as DataAccessException.
	 */
	public HashMap<String, List<ImpCfgGroup>> getExeCfgGroupsInfo(String groups) {
		HashMap<String, List<ImpCfgGroup>> cfgGroupMap = new HashMap<String, List<ImpCfgGroup>>();
		ImpCfgGroup group = null;
		PreparedStatement pst = null;
		PreparedStatement pstPath = null;
		Connection conn = null;
		ResultSet rs = null;
		String sql = "";
		List<String> name = null;
		List<String> groupList = new ArrayList<String>();

		try {
			conn = this.loadNewConnection();
			// "G1,G2" becomes ["G1", "G2"]; the same array drives both the port lookup and the
			// main query.
			String[] groupArray = groups.split(","); // $NON-NLS-1$
			Map<String, List<String>> portMap = this
					.getCfgGroupPortInfosByGroups(groupArray, conn);

			sql = this.sqlbuilder.getExeCfgGroupInfosByGroups();
			pst = conn.prepareStatement(sql);
			pst.setArray(1, OraDbTool.newInstance().sqlOverLongCondition(
					groupArray, conn));

			rs = pst.executeQuery();
			while (rs.next()) {
				String groupCode = rs.getString("C_GROUP_CODE"); // $NON-NLS-1$
				group = new ImpCfgGroup();

				group.setC_Group_Code(groupCode);
				group.setC_Group_Name(rs.getString("C_GROUP_NAME")); // $NON-NLS-1$
				group.setC_Cfg_Name(rs.getString("C_CFG_NAME")); // $NON-NLS-1$
				group.setC_Cfg_Code(rs.getString("C_CFG_CODE")); // $NON-NLS-1$
				group.setC_HDay_Code(rs.getString("C_HDAY_CODE")); // $NON-NLS-1$
				group.setC_DV_OPER_TYPE(rs.getString("C_DV_OPER_TYPE")); // $NON-NLS-1$
				group.setC_Group_Code_P(rs.getString("C_GROUP_CODE_P")); // $NON-NLS-1$
				// A group with no port rows gets null, because the batch map has no entry for it.
				group.setListPort(portMap.get(groupCode));
				group.setN_ORDER(rs.getInt("N_ORDER")); // $NON-NLS-1$
				group.setC_MATCH_REGEX(rs.getString("C_MATCH_REGEX")); // $NON-NLS-1$
				group.setC_DV_DIF_CODE(rs.getString("C_DV_DIF_CODE")); // $NON-NLS-1$
				group.setN_Serial_Number(rs.getInt("N_SERIAL_NUMBER")); // $NON-NLS-1$

				group.setC_FILE_SORT_TYPE(rs.getString("C_FILE_SORT_TYPE")); // $NON-NLS-1$

				String cNamePix = rs.getString("C_FN_PREFIX"); // $NON-NLS-1$
				name = StringUtil.split(cNamePix, ";"); // $NON-NLS-1$
				group.setListCfgNamePreFix(name);
				List<String> lstFile = StringUtil
						.split(rs.getString("C_FN_LIST"), ";"); // $NON-NLS-1$
				group.setListCfgNameList(lstFile);
				group.setC_HDay_Code(rs.getString("C_HDAY_CODE")); // $NON-NLS-1$
				// The list for a group is created on its first row, so every value in the map
				// holds at least one pojo.
				if (!cfgGroupMap.containsKey(groupCode)) {
					cfgGroupMap.put(groupCode, new ArrayList<ImpCfgGroup>());
				}
				cfgGroupMap.get(groupCode).add(group);
				// Collects "group_cfg" keys, e.g. "G1_C3", for the batch path lookup after the
				// loop.
				groupList.add(rs.getString("C_GROUP_CODE") + "_" //$NON-NLS-1$ //$NON-NLS-2$
						+ rs.getString("C_CFG_CODE")); // $NON-NLS-1$
			}
			// Closed before getCfgGroupPath, which opens its own connection.
			this.closeResultSetFinal(rs);

			HashMap<String, List<ImpCfgGroupPath>> pathMap = this
					.getCfgGroupPath(groupList);
			for (String groupCode : cfgGroupMap.keySet()) {
				for (ImpCfgGroup pojo : cfgGroupMap.get(groupCode)) {
					// Interfaces without any path rows keep lstPath unset.
					if (pathMap.containsKey(pojo.getC_Group_Code() + "_"
							+ pojo.getC_Cfg_Code())) {
						pojo.setLstPath(pathMap.get(pojo.getC_Group_Code()
								+ "_" + pojo.getC_Cfg_Code()));
					}
				}
			}
		} catch (Exception e) {
			throw new DataAccessException("查询失败" + e.getMessage(), e);
		} finally {
			this.closeResultSetFinal(rs);
			this.closeStatementFinal(pst, pstPath);
			this.releaseConnection(conn);
		}
		return cfgGroupMap;
	}

	/**
	 * Deletes the group rows, paths, ports and file rows of every code returned by
	 * queryAllSubGroupsSQL for rootGroupCode, all in one transaction committed once at the end; a
	 * failure on any code stops the loop and nothing is committed.
	 */
	public String deleteByGroupCode(String rootGroupCode) throws Exception {
		Connection conn = null;
		PreparedStatement pst1 = null;
		PreparedStatement pst2 = null;
		PreparedStatement pst3 = null;
		PreparedStatement pst4 = null;
		String sql = "";

		String result = "";
		boolean bTrans = false;

		try {
			conn = this.loadNewConnection();
			conn.setAutoCommit(bTrans);
			bTrans = true;

			List<String> groupList = this.queryAllSubGroupsByGroup(conn,
					rootGroupCode);

			for (String groupCode : groupList) {

				// Statements are prepared again for each group code and closed in the inner
				// finally, so each iteration starts with fresh statements.
				try {
					sql = this.sqlbuilder.buildDeleteSql();
					pst1 = conn.prepareStatement(sql);
					pst1.setString(1, groupCode);
					pst1.executeUpdate();

					sql = this.sqlbuilder.buildPathDeleteSql(false);
					pst2 = conn.prepareStatement(sql);
					pst2.setArray(1, DbFun.sqlOverLongCondition(groupCode, conn));
					pst2.executeUpdate();

					sql = this.sqlbuilder.buildPortDeleteSql();
					pst3 = conn.prepareStatement(sql);
					pst3.setString(1, groupCode);
					pst3.executeUpdate();

					sql = this.sqlbuilder.buildFileDeleteSql();
					pst4 = conn.prepareStatement(sql);
					pst4.setString(1, groupCode);
					pst4.executeUpdate();

				} catch (Exception e) {
					throw e;
				} finally {
					this.closeStatementFinal(pst1, pst2);
					this.closeStatementFinal(pst3, pst4);
				}
			}
			conn.commit();
			conn.setAutoCommit(bTrans);
			bTrans = false;
			result = "Success";
		} catch (Exception ex) {
			result = "Fault";
			throw ex;
		} finally {
			this.endTransFinal(conn, bTrans);
			this.releaseConnection(conn);
			this.closeStatementFinal(pst1, pst2);
			this.closeStatementFinal(pst3, pst4);
		}
		return result;
	}

	/**
	 * Returns the first column of every row returned by queryAllSubGroupsSQL for groupCode, on the
	 * caller's connection and transaction; exceptions propagate unchanged.
	 */
	private List<String> queryAllSubGroupsByGroup(Connection conn, String groupCode)
			throws Exception {
		List<String> allList = new ArrayList<String>();
		PreparedStatement pst = null;
		ResultSet rs = null;
		try {
			String sql = this.sqlbuilder.queryAllSubGroupsSQL();
			pst = conn.prepareStatement(sql);
			pst.setString(1, groupCode);
			rs = pst.executeQuery();
			while (rs.next()) {
				allList.add(rs.getString(1)); // $NON-NLS-1$
			}
		} catch (Exception e) {
			throw e;
		} finally {
			this.closeStatementFinal(pst);
			this.closeResultSetFinal(rs);
		}

		return allList;
	}

	/**
	 * Returns every group code linked to the cfg code, in query order; an empty list means the
	 * interface is in no group.
	 */
	public List<String> queryGroupCodeByCFGCode(String cfgCode)
			throws Exception {
		List<String> list = new ArrayList<String>();
		Connection conn = null;
		PreparedStatement pst = null;
		ResultSet rs = null;
		String sql = null;
		try {
			conn = this.loadNewConnection();
			sql = this.sqlbuilder.queryGroupCodeByCFGCode();
			pst = conn.prepareStatement(sql);
			pst.setString(1, cfgCode);
			rs = pst.executeQuery();
			while (rs.next()) {
				list.add(rs.getString("C_GROUP_CODE")); // $NON-NLS-1$
			}
			this.closeResultSetFinal(rs);
		} catch (Exception e) {
			throw e;
		} finally {
			this.closeStatementFinal(pst);
			this.closeResultSetFinal(rs);
			this.releaseConnection(conn);
		}

		return list;
	}

	public Map<String, String> getGroupCodesByCfgCodes(String[] cfgCodes)
			throws Exception {

		// Maps each cfg code to one group code. The codes are joined with "," into one string for
		// the array parameter. When a cfg code appears in several groups, the first row returned
		// wins, e.g. rows (C1, G1), (C1, G2) give C1 -> G1; the query has no ORDER BY.
		Map<String, String> map = new HashMap<String, String>();

		Connection conn = null;
		PreparedStatement pst = null;
		ResultSet rs = null;
		StringBuffer sql = new StringBuffer();
		try {
			conn = this.loadNewConnection();
			sql.append(" SELECT C_CFG_CODE,C_GROUP_CODE "); // $NON-NLS-1$
			sql.append(" FROM T_V_IMP_GROUP "); // $NON-NLS-1$
			sql.append(" WHERE C_CFG_CODE in (SELECT * FROM table(?)) "); // $NON-NLS-1$
			pst = conn.prepareStatement(sql.toString());
			pst.setArray(
					1,
					OraDbTool.newInstance().sqlOverLongCondition(
							String.valueOf(StringUtil.join(cfgCodes, ",")), conn)); // $NON-NLS-1$

			rs = pst.executeQuery();
			while (rs.next()) {
				if (!map.containsKey(rs.getString("C_CFG_CODE"))) // $NON-NLS-1$
					map.put(rs.getString("C_CFG_CODE"), // $NON-NLS-1$
							rs.getString("C_GROUP_CODE")); // $NON-NLS-1$
			}

		} catch (Exception e) {
			throw e;
		} finally {
			this.closeResultSetFinal(rs);
			this.closeStatementFinal(pst);
			this.releaseConnection(conn);
		}
		return map;
	}

	/**
	 * For each cfg code, loads its ImpCfg through IImpCfgService, derives table names from its
	 * tables' C_TN_CODE, then runs the ALTER TABLE statements built by queryUpdateNullSQL to make
	 * every NOT NULL column of those tables nullable. Errors are logged, never thrown.
	 */
	public void checkTempTable(List<String> cfgList) {
		IImpCfgService cfgService = YssServiceFactory
				.getInstance().createService(IImpCfgService.class);
		List<String> tbList = new ArrayList<String>();
		for (String cfgCode : cfgList) {
			ImpCfg impCfg = cfgService.getImpCfgInfo(cfgCode);
			if (impCfg != null && impCfg.getTableList() != null
					&& impCfg.getTableList().getLst_Table() != null) {
				for (ImpTable impTable : impCfg.getTableList().getLst_Table()) {
					// The name is "R" plus the code without its first character, upper-cased, e.g.
					// "t_trade" becomes "R_TRADE". Codes rejected by IsNullOrEmptyT are skipped.
					if (!StringUtil.IsNullOrEmptyT(impTable.getC_TN_CODE()))
						tbList.add("R" + impTable.getC_TN_CODE().substring(1) // $NON-NLS-1$
								.toUpperCase());
				}
			}
		}
		if (tbList.size() > 0) {
			Connection conn = null;
			PreparedStatement pst = null;
			try {
				conn = this.loadNewConnection();
				List<String> sqlList = this.queryUpdateNullSQL(tbList, conn);
				if (sqlList.size() > 0) {
					for (String sql : sqlList) {
						try {
							// Each statement passes through PreventInjectionUtility.sqlInjection1
							// before being prepared.
							sql = PreventInjectionUtility.sqlInjection1(sql);
							pst = conn.prepareStatement(sql);
							pst.executeUpdate();
						} catch (Exception e) {
							this.logger.debug(e.getMessage(), e);// $NON-NLS-1$
						} finally {
							DbFun.closeStatementFinal(pst);
						}
					}
				}
			} catch (Exception e) {
				this.logger.log(e.getMessage(), e);// $NON-NLS-1$
			} finally {
				DbFun.closeStatementFinal(pst);
				DbFun.releaseConnection(conn);
			}
		}
	}

	private List<String> queryUpdateNullSQL(List<String> tableList,
			Connection conn) {
		// Builds one ALTER statement per table from user_tab_cols rows whose nullable is 'N' and
		// whose table name is in tableList. Tables without such columns produce nothing. Query
		// errors become DataAccessException.
		Map<String, StringBuffer> map = new HashMap<String, StringBuffer>();
		List<String> sqlList = new ArrayList<String>();

		String sql = "select table_name, column_name "// $NON-NLS-1$
				+ "from user_tab_cols "// $NON-NLS-1$
				+ "where nullable = 'N' and table_name in (select * from table(?)) ";// $NON-NLS-1$ 

		PreparedStatement pst = null;
		ResultSet rs = null;

		try {
			String[] array = new String[tableList.size()];
			array = tableList.toArray(array);

			pst = conn.prepareStatement(sql);
			pst.setArray(1, OraDbTool.newInstance().sqlOverLongCondition(array,
					conn)); // $NON-NLS-1$
			rs = pst.executeQuery();
			while (rs.next()) {
				String tbName = rs.getString("TABLE_NAME"); // $NON-NLS-1$
				String colName = rs.getString("COLUMN_NAME"); // $NON-NLS-1$
				StringBuffer buf = null;
				// The first column of a table starts the text and later columns are appended with
				// ","; e.g. table R_X with columns A and B gives "alter table R_X modify ( A null
				// ,B null ) " after the closing ") " is added below.
				if (!map.containsKey(tbName)) {
					buf = new StringBuffer();
					buf.append("alter table ").append(tbName).append(" modify ( "); // $NON-NLS-1$ //$NON-NLS-2$
					map.put(tbName, buf);
					buf.append(colName).append(" null "); // $NON-NLS-1$
				} else {
					buf = map.get(tbName);
					buf.append(",").append(colName).append(" null "); // $NON-NLS-1$ //$NON-NLS-2$
				}
			}
		} catch (Exception e) {
			throw new DataAccessException("查询失败:" + e.getMessage(), e); // $NON-NLS-1$
		} finally {
			DbFun.closeResultSetFinal(rs);
			DbFun.closeStatementFinal(pst);
		}

		if (map.size() > 0) {
			for (StringBuffer buf : map.values()) {
				sqlList.add(buf.toString() + ") "); // $NON-NLS-1$
				// The text has already been copied by toString, so clearing the buffer does not
				// change the statement in sqlList.
				buf.setLength(0);
			}
		}
		map.clear();
		return sqlList;
	}

	/**
	 * Copies each interface item into the target group in one transaction: the group row first,
	 * then its paths, then its file configuration. Returns "" on success; any failure is rethrown
	 * as DataAccessException and nothing is committed.
	 */
	public String copyCfgInfo(List<ImportOperItem> cfgItemList,
			ImportOperItem targetGroupItem) {
		Connection conn = null;
		boolean bTrans = false;
		try {
			conn = this.loadNewConnection();
			conn.setAutoCommit(bTrans);
			bTrans = true;
			for (ImportOperItem cfgItem : cfgItemList) {
				this.copyCfgGroupInfo(cfgItem, targetGroupItem, conn);
				this.copyCfgGroupPathInfo(cfgItem, targetGroupItem, conn);
				this.copyCfgGroupFileInfo(cfgItem, targetGroupItem, conn);
			}
			conn.commit();
			conn.setAutoCommit(bTrans);
			bTrans = false;
		} catch (Exception e) {
			throw new DataAccessException("复制失败:" + e.getMessage(), e);
		} finally {
			DbFun.endTransFinal(conn, bTrans);
			DbFun.releaseConnection(conn);
		}

		return ""; // $NON-NLS-1$
	}

	/**
	 * 复制接口组信息到目标组
	 * 
	 * @param cfgItem
	 * @param targetGroupItem
	 * @param conn
	 * @throws SQLException
	 */
	private void copyCfgGroupInfo(ImportOperItem cfgItem,
			ImportOperItem targetGroupItem, Connection conn)
			throws SQLException {
		// Inserts one group row for the target group from copyGroupInfoSQL on the caller's
		// connection; only the statement is closed.
		PreparedStatement pst = null;
		String sql = "";
		try {
			sql = this.sqlbuilder.copyGroupInfoSQL();
			pst = conn.prepareStatement(sql);
			// Parameters must follow the SQL's placeholder order: target group code and name,
			// source cfg code and name, target holiday code, current user, current time and the
			// target group code again.
			int index = 1;
			pst.setString(index++, targetGroupItem.getC_Group_Code());
			pst.setString(index++, targetGroupItem.getC_Group_Name());
			pst.setString(index++, cfgItem.getC_Cfg_Code());
			pst.setString(index++, cfgItem.getC_Cfg_Name());
			pst.setString(index++, targetGroupItem.getC_Hday_Code());
			pst.setString(index++, YssContextFactory.getInstance().getLogInfo()
					.getLoggingUserCode());
			pst.setString(index++, DateUtil.getNow("yyyyMMdd HH:mm:ss"));
			pst.setString(index++, targetGroupItem.getC_Group_Code());
			pst.executeUpdate();
		} finally {
			DbFun.closeStatementFinal(pst);
		}

	}

	/**
	 * 复制接口路径信息到目标组
	 * 
	 * @param cfgItem
	 * @param targetGroupItem
	 * @param conn
	 * @throws SQLException
	 */
	private void copyCfgGroupPathInfo(ImportOperItem cfgItem,
			ImportOperItem targetGroupItem, Connection conn)
			throws SQLException {
		// Copies the source interface's path rows under the target group code through
		// copyGroupPathSQL; parameters are the target group code, then the source group and cfg
		// codes.
		PreparedStatement pst = null;
		String sql = "";
		try {
			sql = this.sqlbuilder.copyGroupPathSQL();
			pst = conn.prepareStatement(sql);
			int index = 1;
			pst.setString(index++, targetGroupItem.getC_Group_Code());
			pst.setString(index++, cfgItem.getC_Group_Code());
			pst.setString(index++, cfgItem.getC_Cfg_Code());
			pst.executeUpdate();
		} finally {
			DbFun.closeStatementFinal(pst);
		}

	}

	/**
	 * 复制接口文件配置到目标组
	 * 
	 * @param cfgItem
	 * @param targetGroupItem
	 * @param conn
	 * @throws SQLException
	 */
	private void copyCfgGroupFileInfo(ImportOperItem cfgItem,
			ImportOperItem targetGroupItem, Connection conn)
			throws SQLException {
		// Copies the source interface's file configuration under the target group code through
		// copyGroupFileSQL, binding target group code, source group code and source cfg code in
		// that order.
		PreparedStatement pst = null;
		String sql = "";
		try {
			sql = this.sqlbuilder.copyGroupFileSQL();
			pst = conn.prepareStatement(sql);
			int index = 1;
			pst.setString(index++, targetGroupItem.getC_Group_Code());
			pst.setString(index++, cfgItem.getC_Group_Code());
			pst.setString(index++, cfgItem.getC_Cfg_Code());
			pst.executeUpdate();
		} finally {
			DbFun.closeStatementFinal(pst);
		}

	}

	/**
	 * 查询组下各接口的文件配置，以接口代码为键
	 * 
	 * @param groupCode
	 *            组代码
	 * @return 接口代码到文件配置的映射
	 * @throws ServiceException
	 */
	public Map<String, ImpCfgGroupFile> getCfgGroupFileByGroup(String groupCode)
			throws ServiceException {
		// Maps each cfg code in the group to its file configuration and check rule; if two rows
		// share a cfg code, the later one replaces the earlier.
		Map<String, ImpCfgGroupFile> map = new HashMap<String, ImpCfgGroupFile>();
		PreparedStatement pst = null;
		Connection conn = null;
		ResultSet rs = null;
		String sql = "";
		try {
			conn = this.loadNewConnection();
			sql = this.sqlbuilder.getCfgGroupFileByGroup();
			pst = conn.prepareStatement(sql);
			pst.setString(1, groupCode);
			rs = pst.executeQuery();
			while (rs.next()) {
				ImpCfgGroupFile groupFile = new ImpCfgGroupFile();
				groupFile.setC_Group_Code(rs.getString("C_GROUP_CODE")); // $NON-NLS-1$
				groupFile.setC_Cfg_Code(rs.getString("C_CFG_CODE")); // $NON-NLS-1$
				groupFile.setC_FN_PREFIX(rs.getString("C_FN_PREFIX")); // $NON-NLS-1$
				groupFile.setC_FN_LIST(rs.getString("C_FN_LIST")); // $NON-NLS-1$
				groupFile.setCheckInfo(this.fillCheckInfo(rs));
				groupFile.setC_MATCH_REGEX(rs.getString("real_match_regex")); // $NON-NLS-1$
				groupFile.setC_FILE_SORT_TYPE(rs.getString("C_FILE_SORT_TYPE")); // $NON-NLS-1$
				map.put(groupFile.getC_Cfg_Code(), groupFile);
			}
		} catch (Exception e) {
			throw new ServiceException(e.getMessage());
		} finally {
			this.closeResultSetFinal(rs);
			this.closeStatementFinal(pst);
			this.releaseConnection(conn);
		}
		return map;
	}

	/**
	 * 删除校验规则，allGroup为true时删除整个组的规则
	 * 
	 * @param conn
	 * @param cfgGroup
	 * @param allGroup
	 * @throws SQLException
	 */
	private void deleteCheckInfo(Connection conn, ImpCfgGroup cfgGroup,
			boolean allGroup) throws SQLException {
		// Deletes check rules, then their relation rows. With allGroup true only the group code is
		// bound, so rules for every interface in the group go; with false the cfg code is bound as
		// parameter 2. Uses the caller's transaction.
		PreparedStatement pstDelRule = null;
		PreparedStatement pstDelRuleRela = null;
		String sql = "";
		try {
			sql = this.sqlbuilder.deleteGroupRule(allGroup);
			pstDelRule = conn.prepareStatement(sql);
			pstDelRule.setString(1, cfgGroup.getC_Group_Code());
			if (!allGroup) {
				pstDelRule.setString(2, cfgGroup.getC_Cfg_Code());
			}
			pstDelRule.executeUpdate();

			sql = this.sqlbuilder.deleteGroupRuleRela(allGroup);
			pstDelRuleRela = conn.prepareStatement(sql);
			pstDelRuleRela.setString(1, cfgGroup.getC_Group_Code());
			if (!allGroup) {
				pstDelRuleRela.setString(2, cfgGroup.getC_Cfg_Code());
			}
			pstDelRuleRela.executeUpdate();
		} finally {
			this.closeStatementFinal(pstDelRule, pstDelRuleRela);
		}
	}

	/**
	 * 插入校验规则
	 * 
	 * @param conn
	 * @param groupCode
	 * @param cfgCode
	 * @param checkInfo
	 * @throws SQLException
	 */
	private void insertCheckInfo(Connection conn, String groupCode,
			String cfgCode, ImportCheckInfo checkInfo) throws SQLException {
		// Writes the rule row and, for type "3", one relation row per port. Does nothing when
		// checkInfo is null or its type is not a key of checkTypeMap.
		if (checkInfo == null) {
			return;
		}
		PreparedStatement pstInsRule = null;
		String sql = "";
		try {

			if (checkTypeMap.containsKey(checkInfo.getC_CHECK_TYPE())) {
				sql = this.sqlbuilder.insertGroupRule();
				pstInsRule = conn.prepareStatement(sql);
				pstInsRule.setString(1, checkInfo.getC_CHECK_TYPE());
				// Type "3" with a dynamic rule stores its keyword and content; types "1" and "2",
				// or a type "3" without a dynamic rule, take the else branch below.
				if ("3".equalsIgnoreCase(checkInfo.getC_CHECK_TYPE()) // $NON-NLS-1$
						&& checkInfo.getDynamicRule() != null) {
					pstInsRule
							.setString(2, checkInfo.getDynamicRule().getC_KEYWORD());
					pstInsRule
							.setString(3, checkInfo.getDynamicRule().getC_CONTENT());
					pstInsRule.setString(4, groupCode);
					pstInsRule.setString(5, cfgCode);
					pstInsRule.executeUpdate();
					// The rule statement is closed here and the variable reused for the relation
					// insert; the finally block closes whichever statement it holds last.
					this.closeStatementFinal(pstInsRule);

					if (!StringUtil.IsNullOrEmpty(checkInfo.getDynamicRule()
							.getPortCodes())) {
						// Port codes are split on "|", and entries rejected by IsNullOrEmptyT are
						// skipped, e.g. "P1||P2" writes rows for P1 and P2 only.
						String[] portList = checkInfo.getDynamicRule()
								.getPortCodes().split("\\|"); // $NON-NLS-1$
						sql = this.sqlbuilder.insertGroupRuleRela();
						pstInsRule = conn.prepareStatement(sql);

						for (String portCode : portList) {
							if (!StringUtil.IsNullOrEmptyT(portCode)) {
								pstInsRule.setString(1, portCode);
								pstInsRule.setString(2, groupCode);
								pstInsRule.setString(3, cfgCode);
								pstInsRule.executeUpdate();
							}
						}
					}
				} else {
					// Without a dynamic rule the keyword is stored as an empty string and the rule
					// text from C_CHECK_RULE becomes the content.
					pstInsRule.setString(2, "");
					pstInsRule.setString(3, checkInfo.getC_CHECK_RULE()); // $NON-NLS-1$
					pstInsRule.setString(4, groupCode);
					pstInsRule.setString(5, cfgCode);
					pstInsRule.executeUpdate();
				}
			}
		} finally {
			this.closeStatementFinal(pstInsRule);
		}
	}

	/**
	 * Replaces all check rules in one transaction: every rule and relation row is deleted first,
	 * then rules are inserted only for the items given, so interfaces missing from itemList end up
	 * with none.
	 */
	public String updateCheckInfo(List<BasePojo> itemList) throws Exception {
		Connection conn = null;
		boolean bTrans = false;
		String result = "";
		try {
			conn = this.loadNewConnection();
			conn.setAutoCommit(bTrans);
			bTrans = true;
			this.deleteAllCheckInfo(conn);
			for (BasePojo pojo : itemList) {
				// Every element must be an ImportOperItem, or the cast fails and the transaction
				// is not committed.
				ImportOperItem item = (ImportOperItem) pojo;
				this.insertCheckInfo(conn, item.getC_Group_Code(),
						item.getC_Cfg_Code(), item.getCheckInfo());
			}
			conn.commit();
			conn.setAutoCommit(bTrans);
			bTrans = false;
			result = "Success"; // $NON-NLS-1$
		} catch (Exception e) {
			// The failure is logged and also rethrown, so the caller still gets the exception.
			this.logger.log("更新校验规则失败" + e.getMessage(), e);// $NON-NLS-2$
			result = "Fault";
			throw e;
		} finally {
			this.endTransFinal(conn, bTrans);
			this.releaseConnection(conn);
		}
		return result;
	}

	/**
	 * 删除所有校验规则
	 * 
	 * @param conn
	 * @throws SQLException
	 */
	private void deleteAllCheckInfo(Connection conn) throws SQLException {
		// Deletes every row of both the rule and rule-relation tables without parameters, on the
		// caller's connection.
		PreparedStatement pstRule = null;
		PreparedStatement pstRuleRela = null;
		String sql = "";
		try {
			sql = this.sqlbuilder.deleteAllGroupRule();
			pstRule = conn.prepareStatement(sql);
			pstRule.executeUpdate();

			sql = this.sqlbuilder.deleteAllGroupRuleRela();
			pstRuleRela = conn.prepareStatement(sql);
			pstRuleRela.executeUpdate();
		} finally {
			this.closeStatementFinal(pstRule, pstRuleRela);
		}
	}

	/**
	 * 判断导入接口的部署文件是否存在
	 * 
	 * @param cfgCode
	 *            接口代码
	 * @return 存在返回true
	 */
	private boolean judgeDeployFileExists(String cfgCode)
			throws Exception {
		// With RPC enabled, returns true when PluginsUtil finds at least one product line for the
		// cfg code and DEPLOY_TYPE; otherwise asks IImpCfgService and accepts only "true",
		// ignoring case, as a yes.
		List<String> impCfgCodeList = new ArrayList<String>();
		impCfgCodeList.add(cfgCode);
		boolean isStartRpc = RpcConstants.RPC_CONFIG.isStartRpc();
		if (isStartRpc) {
			List<ProductLine> productLineList = PluginsUtil.findProductLineByCode(cfgCode, DEPLOY_TYPE);
			StringBuffer productLineBuf = new StringBuffer();
			// The buffer only serves to test whether the product line list is non-empty; an empty
			// list gives false.
			for(ProductLine product:productLineList){
				productLineBuf.append(product.toString()+",");
			}
			if(productLineBuf.length()>0){
				return true;
			}else{
				return false;
			}
		}else{
			IImpCfgService service = YssServiceFactory.getInstance().createService(IImpCfgService.class);
			return "true".equalsIgnoreCase(service.judgeDeployFileExists(cfgCode));
		}
		
	}

	/**
	 * 端口间互拷接口组配置
	 * 
	 * @param srcPort
	 * @param targetPort
	 * @return
	 */
	public String copy(Connection conn, String srcPort, String targetPort) {
		// Copies the group, path, file and port configuration from srcPort to targetPort on the
		// caller's connection without committing, and returns a report with the row count for each
		// table. If targetPort is not in the PORT cache, only an error message is returned and no
		// SQL runs.
		String sql1 = this.sqlbuilder.insertGroupSql();
		String sql2 = this.sqlbuilder.insertGroupPathSql();
		String sql3 = this.sqlbuilder.insertGroupFileSql();
		String sql4 = this.sqlbuilder.insertGroupPortSql();
		StringBuffer buf = new StringBuffer();
		// 判断目标端口是否存在
		BaseCache portCache = CacheManager.getInstance().getCache(
				CacheGroup.PORT);
		Object targetObj = portCache.getCacheByKey(targetPort);
		if (targetObj == null) {
			buf.append("目标[").append(targetPort) // $NON-NLS-1$
					.append("]不存在，或者不是个组合类型。<br/>"); // $NON-NLS-1$
			return buf.toString();
		}

		PreparedStatement pst1 = null;
		PreparedStatement pst2 = null;
		PreparedStatement pst3 = null;
		PreparedStatement pst4 = null;
		try {
			pst1 = conn.prepareStatement(sql1);
			pst2 = conn.prepareStatement(sql2);
			pst3 = conn.prepareStatement(sql3);
			pst4 = conn.prepareStatement(sql4);

			// The cached object is cast to Port to read the target's name, which is bound as
			// parameter 3 of the group insert.
			Port targetPortObj = (Port) targetObj;

			// Parameter order must match the insert SQL of each builder method; source and target
			// port alternate as those statements expect.
			pst1.setString(1, srcPort);
			pst1.setString(2, targetPort);
			pst1.setString(3, targetPortObj.getC_PORT_NAME());
			pst1.setString(4, srcPort);
			pst1.setString(5, targetPort);
			pst1.setString(6, srcPort);
			pst2.setString(1, srcPort);
			pst2.setString(2, targetPort);
			pst2.setString(3, srcPort);
			pst3.setString(1, srcPort);
			pst3.setString(2, targetPort);
			pst3.setString(3, srcPort);
			pst4.setString(1, srcPort);
			pst4.setString(2, targetPort);
			pst4.setString(3, targetPort);
			pst4.setString(4, srcPort);

			// Each count is what executeUpdate returned, e.g. 3 inserted group rows give
			// "插入表[T_V_IMP_GROUP] 3条。<br/>".
			buf.append("插入表[T_V_IMP_GROUP] ").append(pst1.executeUpdate()) //$NON-NLS-1$
					.append("条。<br/>"); // $NON-NLS-1$
			buf.append("插入表[T_V_IMP_GROUP_PATH] ") //$NON-NLS-1$
					.append(pst2.executeUpdate()).append("条。<br/>"); // $NON-NLS-1$
			buf.append("插入表[T_V_IMP_GROUP_FILE] ") //$NON-NLS-1$
					.append(pst3.executeUpdate()).append("条。<br/>"); // $NON-NLS-1$
			buf.append("插入表[T_V_IMP_GROUP_PORT] ") //$NON-NLS-1$
					.append(pst4.executeUpdate()).append("条。<br/>"); // $NON-NLS-1$
		} catch (final Exception ex) {
			throw new DataAccessException("更新失败：" + ex.getMessage(), ex);
		} finally {
			this.closeStatementFinal(pst1, pst2);
			this.closeStatementFinal(pst3, pst4);
		}

		return buf.toString();
	}

	/**
	 * Runs the connection-based copy on a fresh connection with autocommit off and commits
	 * afterwards; failures are rethrown as DataAccessException.
	 */
	public String copy(String srcPort, String targetPort) {
		Connection conn = null;
		boolean bTrans = false;
		String result = "";
		try {
			conn = this.loadNewConnection();
			conn.setAutoCommit(bTrans);
			result = this.copy(conn, srcPort, targetPort);
			bTrans = true;
			conn.commit();
			conn.setAutoCommit(bTrans);
		} catch (Exception ex) {
			throw new DataAccessException("复制失败：" + ex.getMessage(), ex);
		} finally {
			DbFun.endTransFinal(conn, bTrans);
			DbFun.releaseConnection(conn);
		}
		return result;
	}

	/**
	 * 新增组下多个接口配置的复制
	 * 
	 * @param pojoList
	 *            增加对象列表
	 * @return String
	 */
	public String updateByGroupMultiSelect(List<BasePojo> pojoList)
			throws Exception {
		// Copies selected interfaces into groups, skipping any group and cfg pair that the check()
		// query already finds. Each new pojo takes its group's "[root]" paths, read once per group
		// code; then its old paths, file rows and check rules are deleted and fresh rows inserted,
		// all in one transaction.
		String result = "";
		Connection conn = null;
		PreparedStatement pst1 = null;
		PreparedStatement pst2 = null;
		PreparedStatement pst3 = null;
		boolean bTrans = false;
		String sql = "";
		ResultSet rs = null;
		Map<String, List<ImpCfgGroupPath>> lstPathMap = new HashMap<String, List<ImpCfgGroupPath>>();
		List<ImpCfgGroup> saveImpCfgGroupList = new ArrayList<ImpCfgGroup>();
		try {
			if (pojoList.size() > 0) {
				conn = this.loadNewConnection();
				conn.setAutoCommit(bTrans);
				bTrans = true;

				for (BasePojo basePojo : pojoList) {
					ImpCfgGroup impCfgGroup = (ImpCfgGroup) basePojo;

					pst1 = conn.prepareStatement(this.sqlbuilder.check());
					pst1.setString(1, impCfgGroup.getC_Group_Code());
					pst1.setString(2, impCfgGroup.getC_Cfg_Code());
					rs = pst1.executeQuery();
					// A count N above 0 means the pair exists, so the pojo is skipped entirely,
					// e.g. N = 1 for (G1, C1) writes nothing for that item.
					if (rs.next()) {
						int n = rs.getInt("N");
						if (n > 0) {
							this.logger.debug("重复数据不再插入!!!");
						} else {
							saveImpCfgGroupList.add(impCfgGroup);
							// Pojos of the same group share one cached path list object read on
							// the first pojo of that group.
							if (lstPathMap.containsKey(impCfgGroup
									.getC_Group_Code())) {
								impCfgGroup.setLstPath(lstPathMap
										.get(impCfgGroup.getC_Group_Code()));
							} else {
								// 取节点下路径信息
								sql = this.sqlbuilder.getCfgPathInfo();
								pst2 = conn.prepareStatement(sql);
								List<ImpCfgGroupPath> lstPath = this
										.getCfgGroupPathInfo(
												pst2,
												impCfgGroup.getC_Group_Code(),
												"[root]"); // $NON-NLS-1$
								impCfgGroup.setLstPath(lstPath);
								lstPathMap.put(impCfgGroup.getC_Group_Code(),
										lstPath);
								this.closeStatementFinal(pst2);
							}
						}
					}
					this.closeStatementFinal(pst1);
				}

				// All deletes for the queued pojos run before any insert, so the inserts never
				// meet old rows of the same pairs.
				if (saveImpCfgGroupList.size() > 0) {
					// 删除导入路径信息
					for (ImpCfgGroup impCfgGroup : saveImpCfgGroupList) {
						sql = this.sqlbuilder.buildCfgPathDeleteSql(false);
						pst1 = conn.prepareStatement(sql);
						pst1.setString(1, impCfgGroup.getC_Group_Code());
						pst1.setString(2, impCfgGroup.getC_Cfg_Code());
						pst1.executeUpdate();
						this.closeStatementFinal(pst1);

						// 删除导入文件清单
						sql = this.sqlbuilder.buildCfgFileDeleteSql();
						pst1 = conn.prepareStatement(sql);
						pst1.setString(1, impCfgGroup.getC_Group_Code());
						pst1.setString(2, impCfgGroup.getC_Cfg_Code());
						pst1.executeUpdate();
						this.closeStatementFinal(pst1);

						this.deleteCheckInfo(conn, impCfgGroup, false);
					}

					for (ImpCfgGroup group : saveImpCfgGroupList) {
						sql = this.sqlbuilder.buildInsertSql();
						pst1 = conn.prepareStatement(sql);
						sql = this.sqlbuilder.buildPathInsertSql();
						pst2 = conn.prepareStatement(sql);
						sql = this.sqlbuilder.buildFileInsertSql();
						pst3 = conn.prepareStatement(sql);

						pst1.setString(1, group.getC_Group_Code());
						pst1.setString(2, group.getC_Group_Name());
						pst1.setString(3, group.getC_Cfg_Code());
						pst1.setString(4, group.getC_Cfg_Name());
						pst1.setString(5, group.getC_HDay_Code());
						pst1.setString(6, group.getModifier());
						pst1.setString(7, DateUtil.getNow("yyyyMMdd HH:mm:ss")); // $NON-NLS-1$
						pst1.setString(8, group.getC_Group_Code_P());
						pst1.setString(9,
								StringUtils.isEmpty(group.getC_IS_PUBLIC()) ? "1" // $NON-NLS-1$
										: group.getC_IS_PUBLIC());
						pst1.setString(10, group.getC_VIEW_USER());
						pst1.setInt(11, group.getN_ORDER());

						// Copied paths take the pojo's cfg code and data identifier "Z", whatever
						// cfg code they were read under.
						for (ImpCfgGroupPath path : group.getLstPath()) {
							pst2.setString(1, path.getC_Group_Code());
							pst2.setString(2, group.getC_Cfg_Code());
							pst2.setString(3, path.getC_Path_Type());
							pst2.setString(4, path.getC_Path());
							pst2.setString(5, "Z"); // $NON-NLS-1$
							pst2.setString(6, path.getC_Path_Recursive());
							pst2.setString(7, path.getC_Path_Data());
							pst2.executeUpdate();
						}

						// File row only when prefixes or file names exist, storing only the first
						// element of each list.
						if ((group.getListCfgNamePreFix() != null && !group
								.getListCfgNamePreFix().isEmpty())
								// $NON-NLS-1$
								|| (group.getListCfgNameList() != null && !group
										.getListCfgNameList().isEmpty())) { // $NON-NLS-1$
							pst3.setString(1, group.getC_Group_Code());
							pst3.setString(2, group.getC_Cfg_Code());
							pst3.setString(
									3,
									group.getListCfgNamePreFix() != null
											&& !group.getListCfgNamePreFix()
													.isEmpty() ? group
											.getListCfgNamePreFix().get(0) : ""); // $NON-NLS-1$
							pst3.setString(
									4,
									group.getListCfgNameList() != null
											&& !group.getListCfgNameList()
													.isEmpty() ? group
											.getListCfgNameList().get(0) : ""); // $NON-NLS-1$
							pst3.setString(5, group.getC_MATCH_REGEX());
							pst3.setString(6, group.getC_FILE_SORT_TYPE());
							pst3.executeUpdate();
						}
						pst1.executeUpdate();

						// Check rules come from the pojo itself and are skipped when it has none
						// or the type is unknown.
						this.insertCheckInfo(conn, group.getC_Group_Code(),
								group.getC_Cfg_Code(), group.getCheckInfo());
					}
				}
				conn.commit();
				conn.setAutoCommit(bTrans);
				bTrans = false;
			}
			result = "Success";
		} catch (Exception ex) {
			result = "Fault";
			throw ex;
		} finally {
			this.closeStatementFinal(pst1, pst2);
			this.closeStatementFinal(pst3);
			this.endTransFinal(conn, bTrans);
			this.releaseConnection(conn);
		}
		return result;
	}

	/**
	 * 组下单个或多个接口配置的删除
	 * 
	 * @param pojoList
	 *            删除对象列表
	 * @return String
	 */
	public String deleteByGroupAndCfg(List<BasePojo> pojoList) throws Exception {
		// Deletes, for each ImportOperItem, its group row, paths, file rows and check rules scoped
		// to that group and cfg code, all in one transaction. An empty list opens no connection
		// and returns "Success".
		String result = "";
		Connection conn = null;
		PreparedStatement pst1 = null;
		boolean bTrans = false;
		String sql = "";
		try {
			if (pojoList.size() > 0) {
				conn = this.loadNewConnection();
				conn.setAutoCommit(bTrans);
				bTrans = true;

				for (BasePojo basePojo : pojoList) {
					ImportOperItem importOperItem = (ImportOperItem) basePojo;

					// 删除导入信息
					sql = this.sqlbuilder.buildCfgDeleteSql(false);
					pst1 = conn.prepareStatement(sql);
					pst1.setString(1, importOperItem.getC_Group_Code());
					pst1.setString(2, importOperItem.getC_Cfg_Code());
					pst1.executeUpdate();
					this.closeStatementFinal(pst1);

					// 删除导入路径信息
					sql = this.sqlbuilder.buildCfgPathDeleteSql(false);
					pst1 = conn.prepareStatement(sql);
					pst1.setString(1, importOperItem.getC_Group_Code());
					pst1.setString(2, importOperItem.getC_Cfg_Code());
					pst1.executeUpdate();
					this.closeStatementFinal(pst1);

					// 删除导入文件清单
					sql = this.sqlbuilder.buildCfgFileDeleteSql();
					pst1 = conn.prepareStatement(sql);
					pst1.setString(1, importOperItem.getC_Group_Code());
					pst1.setString(2, importOperItem.getC_Cfg_Code());
					pst1.executeUpdate();
					this.closeStatementFinal(pst1);
					
					// A throwaway ImpCfgGroup carries only the two codes that deleteCheckInfo
					// reads when allGroup is false.
					ImpCfgGroup impCfgGroup = new ImpCfgGroup();
					impCfgGroup.setC_Cfg_Code(importOperItem.getC_Cfg_Code());
					impCfgGroup.setC_Group_Code(importOperItem.getC_Group_Code());
					this.deleteCheckInfo(conn, impCfgGroup, false);
				}
				conn.commit();
				conn.setAutoCommit(bTrans);
				bTrans = false;
			}
			result = "Success";
		} catch (Exception ex) {
			// "Fault" is set but the exception is rethrown, so it is never returned.
			result = "Fault";
			throw ex;
		} finally {
			this.closeStatementFinal(pst1);
			this.endTransFinal(conn, bTrans);
			this.releaseConnection(conn);
		}
		return result;
	}
}
