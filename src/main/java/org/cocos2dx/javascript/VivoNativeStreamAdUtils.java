/*
 * Loads one vivo native feed ad and renders it into a FrameLayout supplied by the caller, placed
 * at the bottom centre. loadNativeStreamAd clears any previous ad view and starts a VivoNativeAd
 * load. The SDK answers through mNativeAdListener, which keeps the first NativeResponse in
 * mNativeResponse and calls handlerAdResponse to choose a layout by material mode. Each show
 * method inflates a layout into the shared vivoNativeAdContainer field and fills it from
 * mNativeResponse. It then adds the container to the frame and registers it with the response. The
 * activity's onPause, onResume and onDestroy are meant to be forwarded here to pause, restart and
 * release the video view.
 */
package org.cocos2dx.javascript;

import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.vivo.ad.model.AdError;
import com.vivo.ad.nativead.NativeAdListener;
import com.vivo.ad.nativead.NativeResponse;
import com.vivo.mobilead.nativead.NativeAdParams;
import com.vivo.mobilead.nativead.VivoNativeAd;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.unified.base.callback.MediaListener;
import com.vivo.mobilead.unified.base.view.NativeVideoView;
import com.vivo.mobilead.unified.base.view.VivoNativeAdContainer;
import com.yj.hcrjhcs.vivo.R;

import java.util.List;

public class VivoNativeStreamAdUtils {
    private String TAG = "VivoNativeStreamAdUtils";
    //媒体播放视图
    private NativeVideoView videoView;
    private AppActivity activity;
    //父容器
    private FrameLayout mFrameLayout = null;
    /**
     * The ad view currently in the frame; removeNativeAdContainer detaches it and clears this
     * field.
     */
    private VivoNativeAdContainer vivoNativeAdContainer;
    /**
     * Shared by every show method as the addView layout for the container: wrap content, bottom
     * centre.
     */
    private FrameLayout.LayoutParams params;
    private VivoNativeAd mVivoNativeAd;
    private NativeAdParams adParams;
    /**
     * Read by every render method and by the deferred layout listeners, so it must be set before
     * handlerAdResponse runs.
     */
    private NativeResponse mNativeResponse;
    //为true时点击安装按钮也会被注册
    private boolean isRegister = true;


    public VivoNativeStreamAdUtils(AppActivity activity, FrameLayout mFrameLayout) {
        this.activity = activity;
        this.mFrameLayout = mFrameLayout;
        initParams();
    }

    /**
     * Removes the old container first, so the frame holds at most one ad.
     */
    private void handlerAdResponse(){
        removeNativeAdContainer();
        // Material mode decides the layout: 4 is video, -1 is text only, 1 is three images, 2 is
        // one large image, and any other value falls to the tiny image layout. For example, mode 3
        // goes to showTinyImageAd.
        if (mNativeResponse.getMaterialMode() == 4) {
            showVideo();
        } else if (mNativeResponse.getMaterialMode() == -1) {
            showNoneImageAd();
        } else {
            if (mNativeResponse.getMaterialMode() == 1) {
                showMultiImageAd();
            } else if (mNativeResponse.getMaterialMode() == 2) {
                showLargeImageAd();
            } else {
                showTinyImageAd();
            }
        }
    }

    private void initParams(){
        String posId = SettingSp.getInstance().getStringValue("native_stream_position_id", "YOUR_NATIVE_STREAM_POSITION_ID");
        adParams = new NativeAdParams.Builder(posId).build();
        params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;
    }

    private NativeAdListener mNativeAdListener = new NativeAdListener() {
        @Override
        public void onADLoaded(final List<NativeResponse> list) {
            // A null list, an empty list or a null first element is only logged. Nothing is
            // rendered, and mNativeResponse keeps its previous value.
            if (list == null || list.size() <= 0 || list.get(0) == null) {
                Log.i(TAG,"原生广告返回广告列表为空");
                return;
            }
            // Only the first response is used; any further ones are ignored.
            mNativeResponse = list.get(0);
            handlerAdResponse();
        }

        @Override
        public void onNoAD(AdError adError) {
            Log.i(TAG,"原生广告加载失败:"+ adError);
        }

        @Override
        public void onClick(NativeResponse nativeResponse) {
            Log.i(TAG,"原生广告被点击了");
        }
    };

    //绑定广告数据，设置ad_mark
    private void renderAdLogoAndTag(View nativeAdView){
        // Ad mark priority: the bitmap logo first, then the mark URL loaded by Glide, then a text
        // label. Exactly one of the logo and the label ends up visible.
        ImageView ivLogo = (ImageView) nativeAdView.findViewById(R.id.iv_ad_mark_logo);
        TextView tvTag = (TextView) nativeAdView.findViewById(R.id.tv_ad_mark_text);


        //bitmap Logo
        if (mNativeResponse.getAdLogo() != null) {
            ivLogo.setVisibility(View.VISIBLE);
            tvTag.setVisibility(View.GONE);
            ivLogo.setImageBitmap(mNativeResponse.getAdLogo());
            return;
        }
        //url Logo
        if (!TextUtils.isEmpty(mNativeResponse.getAdMarkUrl())) {
            ivLogo.setVisibility(View.VISIBLE);
            tvTag.setVisibility(View.GONE);
            Glide.with(activity).load(mNativeResponse.getAdMarkUrl()).into(ivLogo);
            return;
        }

        // Used when both the mark text and the ad tag are empty; the mark text wins over the tag.
        String adTag = "广告";
        if (!TextUtils.isEmpty(mNativeResponse.getAdMarkText())) {
            adTag = mNativeResponse.getAdMarkText();
        } else if (!TextUtils.isEmpty(mNativeResponse.getAdTag())) {
            adTag = mNativeResponse.getAdTag();
        }
        ivLogo.setVisibility(View.GONE);
        tvTag.setVisibility(View.VISIBLE);
        tvTag.setText(adTag);
    }

    /**
     * 按钮背景根据应用状态设置：0 表示安装；1 表示打开；其他为详情。
     */
    private void setButton(Button button){
        switch (mNativeResponse.getAPPStatus()){
            case 0:
                button.setBackgroundResource(R.drawable.bg_install_btn);
                break;
            case 1:
                button.setBackgroundResource(R.drawable.bg_open_btn);
                break;
            default:
                button.setBackgroundResource(R.drawable.bg_detail_btn);
                break;
        }
    }

    private void showLargeImageAd() {
        // The image height depends on the measured width of the image view, which is 0 before
        // layout, so sizing is deferred to a global layout callback.
        vivoNativeAdContainer = (VivoNativeAdContainer) LayoutInflater.from(activity).inflate(R.layout.layout_stream_large_image, null);
        final ImageView ivImage = (ImageView) vivoNativeAdContainer.findViewById(R.id.iv_image);
        ImageView ivIcon = (ImageView) vivoNativeAdContainer.findViewById(R.id.iv_icon);
        LinearLayout llAppInfo = (LinearLayout) vivoNativeAdContainer.findViewById(R.id.ll_app_info);
        TextView tvAppTitle = (TextView) vivoNativeAdContainer.findViewById(R.id.tv_app_title);
        final Button btnInstall = (Button) vivoNativeAdContainer.findViewById(R.id.btn_install);
        final TextView tvTitle = (TextView) vivoNativeAdContainer.findViewById(R.id.tv_title);
        vivoNativeAdContainer.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    // The listener removes itself on its first call so sizing runs once.
                    // removeOnGlobalLayoutListener exists from API 16; older devices use the
                    // deprecated name.
                    vivoNativeAdContainer.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                } else {
                    vivoNativeAdContainer.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                }

                //使用广告图片的原始宽高按比例缩放
                int defWidth = mNativeResponse.getImgDimensions()[0];
                int defHeight = mNativeResponse.getImgDimensions()[1];

                int width = ivImage.getMeasuredWidth();
                // The height keeps the source aspect ratio. For example, a measured width of 1000
                // with dimensions 1280x720 gives 1000/1280*720 = 562.5, which rounds to 563.
                int height = Math.round(((float) width / defWidth) * defHeight);

                RelativeLayout.LayoutParams relativeParams = (RelativeLayout.LayoutParams) ivImage.getLayoutParams();
                relativeParams.height = height;
                ivImage.setLayoutParams(relativeParams);

                // The image is loaded only after the height is set; an empty URL list leaves the
                // view blank.
                if (!mNativeResponse.getImgUrl().isEmpty()){
                    Glide.with(activity).load(mNativeResponse.getImgUrl().get(0)).into(ivImage);
                }
            }
        });


        if (!TextUtils.isEmpty(mNativeResponse.getIconUrl())) {
            Glide.with(activity).load(mNativeResponse.getIconUrl()).into(ivIcon);
        }
        // Type 1 hides the app-info row and puts the title in tvTitle. Other types put it in the
        // app row instead; type 8 hides the button, and every other type styles it through
        // setButton.
        if (mNativeResponse.getAdType() == 1) {
            llAppInfo.setVisibility(View.GONE);
            tvTitle.setText(mNativeResponse.getTitle());
        } else {
            tvTitle.setVisibility(View.GONE);
            tvAppTitle.setText(mNativeResponse.getTitle());
            if (mNativeResponse.getAdType() == 8) {
                btnInstall.setVisibility(View.GONE);
            } else {
                setButton(btnInstall);
            }
        }
        renderAdLogoAndTag(vivoNativeAdContainer);
        mFrameLayout.addView(vivoNativeAdContainer, params);

        // Registration happens after addView, once the container is attached to the frame. With
        // isRegister false, no button is passed.
        if (isRegister){
            mNativeResponse.registerView(vivoNativeAdContainer, null, btnInstall);
        }else {
            mNativeResponse.registerView(vivoNativeAdContainer, null, null);
        }
    }

    private void showMultiImageAd() {
        vivoNativeAdContainer = (VivoNativeAdContainer) LayoutInflater.from(activity).inflate(R.layout.layout_stream_multi_image, null);
        final LinearLayout llMultiImage = (LinearLayout) vivoNativeAdContainer.findViewById(R.id.ll_multi_image);
        final ImageView ivImage = (ImageView) vivoNativeAdContainer.findViewById(R.id.iv_image);
        final ImageView ivImage1 = (ImageView) vivoNativeAdContainer.findViewById(R.id.iv_image1);
        final ImageView ivImage2 = (ImageView) vivoNativeAdContainer.findViewById(R.id.iv_image2);
        LinearLayout llAppInfo = (LinearLayout) vivoNativeAdContainer.findViewById(R.id.ll_app_info);
        TextView tvAppTitle = (TextView) vivoNativeAdContainer.findViewById(R.id.tv_app_title);
        Button btnInstall = (Button) vivoNativeAdContainer.findViewById(R.id.btn_install);
        vivoNativeAdContainer.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    vivoNativeAdContainer.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                } else {
                    vivoNativeAdContainer.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                }

                //三张图平分宽度，使用原始宽高按比例缩放
                int defWidth = mNativeResponse.getImgDimensions()[0];
                int defHeight = mNativeResponse.getImgDimensions()[1];

                // Subtracts the 2dp converted by Utils.dp2px, then splits the row into three equal
                // widths. For example, a 1000 px row with a 4 px gap gives 996/3 = 332 px. With
                // 1280x720 source dimensions, the height is 332/1280*720 = 186.75, which rounds to
                // 187.
                int width = (llMultiImage.getMeasuredWidth() - Utils.dp2px(activity, 2.0F)) / 3;
                int height = Math.round(((float) width / defWidth) * defHeight);

                // This local params shadows the field only inside the listener. The addView below
                // still uses the field's bottom-centre layout.
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) ivImage.getLayoutParams();
                params.width = width;
                params.height = height;
                ivImage.setLayoutParams(params);

                params = (LinearLayout.LayoutParams) ivImage1.getLayoutParams();
                params.width = width;
                params.height = height;
                ivImage1.setLayoutParams(params);

                params = (LinearLayout.LayoutParams) ivImage2.getLayoutParams();
                params.width = width;
                params.height = height;
                ivImage2.setLayoutParams(params);

                // Reads image URLs at indices 0, 1 and 2, one for each view.
                Glide.with(activity).load(mNativeResponse.getImgUrl().get(0)).into(ivImage);
                Glide.with(activity).load(mNativeResponse.getImgUrl().get(1)).into(ivImage1);
                Glide.with(activity).load(mNativeResponse.getImgUrl().get(2)).into(ivImage2);
            }
        });

        // Unlike the large layout, this one has no separate title view; the title is set only in
        // the app row when the type is not 1.
        if (mNativeResponse.getAdType() == 1) {
            llAppInfo.setVisibility(View.GONE);
        } else {
            tvAppTitle.setText(mNativeResponse.getTitle());
            if (mNativeResponse.getAdType() == 8) {
                btnInstall.setVisibility(View.GONE);
            } else {
                setButton(btnInstall);
            }
        }
        renderAdLogoAndTag(vivoNativeAdContainer);
        mFrameLayout.addView(vivoNativeAdContainer, params);

        if (isRegister){
            mNativeResponse.registerView(vivoNativeAdContainer, null, btnInstall);
        }else {
            mNativeResponse.registerView(vivoNativeAdContainer, null, null);
        }
    }

    private void showNoneImageAd() {
        vivoNativeAdContainer = (VivoNativeAdContainer) LayoutInflater.from(activity).inflate(R.layout.layout_stream_no_image, null);
        ImageView ivIcon = (ImageView) vivoNativeAdContainer.findViewById(R.id.iv_icon);
        TextView tvTitle = (TextView) vivoNativeAdContainer.findViewById(R.id.tv_title);
        TextView tvDesc = (TextView) vivoNativeAdContainer.findViewById(R.id.tv_desc);
        tvTitle.setText(mNativeResponse.getTitle());
        tvDesc.setText(mNativeResponse.getDesc());
        // The icon is loaded even when its URL is empty, unlike the large layout, which checks
        // first.
        Glide.with(activity).load(mNativeResponse.getIconUrl()).into(ivIcon);
        renderAdLogoAndTag(vivoNativeAdContainer);
        mFrameLayout.addView(vivoNativeAdContainer, params);
        // Text-only and tiny layouts register the container without a button.
        mNativeResponse.registerView(vivoNativeAdContainer, null, null);
    }

    private void showTinyImageAd() {
        vivoNativeAdContainer = (VivoNativeAdContainer) LayoutInflater.from(activity).inflate(R.layout.layout_stream_tiny_image, null);
        ImageView ivImage = (ImageView) vivoNativeAdContainer.findViewById(R.id.iv_image);
        TextView tvTitle = (TextView) vivoNativeAdContainer.findViewById(R.id.tv_title);
        // Only the first image URL is used here.
        Glide.with(activity).load(mNativeResponse.getImgUrl().get(0)).into(ivImage);
        tvTitle.setText(mNativeResponse.getTitle());
        renderAdLogoAndTag(vivoNativeAdContainer);
        mFrameLayout.addView(vivoNativeAdContainer, params);
        mNativeResponse.registerView(vivoNativeAdContainer, null, null);
    }

    private void showVideo(){
        vivoNativeAdContainer = (VivoNativeAdContainer) LayoutInflater.from(activity).inflate(R.layout.layout_stream_video, null);
        videoView = (NativeVideoView) vivoNativeAdContainer.findViewById(R.id.nvv_video);
        Button btnInstall = (Button) vivoNativeAdContainer.findViewById(R.id.btn_install);
        TextView tvTitle = (TextView) vivoNativeAdContainer.findViewById(R.id.tv_title);
        tvTitle.setText(mNativeResponse.getTitle());
        renderAdLogoAndTag(vivoNativeAdContainer);
        mFrameLayout.addView(vivoNativeAdContainer, params);
        // The four-argument form also passes the video view. Playback starts after registration,
        // and the media listener is attached only after start.
        mNativeResponse.registerView(vivoNativeAdContainer, null, btnInstall, videoView);
        videoView.start();
        // 监听视频播放状态
        videoView.setMediaListener(mediaListener);
    }

    public void loadNativeStreamAd(){
        // Clearing first leaves the frame empty while the new request is pending.
        removeNativeAdContainer();
        mVivoNativeAd = new VivoNativeAd(activity, adParams, mNativeAdListener);
        mVivoNativeAd.loadAd();
    }

    //整个广告实体类onDestroy
    protected void onDestroy() {
        if (null != videoView) {
            // Releases the player but leaves videoView set. Dropping the ad and listener
            // references ends this object's link to the SDK callbacks.
            videoView.release();
        }
        mVivoNativeAd = null;
        mNativeAdListener = null;
    }

    //activity的onPause
    protected void onPause(){
        if (null != videoView) {
            // Safe to call at any time; it acts only while a video ad is showing.
            videoView.pause();
        }
    }

    //activity的onResume
    protected void onResume(){
        if (null != videoView) {
            videoView.start();
        }
    }

    //删除原有广告容器
    public void removeNativeAdContainer() {
        // The container is removed and cleared only while it has a parent. A detached container
        // stays in the field until the next show method overwrites it.
        if (vivoNativeAdContainer != null && vivoNativeAdContainer.getParent() != null) {
            mFrameLayout.removeView(vivoNativeAdContainer);
            vivoNativeAdContainer = null;
        }
        if (videoView != null) {
            // The player is paused, then released, then nulled, so later onPause and onResume
            // calls skip it.
            videoView.pause();
            videoView.release();
            videoView = null;
        }
    }

    /**
     * Attached only in showVideo; every callback just logs playback state.
     */
    private MediaListener mediaListener = new MediaListener() {
        @Override
        public void onVideoStart() {//开始播放视频广告
            Log.i(TAG,"开始播放原生视频广告");
        }

        @Override
        public void onVideoPlay() {//播放视频广告
            Log.i(TAG,"播放原生视频广告");
        }

        @Override
        public void onVideoPause() {//视频广告暂停
            Log.i(TAG,"暂停原生视频广告");
        }

        @Override
        public void onVideoCompletion() {//视频广告播放完成
            Log.i(TAG,"原生视频视频广告播放完成");
        }

        @Override
        public void onVideoError(VivoAdError vivoAdError) {//视频广告播放错误
            Log.i(TAG,"播放原生视频广告错误:" + vivoAdError.getCode() + "  " + vivoAdError.toString());
        }
    };
}
