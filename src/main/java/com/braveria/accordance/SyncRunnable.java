/*
 * Runnable wrapper that lets syncAfterSearch on the given SearchCompleteHandler be posted and run
 * later.
 */
package com.braveria.accordance;

final class SyncRunnable implements Runnable
{
    final SearchCompleteHandler handler;

    public SyncRunnable(SearchCompleteHandler handler)
    {
        this.handler = handler;
    }

    @Override
    public final void run()
    {
        handler.syncAfterSearch();
    }
}
