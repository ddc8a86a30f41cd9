/*
 * Public mutable fields: monitors and transforms start empty, while storage and uri stay null
 * until set.
 */
package unnamed;

import android.net.Uri;

import java.util.ArrayList;

/** Builds a kind-17 holder: the storage backend, the monitors, the transforms and the Uri. */
public final class StreamOpenerBuilder {
    public Storage storage;
    public Monitors monitors = new Monitors();
    public ArrayList transforms = new ArrayList();
    public Uri uri;
}
