// Stand-in for a Firebase Crashlytics internal (shrunk name): parsed settings values.
package j2;

public class n_2 {
}
