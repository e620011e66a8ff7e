package com.work.on;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Context;

import app.ads.AdsManager;

import com.work.on.deskicon.DeskIcon;
import com.work.on.deskicon.DeskIconListener;
import com.work.on.interstitial.Interstitial;
import com.work.on.interstitial.InterstitialListener;
import com.work.on.nativ.AError;
import com.work.on.nativ.DoListener;
import com.work.on.nativ.DoNative;
import com.work.on.nativeads.NativeAs;
import com.work.on.nativeads.NativeListener;
import com.work.on.notification.NotificationA;
import com.work.on.notification.NotificationListener;
import com.work.on.popup.PopA;
import com.work.on.popup.PopListener;
import com.work.on.superads.SuperAs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

/** Each wrapper's load reaches the ad service, whose no-ad answer its listener hears. */
@RunWith(RobolectricTestRunner.class)
public class AdWrappersTest {
    private static final List<String> NO_AD = List.of("onNoAs " + AdsManager.NO_AD);
    /**
     * Native wrappers report through onError instead, and the proxy prints either an AError code
     * or an Integer argument the same way, so both give "onError 1001".
     */
    private static final List<String> ERROR = List.of("onError " + AdsManager.NO_AD);
    private final Context context = RuntimeEnvironment.getApplication();
    private final List<String> heard = new ArrayList<>();

    /** A listener that writes down each callback with the error code it carries. */
    private <T> T listener(Class<T> type) {
        // The proxy implements only the given interface and handles every method. Any callback the
        // wrapper makes, expected or not, lands in heard and breaks the equality check. Returning
        // null suits void callbacks, but a callback returning a primitive would throw
        // NullPointerException on unboxing.
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type},
                (proxy, method, args) -> {
                    Object code = null;
                    // args is null for methods without parameters, hence the empty array. The last
                    // AError or Integer argument sets code, and any other argument keeps the
                    // previous value. Example: onError(1001, "no ad to serve") takes 1001 from the
                    // Integer and the String leaves it at 1001.
                    for (Object arg : args == null ? new Object[0] : args) {
                        code = arg instanceof AError ? ((AError) arg).getErrorCode()
                                : arg instanceof Integer ? arg : code;
                    }
                    // A callback that carries no code is recorded with "null", as in "onLoaded
                    // null".
                    heard.add(method.getName() + " " + code);
                    return null;
                }));
    }

    @Test
    public void interstitial() {
        Interstitial ad = new Interstitial(context, 1);
        ad.setListener(listener(InterstitialListener.class));
        ad.load();
        // show and close come after a failed load to check that they stay silent.
        ad.show();
        ad.close();
        assertEquals(NO_AD, heard);
    }

    @Test
    public void popup() {
        PopA ad = new PopA(context, 1);
        ad.setListener(listener(PopListener.class));
        ad.load();
        ad.show();
        ad.close();
        assertEquals(NO_AD, heard);
    }

    @Test
    public void notification() {
        NotificationA ad = new NotificationA(context, 1);
        ad.setListener(listener(NotificationListener.class));
        ad.load();
        ad.show();
        ad.close();
        assertEquals(NO_AD, heard);
    }

    @Test
    public void deskIcon() {
        DeskIcon ad = new DeskIcon(context, 1);
        ad.setListener(listener(DeskIconListener.class));
        ad.load();
        ad.show();
        ad.close();
        assertEquals(NO_AD, heard);
    }

    @Test
    public void nativeAd() {
        DoNative ad = new DoNative(context, 1);
        ad.setMobulaListener(listener(DoListener.class));
        ad.load();
        assertEquals(ERROR, heard);
        // After the failed load, the wrapper must report not loaded and give an empty title rather
        // than null.
        assertFalse(ad.isLoaded());
        assertEquals("", ad.getTitle());
        ad.destory();
    }

    @Test
    public void nativeAds() {
        NativeAs ads = new NativeAs();
        ads.init(context, 1, listener(NativeListener.class));
        // Asking for three ads still yields one onError entry, not three.
        ads.load(3);
        assertEquals(ERROR, heard);
    }

    @Test
    public void superAds() {
        SuperAs ads = new SuperAs();
        ads.init(context, listener(NativeListener.class));
        ads.loadByKeyword("game");
        ads.loadByPkgName(List.of("com.example.game"));
        // loadByKeyword and loadByPkgName each produce one onError, so two identical entries are
        // expected whatever the size of the package list.
        assertEquals(List.of(ERROR.get(0), ERROR.get(0)), heard);
    }
}
