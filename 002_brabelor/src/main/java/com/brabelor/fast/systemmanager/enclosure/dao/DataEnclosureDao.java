/*
 * Data access for attachment records and their stored files. Rows are read, updated and deleted
 * through SQL from a DataEnclosureSqlBuilder. Files live under the directory from
 * FileStorePathUtil, joined with each record's stored short file name. The two delete methods that
 * take a DataEnclosure remove the row in a manual transaction and delete the matching file before
 * committing. Query methods map columns onto DataEnclosure objects, and some keep only rows whose
 * file exists on disk. Most methods turn any failure into DataAccessException, while upload and
 * deleteByParaMap report failure through their return value.
 */
package com.brabelor.fast.systemmanager.enclosure.dao;

import com.brabelor.framework.api.common.co.BaseBean;
import com.brabelor.framework.api.database.DbFun;
import com.brabelor.framework.api.database.DbPool;
import com.brabelor.framework.api.exception.DataAccessException;
import com.brabelor.framework.api.mvc.dao.GeneralDao;
import com.brabelor.framework.api.mvc.dao.sql.SQLBuilder;
import com.brabelor.framework.api.util.FileStorePathUtil;
import com.brabelor.framework.api.util.StringUtil;
import com.brabelor.framework.db.OraDbTool;
import com.brabelor.framework.resource.mgr.pojo.FileTrans;
import com.brabelor.framework.util.validate.PreventInjectionUtility;
import com.brabelor.mvc.returninfo.ReturnInfoGenerator;
import com.brabelor.platform.support.enclosure.pojo.DataEnclosure;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 处理数据附件的Dao对象
 */
public class DataEnclosureDao extends GeneralDao {

    /**
     * Typed view of the builder passed to the constructor, used by the query and delete methods
     * that need attachment-specific SQL. Some methods create their own DataEnclosureSqlBuilder
     * instead of using this field.
     */
    private DataEnclosureSqlBuilder dataEnclosureSqlBuilder ;
    /**
     * 构造方法
     *
     */
    public DataEnclosureDao(DbPool pool, SQLBuilder sqlBuilder) {
        super(pool, sqlBuilder);
        // The cast means the sqlBuilder argument must be a DataEnclosureSqlBuilder, or
        // construction fails with ClassCastException.
        dataEnclosureSqlBuilder = (DataEnclosureSqlBuilder)sqlBuilder ;
    }

    /**
     * 根据 Fun_Code ,Data_Id, FileName 删除附件
     *
     * @param dataEnclosure DataEnclosure
     * @return boolean
     */
    public boolean deleteByIndex(DataEnclosure dataEnclosure) {
    	// The method returns true whenever it returns at all, because every failure is rethrown as
    	// DataAccessException.
    	boolean result = true;
        Connection conn = null;
        PreparedStatement pst = null;
        // bTrans is set only after auto-commit is turned off and cleared only after commit. On any
        // exception, endTransFinal in the finally block therefore receives true.
        boolean bTrans = false;
        try {
	    	DataEnclosureSqlBuilder dataSqlBuilder = new DataEnclosureSqlBuilder();
	        conn = pool.getConnection();
	        conn.setAutoCommit(false);
	        bTrans = true;
	
	        String sql = dataSqlBuilder.getDeleteByIndexSql();
	        logger.log(sql);
	        pst = conn.prepareStatement(sql);
	        // The parameters follow the placeholder order of getDeleteByIndexSql: function code,
	        // data id, then stored short file name.
	        pst.setString(1, dataEnclosure.getC_Fun_Code());
	        pst.setString(2, dataEnclosure.getC_Data_Id());
	        pst.setString(3, dataEnclosure.getC_FileName_S());
	        pst.execute();
	        
	        FileStorePathUtil fileUtil = new FileStorePathUtil("");
	        String path = fileUtil.getFilePath();
	        // The disk path is the store root plus the short file name, with no separator added.
	        // The root value must therefore already end with one for the file to be found.
	        String filePath = path + dataEnclosure.getC_FileName_S();
	        filePath = PreventInjectionUtility.pathManipulation(filePath);
	        File file = new File(filePath);
	        // The file is deleted only when it exists and is a regular file, so a missing file or
	        // a directory at that path leaves disk untouched without failing the delete.
	        if(file.exists() && file.isFile()){
	        	file.delete();
	        }
	        // The commit comes after the file step, so any exception while building the path or
	        // checking the file stops before the row deletion is committed.
	        conn.commit();
	        // bTrans is still true here, so this turns auto-commit back on before the connection
	        // is released.
	        conn.setAutoCommit(bTrans);
	        bTrans = false;
        }catch (Exception e){
        	result = false;
        	throw new DataAccessException(e);
        }finally{
        	DbFun.closeStatementFinal(pst);
        	DbFun.endTransFinal(conn, bTrans);
            DbFun.releaseConnection(conn);
        }
        return result;
    }
    
    /**
     * 根据dataEnclosure中的id删除对应的数据
     * @param dataEnclosure
     * @return boolean
     */
    public boolean deleteById(DataEnclosure dataEnclosure) {
    	boolean result = true;
        Connection conn = null;
        PreparedStatement pst = null;
        boolean bTrans = false;
        try {
	    	String id = dataEnclosure.getId();
	        conn = pool.getConnection();
	        conn.setAutoCommit(false);
	        bTrans = true;
	
	        // The generic delete SQL from the inherited builder is keyed on the record id, which
	        // is bound as its only parameter.
	        String sql = sqlbuilder.buildDeleteSql(dbNameResolver);
	        logger.log(sql);
	        pst = conn.prepareStatement(sql);
	        pst.setString(1, id);
	        pst.execute();
	        
	        // The same path rule as deleteByIndex applies here: root path plus C_FileName_S.
	        FileStorePathUtil fileUtil = new FileStorePathUtil("");
	        String path = fileUtil.getFilePath();
	        String filePath = path + dataEnclosure.getC_FileName_S();
	        filePath = PreventInjectionUtility.pathManipulation(filePath);
	        File file = new File(filePath);
	        if(file.exists() && file.isFile()){
	        	file.delete();
	        }
	        conn.commit();
	        conn.setAutoCommit(bTrans);
	        bTrans = false;
        }catch (Exception e){
        	result = false;
        	throw new DataAccessException(e);
        }finally{
        	DbFun.closeStatementFinal(pst);
        	DbFun.endTransFinal(conn, bTrans);
            DbFun.releaseConnection(conn);
        }
        return result;
    }

    /**
     * 查询所有对应的附件
     *
     * @param funcode String
     * @param pojoIds List
     * @return List
     */
    public List<DataEnclosure> getDataEnclosures(String funcode, List<String> pojoIds) {

        List<DataEnclosure> enclosureList = null;
        Connection conn = null;
        PreparedStatement pst = null;
        ResultSet rs = null;
        
        try {

            conn = pool.getConnection();
            String sql = dataEnclosureSqlBuilder.getDataByFuncodeAndIdsSql();
            pst = conn.prepareStatement(sql);

            pst.setString(1, funcode);
            
            // The ids are joined with commas and the trailing comma is removed. For ["a","b"] the
            // builder goes from "a,b," to "a,b". An empty list yields an empty string.
            StringBuffer condsBuf = new StringBuffer() ;
            for(String s : pojoIds) {
                condsBuf.append(s).append(",") ;
            }
            StringUtil.delLastSplitMark(condsBuf, ",");

            // The joined id string is turned into a SQL array by sqlOverLongCondition and bound as
            // the second parameter, so the id list is not spliced into the SQL text.
            pst.setArray(2, OraDbTool.newInstance().sqlOverLongCondition(condsBuf.toString(), conn));

            rs = pst.executeQuery();

            enclosureList = new ArrayList<DataEnclosure>();
            while (rs.next()) {
            	// This path uses the "DataEnclosure" argument for FileStorePathUtil, where the
            	// other methods pass an empty string.
            	String filePath = new FileStorePathUtil("DataEnclosure").getFilePath() + rs.getString("C_FILENAME_S");
        		filePath = PreventInjectionUtility.pathManipulation(filePath);
                File serverFile = new File(filePath);
                if(serverFile.exists() && serverFile.isFile()){
                }
                // Every returned row is mapped whether or not its file exists, unlike the
                // queryNeedInit methods.
                DataEnclosure enclosure = new DataEnclosure();
                enclosure.setId(rs.getString("C_IDEN"));
                enclosure.setC_Fun_Code(rs.getString("C_FUN_CODE"));
                enclosure.setC_Data_Id(rs.getString("C_DATAID"));
                enclosure.setC_FileName_L(rs.getString("C_FILENAME_L"));
                enclosure.setC_FileName_S(rs.getString("C_FILENAME_S"));
                enclosure.setC_OperUser(rs.getString("C_OPERATOR"));
                enclosure.setC_OperDate(rs.getString("C_DATETIME"));
                enclosure.setC_TYPE(rs.getString("C_TYPE"));
                enclosure.setC_VIRTUAL_CODE(rs.getString("C_VIRTUAL_CODE"));
                enclosureList.add(enclosure);
            }

        }
        catch (Exception e) {
        	throw new DataAccessException(e);
        }finally{
            DbFun.closeResultSetFinal(rs);
            DbFun.closeStatementFinal(pst);
            DbFun.releaseConnection(conn);
        }
        return enclosureList;
    }
    
    /**
     * 查询目录文件
     *
     * @param funcode String
     * @return DataEnclosure
     */
    public DataEnclosure getDIRDataEnclosure(String funcode) {
    	
    	// A fresh DataEnclosure is returned even when no row matches, so callers get an object
    	// with unset fields rather than null.
    	DataEnclosure enclosure = new DataEnclosure();
        Connection conn = null;
        PreparedStatement pst = null;
        ResultSet rs = null;
        DataEnclosureSqlBuilder dataSqlBuilder = null;
        try {
            conn = pool.getConnection();
            dataSqlBuilder = new DataEnclosureSqlBuilder();
            String sql = dataSqlBuilder.getDirDataByFuncodeSql();
            pst = conn.prepareStatement(sql);

            pst.setString(1, funcode);
            rs = pst.executeQuery();
            // Only the first row is read. This is the one mapping that also fills C_VIRTUAL_PATH.
            if (rs.next()) {
                enclosure.setId(rs.getString("C_IDEN"));
                enclosure.setC_Fun_Code(rs.getString("C_FUN_CODE"));
                enclosure.setC_Data_Id(rs.getString("C_DATAID"));
                enclosure.setC_FileName_L(rs.getString("C_FILENAME_L"));
                enclosure.setC_FileName_S(rs.getString("C_FILENAME_S"));
                enclosure.setC_OperUser(rs.getString("C_OPERATOR"));
                enclosure.setC_OperDate(rs.getString("C_DATETIME"));
                enclosure.setC_TYPE(rs.getString("C_TYPE"));
                enclosure.setC_VIRTUAL_CODE(rs.getString("C_VIRTUAL_CODE"));
                enclosure.setC_VIRTUAL_PATH(rs.getString("C_VIRTUAL_PATH"));
            }
            

        }
        catch (Exception e) {
        	throw new DataAccessException(e);
        }finally{
            DbFun.closeResultSetFinal(rs);
            DbFun.closeStatementFinal(pst);
            DbFun.releaseConnection(conn);
        }
        return enclosure;
    }
    
    /**
     * 更新目录
     *
     * @param dataEnclosure DataEnclosure
     * @return String
     */
    public String updateDIRDataEnclosure(DataEnclosure dataEnclosure) {
        Connection conn = null;
        PreparedStatement pst = null;
        DataEnclosureSqlBuilder dataSqlBuilder = null;
        try {
            conn = pool.getConnection();
            dataSqlBuilder = new DataEnclosureSqlBuilder();

            String sql = dataSqlBuilder.getUpdateDirDataSql();

            pst = conn.prepareStatement(sql);

            // The binding order is virtual code, short file name, then function code, matching
            // getUpdateDirDataSql.
            pst.setString(1, dataEnclosure.getC_VIRTUAL_CODE());
            pst.setString(2, dataEnclosure.getC_FileName_S());
            pst.setString(3, dataEnclosure.getC_Fun_Code());

            // Any positive update count counts as success. Zero matched rows falls through to the
            // error message returned after the finally block.
            boolean res = pst.executeUpdate() > 0;

            if (res) {
                return ReturnInfoGenerator.getUpdateOKStr();
            }
        }
        catch (Exception e) {
        	throw new DataAccessException(e);
        }
        finally {
        	DbFun.closeStatementFinal(pst);
        	DbFun.releaseConnection(conn);
        }
        return ReturnInfoGenerator.getUpdateErrMsg();
    }
    
    public void uploadAndInsert() {
    }

    public boolean upload(String folder,FileTrans file) throws IOException {
    	// The folder is appended straight to the store root, and the file name is joined with "/"
    	// below.
    	String Path = new FileStorePathUtil("").getFilePath() + folder;
    	boolean bRes = false;
		FileOutputStream fos = null;
		try {
			String fullFileName = Path + "/" + file.getC_FileName();
			fullFileName = PreventInjectionUtility.pathManipulation(fullFileName);
			File f=new File(fullFileName);
			// On a first write, missing parent directories are created before the empty file, so
			// chunks can target new subfolders.
			if(!f.exists()){
				if(!f.getParentFile().exists()){
					f.getParentFile().mkdirs();
				}
				f.createNewFile();
			}else{
				// 首个分片时删除已有文件，以便重新导入替换
				if(file.getN_Index() == 0){
					f.delete();
					fullFileName = PreventInjectionUtility.pathManipulation(fullFileName);
					f=new File(fullFileName);
				}
			}
			// The stream opens in append mode, so each call adds its bytes to the end. For
			// example, chunks 0 and 1 of 10 bytes each leave a 20-byte file.
			fos = new FileOutputStream(f,true);
			fos.write(file.getB_FileBytes());
	        fos.flush();
	        bRes = true;
		} catch (Exception ex){
			bRes = false;
		}finally{
			if(null != fos)
				fos.close();
		}
        return bRes;
    }
    
    public List<DataEnclosure> queryNeedInitEnclosure(){
    	// The SQL is fetched before the connection is opened and takes no parameters.
    	String sql = dataEnclosureSqlBuilder.getDataNoInit();
    	Connection conn = null;
        PreparedStatement pst = null;
        ResultSet rs = null;
        List<DataEnclosure> enclosureList = null;
        try {
            conn = pool.getConnection();
            pst = conn.prepareStatement(sql);
            rs = pst.executeQuery();

            enclosureList = new ArrayList<DataEnclosure>();

            while (rs.next()) {
				
            	String filePath = new FileStorePathUtil("").getFilePath() + rs.getString("C_FILENAME_S");
            	filePath = PreventInjectionUtility.pathManipulation(filePath);
                File serverFile = new File(filePath);
                // Rows whose file is missing on disk are skipped. The result holds only
                // attachments that can actually be read, with type and virtual code left unset.
                if(serverFile.exists() && serverFile.isFile()){
	                DataEnclosure enclosure = new DataEnclosure();
	                enclosure.setId(rs.getString("C_IDEN"));
	                enclosure.setC_Fun_Code(rs.getString("C_FUN_CODE"));
	                enclosure.setC_Data_Id(rs.getString("C_DATAID"));
	                enclosure.setC_FileName_L(rs.getString("C_FILENAME_L"));
	                enclosure.setC_FileName_S(rs.getString("C_FILENAME_S"));
	                enclosure.setC_OperUser(rs.getString("C_OPERATOR"));
	                enclosure.setC_OperDate(rs.getString("C_DATETIME"));
	
	                enclosureList.add(enclosure);
                }
            }
        }
        catch (Exception ex) {
            throw new DataAccessException(ex);
        }finally{
            DbFun.closeResultSetFinal(rs);
            DbFun.closeStatementFinal(pst);
            DbFun.releaseConnection(conn);
        }
        return enclosureList;
    }
    
    public List<DataEnclosure> queryNeedInitEnclosureByFuncode(String funcode){
        Connection conn = null;
        PreparedStatement ps = null;
        ResultSet rs = null;
        List<DataEnclosure> enclosureList = null;
        try {
            conn = pool.getConnection();

            // The function code goes to the builder rather than being bound on the statement, so
            // the SQL text returned already carries the condition.
            String sql = dataEnclosureSqlBuilder.getDataNoInitByFuncode(funcode);
            ps = conn.prepareStatement(sql);

            rs = ps.executeQuery();
            enclosureList = new ArrayList<DataEnclosure>();
            while (rs.next()) {
            	String filePath = new FileStorePathUtil("").getFilePath() + rs.getString("C_FILENAME_S");
            	filePath = PreventInjectionUtility.pathManipulation(filePath);
                File serverFile = new File(filePath);
                // As in queryNeedInitEnclosure, only rows with an existing regular file are
                // included.
                if(serverFile.exists() && serverFile.isFile()){
	                DataEnclosure enclosure = new DataEnclosure();
	                enclosure.setId(rs.getString("C_IDEN"));
	                enclosure.setC_Fun_Code(rs.getString("C_FUN_CODE"));
	                enclosure.setC_Data_Id(rs.getString("C_DATAID"));
	                enclosure.setC_FileName_L(rs.getString("C_FILENAME_L"));
	                enclosure.setC_FileName_S(rs.getString("C_FILENAME_S"));
	                enclosure.setC_OperUser(rs.getString("C_OPERATOR"));
	                enclosure.setC_OperDate(rs.getString("C_DATETIME"));
	                enclosureList.add(enclosure);
                }
            }

        }
        catch (Exception ex) {
            throw new DataAccessException(ex);
        }finally{
            DbFun.closeResultSetFinal(rs);
            DbFun.closeStatementFinal(ps);
            DbFun.releaseConnection(conn);
        }
        return enclosureList;
    }
    
    @Override
	protected <T extends BaseBean> boolean isNeedField(T pojo, String propName) {
		// The property name "toresourcemgr", in any letter case, is excluded from the fields the
		// generic DAO handles. All other names are decided by the parent class.
		if ("toresourcemgr".equalsIgnoreCase(propName))
			return false;
		return super.isNeedField(pojo, propName);
	}

    /**
     * 查询文件类型表的funcode
     *
     * @return List
     */
    public List<String> queryFileTypeFuncode() {

        List<String> list = null;
        Connection conn = null;
        PreparedStatement pst = null;
        ResultSet rs = null;
        DataEnclosureSqlBuilder dataSqlBuilder = null;
        try {
            conn = pool.getConnection();
            dataSqlBuilder = new DataEnclosureSqlBuilder();
            String sql = dataSqlBuilder.queryFileTypeFuncodeSql();
            pst = conn.prepareStatement(sql);

            rs = pst.executeQuery();
            // The result is an empty list when no rows exist. It is null only if an exception
            // occurs, and in that case the method throws instead of returning.
            list = new ArrayList<String>();
            while (rs.next()) {
                list.add(rs.getString("c_fun_code"));
            }
        }
        catch (Exception e) {
            throw new DataAccessException(e);
        }finally {
        	DbFun.closeResultSetFinal(rs);
            DbFun.closeStatementFinal(pst);
            DbFun.releaseConnection(conn);
        }
        return list;
    }
    
    /**
     * 根据c_FileName_S标识对应的附件信息是否存在
     *
     * @param dataEnclosure DataEnclosure
     * @param conn Connection
     * @return boolean
     * @throws DataAccessException
     */
    public boolean queryDataEnclosureByFileNameS(DataEnclosure dataEnclosure, Connection conn)
            throws DataAccessException {
    	
    	// The caller supplies and owns the connection, which is why this method closes only the
    	// statement and result set and never releases it.
    	PreparedStatement pst = null;
        ResultSet rs = null;
    	String querySql = "";
    	try {
    		querySql = dataEnclosureSqlBuilder.getDataEnclosureByFileNameSql();
    		pst = conn.prepareStatement(querySql);
    		pst.setString(1, dataEnclosure.getC_FileName_S());
    		rs = pst.executeQuery();
        	// The query answers only whether at least one record has this short file name; the row
        	// contents are not read.
        	return rs.next();
    	}catch(Exception e) {
    		logger.error("查询失败：" + e.getMessage(), e);
    		throw new DataAccessException(e);
    	}finally {
    		DbFun.closeStatementFinal(pst);
	        DbFun.closeResultSetFinal(rs);
    	}
    }
    
    /**
     * 删除附件信息
     *
     * @param funCode String
     * @param idList List
     * @throws DataAccessException
     */
    public void deleteByFuncodeAndDataIdList(String funCode, List<String> idList)
            throws DataAccessException {
    	Connection conn = null;
    	PreparedStatement pst = null;
        ResultSet rs = null;
    	String sql = "";
    	try {
    		conn = pool.getConnection();
    		sql = dataEnclosureSqlBuilder.getDeleteByFuncodeAndDataIdListSql();
    		pst = conn.prepareStatement(sql);
    		pst.setString(1, funCode);
    		// The id list is converted straight to a String array for sqlOverLongCondition, unlike
    		// getDataEnclosures, which passes a comma-joined string.
    		pst.setArray(2, OraDbTool.newInstance().sqlOverLongCondition(idList.toArray(new String[idList.size()]), conn));
    		pst.execute();
    	}catch(Exception e) {
    		logger.error("删除失败：" + e.getMessage(), e);
    		throw new DataAccessException(e);
    	}finally {
    		DbFun.closeResultSetFinal(rs);
    		DbFun.closeStatementFinal(pst);
    		DbFun.releaseConnection(conn);
    	}
    }
    
    /**
     * Only the database row is removed; no file on disk is touched.
     */
    public boolean deleteByFunCode(String fileName, String dataId, String funCode) {
    	Connection conn = null;
    	PreparedStatement pst = null;
        ResultSet rs = null;
    	boolean result = false;
    	String sql = "";
    	try {
    		conn = pool.getConnection();
    		sql = dataEnclosureSqlBuilder.getdeleteByFunCodeSql();
    		pst = conn.prepareStatement(sql);
    		// The parameters are bound in the order file name, data id, function code, which
    		// differs from the order of this method's arguments.
    		pst.setString(1, fileName);
    		pst.setString(2, dataId);
    		pst.setString(3, funCode);
    		pst.execute();
    		result = true;
    	}catch(Exception e) {
    		result = false;
    		logger.error("删除失败：" + e.getMessage(), e);
    		throw new DataAccessException(e);
    	}finally {
    		DbFun.closeResultSetFinal(rs);
    		DbFun.closeStatementFinal(pst);
    		DbFun.releaseConnection(conn);
    	}
    	return result;
    }
	/**
	 * The method reports its result as the strings "Success" or "Fail" instead of throwing, so
	 * callers must check the returned text.
	 */
	public  String deleteByParaMap(HashMap<String, String> paraMap) {
		String reuslt="";
		Connection conn=null;
		PreparedStatement pst= null;
		StringBuffer sql = new StringBuffer();
		try {
			// All three keys must be present and non-empty. If any is missing, the method returns
			// "Fail" before a connection is taken.
			if(StringUtil.IsNullOrEmptyT(paraMap.get("C_FUN_CODE"))
			||StringUtil.IsNullOrEmptyT(paraMap.get("C_FILENAME_S"))
			||StringUtil.IsNullOrEmptyT(paraMap.get("C_FILE_TYPE"))	 ) {
				logger.error("前台传入条件存在空值");
				return "Fail";
			}
			// The connection comes from loadNewConnection rather than the pool call the other
			// methods use, and is committed explicitly after the delete.
			conn=loadNewConnection();
			sql.append("  DELETE FROM T_S_DATAENCLOSURE WHERE  C_FUN_CODE = ? AND C_FILENAME_S = ? AND  C_FILE_TYPE = ?  ");
			pst =conn.prepareStatement(sql.toString());
			pst.setString(1, paraMap.get("C_FUN_CODE"));
			pst.setString(2, paraMap.get("C_FILENAME_S"));
			pst.setString(3, paraMap.get("C_FILE_TYPE"));
			pst.executeUpdate();
			conn.commit();
			conn.setAutoCommit(true);
			reuslt="Success";
		}catch(Exception e) {
			logger.error("根据前台传入条件删除数据失败",e);
			reuslt="Fail";
			return reuslt;
		}finally {
			closeStatementFinal(pst);
			releaseConnection(conn);
		}
		return reuslt;
	}
	
    
}
