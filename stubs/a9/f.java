// Stand-in for a Firebase Crashlytics internal (shrunk name): the current-time provider the settings
// transforms take.
package a9;

public class f {
}
