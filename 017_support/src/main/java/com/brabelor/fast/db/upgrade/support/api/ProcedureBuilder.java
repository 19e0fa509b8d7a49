/*
 * Collects one stored procedure definition and files it into the shared info map under its
 * upper-cased name. createOrReplaceProcedure starts a fresh definition, addDenpendcies and
 * noSynonym adjust it, and begin_SQL supplies its text through a TextBuilder. Either build
 * overload then checks the text, sets the update type and update id, appends the definition, and
 * clears it together with the text. The two overloads run the same steps, and neither stores desc,
 * author or date.
 */
package com.brabelor.fast.db.upgrade.support.api;

import com.brabelor.fast.db.upgrade.support.pojo.DbUpInfoMap;
import com.brabelor.fast.db.upgrade.support.script.enums.UpdateType;
import com.brabelor.fast.db.upgrade.support.struct.ProcedureInfo;
import com.brabelor.framework.api.util.StringUtil;

import java.util.ArrayList;

public class ProcedureBuilder extends BaseBuilder{

	protected ProcedureBuilder(String appCode,DbUpInfoMap infoMap) {
		super(appCode,infoMap);
	}
	
	/**
	 * Only one definition is pending; calling createOrReplaceProcedure again before build drops
	 * the earlier one.
	 */
	private ProcedureInfo info = null;

	public ProcedureBuilder createOrReplaceProcedure(String procedureName) {
		
		info = new ProcedureInfo();
		info.setName(procedureName.toUpperCase());
		return this;
	}
	
	
	public ProcedureBuilder createOrReplaceProcedure(String procedureName,String comment) {
		
		info = new ProcedureInfo();
		info.setName(procedureName.toUpperCase());
		return this;
	}
	
	
	/**
	 * Throws until createOrReplaceProcedure has been called, and again after each completed build,
	 * because build sets this back to null.
	 */
	public ProcedureInfo getInfo() throws Exception{
		
		if(info == null)
			throw new Exception("请先调用createOrReplaceFunciton");
		return info;
	}
	
	@Override
	public ProcedureBuilder addDenpendcies(String dependencies) throws Exception {
		
		ProcedureInfo info = getInfo();
		// Splits on bare commas without trimming, so "pkg_a, pkg_b" adds "PKG_A" and " PKG_B" with
		// its leading space.
		String[] dependArray = dependencies.split(",");
		for(String denpendency : dependArray){
			info.getDependency().add(denpendency.toUpperCase());
		}
		return this;
	}
	
	public ProcedureBuilder setAudit(boolean isAudit) {
		this.isAudit = isAudit;
		return this;
	}

	@Deprecated
	@Override
	public void build(UpdateType type,String updateId,String desc) throws Exception {
		
		// 没有license 去掉此次操作，不影响后面继续操作。
		if(checkLicense() == false){
			// Both early returns keep info and textBuilder, so a later build can still use them.
			return;
		}
		if(!isAudit)
			return;
		
		// The definition is checked before the text, so a missing create call is reported first.
		ProcedureInfo info = getInfo();
		if(textBuilder == null){
			throw new Exception("请调用begin_SQL添加创建存储过程的语句！");
		}
		String c_Text = textBuilder.getText();
		if(StringUtil.IsNullOrEmpty(c_Text)){
			throw new Exception("创建存储过程的sql不能为空");
		}
		info.setC_TEXT(c_Text);
		
		String proName = info.getName();
		info.setUpdateType(type);
		info.setUpdateId(updateId);
		
		// Each name maps to a list that is appended to, so repeated builds of one procedure keep
		// every version in order.
		if(!infoMap.getProMap().containsKey(proName)){
			infoMap.getProMap().put(proName, new ArrayList<ProcedureInfo>());
		}
		infoMap.getProMap().get(proName).add(info);
		
		// The definition and textBuilder are both cleared; the next build needs a new begin_SQL.
		this.info = null;
		this.textBuilder = null;
	}
	
	private TextBuilder textBuilder = null;
	public TextBuilder begin_SQL(){
		textBuilder = new TextBuilder(this);
		return textBuilder;
	}
	
	@Override
	public void build(UpdateType type, String updateId, String desc,String author,String date)
			throws Exception {
		
		// 没有license 去掉此次操作，不影响后面继续操作。
		if(checkLicense() == false){
			return;
		}
		
		if(!isAudit)
			return;
		
		ProcedureInfo info = getInfo();
		if(textBuilder == null){
			throw new Exception("请调用begin_SQL添加创建存储过程的语句！");
		}
		String c_Text = textBuilder.getText();
		if(StringUtil.IsNullOrEmpty(c_Text)){
			throw new Exception("创建存储过程的sql不能为空");
		}
		info.setC_TEXT(c_Text);
		
		String proName = info.getName();
		info.setUpdateType(type);
		info.setUpdateId(updateId);
		
		if(!infoMap.getProMap().containsKey(proName)){
			infoMap.getProMap().put(proName, new ArrayList<ProcedureInfo>());
		}
		infoMap.getProMap().get(proName).add(info);
		
		this.info = null;
		this.textBuilder = null;
	}

    public ProcedureBuilder noSynonym() throws Exception {
		ProcedureInfo info = getInfo();
		info.setSynonym(false);
        return this;
    }
}
