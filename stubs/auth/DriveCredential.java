// Stand-in for the Google account credential of the Drive client (GoogleAccountCredential
// .usingOAuth2 with the selected account name): the HttpRequestInitializer the Drive service is
// built with. The local Drive transport needs no token, so it adds nothing to the requests.
package auth;

import android.content.Context;

import com.google.api.client.http.HttpRequest;
import com.google.api.client.http.HttpRequestInitializer;

import java.util.Collection;

public class DriveCredential implements HttpRequestInitializer {
    /** Name of the signed-in account the Drive calls are made for. */
    public String accountName;

    public static DriveCredential usingScopes(Context context, Collection<String> scopes) {
        // The context and scopes are ignored here, while GoogleAccountCredential keeps both to
        // fetch tokens.
        return new DriveCredential();
    }

    @Override
    public void initialize(HttpRequest request) {
    }
}
