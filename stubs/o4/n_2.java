// Stand-in for Google Mobile Ads AdError: c = its message.
package o4;

public class n_2 {
    public String c;
}
