package app.watch;

import android.content.Context;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the Play services Wearable data layer (MessageClient.sendMessage to the paired
 * watch), which needs Google Play services and a watch, neither present here. It takes each
 * message (path and bytes), keeps it in memory in place of the watch, and answers with the
 * request id the real client gives.
 */
public final class WatchDataLayer {
    private static final List<Map.Entry<String, String>> received = new ArrayList<>();

    private WatchDataLayer() {
    }

    public static synchronized Task<Integer> sendMessage(Context context, String path, byte[] data) {
        received.add(Map.entry(path, new String(data, StandardCharsets.UTF_8)));
        return Tasks.forResult(received.size());
    }

    /** What the watch received, as path to text, in order. */
    public static synchronized List<Map.Entry<String, String>> received() {
        return new ArrayList<>(received);
    }
}
