package app.ads;

import android.content.Context;
import android.view.View;

import com.work.on.adsinterface.DeskIconInterface;
import com.work.on.adsinterface.InterstitialInterface;
import com.work.on.adsinterface.NativeAInterface;
import com.work.on.adsinterface.NativeInterface;
import com.work.on.adsinterface.NotificationInterface;
import com.work.on.adsinterface.PopupInterface;
import com.work.on.adsinterface.SuperAInterface;
import com.work.on.deskicon.DeskIconListener;
import com.work.on.interstitial.InterstitialListener;
import com.work.on.nativ.AError;
import com.work.on.nativ.DoListener;
import com.work.on.nativ.DoNative;
import com.work.on.nativeads.NativeListener;
import com.work.on.notification.NotificationListener;
import com.work.on.popup.PopListener;

import java.util.List;

/**
 * Stand-in for the ad service, which is not rebuilt: it has no ads to serve. Each load answers
 * its listener with the no-ad callback and NO_AD; show and close have nothing to show.
 */
public class AdsManager {
    public static final int NO_AD = 1001;
    public static final String NO_AD_MESSAGE = "no ad to serve";
    private static AdsManager instance;

    public static synchronized AdsManager getInstance(Context context) {
        if (instance == null) {
            instance = new AdsManager();
        }
        return instance;
    }

    public InterstitialInterface getInterstitialInterface() {
        return new NoInterstitial();
    }

    public NotificationInterface getNotificationInterface() {
        return new NoNotification();
    }

    public PopupInterface getPopupInterface() {
        return new NoPopup();
    }

    public DeskIconInterface getDeskIconInterface() {
        return new NoDeskIcon();
    }

    public NativeInterface getNativeInterface() {
        return new NoNative();
    }

    public NativeAInterface getNativeAInterface() {
        return new NoNativeA();
    }

    public SuperAInterface getSuperInterface() {
        return new NoSuperA();
    }

    private static class NoInterstitial implements InterstitialInterface {
        private InterstitialListener listener;

        public void interstitialInit(Context context, int placeId) {
        }

        public void setListener(InterstitialListener listener) {
            this.listener = listener;
        }

        public void load() {
            if (listener != null) {
                listener.onNoAs(NO_AD);
            }
        }

        public void show() {
        }

        public void close() {
        }
    }

    private static class NoNotification implements NotificationInterface {
        private NotificationListener listener;

        public void ntifInit(Context context, int placeId) {
        }

        public void setListener(NotificationListener listener) {
            this.listener = listener;
        }

        public void load() {
            if (listener != null) {
                listener.onNoAs(NO_AD);
            }
        }

        public void show() {
        }

        public void close() {
        }
    }

    private static class NoPopup implements PopupInterface {
        private PopListener listener;

        public void poInit(Context context, int placeId) {
        }

        public void setListener(PopListener listener) {
            this.listener = listener;
        }

        public void load() {
            if (listener != null) {
                listener.onNoAs(NO_AD);
            }
        }

        public void show() {
        }

        public void close() {
        }
    }

    private static class NoDeskIcon implements DeskIconInterface {
        private DeskIconListener listener;

        public void deIInit(Context context, int placeId) {
        }

        public void setListener(DeskIconListener listener) {
            this.listener = listener;
        }

        public void load() {
            if (listener != null) {
                listener.onNoAs(NO_AD);
            }
        }

        public void show() {
        }

        public void close() {
        }
    }

    private static class NoNative implements NativeInterface {
        private DoNative doNative;
        private DoListener listener;

        public void nativeInit(Context context, int placeId, int adNum) {
        }

        public void setNative(DoNative doNative) {
            this.doNative = doNative;
        }

        public void setMobulaListener(DoListener listener) {
            this.listener = listener;
        }

        public void load() {
            if (listener != null) {
                listener.onError(doNative, new AError(NO_AD, NO_AD_MESSAGE));
            }
        }

        public void fill() {
        }

        public boolean isLoaded() {
            return false;
        }

        public String getCallToAction() {
            return "";
        }

        public int getChannelType() {
            return 0;
        }

        public String getIconUrl() {
            return "";
        }

        public String getImageUrl() {
            return "";
        }

        public float getRatings() {
            return 0f;
        }

        public String getShortDesc() {
            return "";
        }

        public String getSource() {
            return "";
        }

        public String getTitle() {
            return "";
        }

        public void registerViewForInteraction(View view) {
        }

        public void registerViewForInteraction(View clickView, List<View> clickViews) {
        }

        public void unregisterView() {
        }

        public void clearCache() {
        }

        public void destory() {
        }
    }

    private static class NoNativeA implements NativeAInterface {
        private NativeListener listener;

        public void init(Context context, int placeId, NativeListener listener) {
            this.listener = listener;
        }

        public void load(int count) {
            if (listener != null) {
                listener.onError(NO_AD, NO_AD_MESSAGE);
            }
        }
    }

    private static class NoSuperA implements SuperAInterface {
        private NativeListener listener;

        public void init(Context context, NativeListener listener) {
            this.listener = listener;
        }

        public void loadByKeyword(String keyword) {
            if (listener != null) {
                listener.onError(NO_AD, NO_AD_MESSAGE);
            }
        }

        public void loadByPkgName(List<String> packageNames) {
            if (listener != null) {
                listener.onError(NO_AD, NO_AD_MESSAGE);
            }
        }
    }
}
