/*
 * Callback that receives a raw resource-version string and decides whether to save this check's
 * cache key. The key is saved in DataStore under DB_DYNAMIC_RESOURCE_VERSION. For null or empty
 * input, parsing is skipped and the code goes straight to the save.
 */
package app.cache.resource;

import core.app.base.common.storage.DataStore;

import java.util.Map;
import kotlin.Unit;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Lambda;

final class ResourceVersionCheck extends Lambda implements kotlin.jvm.functions.Function1 {
    final String cacheKey;

    // Stores the version when no versions were received, or when the received GLOBAL version is -1.
    public final void checkVersion(String raw) {
        boolean isEmpty;
        Map<String, Integer> resourceVersions;
        // Starts as an empty map so the variable is never null, although the GLOBAL lookup below
        // only runs for non-empty input.
        resourceVersions = MapsKt.emptyMap();
        isEmpty = raw != null && raw.length() != 0 ? false : true;
        if (!isEmpty) {
            resourceVersions = DynamicResourceLoader.instance.parseResourceVersions(raw, -1);
        }
        if (!(raw == null || raw.length() == 0)) {
            Integer version = resourceVersions.get("GLOBAL");
            // For example, GLOBAL=3 or no GLOBAL entry returns early, while GLOBAL=-1 falls
            // through to the save.
            if (version == null || version.intValue() != -1) {
                return;
            }
        }
        DataStore.CacheEditor.save$default(DataStore.editor, "DB_DYNAMIC_RESOURCE_VERSION", cacheKey, null, 4, null);
    }

    @Override
    public Object invoke(Object obj) {
        checkVersion((String) obj);
        return Unit.INSTANCE;
    }

    ResourceVersionCheck(String cacheKey) {
        super(1);
        this.cacheKey = cacheKey;
    }
}
