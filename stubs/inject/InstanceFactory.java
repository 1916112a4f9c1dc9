// Stand-in for a Dagger-style factory interface.
package inject;

public interface InstanceFactory {
    Object get();
}
