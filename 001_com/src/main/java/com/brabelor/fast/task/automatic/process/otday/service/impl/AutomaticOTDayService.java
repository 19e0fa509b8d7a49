/*
 * Serves OT-day group settings. Queries go through an AutomaticOTDayDao built in the constructor,
 * and each returned OTDayVo has its holiday group codes resolved to display names from a
 * code-to-name holiday map. The holiday service that supplies that map is created lazily on the
 * first query and kept in a static field, so all instances share it. Saves are handed to the DAO
 * unchanged.
 */
package com.brabelor.fast.task.automatic.process.otday.service.impl;

import org.apache.commons.lang.StringUtils;
import com.brabelor.fast.task.activator.TaskActivator;
import com.brabelor.fast.task.automatic.process.otday.dao.AutomaticOTDayDao;
import com.brabelor.fast.task.automatic.process.otday.dao.AutomaticOTDaySqlBuilder;
import com.brabelor.fast.task.automatic.util.AutomaticHepler;
import com.brabelor.fast.task.support.automatic.pojo.OTDayVo;
import com.brabelor.fast.task.support.automatic.service.IAutomaticOTDayService;
import com.brabelor.framework.api.common.co.BasePojo;
import com.brabelor.framework.api.commonInfo.service.IFastHolidayService;
import com.brabelor.framework.api.mvc.biz.ServiceBus;
import com.brabelor.framework.api.service.YssServiceFactory;
import com.brabelor.framework.api.servlet.pojo.QueryRes;
import com.brabelor.framework.db.DbPoolFactory;
import com.brabelor.framework.log.annotations.OperLog;
import com.brabelor.mvc.service.ServiceAssistance;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class AutomaticOTDayService extends ServiceBus<AutomaticOTDayService> implements IAutomaticOTDayService {

    private AutomaticOTDayDao otDayDao = null;
    private static IFastHolidayService hdayService = null;

    public AutomaticOTDayService(){
        super();
        // Keeps the concrete DAO in its own field for the OT-specific calls and also registers it
        // as the base class's dao.
        otDayDao = new AutomaticOTDayDao(DbPoolFactory.getInstance().getPool(), new AutomaticOTDaySqlBuilder());
        this.dao = otDayDao;
    }

    /**
     * 方法名称  : queryByCondition
     * 方法功能  : 根据条件查询数据
     * 参数列表  : 和任务相关的HashMap
     * 返回结果  : 返回成功或失败
     */
    @OperLog(Ignore=true)
    public QueryRes queryByCondition(HashMap<String, Object> paraMap) {
        // paraMap is not read, so the result always holds every OT-day group. On any exception the
        // message is logged and the result is marked Fault instead of Success.
        QueryRes queryRes = new QueryRes();
        try {
            String menuId = "autoProcessOTSetting";
            List<BasePojo> basePojos = new ArrayList<BasePojo>();
            List<OTDayVo> otDayList = this.queryAllOTDayGroup();
            basePojos.addAll(otDayList);
            queryRes.setDataList(basePojos);
            // 获取表头
            queryRes.setHeadKeyList(ServiceAssistance.getListHead(menuId, TaskActivator.class));
            queryRes.setOperRes("Success");
            queryRes.setMenuId(menuId);
        } catch (Exception ex) {
            this.logger.error(ex.getMessage());
            queryRes.setOperRes("Fault");
        }
        return queryRes;
    }


    /**
     * Fills the display names on info from map, which maps holiday group codes to names; a null
     * info or an empty map leaves info unchanged. The base group gets a name only when its code is
     * a key of map.
     */
    private void setHDayName(OTDayVo info , HashMap<String , String> map)
    {
        if(info != null && !map.isEmpty())
        {
            if(!StringUtils.isEmpty(info.getBaseHdayGroup()) && map.containsKey(info.getBaseHdayGroup()))
                info.setBaseHdayGroupName(map.get(info.getBaseHdayGroup()));
            if(!StringUtils.isEmpty(info.getRelHdayGroup()))
            {
                // Each related code found in map adds its name to a '|'-joined string and unknown
                // codes are dropped, so codes A and B with only A in map give just A's name.
                List<String> codeList = AutomaticHepler.listStringToList(info.getRelHdayGroup() , null);
                // If the split yields no codes, the related name is left as it was.
                if(codeList != null && codeList.size() >0)
                {
                    List<String> nameList = new ArrayList<String>();
                    for(String s : codeList)
                    {
                        if(map.containsKey(s))
                            nameList.add(map.get(s));
                    }
                    info.setRelHdayGroupName(AutomaticHepler.listToString(nameList , "|"));
                }

            }

            return;
        }
    }

    @Override
    @OperLog(Ignore=true)
    public List<OTDayVo> queryAllOTDayGroup() throws Exception {
        List<OTDayVo> list = otDayDao.queryAllOTDayGroup();

        if(hdayService == null)
            hdayService = YssServiceFactory.getInstance().createService(IFastHolidayService.class);
        // Returning here, before getHdayMap, means an empty result costs no holiday lookup.
        if(list.size() == 0)
            return list;

        HashMap<String ,String> hdayMap = hdayService.getHdayMap();

        for(OTDayVo info : list)
        {
            setHDayName(info , hdayMap);
        }
        return list;
    }

    @Override
    @OperLog(Ignore=true)
    public OTDayVo queryById(String id) throws Exception {
        OTDayVo info = otDayDao.queryById(id);
        if(hdayService == null)
            hdayService = YssServiceFactory.getInstance().createService(IFastHolidayService.class);
        HashMap<String ,String> hdayMap = hdayService.getHdayMap();
        // A null info from the DAO passes through setHDayName untouched and is returned as null.
        setHDayName(info , hdayMap);
        return info;
    }

    @Override
    @OperLog(Ignore=true)
    public String saveAllOTDayInfo(List<OTDayVo> insertList,
                                     List<OTDayVo> updateList, List<String> deleteList)
            throws Exception {
        return otDayDao.saveAllOTDayInfo( insertList,updateList,deleteList);
    }
}
