/*
 * Base for blocking strategies whose behaviour is chosen by flag bits that subclasses set through
 * getFlags. Unimplemented operations throw, so callers pick applyTo or execute according to
 * isPerApp and needsRoot.
 */
package com.mm.adscanner.hosts;

import com.mm.adscanner.app.AppInfo;

public abstract class Strategy {
    // Bit 1: per-app strategy, bit 2: hosts-file strategy.
    public int getFlags() {
        // Zero sets neither bit, so a subclass that does not override this falls to the fallback
        // branch in HostsManager.
        return 0;
    }

    public boolean isPerApp() {
        return (getFlags() & 1) != 0;
    }

    public boolean needsRoot() {
        return (getFlags() & 2) != 0;
    }

    public int applyTo(AppInfo info) {
        throw new RuntimeException("method has no concrete implementation");
    }

    public int execute() {
        throw new RuntimeException("method has no concrete implementation");
    }

    public boolean isActive() {
        return false;
    }

    public boolean isEnabledFor(String packageName) {
        return false;
    }

    public void setEnabled(boolean enabled) {
        throw new RuntimeException("method has no concrete implementation");
    }
}
