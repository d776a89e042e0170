/*
 * Click listener that passes each click on its view, with that view, to the fragment's
 * $onCreateView$b__3.
 */
package com.braveria.accordance;

import android.view.View;

final class LibraryFragment$6 implements View.OnClickListener {
    private final LibraryFragment fragment;
  public LibraryFragment$6(LibraryFragment lambdaConstructorParamfragment)
  {
        fragment = lambdaConstructorParamfragment;
  }

  public final void onClick(View view) {
    fragment.$onCreateView$b__3(view);
  }
}
