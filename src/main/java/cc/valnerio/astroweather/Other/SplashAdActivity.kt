/*
 * Acts as the startup gate. It blocks the back button and, when the stored settings show no
 * privacy consent, asks for it in a dialog. Otherwise it initializes the SDKs and moves on to
 * MainActivity. Each of the dialog's three buttons gets a SplashAdDialogListener built from this
 * activity and a button index. The order inside initSdkAndOpenMain matters: the map SDK privacy
 * flags are set first, and Sentry starts only while App.initialized is false. The ad SDK options
 * depend on both the granted runtime permissions and the customized-ads setting.
 */
package cc.valnerio.astroweather.Other

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.widget.FrameLayout
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.activity.enableEdgeToEdge
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import cc.valnerio.astroweather.App
import cc.valnerio.astroweather.MainActivity
import cc.valnerio.astroweather.R
import cn.zalretro.adsuyi.ADSuyiSdk
import cn.zalretro.adsuyi.config.ADSuyiInitConfig
import com.amap.api.maps.MapsInitializer
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import dagger.hilt.android.AndroidEntryPoint
import io.sentry.android.core.SentryAndroid
import javax.inject.Inject
import unnamed.CompatHelper
import unnamed.SentryConfigurator
import unnamed.SettingsBundle
import unnamed.SplashAdDialogListener

@AndroidEntryPoint
class SplashAdActivity : Hilt_SplashAdActivity() {
    @Inject
    lateinit var settingsManager: SettingsBundle
    /**
     * Makes sure this instance adds the back callback at most once.
     */
    private var callbackRegistered = false

    companion object {
        const val DEFAULT_CODE = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        enableEdgeToEdge()
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_splash_ad)

        // 获取容器引用
        val container = findViewById<FrameLayout>(R.id.flContainer)
        val skipButton = findViewById<TextView>(R.id.tvSkip)

        // 设置窗口插入监听器
        ViewCompat.setOnApplyWindowInsetsListener(ActivityCompat.requireViewById<android.view.View>(this, R.id.root), CompatHelper(25))

        // 禁用返回键
        if (!callbackRegistered) {
            callbackRegistered = true
            // An enabled callback that does nothing consumes every back press. It is never
            // disabled, so back stays blocked until finish() closes the activity.
            onBackPressedDispatcher.addCallback(object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    // 不执行任何操作
                }
            })
        }

        // 检查隐私协议
        if (!settingsManager.settings.privacyPermission) {
            // On this path onCreate starts no SDK itself. What happens next depends on the button
            // chosen in the dialog.
            showPrivacyDialog()
        } else {
            // 已经同意隐私政策，直接初始化SDK
            initSdkAndOpenMain()
        }
    }


    /**
     * 显示隐私确认对话框
     */
    fun showPrivacyDialog() {
        // Inside apply the builder is the receiver, so this@SplashAdActivity is needed to hand the
        // activity to the listeners.
        MaterialAlertDialogBuilder(this).apply {
            setTitle(R.string.main_privacy_prompt_title)
            setMessage(R.string.main_privacy_prompt_detail)
            // The listeners get indexes 0 for viewing the policy, 1 for agreeing and 2 for
            // disagreeing.
            setNeutralButton(R.string.main_privacy_prompt_view_policy, SplashAdDialogListener(this@SplashAdActivity, 0))
            setPositiveButton(R.string.main_privacy_prompt_agree, SplashAdDialogListener(this@SplashAdActivity, 1))
            setNegativeButton(R.string.main_privacy_prompt_disagree, SplashAdDialogListener(this@SplashAdActivity, 2))
            // Because the dialog is not cancelable, tapping outside it or pressing back cannot
            // dismiss it without a button choice.
            setCancelable(false)
            show()
        }
    }

    /**
     * 初始化SDK并打开主页
     */
    fun initSdkAndOpenMain() {
        // 声明隐私政策给高德SDK
        MapsInitializer.updatePrivacyShow(this, true, true)
        // Both privacy calls run before MainActivity is started, so any screen opened afterwards
        // finds consent already declared to the map SDK.
        MapsInitializer.updatePrivacyAgree(this, true)


        // 获取 applicationContext
        val applicationContext: Context = this.applicationContext
        // The App.initialized flag keeps a second pass through this method, such as after the
        // activity is recreated, from initializing Sentry again.
        if (!App.initialized) {
            App.initialized = true
            // 初始化 Sentry（App 异常检测系统）
            SentryAndroid.init(
                applicationContext,
                SentryConfigurator()
            )
        }

        // Each optional device-data option is enabled only when the customized-ads setting is on.
        // The Wi-Fi, phone state and location options also need the matching runtime permission.
        // Example: fine location granted, coarse denied and the setting on gives isCanUseLocation
        // true. The same permissions with the setting off give false.
        ADSuyiSdk.getInstance()
            .init(
                this,
                ADSuyiInitConfig.Builder()
                    // 媒体应用ID，到广告平台系统注册得来（必填）
                    .appId("YOUR_ADSUYI_APP_ID")
                    // 是否开启Debug模式，发布上线时一定要关闭此模式（选填）
                    .debug(false)
                    // 声明已同意隐私政策（必填）
                    .agreePrivacyStrategy(true)
                    // 是否允许SDK获取设备的OAID（选填）
                    .isCanUseOaid(settingsManager.settings.enableCustomizedAds)
                    // 是否允许SDK读取已安装应用列表
                    .isCanReadInstallList(false)
                    // 是否允许SDK使用设备Wifi状态
                    .isCanUseWifiState(ContextCompat.checkSelfPermission(this, "android.permission.ACCESS_WIFI_STATE") == PackageManager.PERMISSION_GRANTED && settingsManager.settings.enableCustomizedAds)
                    // 是否允许SDK使用设备手机状态信息
                    .isCanUsePhoneState(ContextCompat.checkSelfPermission(this, "android.permission.READ_PHONE_STATE") == PackageManager.PERMISSION_GRANTED && settingsManager.settings.enableCustomizedAds)
                    .isCanUseLocation((ContextCompat.checkSelfPermission(this, "android.permission.ACCESS_FINE_LOCATION") == PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(this, "android.permission.ACCESS_COARSE_LOCATION") == PackageManager.PERMISSION_GRANTED) && settingsManager.settings.enableCustomizedAds)
                    // 是否允许悬浮窗广告功能
                    .openFloatingAd(settingsManager.settings.enableCustomizedAds)
                    // 过滤选择题广告
                    .filterThirdQuestion(true)
                    .build()
            )

        // 再次读取悬浮窗广告设置，结果未使用
        settingsManager.settings.enableCustomizedAds

        // 直接启动MainActivity
        startActivity(Intent(this, MainActivity::class.java))
        // finish removes this screen from the back stack, so pressing back in MainActivity does
        // not return here.
        finish()
    }
}
