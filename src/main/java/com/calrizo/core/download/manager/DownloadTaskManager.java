package com.calrizo.core.download.manager;

import java.util.HashSet;
import java.util.Set;

/**
 * The downloads in progress, by URL, so a URL is fetched once at a time.
 */
public class DownloadTaskManager {
    /**
     * Guarded by the instance lock; a URL stays blocked until removeTask is called for it.
     */
    private final Set<String> tasks = new HashSet<>();

    /**
     * volatile lets the double-checked lock publish only a fully built instance.
     */
    private static volatile DownloadTaskManager instance;

    public static DownloadTaskManager getInstance() {
        if (instance == null) {
            synchronized (DownloadTaskManager.class) {
                if (instance == null) {
                    instance = new DownloadTaskManager();
                }
            }
        }
        return instance;
    }

    /**
     * False when the URL is already being downloaded.
     */
    public synchronized boolean addTask(String url) {
        return tasks.add(url);
    }

    public synchronized void removeTask(String url) {
        tasks.remove(url);
    }
}
