/*
 * Fetches news lists and article bodies through ApiService, parses the JSON bodies on IO
 * coroutines, and stores rows through DatabaseHolder.dao and paging state in NewsPrefs. Each fetch
 * checks and sets a pendingRequests flag before it enqueues a callback object. That callback
 * clears the flag and then notifies the main thread, through EventLiveData.post(4) for lists or
 * through the caller's lambda for content.
 */
package com.quaronia.easywifi.api

import com.quaronia.easywifi.bean.NewsDetailBean
import com.quaronia.easywifi.bean.NewsTitleBean
import com.quaronia.easywifi.cache.NewsPrefs
import com.quaronia.easywifi.db.DatabaseHolder
import com.quaronia.easywifi.dialog.WiFiLog.callerElement
import com.quaronia.easywifi.dialog.event.EventLiveData
import com.quaronia.easywifi.dialog.jsonToMap
import com.quaronia.easywifi.dialog.toPlainString
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import retrofit2.Response

object ApiPresenter {

    /**
     * Returns false without sending anything while a request under the same key is still pending.
     * The flag is cleared only in the callback's onRequestFinished.
     */
    fun fetchNewsList(type: Int, pageIndex: Int): Boolean {
        val methodName = callerElement().methodName
        if (pendingRequests[methodName] == true) return false
        pendingRequests[methodName] = true
        // The ts value keeps at most the first 13 characters of the millisecond clock, so a
        // 13-digit count is sent whole. toParams turns Int values such as count 30 into the string
        // "30".
        ApiService.ServiceHolder.service
            .getNewsList(
                mapOf(
                    "pageIndex" to pageIndex,
                    "chanel" to 3,
                    "type" to type,
                    "ts" to System.currentTimeMillis().toString().substring(0, 13),
                    "count" to 30,
                    "gsid" to "wifi"
                ).toParams()
            )
            .enqueue(NewsListCallback(type, pageIndex, methodName))
        return true
    }

    /**
     * Uses the same pending guard as fetchNewsList. cb gets the stored bean on the main
     * dispatcher, or null on any error response or failure.
     */
    fun fetchNewsContent(id: String, cb: (NewsDetailBean?) -> Unit): Boolean {
        val methodName = callerElement().methodName
        if (pendingRequests[methodName] == true) return false
        pendingRequests[methodName] = true
        ApiService.ServiceHolder.service
            .getNewsContent(
                mapOf(
                    "id" to id,
                    "ts" to System.currentTimeMillis().toString().substring(0, 13),
                    "gsid" to "wifi"
                ).toParams()
            )
            .enqueue(NewsContentCallback(cb, methodName))
        return true
    }

    /**
     * Pages only type 0. If its no-more flag is set, nothing is sent. Otherwise it requests the
     * stored index plus one: a stored 2 asks for page 3, and NewsListCallback saves 3 back on
     * success.
     */
    fun loadNextPage(): Boolean {
        val prefs = NewsPrefs.instance
        return if (!prefs.isNewsTypeNoMore(0)) {
            val nextIndex = prefs.getNewsPageIndex(0) + 1
            fetchNewsList(0, nextIndex)
        } else {
            false
        }
    }

    // --- Internal implementation ---

    // Marks requests in flight, keyed by the calling method's name, so the same request is not sent twice at once.
    private val pendingRequests = ConcurrentHashMap<String, Boolean>()

    /**
     * Drops null values and turns the rest into strings with toString. LinkedHashMap keeps the
     * source map's insertion order in the query.
     */
    private fun Map<String, Any?>.toParams(): Map<String, String> {
        val params = LinkedHashMap<String, String>()
        for ((k, v) in this) {
            if (v != null) params[k] = v.toString()
        }
        return params
    }

    private class NewsListCallback(
        private val type: Int,
        private val pageIndex: Int,
        private val methodName: String
    ) : ResultCallback<String> {
        /**
         * This override replaces the default that calls onRequestFinished, so it clears the flag
         * itself. The page index is saved before the body is parsed, so it advances even if
         * parsing fails. Event 4 is posted on Main after the IO work, whether or not any rows were
         * written.
         */
        override fun onSuccess(response: Response<String>) {
            onRequestFinished()
            NewsPrefs.instance.setNewsPageIndex(type, pageIndex)
            GlobalScope.launch(Dispatchers.IO) {
                try {
                    val data = response.body()?.jsonToMap()
                    if (data != null) {
                        saveNewsList(type, data, "tj")
                        saveNewsList(type, data, "hh")
                        saveNewsList(type, data, "yl")
                        saveNewsList(type, data, "ty")
                        saveNewsList(type, data, "js")
                        saveNewsList(type, data, "kj")
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                launch(Dispatchers.Main) {
                    try {
                        EventLiveData.post(4)
                    } catch (e: Exception) { /* ignore */ }
                }
            }
        }

        /**
         * Posts the same event 4 as the success path, so listeners are notified either way.
         */
        override fun onError(response: Response<*>?, t: Throwable?) {
            onRequestFinished()
            try {
                EventLiveData.post(4)
            } catch (e: Exception) { /* ignore */ }
        }

        override fun onRequestFinished() {
            pendingRequests[methodName] = false
        }
    }

    private class NewsContentCallback(
        private val callback: (NewsDetailBean?) -> Unit,
        private val methodName: String
    ) : ResultCallback<String> {
        /**
         * If the body is null or yields no map, callback is never invoked. The pending flag is
         * cleared right after the IO job is launched, before the insert finishes.
         */
        override fun onSuccess(response: Response<String>) {
            val data = response.body()?.jsonToMap()
            if (data != null) {
                GlobalScope.launch(Dispatchers.IO) {
                    val bean = NewsDetailBean(
                        data["id"].toPlainString(),
                        data["content"].toPlainString(),
                        data["create_time"].toPlainString()
                    )
                    DatabaseHolder.dao.insertNewsContent(bean)
                    launch(Dispatchers.Main) {
                        callback.invoke(bean)
                    }
                }
            }
            onRequestFinished()
        }

        override fun onError(response: Response<*>?, t: Throwable?) {
            onRequestFinished()
            callback.invoke(null)
        }

        override fun onRequestFinished() {
            pendingRequests[methodName] = false
        }
    }

    /**
     * A missing or non-list entry for key is skipped. An empty list marks the whole type as having
     * no more pages, so any one of the six keys coming back empty sets that flag. Non-map items
     * are skipped, and each stored row is tagged with key.
     */
    private fun saveNewsList(type: Int, map: Map<String, Any?>, key: String) {
        val arr = map[key] as? ArrayList<*> ?: return
        if (arr.isEmpty()) {
            NewsPrefs.instance.setNewsTypeNoMore(type, true)
        } else {
            for (item in arr) {
                val obj = item as? Map<String, Any?> ?: continue
                val title = obj["title"].toPlainString()
                val pics = obj["pictures"].toPlainString()
                val desc = obj["description"].toPlainString()
                val cid = obj["content_id"].toPlainString()
                val time = obj["create_time"].toPlainString()
                DatabaseHolder.dao.insertNews(
                    NewsTitleBean(cid, pics, desc, title, time, key)
                )
            }
        }
    }
}
