// Stand-in for Firebase's ComponentFactory (folded library code only).
package factories;

public interface ComponentFactory {
}
