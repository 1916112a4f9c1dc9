// Stand-in for a Firebase instance ID token entry; no work.
package tokens;

public class TokenEntry {
    public static String encode(String token, String appVersion, long timestamp) { return null; }
}
