/*
 * Robolectric tests that build MainActivity, let the main looper run for a second, and then check
 * the page stack that PageNavigator keeps. After start, MenuPage sits under WelcomePage.
 * Pivo.reset rebuilds the stack with WelcomePage or PinInputPage over MenuPage, chosen by its
 * third flag. SignedIn.stop runs after each test.
 */
package fi.op.android.lompsa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.time.Duration;

import fi.op.android.lompsa.activity.MainActivity;
import fi.op.android.lompsa.app.Pivo;
import fi.op.android.lompsa.page.MenuPage;
import fi.op.android.lompsa.page.Page;
import fi.op.android.lompsa.page.PinInputPage;
import fi.op.android.lompsa.page.WelcomePage;

import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import common.PageNavigator;

/**
 * The start: the manifest's Application, then MainActivity with WelcomePage over MenuPage; and
 * Pivo.reset bringing the start page back.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    private ActivityController<MainActivity> controller;

    private MainActivity start() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        // Idling the main looper for a second lets posted page pushes run before the stack is
        // checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return controller.get();
    }

    @After
    public void tearDown() throws Exception {
        SignedIn.stop();
    }

    @Test
    public void startsToWelcomePageOverMenuPage() {
        MainActivity activity = start();

        assertTrue(RuntimeEnvironment.getApplication() instanceof Pivo);
        assertEquals(RuntimeEnvironment.getApplication(), Pivo.getContext());
        assertEquals(activity, Pivo.getMainActivity());
        List<Page> pages = PageNavigator.getPages();
        // Exactly two pages: the menu at the bottom and the welcome page on top.
        assertEquals(2, pages.size());
        assertTrue(pages.get(0) instanceof MenuPage);
        assertTrue(PageNavigator.getCurrentPage() instanceof WelcomePage);
    }

    @Test
    public void resetReturnsToWelcomePage() {
        MainActivity activity = start();
        // A PIN page is pushed first so that the reset starts from a deeper stack; the checks
        // below show it ends at two pages again.
        PageNavigator.push(new PinInputPage(activity, null));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        // With the third flag false the reset ends on WelcomePage; the next test sets it true and
        // gets PinInputPage.
        Pivo.reset(false, true, false, false);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        List<Page> pages = PageNavigator.getPages();
        assertEquals(2, pages.size());
        assertTrue(pages.get(0) instanceof MenuPage);
        assertTrue(pages.get(1) instanceof WelcomePage);
    }

    @Test
    public void resetWithPinInputReturnsToPinPage() {
        start();

        Pivo.reset(false, true, true, false);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        List<Page> pages = PageNavigator.getPages();
        assertEquals(2, pages.size());
        assertTrue(pages.get(0) instanceof MenuPage);
        assertTrue(pages.get(1) instanceof PinInputPage);
    }
}
