/*
 * Exposes one static KeyedInstance, created once when this class initializes, for shared use.
 */
package app.config;

import core.KeyedInstance;

public abstract class SharedInstances {
    public static final KeyedInstance sharedInstance = new KeyedInstance(18);
}
