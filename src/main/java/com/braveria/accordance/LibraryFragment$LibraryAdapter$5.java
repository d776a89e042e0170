/*
 * Dialog button listener for the "Yes, delete" choice; it passes the dialog and button index to
 * LibraryFragment$LibraryAdapter$4's delete method.
 */
package com.braveria.accordance;

import android.content.DialogInterface;

final class LibraryFragment$LibraryAdapter$5 implements DialogInterface.OnClickListener {
    private final LibraryFragment$LibraryAdapter$4 owner;
  public LibraryFragment$LibraryAdapter$5(LibraryFragment$LibraryAdapter$4 lambdaConstructorParamowner)
  {
        owner = lambdaConstructorParamowner;
  }
  public final void onClick(DialogInterface di, int i){
        owner.$onBindViewHolder$b__2(di, i);
  }
}
