package notification;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dorlevex.R;
import com.dorlevex.notification.WeHulkAppNotificationService;
import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.JsonArray;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowNotificationManager;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Map;

import app.installer.PrefsManager;
import login.LoginTestSupport;
import media.ManagedMediaPlayer;
import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Push messages delivered to the app's messaging service: the notifications they post, the token, the delivery report. */
@RunWith(RobolectricTestRunner.class)
public class PushNotificationTest {

    private static final String ORDER = "{\"at\":\"ORDER_RECEIVED\",\"ad\":{\"order_id\":\"ORD1001\",\"vehicle_number\":\"MH12AB1234\","
            + "\"time\":\"10:30 AM\",\"user_name\":\"Asha Rao\",\"address_text\":\"12 Park Road, Pune\",\"cb\":\"true\"}}";

    private StubServer server;
    private Context app;

    @Before
    public void setUp() {
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(30_000, 0));
        server = LoginTestSupport.startServer();
        app = RuntimeEnvironment.getApplication();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private static void deliver(Map<String, String> data) {
        WeHulkAppNotificationService service = Robolectric.setupService(WeHulkAppNotificationService.class);
        service.onMessageReceived(new RemoteMessage.Builder("installer@push").setData(data).build());
    }

    private ShadowNotificationManager notifications() {
        return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE));
    }

    @Test
    public void orderReceivedPostsTheFullScreenAlertThatShowsTheOrder() {
        ((AudioManager) app.getSystemService(Context.AUDIO_SERVICE)).setStreamVolume(AudioManager.STREAM_NOTIFICATION, 5, 0);
        deliver(Map.of("action", "ORDER_RECEIVED", "channel_id", "we_hulk_orders", "title", "New order", "am", ORDER));

        Notification alert = notifications().getNotification(1059);
        assertNotNull(alert);
        assertEquals("we_hulk_orders", alert.getChannelId());
        assertNotNull(((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotificationChannel("we_hulk_orders"));
        assertEquals(R.layout.order_small_notification_view, alert.contentView.getLayoutId());

        // the full-screen intent opens the alert screen with the order
        Intent open = shadowOf(alert.fullScreenIntent).getSavedIntent();
        Activity screen = Robolectric.buildActivity(
                com.dorlevex.orderNotificationFullScreen.FullScreenOrderNotificationActivity.class, open).setup().get();
        assertEquals("MH12AB1234", ((TextView) screen.findViewById(R.id.tvVehicleNumber)).getText().toString());
        assertEquals("12 Park Road, Pune", ((TextView) screen.findViewById(R.id.tvAdd)).getText().toString());
        assertNull("the alert screen cancels the tray notification", notifications().getNotification(1059));

        // volume-down silences the alarm; the action opens home through the trampoline
        assertTrue("the alarm sounds", alarm().isPlaying());
        screen.onKeyDown(KeyEvent.KEYCODE_VOLUME_DOWN, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_DOWN));
        assertNull(alarm());
        ViewGroup alertView = (ViewGroup) ((ViewGroup) screen.findViewById(R.id.fmContainer)).getChildAt(0);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.btnClose).getVisibility());
        alertView.getChildAt(1).performClick();
        Intent trampoline = shadowOf(screen).getNextStartedActivity();
        assertEquals("ACTION", trampoline.getStringExtra("ACTION_TYPE"));
        Activity handler = Robolectric.buildActivity(
                com.dorlevex.orderNotificationFullScreen.TransOrderReceivedFullScreenActivity.class, trampoline).setup().get();
        Intent home = shadowOf(handler).getNextStartedActivity();
        assertEquals("com.dorlevex.feature.home.ui.activity.ActivityHome", home.getComponent().getClassName());
        assertTrue(handler.isFinishing());
    }

    @Test
    public void otherMessagesPostTheAlarmThatOpensHome() {
        deliver(Map.of("action", "INFO", "channel_id", "we_gps_004_new", "title", "Payout", "body", "Your payout is ready", "n_id", "77"));

        Notification alarm = notifications().getNotification(77);
        assertNotNull(alarm);
        assertEquals("we_gps_004_new", alarm.getChannelId());
        Intent open = shadowOf(alarm.contentIntent).getSavedIntent();
        assertEquals("com.dorlevex.feature.home.ui.activity.ActivityHome", open.getComponent().getClassName());
        assertNull(notifications().getNotification(1059));
    }

    @Test
    public void messagesOnTheOldChannelPostNothing() {
        deliver(Map.of("action", "ORDER_RECEIVED", "channel_id", "we_gps_004", "am", ORDER));
        assertEquals(0, notifications().size());
    }

    @Test
    public void newTokenIsStoredAndMarkedForUpload() {
        WeHulkAppNotificationService service = Robolectric.setupService(WeHulkAppNotificationService.class);
        service.onNewToken("token-42");
        PrefsManager prefs = new PrefsManager(app);
        assertEquals("token-42", prefs.getNewNotiToken());
        assertEquals("token-42", prefs.getFcmToken());
    }

    @Test
    public void aMessageWithAReportIdSendsItsDeliveryReport() throws Exception {
        deliver(Map.of("action", "INFO", "channel_id", "we_gps_004_new", "n_id", "5001"));
        JsonArray[] reports = new JsonArray[1];
        LoginTestSupport.waitUntil("the delivery report", () -> (reports[0] = reports()).size() > 0);
        assertEquals("5001", reports[0].get(0).getAsJsonObject().get("entity_id").getAsString());
        assertEquals("DELIVERED", reports[0].get(0).getAsJsonObject().get("status").getAsString());
    }

    /** The alarm sound's player, or null when none plays. */
    private static MediaPlayer alarm() {
        try {
            java.lang.reflect.Field player = ManagedMediaPlayer.class.getDeclaredField("player");
            player.setAccessible(true);
            return (MediaPlayer) player.get(ManagedMediaPlayer.Companion.getInstance());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private JsonArray reports() {
        try (InputStream in = new URL(server.baseUrl() + "debug/notification-reports").openStream()) {
            return JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8))
                    .getAsJsonObject().getAsJsonArray("data");
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
