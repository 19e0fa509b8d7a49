/*
 * Holds the state shared by every UserConferenceScheduleJob run and the one-thread scheduler those
 * runs use. schedule() starts the chain with a first run after one second; each run then schedules
 * its successor, so the chain continues until stop().
 */
package com.brabelor.fast.task.client.automatic.test;

import com.brabelor.framework.util.YSSThreadFactory;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class UserConferenceSchedule {
   
    /**
     * Epoch milliseconds at which each source copy began, compared against the configured
     * intervals in seconds.
     */
    public static long startTime1 = 0;
    
    public static long startTime2 = 0;
    
    public static long startTime3 = 0;
    
    public static long startTime4 = 0;
    
    public static long clearTime = 0;

    public static boolean isPutSource1 = false;
    
    public static boolean isPutSource2 = false;
    
    /**
     * Starts true so that the first run with isStart off performs a cleanup.
     */
    public static boolean isReset = true;
    
    public static boolean isPutSource3 = false;

    public static boolean isPutSource4 = false;
    
    public static boolean isDelete = false;

    
    public static ScheduledExecutorService ScheduleExecutor = Executors.newScheduledThreadPool(1,new YSSThreadFactory("Automatic_Timer"));
       
   
    public static void schedule(){
              ScheduleExecutor.schedule(new UserConferenceScheduleJob(), 1000, TimeUnit.MILLISECONDS);
       
    }
    
    public static void stop() {
        // Once the executor is shut down, the job's own rescheduling is rejected, which ends the
        // chain.
        ScheduleExecutor.shutdown();
     }
    
    public static void main(String[] args){
        // Shows the configuration shape the job parses; the time values are in seconds.
        String json = "{isStart:1,time1:180,time2:180,time3:180,time4:300,target:\"/home/test/公募基金数据20150429-20150901/170714/\",source1:\"\",source2:\"\",source3:\"\",source4:\"\" }";
    }
}
