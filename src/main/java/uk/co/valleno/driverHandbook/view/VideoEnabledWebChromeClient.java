/*
 * Switches the activity between its normal layout and full-screen HTML5 video. onShowCustomView
 * saves the view and callback the WebView hands over, then shows them in the video container.
 * onHideCustomView uses those saved values to undo the swap, then clears them. The optional
 * listener is told true on entering full screen and false on leaving.
 */
package uk.co.valleno.driverHandbook.view;

import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;

/**
 * Shows HTML5 video full screen: the video view the WebView hands over is placed in
 * activityVideoView while activityNonVideoView is hidden, and the reverse on exit.
 */
public class VideoEnabledWebChromeClient extends WebChromeClient {

    public interface ToggledFullscreenCallback {
        void toggledFullscreen(boolean fullscreen);
    }

    private final View activityNonVideoView;
    private final ViewGroup activityVideoView;
    private ToggledFullscreenCallback toggledFullscreenCallback;
    /**
     * Null whenever no video is on show. onHideCustomView uses this to skip a hide that had no
     * matching show.
     */
    private View videoView;
    private CustomViewCallback videoViewCallback;

    public VideoEnabledWebChromeClient(View activityNonVideoView, ViewGroup activityVideoView) {
        this.activityNonVideoView = activityNonVideoView;
        this.activityVideoView = activityVideoView;
    }

    public void setOnToggledFullscreen(ToggledFullscreenCallback callback) {
        this.toggledFullscreenCallback = callback;
    }

    @Override
    public void onShowCustomView(View view, CustomViewCallback callback) {
        videoView = view;
        videoViewCallback = callback;
        activityVideoView.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        activityVideoView.setVisibility(View.VISIBLE);
        // INVISIBLE keeps the normal layout's size and position, unlike the GONE used for the
        // container on exit.
        activityNonVideoView.setVisibility(View.INVISIBLE);
        if (toggledFullscreenCallback != null) {
            toggledFullscreenCallback.toggledFullscreen(true);
        }
    }

    @Override
    public void onHideCustomView() {
        // This also makes a second hide call do nothing, because the saved fields are cleared
        // after the first.
        if (videoView == null) {
            return;
        }
        activityVideoView.removeView(videoView);
        activityVideoView.setVisibility(View.GONE);
        activityNonVideoView.setVisibility(View.VISIBLE);
        // Tells the WebView that the full-screen view has gone, so it can end playback there.
        videoViewCallback.onCustomViewHidden();
        // Cleared so that the next show starts fresh and a repeated hide returns early.
        videoView = null;
        videoViewCallback = null;
        if (toggledFullscreenCallback != null) {
            toggledFullscreenCallback.toggledFullscreen(false);
        }
    }
}
