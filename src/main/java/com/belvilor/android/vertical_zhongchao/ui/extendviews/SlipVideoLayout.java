package com.belvilor.android.vertical_zhongchao.ui.extendviews;

import android.app.Activity;
import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.v4.view.ViewCompat;
import android.support.v4.widget.ViewDragHelper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import unnamed.PanelState;
import unnamed.PlayHelper;
import unnamed.SavedStateCreator;
import unnamed.SlipVideoLayoutDragCallback;
import unnamed.SlipVideoLayoutListener;
import unnamed.VideoSlideListener;

/**
 * 可拖动的播放器布局: 第一个子视图(播放器)下拉缩小到底部, 缩小后横向拖出关闭, 上拉恢复
 */
public class SlipVideoLayout extends RelativeLayout {

	private final ViewDragHelper dragHelper;
	private final Activity activity;
	private View videoView;
	private PlayHelper player;
	private VideoSlideListener slideListener;
	private int dragTop;
	private int dragLeft;
	private float verticalOffset;
	private float horizontalOffset;
	private float downY;
	private int collapseState;
	private PanelState panelState = PanelState.EXPANDED;

	public SlipVideoLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		activity = (Activity) context;
		dragHelper = ViewDragHelper.create(this, 1f, new SlipVideoLayoutDragCallback(this, null));
	}

	// 供 SlipVideoLayoutDragCallback 使用
	public static View getVideoView(SlipVideoLayout s) {
		return s.videoView;
	}

	public static Activity getActivity(SlipVideoLayout s) {
		return s.activity;
	}

	public static PlayHelper getPlayer(SlipVideoLayout s) {
		return s.player;
	}

	public static ViewDragHelper getDragHelper(SlipVideoLayout s) {
		return s.dragHelper;
	}

	public static void setDragTop(SlipVideoLayout s, int top) {
		s.dragTop = top;
	}

	public static void setDragLeft(SlipVideoLayout s, int left) {
		s.dragLeft = left;
	}

	public static float getVerticalOffset(SlipVideoLayout s) {
		return s.verticalOffset;
	}

	public static float getHorizontalOffset(SlipVideoLayout s) {
		return s.horizontalOffset;
	}

	public static int getVerticalDragRange(SlipVideoLayout s) {
		return s.getHeight() - s.videoView.getHeight();
	}

	/** 缩小到底部后才能横向拖动 */
	public static int getHorizontalDragRange(SlipVideoLayout s) {
		return s.collapseState == 1 ? s.getWidth() - s.videoView.getWidth() : 0;
	}

	public static void setCollapseState(SlipVideoLayout s, int state) {
		s.collapseState = state;
	}

	public static float getDownY(SlipVideoLayout s) {
		return s.downY;
	}

	public static PanelState getPanelState(SlipVideoLayout s) {
		return s.panelState;
	}

	public static void setPanelState(SlipVideoLayout s, PanelState state) {
		s.panelState = state;
	}

	public static void updateDragOffset(SlipVideoLayout s, int top, int left) {
		int vRange = getVerticalDragRange(s);
		int hRange = getHorizontalDragRange(s);
		s.verticalOffset = vRange == 0 ? 0 : (float) (top - s.getPaddingTop()) / vRange;
		s.horizontalOffset = hRange == 0 ? 0 : (float) (left - s.getPaddingLeft()) / hRange;
		if (s.slideListener != null) {
			s.slideListener.onVideoSlide(s.videoView, s.verticalOffset);
		}
	}

	public static void dispatchOnExpanded(SlipVideoLayout s, View view) {
		s.collapseState = 0;
		if (s.slideListener != null) {
			s.slideListener.onVideoExpand(view);
		}
	}

	public static void dispatchOnCollapsed(SlipVideoLayout s, View view) {
		if (s.slideListener != null) {
			s.slideListener.onVideoCollapse(view);
		}
	}

	public void setPlayer(PlayHelper player) {
		this.player = player;
	}

	public void setVideoSlideListener(VideoSlideListener listener) {
		slideListener = listener;
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		videoView = getChildAt(0);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
			downY = ev.getRawY();
		}
		return dragHelper.shouldInterceptTouchEvent(ev);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		dragHelper.processTouchEvent(ev);
		return dragHelper.isViewUnder(videoView, (int) ev.getX(), (int) ev.getY());
	}

	@Override
	public void computeScroll() {
		if (dragHelper.continueSettling(true)) {
			ViewCompat.postInvalidateOnAnimation(this);
		}
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		super.onLayout(changed, l, t, r, b);
		videoView.layout(dragLeft, dragTop, dragLeft + videoView.getMeasuredWidth(), dragTop + videoView.getMeasuredHeight());
	}

	@Override
	protected Parcelable onSaveInstanceState() {
		SavedState state = new SavedState(super.onSaveInstanceState());
		state.panelState = panelState;
		return state;
	}

	@Override
	protected void onRestoreInstanceState(Parcelable state) {
		SavedState saved = (SavedState) state;
		super.onRestoreInstanceState(saved.getSuperState());
		panelState = saved.panelState;
	}

	/** 保存展开/缩小状态 */
	public static class SavedState extends BaseSavedState {
		public static final Parcelable.Creator<SavedState> CREATOR = new SavedStateCreator();
		PanelState panelState;

		SavedState(Parcelable superState) {
			super(superState);
		}

		public SavedState(Parcel in, SlipVideoLayoutListener marker) {
			super(in);
			panelState = PanelState.values()[in.readInt()];
		}

		@Override
		public void writeToParcel(Parcel out, int flags) {
			super.writeToParcel(out, flags);
			out.writeInt(panelState.ordinal());
		}
	}
}
