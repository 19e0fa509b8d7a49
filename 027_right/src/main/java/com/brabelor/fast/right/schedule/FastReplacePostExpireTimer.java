/*
 * Periodic task that counts replace-post records for today and yesterday and reloads the USERPOST
 * cache when any exist. The constructor wires a DAO to the shared DbPoolFactory pool.
 * getExecuteDate supplies a first run time and PERIOD a three-day interval, the pair
 * java.util.Timer scheduling takes, and run performs the check.
 */
package com.brabelor.fast.right.schedule;

import com.brabelor.fast.cache.CacheManager;
import com.brabelor.fast.right.post.dao.ReplacePostDao;
import com.brabelor.fast.right.post.dao.ReplacePostSqlbuilder;
import com.brabelor.framework.api.logger.LogManager;
import com.brabelor.framework.api.logger.Logger;
import com.brabelor.framework.db.DbPoolFactory;
import com.brabelor.framework.util.DateUtil;

import java.util.Calendar;
import java.util.Date;
import java.util.TimerTask;

/**
 * 超时替岗数据,计时器触发业务处理
 */

public class FastReplacePostExpireTimer extends TimerTask {
	
	Logger logger = LogManager.getLogger(this.getClass());

	//超时替岗数据访问
	private ReplacePostDao replacePostDao = null;
    
	/**
	 * The DAO is built once per task instance and reused on every run.
	 */
	public FastReplacePostExpireTimer() {
		this.replacePostDao = new ReplacePostDao(DbPoolFactory.getInstance().getPool(), new ReplacePostSqlbuilder());
	}

	/**
     * 三天执行一次    间隔259200000
     */
	public final long PERIOD = 259200000;

	/**
     * 执行定时任务的具体时间 每日凌晨   3点
     * @return
     */
    public Date getExecuteDate() {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, 3);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        Date date = calendar.getTime();
        // Example: called at 10:15, today's 03:00 has already passed, so the next day's 03:00 is
        // returned; called at 01:00, today's 03:00 is kept.
        if (date.before(new Date())) {
            date = addDay(date, 1);
        }
        return date;
    }

    /**
     * @param date
     *         增加天数
     * @param num
     * @return
     */
    private Date addDay(Date date, int num) {
        Calendar startDT = Calendar.getInstance();
        startDT.setTime(date);
        startDT.add(Calendar.DATE, num);
        return startDT.getTime();
    }
    
    /**
     * 执行具体的定时任务
     */
    @Override
	public void run() {
		
		try {
			logger.info("begin to deal with replace post expire for refresh cache");
			String todayStr = DateUtil.dateToString(new Date(), "yyyy-MM-dd");//今天
			Date date = DateUtil.nextDay(new Date(), -1);//昨天
			String yesStr = DateUtil.dateToString(date, "yyyy-MM-dd");
			Long expireCount = this.replacePostDao.getQueryExpireDataCount(todayStr, yesStr);
			// A null or zero count leaves the cache as it is; any positive count triggers one full
			// refresh.
			if (null != expireCount && expireCount > 0) {
				CacheManager.getInstance().refresh("USERPOST");
			}
			logger.info("end to deal with replace post expire for refresh cache");
		} catch (Exception e) {
			logger.info("deal with replace post expire for refresh cache error:", e);
			logger.error(e.getMessage());
		}
		
	}

}
