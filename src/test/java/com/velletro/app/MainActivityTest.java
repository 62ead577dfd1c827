/*
 * Checks that starting MainActivity creates two high-importance notification channels with a
 * bundled sound, and that it leaves an existing channel untouched. It also checks that a sign-in
 * link makes the activity navigate its WebView with the token, both on first launch and on a later
 * link. The link helper builds view intents, launch pins an intent to MainActivity and runs it
 * through setup, and handedOn reads the last JavaScript the bridge's WebView evaluated. The
 * channel tests read back what launch created through the shared manager field.
 */
package com.velletro.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private final NotificationManager manager = app.getSystemService(NotificationManager.class);

    private static Intent link(String uri) {
        return new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
    }

    private ActivityController<MainActivity> launch(Intent intent) {
        // setClass replaces any component that resolution would choose, so launch never tests
        // manifest matching. That is why the sign-in test resolves the intent separately first.
        return Robolectric.buildActivity(MainActivity.class, intent.setClass(app, MainActivity.class)).setup();
    }

    private static String handedOn(ActivityController<MainActivity> controller) {
        return shadowOf(controller.get().getBridge().getWebView()).getLastEvaluatedJavascript();
    }

    @Test
    public void launchCreatesBothChannelsWithTheBundledSound() throws Exception {
        launch(new Intent(Intent.ACTION_MAIN));
        // Both channels must carry this exact raw-resource URI, built from the package and the
        // resource name.
        Uri sound = Uri.parse("android.resource://com.velletro.app/raw/dingaling");
        NotificationChannel chat = manager.getNotificationChannel("velletro_v2");
        assertEquals("VelleTro", chat.getName());
        assertEquals("Chat messages and high-priority notifications", chat.getDescription());
        assertTrue(chat.canShowBadge());
        NotificationChannel alerts = manager.getNotificationChannel("velletro_silent_v1");
        assertEquals("Live scoring & league alerts", alerts.getName());
        assertEquals("Birdies, streaks, new tournaments, and league updates", alerts.getDescription());
        assertFalse(alerts.canShowBadge());
        for (NotificationChannel channel : new NotificationChannel[] {chat, alerts}) {
            assertEquals(NotificationManager.IMPORTANCE_HIGH, channel.getImportance());
            assertTrue(channel.shouldShowLights() && channel.shouldVibrate());
            assertEquals(sound, channel.getSound());
        }
        // A first read of zero or more proves the resource opens and holds at least one byte; an
        // empty file would give -1.
        assertTrue(app.getContentResolver().openInputStream(sound).read() >= 0);
    }

    @Test
    public void launchKeepsAChannelThatAlreadyExists() {
        // Creating a channel again with an existing id renames it. A name still reading Mine after
        // launch shows that launch skipped this id rather than recreating it.
        manager.createNotificationChannel(new NotificationChannel("velletro_v2", "Mine", NotificationManager.IMPORTANCE_LOW));
        launch(new Intent(Intent.ACTION_MAIN));
        assertEquals("Mine", manager.getNotificationChannel("velletro_v2").getName());
    }

    @Test
    public void signInLinkHandsItsTokenToTheWebApp() {
        // The token holds an apostrophe and a space. The expected script has them percent-encoded
        // as %27 and %20, so the quote cannot end the single-quoted JavaScript string.
        Intent intent = link("com.velletro.app://auth?token=a'b c");
        ActivityInfo info = app.getPackageManager().resolveActivity(intent, 0).activityInfo;
        assertEquals(MainActivity.class.getName(), info.name);
        // Single-task mode sends a later link to the running instance through onNewIntent, which
        // controller.newIntent plays out next.
        assertEquals(ActivityInfo.LAUNCH_SINGLE_TASK, info.launchMode);
        ActivityController<MainActivity> controller = launch(intent);
        assertEquals("window.location.href = '/?authToken=a%27b%20c'", handedOn(controller));
        controller.newIntent(link("com.velletro.app://auth?token=next"));
        assertEquals("window.location.href = '/?authToken=next'", handedOn(controller));
    }

    @Test
    public void launchWithoutASignInLinkHandsNothingOn() {
        assertNull(handedOn(launch(new Intent(Intent.ACTION_MAIN))));
        // Each launch is a fresh activity. This one has the wrong host, the next has no token, and
        // neither should trigger any script.
        assertNull(handedOn(launch(link("com.velletro.app://other?token=x"))));
        assertNull(handedOn(launch(link("com.velletro.app://auth"))));
    }
}
