/*
 * Configures process-wide libraries once, when the app process starts: the image loader, the push
 * service, the sharing SDK and the crash handler.
 */
package com.sellalio.app.special007;

import android.app.Application;

import cn.jpush.android.api.JPushInterface;
import cn.sharesdk.framework.ShareSDK;

import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.cache.memory.impl.LruMemoryCache;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;

public class MyApplication extends Application {

	@Override
	public void onCreate() {
		super.onCreate();

		// An eighth of the maximum heap goes to the image memory cache; for example, a 256 MB heap
		// gives a 32 MB cache.
		int memCacheSize = (int) Runtime.getRuntime().maxMemory();
		// 内存缓存的大小
		int cacheSize = memCacheSize / 8;

		// Universal ImageLoader 配置
		ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(this)
				.threadPriority(Thread.NORM_PRIORITY).denyCacheImageMultipleSizesInMemory()// 防止缓存多个图片尺寸
				.diskCacheFileNameGenerator(new Md5FileNameGenerator())
				.tasksProcessingOrder(QueueProcessingType.LIFO).memoryCache(new LruMemoryCache(cacheSize))
				.threadPoolSize(10)
				.diskCacheSize(2 * 256 * 1024 * 1024)
				.diskCacheFileCount(5000)
				.build();

		// The disk cache allows 2 * 256 * 1024 * 1024 bytes (512 MB) and at most 5000 files, and
		// LIFO order loads the most recently requested images first.
		ImageLoader.getInstance().init(config);

		// Debug mode is set before init so that it applies from the start.
		JPushInterface.setDebugMode(true);
		JPushInterface.init(this);
		
		ShareSDK.initSDK(this);
		
		CrashHandler crashHandler = CrashHandler.getInstance();
		// 注册crashHandler
		crashHandler.init(this);
	}

	@Override
	public void onTerminate() {
		super.onTerminate();
	}
}
