// Stand-in for Firebase Installations; a type only.
package installations;

public interface InstallationsApi {}
