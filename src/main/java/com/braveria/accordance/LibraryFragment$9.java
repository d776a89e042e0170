/*
 * Runnable whose run executes the search task's $RunSearch$b__0, which gathers and filters modules
 * and then posts the hits.
 */
package com.braveria.accordance;

final class LibraryFragment$9 implements Runnable {
    private final LibraryFragment$8 task;
  public LibraryFragment$9(LibraryFragment$8 lambdaConstructorParamtask)
  {
        task = lambdaConstructorParamtask;
  }
  public final void run(){
        task.$RunSearch$b__0();
  }
}
