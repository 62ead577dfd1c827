package com.velletro.app;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.media.AudioAttributes;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;

import com.getcapacitor.BridgeActivity;

public class MainActivity extends BridgeActivity {

    /**
     * Android keeps a channel's sound and importance once it exists, so createNotificationChannels
     * only creates missing IDs and never updates existing ones.
     */
    private static final String CHAT_CHANNEL_ID = "velletro_v2";
    private static final String ALERTS_CHANNEL_ID = "velletro_silent_v1";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // super.onCreate sets up the Capacitor bridge that handleIntent reads, so it must run
        // first.
        super.onCreate(savedInstanceState);
        createNotificationChannels();
        handleIntent(getIntent());
    }

    private void createNotificationChannels() {
        // Notification channels exist only from API 26, so older versions have nothing to create.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) return;

        NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager == null) return;

        // Resolves to the raw/dingaling resource inside this app's own package.
        Uri soundUri = Uri.parse("android.resource://" + getPackageName() + "/raw/dingaling");
        AudioAttributes audioAttr = new AudioAttributes.Builder()
            .setUsage(AudioAttributes.USAGE_NOTIFICATION)
            .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
            .build();

        // Chat channel, uses the bundled dingaling sound
        if (manager.getNotificationChannel(CHAT_CHANNEL_ID) == null) {
            NotificationChannel chat = new NotificationChannel(
                CHAT_CHANNEL_ID, "VelleTro",
                NotificationManager.IMPORTANCE_HIGH);
            chat.setDescription("Chat messages and high-priority notifications");
            chat.enableLights(true);
            chat.enableVibration(true);
            chat.setShowBadge(true);
            chat.setSound(soundUri, audioAttr);
            manager.createNotificationChannel(chat);
        }

        // Live scoring and league alerts channel, no badge, same sound
        if (manager.getNotificationChannel(ALERTS_CHANNEL_ID) == null) {
            NotificationChannel alerts = new NotificationChannel(
                ALERTS_CHANNEL_ID, "Live scoring & league alerts",
                NotificationManager.IMPORTANCE_HIGH);
            alerts.setDescription("Birdies, streaks, new tournaments, and league updates");
            alerts.enableLights(true);
            alerts.enableVibration(true);
            // The badge setting is the only difference from the chat channel.
            alerts.setShowBadge(false);
            alerts.setSound(soundUri, audioAttr);
            manager.createNotificationChannel(alerts);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        handleIntent(intent);
    }

    private void handleIntent(Intent intent) {
        // A plain launcher start carries no data URI and is ignored.
        if (intent == null || intent.getData() == null) return;
        Uri data = intent.getData();
        // com.velletro.app://auth?token=...
        if (!"com.velletro.app".equals(data.getScheme())) return;
        if (!"auth".equals(data.getHost())) return;
        String token = data.getQueryParameter("token");
        if (token != null && getBridge() != null && getBridge().getWebView() != null) {
            // Encode the token so it cannot break out of the JavaScript string or the query
            String safeToken = Uri.encode(token).replace("'", "%27");
            String js = "window.location.href = '/?authToken=" + safeToken + "'";
            // Navigates the WebView to its root, reloading the page with the token in the query;
            // no result callback is needed.
            getBridge().getWebView().evaluateJavascript(js, null);
        }
    }
}
