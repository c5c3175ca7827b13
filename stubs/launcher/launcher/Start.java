// The host's part of starting the app, and no more: what a phone's system does, here under
// Robolectric (the app's host). It starts the stand-in server (surefire runs this class with the
// tests' -D settings, which point the app's addresses at that server), lets Robolectric create the
// manifest's application, resolves the manifest's MAIN/LAUNCHER activity through the package manager
// and starts it, then follows every activity and service the app starts as the system would (a back
// stack; a finished activity brings back the one under it, with its result when that one asked for
// one), and prints each screen reached with the texts it shows (visible TextViews top to bottom, then
// those of its dialogs, and toasts). The app's own classes do everything else.
// The user's part comes from -Dstart.taps: steps done in turn once the screen is still; a view id name
// (tapped when it shows; a disabled view takes no tap), "swipe" (a swipe to the left across the
// screen) or "back" (the back key).
// Default: the guide's two swipes to its last page, then its quick button.
// Not a test: the normal test run neither compiles nor runs it; `mvn -Pstart test` runs it (README).
package launcher;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.Service;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EdgeEffect;
import android.widget.TextView;
import android.widget.Toast;

import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Deque;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp", shadows = Start.PhoneEdgeEffect.class) // a phone's screen size
public class Start {

    /** Robolectric turns edge effects off from sdk 31; a phone shows them (the guide reads them). */
    @Implements(EdgeEffect.class)
    public static class PhoneEdgeEffect {
        @Implementation
        protected int getCurrentEdgeEffectBehavior() {
            return 0; // TYPE_GLOW
        }
    }

    private Application app;
    private final Deque<ActivityController<? extends Activity>> stack = new ArrayDeque<>();
    private final Map<String, ServiceController<? extends Service>> services = new HashMap<>();
    /** The activities started for a result, with their request, while the one that asked lies under them. */
    private final Map<Activity, IntentForResult> forResult = new HashMap<>();
    private int toasts, startId;
    private String printed;

    @Test
    public void start() throws Exception {
        StandInServer.ensureStarted();
        app = RuntimeEnvironment.getApplication();
        say("application " + app.getClass().getName());
        Deque<String> taps = new ArrayDeque<>(Arrays.asList(
                System.getProperty("start.taps", "swipe,swipe,img_quick_login").split(",")));
        IntentForResult next = new IntentForResult(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()), -1);
        while (true) {
            if (next != null) {
                open(next);
            }
            next = settle();
            print();
            if (next != null) {
                continue;
            }
            if (screen().isFinishing()) {
                if (close()) {
                    continue;
                }
                say("the app has closed");
                break;
            }
            String step = taps.isEmpty() ? "" : taps.poll().trim();
            if (step.isEmpty()) {
                break;
            }
            say("user: " + step);
            List<Dialog> dialogs = dialogs(screen());
            if (step.equals("swipe")) {
                swipe(screen());
            } else if (step.equals("back")) {
                if (dialogs.isEmpty()) {
                    screen().onBackPressed();
                } else {
                    dialogs.get(dialogs.size() - 1).onBackPressed();
                }
            } else if (!tap(step, dialogs)) {
                say("no view " + step + " shows on " + screen().getClass().getSimpleName());
                break;
            }
        }
    }

    /** Starts the activity the intent names, as the system does: pause the old one, stop or destroy it. */
    private void open(IntentForResult request) throws Exception {
        Intent intent = request.intent;
        ResolveInfo ri = app.getPackageManager().resolveActivity(intent, 0);
        if (ri == null || !app.getPackageName().equals(ri.activityInfo.packageName)) {
            say("no activity of this app for " + intent + " (the system's part)");
            return;
        }
        Class<? extends Activity> cls = Class.forName(ri.activityInfo.name).asSubclass(Activity.class);
        ActivityController<? extends Activity> old = stack.peek();
        if (old != null) {
            old.pause();
        }
        stack.push(Robolectric.buildActivity(cls, intent).setup());
        if (old != null) {
            old.stop();
            if (old.get().isFinishing()) {
                old.destroy();
                stack.remove(old);
            } else if (request.requestCode >= 0) {
                forResult.put(screen(), request);
            }
        }
    }

    /**
     * The top activity has finished: destroys it and brings back the one under it, handing it the
     * result when it asked for one (false: none left).
     */
    private boolean close() {
        Activity done = stack.pop().pause().stop().destroy().get();
        if (stack.isEmpty()) {
            return false;
        }
        stack.peek().restart();
        IntentForResult request = forResult.remove(done);
        if (request != null) {
            shadowOf(screen()).receiveResult(request.intent, shadowOf(done).getResultCode(), shadowOf(done).getResultIntent());
        }
        stack.peek().resume();
        return true;
    }

    private Activity screen() {
        return stack.peek().get();
    }

    /** Lets time pass until the app starts an activity (returned), the screen finishes or stays the same for 2 s. */
    private IntentForResult settle() throws Exception {
        String last = null;
        int still = 0;
        for (int i = 0; i < 600 && still < 40; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(50);
            frame(screen().getWindow().getDecorView());
            Intent service = shadowOf(app).getNextStartedService();
            if (service != null) {
                startService(service);
            }
            IntentForResult next = shadowOf(screen()).getNextStartedActivityForResult();
            if (next != null || screen().isFinishing()) {
                return next;
            }
            String now = shows(screen());
            still = now.equals(last) ? still + 1 : 0;
            last = now;
        }
        return null;
    }

    /** Draws a frame, as a phone does while time passes (scrolls and animations move on in draw). */
    private static void frame(View root) {
        if (root.getWidth() > 0 && root.getHeight() > 0) {
            root.draw(new Canvas(Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888)));
        }
    }

    private void startService(Intent intent) throws Exception {
        ResolveInfo ri = app.getPackageManager().resolveService(intent, 0);
        if (ri == null) {
            say("no service for " + intent);
            return;
        }
        String name = ri.serviceInfo.name;
        ServiceController<? extends Service> s = services.get(name);
        if (s == null) {
            s = Robolectric.buildService(Class.forName(name).asSubclass(Service.class), intent).create();
            services.put(name, s);
        }
        s.withIntent(intent).startCommand(0, ++startId);
        say("service " + name.substring(name.lastIndexOf('.') + 1) + " started");
    }

    /** The screen and what it shows, when that differs from what was printed last. */
    private void print() {
        String now = "== " + screen().getClass().getSimpleName() + "\n" + shows(screen());
        if (!now.equals(printed)) {
            System.out.print(now);
            printed = now;
        }
        if (toasts < ShadowToast.shownToastCount()) {
            toasts = ShadowToast.shownToastCount();
            Toast toast = ShadowToast.getLatestToast();
            System.out.println("   [toast] " + (toast.getView() == null ? ShadowToast.getTextOfLatestToast() : own(toast.getView())));
        }
    }

    /** The activity's texts, then those of each dialog it shows. */
    private static String shows(Activity a) {
        StringBuilder b = new StringBuilder(texts(a.getWindow().getDecorView()));
        for (Dialog d : dialogs(a)) {
            b.append("   [dialog ").append(d.getClass().getSimpleName()).append("]\n").append(texts(d.getWindow().getDecorView()));
        }
        return b.toString();
    }

    /** The dialogs showing on this activity, in the order shown. */
    private static List<Dialog> dialogs(Activity a) {
        List<Dialog> on = new ArrayList<>();
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            Context c = d.getContext();
            while (!(c instanceof Activity) && c instanceof ContextWrapper) {
                c = ((ContextWrapper) c).getBaseContext();
            }
            if (c == a && d.isShowing()) {
                on.add(d);
            }
        }
        return on;
    }

    /** Visible TextViews, top to bottom, then left to right. */
    private static String texts(View root) {
        List<Object[]> found = new ArrayList<>();
        collect(root, found);
        found.sort((x, y) -> ((Rect) x[0]).top != ((Rect) y[0]).top ? ((Rect) x[0]).top - ((Rect) y[0]).top
                : ((Rect) x[0]).left - ((Rect) y[0]).left);
        StringBuilder b = new StringBuilder();
        for (Object[] t : found) {
            b.append("   ").append(t[1]).append('\n');
        }
        return b.toString();
    }

    private static void collect(View v, List<Object[]> into) {
        Rect r = new Rect();
        if (!v.isShown() || !v.getGlobalVisibleRect(r)) {
            return;
        }
        if (v instanceof TextView && ((TextView) v).getText().toString().trim().length() > 0) {
            into.add(new Object[]{r, ((TextView) v).getText().toString().trim().replace('\n', ' ')});
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), into);
            }
        }
    }

    /** The texts of a view that no window lays out (a toast's own view), in order. */
    private static String own(View v) {
        if (v instanceof TextView) {
            return ((TextView) v).getText().toString().trim();
        }
        StringBuilder b = new StringBuilder();
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View child = ((ViewGroup) v).getChildAt(i);
            String t = child.getVisibility() == View.VISIBLE ? own(child) : "";
            b.append(b.length() > 0 && !t.isEmpty() ? " " : "").append(t);
        }
        return b.toString();
    }

    /**
     * The user's finger on the middle of the view with this id name, if it shows (on the top dialog
     * of the screen, else on the screen): what lies there takes the touch, as on a phone (a list's row
     * opens, a radio button checks). A disabled view does nothing.
     */
    private boolean tap(String idName, List<Dialog> dialogs) {
        int id = app.getResources().getIdentifier(idName, "id", app.getPackageName());
        Dialog dialog = dialogs.isEmpty() ? null : dialogs.get(dialogs.size() - 1);
        View top = dialog == null ? screen().getWindow().getDecorView() : dialog.getWindow().getDecorView();
        View v = id == 0 ? null : shown(top, id);
        if (v == null) {
            return false;
        }
        if (!v.isEnabled()) {
            say(idName + " is disabled: the tap does nothing");
            return true;
        }
        int[] at = new int[2];
        v.getLocationInWindow(at);
        long down = SystemClock.uptimeMillis();
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            MotionEvent e = MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, at[0] + v.getWidth() / 2f, at[1] + v.getHeight() / 2f, 0);
            if (dialog == null) {
                screen().dispatchTouchEvent(e);
            } else {
                dialog.dispatchTouchEvent(e);
            }
        }
        return true;
    }

    /** The first view with this id that shows, in the tree's order. */
    private static View shown(View v, int id) {
        if (!v.isShown() || !v.getGlobalVisibleRect(new Rect())) {
            return null;
        }
        if (v.getId() == id) {
            return v;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = shown(((ViewGroup) v).getChildAt(i), id);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The user's finger across the screen from right to left. */
    private static void swipe(Activity a) {
        View root = a.getWindow().getDecorView();
        float y = root.getHeight() / 2f;
        long down = SystemClock.uptimeMillis();
        a.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, root.getWidth() * 0.9f, y, 0));
        for (int i = 1; i <= 10; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            a.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_MOVE,
                    root.getWidth() * (0.9f - 0.08f * i), y, 0));
        }
        a.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, root.getWidth() * 0.1f, y, 0));
    }

    private static void say(String s) {
        System.out.println("[start] " + s);
    }
}
