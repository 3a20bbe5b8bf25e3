/*
 * Runs the favourites tab against a MockWebServer that answers each request with 502, or with a
 * 500 a test queues, to check how the app handles server errors. The fail-fast QueueDispatcher
 * serves queued responses first and the 502 whenever the queue is empty. The first test counts
 * five direct requests before the snackbar shows, then sets App.ifProxy6Working, starts a static
 * proxy and taps Retry until the card appears; the second shows that one 500 leads straight to the
 * snackbar with the spinner stopped.
 */
package com.calbeto.aligram;

import android.app.Activity;
import android.os.Looper;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;

import com.calbeto.aligram.controllers.App;
import com.calbeto.aligram.utils.TinyDB;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.QueueDispatcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The API answers 502 to every direct call; only the static proxy reaches the replacement. */
public class FavouritesBadGatewayTest extends JobSupport {

    /**
     * Static so both tests and the class hooks share one server; its request count keeps growing
     * across tests, so each test compares against its own baseline.
     */
    private static MockWebServer badGateway = new MockWebServer();

    @BeforeClass
    public static void apiAnswers502() throws Exception {
        QueueDispatcher dispatcher = new QueueDispatcher();
        // With a fail-fast response set, an empty queue answers with it at once instead of
        // waiting.
        dispatcher.setFailFast(new MockResponse().setResponseCode(502));
        badGateway.setDispatcher(dispatcher);
        badGateway.start();
        // Set before any launch in this class, so the app's direct API calls reach the 502 server.
        System.setProperty("aligram.api.url", badGateway.url("/").toString());
    }

    @AfterClass
    public static void stopBadGateway() throws Exception {
        badGateway.shutdown();
    }

    @Test
    public void retriesUsedUpShowSnackbarThenRetryGoesThroughProxy() throws Exception {
        // One saved favourite id, so opening the tab requests one product.
        new TinyDB(context()).putListString("MyFavorites", new ArrayList<>(Collections.singletonList("4004000001")));
        // Off for the first round, so every attempt goes straight to the 502 server.
        App.ifProxy6Working = false;
        int before = badGateway.getRequestCount();
        final Activity activity = launch().get();
        activity.findViewById(R.id.nav_favorites).performClick();
        // Idles the main looper in 50 ms steps so delayed main-thread work runs, until the
        // snackbar's action view exists.
        waitUntil(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            return activity.findViewById(R.id.snackbar_action) != null;
        });
        // Exactly five new requests reached the server before the snackbar appeared.
        assertEquals(before + 5, badGateway.getRequestCount());
        assertTrue(texts(activity.getWindow().getDecorView())
                .endsWith("Problems with the internet connection\nRetry\n"));

        App.ifProxy6Working = true;
        MockWebServer proxy = startStaticProxy();
        try {
            // Taps the snackbar's Retry action, now with ifProxy6Working on and the proxy running.
            activity.findViewById(R.id.snackbar_action).performClick();
            final RecyclerView list = activity.findViewById(R.id.fragment_favorites_RecycleView);
            waitUntil(() -> {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
                return list.getAdapter().getItemCount() == 1;
            });
            // The single card's title and price arrive through the proxy, since the direct server
            // still answers 502.
            assertEquals("Phone Covers Silicone Soft\n3.99 $\n", texts(list));
            assertTrue(proxy.getRequestCount() > 0);
        } finally {
            proxy.shutdown();
        }
    }

    @Test
    public void serverErrorShowsSnackbarAndStopsTheSpinner() throws Exception {
        new TinyDB(context()).putListString("MyFavorites", new ArrayList<>(Collections.singletonList("4004000001")));
        // Served before the fail-fast 502, to the first request only.
        badGateway.enqueue(new MockResponse().setResponseCode(500));
        int before = badGateway.getRequestCount();
        final Activity activity = launch().get();
        activity.findViewById(R.id.nav_favorites).performClick();
        waitUntil(() -> activity.findViewById(R.id.snackbar_action) != null);
        // A single request: after the 500 the app shows the snackbar without further attempts,
        // unlike the five in the 502 case.
        assertEquals(before + 1, badGateway.getRequestCount());
        assertTrue(texts(activity.getWindow().getDecorView()).endsWith("Problems with the internet connection\nRetry\n"));
        // The swipe refresh spinner is stopped once the error is shown.
        assertFalse(((SwipeRefreshLayout) activity.findViewById(R.id.favoritesSwipeRefreshLayout)).isRefreshing());
    }
}
