/*
 * Second level of the module tree, bound from module_2 elements and holding module_3 children.
 * addTableInfo fills its own buckets. clearTableInfo and queryModuleMap act on this node and then
 * recurse through the ModuleThree children.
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
public class ModuleTwo extends BaseModule implements IModuleLevel {

    private static final long serialVersionUID = 1L;

    @XmlAttribute(name = "code")
    private String code = "";

    @XmlAttribute(name = "name")
    private String name = "";

    /**
     * Maps each nested module_3 element to a ModuleThree; the field stays null when none are
     * present.
     */
    @XmlElement(name = "module_3")
    private List<ModuleThree> moduleList;
    
    private String level = "2";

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

    public List<ModuleThree> getModuleList() {
	return moduleList;
    }

    public void setModuleList(List<ModuleThree> moduleThreeList) {
	this.moduleList = moduleThreeList;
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
	// The null check comes first, so size is never called on a missing list.
	if (this.moduleList != null && this.moduleList.size() > 0) {
	    Iterator<ModuleThree> it = this.moduleList.iterator();
	    while (it.hasNext()) {
		IModuleLevel m = it.next();
		m.clearTableInfo();
	    }
	}
    }

    /**
     * Registers this node before descending, and children are visited in list order, so among
     * nodes with duplicate codes the last one visited holds the map entry.
     */
    @Override
    public void queryModuleMap(Map<String, IModuleLevel> moduleMap) {
	moduleMap.put(this.code, this);
	// A new id is assigned on every call, replacing any earlier one.
	this.setId(UUID.randomUUID().toString().replace("-", ""));
	if (this.moduleList != null && this.moduleList.size() > 0) {
	    Iterator<ModuleThree> it = this.moduleList.iterator();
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
