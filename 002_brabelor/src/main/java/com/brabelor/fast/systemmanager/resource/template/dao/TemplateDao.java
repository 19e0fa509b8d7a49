/*
 * Persists and queries template records, keeping each template's file content in a BLOB column.
 * Writes follow a fixed sequence: write the row with EMPTY_BLOB(), select that locator back, fill
 * it with the bytes TemplateManager reads from a temporary file, and update the row with it. The
 * temporary file is deleted in finally. Reads get SQL from TemplateSqlBuilder, chosen by the names
 * of the supplied parameters, and queryCondition binds the values in that same order and maps rows
 * to Template by hand.
 */
package com.brabelor.fast.systemmanager.resource.template.dao;

import com.brabelor.datacheck.enums.CheckFuncGroup;
import com.brabelor.fast.atomicdata.support.dict.pojo.Vocabulary;
import com.brabelor.framework.api.common.co.BaseBean;
import com.brabelor.framework.api.common.co.BasePojo;
import com.brabelor.framework.api.common.co.IEffectivable;
import com.brabelor.framework.api.common.co.PageInation;
import com.brabelor.framework.api.common.co.ParamPojo;
import com.brabelor.framework.api.database.DbPool;
import com.brabelor.framework.api.exception.DataAccessException;
import com.brabelor.framework.api.mvc.AutoDateProc;
import com.brabelor.framework.api.mvc.dao.GeneralDao;
import com.brabelor.framework.api.mvc.dao.sql.SQLBuilder;
import com.brabelor.framework.api.mvc.dao.sql.SqlUtil;
import com.brabelor.framework.api.service.YssServiceFactory;
import com.brabelor.framework.api.servlet.pojo.QueryRes;
import com.brabelor.framework.api.util.StringUtil;
import com.brabelor.platform.support.comm.pojo.Template;
import com.brabelor.platform.support.dataservice.service.IVocDataService;
import com.brabelor.platform.support.resource.template.TemplateManager;

import java.sql.Blob;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class TemplateDao extends GeneralDao {

	private TemplateManager templateMgr = null;
	/**
	 * Holds the constructor's SQLBuilder already cast, so passing any other builder type fails
	 * with ClassCastException at construction.
	 */
	private TemplateSqlBuilder sqlbuilder = null;

	public TemplateDao(DbPool pool, SQLBuilder sqlBuilder) {
		super(pool, sqlBuilder);
		templateMgr = TemplateManager.newInstance();
		sqlbuilder = (TemplateSqlBuilder) sqlBuilder;
	}

	/**
	 * 插入记录
	 * 
	 * @param baseBean
	 * @param conn
	 * @return
	 */
	@Override
	public <T extends BaseBean> String insert(T baseBean, Connection conn) throws DataAccessException {

		Template template = (Template) baseBean;
		StringBuffer buf = new StringBuffer();
		PreparedStatement pstmt = null;
		PreparedStatement stm = null;
		ResultSet rs = null;
		// Receives the id drawn from the sequence; this is what insert returns.
		String ciden = "";
		try {
			// 1. 获取序列模板的下一个值
			ciden = getSequenceNextNumber(conn, "SEQU_S_M_TEMPLATE");// 得到下一个序列值
			// 2. 如果主键唯一索引存在,插入前先删除
			buf.append("DELETE FROM ");
			// Deleting any row with the same template code first makes insert act as a replace
			// keyed on code. For example, inserting code X twice leaves one row holding the newer
			// content.
			buf.append(TemplateTableName.Template.toString());
			buf.append(" WHERE ");
			buf.append(TemplateColumnName.c_TEMP_CODE.toString()).append(" = ?");
			pstmt = conn.prepareStatement(buf.toString());
			pstmt.setString(1, template.getC_TEMP_CODE());
			pstmt.executeUpdate();

			// 关闭当前语句
			closeStatementFinal(pstmt);
			// Nulling after the close keeps the finally block from closing this statement a second
			// time.
			pstmt = null;
			buf.delete(0, buf.length());
			// 3. 插入数据
			buf.append("INSERT INTO ");
			buf.append(TemplateTableName.Template.toString());
			buf.append(" (");
			buf.append(TemplateColumnName.id.toString()).append(",");
			buf.append(TemplateColumnName.c_TEMP_CODE.toString()).append(",");
			buf.append(TemplateColumnName.c_TEMP_NAME.toString()).append(",");
			buf.append(TemplateColumnName.c_TEMP_VERSION.toString()).append(",");
			buf.append(TemplateColumnName.c_DV_TEMP_TYPE.toString()).append(",");
			buf.append(TemplateColumnName.c_TEMP_SUFFIX.toString()).append(",");
			buf.append(TemplateColumnName.c_TEMP_SECURITY.toString()).append(",");
			buf.append(TemplateColumnName.c_DESC.toString()).append(",");
			// Named literally because the column enum has no constant for the content column.
			buf.append("C_TEMP_CONTENT");
			buf.append(")VALUES ");
			buf.append(" (?, ?, ");
			// Nine columns but eight placeholders: the content column gets EMPTY_BLOB() so that a
			// locator exists to select and fill afterwards.
			buf.append(" ?, ?, ?, ?, ?, ?, EMPTY_BLOB()) ");
			pstmt = conn.prepareStatement(buf.toString());
			// Bind positions follow the column list: position 1 is the new id, and positions 2 to
			// 8 are the template fields in the same order.
			pstmt.setString(1, ciden);
			pstmt.setString(2, template.getC_TEMP_CODE());
			pstmt.setString(3, template.getC_TEMP_NAME());
			pstmt.setString(4, template.getC_TEMP_VERSION());
			pstmt.setString(5, template.getC_DV_TEMP_TYPE());
			pstmt.setString(6, template.getC_TEMP_SUFFIX());
			pstmt.setString(7, template.getC_TEMP_SECURITY());
			pstmt.setString(8, template.getC_DESC());
			// 4. 执行插入操作
			pstmt.executeUpdate();
			// 5. 设置Blob字段
			// 关闭当前语句
			closeStatementFinal(pstmt);
			pstmt = null;
			buf.setLength(0);

			// 查询出Blob字段,但是是空内容
			buf.append("SELECT C_TEMP_CONTENT FROM ");
			buf.append(TemplateTableName.Template.toString());
			buf.append(" WHERE ");
			buf.append(TemplateColumnName.id.toString()).append(" = ?");
			stm = conn.prepareStatement(buf.toString());
			// The row is looked up by the value getSequenceLastNumber reports for the same
			// sequence, while the UPDATE below keys on ciden.
			stm.setString(1, getSequenceLastNumber(conn, "SEQU_S_M_TEMPLATE"));

			rs = stm.executeQuery();
			// If no row is found, the content stays an empty BLOB and no error is raised.
			if (rs.next()) {
				Blob blob = rs.getBlob("C_TEMP_CONTENT");
				// 读取
				byte[] bytes = templateMgr.readFile(template.getC_TEMP_CODE(), template.getC_TEMP_SUFFIX());
				// 写入
				blob.setBytes(1, bytes);
				// 开始更新
				buf.setLength(0);
				buf.append("UPDATE ").append(TemplateTableName.Template.toString()).append(" SET ");
				buf.append("C_TEMP_CONTENT").append(" = ? ");
				buf.append(" WHERE ").append(TemplateColumnName.id.toString()).append(" = ?");
				pstmt = conn.prepareStatement(buf.toString());
				// Binding the filled locator in this UPDATE is what stores the file bytes in the
				// row.
				pstmt.setBlob(1, blob);
				pstmt.setString(2, ciden);
				pstmt.executeUpdate();
			}
		} catch (Exception ex) {
			// 抛出异常
			throw new DataAccessException("插入失败：" + ex.getMessage(), ex);
		} finally {
			// 6. 关闭连接
			closeResultSetFinal(rs);
			// Cleanup, including deleting the temporary file for this code and suffix, runs on
			// both success and failure. A caller that retries must therefore supply the file
			// again.
			closeStatementFinal(pstmt);
			closeStatementFinal(stm);
			// 7. 删除临时文件
			templateMgr.deleteTempFile(template.getC_TEMP_CODE(), template.getC_TEMP_SUFFIX());
			StringUtil.clearStringBuffer(buf);
		}
		return ciden;
	}

	/**
	 * 根据主键更新bean实体
	 * 
	 * @param basePojo
	 * @param conn
	 */
	@Override
	public <T extends BasePojo> void updateById(T basePojo, Connection conn) throws DataAccessException {

		Template template = (Template) basePojo;
		StringBuffer buf = new StringBuffer();
		PreparedStatement pstmt = null;
		PreparedStatement stm = null;
		ResultSet rs = null;
		try {
			// 如果是有效性实体对象,则需要处理生效/失效数据
			if (basePojo instanceof IEffectivable) {
				// Effective-date handling runs only for IEffectivable beans and only when the
				// inherited n_check is 0; otherwise the row is updated directly.
				if (n_check == 0) {
					// A new AutoDateProc is created on this connection each time, so its
					// statements run on the caller's connection.
					autDateProc = new AutoDateProc(dbNameResolver, sqlbuilder, conn);
					// 生效/失效数据处理
					autDateProc.inEffectiveDate((ParamPojo) basePojo);

					// 生效/失效数据处理，将原数据更新为失效
					autDateProc.effectiveData((ParamPojo) basePojo, CheckFuncGroup.Edit.toString());
				}

			}

			buf.append("UPDATE ");
			buf.append(TemplateTableName.Template.toString());
			buf.append(" SET ");
			buf.append(TemplateColumnName.c_TEMP_CODE.toString()).append(" = ?,");
			buf.append(TemplateColumnName.c_TEMP_NAME.toString()).append(" = ?,");
			buf.append(TemplateColumnName.c_TEMP_VERSION.toString()).append(" = ?,");
			buf.append(TemplateColumnName.c_DV_TEMP_TYPE.toString()).append(" = ?,");
			buf.append(TemplateColumnName.c_TEMP_SUFFIX.toString()).append(" = ?,");
			buf.append(TemplateColumnName.c_TEMP_SECURITY.toString()).append(" = ?,");
			buf.append(TemplateColumnName.c_DESC.toString()).append(" = ?,");
			// The old content is replaced by an empty locator in the same UPDATE and refilled
			// below from the temporary file.
			buf.append("C_TEMP_CONTENT").append(" = EMPTY_BLOB() ");
			buf.append(" WHERE ").append(TemplateColumnName.id.toString()).append(" = ? ");
			pstmt = conn.prepareStatement(buf.toString());
			pstmt.setString(1, template.getC_TEMP_CODE());
			pstmt.setString(2, template.getC_TEMP_NAME());
			pstmt.setString(3, template.getC_TEMP_VERSION());
			pstmt.setString(4, template.getC_DV_TEMP_TYPE());
			pstmt.setString(5, template.getC_TEMP_SUFFIX());
			pstmt.setString(6, template.getC_TEMP_SECURITY());
			pstmt.setString(7, template.getC_DESC());
			// Unlike insert, the key comes from the bean's id, so this update may also change the
			// template code.
			pstmt.setString(8, template.getId());
			pstmt.executeUpdate();

			// 查询出Blob字段,但是是空内容
			closeStatementFinal(pstmt);
			pstmt = null;
			buf.setLength(0);
			buf.append("SELECT C_TEMP_CONTENT FROM ");
			buf.append(TemplateTableName.Template.toString());
			buf.append(" WHERE ");
			buf.append(TemplateColumnName.id.toString()).append(" = ?");
			stm = conn.prepareStatement(buf.toString());

			stm.setString(1, template.getId());
			rs = stm.executeQuery();
			// If no row has this id, the UPDATE above changed nothing and the BLOB step is skipped
			// silently.
			if (rs.next()) {
				Blob blob = rs.getBlob("C_TEMP_CONTENT");
				// 读取
				byte[] bytes = templateMgr.readFile(template.getC_TEMP_CODE(), template.getC_TEMP_SUFFIX());
				// 写入
				blob.setBytes(1, bytes);
				// 开始更新
				buf.setLength(0);
				buf.append("UPDATE ").append(TemplateTableName.Template.toString()).append(" SET ");
				buf.append("C_TEMP_CONTENT").append(" = ? ");
				buf.append(" WHERE ").append(TemplateColumnName.id.toString()).append(" = ?");
				pstmt = conn.prepareStatement(buf.toString());
				pstmt.setBlob(1, blob);
				pstmt.setString(2, template.getId());
				pstmt.executeUpdate();
			}
		} catch (Exception ex) {
			// 抛出异常
			throw new DataAccessException("更新失败：" + ex.getMessage(), ex);
		} finally {
			// 6. 关闭连接
			closeResultSetFinal(rs);
			// As in insert, the temporary file is removed whether or not the update succeeded.
			closeStatementFinal(pstmt);
			closeStatementFinal(stm);
			// 7. 删除临时文件
			templateMgr.deleteTempFile(template.getC_TEMP_CODE(), template.getC_TEMP_SUFFIX());
			StringUtil.clearStringBuffer(buf);
		}

	}

	/**
	 * 根据模板查询查询模板
	 */
	public List<BasePojo> queryByConditionPage(HashMap<String, Object> paraMap, PageInation page, Class<?> clazz) {

		List<String> paraNameList = null;
		try {
			// The map's parameter names decide which conditions the builder includes, and the same
			// list later drives binding order.
			paraNameList = getParaName(paraMap);
			// 根据传递进来的参数名的集合，获得查询语句
			String sql = sqlbuilder.getQueryConditionSql(paraNameList);
			// The condition SQL is wrapped for the requested page before any value is bound.
			sql = buildPagingSql(sql, page); // 包装分页SQL
			return queryCondition(paraMap, paraNameList, sql, clazz);
		} catch (Exception ex) {
			// 抛出异常
			throw new DataAccessException(ex);
		}
	}

	/**
	 * 根据查询条件获得所有的满足要求的数据
	 */
	@Override
	public List<BasePojo> queryByCondition(HashMap<String, Object> paraMap, Class<?> clazz) {
		// Same flow as queryByConditionPage without paging, so every matching row is returned.
		List<String> paraNameList = null;
		try {
			paraNameList = getParaName(paraMap);

			String sql = sqlbuilder.getQueryConditionSql(paraNameList);

			return queryCondition(paraMap, paraNameList, sql, clazz);
		} catch (Exception ex) {
			// 抛出异常
			throw new DataAccessException(ex);
		}
	}

	/**
	 * Builds one Template per TEMP_TYPE vocabulary entry, with the code and name fields carrying
	 * the entry's code and name. The template table is not read.
	 */
	public List<BasePojo> queryLeftCondition() {

		IVocDataService vocDataService = YssServiceFactory.getInstance()
				.createService(IVocDataService.class);

		List<BasePojo> list = new ArrayList<BasePojo>();
		List<BasePojo> lstVoc = vocDataService.getDataListByTypes(new String[] { "TEMP_TYPE" });
		for (BasePojo pojo : lstVoc) {
			Vocabulary voc = (Vocabulary) pojo;
			Template template = new Template();
			template.setC_TEMP_CODE(voc.getC_DV_CODE());
			template.setC_TEMP_NAME(voc.getC_DV_NAME());
			list.add(template);
		}

		return list;
	}

	/*
	 * 查询终端模板
	 */
	public List<BasePojo> queryDeployCondition(HashMap<String, Object> paraMap) {
		List<String> paraNameList = null;
		try {
			paraNameList = getParaName(paraMap);

			// Uses the builder's deploy-specific SQL but shares binding and row mapping with the
			// other queries.
			String sql = sqlbuilder.getQueryDeployConditionSql(paraNameList);
			return queryCondition(paraMap, paraNameList, sql, Template.class);
		} catch (Exception ex) {
			// 抛出异常
			throw new DataAccessException(ex);
		}
	}

	public List<BasePojo> getTemplate(String lstTemp) throws Exception {

		List<BasePojo> listPOJO = null;
		// A null lstTemp throws NullPointerException here, before the try.
		String[] tempArray = lstTemp.split(",");
		try {

			StringBuffer buf = new StringBuffer();
			for (String sTemp : tempArray) {
				// Re-joins the items with a trailing comma, so "A,B" becomes "A,B,", the string
				// that sqlOverLongCondition later receives.
				buf.append(sTemp.toString()).append(",");
			}
			HashMap<String, Object> paraMap = new HashMap<>();
			// The ARRAY_ prefix makes queryCondition bind this value with setArray instead of
			// setObject.
			paraMap.put("ARRAY_" + TemplateColumnName.c_TEMP_CODE.toString(), buf.toString());
			listPOJO = queryByCondition(paraMap, Template.class);
			return listPOJO;
		} catch (Exception ex) {
			throw ex;

		}

	}

	public void buildOtherConvert(QueryRes queryRes) throws Exception {

	}

	/**
	 * Uses a connection of its own, released in finally, and returns null when no row matches the
	 * code.
	 */
	public byte[] getFileBytes(Template template) throws Exception {

		byte[] bFileContent = null;
		ResultSet rs = null;
		PreparedStatement pst = null;
		Connection conn = null;
		try {
			List<String> list = new ArrayList<String>();
			list.add(TemplateColumnName.c_TEMP_CODE.toString());
			// Only the code column is passed, matching the single parameter bound below.
			String sql = sqlbuilder.getQueryFileContentSql(list);
			conn = loadNewConnection();
			pst = conn.prepareStatement(sql);
			pst.setString(1, template.getC_TEMP_CODE());
			rs = pst.executeQuery();
			if (rs.next()) {
				Blob blob = rs.getBlob("C_TEMP_CONTENT");
				// Reads the whole BLOB, starting at position 1, JDBC's first byte, for its full
				// length.
				bFileContent = blob.getBytes(1, (int) blob.length());
			}
		} catch (Exception ex) {

			throw ex;
		} finally {
			closeResultSetFinal(rs);
			closeStatementFinal(pst);
			releaseConnection(conn);
		}

		return bFileContent;
	}

	/**
	 * 查询条件
	 * 
	 * @param paraMap
	 * @param paraNameList
	 * @param sql
	 * @param clazz
	 * @return
	 */
	private List<BasePojo> queryCondition(HashMap<String, Object> paraMap, List<String> paraNameList, String sql,
			Class<?> clazz) {
		List<BasePojo> pojoList = new ArrayList<>();
		Connection conn = null;
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		try {
			conn = loadNewConnection();
			conn.setAutoCommit(false);
			pstmt = conn.prepareStatement(sql);
			logger.log(sql);
			// 将查询类型字段从查询条件中移除，避免给查询条件带来影响
			if (SqlUtil.isSearchTypeValueExists(paraNameList)) {
				// Drops the last name, so the search-type entry must come last. The list is
				// changed in place, and the caller sees that change.
				paraNameList.remove(paraNameList.size() - 1);
			}
			int index = 1;
			for (String valueFieldName : paraNameList) {
				// Skipped without advancing index, so the built SQL must have no placeholder for
				// this name.
				if ("N_CHECK_STATE".equalsIgnoreCase(valueFieldName)) {
					continue;
				}
				if (valueFieldName.startsWith("ARRAY_")) {
					// Converted to a java.sql.Array on this same connection, because setArray
					// needs that type.
					pstmt.setArray(index, sqlOverLongCondition(String.valueOf(paraMap.get(valueFieldName)), conn));
				} else {
					Object paraValue = paraMap.get(valueFieldName);
					// 如果为Date类型，则转为数据库使用的Date类型
					if (paraValue instanceof Date) {
						// A java.util.Date is converted to java.sql.Date so it binds as an SQL
						// DATE.
						java.sql.Date dateValue = new java.sql.Date(((Date) paraValue).getTime());
						pstmt.setDate(index, dateValue);
					} else {
						// Any other value, including null, is passed to setObject as it is.
						pstmt.setObject(index, paraMap.get(valueFieldName));
					}
				}
				index++;
			}
			rs = pstmt.executeQuery();
			/*
			 * 手写Mapper
			 */
			while (rs.next()) {
				// Columns are read by name from the enum, so the SQL must select all eight of
				// them. Content is not loaded here.
				Template template = new Template();
				template.setId(rs.getString(TemplateColumnName.id.toString()));
				template.setC_TEMP_CODE(rs.getString(TemplateColumnName.c_TEMP_CODE.toString()));
				template.setC_TEMP_NAME(rs.getString(TemplateColumnName.c_TEMP_NAME.toString()));
				template.setC_DESC(rs.getString(TemplateColumnName.c_DESC.toString()));
				template.setC_DV_TEMP_TYPE(rs.getString(TemplateColumnName.c_DV_TEMP_TYPE.toString()));
				template.setC_TEMP_SECURITY(rs.getString(TemplateColumnName.c_TEMP_SECURITY.toString()));
				template.setC_TEMP_SUFFIX(rs.getString(TemplateColumnName.c_TEMP_SUFFIX.toString()));
				template.setC_TEMP_VERSION(rs.getString(TemplateColumnName.c_TEMP_VERSION.toString()));
				pojoList.add(template);
			}

		} catch (Exception ex) {
			// 抛出异常
			throw new DataAccessException("查询失败：" + ex.getMessage(), ex);
		} finally {
			// 6. 关闭连接
			closeResultSetFinal(rs);
			closeStatementFinal(pstmt);
			releaseConnection(conn);
		}
		// An empty list is returned when nothing matches.
		return pojoList;
	}

}
