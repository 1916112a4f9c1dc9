// Stand-in for Firebase's ComponentContainer (folded library code only).
package components;

public interface ComponentContainer {
}
