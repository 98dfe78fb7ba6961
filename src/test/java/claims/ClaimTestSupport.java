package claims;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import login.LoginTestSupport;
import me.dm7.barcodescanner.zxing.ZXingScannerView;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Steps the claim tests share: a code shown to a scanner screen's camera, the next screen, a screen's binding. */
final class ClaimTestSupport {

    private ClaimTestSupport() {
    }

    /** Hands the scanner screen's camera view a frame with the text as a QR code (made with zxing's encoder). */
    static void scan(Activity scanner, String text) throws Exception {
        BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 240, 240);
        int[] pixels = new int[240 * 240];
        for (int y = 0; y < 240; y++) {
            for (int x = 0; x < 240; x++) {
                pixels[y * 240 + x] = matrix.get(x, y) ? 0xFF000000 : 0xFFFFFFFF;
            }
        }
        Bitmap frame = Bitmap.createBitmap(240, 240, Bitmap.Config.ARGB_8888);
        frame.setPixels(pixels, 0, 240, 0, 0, 240, 240);
        ViewGroup content = scanner.findViewById(android.R.id.content);
        assertTrue("the code is read", ((ZXingScannerView) content.getChildAt(0)).onFrame(frame));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Starts the screen the activity started last. */
    static Activity next(Activity from) {
        Intent next = shadowOf(from).getNextStartedActivity();
        return LoginTestSupport.launch(LoginTestSupport.screen(next.getComponent().getClassName()), next);
    }

    /** The data binding of a screen's (or a dialog's) root view. */
    static <T extends ViewDataBinding> T binding(View root) {
        return DataBindingUtil.getBinding(root instanceof ViewGroup && root.getId() == android.R.id.content
                ? ((ViewGroup) root).getChildAt(0) : root);
    }

    /** An answer of the stub server to a GET (as the app's client sends it: the session token as a header). */
    static JsonObject get(String url, String token) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setRequestProperty("token", token);
        try (InputStream in = connection.getInputStream()) {
            return JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
        } finally {
            connection.disconnect();
        }
    }
}
