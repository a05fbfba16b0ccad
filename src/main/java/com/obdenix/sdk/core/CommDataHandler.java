/*
 * Hands out one lazily created, process-wide CommDataHandler instance; the class has no other
 * members.
 */
package com.obdenix.sdk.core;

/**
 * 协议数据处理对象
 * 
 */
public class CommDataHandler {
	/** 对象单例 */
	private static CommDataHandler mSingleInstance = null;
	/** 对象同步锁 */
	private static Object mSyncObject = new Object();
	
	/**
	 * 获取对象
	 * 
	 * @return 处理对象
	 */
	public static CommDataHandler getSingleInstance() {
		// Synchronizing every call lets concurrent first callers end up sharing the same instance.
		synchronized(mSyncObject) {
			if (mSingleInstance == null) {
				mSingleInstance = new CommDataHandler();
			}
			return mSingleInstance;
		}
	}
}
