package taltazo;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.dorlevex.R;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Duration;

import app.installer.ImageConfirmationDialog;

import static login.LoginTestSupport.waitUntil;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** The camera app and the gallery the TaltaZo screens hand their pictures to, and taps past the safe-click window. */
public final class TaltazoSupport {

    private TaltazoSupport() {
    }

    /** Camera permission granted and a camera app installed. */
    public static void allowCamera() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA);
        ResolveInfo camera = new ResolveInfo();
        camera.activityInfo = new ActivityInfo();
        camera.activityInfo.packageName = "camera.app";
        camera.activityInfo.name = "camera.app.Capture";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .addResolveInfoForIntent(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), camera);
        Robolectric.buildContentProvider(Gallery.class).create(Gallery.AUTHORITY);
        freshFileProvider();
    }

    /** FileProvider keeps the roots of the first test's files folder in a static cache: each test has its own folder. */
    static void freshFileProvider() {
        try {
            java.lang.reflect.Field cache = androidx.core.content.FileProvider.class.getDeclaredField("sCache");
            cache.setAccessible(true);
            ((java.util.Map<?, ?>) cache.get(null)).clear();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    static void click(View view) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A second tap of the same view: past the safe-click window on the wall clock too. */
    static void clickAgain(View view) throws InterruptedException {
        Thread.sleep(1050);
        click(view);
    }

    static void waitForToast(String text) throws InterruptedException {
        waitUntil("toast " + text, () -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Taps the photo, picks the camera in the source dialog, and hands back a picture written where the screen asked. */
    static void photograph(FragmentActivity screen, FragmentManager dialogs, View photo) throws Exception {
        ShadowActivity.IntentForResult capture = chooseSource(screen, dialogs, photo, R.id.camera);
        assertNotNull(capture.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT));
        File newest = null;
        for (File f : screen.getExternalFilesDir(Environment.DIRECTORY_PICTURES).listFiles()) {
            if (newest == null || f.lastModified() >= newest.lastModified()) newest = f;
        }
        writeJpeg(newest, Color.rgb(200, 120, 40));
        shadowOf(screen).receiveResult(capture.intent, Activity.RESULT_OK, null);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the photo, picks the gallery, returns a picture of the gallery (a content Uri) and confirms it. */
    static void pick(FragmentActivity screen, FragmentManager dialogs, View photo) throws Exception {
        ShadowActivity.IntentForResult gallery = chooseSource(screen, dialogs, photo, R.id.gallery);
        File picture = new File(screen.getCacheDir(), "gallery-" + System.nanoTime() + ".jpg");
        writeJpeg(picture, Color.rgb(40, 120, 200));
        Uri picked = new Uri.Builder().scheme("content").authority(Gallery.AUTHORITY).path(picture.getAbsolutePath()).build();
        shadowOf(screen).receiveResult(gallery.intent, Activity.RESULT_OK, new Intent().setData(picked));
        shadowOf(Looper.getMainLooper()).idle();
        ImageConfirmationDialog confirm = null;
        for (Fragment f : dialogs.getFragments()) {
            if (f instanceof ImageConfirmationDialog) confirm = (ImageConfirmationDialog) f;
        }
        assertNotNull("the confirmation dialog", confirm);
        confirm.getDialog().findViewById(R.id.button10).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static ShadowActivity.IntentForResult chooseSource(FragmentActivity screen, FragmentManager dialogs, View photo, int source) {
        click(photo);
        DialogFragment picker = (DialogFragment) dialogs.findFragmentByTag("Image options");
        assertNotNull("the image source picker", picker);
        picker.getDialog().findViewById(source).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowActivity.IntentForResult started = shadowOf(screen).getNextStartedActivityForResult();
        assertNotNull("the camera or gallery", started);
        return started;
    }

    /** The view under root whose text is the given text, or null. */
    public static View withText(View root, String text) {
        if (root instanceof android.widget.TextView && text.contentEquals(((android.widget.TextView) root).getText())) return root;
        if (root instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = withText(group.getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static void writeJpeg(File file, int color) throws Exception {
        Bitmap picture = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        picture.eraseColor(color);
        try (OutputStream out = new FileOutputStream(file)) {
            picture.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
    }

    /** The gallery app's media rows: each Uri's path is the picture's file, given in the DATA column. */
    public static final class Gallery extends ContentProvider {
        static final String AUTHORITY = "gallery.test";

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            MatrixCursor row = new MatrixCursor(new String[] {MediaStore.MediaColumns.DATA});
            row.addRow(new Object[] {uri.getPath()});
            return row;
        }

        @Override
        public String getType(Uri uri) {
            return "image/jpeg";
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }
}
