/*
 * Seeds the "automateTest_SP" dispatch plan once the bundle starts. A background thread polls once
 * per second until the dispatch-manager service is available, then deletes any existing plan with
 * that code. It then builds rows from each function code in AutomateTestProperteisUtil.allTasks:
 * one child row per qualifying business item, followed by one root-level row for the function
 * itself. It inserts the rows only if the plan is absent when re-read. doStop interrupts the
 * thread, and only the waiting phase reacts to that interrupt.
 */
package com.brabelor.fast.autotest.scheduler;

import com.brabelor.fast.task.schedulingscheme.rest.util.AutomateTestProperteisUtil;
import com.brabelor.fast.task.support.schedulingscheme.pojo.DispatchManager;
import com.brabelor.fast.task.support.schedulingscheme.service.IDispatchManagerService;
import com.brabelor.framework.api.bundle.BaseInternalApplicationActivator;
import com.brabelor.framework.api.busoperservice.BizItem;
import com.brabelor.framework.api.busoperservice.IBizControlService;
import com.brabelor.framework.api.common.co.BasePojo;
import com.brabelor.framework.api.service.YssServiceFactory;
import com.brabelor.framework.api.util.DateUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.osgi.framework.BundleContext;

public class AutoTestActivator extends BaseInternalApplicationActivator {

    /**
     * Written in afterStart and read in doStop, which can run on another thread; volatile makes
     * the stored thread reference visible to the stopping thread.
     */
    private volatile Thread pollThread;

    @Override
    protected void afterStart(BundleContext bundleContext) {
        super.afterStart(bundleContext);
        pollThread = new Thread(new Runnable() {
            @Override
            public void run() {
                // 001 registers the plan service once its own start sequence is over
                IDispatchManagerService dispatchService = null;
                // Sleeps one second between lookups until the factory returns a non-null service;
                // an interrupt during the sleep ends the thread before any plan row is deleted or
                // written.
                while ((dispatchService = YssServiceFactory.getInstance().getSingletonService(IDispatchManagerService.class)) == null) {
                    try {
                        Thread.sleep(1000);
                    } catch (InterruptedException e) {
                        return;
                    }
                }
                // An existing plan with this code is removed so it can be rebuilt from the current
                // task list; the delete pojo carries only the plan code.
                DispatchManager dipatch  = dispatchService.getPlanInfo("automateTest_SP");
                if(dipatch.getC_PLAN_CODE().equalsIgnoreCase("automateTest_SP")){
                    List<BasePojo> mgrs = new ArrayList<BasePojo>();
                    DispatchManager mgr = new DispatchManager();
                    mgr.setC_PLAN_CODE("automateTest_SP");
                    mgrs.add(mgr);
                    dispatchService.deleteById(mgrs);
                }

                IBizControlService controlService = YssServiceFactory.getInstance().getSingletonService(IBizControlService.class);
                DispatchManager dis = null;
                // i counts function codes from 1 and becomes N_Order and N_Shared for every row of
                // that function. For example, the third entry in allTasks gives i=3 to all its
                // item rows and to its root row.
                int i = 0;
                List<BasePojo> list = new ArrayList<>();
                for(String funCode : AutomateTestProperteisUtil.allTasks){
                    i++;
                    List<BizItem> lstItems = controlService.getBizAllItems(funCode,new ArrayList<>(0));
                    for(BizItem item : lstItems){
                        // Items whose parent is "[root]" or whose N_Deatil is 0 are skipped. Of
                        // the rest, every stockStats item is kept, but for other functions only
                        // items whose parent code differs from the function code; getBizCodes in
                        // the REST service applies the same filter.
                        if(item.getC_BizItem_Code_P().equalsIgnoreCase("[root]") || item.getN_Deatil() == 0) continue;
                        if(item.getC_Fun_Code().equalsIgnoreCase("stockStats") ||
                           !item.getC_BizItem_Code_P().equalsIgnoreCase(item.getC_Fun_Code())){
                            dis = new DispatchManager();
                            dis.setC_Task_Category("");
                            dis.setN_DAYS_OFFSET(0);
                            dis.setC_HDAY_CODE("CN");
                            dis.setC_Enable_Monitor("false");
                            dis.setC_FUN_CODE(funCode);
                            dis.setC_ITEM_CODE(item.getC_BizItem_Code());
                            // Each item row names the function code as its parent, linking it to
                            // the function's own row that is added after the inner loop.
                            dis.setC_ITEM_CODE_P(funCode);
                            dis.setC_ITEM_NAME(item.getC_BizItem_Name());
                            dis.setC_DATA_IDF("Z");
                            dis.setC_PLAN_CODE("automateTest_SP");
                            dis.setC_PLAN_NAME("自动化方案测试");
                            dis.setC_PLAN_CODE_P("[root]");
                            dis.setC_APPLY_PORT("all");
                            dis.setN_Plan_Order(0);
                            dis.setN_Order(i);
                            dis.setN_Shared(i);
                            dis.setC_DESC("");
                            dis.setAuditState(1);
                            dis.setOperator("SYS");
                            dis.setModifier("SYS");
                            dis.setN_ENABLE(0);
                            dis.setC_VIEW_USERS("SYS");
                            dis.setC_EXECUTE_USER("SYS");
                            dis.setModifyDate(DateUtil.dateToString(new Date(),"yyyyMMdd HH:mm:ss"));
                            dis.setAuditDate(DateUtil.dateToString(new Date(),"yyyyMMdd HH:mm:ss"));
                            list.add(dis);
                        }
                    }
                    // After its items, each function gets one row whose item code is the function
                    // code and whose parent is "[root]". Its data dimensions map key "0" to
                    // {funCode → " "}, and its display name comes from taskNameMap.
                    dis = new DispatchManager();
                    dis.setC_Task_Category("");
                    dis.setC_APPLY_PORT("all");
                    Map<String,Map<String,String>> c_DATA_DIMENSIONS = new HashMap<String, Map<String, String>>();
                    Map<String,String> tasks = new HashMap<>();
                    tasks.put(funCode," ");
                    c_DATA_DIMENSIONS.put("0",tasks);
                    dis.setC_DATA_DIMENSIONS(c_DATA_DIMENSIONS);
                    dis.setN_DAYS_OFFSET(0);
                    dis.setC_VIEW_USERS("SYS");
                    dis.setC_EXECUTE_USER("SYS");
                    dis.setC_HDAY_CODE("CN");
                    dis.setC_Enable_Monitor("false");
                    dis.setC_FUN_CODE(funCode);
                    dis.setC_ITEM_CODE(funCode);
                    dis.setC_ITEM_CODE_P("[root]");
                    dis.setC_ITEM_NAME(AutomateTestProperteisUtil.taskNameMap.get(funCode));
                    dis.setC_DATA_IDF("Z");
                    dis.setC_PLAN_CODE("automateTest_SP");
                    dis.setC_PLAN_NAME("自动化方案测试");
                    dis.setC_PLAN_CODE_P("[root]");
                    dis.setC_PLAN_DIMENSION_DATA(new HashMap<>());
                    dis.setN_Plan_Order(0);
                    dis.setN_Order(i);
                    dis.setN_Shared(i);
                    dis.setC_DESC("");
                    dis.setAuditState(1);
                    dis.setOperator("SYS");
                    dis.setModifier("SYS");
                    dis.setN_ENABLE(0);
                    dis.setModifyDate(DateUtil.dateToString(new Date(),"yyyyMMdd HH:mm:ss"));
                    dis.setAuditDate(DateUtil.dateToString(new Date(),"yyyyMMdd HH:mm:ss"));
                    dis.setDisItemList(new ArrayList<>(0));
                    list.add(dis);
                }

                // The plan is read again and the rows are inserted only when no plan with this
                // code is present at that point; an insert failure is printed and not retried.
                dipatch  = dispatchService.getPlanInfo("automateTest_SP");
                if(!dipatch.getC_PLAN_CODE().equalsIgnoreCase("automateTest_SP")){
                    try{
                        dispatchService.insert(list);
                    }catch(Exception ex){
                        ex.printStackTrace();
                    }
                }
            }
        });
        pollThread.start();

    }

    @Override
    public void start(BundleContext context) throws Exception {
        super.start(context);
    }

    /**
     * Interrupting only stops the thread while it sleeps in the wait loop; once the service has
     * been found, the remaining delete-and-insert work runs to completion.
     */
    protected void doStop(BundleContext context) {
        Thread t = pollThread;
        if (t != null) {
            t.interrupt();
        }
    }

    protected void registerManageInterface(BundleContext context) {

    }

    protected void registerBundleOperInterface(BundleContext context) {

    }
}
