/*
 * Shows a product list tab retrying failed loads through the static proxy. The class's direct
 * server gives every call the static answer each test sets, so direct loads fail in a chosen way:
 * a 403, a 502 or a dropped connection. Because the fragment posts its retries with a delay, the
 * tests run the main looper with its clock moving on. They then check the proxy's requests, an
 * adapter count of 40, the retry counter or the time between calls.
 */
package com.calbeto.aligram.fragments;

import android.os.SystemClock;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;

import com.calbeto.aligram.JobSupport;
import com.calbeto.aligram.R;
import com.calbeto.aligram.controllers.App;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.robolectric.util.ReflectionHelpers;

import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import okhttp3.Credentials;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okhttp3.mockwebserver.SocketPolicy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The direct API fails (its answer set by each test); retries go through the static proxy. */
public class ProductListRetryTest extends JobSupport {

    static MockWebServer direct;
    /**
     * Written by the tests and read on MockWebServer's thread; it must be set before a tab is
     * opened, since the tab's first load starts at once.
     */
    static MockResponse answer;

    @BeforeClass
    public static void startFailingApi() throws Exception {
        direct = new MockWebServer();
        direct.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                return answer;
            }
        });
        direct.start();
        // Runs after JobSupport's @BeforeClass, so App reads this server's address instead of the
        // replacement's.
        System.setProperty("aligram.api.url", direct.url("/").toString());
    }

    @AfterClass
    public static void stopFailingApi() throws Exception {
        direct.shutdown();
    }

    /** The men's coats tab, as CategoryTabsHelperFragment puts it in MainActivity's container. */
    static ListPromotionProductTabsFragment openCoatsTab() throws Exception {
        // The test treats these arguments as the men's coats tab; the query they produce is
        // checked at the end of failedLoadsRetryThroughTheProxy.
        ListPromotionProductTabsFragment tab = ListPromotionProductTabsFragment.newInstance(0, 0, 0, "Coats");
        ((AppCompatActivity) launch().get()).getSupportFragmentManager().beginTransaction()
                .replace(R.id.container, tab).commitNow();
        return tab;
    }

    /** waitUntil, with the main looper's clock moving on: the retries are posted with a delay. */
    static void waitWithDelays(final Callable<Boolean> condition) throws Exception {
        waitUntil(() -> {
            // Moves the looper's clock 50 ms per poll so that delayed retry messages come due;
            // idle() alone would only run what is already due.
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
            return condition.call();
        });
    }

    @Test
    public void failedLoadsRetryThroughTheProxy() throws Exception {
        MockWebServer proxy = startStaticProxy();
        try {
            MockResponse[] failures = {new MockResponse().setResponseCode(403), new MockResponse().setResponseCode(502),
                    new MockResponse().setSocketPolicy(SocketPolicy.DISCONNECT_AT_START)};
            for (MockResponse failure : failures) {
                answer = failure;
                final ListPromotionProductTabsFragment tab = openCoatsTab();
                // 40 items is one full page of the requested page size, so the list has arrived
                // through the proxy.
                waitWithDelays(() -> tab.listPromotionProductAdapter.getItemCount() == 40);
                // Each failure brings the proxy two requests: the first without credentials,
                // answered with 407, then a repeat that carries the basic credentials and is
                // passed on.
                assertNull(proxy.takeRequest(5, TimeUnit.SECONDS).getHeader("Proxy-Authorization"));
                assertEquals(Credentials.basic("YOUR_PROXY_USER", "YOUR_PROXY_PASSWORD"),
                        proxy.takeRequest(5, TimeUnit.SECONDS).getHeader("Proxy-Authorization"));
            }
        } finally {
            proxy.shutdown();
        }
        // The direct server's first recorded request is checked for its query: the keywords, page
        // 1, size 40 and the volumeDown sort.
        RecordedRequest first = direct.takeRequest(5, TimeUnit.SECONDS);
        assertEquals("men coat", first.getRequestUrl().queryParameter("keywords"));
        assertEquals("1", first.getRequestUrl().queryParameter("pageNo"));
        assertEquals("40", first.getRequestUrl().queryParameter("pageSize"));
        assertEquals("volumeDown", first.getRequestUrl().queryParameter("sort"));
    }

    @Test
    public void retriesRunOutWhenTheProxyIsDownToo() throws Exception {
        answer = new MockResponse().setResponseCode(403);
        final ListPromotionProductTabsFragment tab = openCoatsTab();
        // With no proxy listening, the retries use up loadRetries; the tab then stops refreshing
        // and its list stays empty.
        waitWithDelays(() -> tab.loadRetries == 0 && !tab.swipeRefreshLayout.isRefreshing());
        assertEquals(0, tab.listPromotionProductAdapter.getItemCount());
    }

    @Test
    public void refreshWhoseFirstTryFailsReplacesTheList() throws Exception {
        answer = new MockResponse().setResponseCode(403);
        final MockWebServer proxy = startStaticProxy();
        try {
            final ListPromotionProductTabsFragment tab = openCoatsTab();
            waitWithDelays(() -> tab.listPromotionProductAdapter.getItemCount() == 40);
            // Counts the proxy's requests so far; the refresh should add two more, the 407 and the
            // authorised repeat.
            final int proxied = proxy.getRequestCount();
            ((SwipeRefreshLayout.OnRefreshListener) ReflectionHelpers.getField(tab.swipeRefreshLayout, "mListener")).onRefresh();
            // the direct call is refused, the retry through the proxy brings page 1 again
            waitWithDelays(() -> proxy.getRequestCount() == proxied + 2 && !tab.swipeRefreshLayout.isRefreshing());
            assertEquals(40, tab.listPromotionProductAdapter.getItemCount());
        } finally {
            proxy.shutdown();
        }
    }

    @Test
    public void refusedForTooManyCallsWaitsASecondBeforeRetrying() throws Exception {
        answer = new MockResponse().setResponseCode(403);
        // With ifProxy6Working off and no proxy listening, the 403 is followed by a delayed second
        // call to the direct API.
        App.ifProxy6Working = false;
        final int before = direct.getRequestCount();
        final ListPromotionProductTabsFragment tab = openCoatsTab();
        waitUntil(() -> !tab.swipeRefreshLayout.isRefreshing());
        // the 403 is in; the retry waits about a second of the app's clock
        long answered = SystemClock.uptimeMillis();
        assertEquals(before + 1, direct.getRequestCount());
        // Moving 50 ms per poll, the second direct call should arrive only after more than 500 ms
        // of the looper's clock have passed.
        waitWithDelays(() -> direct.getRequestCount() > before + 1);
        assertTrue(SystemClock.uptimeMillis() - answered > 500);
    }
}
