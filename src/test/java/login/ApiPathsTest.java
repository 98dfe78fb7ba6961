package login;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.annotation.Annotation;
import java.lang.reflect.Method;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.PATCH;
import retrofit2.http.POST;
import retrofit2.http.PUT;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The rules the login jobs rest on: InstallerApi's login calls use the contract's verbs and paths (those the stub
 * routes), and no verb + path is declared twice with another answer type, in InstallerApi or the other interfaces.
 */
@RunWith(RobolectricTestRunner.class)
public class ApiPathsTest {

    private static final String[] INTERFACES = {"app.network.InstallerApi", "app.network.ApiService",
            "app.network.SimStatusApi", "app.network.NotificationStatusApi", "app.network.ObdApiService"};

    /** "VERB path" of a Retrofit method, or null. */
    private static String route(Method method) {
        for (Annotation a : method.getAnnotations()) {
            if (a instanceof GET) return "GET " + ((GET) a).value();
            if (a instanceof POST) return "POST " + ((POST) a).value();
            if (a instanceof PUT) return "PUT " + ((PUT) a).value();
            if (a instanceof DELETE) return "DELETE " + ((DELETE) a).value();
            if (a instanceof PATCH) return "PATCH " + ((PATCH) a).value();
        }
        return null;
    }

    /** The answer's body type: without the Call / Rx / Response wrapper; for a suspend function, its continuation's. */
    private static String answer(Method method) {
        Type[] params = method.getGenericParameterTypes();
        String type = method.getGenericReturnType().getTypeName();
        if (params.length > 0 && params[params.length - 1].getTypeName().startsWith("kotlin.coroutines.Continuation<")) {
            type = params[params.length - 1].getTypeName().replaceFirst("^kotlin\\.coroutines\\.Continuation<\\? super (.*)>$", "$1");
        }
        return type.replaceFirst("^(retrofit2\\.Call|retrofit2\\.Response|io\\.reactivex\\.\\w+)<(.*)>$", "$2");
    }

    @Test
    public void loginCallsUseTheContractPaths() {
        Class<?> installerApi = app.network.InstallerApi.class;
        Map<String, String> expected = new HashMap<>();
        expected.put("sendOtpForUser", "POST auth/otp");
        expected.put("verifyLoginOtp", "POST auth/otp/verify");
        expected.put("sendOtpCall", "POST auth/password/otp");
        expected.put("verifyOtp", "POST auth/password/otp/verify");
        expected.put("changePassword", "POST auth/password");
        for (Method method : installerApi.getMethods()) {
            if (expected.containsKey(method.getName())) {
                assertEquals(method.getName(), expected.remove(method.getName()), route(method));
            }
        }
        assertTrue("missing login calls: " + expected, expected.isEmpty());
    }

    @Test
    public void noPathIsDeclaredTwiceWithAnotherAnswer() {
        Map<String, String> answers = new HashMap<>();
        List<String> clashes = new ArrayList<>();
        int interfaces = 0;
        for (String name : INTERFACES) {
            Class<?> type;
            try {
                type = Class.forName(name);
            } catch (ClassNotFoundException e) {
                continue;
            }
            interfaces++;
            for (Method method : type.getMethods()) {
                String route = route(method);
                if (route == null) continue;
                String previous = answers.putIfAbsent(route, answer(method));
                if (previous != null && !previous.equals(answer(method))) {
                    clashes.add(route + ": " + previous + " / " + name + "." + method.getName() + " " + answer(method));
                }
            }
        }
        assertTrue(interfaces > 0);
        assertEquals(new ArrayList<String>(), clashes);
    }
}
