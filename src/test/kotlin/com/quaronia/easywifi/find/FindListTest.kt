/*
 * Walks the find page's paging against a stub server that serves 35 news items. The first page
 * shows the newest 30 while the others wait in the database. Load-more appends the remaining 5 and
 * marks the list as exhausted. Pull-to-refresh resets the stored page index and no-more flag, then
 * loads the first page again. NewsPrefs keeps this paging state per news type, and type 0 is the
 * only one used here.
 */
package com.quaronia.easywifi.find

import android.os.Looper
import android.view.View
import com.quaronia.easywifi.bean.NewsTitleBean
import com.quaronia.easywifi.cache.NewsPrefs
import com.quaronia.easywifi.connectTo
import com.quaronia.easywifi.idleUntil
import com.quaronia.easywifi.launchMain
import com.quaronia.easywifi.module.find.FindFragment
import com.quaronia.easywifi.stub.NewsServer
import java.nio.file.Paths
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class FindListTest {

    @Test
    fun findPageShowsSavedNewsAPageAtATimeAndRefreshes() {
        val server = NewsServer(Paths.get("stubs/server/news.json"))
        System.setProperty("easywifi.api.url", server.url())
        connectTo("Home", "00:11:22:33:44:02")
        val main = launchMain()
        main.binding.tabFind.performClick()
        val find = main.supportFragmentManager.fragments[1] as FindFragment
        val b = find.binding!!
        // Before any response arrives, both the empty text and the loading view are shown.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(View.VISIBLE, b.noDataText.visibility)
        assertEquals(View.VISIBLE, b.loadingView.visibility)

        // The API's 35 news are saved; the list shows the newest 30 of them.
        idleUntil { find.adapter.itemCount == 30 }
        val ids = find.adapter.items.map { (it as NewsTitleBean).id }
        assertEquals("n35", ids.first())
        // Ids must be in descending order, newest first.
        assertEquals(ids.sortedDescending(), ids)
        assertEquals(View.GONE, b.noDataText.visibility)
        assertEquals(View.GONE, b.loadingView.visibility)
        // After the first page, the stored page index for type 0 is 1.
        assertEquals(1, NewsPrefs.getNewsPageIndex(0))

        // Load more appends the last 5 from the database, and the short page asks the API for more.
        b.refreshLayout.autoLoadMore()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        idleUntil { find.adapter.itemCount == 35 && NewsPrefs.isNewsTypeNoMore(0) }
        // The index moves to 2 because the short page came from the API's second page.
        assertEquals(2, NewsPrefs.getNewsPageIndex(0))

        // Pull to refresh forgets the paging and fetches the first page again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        // autoRefresh reports whether a refresh started, and the test requires that it did; the
        // two seconds of idle time before it let the load-more settle.
        assertTrue(b.refreshLayout.autoRefresh())
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        idleUntil { NewsPrefs.getNewsPageIndex(0) == 1 }
        assertFalse(NewsPrefs.isNewsTypeNoMore(0))
        idleUntil { find.adapter.itemCount == 30 }
        server.stop()
    }
}
