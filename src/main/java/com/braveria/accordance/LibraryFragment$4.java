/*
 * Dialog key listener that forwards every key event to the fragment's $onCreateView$b__1; the
 * boolean it returns tells the dialog whether the key was consumed.
 */
package com.braveria.accordance;

import android.content.DialogInterface;
import android.view.KeyEvent;

final class LibraryFragment$4 implements DialogInterface.OnKeyListener {
    private final LibraryFragment fragment;
  public LibraryFragment$4(LibraryFragment lambdaConstructorParamfragment)
  {
        fragment = lambdaConstructorParamfragment;
  }
    public final boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent event){
        return fragment.$onCreateView$b__1(dialogInterface, keyCode, event);
    }
}
