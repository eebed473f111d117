/*
 * Extends ListView with a pull-down refresh header and a load-more footer, both driven by an int
 * state field. The header is inflated, measured, and hidden by a negative top padding equal to its
 * height. onTouchEvent grows that padding at half the finger's travel and moves the state among
 * done, pull and release; on lift, a released pull becomes loading. For done, loading and
 * refreshing, switchState posts a ScrollOverAnimator that slides the padding to a target and then
 * runs a helper task. Scroll callbacks record the first visible item and a bottom flag, forward to
 * the caller's listener, and request more items when scrolling stops at the bottom; static
 * accessors expose private fields to the helper classes.
 */
package com.belvilor.android.vertical_zhongchao.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belvilor.android.vertical_zhongchao.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.AnimationUtil;
import unnamed.ScrollOverRefreshTask;
import unnamed.ScrollOverScrollToTopTask;
import unnamed.ScrollOverShowHeaderTask;
import unnamed.ScrollOverSetStateTwoTask;
import unnamed.ScrollOverSetStateThreeTask;
import unnamed.ScrollOverIdleCheckTask;
import unnamed.ScrollOverFooterClickListener;
import unnamed.ScrollOverHeaderResetTask;
import unnamed.ScrollOverResetPositionTask;
import unnamed.ScrollOverScrollBackTask;
import unnamed.ScrollOverTouchListener;
import unnamed.LoadListener;
import unnamed.IndexCallback;
import unnamed.ScrollOverAnimator;

public class ScrollOverListView extends ListView implements AbsListView.OnScrollListener {

	/**
	 * Header states held in state; touch handling will not move the header while it is refreshing,
	 * loading, pending or in error.
	 */
	public final static int STATE_RELEASE = 0;
	public final static int STATE_PULL = 1;
	public final static int STATE_REFRESHING = 2;
	public final static int STATE_DONE = 3;
	public final static int STATE_PENDING = 4;
	public final static int STATE_ERROR = 5;
	public final static int STATE_LOADING = 6;

	// 展示刷新布局
	private boolean headerShown = false;

	private static final int smoothScrollDuration = 350;
	
	private static final int DEFAULT_ITEM_SPAN = 2;

	private ViewGroup headerView;
	private View headContent;
	private View headErrorLayout;
	private TextView headTipsText, headErrorText;
	private ImageView headArrow;
	private ProgressBar headProgress;

	/**
	 * Set once a gesture starts with the first item at the top; startY is captured at that moment
	 * and drag distance is measured from it.
	 */
	private boolean pullTracking;
	private boolean refreshRequested = false;
	private boolean pulling;
	/**
	 * Set on entering release; switchState(STATE_PULL) consumes it to play the flip-down animation
	 * when the drag falls back below the threshold.
	 */
	private boolean releaseArmed;

	private int firstVisibleItem;
	private int headerHeight;
	private int startY;
	private volatile int state;

	private boolean atBottom;

	private RelativeLayout footerView;
	private TextView  footerText;
	private ProgressBar footerProgress;

	private LoadListener pullDownListener;

	private IndexCallback scrollChangedListener;
	/**
	 * Set when a touch scroll begins, so that only the idle which ends it reports firstVisibleItem
	 * to scrollChangedListener.
	 */
	private boolean scrollStarted;

	private int lastRawY;

	private Animation slideInAnimation;
	private Animation slideOutAnimation;

	private RotateAnimation flipUpAnimation;
	private RotateAnimation flipDownAnimation;
	private boolean loadingMore;
	/**
	 * Y of the last ACTION_DOWN in view coordinates, recorded in dispatchTouchEvent before the
	 * list handles the event.
	 */
	private int downY;
	/*
	 * Tracks the added header views
	 */
	private List<View> headerViews = new ArrayList<View>();
	/*
	 * Tracks the current touch listeners
	 */
	private List<View.OnTouchListener> touchListeners = new ArrayList<View.OnTouchListener>();
	/**
	 * Caller's listener. initViews first stores the list itself here through the
	 * setOnScrollListener override, which is why forwarding checks for != this.
	 */
	private OnScrollListener userScrollListener;
	private Context context;

	// Accessors used by the helper classes in the unnamed package.
	public static int setState(ScrollOverListView view, int state) {
		view.state = state;
		return state;
	}

	public static ViewGroup getHeaderContainer(ScrollOverListView view) {
		return view.headerView;
	}

	public static boolean setRefreshRequested(ScrollOverListView view, boolean value) {
		view.refreshRequested = value;
		return value;
	}

	public static void applyState(ScrollOverListView view, int target) {
		view.switchState(target);
	}

	public static boolean isRefreshRequested(ScrollOverListView view) {
		return view.refreshRequested;
	}

	public static boolean setLoadingMore(ScrollOverListView view, boolean value) {
		view.loadingMore = value;
		return value;
	}

	public static int setDownY(ScrollOverListView view, int y) {
		view.downY = y;
		return y;
	}

	public static LoadListener getPullDownListener(ScrollOverListView view) {
		return view.pullDownListener;
	}

	public static Context getAppContext(ScrollOverListView view) {
		return view.context;
	}

	public static View getHeadErrorLayout(ScrollOverListView view) {
		return view.headErrorLayout;
	}

	public static View getHeadContent(ScrollOverListView view) {
		return view.headContent;
	}

	/**
	 * Never below 1, so a header that measured zero height still gives callers a positive slide
	 * distance.
	 */
	public static int getSlideHeight(ScrollOverListView view) {
		return view.headerHeight > 0 ? view.headerHeight : 1;
	}

	/**
	 * Returns the live list itself, so additions by a caller affect this view.
	 */
	public static List getTouchListeners(ScrollOverListView view) {
		return view.touchListeners;
	}

	public static View getCoverView(ScrollOverListView view) {
		return view.coverView;
	}

	public static int getDownY(ScrollOverListView view) {
		return view.downY;
	}

	public static List getHeaderViews(ScrollOverListView view) {
		return view.headerViews;
	}

	public static Animation getSlideInAnimation(ScrollOverListView view) {
		return view.slideInAnimation;
	}

	public static Animation getSlideOutAnimation(ScrollOverListView view) {
		return view.slideOutAnimation;
	}

	public static int stateOf(ScrollOverListView view) {
		return view.state;
	}

	public static void resetHeaderFor(ScrollOverListView view) {
		view.resetHeader();
	}

	public static boolean isLoadingMore(ScrollOverListView view) {
		return view.loadingMore;
	}

	public static TextView getFooterText(ScrollOverListView view) {
		return view.footerText;
	}

	public static ProgressBar getFooterProgress(ScrollOverListView view) {
		return view.footerProgress;
	}
	
	public ScrollOverListView(Context context) {
		super(context);
		this.context = context;
		initViews(context);
	}

	public ScrollOverListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		initViews(context);
	}

	public ScrollOverListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
		initViews(context);
	}

	public View getHeaderView(){
		return headerView;
	}
	
	/**
	 * Called from every constructor after context is stored. The header must be measured before
	 * its height can set the hiding padding, and the footer is built last, hidden until
	 * setShowFooter.
	 */
	private void initViews(final Context context) {
		setCacheColorHint(0);
		setFadingEdgeLength(0);
		setVerticalFadingEdgeEnabled(false);
		setHorizontalFadingEdgeEnabled(false);
		setScrollingCacheEnabled(false);
		headerView = (ViewGroup) LayoutInflater.from(context).inflate(
				R.layout.pull_down_header, null);

		headContent = (View) headerView
				.findViewById(R.id.head_contentLayout);

		headArrow = (ImageView) headerView
				.findViewById(R.id.head_arrowImageView);
		headArrow.setMinimumWidth(70);
		headArrow.setMinimumHeight(50);

		headErrorLayout = headerView.findViewById(R.id.head_error_layout);
		headErrorText = (TextView) headerView.findViewById(R.id.head_errorTipsTextView);

		headProgress = (ProgressBar) headerView
				.findViewById(R.id.head_progressBar);

		headTipsText = (TextView) headerView
				.findViewById(R.id.head_tipsTextView);


		// Measured before any layout so headerHeight is known now; a negative top padding of the
		// same size pushes the header fully above the list.
		measureView(headerView);
		headerHeight = headerView.getMeasuredHeight();
		headerView.setPadding(0, -1 * headerHeight, 0, 0);
		headerView.invalidate();

		// Goes through the override below, so headerViews records it; it is added as
		// non-selectable.
		addHeaderView(headerView, null, false);
		// The override keeps the list registered with the superclass and stores the argument, here
		// the list itself, as userScrollListener.
		setOnScrollListener(this);

		setOnTouchListener(new ScrollOverTouchListener(this,null));

		slideInAnimation = AnimationUtils.loadAnimation(context,
				R.anim.slide_in_top);
		slideOutAnimation = AnimationUtils.loadAnimation(context,
				R.anim.slide_out_top);
		flipUpAnimation = AnimationUtil.createRotateOutAnimation();
		flipUpAnimation.setInterpolator(new LinearInterpolator());
		flipUpAnimation.setDuration(250);
		flipUpAnimation.setFillAfter(true);
		flipDownAnimation = AnimationUtil.createRotateInAnimation();
		flipDownAnimation.setInterpolator(new LinearInterpolator());
		flipDownAnimation.setDuration(200);
		flipDownAnimation.setFillAfter(true);

		initFooter(context);
		state = STATE_DONE;
	}

	public boolean isLoading() {
		return loadingMore;
	}

	/**
	 * Drives the pull gesture. The header follows the drag at half rate: with headerHeight 60, an
	 * 80px drag gives 40, below 60, so the state is pull and the top padding is -60 + 40 = -20. A
	 * 130px drag gives 65 >= 60, so the state becomes release and the padding is 65 - 60 = 5.
	 * Pulling only works after setShowHeader and when the first item is at the top.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		boolean handled = true;
		int curY = (int) event.getRawY();
		int action = event.getAction();
		// Every event cancels a pending long press, so dragging the header never turns into a long
		// click.
		cancelLongPress();

		switch (action) {
		// On lift, a pull that never reached the threshold collapses, and a released pull starts
		// loading and sets refreshRequested; a refresh or pending state is left as it is.
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			if (state != STATE_REFRESHING && state != STATE_PENDING) {
				if (state == STATE_PULL) {
					switchState(STATE_DONE);
				}
				if (state == STATE_RELEASE) {
					switchState(STATE_LOADING);
					refreshRequested = true;
				}
			}
			pulling = false;
			pullTracking = false;
			releaseArmed = false;
			break;
		// Tracking only starts at the first item. startY uses view coordinates, while lastRawY
		// uses screen coordinates.
		case MotionEvent.ACTION_DOWN:
			if ((firstVisibleItem == 0) && (!pullTracking)) {
				pullTracking = true;
				startY = (int) event.getY();
			}
			pulling = false;
			lastRawY = curY;
			break;
		case MotionEvent.ACTION_MOVE:
			int y = (int) event.getY();
			// Without setShowHeader, moves skip all header handling and go straight to the list.
			if (headerShown) {
				if (!pullTracking && (firstVisibleItem == 0)) {
					pullTracking = true;
					startY = y;
				}
				if (state != STATE_REFRESHING && state != STATE_ERROR
						&& state != STATE_LOADING && pullTracking && (state != STATE_PENDING)) {
					// The release, pull and done checks run one after another on the same event,
					// so a state set by one check is handled by the next: done with a positive
					// drag becomes pull and is padded in this same move.
					if (state == STATE_RELEASE) {
						setSelection(0);
						if ((((y - startY) / 2 < headerHeight))
								&& (y - startY > 0)) {
							switchState(STATE_PULL);
						} else if (y - startY <= 0) {
							// switchState(STATE_DONE) only starts an animation and does not assign
							// state, so state is set here first for the checks that follow.
							state = STATE_DONE;
							switchState(STATE_DONE);
						}
					}

					if (state == STATE_PULL) {
						setSelection(0);
						if ((y - startY) / 2 >= headerHeight) {
							releaseArmed = true;
							switchState(STATE_RELEASE);
						} else if (y - startY <= 0) {
							state = STATE_DONE;
							switchState(STATE_DONE);
						}
					}

					if (state == STATE_DONE) {
						if (y - startY > 0) {
							switchState(STATE_PULL);
						}
					}

					if (state == STATE_PULL) {
						pulling = true;
						headerView.setPadding(0, -1 * headerHeight
								+ (y - startY) / 2, 0, 0);
						// The list still gets the event, but as a cancel, so it stops its own
						// scroll while the header is being pulled.
						event.setAction(MotionEvent.ACTION_CANCEL);
						return super.onTouchEvent(event);
					}

					if (state == STATE_RELEASE) {
						pulling = true;
						headerView.setPadding(0, (y - startY) / 2
								- headerHeight, 0, 0);
						// Past the threshold the list never sees the move, so it does not scroll
						// under the header.
						return handled;
					}

					if (pulling && (state == STATE_DONE)) {
						return handled;
					}
				}
			}
			// With no children, the event goes straight to the list and lastRawY is not updated.
			if (0 == getChildCount()) {
				return super.onTouchEvent(event);
			} else
				break;
		}
		lastRawY = curY;
		handled = super.onTouchEvent(event);
		return handled;
	}

	public boolean isAtBottom() {
		return atBottom;
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		// True when the last adapter row, footer included, is on screen: first 5 plus visible 10
		// equals total 15. An empty list gives 0 + 0 == 0, so it also counts as at the bottom.
		final boolean atBottom = firstVisibleItem + visibleItemCount == totalItemCount;
		this.firstVisibleItem = firstVisibleItem;
		this.atBottom = atBottom;
		if (userScrollListener != null && userScrollListener != this) {
			userScrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
		}
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		if (userScrollListener != null && userScrollListener != this) {
			userScrollListener.onScrollStateChanged(view, scrollState);
		}
		// State 0 is idle. Stopping at the bottom asks for more items, and triggerLoadMore ignores
		// the call if a load is already running or no listener is set.
		if((scrollState == 0) && isAtBottom() ) {
			triggerLoadMore();
		}

		// An idle reached after a touch scroll, with or without a fling in between, reports
		// firstVisibleItem once.
		if (scrollState == SCROLL_STATE_TOUCH_SCROLL) {
			scrollStarted = true;
		} else if (scrollState == SCROLL_STATE_IDLE && scrollStarted) {
			scrollStarted = false;
			if (scrollChangedListener != null) {
				scrollChangedListener.onStateChanged(firstVisibleItem);
			}
		}
	}

	/**
	 * Measures a view that has not been laid out. The width spec comes from parent size 0 and the
	 * view's own width; the height is exact for a positive layout height and unspecified
	 * otherwise, so the view reports its natural height. Missing params default to match-parent by
	 * wrap-content.
	 */
	private void measureView(View child) {
		ViewGroup.LayoutParams p = child.getLayoutParams();
		if (p == null) {
			p = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.WRAP_CONTENT);
		}
		int childWidthSpec = ViewGroup.getChildMeasureSpec(0, 0, p.width);
		int lpHeight = p.height;
		int childHeightSpec;
		if (lpHeight > 0) {
			childHeightSpec = MeasureSpec.makeMeasureSpec(lpHeight,
					MeasureSpec.EXACTLY);
		} else {
			childHeightSpec = MeasureSpec.makeMeasureSpec(0,
					MeasureSpec.UNSPECIFIED);
		}
		child.measure(childWidthSpec, childHeightSpec);
	}

	private void resetHeader() {
		switchState(STATE_DONE);		
	}

	/**
	 * Updates the header widgets for the target state. Release, pull, error and loading assign
	 * state at once. Done posts an animation of the top padding back to -headerHeight ending in
	 * ScrollOverShowHeaderTask. Refreshing posts one to 0 ending in ScrollOverRefreshTask; neither
	 * of these two assigns state here.
	 */
	private void switchState(final int target) {
		switch (target) {
		case STATE_RELEASE:
			headErrorLayout.setVisibility(View.INVISIBLE);
			headContent.setVisibility(View.VISIBLE);
			headArrow.setVisibility(View.VISIBLE);
			headProgress.setVisibility(View.INVISIBLE);
			headTipsText.setVisibility(View.GONE);
			headArrow.clearAnimation();
			headArrow.startAnimation(flipUpAnimation);
			headTipsText.setText(context.getResources().getString(R.string.pull_to_refresh_release_label));
			state = target;
			break;

		case STATE_PULL:
			headProgress.setVisibility(View.INVISIBLE);
			headTipsText.setVisibility(View.GONE);
			headArrow.clearAnimation();
			headArrow.setVisibility(View.VISIBLE);
			// Flip-down plays only when coming back from release, so the arrow turns back just
			// once.
			if (releaseArmed) {
				releaseArmed = false;
				headArrow.clearAnimation();
				headArrow.startAnimation(flipDownAnimation);
			}
			headTipsText.setText(context.getResources().getString(R.string.pull_to_refresh_pull_label));
			state = target;
			break;

		case STATE_ERROR:
			// Padding 0 shows the whole header, so the error layout is visible.
			headerView.setPadding(0, 0, 0, 0);
			headErrorLayout.setVisibility(View.VISIBLE);
			headContent.setVisibility(View.INVISIBLE);
			state = target;
			break;
		case STATE_DONE:
			ScrollOverAnimator scrollAnimator =  new ScrollOverAnimator(this, null); 
			// Each animator starts from the current padding, so a partly pulled header slides on
			// from where the finger left it.
			scrollAnimator.setRange(headerView.getPaddingTop(), -headerHeight);
			scrollAnimator.setEndAction(new ScrollOverShowHeaderTask(this, target));
			headerView.post(scrollAnimator);
			break;
		case STATE_LOADING:
			headErrorLayout.setVisibility(View.INVISIBLE);
			headContent.setVisibility(View.VISIBLE);
			headProgress.setVisibility(View.VISIBLE);
			headArrow.clearAnimation();
			headArrow.setVisibility(View.INVISIBLE);
			headTipsText.setText(context.getResources().getString(R.string.pull_to_refresh_refreshing_label));
			state = target;
			ScrollOverAnimator sAnimator =  new ScrollOverAnimator(this, null); 
			sAnimator.setRange(headerView.getPaddingTop(), 0);
			// Loading slides the header fully open, then runs ScrollOverSetStateTwoTask.
			sAnimator.setEndAction(new ScrollOverSetStateTwoTask(this));
			headerView.post(sAnimator);
			break;
		case STATE_REFRESHING:
			headErrorLayout.setVisibility(View.INVISIBLE);
			headContent.setVisibility(View.VISIBLE);
			headProgress.setVisibility(View.VISIBLE);
			headArrow.clearAnimation();
			headArrow.setVisibility(View.INVISIBLE);
			headTipsText.setText(context.getResources().getString(R.string.pull_to_refresh_refreshing_label));	
			ScrollOverAnimator s2Animator =  new ScrollOverAnimator(this, null); 
			s2Animator.setRange(headerView.getPaddingTop(), 0);
			s2Animator.setEndAction(new ScrollOverRefreshTask(this, target));
			headerView.post(s2Animator);
		default:
			break;
		}
	}

	public void addTouchListener(View.OnTouchListener touchListener) {
		touchListeners.add(touchListener);
	}

	public void setCoverLayView(View coverView) {
		this.coverView = coverView;
	}

	/**
	 * 开始刷新
	 */
	public void startRefresh() {
		// Skipped while refreshing or in error. Jumping to position 0 first puts the header on
		// screen before it slides open.
		if (state != STATE_REFRESHING && state != STATE_ERROR) {
			setSelection(0);
			refreshRequested = true;
			switchState(STATE_LOADING);
		}
	}

	public void showFooterMessage(String msg) {
		// Clearing loadingMore ends the current load-more, so the next idle at the bottom can
		// trigger another.
		loadingMore = false;
		this.footerView.setVisibility(View.VISIBLE);
		footerText.setVisibility(View.VISIBLE);
		footerProgress.setVisibility(View.INVISIBLE);
		footerText.setTextColor(context.getResources().getColor(R.color.gray));
		footerText.setText(msg);
	}

	private void showHeaderError(String msg) {
		switchState(STATE_ERROR);
		headErrorText.setText(msg);
		// The error header stays for 2000 ms before ScrollOverSetStateThreeTask runs.
		this.postDelayed(new ScrollOverSetStateThreeTask(this), 2000);
	}

	/**
	 * 显示加载更多
	 */
	public void showLoadMoreText() {
		// Clearing loadingMore here lets triggerLoadMore fire again; the footer view's own
		// visibility is left unchanged.
		loadingMore = false;
		footerText.setVisibility(View.VISIBLE);
		footerText.setTextColor(context.getResources().getColor(R.color.gray));
		footerText.setText(context.getResources().getString(R.string.pull_or_click_load_more));
		footerProgress.setVisibility(View.GONE);
	}

	/**
	 * 下拉刷新完成：收起头部
	 */
	public void refreshComplete() {
		resetHeader();
	}

	/**
	 * 加载更多完成
	 */
	public void loadMoreComplete() {
		showLoadMoreText();
	}

	public void resetFooterDelayed() {
		this.postDelayed(new ScrollOverIdleCheckTask(this), 500);
	}

	public void setOnPullDownListener(LoadListener l) {
		pullDownListener = l;
	}

	public void setOnScrollChanged(IndexCallback handler) {
		scrollChangedListener = handler;
	}


	/**
	 * 初始化加载更多
	 */
	private void initFooter(Context context) {
		footerView = (RelativeLayout) LayoutInflater.from(context).inflate(
				R.layout.pull_down_footer, null);
		footerText = (TextView) footerView.findViewById(R.id.pulldown_footer_text);
		footerProgress = (ProgressBar) footerView.findViewById(R.id.pulldown_footer_loading);
		footerView.setOnClickListener(new ScrollOverFooterClickListener(this));
		// Added and then hidden at once, so the footer takes no space until setShowFooter is
		// called.
		addFooterView(footerView);
		setHideFooter();
	}

	/*
	 * True while fewer items are visible than the list holds (footers excluded)
	 */
	private boolean isLastItemVisible() {
		final int count = getCount();
		final int firstPosition = getFirstVisiblePosition();
		final int childCount = getLastVisiblePosition() - getFooterViewsCount() - firstPosition + 1;
		return childCount < count - getFooterViewsCount();
	}

	/**
	 * Returns true only when it starts a load, which needs loadingMore false and a listener set.
	 * loadingMore stays true until showFooterMessage, showLoadMoreText or setLoadingMore clears
	 * it, so repeated idles at the bottom produce a single onLoadMore call.
	 */
	public boolean triggerLoadMore() {

		if (!loadingMore) {
			if(pullDownListener != null) {
				loadingMore = true;
				pullDownListener.onLoadMore();
				return true;
			}
		}
		return false;
	}

	/**
	 * 隐藏上部刷新
	 */
	public void setHideHeader() {
		this.headerShown = false;
	}


	/**
	 * 显示上部刷新
	 */
	public void setShowHeader() {
		this.headerShown = true;
	}

	/**
	 * 隐藏底部刷新
	 */
	public void setHideFooter() {
		footerView.setVisibility(View.GONE);
		footerText.setVisibility(View.INVISIBLE);
		footerProgress.setVisibility(View.GONE);
		// Besides GONE, a -10000 top padding pushes any content out of the footer's bounds.
		footerView.setPadding(0, -1*10000, 0, 0);
	}

	/**
	 * 显示底部刷新
	 */
	public void setShowFooter() {
		footerView.setVisibility(View.VISIBLE);
		// Undoes the large negative padding from setHideFooter. The progress bar shows and the
		// text stays hidden until a message or the load-more text replaces it.
		footerView.setPadding(0, 0, 0, 0);
		footerText.setVisibility(View.INVISIBLE);
		footerProgress.setVisibility(View.VISIBLE);
	}

	/**
	 * 底部刷新是否是可见
	 */
	public boolean isFooterShown() {
		// isShown also requires every ancestor to be visible, so it is false while the list itself
		// is hidden.
		return footerView.isShown();
	}

	/*
	 * (non-Javadoc)
	 *
	 * @see android.widget.ListView#addHeaderView(android.view.View)
	 */
	@Override
	public void addHeaderView(View v) {
		// Headers added this way are selectable, unlike the refresh header.
		this.addHeaderView(v, null, true);
	}

	/*
	 * (non-Javadoc)
	 *
	 * @see android.widget.ListView#addHeaderView(android.view.View,
	 * java.lang.Object, boolean)
	 */
	@Override
	public void addHeaderView(View v, Object data, boolean isSelectable) {
		// Recorded before the superclass adds it, so headerViews lists the headers in the order
		// they were added.
		headerViews.add(v);
		super.addHeaderView(v, data, isSelectable);
	}

	public int getState() {
		return state;
	}

	/*
	 * (non-Javadoc)
	 *
	 * @see
	 * android.widget.AbsListView#setOnScrollListener(android.widget.AbsListView
	 * .OnScrollListener)
	 */
	@Override
	public void setOnScrollListener(OnScrollListener l) {
		// The list always stays the superclass listener so it can track position and the bottom
		// flag; l only receives forwarded calls, and null simply stops forwarding.
		super.setOnScrollListener(this);
		userScrollListener = l;
	}

	/*
	 * (non-Javadoc)
	 *
	 * @see
	 * android.widget.ListView#dispatchTouchEvent(android.view.MotionEvent) Get
	 * the current downY here and stored it as a field for later usage
	 */
	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// A cancel with nonzero coordinates tells the caller's listener that scrolling is idle; a
		// cancel at (0, 0) is not reported.
		if (MotionEvent.ACTION_CANCEL == ev.getAction()
				&& (ev.getX() != 0 || ev.getY() != 0) && null != userScrollListener) {
			userScrollListener.onScrollStateChanged(this, OnScrollListener.SCROLL_STATE_IDLE);
		}
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			downY = (int) ev.getY();
		}
		return super.dispatchTouchEvent(ev);
	}

	public void scrollOverHeaders(final int itemSpan, final int startItem) {
		// Uses a 100 ms gap between the two delayed tasks.
		scrollOverHeaders(itemSpan, startItem, 100);
	}

	/**
	 * Positions are counted past the headers. With first visible 10 and 1 header, firstPosition is
	 * 9, and with itemSpan 2 the list scrolls to 7; a firstPosition of itemSpan or less scrolls to
	 * 0. Returns early only when firstPosition is below -1. After startItem ms
	 * ScrollOverHeaderResetTask runs, and after startItem + afterItem ms
	 * ScrollOverResetPositionTask runs with the header count taken at call time.
	 */
	public void scrollOverHeaders(final int itemSpan, final int startItem, final int afterItem) {
		final int headerCount = headerViews.size();
		final int firstPosition = getFirstVisiblePosition() - headerCount;
		if (firstPosition + 1 < 0) {
			return;
		}

		final int position = firstPosition > itemSpan ? firstPosition - itemSpan : 0;
		smoothScrollToPosition(position);
		postDelayed(new ScrollOverHeaderResetTask(this), startItem);
		postDelayed(new ScrollOverResetPositionTask(this, headerCount), startItem + afterItem);
	}

	/**
	 * Scrolls up by dy over duration ms; a dy of 0 does nothing. With duration 300 and
	 * afterDuration 100, ScrollOverScrollBackTask runs at 150 ms and ScrollOverScrollToTopTask at
	 * 250 ms, the latter given the header count at call time.
	 */
	public void scrollBackOverHeaders(final int dy, final int duration, final int afterDuration) {
		if(dy == 0)
			return;

		final int headerViewsCount = headerViews.size();
		this.smoothScrollBy(-dy, duration);
		postDelayed(new ScrollOverScrollBackTask(this), duration / 2);
		postDelayed(new ScrollOverScrollToTopTask(this, headerViewsCount), duration / 2 + afterDuration);
	}

	public void scrollBackOverHeaders(final int dy, final int duration) {
		scrollBackOverHeaders(dy, duration, 100);
	}
	
	/**
	 * Set by setCoverLayView and exposed to the helper classes through getCoverView.
	 */
	private View coverView;
	
}
