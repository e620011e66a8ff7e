/*
 * Checks that the device id is made once, stored under uuid in the "ad" preferences, and read back
 * from there once the in-memory copy is cleared.
 */
package com.mm.adscanner.analytics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Application;

import com.mm.adscanner.util.DeviceIdProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
public class DeviceIdTest {

    @Test
    public void theIdIsMadeOnceStoredAndReused() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        String id = DeviceIdProvider.getDeviceId(app);
        // A non-empty id shows one was made on the first call.
        assertFalse(id.isEmpty());
        assertEquals(id, app.getSharedPreferences("ad", 0).getString("uuid", null));

        // With the in-memory copy gone, the stored id comes back.
        Field memory = DeviceIdProvider.class.getDeclaredField("deviceId");
        memory.setAccessible(true);
        // The null target is allowed because the field is static; renaming deviceId breaks this
        // test.
        memory.set(null, null);
        assertEquals(id, DeviceIdProvider.getDeviceId(app));
    }
}
