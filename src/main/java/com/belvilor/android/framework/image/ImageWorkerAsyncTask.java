package com.belvilor.android.framework.image;

import android.os.AsyncTask;

/**
 * 图片/预览下载等后台任务的基类
 */
public abstract class ImageWorkerAsyncTask<Params, Progress, Result> extends AsyncTask<Params, Progress, Result> {
}
