/*
 * Runs the first screen of the app: it draws edge to edge behind transparent system bars, then
 * routes startup to the SD transfer screen, a missing-SD-card prompt, or LaunchApp, which starts
 * AsyncAppInit. One container is reshaped between the splash, login and create-account layouts by
 * applying cloned ConstraintSets, and fScreen records which layout is showing. The login button
 * validates the fields, swaps its label for a spinner and calls the account service;
 * HandleLoginResult restores the button and either shows the error or plays a success reveal that
 * ends in the EULA. Agreeing to the EULA leads to the starter-module check, and that check always
 * finishes by launching the main activity, sometimes through the cell-network prompt.
 */
package com.braveria.accordance;

import AndroidLogger.AndroidLogger;

import AppContext.AppContext;

import android.animation.Animator;
import android.animation.LayoutTransition;
import android.app.ActivityManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.transition.TransitionManager;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewAnimationUtils;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.core.widget.NestedScrollView;
import androidx.swiperefreshlayout.widget.CircularProgressDrawable;

import com.braveria.accordance.moduledownloads.ModuleDownloadService;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import java.io.File;
import java.util.List;

import torreVo.TApplication;

import galdaLio.AccountCallback;

import galveFen.SettingsManager;
import galveFen.StorageInfo;

public class SplashActivity extends BaseActivity implements AccountCallback {

    /**
     * Set by LaunchApp from the IsFirstStartup preference before that preference is cleared.
     */
    public boolean fIsFirstLaunch;
    public TextView fTvFirstLaunchMsg;
    public ProgressBar fSetupProgressBar;
    public TextView fCreateAccountLink;
    public TextView fSkipLink;
    public Button fLoginBtn;
    public ConstraintLayout fSplashContainer;
    public ConstraintLayout fLoginContainer;
    public ConstraintLayout fCreateAccountContainer;
    public ConstraintSet fSplashConstraints;
    public ConstraintSet fLoginConstraints;
    public ConstraintSet fCreateAccountConstraints;

    /**
     * 0 is splash, 1 is login, 2 is create account. The link handler, the login button,
     * ValidateFieldsOK and HandleLoginResult all branch on it, so it must match the constraints
     * last applied.
     */
    public int fScreen;

    /**
     * These values are captured when the request is sent, so HandleLoginResult stores exactly what
     * was submitted, not what is in the fields afterwards.
     */
    public String fUsername;
    public String fPassword;
    public String fFirstName;
    public String fLastName;
    public String fEmail;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Need to Init AppContext on Android
        AppContext.SetUIContext(this);

        boolean isDarkTheme = AccordanceApp.IsDarkTheme();
        // True on API 23 and above, and also on any API level when the dark theme is active.
        boolean is5PlusDevice = (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) || isDarkTheme;
        if (is5PlusDevice) {
            Window win = getWindow();
            // These four window changes let content draw under the status and navigation bars and
            // make both bars transparent.
            if (win != null) win.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

            win = getWindow();
            if (win != null) win.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);

            win = getWindow();
            if (win != null) win.setStatusBarColor(Color.TRANSPARENT);

            win = getWindow();
            if (win != null) win.setNavigationBarColor(Color.TRANSPARENT);

            int flags;
            // Light bar icons are used only on API 23+ with the light theme. For example, API 28
            // with the dark theme enters this block but keeps light icons on the dark background.
            boolean setLightStatusBar = !(Build.VERSION.SDK_INT < Build.VERSION_CODES.M || isDarkTheme);
            if (setLightStatusBar) {
                flags = getWindow().getDecorView().getSystemUiVisibility();
                flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
                flags |= View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR;
                getWindow().getDecorView().setSystemUiVisibility(flags);
            }
        }

        super.onCreate(savedInstanceState);
        setContentView(R.layout.splash);
        // Startup always begins on the splash layout.
        fScreen = 0;

        fTvFirstLaunchMsg = (View)findViewById(R.id.initial_setup_text) instanceof TextView ? (TextView)(View)findViewById(R.id.initial_setup_text) : null;
        fSetupProgressBar = (View)findViewById(R.id.setup_progress) instanceof ProgressBar ? (ProgressBar)(View)findViewById(R.id.setup_progress) : null;

        if (is5PlusDevice) {
            // Because the layout now extends under the transparent navigation bar, the bar height
            // is added to the progress bar's bottom margin so the bar does not cover it. For
            // example, a margin of 16 px plus a 48 px bar gives 64 px.
            int bottomNav = com.braveria.accordance.__Global.GetNavigationBarHeight(this);
            ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams)(ViewGroup.LayoutParams) fSetupProgressBar.getLayoutParams();
            if (params != null) {
                // If the margin cannot be read, it falls back to 0 instead of adding to null.
                Integer previous = (params == null ? null : params.bottomMargin);
                Integer next = ((previous) != null) ? ((previous.intValue() + bottomNav)) : null;
                params.bottomMargin = (next != null) ? (next.intValue()) : 0;
            }
            fSetupProgressBar.setLayoutParams(params);
        }

        fCreateAccountLink = (View)findViewById(R.id.create_account_link) instanceof TextView ? (TextView)(View)findViewById(R.id.create_account_link) : null;
        fSkipLink = (TextView)findViewById(R.id.skip_link);
        fLoginBtn = (View)findViewById(R.id.login_button) instanceof Button ? (Button)(View)findViewById(R.id.login_button) : null;


        // From login (1) this goes to create account (2). From splash (0) or create account (2) it
        // goes to login (1), so the same link reads "Create Account" or "Back to Login".
        fCreateAccountLink.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(fScreen == 1){
                    TransitionToScreen(2); // create account screen
                }
                else {
                    TransitionToScreen(1); // login screen
                }
            }
        });

        fSkipLink.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertDialog.Builder abBuilder = new AlertDialog.Builder(SplashActivity.this);
                abBuilder.setTitle(getResources().getString(R.string.splash_confirm_skip_login_title))
                        .setMessage(getResources().getString(R.string.splash_confirm_skip_login_text))
                        .setPositiveButton(getResources().getString(R.string.splash_confirm_skip_login_option_skip), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // After 250 ms the EULA is shown, and 1000 ms later, behind the
                                // dialog, the result container is hidden and the splash layout is
                                // restored.
                                final Handler handler = new Handler();
                                handler.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        ShowEULA();
                                        // Shortly after showing the EULA, reset to initial screen
                                        final Handler handler2 = new Handler();
                                        handler2.postDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                ConstraintLayout resContainer = (ConstraintLayout) findViewById(R.id.login_result_container);
                                                if(resContainer != null){
                                                    resContainer.setVisibility(View.GONE);
                                                }
                                                TransitionToScreen(0);
                                            }
                                        }, 1000);
                                    }
                                }, 250);
                            }
                        })
                        .setNegativeButton(getResources().getString(R.string.splash_confirm_skip_login_option_back), null)
                        .show();
            }
        });

        fLoginBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // validate fields with error text
                if(ValidateFieldsOK()) {
                    // hide keyboard
                    aldaLia.__Global.HideKeyboard(SplashActivity.this, fLoginBtn);
                    // Remove problem message, if visible
                    TextView problemMsg = (TextView)findViewById(R.id.problem_message);
                    // The LayoutTransition animates the message being removed instead of letting
                    // it vanish at once.
                    if(problemMsg.getVisibility() == View.VISIBLE){
                        ConstraintLayout container = (ConstraintLayout)problemMsg.getParent();
                        container.setLayoutTransition(new LayoutTransition());
                        problemMsg.setVisibility(View.GONE);
                    }
                    // disable button, replace button text with spinner
                    fLoginBtn.setEnabled(false);
                    // The spinner is 40% of the button height. For example, a 120 px button gets a
                    // 48 px spinner.
                    int size = (int)(fLoginBtn.getHeight() * .4);
                    CircularProgressDrawable progCircle = new CircularProgressDrawable(SplashActivity.this);
                    progCircle.setColorSchemeColors(Color.WHITE);
                    progCircle.setStrokeWidth((float)8.0);
                    progCircle.setCenterRadius((float)0.0);
                    progCircle.setBounds(0, 0, size, size);
                    progCircle.start();
                    // An invisible drawable the same size as the spinner sits on the right so the
                    // label stays centred between them.
                    ColorDrawable trans = new ColorDrawable(Color.TRANSPARENT);
                    trans.setBounds(0, 0, size, size);
                    fLoginBtn.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                    fLoginBtn.setGravity(android.view.Gravity.CENTER);
                    fLoginBtn.setCompoundDrawables(progCircle, null, trans, null);
                    // The drawable asks its callback to redraw on every frame; forwarding that to
                    // the button makes the spinner animate, and without it the spinner would not
                    // move.
                    fLoginBtn.getCompoundDrawables()[0].setCallback(new Drawable.Callback() {
                        @Override
                        public void invalidateDrawable(@NonNull Drawable drawable) {
                            fLoginBtn.invalidate();
                        }

                        @Override
                        public void scheduleDrawable(@NonNull Drawable drawable, @NonNull Runnable runnable, long l) {

                        }

                        @Override
                        public void unscheduleDrawable(@NonNull Drawable drawable, @NonNull Runnable runnable) {

                        }
                    });

                    // Both requests report back through HandleLoginResult, which uses fScreen to
                    // restore the matching label.
                    if(fScreen == 1) { // login screen
                        fLoginBtn.setText(getResources().getString(R.string.account_login_button_in_progress));
                        // call login method
                        OnAttemptLogin();
                    }
                    else { // create account screen
                        fLoginBtn.setText(getResources().getString(R.string.account_create_button_in_progress));
                        // call create account method
                        OnAttemptCreateAccount();
                    }
                }
            }
        });


        // Only the constraints of the inflated login and create-account layouts are used; those
        // views are never attached. TransitionToScreen applies each set to the one splash
        // container, so every id looked up later must exist in the splash layout.
        fSplashContainer = (ConstraintLayout)findViewById(R.id.container);
        fLoginContainer = (ConstraintLayout)(LayoutInflater.from(this).inflate(R.layout.login, null)).findViewById(R.id.container);
        fCreateAccountContainer = (ConstraintLayout)(LayoutInflater.from(this).inflate(R.layout.create_account, null)).findViewById(R.id.container);
        fSplashConstraints = new ConstraintSet();
        fLoginConstraints = new ConstraintSet();
        fCreateAccountConstraints = new ConstraintSet();
        fSplashConstraints.clone(fSplashContainer);
        fLoginConstraints.clone(fLoginContainer);
        fCreateAccountConstraints.clone(fCreateAccountContainer);

        /* If there is an ongoing SD card transfer, switch to SdTransferActivity. */
        if (IsSdTransferServiceRunning()) {
            // An ongoing SD transfer takes priority over every other startup path.
            startActivity(new Intent(this, com.braveria.accordance.SdTransferActivity.class));
        }
        else {
            // Double-check if external SD card is expected but missing
            if (IsSdCardExpectedButMissing()) {
                // The error dialog loops back here until the card is found or the user switches to
                // device storage.
                ShowMissingSdCardError();
            }
            else {
                LaunchApp();
            }
        }
    }

    @Override
    public void onDestroy()
    {
        // Clears the back-reference that LaunchApp handed to AsyncAppInit so it stops pointing at
        // a destroyed activity.
        if (((aldaLia.__Global.gTheProgram != null)
                && (aldaLia.__Global.gTheProgram.fAsyncAppInit != null))) {
            aldaLia.__Global.gTheProgram.fAsyncAppInit.fSplashActivity = null;
        }

        super.onDestroy();
    }

/**
 * Can run more than once, from onCreate and again from the SD-card dialog, and each run creates a
 * fresh AsyncAppInit. App init runs before the settings singleton is fetched, and the upgrade
 * check runs before the launch is logged.
 */
public void LaunchApp() {
  LaunchState state = new LaunchState();

  AccordanceApp.AccordanceAppInit();
  state.settings = SettingsManager.GetInstance();

  state.checkIfUpgradeToTwoPointOne();

  state.settings.LogAppLaunch();

  // A missing preference defaults to 1 and counts as a first launch. It is set to 0 at once, so
  // only the first run takes this branch.
  fIsFirstLaunch = state.settings.GetPreference("IsFirstStartup", 1) == 1;
  if (fIsFirstLaunch) {
    state.settings.SetPreference("IsFirstStartup", 0);

    // Determine external storage use on first launch.
    // Preference will always exist from this point forward.
    state.determineExternalStorage();

    // The setup message and progress bar are only shown on first launch; OnEULAResponse later
    // hides the message.
    fTvFirstLaunchMsg.setVisibility(android.view.View.VISIBLE);
    fSetupProgressBar.setVisibility(android.view.View.VISIBLE);
  }
  else if (AccordanceApp.IsDarkTheme()) {
    ((NestedScrollView)findViewById(R.id.scroller)).setBackgroundColor(ContextCompat.getColor(this, R.color.color_content_background_dark_theme));;
  }

  // AsyncAppInit receives this activity; onDestroy clears that link.
  aldaLia.__Global.gTheProgram.fAsyncAppInit = new AsyncAppInit(this);
  aldaLia.__Global.gTheProgram.fAsyncAppInit.execute();
}

  /**
   * True only when settings say removable storage is in use and StorageInfo cannot find it. A
   * missing preference reads as false, so device storage is assumed.
   */
  public boolean IsSdCardExpectedButMissing() {
    boolean isUsingRemovableStorage = SettingsManager.GetInstance().GetPreference("SettingsIsUsingRemovableStorage", false);
    // Using removable storage (eg. SD card) but it can't be found
    boolean isSdCardExpectedButMissing = isUsingRemovableStorage && !StorageInfo.GetInstance().IsRemovableStorageAvailable();
    return isSdCardExpectedButMissing;
  }

  public void ShowMissingSdCardError() {
    // Need to combine AlertDialog icon with the current theme's error color
    TypedValue typedValue = new TypedValue();
    // With resolveRefs set, data holds the final colour of the theme attribute, which is then used
    // to tint the error icon.
    getTheme().resolveAttribute(R.attr.contentRedTextColor, typedValue, true);
    int themedErrorColor = typedValue.data;
    Drawable errorDrawable = ContextCompat.getDrawable(this, R.drawable.error);
    // The drawable is wrapped so the tint applies to this copy for tinting.
    errorDrawable = DrawableCompat.wrap(errorDrawable);
    DrawableCompat.setTint(errorDrawable, themedErrorColor);

    AlertDialog.Builder builder = new AlertDialog.Builder(this);
    builder.setTitle("Missing SD Card")
       .setMessage("Please ensure that the SD card has been inserted properly and check again.")
       .setPositiveButton("Check Again", new DialogInterface.OnClickListener() {
          public void onClick(DialogInterface dialog, int id) {
            // Reset is called before rechecking so StorageInfo looks for the card again instead of
            // reusing its earlier answer.
            StorageInfo.Reset();
            if (IsSdCardExpectedButMissing()) {
              ShowMissingSdCardError();
            }
            else {
              LaunchApp();
            }
          }
       })
       .setNegativeButton("Switch to Device", new DialogInterface.OnClickListener() {
          public void onClick(DialogInterface dialog, int id) {
            // Stops expecting removable storage. If the device storage folder holds 0 bytes,
            // IsFirstStartup is set back to 1, so LaunchApp redoes first-launch setup, including
            // the external storage check.
            SettingsManager.GetInstance().SetPreference("SettingsIsUsingRemovableStorage", false);

            File accordanceDir = new File(StorageInfo.GetInstance().GetDeviceStoragePath());
            long totalSize = zalviVan.__Global.RecursiveSumFileSize(accordanceDir);
            if (totalSize == 0) {
              // If nothing is stored on device storage,
              // assume this is app's first launch
              SettingsManager.GetInstance().SetPreference("IsFirstStartup", 1);
            }

            LaunchApp();
          }
       })
       .setIcon(errorDrawable)
       .show();
  }

  /**
   * Each case animates the scroller while the container takes on the cloned constraints, then
   * updates fScreen. Values other than 0, 1 and 2 do nothing.
   */
  public void TransitionToScreen(int screen) {
    switch (screen) {
      case 0:{
        TransitionManager.beginDelayedTransition((ViewGroup)(View)findViewById(R.id.scroller));
        fSplashConstraints.applyTo((ConstraintLayout)findViewById(R.id.container));
        fScreen = 0;
        break;
      }
      case 1:{
        TransitionManager.beginDelayedTransition((ViewGroup)(View)findViewById(R.id.scroller));
        fLoginConstraints.applyTo((ConstraintLayout)findViewById(R.id.container));
        ((TextView)findViewById(R.id.create_account_link)).setText(getResources().getString(R.string.account_create_account_link)); // Create Account link
        ((TextView)findViewById(R.id.login_button)).setText(getResources().getString(R.string.account_login_button)); // Login button
        fScreen = 1;
        break;
      }
      case 2:{
        TransitionManager.beginDelayedTransition((ViewGroup)(View)findViewById(R.id.scroller));
        fCreateAccountConstraints.applyTo((ConstraintLayout)findViewById(R.id.container));
        ((TextView)findViewById(R.id.create_account_link)).setText(getResources().getString(R.string.account_back_to_login_link)); // Back to Login link
        ((TextView)findViewById(R.id.login_button)).setText(getResources().getString(R.string.account_create_button)); // Create Account button
        fScreen = 2;
        break;
      }
    }
  }

  public void OnAttemptLogin() {
    fUsername = ((TextInputEditText)findViewById(R.id.username_textbox)).getText().toString();
    fPassword = ((TextInputEditText)findViewById(R.id.password_textbox)).getText().toString();
    // This activity is passed as the AccountCallback, so the outcome arrives in HandleLoginResult.
    obreDex.__Global.GlobalEasyInstall().CheckValidLogin(fUsername, fPassword, this);
  }

  public void OnAttemptCreateAccount() {
    fUsername = ((TextInputEditText)findViewById(R.id.username_textbox)).getText().toString().trim();
    fPassword = ((TextInputEditText)findViewById(R.id.password_textbox)).getText().toString();
    fFirstName = ((TextInputEditText)findViewById(R.id.first_name_textbox)).getText().toString().trim();
    fLastName =  ((TextInputEditText)findViewById(R.id.last_name_textbox)).getText().toString();
    fEmail =  ((TextInputEditText)findViewById(R.id.email_textbox)).getText().toString().trim();

    // Account creation uses the same callback, HandleLoginResult, as login.
    obreDex.__Global.GlobalEasyInstall().CreateNewAccount(fUsername, fPassword, fEmail, fFirstName, fLastName, this);
  }

  /**
   * Every field is checked without stopping early, so all errors show at once and fixed fields
   * have their error cleared. Empty means empty after trimming, so "   " fails. The extra fields
   * are checked only on the create-account screen (fScreen 2).
   */
  public boolean ValidateFieldsOK() {
    boolean result = true;
    String userName = ((TextInputEditText)findViewById(R.id.username_textbox)).getText().toString().trim();
    String unspecifiedPassword = ((TextInputEditText)findViewById(R.id.password_textbox)).getText().toString().trim();

    if(userName.isEmpty()){
      result = false;
      com.braveria.accordance.__Global.SetErrorOnTextInput((TextInputLayout)findViewById(R.id.username_textbox_container),
          getResources().getString(R.string.account_validation_username_required));
    }
    else {
      com.braveria.accordance.__Global.ClearErrorOnTextInput((TextInputLayout)findViewById(R.id.username_textbox_container));
    }

    if(unspecifiedPassword.isEmpty()){
      result = false;
      com.braveria.accordance.__Global.SetErrorOnTextInput((TextInputLayout)findViewById(R.id.password_textbox_container),
          getResources().getString(R.string.account_validation_password_required));
    }
    else {
      com.braveria.accordance.__Global.ClearErrorOnTextInput((TextInputLayout)findViewById(R.id.password_textbox_container));
    }

    if (fScreen == 2) {
      String verifyPassword = ((TextInputEditText)findViewById(R.id.verify_password_textbox)).getText().toString().trim();
      String firstName = ((TextInputEditText)findViewById(R.id.first_name_textbox)).getText().toString().trim();
      String lastName =  ((TextInputEditText)findViewById(R.id.last_name_textbox)).getText().toString().trim();
      String email =  ((TextInputEditText)findViewById(R.id.email_textbox)).getText().toString().trim();

      if(firstName.isEmpty()){
        result = false;
        com.braveria.accordance.__Global.SetErrorOnTextInput((TextInputLayout)findViewById(R.id.first_name_textbox_container),
            getResources().getString(R.string.account_validation_first_name_required));
      }
      else {
        com.braveria.accordance.__Global.ClearErrorOnTextInput((TextInputLayout)findViewById(R.id.first_name_textbox_container));
      }


      if(lastName.isEmpty()){
        result = false;
        com.braveria.accordance.__Global.SetErrorOnTextInput((TextInputLayout)findViewById(R.id.last_name_textbox_container),
            getResources().getString(R.string.account_validation_last_name_required));
      }
      else {
        com.braveria.accordance.__Global.ClearErrorOnTextInput((TextInputLayout)findViewById(R.id.last_name_textbox_container));
      }

      if(email.isEmpty()){
        result = false;
        com.braveria.accordance.__Global.SetErrorOnTextInput((TextInputLayout)findViewById(R.id.email_textbox_container),
            getResources().getString(R.string.account_validation_email_required));
      }
      else {
        // check email structure
        if(android.util.Patterns.EMAIL_ADDRESS.matcher(email).matches()){
          com.braveria.accordance.__Global.ClearErrorOnTextInput((TextInputLayout)findViewById(R.id.email_textbox_container));
        }
        else {
          result = false;
          com.braveria.accordance.__Global.SetErrorOnTextInput((TextInputLayout)findViewById(R.id.email_textbox_container),
            getResources().getString(R.string.account_validation_email_invalid));
        }
      }

      // Both passwords are compared after trimming, so they must match exactly apart from leading
      // and trailing spaces.
      if(!RemObjects.Elements.System.__Global.op_Equality(verifyPassword, unspecifiedPassword)){
        result = false;
        com.braveria.accordance.__Global.SetErrorOnTextInput((TextInputLayout)findViewById(R.id.verify_password_textbox_container),
            getResources().getString(R.string.account_validation_verify_password_not_match));
      }
      else {
        com.braveria.accordance.__Global.ClearErrorOnTextInput((TextInputLayout)findViewById(R.id.verify_password_textbox_container));
      }
    }
    return result;
  }

  // AccountCallback implementation
  @Override
  public final void HandleLoginResult(boolean succeeded, String errorMsg){
    // Puts back the label that matches the current screen, replacing the in-progress text set by
    // the click handler.
    if(fScreen == 1)
      fLoginBtn.setText(getResources().getString(R.string.account_login_button));
    else
      fLoginBtn.setText(getResources().getString(R.string.account_create_button));

    // Removes both the spinner and its transparent balancing drawable and enables the button
    // again, whatever the result.
    fLoginBtn.setCompoundDrawables(null, null, null, null);
    fLoginBtn.setEnabled(true);

    if(succeeded) {
      // Store username/password in keychain.
      lanroRo.__Global.OTSetKeychainPassword(fUsername, fPassword);

      // Make the login and password available to Account Manager
      // via global values in Application.
      TApplication app = torreVo.__Global.gTheProtoProgram;
      if (app != null) {
          app.fEasyInstallLoginName = fUsername;
      }

      app = torreVo.__Global.gTheProtoProgram;
      if (app != null) {
          app.fEasyInstallLoginPass = fPassword;
      }

      // Reveal successMessage and continue button
      final ConstraintLayout resContainer = (ConstraintLayout)findViewById(R.id.login_result_container);
      final TextView successMsg = (TextView)findViewById(R.id.successMsg);
      // The reveal starts at the button's centre. Its final radius is the distance from that point
      // to the origin. For example, a centre at (300, 400) gives a radius of 500.
      int cx = (int)(fLoginBtn.getX() + (fLoginBtn.getWidth() / 2));
      int cy = (int)(fLoginBtn.getY() + (fLoginBtn.getHeight() / 2));
      float finalRadius = (float) Math.hypot(cx, cy);
      Animator circularReveal = ViewAnimationUtils.createCircularReveal(resContainer, cx, cy, 0, finalRadius);
      circularReveal.setInterpolator(new AccelerateDecelerateInterpolator());
      // define actions after animation ends
      circularReveal.addListener(new Animator.AnimatorListener() {
        @Override
        public void onAnimationStart(Animator animation) {}
        @Override
        public void onAnimationEnd(Animator animation) {
          // After "Login Succeeded" is displayed long enough, run the EULA
          final Handler handler = new Handler();
          // Sequence: hold the success text for 1000 ms, fade it out over 250 ms, swap in the EULA
          // prompt at 18sp, fade in over 1000 ms, show the EULA, then after another 1000 ms hide
          // the container and return to the splash layout.
          handler.postDelayed(new Runnable() {
            @Override
            public void run() {
              successMsg.animate().alpha(0.0f).setDuration(250).withEndAction(new Runnable() {
                @Override
                public void run() {
                  successMsg.setText(getResources().getString(R.string.please_read_eula_prompt));
                  successMsg.setTextSize(TypedValue.COMPLEX_UNIT_SP, (float)18.0);
                  successMsg.animate().alpha(1.0f).setDuration(1000).withEndAction(new Runnable() {
                    @Override
                    public void run() {
                      ShowEULA();
                      // Shortly after showing the EULA, reset to initial screen
                      final Handler handler2 = new Handler();
                      handler2.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                          resContainer.setVisibility(View.GONE);
                          TransitionToScreen(0); // Splash Screen
                        }
                      }, 1000);
                    }
                  });
                }
              });
            }
          }, 1000);
        }
        @Override
        public void onAnimationCancel(Animator animation) {}
        @Override
        public void onAnimationRepeat(Animator animation) {}
      });
      // The container must be visible before the reveal starts, or the animation has nothing to
      // show.
      resContainer.setVisibility(View.VISIBLE);
      circularReveal.start();
    }
    else {
      TextView problemMsg = (TextView) findViewById(R.id.problem_message);
      ConstraintLayout container = (ConstraintLayout) problemMsg.getParent();
      container.setLayoutTransition(new LayoutTransition());
      // A null or empty error message falls back to the generic login text.
      if (!RemObjects.Elements.System.__Global.op_Equality(errorMsg, null) && (errorMsg.length() > 0)) {
        problemMsg.setText(errorMsg);
      } else {
        problemMsg.setText("Login Error. Please verify your user name and password.");
      }
      problemMsg.setVisibility(View.VISIBLE);
    }
  }

  /**
   * The pane migration runs only while LastNumPanes is below 1, which includes its default of 0.
   * Activity types 2 and 3 become two panes and any other type becomes one, with the first pane at
   * half the width. finish() removes the splash screen so Back does not return to it.
   */
  public void LaunchAccordActivity() {
    SettingsManager theSettingsManager = SettingsManager.GetInstance();

    // Migrate from the legacy activity type setting
    if (theSettingsManager.GetPreference("LastNumPanes", 0) < 1) {
      int lastKnownActivityType = theSettingsManager.GetPreference("LastActivityType", 0);
      int numPanes = 1; // default
      switch (lastKnownActivityType) {
        case 2:
        case 3:
          numPanes = 2;
          break;
      }

      theSettingsManager.SetPreference("LastNumPanes", numPanes);

      Float widthRatio = 0.5f;
      theSettingsManager.SetPreference("FirstPaneScreenPercent", widthRatio);
    }

    Intent i = new Intent(this, com.braveria.accordance.AccordActivity.class);
    i.putExtra("Startup_From_Preferences_Flag", "True");
    startActivity(i);
    finish();
  }

  /**
   * Downloads only when the modules are not installed, a network is available, metered use is
   * allowed, and the download service is not already running. In every case except a stored choice
   * of 0, the method ends by launching the main activity.
   */
  public void CheckDownloadFreeStarterModules() {
    DownloadState state = new DownloadState();
    state.activity = this;
    boolean doLaunchApp = true;
    state.settings = SettingsManager.GetInstance();


    boolean canDownloadFreeStarterModules = !state.settings.HasInstalledFreeStarterModules();

    if (canDownloadFreeStarterModules) {
      canDownloadFreeStarterModules = galdaLio.__Global.IsNetworkAvailable();
      if (canDownloadFreeStarterModules) {
        if (galdaLio.__Global.IsNetworkMetered()) {
          canDownloadFreeStarterModules = false;

          // 0 hands control to the prompt, 1 means never on metered networks, and 2 means allowed.
          // Any other value skips the download but still launches.
          int currChoice = state.settings.CanDownloadModulesViaCellNetwork();
          switch (currChoice) {
            case 0:
              // The dialog decides whether to download and launches the app itself
              doLaunchApp = false;
              state.requestDownloadViaCellNetwork();
              break;
            case 1:
              break;
            case 2:
              canDownloadFreeStarterModules = true;
              break;
          }
        }
      }
    }

    if (canDownloadFreeStarterModules) {
      // Prevents a second download from starting while the service is already running.
      canDownloadFreeStarterModules = !IsModuleDownloadServiceRunning();
    }

    if (canDownloadFreeStarterModules) {
      ModuleDownloadService.DownloadFreeStarterModules();
    }

    if (doLaunchApp) {
      LaunchAccordActivity();
    }
  }

  public boolean IsModuleDownloadServiceRunning() {
    ActivityManager manager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
    // Asks for as many running services as possible and matches by class name.
    List<ActivityManager.RunningServiceInfo> runningServices = manager.getRunningServices(Integer.MAX_VALUE);
    if (runningServices != null) {
      for (ActivityManager.RunningServiceInfo aService : runningServices) {

        if (aService.service.getClassName().equals(ModuleDownloadService.class.getName())) {
          return true;
        }
      }
    }
    return false;
  }

  public boolean IsSdTransferServiceRunning() {
    SharedPreferences preferences = getSharedPreferences("com.braveria.accordance", Context.MODE_PRIVATE);
    // The stored flag is checked first, so the running-service list is only examined when a
    // transfer is recorded as running.
    boolean gtestIsRunning = preferences.getBoolean("SettingsIsRunningSdTransfer", false);
    if (gtestIsRunning) {
      ActivityManager manager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
      List<ActivityManager.RunningServiceInfo> runningServices = manager.getRunningServices(Integer.MAX_VALUE);
      if (runningServices != null) {
        for (ActivityManager.RunningServiceInfo aService : runningServices) {
          if (aService.service.getClassName().equals(SdTransferService.class.getName())) {
            return true;
          }
        }
      }
    }

    // Sanity check that we're really running in SdTransfer
    if (gtestIsRunning) {
      // The flag was set but no transfer service was found, so it is cleared. The next launch then
      // goes straight past this check.
      preferences.edit()
          .putBoolean("SettingsIsRunningSdTransfer", false)
          .apply();
    }
    return false;
  }

  public void ShowEULA() {
    try {
      EULADialog newFragment = EULADialog.newInstance(true);
      newFragment.show(getSupportFragmentManager(), "EULADialog");
    } catch(IllegalStateException t) {
      // Showing the dialog can throw IllegalStateException, for example after the activity's state
      // has been saved. That case is logged and the EULA is not shown.
      AndroidLogger.Log(4, "accord-debug",String.format("IllegalStateException in ShowEULA: %s", t.getMessage()));
    }
  }

  /**
   * Agreeing records EULAAgreed and continues to the module check, which leads to the main
   * activity. Disagreeing shows a notice; only when it came from a back press does the notice also
   * offer to close the activity.
   */
  public void OnEULAResponse(boolean bAgreed, boolean bFromBackPress) {
    if (bAgreed) {
      fTvFirstLaunchMsg.setVisibility(android.view.View.INVISIBLE);
      SettingsManager.GetInstance().SetPreference("EULAAgreed", true);
      CheckDownloadFreeStarterModules();
    }
    else {
      AlertDialog.Builder abBuilder = new AlertDialog.Builder(SplashActivity.this);

      abBuilder.setTitle(getResources().getString(R.string.eula_disagree_prompt_title))
          .setMessage(getResources().getString(R.string.eula_disagree_prompt_text))
          .setPositiveButton(getResources().getString(R.string.eula_disagree_prompt_ok_button), null);

      if (bFromBackPress) {
        abBuilder.setNegativeButton(getResources().getString(R.string.eula_disagree_prompt_leave_app_button), new DialogInterface.OnClickListener() {
          public void onClick(DialogInterface dialog, int id) {
            finish();
          }
        });
      }

      abBuilder.show();
    }
  }

  public SplashActivity() {}

  public SplashActivity(int contentLayoutId) {
    super(contentLayoutId);
  }
}
