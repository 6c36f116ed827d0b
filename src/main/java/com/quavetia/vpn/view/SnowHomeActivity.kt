/*
 * Hosts the main screen: a toolbar, a navigation drawer and a NavHost, with home, premium and
 * about-us treated as top-level destinations. onCreate wires everything once. It reads
 * subscription flags from SnowApplication to hide premium entry points and to choose between the
 * reset text and the guest icon. It also builds the AppBarConfiguration that onSupportNavigateUp
 * later relies on, and routes toolbar icon clicks through the replaceable HomeActionListener.
 * Drawer clicks go to a custom listener that navigates, may open the store or a mail chooser, and
 * closes the drawer, while clearSessionAndRestart wipes stored validity data and recreates the
 * screen so the flags are read again.
 */
package com.quavetia.vpn.view

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.navigation.NavController
import androidx.navigation.findNavController
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.navigateUp
import androidx.navigation.ui.setupActionBarWithNavController
import androidx.navigation.ui.setupWithNavController
import com.google.android.material.navigation.NavigationView
import com.quavetia.vpn.R
import com.quavetia.vpn.ResourceIds
import com.quavetia.vpn.SecurePrefs
import com.quavetia.vpn.SnowApplication

class SnowHomeActivity : BaseActivity() {
    /**
     * Built in onCreate and read by onSupportNavigateUp, so an up action before onCreate finishes
     * would throw UninitializedPropertyAccessException.
     */
    private lateinit var appBarConfiguration: AppBarConfiguration

    private var application: SnowApplication? = null
    /**
     * Null until onCreate finds the nav host, so navigateToPremium and navigateToHome do nothing
     * before that.
     */
    private var navController: NavController? = null

    /**
     * Callbacks for the toolbar icons. Only one listener is held, and setHomeActionListener replaces
     * any earlier one.
     */
    interface HomeActionListener {

        fun onNavigationIconClick()
        fun onPremiumClick()
    }

    fun setHomeActionListener( listener: HomeActionListener) {
            homeActionListener = listener
        }

    fun getHomeActionListener(): HomeActionListener?{
        return homeActionListener
    }

    /**
     * Set in onCreate, and the icon click handlers read it at click time, so a listener set later
     * takes effect on the next click.
     */
    private var homeActionListener: HomeActionListener? = null

    fun navigateToPremium() {
        navController?.navigate(R.id.nav_premium)
    }

    fun navigateToHome() {
        navController?.navigate(R.id.nav_home)
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_snow_home)
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        setSupportActionBar(toolbar)

        // The cast throws ClassCastException unless the application object is a SnowApplication.
        application = getApplication() as SnowApplication

        setupAds(
            true,
            true,
            true
        )
        setBannerAd(findViewById(R.id.bannerAd))

        // Subscribed users never see the premium toolbar icon, and the matching drawer item is
        // removed further down.
        if (application?.subscribed == true) {
            findViewById<ImageView>(ResourceIds.premiumIcon)?.visibility = View.GONE
        }


        val drawerLayout = findViewById<DrawerLayout>(R.id.drawer_layout)
        val navigationView = findViewById<NavigationView>(R.id.nav_view)
        navController = findNavController(R.id.nav_host_fragment)


        // With the drawer as the openable layout, these destinations show the drawer icon instead
        // of an up arrow; nav_premium stays in this set even when its menu item is removed.
        val topLevelDestinationIds = setOf(
            R.id.nav_home,
            R.id.nav_premium,
            R.id.nav_about_us
        )

        if (application?.subscribed == true) {
            navigationView.menu.removeItem(R.id.nav_premium)  // Remove premium menu item
        }

        // Called when navigateUp cannot handle the up action; returning false lets
        // onSupportNavigateUp fall through to super.
        val openDrawerFallback: () -> Boolean = {
            false
        }

        appBarConfiguration = AppBarConfiguration.Builder(topLevelDestinationIds)

            .setOpenableLayout(drawerLayout)
            .setFallbackOnNavigateUpListener(NavigateUpAdapter(openDrawerFallback))
            .build()

        // setupWithNavController installs its own item listener on the drawer, but the listener
        // set further down replaces it, so clicks follow that when block.
        navController?.let { controller ->
            setupActionBarWithNavController(controller, appBarConfiguration)
            navigationView.setupWithNavController(controller)
        }

        setHomeActionListener(object : HomeActionListener {
            override fun onNavigationIconClick() = drawerLayout.openDrawer(GravityCompat.START)
            override fun onPremiumClick() = drawerLayout.closeDrawers()
        })

        findViewById<ImageView>(ResourceIds.menuIcon)?.setOnClickListener {
            getHomeActionListener()?.onNavigationIconClick()
        }

        // The listener closes the drawer first, and then the premium destination is pushed.
        findViewById<ImageView>(ResourceIds.premiumIcon)?.setOnClickListener {
            getHomeActionListener()?.onPremiumClick()
            navigateToPremium()
        }

        // Must run after application is assigned, because every branch reads its flags.
        updateBannerVisibility()

        findViewById<ImageView>(ResourceIds.guestIcon)?.setOnClickListener {
            startActivity(Intent(this, GuestActivity::class.java))
        }

        findViewById<TextView>(ResourceIds.resetText)?.setOnClickListener {
            clearSessionAndRestart()
        }

        // Every id returns true, including ids that are not listed, so each selection is reported
        // as handled; unlisted ids leave the drawer open.
        navigationView.setNavigationItemSelectedListener(object : NavigationView.OnNavigationItemSelectedListener {
            override fun onNavigationItemSelected(item: MenuItem): Boolean {
                when (item.itemId) {

                    R.id.nav_home -> {
                        navigateToHome()
                        drawerLayout.closeDrawers()
                    }

                    R.id.nav_premium -> {
                        navigateToPremium()
                        drawerLayout.closeDrawers()
                    }

                    // Opens the store listing, then pushes home so the NavHost shows home when the
                    // user comes back.
                    R.id.nav_rate_us -> {
                        openStoreListing()
                        navigateToHome()
                        drawerLayout.closeDrawers()
                    }

                    // Despite the item id, this opens a mail chooser instead of a destination,
                    // then returns to home.
                    R.id.nav_about_us -> {
                        sendFeedbackEmail()
                        navigateToHome()
                        drawerLayout.closeDrawers()
                    }
                }
                return true
            }

        })
    }

    /**
     * Tries the store app through a market: URI first; if nothing resolves it, startActivity
     * throws ActivityNotFoundException and the same package id is opened as a web store page.
     */
    fun openStoreListing() {
        val uri = Uri.parse("market://details?id=" + packageName)
        val linkToMarket = Intent(Intent.ACTION_VIEW, uri)
        // NO_HISTORY keeps the store screen off the back stack once the user leaves it, and
        // MULTIPLE_TASK with NEW_DOCUMENT opens it as its own document task.
        linkToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY or Intent.FLAG_ACTIVITY_MULTIPLE_TASK or Intent.FLAG_ACTIVITY_NEW_DOCUMENT)

        try {
            startActivity(linkToMarket)
        } catch (ex: ActivityNotFoundException) {
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + packageName)))
        }
    }


    /**
     * Branches are checked in order, so inAppSubscribed wins: with both flags true, both views are
     * hidden; with only promoEnabled true, only the reset text shows.
     */
    private fun updateBannerVisibility() {
        when {
            // In-app subscription active: hide both reset text and guest icon
            application?.inAppSubscribed == true -> {
                findViewById<TextView>(ResourceIds.resetText)?.visibility = View.GONE
                findViewById<ImageView>(ResourceIds.guestIcon)?.visibility = View.GONE
            }
            // Promo mode: show reset text only
            application?.promoEnabled == true -> {
                findViewById<TextView>(ResourceIds.resetText)?.visibility = View.VISIBLE
                findViewById<ImageView>(ResourceIds.guestIcon)?.visibility = View.GONE
            }
            // Otherwise: show guest icon only
            else -> {
                findViewById<TextView>(ResourceIds.resetText)?.visibility = View.GONE
                findViewById<ImageView>(ResourceIds.guestIcon)?.visibility = View.VISIBLE
            }
        }
    }


    override fun onSupportNavigateUp(): Boolean {
        // Looks the controller up again instead of using the field; navigateUp opens the drawer on
        // top-level destinations and pops the stack otherwise, and super runs only when it returns
        // false.
        val navController = findNavController(R.id.nav_host_fragment)
        return navController.navigateUp(appBarConfiguration)
                || super.onSupportNavigateUp()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // Nothing is inflated, so returning true adds no option items to the action bar.
        return true
    }

    /**
     * ACTION_SENDTO with a mailto URI matches only mail apps, and any exception is caught and
     * ignored, so the screen stays as it is.
     */
    fun sendFeedbackEmail() {
        try {
        val emailIntent = Intent(Intent.ACTION_SENDTO).apply {
            data = Uri.parse("mailto:" + "feedback@mail.example")
        }
        startActivity(Intent.createChooser(emailIntent, "Choose App"))
        } catch (ex: Exception) {

        }

    }

    /**
     * Stored values are cleared before loadSubscriptionState runs and the activity restarts with
     * its own intent, so the new instance's onCreate sees the cleared state; finish removes this
     * instance.
     */
    private fun clearSessionAndRestart() {
        SecurePrefs.put("VALID_FROM", null)
        SecurePrefs.put("VALID_TO", null)
        SecurePrefs.put("IS_PROMO_MODE_ENABLED", false)
        application?.loadSubscriptionState()
        startActivity(intent)
        finish()
    }
}
