/*
 * Hosts two pages in a ViewPager, Wi-Fi at position 0 and find at position 1, and drives a
 * hand-built bottom tab bar from the pager's position. Tab clicks and the back key move the pager
 * without animation, and onPageSelected then recolors the tab icons and labels, so the tabs always
 * follow the pager and never the reverse. The settings tab opens another screen instead of a page.
 * When the activity finishes it releases the Wi-Fi receivers that the splash screen registered,
 * and permission results are passed on through EventLiveData.
 */
package com.quaronia.easywifi.module.main

import android.os.Bundle
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import com.quaronia.easywifi.R
import com.quaronia.easywifi.binding.ActivityMainBinding
import com.quaronia.easywifi.dialog.AppsFlyerTracker
import com.quaronia.easywifi.dialog.WifiController
import com.quaronia.easywifi.dialog.event.EventLiveData
import com.quaronia.easywifi.dialog.event.EventMessage
import com.quaronia.easywifi.module.base.BaseBindingActivity
import com.quaronia.easywifi.module.base.BaseFragment
import com.quaronia.easywifi.module.find.FindFragment
import com.quaronia.easywifi.module.wifi.WiFiHomeFragment
import com.quaronia.easywifi.navigation.startSettingActivity

class MainActivity : BaseBindingActivity<ActivityMainBinding>(R.layout.activity_main) {
    override fun onEvent(message: EventMessage) {
    }

    override fun initLogic(savedInstanceState: Bundle?) {
        setStatusBarColor(ContextCompat.getColor(this, R.color.white))
        setTransparentStatusBar()

        // The list order sets each page's position, which the tab handlers, onPageSelected and
        // onBackPressed rely on: 0 is Wi-Fi and 1 is find.
        val fragmentList: List<BaseFragment> = listOf(
            WiFiHomeFragment(),
            FindFragment()
        )
        // BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT keeps off-screen pages at STARTED, so only the
        // visible page reaches RESUMED.
        val adapter = object : FragmentPagerAdapter(
            supportFragmentManager,
            FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT
        ) {
            override fun getItem(position: Int): Fragment {
                // Any position other than 0 or 1 falls back to the first fragment; with getCount()
                // returning 2, the pager only asks for 0 and 1.
                when (position) {
                    0 -> return fragmentList[0]
                    1 -> return fragmentList[1]
                    else -> return fragmentList[0]
                }
            }

            override fun getCount(): Int {
                return fragmentList.size
            }

            // Pages are never destroyed; all fragments stay attached.
            override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
            }
        }
        // An offscreen limit equal to the page count (2) keeps both pages alive together, so
        // neither fragment is rebuilt on switching.
        binding.mainViewPager.offscreenPageLimit = adapter.count
        binding.mainViewPager.adapter = adapter
        // The tab look is updated only here and not in the click handlers, so swipes and
        // setCurrentItem calls both update it.
        binding.mainViewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageSelected(position: Int) {
                when (position) {
                    0 -> {
                        binding.tabFindIcon.setImageResource(R.drawable.tab_find_n)
                        binding.tabFindText.setTextColor(
                            ContextCompat.getColor(
                                asContext(),
                                R.color.main_tab_normal_text_color
                            )
                        )
                        binding.tabConnectIcon.setImageResource(R.drawable.tab_wifi_s)
                        binding.tabConnectText.setTextColor(
                            ContextCompat.getColor(
                                asContext(),
                                R.color.main_tab_select_color
                            )
                        )

                    }
                    1 -> {
                        binding.tabFindIcon.setImageResource(R.drawable.tab_find_s)
                        binding.tabFindText.setTextColor(
                            ContextCompat.getColor(
                                asContext(),
                                R.color.main_tab_select_color
                            )
                        )
                        binding.tabConnectIcon.setImageResource(R.drawable.tab_wifi_n)
                        binding.tabConnectText.setTextColor(
                            ContextCompat.getColor(
                                asContext(),
                                R.color.main_tab_normal_text_color
                            )
                        )
                    }
                }
            }

            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {

            }

            override fun onPageScrollStateChanged(state: Int) {
            }

        })
        // The check skips a redundant move when the page is already shown; false switches pages
        // without the scroll animation.
        binding.tabConnect.setOnClickListener {
            if (binding.mainViewPager.currentItem != 0) {
                binding.mainViewPager.setCurrentItem(0, false)
            }
        }
        binding.tabFind.setOnClickListener {
            if (binding.mainViewPager.currentItem != 1) {
                binding.mainViewPager.setCurrentItem(1, false)
            }
        }
        binding.tabSetting.setOnClickListener {
            this.startSettingActivity()
        }

        AppsFlyerTracker.instance.trackEvent(this, "app_launch")
    }

    /**
     * From the find page, back returns to the Wi-Fi page first; the default back behavior runs
     * only on page 0.
     */
    override fun onBackPressed() {
        if (binding.mainViewPager.currentItem != 0) {
            binding.mainViewPager.setCurrentItem(0, false)
            return
        }
        super.onBackPressed()
    }

    override fun onDestroy() {
        super.onDestroy()
        // The matching WifiController.registerReceivers() call is made in SplashActivity, which a
        // screen recreated after a configuration change does not pass again: release only when
        // finishing.
        if (isFinishing) {
            WifiController.releaseReceivers()
        }
    }

    /**
     * Results are posted to EventLiveData with code 5 and the original arguments, but only while
     * the activity is not finishing; any exception from posting is caught and ignored.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (!isFinishing) {
            try {
                EventLiveData.post(5, requestCode, permissions, grantResults)
            } catch (e: Exception) {
            }
        }
    }

}
