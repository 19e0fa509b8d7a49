/*
 * Has the same code and the same lock path as ZkLockTest. Running both processes together makes
 * one block in acquire until the other releases. Each process connects through Curator, holds the
 * mutex for ten seconds, releases it, waits ten more seconds and closes.
 */
package com.brabelor.fast.servicecenter;

import com.brabelor.framework.enums.AppLock;

import org.apache.curator.RetryPolicy;
import org.apache.curator.framework.CuratorFramework;
import org.apache.curator.framework.CuratorFrameworkFactory;
import org.apache.curator.framework.recipes.locks.InterProcessMutex;
import org.apache.curator.retry.ExponentialBackoffRetry;

public class ZkLockTest2
{
    public static void main(String[] args)
    {
        // Curator retries a failed connection operation up to 3 times, starting with a 1000 ms
        // sleep that grows exponentially between tries.
        RetryPolicy retryPolicy =
                new ExponentialBackoffRetry(1000,
                        3);
        
        CuratorFramework client = CuratorFrameworkFactory.newClient(
                "192.168.1.73:2181", retryPolicy);
        client.start();
        String path = "/" + AppLock.UCO + "/mylock";
        InterProcessMutex lock = new
                InterProcessMutex(client,
                        path);
        try
        {
            System.out.println("申请锁");
            
            // The call blocks with no timeout while the other process holds the mutex on the
            // shared path.
            lock.acquire();
            System.out.println("已经获取到锁");
            Thread.sleep(10*1000);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        finally
        {
            // The release is inside its own try block so that any failure there is printed and the
            // client still gets closed.
            try
            {
                lock.release();
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
            
        }
        try
        {
            Thread.sleep(10*1000);
        }
        catch (InterruptedException e)
        {
            e.printStackTrace();
        }
        
        client.close();
    }
}
