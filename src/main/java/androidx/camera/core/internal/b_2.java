package androidx.camera.core.internal;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.util.JsonReader;

import androidx.camera.core.Preview;
import androidx.camera.core.SurfaceRequest;
import androidx.constraintlayout.core.state.Interpolator;
import androidx.constraintlayout.core.state.Transition;

import com.applovin.exoplayer2.ab_2;
import com.applovin.exoplayer2.an;
import com.applovin.exoplayer2.ba_2;
import com.applovin.exoplayer2.e.b0_2;
import com.applovin.exoplayer2.e.h_2;
import com.applovin.exoplayer2.e.l_2;
import com.applovin.exoplayer2.g_2;
import com.applovin.exoplayer2.v_2;

import storage.SqlStore;

import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * One class serves many single-method interfaces. Methods with a switch pick their call by type;
 * the other methods ignore type entirely.
 */
public final class b_2 implements Preview.SurfaceProvider, Interpolator, g_2.a_2, l_2, com.applovin.exoplayer2.g.e.g_2.a_2,
        SqlStore.Function, com.google.android.exoplayer2.a_2.a_3, versions.VersionComponents.Extractor, json.JsonValues.Reader {
    // Selects which call the type-dependent methods forward to.
    public final int type;

    public b_2(int type) {
        this.type = type;
    }

    @Override
    public final h_2[] a(Uri uri, Map map) {
        // Both branches make the same call, so type has no effect here.
        switch (this.type) {
            case 6:
                return b0_2.a(this, uri, map);
            default:
                return b0_2.a(this, uri, map);
        }
    }

    @Override
    public final Object apply(Object obj) {
        // Advances the cursor one row; yields false once the last row has been passed, including
        // on an empty cursor.
        return Boolean.valueOf(((Cursor) obj).moveToNext());
    }

    @Override
    public final Object read(JsonReader jsonReader) {
        return json.JsonValues.parse(jsonReader);
    }

    @Override
    public final String extract(Context context) {
        ApplicationInfo applicationInfo = context.getApplicationInfo();
        // Never returns null: a missing ApplicationInfo gives an empty string.
        return applicationInfo != null ? String.valueOf(applicationInfo.targetSdkVersion) : "";
    }

    @Override
    public final h_2[] createExtractors() {
        // Only type 6 selects a different extractor set; every other value uses b0_2.b().
        switch (this.type) {
            case 6:
                return com.applovin.exoplayer2.e.b.b_2.a();
            default:
                return b0_2.b();
        }
    }

    @Override
    public final boolean evaluate(int first, int second, int third, int fourth, int fifth) {
        return com.applovin.exoplayer2.g.e.g_2.d(first, second, third, fourth, fifth);
    }

    @Override
    public final g_2 fromBundle_2(Bundle bundle) {
        // Types 2 to 5 each select their own factory; any other value, including 0 and 1, falls
        // through to v_2.
        switch (this.type) {
            case 2:
                return ab_2.e_2.a(bundle);
            case 3:
                return an.e_2.a(bundle);
            case 4:
                return com.applovin.exoplayer2.b.d_2.a(bundle);
            case 5:
                return ba_2.a_2.a(bundle);
            default:
                return v_2.a(bundle);
        }
    }

    @Override
    public final float getInterpolation(float fraction) {
        return Transition.h(fraction);
    }

    @Override
    public final void onSurfaceRequested(SurfaceRequest surfaceRequest) {
        CameraUseCaseAdapter.a(surfaceRequest);
    }

    @Override
    public final com.google.android.exoplayer2.a_2 fromBundle(Bundle bundle) {
        int type = this.type;
        boolean matches = false;
        switch (type) {
            case 11:
                // A missing key reads as -1, so a bundle without a stored type fails the check;
                // only 0 passes.
                int storedType = bundle.getInt(com.google.android.exoplayer2.f_2.a(0), -1);
                if (storedType == 0) {
                    matches = true;
                }
                util.Checks.checkArgument(matches);
                // An absent flag reads as false, so the no-argument constructor is used.
                if (bundle.getBoolean(com.google.android.exoplayer2.f_2.a(1), false)) {
                    return new com.google.android.exoplayer2.f_2(bundle.getBoolean(com.google.android.exoplayer2.f_2.a(2), false));
                }
                return new com.google.android.exoplayer2.f_2();
            case 12:
                if (bundle.getInt(com.google.android.exoplayer2.l_2.a(0), -1) == 2) {
                    matches = true;
                }
                util.Checks.checkArgument(matches);
                // The count defaults to 5. The -1.0f default marks the value as absent, so a
                // stored -1.0f is treated the same as no value.
                int maxCount = bundle.getInt(com.google.android.exoplayer2.l_2.a(1), 5);
                float value = bundle.getFloat(com.google.android.exoplayer2.l_2.a(2), -1.0f);
                if (value == -1.0f) {
                    return new com.google.android.exoplayer2.l_2(maxCount);
                }
                return new com.google.android.exoplayer2.l_2(maxCount, value);
            default:
                // Keys are indices written in base 36: index 0 is "0", index 1 is "1".
                Bundle groupBundle = bundle.getBundle(Integer.toString(0, 36));
                // Throws NullPointerException when the group bundle is missing, before any parsing
                // starts.
                groupBundle.getClass();
                tracks.GroupInfo group = (tracks.GroupInfo) tracks.GroupInfo.CREATOR.fromBundle(groupBundle);
                int[] intArray = bundle.getIntArray(Integer.toString(1, 36));
                // A missing array gives a selection with no indices, while an empty array gives an
                // empty list.
                if (intArray == null) {
                    return new selection.GroupSelection(group);
                }
                int length = intArray.length;
                List indices;
                if (length != 0) {
                    indices = new collections.IntArrays.ListView(intArray, 0, length);
                } else {
                    indices = Collections.emptyList();
                }
                return new selection.GroupSelection(group, indices);
        }
    }
}
