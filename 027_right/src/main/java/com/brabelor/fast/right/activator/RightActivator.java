/*
 * Grants configured function-right bits to posts, repairs user rights, and schedules replace-post
 * expiry handling once the bundle has started. afterStart starts all three as background work. One
 * thread reads postRightIncrement.xml to get excluded post codes and a map from function code to
 * bit values. It passes these through getPostCodes and setPostRight, and every missing bit is
 * OR-ed into the matching PostRight rows. A second thread asks IPostRightService to repair user
 * rights, and a daemon Timer runs FastReplacePostExpireTimer repeatedly. Services are looked up by
 * name through YssServiceFactory each time they are needed.
 */
package com.brabelor.fast.right.activator;

import com.brabelor.fast.right.schedule.FastReplacePostExpireTimer;
import com.brabelor.fast.right.support.post.pojo.PostRight;
import com.brabelor.fast.right.support.post.service.IPostNewService;
import com.brabelor.fast.right.support.post.service.IPostRightService;
import com.brabelor.fast.webplus.support.activator.BaseWebPlusActivator;
import com.brabelor.framework.api.common.co.BasePojo;
import com.brabelor.framework.api.common.co.Post;
import com.brabelor.framework.api.logger.LogManager;
import com.brabelor.framework.api.logger.Logger;
import com.brabelor.framework.api.service.YssServiceFactory;
import com.brabelor.framework.api.util.LocalFilePathUtil;
import com.brabelor.framework.api.util.SAXReaderUtil;
import com.brabelor.framework.api.util.StringUtil;

import java.io.File;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Timer;

import org.dom4j.Document;
import org.dom4j.DocumentException;
import org.dom4j.Element;
import org.osgi.framework.BundleContext;

public class RightActivator extends BaseWebPlusActivator {

    public static final String RIHGT_PATH = "/right/";

    /**saxUtil**/
    private SAXReaderUtil saxUtil = new SAXReaderUtil();

    /**fileUtil**/
    private LocalFilePathUtil fileUtil = new LocalFilePathUtil("global");

    protected Logger logger = LogManager.getLogger(this.getClass());

    @Override
    public void start(org.osgi.framework.BundleContext context) throws Exception {
        super.start(context);
    }

    protected void doStop(org.osgi.framework.BundleContext context) {
    }

    /**
     * 注册管理接口
     */
    protected void registerManageInterface(org.osgi.framework.BundleContext context) {
    }

    /**
     * 注册Bundle内部接口
     */
    protected void registerBundleOperInterface(org.osgi.framework.BundleContext context) {
    }

    /**
     * bundle启动完成后处理
     */
    @Override
    protected void afterStart(org.osgi.framework.BundleContext bundleContext) {
        // The base class finishes its own start-up before any background job is launched.
        super.afterStart(bundleContext);
        //在独立线程中按配置文件设置岗位增量功能权限
        Thread t = new Thread(new Runnable(){
            public void run() {
                // These defaults stay empty when the increments element is absent, and the post
                // query still runs with nothing to grant.
                List<String> exceptCodes = new ArrayList<String>();
                Map<String,String> funRightsMap = new HashMap<String,String>();
                File file = saxUtil.getFile(fileUtil.getFilePath() + "postRightIncrement.xml");
                // When the file does not exist this thread ends without querying posts or rights.
                if(file.exists()){
                    try {
                        Document doc = saxUtil.readDocument(file);
                        Element root = doc.getRootElement();
                        Element increments = root.element("increments");
                        if(null != increments){
                            String exceptCode = increments.attributeValue("exceptPost");
                            if(!StringUtil.IsNullOrEmpty(exceptCode)){
                                // Codes are matched exactly, so "P1, P2" excludes "P1" and " P2"
                                // with its leading space, not "P2".
                                exceptCodes = Arrays.asList(exceptCode.split(","));
                            }
                            //查找增量功能权限
                            List<Element> funRights = increments.elements("increment");
                            if(null != funRights && funRights.size() > 0){
                                for(Element funRight : funRights){
                                    String funCode = funRight.attributeValue("funCode");
                                    String value = funRight.getText();
                                    if(!StringUtil.IsNullOrEmpty(funCode) &&
                                            !StringUtil.IsNullOrEmpty(value)){
                                        // A repeated funCode overwrites the earlier entry. The
                                        // text is used untrimmed and must be a comma-separated
                                        // list of decimal integers for the BigInteger parsing in
                                        // setPostRight.
                                        funRightsMap.put(funCode, value);
                                    }
                                }
                            }
                        }
                        List<String> postCodes = getPostCodes(exceptCodes);
                        setPostRight(postCodes,funRightsMap);
                    } catch (DocumentException e) {
                        // Only XML parsing failures are caught here; any other exception ends this
                        // thread without being logged in this method.
                        logger.log("设置岗位默认权限异常：",e);
                    }
                }
            }
        });
        t.start();
        // The repair runs on its own thread with no ordering against the increment thread above.
        Thread t1 = new Thread(new Runnable(){
            @Override
            public void run() {
                toRepairUserRight();
            }
        });
        t1.start();
        registerReplacePostExpireTimer();
    }

    private void registerReplacePostExpireTimer() {
        try {
            // A daemon timer thread does not keep the JVM alive on its own.
            Timer timer = new Timer(true);
            FastReplacePostExpireTimer task = new FastReplacePostExpireTimer();
            // The task decides its own first run time; later runs follow at the fixed period.
            Date date = task.getExecuteDate();
            //每三天执行一次
            timer.schedule(task, date, 259200000L);
        } catch (Exception e) {
            // A scheduling failure is only logged, so bundle start-up still completes.
            logger.error("启动定时顶岗数据到期处理出错." + e.getMessage());
        }
    }

    private void toRepairUserRight(){
        IPostRightService postRightService = (IPostRightService) YssServiceFactory.getInstance().createService("IPostRightService");
        postRightService.toRepairUserRight();
    }


    /**
     * 获取所有岗位
     */
    private List<String> getPostCodes(List<String> exceptCodes){
        List<String> list = new ArrayList<String>();
        IPostNewService postService = (IPostNewService) YssServiceFactory.getInstance().createService("IPostNewService");
        HashMap<String,Object> paraMap = new HashMap<String,Object>();
        // An empty parameter map is passed, so no filter values are supplied to the post query.
        List<BasePojo> dataList = postService.queryPosts(paraMap);
        if(null != dataList){
            for(BasePojo pojo : dataList){
                Post post = (Post)pojo;
                // A null or empty exclusion list keeps every post code.
                if(null != exceptCodes && exceptCodes.contains(post.getC_POST_CODE())){
                    continue;
                }
                list.add(post.getC_POST_CODE());
            }
        }
        return list;
    }

    /**
     * 根据岗位编码,设置岗位功能权限
     */
    private void setPostRight(List<String> postCodes, Map<String,String> funRightsMap){
        IPostRightService postRightService = (IPostRightService) YssServiceFactory.getInstance().createService("IPostRightService");
        List<BasePojo> updateList = new ArrayList<BasePojo>();
        Set<String> funCodes = funRightsMap.keySet();
        List<BasePojo> pojos = postRightService.queryPostRightByPostCode(postCodes);
        if(null != pojos){
            for(BasePojo pojo : pojos){
                PostRight postRight = (PostRight)pojo;
                String funCode = postRight.getC_FUN_CODE();
                // Rows whose function code is not configured are left untouched.
                if(funCodes.contains(funCode)){
                    String[] values = funRightsMap.get(funCode).split(",");
                    BigInteger operValue = postRight.getN_OPER_VALUE();
                    boolean isChange = false;
                    for(String value : values){
                        BigInteger bigValue = new BigInteger(value);
                        // The bits are missing when operValue AND bigValue differs from bigValue.
                        // For operValue 5 (101) and value 2 (010), 5&2=0, so operValue becomes 7.
                        // For value 4, 5&4=4, so nothing changes.
                        if(operValue.and(bigValue).compareTo(bigValue) != 0){
                            operValue = operValue.or(bigValue);
                            isChange = true;
                        }
                    }
                    // A row is written back only if at least one configured bit was missing.
                    if(isChange){
                        postRight.setN_OPER_VALUE(operValue);
                        updateList.add(postRight);
                    }
                }
            }
            if(null != updateList && updateList.size() > 0){
                // All changed rows go to the service in one call.
                postRightService.updateById(updateList);
                logger.log("成功更新岗位功能权限【" + updateList.size() + "】条！");
            }
        }

    }

    protected Class<?> getBundleClass() {
        // Returns the runtime class, so a subclass reports itself.
        return this.getClass();
    }
}
