package com.dorlevex.common.base;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.telephony.SmsManager;
import android.telephony.SubscriptionInfo;
import android.telephony.SubscriptionManager;
import android.telephony.TelephonyManager;

import androidx.core.app.ActivityCompat;

import java.util.List;

import app.installer.AppUtils;
import app.installer.TelephonyHelper;

public class SendSMS extends Activity {

    boolean sim1Enabled = false,sim2Enabled = false;
    boolean dualSimSupported;

    private void finishWithStatus(String status){
        Intent returnIntent = new Intent();
        Bundle intentData = new Bundle();
        intentData.putString("smsStatus", status);
        returnIntent.putExtras(intentData);
        setResult(RESULT_OK, returnIntent);
        finish();
    }
    public void sendSms(String mobileNo, String msg, String slot) {
        try {
            SubscriptionManager localSubscriptionManager = SubscriptionManager.from(
                    getApplicationContext());
            List<SubscriptionInfo> localList = localSubscriptionManager.getActiveSubscriptionInfoList();
            if(sim1Enabled && sim2Enabled && dualSimSupported ) {
                // this block is for those who have double slot and both sim card inserted

                if(slot.equalsIgnoreCase("0")) {
                    sendSmsViaSimFallback(mobileNo, msg,localList.get(0).getSubscriptionId(), 0);
                    getSharedPreferences("SIMSTATE", Context.MODE_PRIVATE).edit().putString("SIMSTATE", "D1S1").apply();
                }else if(slot.equalsIgnoreCase("1")) {
                    sendSmsViaSimFallback(mobileNo, msg,localList.get(1).getSubscriptionId(), 1);
                    getSharedPreferences("SIMSTATE", Context.MODE_PRIVATE).edit().putString("SIMSTATE", "D2S2").apply();
                }else {
                    finishWithStatus("F");
                    return;
                }
            }
            else if(sim1Enabled && sim2Enabled){
                sendSmsViaSim(mobileNo, msg,localList.get(0).getSubscriptionId(), 0);
                getSharedPreferences("SIMSTATE", Context.MODE_PRIVATE).edit().putString("SIMSTATE", "D1S1").apply();
            }
            else if(sim1Enabled && dualSimSupported) {
                // this block is for those who have double slot but only one sim card inserted
                sendSmsViaSim2(mobileNo, msg,localList.get(0).getSubscriptionId(), 0);
                getSharedPreferences("SIMSTATE", Context.MODE_PRIVATE).edit().putString("SIMSTATE", "D2S2").apply();
            } else {
                sendSmsDefault(mobileNo, msg);
                getSharedPreferences("SIMSTATE", Context.MODE_PRIVATE).edit().putString("SIMSTATE", "D1S1").apply();
            }
            finishWithStatus("S");
        } catch (Exception e) {
            // code to send message fail emit to APP
            finishWithStatus("F");
        }
    }


    // Sends through the active subscription whose ICCID (or its prefix) matches simNo, else the default one
    public void sendSmsBySimSerial(String mobileNo, String msg, String simNo) {
        try {
            String simStatus = AppUtils.matchSimSlot(this,sim1Enabled,sim2Enabled,dualSimSupported,simNo);

            getSharedPreferences("SIMSTATE", Context.MODE_PRIVATE).edit().putString("SIMSTATE", simStatus).apply();

            SubscriptionManager localSubscriptionManager = SubscriptionManager.from(this);
            List<SubscriptionInfo> localList = localSubscriptionManager.getActiveSubscriptionInfoList();
            if(localList.get(0).getIccId().equalsIgnoreCase(simNo) || AppUtils.getSimPrefix(this,localList.get(0).getIccId()).equalsIgnoreCase(AppUtils.getSimPrefix(this,simNo)) ){
                SmsManager sm = SmsManager.getSmsManagerForSubscriptionId(localList.get(0).getSubscriptionId());
                sm.sendTextMessage(mobileNo, null, msg, null, null);
            }else if(localList.get(1).getIccId().equalsIgnoreCase(simNo)|| AppUtils.getSimPrefix(this,localList.get(1).getIccId()).equalsIgnoreCase(AppUtils.getSimPrefix(this,simNo))){
                SmsManager sm = SmsManager.getSmsManagerForSubscriptionId(localList.get(1).getSubscriptionId());
                sm.sendTextMessage(mobileNo, null, msg, null, null);
            }else {
                getSharedPreferences("SIMSTATE", Context.MODE_PRIVATE).edit().putString("SIMSTATE", "D1S1").apply();
                SmsManager sm = SmsManager.getDefault();
                sm.sendTextMessage(mobileNo, null, msg, null, null);
            }
        } catch (Exception e) {
            getSharedPreferences("SIMSTATE", Context.MODE_PRIVATE).edit().putString("SIMSTATE", "D1S1").apply();
            SmsManager sm = SmsManager.getDefault();
            try
            {
                sm.sendTextMessage(mobileNo, null, msg, null, null);
            }
            catch (Exception ee)
            {
            }

        }
    }
    public void sendSmsDefault(String mobileNo, String msg) {
        try {
            SmsManager sm = SmsManager.getDefault();
            sm.sendTextMessage(mobileNo, null, msg, null, null);
        } catch (Exception e) {
        }
    }
    @TargetApi(22)
    public void sendSmsViaSim(String mobileNo, String msg, int simID, int slot) {
        try {

            SmsManager sm = SmsManager.getSmsManagerForSubscriptionId(simID);
            SubscriptionManager localSubscriptionManager = SubscriptionManager.from(this);
            List<SubscriptionInfo> localList = localSubscriptionManager.getActiveSubscriptionInfoList();
            String simNo = "";
            try {
                simNo = localList.get(slot).getIccId();
                simNo = ((TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId(slot);
            } catch (Exception e1) {
                simNo = ((TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE)).getSimSerialNumber();
            }
            sm.sendTextMessage(mobileNo, null, msg, null, null);
        } catch (Exception e) {

        }
    }
    @TargetApi(22)
    public void sendSmsViaSimFallback(String mobileNo, String msg, int simID, int slot) {
        try {

            SmsManager sm = SmsManager.getSmsManagerForSubscriptionId(simID);
            SubscriptionManager localSubscriptionManager = SubscriptionManager.from(this);
            List<SubscriptionInfo> localList = localSubscriptionManager.getActiveSubscriptionInfoList();
            String simNo = "";
            try {
                simNo = localList.get(slot).getIccId();
                simNo = ((TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId(slot);
            } catch (Exception e1) {
                simNo = ((TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE)).getSimSerialNumber();
            }
            sm.sendTextMessage(mobileNo, null, msg, null, null);
        } catch (Exception e) {

        }
    }
    @TargetApi(22)
    public void sendSmsViaSim2(String mobileNo, String msg, int simID, int slot) {
        try {
            SmsManager sm = SmsManager.getSmsManagerForSubscriptionId(simID);
            SubscriptionManager localSubscriptionManager = SubscriptionManager.from(this);
            List<SubscriptionInfo> localList = localSubscriptionManager.getActiveSubscriptionInfoList();

            String simNo ="";
            try {
                simNo = localList.get(slot).getIccId();
                simNo = ((TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId(1);
            } catch (Exception ex1) {
                simNo = ((TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE)).getSimSerialNumber();

            }
            sm.sendTextMessage(mobileNo, null, msg, null, null);
        } catch (Exception e) {
        }
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.SEND_SMS},1);
        try {
            TelephonyHelper helper = TelephonyHelper.getInstance(this);
            sim2Enabled = helper.isSimReadySlot2();
            dualSimSupported = helper.hasDeviceIdSim2();
            sim1Enabled = helper.isSimReadySlot1();
            AppUtils.logWarning("TAG ",""+sim2Enabled+dualSimSupported+sim1Enabled);
        }catch (Exception e){

        }



        Bundle dataBundle = getIntent().getExtras();
        String simNo = dataBundle.getString("slot");
        String simid = dataBundle.getString("simNo");
        String mobileNo = dataBundle.getString("number");
        String message = dataBundle.getString("message");

        if(simid != null && simid != "" && simid.length() >= 18){
            sendSmsBySimSerial(mobileNo, message, simid);
            finishWithStatus("S");
        }else {
            sendSms(mobileNo, message, simNo);
        }

    }

}
