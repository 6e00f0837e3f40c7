/*
 * Lazily creates one instance holding a fixed pool of three threads; the HTTP and SOAP clients
 * queue their tasks here, so one instance runs at most three at once.
 */
package com.dratavik.app.http;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ThreadPoolManager {
	private static ThreadPoolManager instance;
	private int poolSize = 3;
	private ExecutorService executor;

	private ThreadPoolManager() {
		executor = Executors.newFixedThreadPool(poolSize);
	}

	public static ThreadPoolManager getInstance() {
		if (instance == null) {
			instance = new ThreadPoolManager();
		}
		return instance;
	}

	public void execute(Runnable task) {
		executor.execute(task);
	}

}
