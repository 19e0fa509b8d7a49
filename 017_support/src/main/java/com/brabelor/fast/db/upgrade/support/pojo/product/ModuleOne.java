/*
 * First level below the product root, bound from module_1 elements and holding module_2 children.
 * Table descriptors land in this node's own buckets through addTableInfo. clearTableInfo empties
 * those buckets and then, depth first, every descendant's. queryModuleMap adds this node to the
 * caller's map keyed by code, gives it a new random id, and then walks each child the same way.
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
public class ModuleOne extends BaseModule implements IModuleLevel {

    private static final long serialVersionUID = 1L;

    @XmlAttribute(name = "code")
    private String code = "";

    @XmlAttribute(name = "name")
    private String name = "";

    /**
     * Left null unless the XML or setModuleList supplies a list, which is why both walks test for
     * null first.
     */
    @XmlElement(name = "module_2")
    private List<ModuleTwo> moduleList;
    
    private String level = "1";
    
    public String getCode() {
        return this.code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<ModuleTwo> getModuleList() {
        return this.moduleList;
    }

    public void setModuleList(List<ModuleTwo> moduleTwoList) {
        this.moduleList = moduleTwoList;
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
        // Recursion goes through the IModuleLevel interface, so each child applies its own
        // clearing rules; a ModuleFive at the bottom clears only itself.
        if (this.moduleList != null && this.moduleList.size() > 0) {
            Iterator<ModuleTwo> it = this.moduleList.iterator();
            while (it.hasNext()) {
                IModuleLevel m = it.next();
                m.clearTableInfo();
            }
        }
    }

    @Override
    public void queryModuleMap(Map<String, IModuleLevel> moduleMap) {
        moduleMap.put(this.code, this);
        // UUID.toString gives 36 characters with four dashes; removing the dashes leaves a
        // 32-character hex id.
        this.setId(UUID.randomUUID().toString().replace("-", ""));
        if (this.moduleList != null && this.moduleList.size() > 0) {
            Iterator<ModuleTwo> it = this.moduleList.iterator();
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
