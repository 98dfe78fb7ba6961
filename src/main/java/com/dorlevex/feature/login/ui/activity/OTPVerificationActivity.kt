/*
 * Runs a one-time-code screen for a phone number passed in the launching intent under the key
 * "ph". A 30-second countdown blocks resending until it finishes, and then the resend link
 * appears. A resend that succeeds restarts the countdown. Typing four digits sends a verification
 * request through the view model. Both requests report back through LiveData observers. A
 * successful verification stores its model, and the submit button then writes session data through
 * PrefsManager and opens the home screen.
 */
package com.dorlevex.feature.login.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.CountDownTimer
import android.text.Editable
import android.text.TextUtils
import android.view.View
import com.dorlevex.R
import com.dorlevex.common.base.MainActivity
import com.dorlevex.feature.home.ui.activity.ActivityHome
import com.dorlevex.feature.login.bean.LoginModelNew
import app.base.BaseActivity
import app.databinding.PinEntryBinding
import app.installer.AppUtils
import app.installer.PrefsManager
import app.resource2.AppComponentProvider
import app.resource2.Resource
import app.notification2.OtpComponent
import di.provider.OtpViewModelProvider
import safeclick.SimpleTextWatcher
import safeclick.setSafeClickListener
import ui.feedback.ToastUtil
import login.otp.OtpModel
import java.util.WeakHashMap

class OTPVerificationActivity : BaseActivity<PinEntryBinding, OtpModel>() {


    companion object

    private var session: PrefsManager? = null

    /**
     * Display counter for the countdown. Each tick lowers it by one, and the resend click and
     * onStart put it back to 30, because the timer itself never resets it.
     */
    private var secondsLeft = 30
    private var countDownTimer: CountDownTimer? = null
    private var loginModel: LoginModelNew? = null
    private var phoneNumber: String = ""

    override fun preInit() {
        OtpComponent.builder()
            .appComponent(AppComponentProvider.getAppComponent(applicationContext))
            .otpViewModelProvider(OtpViewModelProvider(this))
            .build()
            .inject(this)
    }

    override fun getVariableId(): Int = 13
    override fun getLayoutId(): Int = R.layout.activity_login_otp_verification

    override fun initViews() {
        // Both results come back on these observers, not as return values of the view model calls,
        // so the UI changes happen in the two handlers below.
        viewModel.sendOtpLiveData.observe(this,::onSendOtpResult)
        viewModel.verifyOtpLiveData.observe(this,::onLoginResult)
    }

    override fun initData(savedInstanceState: Bundle?) {
        // init must run first because it creates the session that onLoginSuccess writes to.
        init()
        /* start timer immediately */
        startCountdown()
        readPhoneFromIntent()
        setupClickListeners()
    }

    private fun readPhoneFromIntent() {
        phoneNumber = intent.extras?.getString("ph").toString()
        binding.errorView.text = phoneNumber
    }

    private fun setupClickListeners() = with(binding) {
        backButton.setSafeClickListener {
            startActivity(Intent(this@OTPVerificationActivity, MainActivity::class.java))
            finish()
        }
        // Clears the PIN and asks for a new code. It also drops the current timer, so the next
        // countdown is created only when onSendOtpResult sees a success.
        tvResend.setSafeClickListener {
            pinView.setText("")
            viewModel.sendOtp(phoneNumber)
            secondsLeft = 30
            if (countDownTimer != null) {
                countDownTimer?.cancel()
                countDownTimer = null
            }
        }

        pinView.addTextChangedListener(object : SimpleTextWatcher() {
            override fun afterTextChanged(editable: Editable?) {
                // Verification fires only at exactly four characters, so partial input and longer
                // pastes send nothing.
                if (!TextUtils.isEmpty(editable) && editable.toString().length == 4) {
                    AppUtils.hideKeyboard(pinView.context, pinView)
                    verifyOtp(editable.toString())
                }
            }
        })

        submitOTP.setSafeClickListener {
            // loginModel is set only by a successful verification, so the button does nothing
            // before that.
            loginModel?.let {
                proceedLogin(phoneNumber, it)
            }
        }
    }

    private fun startCountdown() {
        // The timer runs for 30000 ms with 1000 ms ticks. Each tick lowers secondsLeft before
        // showing it, so a counter at 30 first shows 29, and values below ten are padded, for
        // example 9 shows as "09".
        countDownTimer = object : CountDownTimer(30000L, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                secondsLeft--
                binding.hintView.text = "${getString(R.string.request_otp_again)} ${
                    if (secondsLeft < 10) "0$secondsLeft" else secondsLeft
                } ${getString(R.string.seconds)}"
            }

            // When time runs out, the hint is swapped for the resend link.
            override fun onFinish() {
                binding.hintView.visibility = View.GONE
                binding.tvResend.visibility = View.VISIBLE
            }
        }.start()
    }

    private fun onSendOtpResult(resource: Resource<*>) {
        if(resource.status==Resource.Status.SUCCESS)
        {
            binding.titleView.visibility=View.VISIBLE
            binding.hintView.visibility=View.VISIBLE
            binding.tvResend.visibility=View.GONE
            // After a resend click the reference is already null, so these lines do nothing and
            // startCountdown supplies the running timer.
            if (countDownTimer != null) {
                countDownTimer?.cancel()
            }
            countDownTimer?.start()
            startCountdown()
        }else
        {
            ToastUtil.instance.showLong(this, resource.message)
        }
    }

    private fun onLoginResult(resource: Resource<*>) {
        if(resource.status==Resource.Status.SUCCESS)
        {
            // The PIN is locked after success so that further edits cannot trigger another
            // verification. The failure branch below unlocks it again.
            binding.pinView.isEnabled=false
            (resource.data as LoginModelNew?)?.let {
                loginModel = it
                // The submit button appears only when the response carries a login payload.
                if (it.data != null) {
                    binding.submitOTP.visibility = View.VISIBLE
                    binding.titleView.visibility = View.GONE
                    binding.hintView.visibility = View.GONE
                    binding.tvResend.visibility = View.GONE

                }
            }
        }
        else
        {
            binding.pinView.isEnabled=true
            binding.submitOTP.visibility=View.GONE
            ToastUtil.instance.showLong(this, resource.message)
        }
    }

    private fun verifyOtp(otp: String) {
        val payload = WeakHashMap<String, Any?>().apply {
            // toIntOrNull turns non-numeric input such as "12a4" into null, which stops the
            // request on the next line. Leading zeros are dropped, so "0123" is sent as 123.
            put("otp", otp.toIntOrNull())
        }
        if (payload["otp"] == null) return

        payload["userName"] = phoneNumber
        payload["type"] = "INSTALLER";
        // The cast is needed for the view model's signature. The only nullable entry has already
        // been checked.
        viewModel.verifyOtp(payload as WeakHashMap<String, Any>)
    }

    //region Navigation / Session
    fun onLoginSuccess(phone: String?, loginModel: LoginModelNew) {
        val date = loginModel.serverTime

        session?.setPasswordSet(true)
        loginModel.data?.let {
            if (it.name != null && it.code != null) {
                session?.saveCredentials(
                    phone,
                    "",
                    loginModel.data?.name,
                    loginModel.data?.code
                )
            }
            it.accessToken?.let { token ->
                session?.setToken(token)
            }

            it.installerType?.let { type ->
                session?.setInstallerType(type)
            }
            it.installerRole?.let { role ->
                session?.setInstallerRole(role)
            } ?: session?.setInstallerRole("")


        }
        MainActivity.lastMobile = phone
        val intent = Intent(
            this@OTPVerificationActivity,
            ActivityHome::class.java
        ).apply { flags = Intent.FLAG_ACTIVITY_CLEAR_TOP }
        startActivity(intent)
        finishAffinity()
    }

    private fun proceedLogin(phone: String?, result: LoginModelNew) {
        onLoginSuccess(phone, result)
    }

    //endregion

    // ---------------------------------------------------------------------
    // Init helpers
    // ---------------------------------------------------------------------
    private fun init() {
        session = PrefsManager(this)
        // The help text shows a resource string followed by a fixed version label.
        binding.helpView.text = "${getString(R.string.we_hulk)} 8.7.0"
        binding.pinView.setAnimationEnable(true)
        binding.pinView.setLineColor(resources.getColor(R.color.white))
    }

    override fun onDestroy() {
        // Cancelling here stops later ticks from touching the views of a destroyed activity.
        if (countDownTimer != null) {
            countDownTimer?.cancel()
            countDownTimer = null
        }
        super.onDestroy()
    }

    override fun onStart() {
        super.onStart()
        // An existing timer restarts from the full 30 seconds, with the display counter reset to
        // match.
        if (countDownTimer != null) {
            countDownTimer?.cancel()
            secondsLeft = 30
            countDownTimer?.start()
        }
    }

    class Builder {
        private val args = Bundle()
        fun build(context: Context): Intent = Intent(context, OTPVerificationActivity::class.java)
            .apply { putExtras(args) }
        /**
         * A null phone adds no extra. The key must match the one read in readPhoneFromIntent.
         */
        fun setPhoneNumber(phone: String?) = apply { phone?.let { args.putString("ph", it) } }
    }

}
