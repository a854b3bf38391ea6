/*
 * Defines a listener with a text result path, onResult and onError, plus a long set of lifecycle
 * notifications keyed by a tag. Every method is a default with an empty body. Implementers
 * override only what they need, but with no abstract method the interface cannot be a lambda
 * target, so a listener has to be a class or an anonymous object.
 */
package app.checkin.listener;

public interface StringCallback {
    /**
     * Does nothing unless overridden, so a caller may invoke it on any listener without checking
     * which methods are implemented.
     */
    default void onResult(String result) {
    }
    /**
     * The default discards the error, so a listener that does not override it gets no signal of
     * failure.
     */
    default void onError(String error) {
    }

    /*
     * Screens also report their lifecycle to the one who opened them (the Router), each under the
     * screen's tag. A listener overrides the notifications it needs; the others do nothing.
     */

    default void onCreate(String tag) {
    }

    default void onViewCreated(String tag) {
    }

    default void onCallback(String tag) {
    }

    default void onEvent(String tag) {
    }

    default void onPageShown(String tag) {
    }

    default void onStringSelected(String tag) {
    }

    default void onScreenStarted(String tag) {
    }

    default void onScreenLoaded(String tag) {
    }

    default void onFragmentCreate(String tag) {
    }

    default void onFragmentCreated(String tag) {
    }

    default void onFragmentViewCreated(String tag) {
    }

    default void onFragmentAttached(String tag) {
    }

    default void onFragmentDetached(String tag) {
    }

    default void onFragmentShown(String tag) {
    }

    default void onFragmentHidden(String tag) {
    }

    default void onFragmentPushed(String tag) {
    }

    default void onFragmentPopped(String tag) {
    }

    default void onTagLoaded(String tag) {
    }

    default void onTagShown(String tag) {
    }

    default void onHideTag(String tag) {
    }

    default void onShowTag(String tag) {
    }

    default void onTagEnter(String tag) {
    }

    default void onTagExit(String tag) {
    }

    default void onTagAdded(String tag) {
    }

    default void onTagRemoved(String tag) {
    }

    default void onDialogCreated(String tag) {
    }

    default void onDialogActivityCreated(String tag) {
    }

    default void onDialogViewCreated(String tag) {
    }

    default void track(String tag) {
    }
}
