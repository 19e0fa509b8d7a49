/*
 * Abstract base for business services that gives inert defaults for much of IBaseService. Each
 * operation returns null, setters discard their input, and i18n lookups return null. Subclasses
 * must supply getDao and override what they need. Because the class is abstract, concrete
 * subclasses must also implement the interface methods it leaves out, such as queryByIds,
 * getFunCode(Parameter) and getChildService.
 */
package com.brabelor.fast.webplus.support.service;

import com.brabelor.fast.webplus.support.Constant;
import com.brabelor.fast.webplus.support.PropertyConstant;
import com.brabelor.fast.webplus.support.dao.BaseDao;
import com.brabelor.fast.webplus.support.modle.Parameter;
import com.brabelor.fast.webplus.support.modle.ResultDto;
import com.brabelor.framework.api.logger.LogManager;
import com.brabelor.framework.api.logger.Logger;
import com.brabelor.framework.api.mvc.biz.IServiceBus;
import com.brabelor.mvc.pojo.sysinit.HeadKey;

import java.util.List;
import java.util.Map;

public abstract class BizService<E> implements PropertyConstant, Constant, IBaseService {

	/**
	 * Uses getClass(), so log output is named after the concrete subclass and not after
	 * BizService.
	 */
	protected Logger logger = LogManager.getLogger(getClass());

	/**
	 * Runs during BizService construction, before any subclass field initializer. If a subclass
	 * getDao reads one of its own instance fields, it sees null or a default here, and baseDao
	 * keeps that value.
	 */
	protected BaseDao baseDao = getDao();

	/**
	 * Narrows IBaseService's GeneralDao return type to BaseDao, which compiles only because
	 * BaseDao is a GeneralDao subtype.
	 */
	public abstract BaseDao getDao();

	/**
	 * This and the operations below it return null unless overridden, so a caller of a
	 * non-overriding subclass gets no ResultDto.
	 */
	public ResultDto check(Parameter parameter) {
		return null;
	}

	public ResultDto copy(Parameter parameter) {
		return null;
	}

	public ResultDto create(Parameter parameter) {
		return null;
	}

	public ResultDto delete(Parameter parameter) {
		return null;
	}

	public ResultDto detail(Parameter parameter) {
		return null;
	}

	public ResultDto edit(Parameter parameter) {
		return null;
	}

	public ResultDto exportData(Parameter parameter) {
		return null;
	}

	public ResultDto importData(Parameter parameter) {
		return null;
	}

	public ResultDto list(Parameter parameter) {
		return null;
	}

	public ResultDto query(Parameter parameter) {
		return null;
	}

	public ResultDto queryById(Parameter parameter) {
		return null;
	}

	public ResultDto save(Parameter parameter) {
		return null;
	}

	public ResultDto uncheck(Parameter parameter) {
		return null;
	}

	public ResultDto update(Parameter parameter) {
		return null;
	}

	public <E> void convertShowName(List<HeadKey> headList, List<E> dataList) throws Exception {

	}

	public List<HeadKey> getListHead(String funCode) throws Exception {

		return null;
	}

	public ResultDto verify(Parameter parameter) {

		return null;
	}

	@Override
	public String getFunCode() {
		return null;
	}

	/**
	 * The argument is discarded and getFunCode still returns null, so a subclass that needs a
	 * function code has to override both methods.
	 */
	@Override
	public void setFunCode(String funcode) {

	}

	@Override
	public Class<?> getPojoClass() {

		return null;
	}

	@Override
	public String getBundleCode() {

		return null;
	}

	@Override
	public Map<String, String> getI18nMapByPrefix(String prefic, String objectName) {

		return null;
	}

	/**
	 * Returns null and ignores defaultValue, like the other i18n defaults in this class.
	 */
	@Override
	public String getI18nMsg(String keyName, String defaultValue) {

		return null;
	}

	@Override
	public String getI18nMsg(String keyName, String[] replace) {

		return null;
	}

	@Override
	public String getI18nMsg(String keyName, Map<String, String> replaceMap) {

		return null;
	}

	@Override
	public void initI18n(ResultDto resultDto) {

	}

	/**
	 * Deprecated service-bus pair: the getter returns null and the setter stores nothing.
	 */
	@Override
	@Deprecated
	public IServiceBus getService() {
		return null;
	}

	@Override
	@Deprecated
	public void setService(IServiceBus service) {
	}
}
