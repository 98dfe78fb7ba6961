/*
 * Reads the device ids and SIM-ready states of up to two SIM slots and caches them in a lazily
 * created singleton. The plain TelephonyManager calls give one id and one state. getInstance
 * therefore calls per-slot methods by reflection: first the names ending in "Gemini", then the
 * plain names that take a slot index. When both fail, it keeps the single-slot values. Later calls
 * return the cached instance and ignore their context.
 */
package app.installer;

import android.content.Context;
import android.telephony.TelephonyManager;

import java.lang.reflect.Method;

public class TelephonyHelper {
    private static TelephonyHelper instance;
    private String deviceId;
    private String deviceIdSim2;
    private boolean simReadySlot1;
    private boolean simReadySlot2;

    private TelephonyHelper() {
    }

    private static class SimApiException extends Exception {
        public SimApiException(String methodName) {
            super(methodName);
        }
    }

    /**
     * Looks up a public method with this name that takes one int on the manager's runtime class,
     * calls it with slot, and returns the result's text or null. Any failure, whether a missing
     * method or an exception inside the call, becomes a SimApiException carrying the method name.
     * That exception tells getInstance to try the next variant.
     */
    private static String invokeTelephonyString(Context context, String methodName, int slot) throws SimApiException {
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        try {
            Method declaredMethod = Class.forName(telephonyManager.getClass().getName()).getMethod(methodName, new Class[]{Integer.TYPE});
            Object result = declaredMethod.invoke(telephonyManager, new Object[]{slot});
            if (result != null) {
                return result.toString();
            }
            return null;
        } catch (Exception e) {
            throw new SimApiException(methodName);
        }
    }

    public static TelephonyHelper getInstance(Context context) {
        if (instance == null) {
            instance = new TelephonyHelper();
            TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            instance.deviceId = telephonyManager.getDeviceId();
            instance.deviceIdSim2 = null;
            try {
                // Slot 0 is assigned before slot 1 is tried. If the Gemini slot-1 call fails,
                // deviceId already holds the Gemini slot-0 value when the plain methods are tried.
                // A call that fails leaves its field as it was.
                instance.deviceId = invokeTelephonyString(context, "getDeviceIdGemini", 0);
                instance.deviceIdSim2 = invokeTelephonyString(context, "getDeviceIdGemini", 1);
            } catch (SimApiException ex) {

                try {
                    instance.deviceId = invokeTelephonyString(context, "getDeviceId", 0);
                    instance.deviceIdSim2 = invokeTelephonyString(context, "getDeviceId", 1);

                } catch (SimApiException ignored) { }
            }

            boolean ready1 = telephonyManager.getSimState() == TelephonyManager.SIM_STATE_READY;
            // Slot 1 starts from the default slot's state and slot 2 starts as not ready. The
            // reflective calls below overwrite both in the same order as the ids.
            instance.simReadySlot2 = false;
            instance.simReadySlot1 = ready1;

            try {
                instance.simReadySlot1 = invokeTelephonySimState(context, "getSimStateGemini", 0);
                instance.simReadySlot2 = invokeTelephonySimState(context, "getSimStateGemini", 1);
            } catch (SimApiException ex) {
                // Fall back to the per-slot methods without the Gemini suffix
                try {
                    instance.simReadySlot1 = invokeTelephonySimState(context, "getSimState", 0);
                    instance.simReadySlot2 = invokeTelephonySimState(context, "getSimState", 1);
                } catch (SimApiException ignored) {
                }
            }
        }
        return instance;
    }

    private static boolean invokeTelephonySimState(Context context, String methodName, int slot) throws SimApiException {
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        boolean ready = false;
        try {

            Method declaredMethod = Class.forName(telephonyManager.getClass().getName()).getMethod(methodName, new Class[]{Integer.TYPE});
            Object result = declaredMethod.invoke(telephonyManager, new Object[]{slot});
            // Text that parses to SIM_STATE_READY gives true, and any other state or null gives
            // false. Non-numeric text throws NumberFormatException, which also becomes a
            // SimApiException.
            if (result != null && Integer.parseInt(result.toString()) == TelephonyManager.SIM_STATE_READY) {
                ready = true;
            }
            return ready;
        } catch (Exception e) {
            throw new SimApiException(methodName);
        }
    }

    public boolean hasDeviceIdSim2() {
        // True only when a reflective slot-1 call returned a non-null id.
        return this.deviceIdSim2 != null;
    }

    public boolean isSimReadySlot1() {
        return this.simReadySlot1;
    }

    public boolean isSimReadySlot2() {
        return this.simReadySlot2;
    }
}
