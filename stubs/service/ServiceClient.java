// Stand-in for a Play services client (folded library code only): its service interface.
package service;

public class ServiceClient {
    public Object getServiceInterface() {
        return null;
    }
}
