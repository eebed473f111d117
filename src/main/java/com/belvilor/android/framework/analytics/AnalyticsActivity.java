/*
 * Base activity that reports lifecycle events. It sends "rss" on every resume and "rse" on every
 * pause, each tagged with the subclass's refer string. On resume it also sends a page-start event
 * while mEnable is true.
 */
package com.belvilor.android.framework.analytics;

import android.support.v4.app.FragmentActivity;

public abstract class AnalyticsActivity extends FragmentActivity {
	public boolean mEnable = true;
	public abstract String getRefer();

	public void enableAnalytics(boolean enable) {
		mEnable = enable;
	}

	private long mReferSeq;

	/**
	 * Set to the current time on first use and kept until resetReferSeq, so repeated resumes
	 * report the same sequence value.
	 */
	public long getReferSeq() {
		if (mReferSeq == 0) {
			mReferSeq = System.currentTimeMillis();
		}
		return mReferSeq;
	}

	public void resetReferSeq() {
		this.mReferSeq = System.currentTimeMillis();
	}

	@Override
	protected void onResume() {
		super.onResume();
		Analytics.getInstance().event("rss", "refer:" + getRefer());

		if (mEnable) {
			Analytics.getInstance().onPageStart("refer:" + getRefer(), "rseq:" + getReferSeq());
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		Analytics.getInstance().event("rse", "refer:" + getRefer());
	}
}
