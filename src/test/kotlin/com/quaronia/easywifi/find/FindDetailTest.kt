/*
 * Opens news detail screens from the find list and checks where their content comes from. The
 * first open fetches content from a local stub server and stores it in the database. Later opens
 * read the stored copy even after the server stops. Stored content with no parts and a failed
 * fetch both fall back to the list item's picture and description. The stub's base URL is passed
 * through a system property before the main screen is launched.
 */
package com.quaronia.easywifi.find

import android.content.Intent
import android.widget.ImageView
import android.widget.TextView
import com.quaronia.easywifi.app
import com.quaronia.easywifi.bean.NewsDetailBean
import com.quaronia.easywifi.bean.NewsTitleBean
import com.quaronia.easywifi.connectTo
import com.quaronia.easywifi.db.DatabaseHolder
import com.quaronia.easywifi.idleUntil
import com.quaronia.easywifi.launchMain
import com.quaronia.easywifi.module.find.FindFragment
import com.quaronia.easywifi.module.find.FindNewsDetailActivity
import com.quaronia.easywifi.stub.NewsServer
import java.nio.file.Paths
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class FindDetailTest {

    @Test
    fun tapShowsTheNewsContentFetchedOnceThenStored() {
        val server = NewsServer(Paths.get("stubs/server/news.json"))
        // Set before launching, so every request the app makes goes to the stub.
        System.setProperty("easywifi.api.url", server.url())
        connectTo("Home", "00:11:22:33:44:02")
        val main = launchMain()
        main.binding.tabFind.performClick()
        val find = main.supportFragmentManager.fragments[1] as FindFragment
        // Thirty items is the first page, and n35, the newest, sits at position 0.
        idleUntil { find.adapter.itemCount == 30 }

        find.binding!!.recyclerView.layoutManager!!.findViewByPosition(0)!!.performClick()
        val open = shadowOf(main).nextStartedActivity
        val detail = Robolectric.buildActivity(FindNewsDetailActivity::class.java, open).setup().get()
        val parts = detail.binding.contentContainer
        // n35's content yields three children: an image first, then a text ending in the given
        // sentence.
        idleUntil { parts.childCount == 3 }
        assertEquals(find.adapter.items[0].let { (it as NewsTitleBean).title }, detail.binding.titleText.text.toString())
        assertTrue(parts.getChildAt(0) is ImageView)
        assertTrue((parts.getChildAt(1) as TextView).text.endsWith("Read on for the details."))
        // The raw JSON content, image parts included, is stored under the news id.
        assertTrue(DatabaseHolder.dao.findNewsContent("n35")!!.content.contains("\"type\":\"img\""))

        // Stored content needs no server; content without parts shows the picture and summary.
        server.stop()
        // Rebuilding from the same intent with the server stopped still yields three parts, so
        // this content comes from the database.
        assertEquals(3, Robolectric.buildActivity(FindNewsDetailActivity::class.java, open).setup().get().binding.contentContainer.childCount)
        val other = find.adapter.items[1] as NewsTitleBean
        // Storing empty content for the second item gives it stored content with no parts.
        DatabaseHolder.dao.insertNewsContent(NewsDetailBean(other.id, "", other.create_time))
        val plain = Robolectric.buildActivity(FindNewsDetailActivity::class.java, Intent(app, FindNewsDetailActivity::class.java).putExtra("news", other)).setup().get()
        // Two children: the picture, then the description as text.
        idleUntil { plain.binding.contentContainer.childCount == 2 }
        assertEquals(other.description, (plain.binding.contentContainer.getChildAt(1) as TextView).text.toString())

        // Content neither stored nor fetched (server down) shows the picture and summary too.
        val offline = find.adapter.items[2] as NewsTitleBean
        // Item 2 was never opened, and with the server stopped its fetch fails.
        find.binding!!.recyclerView.layoutManager!!.findViewByPosition(2)!!.performClick()
        val failed = Robolectric.buildActivity(FindNewsDetailActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        idleUntil { failed.binding.contentContainer.childCount == 2 }
        assertEquals(offline.description, (failed.binding.contentContainer.getChildAt(1) as TextView).text.toString())

        // Without a news extra the screen finishes at once.
        assertTrue(Robolectric.buildActivity(FindNewsDetailActivity::class.java, Intent(app, FindNewsDetailActivity::class.java)).setup().get().isFinishing)
    }
}
