/*
 * Contract for webplus business services. It holds Parameter-to-ResultDto entry points for each
 * operation, list-header lookup and display-name conversion, i18n message lookup, and accessors
 * for the function code, pojo class, DAO, service bus and child services. BizService implements
 * part of it with inert defaults. ICustomUserConfigService extends it, and IPrintService.print
 * takes an implementation as its source.
 */
package com.brabelor.fast.webplus.support.service;

import com.brabelor.fast.webplus.support.modle.Parameter;
import com.brabelor.fast.webplus.support.modle.ResultDto;
import com.brabelor.framework.api.mvc.biz.IServiceBus;
import com.brabelor.framework.api.mvc.dao.GeneralDao;
import com.brabelor.mvc.pojo.sysinit.HeadKey;

import java.util.List;
import java.util.Map;

/**
 * Interfaces and their methods are already implicitly abstract, so the abstract modifiers in this
 * file change nothing.
 */
public abstract interface IBaseService {
	public ResultDto check(Parameter parameter);

	public ResultDto copy(Parameter parameter);

	public ResultDto create(Parameter parameter);

	public ResultDto delete(Parameter parameter);

	public ResultDto detail(Parameter parameter);

	public ResultDto edit(Parameter parameter);

	public ResultDto exportData(Parameter parameter);

	public ResultDto importData(Parameter parameter);

	public ResultDto list(Parameter parameter);

	public ResultDto query(Parameter parameter);

	public ResultDto queryById(Parameter parameter);

	public ResultDto queryByIds(Parameter parameter);

	public ResultDto save(Parameter parameter);

	public ResultDto uncheck(Parameter parameter);

	public ResultDto update(Parameter parameter);

	public <E> void convertShowName(List<HeadKey> headList, List<E> dataList) throws Exception;

	public List<HeadKey> getListHead(String funCode) throws Exception;

	public ResultDto verify(Parameter parameter);

	public IServiceBus getService();

	public GeneralDao getDao();

	public abstract void setService(IServiceBus service);

	public abstract String getFunCode();

	/**
	 * The Parameter overloads of getFunCode and getPojoClass let an implementation choose the
	 * value per request. BizService implements only the no-argument forms.
	 */
	public abstract String getFunCode(Parameter parameter);

	public abstract void setFunCode(String funCode);

	public abstract Class<?> getPojoClass();

	public abstract Class<?> getPojoClass(Parameter parameter);

	public abstract String getBundleCode();

	public abstract Map<String, String> getI18nMapByPrefix(String prefix, String objectName);

	public abstract String getI18nMsg(String key, String arg);

	public abstract String getI18nMsg(String key, String[] args);

	public abstract String getI18nMsg(String key, Map<String, String> args);

	public abstract void initI18n(ResultDto result);

	/**
	 * Child services are keyed by String, and implementations decide what the keys are.
	 */
	public abstract Map<String, IBaseService> getChildService();

	public abstract <E> void sort(Parameter parameter, List<E> dataList);

	public abstract void initDataControl(ResultDto result);

	public abstract ResultDto printData(Parameter parameter);

	public abstract ResultDto help(Parameter parameter);

	public abstract String getFunName();

	public abstract List<HeadKey> applyConfigListHead(String funCode) throws Exception;

	public abstract ResultDto queryBySort(Parameter parameter);
}
