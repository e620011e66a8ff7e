/*
 * Checks, in this order, that the private hosts file exists and that a shell object was given,
 * then passes it a cp command and a chmod 644 command on the quoted paths. Each failure maps to
 * its own exception, so callers and tests can tell the failures apart.
 */
package com.mm.adscanner.util;

import android.content.Context;

import com.mm.adscanner.errors.AdConfigException;
import com.mm.adscanner.errors.AdLoadException;
import com.mm.adscanner.errors.AdScanException;

import java.io.File;
import java.io.IOException;

/**
 * Copies the private "hosts" file over the target through the root shell and leaves the target
 * readable by all.
 */
public class RootHostsWriter {

    /**
     * AdLoadException: no private file; AdConfigException: no root shell; AdScanException: a
     * shell command failed.
     */
    public static void write(Context context, String target, b.a.a.d shell)
            throws AdLoadException, AdConfigException, AdScanException {
        File source = context.getFileStreamPath("hosts");
        if (!source.exists()) {
            throw new AdLoadException();
        }
        if (shell == null) {
            throw new AdConfigException();
        }
        try {
            // The || short-circuits, so chmod is sent only when cp gave 0, and either non-zero
            // result fails.
            if (shell.b("cp '" + source.getAbsolutePath() + "' '" + target + "'") != 0
                    || shell.b("chmod 644 '" + target + "'") != 0) {
                throw new AdScanException();
            }
        } catch (IOException e) {
            throw new AdScanException();
        }
    }
}
