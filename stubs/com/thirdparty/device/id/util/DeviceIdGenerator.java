package com.thirdparty.device.id.util;

import android.content.Context;

import java.util.UUID;

/**
 * Stand-in for a device-id library: makes a new random id.
 */
public class DeviceIdGenerator {
    public static String generate(Context context) {
        return UUID.randomUUID().toString();
    }
}
