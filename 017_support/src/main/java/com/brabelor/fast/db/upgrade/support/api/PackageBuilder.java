/*
 * Collects either a package header or a package body definition and files it into the shared
 * upgrade info map. createOrReplacePackage or createOrReplacePackageBody starts a definition and
 * sets isbody, which decides the side that build, getInfo and noSynonym work on. begin_SQL opens a
 * TextBuilder whose end_SQL leads back here. build then attaches the text, update type and update
 * id, appends the definition to the list for its name, and clears that side's definition and the
 * text.
 */
package com.brabelor.fast.db.upgrade.support.api;

import com.brabelor.fast.db.upgrade.support.pojo.DbUpInfoMap;
import com.brabelor.fast.db.upgrade.support.script.enums.UpdateType;
import com.brabelor.fast.db.upgrade.support.struct.PackageBodyInfo;
import com.brabelor.fast.db.upgrade.support.struct.PackageInfo;
import com.brabelor.framework.api.common.co.BasePojo;
import com.brabelor.framework.api.util.StringUtil;

import java.util.ArrayList;

public class PackageBuilder extends BaseBuilder {

	/**
	 * Both can be pending at once; only the side picked by isbody is read or cleared.
	 */
	private PackageInfo headInfo;
	private PackageBodyInfo bodyInfo;

	public PackageBuilder(String appCode,DbUpInfoMap infoMap) {
		super(appCode,infoMap);
	}
	/**
	 * Holds whichever create call came last, so createOrReplacePackage after
	 * createOrReplacePackageBody points build at the header while bodyInfo stays set.
	 */
	private boolean isbody = false;
	private TextBuilder textBuilder = null;
	/**
	 * Replaces any earlier text builder. build clears it, so every build needs its own begin_SQL.
	 */
	public TextBuilder begin_SQL(){
		textBuilder = new TextBuilder(this);
		return textBuilder;
	}

	public PackageBuilder createOrReplacePackage(
			String packageName) {
		headInfo = new PackageInfo();
		// Upper-casing makes "pkg_a" and "PKG_A" share one list in the package map.
		headInfo.setName(packageName.toUpperCase());
		isbody = false;
		return this;
	}

	public PackageBuilder createOrReplacePackageBody(
			String packageName) {
		bodyInfo = new PackageBodyInfo();
		bodyInfo.setName(packageName.toUpperCase());
		isbody = true;
		return this;
	}
	
	public PackageBuilder setAudit(boolean isAudit) {
		this.isAudit = isAudit;
		return this;
	}

	@Override
	@Deprecated
	public void build(UpdateType updateType,String updateId,String desc) throws Exception {
	
		build(updateType, updateId, desc, "", "");
	}
	
	@Override
	public void build(UpdateType updateType, String updateId, String desc,String author,String date)
			throws Exception {
		// 没有license 去掉此次操作，不影响后面继续操作。
		if(checkLicense() == false){
			return;
		}
		if(!isAudit)
			return;
		if(isbody){
			//包体的
			PackageBodyInfo info = (PackageBodyInfo) getInfo(isbody);
			if(textBuilder == null){
				throw new Exception("请调用begin_SQL添加创建包体的语句！");
			}
			String c_Text = textBuilder.getText();
			if(StringUtil.IsNullOrEmpty(c_Text)){
				throw new Exception("创建包体的sql不能为空");
			}
			info.setC_TEXT(c_Text);
			String packageName = info.getName();
			info.setUpdateType(updateType);
			info.setUpdateId(updateId);
			// Lists are appended to, so building the same package twice gives two entries under
			// one name, in build order.
			if(!infoMap.getPackageBodyMap().containsKey(packageName)){
				infoMap.getPackageBodyMap().put(packageName, new ArrayList<PackageBodyInfo>());
			}
			infoMap.getPackageBodyMap().get(packageName).add(info);
			// Only the built side is reset; a pending header survives a body build.
			bodyInfo = null;
			textBuilder = null;
		}else{
			PackageInfo info = (PackageInfo) getInfo(isbody);
			if(textBuilder == null){
				throw new Exception("请调用begin_SQL添加创建包头的语句！");
			}
			String c_Text = textBuilder.getText();
			if(StringUtil.IsNullOrEmpty(c_Text)){
				throw new Exception("创建包头的sql不能为空");
			}
			info.setC_TEXT(c_Text);
			String packageName = info.getName();
			info.setUpdateType(updateType);
			info.setUpdateId(updateId);
			if(!infoMap.getPackageMap().containsKey(packageName)){
				infoMap.getPackageMap().put(packageName, new ArrayList<PackageInfo>());
			}
			infoMap.getPackageMap().get(packageName).add(info);
			headInfo = null;
			textBuilder = null;
		}
	}
	
	/**
	 * Returns the pending definition for the requested side, or throws if that side's create call
	 * has not been made since its last build.
	 */
	private BasePojo getInfo(boolean isbody) throws Exception{
		if(isbody){
			if(bodyInfo == null){
				throw new Exception("请先调用createOrReplacePackageBody");
			}
			return bodyInfo;
		}else{
			if(headInfo == null){
				throw new Exception("请先调用createOrReplacePackage");
			}
			return headInfo;
		}
	}


	/**
	 * Changes whichever side isbody currently points at.
	 */
	public PackageBuilder noSynonym() throws Exception {
        if (isbody){
            ((PackageBodyInfo) getInfo(isbody)).setSynonym(false);
        } else{
            ((PackageInfo) getInfo(isbody)).setSynonym(false);
        }
		return this;
	}

    /**
     * Always writes to headInfo, whatever isbody says, so it has to follow createOrReplacePackage
     * and come before the header's build.
     */
    public PackageBuilder addVersion(String version){
        this.headInfo.setVersion(version);
        return this;
    }
}
