package unnamed;

import android.view.Menu;
import android.view.MenuItem;

/** The support action mode's callback: create, item clicked, prepare and destroy. */
public interface d4 {
    boolean c(e4 mode, Menu menu);

    boolean d(e4 mode, MenuItem menuItem);

    boolean e(e4 mode, Menu menu);

    void f(e4 mode);
}
