/*
 * Robolectric tests for HomeActivity's bottom bar, side drawer and back button. Each helper
 * triggers a menu item and then runs the main looper, so that dialogs, toasts, started intents and
 * the drawer's closing have all happened before an assertion reads them. The assertions look at
 * the latest dialog, the latest toast and the next started intent; the exit dialog is checked by
 * one helper for both the bottom Exit item and the back button.
 */
package com.quaritix.electricalhandtools

import android.content.DialogInterface.BUTTON_NEGATIVE
import android.content.DialogInterface.BUTTON_NEUTRAL
import android.content.DialogInterface.BUTTON_POSITIVE
import android.content.Intent
import android.os.Looper
import android.view.Gravity
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.drawerlayout.widget.DrawerLayout
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.navigation.NavigationView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class MenusTest {
    private val activity = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
    private val drawer = activity.findViewById<DrawerLayout>(R.id.newmyDrawerLayout)
    /**
     * The store link every rate, update and share action is expected to use.
     */
    private val store = "market://details?id=com.quaritix.electricalhandtools"

    private fun idle() {
        // Advancing the clock one second lets delayed tasks, such as the drawer's close animation,
        // run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        // Robolectric draws no frames, so this stands for the frame that ends the drawer's slide.
        drawer.computeScroll()
        // Runs whatever the ended slide posted.
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun bottom(id: Int) {
        // Setting the selected id fires the bar's item listener just as a tap would.
        activity.findViewById<BottomNavigationView>(R.id.new_menu).selectedItemId = id
        idle()
    }

    private fun drawerItem(id: Int) {
        // Opening without animation makes the drawer count as open at once, so the later closed
        // checks prove the item closed it.
        drawer.openDrawer(Gravity.START, false)
        // performIdentifierAction runs the item through the NavigationView's listener as a tap
        // would.
        activity.findViewById<NavigationView>(R.id.newnavigation_menu).menu.performIdentifierAction(id, 0)
        idle()
    }

    /**
     * The cast fails if the latest dialog is not an AlertDialog.
     */
    private fun dialog() = ShadowDialog.getLatestDialog() as AlertDialog

    private fun click(button: Int) {
        dialog().getButton(button).performClick()
        idle()
    }

    private fun dialogShows(text: String) = ArrayList<View>().also {
        // findViewsWithText finds text views whose text contains the given words, ignoring case,
        // so a part of a sentence is enough.
        dialog().window!!.decorView.findViewsWithText(it, text, View.FIND_VIEWS_WITH_TEXT)
    }.isNotEmpty()

    private fun assertStoreOpened() =
        assertEquals(store, shadowOf(activity).nextStartedActivity.dataString)

    private fun assertThanksAndStoreOpened(thanks: String) {
        assertEquals(thanks, ShadowToast.getTextOfLatestToast())
        assertStoreOpened()
    }

    private fun assertShared() {
        val chooser = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        // The chooser wraps the real share intent in EXTRA_INTENT.
        val share = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals("text/plain", share.type)
        assertEquals(store, share.getStringExtra(Intent.EXTRA_TEXT))
    }

    /**
     * The order matters: the neutral rate button first, the negative stay button second, which
     * must leave the activity running, and the positive leave button last, since it finishes the
     * activity and nothing can follow it.
     */
    private fun assertExitDialog(open: () -> Unit) {
        open()
        click(BUTTON_NEUTRAL)
        assertThanksAndStoreOpened("Thanks for the rating")
        open()
        click(BUTTON_NEGATIVE)
        assertFalse(dialog().isShowing)
        assertFalse(activity.isFinishing)
        open()
        click(BUTTON_POSITIVE)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun bottomExitAsksToRateStayOrLeave() = assertExitDialog { bottom(R.id.Exit_tai) }

    @Test
    fun bottomRateThanksAndOpensTheStore() {
        bottom(R.id.Rate_tai)
        assertThanksAndStoreOpened("Thanks for the rating")
    }

    @Test
    fun storeLinksWithNoStoreAppSayItAndDoNotCrash() {
        // With this set, starting an intent that no activity resolves throws
        // ActivityNotFoundException, so the activity's handling of a missing store app runs.
        shadowOf(activity.application).checkActivities(true)
        bottom(R.id.Rate_tai)
        assertEquals("No app can open the store", ShadowToast.getTextOfLatestToast())
        drawerItem(R.id.SmS_Rate_taijul)
        // The drawer must still close even though opening the store failed.
        assertFalse(drawer.isDrawerOpen(Gravity.START))
    }

    @Test
    fun bottomShareOpensAChooser() {
        bottom(R.id.Share_tai)
        assertShared()
    }

    @Test
    fun bottomAboutShowsTheAboutViewWhoseButtonOpensTheStore() {
        bottom(R.id.about_tai)
        // The about view's text must contain this version line.
        assertTrue(dialogShows("Version 6.0"))
        click(BUTTON_NEUTRAL)
        assertThanksAndStoreOpened("Thanks for the comment")
    }

    @Test
    fun drawerShareAndSendOpenAChooserAndCloseTheDrawer() {
        // Share and Send must behave alike: both share the store link and close the drawer.
        for (id in listOf(R.id.SmS_Share_taijul, R.id.SmS_Send_taijul)) {
            drawerItem(id)
            assertShared()
            assertFalse(drawer.isDrawerOpen(Gravity.START))
        }
    }

    @Test
    fun drawerRateOpensTheStoreAndClosesTheDrawer() {
        drawerItem(R.id.SmS_Rate_taijul)
        assertStoreOpened()
        assertFalse(drawer.isDrawerOpen(Gravity.START))
    }

    @Test
    fun drawerPolicyAndMoreAppsShowTheirDialogs() {
        drawerItem(R.id.SmS_Policy_taijul)
        assertTrue(dialogShows("collects no personal information"))
        drawerItem(R.id.SmS_More_taijul)
        assertTrue(dialogShows("More Apps Coming Soon ?"))
    }

    @Test
    fun drawerUpdateThanksAndOpensTheStore() {
        drawerItem(R.id.taijulapps_Update)
        assertThanksAndStoreOpened("Thanks for checking the update!")
    }

    @Test
    fun drawerHomeClosesTheDrawer() {
        drawerItem(R.id.Home_taijul)
        assertFalse(drawer.isDrawerOpen(Gravity.START))
    }

    @Test
    fun backClosesAnOpenDrawerWithoutAsking() {
        drawer.openDrawer(Gravity.START, false)
        // With the drawer open, back must only close it; assertNull proves no dialog was ever
        // created.
        activity.onBackPressed()
        idle()
        assertFalse(drawer.isDrawerOpen(Gravity.START))
        assertNull(ShadowDialog.getLatestDialog())
    }

    @Test
    fun backWithTheDrawerClosedAsksToExit() = assertExitDialog {
        activity.onBackPressed()
        idle()
    }
}
