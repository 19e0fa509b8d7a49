/*
 * Root of the product tree and the type that a product document unmarshals into; its module_1
 * children hold the deeper levels down to ModuleFive. Calling queryModuleMap on this root indexes
 * every node in the tree by code and assigns each one an id. Table descriptors can then be routed
 * to nodes looked up in that map through addTableInfo. clearTableInfo resets the buckets across
 * the whole tree.
 */
package com.brabelor.fast.db.upgrade.support.pojo.product;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement(name = "product")
@XmlAccessorType(XmlAccessType.FIELD)
public class ProductInfo extends BaseModule implements IModuleLevel {

    private static final long serialVersionUID = 1L;

    @XmlAttribute(name = "code")
    private String code = "";

    @XmlAttribute(name = "name")
    private String name = "";

    /**
     * Starts as an empty list rather than null, but the walks still guard against null because
     * setModuleList accepts one.
     */
    @XmlElement(name = "module_1")
    private List<ModuleOne> moduleList = new ArrayList<ModuleOne>();
    
    /**
     * Depth "0" marks the root; the module levels use "1" to "5".
     */
    private String level = "0";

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

    public List<ModuleOne> getModuleList() {
        return moduleList;
    }

    public void setModuleList(List<ModuleOne> moduleOneList) {
        this.moduleList = moduleOneList;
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
        if (this.moduleList != null && this.moduleList.size() > 0) {
            Iterator<ModuleOne> it = this.moduleList.iterator();
            while (it.hasNext()) {
                IModuleLevel m = it.next();
                m.clearTableInfo();
            }
        }
    }

    @Override
    public void queryModuleMap(Map<String, IModuleLevel> moduleMap) {
        // Here the id is set before the map entry is added, the reverse of the module levels.
        // Because put stores this same object, the map sees the new id either way.
        this.setId(UUID.randomUUID().toString().replace("-", ""));
        moduleMap.put(this.code, this);
        if (this.moduleList != null && this.moduleList.size() > 0) {
            Iterator<ModuleOne> it = this.moduleList.iterator();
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
