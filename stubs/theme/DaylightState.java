// Stand-in for the AppCompat twilight state holder; a type only.
package theme;

public class DaylightState {}
