package com.quaronia.easywifi.cache

import android.content.Context
import android.content.SharedPreferences
import com.quaronia.easywifi.module.base.AppApplication

/**
 * Paging state of the news API, per news type: the last page loaded and whether there is no more.
 */
object NewsPrefs {

    val instance: NewsPrefs
        get() = this

    private val prefs: SharedPreferences?
        get() = AppApplication.getAppContext()?.getSharedPreferences("news_prefs", Context.MODE_PRIVATE)

    fun getNewsPageIndex(type: Int): Int = prefs?.getInt("page_index_$type", 0) ?: 0

    fun setNewsPageIndex(type: Int, pageIndex: Int) {
        prefs?.edit()?.putInt("page_index_$type", pageIndex)?.apply()
    }

    fun isNewsTypeNoMore(type: Int): Boolean = prefs?.getBoolean("no_more_$type", false) ?: false

    fun setNewsTypeNoMore(type: Int, noMore: Boolean) {
        prefs?.edit()?.putBoolean("no_more_$type", noMore)?.apply()
    }

    fun clearAll() {
        prefs?.edit()?.clear()?.apply()
    }
}
