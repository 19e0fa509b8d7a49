/*
 * Data access for import interface configurations: reads, updates and deletes rows in
 * T_V_IMP_DEPLOY and related tables, and builds permission-tree data from them. Most queries come
 * from the ImpCfgSqlBuilder given to the constructor. Lists of codes are bound as one array
 * parameter through OraDbTool.sqlOverLongCondition. Each method opens its own connection with
 * loadNewConnection and releases it in finally, so no connection or transaction is shared between
 * calls. Whether a configuration counts as deployed is decided by judgeDeployFileExists, which the
 * page query, getDeployReport, getCfgByCodes and updateStatus all call.
 */
package com.brabelor.fast.dataintegration.imp.impcfg.dao;

import com.brabelor.fast.right.support.right.service.IFASTDataAuthorityService;
import com.brabelor.framework.api.common.co.BasePojo;
import com.brabelor.framework.api.common.co.PageInation;
import com.brabelor.framework.api.common.co.SysFun;
import com.brabelor.framework.api.database.DbFun;
import com.brabelor.framework.api.database.DbPool;
import com.brabelor.framework.api.distributed.ProductLine;
import com.brabelor.framework.api.distributed.RpcConstants;
import com.brabelor.framework.api.exception.DataAccessException;
import com.brabelor.framework.api.mvc.dao.GeneralDao;
import com.brabelor.framework.api.mvc.dao.sql.SQLBuilder;
import com.brabelor.framework.api.service.YssServiceFactory;
import com.brabelor.framework.api.util.FileStorePathUtil;
import com.brabelor.framework.api.util.JAXBProcessor;
import com.brabelor.framework.api.util.StringUtil;
import com.brabelor.framework.db.OraDbTool;
import com.brabelor.framework.util.PluginsUtil;
import com.brabelor.framework.util.PojoUtils;
import com.brabelor.right.constants.RightConstants;
import com.brabelor.right.pojo.DataRight;
import com.brabelor.uco.dataintegration.support.dataservice.pojo.ImpCfg;
import com.brabelor.uco.dataintegration.support.dataservice.pojo.ImportOperItem;
import com.brabelor.uco.dataintegration.support.dataservice.service.IImpCfgService;
import com.brabelor.uco.dataintegration.support.trep.deploy.biz.BasicDefineManager;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ImpCfgDao extends GeneralDao {

	/**
	 * Deploy category passed to PluginsUtil.findProductLineByCode when looking up the product
	 * lines that carry a configuration code.
	 */
	private static String DEPLOY_TYPE = "impDeploy";// 部署类型
	private FileStorePathUtil filePathUtil = null;
	private JAXBProcessor jaxbPro = null;
	private ImpCfgSqlBuilder sqlbuilder = null;

	private static String deployPath = "";

	static {
		// 基础定义的部署路径
		BasicDefineManager basicDefineManager = BasicDefineManager.NewInstance();
		// Runs once when the class is loaded, so every instance shares the same resolved path.
		deployPath = basicDefineManager.getUpLoadFilePath("yssdataintegration/import/");
	}

	public ImpCfgDao(DbPool pool, SQLBuilder sqlBuilder) {
		super(pool, sqlBuilder);
		// The constructor only accepts an ImpCfgSqlBuilder; any other SQLBuilder fails here with
		// ClassCastException.
		sqlbuilder = (ImpCfgSqlBuilder) sqlBuilder;
	}

	/**
	 * Uses the same SQL as the fast-right branch of the overload below, but the caller supplies
	 * the codes instead of the login's data authority. The C_DV_NAME column is stored in the
	 * dif-code property.
	 */
	public List<ImpCfg> getCfgInfoList(List<String> cfgCodeList) throws Exception {
		PreparedStatement pst = null;
		ResultSet rs = null;
		Connection conn = null;
		String sql = "";
		List<ImpCfg> list = new ArrayList<ImpCfg>();
		try {
			conn = loadNewConnection();
			sql = sqlbuilder.getCfgInfoListWithFastRight();
			String[] array = new String[cfgCodeList.size()];
			// A null list throws NullPointerException here. An empty list still runs the query,
			// with an empty array.
			array = cfgCodeList.toArray(array);
			pst = conn.prepareStatement(sql);
			// All codes go into a single array parameter, so the statement text does not grow with
			// the number of codes.
			pst.setArray(1, OraDbTool.newInstance().sqlOverLongCondition(array, conn));
			rs = pst.executeQuery();
			while (rs.next()) {
				ImpCfg impCfg = new ImpCfg();

				impCfg.setId(rs.getString("C_IDEN"));
				impCfg.setC_CFG_CODE(rs.getString("C_CFG_CODE"));
				impCfg.setC_CFG_NAME(rs.getString("C_CFG_NAME"));
				impCfg.setC_DV_DIF_CODE(rs.getString("C_DV_NAME"));
				impCfg.setC_FN_PREFIX(rs.getString("C_FN_PREFIX"));
				impCfg.setC_MATCH_REGEX(rs.getString("C_MATCH_REGEX"));
				list.add(impCfg);
			}

		} catch (Exception e) {
			// Rethrown unchanged; the finally block still closes the result set, then the
			// statement, then the connection.
			throw e;
		} finally {
			closeResultSetFinal(rs);
			closeStatementFinal(pst);
			releaseConnection(conn);
		}
		return list;
	}
	
	/**
	 * userCode and postCode are used only when fast-right mode is off. The returned objects carry
	 * no id and no match regex.
	 */
	public List<ImpCfg> getCfgInfoList(String userCode, String postCode) throws Exception {
		PreparedStatement pst = null;
		ResultSet rs = null;
		Connection conn = null;
		String sql = "";
		List<ImpCfg> list = new ArrayList<ImpCfg>();
		try {
			conn = loadNewConnection();
			if (RightConstants.isFastRight) {

				sql = sqlbuilder.getCfgInfoListWithFastRight();
				IFASTDataAuthorityService authoriSvc = YssServiceFactory.getInstance().createService(IFASTDataAuthorityService.class);
				// Codes the current login may see for data type "ImpCfg"; they become the single
				// array parameter, just as in the list overload above.
				List<String> cfgCodeList = authoriSvc.queryByLogin("ImpCfg");
				String[] array = new String[cfgCodeList.size()];
				array = cfgCodeList.toArray(array);
				pst = conn.prepareStatement(sql);
				pst.setArray(1, OraDbTool.newInstance().sqlOverLongCondition(array, conn));
			} else {
				sql = sqlbuilder.getCfgInfoList();
				pst = conn.prepareStatement(sql);
				pst.setString(1, userCode);
				// Parameter 1 is the user code and parameter 2 is the post code string, converted
				// into an array parameter.
				pst.setArray(2, OraDbTool.newInstance().sqlOverLongCondition(postCode, conn));
			}

			rs = pst.executeQuery();
			while (rs.next()) {
				ImpCfg impCfg = new ImpCfg();
				impCfg.setC_CFG_CODE(rs.getString("C_CFG_CODE"));
				impCfg.setC_CFG_NAME(rs.getString("C_CFG_NAME"));
				impCfg.setC_DV_DIF_CODE(rs.getString("C_DV_NAME"));
				impCfg.setC_FN_PREFIX(rs.getString("C_FN_PREFIX"));
				list.add(impCfg);
			}

		} catch (Exception e) {
			throw e;
		} finally {
			closeResultSetFinal(rs);
			closeStatementFinal(pst);
			releaseConnection(conn);
		}
		return list;
	}


	/**
	 * 删除导入接口配置
	 * 
	 * @param cfgStr
	 */
	public void delete(String cfgStr) throws Exception {
		PreparedStatement pst = null;
		Connection conn = null;
		String sql = "";
		try {
			conn = loadNewConnection();
			// Auto-commit is on, so the delete takes effect when executeUpdate runs.
			conn.setAutoCommit(true);
			sql = sqlbuilder.getDeleteSql();
			pst = conn.prepareStatement(sql);
			pst.setArray(1, OraDbTool.newInstance().sqlOverLongCondition(cfgStr, conn));
			pst.executeUpdate();
			conn.commit();
			// Auto-commit is switched back off before releaseConnection, but only when no
			// exception was thrown.
			conn.setAutoCommit(false);
		} catch (Exception e) {
			throw e;
		} finally {
			closeStatementFinal(pst);
			releaseConnection(conn);
		}
	}

	

	/**
	 * 查询部署状态为可用且配置文件存在的导入接口代码
	 * 
	 * @return
	 */
	public List<String> getDeployReport() {
		List<String> basicDefineList = new ArrayList<String>();
		Connection conn = null;
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		try {
			conn = this.loadNewConnection();
			// 仅获取导入接口中的部署状态，并根据部署文件判断状态是否正常
			String sql = "select c_cfg_code from V_V_IMP_DEPLOY where c_dv_deploy_mode = 'TEMP_USABLE'";
			pstmt = conn.prepareStatement(sql);

			String cfgCode = "";
			rs = pstmt.executeQuery();
			while (rs.next()) {
				cfgCode = rs.getString("c_cfg_code");

				// 检查该导入接口的配置文件是否存在
				ImpCfg impCfg = new ImpCfg();
				impCfg.setC_CFG_CODE(cfgCode);
				// A throwaway ImpCfg carrying only the code is enough, because
				// judgeDeployFileExists reads only the code. Outside RPC mode this makes one
				// service call per row.
				if (!judgeDeployFileExists(impCfg)) {
					if (logger.isDebugEnabled()) {
						logger.info("导入接口" + cfgCode + "的配置文件不存在");
					}
					continue;
				}
				basicDefineList.add(cfgCode);
			}

		} catch (Exception ex) {
			// Any failure, including one from the file check, is wrapped in DataAccessException,
			// so callers get no partial list.
			throw new DataAccessException("查询数据失败", ex);
		} finally {
			closeResultSetFinal(rs);
			closeStatementFinal(pstmt);
			releaseConnection(conn);
		}

		return basicDefineList;
	}

	/**
	 * 查询导入接口权限树数据
	 * 
	 * @return
	 */
	public List<DataRight> queryImpCfgRightData() {
		List<DataRight> dataList = new ArrayList<DataRight>();
		List<DataRight> finalList = new ArrayList<DataRight>();
		Connection conn = null;
		PreparedStatement pst = null;
		ResultSet rs = null;
		try {
			conn = loadNewConnection();
			String sql = sqlbuilder.getImpCfgRightData();
			pst = conn.prepareStatement(sql);
			rs = pst.executeQuery();
			// 找出存在有子节点的分组编码
			List<String> rotList = new ArrayList<String>();
			while (rs.next()) {
				String cfgCodeP = rs.getString("C_CFG_CODE_P");
				// The [root] test ignores case, but rotList.contains compares case-sensitively. A
				// null parent code is added here and then makes the second loop throw.
				if (!"[root]".equalsIgnoreCase(cfgCodeP) && !rotList.contains(cfgCodeP)) {
					rotList.add(cfgCodeP);
				}

				DataRight dataRight = new DataRight();
				dataRight.setC_DATA_CODE(rs.getString("C_CFG_CODE"));
				dataRight.setC_DATA_CODE_P(rs.getString("C_CFG_CODE_P"));
				dataRight.setC_DATA_NAME(rs.getString("C_CFG_NAME"));
				dataRight.setC_DATA_TYPE("ImpCfg");
				dataList.add(dataRight);
			}
			// 删除没有子节点的分组项
			for (DataRight dataRight : dataList) {
				if (dataRight.getC_DATA_CODE_P().equalsIgnoreCase("[root]")) { // 根节点

					if (rotList.contains(dataRight.getC_DATA_CODE())) {
						finalList.add(dataRight);
					}
					continue;
				}
				// Rows not directly under [root] are always kept, whether or not their parent
				// survived.
				finalList.add(dataRight);

			}

		} catch (Exception e) {
			throw new DataAccessException("查询数据失败" + e.getMessage(), e);
		} finally {
			closeResultSetFinal(rs);
			closeStatementFinal(pst);
			releaseConnection(conn);
		}
		return finalList;
	}

	/**
	 * 根据编码查询导入接口权限树数据
	 * 
	 * @return
	 */
	public List<DataRight> queryImpCfgRightDataByCodes(List<String> dataCodes) {
		List<DataRight> dataList = new ArrayList<DataRight>();
		List<DataRight> finalList = new ArrayList<DataRight>();
		Connection conn = null;
		PreparedStatement pst = null;
		ResultSet rs = null;
		try {
			conn = loadNewConnection();
			String sql = sqlbuilder.getImpCfgRightDataByCodes();
			pst = conn.prepareStatement(sql);
			// A null dataCodes throws NullPointerException, which the catch below wraps. The
			// grouping and pruning that follow match queryImpCfgRightData.
			pst.setArray(1, OraDbTool.newInstance().sqlOverLongCondition(dataCodes.toArray(new String[dataCodes.size()]), conn));
			rs = pst.executeQuery();
			// 找出存在有子节点的分组编码
			List<String> rotList = new ArrayList<String>();
			while (rs.next()) {
				String cfgCodeP = rs.getString("C_CFG_CODE_P");
				if (!"[root]".equalsIgnoreCase(cfgCodeP) && !rotList.contains(cfgCodeP)) {
					rotList.add(cfgCodeP);
				}

				DataRight dataRight = new DataRight();
				dataRight.setC_DATA_CODE(rs.getString("C_CFG_CODE"));
				dataRight.setC_DATA_CODE_P(rs.getString("C_CFG_CODE_P"));
				dataRight.setC_DATA_NAME(rs.getString("C_CFG_NAME"));
				dataRight.setC_DATA_TYPE("ImpCfg");
				dataList.add(dataRight);
			}
			// 删除没有子节点的分组项
			for (DataRight dataRight : dataList) {
				if (dataRight.getC_DATA_CODE_P().equalsIgnoreCase("[root]")) { // 根节点

					if (rotList.contains(dataRight.getC_DATA_CODE())) {
						finalList.add(dataRight);
					}
					continue;
				}
				finalList.add(dataRight);

			}

		} catch (Exception e) {
			throw new DataAccessException("查询数据失败" + e.getMessage(), e);
		} finally {
			closeResultSetFinal(rs);
			closeStatementFinal(pst);
			releaseConnection(conn);
		}
		return finalList;
	}

	/**
	 * 根据接口类型代码查询导入接口权限树数据
	 * 
	 * @return
	 */
	public List<DataRight> queryImpCfgRightDataByDifCode(String C_DV_DIF_CODE) {
		List<DataRight> dataList = new ArrayList<DataRight>();
		List<DataRight> finalList = new ArrayList<DataRight>();
		Connection conn = null;
		PreparedStatement pst = null;
		ResultSet rs = null;
		try {
			conn = loadNewConnection();
			String sql = sqlbuilder.queryImpCfgRightDataByDifCode();
			pst = conn.prepareStatement(sql);
			// Filters by the interface type code. The rows are then pruned exactly as in
			// queryImpCfgRightData.
			pst.setString(1, C_DV_DIF_CODE);
			rs = pst.executeQuery();
			// 找出存在有子节点的分组编码
			List<String> rotList = new ArrayList<String>();
			while (rs.next()) {
				String cfgCodeP = rs.getString("C_CFG_CODE_P");
				if (!"[root]".equalsIgnoreCase(cfgCodeP) && !rotList.contains(cfgCodeP)) {
					rotList.add(cfgCodeP);
				}

				DataRight dataRight = new DataRight();
				dataRight.setC_DATA_CODE(rs.getString("C_CFG_CODE"));
				dataRight.setC_DATA_CODE_P(rs.getString("C_CFG_CODE_P"));
				dataRight.setC_DATA_NAME(rs.getString("C_CFG_NAME"));
				dataRight.setC_DATA_TYPE("ImpCfg");
				dataList.add(dataRight);
			}
			// 删除没有子节点的分组项
			for (DataRight dataRight : dataList) {
				if (dataRight.getC_DATA_CODE_P().equalsIgnoreCase("[root]")) { // 根节点

					if (rotList.contains(dataRight.getC_DATA_CODE())) {
						finalList.add(dataRight);
					}
					continue;
				}
				finalList.add(dataRight);

			}

		} catch (Exception e) {
			throw new DataAccessException("查询数据失败" + e.getMessage(), e);
		} finally {
			closeResultSetFinal(rs);
			closeStatementFinal(pst);
			releaseConnection(conn);
		}
		return finalList;
	}

	/**
	 * 根据名称查询导入接口树数据
	 * 
	 * @return
	 */
	public List<SysFun> getImpCfgRightDataByName(String name) {
		List<SysFun> dataList = new ArrayList<SysFun>();
		List<SysFun> finalList = new ArrayList<SysFun>();
		Connection conn = null;
		PreparedStatement pst = null;
		ResultSet rs = null;
		try {
			conn = loadNewConnection();
			// The name is handed to the builder to form the SQL text, so no parameter is bound on
			// this statement.
			String sql = sqlbuilder.getImpCfgRightDataByName(name);
			pst = conn.prepareStatement(sql);
			rs = pst.executeQuery();
			// 找出存在有子节点的分组编码
			List<String> rotList = new ArrayList<String>();
			// Every code in the result. It is used to detect children whose parent group did not
			// match the search.
			List<String> allCodes = new ArrayList<String>();
			while (rs.next()) {
				String cfgCodeP = rs.getString("C_CFG_CODE_P");
				if (!"[root]".equalsIgnoreCase(cfgCodeP) && !rotList.contains(cfgCodeP)) {
					rotList.add(cfgCodeP);
				}

				SysFun dataRight = new SysFun();
				dataRight.setC_FUN_CODE(rs.getString("C_CFG_CODE"));
				dataRight.setC_FUN_CODE_P(rs.getString("C_CFG_CODE_P"));
				dataRight.setC_FUN_NAME(rs.getString("C_CFG_NAME"));
				dataList.add(dataRight);
				allCodes.add(dataRight.getC_FUN_CODE());

			}
			// 删除没有子节点的分组项
			for (SysFun dataRight : dataList) {
				if (dataRight.getC_FUN_CODE_P().equalsIgnoreCase("[root]")) { // 根节点

					if (rotList.contains(dataRight.getC_FUN_CODE())) {
						finalList.add(dataRight);
					}
					continue;
				}
				// Example: a search matches a1 but not its group A, so a1's parent is rewritten to
				// [root] and it shows at top level instead of hanging off a missing node.
				if (!allCodes.contains(dataRight.getC_FUN_CODE_P())) {
					dataRight.setC_FUN_CODE_P("[root]");
				}
				finalList.add(dataRight);

			}

		} catch (Exception e) {
			throw new DataAccessException("查询数据失败" + e.getMessage(), e);
		} finally {
			closeResultSetFinal(rs);
			closeStatementFinal(pst);
			releaseConnection(conn);
		}
		return finalList;
	}
	public List<ImpCfg> getCfgByCodes(List<String> list) {
		List<ImpCfg> cfgList = new ArrayList<ImpCfg>();
		Connection conn = null;
		PreparedStatement pst = null;
		ResultSet rs = null;
		// A null or empty list returns an empty list without touching the database.
		if (list != null && list.size() > 0) {
			try {

				conn = loadNewConnection();
				String sql = sqlbuilder.getImpCfgByCodeSQL();

				pst = conn.prepareStatement(sql);
				String[] conds = list.toArray(new String[list.size()]);
				pst.setArray(1, OraDbTool.newInstance().sqlOverLongCondition(conds, conn));
				
				rs = pst.executeQuery();
				while (rs.next()) {
					String cfgCode = rs.getString("C_CFG_CODE");
					
					// 如果导入接口配置文件不存在，则不进行构建
					ImpCfg impCfgTemp = new ImpCfg();
					impCfgTemp.setC_CFG_CODE(cfgCode);
					// Configurations without a deployed file are left out of the result and
					// logged.
					if (!judgeDeployFileExists(impCfgTemp)) {
						logger.info("导入接口" + cfgCode + "的配置文件不存在");
						continue;
					}
					
					ImpCfg impCfg = new ImpCfg();
					impCfg.setC_CFG_CODE(cfgCode);
					impCfg.setC_CFG_NAME(rs.getString("C_CFG_NAME"));
					impCfg.setC_DV_DIF_CODE(rs.getString("C_DV_NAME"));
					impCfg.setC_FN_PREFIX(rs.getString("C_FN_PREFIX"));
					impCfg.setC_CHECK_RULE(rs.getString("C_CHECK_RULE"));
					impCfg.setC_CHECK_TYPE(rs.getString("C_CHECK_TYPE"));
					impCfg.setC_MATCH_REGEX(rs.getString("C_MATCH_REGEX"));
					impCfg.setC_CUSTOM_PROPERTY(rs.getString("C_CUSTOM_PROPERTY"));
					// This second setter call overwrites the C_DV_NAME value set above, so the
					// property ends up holding C_DV_DIF_CODE.
					impCfg.setC_DV_DIF_CODE(rs.getString("C_DV_DIF_CODE"));
					impCfg.setN_Serial_Number(rs.getInt("N_SERIAL_NUMBER"));
					cfgList.add(impCfg);
				}
			} catch (Exception e) {
				throw new DataAccessException("查询数据失败" + e.getMessage(), e);
			} finally {
				// Closes through the static DbFun helpers rather than the inherited ones; the
				// order is the same.
				DbFun.closeResultSetFinal(rs);
				DbFun.closeStatementFinal(pst);
				DbFun.releaseConnection(conn);
			}
		}
		return cfgList;
	}

	
	/**
	 * Same input rules as getCfgByCodes, but there is no deploy-file check and the deploy mode is
	 * returned. Callers therefore see every matching configuration together with its status.
	 */
	public List<ImpCfg> getCfgByCodesIgnoreStatus(List<String> list) {
		
		List<ImpCfg> cfgList = new ArrayList<ImpCfg>();
		Connection conn = null;
		PreparedStatement pst = null;
		ResultSet rs = null;
		if (list != null && list.size() > 0) {
			try {

				conn = loadNewConnection();
				String sql = sqlbuilder.getImpCfgByCodeIgnoreStatus();

				pst = conn.prepareStatement(sql);
				String[] conds = list.toArray(new String[list.size()]);
				pst.setArray(1, OraDbTool.newInstance().sqlOverLongCondition(conds, conn));
				rs = pst.executeQuery();
				while (rs.next()) {
					ImpCfg impCfg = new ImpCfg();

					impCfg.setId(rs.getString("C_IDEN"));
					impCfg.setC_CFG_CODE(rs.getString("C_CFG_CODE"));
					impCfg.setC_CFG_NAME(rs.getString("C_CFG_NAME"));
					impCfg.setC_DV_DIF_CODE(rs.getString("C_DV_NAME"));
					impCfg.setC_FN_PREFIX(rs.getString("C_FN_PREFIX"));
					impCfg.setC_DV_DEPLOY_MODE(rs.getString("C_DV_DEPLOY_MODE"));
					cfgList.add(impCfg);
				}
			} catch (Exception e) {
				throw new DataAccessException("查询数据失败" + e.getMessage(), e);
			} finally {
				DbFun.closeResultSetFinal(rs);
				DbFun.closeStatementFinal(pst);
				DbFun.releaseConnection(conn);
			}
		}
		return cfgList;
	}

	/**
	 * 分页查询导入接口配置，填充产品线，配置文件不存在的接口标记为不可用
	 * 
	 * @return
	 * @see com.brabelor.framework.api.mvc.dao.GeneralDao#queryByConditionPage(java.util.HashMap, com.brabelor.framework.api.common.co.PageInation,
	 *      java.lang.Class)
	 */
	@Override
	public List<BasePojo> queryByConditionPage(HashMap<String, Object> paraMap, PageInation page, Class<?> clazz) {
		// The base class does the paging. This override then decorates each returned row in
		// memory; nothing is written back to the database.
		List<BasePojo> listPojo = super.queryByConditionPage(paraMap, page, clazz);
		for (BasePojo t : listPojo) {
			try {
				ImpCfg pojo = (ImpCfg) t;
				
				List<ProductLine> productLineList = PluginsUtil.findProductLineByCode(pojo.getC_CFG_CODE(),DEPLOY_TYPE);
				StringBuffer productLineBuf = new StringBuffer();
				// Product lines are joined with commas and the trailing comma is cut off. Example:
				// lines P1 and P2 give "P1,P2", and no lines give "".
				for(ProductLine product:productLineList){
					productLineBuf.append(product.toString()+",");
				}
				
		    	if(productLineBuf.length() > 0){
		    		pojo.setProductLine(productLineBuf.substring(0, productLineBuf.length() - 1));
		    	}else{
		    		pojo.setProductLine("");
		    	}

				// In RPC mode an empty product line alone marks the row unusable. The continue
				// skips judgeDeployFileExists, whose RPC branch would repeat the same lookup.
				if(RpcConstants.RPC_CONFIG.isStartRpc()){
					if (StringUtil.IsNullOrEmpty(pojo.getProductLine())) {
						try{
							pojo.setC_DV_DEPLOY_MODE("TEMP_UNUSABLE");
							pojo.setC_MODE_DESC("接口配置文件不存在");
							// Called after the mode and description are changed on the pojo, with
							// the pojo's property descriptors.
							getConvertKey(PojoUtils.getPropertyDescriptors(t), t);
						}catch (Exception e){
							throw e;
						 }
					}
					continue;
				}
				// Outside RPC mode the deploy service decides; a missing file only changes the
				// displayed mode and message.
				if (!judgeDeployFileExists(pojo)) {
					pojo.setC_DV_DEPLOY_MODE("TEMP_UNUSABLE");
					pojo.setC_MODE_DESC("接口配置文件不存在");
					getConvertKey(PojoUtils.getPropertyDescriptors(t), t);
				}
			} catch (Exception e) {
				logger.log(e.getMessage(), e);
				// One failing row aborts the whole page with DataAccessException; a non-ImpCfg row
				// fails at the cast and ends up here.
				throw new DataAccessException("查询失败：" + e.getMessage(), e);
			}

		}

		return listPojo;
	}

	/**
	 * 判断是否导入接口数据内容是否持久化到文件中
	 * 
	 * @param pojo
	 * @return
	 */
	public boolean judgeDeployFileExists(BasePojo pojo) throws Exception {

		try {
			// For any pojo other than ImpCfg the method returns false.
			if (pojo instanceof ImpCfg) {
				ImpCfg impCfg = (ImpCfg) pojo;
				boolean isStartRpc = RpcConstants.RPC_CONFIG.isStartRpc();
				if(isStartRpc){
					// In RPC mode, as a side effect, the joined product-line string is written
					// onto the passed pojo. The result is true exactly when at least one product
					// line is found.
					List<ProductLine> productLineList = PluginsUtil.findProductLineByCode(impCfg.getC_CFG_CODE(),DEPLOY_TYPE);
					StringBuffer productLineBuf = new StringBuffer();
					for(ProductLine product:productLineList){
						productLineBuf.append(product.toString()+",");
					}
					if(productLineBuf.length() > 0){
						impCfg.setProductLine(productLineBuf.substring(0, productLineBuf.length() - 1));
			    	}else{
			    		impCfg.setProductLine("");
			    	}
					if(!StringUtil.IsNullOrEmpty(impCfg.getProductLine())){
						return true;
					}
				}else{
					IImpCfgService service = YssServiceFactory.getInstance().createService(IImpCfgService.class);
					// Outside RPC mode the service answers with a string; only "true", in any
					// case, counts as existing.
					if ("true".equalsIgnoreCase(service.judgeDeployFileExists(impCfg.getC_CFG_CODE()))) {
						return true;
					}
				}
			} else if (pojo instanceof ImportOperItem) {

			}
			return false;
		} catch (Exception ye) {
			throw ye;
		}

	}

	/**
	 * 将某个项目的部署状态修改为：1、文件不存在
	 * 
	 * @param pojo
	 * @throws Exception
	 */
	private void setDeployModeUnUsable(ImpCfg pojo) throws Exception {
		String sql = "";
		Connection conn = null;
		PreparedStatement pst = null;
		try {
			// Returns without a database write when the pojo is already TEMP_UNUSABLE. A null
			// deploy mode throws NullPointerException here.
			if (pojo.getC_DV_DEPLOY_MODE().equalsIgnoreCase("TEMP_UNUSABLE")) {
				return;
			}
			conn = loadNewConnection();
			sql = "update T_V_IMP_DEPLOY set C_DV_DEPLOY_MODE = ? where C_IDEN = ?";
			pst = conn.prepareStatement(sql);
			pst.setString(1, "TEMP_UNUSABLE");
			// The row is matched by C_IDEN, so the pojo must carry its id.
			pst.setString(2, pojo.getId());
			pst.executeUpdate();
			// Mirrors the new mode on the pojo only after the update succeeded.
			pojo.setC_DV_DEPLOY_MODE("TEMP_UNUSABLE");
		} catch (Exception ye) {
			throw ye;
		} finally {
			closeStatementFinal(pst);
			releaseConnection(conn);
		}
	}

	/**
	 * 更新接口配置数据，无对应资源包的可用接口不更新，并返回提示信息
	 */
	public <T extends BasePojo> String updateStatus(List<T> pojoList) throws Exception {

		StringBuffer bufMessage = new StringBuffer();
		boolean havaDataInvalid = false;
		bufMessage.append("下列导入接口无对应资源包，需要重新部署：\r\n");
		for (int i = 0; i < pojoList.size(); i++) {

			BasePojo pojo = pojoList.get(i);
			// 导入接口配置
			if (pojo instanceof ImpCfg) {

				try {
					// judgeDeployFileExists runs first for every pojo. The deploy mode is read
					// only when the file is missing, so a null mode fails only in that case.
					// Non-ImpCfg entries are skipped entirely.
					if (!judgeDeployFileExists(pojo) && ((ImpCfg) pojo).getC_DV_DEPLOY_MODE().equalsIgnoreCase("TEMP_USABLE")) {
						// Example: if codes X and Y are TEMP_USABLE without files, the result is
						// the header line followed by X and Y, one per line, and neither is
						// updated.
						bufMessage.append(((ImpCfg) pojo).getC_CFG_CODE()).append("\r\n");
						havaDataInvalid = true;
					} else {
						List<BasePojo> list = new ArrayList<BasePojo>();
						list.add(pojo);
						// Every other configuration is updated on its own, one call per pojo, in
						// list order.
						super.updateById(list);
					}
				} catch (Exception e) {
					throw e;
				}

			}
		}
		if (havaDataInvalid) {
			return bufMessage.toString();
		} else {
			// An empty string means every ImpCfg in the list was handed to updateById.
			return "";
		}
	}

	/**
	 * 修改导入接口名称和文件标识
	 * 
	 * @param cfgName
	 * @param cfgCode
	 * @param prefix
	 */
	public void modifyImpCfgName(String cfgName, String cfgCode, String prefix) {

		Connection conn = null;
		PreparedStatement pstmt = null;
		PreparedStatement pst2 = null;
		PreparedStatement pst3 = null;
		try {

			conn = this.loadNewConnection();
			// The name goes to the group table; the file prefix goes to both the group-file and
			// the deploy tables. All three are keyed by configuration code.
			String sql = "UPDATE T_V_IMP_GROUP SET C_CFG_NAME = ? WHERE C_CFG_CODE = ? ";
			String sql2 = "UPDATE T_V_IMP_GROUP_FILE SET C_FN_PREFIX = ? WHERE C_CFG_CODE = ? ";
			String sql3 = "UPDATE T_V_IMP_DEPLOY SET C_FN_PREFIX = ? WHERE C_CFG_CODE = ? ";

			pstmt = conn.prepareStatement(sql);
			pst2 = conn.prepareStatement(sql2);
			pst3 = conn.prepareStatement(sql3);

			pstmt.setString(1, cfgName);
			pstmt.setString(2, cfgCode);

			pst2.setString(1, prefix);
			pst2.setString(2, cfgCode);

			pst3.setString(1, prefix);
			pst3.setString(2, cfgCode);

			// The three updates run in this order on one connection. If a later one fails, the
			// earlier ones have already executed and the failure surfaces as DataAccessException.
			pstmt.executeUpdate();
			pst2.executeUpdate();
			pst3.executeUpdate();
		} catch (Exception ex) {
			throw new DataAccessException("更新数据失败", ex);
		} finally {
			closeStatementFinal(pstmt);
			closeStatementFinal(pst2);
			closeStatementFinal(pst3);
			releaseConnection(conn);
		}
	}

	/**
	 * 查询所有导入接口配置
	 * 
	 * @return
	 */
	public List<ImpCfg> queryAllImpCfg() {
		List<ImpCfg> cfgList = new ArrayList<ImpCfg>();

		HashMap<String, Object> paraMap = new HashMap<String, Object>();
		// An empty condition map is passed to the base query, so the base class sees no filter.
		List<BasePojo> basePojos = super.queryByCondition(paraMap, ImpCfg.class);

		if (basePojos != null) {
			for (BasePojo pojo : basePojos) {
				try {
					// A row that is not an ImpCfg fails here and is rethrown as
					// DataAccessException after logging.
					ImpCfg cfg = (ImpCfg) pojo;
					cfgList.add(cfg);

				} catch (Exception e) {
					logger.error(e.getMessage(), e);
					throw new DataAccessException("查询失败：" + e.getMessage(), e);
				}
			}
		}

		return cfgList;

	}

	public void delCustomCfgByReportCodes(List<String> reportCodeLists) {
		
		Connection conn = null;
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		try {

			conn = this.loadNewConnection();

			// The code list is bound as a collection and read as rows through table(?).
			String sql = "DELETE FROM T_V_IMP_DEPLOY WHERE C_CFG_CODE in (select * from table(?)) ";

			pstmt = conn.prepareStatement(sql);
			// A null list throws NullPointerException, which the catch wraps with the "删除失败"
			// message.
			pstmt.setArray(1, OraDbTool.newInstance().sqlOverLongCondition(reportCodeLists.toArray(new String[0]), conn));
			pstmt.executeUpdate();
		} catch (Exception ex) {
			throw new DataAccessException("删除失败", ex);
		} finally {

			closeResultSetFinal(rs);
			closeStatementFinal(pstmt);
			releaseConnection(conn);
		}
	}

	/**
	 * 根据导入接口代码查询导入接口数据
	 */
	public ImpCfg getCfgByCode(String code) {
		ImpCfg impCfg = null;
		Connection conn = null;
		PreparedStatement pst = null;
		ResultSet rs = null;
		// A null or empty code returns null without querying.
		if (!StringUtil.IsNullOrEmpty(code)) {
			try {
				conn = loadNewConnection();
				String sql = "select * from T_V_IMP_DEPLOY where C_CFG_CODE = ? ";
				pst = conn.prepareStatement(sql);
				pst.setString(1, code);
				rs = pst.executeQuery();
				// If several rows share the code, the last one read wins; no rows leaves the
				// result null.
				while (rs.next()) {
					impCfg = new ImpCfg();
					impCfg.setId(rs.getString("C_IDEN"));
					impCfg.setC_CFG_CODE(rs.getString("C_CFG_CODE"));
					impCfg.setC_CFG_NAME(rs.getString("C_CFG_NAME"));
					impCfg.setC_DV_DIF_CODE(rs.getString("C_DV_DIF_CODE"));
					impCfg.setC_FN_PREFIX(rs.getString("C_FN_PREFIX"));
					impCfg.setC_DV_DEPLOY_MODE(rs.getString("C_DV_DEPLOY_MODE"));
					impCfg.setC_DV_FILE_TYPE(rs.getString("C_DV_FILE_TYPE"));
					impCfg.setC_DV_OPER_TYPE(rs.getString("C_DV_OPER_TYPE"));
					impCfg.setC_DV_CHR_CODE(rs.getString("C_DV_CHR_CODE"));
					impCfg.setModifier(rs.getString("C_UPDATE_BY"));
					impCfg.setModifyDate(rs.getString("C_UPDATE_TIME"));
				}

			} catch (Exception e) {
				throw new DataAccessException("查询数据失败" + e.getMessage(), e);
			} finally {
				DbFun.closeResultSetFinal(rs);
				DbFun.closeStatementFinal(pst);
				DbFun.releaseConnection(conn);
			}
		}
		return impCfg;
	}

	/**
	 * 将需要置于不可用的接口，进行更新处理
	 * 
	 * @param reportCodeLists
	 */

	public void updateToUnuseable(List<String> reportCodeLists) {

		Connection conn = null;
		PreparedStatement pstmt = null;
		ResultSet rs = null;

		try {

			conn = this.loadNewConnection();

			// Sets TEMP_UNUSABLE for every listed code in one statement, using the same collection
			// binding as delCustomCfgByReportCodes.
			String sql = "UPDATE T_V_IMP_DEPLOY SET C_DV_DEPLOY_MODE = 'TEMP_UNUSABLE' WHERE C_CFG_CODE in (select * from table(?)) ";

			pstmt = conn.prepareStatement(sql);
			pstmt.setArray(1, OraDbTool.newInstance().sqlOverLongCondition(reportCodeLists.toArray(new String[0]), conn));
			pstmt.executeUpdate();
		} catch (Exception ex) {
			throw new DataAccessException("删除失败", ex);
		} finally {

			closeResultSetFinal(rs);
			closeStatementFinal(pstmt);
			releaseConnection(conn);
		}
	}
	
	
	
	public HashMap<String, String> getAllCfgName() throws DataAccessException {

		PreparedStatement pst = null;
		ResultSet rs = null;
		Connection conn = null;
		String sql = "";
		HashMap<String, String> resultMap = new HashMap<String, String>();
		try {
			conn = loadNewConnection();
			sql = sqlbuilder.getAllCfgNameSql();
			pst = conn.prepareStatement(sql);
			rs = pst.executeQuery();
			while (rs.next()) {
				// Maps code to name. If a code appears more than once, the last row read
				// overwrites earlier names.
				resultMap.put(rs.getString("C_CFG_CODE"), rs.getString("C_CFG_NAME"));
			}

		} catch (Exception e) {
			logger.error("查询失败：" + e.getMessage(), e);
			// Logged first, then wrapped, so the caller gets DataAccessException with the original
			// cause.
			throw new DataAccessException(e);
		} finally {
			closeResultSetFinal(rs);
			closeStatementFinal(pst);
			releaseConnection(conn);
		}
		return resultMap;
	}

}
