/*
 * Offers load(kind), which accepts a kind of configuration and does nothing with it.
 */
package config;

/**
 * Loads the lock screens' script configuration. Nothing is configured in this build.
 */
public class ConfigLoader {
    public void load(String kind) {
    }
}
