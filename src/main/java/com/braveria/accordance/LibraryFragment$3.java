/*
 * Click listener that hands each click on its view to the fragment's $onCreateView$b__0, passing
 * the clicked view.
 */
package com.braveria.accordance;

import android.view.View;

final class LibraryFragment$3 implements View.OnClickListener {
    private final LibraryFragment fragment;
  public LibraryFragment$3(LibraryFragment lambdaConstructorParamfragment)
  {
        fragment = lambdaConstructorParamfragment;
  }
    public final void onClick(View v){
        fragment.$onCreateView$b__0(v);
    }
}
