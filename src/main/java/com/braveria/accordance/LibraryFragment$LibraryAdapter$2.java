/*
 * Click listener set on a library row; it forwards each click to the row state's
 * $onBindViewHolder$b__0 handler.
 */
package com.braveria.accordance;

import android.view.View;

final class LibraryFragment$LibraryAdapter$2 implements View.OnClickListener {
    private final LibraryFragment$LibraryAdapter$1 owner;
  public LibraryFragment$LibraryAdapter$2(LibraryFragment$LibraryAdapter$1 lambdaConstructorParamowner)
  {
        owner = lambdaConstructorParamowner;
  }
    public final void onClick(View v){
        owner.$onBindViewHolder$b__0(v);
    }
}
