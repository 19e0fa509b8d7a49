/*
 * Persists custom parameter settings through CustomParamConfigDao and broadcasts the affected
 * names and values on the custom-param-config topic after each insert, update or delete, so
 * subscribed nodes can refresh their runtime caches. The constructor wires the DAO with a pool
 * from DbPoolFactory and the SQL builder, and also places it in the inherited dao field. The
 * database write always comes first and the message second. A failed send is only logged, so the
 * stored change stands even when no node receives it. Queries pass straight through to the DAO.
 */
package com.brabelor.fast.systemmanager.customconfig.service;

import org.apache.rocketmq.client.exception.MQClientException;
import com.brabelor.fast.mq.support.api.IProducer;
import com.brabelor.fast.mq.support.constants.TopicConstants;
import com.brabelor.fast.mq.support.reqvo.ProducerReqInfo;
import com.brabelor.fast.systemmanager.customconfig.dao.CustomParamConfigDao;
import com.brabelor.fast.systemmanager.customconfig.dao.CustomParamConfigSqlBuilder;
import com.brabelor.fast.systemmanager.customconfig.mq.CustomParamConfigSyncMsg;
import com.brabelor.framework.api.common.co.BasePojo;
import com.brabelor.framework.api.context.AppContext;
import com.brabelor.framework.api.context.Context;
import com.brabelor.framework.api.context.YssContextFactory;
import com.brabelor.framework.api.database.DbPool;
import com.brabelor.framework.api.mvc.biz.ServiceBus;
import com.brabelor.framework.api.service.YssServiceFactory;
import com.brabelor.framework.api.servlet.pojo.QueryRes;
import com.brabelor.framework.api.util.JsonUtil;
import com.brabelor.framework.customconfig.pojo.CustomParamConfigPojo;
import com.brabelor.framework.customconfig.service.ICustomParamConfigService;
import com.brabelor.framework.db.DbPoolFactory;
import com.brabelor.mvc.pojo.sysinit.HeadKey;
import com.brabelor.mvc.pojo.sysinit.ListHeadDtl;

import java.util.ArrayList;
import java.util.List;

/**
 * 自定义参数配置的服务类
 *
 */
public class CustomParamConfigServiceImpl extends ServiceBus<CustomParamConfigServiceImpl> implements ICustomParamConfigService {
    /**
     * Sent as the message tag. The consumer matches UPDATE case-insensitively and treats every
     * other tag as a removal.
     */
    public static final String ACTION_UPDATE="UPDATE";
    public static final String ACTION_DELETE="DELETE";

    private CustomParamConfigDao paramConfigDao;
    private CustomParamConfigSqlBuilder paramConfigSqlBuilder;

    /**
     * 自定义参数配置的服务类
     */
    public CustomParamConfigServiceImpl() {
        DbPool dbPool = DbPoolFactory.getInstance().getPool();
        paramConfigSqlBuilder = new CustomParamConfigSqlBuilder();
        paramConfigDao = new CustomParamConfigDao(dbPool, paramConfigSqlBuilder);
        // Places the same DAO in the inherited field, so inherited code that reads dao works on
        // this instance.
        dao = paramConfigDao;
    }

    /**
     * 发送更新消息
     * @param action ACTION_UPDATE[更新]/ACTION_DELETE[删除]
     * @param pojoList 最新更新的参数信息
     */
    private void sendSyncMsg(String action, List<BasePojo> pojoList){
        IProducer producer = YssServiceFactory.getInstance().createService(IProducer.class);
        try {
            //组装消息，并发送
            ProducerReqInfo producerReqInfo = new ProducerReqInfo(TopicConstants.CUSTOM_PARAM_CONFIG);
            CustomParamConfigSyncMsg scheduleSyncMessage = new CustomParamConfigSyncMsg();
            // Every list element must be a CustomParamConfigPojo, or the cast throws outside the
            // MQClientException catch. Names act as map keys, so a later entry with a repeated
            // name replaces the earlier value. An empty list yields an empty map, which the
            // consumer skips.
            for (BasePojo pojoObj:pojoList) {
                CustomParamConfigPojo pojo = (CustomParamConfigPojo)pojoObj;
                scheduleSyncMessage.getParamMap().put(pojo.getC_Param_Name(),pojo.getC_Param_Value());
            }
            String message= JsonUtil.toString(scheduleSyncMessage);
            List<String> msgList=new ArrayList<String>();
            msgList.add(message);
            producerReqInfo.setMsgs(msgList);
            producerReqInfo.setTag(action);
            // The whole batch travels as one JSON message, so a consumer that reads only the first
            // message of a delivery still receives every parameter from this call.
            producer.produceMsg(producerReqInfo);
        } catch (MQClientException e){
            //ignore
            logger.error("发送同步数据操作任务调度消息失败",e);
        }
    }

    @Override
    public String insert(List<BasePojo> pojoList) {

        paramConfigDao.doInsert(pojoList);
        sendSyncMsg(ACTION_UPDATE,pojoList);
        return "success";
    }

    @Override
    public String updateById(List<BasePojo> pojoList) {
        // Persistence goes through insert, which already broadcasts UPDATE. This repeat carries
        // the same map, and consumers apply plain puts, so the resulting caches are the same.
        insert(pojoList);
        sendSyncMsg(ACTION_UPDATE,pojoList);
        return "";
    }

    /**
     * 根据传入的功能模块代码以及列表配的信息文件的元素信息，得到列表对象
     * @param funCode
     * @return
     */
    @Override
    public QueryRes loadConfigedParamsByFunCode(String funCode) {
        ListHeadDtl listHeadInfo = null;
        String menuId = "CustomParamConfig";
        // The column layout comes from the list-head configuration registered under the
        // CustomParamConfig menu id. It is read from the app's context in OSGi mode and from the
        // global AppContext otherwise.
        boolean isOSGI = YssContextFactory.getInstance().getOSGI();
        if (isOSGI){
            Context context = YssContextFactory.getInstance().getAppContext(bundleContext.getAppCode());
            listHeadInfo = context.getListHeadMap(menuId);
        } else {
            listHeadInfo = AppContext.getInstance().getListHeadMap(menuId);
        }
        List<HeadKey> headKeyList = listHeadInfo.getHeadKeyList();
        List<BasePojo> dataList = paramConfigDao.loadConfigedParamsByFunCode(funCode);

        QueryRes queryRes = new QueryRes();
        queryRes.setDataList(dataList);
        queryRes.setHeadKeyList(headKeyList);
        queryRes.setOperRes("Success");
        queryRes.setMenuId(menuId);
        return queryRes;
    }

    @Override
    public String doDeleteByIds(List<BasePojo> pojoList) {
        boolean isFirst = true;
        StringBuilder sb= new StringBuilder();
        // Joins ids with commas and no spaces. For example, ids 3, 7 and 9 give "3,7,9". An empty
        // list passes an empty string to the DAO.
        for (BasePojo pojo:pojoList){
            if (isFirst){
                isFirst=false;
            }else {
                sb.append(",");
            }
            sb.append(pojo.getId());
        }
        paramConfigDao.doDeleteWithIds(sb.toString());
        // The DELETE message carries the removed pojos' names, which each consumer drops from its
        // cache. The values are sent but not used there.
        sendSyncMsg(ACTION_DELETE,pojoList);
        return "";
    }

    /**
     * 返回所有已配置自定义参数
     *
     * @return
     */
    @Override
    public List<CustomParamConfigPojo> queryAllConfigedParams(){
        return paramConfigDao.queryAllConfigedParams();
    }

    /**
     * 根据参数名字串，返回查询参数值
     * @param paramName
     * @return
     */
    @Override
    public String querySpecParamValueByName(String paramName){
        return paramConfigDao.querySpecParamValueByName(paramName);
    }
}
