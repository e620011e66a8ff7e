/*
 * Lazily builds the one shared Strategy, locking on Strategy.class so that concurrent first calls
 * create it once.
 */
package com.mm.adscanner.hosts;

public class StrategyFactory {
    private static Strategy instance;

    public static Strategy getInstance() {
        if (instance == null) {
            synchronized (Strategy.class) {
                if (instance == null) {
                    instance = createStrategy();
                }
            }
        }
        return instance;
    }

    public static Strategy createStrategy() {
        // Each call builds a new RootHostsStrategy; getInstance calls it only while no instance is
        // stored.
        return new RootHostsStrategy();
    }
}
