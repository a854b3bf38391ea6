/*
 * Runs as a WorkManager worker that downloads the resources named in its input data, collects each
 * as a string in resourceMap and hands the map to DataStore for saving. doWork sends one request
 * per resource name, then blocks on countDownLatchNetwork, which the response and error callbacks
 * count down. onSuccess picks a parser by request tag, and any failure is recorded in the shared
 * result[0]. The map is saved with the new version only if no failure was recorded, and doWork
 * then waits on countDownLatchDb before returning result[0].
 */
package com.dalrotia.mdp.dynamicResources

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import app.core.network.ApiRequest
import app.core.network.ApiRequest.RequestKey
import app.core.network.ApiRequest.RequestKey.METHOD
import app.core.network.ApiRequest.RequestKey.REQ_TAG
import app.core.network.ApiRequest.RequestKey.TYPE
import app.core.network.ApiRequest.RequestKey.URL
import app.core.network.RequestListener
import app.core.api.RequestQueue
import app.cache.CacheManager
import core.app.base.common.storage.DataStore
import app.cache.MemoryCache
import app.resources.cache.LocalizedStrings
import app.util.toBoolean
import app.cache.bridge.SessionState.language
import app.booking.request.SiteUrlBuilder
import timber.log.Timber
import org.json.JSONArray
import org.json.JSONObject
import java.util.concurrent.CountDownLatch

class BackgroundWorker(appContext: Context,
                       workerParams: WorkerParameters) : Worker(appContext, workerParams), RequestListener {

    /**
     * One-element array, so callbacks can replace the shared outcome while the field stays val; it
     * starts as success and this class only ever sets it to failure.
     */
    internal val result: Array<Result> = arrayOf(Result.success())
    private var resourcesVersion: String = ""
    /**
     * Keys filled here are "labels", "siteParams", "airportList" and "airportRoutesMap", plus
     * "DB_DYNAMIC_RESOURCE_VERSION" just before saving.
     */
    internal val resourceMap: MutableMap<String, String> = mutableMapOf()
    /**
     * await in doWork returns only after as many count-downs as resource names were requested.
     */
    private lateinit var countDownLatchNetwork: CountDownLatch
    /**
     * Set to 1 in doWork; this class never counts it down itself, and it is reachable through
     * getDbLatch.
     */
    internal lateinit var countDownLatchDb: CountDownLatch
    private var siteName: String = ""
    private var siteCode: String = ""
    /**
     * True only when both alternate site strings are non-empty; applySiteNames swaps the site name
     * and code only then.
     */
    private var hasSiteNames = false

    override fun doWork(): Result {
        Timber.e("Resuming Work With id " + id)

        // Drops any requests still queued under these two tags before new ones are sent with the
        // same tags.
        RequestQueue.cancelRequest("DYNAMIC_RESOURCES_REQ")
        RequestQueue.cancelRequest("DYNAMIC_ROUTES_REQ")

        val resourcesToBeUpdated: Array<String>? =
                inputData.getStringArray("RESOURCES_TO_BE_UPDATED")
        resourcesVersion = inputData.getString("RESOURCES_VERSION_NEW") ?: ""
        siteName = LocalizedStrings.get("refreshGlobalListAltSiteName")
        siteCode = LocalizedStrings.get("refreshGlobalListAltSite")
        hasSiteNames = siteName.isNotEmpty() && siteCode.isNotEmpty()

        // A missing resource list or an empty version means nothing is fetched and the work fails
        // at once.
        if (resourcesToBeUpdated != null
                && resourcesVersion.isNotEmpty()) {
            // One count per name, e.g. ["GLOBAL","LABEL"] needs two count-downs before await
            // returns.
            countDownLatchNetwork = CountDownLatch(resourcesToBeUpdated.size)
            countDownLatchDb = CountDownLatch(1)
            for (jsonResourceName in resourcesToBeUpdated) {
                loadResource(jsonResourceName, applicationContext)
            }

            try {
                countDownLatchNetwork.await()
                Timber.d("Count Down Latch Network completed")
                // If any callback recorded failure, the save is skipped, so a partial set is not
                // handed to DataStore.
                if (result[0] != Result.failure()) {
                    //This Will save all the resources to the Database
                    saveResourcesToDb()
                    countDownLatchDb.await()
                    Timber.d("Count Down Latch DB completed")
                }
                return result[0]
            } catch (e: InterruptedException) {
                Timber.e(e)
                // An interrupted wait returns failure whatever the callbacks recorded.
                return Result.failure()
            }
        }
        return Result.failure()
    }

    private fun saveResourcesToDb() {
        // The version travels in the same map, so it is saved together with the resources it
        // describes.
        resourceMap["DB_DYNAMIC_RESOURCE_VERSION"] = resourcesVersion
        val databaseController = WorkLauncher(this)
        DataStore.save(resourceMap, databaseController)
    }

    private fun loadResource(resourceName: String?, context: Context) {
        // "GLOBAL" in any letter case goes to the global list; every other name, null included,
        // goes to requestResource.
        when {
            "GLOBAL".equals(resourceName, ignoreCase = true) -> requestGlobalList(context)
            else -> requestResource(context, resourceName)
        }
    }

    override fun onError(reqTag: String, error: String, originalRequest: Map<RequestKey, Any>) {
        // Any error, whatever its tag, uses up one count and fails the whole run.
        countDownLatchNetwork.countDown()
        result[0] = Result.failure()
        AirportUtils.logError(error)
    }

    private fun requestResource(context: Context, resType: String?) {
        // "PARAMETER" maps to "parameters" and "LABEL" to "labels", both case-insensitive; every
        // such request shares the DYNAMIC_RESOURCES_REQ tag, so onSuccess parses them alike.
        var requestType = if ("PARAMETER".equals(resType, ignoreCase = true)) {
            "parameters"
        } else {
            ""
        }
        requestType = if ("LABEL".equals(resType, ignoreCase = true)) {
            "labels"
        } else {
            requestType
        }

        val paramsMap = mapOf(
            URL to buildResourceUrl(context, mutableMapOf("resType" to requestType)),
            METHOD to "GET",
            TYPE to "FORM",
            REQ_TAG to "DYNAMIC_RESOURCES_REQ"
        )

        ApiRequest.send(paramsMap, this@BackgroundWorker)
    }

    private fun requestGlobalList(context: Context) {
        val globalList = mutableMapOf(Pair("resType", "globalList"))

        var reqType: String
        // routeRestriction chooses between the route list and the plain airport list, and the tag
        // set here decides which onSuccess branch parses the reply.
        if (toBoolean(LocalizedStrings.get("routeRestriction"))) {
            globalList["listName"] = "SITE_AIRPORT_ROUTES"
            reqType = "DYNAMIC_ROUTES_REQ"
        } else {
            globalList["listName"] = "SL_SITE_LANGUAGE_AIRPORT_DESCRIPTION"
            reqType = "DYNAMIC_AIRPORT_LIST_REQ"
        }

        val paramsMap = mapOf(
            URL to buildResourceUrl(context, globalList),
            METHOD to "GET",
            TYPE to "FORM",
            REQ_TAG to reqType
        )

        ApiRequest.send(paramsMap, this@BackgroundWorker)
    }

    override fun onSuccess(reqTag: String, data: String, originalRequest: Map<RequestKey, Any>) {
        Timber.e("Received network response with tag $reqTag")
        // Tags other than the three handled below are ignored and do not count down.
        when (reqTag) {
            "DYNAMIC_RESOURCES_REQ" -> try {
                // Here the count-down sits in the catch rather than a finally, because
                // parseAndStoreMindexa counts down on its own paths.
                parseAndStoreMindexa(data)
            } catch (e: Exception) {
                Timber.d("This is a wrong JSON!! Therefore not saving data!!")
                result[0] = Result.failure()
                countDownLatchNetwork.countDown()
            }

            "DYNAMIC_AIRPORT_LIST_REQ" -> try {
                val jsonObject = JSONObject(data)
                // An empty object is neither stored nor treated as failure; the finally still
                // counts down once.
                if (jsonObject.length() > 0) {
                    resourceMap["airportList"] = data
                    MemoryCache.getInstance().put("airportList", data)
                }
            } catch (e: Exception) {
                Timber.d("This is a wrong JSON!! Therefore not saving data!!")
                result[0] = Result.failure()
            } finally {
                countDownLatchNetwork.countDown()
            }
            "DYNAMIC_ROUTES_REQ" -> try {
                val jsonObject = JSONObject(data)
                // A reply whose shape fails the check is dropped without marking failure. On
                // success, the raw map and the flat list derived from it are both stored, so
                // "airportList" holds the name/code list built from the routes.
                if (isValidRoutesJson(jsonObject)) {
                    CacheManager.put("airportRoutesMap", data)
                    resourceMap["airportRoutesMap"] = data
                    val airportListJson = AirportUtils.toAirportListJson(data)
                    MemoryCache.getInstance().put("airportRoutesMap", data)
                    resourceMap["airportList"] = airportListJson
                    MemoryCache.getInstance().put("airportList", airportListJson)
                }
            } catch (e: Exception) {
                Timber.d("This is a wrong JSON!! Therefore not saving data!!")
                result[0] = Result.failure()
            } finally {
                countDownLatchNetwork.countDown()
            }
            else -> {
            }
        }
    }

    /**
     * Checks only the first airport returned by keys() and its first destination, e.g.
     * {"LHR":{"name":..,"code":..,"destinations":[{"name":..,"code":..}]}} passes unless
     * flightRouteSaleEnabled also requires "travelPeriods". A non-object value or an empty
     * destinations array throws, and the catch in onSuccess turns that into failure.
     */
    private fun isValidRoutesJson(jsonObject: JSONObject): Boolean {
        val routesMap = jsonObject
        if (routesMap.length() > 0) {
            val firstAirportObject = routesMap.get(routesMap.keys().next()) as JSONObject
            if (firstAirportObject.has("name")
                    && firstAirportObject.has("code")
                    && firstAirportObject.has("destinations")) {
                val firstConnectionObject =
                        ((firstAirportObject.get("destinations")) as JSONArray)[0] as JSONObject
                return if (LocalizedStrings.get("flightRouteSaleEnabled").toBoolean()) {
                    (firstConnectionObject.has("name")
                            && firstConnectionObject.has("code")
                            && firstConnectionObject.has("travelPeriods"))
                } else {
                    (firstConnectionObject.has("name") && firstConnectionObject.has("code"))
                }
            }
        }
        return false
    }

    private fun parseAndStoreMindexa(data: String) {
        // getJSONObject throws if any level of data.booking.mindexa is missing or not an object;
        // onSuccess catches that, records failure and counts down once.
        val mindexaResources: JSONObject = JSONObject(data)
                .getJSONObject("data")
                .getJSONObject("booking")
                .getJSONObject("mindexa")

        // Each section found counts down once, so a reply holding both labels and siteParam counts
        // down twice.
        if (mindexaResources.has("labels")) {
            val labels = mindexaResources.getJSONObject("labels")
            val labelsString = labels.toString()
            resourceMap["labels"] = labelsString
            countDownLatchNetwork.countDown()
        }
        if (mindexaResources.has("siteParam")) {
            val parameters = mindexaResources.getJSONObject("siteParam")
            val parametersString = parameters.toString()
            // Stored under "siteParams", not the server's "siteParam" key.
            resourceMap["siteParams"] = parametersString
            countDownLatchNetwork.countDown()
        }
        if (!mindexaResources.has("labels") && !mindexaResources.has("siteParam")) {
            result[0] = Result.failure()
            countDownLatchNetwork.countDown()
        }
    }

    private fun buildResourceUrl(context: Context, `params`: Map<String, String>): String {
        // The Uri.Builder encodes each appended value, and the fixed UI_EMBEDDED_TRANSACTION
        // action is added before the caller's parameters.
        val siteBuilder = SiteUrlBuilder.buildSiteUri(
                context, language, ApiRequest.getAppVersionName())
                .buildUpon()
                .appendQueryParameter("UI_EMBEDDED_TRANSACTION", "MGetMobileAppResourceAction")


        if (`params`.isNotEmpty()) {
            for ((key, value) in `params`) {
                // Each value passes through applySiteNames here, and the finished URL passes
                // through it again on return.
                siteBuilder.appendQueryParameter(key, applySiteNames(value, `params`["resType"]))
            }
        }

        // SALES_PERIOD=TRUE is added to every request kind whenever flightRouteSaleEnabled is
        // true.
        if (toBoolean(LocalizedStrings.get("flightRouteSaleEnabled"))) {
            siteBuilder.appendQueryParameter("SALES_PERIOD", "TRUE")
        }
        return applySiteNames(siteBuilder.toString(), `params`["resType"])
    }

    private fun applySiteNames(siteBuilderString: String, resType: String?): String {
        var updateSitBuilderString = siteBuilderString
        // Only globalList requests get the swap. It is a plain substring replace over the whole
        // string, so every occurrence of the current site name, then of the current site code,
        // becomes the alternate read in doWork.
        if (!resType.isNullOrEmpty() && resType == "globalList") {
            val currentSiteName = LocalizedStrings.getValue("siteName")
            val currentSiteCode = LocalizedStrings.getValue("siteCode")

            if (hasSiteNames) {
                updateSitBuilderString = updateSitBuilderString.replace(currentSiteName, siteName).replace(currentSiteCode, siteCode)
            }
        }

        return updateSitBuilderString
    }


    companion object {
        // Accessors for the Java callbacks of this package (WorkLauncher, WorkCompletionHandler).
        @JvmStatic fun getResult(worker: BackgroundWorker): Array<Result> = worker.result
        @JvmStatic fun getDbLatch(worker: BackgroundWorker): CountDownLatch = worker.countDownLatchDb
        @JvmStatic fun getResourceMap(worker: BackgroundWorker): MutableMap<String, String> = worker.resourceMap
    }
}
