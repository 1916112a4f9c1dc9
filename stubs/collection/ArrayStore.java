// Stand-in for a library array-backed store (folded library code only).
package collection;

public class ArrayStore {
}
