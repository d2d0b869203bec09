package com.common.app.image;

import android.os.AsyncTask;

/** 列表、详情加载任务的基类 */
public abstract class BaseLoadTask<Params, Progress, Result> extends AsyncTask<Params, Progress, Result> {
}
