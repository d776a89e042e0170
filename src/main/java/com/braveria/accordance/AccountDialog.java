/*
 * Runs a full-screen account dialog where the user logs in, creates an account or logs out, with
 * both screens sharing one container whose constraints are swapped. onCreateView loads the stored
 * login, looks up the views and wires the buttons. The main button either clears the stored
 * credentials or validates the fields, shows a spinner and starts a login or account-creation
 * attempt. The four AccountCallback methods all pass their outcome to HandleLoginResult, which
 * either stores the credentials and closes with a reveal animation or shows the error. fScreen (1
 * for login, 2 for create account) decides the validation, the button texts and which attempt
 * runs.
 */
package com.braveria.accordance;

import com.braveria.accordance.FullscreenDialog;

import android.animation.Animator;
import android.animation.LayoutTransition;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.transition.TransitionManager;
import android.util.Patterns;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewAnimationUtils;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.core.widget.NestedScrollView;
import androidx.swiperefreshlayout.widget.CircularProgressDrawable;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import RemObjects.Elements.System.VarParameter;

import galdaLio.AccountCallback;
import galdaLio.AccountStatusChange;

public class AccountDialog extends FullscreenDialog
	implements AccountCallback
{
	NestedScrollView fScroller;
	TextView fSkipLink, fCreateAccountLink, fProblemMsg;
	Button fLoginButton;
	/**
	 * 1 while the login screen is shown, 2 while the create-account screen is shown; only onCreate
	 * and TransitionToScreen assign it.
	 */
	int fScreen;
	ConstraintLayout fLoginContainer, fCreateAccountContainer;
	/**
	 * Constraint snapshots of the two layouts. Both are applied to fLoginContainer, so each screen
	 * is a different arrangement of the same child views.
	 */
	ConstraintSet fLoginConstraints, fCreateAccountConstraints;
	TextInputEditText fUserNameView, fPasswordView;
	TextInputEditText fFirstNameView, fLastNameView, fEmailView, fVerifyPasswordView;
	TextInputLayout fUsernameContainer, fPasswordContainer;
	TextInputLayout fFirstNameContainer, fLastNameContainer, fEmailContainer, fVerifyPasswordContainer;
	ConstraintLayout fLoginSuccessContainer;
	ImageView fBackButton;
	AccountStatusChange fCallback;
	
	/**
	 * OnAttemptLogin and OnAttemptCreateAccount overwrite these just before each attempt, and
	 * HandleLoginResult commits them on success.
	 */
	String fUserName, fPassword; // For the Login Screen
	String fFirstName, fLastName, fEmail; // The first, last, email fields for the Create Account Screen

	/**
	 * True when stored credentials were found. It switches the main button between logging out and
	 * logging in; logging out clears it.
	 */
	boolean fIsLoggedIn;

	public AccountDialog()
	{
	}
	
	/**
	 * Creates the dialog and stores the callback that dismiss reports to.
	 */
	public static AccountDialog newInstance(AccountStatusChange callback)
	{
		AccountDialog aDialog = new AccountDialog();
		aDialog.SetCallback(callback);
		return aDialog;
	}

    public void onCreate(Bundle savedInstanceState) 
    {
        super.onCreate(savedInstanceState);
        // Start on the login screen; onCreate runs before onCreateView, so the button handlers see
        // 1 until a transition changes it.
        fScreen = 1;
    }

	@Override
	public void onStart()
	{
		// Each of the four blocks below does nothing when there is no dialog or window yet.
		// Together they let the dialog draw behind transparent status and navigation bars.
		super.onStart();

		// Change the colors of the status bar and navigation bar
		if (getDialog() != null)
		{
			Window window = getDialog().getWindow();
			if (window != null)
				window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
		}

		if (getDialog() != null)
		{
			Window window = getDialog().getWindow();
			if (window != null)
				window.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
		}

		if (getDialog() != null)
		{
			Window window = getDialog().getWindow();
			if (window != null)
				window.setStatusBarColor(Color.TRANSPARENT);
		}

		if (getDialog() != null)
		{
			Window window = getDialog().getWindow();
			if (window != null)
				window.setNavigationBarColor(Color.TRANSPARENT);
		}
	}

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) 
    {
    	View theView = inflater.inflate(R.layout.login, null);
    	
    	//Get username, password
        VarParameter<String> userParam = new VarParameter<String>("");
        VarParameter<String> passParam = new VarParameter<String>("");
		// The two VarParameters act as out parameters that receive the stored user name and
		// password. The returned flag says whether a stored login was found.
		fIsLoggedIn = obreDex.__Global.GetLoginInfoOK(userParam, passParam);
        fUserName = userParam.Value;
        fPassword = passParam.Value;

        // Get container and create the constraint sets
		fLoginContainer = theView.findViewById(R.id.container);
		
        // The create-account layout is inflated only so its constraints can be cloned, and its
        // views are never shown. Every field view is looked up in the login layout, so that layout
        // must contain the create-account fields under matching ids.
        View createAccountView = LayoutInflater.from(getActivity()).inflate(R.layout.create_account, null);
		fCreateAccountContainer = createAccountView.findViewById(R.id.container);
		fLoginConstraints = new ConstraintSet();
		fCreateAccountConstraints = new ConstraintSet();
		fLoginConstraints.clone(fLoginContainer);
		fCreateAccountConstraints.clone(fCreateAccountContainer);

        // Get the views
		fScroller = theView.findViewById(R.id.scroller);
        fSkipLink = theView.findViewById(R.id.skip_link);
        // The skip link may be missing from the layout, hence the check; the other views are used
        // without one.
        if (fSkipLink != null)
        	fSkipLink.setVisibility(View.GONE);

        fBackButton = theView.findViewById(R.id.close_button);
        fBackButton.setVisibility(View.VISIBLE);
        // Closing through dismiss also notifies the status callback.
        fBackButton.setOnClickListener(
			view -> dismiss()
        );

        fProblemMsg = theView.findViewById(R.id.problem_message);

        fCreateAccountLink = theView.findViewById(R.id.create_account_link);

        fUserNameView = theView.findViewById(R.id.username_textbox);
        fPasswordView = theView.findViewById(R.id.password_textbox);
        
        fFirstNameView = theView.findViewById(R.id.first_name_textbox);
        fLastNameView = theView.findViewById(R.id.last_name_textbox);
        fEmailView = theView.findViewById(R.id.email_textbox);
        fVerifyPasswordView = theView.findViewById(R.id.verify_password_textbox);
         
 		fUsernameContainer = theView.findViewById(R.id.username_textbox_container);
		fPasswordContainer = theView.findViewById(R.id.password_textbox_container);
		
		fFirstNameContainer = theView.findViewById(R.id.first_name_textbox_container);
		fLastNameContainer = theView.findViewById(R.id.last_name_textbox_container);
		fEmailContainer = theView.findViewById(R.id.email_textbox_container);
		fVerifyPasswordContainer = theView.findViewById(R.id.verify_password_textbox_container);
 
        fLoginButton = theView.findViewById(R.id.login_button);

		fLoginSuccessContainer = theView.findViewById(R.id.login_result_container);

		fUsernameContainer.setVisibility(View.VISIBLE);
		fPasswordContainer.setVisibility(View.VISIBLE);
		fLoginButton.setVisibility(View.VISIBLE);
        fLoginButton.setOnClickListener(
			view -> {
				// Logging out clears the keychain, the global easy-install login fields and both
				// text boxes. It then turns the button back into a login button.
				if (fIsLoggedIn) // Meaning we have a login and are wanting to log out.
				{
					fIsLoggedIn = false;
					fUserName = "";
					fPassword = "";

					// Update all settings and variables to their initial values
					lanroRo.__Global.OTSetKeychainPassword("", "");
					if (torreVo.__Global.gTheProtoProgram != null)
						torreVo.__Global.gTheProtoProgram.fEasyInstallLoginName = "";
					if (torreVo.__Global.gTheProtoProgram != null)
						torreVo.__Global.gTheProtoProgram.fEasyInstallLoginPass = "";
					fUserNameView.setText("");
					fPasswordView.setText("");
					// Restores the visibility toggle that was removed while the stored password
					// was shown.
					fPasswordContainer.setEndIconMode(TextInputLayout.END_ICON_PASSWORD_TOGGLE);
					fLoginButton.setText(getResources().getString(R.string.account_login_button));
				}
				else // Meaning we are trying to log in with a username/password
				{
					// On a validation failure the button stays enabled and the field errors stay
					// visible; no attempt starts.
					if (!ValidateFieldsOK())
						return;

					aldaLia.__Global.HideKeyboard(getActivity(), fLoginButton);

					if (fProblemMsg.getVisibility() == View.VISIBLE) // it was visible earlier, so hide it with an animated layout transition
					{
						ConstraintLayout problemParent = (ConstraintLayout) fProblemMsg.getParent();
						// Setting a LayoutTransition on the parent makes the old problem message
						// collapse with an animation instead of vanishing.
						problemParent.setLayoutTransition(new LayoutTransition());
						fProblemMsg.setVisibility(View.GONE);
					}
					// Disabled to block a second attempt until HandleLoginResult re-enables it.
					fLoginButton.setEnabled(false);

					// Circular progress indicator in the button
					int drawableSize = (int) (fLoginButton.getHeight() * 0.4);
					CircularProgressDrawable progCircle = new CircularProgressDrawable(getActivity());
					progCircle.setColorSchemeColors(Color.WHITE);
					progCircle.setStrokeWidth(8f);
					progCircle.setCenterRadius(0f);
					progCircle.setBounds(0, 0, drawableSize, drawableSize);
					progCircle.start();
					// A transparent drawable of the same size on the right balances the spinner on
					// the left, so the text stays centred.
					ColorDrawable emptyDrawable = new ColorDrawable(Color.TRANSPARENT);
					emptyDrawable.setBounds(0, 0, drawableSize, drawableSize);
					fLoginButton.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
					fLoginButton.setGravity(Gravity.CENTER);
					fLoginButton.setCompoundDrawables(progCircle, null, emptyDrawable, null);

					// Set drawable callbacks appropriately
					fLoginButton.getCompoundDrawables()[0].setCallback(new Drawable.Callback()
					{
						@Override
						public void invalidateDrawable(@NonNull Drawable who)
						{
							fLoginButton.invalidate();
						}

						@Override
						public void scheduleDrawable(@NonNull Drawable who, @NonNull Runnable what, long when)
						{
						}

						@Override
						public void unscheduleDrawable(@NonNull Drawable who, @NonNull Runnable what)
						{
						}
					});

					// Start the login or account creation attempt
					if (fScreen == 1)
					{
						// Either attempt passes this dialog as its AccountCallback, and the
						// outcome comes back through OnLogin* or OnCreateAccount*.
						fLoginButton.setText(getResources().getString(R.string.account_login_button_in_progress));
						OnAttemptLogin();
					}
					else
					{
						fLoginButton.setText(getResources().getString(R.string.account_create_button_in_progress));
						OnAttemptCreateAccount();
					}
				}
			}
		);
        
        // The same link toggles between the two screens; its text is set by TransitionToScreen.
        fCreateAccountLink.setOnClickListener(
			view -> {
				if (fScreen == 1)
					TransitionToScreen(2);
				else
					TransitionToScreen(1);
			}
		);
		
		if (fIsLoggedIn) // the user is already logged in: show the stored credentials and
			// provide a "log out" button instead of "log in"
		{
			fUserNameView.setText(fUserName);
			fPasswordView.setText(fPassword);
			// Removes the password visibility toggle while the stored password is filled in;
			// logging out puts it back.
			fPasswordContainer.setEndIconMode(TextInputLayout.END_ICON_NONE);
			fLoginButton.setText(getResources().getString(R.string.account_login_button_logout));
		}

        return theView;
    }
    
    @Override
    public void dismiss() 
    {
    	if (!isAdded()) // already closed (by its X before the login's reveal closes it): no second status change
    		return;
    	super.dismiss();
    	// Runs only when the dismissal really happened, so a second dismiss from the delayed
    	// handler after the X button does not notify twice.
    	if (fCallback != null)
    		fCallback.OnAccountStatusChange();
    }
    
	public void SetCallback(AccountStatusChange callback)
	{
		fCallback = callback;
	}
    
    
    /**
     * Checks every field instead of stopping at the first error, so all errors show at once, and
     * it clears errors on fields that are now valid. Values are trimmed, so a field holding only
     * spaces counts as empty. The create-account checks run only when fScreen is 2.
     */
    public boolean ValidateFieldsOK()
    {
    	boolean result = true;
    	String un = fUserNameView.getText().toString().trim();
    	String pw = fPasswordView.getText().toString().trim();
    	
    	if (un.isEmpty())
 		{
			result = false;
			com.braveria.accordance.__Global.SetErrorOnTextInput(fUsernameContainer, getActivity().getResources().getString(R.string.account_validation_username_required));
 		}
 		else
 			com.braveria.accordance.__Global.ClearErrorOnTextInput(fUsernameContainer);
 		
   	
    	if (pw.isEmpty())
 		{
			result = false;
			com.braveria.accordance.__Global.SetErrorOnTextInput(fPasswordContainer, getActivity().getResources().getString(R.string.account_validation_password_required));
 		}
    	else
     		com.braveria.accordance.__Global.ClearErrorOnTextInput(fPasswordContainer);

    	if (fScreen == 2)
    	{
        	String vPw = fVerifyPasswordView.getText().toString().trim();
        	String fn = fFirstNameView.getText().toString().trim();
    		String ln = fLastNameView.getText().toString().trim();
     		String em = fEmailView.getText().toString().trim();
	
	    	if (fn.isEmpty())
	 		{
 				result = false;
 				com.braveria.accordance.__Global.SetErrorOnTextInput(fFirstNameContainer, getActivity().getResources().getString(R.string.account_validation_first_name_required));
	 		}
    		else
     			com.braveria.accordance.__Global.ClearErrorOnTextInput(fFirstNameContainer);

	    	if (ln.isEmpty())
	 		{
 				result = false;
 				com.braveria.accordance.__Global.SetErrorOnTextInput(fLastNameContainer, getActivity().getResources().getString(R.string.account_validation_last_name_required));
	 		}
    		else
     			com.braveria.accordance.__Global.ClearErrorOnTextInput(fLastNameContainer);

	    	if (em.isEmpty())
	 		{
 				result = false;
 				com.braveria.accordance.__Global.SetErrorOnTextInput(fEmailContainer, getActivity().getResources().getString(R.string.account_validation_email_required));
	 		} 
    		else if (!Patterns.EMAIL_ADDRESS.matcher(em).matches())
	 		{
 				result = false;
 				com.braveria.accordance.__Global.SetErrorOnTextInput(fEmailContainer, getActivity().getResources().getString(R.string.account_validation_email_invalid));
	 		} 
    		else
     			com.braveria.accordance.__Global.ClearErrorOnTextInput(fEmailContainer);

	     	// Both values are trimmed before comparing, so "abc " and "abc" count as matching.
	     	if (!vPw.equals(pw))
	 		{
 				result = false;
 				com.braveria.accordance.__Global.SetErrorOnTextInput(fVerifyPasswordContainer, getActivity().getResources().getString(R.string.account_validation_verify_password_not_match));
		 	}
			else
	 			com.braveria.accordance.__Global.ClearErrorOnTextInput(fVerifyPasswordContainer);
    	}

    	return result;
    }
    
	/**
	 * Shared end of every attempt. It restores the button, then either stores the credentials and
	 * runs the success reveal, or shows msg. Returns early if the fragment has no activity.
	 */
	public void HandleLoginResult(boolean ok, String msg)
	{
		// The fragment may have been detached by the time this callback arrives.
		if (getActivity() == null) 
			return;
		
		// Restore the login button to what it was before
		if (fScreen == 1)
			fLoginButton.setText(getActivity().getResources().getString(R.string.account_login_button));
		else
			fLoginButton.setText(getActivity().getResources().getString(R.string.account_create_button));
		// Removes the spinner and its balancing drawable.
		fLoginButton.setCompoundDrawables(null, null, null, null);
		fLoginButton.setEnabled(true);
		
		if (ok)
		{
			// Commit the user name and password to the keychain
			lanroRo.__Global.OTSetKeychainPassword(fUserName, fPassword);
			if (torreVo.__Global.gTheProtoProgram != null)
				torreVo.__Global.gTheProtoProgram.fEasyInstallLoginName = fUserName;
			if (torreVo.__Global.gTheProtoProgram != null)
				torreVo.__Global.gTheProtoProgram.fEasyInstallLoginPass = fPassword;

			// The reveal starts from the button's centre in parent coordinates. Its radius is the
			// distance from there to the container's top-left corner; for example, a centre at
			// (540, 1200) gives a radius of about 1316 px.
			int cx = (int) (fLoginButton.getX() + (fLoginButton.getWidth()/2));
			int cy = (int) (fLoginButton.getY() + (fLoginButton.getHeight()/2));
			float finalRadius = (float) Math.hypot(cx, cy);
			Animator animReveal = 
				ViewAnimationUtils.createCircularReveal(fLoginSuccessContainer, cx, cy, 0f, finalRadius);
			animReveal.setInterpolator(new AccelerateDecelerateInterpolator());
			animReveal.addListener(
				new Animator.AnimatorListener()
				{
					public void onAnimationStart(Animator animation)
					{
					}

					public void onAnimationEnd(Animator animation)
					{	
						// Wait a bit before dismissing this dialog
						Handler handler = new Handler();
						handler.postDelayed(
							() -> {
								dismiss();
							}, 1000
						);
					}

					public void onAnimationCancel(Animator animation)
					{
					}

					public void onAnimationRepeat(Animator animation)
					{
					}
				}
			);
			// Made visible before the animation starts so the reveal can draw it.
			fLoginSuccessContainer.setVisibility(View.VISIBLE);			
			animReveal.start();			
		}
		else 
		{
			// The message stays visible until the next valid attempt hides it again.
			ConstraintLayout container = (ConstraintLayout) fProblemMsg.getParent();
			container.setLayoutTransition(new LayoutTransition());
			fProblemMsg.setText(msg);
			fProblemMsg.setVisibility(View.VISIBLE);			
		}
	}
	
	/**
	 * Calling beginDelayedTransition before applying the constraints animates the change. A value
	 * other than 1 or 2 changes neither layout nor fScreen, but the skip and back-button lines at
	 * the end still run.
	 */
	public void TransitionToScreen(int nextScreen) // Animate the transition nicely
	{
		switch (nextScreen)
		{
		case 1:
		{
      		TransitionManager.beginDelayedTransition(fScroller);
      		
			fLoginConstraints.applyTo(fLoginContainer);
      		
      		fCreateAccountLink.setText(getActivity().getResources().getString(R.string.account_create_account_link));
      		fLoginButton.setText(getActivity().getResources().getString(R.string.account_login_button));
      		
      		fScreen = 1;
      		break;
		}
		case 2:
		{
      		TransitionManager.beginDelayedTransition(fScroller);
      		
			fCreateAccountConstraints.applyTo(fLoginContainer);
      		
      		fCreateAccountLink.setText(getActivity().getResources().getString(R.string.account_back_to_login_link));
      		fLoginButton.setText(getActivity().getResources().getString(R.string.account_create_button));
      		
      		fScreen = 2;
      		break;
		}
		}
		if (fSkipLink != null)
			fSkipLink.setVisibility(View.GONE);
		fBackButton.setVisibility(View.VISIBLE);
	}
    
	public void OnAttemptLogin()
	{
		// Sent as typed, without trimming; validation only checked that the trimmed text is
		// non-empty.
		fUserName = fUserNameView.getText().toString();
		fPassword = fPasswordView.getText().toString();
    	galdaLio.__Global.DoLoginAttempt(fUserName, fPassword, this);
	}

	public void OnAttemptCreateAccount()
	{
		// The user name, first name and e-mail are trimmed, but the password is sent as typed.
		fUserName = fUserNameView.getText().toString().trim();
		fPassword = fPasswordView.getText().toString();
		fFirstName = fFirstNameView.getText().toString().trim();
		fLastName = fLastNameView.getText().toString(); // not trimmed
		fEmail = fEmailView.getText().toString().trim();

    	galdaLio.__Global.DoCreateAccountAttempt(fUserName, fPassword, fFirstName, fLastName, fEmail, this);
	}

	/**
	 * Login and account creation share the same success and failure handling.
	 */
	public void OnLoginSuccess()
	{
		HandleLoginResult(true, "");
	}

	public void OnLoginFailed(String msg)
	{
		HandleLoginResult(false, msg);
	}

	public void OnCreateAccountSuccess()
	{
		HandleLoginResult(true, "");
	}

	public void OnCreateAccountFailed(String reason)
	{
		HandleLoginResult(false, reason);
	}
}
