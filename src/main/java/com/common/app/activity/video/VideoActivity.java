/*
 * Plays a live video room through the Gensee RtSdk and shows the room's chat page in a WebView
 * beside it. getData fetches the room JSON in the background; on success, initVideo builds an
 * InitParam for an RtComp, whose onInited callback joins the room through simpleImpl. The room's
 * status and errorcode decide whether to join, open a login dialog ("1"), or leave and show a
 * cover image ("2"). sendHandler and startThread keep a status poll running: getCheckData re-reads
 * the check URL, storing checkTime and checkGVideoRoom. checkErrorCode applies a status to the UI,
 * and changeScreenSzie switches orientation, hiding the WebView in landscape.
 */
package com.common.app.activity.video;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.common.app.R;
import com.common.app.activity.BaseActivity;
import com.common.app.dao.UserInfoDao;
import com.common.app.entity.response.LoginResponse;
import com.common.app.entity.video.GVideoRoom;
import com.common.app.entity.video.JoinParam;
import com.common.app.http.HttpClient;
import com.common.app.net.Logger;
import com.common.app.crypto.ConfirmDialog;
import com.common.app.crypto.StringUtils;
import com.gensee.common.ServiceType;
import com.gensee.entity.InitParam;
import com.gensee.net.RtComp;
import com.gensee.room.RtSdk;
import com.gensee.room.RtSimpleImpl;
import com.gensee.routine.State;
import com.gensee.routine.UserInfo;
import com.gensee.view.GSVideoView;
import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * 视频直播
 */
public class VideoActivity extends BaseActivity implements RtComp.Callback {

    private static final String TAG = "VideoActivity";
    public final static boolean DEBUG = false;
    RtSimpleImpl simpleImpl;
    private UserInfo self;
    GSVideoView videoView;
    /**
     * Passed to every InitParam built in initVideo, so all joins use this service type.
     */
    private ServiceType serviceType = ServiceType.ST_CASTLINE;
    View loadingView = null;
    View controlLayout = null;
    View videoLayout = null;
    private View btn_fullscreen = null;
    private View btn_exit = null;
    TextView btn_close = null;
    /**
     * Alias of this activity, used where anonymous and inner classes need the activity as a
     * Context.
     */
    VideoActivity context = VideoActivity.this;
    /**
     * Read and written only through isKeyboardShow and setIsKeyboardShow in this class.
     */
    boolean isKeyboardShow = false;
    WebView mWebView = null;
    ImageView loadingImage;
    View loadingEmpty;
    /**
     * Speaker state for the btn_close toggle; it picks both the SDK call and the icon on the next
     * tap. Starts true.
     */
    boolean isAudioOpen = true;
    /**
     * Zero means an errorcode "2" message may still be toasted; checkErrorCode sets it to 1 after
     * one toast so repeated polls stay quiet, and a tap on the cover resets it.
     */
    int toastCount = 0;
    /**
     * Latest room status from getCheckData; the cover's tap listeners set in checkErrorCode
     * re-check against this.
     */
    GVideoRoom checkGVideoRoom = null;
    /**
     * Room response from getData; its check URL is the one getCheckData polls, so polling does
     * nothing until it is set.
     */
    GVideoRoom gVideoRoom = null;
    /**
     * Kept so that a second login prompt is not opened while one is still showing.
     */
    Dialog loginDialog = null;
    /**
     * Captured from videoLayout in initViews, only when that view exists.
     */
    LinearLayout.LayoutParams videoLayoutParams = null;
    Handler myHandler = new VideoResizeHandler(this);
    /**
     * Message sendHandler posts after checkTime; startThread also re-posts it after a delay.
     */
    public final static int MSG_REFRESH_REPEAT = 1;
    /**
     * When startThread is given this code, it sends the message at once rather than after
     * checkTime.
     */
    public final static int MSG_REFRESH = 0;

    public final static int VIDEO_CLOSE_ANIM = 0;
    public final static int VIDEO_OPEN_ANIM = 1;
    public final static int VIDEO_TIMER_GETBEANS = 3;
    public final static int VIDEO_GETBEANS_DONE = 4;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created before the layout and the room fetch, so getRtSdk and initViews find a non-null
        // simpleImpl.
        simpleImpl = new MyRtSimpleImpl();
        setContentView(R.layout.act_video);
        Logger.i(TAG, "onCreate");
        // Starts the background room fetch; its result is handled on the main thread in
        // onPostExecute.
        getData();
    }

    @Override
    public void initListener() {
    }

    @Override
    public void onResume() {
        super.onResume();
        Logger.i(TAG, "onResume");
        // getRtSdk returns null when simpleImpl is null, hence the check before reopening the
        // speaker.
        if (getRtSdk() != null) {
            getRtSdk().audioOpenSpeaker(null);
        }
        // 启动定时刷新状态
        sendHandler(true);
    }

    @Override
    public void onPause() {
        super.onPause();
        Logger.i(TAG, "onPause");
        if (getRtSdk() != null) {
            getRtSdk().audioCloseSpeaker(null);
        }
        // Drops any pending poll so no status request is scheduled while paused.
        sendHandler(false);

    }

    /**
     * 获取直播基础op
     */
    public RtSdk getRtSdk() {
        return simpleImpl == null ? null : simpleImpl.getRtSdk();
    }

    public UserInfo getUserInfo() {
        return self;
    }

    // 获取房间信息
    void getData() {
        new AsyncTask<Void, Void, GVideoRoom>() {

            @Override
            protected GVideoRoom doInBackground(Void... params) {
                try {
                    // The room URL comes from the intent extra "url"; any network or JSON
                    // exception ends in null and the failure toast.
                    String json = HttpClient.get(context, getIntent().getStringExtra("url"));
                    Gson gson = new Gson();
                    // Also stored in the field so later polls can use this response's check URL.
                    gVideoRoom = gson.fromJson(json, GVideoRoom.class);
                    return gVideoRoom;
                } catch (Exception e) {
                    e.printStackTrace();
                }

                return null;
            }

            @Override
            protected void onPostExecute(final GVideoRoom vr) {
                super.onPostExecute(vr);
                if (vr == null) {
                    showCusToast("房间信息获取失败！");
                } else {
                    // A "success" status joins the video and loads the chat page.
                    if ("success".equals(vr.getStatus())) {
                        initVideo(vr);
                        mWebView.loadUrl(vr.getChaturl());
                    } else {
                        // Errorcode "1" means login is needed.
                        if ("1".equals(vr.getErrorcode())) {// 需要登录
                            UserInfoDao dao = new UserInfoDao(context);
                            // A user already stored locally joins directly; the early return skips
                            // the poll setup below.
                            if (dao.hasUser()) {// 已经登录但尚未进入视频直播室：拿到视频直播室信息，进入直播
                                initVideo(vr);
                                mWebView.loadUrl(vr.getChaturl());
                                return;
                            } else {// 未登录，弹出登录界面
                                // Avoids stacking a second login dialog on one that is open.
                                if (loginDialog != null && loginDialog.isShowing()) {
                                    return;
                                }
                                if (!StringUtils.isEmpty(vr.getMessage())) {
                                    showCusToast(vr.getMessage());
                                }
                                // Hides the loading views and shows the room's cover image, or a
                                // black box when there is no image URL.
                                loadingView.setVisibility(View.GONE);
                                loadingEmpty.setVisibility(View.GONE);

                                if (!StringUtils.isEmpty(vr.getImageurl())) {
                                    loadingImage.setVisibility(View.VISIBLE);
                                    ImageLoader.getInstance().displayImage(vr.getImageurl(), loadingImage);
                                } else {
                                    loadingImage.setVisibility(View.VISIBLE);
                                    loadingImage.setBackgroundColor(Color.BLACK);
                                }
                                // Tapping the cover re-applies this first response through
                                // checkErrorCode.
                                loadingImage.setOnClickListener(new OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        checkErrorCode(vr);
                                    }
                                });
                                // Only a login response with status "success" joins the room and
                                // reloads the chat.
                                loginDialog = ConfirmDialog.show(context, new ConfirmDialog.LoginCallback() {
                                    @Override
                                    public void callBack(LoginResponse res) {
                                        if (res != null && "success".equals(res.getStatus())) {// 登陆成功后的回调
                                            initVideo(vr);
                                            mWebView.loadUrl(vr.getChaturl());
                                        }
                                    }
                                });
                                // The chat page loads even before login, while the dialog is open.
                                mWebView.loadUrl(vr.getChaturl());//加载网页地址
                            }
                        } else if ("2".equals(vr.getErrorcode())) {

                            // Errorcode "2": show the server message, load the chat, leave any
                            // room and show the cover instead of video.
                            if (!StringUtils.isEmpty(vr.getMessage())) {
                                showCusToast(vr.getMessage());
                            }
                            mWebView.loadUrl(vr.getChaturl());
                            leaveCast();
                            loadingView.setVisibility(View.GONE);
                            loadingEmpty.setVisibility(View.GONE);
                            if (!StringUtils.isEmpty(vr.getImageurl())) {
                                loadingImage.setVisibility(View.VISIBLE);
                                ImageLoader.getInstance().displayImage(vr.getImageurl(), loadingImage);
                            } else {
                                loadingImage.setVisibility(View.VISIBLE);
                                loadingImage.setBackgroundColor(Color.BLACK);
                            }
                            loadingImage.setOnClickListener(new OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    checkErrorCode(vr);
                                }
                            });
                        }
                    }
                    // The server interval is in seconds; 30 gives checkTime 30000 ms. An interval
                    // of 0 leaves checkTime 0, so sendHandler posts nothing.
                    checkTime = vr.getCheckinterval() * 1000;
                    sendHandler(true);
                }
            }

        }.execute();
    }

    /**
     * 初始化视频参数
     *
     * @param vr 网络数据服务器返回的直播实体类
     */
    final void initVideo(final GVideoRoom vr) {
        // Returns without joining when the response, its join parameters or their domain is
        // missing.
        if (vr == null) {
            return;
        }
        JoinParam joinParam = vr.getJoinparam();
        if (joinParam == null) {
            return;
        }
        InitParam initParam = new InitParam();

        String domain = joinParam.getDomain();
        if (domain == null) {
            return;
        }

        // A domain given as a full URL is reduced to its host, since only the host is set on
        // InitParam.
        if (domain.startsWith("http")) {
            domain = Uri.parse(domain).getHost();
        }
        initParam.setDomain(domain);
        initParam.setNumber(joinParam.getRoomNumber());
        // Joins with empty account and password; access uses the nickname and watch password.
        initParam.setLoginAccount("");
        initParam.setLoginPwd("");
        UserInfoDao dao = new UserInfoDao(context);
        String nickName = "";
        // The nickname is set only when a current user exists; otherwise it stays empty.
        if (dao.getCurrentUser() != null) {
            nickName = joinParam.getNickName();
            // A blank nickname from the server falls back to the user's mobile number.
            if (nickName == null || nickName.trim().length() == 0) {
                nickName = dao.getCurrentUser().getMobile();
            }

            try {
                if (nickName != null) {
                    if (StringUtils.isMobile(nickName)) {
                        // Masks the middle four digits of an 11-digit number: "13812345678"
                        // becomes "138****5678". A shorter string makes substring throw; the catch
                        // keeps it unmasked.
                        nickName = new StringBuffer().append(nickName.substring(0, 3)).append("****").append(nickName.substring(7, 11)).toString();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        initParam.setNickName(nickName);
        initParam.setJoinPwd(joinParam.getWatchPassword());
        initParam.setServiceType(serviceType);
        // This activity is the RtComp callback, so initialisation ends in onInited or onErr.
        RtComp comp = new RtComp(getApplicationContext(), this);
        comp.setbAttendeeOnly(true);
        comp.initWithGensee(initParam);
    }

    /**
     * 初始化WebView
     */
    @SuppressLint("SetJavaScriptEnabled")
    void initWebView() {
        mWebView = (WebView) findViewById(R.id.webview);
        // The chat page is decoded as UTF-8 by default.
        mWebView.getSettings().setDefaultTextEncodingName("UTF-8");

        //任意比例缩放
        WebSettings setting = mWebView.getSettings();
        // Wide viewport with overview mode lets the page scale to the WebView width.
        setting.setUseWideViewPort(true);
        setting.setLoadWithOverviewMode(true);
        //开启硬件加速
        try {
            // Any exception from the hardware acceleration flag is logged and ignored.
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);

        } catch (Exception e) {
            e.printStackTrace();
        }

        // The chat page needs JavaScript and DOM storage.
        mWebView.getSettings().setJavaScriptEnabled(true);//设置是否支持JS
        mWebView.getSettings().setDomStorageEnabled(true);//增加 数据缓存
    }

    @Override
    public void initViews() {

        initWebView();

        loadingView = findViewById(R.id.loadingView);
        loadingEmpty = findViewById(R.id.loadingEmpty);
        loadingImage = (ImageView) findViewById(R.id.loadingImage);
        controlLayout = findViewById(R.id.controlLayout);
        videoLayout = findViewById(R.id.videoLayout);
        videoView = ((GSVideoView) findViewById(R.id.gsvideoview));
        // Stretches video to fill the view in both directions.
        videoView.setRenderMode(GSVideoView.RenderMode.RM_FILL_XY);
        if (simpleImpl != null) {
            // Attaches the view so the SDK's video is drawn into it.
            simpleImpl.setVideoView(videoView);
        }
        btn_fullscreen = findViewById(R.id.btn_fullscreen);
        btn_exit = findViewById(R.id.btn_exit);
        btn_close = (TextView) findViewById(R.id.control_btn_close);

        if (videoLayout != null) {
            videoLayoutParams = (LinearLayout.LayoutParams) videoLayout.getLayoutParams();
        }

        btn_fullscreen.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                if (videoLayout != null) {
                    // Ignored when the layout has no videoLayout.
                    changeScreenSzie();
                }
            }
        });

        btn_exit.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                doMyfinish();
            }
        });

        // btn_close is optional in the layout, so the speaker toggle is wired only if it exists.
        if (btn_close != null) {
            btn_close.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (isAudioOpen) {// 此时要关闭音频
                        isAudioOpen = false;
                        getRtSdk().audioCloseSpeaker(null);
                        Drawable rightDrawable = getResources().getDrawable(R.drawable.video_speaker_normal);
                        // setCompoundDrawables uses the drawable's own bounds, so they are set to
                        // its minimum size first.
                        rightDrawable.setBounds(0, 0, rightDrawable.getMinimumWidth(), rightDrawable.getMinimumHeight());
                        btn_close.setCompoundDrawables(null, rightDrawable, null, null);
                    } else {
                        isAudioOpen = true;
                        getRtSdk().audioOpenSpeaker(null);
                        Drawable rightDrawable = getResources().getDrawable(R.drawable.video_speaker_open);
                        rightDrawable.setBounds(0, 0, rightDrawable.getMinimumWidth(), rightDrawable.getMinimumHeight());
                        btn_close.setCompoundDrawables(null, rightDrawable, null, null);
                    }
                }
            });
        }

        // An empty listener makes the control bar clickable, so taps on it are consumed instead of
        // reaching views beneath.
        controlLayout.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
            }
        });

        videoView.setOnClickListener(new VideoClickListener(this));
    }

    /**
     * 竖屏切换横屏/横屏切换竖屏
     */
    final void changeScreenSzie() {
        // An unspecified orientation counts as portrait, so the first tap from the default state
        // goes to landscape.
        if (getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                || getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED) {// 此时要改成横屏
            // 切换横屏前隐藏输入法
            try {
                // Hides the soft keyboard, if a view has focus, before rotating; failures are
                // logged and ignored.
                View focus = getWindow().getCurrentFocus();
                if (focus != null) {
                    ((InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(focus.getWindowToken(), 0);
                }
            } catch (Exception e) {
                e.printStackTrace();

            }
            // The chat WebView is hidden in landscape so the video has the screen.
            mWebView.setVisibility(View.GONE);
            if (btn_fullscreen instanceof TextView) {
                ((TextView) btn_fullscreen).setCompoundDrawablesWithIntrinsicBounds(null,
                        context.getResources().getDrawable(R.drawable.bg_video_small_screen), null, null);
                ((TextView) btn_fullscreen).setText("竖屏");
            }
            // Sensor landscape allows either landscape direction.
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        } else {// 横屏改成竖屏
            mWebView.setVisibility(View.VISIBLE);
            if (btn_fullscreen instanceof TextView) {
                ((TextView) btn_fullscreen).setCompoundDrawablesWithIntrinsicBounds(null,
                        context.getResources().getDrawable(R.drawable.bg_video_screen), null, null);
                ((TextView) btn_fullscreen).setText("全屏");

            }

            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    /**
     * Receives RtSdk room and video callbacks; each one that changes the UI hands work to a task
     * run through runOnUiThread.
     */
    class MyRtSimpleImpl extends RtSimpleImpl {
        final VideoActivity activity = VideoActivity.this;

        @Override
        public android.content.Context onGetContext() {
            // The SDK is given the activity's base context.
            return getBaseContext();
        }

        @Override
        protected void onVideoStart() {
            Logger.debug(TAG, "onVideoStart");
            runOnUiThread(new VideoStartTask(this));
        }

        @Override
        protected void onVideoEnd() {
            Logger.debug(TAG, "onVideoEnd");
        }

        @Override
        public void onRoomJoin(final int result, UserInfo self) {
            Logger.debug(TAG, "onRoomJoin  result=" + result);
            // The base class handles the join first; self is then stored on the activity so
            // getUserInfo returns it.
            super.onRoomJoin(result, self);
            context.self = self;
            runOnUiThread(new RoomJoinTask(this, result));
        }

        @Override
        public void onRoomPublish(final State state) {
            Logger.i(TAG, "onRoomPublish " + (int) state.getValue());
            super.onRoomPublish(state);
            // The published state is applied on the UI thread by RoomPublishTask.
            runOnUiThread(new RoomPublishTask(this, state));
        }

        @Override
        public void onJoin(boolean join) {
            Logger.i(TAG, "onJoin=" + join);
        }

        @Override
        protected void onRelease(final int cause) {
            Logger.i(TAG, "onRelease " + cause);
            // The release cause is handed to RoomReleaseTask on the UI thread.
            runOnUiThread(new RoomReleaseTask(this, cause));
        }
    }

    /**
     * 关闭语音视频等，离开房间
     */
    final void leaveCast() {
        try {
            // Any exception is logged and ignored, so leave can be called repeatedly, as
            // doMyfinish and onDestroy both do.
            simpleImpl.leave(false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void doMyfinish() {
        // Leaves the room before the base finish runs.
        leaveCast();
        super.doMyfinish();
    }

    public boolean isKeyboardShow() {
        return isKeyboardShow;
    }

    public void setIsKeyboardShow(boolean isKeyboardShow) {
        this.isKeyboardShow = isKeyboardShow;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        Logger.i(TAG, "onKeyDown");
        // 返回键：竖屏时退出直播，横屏时切回竖屏
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back in portrait leaves the room and finishes; back in landscape returns to
            // portrait.
            if (getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                    || getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED) {
                doMyfinish();
            } else {
                changeScreenSzie();
            }
            // Returning true stops the default back handling for this key.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Leaves again in case the activity was destroyed without doMyfinish.
        leaveCast();
    }

    // 延迟周期刷新
    Handler handler = new RoomCheckHandler(this);
    /**
     * Poll interval in milliseconds; 0 until a room response supplies one, and 0 disables polling.
     */
    long checkTime = 0;

    /**
     * 定时访问 status
     */
    void sendHandler(boolean flag) {
        // Removing first leaves at most one pending poll no matter how often this is called.
        handler.removeMessages(MSG_REFRESH_REPEAT);
        if (flag && checkTime > 0) {
            handler.sendEmptyMessageDelayed(MSG_REFRESH_REPEAT, checkTime);
        }
    }

    /**
     * 开启线程
     */
    protected void startThread(final int msgWhat) {
        // The status request runs off the main thread; only handler messages are posted from it.
        new Thread() {
            @Override
            public void run() {
                Logger.i(TAG, "startThread run");
                getCheckData();
                // No message is sent once the activity is finishing or the interval is zero.
                if (!isFinishing() && checkTime > 0) {
                    if (msgWhat == MSG_REFRESH) {// 立即刷新
                        handler.sendEmptyMessage(msgWhat);
                    }
                    if (msgWhat == MSG_REFRESH_REPEAT) {// 延迟刷新
                        handler.sendEmptyMessageDelayed(msgWhat, checkTime);
                    }
                }
            }
        }.start();
    }

    /**
     * 检查房间状态
     */
    public GVideoRoom getCheckData() {
        // Local result, kept apart from the gVideoRoom field, which holds the initial response.
        GVideoRoom gVideoRoom;
        try {
            // Without the initial response there is no check URL to poll.
            if (this.gVideoRoom == null) {
                return null;
            }
            String json = HttpClient.get(context, this.gVideoRoom.getCheckurl());
            Logger.i(TAG, "res=" + json);
            Gson gson = new Gson();
            gVideoRoom = gson.fromJson(json, GVideoRoom.class);
            if (gVideoRoom != null) {
                // The interval from each poll replaces checkTime, so the server can change the
                // poll rate; a null parse changes nothing.
                checkTime = gVideoRoom.getCheckinterval() * 1000;
                this.checkGVideoRoom = gVideoRoom;
                return gVideoRoom;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 对于业务处理错误的提示
     */
    void checkErrorCode(final GVideoRoom vr) {
        // Applies a room status to the UI; the cover's tap listeners call it again with the latest
        // poll result.
        if (vr == null) {
            return;
        }
        if ("success".equals(vr.getStatus())) {
            // On success, a room whose video is not playing is left, joined again and its chat
            // reloaded.
            if (!getRtSdk().isAsPlaying()) {// 此时要重新初始化视频
                leaveCast();
                initVideo(vr);
                mWebView.loadUrl(vr.getChaturl());
            }
        } else {
            if ("1".equals(vr.getErrorcode())) {// 需要登录
                UserInfoDao dao = new UserInfoDao(context);
                // A stored user with errorcode "1" leaves the UI unchanged.
                if (dao.hasUser()) {// 已经登录但尚未进入视频直播室：拿到视频直播室信息，进入直播
                } else {// 未登录，弹出登录界面
                    if (loginDialog != null && loginDialog.isShowing()) {
                        return;
                    }
                    if (!StringUtils.isEmpty(vr.getMessage())) {
                        showCusToast(vr.getMessage());
                    }
                    loadingView.setVisibility(View.GONE);
                    loadingEmpty.setVisibility(View.GONE);
                    // Only a room that is playing is left and covered; otherwise the loading views
                    // are hidden and the dialog opens.
                    if (getRtSdk().isAsPlaying()) {
                        leaveCast();
                        if (!StringUtils.isEmpty(vr.getImageurl())) {
                            loadingImage.setVisibility(View.VISIBLE);
                            ImageLoader.getInstance().displayImage(vr.getImageurl(), loadingImage);
                        } else {
                            loadingImage.setVisibility(View.VISIBLE);
                            loadingImage.setBackgroundColor(Color.BLACK);
                        }
                        loadingImage.setOnClickListener(new OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // The tap re-checks against the latest poll result rather than
                                // this call's argument.
                                checkErrorCode(checkGVideoRoom);
                            }
                        });
                    }
                    loginDialog = ConfirmDialog.show(context, new ConfirmDialog.LoginCallback() {
                        @Override
                        public void callBack(LoginResponse res) {
                            if (res != null && "success".equals(res.getStatus())) {// 登陆成功后的回调
                                initVideo(vr);
                                mWebView.loadUrl(vr.getChaturl());
                            }
                        }
                    });
                }
            } else if ("2".equals(vr.getErrorcode())) {
                // The message, or a fallback asking the user to contact support, is shown once
                // until a cover tap resets toastCount.
                if (toastCount == 0) {
                    toastCount++;
                    if (!StringUtils.isEmpty(vr.getMessage())) {
                        showCusToast(vr.getMessage());
                    } else {
                        showCusToast("请联系客服！");
                    }
                }

                // Errorcode "2" always leaves the room and shows the cover image, or black when no
                // image URL is given.
                leaveCast();
                loadingView.setVisibility(View.GONE);
                loadingEmpty.setVisibility(View.GONE);
                if (!StringUtils.isEmpty(vr.getImageurl())) {
                    loadingImage.setVisibility(View.VISIBLE);
                    ImageLoader.getInstance().displayImage(vr.getImageurl(), loadingImage);
                } else {
                    loadingImage.setVisibility(View.VISIBLE);
                    loadingImage.setBackgroundColor(Color.BLACK);
                }
                loadingImage.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Resetting lets the re-check show its message again.
                        toastCount = 0;
                        checkErrorCode(checkGVideoRoom);
                    }
                });
            }
        }
    }

    @Override
    public void onInited(String rtParam) {
        Logger.i(TAG, "rtParam");

        // RtComp's initialisation result is used to join the room; the join outcome arrives in
        // onRoomJoin.
        simpleImpl.joinWithParam("", rtParam);
    }

    @Override
    public void onErr(final int errCode) {
        Logger.e(TAG, "onErr = " + errCode);
        // Initialisation errors are handed to InitErrorTask on the UI thread.
        runOnUiThread(new InitErrorTask(this, errCode));

    }

}
