/*
 * Stores gray route settings for one node in two places: the local deploy.properties file and the
 * data of that node's persistent ZooKeeper child. saveGrayInfo finds the matching child first,
 * then builds a GrayRouteInfo and writes it to the file. Only after that does it merge the same
 * info into the child's existing JSON. Because the file is written first, a failure while reading
 * or updating ZooKeeper leaves the local file already changed.
 */
package com.brabelor.fast.runtime.grayRoute.service;

import com.brabelor.fast.runtime.support.grayRoute.IGrayRouteInfoService;
import com.brabelor.fast.servicecenter.support.registry.zookeeper.ZookeeperRegistry;
import com.brabelor.fast.servicecenter.support.remoting.zookeeper.curator.CuratorZookeeperClient;
import com.brabelor.fast.servicecenter.support.remoting.zookeeper.util.ZkPathUtils;
import com.brabelor.framework.api.distributed.GrayRouteInfo;
import com.brabelor.framework.api.distributed.GrayRouteParam;
import com.brabelor.framework.api.exception.YssRuntimeException;
import com.brabelor.framework.api.logger.LogManager;
import com.brabelor.framework.api.logger.Logger;
import com.brabelor.framework.api.util.FileStorePathUtil;
import com.brabelor.framework.api.util.JsonUtil;
import com.brabelor.framework.util.validate.PreventInjectionUtility;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Set;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.io.IOUtils;
import org.apache.commons.lang.StringUtils;

/**
 * @Description 灰度路由信息实现类
 */
public class GrayRouteInfoServiceImpl implements IGrayRouteInfoService {

    private static final Logger LOGGER = LogManager.getLogger(GrayRouteInfoServiceImpl.class);

    /**
     * Both ZooKeeper paths are read once when the class loads.
     */
    private static final String NODEPATH_PERSISTENT = ZkPathUtils.getNodeConfigPath();

    private static final String NODEPATH_TEMP = ZkPathUtils.getNodeTempPath();

    @Override
    public void saveGrayInfo(GrayRouteParam routeParam) {
        CuratorZookeeperClient client = (CuratorZookeeperClient)ZookeeperRegistry.getInstance().getZkClient();
        //操作zk
        List<String> childrens = client.getChildren(NODEPATH_PERSISTENT);
        // A null or empty child list ends the call before anything is written.
        if(CollectionUtils.isEmpty(childrens)){
            throw new YssRuntimeException("zk上没有节点的永久节点数据");
        }
        String targetNodePath = "";
        //从永久节点中判断是否存在相同port的ip节点
        for(String children:childrens){
            // The first child that contains both the IP and the port as whole quoted values, and
            // that also exists under the temp path, is chosen. A port such as 8080 is matched as
            // "8080", so a child holding "18080" does not match.
            if(containsWhole(children, routeParam.getNodeIp()) && containsWhole(children, String.valueOf(routeParam.getNodePort())) && client.isExists(NODEPATH_TEMP + "/"+children)){
                targetNodePath = children;
                break;
            }
        }

        if(StringUtils.isEmpty(targetNodePath)){
            throw new YssRuntimeException("zk上未找到ip：" + routeParam.getNodeIp() + ",port:" + routeParam.getNodePort() + ",对应的永久节点数据");
        }

        GrayRouteInfo info = new GrayRouteInfo();
        info.setGray(routeParam.getGray());
        // Copying into a HashSet drops duplicate user codes; HashSet.addAll throws a
        // NullPointerException if the parameter has no user code list.
        Set<String> grayUserCodes = new HashSet<String>();
        info.setIpRange(routeParam.getIpRange());
        grayUserCodes.addAll(routeParam.getUserCodes());
        info.setGrayUserCodes(grayUserCodes);
        //先写入本地 deploy.properties
        String nodeData = JsonUtil.toString(info);

        FileInputStream fis = null;
        FileOutputStream fos = null;
        try {
            Properties properties = new Properties();
            FileStorePathUtil pathUtil = new FileStorePathUtil("deploy");
            String pathStr = pathUtil.getFilePath()+"deploy.properties";
            pathStr = PreventInjectionUtility.pathManipulation(pathStr);
            File path = new File(pathStr);
            // Any existing properties are loaded first, so keys other than grayInfo are kept; if
            // the file is missing, it is created holding only grayInfo.
            if (path.exists() && path.isFile()) {
                fis = new FileInputStream(path);
                properties.load(fis);
            }
            properties.setProperty("grayInfo", nodeData);
            fos = new FileOutputStream(path);
            properties.store(fos, "");
        }catch (Exception e){
            throw new YssRuntimeException("灰度路由信息本地落盘失败");
        }finally {
            IOUtils.closeQuietly(fis);
            IOUtils.closeQuietly(fos);
        }
        String dataOld = client.getData(NODEPATH_PERSISTENT+"/"+targetNodePath,"utf-8");
        // The child's current JSON is parsed into a map so that only the grayRouteInfo key is
        // replaced and the other keys are written back unchanged.
        Map<String,Object> dataOldMap = JsonUtil.toMap(dataOld,String.class,Object.class);
        dataOldMap.put("grayRouteInfo",info);
        client.update(NODEPATH_PERSISTENT+"/"+targetNodePath,JsonUtil.toString(dataOldMap));

        LOGGER.info("更新永久节点:{}的灰度路由数据：{}",new Object[]{targetNodePath, nodeData});
    }

    private static boolean containsWhole(String text, String token) {
        // A child is named by the node's encoded JSON, so a value is matched whole, in its quotes.
        return ZkPathUtils.decode(text).contains("\"" + token + "\"");
    }
}
