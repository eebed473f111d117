/*
 * Builds a full-screen popup of tappable text items, shown with a fade and a staggered slide-in.
 * The constructor inflates the layout, creates three item views and calls setupItems, which
 * subclasses override to choose what goes into menuItems. show places the popup over the activity
 * content, then animateItems posts one delayed message per item to animHandler, which makes that
 * item visible. Tapping the menu area calls hide.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Message;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.LinearLayout.LayoutParams;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.belvilor.android.framework.utils.ScreenUtil;
import com.belvilor.android.vertical_zhongchao.R;
import com.belvilor.android.vertical_zhongchao.ui.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public abstract class ActionMenu {

	protected Context context;
	protected PopupWindow popupWindow;
	protected ViewGroup container;
	protected ViewGroup menuArea;
	protected TextView shareView;
	protected TextView deleteView;
	protected TextView keepView;
	protected List<View> menuItems;

	public ActionMenu(Context context) {
		this.context = context;
		View view = LayoutInflater.from(context).inflate(R.layout.include_item_menu, null);
		popupWindow = new PopupWindow(view, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, true);
		popupWindow.setBackgroundDrawable(new ColorDrawable());
		container = (ViewGroup) view.findViewById(R.id.v_menu_container);
		menuArea = (ViewGroup) view.findViewById(R.id.v_menu_area);
		// Tapping the area around the items closes the menu through MenuAreaClickListener.
		menuArea.setOnClickListener(new MenuAreaClickListener(this));
		shareView = createItemView(R.string.action_share, R.drawable.ic_tool_share);
		deleteView = createItemView(R.string.action_delete, R.drawable.ic_download_del);
		keepView = createItemView(R.string.action_keep, R.drawable.ic_tool_save);
		menuItems = new ArrayList<View>();
		// Runs from the constructor, so a subclass override executes before the subclass
		// constructor body and its own field initializers.
		setupItems();
	}

	/**
	 * Resets both menuItems and the container to keep, delete, share, all hidden; they stay hidden
	 * until animateItems schedules them.
	 */
	protected void setupItems() {
		menuItems.clear();
		menuItems.add(keepView);
		menuItems.add(deleteView);
		menuItems.add(shareView);
		container.removeAllViews();
		for (View view : menuItems) {
			view.setVisibility(View.GONE);
			container.addView(view);
		}
	}

	/**
	 * Fades the whole area in over 260 ms, then hides each item and queues its reveal with rising
	 * delays: with three items the messages fire at 160, 210 and 260 ms.
	 */
	private void animateItems() {
		menuArea.setVisibility(View.GONE);
		AlphaAnimation anim = new AlphaAnimation(0, 1);
		anim.setDuration(260);
		menuArea.setVisibility(View.VISIBLE);
		menuArea.setAnimation(anim);
		anim.start();

		int delay = 160;
		for (View view : menuItems) {
			view.setVisibility(View.GONE);
			Message msg = new Message();
			msg.obj = view;
			animHandler.sendMessageDelayed(msg, delay);
			delay += 50;
		}
	}

	public void show() {
		// The context has to be a BaseActivity, or this cast throws.
		BaseActivity activity = (BaseActivity) context;
		View rootView = activity.findViewById(android.R.id.content);
		popupWindow.showAtLocation(rootView, Gravity.NO_GRAVITY, 0, 0);
		popupWindow.setFocusable(true);
		animateItems();
	}

	protected void hide() {
		if (popupWindow != null) {
			popupWindow.dismiss();
			popupWindow.setFocusable(false);
		}
	}

	/**
	 * Sets an 18dp top margin and a 20dp right margin, and draws the icon to the right of the
	 * text; getDimension already returns pixels, hence COMPLEX_UNIT_PX.
	 */
	protected TextView createItemView(int id, int drawable) {
		LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		lp.setMargins(0, ScreenUtil.dip2px(context, 18), ScreenUtil.dip2px(context, 20), 0);
		TextView textView = new TextView(context);
		textView.setLayoutParams(lp);
		textView.setTextColor(context.getResources().getColor(R.color.white));
		textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.text_size_mid));
		textView.setCompoundDrawablesWithIntrinsicBounds(0, 0, drawable, 0);
		textView.setCompoundDrawablePadding(ScreenUtil.dip2px(context, 10));
		textView.setGravity(Gravity.CENTER);
		textView.setText(id);
		textView.setVisibility(View.GONE);
		return textView;
	}

	/**
	 * Initialized with the fields, before the constructor body runs, so it exists by the time show
	 * queues messages.
	 */
	private Handler animHandler = new ItemAnimHandler(this);
}
