package androidx.camera.video;

import android.app.Activity;
import android.view.ViewGroup;

import androidx.lifecycle.Lifecycle;

import com.applovin.exoplayer2.h.q_2;
import com.applovin.impl.mediation.g_2;
import com.ironsource.mediationsdk.ads.nativead.AdapterNativeAdData;
import com.ironsource.mediationsdk.ads.nativead.LevelPlayNativeAd;
import com.ironsource.mediationsdk.adunit.adapter.internal.nativead.AdapterNativeAdViewBinder;
import com.ironsource.mediationsdk.adunit.adapter.utility.AdInfo;

import java.util.concurrent.Executor;

/**
 * Runnable carrying a target and three arguments. Type picks the call, and args1, args2 and args3
 * are passed in that order, each cast to the class that case expects.
 */
public final class d0 implements Runnable {
    //VideoCaptureLegacy:a:Object:OutputFileOptions:Executor:OnVideoSavedCallback   q_2.a_2:b:Object:q_2:j_2:m_2
    // g_2:l:Object:ViewGroup:Lifecycle:Activity   LevelPlayNativeAd:f:Object:AdapterNativeAdData:AdapterNativeAdViewBinder:AdInfo

    public final Object args1;
    public final Object args2;
    public final Object args3;
    public final Object target;
    public final int type;

    /**
     * Type comes last here, after all four objects.
     */
    public d0(Object target, Object args1, Object args2, Object args3,int type) {
        this.type = type;
        this.target = target;
        this.args1 = args1;
        this.args2 = args2;
        this.args3 = args3;
    }

    @Override
    public final void run() {
        switch (this.type) {
            case 0:
                VideoCaptureLegacy.a(
                        (VideoCaptureLegacy) this.target,
                        (VideoCaptureLegacy.OutputFileOptions) this.args1,
                        (Executor) this.args2,
                        (VideoCaptureLegacy.OnVideoSavedCallback) this.args3
                );
                return;
            case 1:
                q_2.a_2.b(
                        (q_2.a_2) this.target,
                        (q_2) this.args1,
                        (com.applovin.exoplayer2.h.j_2) this.args2,
                        (com.applovin.exoplayer2.h.m_2) this.args3
                );
                return;
            case 2:
                g_2.l(
                        (g_2) this.target,
                        (ViewGroup) this.args1,
                        (Lifecycle) this.args2,
                        (Activity) this.args3
                );
                return;
            // Any type other than 0, 1 or 2 goes to LevelPlayNativeAd.f.
            default:
                LevelPlayNativeAd.f(
                        (LevelPlayNativeAd) this.target,
                        (AdapterNativeAdData) this.args1,
                        (AdapterNativeAdViewBinder) this.args2,
                        (AdInfo) this.args3
                );
        }
    }
}
