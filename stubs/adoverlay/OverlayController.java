// Stand-in for a GMS ads overlay controller (folded library code only): the overlay it shows, if any.
package adoverlay;

public class OverlayController {
    public Overlay overlay;

    public static class Overlay {
        public void F() {
        }
    }
}
