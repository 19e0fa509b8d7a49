/*
 * Records renamed tables, indexes, constraints and partitions in the backup mapping XML, and keeps
 * a static in-memory copy in tbMap. handleBackupMappingInfo clears tbMap and reloads it from the
 * file with JAXB. addInfo checks tbMap and, for names not yet known, has writeFile add the entry
 * with dom4j and write the file back. tbMap is static, so all instances share it, and addInfo can
 * only skip known names after handleBackupMappingInfo has loaded them.
 */
package com.brabelor.fast.db.upgrade.updatedb.renameoper;

import com.brabelor.fast.db.upgrade.updatedb.consoper.DBUpdateCons;
import com.brabelor.fast.db.upgrade.updatedb.renameoper.xmlbeans.RenameConstraint;
import com.brabelor.fast.db.upgrade.updatedb.renameoper.xmlbeans.RenameConstraints;
import com.brabelor.fast.db.upgrade.updatedb.renameoper.xmlbeans.RenameIndex;
import com.brabelor.fast.db.upgrade.updatedb.renameoper.xmlbeans.RenameIndexs;
import com.brabelor.fast.db.upgrade.updatedb.renameoper.xmlbeans.RenameTable;
import com.brabelor.fast.db.upgrade.updatedb.renameoper.xmlbeans.RenameTables;
import com.brabelor.framework.api.exception.YssException;
import com.brabelor.framework.api.logger.LogManager;
import com.brabelor.framework.api.logger.Logger;
import com.brabelor.framework.api.util.JAXBProcessor;
import com.brabelor.framework.api.util.SAXReaderUtil;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.dom4j.Document;
import org.dom4j.DocumentException;
import org.dom4j.DocumentHelper;
import org.dom4j.Element;
import org.dom4j.XPath;
import org.jaxen.SimpleVariableContext;

public class TBRename {

	private Logger logger = LogManager.getLogger(TBRename.class);
	
	private SAXReaderUtil saxUtil = new SAXReaderUtil();
	
	/**
	 * Keyed by a table's previous name. Each inner map sends previous names to current names for
	 * the table itself, its indexes and its constraints, all together.
	 */
	private static Map<String, Map<String, String>> tbMap = new HashMap<String, Map<String, String>>();
	
	public static Map<String, String> getMap(String key){
		return tbMap.get(key);
	}
	
	public static void addTBMap(String key, Map<String, String> value){
		tbMap.put(key, value);
	}
	
	public static void removeAllTBMap(){
		tbMap.clear();
	}
	
	public static Map<String, Map<String, String>> getAllTBMap(){
		return tbMap;
	}
	
	/**
	 * 处理备份重命名映射文件
	 */
	public void handleBackupMappingInfo(){
		removeAllTBMap();
		File xmlFile = new File(DBUpdateCons.XML_BACKUPMAPPING_PATH);
		if (xmlFile.exists()){
			JAXBProcessor jaxbProc = new JAXBProcessor();
			RenameTables renameTables = new RenameTables();
			try {
				// On failure the error is logged and the empty RenameTables built above is kept,
				// so nothing from the file is loaded.
				renameTables = (RenameTables)jaxbProc.unMarshal(renameTables, xmlFile);
			}catch (YssException e){
				logger.log("序列化backupMapping.xml出错");
			}
			if (renameTables.getRenameTable() != null){
				List<RenameTable> tbList = renameTables.getRenameTable();
				if (tbList != null){
					for(RenameTable table : tbList){
						Map<String, String> map = new HashMap<String, String>();
						// Only the table's own name, its indexes and its constraints are put in
						// the map; renamepartions entries are not read.
						map.put(table.getPrevName(), table.getCurrName());
						RenameIndexs renameIndexs = table.getRenameIndexs();
						if (renameIndexs != null){
							List<RenameIndex> indList = renameIndexs.getRenameIndex();
							if (indList != null){
								for(RenameIndex index : indList){
									map.put(index.getPrevName(), index.getCurrName());
								}
							}
						}
						RenameConstraints renameConstraints = table.getRenameContraints();
						if (renameConstraints != null){
							List<RenameConstraint> consList = renameConstraints.getRenameConstraint();
							if (consList != null){
								for(RenameConstraint constraint : consList){
									map.put(constraint.getPrevName(), constraint.getCurrName());
								}
							}
						}
						// A later table with the same previous name replaces the earlier map.
						addTBMap(table.getPrevName(), map);
					}
				}
			}
		}
	}
	
	/**
	 * 添加表，约束，索引的重命名信息
	 * @param type
	 * @param tableName
	 * @param currName
	 * @param prevName
	 */
	public void addInfo(String type, String tableName, String currName, String prevName){
		
		Map<String, String> map = getMap(tableName);
		if (map != null){
			// The entry is written when the table has no map or its map lacks prevName; otherwise
			// it is skipped. tbMap itself is not updated here.
			if (!map.containsKey(prevName)){
				writeFile(type, tableName, currName, prevName);
			}
		}else {
			writeFile(type, tableName, currName, prevName);
		}
		
	}

	/**
	 * 将重命名信息写入备份映射xml
	 * @param type
	 * @param tableName
	 * @param currName
	 * @param prevName
	 */
	private void writeFile(String type, String tableName, String currName, String prevName){
		//如果xml不存在则创建
		File xmlFile = new File(DBUpdateCons.XML_BACKUPMAPPING_PATH);
		// A missing file first gets an empty renametables root, so the read below finds a
		// document.
		if (!xmlFile.exists()){
			createFile(xmlFile);
		}
		
		Document doc = readFile(xmlFile);
		// If the file cannot be parsed, nothing is written.
		if (doc == null){
			return;
		}
		Element root = doc.getRootElement();
		//xpath的路径，表名通过变量绑定
		String xpathStr = "//renametables/renametable[@prevname=$prevname]";
		XPath xpath = doc.createXPath(xpathStr);
		SimpleVariableContext varContext = new SimpleVariableContext();
		varContext.setVariableValue("prevname", String.valueOf(tableName));
		xpath.setVariableContext(varContext);
		Element tbElement = (Element)xpath.selectSingleNode(doc);
		if (tbElement == null){
			tbElement = root.addElement("renametable");
			tbElement.addAttribute("prevname", tableName);
		}
		if ("Table".equals(type)){
			// For a table, only currname is set; dom4j's addAttribute replaces any earlier value.
			tbElement.addAttribute("currname", currName);
		}else if ("Constraint".equals(type)){
			
			Element conssElement = tbElement.element("renameconstraints");
			if (conssElement == null){
				conssElement = tbElement.addElement("renameconstraints");
			}
			// Each call appends a child: ("Constraint", "T_A", "PK_A2", "PK_A") adds
			// renameconstraint currname=PK_A2 prevname=PK_A under T_A's renameconstraints.
			Element consElement = conssElement.addElement("renameconstraint");
			consElement.addAttribute("currname", currName);
			consElement.addAttribute("prevname", prevName);
		}else if ("Index".equals(type)){
			Element indsElement = tbElement.element("renameindexs");
			if (indsElement == null){
				indsElement = tbElement.addElement("renameindexs");
			}
			Element indElement = indsElement.addElement("renameindex");
			indElement.addAttribute("currname", currName);
			indElement.addAttribute("prevname", prevName);
		}else if ("Partion".equals(type)){
			Element partionsElement = tbElement.element("renamepartions");
			if (partionsElement == null){
				partionsElement = tbElement.addElement("renamepartions");
			}
			Element partionElement = partionsElement.addElement("renamepartion");
			partionElement.addAttribute("currname", currName);
			partionElement.addAttribute("prevname", prevName);
		}
		
		// The whole document is written back after each change.
		saxUtil.writeDocument(xmlFile, doc);
		
	}
	
	/**
	 * 创建文件
	 * @param xmlFile
	 */
	private void createFile(File xmlFile){
		Document doc = DocumentHelper.createDocument();
		doc.addElement("renametables");
		saxUtil.writeDocument(xmlFile, doc);
	}
	
	/**
	 * 读取文件
	 * @param xmlFile
	 */
	private Document readFile(File xmlFile){
		Document doc = null;
		try {
			doc = saxUtil.readDocument(xmlFile);
		} catch (DocumentException e) {
			// On a parse error, null is returned, and writeFile treats that as a signal to stop.
			logger.log("读取backupMapping.xml失败");
		}
		return doc;
	}
	
	public static void main(String[] args) {
		Map<String, String> map = new HashMap<String, String>();
		map.put("1", "3");
		map.clear();
	}
}
