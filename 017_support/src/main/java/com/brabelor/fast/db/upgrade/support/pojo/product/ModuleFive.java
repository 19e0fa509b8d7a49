/*
 * Leaf of the module tree, bound from a module_5 element; it keeps its own table buckets. When
 * walked, it registers itself under its code and gets a fresh random id. Unlike the higher levels,
 * neither clearTableInfo nor queryModuleMap descends into a nested list here.
 */
package com.brabelor.fast.db.upgrade.support.pojo.product;

import java.util.List;
import java.util.Map;
import java.util.UUID;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;

@XmlAccessorType(XmlAccessType.FIELD)
public class ModuleFive extends BaseModule implements IModuleLevel {

    private static final long serialVersionUID = 1L;

    @XmlAttribute(name = "code")
    private String code = "";

    @XmlAttribute(name = "name")
    private String name = "";
    
    //关联模块
    private List<ModuleFive> muduleList = null;
    
    /**
     * Fixed depth marker: the root uses "0" and each lower level uses its own number, here "5".
     */
    private String level = "5";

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
    }

    /**
     * Registers only this node; an entry already stored under the same code is replaced, as
     * Map.put does.
     */
    @Override
    public void queryModuleMap(Map<String, IModuleLevel> moduleMap) {
	moduleMap.put(this.code, this);
	this.setId(UUID.randomUUID().toString().replace("-", ""));
    }

    public List<ModuleFive> getMuduleList() {
		return muduleList;
	}

	public void setMuduleList(List<ModuleFive> muduleList) {
		this.muduleList = muduleList;
	}

	public String getLevel() {
		return level;
	}

	public void setLevel(String level) {
		this.level = level;
	}

	
}
