/*
 * Shows the progress of a library storage task run by SdTransferService and offers the way out of
 * it. The layout is built in code and first filled from the service's static fields, so a screen
 * reopened mid-task catches up at once. Later changes arrive as local broadcasts, which OnMessage
 * handles only while the screen is started. The button sends a cancel command until a final
 * message, or onStart's check, calls ShowDone; after that it restarts the app. The task type extra
 * on the launching intent tells onStart that a task has yet to begin, and onStop drops it once the
 * service runs.
 */
package com.braveria.accordance;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

/**
 * Progress of a library move or clean-up run by SdTransferService, with a Cancel button. When the
 * task ends, Continue starts the app afresh from SplashActivity, on the library's new place.
 */
public class SdTransferActivity extends BaseActivity {
    TextView fTitleView;
    TextView fActionView;
    ProgressBar fProgressBar;
    Button fButton;
    /**
     * Set only by ShowDone; it switches the button from cancelling the task to restarting the app.
     */
    boolean fIsDone;
    int fTaskType;

    /**
     * Registered in onStart and unregistered in onStop, so broadcasts sent while the screen is
     * stopped are missed; onStart's check makes up for a missed end.
     */
    final BroadcastReceiver fReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent theIntent) {
            OnMessage(theIntent);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // While a task runs, the service's type wins over the intent's; otherwise the intent's
        // extra is used, falling back to the last task type the service recorded.
        fTaskType = SdTransferService.fIsRunning ? SdTransferService.fTaskType
                : getIntent().getIntExtra(__Global.kSdTransferTaskType, SdTransferService.fTaskType);
        setTitle("Library Storage");

        int padding = lanroRo.__Global.DpToPx(24, this);
        LinearLayout theLayout = new LinearLayout(this);
        theLayout.setOrientation(LinearLayout.VERTICAL);
        theLayout.setGravity(Gravity.CENTER_HORIZONTAL);
        theLayout.setPadding(padding, padding * 2, padding, padding);

        fTitleView = new TextView(this);
        fTitleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
        fTitleView.setGravity(Gravity.CENTER);
        fTitleView.setText(TitleForTask(fTaskType));
        theLayout.addView(fTitleView, MatchWidth());

        fProgressBar = new ProgressBar(this, null, android.R.attr.progressBarStyleHorizontal);
        fProgressBar.setMax(100);
        fProgressBar.setPadding(0, padding, 0, padding / 2);
        theLayout.addView(fProgressBar, MatchWidth());

        fActionView = new TextView(this);
        fActionView.setGravity(Gravity.CENTER);
        fActionView.setText(SdTransferService.fActionText);
        theLayout.addView(fActionView, MatchWidth());

        fButton = new Button(this);
        fButton.setText("Cancel");
        fButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                OnButton();
            }
        });
        LinearLayout.LayoutParams buttonParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        buttonParams.topMargin = padding;
        theLayout.addView(fButton, buttonParams);

        setContentView(theLayout);
        // Before the service has counted anything, fTotalBytes is 0 and the bar starts
        // indeterminate.
        ShowProgress(SdTransferService.fBytesDone, SdTransferService.fTotalBytes);
    }

    static LinearLayout.LayoutParams MatchWidth() {
        return new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /**
     * Only the two move types get their own title; every other value, such as the two clean-up
     * types, falls through to the clean-up title.
     */
    static String TitleForTask(int taskType) {
        switch (taskType) {
            case __Global.kTransferDeviceToSd:
                return "Moving the library to the SD card";
            case __Global.kTransferSdToDevice:
                return "Moving the library to the device";
            default:
                return "Cleaning up an unfinished move";
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        IntentFilter theFilter = new IntentFilter();
        theFilter.addAction(__Global.kSdTransferMsgProgressUpdate);
        theFilter.addAction(__Global.kSdCorruptionCleanupMsgBegin);
        theFilter.addAction(__Global.kSdTransferMsgCleanupComplete);
        theFilter.addAction(__Global.kSdTransferMsgCancelAndCleanupComplete);
        theFilter.addAction(__Global.kSdTransferMsgCancelled);
        LocalBroadcastManager.getInstance(this).registerReceiver(fReceiver, theFilter);
        // The task may have ended while this screen was away.
        if (!SdTransferService.fIsRunning && !fIsDone && !getIntent().hasExtra(__Global.kSdTransferTaskType))
            ShowDone("The library storage is up to date.");
    }

    @Override
    protected void onStop() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(fReceiver);
        // Without the extra, the next onStart can see that the task ended while the screen was
        // away and show the done state.
        if (SdTransferService.fIsRunning)
            getIntent().removeExtra(__Global.kSdTransferTaskType);
        super.onStop();
    }

    void OnMessage(Intent theIntent) {
        String theMessage = theIntent.getAction();
        if (__Global.kSdTransferMsgProgressUpdate.equals(theMessage)) {
            String theAction = theIntent.getStringExtra(__Global.kSdTransferMsgAction);
            if (theAction != null)
                fActionView.setText(theAction);
            ShowProgress(theIntent.getLongExtra(__Global.kSdTransferMsgProgressUpdate, 0),
                    theIntent.getLongExtra(__Global.kSdTransferMsgTotalSize, 0));
        } else if (__Global.kSdCorruptionCleanupMsgBegin.equals(theMessage)) {
            // The clean-up task sends its own type here; if the extra is absent, the title for the
            // type known at creation is kept.
            fTitleView.setText(TitleForTask(theIntent.getIntExtra(__Global.kSdTransferTaskType, fTaskType)));
        } else if (__Global.kSdTransferMsgCleanupComplete.equals(theMessage)) {
            // Each of the three end messages leaves the screen done and only changes the closing
            // text.
            ShowDone("Done.");
        } else if (__Global.kSdTransferMsgCancelAndCleanupComplete.equals(theMessage)) {
            ShowDone("The move was stopped. The library stays where it was.");
        } else if (__Global.kSdTransferMsgCancelled.equals(theMessage)) {
            ShowDone("The clean-up was stopped.");
        }
    }

    void ShowProgress(long bytesDone, long totalBytes) {
        // For example, 250 of 1000 bytes gives 100 * 250 / 1000 = 25; a total of 0 or less cannot
        // give a percentage, so the bar spins instead.
        fProgressBar.setIndeterminate(totalBytes <= 0);
        if (totalBytes > 0)
            fProgressBar.setProgress((int) (100 * bytesDone / totalBytes));
    }

    void ShowDone(String theText) {
        fIsDone = true;
        // The bar is filled even when the task was cancelled or stopped, since it marks the end
        // rather than success.
        fProgressBar.setIndeterminate(false);
        fProgressBar.setProgress(100);
        fActionView.setText(theText);
        fButton.setText("Continue");
        // This undoes the disabling in OnButton, so the restart can be pressed after a cancel.
        fButton.setEnabled(true);
    }

    void OnButton() {
        if (!fIsDone) {
            Intent theIntent = new Intent(this, SdTransferService.class);
            theIntent.setAction(__Global.kSdTransferCommandCancel);
            startService(theIntent);
            // Keeps the cancel from being sent twice; only ShowDone enables the button again, once
            // the service reports its end.
            fButton.setEnabled(false);
            return;
        }
        Intent theIntent = new Intent(this, SplashActivity.class);
        // Clearing the task means no older screen of the app survives under the fresh
        // SplashActivity.
        theIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(theIntent);
        finish();
        // The settings, folders and modules opened so far still point at the old place: the app
        // starts afresh in a new process.
        android.os.Process.killProcess(android.os.Process.myPid());
    }
}
