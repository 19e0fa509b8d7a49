/*
 * Records a sequence definition through a fixed call order and files it into the shared sequence
 * map. createSequence, minvalue, maxvalue, startWith, incrementBy and cache must come in that
 * order, tracked by step. setCycle, setOrder and noSynonym can come at any point once a definition
 * exists. build requires the name and all five values, handles names starting with SEQ_, checks
 * start with against min value, appends the definition under its name and resets the builder for
 * the next sequence.
 */
package com.brabelor.fast.db.upgrade.support.api;

import com.brabelor.fast.db.upgrade.support.context.DbUpContext;
import com.brabelor.fast.db.upgrade.support.pojo.DbUpInfoMap;
import com.brabelor.fast.db.upgrade.support.script.enums.UpdateType;
import com.brabelor.fast.db.upgrade.support.struct.SequenceInfo;
import com.brabelor.framework.api.util.StringUtil;

import java.math.BigDecimal;
import java.util.ArrayList;

public class SequenceBuilder extends BaseBuilder{
	
	
	public SequenceBuilder(String appCode,DbUpInfoMap infoMap) {
		super(appCode,infoMap);
	}
	/**
	 * 是否抛出异常，如果为false，记录，如果为true，抛出异常。
	 * @param appCode
	 * @param infoMap
	 * @param isThrowException
	 */
	public SequenceBuilder(String appCode,DbUpInfoMap infoMap,boolean isThrowException) {
		super(appCode,infoMap);
		this.isThrowException = isThrowException;
	}
	
	
	private SequenceInfo info = null;
	/**
	 * When true, a SEQ_ name makes build throw; when false the error goes to DbUpContext and build
	 * carries on with the same sequence.
	 */
	private boolean isThrowException = false;
	
	/**
	 * 构建序列  
	 * 
	 * @param seqName 序列名字
	 * @return SequenceBuilder
	 * @throws Exception
	 */
	public SequenceBuilder createSequence(String seqName) throws Exception {
		
		// step must be -1 here, so a second createSequence without a build in between throws.
		checkNowStep(0);
		info = new SequenceInfo();
		info.setName(seqName.toUpperCase());
		return this;
	}
	/**
	 * 最小值 
	 * 
	 * @param minValue 序列最小值
	 * @return SequenceBuilder
	 * @throws Exception
	 */
	public SequenceBuilder minvalue(String minValue) throws Exception {
		
		checkNowStep(1);
		getSequ().setMinValue(minValue);
		return this;
	}
	
	/**
	 * 最大值 
	 * 
	 * @param maxValue 序列最大值
	 * @return SequenceBuilder
	 * @throws Exception
	 */
	public SequenceBuilder maxvalue(String maxValue) throws Exception {
		
		checkNowStep(2);
		// Only an upper-case E is detected; "1E+5" is stored as "100000", while other strings pass
		// through unchanged.
		if(maxValue.contains("E")){ // 解决如果为科学计数法，则转成普通计数法。
			BigDecimal b = new BigDecimal(maxValue);
			getSequ().setMaxValue(b.toPlainString());
		}else{
			getSequ().setMaxValue(maxValue);
		}
		
		
		return this;
	}
	
	
	/**
	 * 开始值    
	 * 
	 * @param startWith 序列开始值
	 * @return SequenceBuilder
	 * @throws Exception
	 */
	public SequenceBuilder startWith(String startWith) throws Exception {
		
		checkNowStep(3);
		getSequ().setStartWith(startWith);
		return this;
	}
	
	/**
	 * 增长步长  
	 * 
	 * @param inc
	 * @return SequenceBuilder
	 * @throws Exception
	 */
	public SequenceBuilder incrementBy(String inc) throws Exception {
		
		checkNowStep(4);
		getSequ().setIncrement(inc);
		return this;
	}
	
	
	/**
	 *  Oracle缓存数量
	 * 
	 * @param cache
	 * @return SequenceBuilder
	 * @throws Exception
	 */
	public SequenceBuilder cache(String cache) throws Exception {
		
		checkNowStep(5);
		getSequ().setCache(cache);
		return this;
	}
	
	/**
	 * Not part of the ordered steps; the flag is stored as "Y" or "N" and build does not check it.
	 */
	public SequenceBuilder setCycle(boolean isCycle) throws Exception{
		
		if(isCycle){
			getSequ().setC_CYCLE("Y");
		}
		else{
			getSequ().setC_CYCLE("N");
		}
		
		return this;
	}
	
	public SequenceBuilder setOrder(boolean isOrder) throws Exception{
		if(isOrder){
			getSequ().setC_ORDER("Y");
		}else{
			
			getSequ().setC_ORDER("N");
		}
		return this;
	}
	
	/**
	 * Throws until createSequence has been called, and again after each build that reaches the
	 * end.
	 */
	private SequenceInfo getSequ() throws Exception{
		if(info==null){
			 throw new Exception("未最先调用createSequence方法");
		}
		return info;
	}
	
	public SequenceBuilder setAudit(boolean isAudit) {
		this.isAudit = isAudit;
		return this;
	}

	/**
	 * 构造Sequence对象，放到 dbUpInfoMap中 
	 * @param type 操作类型
	 * @param updateId 更新ID
	 * @param desc 描述
	 * @throws Exception 
	 */
	@Override
	@Deprecated
	public void build(UpdateType type,String updateId,String desc) throws Exception {
		
		// 不能为null或空
		if(info == null || StringUtil.IsNullOrEmpty(info.getName())|| StringUtil.IsNullOrEmpty(info.getMinValue()) ||
				StringUtil.IsNullOrEmpty(info.getMaxValue()) || StringUtil.IsNullOrEmpty(info.getStartWith()) 
			    || StringUtil.IsNullOrEmpty(info.getIncrement()) ||
				StringUtil.IsNullOrEmpty(info.getCache())
				){
			// Cycle and order are not required here; only the name and the five ordered values
			// must be non-empty.
			throw new Exception("序列信息不完整，请检查后补充!");
		}
		// 不能以SEQ_开头
		if(info.getName().startsWith("SEQ_")){
			Exception ex = new Exception("SEQ_ 开头的序列是日志表序列，不需要要维护。请检查是否命名错误！");
			if(isThrowException){
				throw ex;
			}else{
				DbUpContext.getInstance().addErrorInfo(ex,appCode,info.getName());
			}
		}
		
		if(!isAudit) {
			// Resetting step here lets the next createSequence start cleanly; it overwrites the
			// info still held.
			step = -1;
			return;
		}
		
		// The check follows the audit return, so it runs only when audit is on. Both values go
		// through Long.parseLong, which throws NumberFormatException on non-integers. Example:
		// start "0" with min "1" throws; start "1" with min "1" passes.
		if(Long.parseLong(info.getStartWith()) < Long.parseLong(info.getMinValue()))
		{
			throw new Exception("start with 不能小于 minvalue");
		}
		
		// 没有license 去掉此次操作，不影响后面继续操作。
		if(checkLicense() == false){
			return;
		}
		String funName = info.getName();
		// Each name maps to a list that is appended to, so building the same sequence twice stores
		// both definitions.
		if(!infoMap.getSeqMap().containsKey(funName)){
			infoMap.getSeqMap().put(funName, new ArrayList<SequenceInfo>());
		}
		infoMap.getSeqMap().get(funName).add(info);
		// 置空，达到重复利用的目的。
		info = null;
		step = -1;
	}
	
	/**
	 * Index of the last completed ordered step, with -1 meaning none. Only the end of build and its
	 * return when audit is off reset it; another early return or exception in build leaves it
	 * unchanged.
	 */
	private int step = -1;
	/**
	 * 校验当前方法当前顺序
	 * @param nowStep 当前步骤
	 * @throws Exception
	 */
	private void checkNowStep(int nowStep) throws Exception{
		// Example: after createSequence and minvalue, step is 1; maxvalue passes 2, so 1 equals 1
		// and step becomes 2. Calling startWith at that point passes 3, compares 2 with step 1,
		// and throws.
		if((nowStep-1) != step){
			throw new Exception((info == null ? "" : info.getName())+"方法调用顺序不正确:[1.create 2.minvalue 3.maxvalue 4.startwith 5.incrementBy 6 cache]");
		}
		step++;
	}
	@Override
	public void build(UpdateType updateType, String updateId, String desc,String author,String date)
			throws Exception {
		// 不能为null或空
		if(info == null || StringUtil.IsNullOrEmpty(info.getName())|| StringUtil.IsNullOrEmpty(info.getMinValue()) ||
				StringUtil.IsNullOrEmpty(info.getMaxValue()) || StringUtil.IsNullOrEmpty(info.getStartWith()) 
			    || StringUtil.IsNullOrEmpty(info.getIncrement()) ||
				StringUtil.IsNullOrEmpty(info.getCache())
				){
			throw new Exception("序列信息不完整，请检查后补充!");
		}
		// 不能以SEQ_开头
		if(info.getName().startsWith("SEQ_")){
			Exception ex = new Exception("SEQ_ 开头的序列是日志表序列，不需要要维护。请检查是否命名错误！");
			if(isThrowException){
				throw ex;
			}else{
				DbUpContext.getInstance().addErrorInfo(ex,appCode,info.getName());
			}
		}
		
		if(!isAudit) {
			step = -1;
			return;
		}
		
		if(Long.parseLong(info.getStartWith()) < Long.parseLong(info.getMinValue()))
		{
			// The same check as in the deprecated overload, except that the message starts with
			// the sequence name.
			throw new Exception(info.getName()+"start with 不能小于 minvalue");
		}
		
		// 没有license 去掉此次操作，不影响后面继续操作。
		if(checkLicense() == false){
			return;
		}
		String funName = info.getName();
		if(!infoMap.getSeqMap().containsKey(funName)){
			infoMap.getSeqMap().put(funName, new ArrayList<SequenceInfo>());
		}
		infoMap.getSeqMap().get(funName).add(info);
		// 置空，达到重复利用的目的。
		info = null;
		step = -1;
	}

    /**
     * Reads info directly rather than through getSequ, so it must come after createSequence and
     * before build.
     */
    public SequenceBuilder noSynonym() throws Exception {
        this.info.setSynonym(false);
        return this;
    }
}
