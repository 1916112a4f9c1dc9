// Stand-in for Play services Api (shrunk): the API a client is built for.
package n4;

public class i {
}
