package com.calbeto.aligram;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.calbeto.aligram.controllers.App;
import com.calbeto.aligram.utils.DataUtils;
import com.calbeto.aligram.utils.FavoritesManager;
import com.calbeto.aligram.utils.LoadLocal;
import com.calbeto.aligram.utils.ShowAds;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.concurrent.Callable;

import affiliateapi.AffiliateApiServer;
import okhttp3.Credentials;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the app as its host does: App from the manifest, the launcher activity, against the product
 * API replacement from stubs/ on 127.0.0.1. The app keeps its state in statics, which live as long
 * as Robolectric's sandbox, so each test starts them afresh as a new process would.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class JobSupport {

    protected static AffiliateApiServer api;

    @BeforeClass
    public static void startApiReplacement() throws Exception {
        api = AffiliateApiServer.start(0);
        // App.onCreate reads it; Robolectric creates App after this.
        System.setProperty("aligram.api.url", api.baseUrl());
    }

    @AfterClass
    public static void stopApiReplacement() {
        api.stop();
    }

    @Before
    public void freshProcessState() throws Exception {
        FavoritesManager.favoritesIdList = new ArrayList<>();
        LoadLocal.CURRENCY_SPELLING_LIST.clear();
        DataUtils.nextId = 0;
        App.ifProxy6Working = true;
        setStatic(ShowAds.class, "isCanShowAds", 1);
        setStatic(ShowAds.class, "currentAdNetwork", "ownAliAd");
    }

    @After
    public void tearDownGlide() {
        Glide.tearDown();
    }

    /**
     * The static proxy of App's settings (aligram.proxy.port, on 127.0.0.1): it asks for the
     * Proxy-Authorization of App's proxy user, then passes each request on to the API replacement.
     */
    protected static MockWebServer startStaticProxy() throws Exception {
        final OkHttpClient client = new OkHttpClient();
        MockWebServer proxy = new MockWebServer();
        proxy.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                if (!Credentials.basic("YOUR_PROXY_USER", "YOUR_PROXY_PASSWORD")
                        .equals(request.getHeader("Proxy-Authorization"))) {
                    return new MockResponse().setResponseCode(407).setHeader("Proxy-Authenticate", "Basic realm=\"proxy\"");
                }
                String target = request.getRequestLine().split(" ")[1];
                String path = target.substring(target.indexOf('/', target.indexOf("//") + 2));
                try (Response response = client.newCall(new Request.Builder().url(api.baseUrl() + path)
                        .post(RequestBody.create(null, new byte[0])).build()).execute()) {
                    return new MockResponse().setResponseCode(response.code()).setBody(response.body().string());
                } catch (Exception e) {
                    return new MockResponse().setResponseCode(500);
                }
            }
        });
        proxy.start(Integer.getInteger("aligram.proxy.port"));
        return proxy;
    }

    protected static void setStatic(Class<?> type, String name, Object value) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }

    protected static Context context() {
        return RuntimeEnvironment.getApplication();
    }

    /** The manifest's launcher activity, started with the launcher intent. */
    protected static ActivityController<? extends Activity> launch() throws Exception {
        Intent launcher = context().getPackageManager().getLaunchIntentForPackage(context().getPackageName());
        Class<? extends Activity> type = Class.forName(launcher.getComponent().getClassName()).asSubclass(Activity.class);
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, launcher).setup();
        idle();
        return controller;
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds: HTTP answers and Glide arrive from other threads. */
    protected static void waitUntil(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            idle();
            if (condition.call()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting");
            }
            Thread.sleep(10);
        }
    }

    /** Every visible text under the view, in layout order, one a line. */
    protected static String texts(View view) {
        StringBuilder out = new StringBuilder();
        collectTexts(view, out);
        return out.toString();
    }

    private static void collectTexts(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            out.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    /** Lays the list out as on a tall screen and gives its row at the position. */
    protected static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Taps the row at the position where the row itself takes the tap. */
    protected static void clickRow(RecyclerView list, int position) {
        row(list, position).performClick();
        idle();
    }
}
