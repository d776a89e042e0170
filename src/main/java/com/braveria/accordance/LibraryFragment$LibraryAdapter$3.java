/*
 * Long-click listener for a library row; it returns the row handler's result, which is true only
 * when a delete or about dialog was shown.
 */
package com.braveria.accordance;

import android.view.View;

// Note: onLongClick called by View
final class LibraryFragment$LibraryAdapter$3 implements View.OnLongClickListener {
    private final LibraryFragment$LibraryAdapter$1 owner;
  public LibraryFragment$LibraryAdapter$3(LibraryFragment$LibraryAdapter$1 lambdaConstructorParamowner)
  {
        owner = lambdaConstructorParamowner;
  }

    public final boolean onLongClick(View v){
        return owner.$onBindViewHolder$b__1(v);
    }
}
