package c9;

/**
 * The folder grid's preferences. The grid makes one and asks nothing of it.
 */
public class Preferences {
}
