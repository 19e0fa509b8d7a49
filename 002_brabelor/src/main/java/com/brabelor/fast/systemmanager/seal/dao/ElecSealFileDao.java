/*
 * Reads and writes electronic seal file records. Inserts and single or batch updates go through
 * the generic DAO and then write the seal's image text into a large-object column with a separate
 * statement, using the same connection. The batch update first reads each row's stored seal code,
 * then in one transaction moves references from old codes to new ones, updates the rows and writes
 * the images, committing only at the end. Queries return seal lists, code-to-name maps, and image
 * text by id, by code, or by code and type. Each query opens and releases its own connection, and
 * the seal-specific SQL comes from the builder given to the constructor.
 */
package com.brabelor.fast.systemmanager.seal.dao;

import com.brabelor.datacheck.enums.CheckFuncGroup;
import com.brabelor.framework.api.common.co.AuditableParamPojo;
import com.brabelor.framework.api.common.co.BaseBean;
import com.brabelor.framework.api.common.co.BasePojo;
import com.brabelor.framework.api.common.co.IEffectivable;
import com.brabelor.framework.api.common.co.ParamPojo;
import com.brabelor.framework.api.database.DbFun;
import com.brabelor.framework.api.database.DbPool;
import com.brabelor.framework.api.database.ResultSetTools;
import com.brabelor.framework.api.exception.DataAccessException;
import com.brabelor.framework.api.exception.InvalidDataException;
import com.brabelor.framework.api.exception.InvalidParametersException;
import com.brabelor.framework.api.mvc.AutoDateProc;
import com.brabelor.framework.api.mvc.dao.GeneralDao;
import com.brabelor.framework.api.mvc.dao.sql.SQLBuilder;
import com.brabelor.framework.api.util.StringUtil;
import com.brabelor.framework.api.util.SysUtil;
import com.brabelor.framework.db.OraDbTool;
import com.brabelor.framework.util.CloseUtil;
import com.brabelor.framework.util.DateUtil;
import com.brabelor.platform.support.seal.pojo.ElecSealFile;
import com.brabelor.platform.support.seal.pojo.ElecSealRight;

import java.beans.PropertyDescriptor;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.StringReader;
import java.sql.Clob;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class ElecSealFileDao extends GeneralDao {

	/**
	 * 印章文件的sql构建器
	 */
	private ElecSealFileSqlBuilder fileSqlBuilder = null;
	
	
	
	public ElecSealFileDao(DbPool pool, SQLBuilder sqlBuilder) {
		super(pool, sqlBuilder);
		// The cast throws ClassCastException unless the builder is an ElecSealFileSqlBuilder, and
		// every seal-specific query reads its SQL from this field.
		this.fileSqlBuilder = (ElecSealFileSqlBuilder)sqlBuilder;
	}
	
	
	@Override
	public <T extends BaseBean> String insert(T baseBean, Connection conn) throws DataAccessException {
		// The base insert returns the new row id. It is set on the bean before updateImg, because
		// the image statement binds that id as its second parameter.
		String c_IDEN = super.insert(baseBean, conn);
		ElecSealFile sealFile = (ElecSealFile)baseBean;
		sealFile.setId(c_IDEN);
		updateImg(sealFile, conn);
		return c_IDEN;
	}

	@Override
	public <T extends BasePojo> void updateById(T basePojo, Connection conn) throws DataAccessException {
		super.updateById(basePojo, conn);
		// The image is written on the caller's connection after the field update. If C_IMG is null
		// or empty, updateImg does nothing.
		updateImg((ElecSealFile)basePojo, conn);
	}
	

	@Override
	public <T extends BasePojo> void updateById(List<T> pojoList) throws DataAccessException {
		Connection conn = null;
		// The flag is true only between turning auto-commit off and committing. The finally block
		// passes it to endTransFinal, which can then tell an unfinished transaction from a
		// finished one.
		boolean bTrans = false; 
		
		try{
			if (pojoList == null || pojoList.size() == 0)
				throw new InvalidParametersException("baseBean数据实例不能为空");

			//如果当前更新的sealCode和旧数据的sealCode不同，则先更新有引用数据
			Map<String, String> oldNewSealCode = new HashMap<>();
			T t;
			ElecSealFile elecSealFile = null;
			// Each lookup opens its own connection, so these reads happen before the transaction
			// starts. For example, a stored code A with a new code B adds A→B. A missing row
			// (empty stored code) or an empty new code adds nothing. If two rows share the same
			// old code, the later one's new code wins.
			for (Iterator<T> iterator = pojoList.iterator(); iterator.hasNext();) {
				t = iterator.next();
				elecSealFile = (ElecSealFile) t;
				String sealCode = this.getCodeById(elecSealFile.getId());
				if(!StringUtil.IsNullOrEmpty(sealCode) && !StringUtil.IsNullOrEmpty(elecSealFile.getC_SEAL_CODE())) {
					if(!sealCode.equals(elecSealFile.getC_SEAL_CODE()))
						oldNewSealCode.put(sealCode, elecSealFile.getC_SEAL_CODE());
				}
			}
			
			conn = this.loadNewConnection();
			// bTrans is still false here, so this turns auto-commit off. The flag is raised only
			// after that succeeds.
			conn.setAutoCommit(bTrans);
			bTrans = true;
			
			// Referencing data is moved to the new codes before the seal rows change, all on the
			// same connection, so a later failure undoes both together.
			if(oldNewSealCode.size() > 0) {
				for(Map.Entry<String, String> entry : oldNewSealCode.entrySet()) {
					this.updateBaseSealCode(entry.getKey(), entry.getValue(), conn);	
				}
			}

			// This calls the private List-plus-Connection overload, which builds one statement and
			// runs it for every row.
			this.updateById(pojoList, conn);
			
			for (Iterator<T> iterator = pojoList.iterator(); iterator.hasNext();) {
				t = iterator.next();
				this.updateImg((ElecSealFile)t, conn);
			}
			conn.commit();
			// bTrans is still true here, so this restores auto-commit before the flag is cleared.
			conn.setAutoCommit(bTrans);
			bTrans = false;
			
		}catch(Exception ex){
			// Every failure, including the empty-list check above, is wrapped in a
			// DataAccessException.
			throw new DataAccessException("更新失败：" + ex.getMessage(), ex);
		}finally{
			endTransFinal(conn, bTrans);
			releaseConnection(conn);
		}
	}
	
	/**
	 * Returns an empty string when no row matches the id. It uses a fresh connection, so it sees
	 * only committed data.
	 */
	private String getCodeById(String id) {
		String sealCode = "";
		Connection conn = null;
		PreparedStatement pst = null;
		ResultSet rs = null;
		String  sql = "";
		try {
			conn = loadNewConnection();
			//查询当前保存的code
			sql = fileSqlBuilder.getCodeByIdSql();
			pst = conn.prepareStatement(sql);
			pst.setString(1, id);
			rs = pst.executeQuery();
			if (rs.next()) {
				sealCode = rs.getString("C_SEAL_CODE");
			}
			
		}catch(Exception e){
			throw new DataAccessException("查询失败：" + e.getMessage(), e);
		}finally{
			DbFun.closeResultSetFinal(rs);
			DbFun.closeStatementFinal(pst);
			DbFun.releaseConnection(conn);
		}
		return sealCode;
	}
	
	/**
	 * Binds the new code first and the old code second, and may change any number of rows. The
	 * caller owns the connection and must close it.
	 */
	private void updateBaseSealCode(String oldCode, String newCode, Connection conn) {
		PreparedStatement pst = null;
		String sql = "";
		try{
			//将引用旧印章编码的数据改为新编码
			sql = fileSqlBuilder.getUpdateBaseSealCodeSql();
			pst = conn.prepareStatement(sql);
			pst.setString(1, newCode);
			pst.setString(2, oldCode);
			pst.executeUpdate();
		}catch(Exception e){
			throw new DataAccessException("插入失败:" + e.getMessage(), e);
		}finally{
			DbFun.closeStatementFinal(pst);
		}
	}
	
	/**
	 * 根据BasePojo列表逐行更新数据，根据id来唯一确定某行数据
	 * @param pojoList
	 * @param conn
	 */
	private <T extends BasePojo> void updateById(List<T> pojoList, Connection conn) throws DataAccessException {
		PreparedStatement pstmt = null;
		
		// Audit fields are taken from the first item and copied onto every later item, so the
		// whole batch carries one operator, date and state.
		String auditCode ="";
		String auditTime ="";
		int auditState = 0;
		
		try{
			for(int i=0; i<pojoList.size();i++){
				T basePojo = pojoList.get(i);
				if (basePojo instanceof ParamPojo)
					((ParamPojo) basePojo)
							.setModifyDate(DateUtil.getNow("yyyyMMdd HH:mm:ss"));
				// Effective-date handling runs only for IEffectivable pojos and only when n_check
				// is 0.
				if (basePojo instanceof IEffectivable
						&& this.n_check == 0) {
					autDateProc = new AutoDateProc(this.dbNameResolver, sqlbuilder, conn);
					autDateProc.inEffectiveDate((ParamPojo) basePojo);
					autDateProc.effectiveData((ParamPojo) basePojo, CheckFuncGroup.Edit.toString());
				}
				if (basePojo instanceof AuditableParamPojo) {
					AuditableParamPojo auditPojo = (AuditableParamPojo) basePojo;
					// With three auditable items, items two and three get item one's operator,
					// audit date and audit state, overwriting their own.
					if(i==0){
						auditCode=auditPojo.getOperator();
						auditTime=auditPojo.getAuditDate();
						auditState=(auditPojo.getAuditState());
					}
					else{
						auditPojo.setOperator(auditCode);
						auditPojo.setAuditDate(auditTime);
						auditPojo.setAuditState(auditState);
					}
				}

				// 获取它的属性描述
				PropertyDescriptor[] proDescriptors = getPropertyDescriptors(basePojo);

				// The UPDATE is built once from the first item's properties and reused for the
				// rest. Each later item must therefore yield the same qualifying properties in the
				// same order as the first.
				if(i==0){
					StringBuffer sets = new StringBuffer();

					for (PropertyDescriptor prop2 : proDescriptors) {

						// This skip rule must match the one in the binding loop below, or the
						// number of placeholders would differ from the number of bound values.
						if ((prop2.getPropertyType().isAssignableFrom(Class.class))
								|| "id".equalsIgnoreCase(prop2.getName())
								|| !SysUtil.isBaseType(prop2.getPropertyType()))
							continue;
						logger.log(prop2.getName());

						// 拼sql
						buildFieldByEqual(sets, prop2, basePojo);
						buildWildcardsByComma(sets, prop2, basePojo);

					}

					StringBuffer sqlBuffer = new StringBuffer();
					sqlBuffer.append("update ");
					sqlBuffer.append(sqlbuilder.getTableName(this.dbNameResolver));
					sqlBuffer.append(" set ");
					// The final character left by the per-field builders is cut off. An item with
					// no qualifying property aborts the batch instead of producing an empty SET
					// clause.
					if (sets.length() > 0)
						sqlBuffer.append(sets.substring(0, sets.length() - 1));
					else
						throw new InvalidDataException(
								basePojo.getClass().toString() + "的实例没有属性值");
					String columnName = sqlbuilder.getColumnNameByProperty(this.dbNameResolver, "id");

					sqlBuffer.append(" where ");
					sqlBuffer.append(columnName);
					sqlBuffer.append("=");
					sqlBuffer.append("?");

					pstmt = conn.prepareStatement(sqlBuffer.toString());
				}

				// 拼数据
				int index = 1;
				for (PropertyDescriptor dataprop : proDescriptors) {
					if ((dataprop.getPropertyType().isAssignableFrom(Class.class))
							|| "id".equalsIgnoreCase(dataprop.getName())
							|| !SysUtil.isBaseType(dataprop.getPropertyType()))
						continue;
					logger.log(dataprop.getName());

					// setFieldsValue returns the next free parameter index. After the loop that
					// index is the slot for the id in the WHERE clause.
					index = setFieldsValue(dataprop, basePojo, index, pstmt);
				}

				String value2 = basePojo.getId();
				// A null id stops the whole batch, and the transaction in the caller is left
				// uncommitted.
				if (value2 == null)
					throw new InvalidParametersException("id不能为空");
				pstmt.setString(index, value2);
				
				pstmt.executeUpdate();
				if(i==pojoList.size()-1){
					closeStatementFinal(pstmt);
				}
			
			}
		}catch(Exception ex){
			throw new DataAccessException("更新失败：" + ex.getMessage(), ex);
		}finally{
			closeStatementFinal(pstmt);
		}
	}
	
	/**
	 * 插入和修改签章文件信息
	 * 
	 * @param sealFile
	 */
	private void updateImg(ElecSealFile sealFile, Connection conn) {
		
		// Only a non-empty image is written. Sending an empty C_IMG therefore leaves the stored
		// image unchanged rather than clearing it.
		if(!StringUtil.IsNullOrEmpty(sealFile.getC_IMG())) {
			
			PreparedStatement pst = null;
			String  sql = "";
			try {	
				//更新图片数据
				sql = fileSqlBuilder.getUpdateImgSQL();
				pst = conn.prepareStatement(sql);
				int index = 1;
				StringReader strClob = new StringReader(sealFile.getC_IMG());
				// The text is sent as a character stream whose length is counted in chars, so text
				// too large for a plain string bind can still reach the large-object column.
				pst.setCharacterStream(index++, strClob, sealFile.getC_IMG().length());
				pst.setString(index++, sealFile.getId());
				pst.executeUpdate();	
			}catch(Exception e){
				throw new DataAccessException("插入失败:" + e.getMessage(), e);
			}finally{
				DbFun.closeStatementFinal(pst);
			}
		}
		
	}
	

	/**
	 * @param id
	 * @return String
	 * @purpose	通过id查询图片  
	 */
	public String queryImgById(String id) {
		
		// Returns an empty string when no row matches or the column is null.
		String imgStr = "";
		Connection conn = null;
		PreparedStatement pst = null;
		ResultSet rs = null;
		String  sql = "";
		try {	
			conn = loadNewConnection();
			sql = fileSqlBuilder.getQueryImgByIdSQL();
			pst = conn.prepareStatement(sql);
			pst.setString(1, id);
			rs = pst.executeQuery();
			if (rs.next()) {		
				Clob imgClob = rs.getClob("C_IMG");
				imgStr = clob2Str(imgClob);	
			}
			
		}catch(Exception e){
			throw new DataAccessException("查询失败：" + e.getMessage(), e);
		}finally{
			DbFun.closeResultSetFinal(rs);
			DbFun.closeStatementFinal(pst);
			DbFun.releaseConnection(conn);
		}
		return imgStr;
	}
	
	
	
	/**
     * clob2Str
     * @param clob
     * @return 读取clob字段内容
     */
    private String clob2Str(Clob clob){
    	
		// The text is read line by line and rejoined with a single newline between lines. Carriage
		// returns and any trailing newline are lost, so "ab\r\ncd\n" comes back as "ab\ncd".
		StringBuffer strBuff = new StringBuffer();
		BufferedReader br = null;
		try{
			//clob字段为空
			if(clob == null)
				return "";	
			br = new BufferedReader(clob.getCharacterStream());
			String line = br.readLine();
			while (line != null) {
				strBuff.append(line);
				line = br.readLine();
				if(line != null){
					strBuff.append("\n");
				}
			}
		}catch(SQLException e){
			logger.log("数据库取值错误", e);
			throw new DataAccessException("数据库取值错误：" + e.getMessage(), e);
		}catch(IOException e){
			logger.log("数据库取值错误", e);
			throw new DataAccessException("数据库取值错误：" + e.getMessage(), e);
		}finally{
			CloseUtil.close(br);
		}
		return strBuff.toString();
	}
    

	/**
	 * @return List<ElecSealFile>
	 * @purpose  获取所有的数据
	 */
	public List<ElecSealFile> getDataList() {
		
		List<ElecSealFile> dataList = new ArrayList<ElecSealFile>();
		Connection conn = null;
		PreparedStatement pst = null;
		ResultSet rs = null;
		String  sql = "";
		ResultSetTools rsTools = null;
		try {	
			// 获取连接
			conn = loadNewConnection();
			rsTools = new ResultSetTools(this.dbNameResolver, fileSqlBuilder);
			//获取查询列表sql
			sql = fileSqlBuilder.getDataListSQL();
			pst = conn.prepareStatement(sql);
			rs = pst.executeQuery();
			ElecSealFile sealFile = null;
			// 取得查询结果
			while (rs.next()) {
				// Columns are mapped to ElecSealFile properties through the same builder's
				// property-to-column naming.
				sealFile = (ElecSealFile)rsTools.ResultToPojoObject(rs, ElecSealFile.class);
				dataList.add(sealFile);
			}		
		}catch(Exception e){
			throw new DataAccessException("查询失败：" + e.getMessage(), e);
		}finally{
			DbFun.closeResultSetFinal(rs);
			DbFun.closeStatementFinal(pst);
			DbFun.releaseConnection(conn);
		}
		return dataList;
	}
	
	/**
	 * @param listKey
	 * @return HashMap<String,String>
	 * @purpose 获取列表code和name的map
	 * @throws DataAccessException 
	 */
	public HashMap<String, String> getKeyConvertMap(List<String> listKey) throws DataAccessException {
		
		HashMap<String, String> keyMap = new HashMap<String, String>();
		Connection conn = null;
		PreparedStatement pst = null;
		ResultSet rs = null;
		String  sql = "";
		try {	
			// 获取连接
			conn = loadNewConnection();
			//获取查询列表sql
			sql = fileSqlBuilder.getDataListByKeys();
			// The key list is converted to an array and bound as one SQL array parameter. A null
			// list fails here and is wrapped as DataAccessException like any query error.
			String[] array = new String[listKey.size()];
			array = listKey.toArray(array);				
			pst=conn.prepareStatement(sql); 
			pst.setArray(1, OraDbTool.newInstance().sqlOverLongCondition(array, conn));
			rs = pst.executeQuery();
			// 取得查询结果
			while (rs.next()) {
				// If a code appears in more than one row, the last row's name is kept.
				keyMap.put(rs.getString("C_SEAL_CODE"), rs.getString("C_SEAL_NAME"));
			}
				
		}catch(Exception e){
			throw new DataAccessException("查询失败：" + e.getMessage(), e);
		}finally{
			DbFun.closeResultSetFinal(rs);
			DbFun.closeStatementFinal(pst);
			DbFun.releaseConnection(conn);
		}
		return keyMap;
	}
	
	/**
	 * @return HashMap<String,String>
	 * @purpose 获取列表code和name的map
	 * @throws Exception 
	 */
	public HashMap<String, String> getKeyConvertMap() throws Exception {
		
		HashMap<String, String> keyValueMap = new HashMap<String, String>();
		Connection conn = null;
		PreparedStatement pst = null;
		ResultSet rs = null;
		String  sql = "";
		try {	
			// 获取连接
			conn = loadNewConnection();
			//获取查询列表sql
			sql = fileSqlBuilder.getKeyConvertMapSQL();
			pst = conn.prepareStatement(sql);
			rs = pst.executeQuery();
			while (rs.next()) {
				keyValueMap.put(rs.getString("C_SEAL_CODE"), rs.getString("C_SEAL_NAME"));
			}
			
		}catch(Exception e){
			throw new DataAccessException("查询失败：" + e.getMessage(), e);
		}finally{
			DbFun.closeResultSetFinal(rs);
			DbFun.closeStatementFinal(pst);
			DbFun.releaseConnection(conn);
		}
		return keyValueMap;
	}
	
	
	/**
	 * @param  code
	 * @return String
	 * @purpose 通过code获取印章图片  
	 */
	public String queryImgByCode(String code) {
		
		String imgStr = "";
		Connection conn = null;
		PreparedStatement pst = null;
		ResultSet rs = null;
		String  sql = "";
		try {	
			conn = loadNewConnection();
			sql = fileSqlBuilder.getQueryImgByCodeSQL();
			pst = conn.prepareStatement(sql);
			pst.setString(1, code);
			rs = pst.executeQuery();
			// Only the first matching row is read. Any other rows with the same code are ignored.
			if (rs.next()) {	
				Clob imgClob = rs.getClob("C_IMG");
				imgStr = clob2Str(imgClob);
			}
				
		}catch(Exception e){
			throw new DataAccessException("查询失败：" + e.getMessage(), e);
		}finally{
			DbFun.closeResultSetFinal(rs);
			DbFun.closeStatementFinal(pst);
			DbFun.releaseConnection(conn);
		}
		return imgStr;
	}
	
	
	/**
	 * @param  code
	 * @param  type 
	 * @return String 图片string
	 * @purpose 通过印章编码和印章类型获取已审核印章的图片信息
	 */
	public String queryImgByCodeAndType(String code, String type) {
		
		String imgStr = "";
		Connection conn = null;
		PreparedStatement pst = null;
		ResultSet rs = null;
		String  sql = "";
		try {	
			conn = loadNewConnection();
			// Only rows with n_check_state 1 match. When several do, the first one returned
			// supplies the image.
			sql = "SELECT C_IMG FROM T_S_SEAL_FILE WHERE C_SEAL_CODE = ? and c_seal_type = ? and n_check_state = 1";
			pst = conn.prepareStatement(sql);
			pst.setString(1, code);
			pst.setString(2, type);
			rs = pst.executeQuery();
			if (rs.next()) {	
				Clob imgClob = rs.getClob("C_IMG");
				imgStr = clob2Str(imgClob);
			}
				
		}catch(Exception e){
			throw new DataAccessException("查询失败：" + e.getMessage(), e);
		}finally{
			DbFun.closeResultSetFinal(rs);
			DbFun.closeStatementFinal(pst);
			DbFun.releaseConnection(conn);
		}
		return imgStr;
	}
	
	
	/**
	 * @param pojoCode
	 * @return ElecSealFile
	 * @purpose 通过印章编码获取印章信息
	 */
	public ElecSealFile getPojoByCode(String pojoCode) {
		ElecSealFile sealFile = null;
		Connection conn = null;
		PreparedStatement pst = null;
		ResultSet rs = null;
		String  sql = "";
		ResultSetTools rsTools = null;
		try {	
			conn = loadNewConnection();
			rsTools = new ResultSetTools(this.dbNameResolver, fileSqlBuilder);
			sql = fileSqlBuilder.getDataByCodeSQL();
			pst = conn.prepareStatement(sql);
			pst.setString(1, pojoCode);
			rs = pst.executeQuery();
			// Every row overwrites the previous one, so the last matching row is returned. The
			// result is null when none match.
			while (rs.next()) {
				sealFile = (ElecSealFile)rsTools.ResultToPojoObject(rs, ElecSealFile.class);
			}
		
		}catch(Exception e){
			throw new DataAccessException("查询失败：" + e.getMessage(), e);
		}finally{
			DbFun.closeResultSetFinal(rs);
			DbFun.closeStatementFinal(pst);
			DbFun.releaseConnection(conn);
		}
		return sealFile;
	}
	
	public void updateOldDataFromUnify() {
	}
	
	private void insert2SealFileTable(Connection conn) {
		PreparedStatement pst = null;
		String sql = "";
	}
	
	/**
	 * @return List<ElecSealRight>
	 * @purpose 获取印章权限数据列表
	 */
	public List<ElecSealRight> getElecSealRightDataList() {
		
		List<ElecSealRight> dataList = new ArrayList<ElecSealRight>();
		Connection conn = null;
		PreparedStatement pst = null;
		ResultSet rs = null;
		String  sql = "";
		try {	
			// 获取连接
			conn = loadNewConnection();
			// Reuses the data-list SQL from getDataList but reads only four columns. That query
			// must therefore return C_SEAL_USER as well as the code, name and type.
			sql = fileSqlBuilder.getDataListSQL();
			
			pst = conn.prepareStatement(sql);
			rs = pst.executeQuery();
			ElecSealRight sealFile = null;
			// 取得查询结果
			while (rs.next()) {
				sealFile = new ElecSealRight();
				sealFile.setC_SEAL_CODE(rs.getString("C_SEAL_CODE"));
				sealFile.setC_SEAL_NAME(rs.getString("C_SEAL_NAME"));
				sealFile.setC_SEAL_TYPE(rs.getString("C_SEAL_TYPE"));
				sealFile.setC_SEAL_USER(rs.getString("C_SEAL_USER"));
				dataList.add(sealFile);
			}		
		}catch(Exception e){
			throw new DataAccessException("查询失败：" + e.getMessage(), e);
		}finally{
			DbFun.closeResultSetFinal(rs);
			DbFun.closeStatementFinal(pst);
			DbFun.releaseConnection(conn);
		}
		return dataList;
	}

}
