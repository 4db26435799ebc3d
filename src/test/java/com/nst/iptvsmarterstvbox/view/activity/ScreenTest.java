/*
 * Base class for the screen tests. Before each test it starts a fresh MockWebServer on a free
 * loopback port, and it shuts the server down after. url() supplies the server's root for the
 * stored settings. settings writes key and value pairs into the app's preferences. replies
 * installs the dispatcher. waitFor runs the main looper so results posted from background threads
 * reach the views before a condition is checked.
 */
package com.nst.iptvsmarterstvbox.view.activity;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;

import com.nst.iptvsmarterstvbox.model.database.SharepreferenceDBHandler;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.net.InetAddress;
import java.util.Map;
import java.util.function.BooleanSupplier;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * Runs a screen under Robolectric against a MockWebServer on 127.0.0.1 that answers each request
 * with the reply whose key the request's path or body holds (404 when none does).
 */
@RunWith(RobolectricTestRunner.class)
public abstract class ScreenTest {
    /**
     * Public so subclasses can shut it down early to simulate an unreachable server, or read the
     * requests it recorded.
     */
    public MockWebServer server;

    @Before
    public void startServer() throws Exception {
        server = new MockWebServer();
        // Port 0 lets the system pick a free port, so url() must be used rather than a fixed
        // address.
        server.start(InetAddress.getByName("127.0.0.1"), 0);
    }

    @After
    public void stopServer() throws Exception {
        server.shutdown();
    }

    public Context context() {
        return RuntimeEnvironment.getApplication();
    }

    public String url() {
        return server.url("/").toString();
    }

    /**
     * Stores settings as pairs of key and value.
     */
    public void settings(String... pairs) {
        // Pairs must come in even numbers; an odd count throws at pairs[i + 1]. All values are
        // stored as strings. commit writes at once, so an activity built on the next line reads
        // them.
        SharedPreferences.Editor editor = SharepreferenceDBHandler.getPreferences(context()).edit();
        for (int i = 0; i < pairs.length; i += 2) {
            editor.putString(pairs[i], pairs[i + 1]);
        }
        editor.commit();
    }

    public void replies(Map<String, String> replies) {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                // The body is cloned so reading it here leaves the recorded copy unread for tests
                // that inspect it later.
                String text = request.getPath() + " " + request.getBody().clone().readUtf8();
                // The first entry whose key occurs wins, in the map's iteration order. Map.of has
                // no fixed order, so overlapping keys need a LinkedHashMap with the longer key
                // first.
                for (Map.Entry<String, String> reply : replies.entrySet()) {
                    if (text.contains(reply.getKey())) {
                        return new MockResponse().setBody(reply.getValue());
                    }
                }
                return new MockResponse().setResponseCode(404);
            }
        });
    }

    /**
     * Runs the main looper until the condition holds; fails after ten seconds.
     */
    public static void waitFor(BooleanSupplier condition) {
        // The looper is idled before each check, so a condition already true returns after one
        // pass; the 20 ms sleep gives background threads time between passes.
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not reached in 10 s");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    public static boolean toastShown(String text) {
        // ShadowToast records every toast shown during the test, so a toast that has already
        // closed still counts.
        return ShadowToast.showedToast(text);
    }
}
