package uk.co.valleno.components.analytics.interfaces;

/**
 * Receives what Analytics decides to send. The application module picks the implementation.
 */
public interface AnalyticsTracker {

    void trackScreen(String name);
}
