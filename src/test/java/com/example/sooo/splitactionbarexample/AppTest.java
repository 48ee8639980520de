/*
 * Drives each screen of the app under Robolectric: login, the main menu, the inbox and approval
 * lists, and an opened letter. It checks the texts, toasts and started intents of each. Before
 * every test, AsyncTask work is set to run in place, and after each launch or click the main
 * looper is idled so that posted results land before the assertions run. The fixed values it
 * asserts, such as user budi with id 2 and letters 1 to 5, are what the app's requests are
 * expected to return. Small helpers build screens, submit logins, read row ids from the list
 * adapter and compare started intents.
 */
package com.example.sooo.splitactionbarexample;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.app.ActionBar;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

/** The jobs, run through the app's activities against the stand-ins that stubs/start runs. */
@RunWith(RobolectricTestRunner.class)
public class AppTest {

    /**
     * Running each task's background step directly on the thread that executes it means one idle
     * of the main looper after a click completes the whole task. Without this, the assertions
     * would see the screen as it was before the result arrived.
     */
    @Before
    public void runTasksInPlace() {
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    @Test
    public void loginScreenOpensWithItsFields() {
        do_login login = Robolectric.buildActivity(do_login.class).setup().get();
        assertEquals("", text(login, R.id.edit_user));
        assertEquals("", text(login, R.id.edit_password));
        assertEquals("OK", text(login, R.id.btnok));
    }

    @Test
    public void rightPasswordOpensMainWithTheUser() {
        // The id "2" and the name come from the login flow, not from the test, and MainActivity
        // relies on these same two extra keys.
        Intent next = shadowOf(logIn("budi", "budi123")).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("2", next.getStringExtra("iduser"));
        assertEquals("Budi Santoso", next.getStringExtra("idnama"));
    }

    @Test
    public void wrongPasswordOpensNothing() {
        // Here the status view is expected to read "false", no activity is started, and a toast is
        // shown.
        do_login login = logIn("budi", "wrong");
        assertNull(shadowOf(login).getNextStartedActivity());
        assertEquals("false", text(login, R.id.txtvwdata));
        assertEquals("User name and password you entered did not match", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void unreachableServiceSaysConnectionFailed() {
        // The old value is restored in the finally block, so tests that run after this one are not
        // left pointing at the dead address.
        String address = System.getProperty("soap.address");
        // The test expects nothing to listen on loopback port 1, so the request fails to connect
        // instead of getting an answer.
        System.setProperty("soap.address", "http://127.0.0.1:1/ws/wsandro.asmx");
        try {
            do_login login = logIn("budi", "budi123");
            assertNull(shadowOf(login).getNextStartedActivity());
            assertEquals("Error!...Err", text(login, R.id.txtvwdata));
            assertEquals("Connection failed, please check your internet connection", ShadowToast.getTextOfLatestToast());
        } finally {
            System.setProperty("soap.address", address);
        }
    }

    @Test
    public void mainShowsTheUserAndOpensBothLists() {
        Intent start = new Intent().putExtra("iduser", "2").putExtra("idnama", "Budi Santoso");
        MainActivity main = Robolectric.buildActivity(MainActivity.class, start).setup().get();
        assertEquals("Budi Santoso", text(main, R.id.namauserdepan));
        // getNextStartedActivity removes the intent it returns from the queue, so the second check
        // sees the approval intent and not the inbox intent again.
        main.findViewById(R.id.btninbox).performClick();
        assertStarted(main, inbox.class, "iduser", "2");
        main.findViewById(R.id.btnapprove).performClick();
        assertStarted(main, inbox_approve.class, "iduser", "2");
    }

    @Test
    public void inboxListsTheUsersLettersAndOpensTheTappedOne() {
        inbox box = Robolectric.buildActivity(inbox.class, new Intent().putExtra("iduser", "2")).setup().get();
        // This lets the list-loading task post its rows before the adapter is read.
        shadowOf(getMainLooper()).idle();
        List<Object> ids = letterIds(box);
        // The ids are compared as sets because the row order is not asserted.
        assertEquals(Set.of("1", "2", "3", "4", "5"), new HashSet<>(ids));
        ListView list = (ListView) box.findViewById(R.id.listView);
        // The row is found by id instead of by a fixed position. For example, if "5" is the third
        // row, tapped is 2, and 2 is passed as both the position and the item id.
        int tapped = ids.indexOf("5");
        // With a null convertView, the adapter inflates a fresh row, which is the same kind of
        // view the list would show.
        View row = list.getAdapter().getView(tapped, null, list);
        assertEquals(Arrays.asList("Undangan disposisi", "005/SRT/2026", "2026-03-05", "5", "DISPOSISI", "Undangan"),
                Arrays.asList(text(row, R.id.line_a), text(row, R.id.line_b), text(row, R.id.line_c),
                        text(row, R.id.line_d), text(row, R.id.line_status), text(row, R.id.line_sender)));
        // Clicking the row is expected to open the letter, carrying its id as the idsurat extra.
        list.performItemClick(row, tapped, tapped);
        assertStarted(box, inbox_open.class, "idsurat", "5");
        // This simulates the up arrow in the action bar; the activity is expected to finish in
        // response.
        shadowOf(box).clickMenuItem(android.R.id.home);
        assertTrue(box.isFinishing());
    }

    @Test
    public void approvalListHoldsOnlyLettersAwaitingTheUser() {
        inbox_approve box = Robolectric.buildActivity(inbox_approve.class, new Intent().putExtra("iduser", "2")).setup().get();
        shadowOf(getMainLooper()).idle();
        // For user 2 only letters 1 and 3 are expected here, out of the five that the inbox lists.
        assertEquals(Set.of("1", "3"), new HashSet<>(letterIds(box)));
    }

    @Test
    public void letterShowsItsFieldsAndRendersTheBodyWithTheLogo() {
        inbox_open letter = openLetter("1");
        assertEquals("001/SRT/2026", text(letter, R.id.otv1));
        assertEquals("Budi Santoso", text(letter, R.id.otv2));
        assertEquals("Rapat koordinasi", text(letter, R.id.otv3));
        // The body is expected to be styled text holding an image span, not plain text.
        Spanned body = (Spanned) ((TextView) letter.findViewById(R.id.otv4)).getText();
        assertTrue(body.toString().contains("Mohon hadir pada rapat"));
        ImageSpan[] images = body.getSpans(0, body.length(), ImageSpan.class);
        // The img source in the body is "hughjackman.jpg", but the assertion below requires that
        // the drawable shown is the app's newlogo_mti.
        assertEquals("hughjackman.jpg", images[0].getSource());
        // Drawables loaded from the same resource share one constant state while being separate
        // objects, so assertSame on the states is how the two are matched.
        assertSame(letter.getResources().getDrawable(R.drawable.newlogo_mti).getConstantState(),
                images[0].getDrawable().getConstantState());
    }

    @Test
    public void letterButtonsToastAndUpLeaves() {
        inbox_open letter = openLetter("6");
        // This tests the up-arrow bit within the display options bit mask.
        assertTrue((letter.getSupportActionBar().getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP) != 0);
        letter.findViewById(R.id.imga).performClick();
        assertEquals("Approve Clicked", ShadowToast.getTextOfLatestToast());
        letter.findViewById(R.id.imgc).performClick();
        assertEquals("Reject Clicked", ShadowToast.getTextOfLatestToast());
        letter.findViewById(R.id.imgd).performClick();
        assertEquals("Cancel Clicked", ShadowToast.getTextOfLatestToast());
        shadowOf(letter).clickMenuItem(android.R.id.home);
        assertTrue(letter.isFinishing());
    }

    private static do_login logIn(String user, String password) {
        do_login login = Robolectric.buildActivity(do_login.class).setup().get();
        submit(login, user, password);
        return login;
    }

    /** Types the user id and password, taps OK and lets the login task finish. */
    static void submit(do_login login, String user, String password) {
        ((TextView) login.findViewById(R.id.edit_user)).setText(user);
        ((TextView) login.findViewById(R.id.edit_password)).setText(password);
        login.findViewById(R.id.btnok).performClick();
        // StartApp also calls submit, and it sets the in-place executor itself first, because
        // idling only finishes the task when that executor is in effect.
        shadowOf(getMainLooper()).idle();
    }

    private static inbox_open openLetter(String id) {
        // The letter id travels as idsurat, and the idle lets the loaded fields reach the views.
        inbox_open letter = Robolectric.buildActivity(inbox_open.class, new Intent().putExtra("idsurat", id)).setup().get();
        shadowOf(getMainLooper()).idle();
        return letter;
    }

    private static List<Object> letterIds(Activity box) {
        ListAdapter rows = ((ListView) box.findViewById(R.id.listView)).getAdapter();
        List<Object> ids = new ArrayList<>();
        for (int i = 0; i < rows.getCount(); i++) {
            // Each adapter item is a Map, and Value4 holds the letter id. It is the same value a
            // row shows in line_d, as with "5" for letter 5.
            ids.add(((Map<?, ?>) rows.getItem(i)).get("Value4"));
        }
        return ids;
    }

    private static void assertStarted(Activity from, Class<?> screen, String extra, String value) {
        // This fails with a NullPointerException if nothing was started, and it consumes the
        // intent it checks.
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        assertEquals(value, next.getStringExtra(extra));
    }

    private static String text(Activity activity, int id) {
        // Starting from the decor view reaches every view in the window, not just the content
        // area.
        return text(activity.getWindow().getDecorView(), id);
    }

    private static String text(View parent, int id) {
        // A Button is a TextView, which is how the OK label is read at the login check.
        return ((TextView) parent.findViewById(id)).getText().toString();
    }
}
