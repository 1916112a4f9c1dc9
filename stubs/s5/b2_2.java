// Stand-in for a GMS measurement internal (shrunk name): a measurement component.
package s5;

public class b2_2 {
}
