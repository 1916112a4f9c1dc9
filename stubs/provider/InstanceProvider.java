// Stand-in for javax.inject/Firebase Provider: get().
package provider;

public interface InstanceProvider {
    Object get();
}
