/*
 * Puts a MockWebServer in front of the product page as its direct API, through the aligram.api.url
 * property. The static mode field picks how it answers: a 502, a dropped connection, a 500, a body
 * without a title, or passing the call on to the API replacement. Each test sets mode before
 * starting CurrentProductActivity. It then waits on the main looper for the title, the snackbar or
 * the next started activity, to see whether the page retried through the static proxy, offered a
 * retry or opened the no-internet screen.
 */
package com.calbeto.aligram.activities;

import android.content.Intent;
import android.widget.TextView;

import com.calbeto.aligram.JobSupport;
import com.calbeto.aligram.R;
import com.calbeto.aligram.utils.LoadLocal;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.concurrent.Callable;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okhttp3.mockwebserver.SocketPolicy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The app's direct API is a server that fails as each test says, else passes calls on to the replacement. */
public class ProductPageRetryTest extends JobSupport {

    /**
     * The dispatcher compares mode to these constants by reference, so mode must be set to one of
     * these fields, not to an equal string built elsewhere.
     */
    static final String PASS = "pass", BAD_GATEWAY = "502", DISCONNECT = "disconnect", NO_TITLE = "no title",
            SERVER_ERROR = "500";
    /**
     * Volatile because the test thread writes it while MockWebServer's own thread reads it in
     * dispatch.
     */
    static volatile String mode;
    static MockWebServer direct;

    @BeforeClass
    public static void directApi() throws Exception {
        final OkHttpClient client = new OkHttpClient();
        direct = new MockWebServer();
        direct.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                if (mode == BAD_GATEWAY) {
                    return new MockResponse().setResponseCode(502);
                } else if (mode == DISCONNECT) {
                    return new MockResponse().setSocketPolicy(SocketPolicy.DISCONNECT_AT_START);
                } else if (mode == SERVER_ERROR) {
                    return new MockResponse().setResponseCode(500);
                } else if (mode == NO_TITLE) {
                    return new MockResponse().setBody("{\"errorCode\":20010000,\"result\":{\"productId\":4002000006}}");
                }
                // Any other mode passes the call on: the incoming path is posted with an empty
                // body to the replacement, and its code and body are copied back. A failure to
                // reach the replacement becomes a 500.
                try (Response response = client.newCall(new Request.Builder().url(api.baseUrl() + request.getPath())
                        .post(RequestBody.create(null, new byte[0])).build()).execute()) {
                    return new MockResponse().setResponseCode(response.code()).setBody(response.body().string());
                } catch (Exception e) {
                    return new MockResponse().setResponseCode(500);
                }
            }
        });
        direct.start();
        // JUnit runs the superclass @BeforeClass first, so this overrides JobSupport's value, and
        // App, created later by Robolectric, reads this server's address.
        System.setProperty("aligram.api.url", direct.url("/").toString());
    }

    @AfterClass
    public static void stopDirectApi() throws Exception {
        direct.shutdown();
    }

    @Before
    public void localeAsAtStart() {
        // Sets LoadLocal's locale before each test, because the page is started on its own here
        // rather than through a launch.
        new LoadLocal().initializeLocal(true, null);
    }

    static CurrentProductActivity start(String id) {
        Intent intent = new Intent(context(), CurrentProductActivity.class)
                .putExtra("KEY_PRODUCT_ID", id).putExtra("KEY_RELATIVE_KEYWORD", "women coats");
        return Robolectric.buildActivity(CurrentProductActivity.class, intent).setup().get();
    }

    /**
     * Looks the view up again on every poll, because snackbar views exist only once the snackbar
     * is shown; a null view counts as not yet.
     */
    static void waitForText(final CurrentProductActivity page, final int id, final String text) throws Exception {
        waitUntil(new Callable<Boolean>() {
            public Boolean call() {
                TextView view = page.findViewById(id);
                return view != null && text.equals(view.getText().toString());
            }
        });
    }

    @Test
    public void badGatewayRetriesThroughProxyForDetailAndPromoLink() throws Exception {
        // Every direct call gets a 502 while the proxy listens, so the title and the buy link can
        // only arrive through the proxy, which passes calls on to the replacement.
        mode = BAD_GATEWAY;
        MockWebServer proxy = startStaticProxy();
        try {
            CurrentProductActivity page = start("4002000006");
            waitForText(page, R.id.productTitle, "Women Coats Wool Long");
            page.findViewById(R.id.bt_add_buy).performClick();
            Intent browser = ProductPageTest.started(page);
            assertEquals(Intent.ACTION_VIEW, browser.getAction());
            assertTrue(browser.getDataString(), browser.getDataString().startsWith(api.baseUrl() + "/promo?trackingId=YOUR_TRACKING_ID&url="));
        } finally {
            proxy.shutdown();
        }
    }

    @Test
    public void networkFailureEndsInSnackbarWhoseRetryLoadsDirectly() throws Exception {
        mode = DISCONNECT; // and no proxy listening
        final CurrentProductActivity page = start("4002000006");
        waitForText(page, R.id.snackbar_text, "Problems with the internet connection");
        TextView retry = page.findViewById(R.id.snackbar_action);
        assertEquals("Retry", retry.getText().toString());

        // Switching to PASS before tapping Retry shows that the retry goes to the direct API again
        // and now succeeds.
        mode = PASS;
        retry.performClick();
        waitForText(page, R.id.productTitle, "Women Coats Wool Long");
    }

    @Test
    public void serverErrorShowsSnackbarWithRetry() throws Exception {
        mode = SERVER_ERROR;
        CurrentProductActivity page = start("4002000006");
        waitForText(page, R.id.snackbar_text, "Problems with the internet connection");
        assertEquals("Retry", ((TextView) page.findViewById(R.id.snackbar_action)).getText().toString());
    }

    @Test
    public void unknownIdShowsSnackbarAtOnce() throws Exception {
        mode = PASS;
        MockWebServer proxy = startStaticProxy();
        try {
            // An id the replacement does not know: the snackbar appears and the proxy receives no
            // request, so no proxy retry is made for it.
            CurrentProductActivity page = start("4009999999");
            waitForText(page, R.id.snackbar_text, "Problems with the internet connection");
            assertEquals(0, proxy.getRequestCount());
        } finally {
            proxy.shutdown();
        }
    }

    @Test
    public void unreadableTitleOpensNoInternetScreen() throws Exception {
        // The direct API answers with a body that has no product title, and the page reacts by
        // starting NoInternetActivity. That screen is then built from the started intent so that
        // its text can be read.
        mode = NO_TITLE;
        CurrentProductActivity page = start("4002000006");
        Intent next = ProductPageTest.started(page);
        assertEquals(NoInternetActivity.class.getName(), next.getComponent().getClassName());
        NoInternetActivity screen = Robolectric.buildActivity(NoInternetActivity.class, next).setup().get();
        assertTrue(texts(screen.getWindow().getDecorView()).contains("Problems with the internet connection"));
    }
}
