/*
 * Holds app-wide values set in static initializers: a default map position, Chinese labels for
 * order status codes 1 to 20, and a cache directory path. The initializers run once, when the
 * class is first used, and the second one also creates that directory on disk.
 */
package com.sellalio.app.special007.util;

import android.os.Environment;
import android.util.SparseArray;

import com.amap.api.maps2d.model.LatLng;

import java.io.File;

public final class AppConstants {

	public static final LatLng defaultLocation = new LatLng(30.679879, 104.064855);

	/**
	 * 订单状态说明
	 */
	public static SparseArray<String> orderStatusNames;

	static {
		orderStatusNames = new SparseArray<String>();
		// 订单状态 1 待支付 2 商家确认中 3 支付失败 4 小七抢单 5 商家取消 6 抢单 7 待取货 8 小七已取货 9 待评价 10 已完成 11 已完成
		// 12 已删除 13 用户取消 14 平台取消
		// 15 已超时 16 申请退款 17 退款中 18 已退款 19 拒绝退款 20 退款失败
		orderStatusNames.put(1, "待支付");
		orderStatusNames.put(2, "商家确认中");
		orderStatusNames.put(3, "支付失败");
		orderStatusNames.put(4, "小七抢单");
		orderStatusNames.put(5, "商家取消");
		orderStatusNames.put(6, "抢单");
		orderStatusNames.put(7, "待取货");
		orderStatusNames.put(8, "小七已取货");
		orderStatusNames.put(9, "待评价");
		orderStatusNames.put(10, "已完成");
		// Codes 10 and 11 share the same label, so the label alone cannot tell them apart.
		orderStatusNames.put(11, "已完成");
		orderStatusNames.put(12, "已删除");
		orderStatusNames.put(13, "用户取消");
		orderStatusNames.put(14, "平台取消");
		orderStatusNames.put(15, "已超时");
		orderStatusNames.put(16, "申请退款");
		orderStatusNames.put(17, "退款中");
		orderStatusNames.put(18, "已退款");
		orderStatusNames.put(19, "拒绝退款");
		orderStatusNames.put(20, "退款失败");
	}

	public static String cacheDirectory;
	static {
		// The external storage path is used when storage is mounted; otherwise the fixed app files
		// path is used.
		if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
			cacheDirectory = Environment.getExternalStorageDirectory()
					.getAbsolutePath() + File.separator + "data" + File.separator + "007chain";
		} else {
			cacheDirectory = "/data/data/com.sellalio.app.special007/files";
		}
		File f = new File(cacheDirectory);
		if (!f.exists()) {
			// mkdirs also creates missing parents; its result is not checked, so a failed create
			// goes unnoticed here.
			f.mkdirs();
		}
	}

}
