package unnamed;

import android.view.Menu;

/** A support menu. */
public interface g31 extends Menu {
}
