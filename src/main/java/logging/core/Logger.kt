/*
 * Sends the app's log calls to Timber, each method making exactly one Timber call. debug and
 * log(message) log at debug level, info at info level, and warn at warn level under a one-off tag.
 * Every error, logError, exception, logException and Throwable variant of log logs at error level.
 */
package logging.core

import timber.log.Timber

/** The app's log calls, handed to Timber. */
object Logger {
    /**
     * The varargs are spread with *, so Timber gets each argument separately to fill the format
     * placeholders in message.
     */
    @JvmStatic fun debug(message: String, vararg args: Any?) = Timber.d(message, *args)
    @JvmStatic fun info(message: String?) = Timber.i(message)
    @JvmStatic fun warn(tag: String, message: String) = Timber.tag(tag).w(message)
    @JvmStatic fun log(message: String, vararg args: Any?) = Timber.d(message, *args)
    @JvmStatic fun log(t: Throwable) = Timber.e(t)
    @JvmStatic fun log(t: Throwable, message: String) = Timber.e(t, message)
    @JvmStatic fun error(message: String?) = Timber.e(message)
    @JvmStatic fun error(t: Throwable) = Timber.e(t)
    @JvmStatic fun logError(message: String?) = Timber.e(message)
    @JvmStatic fun logError(t: Throwable) = Timber.e(t)
    @JvmStatic fun exception(t: Throwable) = Timber.e(t)
    @JvmStatic fun logException(t: Throwable) = Timber.e(t)
    @JvmStatic fun logException(t: Throwable, message: String) = Timber.e(t, message)

    /** The next log call is written under [tag]. */
    @JvmStatic fun withTag(tag: String): Logger = apply { Timber.tag(tag) }
}
