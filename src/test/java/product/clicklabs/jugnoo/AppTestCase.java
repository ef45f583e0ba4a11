package product.clicklabs.jugnoo;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.function.BooleanSupplier;

import backend.Backend;
import product.clicklabs.jugnoo.home.HomeActivity;
import product.clicklabs.jugnoo.utils.Prefs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the app under Robolectric against the backend stand-in, seeded anew for each test.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {
	protected static Backend backend;

	@Before
	public void startBackend() throws Exception {
		if (backend == null) {
			backend = new Backend(0);
			System.setProperty("server.root", "http://localhost:" + backend.getPort());
		}
		backend.reset();
	}

	protected static SplashNewActivity launchSplash(String accessToken, Intent intent) {
		Prefs.with(Robolectric.setupActivity(Activity.class)).save(SplashNewActivity.KEY_ACCESS_TOKEN, accessToken);
		return Robolectric.buildActivity(SplashNewActivity.class, intent).setup().get();
	}

	/** Launches the app as its user does, with the seeded token, and opens the home screen. */
	protected static HomeActivity launchHome(Intent intent) {
		final SplashNewActivity splash = launchSplash("seeded-token", intent);
		waitFor(new BooleanSupplier() {
			@Override
			public boolean getAsBoolean() {
				return splash.isFinishing();
			}
		});
		return startNext(splash, HomeActivity.class);
	}

	/** Creates the activity that the given one started last, which must be of the given type. */
	protected static <T extends Activity> T startNext(Activity from, Class<T> type) {
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertNotNull(intent);
		assertEquals(type.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	/** Calls a control route of the backend stand-in, as the payer or the driver would. */
	protected static String control(String route, String params) throws IOException {
		HttpURLConnection connection = (HttpURLConnection) new URL("http://localhost:" + backend.getPort() + route).openConnection();
		connection.setDoOutput(true);
		try (OutputStream out = connection.getOutputStream()) {
			out.write(params.getBytes(StandardCharsets.UTF_8));
		}
		try (InputStream in = connection.getInputStream()) {
			return new String(in.readAllBytes(), StandardCharsets.UTF_8);
		}
	}

	protected static int flag(String reply) throws org.json.JSONException {
		return new org.json.JSONObject(reply).getInt("flag");
	}

	/** Runs the main looper until the condition holds, while replies arrive from the backend. */
	protected static void waitFor(BooleanSupplier condition) {
		for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
			shadowOf(Looper.getMainLooper()).idle();
			try {
				Thread.sleep(10);
			} catch (InterruptedException e) {
				throw new RuntimeException(e);
			}
		}
		assertTrue(condition.getAsBoolean());
	}
}
