package unnamed;

import android.net.Uri;

import java.util.ArrayList;

/** Builds a kind-17 holder: the storage backend, the monitors, the transforms and the Uri. */
public final class id2 {
    public mi3 a;
    public po0 b = new po0();
    public ArrayList c = new ArrayList();
    public Uri d_2;
}
