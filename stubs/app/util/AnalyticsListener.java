// Stand-in for a Firebase/GMS internal (shrunk name); an analytics event listener type.
package app.util;

public interface AnalyticsListener {}
