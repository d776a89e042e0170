package com.braveria.accordance;

import com.braveria.accordance.ui.TPaneContentPresenter;

/**
 * The AccordActivity's shared runnable. fRunType is set before each post:
 * 0 runs the search typed in the search box in the first pane;
 * 1 brings the second pane in step with the first after its module changed (locked panes only).
 */
public class AccordRunnable implements Runnable {
    public AccordActivity fAccordActivity;
    public int fRunType;

    @Override
    public void run() {
        if (fAccordActivity == null)
            return;
        switch (fRunType) {
            case 0: {
                TPaneContentPresenter presenter = fAccordActivity.GetPresenterForPane(0);
                if (presenter != null) {
                    presenter.SetSearchString(fAccordActivity.fSearchString);
                    presenter.RunSearch();
                }
                break;
            }
            case 1: {
                // As SetPaneLock does: a search in the first pane is carried over, otherwise the
                // second pane scrolls to the first pane's place.
                if (fAccordActivity.fArePanesLocked && !fAccordActivity.CheckLockedSearch())
                    fAccordActivity.SyncTopIndex(true, true);
                break;
            }
        }
    }
}
