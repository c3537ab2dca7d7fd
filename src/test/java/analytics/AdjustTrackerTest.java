/*
 * Robolectric tests check that the app wires up Adjust at startup and that AdjustTracker passes
 * its events to the Adjust SDK. Before each test the static Adjust class is mocked, and it is
 * closed after each test, so SDK calls are recorded rather than run. The tracked helper returns
 * the one AdjustEvent given to Adjust.trackEvent.
 */
package analytics;

import static org.junit.Assert.*;
import static org.mockito.Mockito.*;

import android.app.Activity;
import android.app.Application;

import com.adjust.sdk.*;

import comcc.script.javafun.GlobalApplication;

import java.lang.reflect.Field;

import org.junit.*;
import org.junit.runner.RunWith;
import org.mockito.*;
import org.robolectric.*;

@RunWith(RobolectricTestRunner.class)
public class AdjustTrackerTest {

    /**
     * Robolectric creates the manifest's Application and runs its onCreate before the static mock
     * opens, so those startup calls are never recorded.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private MockedStatic<Adjust> adjust;

    @Before
    public void watchAdjust() {
        adjust = mockStatic(Adjust.class);
    }

    @After
    public void closeAdjust() {
        adjust.close();
        // Clears the logger that initAdjustCreatesSdkWithAppConfig installs, so it does not leak
        // into later tests.
        AdjustFactory.setLogger(null);
    }

    private AdjustEvent tracked() {
        ArgumentCaptor<AdjustEvent> event = ArgumentCaptor.forClass(AdjustEvent.class);
        // Default verify fails unless trackEvent ran exactly once.
        adjust.verify(() -> Adjust.trackEvent(event.capture()));
        return event.getValue();
    }

    @Test
    public void appStartsFromManifest() {
        assertTrue(app instanceof GlobalApplication);
        assertSame(app, GlobalApplication.getInstance());
        assertSame(app, AdjustKeys.context);
    }

    @Test
    public void initAdjustCreatesSdkWithAppConfig() throws Exception {
        ILogger logger = mock(ILogger.class);
        AdjustFactory.setLogger(logger);
        AdjustTracker.initAdjust();
        ArgumentCaptor<AdjustConfig> config = ArgumentCaptor.forClass(AdjustConfig.class);
        // The log level must be set before Adjust.onCreate receives the config.
        InOrder order = inOrder(logger, Adjust.class);
        order.verify(logger).setLogLevel(LogLevel.WARN, true);
        order.verify(adjust, () -> Adjust.onCreate(config.capture()));
        // get(null) works only because appToken is static; it is private, hence setAccessible.
        Field appToken = AdjustTracker.class.getDeclaredField("appToken");
        appToken.setAccessible(true);
        assertEquals(appToken.get(null), config.getValue().appToken);
        assertEquals(AdjustConfig.ENVIRONMENT_PRODUCTION, config.getValue().environment);
        assertSame(app, config.getValue().context);
    }

    @Test
    public void activityResumeThenPauseReachSdk() {
        // setup() goes through create, start and resume, then pause() runs, so Adjust.onResume and
        // onPause must follow from the activity lifecycle.
        Robolectric.buildActivity(Activity.class).setup().pause();
        InOrder order = inOrder(Adjust.class);
        order.verify(adjust, Adjust::onResume);
        order.verify(adjust, Adjust::onPause);
        // Any other Adjust call during this lifecycle fails the test.
        order.verifyNoMoreInteractions();
    }

    @Test
    public void trackCustomEventSendsKeyAndCallbackId() {
        AdjustTracker.trackCustomEvent("abc123", "id-1");
        AdjustEvent event = tracked();
        assertEquals("abc123", event.eventToken);
        assertEquals("id-1", event.callbackId);
    }

    @Test
    public void trackAdRevenueSendsRevenueInCurrency() {
        AdjustTracker.trackAdRevenue("abc123", 5, "USD");
        AdjustEvent event = tracked();
        assertEquals("abc123", event.eventToken);
        // The int 5 must be stored as exactly 5.0, because the tolerance is zero.
        assertEquals(5.0, event.revenue, 0);
        assertEquals("USD", event.currency);
    }

    @Test
    public void trackEventSendsKey() {
        AdjustTracker.trackEvent("abc123");
        assertEquals("abc123", tracked().eventToken);
    }

    @Test
    public void infoUrlEndsWithPkgCode() {
        // Only the suffix is checked, so any base URL passes.
        assertTrue(AdjustTracker.getInfoUrl().endsWith("pkg=" + AdjustTracker.getPkgCode()));
    }
}
