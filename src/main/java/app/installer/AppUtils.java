/*
 * Static helpers used across screens: input checks, crash and event reporting, dialogs, toasts and
 * soft-keyboard control, push-topic switches, timestamp formatting and start-of-day math,
 * permission and network checks, and device and SIM identity lookups. Public time helpers take or
 * return epoch seconds, multiplying by 1000 for Date and dividing back afterwards. Formatting uses
 * the device's default zone and locale, while start-of-day on API 26+ uses the Asia/Kolkata zone.
 * The only shared state is currentDialog, set by showAlertDialog and read by dismissAlertDialog.
 * Many helpers catch their own failures and return a fallback such as an empty string, null, false
 * or 0 instead of throwing.
 */
package app.installer;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Typeface;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.provider.Settings;
import android.telephony.SubscriptionInfo;
import android.telephony.SubscriptionManager;
import android.telephony.TelephonyManager;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.StyleSpan;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.firebase.messaging.FirebaseMessaging;
import com.dorlevex.R;
import com.dorlevex.feature.login.bean.Login;
import com.dorlevex.feature.login.bean.LoginModel;

import analytics.Tracker;
import analytics.EventBuilder;
import ui.feedback.AlertDialogBuilder;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.time.Instant;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class AppUtils {

    /**
     * Last dialog shown by showAlertDialog; static, so it outlives the activity that created it,
     * and each new call replaces the reference without dismissing the earlier dialog.
     */
    static AlertDialog currentDialog;

    /**
     * True for null, empty or whitespace-only input, so callers need no separate null check.
     */
    public static boolean isBlank(String s) {
        return s == null || s.trim().isEmpty();
    }
    /**
     * Accepts passwords of six or more characters with no space character: "abcdef" passes,
     * "abcde" fails on length and "abc def" fails on the space. Tabs and other whitespace are not
     * rejected.
     */
    public static boolean isValidPassword(String password) {
        if (password == null) return false;
        if (TextUtils.isEmpty(password)) return false;

        boolean isInvalid = password.contains(" ");
        if (isInvalid) return false;
        return password.length() > 5;
    }


    /**
     * Reads the wall-clock time as Asia/Kolkata local time and returns the matching instant; below
     * API 26, where java.time is unavailable, it returns null.
     */
    private static Date toIndiaDate(LocalDateTime localDateTime) {
        Date indiaDate = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            indiaDate = Date.from(localDateTime.atZone(ZoneId.of("Asia/Kolkata")).toInstant());
        }
        return indiaDate;
    }

    public static void logDebug(String tag, String message) {
    }

    public static void logWarning(String tag, String message) {
    }

    /**
     * Records a non-fatal exception in Crashlytics; an Exception thrown while recording is
     * swallowed, so a reporting failure does not propagate to the caller.
     */
    public static void reportException(Exception e) {
        try {
            FirebaseCrashlytics.getInstance().recordException(e);
        } catch (Exception e1) {
        }
    }

    /**
     * Wraps a plain message in a new Exception so it appears as a non-fatal report whose stack
     * trace includes the caller.
     */
    public static void reportMessage(String message) {
        try {
            reportException(new Exception(message));
        } catch (Exception e1) {
        }
    }

    /**
     * Sends one analytics event through the tracker: category and action are the two arguments
     * prefixed with "insta:", and the label is the device identifier, which is empty without
     * phone-state permission. App name and version are set on the tracker before each send.
     */
    public static void setCrashlyticsKeys(Context context, Tracker tracker, String action, String value) {
        tracker.setAppName("installer");
        tracker.setAppVersion("8.7.1");
        tracker.send(new EventBuilder()
                .setCategory("insta:" + action)
                .setAction("insta:" + value)
                .setLabel(getDeviceIdentifier(context))
                .build());
    }

    /**
     * Shows a non-cancelable message dialog whose only button closes it, and keeps it in
     * currentDialog so dismissAlertDialog can close it later. A null activity is ignored, and any
     * exception while building or showing is reported instead of thrown.
     */
    public static void showAlertDialog(final Activity activity, String content, String title, boolean shouldFinish) {
        if (activity == null) {
            return;
        }
        try {
            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(activity);
            alertDialogBuilder.setMessage(content)
                .setTitle(title)
                .setCancelable(false)
                .setNegativeButton("OK", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            if (dialog != null) {
                                dialog.dismiss();
                            }
                        }
                    });

            // Showing a window for an activity that is already finishing can fail with a bad-token
            // error, so the dialog is only created and stored while the activity is still alive.
            if (!activity.isFinishing()) {
                currentDialog = alertDialogBuilder.create();
                if(currentDialog!=null)
                currentDialog.show();
            }
        } catch (Exception ex) {
            reportException(ex);
        }
    }

    /**
     * Like showAlertDialog, but pressing OK also finishes the activity when shouldFinish is true.
     * This dialog is not stored in currentDialog, so dismissAlertDialog does not close it.
     */
    public static void showFinishDialog(final Activity activity, String content, String title, boolean shouldFinish) {
        if (activity == null) {
            return;
        }
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(activity);
        alertDialogBuilder
            .setMessage(content)
            .setTitle(title)
            .setCancelable(false)
            .setNegativeButton("OK", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.dismiss();
                        if (shouldFinish) {
                            activity.finish();
                        }
                    }
                });
        alertDialogBuilder.create().show();
    }

    /**
     * Asks the input method to show the keyboard for the given field; SHOW_IMPLICIT marks the
     * request as not one the user made explicitly.
     */
    public static void showKeyboard(Context context, EditText editText) {
        InputMethodManager inputMgr = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMgr.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
    }

    /**
     * Shows a long toast; a null context is ignored, and any failure is printed rather than
     * thrown.
     */
    public static void showToast(final Context context, String content) {
        if (context == null) {
            return;
        }
        try {
            Toast.makeText(context, content, Toast.LENGTH_LONG).show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns true only when the GPS provider is enabled. Otherwise it opens the location prompt
     * as a side effect and returns false; a failure such as a missing location service is reported
     * and also yields false.
     */
    public static boolean checkGpsEnabled(Activity activity) {
        if (activity == null) {
            return false;
        }
        boolean isEnabled = false;
        try {
            LocationManager locationManager = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
            if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                isEnabled = true;
            } else {
                showLocationDialog(activity);
            }
        } catch (Exception e) {
            reportException(e);
        }
        return isEnabled;
    }

    /**
     * Subscribes this install to the post-login push topic; the matching unsubscribe and pre-login
     * methods below follow the same pattern, so a login or logout flow can swap one topic for the
     * other.
     */
    public static void subscribeToPostLoginTopic() {
        FirebaseMessaging.getInstance().subscribeToTopic("installer_postlogin");
    }

    public static void subscribeToPreLoginTopic() {
        FirebaseMessaging.getInstance().subscribeToTopic("installer_prelogin");
    }

    /**
     * Builds "d:<device id>|s:<subscriber id>" when READ_PHONE_STATE is granted, and an empty
     * string otherwise; any exception also yields an empty string.
     */
    private static String getDeviceIdentifier(Context context) {
        String deviceId = "";
        try {
            TelephonyManager tManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
                return "d:" + tManager.getDeviceId() + "|s:" + tManager.getSubscriberId();
            }
            return deviceId;
        } catch (Exception ex) {
            return deviceId;
        }
    }

    public static void unsubscribePostLoginTopic() {
        FirebaseMessaging.getInstance().unsubscribeFromTopic("installer_postlogin");
    }

    public static void unsubscribePreLoginTopic() {
        FirebaseMessaging.getInstance().unsubscribeFromTopic("installer_prelogin");
    }

    /**
     * Maps a color name, case-insensitively, to a hex string: "green" is upper-cased to "GREEN",
     * mapped to index 5 and returned as "#03f40c". Empty, null or unknown names give "#000000".
     */
    public static String getColorHex(String color) {
        if (TextUtils.isEmpty(color)) {
            return "#000000";
        }
        // 65535 is a sentinel that matches no case in the second switch, so unknown names fall
        // through to the default.
        char colorIndex = 65535;
        switch (color.toUpperCase()) {
            case "YELLOW":
                colorIndex = 1;
                break;
            case "VIOLET":
                colorIndex = 2;
                break;
            case "ORANGE":
                colorIndex = 3;
                break;
            case "PINK":
                colorIndex = 4;
                break;
            case "GREEN":
                colorIndex = 5;
                break;
            case "BLUE":
                colorIndex = 0;
                break;
        }
        switch (colorIndex) {
            case 0:
                return "#03a9f4";
            case 1:
                return "#f5dc00";
            case 2:
                return "#036df4";
            case 3:
                return "#f49503";
            case 4:
                return "#f403eb";
            case 5:
                return "#03f40c";
            default:
                return "#000000";
        }
    }




    /**
     * Non-cancelable prompt with a single yes button that opens system location settings with
     * request code 101, so the calling activity sees 101 in onActivityResult when the user
     * returns.
     */
    public static void showLocationDialog(final Activity activity) {
        final androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(activity);
        builder.setMessage(activity.getString(R.string.location_enable_alert_msg)).setCancelable(false).setPositiveButton(activity.getString(R.string.yes), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                activity.startActivityForResult(new Intent("android.settings.LOCATION_SOURCE_SETTINGS"), 101);
            }
        });
        builder.create().show();
    }

    /**
     * Formats epoch seconds as two-digit day, abbreviated month name and four-digit year in the
     * default zone and locale, and also prints the result to standard output.
     */
    public static String formatDate(long ts) {
        long offset = (long) (ts * 1000);
        Date netDate = (new Date(offset));
        String od = new SimpleDateFormat("dd MMM yyyy").format(netDate);
        System.out.println(od);
        return od;
    }

    /**
     * Same as formatDate with a 12-hour time to the second and an AM/PM marker appended; with hh,
     * midnight shows as 12.
     */
    public static String formatDateTime(long ts) {
        long offset = (long) (ts * 1000);
        Date netDate = (new Date(offset));
        String od = new SimpleDateFormat("dd MMM yyyy hh:mm:ss a").format(netDate);
        System.out.println(od);
        return od;
    }

    /**
     * Formats epoch seconds as 12-hour time with the marker upper-cased, so 3600 in a UTC default
     * zone gives "01:00 AM". Null, zero and negative values give an empty string.
     */
    public static String formatTime(Long t2) {
        if (t2 != null && t2 > 0) {
            long offset = (long) (t2 * 1000);
            Date d = new Date(offset);
            return new SimpleDateFormat("hh:mm a").format(d).toUpperCase();
        } else {
            return "";
        }
    }

    /**
     * Returns epoch seconds, or null when parsing fails. "HH" is the 24-hour field the visit form
     * writes and "M" accepts one- or two-digit months.
     */
    public static Long parseDate(String inputDateStr) {

        DateFormat inputDF = new SimpleDateFormat("dd-M-yyyy HH:mm");
        Date date = null;
        try {
            date = inputDF.parse(inputDateStr);
            // Integer division drops the millisecond part, which is always zero here because the
            // pattern has no seconds field.
            return date.getTime() / 1000;
        } catch (ParseException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Long form with full month name and 12-hour time; only null gives an empty string, so 0 is
     * formatted as the epoch itself.
     */
    public static String formatDateLong(Long t2) {
        if (t2 != null) {
            long offset = (long) (t2 * 1000);
            Date d = new Date(offset);
            return new SimpleDateFormat("dd MMMM, yyyy, hh:mm a").format(d);
        } else {
            return "";
        }
    }

    /**
     * Day, short month and two-digit year in the default zone; null gives an empty string.
     */
    public static String formatShortDate(Long t2) {
        if (t2 == null) {
            return "";
        }
        long offset = (long) (t2 * 1000);
        Date d = new Date(offset);
        return new SimpleDateFormat("dd MMM yy").format(d);
    }

    /**
     * Converts an instant to Asia/Kolkata wall-clock time, or to null below API 26; toIndiaDate
     * performs the reverse step.
     */
    private static LocalDateTime toLocalDateTime(Date date) {
        LocalDateTime localDateTime = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            localDateTime = LocalDateTime.ofInstant(Instant.ofEpochMilli(date.getTime()), ZoneId.of("Asia/Kolkata"));
        }
        return localDateTime;
    }

    /**
     * Closes only the dialog last stored by showAlertDialog, and only while it is still on screen;
     * dialogs from the other helpers are untouched.
     */
    public static void dismissAlertDialog() {
        if (currentDialog != null && currentDialog.isShowing()) {
            currentDialog.dismiss();
        }
    }

    /**
     * Returns null for a null argument, otherwise a fixed two-line prompt followed by the
     * argument, where only the appended argument is bold.
     */
    public static SpannableStringBuilder buildOtpMessage(String msg) {
        SpannableStringBuilder messageBuilder = null;
        if (msg != null) {
            messageBuilder = new SpannableStringBuilder();
            String start = "Enter the code sent to you\nat ";
            messageBuilder.append(start);

            String mobile = msg;
            SpannableString spanMobile = new SpannableString(mobile);
            // EXCLUSIVE_EXCLUSIVE keeps the bold span from growing over text later inserted at
            // either edge.
            spanMobile.setSpan(new StyleSpan(Typeface.BOLD), 0, mobile.length(), SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);

            messageBuilder.append(spanMobile);
        }
        return messageBuilder;
    }

    /**
     * Returns the two-digit day of month in the default zone, or null rather than an empty string
     * when the input is null.
     */
    public static String formatDayOfMonth(Long ts) {
        SimpleDateFormat formatter = new SimpleDateFormat("dd");
        if (ts != null) {
            long when = ts * 1000;
            return formatter.format(new Date(when));
        }
        return null;
    }

    /**
     * Returns true when fine location is already granted. Otherwise it requests fine and coarse
     * location with request code 105 and returns false; the answer arrives later in the activity's
     * onRequestPermissionsResult, so the caller continues from there.
     */
    public static boolean requestLocationPermission(Activity activity) {
        try {
            if (activity == null || ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION}, 105);
                return false;
            }
        } catch (Exception ex) {
            AppUtils.reportException(ex);
        }
        return true;
    }

    /**
     * Picks the login failure text from the attempt data: a default or OTP-specific message,
     * replaced by an attempts-left message with a try-again button when attempts remain, or by a
     * block notice with the remaining time when a block time is set.
     */
    public static void showLoginError(final Activity activity, LoginModel loginModel, boolean isOtpClick) {
        if (activity == null) {
            return;
        }

        String msg = activity.getString(R.string.lg_login_err);
        if (isOtpClick) {
            msg = activity.getString(R.string.lg_login_err_otp);
        }

        String title = "Installer App";
        String okayText = activity.getString(R.string.com_okay);
        if (loginModel != null && loginModel.getData() != null) {
            Login loginBean = loginModel.getData();
            // Attempts left takes priority: the block time is only read when no attempts remain.
            if (loginBean.getAttemptLeft() > 0) {
                msg = activity.getString(R.string.lg_attempt_left, loginBean.getAttemptLeft());
                okayText = activity.getString(R.string.com_try_again);
            } else if (loginBean.getBlockTime() > 0) {
                title = activity.getString(R.string.lg_max_attempt);
                msg = activity.getString(R.string.lg_block_msg);
                // Block times of 60 or more are divided by 60 and shown as minutes, smaller ones
                // as seconds; the text is appended directly to the block message.
                if (loginBean.getBlockTime() >= 60) {
                    msg += loginBean.getBlockTime() / 60 + " minute(s)";
                } else {
                    msg += loginBean.getBlockTime() + " second(s)";
                }
            }
        }
        AlertDialogBuilder.Factory.create(activity, msg).setTitle(title).setPositiveButton(okayText, null).show();
    }

    // Cuts the ICCID down to the prefix length stored in the SIM state preferences.
    public static String getSimPrefix(Context context, String iccid) {
        try {
            SharedPreferences sp = context.getSharedPreferences("SIMSTATE", Context.MODE_PRIVATE);
            // Without a stored value the prefix length is 19, so a 20-character ICCID keeps its
            // first 19 characters; a null or shorter string throws and yields an empty string.
            int simFlag = sp.getInt("simFlag", 19);
            return iccid.substring(0, simFlag);
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * Returns the start of the calendar day containing the given epoch second. On API 26+ the day
     * is taken in Asia/Kolkata, so 03:00 there maps to the preceding midnight, 10800 seconds
     * earlier. Older devices use the device zone through startOfDayFallback.
     */
    public static Long getStartOfDay(Long day) {
        Date myDate = new Date(day * 1000);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            LocalDateTime myDateTime = toLocalDateTime(myDate);
            if (myDateTime != null) {
                LocalDateTime startTime = myDateTime.with(LocalTime.MIN);
                Date sy = toIndiaDate(startTime);
                if (sy != null) {
                    return sy.getTime() / 1000;
                }
            }
            // 0 signals that one of the conversions returned null.
            return 0L;
        } else {
            // The fallback expects milliseconds, hence the multiplication.
            return startOfDayFallback(day * 1000);
        }
    }

    /**
     * Same result as getStartOfDay, but returns null for null input and does not check the
     * converted values for null.
     */
    public static Long getStartOfDayInSeconds(Long day) {
        if (day == null) return null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            Date myDate = new Date(day * 1000);
            LocalDateTime myDateTime = toLocalDateTime(myDate);
            LocalDateTime startTime = myDateTime.with(LocalTime.MIN);
            return toIndiaDate(startTime).getTime() / 1000;
        } else {
            return startOfDayFallback(day * 1000);
        }
    }

    /**
     * Takes epoch milliseconds despite the parameter name. It formats the day in the device zone,
     * parses it back, appends a midnight time and parses again, returning that midnight as epoch
     * seconds, or 0 if parsing fails.
     */
    private static Long startOfDayFallback(Long day) {
        CharSequence format = android.text.format.DateFormat.format("yyyy-MM-dd", day);
        String sy = format.toString();

        DateFormat inputDF = new SimpleDateFormat("yyyy-MM-dd");
        Date date2 = null;
        try {
            date2 = inputDF.parse(sy);
            logWarning("TAG DATE end ", inputDF.format(date2));

            // Both SimpleDateFormat instances use the default zone, as
            // android.text.format.DateFormat above does, so the day does not shift between steps.
            sy = inputDF.format(date2) + " 00:00:00";
            date2 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(sy);


            long endTime = date2.getTime() / 1000;
            logWarning("TAG endTime ", "" + endTime);

            return endTime;
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return 0L;
    }

    /**
     * Returns the Settings.Secure Android ID, or an empty string if the lookup throws.
     */
    public static String getAndroidId(Context context) {
        try {
            String id = Settings
                    .Secure
                    .getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            return id;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Returns the device IDs for SIM slots 0 and 1 in that order, or null when READ_PHONE_STATE is
     * not granted (0 is PERMISSION_GRANTED) or any lookup fails. An entry can itself be null for a
     * slot the platform cannot report.
     */
    public static ArrayList<String> getDeviceIds(Context context) {
        try {
            if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE) != 0) {
                return null;
            }
            final TelephonyManager tManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            ArrayList<String> idList = new ArrayList<>();
            idList.add(tManager.getDeviceId(0));
            idList.add(tManager.getDeviceId(1));
            if (idList.size() < 1) {
                idList.add(tManager.getDeviceId());
            }
            return idList;
        } catch (NoSuchMethodError | Exception ex) {
            return null;
        }
    }


    // Matches the given ICCID against the active SIMs and returns a slot code, or an empty string.
    public static String matchSimSlot(Context context, boolean iccidEligible, boolean imeiEligible, boolean imsiEligible, String imeiNum) {
        String simSlot = "";
        try {
            // With all three flags set, slot 1 is checked, then slot 2, returning "D1S1" or
            // "D2S2". A slot matches when its ICCID equals imeiNum ignoring case, or when both
            // have the same getSimPrefix prefix.
            if (iccidEligible && imeiEligible && imsiEligible) {
                SubscriptionManager subscriptionManager = SubscriptionManager.from(context);
                List<SubscriptionInfo> list = subscriptionManager.getActiveSubscriptionInfoList();
                try {
                    String slot1ICCID = list.get(0).getIccId();
                    String slot2ICCID = list.get(1).getIccId();
                    // The prefix comparison lets two ICCIDs that differ only after the stored
                    // prefix length count as the same SIM; with the default of 19, a different
                    // 20th character still matches.
                    if (list.get(0).getIccId().equalsIgnoreCase(imeiNum) || AppUtils.getSimPrefix(context, list.get(0).getIccId()).equalsIgnoreCase(AppUtils.getSimPrefix(context, imeiNum))) {
                        simSlot = "D1S1";
                        return simSlot;
                    }
                    if (list.get(1).getIccId().equalsIgnoreCase(imeiNum) || AppUtils.getSimPrefix(context, list.get(1).getIccId()).equalsIgnoreCase(AppUtils.getSimPrefix(context, imeiNum))) {
                        simSlot = "D2S2";
                    }

                } catch (Exception ex) {
                    TelephonyManager telephoneyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                    String simSerial = "";
                    simSerial = telephoneyManager.getSimSerialNumber();
                }
            } else if (iccidEligible && imeiEligible) {
                SubscriptionManager subscriptionManager = SubscriptionManager.from(context);
                List<SubscriptionInfo> list = subscriptionManager.getActiveSubscriptionInfoList();
                try {
                    String slot1ICCID = list.get(0).getIccId();
                    if (!slot1ICCID.equalsIgnoreCase(imeiNum) && !AppUtils.getSimPrefix(context, slot1ICCID).equalsIgnoreCase(AppUtils.getSimPrefix(context, imeiNum))) {
                        return "";
                    }
                    simSlot = "D1S1";
                } catch (Exception ex) {
                    TelephonyManager telephoneyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                    String simSerial = "";
                    simSerial = telephoneyManager.getSimSerialNumber();
                    if (simSerial.equalsIgnoreCase(imeiNum)) {
                        simSlot = "D1S1";
                        return simSlot;
                    }
                }
            } else if (iccidEligible && imsiEligible) {
                SubscriptionManager subscriptionManager = SubscriptionManager.from(context);
                List<SubscriptionInfo> list = subscriptionManager.getActiveSubscriptionInfoList();
                try {
                    String slot1ICCID = list.get(0).getIccId();
                    if (slot1ICCID.equalsIgnoreCase(imeiNum) || AppUtils.getSimPrefix(context, slot1ICCID).equalsIgnoreCase(AppUtils.getSimPrefix(context, imeiNum))) {
                        simSlot = "D1S1";
                        return simSlot;
                    }
                } catch (Exception ex) {
                    TelephonyManager telephoneyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                    String simSerial = "";
                    simSerial = telephoneyManager.getSimSerialNumber();
                    if (simSerial.equalsIgnoreCase(imeiNum)) {
                        simSlot = "D1S1";
                    }
                }
            } else {
                // In every other flag combination only the TelephonyManager SIM serial is
                // compared, in full; any failure is swallowed by the outer catch and leaves the
                // result empty.
                TelephonyManager telephoneyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                String simSerial = "";
                simSerial = telephoneyManager.getSimSerialNumber();
                if (simSerial.equalsIgnoreCase(imeiNum)) {
                    simSlot = "D1S1";
                }
            }
        } catch (Exception ex) {
            ex.getStackTrace();
        }
        return simSlot;
    }

    /**
     * Resolves a content Uri to a file path through the MediaStore DATA column of the first row. A
     * null cursor, missing column or empty result lands in the catch and gives an empty string,
     * and the cursor is closed either way.
     */
    public static String getRealPathFromUri(Context context, Uri uri) {
        Cursor cursor = null;
        try {
            String[] column = {MediaStore.MediaColumns.DATA};
            cursor = context.getContentResolver().query(uri, column, null, null, null);

            int columnIndex = cursor.getColumnIndexOrThrow(column[0]);
            cursor.moveToFirst();
            return cursor.getString(columnIndex);
        } catch (Exception e) {
            return "";
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * Same literal that setCrashlyticsKeys sets on the tracker; the two need to change together to
     * keep reported versions consistent.
     */
    public static String getAppVersion() {
        return "8.7.1";
    }

    /**
     * Hides the keyboard through the view's window token, but only while the input method is
     * accepting text; a null view does nothing.
     */
    public static void hideKeyboard(Context context, View editText) {
        if (editText != null) {
            InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm.isAcceptingText()) {
                imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
            }
        }
    }
    /**
     * Unlike isBlank, this throws NullPointerException on null; an empty string counts as
     * whitespace-only.
     */
    public static boolean isWhitespaceOnly(String str) {
        return str.trim().isEmpty();
    }
    /**
     * Returns true when the active network is connected or connecting. Otherwise it shows the
     * network-error toast as a side effect and returns false; a null context returns false without
     * a toast.
     */
    public static boolean isNetworkAvailable(Context context) {
        boolean isAvailable = false;
        if (context != null) {
            NetworkInfo activeNetwork = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
            if (activeNetwork == null || !activeNetwork.isConnectedOrConnecting()) {
                showToast(context, context.getString(R.string.network_error));
            }
            if (activeNetwork != null && activeNetwork.isConnectedOrConnecting()) {
                isAvailable = true;
            }
        }
        return isAvailable;
    }

}
