package com.belvilor.android.vertical_zhongchao.ui.widget;

/**
 * 标记参数: PlayView 的接收器(ScreenStateReceiver, NetworkChangeReceiver)由 PlayView 构造时传 null
 */
public class PlayViewAccessMarker {
}
