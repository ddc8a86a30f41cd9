package unnamed;

import android.view.MenuItem;

/** A support menu item. */
public interface SupportMenuItem extends MenuItem {
}
