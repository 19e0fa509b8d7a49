/*
 * Background loop that pops refresh messages from the head of the Redis queue and hands each one
 * to RedisCacheSubscriber on its own new thread. Whenever the queue is empty it sleeps WAIT_TIME
 * milliseconds before polling again.
 */
package com.brabelor.fast.cache.redis;

import com.brabelor.fast.cache.redis.impl.RedisExecutor;
import com.brabelor.framework.api.logger.LogManager;
import com.brabelor.framework.api.logger.Logger;

public class RedisCacheThread extends Thread {

    public static final long WAIT_TIME = 100L;

    private Logger logger = LogManager.getLogger(getClass());

    @Override
    public void run() {
        while (true) {
            String myCacheMsg = RedisExecutor.getInstance().lpop(MyCacheRefreshInfo.QUEUE_NAME);
            if (myCacheMsg != null) {
                // Because each message gets its own thread, consecutive messages may be processed
                // at the same time and can finish out of order.
                new Thread() {
                    public void run() {
                        RedisCacheSubscriber.doMessage(myCacheMsg);
                    };
                }.start();

            } else {
                try {
                    Thread.sleep(WAIT_TIME);
                } catch (InterruptedException e) {
                    logger.log("sleep线程出错！", e);
                }
            }
        }
    }
    
    @Override
    protected void finalize() throws Throwable {
        super.finalize();
    }
}
