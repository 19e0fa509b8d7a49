/*
 * Supplies the thread-capture data service's code lookups; its working part is the no-argument
 * getKeyConvertMap, which maps time-unit codes to display names so a stored unit code can be shown
 * as a readable unit.
 */
package com.brabelor.fast.doctor.threadcapture.service.impl;

import com.brabelor.fast.doctor.support.threadcapture.service.IThreadCaptureMgrDataService;
import com.brabelor.framework.api.common.co.BasePojo;
import com.brabelor.framework.api.service.ServiceException;
import com.brabelor.framework.api.servlet.pojo.QueryRes;

import java.util.HashMap;
import java.util.List;

/**
 * <p>功能描述： 线程信息查询表数据接口的实现类 </p>
 */
public class ThreadCaptureMgrDataService implements IThreadCaptureMgrDataService{
  /**
   * MenuId
   */
  @Override
  public String getMenuId() {
    return null;
  }

  /**
   * set menuId
   * @param menuId
   */
  @Override
  public void setMenuId(String menuId) {

  }

  /**
   * 根据传入键列表获取需要的字段值
   *
   * @param listKey
   * @return
   */
  @Override
  public HashMap<String, String> getKeyConvertMap(List<String> listKey) throws ServiceException {
    return null;
  }

  /**
   * 返回数据对应的code和名称
   *
   * @return
   * @throws ServiceException
   */
  @Override
  public <K extends BasePojo> List<K> getDataList() throws ServiceException {
    return null;
  }

  /**
   * 返回分页数据
   *
   * @return
   * @throws ServiceException
   */
  @Override
  public QueryRes getDataListRes() throws ServiceException {
    return null;
  }

  /**
   * 根据code获取数据
   *
   * @param dataCode
   * @return
   * @throws ServiceException
   */
  @Override
  public <K extends BasePojo> K getDataByCode(String dataCode) throws ServiceException {
    return null;
  }

  /**
   * 返回时间单位编码与名称的对应关系
   *
   * @return
   * @throws ServiceException
   */
  @Override
  public HashMap<String, String> getKeyConvertMap() throws ServiceException {
    // A new map is built on each call, so a caller may change the one it receives without
    // affecting others. The codes are the strings "1" to "4": "1" minutes, "2" hours, "3" days,
    // "4" seconds, so code "2" converts to 小时. A code outside these four has no entry, and get on
    // the map returns null for it.
    HashMap<String, String> serviceIdMap = new HashMap<>();
    serviceIdMap.put("1", "分钟");
    serviceIdMap.put("2", "小时");
    serviceIdMap.put("3", "天");
    serviceIdMap.put("4", "秒");
    return serviceIdMap;
  }
}
