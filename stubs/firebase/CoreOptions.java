// Stand-in for a Firebase core internal; fields only.
package firebase;

public class CoreOptions {
    public String apiKey;
    public String projectId;
}
