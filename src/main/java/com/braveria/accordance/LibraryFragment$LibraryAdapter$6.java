/*
 * Touch listener that forwards each touch to the row handler, which starts a drag on touch down
 * and always returns true, consuming the touch.
 */
package com.braveria.accordance;

import android.view.MotionEvent;
import android.view.View;

final class LibraryFragment$LibraryAdapter$6 implements View.OnTouchListener {
    private final LibraryFragment$LibraryAdapter$1 owner;
  public LibraryFragment$LibraryAdapter$6(LibraryFragment$LibraryAdapter$1 lambdaConstructorParamowner)
  {
        owner = lambdaConstructorParamowner;
  }
  public final boolean onTouch(View v, MotionEvent event){
        return owner.$onBindViewHolder$b__3(v, event);
  }
}
