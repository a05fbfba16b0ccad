/*
 * Lazily creates one shared ApplicationContext under a static lock; initListener and clear both
 * return at once without doing anything.
 */
package com.obdenix.sdk.core;

/**
 * <p>应用程序的全局对象 </p>
 * 
 */
public class ApplicationContext {

	/** 对象单例 */
	private static ApplicationContext mSingleInstance = null;
	/** 对象同步锁 */
	private static Object mSyncObject = new Object();
	
	/**
	 * 获取单例，未创建时先创建
	 * 
	 * @return ApplicationContext对象
	 */
	public static ApplicationContext getSingleInstance() {
		// Locking on every call keeps two threads from each building a separate instance on first
		// use.
		synchronized(mSyncObject) {
			if (mSingleInstance == null) {
				mSingleInstance = new ApplicationContext();
			}
			return mSingleInstance;
		}
	}
	
	/**
	 * 初始化监听
	 */
	public void initListener() {
		return;
	}
	
	protected void clear() {
		return;
	}
}
