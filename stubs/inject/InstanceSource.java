// Stand-in for a Dagger-style provider interface.
package inject;

public interface InstanceSource {
    Object get();
}
