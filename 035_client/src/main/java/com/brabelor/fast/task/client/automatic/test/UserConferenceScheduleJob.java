/*
 * Runs one tick of a repeating, staged file-feeding test, driven by a JSON configuration read from
 * the database on every tick. When started, it copies four sources into one target directory in
 * order, each after a configured delay from the previous copy. It then waits until no process
 * instance is running and a further delay has passed, and deletes the target and database data so
 * the cycle begins again. When stopped, it cleans up once. Progress lives in
 * UserConferenceSchedule's static fields, because each tick uses a new instance whose fields start
 * at their defaults and are filled by parser.
 */
package com.brabelor.fast.task.client.automatic.test;

import com.brabelor.framework.api.util.JsonUtil;

import java.util.Map;
import java.util.concurrent.TimeUnit;

class UserConferenceScheduleJob implements Runnable{
    
    boolean isStart = false;
    
    String clearProcess ;
    
    boolean isWindows = true;
    
    String target = "";
    
    String source1 = "";
    
    String source2 = "";

    String source3 = "";
    
    String source4 = "";
    
    long time1 = 0;
    
    long time2 = 0;
    
    long time3 = 0;
    
    long time4 = 0;
    
    String ip = "";

    @Override
    public void run () {
       
        // Ticks never overlap, because the scheduler has one thread and the next tick is scheduled
        // only at the end of this one.
        try{
                UserConferenceDao dao = UserConferenceDao.getInstance();
                String config = dao.queryConfig();
                parser(config);
                // Nothing happens on this tick unless IpUtils.isContainIp accepts the configured
                // ip; if the key is missing, ip stays "".
                if(ip == null || !IpUtils.isContainIp(ip)){
                    return;
                }
                if(isStart){
                    // Arming isReset means a later switch to stopped triggers exactly one cleanup.
                    UserConferenceSchedule.isReset = true;
                    
                    // All four stages are tried on every tick, and the guards make each stage wait
                    // for the one before it. Normally one stage starts per tick, but with time1 of
                    // 0, source1 and source2 are both copied in the same tick.
                    putSource1();
                    putSource2();
                    putSource3();
                    putSource4();
                    
                    boolean isComplete = queryIsComplete();
                    
                    if(isComplete){
                        // clearTime is taken only on the first tick that finds the run complete,
                        // so the time4 wait is measured from then.
                        if(!UserConferenceSchedule.isDelete){
                            UserConferenceSchedule.clearTime = System.currentTimeMillis();
                            UserConferenceSchedule.isDelete = true;
                        }
                        waitExec();
                    }
                                           
                }else{
                    // The flag is cleared at the end, so repeated stopped ticks do nothing
                    // further.
                    if(UserConferenceSchedule.isReset){
                        new FileOper().deletefile(target);
                        dao.deleteData();
                        dao.deleteMongodbData();
                        UserConferenceSchedule.isPutSource1 = false;
                        UserConferenceSchedule.isPutSource2 = false;
                        UserConferenceSchedule.isPutSource3 = false;
                        UserConferenceSchedule.isPutSource4 = false;
                        UserConferenceSchedule.isDelete = false;
                        UserConferenceSchedule.isReset = false;
                    }
                }
                   
        }catch(Exception e){
            // errors are ignored; the job is rescheduled below
        }finally{          
            // This runs even after an exception, so a bad configuration or a failed copy is simply
            // retried one second later.
            UserConferenceSchedule.ScheduleExecutor.schedule(new UserConferenceScheduleJob(), 1000, TimeUnit.MILLISECONDS);   
        }

    }
    private void putSource4 () {
        if(!UserConferenceSchedule.isPutSource1){
            return;
        }
        if(!UserConferenceSchedule.isPutSource2){
            return ;
        }
        if(! UserConferenceSchedule.isPutSource3){
            return;
        }
        if(UserConferenceSchedule.isPutSource4){
            return ;
        }
        // Source4 starts time3 seconds after source3 began; with time3 of 180 and startTime3 at t,
        // the copy happens on the first tick at or after t plus 180 seconds.
        if((System.currentTimeMillis() - UserConferenceSchedule.startTime3) < (time3*1000)){
            return;
        }
        UserConferenceSchedule.startTime4 = System.currentTimeMillis();
        // The flags of stages two to four are set before copying, while putSource1 sets its flag
        // only after its copy returns.
        UserConferenceSchedule.isPutSource4 = true;
        new FileOper().copyFile(source4, target);
    }
    
    private void putSource3 () {
        if(!UserConferenceSchedule.isPutSource1){
            return;
        }
        if(!UserConferenceSchedule.isPutSource2){
            return ;
        }
        if(UserConferenceSchedule.isPutSource3){
            return ;
        }
        if((System.currentTimeMillis() - UserConferenceSchedule.startTime2) < (time2*1000)){
            return;
        }
        UserConferenceSchedule.startTime3 = System.currentTimeMillis();
        UserConferenceSchedule.isPutSource3 = true;
        new FileOper().copyFile(source3, target);
    }

    private boolean  queryIsComplete () {
        if(!UserConferenceSchedule.isPutSource1){
            return false;
        }
        if(!UserConferenceSchedule.isPutSource2){
            return false;
        }
        if(!UserConferenceSchedule.isPutSource3){
            return false;
        }
        if(!UserConferenceSchedule.isPutSource4){
            return false;
        }
        UserConferenceDao dao = UserConferenceDao.getInstance();
        // Reached only when all four copies have started, so the result is true only if the
        // database also reports no instance in the executing status.
        return dao.queryIsComplete();
    }

    private void waitExec () {
        // Cleanup waits time4 seconds after clearTime; unlike the stopped path, it leaves the
        // NoSQL collections in place.
        if((System.currentTimeMillis() - UserConferenceSchedule.clearTime) < (time4*1000)){
            return;
        }
        UserConferenceDao dao = UserConferenceDao.getInstance();
        new FileOper().deletefile(target);
        dao.deleteData();
        // Clearing the flags makes the next tick copy source1 again, which restarts the cycle.
        UserConferenceSchedule.isPutSource1 = false;
        UserConferenceSchedule.isPutSource2 = false;
        UserConferenceSchedule.isPutSource3 = false;
        UserConferenceSchedule.isPutSource4 = false;
        UserConferenceSchedule.isDelete = false;
    }

    private void putSource1 () {
        if(UserConferenceSchedule.isPutSource1){
            return;
        }
        // Source1 has no delay and is copied on the first started tick.
        UserConferenceSchedule.startTime1 = System.currentTimeMillis();
        new FileOper().copyFile(source1, target);
        UserConferenceSchedule.isPutSource1 = true;
        
    }

    private void putSource2 () {
        if(!UserConferenceSchedule.isPutSource1){
            return;
        }
        if(UserConferenceSchedule.isPutSource2){
            return ;
        }
        // time1 is in seconds and is scaled to milliseconds to compare with the clock.
        if((System.currentTimeMillis() - UserConferenceSchedule.startTime1) < (time1*1000)){
            return;
        }
        UserConferenceSchedule.startTime2 = System.currentTimeMillis();
        UserConferenceSchedule.isPutSource2 = true;
        new FileOper().copyFile(source2, target);
    }

    private void parser (String config) {
        // Values are read as strings, and a missing key keeps the field default.
        Map<String, String> jsonObject =  JsonUtil.toMap(config, String.class, String.class);
        Object obj = jsonObject.get("isStart");
        if(obj != null){
            // Only "1" starts the cycle; any other value means stopped.
            isStart = "1".equalsIgnoreCase((String)obj);
        }
        obj = jsonObject.get("clearProcess");
        if(obj != null){
            clearProcess =  (String)obj;
        }
        obj = jsonObject.get("target");
        if(obj != null){
            target =  (String)obj;
        }
        obj = jsonObject.get("source1");
        if(obj != null){
            source1 =  (String)obj;
        }
        obj = jsonObject.get("source2");
        if(obj != null){
            source2 =  (String)obj;
        }
        obj = jsonObject.get("source3");
        if(obj != null){
            source3 =  (String)obj;
        }
        obj = jsonObject.get("source4");
        if(obj != null){
            source4 =  (String)obj;
        }
        obj = jsonObject.get("time1");
        if(obj != null){
            // A non-numeric time makes Integer.valueOf throw, which run catches, so the tick is
            // skipped and retried.
            time1 =  Integer.valueOf((String)obj);
        }
        obj = jsonObject.get("time2");
        if(obj != null){
            time2 =  Integer.valueOf((String)obj);
        }
        obj = jsonObject.get("time3");
        if(obj != null){
            time3 =  Integer.valueOf((String)obj);
        }
        obj = jsonObject.get("time4");
        if(obj != null){
            time4 =  Integer.valueOf((String)obj);
        }
        obj = jsonObject.get("ip");
        if(obj != null){
            ip =  (String)obj;
        }
    }
}
