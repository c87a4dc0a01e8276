/*
 * Base class for Robolectric tests that drive the app's screens against a GodownServer reached at
 * BASE_URL. Before each test the server is reset and the app's static singletons are cleared, so
 * nothing carries over from the previous test. A test logs in by posting the login form directly,
 * then moves between screens with start and next. After every click it advances the main looper
 * until no progress dialog shows. Helpers read dialogs, toasts and views, and edit the server's
 * JSON data in place to shape later replies. Every screen started here is torn down after the
 * test.
 */
package com.solsatia.godown;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.solsatia.godown.activity.dashboard.DashboardActivity;
import com.solsatia.godown.model.login_model.LoginModel;
import com.solsatia.godown.util.SessionPrefs;
import com.squareup.picasso.Picasso;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import javax.imageio.ImageIO;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import stubs.GodownServer;
import stubs.MediaProvider;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the app under Robolectric against the stand-in server and media provider, the way a user
 * reaches each screen.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    /**
     * Read once when the class loads. logIn appends "godown/login" to it directly, so it must end
     * with a slash.
     */
    static final String BASE_URL = System.getenv("GODOWN_BASE_URL");
    /** The HTTP status message of the server's replies while it is down. */
    static final String OUTAGE = "Service Unavailable";
    /**
     * Static, so one server serves every test in the JVM: it is built on the first test and only
     * reset afterwards.
     */
    static GodownServer server;
    protected Application app;
    /** The screens this test started, closed after it so that none of them answers broadcasts of the next. */
    private final List<ActivityController<?>> screens = new ArrayList<>();

    @Before
    public void startHost() throws Exception {
        // Only the first test creates the server; later tests reuse it and restore its data with
        // reset.
        if (server == null) {
            server = GodownServer.at(BASE_URL);
        } else {
            server.reset();
        }
        // the app's singletons outlive Robolectric's application of the previous test
        clearStatic(SessionPrefs.class, "instance");
        // Picasso's singleton is nulled for the same reason as SessionPrefs, so it is rebuilt for
        // this test's application.
        clearStatic(Picasso.class, "singleton");
        // FileProvider keeps a static cache in this field. Clearing it makes it be built again for
        // the current application rather than a finished one.
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((java.util.Map<?, ?>) roots.get(null)).clear();
        // Registers MediaProvider under the "media" authority, which MediaStore URIs use, so
        // pickImage's insert reaches it.
        Robolectric.setupContentProvider(MediaProvider.class, "media");
        app = RuntimeEnvironment.getApplication();
    }

    @After
    public void closeScreens() {
        // JUnit creates a new test instance per test, so this list starts empty each time and
        // needs no clearing.
        for (ActivityController<?> screen : screens) {
            screen.pause().stop().destroy();
        }
    }

    /** Leaves a screen as the user does: it is paused, stopped and destroyed. */
    protected void close(Activity activity) {
        for (ActivityController<?> screen : screens) {
            if (screen.get() == activity) {
                // Returning right after the remove keeps the loop from touching the changed list,
                // which would throw ConcurrentModificationException.
                screens.remove(screen);
                screen.pause().stop().destroy();
                return;
            }
        }
    }

    /**
     * Works only for static fields, because set(null, ...) on an instance field throws
     * NullPointerException.
     */
    static void clearStatic(Class<?> type, String name) throws ReflectiveOperationException {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, null);
    }

    /** Saves the session that the server's login gives the seed user "ramesh". */
    protected void logIn() throws IOException {
        // Posts the login form straight to the server, skipping the app's login screen, so the
        // server must be up.
        FormBody form = new FormBody.Builder().add("username", "ramesh").add("password", "godown@123").build();
        Request request = new Request.Builder().url(BASE_URL + "godown/login").post(form).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            LoginModel login = new Gson().fromJson(response.body().string(), LoginModel.class);
            // SessionPrefs was cleared in startHost, so this session belongs to the current test's
            // application.
            SessionPrefs.getInstance().saveLogin(app, login);
            SessionPrefs.getInstance().setLoggedIn(app);
        }
    }

    /** The launcher, started as the home screen starts it. */
    protected DashboardActivity launch() {
        // getLaunchIntentForPackage returns the MAIN/LAUNCHER intent from the manifest, and it is
        // delivered to DashboardActivity exactly as given.
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        return start(DashboardActivity.class, launcher);
    }

    /** Logs in, then opens a list from the dashboard. */
    protected <T extends Activity> T openFromDashboard(int entryId, Class<T> screen) throws IOException {
        // Logging in before launch means the dashboard starts with a saved session.
        logIn();
        DashboardActivity dashboard = launch();
        click(dashboard.findViewById(entryId));
        return next(dashboard, screen);
    }

    protected <T extends Activity> T start(Class<T> screen, Intent intent) {
        // setup() runs create, start, postCreate and resume and makes the view visible.
        // awaitReplies then waits for any request those steps sent.
        ActivityController<T> controller = Robolectric.buildActivity(screen, intent).setup();
        screens.add(controller);
        awaitReplies();
        return controller.get();
    }

    /** Starts the screen that the given one asked for, after checking that it is the expected one. */
    protected <T extends Activity> T next(Activity from, Class<T> screen) {
        // getNextStartedActivity removes the intent from the shadow's queue, so each started
        // screen can be taken only once.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("no screen was started", intent);
        // Only the class name is compared; the intent's extras are passed on to start as they are.
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return start(screen, intent);
    }

    protected void click(View view) {
        // Waits after the click, since a click may send a request and show a progress dialog.
        view.performClick();
        awaitReplies();
    }

    protected void idle() {
        // Moves the paused main looper's clock forward 20 ms and runs the tasks that fall due,
        // including Retrofit callbacks posted to it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
    }

    /**
     * Polls in real time. Each pass idles the looper, tests the condition, and sleeps 10 ms if it
     * still fails. With millis 15000 this gives up after about 15 seconds of wall time.
     */
    protected void waitFor(String what, long millis, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + millis;
        while (true) {
            idle();
            // The condition is tested before the deadline, so one that becomes true on the last
            // pass still passes.
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting for " + what);
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Waits until no progress dialog is showing, that is until every request had its reply. */
    protected void awaitReplies() {
        // Treats any showing ProgressDialog as an unanswered request. If no dialog was ever shown,
        // the first pass succeeds.
        waitFor("the server's replies", 15000, () -> {
            for (Dialog dialog : ShadowDialog.getShownDialogs()) {
                if (dialog instanceof ProgressDialog && dialog.isShowing()) {
                    return false;
                }
            }
            return true;
        });
    }

    /** The newest alert dialog that is showing. */
    protected AlertDialog alert() {
        List<Dialog> dialogs = ShadowDialog.getShownDialogs();
        // Walks backwards because getShownDialogs lists dialogs in the order they were shown, so
        // the newest showing one is found first.
        for (int i = dialogs.size() - 1; i >= 0; i--) {
            if (dialogs.get(i) instanceof AlertDialog && dialogs.get(i).isShowing()) {
                return (AlertDialog) dialogs.get(i);
            }
        }
        throw new AssertionError("no dialog is showing");
    }

    protected String alertMessage() {
        // android.R.id.message is the TextView that AlertDialog uses for its message text.
        return ((android.widget.TextView) alert().findViewById(android.R.id.message)).getText().toString();
    }

    protected void confirm() {
        // The positive button may start a request, so click also waits for replies.
        click(alert().getButton(AlertDialog.BUTTON_POSITIVE));
    }

    /** Types into the input dialog and presses OK. */
    protected void answer(String text) {
        AlertDialog dialog = alert();
        // Takes the first EditText found depth-first in the dialog's view tree; with none there,
        // setText throws NullPointerException.
        find(dialog.getWindow().getDecorView(), EditText.class).setText(text);
        click(dialog.getButton(AlertDialog.BUTTON_POSITIVE));
    }

    /**
     * Depth-first and pre-order: the root itself is tested first, then each child in index order.
     * Returns null when nothing matches.
     */
    protected static <T extends View> T find(View root, Class<T> type) {
        if (type.isInstance(root)) {
            return type.cast(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = find(((ViewGroup) root).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    protected static String text(Activity screen, int id) {
        return text(screen.getWindow().getDecorView(), id);
    }

    /**
     * Throws NullPointerException if the id is missing, and ClassCastException if the view is not
     * a TextView.
     */
    protected static String text(View root, int id) {
        return ((android.widget.TextView) root.findViewById(id)).getText().toString();
    }

    /** Taps a row of the list screen and starts the detail screen it asks for. */
    protected <T extends Activity> T openRow(Activity listScreen, RecyclerView list, int position, Class<T> detail) {
        click(row(list, position));
        return next(listScreen, detail);
    }

    protected static View row(RecyclerView list, int position) {
        // findViewHolderForAdapterPosition returns null for rows that are not laid out, for
        // example those scrolled off screen, hence the assertion.
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        assertNotNull("row " + position + " is not shown", holder);
        return holder.itemView;
    }

    /** Pulls the list down to refresh it. */
    protected void pullToRefresh(SwipeRefreshLayout layout) throws ReflectiveOperationException {
        // Invokes the layout's refresh listener directly through reflection, without performing a
        // swipe gesture.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(layout)).onRefresh();
        awaitReplies();
    }

    /** Stands in for the gallery: a picker that resolves, then its result with a JPEG of the media store. */
    protected Uri pickImage(Activity activity, View pickButton) throws IOException {
        // Grants both permissions up front, so the app's permission checks pass without a prompt.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ResolveInfo gallery = new ResolveInfo();
        gallery.activityInfo = new ActivityInfo();
        gallery.activityInfo.packageName = "org.example.gallery";
        gallery.activityInfo.name = "org.example.gallery.PickActivity";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), gallery);
        File photo = new File(app.getExternalFilesDir(null), "slip.jpg");
        // Writes a real 64 by 48 JPEG file, all black because a new TYPE_INT_RGB image is
        // zero-filled.
        ImageIO.write(new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB), "jpg", photo);
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DATA, photo.getAbsolutePath());
        // The insert goes to MediaProvider, and its DATA column points at the file written above.
        Uri picked = app.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);

        click(pickButton);
        // Like getNextStartedActivity, this removes the request from the queue, so it is seen only
        // once.
        ShadowActivity.IntentForResult chooser = shadowOf(activity).getNextStartedActivityForResult();
        assertNotNull("no picker was started", chooser);
        // Delivers RESULT_OK with the picked URI as if the picker had returned. awaitReplies then
        // covers any upload the result sets off.
        shadowOf(activity).receiveResult(chooser.intent, Activity.RESULT_OK, new Intent().setData(picked));
        awaitReplies();
        return picked;
    }

    protected static JsonObject record(String list, String idField, int id) {
        // Linear search comparing the id field as an int. With duplicate ids, the earliest record
        // wins. The returned object is live, so changing it changes what the server serves.
        for (com.google.gson.JsonElement element : server.data.getAsJsonArray(list)) {
            if (element.getAsJsonObject().get(idField).getAsInt() == id) {
                return element.getAsJsonObject();
            }
        }
        throw new AssertionError(list + " has no " + id);
    }

    /**
     * Lets steps throw checked exceptions, which Runnable cannot.
     */
    interface Step {
        void run() throws Exception;
    }

    /** Takes a step while the server is down and checks that the app shows the reply's HTTP status. */
    protected void assertOutageShown(Step step) throws Exception {
        server.down = true;
        // Clears earlier toasts so only one shown during the step can match.
        ShadowToast.reset();
        step.run();
        // A 503 reply leaves Retrofit's body() null, so the upload classes toast
        // response.message(), the HTTP reason phrase this constant holds.
        assertEquals(OUTAGE, ShadowToast.getTextOfLatestToast());
        server.down = false;
    }

    /** Swaps a list of the server's data for another, giving back the one it held. */
    protected static com.google.gson.JsonArray swapList(String list, com.google.gson.JsonArray replacement) {
        com.google.gson.JsonArray held = server.data.getAsJsonArray(list);
        // JsonObject.add replaces the existing member, so the caller can restore the list by
        // swapping the returned one back.
        server.data.add(list, replacement);
        return held;
    }

    /** Adds to a list of the server's data copies of one of its records under the ids from first to last. */
    protected static void addCopies(String list, String idField, int id, int first, int last) {
        // Both ends are inclusive: first 5 and last 7 add three copies with ids 5, 6 and 7. When
        // first is greater than last, nothing is added.
        for (int copyId = first; copyId <= last; copyId++) {
            // deepCopy leaves the source record untouched. Appended copies come after it, so
            // record keeps finding the original unless an earlier record already has the same id.
            JsonObject copy = record(list, idField, id).deepCopy();
            copy.addProperty(idField, copyId);
            server.data.getAsJsonArray(list).add(copy);
        }
    }

    /** What the server serves at an address it gave. */
    protected static String fetch(String url) throws IOException {
        try (Response response = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute()) {
            // Any status but 200 fails the test before the body is read.
            assertEquals(200, response.code());
            return response.body().string();
        }
    }
}
