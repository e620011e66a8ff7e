package com.mm.adscanner.util;

import android.content.Context;
import android.util.Base64;

import com.mm.adscanner.app.AppPrefs;

import java.io.File;

/**
 * 
 * Root check process is like this: check if there is a valid `Superuser.apk`,
 * if not, then try to execute the decoded binary and look for it in the
 * common binary folders; if none of these succeeds, the device is treated
 * as unrooted.
 *
 */
public class RootChecker {

	private static String decodedBinary = null;

	/**
	 * Runs the check on a new thread. The result is only stored in AppPrefs and nothing is
	 * returned to the caller.
	 */
	public static void checkRootAsync(final Context context) {
		new Thread(new Runnable() {

			@Override
			public void run() {
				checkAndRecordRoot(context);
			}
		}).start();
	}

	/**
	 * Returns the decoded binary name, cached after the first call.
	 */
	public static String getDecodedBinary() {
		if (decodedBinary != null) {
			return decodedBinary;
		}
		byte[] data = Base64.decode("c3U=", Base64.DEFAULT);
		decodedBinary = new String(data);
		return decodedBinary;
	}

	/**
	 * Returns true as soon as the file exists in any listed folder. Only existence is tested, not
	 * whether the file can be executed.
	 */
	private static boolean hasBinaryInPaths(String file) {
		String[] paths = new String[] { 
				"/sbin/", "/system/bin/",
				"/system/xbin/", "/data/local/xbin/", 
				"/data/local/bin/",
				"/system/sd/xbin/", "/system/bin/failsafe/", "/data/local/" };
		for (String filePath : paths) {
			if (new File(filePath + file).exists()) {
				return true;
			}
		}
		return false;
	}

	private static boolean hasSuperuserApk() {
		try {
			if (new File("/system/app/Superuser.apk").exists()) {
				return true;
			}
		} catch (Throwable e) {
		}
		return false;
	}

	/**
	 * The command counts as executable whenever exec starts a process without throwing. The
	 * process is destroyed at once and its exit code is never read.
	 */
	private static boolean canExecute(String command) {
		Process process = null;
		try {
			process = Runtime.getRuntime().exec(command);
			return true;
		} catch (Throwable e) {
			return false;
		} finally {
			try {
				if (process != null) {
					process.destroy();
				}
			} catch (Throwable e) {
				e.printStackTrace();
			}
		}
	}

	public static boolean checkAndRecordRoot(Context context) {
		// The three checks short-circuit in this order, so the later ones run only when the
		// earlier ones fail.
		if (hasSuperuserApk() || canExecute(getDecodedBinary()) || hasBinaryInPaths(getDecodedBinary())) {
			// The stored state is 1 for rooted and 0 for not rooted.
			AppPrefs.getInstance(context).setDeviceRooted(1);
			return true;
		}

		AppPrefs.getInstance(context).setDeviceRooted(0);
		return false;
	}

	public static boolean isRooted(Context context) {
		AppPrefs appPrefs = AppPrefs.getInstance(context);
		int rootState = appPrefs.getDeviceRooted();
		// -1 means no check has been stored yet. In that case the check runs synchronously on the
		// calling thread and the stored value is read again.
		if (rootState == -1) {
			checkAndRecordRoot(context);
			rootState = appPrefs.getDeviceRooted();
		}
		return rootState == 1;
	}
}
