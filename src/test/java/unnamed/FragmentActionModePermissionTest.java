/*
 * Covers three roles of SharedStateHolder. Built with 5, it is a fragment store over the stub
 * Fragment and FragmentStateManager. Built with a context and a framework ActionMode.Callback, it
 * hands the callback wrappers around support action-mode objects. Built with 0, and through
 * getInstance, it checks permissions. Robolectric supplies the Application and the permission
 * grants.
 */
package unnamed;

import static org.junit.Assert.*;
import static org.mockito.Mockito.*;

import android.app.Application;
import android.os.Bundle;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStateManager;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

/** The fragment store, the action-mode wrapper and the permission checks. */
@RunWith(RobolectricTestRunner.class)
public class FragmentActionModePermissionTest {
    @Test
    public void fragmentStoreAddsOnceAndCopies() {
        SharedStateHolder store = new SharedStateHolder(5);
        // An empty store returns the shared Collections.EMPTY_LIST itself, not a new list.
        assertSame(Collections.EMPTY_LIST, store.copyOfList());
        Fragment fragment = new Fragment();
        // Adding sets mAdded, and a second add of the same fragment throws IllegalStateException
        // naming it.
        store.addFragment(fragment);
        assertTrue(fragment.mAdded);
        IllegalStateException twice = assertThrows(IllegalStateException.class, () -> store.addFragment(fragment));
        assertEquals("Fragment already added: " + fragment, twice.getMessage());
        // copyOfList returns a copy, so clearing it leaves the store intact.
        java.util.List copy = store.copyOfList();
        copy.clear();
        assertEquals(Arrays.asList(fragment), store.copyOfList());
        Bundle first = new Bundle();
        // putSavedBundle returns the bundle it replaces: null at first, then first. After null is
        // put, no bundle is left.
        assertNull(store.putSavedBundle("a", first));
        assertSame(first, store.putSavedBundle("a", new Bundle()));
        store.putSavedBundle("a", null);
        assertNull(store.putSavedBundle("a", null));
    }

    @Test
    public void activeFragmentsSettleRetentionAndClearKeys() {
        SharedStateHolder store = new SharedStateHolder(5);
        RetainedFragments retained = new RetainedFragments();
        // extra holds the RetainedFragments that the store updates as fragments are added and
        // removed.
        store.extra = retained;
        Fragment kept = new Fragment();
        kept.mRetainInstance = true;
        kept.mRetainInstanceChangedWhileDetached = true;
        FragmentStateManager keptState = new FragmentStateManager(kept);
        // kept has mRetainInstance and the changed flag set, so adding it retains it and clears
        // the flag; a second add under the same mWho still finds kept.
        store.addActiveFragment(keptState);
        assertSame(kept, retained.fragments.get(kept.mWho));
        assertFalse(kept.mRetainInstanceChangedWhileDetached);
        store.addActiveFragment(new FragmentStateManager(kept));
        assertSame(kept, store.getFragment(kept.mWho));

        Fragment released = new Fragment();
        released.mRetainInstanceChangedWhileDetached = true;
        retained.retain(released);
        FragmentStateManager releasedState = new FragmentStateManager(released);
        // released is retained but lacks mRetainInstance, so adding it with the flag set drops it
        // from the retained set.
        store.addActiveFragment(releasedState);
        assertFalse(retained.fragments.containsKey(released.mWho));

        // Removing with a new manager for kept releases kept's retention but leaves kept findable;
        // only keptState clears it. The entry remains as a null slot, so the active list has two
        // entries, one null, and the states list holds only releasedState.
        store.removeActiveFragment(new FragmentStateManager(kept));
        assertFalse(retained.fragments.containsKey(kept.mWho));
        assertSame(kept, store.getFragment(kept.mWho));
        store.removeActiveFragment(keptState);
        assertNull(store.getFragment(kept.mWho));
        assertNull(store.getFragment("unknown"));
        assertEquals(2, store.getActiveFragments().size());
        assertTrue(store.getActiveFragments().contains(null));
        assertEquals(Arrays.asList(releasedState), store.getActiveFragmentStates());
    }

    @Test
    public void findFragmentRecursiveSearchesChildStores() {
        SharedStateHolder store = new SharedStateHolder(5);
        Fragment parent = new Fragment();
        Fragment child = new Fragment();
        // child is active only in parent's child store, so finding it needs the search into child
        // stores.
        parent.mChildFragmentManager.mFragmentStore.addActiveFragment(new FragmentStateManager(child));
        store.addActiveFragment(new FragmentStateManager(parent));
        assertSame(parent, store.findFragmentRecursive(parent.mWho));
        assertSame(child, store.findFragmentRecursive(child.mWho));
        assertNull(store.findFragmentRecursive("unknown"));
    }

    @Test
    public void actionModeCallbacksReachTheFramework() {
        // The mocked callback acts on the objects it is given, so each verify on mode, menu or
        // item shows that the call went through a wrapper to the support object.
        ActionMode.Callback callback = mock(ActionMode.Callback.class);
        when(callback.onCreateActionMode(any(), any())).thenAnswer(call -> {
            ((ActionMode) call.getArgument(0)).setTitle("Selected");
            ((Menu) call.getArgument(1)).findItem(7);
            return true;
        });
        when(callback.onActionItemClicked(any(), any())).thenAnswer(call -> {
            ((MenuItem) call.getArgument(1)).setChecked(true);
            return true;
        });
        SharedStateHolder wrapper = new SharedStateHolder(RuntimeEnvironment.getApplication(), callback);
        SupportActionMode mode = mock(SupportActionMode.class);
        SupportMenu menu = mock(SupportMenu.class);
        SupportMenuItem item = mock(SupportMenuItem.class);

        assertTrue(wrapper.onCreateActionMode(mode, menu));
        verify(mode).setTitle("Selected");
        verify(menu).findItem(7);
        wrapper.onPrepareActionMode(mode, menu);
        assertTrue(wrapper.onActionItemClicked(mode, item));
        wrapper.onActionItemClicked(mode, item);
        verify(item, times(2)).setChecked(true);
        wrapper.onDestroyActionMode(mode);

        // The callback saw one mode wrapper in all four calls, and another mode gets a different
        // one. The menu wrapper is cached in the map in extra, keyed by the support menu, and is
        // reused by onPrepareActionMode.
        ActionModeWrapper modeWrapper = wrapper.getActionModeWrapper(mode);
        verify(callback).onCreateActionMode(same(modeWrapper), any(MenuWrapper.class));
        Menu menuWrapper = (Menu) ((OpenHashMapBase) wrapper.extra).get(menu);
        verify(callback).onPrepareActionMode(same(modeWrapper), same(menuWrapper));
        verify(callback, times(2)).onActionItemClicked(same(modeWrapper), any(MenuItemWrapper.class));
        verify(callback).onDestroyActionMode(same(modeWrapper));
        assertNotSame(modeWrapper, wrapper.getActionModeWrapper(mock(SupportActionMode.class)));
    }

    @Test
    public void permissionsAreCheckedOnceAndKept() {
        assertSame(SharedStateHolder.getInstance(), SharedStateHolder.getInstance());
        Application app = RuntimeEnvironment.getApplication();
        SharedStateHolder checks = new SharedStateHolder(0);
        // Each permission is checked once and its answer kept: after the grants change, both calls
        // still give their first answers.
        Shadows.shadowOf(app).grantPermissions("android.permission.ACCESS_NETWORK_STATE");
        assertTrue(checks.hasNetworkStatePermission(app));
        assertFalse(checks.hasWakeLockPermission(app));
        Shadows.shadowOf(app).grantPermissions("android.permission.WAKE_LOCK");
        Shadows.shadowOf(app).denyPermissions("android.permission.ACCESS_NETWORK_STATE");
        assertFalse(checks.hasWakeLockPermission(app));
        assertTrue(checks.hasNetworkStatePermission(app));
    }
}
