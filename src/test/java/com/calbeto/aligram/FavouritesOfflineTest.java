/*
 * Checks that when the API URL points at a port where nothing listens, the favourites tab shows
 * its no-internet view instead of a list.
 */
package com.calbeto.aligram;

import android.app.Activity;
import android.view.View;

import com.calbeto.aligram.utils.TinyDB;

import org.junit.BeforeClass;
import org.junit.Test;

import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.Collections;

import static org.junit.Assert.assertEquals;

/** The API at a port where nothing listens. */
public class FavouritesOfflineTest extends JobSupport {

    @BeforeClass
    public static void apiAtClosedPort() throws Exception {
        // Binding port 0 gets a free port; closing the socket when the try ends leaves nothing
        // listening there, so connections are refused.
        try (ServerSocket socket = new ServerSocket(0)) {
            System.setProperty("aligram.api.url", "http://127.0.0.1:" + socket.getLocalPort() + "/");
        }
    }

    @Test
    public void networkFailureShowsNoInternetView() throws Exception {
        new TinyDB(context()).putListString("MyFavorites", new ArrayList<>(Collections.singletonList("4004000001")));
        final Activity activity = launch().get();
        activity.findViewById(R.id.nav_favorites).performClick();
        // Waits for the no_internet view to turn visible once the request has failed.
        waitUntil(() -> activity.findViewById(R.id.no_internet).getVisibility() == View.VISIBLE);
        // The whole favourites area shows only this message, with no cards or empty-state text.
        assertEquals("Problems with the internet connection\n", texts(activity.findViewById(R.id.fragment_favorites_ParentView)));
    }
}
