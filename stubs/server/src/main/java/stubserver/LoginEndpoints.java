package stubserver;

import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.security.SecureRandom;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;

/** Login area: OTP login, password reset by OTP, and the test hook GET debug/otp. */
final class LoginEndpoints {

    static final int ATTEMPTS = 3;
    static final int BLOCK_MINUTES = 5;

    private static final class Otp {
        final String code;
        int attemptsLeft = ATTEMPTS;

        Otp(String code) {
            this.code = code;
        }
    }

    private final State state;
    private final Random random = new SecureRandom();
    /** "login:<mobile>" / "reset:<mobile>" -> the pending OTP */
    private final Map<String, Otp> otps = new HashMap<>();
    private final Map<String, String> lastOtp = new HashMap<>();
    private final Map<String, Long> blockedUntil = new HashMap<>();
    private final Set<String> resetVerified = new HashSet<>();

    private LoginEndpoints(State state) {
        this.state = state;
    }

    static void register(Router router, State state) {
        LoginEndpoints e = new LoginEndpoints(state);
        router.route("POST", "auth/otp", q -> e.issue("login", q.query("mobile")));
        router.route("POST", "auth/otp/verify", q -> e.verify("login", q.body("userName"), q.body("otp")));
        router.route("POST", "auth/password/otp", q -> e.issue("reset", q.query("phoneNumber")));
        router.route("POST", "auth/password/otp/verify", q -> e.verify("reset", q.body("userName"), q.body("otp")));
        router.route("POST", "auth/password", q -> e.setPassword(q.body("phoneNumber"), q.body("password")));
        router.route("GET", "debug/otp", q -> {
            String code = e.lastOtp.get(q.query("mobile"));
            return code == null ? Reply.fail("No OTP issued", null) : Reply.ok("OTP", new JsonPrimitive(code));
        });
    }

    private Reply issue(String purpose, String mobile) {
        if (state.find("installers", "mobile", mobile) == null) return Reply.fail("User not found", null);
        if (blockedMinutes(mobile) > 0) return blocked(mobile);
        String code = String.format("%04d", random.nextInt(10000));
        otps.put(purpose + ":" + mobile, new Otp(code));
        lastOtp.put(mobile, code);
        return Reply.ok("OTP sent", null);
    }

    private Reply verify(String purpose, String mobile, String otp) {
        JsonObject installer = state.find("installers", "mobile", mobile);
        if (installer == null) return Reply.fail("User not found", null);
        if (blockedMinutes(mobile) > 0) return blocked(mobile);
        Otp pending = otps.get(purpose + ":" + mobile);
        if (pending == null) return Reply.fail("OTP not requested", null);
        if (!sameNumber(pending.code, otp)) {
            if (--pending.attemptsLeft == 0) {
                otps.remove(purpose + ":" + mobile);
                blockedUntil.put(mobile, System.currentTimeMillis() + BLOCK_MINUTES * 60_000L);
            }
            return Reply.fail("Invalid OTP", attempts(pending.attemptsLeft, blockedMinutes(mobile)));
        }
        otps.remove(purpose + ":" + mobile);
        String token = null;
        if (purpose.equals("login")) {
            token = UUID.randomUUID().toString();
            state.sessions.put(token, mobile);
        } else {
            resetVerified.add(mobile);
        }
        JsonObject login = attempts(ATTEMPTS, 0);
        if (token != null) login.addProperty("accessToken", token);
        for (String field : new String[] {"installerRole", "userCode", "installerType", "name", "email"}) {
            if (installer.has(field)) login.add(field, installer.get(field));
        }
        return Reply.ok("OTP verified", login);
    }

    private Reply setPassword(String mobile, String password) {
        JsonObject installer = state.find("installers", "mobile", mobile);
        if (installer == null) return Reply.fail("User not found", null);
        if (password == null || password.isBlank()) return Reply.fail("Password required", null);
        if (!resetVerified.remove(mobile)) return Reply.fail("Verify the reset OTP first", null);
        installer.addProperty("password", password);
        return Reply.ok("Password updated", null);
    }

    private Reply blocked(String mobile) {
        return Reply.fail("Too many attempts, try again in " + blockedMinutes(mobile) + " minutes",
                attempts(0, blockedMinutes(mobile)));
    }

    /** Minutes (rounded up) this mobile stays blocked; 0 when not blocked. */
    private int blockedMinutes(String mobile) {
        long left = blockedUntil.getOrDefault(mobile, 0L) - System.currentTimeMillis();
        return left <= 0 ? 0 : (int) ((left + 59_999) / 60_000);
    }

    private static JsonObject attempts(int attemptLeft, int blockTime) {
        JsonObject data = new JsonObject();
        data.addProperty("attemptLeft", attemptLeft);
        data.addProperty("blockTime", blockTime);
        return data;
    }

    private static boolean sameNumber(String code, String otp) {
        try {
            return otp != null && Integer.parseInt(otp.trim()) == Integer.parseInt(code);
        } catch (NumberFormatException e) {
            return false;
        }
    }
}
