/*
 * Holds the fixed names and paths that the database upgrade code shares. These are the short names
 * of the XML files describing tables, columns, indexes, constraints, sequences, functions,
 * procedures, partitions, views, types, synonyms and aliases, plus their folder, the backup
 * mapping file, the default-data file and the classInfo properties path. CLASS_PATH is computed
 * once, when the class is loaded, from WebResourceLoader's resource path.
 */
package com.brabelor.fast.db.upgrade.updatedb.consoper;

import com.brabelor.framework.api.util.WebResourceLoader;

/**
 * 更新数据库的相关常量
 *
 */
public class DBUpdateCons {
    /**
     * 各种表的顺序的xml的名称
     */
	public static final String DBINFO_XML_NAME = "DBInfo";
	
	public static final String COLUMNINFO_XML_NAME = "ColumnInfo";
	
	public static final String INDEX_XML_NAME = "IndexInfo";
	
	public static final String CONSTR_XML_NAME = "ConstrInfo";
	
	public static final String SEQUENCE_XML_NAME = "SequenceInfo";
	
	public static final String FUNINFO_XML_NAME = "FunInfo";
	
	public static final String PROINFO_XML_NAME = "ProInfo";
	
	public static final String PARTITION_XML_NAME = "PartiInfo";
	
	public static final String VIEW_XML_NAME = "ViewInfo";
	
	public static final String TYPE_XML_NAME = "TypeInfo";
	
	public static final String PARTITION_TYPE_XML_NAME = "PartiTypeInfo";
    
    public static final String PARTI_COL_XML_NAEM = "PartiColInfo";
    
	public static final String SYNONYMS_COLUMN_XML_NAME = "SynColumnInfo";
	
	public static final String SYNONYMS_INDEX_XML_NAMAE = "SynIndexInfo";
	
	public static final String SYNONYMS_CONSTR_XML_NAME = "SynConstrInfo";
	
	public static final String SYNONYMS_SEQUENCE_XML_NAME = "SynSequenceInfo";
	
	public static final String ALIAS_XML_NAME = "AliasInfo";
	
	//xml文件的路径
	public static final String XML_FILE_PATH = "file/db/dbStruct/";
	
	/**
	 * TBRename opens this with java.io.File, so this relative path is resolved against the process
	 * working directory.
	 */
	public static final String XML_BACKUPMAPPING_PATH = "file/db/backup/backupMapping.xml";
	
	//初始化缺省数据文件
	public static final String INIT_DEFAULT_FILE_PATH = "config/dbupgrade/DBDefaultData.txt";
	
	/**配置文件classinfo*/
    public final static String CLASS_PATH = WebResourceLoader.getResourcePath(
            "../") + "config/dbupgrade/classInfo.properties";
}
