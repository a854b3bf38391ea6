package com.airbnb.lottie.e;

import android.util.JsonReader;
import java.io.IOException;

/**
 * Stand-in for Lottie's shrunk ValueParser (package-private in Lottie, and over Lottie's own JSON
 * reader): a(reader, scale) reads one value.
 */
interface K<V> {
    V a(JsonReader reader, float scale) throws IOException;
}
