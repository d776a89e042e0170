/*
 * Runnable posted to the main thread by $RunSearch$b__0 so that $RunSearch$b__1 publishes the
 * search hits.
 */
package com.braveria.accordance;

final class LibraryFragment$10 implements Runnable {
    private final LibraryFragment$8 task;
  public LibraryFragment$10(LibraryFragment$8 lambdaConstructorParamtask)
  {
        task = lambdaConstructorParamtask;
  }
  public final void run(){
        task.$RunSearch$b__1();
  }
}
