/*
 * Fourth level of the module tree, bound from module_4 elements and holding module_5 children.
 * clearTableInfo and queryModuleMap act on this node first and then recurse into each child in
 * list order, so one call on a node covers its whole subtree. No setter for the child list is
 * present, so it is filled only through JAXB field access or by changing the list that
 * getModuleList returns.
 */
package com.brabelor.fast.db.upgrade.support.pojo.product;

import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;

@XmlAccessorType(XmlAccessType.FIELD)
public class ModuleFour extends BaseModule implements IModuleLevel {

	private static final long serialVersionUID = 4347412177080367878L;

	@XmlAttribute(name = "code")
	private String code = "";

	@XmlAttribute(name = "name")
	private String name = "";

	@XmlElement(name = "module_5")
	private List<ModuleFive> moduleList;
	
	private String level = "4";

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public List<ModuleFive> getModuleList() {
		return moduleList;
	}

	@Override
	public void setTableList(List<SimpleTableInfo> tableList) {
		this.tableList = tableList;
	}
	
	@Override
	public void addTableInfo(SimpleTableInfo tableInfo, int type) {
		this.addTableInfoInner(tableInfo, type);
	}
	
	@Override
	public void clearTableInfo() {
		this.tableList.clear();
		this.tempTableList.clear();
		this.partTableList.clear();
		this.viewList.clear();
		// A node read without module_5 elements may hold a null list, so both null and empty are
		// skipped before iterating.
		if (this.moduleList != null && this.moduleList.size() > 0) {
			Iterator<ModuleFive> it = this.moduleList.iterator();
			while (it.hasNext()) {
				IModuleLevel m = it.next();
				m.clearTableInfo();
			}
		}
	}

	@Override
	public void queryModuleMap(Map<String, IModuleLevel> moduleMap) {
		moduleMap.put(this.code, this);
		// Each call overwrites the id with a new 32-character hex string, so ids differ from one
		// walk to the next.
		this.setId(UUID.randomUUID().toString().replace("-", ""));
		if (this.moduleList != null && this.moduleList.size() > 0) {
			Iterator<ModuleFive> it = this.moduleList.iterator();
			while (it.hasNext()) {
				IModuleLevel m = it.next();
				m.queryModuleMap(moduleMap);
			}
		}
	}

	public String getLevel() {
		return level;
	}

	public void setLevel(String level) {
		this.level = level;
	}
}
