/*
 * Runs a three-step password reset on one screen: enter a 10-digit phone number to request an OTP,
 * enter that OTP to verify it, then enter and confirm a new password. Each step switches which
 * bound views are visible and calls InstallerApi asynchronously through Retrofit. The phone number
 * captured in the first step is kept in a field and reused by the later requests. One
 * non-cancelable progress dialog is shown during every request and dismissed in its callback,
 * while that step's button stays unclickable until a response or failure comes back.
 */
package com.dorlevex.feature.login.ui.activity;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.dorlevex.R;
import com.dorlevex.common.bean.CommonResponse;
import com.dorlevex.feature.login.bean.LoginModel;

import app.databinding.ImeiEntryBinding;

import safeclick.SafeClickListener;

import java.util.WeakHashMap;

import kotlin.Unit;

import app.network.ApiClient;
import app.network.InstallerApi;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import app.installer.AppUtils;

public class ForgotPasswordActivity extends AppCompatActivity{
    private ImeiEntryBinding binding;
    InstallerApi apiService;
    /**
     * Typed as AlertDialog but holds the ProgressDialog built in onCreate. onDestroy sets it to
     * null, which is why every callback checks for null before dismissing it.
     */
    private AlertDialog progressDialog;

    /**
     * Set only by onSendOtpClick after the length check passes and cleared by onResetClick.
     * submitOtp and changePassword both send this value, so the later steps depend on step one
     * having run first.
     */
    private String phoneNumber;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_forgot_password);
        apiService = ApiClient.getRetrofit().create(InstallerApi.class);
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("networking...");
        // Without cancel, the back key can't close the dialog mid-request; only the request
        // callbacks or onDestroy dismiss it.
        progressDialog.setCancelable(false);
        setClickListeners();
    }

    /**
     * Sends the new password with the stored phone number. The screen closes only when the body is
     * present and reports success; every other outcome leaves the password step open so the user
     * can try again.
     */
    private void changePassword(String pwd, String phone_number) {
        if (AppUtils.isNetworkAvailable(this)) {
            // The button is disabled before the call so repeated taps can't send duplicate
            // requests. Both callbacks turn it back on.
            binding.secondButton.setClickable(false);
            if (progressDialog != null && !progressDialog.isShowing()) {
                progressDialog.show();
            }
            WeakHashMap<Object, Object> params = new WeakHashMap<Object, Object>();
            params.put("phoneNumber", phone_number);
            params.put("password", pwd);
            apiService.changePassword(params).enqueue(new Callback<CommonResponse>() {
                @Override
                public void onResponse(Call<CommonResponse> call, Response<CommonResponse> response) {
                   // onResponse also runs for HTTP error statuses, so the button and dialog are
                   // restored here before the body is checked.
                   binding.secondButton.setClickable(true);
                        if (progressDialog != null && progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                        if (response.body() != null && response.body().isSuccess()) {
                            Toast.makeText(ForgotPasswordActivity.this.getApplicationContext(), "Password changed ", Toast.LENGTH_LONG).show();
                            onBackPressed();
                        } else {
                            // Example: an HTTP error with no parsable body gives a null body and
                            // the generic "Failed to change password" toast. A body with isSuccess
                            // false and a message shows the server's text instead.
                            if (response.body() != null && response.body().getMessage() != null) {
                                Toast.makeText(ForgotPasswordActivity.this.getApplicationContext(), response.body().getMessage(), Toast.LENGTH_LONG).show();
                            } else {
                                Toast.makeText(ForgotPasswordActivity.this.getApplicationContext(), "Failed to change password", Toast.LENGTH_LONG).show();
                            }
                        }
                }

                @Override
                public void onFailure(Call<CommonResponse> call, Throwable t) {
                        if(progressDialog!=null&&progressDialog.isShowing()){
                            progressDialog.dismiss();
                        }
                        binding.secondButton.setClickable(true);
                        Toast.makeText(ForgotPasswordActivity.this.getApplicationContext(), "Failed to change password", Toast.LENGTH_LONG).show();
                }
            });
        } else {
            Toast.makeText(this, "No internet available", Toast.LENGTH_LONG).show();
        }
    }
    private void setClickListeners() {
        // Each handler returns Unit so it fits the lambda that SafeClickListener is built from.
        // That is why every handler ends with return null.
        binding.thirdButton.setOnClickListener(new SafeClickListener(v -> onSendOtpClick(v)));
        binding.fourthButton.setOnClickListener(new SafeClickListener(v -> onVerifyOtpClick(v)));
        binding.secondButton.setOnClickListener(new SafeClickListener(v -> onChangePasswordClick(v)));
        // firstText acts as the reset control and sends the screen back to phone entry from any
        // step.
        binding.firstText.setOnClickListener(new SafeClickListener(v -> onResetClick(v)));
        binding.firstButton.setOnClickListener(new SafeClickListener(v -> onBackClick(v)));
    }
    private void requestOtp(String phoneNumber) {

        if (AppUtils.isNetworkAvailable(this)) {
            if (progressDialog != null && !progressDialog.isShowing()) {
                progressDialog.show();
            }
            // The send button is disabled during the call; showOtpEntry turns it back on but also
            // hides it.
            binding.thirdButton.setClickable(false);

            // The OTP step is shown whether or not the request succeeded
            apiService.sendOtpCall(phoneNumber).enqueue(new Callback<CommonResponse>() {
                @Override
                public void onResponse(Call<CommonResponse> call, Response<CommonResponse> response) {
                    showOtpEntry();
                }

                @Override
                public void onFailure(Call<CommonResponse> call, Throwable t) {
                    showOtpEntry();
                }
            });
        } else {
            Toast.makeText(this, "No internet available", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Called from both callbacks of the OTP request. It closes the dialog, hides phone entry,
     * reveals the OTP field, message and verify button, and keeps the password views hidden. The
     * toast reads the phoneNumber field, which onSendOtpClick set before the request.
     */
    private void showOtpEntry() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        binding.thirdButton.setClickable(true);
        binding.thirdButton.setVisibility(View.GONE);
        binding.fourthEditText.setVisibility(View.GONE);
        binding.firstEditText.setVisibility(View.VISIBLE);
        binding.secondText.setVisibility(View.VISIBLE);
        binding.fourthButton.setVisibility(View.VISIBLE);
        binding.secondEditText.setVisibility(View.GONE);
        binding.secondButton.setVisibility(View.GONE);
        binding.thirdEditText.setVisibility(View.GONE);
        Toast.makeText(this.getApplicationContext(), "otp sent to " + phoneNumber, Toast.LENGTH_LONG).show();
    }
    private Unit onSendOtpClick(View v) {
        // Only the trimmed length is checked, not the characters. Example: " 9876543210 " trims to
        // 10 and passes, "98765 43210" is 11 and fails, and ten letters would also pass.
        if ((binding.fourthEditText.getText().toString().trim()).length() == 10) {
            phoneNumber = binding.fourthEditText.getText().toString().trim();
            // The message text is filled in before the request so it is already in place when
            // showOtpEntry makes secondText visible.
            binding.secondText.setText(AppUtils.buildOtpMessage(phoneNumber));
            requestOtp(phoneNumber);
        } else {
            Toast.makeText(this.getApplicationContext(), "Phone number must be of 10 digits", Toast.LENGTH_LONG).show();
        }
        return null;
    }

    private Unit onVerifyOtpClick(View v) {
        // Blank or whitespace-only input is refused here; accepted input is trimmed before it is
        // sent.
        if(!AppUtils.isWhitespaceOnly(binding.firstEditText.getText().toString())) {
            submitOtp(phoneNumber, binding.firstEditText.getText().toString().trim());
        } else {
            Toast.makeText(this.getApplicationContext(), "Please enter otp", Toast.LENGTH_LONG).show();
        }
        return null;
    }

    private Unit onChangePasswordClick(View v) {
        if(validatePasswords()) {
            // validatePasswords has already refused any value containing a space, so the trim here
            // only strips other whitespace such as tabs or newlines.
            changePassword(binding.secondEditText.getText().toString().trim(), phoneNumber);
        }
        return null;
    }

    /**
     * Brings back the phone-entry layout, empties all four inputs and clears phoneNumber, so a
     * later OTP or password call would need a new phone number first.
     */
    private Unit onResetClick(View v) {
        binding.thirdButton.setVisibility(View.VISIBLE);
        binding.thirdEditText.setVisibility(View.GONE);
        binding.fourthEditText.setVisibility(View.VISIBLE);
        binding.secondButton.setVisibility(View.GONE);
        binding.firstEditText.setVisibility(View.GONE);
        binding.secondText.setVisibility(View.GONE);
        binding.secondEditText.setVisibility(View.GONE);
        binding.fourthButton.setVisibility(View.GONE);
        binding.secondEditText.setText("");
        binding.thirdEditText.setText("");
        binding.firstEditText.setText("");
        binding.fourthEditText.setText("");
        phoneNumber = null;
        return null;
    }

    private Unit onBackClick(View v) {
        onBackPressed();
        return null;
    }
    /**
     * Checks run in a fixed order and stop at the first failure, each showing its own toast: new
     * password blank, new password with a space, confirm blank, confirm with a space, then
     * mismatch. Example: "abc1" and "abc2" pass the first four checks and fail on the mismatch.
     * The comparison uses the raw, untrimmed texts.
     */
    private boolean validatePasswords() {
        if (AppUtils.isWhitespaceOnly(binding.secondEditText.getText().toString())) {
            Toast.makeText(this, "Please enter password", Toast.LENGTH_LONG).show();
            return false;
        } else if (binding.secondEditText.getText().toString().contains(" ")) {
            Toast.makeText(this, "Password cannot contain spaces", Toast.LENGTH_LONG).show();
            return false;

        } else if (AppUtils.isWhitespaceOnly(binding.thirdEditText.getText().toString())) {
            Toast.makeText(this, "Please enter confirm password", Toast.LENGTH_LONG).show();
            return false;

        } else if (binding.thirdEditText.getText().toString().contains(" ")) {
            Toast.makeText(this, "confirm password cannot contain spaces", Toast.LENGTH_LONG).show();
            return false;

        } else {
            if (!binding.secondEditText.getText().toString().equals(binding.thirdEditText.getText().toString())) {
                Toast.makeText(this, "confirm password does not match", Toast.LENGTH_LONG).show();
                return false;

            }
        }
        return true;
    }

    private void submitOtp(String phoneNumber, String otp) {
        if (AppUtils.isNetworkAvailable(this)) {
            // The verify button is locked until handleOtpResponse or onFailure turns it back on.
            binding.fourthButton.setClickable(false);
            if (progressDialog != null && !progressDialog.isShowing()) {
                progressDialog.show();
            }
          WeakHashMap<Object, Object> params = new WeakHashMap<Object, Object>();
            params.put("userName", phoneNumber);
            params.put("otp", otp);
            // The phone number is sent under the "userName" key, and the type is fixed to
            // "INSTALLER" for every request from this screen.
            params.put("type", "INSTALLER");
            apiService.verifyOtp(params).enqueue(new Callback<LoginModel>() {
                @Override
                public void onResponse(Call<LoginModel> call, Response<LoginModel> response) {
                    // HTTP error statuses arrive here too, so handleOtpResponse decides between
                    // the password step and the error display.
                    handleOtpResponse(response);
                }

                @Override
                public void onFailure(Call<LoginModel> call, Throwable t) {
                    if (progressDialog != null && progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                    binding.fourthButton.setClickable(true);
                    // If the throwable has no message, string concatenation prints "null", giving
                    // "Failed to submit otp: null".
                    Toast.makeText(ForgotPasswordActivity.this.getApplicationContext(), "Failed to submit otp: " + t.getMessage(), Toast.LENGTH_LONG).show();
                }
            });
        } else {
            Toast.makeText(this, "No internet available", Toast.LENGTH_LONG).show();
        }
    }
    /**
     * Restores the button and dialog first, then moves on only when the body is present and
     * reports success. Otherwise it hands the body, or null when there is none, to
     * AppUtils.showLoginError along with the flag true.
     */
    private void handleOtpResponse(Response<LoginModel> response) {
        binding.fourthButton.setClickable(true);
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        if (response != null && response.body() != null && response.body().isSuccess()) {
            showPasswordStep(response.body());
        } else {
            AppUtils.showLoginError(this, response != null ? response.body() : null, true);
        }
    }

    /**
     * Switches to the last step by hiding every phone and OTP view and showing both password
     * fields and the change button.
     */
    private void showPasswordStep(LoginModel loginModel) {
        Toast.makeText(this.getApplicationContext(), "otp submitted successfully", Toast.LENGTH_LONG).show();
        binding.thirdButton.setVisibility(View.GONE);
        binding.fourthEditText.setVisibility(View.GONE);
        binding.firstEditText.setVisibility(View.GONE);
        binding.secondText.setVisibility(View.GONE);
        binding.fourthButton.setVisibility(View.GONE);
        binding.secondEditText.setVisibility(View.VISIBLE);
        binding.secondButton.setVisibility(View.VISIBLE);
        binding.thirdEditText.setVisibility(View.VISIBLE);
    }


    @Override
    public void onDestroy() {
        if(progressDialog!=null&&progressDialog.isShowing()){
            progressDialog.dismiss();
        }
        progressDialog=null;
        super.onDestroy();
    }


}
