package in.brivelix.jaijuirecharge;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Method;
import java.util.function.BooleanSupplier;

import cn.pedant.SweetAlert.SweetAlertDialog;
import in.brivelix.jaijuirecharge.AllInfo.UrlClass;
import in.brivelix.jaijuirecharge.Loginpkg.LoginActivity;
import stubserver.WebService;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the app as Robolectric hosts it, against the web-service stand-in: each test starts with the
 * stand-in's seed data, a fresh app, and READ_PHONE_STATE granted as a user would.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppHarness {

    /**
     * Retrofit hands replies to the app's call-backs on Android's main thread only when it sees the
     * Dalvik VM; on the JVM it calls them on OkHttp's threads, where views may not be touched. So
     * Retrofit's platform is made (once a sandbox) while the VM name reads "Dalvik".
     */
    private static void useAndroidRetrofit() throws ClassNotFoundException {
        String vm = System.getProperty("java.vm.name");
        System.setProperty("java.vm.name", "Dalvik");
        try {
            Class.forName("retrofit2.Platform", true, AppHarness.class.getClassLoader());
        } finally {
            System.setProperty("java.vm.name", vm);
        }
    }

    @Before
    public void startWebService() throws ClassNotFoundException {
        useAndroidRetrofit();
        UrlClass.webServiceUrl = WebService.start();
        WebService.reset();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
    }

    /** Runs the main looper until done, letting AsyncTasks and HTTP calls finish on their threads. */
    public static void waitUntil(String what, BooleanSupplier done) {
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting for " + what);
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    public static <T extends Activity> T open(Class<T> screen) {
        return open(screen, new Intent(RuntimeEnvironment.getApplication(), screen));
    }

    public static <T extends Activity> T open(Class<T> screen, Intent intent) {
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** Opens the screen that the given one started last, as the user would see it. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T follow(Activity from, Class<T> expected) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertNotNull("no screen was started", next);
        if (!expected.getName().equals(next.getComponent().getClassName())) {
            fail("started " + next.getComponent().getClassName() + ", not " + expected.getName());
        }
        return open(expected, next);
    }

    /** Waits until the screen starts another one, then opens it. */
    public static <T extends Activity> T waitForScreen(Activity from, Class<T> expected) {
        final Intent[] next = new Intent[1];
        waitUntil(expected.getSimpleName(), () -> (next[0] = shadowOf(from).peekNextStartedActivity()) != null);
        return follow(from, expected);
    }

    /** Logs in through the login screen and returns the screen that opens then. */
    public static Activity login(String userName, String password) {
        LoginActivity login = open(LoginActivity.class);
        ((TextView) login.findViewById(R.id.passwordEdit)).setText(userName);
        ((TextView) login.findViewById(R.id.userNameEdit)).setText(password);
        login.findViewById(R.id.signupButton).performClick();
        return waitForScreen(login, in.brivelix.jaijuirecharge.UserDatapkg.MainActivity.class);
    }

    /** Waits for a SweetAlertDialog other than the given one to show, and returns it. */
    public static SweetAlertDialog waitForSweetAlert(Dialog previous) {
        final SweetAlertDialog[] shown = new SweetAlertDialog[1];
        waitUntil("a dialog", () -> {
            Dialog d = ShadowDialog.getLatestDialog();
            if (d instanceof SweetAlertDialog && d != previous && d.isShowing()) {
                shown[0] = (SweetAlertDialog) d;
            }
            return shown[0] != null;
        });
        return shown[0];
    }

    /** The title and content a SweetAlertDialog shows, as "title: content". */
    public static String textOf(SweetAlertDialog dialog) {
        return ((TextView) dialog.findViewById(cn.pedant.SweetAlert.R.id.title_text)).getText() + ": "
                + ((TextView) dialog.findViewById(cn.pedant.SweetAlert.R.id.content_text)).getText();
    }

    /** Waits for an alert/AlertImpl dialog (layout "dialog") other than the given one to show. */
    public static Dialog waitForAlert(Dialog previous) {
        final Dialog[] shown = new Dialog[1];
        waitUntil("an alert", () -> {
            Dialog d = ShadowDialog.getLatestDialog();
            if (d != null && d != previous && d.isShowing() && d.findViewById(R.id.text_dialog) != null) {
                shown[0] = d;
            }
            return shown[0] != null;
        });
        return shown[0];
    }

    /** The message an alert/AlertImpl dialog shows. */
    public static String alertText(Dialog alert) {
        return ((TextView) alert.findViewById(R.id.text_dialog)).getText().toString();
    }

    public static void click(Activity screen, int id) {
        View view = screen.findViewById(id);
        assertNotNull("no view " + id, view);
        view.performClick();
    }

    public static void type(Activity screen, int id, String text) {
        View view = screen.findViewById(id);
        assertNotNull("no view " + id, view);
        ((TextView) view).setText(text);
    }

    public static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** Checks that the screen started the given one last (without opening it). */
    public static void assertStarted(Activity from, Class<?> expected) {
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(from).getNextStartedActivity();
        assertNotNull("no screen was started, expected " + expected.getSimpleName(), next);
        org.junit.Assert.assertEquals(expected.getName(), next.getComponent().getClassName());
    }

    /**
     * The suggestions a field shows for first when the user types on to second quickly: on a device
     * the filter thread finishes the pass for second before the main thread publishes the pass for
     * first. The host filters on the calling thread, so that order is taken here by hand.
     */
    public static String suggestedWhileTypingOn(AutoCompleteTextView field, String first, String second) {
        waitUntil("suggestions", () -> field.getAdapter() != null);
        Filter filter = ((Filterable) field.getAdapter()).getFilter();
        StringBuilder shown = new StringBuilder();
        try {
            Method perform = Filter.class.getDeclaredMethod("performFiltering", CharSequence.class);
            Method publish = Filter.class.getDeclaredMethod("publishResults", CharSequence.class,
                    perform.getReturnType());
            perform.setAccessible(true);
            publish.setAccessible(true);
            Object results = perform.invoke(filter, first);
            perform.invoke(filter, second);
            publish.invoke(filter, first, results);
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
        for (int i = 0; i < field.getAdapter().getCount(); i++) {
            shown.append(i == 0 ? "" : ", ").append(filter.convertResultToString(field.getAdapter().getItem(i)));
        }
        return shown.toString();
    }

    /** Picks an item of the home screen's drawer (R.id.nav_...), as a tap on it would. */
    public static void drawer(Activity home, int itemId) {
        ((android.support.design.widget.NavigationView) home.findViewById(R.id.nav_view))
                .getMenu().performIdentifierAction(itemId, 0);
    }

    /** Waits for a tile of the home screen, taps it and opens the screen it starts. */
    public static <T extends Activity> T tile(Activity home, int id, Class<T> screen) {
        waitUntil("tile", () -> home.findViewById(id) != null);
        click(home, id);
        return follow(home, screen);
    }
}
