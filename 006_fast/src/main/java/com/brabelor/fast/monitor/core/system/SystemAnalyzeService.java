/*
 * Stores each incoming batch of monitoring message trees, then analyzes the trees whose key starts
 * with the host-info key. Each such tree holds a BSON array of host samples. For each sample, its
 * memory-usage ratio is averaged with the ratios stored in the same table over the last ten
 * minutes. That average, the CPU use and the thread count are then merged into every Zookeeper
 * configuration node whose encoded name carries the sample's ip and port.
 */
package com.brabelor.fast.monitor.core.system;

import com.brabelor.fast.doctor.support.monitor.service.message.MessageTree;
import com.brabelor.fast.monitor.core.analyze.AbstractAnalyzeService;
import com.brabelor.fast.monitor.core.data.point.IMonitorPointDataService;
import com.brabelor.fast.servicecenter.support.registry.zookeeper.ZookeeperRegistry;
import com.brabelor.fast.servicecenter.support.remoting.zookeeper.curator.CuratorZookeeperClient;
import com.brabelor.framework.api.logger.LogManager;
import com.brabelor.framework.api.logger.Logger;
import com.brabelor.framework.api.monitor.constant.YssMonitorConstant;
import com.brabelor.framework.api.service.YssServiceFactory;
import com.brabelor.framework.api.util.JsonUtil;
import com.brabelor.nosql.INosqlService;
import com.brabelor.nosql.NoSqlCriteria;
import com.brabelor.nosql.NoSqlQuery;
import com.brabelor.nosql.NoSqlServiceFactory;

import java.io.UnsupportedEncodingException;
import java.math.BigDecimal;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.bson.BsonArray;
import org.bson.BsonDocument;
import org.bson.BsonValue;

/**
 * 描述: 监控信息分析处理服务，服务端接收到客户监控日志后，分析日志是否为系统压力日志监控，是则分析后更新节点信息。
 **/
public class SystemAnalyzeService extends AbstractAnalyzeService {
    /**
     * Look-back window in milliseconds: 10 * 60 * 1000 = 600000, which is ten minutes.
     */
    private long analyzeTimeSpan = 10 * 60 * 1000;
    private Logger logger = LogManager.getLogger(SystemAnalyzeService.class);

    public SystemAnalyzeService() {
        extraTime = 0;
    }

    @Override
    public int getAnanlyzerCount() {
        return 3;
    }

    @Override
    public void doCheckpoint(boolean atEnd, long startTime) {

    }

    @Override
    protected void process(List<MessageTree> trees) {
        // Storage runs before analysis, so the batch is saved even if the analysis below throws.
        IMonitorPointDataService logService = YssServiceFactory.getInstance().createService(IMonitorPointDataService.class);
        logService.saveLog(trees);
        analyzeSystemPressure(trees);
    }

    private void analyzeSystemPressure(List<MessageTree> trees) {

        for (MessageTree messageTree : trees) {
            String messageId = messageTree.getKey();
            // indexOf(..., 0) == 0 is a prefix test; trees with other keys are only stored.
            if (messageId.indexOf(YssMonitorConstant.HOST_INFO_KEY,0)==0) {

                // The message key doubles as the NoSQL table name, and the data must be a BSON
                // array of documents.
                String tableName=messageTree.getKey();
                String msgData = messageTree.getData();
                BsonArray bsonArray = BsonArray.parse(msgData);
                Iterator<BsonValue> iterator = bsonArray.iterator();
                while (iterator.hasNext()) {
                    BsonValue bsonValue = iterator.next();
                    BsonDocument document = bsonValue.asDocument();
                    // Each sample needs string fields memory, memoryUse, cpuUse, ip and port and
                    // an int32 threadCurrentCount, or the accessors throw.
                    String memory = document.get("memory").asString().getValue();
                    String memoryUse = document.get("memoryUse").asString().getValue();
                    String cpuUse = document.get("cpuUse").asString().getValue();
                    int threadCurrentCount = document.get("threadCurrentCount").asInt32().getValue();
                    String ip = document.get("ip").asString().getValue();
                    String port = document.get("port").asString().getValue();
                    double avgMemUse = 0;
                    // Sizes look like "2048MB" and only the number before "MB" is parsed; a value
                    // without "MB" makes substring(0, -1) throw.
                    double d_memory = Double.valueOf(memory.substring(0, memory.indexOf("MB")));
                    double d_memoryUse = Double.valueOf(memoryUse.substring(0, memoryUse.indexOf("MB")));
                    avgMemUse += d_memoryUse / d_memory;
                    INosqlService nosqlService = NoSqlServiceFactory.createService(tableName);
                    NoSqlQuery query = new NoSqlQuery(NoSqlCriteria.where("timestamp")
                            .gte(System.currentTimeMillis() - analyzeTimeSpan));
                    List<HashMap> systemInfoList = nosqlService.query(query, HashMap.class);
                    for (HashMap map : systemInfoList) {
                        HashMap<String, Object> systemInfo = map;
                        String memUse = systemInfo.get("memoryUse").toString();
                        String memTotal = systemInfo.get("memory").toString();
                        double d_memUse = Double.valueOf(memUse.substring(0, memUse.indexOf("MB")));
                        double d_memTotal = Double.valueOf(memTotal.substring(0, memTotal.indexOf("MB")));
                        avgMemUse += d_memUse / d_memTotal;
                    }
                    // Mean of the current ratio and the stored ones: a current 512/2048 = 0.25
                    // with stored 0.5 and 0.75 gives 1.5 / 3 = 0.5; with nothing stored it is the
                    // current ratio alone.
                    avgMemUse /= (systemInfoList.size() + 1);
                    // Rounds half-up to two decimals, so 0.3333 becomes 0.33; a zero total memory
                    // yields NaN or Infinity, which BigDecimal rejects with NumberFormatException.
                    avgMemUse = new BigDecimal(avgMemUse).setScale(2,BigDecimal.ROUND_HALF_UP).doubleValue();
                    CuratorZookeeperClient client = (CuratorZookeeperClient) ZookeeperRegistry.getInstance().getZkClient();
                    try {
                        List<String> childs = client.getChildren("/yss/nodes/configers");

                        for (String s : childs) {
                            // Child names are URL-encoded JSON objects; decoding them exposes the
                            // ip and port to match against.
                            Map<String, String> tmp = JsonUtil.toMap(URLDecoder.decode(s, "UTF-8"), String.class);
                            if (ip.equals(tmp.get("ip")) && port.equals(tmp.get("port"))) {
                               String nodePath="/yss/nodes/configers/" + s;
                               String dataString= client.getData(nodePath,"UTF-8");
                                // The node's current JSON is read, the three pressure values are
                                // set, and the whole object is written back, so its other keys are
                                // kept.
                                Map<String, Object> dataObj = JsonUtil.toMap(dataString, Object.class);
                                dataObj.put("cpuUse",cpuUse);
                                dataObj.put("threadCurrentCount",threadCurrentCount);
                                dataObj.put("avgMemUse",avgMemUse);
                                client.update(nodePath,JsonUtil.toString(dataObj));
                            }
                        }
                    } catch (UnsupportedEncodingException e) {
                        logger.log("分析系统压力处理",e);
                    }

                }
            }
        }

    }
}
