/*
 * Runs the home screen: a list of sixteen hand-tool cards, a bottom menu, a side drawer, and ads
 * from the StartApp SDK. onCreate sets the layout, starts the ad SDK, connects the toolbar to the
 * drawer, and begins loading the banner, interstitial and rewarded video. It then attaches
 * listeners to both menus and fills the list. Tapping a card starts the matching Appfeed activity
 * and then asks the interstitial to show. Store links all go through openStore, and back first
 * closes the drawer before offering an exit dialog that finishes only on "Yes".
 */
package com.quaritix.electricalhandtools

import android.content.ActivityNotFoundException
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.Gravity
import android.view.MenuItem
import android.view.View
import android.widget.AdapterView
import android.widget.ListView
import android.widget.Toast
import androidx.appcompat.app.ActionBarDrawerToggle
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.drawerlayout.widget.DrawerLayout
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.navigation.NavigationView
import com.startapp.sdk.ads.banner.Banner
import com.startapp.sdk.adsbase.Ad
import com.startapp.sdk.adsbase.StartAppAd
import com.startapp.sdk.adsbase.StartAppSDK
import com.startapp.sdk.adsbase.adlisteners.AdDisplayListener
import com.startapp.sdk.adsbase.adlisteners.AdEventListener

/**
 * The suppression covers the deprecated setOnNavigationItemSelectedListener and onBackPressed used
 * below.
 */
@Suppress("DEPRECATION")
class HomeActivity : AppCompatActivity() {
    /**
     * Sent as the plain-text body of the bottom-menu share; it holds the same market URI as
     * rateapps.
     */
    private val shareapps: String = "market://details?id=com.quaritix.electricalhandtools"
    private val rateapps: String = "market://details?id=com.quaritix.electricalhandtools"
    /**
     * Guards the exit dialog in both the bottom menu and onBackPressed; the shown code only reads
     * it, so while it stays false the dialog is built on every request.
     */
    private var exit = false
    /**
     * Interstitial ad loaded in AUTOMATIC mode in onCreate and shown after each card tap; it is
     * assigned before the list listener exists, so the lateinit is set by the time a tap can reach
     * it.
     */
    lateinit var startAppAd: StartAppAd
    /**
     * Rewarded-video ad; it is loaded and given a reward listener in onCreate.
     */
    lateinit var startAppVideo: StartAppAd
    /**
     * Banner view from the layout; its load starts in onCreate right after the toolbar is set up.
     */
    lateinit var banner: Banner
    /**
     * Holds the tool list; assigned near the end of onCreate, before the adapter and click
     * listener are attached.
     */
    private lateinit var mListView: ListView

    /**
     * Order matters here: the content view must be set before any findViewById call, and each ad
     * field must be assigned before the listeners that use it can run.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.splash)
        // This second call replaces the content set just before it, so every view looked up below
        // comes from activity_home.
        setContentView(R.layout.activity_home)

        // Initialises the ad SDK with the app id from string resources; this runs before the
        // banner and ad objects load.
        StartAppSDK.init(this,
            resources.getString(R.string.startapp_app_id), false)
        // Turns off the SDK's splash ad, leaving the banner, interstitial and video set up below.
        StartAppAd.disableSplash()
        // Needs the layout already inflated, since it looks up the toolbar and drawer by id.
        newToolbar()
        banner = findViewById(R.id.startAppBanner)
        banner.loadAd()
        startAppAd = StartAppAd(this)
        // The listener only logs the outcome; a failed load is not retried in this code.
        startAppAd.loadAd(StartAppAd.AdMode.AUTOMATIC, object : AdEventListener {
            override fun onReceiveAd(ad: Ad) {
                Log.v("AdsWatcher", "Intersitial loaded")
            }

            override fun onFailedToReceiveAd(ad: Ad) {
                Log.v("AdsWatcher", "Intersitial Failed")
            }
        })
        startAppVideo = StartAppAd(this)
        startAppVideo.loadAd(StartAppAd.AdMode.REWARDED_VIDEO, object : AdEventListener {
            override fun onReceiveAd(ad: Ad) {
                Log.v("AdsWatcher", "Video loaded")
            }

            override fun onFailedToReceiveAd(ad: Ad) {
                Log.v("AdsWatcher", "Video Failed")
            }
        })

        // The SDK calls this for the rewarded video; it only shows a toast and grants nothing else
        // in this code.
        startAppVideo.setVideoListener {
            Toast.makeText(this, "Your receive a reward", Toast.LENGTH_SHORT).show()
        }



        val bottomMenu = findViewById<BottomNavigationView>(R.id.new_menu)

        // Handles the bottom-menu actions.
        bottomMenu.setOnNavigationItemSelectedListener(object : BottomNavigationView.OnNavigationItemSelectedListener {
            override fun onNavigationItemSelected(it: MenuItem): Boolean {
                when (it.itemId) {
                    // Same exit dialog as in onBackPressed, with rating, "No" and "Yes" choices.
                    R.id.Exit_tai -> {
                        if (!exit) {
                            val alert = AlertDialog.Builder(this@HomeActivity)
                            alert.setIcon(R.drawable.ic_warning_appfeed)
                            alert.setTitle("Exit")
                            // Not cancelable, so tapping outside or pressing back leaves it open;
                            // the user must pick one of the three buttons.
                            alert.setCancelable(false)
                            alert.setMessage("If you like this app, give me 5 star !!")
                            // The rating button opens the store page but does not finish the
                            // activity; the button press itself dismisses the dialog.
                            alert.setNeutralButton(
                                "Give a rating",
                                object : DialogInterface.OnClickListener {
                                    override fun onClick(dialogInterface: DialogInterface, i: Int) {
                                        Toast.makeText(
                                            this@HomeActivity,
                                            "Thanks for the rating",
                                            Toast.LENGTH_SHORT
                                        ).show()
                                        val intent = Intent(
                                            Intent.ACTION_VIEW,
                                            Uri.parse("market://details?id=com.quaritix.electricalhandtools")
                                        )
                                        openStore(intent)
                                    }

                                })
                            // Empty handler: the button press alone dismisses the dialog and the
                            // user stays on the home screen.
                            alert.setNegativeButton("No", object : DialogInterface.OnClickListener {
                                override fun onClick(dialogInterface: DialogInterface, i: Int) {

                                }

                            })
                            alert.setPositiveButton("Yes", object : DialogInterface.OnClickListener {
                                override fun onClick(dialogInterface: DialogInterface, i: Int) {
                                    // Ends this activity; the two "Yes" buttons are the only
                                    // places in the file that call finish.
                                    finish()
                                }
                            })
                            alert.show()
                        }
                    }
                    // The thanks toast shows before the store opens, so it appears even if
                    // openStore then reports that no app can handle the link.
                    R.id.Rate_tai -> {
                        Toast.makeText(
                            this@HomeActivity,
                            "Thanks for the rating",
                            Toast.LENGTH_SHORT
                        ).show()
                        // Every market URI in this class opens through openStore, which tells the
                        // user when no installed app handles the market scheme.
                        val rate = Intent(Intent.ACTION_VIEW, Uri.parse(rateapps))
                        openStore(rate)
                    }
                    R.id.Share_tai -> {
                        // ACTION_SEND with text/plain lets any sharing target receive the market
                        // URI as text, with the subject line in EXTRA_SUBJECT.
                        val shareIntent = Intent(Intent.ACTION_SEND)
                        shareIntent.type = "text/plain"
                        val shareBody = shareapps
                        val shareSubject = "Sparkline Apps"
                        shareIntent.putExtra(Intent.EXTRA_SUBJECT, shareSubject)
                        shareIntent.putExtra(Intent.EXTRA_TEXT, shareBody)
                        // Wrapping in a chooser makes the system show the app picker every time
                        // instead of using a remembered default.
                        startActivity(Intent.createChooser(shareIntent, "Share Via"))
                    }
                    // The About dialog inflates activity_about as its body; its only button sends
                    // the user to the store page.
                    R.id.about_tai -> {
                        val builder = AlertDialog.Builder(this@HomeActivity)
                        builder.setView(R.layout.activity_about)
                        builder
                            .setNeutralButton(R.string.alert, object : DialogInterface.OnClickListener {
                                override fun onClick(di: DialogInterface?, i: Int) {
                                    Toast.makeText(
                                        this@HomeActivity,
                                        "Thanks for the comment",
                                        Toast.LENGTH_SHORT
                                    ).show()
                                    val intent = Intent(
                                        Intent.ACTION_VIEW,
                                        Uri.parse("market://details?id=com.quaritix.electricalhandtools")
                                    )
                                    openStore(intent)

                                }
                            })
                        builder.show()
                    }
                }
                // Returning true for every id, matched or not, marks any tapped item as selected.
                return true
            }

        })

        // Drawer menu; its listener returns false for unknown ids, so those items are not marked
        // as selected.
        val navigationMenu = findViewById<NavigationView>(R.id.newnavigation_menu)

        navigationMenu.setNavigationItemSelectedListener(object : NavigationView.OnNavigationItemSelectedListener {
            override fun onNavigationItemSelected(item: MenuItem): Boolean {
                when (item.itemId) {
                    // Builds the same text share as the bottom menu with a different subject, then
                    // closes the drawer so the list is visible on return.
                    R.id.SmS_Send_taijul -> {
                        var shareIntent = Intent(Intent.ACTION_SEND)
                        shareIntent.type = "text/plain"
                        var Sub = "visit Sparkline Apps"
                        shareIntent.putExtra(Intent.EXTRA_SUBJECT, Sub)
                        var shareBody = "market://details?id=com.quaritix.electricalhandtools"
                        shareIntent.putExtra(Intent.EXTRA_TEXT, shareBody)
                        startActivity(Intent.createChooser(shareIntent, "Share Via"))
                        findViewById<DrawerLayout>(R.id.newmyDrawerLayout).closeDrawer(Gravity.START)
                    }
                    // Opens the store page and closes the drawer; if no store app exists,
                    // openStore shows a toast and the drawer still closes.
                    R.id.SmS_Rate_taijul -> {
                        var intent = Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse("market://details?id=com.quaritix.electricalhandtools")
                        )
                        openStore(intent)
                        findViewById<DrawerLayout>(R.id.newmyDrawerLayout).closeDrawer(Gravity.START)
                    }
                    // The policy dialog shows the policy layout with no buttons; back or an
                    // outside tap dismisses it, and the drawer stays open behind it.
                    R.id.SmS_Policy_taijul -> {
                        var builder: AlertDialog.Builder = AlertDialog.Builder(this@HomeActivity)
                        builder.setView(R.layout.policy)
                        builder.show()
                    }
                    // The Ok handler is empty; pressing it just dismisses the dialog.
                    R.id.SmS_More_taijul -> {
                        var alert: AlertDialog.Builder = AlertDialog.Builder(this@HomeActivity)
                        alert.setMessage("More Apps Coming Soon ?")
                        alert.setPositiveButton("Ok", object : DialogInterface.OnClickListener {
                            override fun onClick(di: DialogInterface?, i: Int) {

                            }

                        })
                        alert.show()

                    }

                    R.id.SmS_Share_taijul -> {
                        var shareIntent = Intent(Intent.ACTION_SEND)
                        shareIntent.type = "text/plain"
                        var shareSub = "Sparkline Apps"
                        shareIntent.putExtra(Intent.EXTRA_SUBJECT, shareSub)
                        var shareBody = "market://details?id=com.quaritix.electricalhandtools"
                        shareIntent.putExtra(Intent.EXTRA_TEXT, shareBody)
                        startActivity(Intent.createChooser(shareIntent, "Share Via"))
                        findViewById<DrawerLayout>(R.id.newmyDrawerLayout).closeDrawer(Gravity.START)
                    }
                    // Unlike the other store items, this one leaves the drawer open.
                    R.id.taijulapps_Update -> {
                        Toast.makeText(this@HomeActivity, "Thanks for checking the update!", Toast.LENGTH_LONG).show()
                        var update = Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.quaritix.electricalhandtools"))
                        openStore(update)
                    }
                    // Home only closes the drawer, since this activity is already the home screen.
                    R.id.Home_taijul -> {

                        findViewById<DrawerLayout>(R.id.newmyDrawerLayout).closeDrawer(Gravity.START)

                    }
                    else -> return false
                }
                // Matched drawer items report true and are shown as selected.
                return true
            }

        })

        // Sixteen cards are added in a fixed order. Positions 0 to 15 are what the click listener
        // maps to Appfeed1 through Appfeed16, so reordering, inserting or removing a card changes
        // which screen each tap opens.
        mListView = findViewById(R.id.listView)
        val cardList = ArrayList<Card>()
        // The image is passed as text: the prefix joined with the resource's integer id, so the
        // string holds the decimal id, not the drawable's name.
        var pliers = Card("drawable://"+ R.drawable.pliers, "Pliers")
        cardList.add(pliers)
        var wireStrippers = Card("drawable://"+R.drawable.stripers, "Wire Strippers")
        cardList.add(wireStrippers)
        var electriciansKnife =  Card("drawable://"+R.drawable.knife, "Electricians Knife")

        cardList.add(electriciansKnife)
        var screwdriver =  Card("drawable://"+R.drawable.screw_driver, "Screwdriver")

        cardList.add(screwdriver)
        var hammers =  Card("drawable://"+R.drawable.hammer, "Hammers")
        cardList.add(hammers)
        var tapeMeasure =  Card("drawable://"+R.drawable.measuring_tapes, "Tape Measure")
        cardList.add(tapeMeasure)
        var allenWrenchSet =  Card("drawable://"+R.drawable.alen_wrench, "Allen Wrench Set (Hex Set)")
        cardList.add(allenWrenchSet)
        var nonContactVoltageTester =  Card("drawable://"+R.drawable.non_tasting_voltage, "Non-Contact Voltage Tester")
        cardList.add(nonContactVoltageTester)
        var voltmeter =  Card("drawable://"+R.drawable.voltmeter, "Voltmeter")
        cardList.add(voltmeter)
        var micrometer = Card("drawable://"+R.drawable.micrometer, "Micrometer")
        cardList.add(micrometer)
        var hacksaw =  Card("drawable://"+R.drawable.hacksaw, "Hacksaw")
        cardList.add(hacksaw)
        var wireGauge = Card("drawable://"+R.drawable.gauge, "Wire gauge")
        cardList.add(wireGauge)
        var solderingTools =  Card("drawable://"+R.drawable.solder, "Soldering tools")
        cardList.add(solderingTools)
        var drillingMachine = Card("drawable://"+R.drawable.drilling, "Drilling Machine")
        cardList.add(drillingMachine)
        var insulationTapes = Card("drawable://"+R.drawable.tape, "Insulation Tapes")
        cardList.add(insulationTapes)
        var adjustableSpanner =  Card("drawable://"+R.drawable.spanner, "Adjustable Spanner")
        cardList.add(adjustableSpanner)
        // CustomListAdapter receives the row layout and the card list, one Card per row.
        val adapter = CustomListAdapter(this,R.layout.activity_cardview,cardList)
        mListView.adapter =adapter
        mListView.onItemClickListener = object : AdapterView.OnItemClickListener{
            override fun onItemClick(adapterView: AdapterView<*>?, view: View?, i: Int, l: Long) {
                // Each position maps to one activity; for example, tapping the ninth card,
                // Voltmeter, gives i = 8 and starts Appfeed9. The checks are separate ifs, but
                // since the values differ, at most one matches.
                if (i==0){
                    startActivity(Intent(this@HomeActivity, Appfeed1::class.java))
                }
                if (i==1){
                    startActivity(Intent(this@HomeActivity, Appfeed2::class.java))
                }
                if (i==2){
                    startActivity(Intent(this@HomeActivity, Appfeed3::class.java))
                }
                if (i==3){
                    startActivity(Intent(this@HomeActivity, Appfeed4::class.java))
                }
                if (i==4){
                    startActivity(Intent(this@HomeActivity, Appfeed5::class.java))
                }
                if (i==5){
                    startActivity(Intent(this@HomeActivity, Appfeed6::class.java))
                }
                if (i==6){
                    startActivity(Intent(this@HomeActivity, Appfeed7::class.java))
                }
                if (i==7){
                    startActivity(Intent(this@HomeActivity, Appfeed8::class.java))
                }
                if (i==8){
                    startActivity(Intent(this@HomeActivity, Appfeed9::class.java))
                }
                if (i==9){
                    startActivity(Intent(this@HomeActivity, Appfeed10::class.java))
                }
                if (i==10){
                    startActivity(Intent(this@HomeActivity, Appfeed11::class.java))
                }
                if (i==11){
                    startActivity(Intent(this@HomeActivity, Appfeed12::class.java))
                }
                if (i==12){
                    startActivity(Intent(this@HomeActivity, Appfeed13::class.java))
                }
                if (i==13){
                    startActivity(Intent(this@HomeActivity, Appfeed14::class.java))
                }
                if (i==14){
                    startActivity(Intent(this@HomeActivity, Appfeed15::class.java))
                }
                if (i==15){
                    startActivity(Intent(this@HomeActivity, Appfeed16::class.java))
                }

                // Runs after the activity start on every tap, whatever the position; the listener
                // only logs whether the interstitial was shown.
                startAppAd.showAd(object : AdDisplayListener {
                    override fun adDisplayed(ad: Ad) {
                        Log.v("AdsWatcher", "Intersitial Display:");
                    }

                    override fun adHidden(ad: Ad) {
                    }

                    override fun adClicked(ad: Ad) {
                    }

                    // getErrorMessage supplies the SDK's reason the ad was not shown, which is
                    // added to the log line.
                    override fun adNotDisplayed(ad: Ad) {
                        Log.v("AdsWatcher", "Intersitial not Display:" + ad.getErrorMessage());
                    }
                })


            }
        }




    }

    /**
     * Connects the toolbar to the drawer so the navigation icon opens and closes it; it has to run
     * after setContentView.
     */
    private fun newToolbar() {
        setSupportActionBar(findViewById(R.id.newToolbar))
        // The two string resources are the accessibility descriptions for opening and closing the
        // drawer.
        var toggle = ActionBarDrawerToggle(
            this, findViewById<DrawerLayout>(R.id.newmyDrawerLayout), findViewById<Toolbar>(R.id.newToolbar),
            R.string.open, R.string.close
        )
        // Registering the toggle as a drawer listener lets the icon follow the drawer as it
        // slides.
        findViewById<DrawerLayout>(R.id.newmyDrawerLayout).addDrawerListener(toggle)
        // Matches the icon to the drawer's current open or closed state when the screen first
        // appears.
        toggle.syncState()
    }

    /**
     * Opens a store link. On a device with no app for the market scheme, a toast says so instead
     * of the app crashing.
     */
    private fun openStore(intent: Intent) {
        try {
            startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            Toast.makeText(this, "No app can open the store", Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * super.onBackPressed is never called, so back never closes the activity directly: it either
     * closes an open drawer or shows the exit dialog.
     */
    override fun onBackPressed() {

        // An open drawer takes the first back press; only when it is closed does the exit dialog
        // appear.
        if (findViewById<DrawerLayout>(R.id.newmyDrawerLayout).isDrawerOpen(Gravity.START)) {
            findViewById<DrawerLayout>(R.id.newmyDrawerLayout).closeDrawer(Gravity.START)
        } else {
            if (!exit) {
                val alert = AlertDialog.Builder(this@HomeActivity)
                alert.setIcon(R.drawable.ic_warning_appfeed)
                alert.setTitle("Exit")
                // As in the bottom-menu copy, back or an outside tap cannot dismiss the dialog.
                alert.setCancelable(false)
                alert.setMessage("If you like this app, give me 5 star !!")
                alert.setNeutralButton(
                    "Give a rating",
                    object : DialogInterface.OnClickListener {
                        override fun onClick(dialogInterface: DialogInterface, i: Int) {
                            Toast.makeText(
                                this@HomeActivity,
                                "Thanks for the rating",
                                Toast.LENGTH_SHORT
                            ).show()
                            val intent = Intent(
                                Intent.ACTION_VIEW,
                                Uri.parse("market://details?id=com.quaritix.electricalhandtools")
                            )
                            openStore(intent)
                        }

                    })
                // Pressing "No" only dismisses the dialog, keeping the home screen open.
                alert.setNegativeButton("No", object : DialogInterface.OnClickListener {
                    override fun onClick(dialogInterface: DialogInterface, i: Int) {

                    }

                })
                // "Yes" finishes the activity, the only way back leads out of this screen.
                alert.setPositiveButton("Yes", object : DialogInterface.OnClickListener {
                    override fun onClick(dialogInterface: DialogInterface, i: Int) {
                        finish()
                    }
                })
                alert.show()
            }

        }
    }
}
