/*
 * Builds hosts-file paths from JVM system properties, falling back to the given defaults when a
 * property is unset.
 */
package com.mm.adscanner.base;

public class SystemPaths {
    public static final String lineSeparator = System.getProperty("line.separator", "\n");
    public static final String fileSeparator = System.getProperty("file.separator", "/");
    public static final String javaHome = System.getProperty("java.home", "/system");
    /**
     * With java.home set to /system and a slash separator this yields /system/etc/hosts.
     */
    public static final String systemHosts = javaHome + fileSeparator + "etc" + fileSeparator + "hosts";
    public static final String dataDataHosts = fileSeparator + "data" + fileSeparator + "data" + fileSeparator + "hosts";
    public static final String dataHosts = fileSeparator + "data" + fileSeparator + "hosts";
}
