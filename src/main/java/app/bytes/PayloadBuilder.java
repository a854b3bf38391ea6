/*
 * Collects values into one Buffer through chained add calls, and separately XOR-folds byte arrays
 * into a single array. Instances come only from create(). Each add method passes its argument to
 * the shared buffer and returns the same builder, so calls can be chained. getDelegate hands back
 * that same buffer for use once building is done.
 */
package app.bytes;

import java.util.Iterator;

import lib.data.builder.Buffer;
import lib.data.builder.Part;

public final class PayloadBuilder {

    private final Buffer buffer;

    private PayloadBuilder() {
        this.buffer = new Buffer();
    }

    // XORs the arrays byte by byte; the result is as long as the longest array,
    // shorter arrays are repeated and empty ones are skipped
    public static byte[] concat(Iterable<byte[]> iterable) {
        // The iterable is walked once here to find the longest length, then again for every output
        // index, so it must yield the same arrays each time it is iterated.
        Iterator<byte[]> it = iterable.iterator();
        int maxLength = 0;
        while (it.hasNext()) {
            maxLength = Math.max(maxLength, it.next().length);
        }

        byte[] result = new byte[maxLength];
        int index = 0;
        while (index < result.length) {
            Iterator<byte[]> parts = iterable.iterator();
            byte value = 0;
            while (parts.hasNext()) {
                byte[] next = parts.next();
                if (next.length != 0) {
                    // For example, {1,2,3} and {4} give 1^4=5, 2^4=6 and 3^4=7, since indexes 1
                    // and 2 wrap back to the 4.
                    value = (byte) (value ^ next[index % next.length]);
                }
            }
            result[index] = value;
            index++;
        }
        return result;
    }

    public final PayloadBuilder addPart(Part classDef) {
        this.buffer.add(classDef);
        return this;
    }

    public final PayloadBuilder addStrings(Iterable<String> iterable) {
        Iterator<String> it = iterable.iterator();
        while (it.hasNext()) {
            String next = it.next();
            this.buffer.add(next);
        }
        return this;
    }

    public final PayloadBuilder addBuilder(Buffer nested) {
        this.buffer.add(nested);
        return this;
    }

    public final PayloadBuilder addString(String str) {
        this.buffer.add(str);
        return this;
    }

    public final PayloadBuilder addInteger(Integer num) {
        this.buffer.add(num);
        return this;
    }

    public final PayloadBuilder addLong(Long l) {
        this.buffer.add(l);
        return this;
    }

    public final PayloadBuilder addParts(Iterable<Buffer> iterable) {
        Iterator<Buffer> it = iterable.iterator();
        while (it.hasNext()) {
            this.buffer.add(it.next());
        }
        return this;
    }

    public static PayloadBuilder create() {
        return new PayloadBuilder();
    }

    public final Buffer getDelegate() {
        Buffer delegate = this.buffer;
        return delegate;
    }
}
