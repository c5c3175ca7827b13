package com.symevex.yzcj;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.EditText;

import com.symevex.yzcj.ui.TabMainActivity;
import com.symevex.yzcj.ui.splash.SplashActivity;
import com.symevex.yzcj.ui.usercenter.login.LoginActivity;
import com.symevex.yzcj.utils.sharepreference.SharePreferenceUtil;

import butterknife.internal.DebouncingOnClickListener;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.concurrent.Callable;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import standin.StandInServer;

/**
 * What the job tests share: the stand-in server, waiting for network answers on the main looper,
 * following the activities the app starts, and logging in through the app's login screen.
 */
public final class AppTest {

    private AppTest() {
    }

    public static void server() {
        StandInServer.ensureStarted();
    }

    /** Runs the main looper until the condition holds (answers from the network arrive there). */
    public static void idleUntil(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 400; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            Thread.sleep(25);
        }
        assertTrue("timed out waiting", condition.call());
    }

    /** Lets the looper run for a while (answers that may or may not come). */
    public static void idleFor(long millis) throws Exception {
        final long end = System.currentTimeMillis() + millis;
        idleUntil(() -> System.currentTimeMillis() >= end);
    }

    /**
     * Taps the view as a user does (a disabled view takes no tap) and runs what is due on the main
     * looper (ButterKnife's click debounce re-arms there).
     */
    public static void click(android.view.View view) {
        if (view.isEnabled()) {
            view.performClick();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The host's part: creates the activity that {@code from} started, as the system would. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T follow(Activity from) throws Exception {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertNotNull("no activity started from " + from.getClass().getSimpleName(), next);
        Class<T> cls = (Class<T>) Class.forName(next.getComponent().getClassName());
        return Robolectric.buildActivity(cls, next).setup().get();
    }

    /**
     * The app's start as a returning user (firstUse "1"): the splash, then the main tabs it opens.
     * Like a new process, it starts with ButterKnife's click debouncing open (a test that ended
     * right after a click leaves it shut, its re-enabling runnable dropped with the old looper).
     */
    public static TabMainActivity start() throws Exception {
        server();
        Field debounce = DebouncingOnClickListener.class.getDeclaredField("enabled");
        debounce.setAccessible(true);
        debounce.setBoolean(null, true);
        SharePreferenceUtil.saveString("firstUse", "1", RuntimeEnvironment.getApplication());
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        idleUntil(() -> shadowOf(splash).peekNextStartedActivity() != null);
        return follow(splash);
    }

    private static ServerSocket down;

    /**
     * Cuts the app off the stand-in server or joins it again, for the failure paths: while down,
     * the proxy settings point at a local socket that answers every request with 503 (a refused
     * proxy would make the JDK try the placeholder host directly). Restore it in a finally block.
     */
    public static synchronized void network(boolean up) throws IOException {
        if (down == null) {
            down = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
            Thread t = new Thread(() -> {
                while (true) {
                    try (Socket s = down.accept()) {
                        InputStream in = s.getInputStream();
                        for (int n = 0, c; n < 4 && (c = in.read()) >= 0; ) n = c == '\r' || c == '\n' ? n + 1 : 0;
                        s.getOutputStream().write("HTTP/1.1 503 Service Unavailable\r\nContent-Length: 0\r\nConnection: close\r\n\r\n".getBytes());
                    } catch (IOException e) {
                        // the client went away
                    }
                }
            }, "network-down");
            t.setDaemon(true);
            t.start();
        }
        String port = up ? System.getProperty("standin.port", "18765") : String.valueOf(down.getLocalPort());
        System.setProperty("http.proxyPort", port);
        System.setProperty("https.proxyPort", port);
    }

    /** Logs in with the login screen's own form and waits until the app has stored the user. */
    public static void login(String mobile, String password) throws Exception {
        server();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        idleFor(200);
        ((EditText) login.findViewById(R.id.login_username)).setText(mobile);
        ((EditText) login.findViewById(R.id.login_password)).setText(password);
        login.findViewById(R.id.login_submit).performClick();
        idleUntil(() -> !TextUtils.isEmpty(SharePreferenceUtil.getString("userId", RuntimeEnvironment.getApplication())));
    }
}
