package com.airbnb.lottie.e;

import android.graphics.PointF;
import android.util.JsonReader;
import java.io.IOException;

/**
 * Stand-in for Lottie's shrunk JsonUtils (package-private in Lottie, and over Lottie's own JSON
 * reader): a(reader, scale) reads a point given as a number, an [x, y] array or an {x, y} object
 * and scales it.
 */
final class q {
    private q() {
    }

    static PointF a(JsonReader reader, float scale) throws IOException {
        switch (reader.peek()) {
            case NUMBER: {
                float x = (float) reader.nextDouble();
                float y = (float) reader.nextDouble();
                while (reader.hasNext()) {
                    reader.skipValue();
                }
                return new PointF(x * scale, y * scale);
            }
            case BEGIN_ARRAY: {
                reader.beginArray();
                float x = (float) reader.nextDouble();
                float y = (float) reader.nextDouble();
                while (reader.peek() != android.util.JsonToken.END_ARRAY) {
                    reader.skipValue();
                }
                reader.endArray();
                return new PointF(x * scale, y * scale);
            }
            case BEGIN_OBJECT: {
                float x = 0f;
                float y = 0f;
                reader.beginObject();
                while (reader.hasNext()) {
                    String name = reader.nextName();
                    if ("x".equals(name)) {
                        x = valueFromObject(reader);
                    } else if ("y".equals(name)) {
                        y = valueFromObject(reader);
                    } else {
                        reader.skipValue();
                    }
                }
                reader.endObject();
                return new PointF(x * scale, y * scale);
            }
            default:
                throw new IllegalArgumentException("Unknown point starts with " + reader.peek());
        }
    }

    /** A coordinate is a number, or an array whose first element is the number. */
    private static float valueFromObject(JsonReader reader) throws IOException {
        if (reader.peek() == android.util.JsonToken.BEGIN_ARRAY) {
            reader.beginArray();
            float value = (float) reader.nextDouble();
            while (reader.hasNext()) {
                reader.skipValue();
            }
            reader.endArray();
            return value;
        }
        return (float) reader.nextDouble();
    }
}
