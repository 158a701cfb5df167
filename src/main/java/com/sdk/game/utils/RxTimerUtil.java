/*
 * Hands out new thread pools from one shared factory object. getInstance returns the single
 * instance, created lazily through the holder class. Each factory method builds a fresh executor
 * that the caller owns, since nothing here keeps or shuts it down, and each pool gets its own
 * CustomThreadFactory.
 */
package com.sdk.game.utils;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public class RxTimerUtil {

    private RxTimerUtil(){ }

    private static class ExecutorHolder{
        private static RxTimerUtil executorUtil = new RxTimerUtil();
    }

    public static RxTimerUtil getInstance(){
        return ExecutorHolder.executorUtil;
    }

    /***
     * 长短不定的线程池，没有空闲线程时新开线程，空闲线程存活时长超过60s就会被回收
     */
    public ThreadPoolExecutor newCachedThreadPool(){
        // SynchronousQueue holds no tasks, so each submission either reuses an idle thread or
        // starts a new one, up to Integer.MAX_VALUE threads.
        ThreadPoolExecutor cachedThreadPool =  new ThreadPoolExecutor(0, Integer.MAX_VALUE,
                60L, TimeUnit.SECONDS,
                new SynchronousQueue<Runnable>(),new CustomThreadFactory());
        return cachedThreadPool;
    }

    /***
     * 定时任务线程池
     * @param corePoolSize 并发数
     */
    public ScheduledThreadPoolExecutor newScheduledThreadPool(int corePoolSize){
        ScheduledThreadPoolExecutor scheduledThreadPool = new ScheduledThreadPoolExecutor(corePoolSize,new CustomThreadFactory());
        return scheduledThreadPool;
    }

    /***
     * 顺序执行线程池
     */
    public ThreadPoolExecutor newSingleThreadExecutor(){
        // One thread and an unbounded FIFO queue run tasks one at a time in submission order.
        ThreadPoolExecutor singleThreadPool = new ThreadPoolExecutor(1, 1,
                0, TimeUnit.MILLISECONDS,
                new LinkedBlockingQueue<Runnable>(),new CustomThreadFactory());
        return singleThreadPool;
    }



    // 返回此类的class的短名字,利用AtomicInteger采用递增的方式给线程取一个独一无二的名字
    private class CustomThreadFactory implements ThreadFactory{
        private AtomicInteger count = new AtomicInteger(1);

        @Override
        public Thread newThread(Runnable runnable) {
            Thread thread = new Thread(runnable);
            // addAndGet increments before reading, so the first thread is named RxTimerUtil2.
            String threadName = RxTimerUtil.class.getSimpleName()+count.addAndGet(1);
            thread.setName(threadName);
            return thread;
        }
    }
}
