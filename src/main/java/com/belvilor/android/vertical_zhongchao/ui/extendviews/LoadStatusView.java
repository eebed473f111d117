/*
 * Overlays a page with one of several load states: a loading indicator, an empty-result notice, or
 * a network or data error prompt with a refresh button. Callers drive it through setStatus, which
 * records the state and page tag, clears every panel with hideAllViews and then lets a per-state
 * helper reveal the right views and texts. The stored status and page tag are shared with
 * setTipText, showEmpty and onClick, so the button text, tip panel and click outcome all follow
 * the last setStatus call. Button taps are handed to the CompletionListener2 given to
 * setLoadErrorListener.
 */
package com.belvilor.android.vertical_zhongchao.ui.extendviews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belvilor.android.vertical_zhongchao.R;
import com.belvilor.android.vertical_zhongchao.ui.BaseActivity;
import com.belvilor.android.vertical_zhongchao.ui.DownLoadManagerActivity;

import unnamed.CompletionListener2;
import unnamed.LoadState;

public class LoadStatusView extends RelativeLayout implements View.OnClickListener{

    private RelativeLayout loadingView;//加载中
    private RelativeLayout statusLayout ;//加载提示
    private TextView statusDescText;//加载提示标题
    private TextView actionButton;//刷新按钮
    /**
     * Extra tip panel; it can stay visible only in the empty state, because setTipText hides it
     * for every other status.
     */
    private LinearLayout tipLayout;
    private LinearLayout downloadTitleLayout;//下载管理入口
    /**
     * Secondary tip text; showEmpty rewrites it only for the "pvideo" and "ppl" tags, so other
     * tags keep whatever it last held.
     */
    private TextView errorTipText;
    private CompletionListener2 loadErrorListener;
    private String pageTag = "";
    /**
     * Public and read by setTipText and onClick; starts as STATUS_COMPLETION, the state in which
     * every panel is hidden.
     */
    public LoadState status = LoadState.STATUS_COMPLETION;

    public LoadStatusView(Context context) {
        super(context);
        initView(context);
    }

    public LoadStatusView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    /**
     * Inflates the shared layout into this view itself and caches its children; both constructors
     * call it, so every field is set before any public method runs.
     */
    private void initView(Context context){
        LayoutInflater inflater = LayoutInflater.from(context);
        inflater.inflate(R.layout.include_load_status, this);
        loadingView = (RelativeLayout) findViewById(R.id.pb_loading);
        downloadTitleLayout = (LinearLayout) findViewById(R.id.layout_down_load_title);
        statusLayout = (RelativeLayout) findViewById(R.id.rlayout_load_status);
        statusDescText = (TextView) findViewById(R.id.tv_load_status_des);
        actionButton = (TextView) findViewById(R.id.tv_load_status_do);
        tipLayout = (LinearLayout) findViewById(R.id.layout_load_status_tip);
        errorTipText = (TextView) findViewById(R.id.tv_error_tip);
        statusLayout.setOnClickListener(this);
        actionButton.setOnClickListener(this);
        downloadTitleLayout.setOnClickListener(this);
    }

    /**
     * 设置回调参数，界面的显示置更新依照 pageTag参数确定
     * @param status 回调状态标识
     * @param pageTag 界面标识
     */
    public void setStatus(LoadState status , String pageTag){
        // Both fields are stored before any helper runs because setTipText reads status and
        // showEmpty reads pageTag; storing them afterwards would style the view for the previous
        // call.
        this.status = status;
        this.pageTag = pageTag;
        // hideAllViews does not touch the button or description visibility, so each helper below
        // sets those itself.
        hideAllViews();
        switch (status) {
            case STATUS_LOADING:
                statusLayout.setVisibility(View.GONE);
                loadingView.setVisibility(View.VISIBLE);
                break;
            case STATUS_EMPTY:
                showEmpty();
                break;
            case STATUS_NET_ERROR:
                showNetError();
                break;
            case STATUS_DATA_ERROR:
                showDataError();
                break;
            case STATUS_COMPLETION:
                hideAllViews();
                break;
        }
    }

    /**
     * Error screens show the status panel with description and refresh button; setTipText then
     * hides the tip panel because status is not STATUS_EMPTY.
     */
    private void showDataError() {
        statusLayout.setVisibility(View.VISIBLE);
        actionButton.setVisibility(View.VISIBLE);
        statusDescText.setVisibility(View.VISIBLE);
        setTipText(getContext().getString(R.string.load_data_error), getContext().getString(R.string.go_to_refresh));
    }

    private void showNetError() {
        statusLayout.setVisibility(View.VISIBLE);
        actionButton.setVisibility(View.VISIBLE);
        statusDescText.setVisibility(View.VISIBLE);
        setTipText(getContext().getString(R.string.load_net_error), getContext().getString(R.string.go_to_refresh));
    }

    /**
     * Starts from a bare notice with button, description and download entry hidden, then lets the
     * page tag add views back. The two if-chains never both match because the tags differ; a null
     * or unknown tag leaves the panel visible with only these defaults and the texts from an
     * earlier call. For example "phis" shows description and button, while "psresult_v" keeps the
     * button hidden and only updates the texts.
     */
    private void showEmpty(){
        statusLayout.setVisibility(View.VISIBLE);
        actionButton.setVisibility(View.GONE);
        downloadTitleLayout.setVisibility(View.GONE);
        statusDescText.setVisibility(View.GONE);
        if("pplays_lv".equals(pageTag)){
            tipLayout.setVisibility(View.VISIBLE);
            setTipText(getContext().getString(R.string.has_no_local_video), getContext().getString(R.string.go_to_like));
        }else if("pvideo".equals(pageTag)){
            tipLayout.setVisibility(View.VISIBLE);
            setTipText(getContext().getString(R.string.has_no_like_channel), getContext().getString(R.string.go_to_like));
            errorTipText.setText(getResources().getString(R.string.has_no_recomm_video_tip));
        }else if("ppl".equals(pageTag)){
            tipLayout.setVisibility(View.VISIBLE);
            setTipText(getContext().getString(R.string.has_no_like_channel), getContext().getString(R.string.go_to_like));
            errorTipText.setText(getResources().getString(R.string.has_no_recomm_playlist_tip));
        }

        // Only "pzerom" reveals the download-manager entry, whose tap onClick routes to
        // DownLoadManagerActivity.
        if("pzerom".equals(pageTag)){
            tipLayout.setVisibility(View.VISIBLE);
            downloadTitleLayout.setVisibility(View.VISIBLE);
            setTipText(getContext().getString(R.string.has_no_local_video), getContext().getString(R.string.go_to_like));
        }else if("phis".equals(pageTag)){
            setTipText(getContext().getString(R.string.has_no_his_video), getContext().getString(R.string.go_to_scan_video));
            actionButton.setVisibility(View.VISIBLE);
            statusDescText.setVisibility(View.VISIBLE);
        }else if("pmyv".equals(pageTag)){
            setTipText(getContext().getString(R.string.has_no_keep_video), getContext().getString(R.string.go_to_save));
            actionButton.setVisibility(View.VISIBLE);
            statusDescText.setVisibility(View.VISIBLE);
        }else if("pmypl".equals(pageTag)){
            tipLayout.setVisibility(View.VISIBLE);
            setTipText(getContext().getString(R.string.has_no_keep_pl), getContext().getString(R.string.go_to_like));
        }else if("etopic".equals(pageTag)){
            tipLayout.setVisibility(View.VISIBLE);
            setTipText(getContext().getString(R.string.has_no_like_channel), getContext().getString(R.string.go_to_like));
        }else if("psresult_v".equals(pageTag) || "psresult_pl".equals(pageTag)){
            actionButton.setVisibility(View.GONE);
            setTipText(getContext().getString(R.string.has_no_search_result), getContext().getString(R.string.go_to_like));
        }else if("pplays_re_pl".equals(pageTag) || "pplays".equals(pageTag)){
            actionButton.setVisibility(View.GONE);
            setTipText(getContext().getString(R.string.has_no_more_recommend), getContext().getString(R.string.go_to_like));
        }else if("ptopic_pl".equals(pageTag)){
            actionButton.setVisibility(View.GONE);
            setTipText(getContext().getString(R.string.has_no_topic_playlist), getContext().getString(R.string.go_to_like));
        }
    }

    /**
     * For any status other than STATUS_EMPTY the tip panel is forced hidden, so error screens
     * never show it even if an earlier call left it visible.
     */
    private void setTipText(String desc ,String btn){
        actionButton.setText(btn);
        statusDescText.setText(desc);
        if(status != LoadState.STATUS_EMPTY){
            tipLayout.setVisibility(View.GONE);
        }
    }

    public void hideAllViews(){
        loadingView.setVisibility(View.GONE);
        statusLayout.setVisibility(View.GONE);
        tipLayout.setVisibility(View.GONE);
        downloadTitleLayout.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View v) {
        // A button tap maps the current status to a callback: STATUS_EMPTY calls onReset, the two
        // error states call onCompleted, and loading or completion call nothing; with no listener
        // set nothing happens.
        if(actionButton == v){
            if(loadErrorListener!=null){
                if(status == LoadState.STATUS_EMPTY){
                    loadErrorListener.onReset();
                }else if(status == LoadState.STATUS_DATA_ERROR || status == LoadState.STATUS_NET_ERROR){
                    loadErrorListener.onCompleted();
                }
            }
        }else if(downloadTitleLayout == v){
            // The cast requires this view to live inside a BaseActivity; any other context throws
            // ClassCastException here.
            DownLoadManagerActivity.launch((BaseActivity)getContext());
        }
    }

    public void setLoadErrorListener(CompletionListener2 loadErrorListener) {
        this.loadErrorListener = loadErrorListener;
    }
}
