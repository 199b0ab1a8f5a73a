package com.sydato.android.controller.urilauncher;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

/**
 * Opens a URL with whatever app handles it.
 */
public final class UriLauncher {

    private UriLauncher() {
    }

    public static void launch(String url, Activity activity) {
        // Throws ActivityNotFoundException when no installed app handles the URL.
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }
}
