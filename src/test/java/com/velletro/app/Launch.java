/*
 * Resolves an intent the way Android would, then starts whatever activity takes it under
 * Robolectric and prints what it finds rather than asserting anything. With no link property it
 * sends a launcher intent; with one it sends a view intent for that URI. After setup it prints
 * each notification channel the activity can see, then the last JavaScript evaluated on the
 * bridge's WebView.
 */
package com.velletro.app;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import com.getcapacitor.BridgeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The start: plays Android's part, launching from the launcher or with the link in -Dlink. */
@RunWith(RobolectricTestRunner.class)
public class Launch {

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        String link = System.getProperty("link");
        // The launcher intent is limited to this app's package so only its own activities resolve.
        // A link resolves only where a manifest intent filter matches its scheme and host.
        Intent intent = link == null
            ? new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName())
            : new Intent(Intent.ACTION_VIEW, Uri.parse(link));
        ResolveInfo info = app.getPackageManager().resolveActivity(intent, 0);
        // Null means no activity matches, and the run ends quietly instead of failing.
        if (info == null) {
            System.out.println("Nothing takes " + intent);
            return;
        }
        System.out.println(info.activityInfo.name + " takes " + intent);
        // The resolved name is loaded by reflection, and asSubclass throws if that class is not a
        // BridgeActivity. setClassName pins the intent to that component before setup runs the
        // create-start-resume lifecycle.
        BridgeActivity activity = Robolectric.buildActivity(Class.forName(info.activityInfo.name)
            .asSubclass(BridgeActivity.class), intent.setClassName(app, info.activityInfo.name)).setup().get();
        for (NotificationChannel c : activity.getSystemService(NotificationManager.class).getNotificationChannels()) {
            System.out.println(c.getId() + ": " + c.getName() + ", importance " + c.getImportance()
                + ", badge " + c.canShowBadge() + ", sound " + c.getSound());
        }
        // Stays null when the activity evaluated no JavaScript.
        String js = shadowOf(activity.getBridge().getWebView()).getLastEvaluatedJavascript();
        System.out.println(js == null ? "No JavaScript handed on" : "JavaScript: " + js);
    }
}
