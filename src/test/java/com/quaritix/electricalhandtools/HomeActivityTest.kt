/*
 * Robolectric tests that build HomeActivity through create, start and resume, then check its bars,
 * the sixteen list rows and what a tap opens. The ad stubs fail every request, so the tests expect
 * the failure lines HomeActivity logs under the tag "AdsWatcher".
 */
package com.quaritix.electricalhandtools

import android.widget.ImageView
import android.widget.ListView
import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
class HomeActivityTest {
    /**
     * JUnit makes a new instance for each test, so every test gets its own freshly built activity.
     */
    private val activity = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
    private val list = activity.findViewById<ListView>(R.id.listView)

    /**
     * A message must match the logged text exactly, spelling included.
     */
    private fun adsLogged(message: String) =
        ShadowLog.getLogsForTag("AdsWatcher").any { it.msg == message }

    @Test
    fun startShowsToolbarBannerBarAndRequestsAds() {
        assertNotNull(activity.supportActionBar)
        assertNotNull(activity.findViewById(R.id.startAppBanner))
        assertNotNull(activity.findViewById(R.id.new_menu))
        assertTrue(adsLogged("Intersitial Failed"))
        assertTrue(adsLogged("Video Failed"))
    }

    @Test
    fun listShowsTheSixteenCardsInOrder() {
        val cards = listOf(
            R.drawable.pliers to "Pliers", R.drawable.stripers to "Wire Strippers",
            R.drawable.knife to "Electricians Knife", R.drawable.screw_driver to "Screwdriver",
            R.drawable.hammer to "Hammers", R.drawable.measuring_tapes to "Tape Measure",
            R.drawable.alen_wrench to "Allen Wrench Set (Hex Set)",
            R.drawable.non_tasting_voltage to "Non-Contact Voltage Tester",
            R.drawable.voltmeter to "Voltmeter", R.drawable.micrometer to "Micrometer",
            R.drawable.hacksaw to "Hacksaw", R.drawable.gauge to "Wire gauge",
            R.drawable.solder to "Soldering tools", R.drawable.drilling to "Drilling Machine",
            R.drawable.tape to "Insulation Tapes", R.drawable.spanner to "Adjustable Spanner")
        // Passing null as convertView makes the adapter inflate a fresh row for each position.
        val shown = (0 until list.adapter.count).map {
            val row = list.adapter.getView(it, null, list)
            val picture = row.findViewById<ImageView>(R.id.cardImage).drawable
            // createdFromResId gives the resource id the drawable was loaded from, so it can be
            // compared with the R.drawable ids above.
            shadowOf(picture).createdFromResId to row.findViewById<TextView>(R.id.cardTitle).text
        }
        // Comparing whole lists checks the count, the order and each pair at once.
        assertEquals(cards, shown)
    }

    @Test
    fun tappingACardOpensItsToolThenAsksForTheInterstitial() {
        for ((position, screen, name) in listOf(
            Triple(0, Appfeed1::class.java, "Pliers"),
            Triple(15, Appfeed16::class.java, "Adjustable Spanner"))) {
            shadowOf(list).performItemClick(position)
            // nextStartedActivity removes the intent it returns, so each pass of the loop sees
            // only its own tap.
            val started = shadowOf(activity).nextStartedActivity
            assertEquals(screen.name, started.component!!.className)
            // The tool screen is built from the very intent the tap started, as Android would
            // build it.
            val tool = Robolectric.buildActivity(screen, started).setup().get()
            assertEquals(name, tool.findViewById<TextView>(R.id.toolName).text)
        }
        // The stub's showAd reports "No ad network is reachable", which the activity logs after
        // its own prefix.
        assertTrue(adsLogged("Intersitial not Display:No ad network is reachable"))
    }
}
