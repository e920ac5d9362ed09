/*
 * Runs a speed test on the current WiFi network: a SpeedTester runs on an IO coroutine while a
 * main-thread Handler samples the device's total received plus sent bytes once a second. Each
 * sample is drawn on the gauge and kept in speedSamples, and maxSpeed tracks the peak. When the
 * tester calls finishSpeed, sampling stops, the gauge shows the sample average, the result panel
 * shows the peak and a new joke is picked. startTest resets the sampling state first, and tapping
 * the upload text runs it again.
 */
package com.quaronia.easywifi.module.wifi

import android.net.TrafficStats
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.quaronia.easywifi.R
import com.quaronia.easywifi.binding.SpeedTestBinding
import com.quaronia.easywifi.dialog.WifiController
import com.quaronia.easywifi.dialog.event.EventMessage
import com.quaronia.easywifi.dialog.speedtest.SpeedTestCallback
import com.quaronia.easywifi.dialog.speedtest.SpeedTestListener
import com.quaronia.easywifi.dialog.speedtest.SpeedTester
import com.quaronia.easywifi.module.base.BaseBindingActivity
import com.quaronia.easywifi.view.SpeedValue
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class WifiSpeedTestActivity : BaseBindingActivity<SpeedTestBinding>(
    R.layout.activity_wifi_speed_test
) {
    /**
     * Built on the first startTest and reused afterwards, so the host, URL and listener chosen at
     * that first build stay in effect for every later run.
     */
    var speedTester: SpeedTester? = null
    /**
     * Read only when the tester is built, to pick its URL from urls.
     */
    var urlIndex=0
    val urls= arrayListOf(
        "http://down.360safe.com/yunpan/360yunpan_android_6.3.16_1003.apk",
        "http://down.360safe.com/yunpan/360yunpan_android_6.3.16_1003.apk",
        "http://down.360safe.com/yunpan/360yunpan_android_6.3.16_1003.apk",
        "http://down.360safe.com/yunpan/360yunpan_android_6.3.16_1003.apk",
        "http://down.360safe.com/yunpan/360yunpan_android_6.3.16_1003.apk",
    )
    /**
     * Highest one-second traffic delta since the last reset, in bytes; it is shown as the result.
     */
    var maxSpeed=0L
    /**
     * -1 means no baseline yet, so the next readTrafficDelta only records the total.
     */
    private var lastTotalBytes=-1L
    private var lastTrafficDelta=0L
    var speedSamples= ArrayList<Long>()
    /**
     * Returns the bytes received plus sent by the whole device since the previous call, not just
     * the test download. The first call after a reset stores the baseline and returns the last
     * delta, which startTest sets to 0. Example: totals of 5,000,000 and then 5,300,000 give
     * 300,000.
     */
    fun readTrafficDelta():Long{
        val total=TrafficStats.getTotalRxBytes()+TrafficStats.getTotalTxBytes()
        if(lastTotalBytes==-1L){
            lastTotalBytes=total
            return lastTrafficDelta
        }
        lastTrafficDelta=total-lastTotalBytes
        lastTotalBytes=total
        return lastTrafficDelta
    }
    /**
     * Each message takes a sample, stores and shows it, then posts the next one 1000 ms later, so
     * each delta covers about a second. Once the activity is finishing, no new message is posted;
     * removeMessages(0) in finishSpeed and onDestroy also ends the chain.
     */
    val handler: Handler = Handler(Looper.getMainLooper()){
        if(!isFinishing){
            val speed=readTrafficDelta()
            speedSamples.add(speed)
            showSpeed(speed)
            it.target.sendEmptyMessageDelayed(0,1000L)
        }
        false
    }

    /**
     * The peak is raised before drawing, so maxSpeed always includes what the gauge has shown.
     */
    private fun showSpeed(speed:Long){
        if(speed>maxSpeed){
            maxSpeed=speed
        }
        binding.wifiSpeedTopProgressView.setSpeed(speed.toFloat())
        binding.wifiSpeedTopProgressView.setProgress(speedToProgress(speed))
    }

    /**
     * isTestOver chooses between the two joke titles; the joke itself is a random entry of
     * R.array.joke.
     */
    private fun updateJoke(isTestOver:Boolean=true){
        binding.wifiSpeedJokeTitleTv.text= getString(
            if(isTestOver) R.string.test_over_say_a_joke_again else R.string.say_a_joke
        )
        binding.wifiSpeedJokeTv.text= resources.getStringArray(R.array.joke).random()
    }
    /**
     * With isFirst, the baseline, peak, gauge and samples are cleared; with false, the run
     * continues from the current values. In both cases sampling starts at once and the tester then
     * runs on Dispatchers.IO.
     */
    private fun startTest(isFirst:Boolean=true){
        if(isFirst){
            lastTotalBytes=-1L
            lastTrafficDelta=0L
            maxSpeed=0L
            binding.wifiSpeedTopProgressView.setSpeed(0f)
            binding.wifiSpeedTopProgressView.setProgress(0)
            speedSamples.clear()
        }

        // With no delay, the first sample is the baseline-only read, so after a reset the first
        // value stored is 0.
        handler.sendEmptyMessageDelayed(0,0L)
        lifecycleScope.launch {
            withContext(Dispatchers.IO){
                if(speedTester==null){
                    val builder= SpeedTester.SpeedTesterBuilder()
                    // System properties override the host and URL when they are set; otherwise the
                    // built-in values are used.
                    builder.setHost(System.getProperty("easywifi.speedtest.host", "182.61.200.6"))
                    builder.setUrl(System.getProperty("easywifi.speedtest.url", urls[urlIndex]))
                    builder.setPingCount(6)
                    builder.setTimeout(10000L)
                    builder.setCallback(object :SpeedTestCallback{
                        override fun onMessage(message: String?) {

                        }

                    })
                    builder.setListener(object :SpeedTestListener{
                        override fun onStart() {

                        }

                        override fun finishSpeed(totalBytes: Long,average:Long) {
                            // The callback touches views, so its work is moved to the main thread.
                            lifecycleScope.launch(Dispatchers.Main) {
                                // Two thirds of the peak, dividing first: a peak of 300,000 gives
                                // 100,000 * 2 = 200,000. It is used only when no sample was taken.
                                val speed=maxSpeed / 3 * 2
                                // Integer mean of every sample, including the baseline read:
                                // samples 0, 200,000 and 400,000 give 200,000.
                                val averageSpeed=if(speedSamples.size>0){
                                        speedSamples.sum()/speedSamples.size
                                    }else{
                                        speed
                                    }
                                // The gauge shows the average while the result text shows the
                                // peak; neither value can exceed maxSpeed, so the peak is not
                                // changed here.
                                showSpeed(averageSpeed)
                                // Stops the once-a-second sampling so the gauge is not redrawn
                                // after the result is shown.
                                handler.removeMessages(0)
                                binding.wifiSpeedTopProgressView.visibility= View.GONE
                                binding.wifiSpeedTopBgView.visibility= View.GONE
                                binding.wifiSpeedResult.visibility= View.VISIBLE
                                val peakSpeed=SpeedValue.fromBytes(maxSpeed.toFloat())
                                binding.wifiSpeedResultTv.text=peakSpeed.value
                                binding.wifiSpeedResultUnitTv.text=peakSpeed.unit
                                updateJoke()
                            }
                        }

                        override fun onProgress(speed: Long, average: Long) {


                        }

                    })
                    speedTester=builder.build()
                }
                speedTester?.start()
            }
        }
    }

    override fun initLogic(savedInstanceState: Bundle?) {
        binding.speedIcon.setOnClickListener {
            onBackPressed()
        }
        // Uses WifiController.connectedWifi first and getCurrentWifi second; with neither, the
        // screen closes before any test starts.
        val wifiBean= WifiController.connectedWifi ?: WifiController.getCurrentWifi()
        if(wifiBean==null){
            finish()
            return
        }
        binding.wifiSpeedTitle.text= wifiBean.ssid
        startTest()
        binding.wifiSpeedJokeTv.text= resources.getStringArray(R.array.joke).random()
        // A rerun shows the gauge again and does a full reset; it starts the same tester instance
        // that was built on the first run.
        binding.uploadText.setOnClickListener {
            binding.wifiSpeedTopProgressView.visibility= View.VISIBLE
            binding.wifiSpeedTopBgView.visibility= View.VISIBLE
            binding.wifiSpeedResult.visibility= View.GONE
            startTest()
        }
    }

    override fun onEvent(event: EventMessage) {

    }

    override fun onDestroy() {
        // Drops pending sampling messages so no sample reaches the views once the activity is
        // destroyed.
        handler.removeMessages(0)
        super.onDestroy()
    }
    //speed 为每秒收发的字节数，按区间换算成进度值
    private fun speedToProgress(speed:Long) : Int{
        // Bands of 40 KiB step by 5 up to 1 MiB (130), then bands of 0.4 MiB up to 5 MiB (180),
        // then bands of 1 MiB up to 10 MiB (205). Anything below 1024 gives 0. Example: 100,000
        // lies between 81,920 and 122,880, so it gives 15.
        var progress = 10
        if (speed < 1024) {
            progress = 0
        } else if (1024 <= speed && speed < 1024 * 40) {
            progress = 5
        } else if (speed < 1024 * 80 && speed >= 1024 * 40) {
            progress = 10
        } else if (speed < 1024 * 120 && speed >= 1024 * 80) {
            progress = 15
        } else if (speed < 1024 * 160 && speed >= 1024 * 120) {
            progress = 20
        } else if (speed < 1024 * 200 && speed >= 1024 * 160) {
            progress = 25
        } else if (speed < 1024 * 240 && speed >= 1024 * 200) {
            progress = 30
        } else if (speed < 1024 * 280 && speed >= 1024 * 240) {
            progress = 35
        } else if (speed < 1024 * 320 && speed >= 1024 * 280) {
            progress = 40
        } else if (speed < 1024 * 360 && speed >= 1024 * 320) {
            progress = 45
        } else if (speed < 1024 * 400 && speed >= 1024 * 360) {
            progress = 50
        } else if (speed < 1024 * 440 && speed >= 1024 * 400) {
            progress = 55
        } else if (speed < 1024 * 480 && speed >= 1024 * 440) {
            progress = 60
        } else if (speed < 1024 * 520 && speed >= 1024 * 480) {
            progress = 65
        } else if (speed < 1024 * 560 && speed >= 1024 * 520) {
            progress = 70
        } else if (speed < 1024 * 600 && speed >= 1024 * 560) {
            progress = 75

        } else if (speed < 1024 * 640 && speed >= 1024 * 600) {
            progress = 80
        } else if (speed < 1024 * 680 && speed >= 1024 * 640) {
            progress = 85

        } else if (speed < 1024 * 720 && speed >= 1024 * 680) {
            progress = 90

        } else if (speed < 1024 * 760 && speed >= 1024 * 720) {
            progress = 95

        } else if (speed < 1024 * 800 && speed >= 1024 * 760) {
            progress = 100

        } else if (speed < 1024 * 840 && speed >= 1024 * 800) {
            progress = 105

        } else if (speed < 1024 * 880 && speed >= 1024 * 840) {
            progress = 110
        } else if (speed < 1024 * 920 && speed >= 1024 * 880) {
            progress = 115
        } else if (speed < 1024 * 960 && speed >= 1024 * 920) {
            progress = 120

        } else if (speed < 1024 * 1000 && speed >= 1024 * 960) {
            progress = 125

        } else if (speed < 1024 * 1024 && speed >= 1024 * 1000) {
            progress = 130

        } else if (speed < 1024 * 1433.6 && speed >= 1024 * 1024) {
            progress = 135
        } else if (speed < 1024 * 1843.2 && speed >= 1024 * 1433.6) {
            progress = 140

        } else if (speed < 1024 * 2252.8 && speed >= 1024 * 1843.2) {
            progress = 145
        } else if (speed < 1024 * 2662.4 && speed >= 1024 * 2252.8) {
            progress = 150
        } else if (speed < 1024 * 3072 && speed >= 1024 * 2662.4) {
            progress = 155
        } else if (speed < 1024 * 3481.6 && speed >= 1024 * 3072) {
            progress = 160
        } else if (speed < 1024 * 3891.2 && speed >= 1024 * 3481.6) {
            progress = 165

        } else if (speed < 1024 * 4300.8 && speed >= 1024 * 3891.2) {
            progress = 170
        } else if (speed < 1024 * 4710.4 && speed >= 1024 * 4300.8) {
            progress = 175
        } else if (speed < 1024 * 5120 && speed >= 1024 * 4710.4) {
            progress = 180
        } else if (speed < 1024 * 1024 * 6 && speed >= 1024 * 5120) {
            progress = 185
        } else if (speed < 1024 * 1024 * 7 && speed >= 1024 * 1024 * 6) {
            progress = 190
        } else if (speed < 1024 * 1024 * 8 && speed >= 1024 * 1024 * 7) {
            progress = 195
        } else if (speed < 1024 * 1024 * 9 && speed >= 1024 * 1024 * 8) {
            progress = 200
        } else if (speed < 1024 * 1024 * 10 && speed >= 1024 * 1024 * 9) {
            progress = 205
        }
        else{
            // Reached at 10 MiB per second or more.
            progress=210
        }

        return progress
    }
}
