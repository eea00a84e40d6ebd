/*
 * Lets CatalogFragment receive its dependencies from Hilt. Both onAttach overloads make sure a
 * ContextWrapper tied to this fragment's component exists. They then run inject(), which hands the
 * fragment to the CatalogFragmentInjector view of generatedComponent(). The injected flag keeps
 * later attaches from repeating the injection.
 */
package app.catalog.ui;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.Preconditions;

import app.fragments.BaseFragment;

import ru.torrodex.mobileapp.presentation.ui.catalog.CatalogFragment;

public abstract class HiltCatalogFragment extends BaseFragment 
{
  public ContextWrapper contextWrapper;
  public boolean hasContextWrapper;
  public boolean injected = false;

    private void ensureContextWrapper() 
    {
    if (contextWrapper == null) 
    {
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      hasContextWrapper = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public Context getContext() 
  {
    // Returns null only while the fragment has no context of its own and the flag set in
    // ensureContextWrapper() is false. Otherwise it returns the wrapper, creating it on demand.
    if (super.getContext() == null && !hasContextWrapper) 
    {
      return null;
    }
    ensureContextWrapper();
    return contextWrapper;
  }

  @Override
  public void inject() 
  {
        if (!injected)
        {
            injected = true;
            ((CatalogFragmentInjector) generatedComponent()).inject((CatalogFragment) this);
        }
  }

  @Override
  public void onAttach(Activity activity) 
  {
    super.onAttach(activity);
    ContextWrapper wrapper = contextWrapper;
    // Requires a re-attach to come from the same activity the wrapper was built on. The first
    // attach passes because the wrapper is still null.
    Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,"onAttach called multiple times with different Context! " +   "Hilt Fragments should not be retained.");
    ensureContextWrapper();
    inject();
  }

  @Override
  public void onAttach(Context context) 
  {
    super.onAttach(context);
    ensureContextWrapper();
    inject();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) 
  {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    return inflater.cloneInContext(
        FragmentComponentManager.createContextWrapper(inflater, this));
  }
}
