package androidx.camera.video;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.view.Surface;

import androidx.constraintlayout.helper.widget.Carousel;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.profileinstaller.ProfileInstallerInitializer;

import com.applovin.exoplayer2.ui.f_2;
import com.applovin.impl.a.a.a_2;
import com.applovin.impl.adview.activity.b.e_2;
import com.applovin.impl.sdk.a.g_2;
import com.google.android.exoplayer2.ui.DefaultTimeBar;
import com.google.android.exoplayer2.ui.p_2;
import com.google.android.exoplayer2.video.spherical.SphericalGLSurfaceView;
import com.quadelin.ui.pre.process.PreAgeProcessingFragment;
import com.unity3d.ads.IUnityAdsTokenListener;
import com.unity3d.services.ads.UnityAdsImplementation;
import com.vungle.ads.e_2$a;
import com.vungle.ads.internal.presenter.MRAIDPresenter;
import com.vungle.ads.j_2$a;

/**
 * Runnable holding a single target. Type selects the call, and target must be an instance of the
 * class that case casts to, or run throws ClassCastException.
 */
public final class c0_2 implements Runnable {
    //Runnable:VideoCaptureLegacy:f:Object    Carousel:a,ContentLoadingProgressBar:c,ProfileInstallerInitializer:c
    public final Object target;
    public final int type;

    public c0_2(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.type) {
            case 0:
                VideoCaptureLegacy.f((VideoCaptureLegacy) this.target);
                return;
            case 1:
                Carousel.a((Carousel) this.target);
                return;
            case 2:
                ContentLoadingProgressBar.c((ContentLoadingProgressBar) this.target);
                return;
            case 3:
                ProfileInstallerInitializer.c((Context) this.target);
                return;
            case 4:
                ((f_2) this.target).nt();
                return;
            case 5:
                com.applovin.impl.a.a.a_2.g((com.applovin.impl.a.a.a_2) this.target);
                return;
            case 6:
                e_2.p((com.applovin.impl.adview.activity.b.e_2) this.target);
                return;
            case 7:
                com.applovin.impl.mediation.d.f_2.h((com.applovin.impl.mediation.d.f_2) this.target);
                return;
            case 8:
                com.applovin.impl.sdk.a.f_2.b((com.applovin.impl.sdk.a.f_2) this.target);
                return;
            case 9:
                g_2.p((g_2) this.target);
                return;
            case 10:
                com.applovin.impl.sdk.b.b_2.d((com.applovin.impl.sdk.b.b_2) this.target);
                return;
            case 11:
                com.applovin.impl.sdk.e.f_2.a((com.applovin.impl.sdk.e.f_2) this.target);
                return;
            case 12:
                com.applovin.impl.sdk.n_2.g((com.applovin.impl.sdk.n_2) this.target);
                return;
            case 13:
                DefaultTimeBar defaultTimeBar = (DefaultTimeBar) this.target;
                int ignored = DefaultTimeBar.P;
                defaultTimeBar.e(false);
                return;
            case 14:
                ((p_2) this.target).i(2);
                return;
            case 15:
                SphericalGLSurfaceView GLSVWork = (SphericalGLSurfaceView) this.target;
                // The surface is read before the fields are cleared, so the callbacks and the
                // release both see the same instance.
                Surface surface = GLSVWork.h;
                // Callbacks are told only when a surface exists, and before it is released.
                if (surface != null) {
                    for (SphericalGLSurfaceView.b_2 callback : GLSVWork.a) {
                        callback.a();
                    }
                }
                // The texture is released before the surface. Nulling both fields afterwards means
                // a second run finds nothing and releases nothing twice.
                SurfaceTexture surfaceTexture = GLSVWork.g;
                if (surfaceTexture != null) {
                    surfaceTexture.release();
                }
                if (surface != null) {
                    surface.release();
                }
                GLSVWork.g = null;
                GLSVWork.h = null;
                return;
            case 16:
                com.ironsource.mediationsdk.testSuite.a_2.b((com.ironsource.mediationsdk.testSuite.a_2) this.target);
                return;
            case 17:
                PreAgeProcessingFragment.runDeferred((PreAgeProcessingFragment) this.target);
                return;
            case 18:
                // The stored target itself is passed on as the token listener.
                UnityAdsImplementation.a((IUnityAdsTokenListener)target);
                return;
            case 19:
                e_2$a.c((com.vungle.ads.e_2) this.target);
                return;
            case 20:
                j_2$a.g((com.vungle.ads.j_2) this.target);
                return;
            // Every type above 20, or below 0, runs MRAIDPresenter.d.
            default:
                MRAIDPresenter.d((MRAIDPresenter) this.target);
                return;
        }
    }
}
