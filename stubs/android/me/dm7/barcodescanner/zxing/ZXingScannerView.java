package me.dm7.barcodescanner.zxing;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for me.dm7.barcodescanner's ZXingScannerView, which no registry serves here: the scanner screens' camera view.
 * It holds no camera of its own: while started, each frame handed to {@link #onFrame(Bitmap)} (a device's preview frame,
 * or a picture a run hands in) is decoded with zxing's served core in the formats set, and a code found goes to the
 * result handler on the main thread. Members: those the scanner screens call.
 */
public class ZXingScannerView extends FrameLayout {

    /** Gets each code the view decodes. */
    public interface ResultHandler {
        void handleResult(Result rawResult);
    }

    private final MultiFormatReader reader = new MultiFormatReader();
    private final Handler main = new Handler(Looper.getMainLooper());
    private List<BarcodeFormat> formats;
    private ResultHandler resultHandler;
    private boolean started;

    public ZXingScannerView(Context context) {
        super(context);
        setFormats(null);
    }

    /** The formats to look for; null or empty = all that zxing reads. */
    public void setFormats(List<BarcodeFormat> formats) {
        this.formats = formats == null ? new ArrayList<>() : new ArrayList<>(formats);
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        if (!this.formats.isEmpty()) hints.put(DecodeHintType.POSSIBLE_FORMATS, this.formats);
        hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        reader.setHints(hints);
    }

    public void setResultHandler(ResultHandler resultHandler) {
        this.resultHandler = resultHandler;
    }

    public void startCamera() {
        started = true;
    }

    public void stopCamera() {
        started = false;
    }

    /** Scans again after a result, handing codes to the given handler. */
    public void resumeCameraPreview(ResultHandler resultHandler) {
        this.resultHandler = resultHandler;
        started = true;
    }

    /**
     * One camera frame: decoded while the camera is started; a code found stops the scan (as a scan result does) and is
     * handed to the result handler. Returns whether a code was found.
     */
    public boolean onFrame(Bitmap frame) {
        if (!started || resultHandler == null) return false;
        int[] pixels = new int[frame.getWidth() * frame.getHeight()];
        frame.getPixels(pixels, 0, frame.getWidth(), 0, 0, frame.getWidth(), frame.getHeight());
        BinaryBitmap bitmap = new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(frame.getWidth(), frame.getHeight(), pixels)));
        Result result;
        try {
            result = reader.decodeWithState(bitmap);
        } catch (NotFoundException e) {
            return false;
        } finally {
            reader.reset();
        }
        started = false;
        ResultHandler handler = resultHandler;
        main.post(() -> handler.handleResult(result));
        return true;
    }
}
