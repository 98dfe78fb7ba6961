package camera;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.dorlevex.common.camera.SquareCameraActivity;
import com.otaliastudios.cameraview.CameraView;
import com.otaliastudios.cameraview.PictureResult;
import com.otaliastudios.cameraview.controls.Facing;
import com.otaliastudios.cameraview.controls.PictureFormat;
import com.otaliastudios.cameraview.size.Size;
import com.tortetec.wedroidlibbase.R;
import com.tortetec.wedroidlibbase.camera.ui.activity.WeCameraActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;

import login.LoginTestSupport;
import picker.ImageSourceListener;
import stubserver.StubServer;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The in-app camera from the home screen: a picture taken (the run hands it in as the sensor's frame) is saved,
 * blur-checked and cropped to the frame the user sets; a camera asked for photos takes a picture; a blurred picture
 * picked from the gallery (a content Uri served by the shadow content resolver) gets the blur warning, retry picks
 * again, and a cancelled pick ends the gallery; a picked file that is no picture ends the gallery with no crop screen;
 * the gallery without its permission asks for it; the front camera asked for is the one used; the square camera ends
 * once its permission is refused.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CameraFlowTest {

    private StubServer server;

    @Before
    public void setUp() {
        server = LoginTestSupport.startServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void pictureTakenIsCroppedToTheFrameTheUserSets() throws Exception {
        Uri[] delivered = new Uri[1];
        WeCameraActivity.Companion.setResultCallback(new ImageSourceListener() {
            @Override
            public void onImageSelected(Uri uri) {
                delivered[0] = uri;
            }

            @Override
            public void onError(Throwable error) {
            }
        });
        Activity camera = openCamera();
        camera.findViewById(R.id.btnCapture).performClick();
        handInPicture(camera, jpeg(checkerboard(400, 600)));

        Intent toCrop = nextStarted(camera, "the crop screen");
        assertFalse(toCrop.getBooleanExtra("is_blurred", true));
        File saved = new File(Uri.parse(toCrop.getStringExtra("source_uri")).getPath());
        Activity crop = LoginTestSupport.launch(LoginTestSupport.screen(toCrop.getComponent().getClassName()), toCrop);
        assertEquals(View.VISIBLE, crop.findViewById(R.id.btnCrop).getVisibility());

        // The user drags the frame's bottom-right corner (the image's, at first) 100 px up and left.
        View cropView = crop.findViewById(R.id.cropImageView);
        float scale = Math.min(cropView.getWidth() / 400f, cropView.getHeight() / 600f);
        float cornerX = (cropView.getWidth() + 400 * scale) / 2, cornerY = (cropView.getHeight() + 600 * scale) / 2;
        drag(cropView, cornerX - 2, cornerY - 2, cornerX - 102, cornerY - 102);
        crop.findViewById(R.id.btnCrop).performClick();

        assertEquals(Activity.RESULT_OK, shadowOf(crop).getResultCode());
        assertEquals("the caller gets the cropped picture", saved.getPath(), delivered[0].getPath());
        WeCameraActivity.Companion.setResultCallback(null);
        Bitmap cropped;
        try (java.io.FileInputStream in = new java.io.FileInputStream(saved)) {
            cropped = BitmapFactory.decodeStream(in);
        }
        int expectedWidth = Math.round(400 - 100 / scale);
        assertTrue("width " + cropped.getWidth(), Math.abs(cropped.getWidth() - expectedWidth) <= 2);
        // The frame keeps the picture's ratio, and its top-left corner stays on the picture's (a black square).
        assertTrue("height " + cropped.getHeight(), Math.abs(cropped.getHeight() * 2 - cropped.getWidth() * 3) <= 4);
        assertTrue(Color.red(cropped.getPixel(2, 2)) < 60);

        shadowOf(camera).receiveResult(toCrop, Activity.RESULT_OK, null);
        assertTrue(camera.isFinishing());
    }

    @Test
    public void blurredGalleryPictureIsWarnedAndRetryPicksAgain() throws Exception {
        Activity camera = openCamera();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
        camera.findViewById(R.id.ivGallery).performClick();
        Intent toGallery = nextStarted(camera, "the gallery screen");
        assertTrue(camera.isFinishing());
        Activity gallery = LoginTestSupport.launch(LoginTestSupport.screen(toGallery.getComponent().getClassName()), toGallery);

        Intent picker = shadowOf(gallery).getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, picker.getAction());
        Uri picked = Uri.parse("content://media/external/images/media/7");
        shadowOf(gallery.getContentResolver()).registerInputStream(picked, new ByteArrayInputStream(jpeg(flat(300, 400))));
        shadowOf(gallery).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(picked));

        Intent toCrop = nextStarted(gallery, "the crop screen");
        assertTrue(toCrop.getBooleanExtra("is_blurred", false));
        File copy = new File(Uri.parse(toCrop.getStringExtra("source_uri")).getPath());
        assertTrue(copy.length() > 0);
        Activity crop = LoginTestSupport.launch(LoginTestSupport.screen(toCrop.getComponent().getClassName()), toCrop);
        assertEquals(View.VISIBLE, crop.findViewById(R.id.weCustomPrompt).getVisibility());
        assertEquals(crop.getString(R.string.com_blur_image),
                ((android.widget.TextView) crop.findViewById(R.id.tvHeading)).getText().toString());
        assertEquals(View.INVISIBLE, crop.findViewById(R.id.btnCrop).getVisibility());

        crop.findViewById(R.id.btnRetry).performClick();
        assertEquals(1, shadowOf(crop).getResultCode());
        assertFalse(copy.exists());
        shadowOf(gallery).receiveResult(toCrop, 1, null);
        Intent again = shadowOf(gallery).getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, again.getAction());

        // Leaving the picker without a picture ends the gallery screen.
        shadowOf(gallery).receiveResult(again, Activity.RESULT_CANCELED, null);
        assertTrue(gallery.isFinishing());
    }

    @Test
    public void galleryFileThatIsNoPictureEndsThePickWithoutTheCropScreen() throws Exception {
        Activity camera = openCamera();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
        camera.findViewById(R.id.ivGallery).performClick();
        Intent toGallery = nextStarted(camera, "the gallery screen");
        Activity gallery = LoginTestSupport.launch(LoginTestSupport.screen(toGallery.getComponent().getClassName()), toGallery);

        Intent picker = shadowOf(gallery).getNextStartedActivity();
        Uri picked = Uri.parse("content://media/external/images/media/8");
        shadowOf(gallery.getContentResolver()).registerInputStream(picked, new ByteArrayInputStream("no picture".getBytes()));
        shadowOf(gallery).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(picked));

        LoginTestSupport.waitUntil("the gallery to end", gallery::isFinishing);
        for (Intent next; (next = shadowOf(gallery).getNextStartedActivity()) != null; ) {
            assertTrue("no crop screen", next.getComponent() == null || !next.getComponent().getClassName().startsWith("com.tortetec"));
        }
    }

    @Test
    public void cameraAskedForTheFrontCameraUsesIt() throws Exception {
        Activity camera = openCamera("front");
        assertEquals(Facing.FRONT, ((CameraView) camera.findViewById(R.id.cameraView)).getFacing());
    }

    @Test
    public void cameraAskedForPhotosTakesAPicture() throws Exception {
        Activity camera = openCamera("photo");
        View capture = camera.findViewById(R.id.btnCapture);
        assertTrue(capture.isShown());
        capture.performClick();
        assertEquals("the picture's loader", View.VISIBLE, camera.findViewById(R.id.loaderView).getVisibility());
    }

    @Test
    public void galleryWithoutItsPermissionAsksForIt() throws Exception {
        Activity camera = openCamera();
        View gallery = camera.findViewById(R.id.ivGallery);
        assertTrue(gallery.isShown());
        gallery.performClick();
        assertFalse(camera.isFinishing());
        assertArrayEquals(new String[] {Manifest.permission.READ_MEDIA_IMAGES},
                shadowOf(camera).getLastRequestedPermission().requestedPermissions);
    }

    @Test
    public void squareCameraWhosePermissionIsRefusedEnds() throws Exception {
        Activity home = LoginTestSupport.loginToHome(server);
        ActivityController<SquareCameraActivity> square = Robolectric.buildActivity(SquareCameraActivity.class,
                new SquareCameraActivity.Builder().setMessage("Seal").build(home)).setup();
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(square.get()).getNextStartedActivity().getAction());
        // The permission dialog covers the screen and is refused; the screen resumes behind it.
        square.pause().resume();
        assertTrue(square.get().isFinishing());
    }

    /** The next screen of the app the activity starts (the camera view's own CAMERA permission ask, left unanswered, is passed over). */
    private static Intent nextStarted(Activity from, String what) throws InterruptedException {
        while (true) {
            LoginTestSupport.waitUntil(what, () -> shadowOf(from).peekNextStartedActivity() != null);
            Intent next = shadowOf(from).getNextStartedActivity();
            if (next.getComponent() != null && next.getComponent().getClassName().startsWith("com.tortetec")) {
                return next;
            }
        }
    }

    /** The camera sensor's frame: the picture goes to the camera view's listeners as the engine hands it on. */
    private static void handInPicture(Activity camera, byte[] jpeg) throws Exception {
        CameraView view = camera.findViewById(R.id.cameraView);
        Constructor<PictureResult.Stub> stubConstructor = PictureResult.Stub.class.getDeclaredConstructor();
        stubConstructor.setAccessible(true);
        PictureResult.Stub stub = stubConstructor.newInstance();
        stub.data = jpeg;
        stub.format = PictureFormat.JPEG;
        stub.facing = Facing.BACK;
        stub.size = new Size(400, 600);
        Field callbacks = CameraView.class.getDeclaredField("mCameraCallbacks");
        callbacks.setAccessible(true);
        Object engineCallback = callbacks.get(view);
        Method dispatch = engineCallback.getClass().getDeclaredMethod("dispatchOnPictureTaken", PictureResult.Stub.class);
        dispatch.setAccessible(true);
        dispatch.invoke(engineCallback, stub);
    }

    private static void drag(View view, float fromX, float fromY, float toX, float toY) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, fromX, fromY, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, (fromX + toX) / 2, (fromY + toY) / 2, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, toX, toY, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 120, MotionEvent.ACTION_UP, toX, toY, 0));
    }

    private static Bitmap checkerboard(int width, int height) {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        Paint black = new Paint();
        black.setColor(Color.BLACK);
        for (int x = 0; x < width; x += 20) {
            for (int y = (x / 20) % 2 * 10; y < height; y += 20) {
                canvas.drawRect(x, y, x + 10, y + 10, black);
            }
        }
        return bitmap;
    }

    private static Bitmap flat(int width, int height) {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.GRAY);
        return bitmap;
    }

    private static byte[] jpeg(Bitmap bitmap) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 95, out);
        return out.toByteArray();
    }

    /**
     * Nothing in the app starts the in-app camera yet: after the login, it is opened as the library's callers would, with
     * each of the boolean extras named (front, photo) set.
     */
    private Activity openCamera(String... extrasSet) throws Exception {
        Activity home = LoginTestSupport.loginToHome(server);
        Intent intent = new Intent(home, WeCameraActivity.class);
        for (String extra : extrasSet) intent.putExtra(extra, true);
        return LoginTestSupport.launch(WeCameraActivity.class, intent);
    }
}
