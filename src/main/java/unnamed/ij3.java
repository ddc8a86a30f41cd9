package unnamed;

import com.google.common.util.concurrent.ExecutionSequencer;

/** Runs the steps submitted to it one after another. */
public final class ij3 {
    public final ExecutionSequencer a = ExecutionSequencer.create();
}
