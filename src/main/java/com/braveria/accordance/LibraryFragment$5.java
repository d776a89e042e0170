/*
 * Focus listener that forwards every focus gain or loss on its view, with the new focus state, to
 * the fragment's $onCreateView$b__2.
 */
package com.braveria.accordance;

import android.view.View;

final class LibraryFragment$5 implements View.OnFocusChangeListener {
    private final LibraryFragment fragment;
  public LibraryFragment$5(LibraryFragment lambdaConstructorParamfragment)
  {
        fragment = lambdaConstructorParamfragment;
  }

    public final void onFocusChange(View anonView, boolean hasGainedFocus){
        fragment.$onCreateView$b__2(anonView,hasGainedFocus);
    }
}
