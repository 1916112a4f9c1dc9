// Stand-in for a Firebase sessions settings store; a type only.
package settings;

public class SettingsStore {}
