/*
 * Describes one index at a time (name, type, table, columns, and whether it is a local index) and
 * attaches it to the matching table in infoMap. A create method starts the definition, onTable and
 * setColumns fill it in, and build checks that both are set. build then files the index under its
 * name in the table's index map, looking in the Comm, Part and Temp table maps in that order.
 * build does nothing when checkLicense fails or auditing is off. It does not clear the current
 * definition.
 */
package com.brabelor.fast.db.upgrade.support.api;

import com.brabelor.fast.db.upgrade.support.pojo.ChangeLog;
import com.brabelor.fast.db.upgrade.support.pojo.DbUpInfoMap;
import com.brabelor.fast.db.upgrade.support.script.enums.UpdateType;
import com.brabelor.fast.db.upgrade.support.struct.IndexInfo;
import com.brabelor.framework.api.util.StringUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/***
 * 索引创建类
 */
public class IndexBuilder extends BaseBuilder {
    public IndexBuilder(String app_code, DbUpInfoMap infoMap) {
        super(app_code, infoMap);
    }

    /**
     * The index being defined; the create methods replace it, and getInfo throws while it is null.
     */
    private IndexInfo info = null;

    public IndexBuilder createIndex(String indexName) throws Exception {
        indexName = indexName.trim().toUpperCase();
        // The check runs after trimming and upper-casing, so " idx_a " passes as "IDX_A".
        if (!indexName.startsWith("IDX")) {
            throw new Exception("索引名称不符合规范，应该以IDX开头");
        }
        info = new IndexInfo();
        info.setName(indexName);
        info.setType("Normal");
        return this;
    }

    /**
     * Unlike createIndex and createLocalIndex, this method accepts a name without the IDX prefix.
     */
    public IndexBuilder createUniqueIndex(String indexName) throws Exception {
        indexName = indexName.trim().toUpperCase();
        info = new IndexInfo();
        info.setName(indexName);
        info.setType("Unique");
        return this;
    }

    private IndexInfo getInfo() throws Exception {
        if (info == null) {
            throw new Exception("IndexBuilder调用出错，请先调用create方法");
        }
        return info;
    }

    /**
     * Only the table name is upper-cased; whether the table exists is checked later, in build.
     */
    public IndexBuilder onTable(String tableName) throws Exception {
        getInfo().setTableName(tableName.toUpperCase());
        return this;
    }

    public IndexBuilder setColumns(String columnNames) throws Exception {
        columnNames = columnNames.trim().toUpperCase();
		// Spaces around commas are removed, so " a , b,  c " becomes "A,B,C"; other spaces, as in
		// "A DESC", are kept.
		if (columnNames.contains(",")) {
			/***
			 * 清除逗号两侧的空白字符
			 */
			columnNames = columnNames.replaceAll("(\\s+,\\s+)|(,\\s+)|(\\s+,)", ",");
		}
        // Throws if no create method has run, so call it after createIndex, createUniqueIndex or
        // createLocalIndex.
        getInfo().setColumns(columnNames);
        return this;
    }
    
    public IndexBuilder addChangeLog(String date, String author, String changeInfo) {
		return this;
	}

    public IndexBuilder setAudit(boolean isAudit) {
        this.isAudit = isAudit;
        return this;
    }
    
    @Deprecated
    @Override
    public void build(UpdateType type, String updateId, String desc) throws Exception {
        if (!checkLicense()) {
            return;
        }
        if (!isAudit) {
            return;
        }
        IndexInfo info = getInfo();

        String tbName = info.getTableName();
        String idxName = info.getName();
        String columns = info.getColumns();

        // An index with no table or no columns throws, so onTable and setColumns are both required
        // before build.
        if (StringUtil.IsNullOrEmpty(tbName) || StringUtil.IsNullOrEmpty(columns)) {
            throw new Exception("索引" + idxName + "的信息不完整，请检查是否设置表名和索引列！");
        }
        info.setUpdateType(type);
        info.setUpdateId(updateId);
        // When the same table name is in more than one map, only the first match in Comm, Part,
        // Temp order receives the index.
        if (infoMap.getCommTableMap().containsKey(tbName)) {
            if (!infoMap.getCommTableMap().get(tbName).getIndexMap().containsKey(idxName)) {
                infoMap.getCommTableMap().get(tbName).getIndexMap().put(idxName, new ArrayList<IndexInfo>());
            }
            infoMap.getCommTableMap().get(tbName).getIndexMap().get(idxName).add(info);
        } else if (infoMap.getPartTableMap().containsKey(tbName)) {
            if (!infoMap.getPartTableMap().get(tbName).getIndexMap().containsKey(idxName)) {
                infoMap.getPartTableMap().get(tbName).getIndexMap().put(idxName, new ArrayList<IndexInfo>());
            }
            infoMap.getPartTableMap().get(tbName).getIndexMap().get(idxName).add(info);
        } else if (infoMap.getTempTableMap().containsKey(tbName)) {
            // Indexes on tables from the Temp map are flagged as temporary.
            info.setTemp(true);
            if (!infoMap.getTempTableMap().get(tbName).getIndexMap().containsKey(idxName)) {
                infoMap.getTempTableMap().get(tbName).getIndexMap().put(idxName, new ArrayList<IndexInfo>());
            }
            infoMap.getTempTableMap().get(tbName).getIndexMap().get(idxName).add(info);
        } else {
            throw new Exception("索引" + idxName + "对应的表" + tbName + "的表信息不存在");
        }
        
    }
    
    /**
     * Stamps date and author as well, and adds a change log entry to the same table, but only when
     * author, date and desc are all non-empty.
     */
    @Override
	public void build(UpdateType type, String updateId, String desc, String author, String date) throws Exception {
		 if (!checkLicense()) {
	            return;
	        }
	        if (!isAudit) {
	            return;
	        }
	        IndexInfo info = getInfo();
	
	        String tbName = info.getTableName();
	        String idxName = info.getName();
	        String columns = info.getColumns();
	
	        if (StringUtil.IsNullOrEmpty(tbName) || StringUtil.IsNullOrEmpty(columns)) {
	            throw new Exception("索引" + idxName + "的信息不完整，请检查是否设置表名和索引列！");
	        }
	        info.setUpdateType(type);
	        info.setUpdateId(updateId);
	        info.setUpdateDate(date);
	        info.setUpdateAuthor(author);
	        if (infoMap.getCommTableMap().containsKey(tbName)) {
	            if (!infoMap.getCommTableMap().get(tbName).getIndexMap().containsKey(idxName)) {
	                infoMap.getCommTableMap().get(tbName).getIndexMap().put(idxName, new ArrayList<IndexInfo>());
	            }
	            infoMap.getCommTableMap().get(tbName).getIndexMap().get(idxName).add(info);
	            if (!StringUtil.IsNullOrEmpty(author) && !StringUtil.IsNullOrEmpty(date) && !StringUtil.IsNullOrEmpty(desc)) {
	    			infoMap.getCommTableMap().get(tbName).getChangeLogList().add(new ChangeLog(author, date, desc));
	    		}
	        } else if (infoMap.getPartTableMap().containsKey(tbName)) {
	            if (!infoMap.getPartTableMap().get(tbName).getIndexMap().containsKey(idxName)) {
	                infoMap.getPartTableMap().get(tbName).getIndexMap().put(idxName, new ArrayList<IndexInfo>());
	            }
	            infoMap.getPartTableMap().get(tbName).getIndexMap().get(idxName).add(info);
	            if (!StringUtil.IsNullOrEmpty(author) && !StringUtil.IsNullOrEmpty(date) && !StringUtil.IsNullOrEmpty(desc)) {
	    			infoMap.getPartTableMap().get(tbName).getChangeLogList().add(new ChangeLog(author, date, desc));
	    		}
	        } else if (infoMap.getTempTableMap().containsKey(tbName)) {
	            info.setTemp(true);
	            if (!infoMap.getTempTableMap().get(tbName).getIndexMap().containsKey(idxName)) {
	                infoMap.getTempTableMap().get(tbName).getIndexMap().put(idxName, new ArrayList<IndexInfo>());
	            }
	            infoMap.getTempTableMap().get(tbName).getIndexMap().get(idxName).add(info);
	            if (!StringUtil.IsNullOrEmpty(author) && !StringUtil.IsNullOrEmpty(date) && !StringUtil.IsNullOrEmpty(desc)) {
	    			infoMap.getTempTableMap().get(tbName).getChangeLogList().add(new ChangeLog(author, date, desc));
	    		}
	        } else {
	            throw new Exception("索引" + idxName + "对应的表" + tbName + "的表信息不存在");
	        }
	}

    /**
     * Each comma-separated piece must be unique; "A,A" throws on the second A.
     */
    private void checkIndexColumn(String columns, String tbName, String idxName) throws Exception {
        String[] array = columns.split(",");
        Map<String, String> colMapp = new HashMap<String, String>();
        for (String columnName : array) {
            // Pieces with a space or a parenthesis, such as "A DESC" or "UPPER(B)", skip the
            // existence check; plain names are looked up only in the Comm table map.
            if (!columnName.contains(" ") && !columnName.contains("(") && !infoMap.getCommTableMap().get(tbName).getColumnMap().containsKey(columnName)) {
                throw new Exception("索引" + idxName + "的索引列" + columnName + "在表" + tbName + "列信息中不存在！请检查是否创建此列或者列名是否正确");
            }
            if (colMapp.containsKey(columnName)) {
                throw new Exception(tbName + "的列" + columnName + "列名重复");
            }
            colMapp.put(columnName, null);
        }
    }
    
    /***
     * 支持创建分区表LOCAL索引
     */
    public IndexBuilder createLocalIndex(String indexName) throws Exception {
        // Same name rule as createIndex, but the index is flagged local, which the class comment
        // ties to partitioned tables.
        indexName = indexName.trim().toUpperCase();
        if (!indexName.startsWith("IDX")) {
            throw new Exception("索引名称不符合规范，应该以IDX开头");
        }
        info = new IndexInfo();
        info.setName(indexName);
        info.setType("Normal");
        info.setLocal(true);
        return this;
    }
}
