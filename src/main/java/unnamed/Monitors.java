package unnamed;

import java.util.ArrayList;

/** The monitors that watch an opened stream. */
public class Monitors extends ArrayList {
}
