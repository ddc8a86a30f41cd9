/*
 * Declares the four calls an action mode makes to its client, each passed the SupportActionMode
 * that makes it, with the menu or item where one applies.
 */
package unnamed;

import android.view.Menu;
import android.view.MenuItem;

/** The support action mode's callback: create, item clicked, prepare and destroy. */
public interface ActionModeCallback {
    boolean onCreateActionMode(SupportActionMode mode, Menu menu);

    boolean onActionItemClicked(SupportActionMode mode, MenuItem menuItem);

    boolean onPrepareActionMode(SupportActionMode mode, Menu menu);

    void onDestroyActionMode(SupportActionMode mode);
}
