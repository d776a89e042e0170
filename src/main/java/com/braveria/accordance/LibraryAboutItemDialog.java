package com.braveria.accordance;

import ObjIntf.TObject;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;

import RemObjects.Elements.System.VarParameter;

import java.nio.ByteBuffer;

import p205Version.TVersion;

import jalviVik.THelpsVersion;

public class
  LibraryAboutItemDialog
  extends DialogFragment {

  //constructor method
  public LibraryAboutItemDialog(
    String  title,
    Bitmap  graphic,
    LibraryFragment theLibraryFragment ) {

    //save provided items in fields for later use
    fModuleTitle = title;
    fModuleBitmap = graphic;
    fTheLibraryFragment = theLibraryFragment;
    
    //assume delete is permitted; if the delete option is NOT
    // desired, call PreventModuleDeletion
    fCanDeleteModule = true;
  }

  //constructor the system uses when it restores the dialog (e.g. on a
  // rotation); without a module and library, onCreate closes it
  public LibraryAboutItemDialog() {
  }


  public void onCreate( Bundle savedInstanceState ) {
    super.onCreate( savedInstanceState )  ;
    
    // The style must be set here, before onCreateDialog builds the dialog, or it has no effect.
    setStyle( DialogFragment.STYLE_NORMAL, R.style.AccordDialogStyle );    
    
    //restored by the system: nothing to show, so close without building the dialog
    if ( fTheLibraryFragment == null ) {
      setShowsDialog( false );
      dismiss();
    }
  } 


  public Dialog onCreateDialog( Bundle savedInstanceState ) {
    //Use the Builder class for convenient dialog construction
    AlertDialog.Builder aBuilder =
      new AlertDialog.Builder(fTheLibraryFragment.getActivity());


    //derive a "standard" title from the module name
    // - if it's a standard name, it will have a full
    // or proper name, which is far more readable
    String versionName = null;

    // The wrapper works as an out parameter. The found name is read back from Value after the
    // call.
    VarParameter<String> versionNameParam = new VarParameter<String>(versionName);
    boolean nameFound = p060Access.__Global.HumanModNameFound( fModuleTitle, versionNameParam );
    versionName = versionNameParam.Value;

  // Falls back to the raw module title when no readable name is found or the name is blank, so the
  // title and the confirm text are never empty.
  if (!nameFound) versionName = fModuleTitle;

    if ( (versionName == null ) ||
         (versionName.trim().isEmpty() ) )
      versionName = fModuleTitle;

    aBuilder.setTitle( versionName );
    
    aBuilder.setMessage( getModuleInfo() );
    
    
    //get the resources from the library's activity
    Resources moduleResource = fTheLibraryFragment.getActivity().getResources();
    BitmapDrawable moduleDrawable = new BitmapDrawable(moduleResource, fModuleBitmap);
    aBuilder.setIcon( moduleDrawable );
    
    
    //set up buttons
    aBuilder.setPositiveButton( "OK", null );
    aBuilder.setNegativeButton( "Delete", null );
    

    //since we want a data-dependent confirmation on the "Delete" button,
    // override the "onShow" method
    //take this opportunity to also set the text colors, which must be
    // done after the dialog is generated so that we can operate on the
    // button themselves
    final String confirmName = versionName;
    AlertDialog aDialog = aBuilder.create();
    // Both buttons were given null listeners and get their real click handlers here, once the
    // dialog is shown, because getButton only returns them after that. A handler set on the button
    // itself does not close the dialog on its own, so Delete can switch the dialog into a
    // confirmation step while it stays open.
    aDialog.setOnShowListener( new DialogInterface.OnShowListener() {

      @Override
      public void onShow( DialogInterface di ) {
        final Button negativeButton = 
          ((AlertDialog) di).getButton( AlertDialog.BUTTON_NEGATIVE );
        Button positiveButton = 
          ((AlertDialog) di).getButton( AlertDialog.BUTTON_POSITIVE );

        //configure the buttons' colors based on whether the module
        // deletion is permitted      
        if ( fCanDeleteModule )
          negativeButton.setTextColor(ContextCompat.getColor(fTheLibraryFragment.getActivity(), R.color.color_red));
        else
          negativeButton.setTextColor(Color.GRAY);
          
          
        positiveButton.setTextColor( Color.BLACK );
        
        
        negativeButton.setBackground( null );       
        positiveButton.setBackground( null );
        

        //set the actions to perform when the buttons are pressed
        negativeButton.setOnClickListener( new View.OnClickListener() {
          @Override public final void onClick(View v) {
            // Delete button states: with the flag false the dialog shows module info, and this
            // button moves to the confirm prompt. With the flag true it goes Back to the info
            // view. The flag is only ever changed here.
            if (fCanDeleteModule) {
              //module deletion IS allowed, so continue
              if ( fIsConfirmDeletePrompt ) {
                //since we were in the confirmation prompt and they clicked
                // the negative button, that means back to the initial prompt,
                // by updating the display's text values to the initial ones
                  
                fIsConfirmDeletePrompt = false;

                //update message via the main text field
                AlertDialog currentDialog = (AlertDialog) getDialog();
                
                //NOTE: this is still the outer class's function
                String moduleInfo = getModuleInfo();
                
                
                currentDialog.setMessage( moduleInfo );

                //now, we're back to where we started, where the negative is
                // the delete button (shown in red) and the positive button
                // is the plain "OK" button
                Button negativeButtonNEW = currentDialog.getButton( AlertDialog.BUTTON_NEGATIVE );
                negativeButtonNEW.setText( "Delete" );
                //TODO: allow foreground color to be defined in themes
                negativeButtonNEW.setTextColor(ContextCompat.getColor(fTheLibraryFragment.getActivity(), R.color.color_red));
                Button positiveButtonNEW = currentDialog.getButton( AlertDialog.BUTTON_POSITIVE );
                positiveButtonNEW.setText ( "OK" );
                //TODO: allow foreground color to be defined in themes
                positiveButtonNEW.setTextColor( Color.BLACK );

              } else {
                //we're in initial or "cancel" state, so
                // go to the confirmation dialog by 
                // updating the display's text values
                AlertDialog currentDialog = (AlertDialog) getDialog();
                currentDialog.setMessage ( 
                  String.format( "Are you sure you want to delete %s?", confirmName ) );

                //now, the negative button will take you back to where you started
                // and the positive button is the issuer of delete
                Button negativeButtonNEW = currentDialog.getButton( AlertDialog.BUTTON_NEGATIVE );
                negativeButtonNEW.setText( "Back" );
                //TODO: allow foreground color to be defined in themes
                negativeButtonNEW.setTextColor( Color.BLACK );
                Button positiveButtonNEW = currentDialog.getButton( AlertDialog.BUTTON_POSITIVE );
                positiveButtonNEW.setText( "Delete" );
                //TODO: allow foreground color to be defined in themes
                positiveButtonNEW.setTextColor(ContextCompat.getColor(fTheLibraryFragment.getActivity(), R.color.color_red));

                //set our status flag
                fIsConfirmDeletePrompt = true;
              }
            }
            else {
              //module deletion NOT allowed, thus show a message
              AlertHandler.ShowMessage( negativeButton.getRootView(),
                                        fDeleteNotAllowedMsg,
                                        false );
            }
          }
        });

        positiveButton.setOnClickListener( new View.OnClickListener() {
          @Override public final void onClick(View v) {
            //if we're not in confirm deletion prompt mode,
            // we just drop out of the dialog on this button
            if ( fIsConfirmDeletePrompt ) {
              //go ahead and delete the selected module
              fTheLibraryFragment.DoDeleteModule();

              //fall through to dismiss dialog
              dismiss();

              //we need to notify user of action taken, but that requires
              // the main library window (the container) to reference
              View rootWindow2 = null;
              if ( fTheLibraryFragment != null ) {
                View savedRef = fTheLibraryFragment.getView();
                if ( savedRef != null )
                  rootWindow2 = savedRef.findViewById( R.id.library_container );
              } 

              AlertHandler.ShowMessage( rootWindow2, 
                                        String.format( "Deleted %s", confirmName ), 
                                        false );

            } else {
              dismiss();
              return;
            }
          }
        });

        }

    });


    return aDialog;
  }


  /**
   * This runs again each time Back returns to the info view, so the module lookup is repeated
   * every time.
   */
  String getModuleInfo() {
    String Result = null;

    int iContentType, iHelpsType, iOffset;

    iContentType = iHelpsType = iOffset = 0;

    //set up to retrieve bible module or helps module based on type found
    ByteBuffer myBBG = null;
    boolean isCancel = false;

    //get description
    Boolean cancelValue = isCancel;

    TObject currentObject = null;
    TVersion myTVersion;
    THelpsVersion myTHelpsVersion;

    VarParameter<Integer> contentTypeParam = new VarParameter<> (iContentType);
    VarParameter<Integer> helpsTypeParam = new VarParameter<> (iHelpsType);
    VarParameter<Integer> offsetParam = new VarParameter<> (iOffset);
    galveFen.__Global.GetTextOrToolTypeAndOffset (
      fModuleTitle,
          contentTypeParam,
          helpsTypeParam,
          offsetParam );
    iContentType = contentTypeParam.Value;
    iHelpsType = helpsTypeParam.Value;
    iOffset = offsetParam.Value;

    String ourString;

    // Content type 0 is opened as a TVersion with selector 1, and type 1 as a THelpsVersion with
    // selector 2. Any other type leaves the buffer null, so the result is null.
    if ( iContentType == 0 ) {
      ourString = galveFen.__Global.GetTextOrToolName (
                    iContentType,
                    -1,
                    iOffset,
                    -1 );

      //retrieve module desc
      VarParameter<Boolean> cancelParam = new VarParameter<Boolean>(cancelValue);
      currentObject = 
        caldeLin.__Global.SelectModule (
          (short) 1, 
          ourString, 
          false, 
          cancelParam, 
          false);

      myTVersion = (currentObject instanceof TVersion) ? (TVersion) currentObject : null;

      isCancel = cancelParam.Value;

      if ( !isCancel )
        myBBG = myTVersion.fCopyrt;

    } else if ( iContentType == 1 ) {
      ourString = galveFen.__Global.GetTextOrToolName (
                    iContentType,
                    -1,
                    iOffset,
                    -1 );

      VarParameter<Boolean> cancelParam = new VarParameter<Boolean>(cancelValue);
      currentObject =
        caldeLin.__Global.SelectModule (
          (short) 2, 
          ourString, 
          false, 
          cancelParam, 
          false);

      myTHelpsVersion = (currentObject instanceof THelpsVersion) ? (THelpsVersion) currentObject : null;

      isCancel = cancelParam.Value;
      if ( !isCancel )
        myBBG = myTHelpsVersion.fCopyrt;

    }

    //convert the ByteBuffer with its Mac Roman encoded C-string to Java string
    if ( myBBG != null ) {
      StringBuilder myBuilder = new StringBuilder();
      int iCntr, mySize;

      mySize = myBBG.capacity() - 1;

      //loop thru and append char by char, swapping out our custom CR's with newline...
      String myNewLine = System.getProperty( "line.separator" );
      iCntr = 0;
      // Every byte of the backing array, from index 0 to capacity minus 1, is converted, whatever
      // the buffer's position or limit. Byte 13 becomes the platform line separator, and every
      // other byte goes through the Mac Roman mapping.
      while (iCntr <= mySize) {
        if (myBBG.array()[iCntr] != 13) {
          myBuilder.append (zenroVio.__Global.MapMacRomanCharByteToISOLatinV2 (myBBG.array()[iCntr]));
        } else {
          //a CR, so replace with the system's new line
          myBuilder.append (myNewLine);
        }

        iCntr += 1;
      }

      //set result
      Result = myBuilder.toString();
    }

    // Null when the type is not 0 or 1, the selection was cancelled, or no buffer was found. The
    // dialog then shows no message text.
    return Result;
  }  //getModuleInfo method


  @Override public void onStart() {
    super.onStart();
  }



  /**
   * Turns off deletion. The Delete button then shows msg instead of the confirm prompt. Call this
   * before the dialog is shown, so the button is drawn grey.
   */
  public void
  PreventModuleDeletion( 
    String  msg ) {
    
    fCanDeleteModule = false;
    
    //msg will be shown if the user 
    // tries to delete the module
    fDeleteNotAllowedMsg = msg;
  }



  //the library object this window is associated with
  LibraryFragment fTheLibraryFragment;

  //info concerning the module in this window
  String fModuleTitle;
  Bitmap fModuleBitmap;

  /**
   * Starts false, which means the info view.
   */
  boolean fIsConfirmDeletePrompt;

  //flag indicating whether module deletion is allowed
  // (defaults to true, see PreventModuleDeletion)
  boolean fCanDeleteModule;

  //only set to meaningful text if the flag above is false
  //contains a diagnostic message to show the user if they
  // try to delete a module that is locked
  String fDeleteNotAllowedMsg;
  
}
