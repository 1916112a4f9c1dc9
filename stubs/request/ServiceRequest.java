// Stand-in for a Play services request parcel (folded library code only); writes nothing.
package request;

import android.os.Parcel;

public class ServiceRequest {
    public void writeToParcel(Parcel parcel, int flags) {
    }
}
