/*
 * Holds one synonym definition and appends it to the shared synonym map on build.
 * createOrReplaceSynonym starts the definition, keeping the name exactly as given. Both build
 * overloads require a non-empty name and forApp, skip storing on a failed license check, and clear
 * the definition once it is stored. Neither overload sets an update type or update id on the
 * synonym.
 */
package com.brabelor.fast.db.upgrade.support.api;

import com.brabelor.fast.db.upgrade.support.pojo.DbUpInfoMap;
import com.brabelor.fast.db.upgrade.support.script.enums.UpdateType;
import com.brabelor.fast.db.upgrade.support.struct.SynonymInfo4Struct;
import com.brabelor.framework.api.util.StringUtil;

import java.util.ArrayList;

public class SynonymBuilder extends BaseBuilder {
	
	protected SynonymBuilder(String appCode,DbUpInfoMap infoMap) {
		super(appCode,infoMap);
	}
	
	/**
	 * Only one definition is pending; a second createOrReplaceSynonym before build drops the
	 * first.
	 */
	private SynonymInfo4Struct info = null;
	public SynonymBuilder createOrReplaceSynonym(String synonymName,String comment) {
		
		info = new SynonymInfo4Struct();
		// Not upper-cased, unlike the other builders, so "syn_a" and "SYN_A" end up under separate
		// keys.
		info.setName(synonymName);
		return this;
	}
	
	public SynonymBuilder setForApp(String appCode){
		return this;
	}
	
	private SynonymInfo4Struct getInfo() throws Exception{
		if(info==null)
			throw new Exception("未最先调用createOrReplaceSynonym方法");
		return info;
	}

	@Deprecated
	@Override
	public void build(UpdateType type,String updateId,String desc) throws Exception {
		
		// 不能为null或空
		if(info == null || StringUtil.IsNullOrEmpty(info.getName()) ||StringUtil.IsNullOrEmpty(info.getForApp())){
			// A second build with no new create call finds info null and throws here.
			throw new Exception("序列信息不完整，请检查后补充!");
		}
		// 没有license 去掉此次操作，不影响后面继续操作。
		if(checkLicense() == false){
			// This return leaves info pending for a later build.
			return;
		}
		String synonymName = info.getName();
		// Each name maps to a list that is appended to, so building the same synonym twice stores
		// two entries.
		if(!infoMap.getSynonymMap().containsKey(synonymName)){
			infoMap.getSynonymMap().put(synonymName, new ArrayList<SynonymInfo4Struct>());
		}
		infoMap.getSynonymMap().get(synonymName).add(info);
		info = null;
	}
	@Override
	public void build(UpdateType updateType, String updateId, String desc,String author,String date)
			throws Exception {
		// 不能为null或空
		if(info == null || StringUtil.IsNullOrEmpty(info.getName()) ||StringUtil.IsNullOrEmpty(info.getForApp())){
			throw new Exception("序列信息不完整，请检查后补充!");
		}
		// 没有license 去掉此次操作，不影响后面继续操作。
		if(checkLicense() == false){
			return;
		}
		String synonymName = info.getName();
		if(!infoMap.getSynonymMap().containsKey(synonymName)){
			infoMap.getSynonymMap().put(synonymName, new ArrayList<SynonymInfo4Struct>());
		}
		infoMap.getSynonymMap().get(synonymName).add(info);
		info = null;
	}
	

}
