package unnamed;

import android.view.MenuItem;

/** A support menu item. */
public interface dv1 extends MenuItem {
}
