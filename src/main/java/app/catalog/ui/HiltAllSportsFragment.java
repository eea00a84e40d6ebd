/*
 * Wires Hilt injection into AllSportsFragment. On the first attach it wraps the host context in a
 * ContextWrapper tied to this fragment's component. It then calls inject(), which casts
 * generatedComponent() to AllSportsFragmentInjector and fills the fragment. getContext() and
 * onGetLayoutInflater() hand out wrapped contexts, so lookups and inflated views go through the
 * fragment's component.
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

import ru.torrodex.mobileapp.presentation.ui.catalog.AllSportsFragment;

public abstract class HiltAllSportsFragment extends BaseFragment 
{
  public ContextWrapper contextWrapper;
  public boolean hasContextWrapper;
  public boolean injected = false;

    private void ensureContextWrapper() 
    {
    // The wrapper is built only when none exists, so it keeps the context of the first attach. The
    // flag read next decides whether getContext() still returns the wrapper once the fragment's
    // own context is null.
    if (contextWrapper == null) 
    {
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      hasContextWrapper = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public Context getContext() 
  {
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
      // The flag is set before the injector call, so a second attach or a re-entrant call never
      // injects twice.
      injected = true;
      ((AllSportsFragmentInjector) generatedComponent()).inject((AllSportsFragment)this);
    }
  }

  @Override
  public void onAttach(Activity activity) 
  {
    super.onAttach(activity);
    ContextWrapper wrapper = contextWrapper;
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
