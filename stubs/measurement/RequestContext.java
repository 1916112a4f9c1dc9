// Stand-in for a Firebase measurement internal; a type only.
package measurement;

public class RequestContext {}
