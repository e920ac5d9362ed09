package com.quaronia.easywifi

import android.os.Looper
import android.view.View
import android.widget.TextView
import com.quaronia.easywifi.module.find.FindFragment
import com.quaronia.easywifi.module.main.MainActivity
import com.quaronia.easywifi.module.main.SplashActivity
import com.quaronia.easywifi.stub.FileServer
import com.quaronia.easywifi.stub.NewsServer
import java.nio.file.Paths
import java.time.Duration
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * Not a test: `./run app` starts the app from its launcher activity under Robolectric, with the
 * stub servers of stubs/ on loopback, and prints what its screens show.
 */
@RunWith(RobolectricTestRunner::class)
class AppRun {

    @Test
    fun run() {
        val news = NewsServer(Paths.get("stubs/server/news.json"))
        val files = FileServer()
        System.setProperty("easywifi.api.url", news.url())
        System.setProperty("easywifi.speedtest.host", "127.0.0.1")
        System.setProperty("easywifi.speedtest.url", files.url(8L shl 20, 0))
        val looper = shadowOf(Looper.getMainLooper())

        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        println("[app] ${splash.javaClass.simpleName} shown")
        looper.idleFor(Duration.ofMillis(1000))
        val main = Robolectric.buildActivity(MainActivity::class.java, shadowOf(splash).nextStartedActivity).setup().get()
        looper.idle()
        println("[app] ${main.javaClass.simpleName} shown, pages: " +
            main.supportFragmentManager.fragments.joinToString { it.javaClass.simpleName })
        println("[app] Wi-Fi page: " + texts(main.supportFragmentManager.fragments[0].requireView()))

        main.binding.tabFind.performClick()
        val find = main.supportFragmentManager.fragments[1] as FindFragment
        for (i in 0 until 50) {
            if (find.adapter.itemCount > 0) break
            Thread.sleep(100)
            looper.idle()
        }
        println("[app] Find page: ${find.adapter.itemCount} news: " + texts(find.requireView()))
        news.stop()
        files.stop()
    }

    private fun texts(view: View): String = when (view) {
        is TextView -> if (view.isShown && view.text.isNotEmpty()) "\"${view.text}\" " else ""
        is android.view.ViewGroup -> (0 until view.childCount).joinToString("") { texts(view.getChildAt(it)) }
        else -> ""
    }
}
