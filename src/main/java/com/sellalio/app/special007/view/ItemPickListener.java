package com.sellalio.app.special007.view;

/**
 * ImagePickDialog 选择回调：0 拍照，1 从相册选择
 */
public interface ItemPickListener {
	void onItemPicked(int index);
}
