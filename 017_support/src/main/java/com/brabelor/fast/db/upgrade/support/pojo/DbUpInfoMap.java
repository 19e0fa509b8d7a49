/*
 * Holds the database objects gathered for an upgrade run, one map per kind: plain, temporary and
 * partitioned tables, sequences, types, functions, procedures, views, packages, package bodies,
 * objects, synonyms, references, and reused columns. The constructor creates all fourteen maps
 * empty and there are no setters, so callers fill the maps through the getters, which return the
 * live instances. The plain-table and partitioned-table maps are LinkedHashMaps and keep insertion
 * order; every other map is a HashMap with no fixed order.
 */
package com.brabelor.fast.db.upgrade.support.pojo;

import com.brabelor.fast.db.upgrade.support.struct.BaseTable;
import com.brabelor.fast.db.upgrade.support.struct.ColumnReUseInfo;
import com.brabelor.fast.db.upgrade.support.struct.FunctionInfo;
import com.brabelor.fast.db.upgrade.support.struct.ObjectInfo;
import com.brabelor.fast.db.upgrade.support.struct.PackageBodyInfo;
import com.brabelor.fast.db.upgrade.support.struct.PackageInfo;
import com.brabelor.fast.db.upgrade.support.struct.PartitionTable;
import com.brabelor.fast.db.upgrade.support.struct.ProcedureInfo;
import com.brabelor.fast.db.upgrade.support.struct.ReferenceInfo;
import com.brabelor.fast.db.upgrade.support.struct.SequenceInfo;
import com.brabelor.fast.db.upgrade.support.struct.SynonymInfo4Struct;
import com.brabelor.fast.db.upgrade.support.struct.TempTable;
import com.brabelor.fast.db.upgrade.support.struct.TypeInfo;
import com.brabelor.fast.db.upgrade.support.struct.ViewInfo;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * <p><strong>Description:</strong></p>
 * <BR/>
 * <BR/>
 * <pre>
 * 	以MAP存放的数据库对象信息
 * </pre>
 * </p>
 */
public class DbUpInfoMap {
	
	/**通用表信息MAP*/
	Map<String,BaseTable> commTableMap;
	/**临时表信息MAP*/
	Map<String,TempTable> tempTableMap;
	/**分区表信息MAP*/
	Map<String, PartitionTable> partiTableMap;
	
	/**序列信息MAP*/
	Map<String, List<SequenceInfo>> seqMap;
	
	/**type信息MAP*/
	Map<String,List<TypeInfo>> typeMAP;
	/**Function信息MAP*/
	private Map<String,List<FunctionInfo>> functionMap;
	/**Procedure信息MAP*/
	private Map<String, List<ProcedureInfo>> proMap;
	/**View信息MAP*/
	private Map<String, List<ViewInfo>> viewMap;
	/**package信息MAP*/
	private Map<String, List<PackageInfo>> packageMap;
	
	/**packageBody信息MAP*/
	private Map<String,List<PackageBodyInfo>> packageBodyMap;
	/**创建表中复用字段的信息MAP*/
	private Map<String,Map<String,Map<String, ColumnReUseInfo>>> columnReUseMap;
	
	/**object信息*/
	private Map<String, List<ObjectInfo>> objectMap;
	
	/**synonym信息*/
	private Map<String, List<SynonymInfo4Struct>> synonymMap;

	/**reference信息*/
	private Map<String, ReferenceInfo> refMap;
	
	/**
	 * Returns the map itself, so entries put into it change this object.
	 */
	public Map<String, BaseTable> getCommTableMap() {
		return commTableMap;
	}

	/**
	 * @return the tempTableMap
	 */
	public Map<String, TempTable> getTempTableMap() {
		return tempTableMap;
	}

	/**
	 * @return the partTableMap
	 */
	public Map<String, PartitionTable> getPartTableMap() {
		// Backed by the partiTableMap field despite the getter name.
		return partiTableMap;
	}

	public Map<String, List<SequenceInfo>> getSeqMap() {
		return seqMap;
	}

	public Map<String, List<TypeInfo>> getTypeMAP() {
		return typeMAP;
	}

	/**
	 * @return the functionMap
	 */
	public Map<String, List<FunctionInfo>>  getFuncitonMap() {
		// Returns functionMap; the getter name is spelled getFuncitonMap.
		return functionMap;
	}

	/**
	 * @return the proMap
	 */
	public Map<String, List<ProcedureInfo>>  getProMap() {
		return proMap;
	}

	/**
	 * @return the viewMap
	 */
	public Map<String, List<ViewInfo>>  getViewMap() {
		return viewMap;
	}

	/**
	 * @return the packageMap
	 */
	public Map<String, List<PackageInfo>>  getPackageMap() {
		return packageMap;
	}

	/**
	 * @return the packageBodyMap
	 */
	public Map<String, List<PackageBodyInfo>> getPackageBodyMap() {
		return packageBodyMap;
	}

	/**
	 * @return the columnReUseMap
	 */
	public Map<String, Map<String, Map<String, ColumnReUseInfo>>> getColumnReUseMap() {
		// Three string-keyed levels lead to one ColumnReUseInfo; each level must be created by the
		// caller before putting into it.
		return columnReUseMap;
	}

	/**
	 * @return the objectMap
	 */
	public Map<String, List<ObjectInfo>>  getObjectMap() {
		return objectMap;
	}

	/**
	 * @return the synonymMap
	 */
	public Map<String, List<SynonymInfo4Struct>> getSynonymMap() {
		return synonymMap;
	}

	/**
	 * @return the refMap
	 */
	public Map<String, ReferenceInfo> getRefMap() {
		return refMap;
	}
	
	/**
	 * Every map starts empty, so a getter returns an empty map rather than null until a field is
	 * reassigned.
	 */
	public DbUpInfoMap() {
		//通用表单独初始化
		commTableMap = new LinkedHashMap<>();
		//临时表信息
		tempTableMap = new HashMap<>();
		//分区表信息
		partiTableMap = new LinkedHashMap<>();
		//其他
		seqMap = new HashMap<>();
		// The first five fields have package access, so other classes in this package could
		// replace these maps directly.
		typeMAP = new HashMap<>();
		functionMap = new HashMap<>();
		packageMap = new HashMap<>();
		packageBodyMap = new HashMap<>();
		viewMap = new HashMap<>();
		proMap = new HashMap<>();
		columnReUseMap = new HashMap<>();
		objectMap = new HashMap<>();
		synonymMap = new HashMap<>();
		refMap = new HashMap<>();
	}
	
	
}
