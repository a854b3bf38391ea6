/*
 * Declares the listener type that DefaultPushListener implements; it declares no methods of its
 * own.
 */
package app.push;

public interface PushListener {
}
