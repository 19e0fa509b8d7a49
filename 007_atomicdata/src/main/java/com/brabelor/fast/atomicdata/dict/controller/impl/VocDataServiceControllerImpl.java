/*
 * Serves the dictionary read and cache-update endpoints by delegating each method to the
 * IVocDataService supplied by the inherited getService(), with no fields or state here. Request
 * VOs, type and key arrays and timestamps are passed on unchanged. Only return values are
 * adjusted, either converted with the inherited castToListT or queryResToT against
 * Vocabulary.class or cast to Vocabulary. Its methods match those of the cache controller, with
 * getDataListForStock as an extra passthrough.
 */
package com.brabelor.fast.atomicdata.dict.controller.impl;

import com.brabelor.framework.api.common.co.CacheData;
import com.brabelor.framework.api.restful.base.AbstractBaseController;
import com.brabelor.framework.api.restful.base.vo.RestfulQueryResult;
import com.brabelor.framework.api.service.ServiceException;
import com.brabelor.platform.support.dataservice.controller.IVocDataServiceController;
import com.brabelor.platform.support.dataservice.pojo.dict.Vocabulary;
import com.brabelor.platform.support.dataservice.service.IVocDataService;
import com.brabelor.platform.support.dataservice.vo.QueryVocByTypeVo;

import java.util.HashMap;
import java.util.List;

/**
 * 获取字典数据service Controller 实现
 *
 */
public class VocDataServiceControllerImpl
		extends AbstractBaseController<IVocDataService>implements IVocDataServiceController {

	/**
	 * 根据参数map和DAO class获取一组字典的数据
	 * @param vo
	 *            (组装查询字典sql的参数Map和查询结果转换领域对象的Class)
	 * @return 一组字典的数据List
	 */
    @Override
    public List<Vocabulary> getVocByType(QueryVocByTypeVo vo) {
		// vo is dereferenced twice to build the service arguments, so a null request throws
		// NullPointerException before the service is reached.
		return castToListT(getService().getVocByType(vo.getParaMap(), vo.getClazz()),Vocabulary.class);
    }

	/**
	 * 根据type获取对应的键值对
	 * @param type 要查的字典标识，code1#code2分隔
	 * @return 组装好的键值对
	 */
    @Override
    public HashMap<String, String> getShortDataMap(String type) {
		return getService().getShortDataMap(type);
    }

	/**
	 * 根据所有缓存数据时间戳和缓存数据Key比较更新缓存数据
	 * @param timestamp 所有缓存数据时间戳
	 * @param key 缓存数据Key
	 * @return 更新参数设置类
	 */
    @Override
    public CacheData updateByTimestampAndKey(String timestamp, String key) {
		return getService().updateByTimestampAndKey(timestamp, key);
    }

	/**
	 * 获取指定类型字典表数据
	 * @param keyList 字典类型集合
	 * @return 字典表数据集合
	 */
    @Override
    public HashMap<String, String> getVocDic(List<String> keyList){
		return getService().getVocDic(keyList);
    }

	/**
	 * 转换key
	 * @return key转换map
	 */
    @Override
    public HashMap<String, String> getKeyConvertMap(){
		return getService().getKeyConvertMap();
    }

    @Override
    public HashMap<String, String> getKeyConvertMap(List<String> listKey) throws ServiceException {
        // Overload of the no-argument getKeyConvertMap; the key list is handed on as given, and
        // this method makes no null or empty check of its own.
        return getService().getKeyConvertMap(listKey);
    }
    
    @Override
    public List<Vocabulary> getDataList() throws ServiceException {
        return getService().getDataList();
    }
    
    @Override
    public RestfulQueryResult<Vocabulary> getDataListRes() throws ServiceException {
        // The whole data list comes back wrapped in a RestfulQueryResult and converted through
        // queryResToT so its element type is Vocabulary, whereas getDataList returns the plain
        // list.
        return queryResToT(getService().getDataListRes(),Vocabulary.class);
    }

	@Override
	public Vocabulary getDataByCode(String dataCode) throws ServiceException {
		// A plain downcast of the service result: null stays null, and any other non-Vocabulary
		// object raises ClassCastException.
		return (Vocabulary) getService().getDataByCode(dataCode);
	}

	@Override
	public Vocabulary getPojoByCode(String pojoCode) throws ServiceException {
		return (Vocabulary) getService().getPojoByCode(pojoCode);
	}

	@Override
	public List<Vocabulary> getDataListByTypes(String[] types) throws ServiceException{
		return getService().getDataListByTypes(types);
	}

	@Override
	public RestfulQueryResult<Vocabulary> getQueryResByTypes(String[] types) throws ServiceException{
		return queryResToT(getService().getQueryResByTypes(types),Vocabulary.class);
	}
    
    @Override
    public List<Vocabulary> getDataListByKeys(String[] keys) throws ServiceException {
        return getService().getDataListByKeys(keys);
    }
    
    @Override
    public RestfulQueryResult<Vocabulary> getQueryResByKeys(String[] keys) throws ServiceException{
    	return queryResToT(getService().getQueryResByKeys(keys),Vocabulary.class);
    }

	@Override
	public CacheData updateByTimestamp(String timestamp) {
		return getService().updateByTimestamp(timestamp);
	}

	@Override
	public List<Vocabulary> queryByIds(String ids) {
		return getService().queryByIds(ids);
	}

	@Override
	public List<Vocabulary> getDataListForStock(String paramsString) throws ServiceException {
		// paramsString is forwarded as one string; this method does not parse or check it.
		return getService().getDataListForStock(paramsString);
	}
}
