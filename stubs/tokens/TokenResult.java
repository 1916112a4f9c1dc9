// Stand-in for a Firebase instance ID result; no work.
package tokens;

public class TokenResult {
    public TokenResult(String token) {}
}
