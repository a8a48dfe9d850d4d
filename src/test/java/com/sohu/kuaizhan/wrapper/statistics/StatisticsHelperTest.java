/*
 * Robolectric tests of the launch statistics: a local MockWebServer receives the posts on a fixed
 * port, and each test checks which form bodies a launch sends, which cookie it carries and which
 * cookie is kept.
 */
package com.sohu.kuaizhan.wrapper.statistics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.sohu.kuaizhan.wrapper.KZApplication;
import com.sohu.kuaizhan.wrapper.activity.MainActivity;
import com.sohu.kuaizhan.wrapper.utils.SharedPreferencesUtils;
import com.squareup.okhttp.mockwebserver.MockResponse;
import com.squareup.okhttp.mockwebserver.MockWebServer;
import com.squareup.okhttp.mockwebserver.RecordedRequest;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.TimeUnit;

// Before each test the host creates KZApplication, whose launch posts to this server.
@RunWith(RobolectricTestRunner.class)
public class StatisticsHelperTest {

    /**
     * One server for the whole class, so each test must take every request its launches send or a
     * later take would see it.
     */
    private static final MockWebServer server = new MockWebServer();
    /**
     * Form bodies every launch posts; trace_id comes before key, matching ApplicationService's
     * field order.
     */
    private static final String ACTIVE = "trace_id=active_android_wrapper&key=8418145729";
    private static final String TOTAL_ACTIVE = "trace_id=total_android_wrapper&key=active";

    @BeforeClass
    public static void startServer() throws Exception {
        server.start(18418);
    }

    @AfterClass
    public static void stopServer() throws Exception {
        server.shutdown();
    }

    // Answers a launch's requests, checks their cookie, and returns their bodies.
    private static Set<String> answer(String cookie, MockResponse... responses) throws Exception {
        // A set, because requests may arrive in any order; equal bodies collapse into one entry.
        Set<String> bodies = new HashSet<>();
        for (MockResponse response : responses) {
            // All responses are queued first; the server hands them out in queue order, one per
            // request received.
            server.enqueue(response);
        }
        for (MockResponse ignored : responses) {
            // Waits up to 10 seconds per request, so a launch sending fewer requests than
            // responses given fails here.
            RecordedRequest request = server.takeRequest(10, TimeUnit.SECONDS);
            // With cookie null this checks that no Cookie header was sent.
            assertEquals(cookie, request.getHeader("Cookie"));
            bodies.add(request.getBody().readUtf8());
        }
        // Retrofit hands the replies to the main looper.
        for (int i = 0; i < 50; i++) {
            // Fifty rounds of sleep and idle, about a second, let the reply callbacks run, and so
            // store any cookie, before the caller asserts.
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return bodies;
    }

    @Test
    public void firstLaunchPostsInstallAndActiveEventsAndStoresTheCookie() throws Exception {
        // One response reused for all four requests, so each reply sets pv=1.
        MockResponse setCookie = new MockResponse().addHeader("Set-Cookie", "pv=1");
        // With no stored cookie and no first_in flag, a launch sends four events, the two active
        // ones plus the two new-install ones, all without a cookie.
        assertEquals(Set.of(ACTIVE, TOTAL_ACTIVE,
                "trace_id=new_android_wrapper&key=8418145729", "trace_id=total_android_wrapper&key=new"),
                answer(null, setCookie, setCookie, setCookie, setCookie));
        // The reply's Set-Cookie value is saved under cookie_pv.
        assertEquals("pv=1",
                SharedPreferencesUtils.getString(KZApplication.getInstance(), "cookie_pv", null));
    }

    @Test
    public void launchAfterMainActivityOpenedPostsActiveEventsWithTheStoredCookie() throws Exception {
        // Empty or missing Set-Cookie headers and failed requests keep the stored cookie.
        SharedPreferencesUtils.putString(KZApplication.getInstance(), "cookie_pv", "pv=1");
        MockResponse ok = new MockResponse();
        MockResponse failed = new MockResponse().setResponseCode(500).addHeader("Set-Cookie", "pv=2");
        // Drains this test's own startup launch: an empty Set-Cookie, no header and two 500
        // replies carrying pv=2 must all leave pv=1 stored.
        answer(null, new MockResponse().addHeader("Set-Cookie", ""), ok, failed, failed);
        // Running MainActivity marks the app as opened before the next launch.
        Robolectric.buildActivity(MainActivity.class).setup();
        // Calling onCreate directly acts as a second launch in the same process.
        KZApplication.getInstance().onCreate();
        // Only the two active events are sent, each with the stored pv=1.
        assertEquals(Set.of(ACTIVE, TOTAL_ACTIVE), answer("pv=1", ok, ok));
        // Nothing more arrives within 200 ms, so no new-install events went out.
        assertNull(server.takeRequest(200, TimeUnit.MILLISECONDS));
    }
}
