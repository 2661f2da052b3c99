/*
 * Holds one app-wide cached thread pool, which init() creates lazily.
 */
package com.example.jituo.qqkzt.adset;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

// 后台任务的线程池，用户同意协议后由 MyApplication.init() 启动
public class ExecuteTaskManager {
    private static final ExecuteTaskManager INSTANCE = new ExecuteTaskManager();
    private ExecutorService executor;

    public static ExecuteTaskManager getInstance() {
        return INSTANCE;
    }

    /**
     * synchronized together with the null check, so repeated calls keep the first pool instead of
     * building another; the tests call init several times.
     */
    public synchronized void init() {
        if (executor == null) {
            executor = Executors.newCachedThreadPool();
        }
    }
}
