package app.core.api;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.toolbox.DiskBasedCache;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * Holds the app's one Volley queue and the requests still waiting for a reply, by tag.
 */
public final class RequestQueue {
    public static final RequestQueue INSTANCE = new RequestQueue();
    public static final RequestQueue instance = INSTANCE;

    private com.android.volley.RequestQueue queue;
    private final Map<String, Request<?>> pendingRequests = new HashMap<>();

    private RequestQueue() {
    }

    public synchronized void initialize(Context context) {
        if (queue == null) {
            File cacheDir = new File(context.getApplicationContext().getCacheDir(), "volley");
            queue = new com.android.volley.RequestQueue(new DiskBasedCache(cacheDir), new UrlConnectionNetwork());
            queue.start();
        }
    }

    /** Requests sent and not yet answered, by REQ_TAG (the latest one per tag). */
    public synchronized Map<String, Request<?>> getPendingRequests() {
        return new HashMap<>(pendingRequests);
    }

    public synchronized void add(String tag, Request<?> request) {
        if (queue == null) {
            throw new IllegalStateException("RequestQueue.initialize was not called");
        }
        pendingRequests.put(tag, request);
        queue.add(request);
    }

    /** Called on the reply: the request is no longer pending unless a newer one took its tag. */
    public synchronized void finished(String tag, Request<?> request) {
        pendingRequests.remove(tag, request);
    }

    /** Cancels every pending request sent under this tag; their listeners are not called. */
    public static void cancelRequest(String tag) {
        synchronized (INSTANCE) {
            if (INSTANCE.queue != null) {
                INSTANCE.queue.cancelAll(tag);
            }
            INSTANCE.pendingRequests.remove(tag);
        }
    }
}
