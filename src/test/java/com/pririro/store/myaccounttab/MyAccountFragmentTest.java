/*
 * Robolectric tests that drive HomeScreen, and through it MyAccountFragment, against the stub
 * store server, which runs as a separate JVM process started before the class and destroyed after
 * it. Each test writes a user id into the LoginSession preferences, builds the activity, then
 * waits by advancing the main looper, because replies come back on OkHttp threads and are posted
 * to the main thread. Helpers read the tab's text views and check which activity a click started.
 */
package com.pririro.store.myaccounttab;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.TextView;

import com.pririro.store.R;
import com.pririro.store.base.HomeScreen;
import com.pririro.store.base.LoginScreen;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.Socket;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The account tab's jobs, started through HomeScreen against stubs/StoreServer.java. */
@RunWith(RobolectricTestRunner.class)
public class MyAccountFragmentTest {

    private static Process storeServer;

    @BeforeClass
    public static void startStoreServer() throws Exception {
        // Runs the single-file stub with the same Java as the tests; the relative stubs path
        // resolves against the working directory.
        storeServer = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "stubs/StoreServer.java").start();
        // Polls the port up to 200 times, 100 ms apart, about 20 seconds; the first connect that
        // succeeds means the server is listening.
        for (int i = 0; i < 200; i++) {
            try (Socket socket = new Socket("localhost", 8642)) {
                return;
            } catch (Exception notYet) {
                Thread.sleep(100);
            }
        }
    }

    @AfterClass
    public static void stopStoreServer() {
        storeServer.destroy();
    }

    private static SharedPreferences session() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("LoginSession", Context.MODE_PRIVATE);
    }

    private static ActivityController<HomeScreen> signedIn(String userId) {
        // commit writes synchronously, so the id is stored before the activity reads it.
        session().edit().putString("user_id", userId).commit();
        // Returned unstarted so callers can change the environment before setup.
        return Robolectric.buildActivity(HomeScreen.class);
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Up to 200 rounds, each running 50 ms of posted main-thread work and then sleeping 10 ms
        // to let OkHttp threads progress; the final assert fails the test on timeout.
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(10);
        }
        assertTrue(done.getAsBoolean());
    }

    private static HomeScreen loaded(String userId) throws InterruptedException {
        HomeScreen home = signedIn(userId).setup().get();
        TextView name = home.findViewById(R.id.restaurantNameTextView);
        // An empty name view means the profile reply has not been handled yet.
        waitFor(() -> name.length() > 0);
        return home;
    }

    private static String texts(HomeScreen home) {
        String texts = "";
        for (int id : new int[] {R.id.restaurantNameTextView, R.id.restaurantphoneTextView, R.id.restaurantemailTextView,
                R.id.saleTextView, R.id.deliveredTextView, R.id.ordersTextView, R.id.customerTextView}) {
            // Each text is followed by a semicolon, so seven views give seven separators.
            texts += ((TextView) home.findViewById(id)).getText() + ";";
        }
        return texts;
    }

    private static Intent click(HomeScreen home, int id, Class<?> screen) {
        home.findViewById(id).performClick();
        Intent intent = shadowOf(home).getNextStartedActivity();
        // A null screen asserts that the click started nothing; only the target class name is
        // compared.
        assertEquals(screen == null ? null : screen.getName(), intent == null ? null : intent.getComponent().getClassName());
        return intent;
    }

    @Test
    public void profileLoadFillsTheTabAndShowsTheLogoOrThePlaceholder() throws Exception {
        HomeScreen home = loaded("1");
        // In the order of the ids array: name, phone, email, then sales 245.75, delivered 2,
        // orders 3 and customers 2.
        assertEquals("Green Grocer;9845011111;greengrocer@example.com;245.75;2;3;2;", texts(home));
        ImageView logo = home.findViewById(R.id.profileImageView);
        waitFor(() -> logo.getDrawable() != null);
        // The circle crop gives a square as wide as the logo's shorter side, expected to be 48
        // here.
        assertEquals(48, ((BitmapDrawable) logo.getDrawable()).getBitmap().getWidth());

        HomeScreen noLogo = loaded("2");
        assertEquals("Corner Bakery;9845022222;cornerbakery@example.com;60.00;1;1;1;", texts(noLogo));
        // Store 2's placeholder is checked right after loading, while store 3's is checked only
        // after waiting for a drawable to be set.
        ImageView placeholder = noLogo.findViewById(R.id.profileImageView);
        assertEquals(R.drawable.dummy_user, shadowOf(placeholder.getDrawable()).getCreatedFromResId());
        ImageView missingLogo = loaded("3").findViewById(R.id.profileImageView);
        waitFor(() -> missingLogo.getDrawable() != null);
        assertEquals(R.drawable.dummy_user, shadowOf(missingLogo.getDrawable()).getCreatedFromResId());

        // User 9 has no store, so the failed reply's message is shown as a toast.
        signedIn("9").setup();
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("No store with user id '9'", ShadowToast.getTextOfLatestToast());

        ActivityController<HomeScreen> left = signedIn("1").create().start().resume();
        TextView leftName = left.get().findViewById(R.id.restaurantNameTextView);
        // Destroys the activity before the reply arrives, then waits anyway, so the late reply
        // must be handled without throwing and still reaches the view.
        left.pause().stop().destroy();
        waitFor(() -> leftName.length() > 0);
    }

    @Test
    public void noConnectionShowsTheAlertAndAddProductWaitsForTheProfile() {
        ActivityController<HomeScreen> controller = signedIn("1");
        // Cleared before setup so the fragment finds no connection from the start.
        shadowOf(controller.get().getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        controller.setup();
        assertEquals("No internet", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
        // Only the alert is shown, so no progress dialog was opened for a request.
        assertEquals(1, ShadowDialog.getShownDialogs().size());
        // With no profile loaded, Add Product starts no screen.
        click(controller.get(), R.id.addProduct, null);
    }

    @Test
    public void linksOpenTheirScreensWithTheTabsExtras() throws Exception {
        HomeScreen home = loaded("1");
        Intent profile = click(home, R.id.resDetailsCard, ProfileScreen.class);
        // The image extra carries the full logo URL that the stub built from the request's Host
        // header.
        assertEquals("Green Grocer greengrocer@example.com 9845011111 http://localhost:8642/logo.png", profile.getStringExtra("name") + " "
                + profile.getStringExtra("email") + " " + profile.getStringExtra("phone") + " " + profile.getStringExtra("image"));
        click(home, R.id.changePassword, ChangePasswordScreen.class);
        click(home, R.id.storeDriver, DriversListScreen.class);
        Intent addDriver = click(home, R.id.addDriver, AddDriverScreen.class);
        assertEquals("AddDriver", addDriver.getStringExtra("screenType"));
        // A new driver is opened with an empty name.
        assertEquals("", addDriver.getStringExtra("drivername"));
        click(home, R.id.storeProduct, ManageProductScreen.class);
    }

    @Test
    public void logoutOpensLoginAndEndsTheSessionOnSuccessAndOnFailure() throws Exception {
        // User 1 gets a successful logout reply and user 9 a failed one; both must end the session
        // and return to login.
        for (String userId : new String[] {"1", "9"}) {
            HomeScreen home = signedIn(userId).setup().get();
            home.findViewById(R.id.logout).performClick();
            // The activity finishes once the logout reply is handled.
            waitFor(home::isFinishing);
            assertEquals(LoginScreen.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
            assertFalse(session().contains("user_id"));
        }
    }

    @Test
    public void addProductOpensUploadUnderTheLimitAndAlertsAtOrOverIt() throws Exception {
        Intent upload = click(loaded("1"), R.id.addProduct, ProductUploadScreen.class);
        // Store 1 is under its product limit, so the upload screen opens in single-price mode.
        assertEquals("Add Product single", upload.getStringExtra("screen") + " " + upload.getStringExtra("priceOption"));
        // Stores 2 and 3 are at or over their limit and get the alert instead of a screen.
        for (String userId : new String[] {"2", "3"}) {
            click(loaded(userId), R.id.addProduct, null);
            assertEquals("Your maximum limit has been exceeded", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        }
    }
}
