/*
 * Turns BEN_RECORD rows into AutomaticKJDPLogPojo log entries and queues them on
 * LogMsgConsumerExecutor, which later groups them and fans them out to subscribers. Each entry
 * takes fields from the record, from the task, and from the process instance. C_TRADE and C_PORT
 * come from the process instance, and these are the two fields AutomaticKJDPLogModelHandler later
 * matches against EXE_DATE and PORT_CODES. transTimeStr brings start times into the form "yyyyMMdd
 * HH:mm:ss".
 */
package com.brabelor.fast.task.client.automatic.msgpush.kjdp;

import com.brabelor.fast.task.support.automatic.kjdp.pojo.AutomaticKJDPLogPojo;
import com.brabelor.fast.task.support.automatic.pojo.AutoProcess;
import com.brabelor.fast.task.support.automatic.pojo.AutoProcessTask;
import com.brabelor.fast.task.support.automatic.pojo.ProcessInstance;
import com.brabelor.framework.api.common.co.BEN_RECORD;
import com.brabelor.framework.api.util.DateUtil;
import com.brabelor.framework.api.util.StringUtil;
import com.brabelor.framework.api.util.YssFun;

import java.util.List;

public final class AutomaticKJDPLogUtils
{
    private AutomaticKJDPLogUtils()
    {
    }

    /**
     * Records are converted and offered one at a time, in list order. A null or empty list queues
     * nothing.
     */
    public static void send(AutoProcess autoProcess, AutoProcessTask autoProcessTask,
            ProcessInstance newProcessInstance, List<BEN_RECORD> records)
    {
        if(null==records||records.isEmpty())
        {
            return;
        }
        for (BEN_RECORD ben_RECORD : records)
        {
            AutomaticKJDPLogPojo objAutomaticKJDPLogPojo = parseBenRecordToLogPojo(ben_RECORD, autoProcessTask,newProcessInstance);
            LogMsgConsumerExecutor.getInstance().offer(objAutomaticKJDPLogPojo);
        }
    }


    /**
     * First tries the "yyyyMMdd HH:mm:ss" pattern, then "yyyy-MM-dd HH:mm:ss", and always writes
     * the result as "yyyyMMdd HH:mm:ss". It returns null for empty input or when neither pattern
     * parses, and never throws.
     */
    private static String transTimeStr(String timeStr)
    {
        String result = null;
        if(StringUtil.IsNullOrEmpty(timeStr))
        {
            return result;
        }
        try
        {
            result= YssFun.formatDate(DateUtil.stringtoDate(timeStr,"yyyyMMdd HH:mm:ss"),"yyyyMMdd HH:mm:ss");
        }catch (Exception e)
        {
            result=null;
            try
            {
                result= YssFun.formatDate(DateUtil.stringtoDate(timeStr,"yyyy-MM-dd HH:mm:ss"),"yyyyMMdd HH:mm:ss");
            }catch (Exception e1)
            {
                result=null;
            }
        }

        return result;
    }

    public static AutomaticKJDPLogPojo parseBenRecordToLogPojo(BEN_RECORD ben_RECORD,
            AutoProcessTask autoProcessTask, ProcessInstance newProcessInstance)
    {
        AutomaticKJDPLogPojo objAutomaticKJDPLogPojo=new AutomaticKJDPLogPojo();
        // When the item name is empty, the item code is used as the display name.
        if(!StringUtil.IsNullOrEmpty(ben_RECORD.getC_Item_Name()))
        {
            objAutomaticKJDPLogPojo.setC_ITEM_NAME(ben_RECORD.getC_Item_Name());
        }
        else
        {
            objAutomaticKJDPLogPojo.setC_ITEM_NAME(ben_RECORD.getC_Item_Code());
        }

        objAutomaticKJDPLogPojo.setC_BIZ_TIME(ben_RECORD.getC_End_Time());
        objAutomaticKJDPLogPojo.setC_INSTANCE_NAME(newProcessInstance.getC_INSTANCE_NAME());
        // The instance's bound data becomes the port, which the model handler compares against
        // each subscription's PORT_CODES.
        objAutomaticKJDPLogPojo.setC_PORT(newProcessInstance.getC_BIND_DATA());
        objAutomaticKJDPLogPojo.setC_RESULT(ben_RECORD.getC_Doing_Type().toString());
        objAutomaticKJDPLogPojo.setC_TASK_NAME(autoProcessTask.getTaskName());
        // The instance's business start time becomes C_TRADE, which the model handler compares
        // with EXE_DATE, ignoring case.
        objAutomaticKJDPLogPojo.setC_TRADE(newProcessInstance.getC_BIZ_START_TIME());
        objAutomaticKJDPLogPojo.setC_FUN_CODE(ben_RECORD.getC_Fun_Code());
        objAutomaticKJDPLogPojo.setC_ITEM_CODE(ben_RECORD.getC_Item_Code());
        objAutomaticKJDPLogPojo.setTaskInstanceId(ben_RECORD.getTaskInstanceId());
        objAutomaticKJDPLogPojo.setProcessInstanceId(ben_RECORD.getProcessInstanceId());
        objAutomaticKJDPLogPojo.setTaskId(autoProcessTask.getTaskId());
        objAutomaticKJDPLogPojo.setC_BIZ_DATE(DateUtil.dateToString(ben_RECORD.getD_Trade(),"yyyyMMdd"));

        // There are three cases. If the start time parses under either full pattern, the
        // normalized value is used. If it is empty, the exec time is set to "". Otherwise the raw
        // value is treated as a time of day and joined to the trade date.
        String startTime = transTimeStr(ben_RECORD.getC_Start_Time());
        if(!StringUtil.IsNullOrEmpty(startTime))
        {
            objAutomaticKJDPLogPojo.setC_EXEC_TIME(startTime);
        }
        else if(StringUtil.IsNullOrEmpty(ben_RECORD.getC_Start_Time()))
        {
            objAutomaticKJDPLogPojo.setC_EXEC_TIME("");
        }
        else
        {
            // The trade date, formatted as yyyyMMdd, plus a space is prefixed to the raw start
            // time, so the result can be parsed with the full "yyyyMMdd HH:mm:ss" pattern.
            String timeStr = YssFun.formatDate(ben_RECORD.getD_Trade(),"yyyyMMdd")+" "+ben_RECORD.getC_Start_Time();
            objAutomaticKJDPLogPojo.setC_EXEC_TIME(YssFun.formatDate(DateUtil.stringtoDate(timeStr,"yyyyMMdd HH:mm:ss"),"yyyyMMdd HH:mm:ss"));
        }
        return objAutomaticKJDPLogPojo;
    }
}
