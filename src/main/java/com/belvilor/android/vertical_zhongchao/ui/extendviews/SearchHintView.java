package com.belvilor.android.vertical_zhongchao.ui.extendviews;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.belvilor.android.framework.store.model.Topic;
import com.belvilor.android.framework.utils.CommonUtil;

import java.util.List;

/**
 * 频道搜索结果提示：找到几个相关频道，或没有找到
 */
public class SearchHintView extends TextView {

	public SearchHintView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void bind(String keyword, List<Topic> topics) {
		if (CommonUtil.isEmpty(topics)) {
			setText("没有找到与\"" + keyword + "\"相关的频道");
		} else {
			setText("与\"" + keyword + "\"相关的频道" + topics.size() + "个");
		}
		setVisibility(VISIBLE);
	}
}
