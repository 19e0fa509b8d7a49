/*
 * Stops the running instances of each configured process once a day at its configured stop time.
 * addInstKillerTask cancels every pending timeout, then schedules each eligible process on a Netty
 * hashed wheel timer. When a timeout fires, InstKillTask hands the work to a thread pool. There
 * InstKillerThread asks IAutomaticService to stop instances by no-version code and always
 * reschedules the same process for the next day. The timer, the pool and a map from no-version
 * code to the pending Timeout are static state shared by all these calls.
 */
package com.brabelor.fast.task.automatic.workflow;

import com.brabelor.fast.task.automatic.mq.AutomaticInstKillProcductor;
import com.brabelor.fast.task.support.automatic.pojo.ProcessInstStopVo;
import com.brabelor.fast.task.support.automatic.pojo.message.AutomaticInstKillSyncMessage;
import com.brabelor.fast.task.support.automatic.service.IAutomaticService;
import com.brabelor.framework.api.logger.LogManager;
import com.brabelor.framework.api.logger.Logger;
import com.brabelor.framework.api.service.YssServiceFactory;
import com.brabelor.framework.api.util.StringUtil;
import com.brabelor.framework.executor.LifecycleException;
import com.brabelor.framework.executor.StandardThreadExecutor;
import com.brabelor.framework.util.YSSThreadFactory;

import io.netty.util.HashedWheelTimer;
import io.netty.util.Timeout;
import io.netty.util.TimerTask;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;
import java.util.concurrent.TimeUnit;

/**
 * 流程实例定时查杀工具
 *
 */
public class AutomaticInstKilleUtil {

    private static Logger logger = LogManager.getLogger(AutomaticInstKilleUtil.class);

    /**
     * The pool is capped at 20 threads and keeps no spare ones, so idle threads can end; it runs
     * the stop calls so that their retries and sleeps never block the timer thread.
     */
    private static StandardThreadExecutor doInstKillThreadPool = null;
    /** 流程实例查杀定时任务 */
    private final static ConcurrentMap<String, Timeout> timeOutMap = new ConcurrentHashMap<String, Timeout>();
    private static HashedWheelTimer hashedWheelTimer =null;


    static{
        //启动线程池
        doInstKillThreadPool = new StandardThreadExecutor();
        doInstKillThreadPool.setMaxThreads(20);
        doInstKillThreadPool.setMinSpareThreads(0);
        doInstKillThreadPool.setNamePrefix("Automatic_InstKiller");
        // A LifecycleException from start is ignored here, so later execute calls assume the pool
        // started.
        try {
            doInstKillThreadPool.start();
        } catch (LifecycleException e1) {
        }

        // The wheel ticks every 50 ms, so each scheduled delay is rounded to that granularity on a
        // single timer thread.
        hashedWheelTimer = new HashedWheelTimer(new YSSThreadFactory("AutomaticInstKilleUtil"), 50, TimeUnit.MILLISECONDS);
    }

    /**
     * 发送流程查杀同步消息
     * @param processInstStopVoList
     */
    public static void doSendInstKillTaskSync(List<ProcessInstStopVo> processInstStopVoList) {
        logger.log("准备发送流程实例查杀同步消息");
        // The whole list goes into one message, whether or not each entry enables auto stop, and
        // is sent through the producer singleton.
        AutomaticInstKillSyncMessage syncMsg = new AutomaticInstKillSyncMessage();
        syncMsg.setAllProcess(processInstStopVoList);
        AutomaticInstKillProcductor msgProcductor = AutomaticInstKillProcductor.getInstance();
        msgProcductor.sendMessage(syncMsg);
        logger.log("发送流程实例查杀同步消息完成");
    }

    /**
     * 根据查杀时间得到 延迟多长时间再执行查杀
     * 比如一个流程的流程查杀时间是 12:23:00 ，现在是 12:20：00 那么就是 三分钟 以后 启动查杀线程
     * @param instKillTime
     * @return
     */
    private static long getInstKillDelayTime(String instKillTime){
        // Builds today's date plus stopTime, which is parsed as HH:mm:ss, and returns milliseconds
        // until then: now 12:20:00 and stop 12:23:00 gives 180000; a time already past today gives
        // a negative value.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");

        try{
            Date currentTime = new Date();
            String ymd = formatter.format(currentTime);
            String hms = instKillTime;
            String ymdhms = ymd + " " + hms;
            formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            Date killDelayTime = formatter.parse(ymdhms);

            return killDelayTime.getTime()  -  currentTime.getTime();
        }catch (Exception e){
        }
        // Any parse failure returns this large positive delay, so the caller takes the scheduling
        // branch rather than doNextKill.
        return 99999999999999999L;

    }

    /**
     * 获取任务调度定时器的  第二天  延迟多长时间再执行任务调度
     * @param instKillTime
     * @return
     */
    private static long getInstKillNextDelayTime(String instKillTime){
        //任务调度定时器在第二天,时间为 查杀时间 +1 天
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        try{
            Date currentTime = new Date();
            Calendar cal= Calendar.getInstance(); //得到日历
            cal.setTime(currentTime);
            // This is the same computation as getInstKillDelayTime but for tomorrow's date, so the
            // result is always about a day ahead, e.g. now 12:25:00 and stop 12:23:00 gives
            // 86280000.
            cal.add(Calendar.DAY_OF_YEAR, 1);
            String ymd = formatter.format(cal.getTime());
            String hms = instKillTime;
            String ymdhms = ymd + " " + hms;
            formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            Date killDelayTime = formatter.parse(ymdhms);
            return killDelayTime.getTime()  -  currentTime.getTime();
        }catch (Exception e){
        }
        return 99999999999999999L;
    }

    /**
     * 添加流程的查杀定时器任务
     * @param processInstStopVoList
     */
    public static void addInstKillerTask(List<ProcessInstStopVo> processInstStopVoList) {

        // Every previously scheduled timeout is cancelled before the new list is applied;
        // cancelled entries stay in the map until the same code is put again.
        if(!timeOutMap.isEmpty()) {
            Iterator<Map.Entry<String,Timeout>> it = timeOutMap.entrySet().iterator();
            while(it.hasNext()){
                Map.Entry<String,Timeout> entry = it.next();
                Timeout timeout = entry.getValue();
                String processCode = entry.getKey();
                logger.log("开始停止流程：{}自动化查杀调度器",new Object[] { processCode});
                timeout.cancel();
                logger.log("成功停止流程：{}自动化查杀调度器",new Object[] { processCode});
            }

        }

        for(ProcessInstStopVo killVo:processInstStopVoList) {
    		// getWhetherAutoInstStop must be non-null because equals is called on it; a flag of
    		// "0" or an empty stop time means the process is not scheduled.
    		if(killVo.getWhetherAutoInstStop().equals("0") ||  StringUtil.IsNullOrEmptyT((killVo.getStopTime()))) {
    			continue;
    		}

            InstKillTask killerTask = new InstKillTask(killVo);
            long killDelayMills = getInstKillDelayTime(killVo.getStopTime());

            // A stop time at or before now has already passed today, so the first run goes to
            // tomorrow instead of firing immediately.
            if(killDelayMills <= 0) {
            	doNextKill(killVo);
            } else {
                logger.log("开始添加流程：{} 中的实例的超时超时查杀任务,查杀时间在：{}",new Object[] { killVo.getProcessNoVersionCode(),killVo.getStopTime()});
            	Timeout timeOut = hashedWheelTimer.newTimeout(killerTask, killDelayMills, TimeUnit.MILLISECONDS);
            	//放置查杀任务map中
            	timeOutMap.put(killVo.getProcessNoVersionCode(), timeOut);
                logger.log("完成添加流程：{} 中的实例的超时超时查杀任务,查杀时间在：{}",new Object[] { killVo.getProcessNoVersionCode(),killVo.getStopTime()});

            }
        }

    }

    static class InstKillTask implements TimerTask{

        private ProcessInstStopVo instTopVo;

        public InstKillTask(ProcessInstStopVo instTopVo) {
            this.instTopVo = instTopVo;
        }

        @Override
        public void run(Timeout timeout) throws Exception {
            // This runs on the single timer thread, so it only submits work and returns at once.
            doInstKillThreadPool.execute(new InstKillerThread(instTopVo));

        }

    }

    /**
     * 每天定时查杀
     * @param instTopVo
     */
    private static void doNextKill(ProcessInstStopVo instTopVo) {
        InstKillTask killerTask = new InstKillTask(instTopVo);

        //任务调度定时器在第二天,时间为 查杀时间 +1 天
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        Date currentTime = new Date();
        Calendar cal= Calendar.getInstance(); //得到日历
        cal.setTime(currentTime);
        cal.add(Calendar.DAY_OF_YEAR, 1);
        // ymdhms is built only for the log line below; the delay itself comes from
        // getInstKillNextDelayTime.
        String ymd = formatter.format(cal.getTime());
        String hms = instTopVo.getStopTime();
        String ymdhms = ymd + " " + hms;

        long killDelayMills = getInstKillNextDelayTime(instTopVo.getStopTime());
        Timeout timeOut = hashedWheelTimer.newTimeout(killerTask, killDelayMills, TimeUnit.MILLISECONDS);
        //放置查杀任务map中
        timeOutMap.put(instTopVo.getProcessNoVersionCode(), timeOut);
        logger.log("完成添加流程：{} 中的实例的超时超时查杀任务,查杀时间在：{}",new Object[] { instTopVo.getProcessNoVersionCode(),ymdhms});
    }

    static class InstKillerThread implements Runnable{

        private ProcessInstStopVo instTopVo;

        public InstKillerThread(ProcessInstStopVo instTopVo) {
            this.instTopVo = instTopVo;
        }

        @Override
        public void run() {
            try {
                IAutomaticService autoService = YssServiceFactory.getInstance().createService(IAutomaticService.class);

                String result = autoService.stopProcessInstanceByNoVersionCode(instTopVo.getProcessNoVersionCode());
                // Counting the first call, the service is called at most 20 times while it returns
                // "fail". Each retry is followed by a one-second sleep, and an interrupt during
                // that sleep is ignored.
                int i = 1;
                while("fail".equals(result)&&i <20) {
                    //失败了 就重试查杀，最多尝试20次
                    result = autoService.stopProcessInstanceByNoVersionCode(instTopVo.getProcessNoVersionCode());
                    try {
                        TimeUnit.SECONDS.sleep(1);
                    } catch (InterruptedException e) {
                    }
                    i++;
                }
            } finally {
                //考虑到流程停止可能出现异常，这里考虑下一天继续停止
                doNextKill(instTopVo);
            }
        }

    }
}
