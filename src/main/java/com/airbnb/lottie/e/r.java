package com.airbnb.lottie.e;

import android.graphics.PointF;
import android.util.JsonReader;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

import java.io.IOException;
import java.lang.ref.WeakReference;

/**
 * Reads a keyframe from JSON: either a full keyframe object or a single value
 * wrapped in a keyframe.
 */
class r {
    private static final Interpolator a = new LinearInterpolator();
    private static androidx.collection.SparseArrayCompat<WeakReference<Interpolator>> b_4;

    private static androidx.collection.SparseArrayCompat<WeakReference<Interpolator>> a() {
        if (b_4 == null) {
            b_4 = new androidx.collection.SparseArrayCompat<>();
        }
        return b_4;
    }

    private static WeakReference<Interpolator> a(int hash) {
        WeakReference<Interpolator> reference;
        synchronized (r.class) {
            reference = a().get(hash);
        }
        return reference;
    }

    private static void a(int hash, WeakReference<Interpolator> weakReference) {
        synchronized (r.class) {
            b_4.put(hash, weakReference);
        }
    }

    static <T> com.airbnb.lottie.value.Keyframe<T> a(JsonReader jsonReader, com.airbnb.lottie.LottieComposition composition, float scale,
            K<T> parser, boolean animated) throws IOException {
        return animated ? a(composition, jsonReader, scale, parser) : a(jsonReader, scale, parser);
    }

    private static <T> com.airbnb.lottie.value.Keyframe<T> a(com.airbnb.lottie.LottieComposition composition, JsonReader jsonReader,
            float scale, K<T> parser) throws IOException {
        Interpolator interpolator;
        float startFrame = 0.0f;
        T startValue = null;
        T endValue = null;
        jsonReader.beginObject();
        boolean hold = false;
        PointF outPoint = null;
        PointF inPoint = null;
        PointF tangentOut = null;
        PointF tangentIn = null;
        while (jsonReader.hasNext()) {
            switch (jsonReader.nextName()) {
                case "t":
                    startFrame = (float) jsonReader.nextDouble();
                    break;
                case "s":
                    startValue = parser.a(jsonReader, scale);
                    break;
                case "e":
                    endValue = parser.a(jsonReader, scale);
                    break;
                case "o":
                    outPoint = q.a(jsonReader, scale);
                    break;
                case "i":
                    inPoint = q.a(jsonReader, scale);
                    break;
                case "h":
                    hold = jsonReader.nextInt() == 1;
                    break;
                case "to":
                    tangentOut = q.a(jsonReader, scale);
                    break;
                case "ti":
                    tangentIn = q.a(jsonReader, scale);
                    break;
                default:
                    jsonReader.skipValue();
                    break;
            }
        }
        jsonReader.endObject();
        if (hold) {
            interpolator = a;
            endValue = startValue;
        } else if (outPoint == null || inPoint == null) {
            interpolator = a;
        } else {
            // Clamp the control points before building or reusing a cached interpolator.
            outPoint.x = com.airbnb.lottie.utils.MiscUtils.clamp(outPoint.x, -scale, scale);
            outPoint.y = com.airbnb.lottie.utils.MiscUtils.clamp(outPoint.y, -100.0f, 100.0f);
            inPoint.x = com.airbnb.lottie.utils.MiscUtils.clamp(inPoint.x, -scale, scale);
            inPoint.y = com.airbnb.lottie.utils.MiscUtils.clamp(inPoint.y, -100.0f, 100.0f);
            int hash = com.airbnb.lottie.utils.Utils.hashFor(outPoint.x, outPoint.y, inPoint.x, inPoint.y);
            WeakReference<Interpolator> cached = a(hash);
            if (cached != null) {
                interpolator = cached.get();
            } else {
                interpolator = null;
            }
            if (cached == null || interpolator == null) {
                interpolator = androidx.core.view.animation.PathInterpolatorCompat.create(outPoint.x / scale, outPoint.y / scale, inPoint.x / scale,
                        inPoint.y / scale);
                try {
                    a(hash, new WeakReference<>(interpolator));
                } catch (ArrayIndexOutOfBoundsException e) {
                    // A failed cache write only loses the cached instance.
                }
            }
        }
        com.airbnb.lottie.value.Keyframe<T> keyframe = new com.airbnb.lottie.value.Keyframe<>(composition, startValue, endValue,
                interpolator, startFrame, null);
        keyframe.pathCp1 = tangentOut;
        keyframe.pathCp2 = tangentIn;
        return keyframe;
    }

    private static <T> com.airbnb.lottie.value.Keyframe<T> a(JsonReader jsonReader, float scale, K<T> parser)
            throws IOException {
        return new com.airbnb.lottie.value.Keyframe<>(parser.a(jsonReader, scale));
    }
}
