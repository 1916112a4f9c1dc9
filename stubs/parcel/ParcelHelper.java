// Stand-in for the Play services SafeParcel helper (folded library code only).
package parcel;

public class ParcelHelper {
    public static final Object initMarker = new Object();
}
