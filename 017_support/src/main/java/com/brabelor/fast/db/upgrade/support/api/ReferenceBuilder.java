/*
 * Gathers named references, each paired with an app code. On build it stamps every one with the
 * update id and update type and copies them into the shared reference map. Both build overloads do
 * exactly this and skip the license and audit checks that the other builders make.
 */
package com.brabelor.fast.db.upgrade.support.api;

import com.brabelor.fast.db.upgrade.support.pojo.DbUpInfoMap;
import com.brabelor.fast.db.upgrade.support.script.enums.UpdateType;
import com.brabelor.fast.db.upgrade.support.struct.ReferenceInfo;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class ReferenceBuilder extends BaseBuilder {
	
	private Map<String,ReferenceInfo> refMap = new HashMap<String,ReferenceInfo>();
	
	public ReferenceBuilder addReference(String refName,String appCode){
	
		// The key is upper-cased, so adding "ref_a" and then "REF_A" keeps only the second app
		// code.
		refName = refName.toUpperCase();
		refMap.put(refName, new ReferenceInfo(refName,appCode));
		return this;
	}
	protected ReferenceBuilder(String appCode,DbUpInfoMap infoMap) {
		super(appCode,infoMap);
	}
	@Override
	public void build(UpdateType updateType,String updateId,String desc) throws Exception {
		
		Iterator<Map.Entry<String, ReferenceInfo>> it =  refMap.entrySet().iterator();
		while(it.hasNext()){
			ReferenceInfo info = it.next().getValue();
			info.setUpdateId(updateId);
			info.setUpdateType(updateType);
		}
		// putAll replaces any entry of the same name already in infoMap; clearing afterwards lets
		// this builder collect a new batch.
		infoMap.getRefMap().putAll(refMap);
		refMap.clear();
	}
	
	@Override
	public void build(UpdateType updateType, String updateId, String desc,String author,String date)
			throws Exception {
		
		Iterator<Map.Entry<String, ReferenceInfo>> it =  refMap.entrySet().iterator();
		while(it.hasNext()){
			ReferenceInfo info = it.next().getValue();
			info.setUpdateId(updateId);
			info.setUpdateType(updateType);
		}
		infoMap.getRefMap().putAll(refMap);
		refMap.clear();
	}
}
