/*
 * Holds a host list and writes it as hosts-file lines, each mapping a host to the redirect IP from
 * AppPrefs, after IPv4 and IPv6 localhost entries.
 */
package com.mm.adscanner.util;

import android.content.Context;

import com.mm.adscanner.base.SystemPaths;
import com.mm.adscanner.app.AppPrefs;

import java.io.IOException;
import java.io.OutputStream;
import java.util.List;

public class HostsFileWriter {
    private List<String> hosts;
    private List<String> excludedHosts;

    public List<String> getHosts() {
        return hosts;
    }

    public void setHosts(List<String> hosts) {
        this.hosts = hosts;
    }

    /**
     * List.remove drops only the first match, so a host listed twice in hosts keeps one copy after
     * exclusion.
     */
    public void removeExcludedHosts() {
        if (hosts != null && excludedHosts != null) {
            for (String excluded : excludedHosts) {
                if (hosts.contains(excluded)) {
                    hosts.remove(excluded);
                }
            }
        }
    }

    /**
     * setHosts must be called first, because getHosts is iterated without a null check. Each entry
     * is written as separator, ip, space, host, so hosts [a, b] give two lines after the header
     * and no separator follows the last one.
     */
    public void writeHosts(OutputStream output, Context context)
            throws IOException {
        String ip = AppPrefs.getInstance(context).getRedirectIp();

        output.write((SystemPaths.lineSeparator + "127.0.0.1 localhost" + SystemPaths.lineSeparator + "::1 localhost").getBytes());
        output.write(SystemPaths.lineSeparator.getBytes());
        for (String host : getHosts()) {
            StringBuilder sb = new StringBuilder(SystemPaths.lineSeparator);
            sb.append(ip).append(" ").append(host);
            output.write(sb.toString().getBytes());
        }
    }
}
