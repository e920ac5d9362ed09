/*
 * Two small rules of the news code: a list fetch is refused while another is still in flight, and
 * whole double values print without a trailing .0, while null prints as empty text.
 */
package com.quaronia.easywifi.find

import com.quaronia.easywifi.api.ApiPresenter
import com.quaronia.easywifi.dialog.toPlainString
import com.quaronia.easywifi.stub.NewsServer
import java.nio.file.Paths
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class NewsRulesTest {

    @Test
    fun aSecondListRequestWhileOneIsInFlightIsNotSent() {
        val server = NewsServer(Paths.get("stubs/server/news.json"))
        System.setProperty("easywifi.api.url", server.url())
        // The two calls run back to back without idling, so the first request is still pending
        // when the second returns false.
        assertTrue(ApiPresenter.fetchNewsList(0, 1))
        assertFalse(ApiPresenter.fetchNewsList(0, 2))
        server.stop()
    }

    @Test
    fun wholeJsonNumbersReadWithoutDecimals() {
        assertEquals("12", 12.0.toPlainString())
        assertEquals("1.5", 1.5.toPlainString())
        assertEquals("", null.toPlainString())
    }
}
