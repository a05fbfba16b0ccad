package com.obdenix.sdk.core;

import android.content.Context;
import android.os.HandlerThread;

/**
 * 客户端核心组件
 * 
 */
public class ApplicationAssembly {

	/** 读缓冲线程名 */
	private static final String READ_BUFFER_THREAD = "readBufferThread";

	/** 帮助应用得到应用程序相关上下文信息 */
	public static Context mContext = null;
	/** 是否启动SDK */
	public static boolean SDK_START = false;
	/** 读缓冲线程 */
	private static HandlerThread sReadBufferThread = null;

	/**
	 * 启动SDK
	 * 
	 * @param applactionContext
	 *            上下文
	 */
	public static void start(Context applactionContext) {
		// Each call overwrites mContext and replaces the read buffer thread, quitting the
		// previous one.
		mContext = applactionContext;
		ApplicationContext.getSingleInstance().initListener();

		if (sReadBufferThread != null) {
			sReadBufferThread.quit();
		}
		HandlerThread thread = new HandlerThread(READ_BUFFER_THREAD, Thread.MAX_PRIORITY);
		thread.start();
		sReadBufferThread = thread;

		// Turns true only after the thread has started, and clear() never resets it.
		SDK_START = true;
	}
	
	/**
	 * 清除SDK内部所持有的资源
	 */
	public static void clear() {
		ApplicationContext.getSingleInstance().clear();
		if (sReadBufferThread != null) {
			sReadBufferThread.quit();
			sReadBufferThread = null;
		}
	}
}
