/*
 * Empty marker interface; it declares no methods, and NoOpAnalytics implements it.
 */
package app.analytics;

public interface AnalyticsSink {}
