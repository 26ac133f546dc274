/*
 * Reads the display density and the screen size class from metrics and configuration captured when
 * the object is built.
 */
package com.android.adsdk;

import android.content.Context;
import android.content.res.Configuration;
import android.util.DisplayMetrics;
import android.view.WindowManager;

/**
 * 获得当前屏幕的相关信息，如：大小，密度等。
 */
public class ScreenInfo {
	/** 上下文对象 */
	private Context context;
	/** 显示器的高、宽、密度等显示度量 */
	private DisplayMetrics metrics;
	/** 应用程序的配置信息 */
	private Configuration configuration;

	/**
	 * 构造方法
	 * 
	 * @param context
	 *            上下文
	 */
	@SuppressWarnings("static-access")
	public ScreenInfo(Context context) {
		this.context = context;
		metrics = new DisplayMetrics(); // 创建显示度量对象
		WindowManager wm = (WindowManager) this.context
				.getSystemService(this.context.WINDOW_SERVICE); // 创建窗口管理对象
		// The metrics are a snapshot taken here, so later display changes need a new ScreenInfo.
		wm.getDefaultDisplay().getMetrics(metrics); // 获取当前显示器显示度量，并把值赋给metrics
		this.configuration = this.context.getResources().getConfiguration(); // 获取当前配置信息
	}

	/**
	 * 手机显示屏的密度（dpi）。
	 */
	public int getScreenDensity() {

		// For example, this gives 160 on a medium-density display.
		return metrics.densityDpi;
	}

	/**
	 * 屏幕密度预定义常量的几个屏幕尺寸和密度：<br>
	 * APK程序要检测应用的尺寸和密度。配置参数可以通过调用Configuration.screenLayout来获得。<br>
	 * 然后,通过对当前尺寸掩码进行位操作，和定义好的Configuration.screenLayout中的值进行比较。<br>
	 * Configuration.SCREENLAYOUT_SIZE_MASK = 0xf：掩码值。<br>
	 * Configuration.SCREENLAYOUT_SIZE_SMALL = 0x1：小屏幕。<br>
	 * Configuration.SCREENLAYOUT_SIZE_NORMAL = 0x2：正常大小的屏幕。<br>
	 * Configuration.SCREENLAYOUT_SIZE_LARGE = 0x3: 大屏幕。<br>
	 * Configuration.SCREENLAYOUT_SIZE_XLARGE = 0x4: 超大屏幕。<br>
	 */
	@SuppressWarnings("static-access")
	public int getScreenLayoutSize() {

		// Masking keeps the low four bits: a screenLayout of 0x12 gives 0x2, a normal screen, and
		// 0 means the size is undefined.
		return configuration.screenLayout
				& configuration.SCREENLAYOUT_SIZE_MASK;
	}

}
