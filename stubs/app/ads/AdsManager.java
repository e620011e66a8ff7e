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
        return new NoAd();
    }

    public NotificationInterface getNotificationInterface() {
        return new NoAd();
    }

    public PopupInterface getPopupInterface() {
        return new NoAd();
    }

    public DeskIconInterface getDeskIconInterface() {
        return new NoAd();
    }

    public NativeInterface getNativeInterface() {
        return new NoNative();
    }

    public NativeAInterface getNativeAInterface() {
        return new NoNativeA();
    }

    public SuperAInterface getSuperInterface() {
        return new NoNativeA();
    }

    /** One stand-in for the four ads that answer a load with onNoAs. */
    private static class NoAd implements InterstitialInterface, NotificationInterface,
            PopupInterface, DeskIconInterface {
        private Runnable answer = () -> { };

        public void interstitialInit(Context context, int placeId) {
        }

        public void ntifInit(Context context, int placeId) {
        }

        public void poInit(Context context, int placeId) {
        }

        public void deIInit(Context context, int placeId) {
        }

        public void setListener(InterstitialListener listener) {
            answer = () -> listener.onNoAs(NO_AD);
        }

        public void setListener(NotificationListener listener) {
            answer = () -> listener.onNoAs(NO_AD);
        }

        public void setListener(PopListener listener) {
            answer = () -> listener.onNoAs(NO_AD);
        }

        public void setListener(DeskIconListener listener) {
            answer = () -> listener.onNoAs(NO_AD);
        }

        public void load() {
            answer.run();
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

    /** Native ads by count, keyword or package names: each load answers onError. */
    private static class NoNativeA implements NativeAInterface, SuperAInterface {
        private NativeListener listener;

        public void init(Context context, int placeId, NativeListener listener) {
            this.listener = listener;
        }

        public void init(Context context, NativeListener listener) {
            this.listener = listener;
        }

        public void load(int count) {
            if (listener != null) {
                listener.onError(NO_AD, NO_AD_MESSAGE);
            }
        }

        public void loadByKeyword(String keyword) {
            load(1);
        }

        public void loadByPkgName(List<String> packageNames) {
            load(packageNames.size());
        }
    }
}
