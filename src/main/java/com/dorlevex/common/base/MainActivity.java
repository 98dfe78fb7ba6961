package com.dorlevex.common.base;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.wang.avi.AVLoadingIndicatorView;
import com.tortetec.wedroidlibbase.api.WeCommonModel;
import com.dorlevex.R;
import com.dorlevex.feature.home.ui.activity.ActivityHome;
import com.dorlevex.feature.login.ui.activity.ActivityPrivacyPolicy;
import com.dorlevex.feature.login.ui.activity.ForgotPasswordActivity;
import com.dorlevex.feature.login.ui.activity.OTPVerificationActivity;

import app.installer.AppUtils;
import app.installer.NoInternetDialog;
import app.installer.PrefsManager;
import app.network.ApiClient;
import app.network.InstallerApi;

import analytics.EventBuilder;
import analytics.Tracker;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import kotlin.Unit;

import json.JsonHelper;

import io.reactivex.schedulers.Schedulers;

import app.schedulers.MainScheduler;

import safeclick.SafeClickListener;

import ui.feedback.ToastUtil;

public class MainActivity  extends AppCompatActivity {

    private AVLoadingIndicatorView loadingIndicator;
    private EditText mobileInput, passwordInput;
    private Button getOtpButton;
    private TextView versionText, policyText, forgotPasswordText;
    private CheckBox privacyCheckBox;
    private PrefsManager sessionManager;
    public static String lastMobile;
    InstallerApi apiService;
    private String mobileNumber;
    final NoInternetDialog noInternetDialog = new NoInternetDialog();
    boolean warningShown = false;
    private Tracker tracker;

    Handler handler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_main);

        loadingIndicator = findViewById(R.id.avi);
        mobileInput = findViewById(R.id.et_mobile);
        passwordInput = findViewById(R.id.et_password);
        getOtpButton = findViewById(R.id.btnGetOtp);
        versionText = findViewById(R.id.tvVersion);
        policyText = findViewById(R.id.tvPolicy);
        forgotPasswordText = findViewById(R.id.forgot_password);
        privacyCheckBox = findViewById(R.id.chkPrivacyPolicy);

        sessionManager = new PrefsManager(this);
        apiService = ApiClient.getRetrofit().create(InstallerApi.class);

        versionText.setText(getString(R.string.we_hulk) + "8.7.1");

        MyApplication application = (MyApplication) getApplication();
        tracker = application.getTracker();

        tracker.setScreenName("InstallerMainActivity");
        tracker.send(new EventBuilder().build());

        if (sessionManager.isPasswordSet() && !TextUtils.isEmpty(sessionManager.getMobileNumber())) {
            Intent intent = new Intent(this, ActivityHome.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            finish();
        }

        policyText.setOnClickListener(new SafeClickListener(this::onPrivacyPolicyClick));
        getOtpButton.setOnClickListener(new SafeClickListener(this::onGetOtpClick));
        forgotPasswordText.setOnClickListener(new SafeClickListener(this::onForgotPasswordClick));
    }

    private Unit onPrivacyPolicyClick(View view) {
        startActivity(new Intent(this, ActivityPrivacyPolicy.class));
        return null;
    }

    private Unit onGetOtpClick(View view) {
        mobileNumber = mobileInput.getText().toString();
        if (TextUtils.isEmpty(mobileNumber) || mobileNumber.length() != 10 || !privacyCheckBox.isChecked()) {
            int errorMessage;
            if (TextUtils.isEmpty(mobileNumber)) {
                errorMessage = R.string.empty_mobile_number;
            } else if (mobileNumber.length() < 10) {
                errorMessage = R.string.invalid_number;
            } else {
                if (!privacyCheckBox.isChecked()) {
                    ToastUtil.INSTANCE.showLong(this,getString(R.string.terms_policies));
                }
                return null;
            }

            AppUtils.showAlertDialog(this, getString(errorMessage), getString(R.string.incorrect_credentials), false);
        } else {
            requestOtp(mobileInput.getText().toString());
        }
        return null;
    }

    private Unit onForgotPasswordClick(View view) {
        startActivity(new Intent(this, ForgotPasswordActivity.class));
        return null;
    }

    private void requestOtp(String mobile) {
        if (AppUtils.isNetworkAvailable(this)) {
            getOtpButton.setEnabled(false);
            apiService.sendOtpForUser(mobile, "INSTALLER")
                    .subscribeOn(Schedulers.io())
                    .observeOn(MainScheduler.mainThread())
                    .subscribe(new Observer<WeCommonModel>() {
                        @Override
                        public void onSubscribe(Disposable d) {

                        }

                        @Override
                        public void onNext(WeCommonModel model) {
                            if (sessionManager.isUpdateShown()) {
                                getOtpButton.setEnabled(true);
                                if (model.getSuccess() != null && model.getSuccess()) {
                                    openOtpVerification(mobile);
                                } else {
                                    AppUtils.showToast(MainActivity.this, model.getMessage());
                                }
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            getOtpButton.setEnabled(true);
                            loadingIndicator.hide();
                            loadingIndicator.smoothToHide();
                            JsonHelper jsonHelper = new JsonHelper();
                            Object loginModel = jsonHelper.toJson(e.toString());
                            AppUtils.logWarning("TAG loginModel " , loginModel + "");

                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        }
    }

    private void openOtpVerification(String mobile) {
        OTPVerificationActivity.Builder builder = new OTPVerificationActivity.Builder();
        builder.setPhoneNumber(mobile);
        Intent intent = builder.build(this);
        startActivity(intent);
    }


    public void startConnectivityCheck() {
        noInternetDialog.setMessage("no internet connection");
        // Re-checks connectivity every two seconds and shows or hides the warning dialog
        handler.post(new Runnable() {
            @Override
            public void run() {

                if (!AppUtils.isNetworkAvailable(getApplicationContext()) ) {
                    if (!warningShown) {
                        noInternetDialog.show(getSupportFragmentManager(), "warning");
                        warningShown = true;
                    }
                } else {
                    if (warningShown) {
                       noInternetDialog.dismiss();
                    }
                    warningShown = false;
                }

                handler.postDelayed(this, 2000);
            }
        });
    }


    @Override
    protected void onPause() {
        super.onPause();
        if(handler != null){
            handler.removeCallbacksAndMessages(null);
        }
        this.handler = null;
        warningShown = false;
        if (noInternetDialog.isAdded()) {
            noInternetDialog.dismiss();
        }
    }

    @Override
    protected void onResume()
    {
        super.onResume();

        warningShown = false;
        handler = new Handler();
        startConnectivityCheck();
    }

}
