/*
 * Shows one settings screen at a time inside a scrolling vertical list: ShowScreen clears every
 * row and rebuilds the list for the screen number in fScreen, and each row writes its change at
 * once, either into a SettingsManager preference or into a display record saved through the
 * galveFen helpers. After a list choice the same screen is rebuilt, so every summary shows the
 * stored value again. fStartScreen comes from the launch extras or the saved state, and Back
 * treats it as the root. The storage screen looks at the device and SD card folders, offers one
 * move or cleanup, and passes it to SdTransferService before finishing this activity.
 */
package com.braveria.accordance;

import RemObjects.Elements.System.VarParameter;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import java.io.File;
import java.util.ArrayList;

import galveFen.SettingsManager;
import galveFen.StorageInfo;

import p030Settings.HelpsDisplayRec;
import p030Settings.VerseDisplayRec;

/**
 * The full settings, one screen at a time (__Global.kSettingsScreenHome .. kSettingsScreenStorage):
 * home (theme, the other screens, account), text and tool display, Instant Details tools,
 * amplification tools, source texts, copying, sync and library storage. Each screen shows the
 * preferences SettingsManager keeps for it. The extras OpenTextDisplaySettings and
 * OpenToolDisplaySettings open the text or tool display screen directly; Back from such a screen
 * closes the activity.
 */
public class SettingsActivity extends BaseActivity {
    /**
     * Bundle keys under which onSaveInstanceState keeps fScreen and fStartScreen, so a recreated
     * activity reopens on the same screen with the same Back behaviour.
     */
    static final String kStateScreen = "SettingsScreen";
    static final String kStateStartScreen = "SettingsStartScreen";

    /**
     * Indexed directly by screen number in ShowScreen and in the home screen's loop, so the order
     * has to follow the __Global kSettingsScreen constants, home first.
     */
    static final String[] kScreenTitles = {"Settings", "Text Display", "Tool Display", "Instant Details",
            "Amplification", "Source Texts", "Copy", "Sync", "Storage"};

    /**
     * Screen currently shown; ShowScreen sets it, and choice rows and the account dialog rebuild
     * with it.
     */
    int fScreen;
    /**
     * Screen the activity opened on; Back from this screen closes the activity instead of
     * returning home.
     */
    int fStartScreen;
    LinearLayout fList;
    /**
     * Text display record, refilled on each rebuild of the text display screen and shared with
     * AddColorRows(true) and SaveTextDisplay.
     */
    VerseDisplayRec fDisplayRec;
    /**
     * Tool display record, refilled on each rebuild of the tool display screen and shared with
     * AddColorRows(false) and SaveToolDisplay.
     */
    HelpsDisplayRec fHelpsDisplayRec;

    /**
     * Called with the 0-based position the user picked in an AddChoiceRow list, before the screen
     * is rebuilt.
     */
    interface ChoiceAction {
        void OnChoice(int item);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ScrollView theScroller = new ScrollView(this);
        fList = new LinearLayout(this);
        fList.setOrientation(LinearLayout.VERTICAL);
        theScroller.addView(fList);
        setContentView(theScroller);

        // After recreation the saved numbers take over from the launch extras.
        if (savedInstanceState != null) {
            fStartScreen = savedInstanceState.getInt(kStateStartScreen, __Global.kSettingsScreenHome);
            // With no stored current screen, the start screen is shown.
            fScreen = savedInstanceState.getInt(kStateScreen, fStartScreen);
        } else {
            fStartScreen = __Global.kSettingsScreenHome;
            // When both extras are set the text display screen wins, because it is checked first.
            if (getIntent().getBooleanExtra(__Global.kOpenTextDisplaySettings, false))
                fStartScreen = __Global.kSettingsScreenTextDisplay;
            else if (getIntent().getBooleanExtra(__Global.kOpenToolDisplaySettings, false))
                fStartScreen = __Global.kSettingsScreenToolDisplay;
            fScreen = fStartScreen;
        }
        ShowScreen(fScreen);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(kStateScreen, fScreen);
        outState.putInt(kStateStartScreen, fStartScreen);
    }

    @Override
    public void onBackPressed() {
        // Opened from home, the path home, then Amplification, then Back returns home, and Back
        // again closes. Opened with kOpenTextDisplaySettings, fStartScreen is the text display
        // screen, so Back there closes straight away; any other screen reached from there, such as
        // home, also closes on Back.
        if ((fScreen != __Global.kSettingsScreenHome) && (fScreen != fStartScreen))
            ShowScreen(__Global.kSettingsScreenHome);
        else
            super.onBackPressed();
    }

    /**
     * Every row is rebuilt from current values; callers rely on this to refresh summaries after a
     * change.
     */
    void ShowScreen(int screen) {
        fScreen = screen;
        fList.removeAllViews();
        // screen must be a valid index of kScreenTitles, or this throws.
        setTitle(kScreenTitles[screen]);
        switch (screen) {
            case __Global.kSettingsScreenHome:
                BuildHomeScreen();
                break;
            case __Global.kSettingsScreenTextDisplay:
                BuildTextDisplayScreen();
                break;
            case __Global.kSettingsScreenToolDisplay:
                BuildToolDisplayScreen();
                break;
            case __Global.kSettingsScreenInstantDetailsDisplay:
                // Content type 1 lists tool modules; the source text rows below pass 0 to list
                // texts.
                AddModuleRow("English", SettingsManager.kInstantDetailsEnglish, 1);
                AddModuleRow("Greek", SettingsManager.kInstantDetailsGreek, 1);
                AddModuleRow("Hebrew", SettingsManager.kInstantDetailsHebrew, 1);
                AddModuleRow("Latin", SettingsManager.kInstantDetailsLatin, 1);
                AddModuleRow("Verse references", SettingsManager.kInstantDetailsVerseReference, 1);
                break;
            case __Global.kSettingsScreenAmplification:
                AddModuleRow("Greek key numbers", SettingsManager.kInstantDetailsGreekKeyNumber, 1);
                AddModuleRow("Hebrew key numbers", SettingsManager.kInstantDetailsHebrewKeyNumber, 1);
                AddModuleRow("Hypertext", SettingsManager.kInstantDetailsHypertextText, 1);
                AddModuleRow("Hypertext (alternate)", SettingsManager.kInstantDetailsHypertextAltText, 1);
                break;
            case __Global.kSettingsScreenSourceTexts:
                AddModuleRow("Old Testament", SettingsManager.kInstantDetailsSourceTextOT, 0);
                AddModuleRow("New Testament", SettingsManager.kInstantDetailsSourceTextNT, 0);
                AddModuleRow("Keyed text", SettingsManager.kInstantDetailsSourceTextKeyed, 0);
                break;
            case __Global.kSettingsScreenCopy:
                // These two are int preferences holding 1 or 0, unlike the boolean check rows.
                AddIntCheckRow("Copy superscripts", SettingsManager.kSettingsInstantDetailsSettingsCopySuperscripts);
                AddIntCheckRow("Copy cantillation marks", SettingsManager.kSettingsInstantDetailsSettingsCopyCantillation);
                break;
            case __Global.kSettingsScreenSync:
                BuildSyncScreen();
                break;
            case __Global.kSettingsScreenStorage:
                BuildStorageScreen();
                break;
        }
    }

    // ---------------------------------------------------------------------------------------
    // Screens
    // ---------------------------------------------------------------------------------------

    void BuildHomeScreen() {
        final SettingsManager theSettings = SettingsManager.GetInstance();
        String[] themes = getResources().getStringArray(R.array.settings_themes);
        // The stored theme is a 0-based index into the settings_themes array, 2 when not yet set.
        AddChoiceRow("Theme", themes, theSettings.GetPreference("SettingsAppTheme", 2), new ChoiceAction() {
            public void OnChoice(int item) {
                theSettings.SetPreference("SettingsAppTheme", item);
                AccordanceApp.CheckRefreshTheme();
            }
        });
        // The highlights file in use is kept under kSettingsHiliteFile (DefaultRec reads it there).
        lanroRo.TUStrArray theHiliteFiles = new lanroRo.TUStrArray();
        // The filled array is read from index 1, hence StringAtIndex(i + 1) for the 0-based name
        // array.
        zalraRel.__Global.FillHiliteFilesArray(theHiliteFiles, false);
        final String[] theHiliteNames = new String[theHiliteFiles.NumStrings()];
        String currentHiliteFile = theSettings.GetPreference(SettingsManager.kSettingsHiliteFile, "My Mobile Highlights.hlt");
        // Stays -1 when no listed file matches, case-insensitively, the stored name; the row then
        // reads "Custom" and no item is checked.
        int currentHilite = -1;
        for (int i = 0; i < theHiliteNames.length; i++) {
            theHiliteNames[i] = theHiliteFiles.StringAtIndex(i + 1);
            if (theHiliteNames[i].equalsIgnoreCase(currentHiliteFile))
                currentHilite = i;
        }
        AddChoiceRow("Highlights file", theHiliteNames, currentHilite, new ChoiceAction() {
            public void OnChoice(int item) {
                theSettings.SetPreference(SettingsManager.kSettingsHiliteFile, theHiliteNames[item]);
                // Besides the preference, the in-memory default and the colour file are updated so
                // the open text view picks up the new highlights at once.
                p030Settings.__Global.gDefault.fCurrentHiliteFile = theHiliteNames[item];
                zalraRel.__Global.InitColorHiliteFile(false);
                AccordanceApp.InvalidateAccordActivity();
            }
        });
        // One row per screen after home; this relies on the screen constants being consecutive
        // from text display to storage.
        for (int screen = __Global.kSettingsScreenTextDisplay; screen <= __Global.kSettingsScreenStorage; screen++) {
            // A final copy for the listener, since the loop variable changes.
            final int theScreen = screen;
            AddRow(kScreenTitles[screen], null, new View.OnClickListener() {
                public void onClick(View v) {
                    ShowScreen(theScreen);
                }
            });
        }
        // Out parameters that GetLoginInfoOK fills; the summary uses the user name only when it
        // reports success.
        VarParameter<String> userName = new VarParameter<String>("");
        VarParameter<String> password = new VarParameter<String>("");
        AddRow("Account", obreDex.__Global.GetLoginInfoOK(userName, password) ? ("Logged in as " + userName.Value) : "Not logged in", new View.OnClickListener() {
            public void onClick(View v) {
                // The dialog's callback rebuilds the current screen so the account summary
                // reflects a new login or logout.
                AccountDialog theDialog = AccountDialog.newInstance(() -> ShowScreen(fScreen));
                theDialog.show(getSupportFragmentManager(), "AccountDialog");
            }
        });
    }

    void BuildTextDisplayScreen() {
        // GetDefaultDisplayInfo fills the record through the VarParameter; its result replaces
        // fDisplayRec, and theRec keeps that same object for the listeners.
        VarParameter<VerseDisplayRec> displayParam = new VarParameter<VerseDisplayRec>(fDisplayRec);
        p030Settings.__Global.GetDefaultDisplayInfo(displayParam);
        fDisplayRec = displayParam.Value;
        final VerseDisplayRec theRec = fDisplayRec;
        final SettingsManager theSettings = SettingsManager.GetInstance();

        // FontNumber turns the stored font name into a position in the font lists, so the row
        // summary can name it.
        AddChoiceRow("Font", p001Global.__Global.gsaAndroidFontNames, FontNumber(theRec.fFontName), new ChoiceAction() {
            public void OnChoice(int item) {
                // The font is stored as a byte array of length 31, built from the internal font
                // name with the same index as the displayed name.
                theRec.fFontName = zenroVio.__Global.StrToByteArray(p001Global.__Global.gsaAndroidFonts[item], 31);
                SaveTextDisplay();
            }
        });
        // Sizes are stored 1-based and listed 0-based: a stored size of 3 shows item 2, and
        // picking item 2 stores 3.
        AddChoiceRow("Text size", p001Global.__Global.gsaAndroidFontSizeNames, theRec.fFontSize - 1, new ChoiceAction() {
            public void OnChoice(int item) {
                theRec.fFontSize = (short) (item + 1);
                SaveTextDisplay();
            }
        });
        AddChoiceRow("Reference size", p001Global.__Global.gsaAndroidFontSizeNames, theRec.fRefFontSize - 1, new ChoiceAction() {
            public void OnChoice(int item) {
                theRec.fRefFontSize = (short) (item + 1);
                SaveTextDisplay();
            }
        });
        AddColorRows(true);
        AddChoiceRow("Show", getResources().getStringArray(R.array.settings_text_display_show), theRec.fVerseDisplay - 1,
                new ChoiceAction() {
                    public void OnChoice(int item) {
                        theRec.fVerseDisplay = (short) (item + 1);
                        SaveTextDisplay();
                    }
                });
        // Stored percent divided by 10 gives the list position: 120 shows item 12, "120%"; 125
        // also shows item 12, since the division truncates, and anything above 209 reads "Custom".
        AddChoiceRow("Line spacing", LeadingNames(), theRec.fPercentLeading / 10, new ChoiceAction() {
            public void OnChoice(int item) {
                theRec.fPercentLeading = (short) (item * 10);
                SaveTextDisplay();
            }
        });
        // Margins are an int preference, 0 narrow to 2 wide, default 1; it is not part of the
        // display record, so no save of the record follows.
        AddChoiceRow("Page margins", new String[] {"Narrow", "Normal", "Wide"}, theSettings.GetPreference("SettingsPageMargin", 1),
                new ChoiceAction() {
                    public void OnChoice(int item) {
                        theSettings.SetPreference("SettingsPageMargin", item);
                    }
                });
        // The default differs by screen size: on before the first change on large screens, off
        // otherwise.
        AddCheckRow("Keep the screen on while reading", SettingsManager.kSettingsKeepScreenOnWhileReading,
                aldaLia.__Global.IsLargeScreen(this));
        AddCheckRow("Show pane bars in reading mode", "ShowPaneBarsInReadingModeText", true);
    }

    void BuildToolDisplayScreen() {
        VarParameter<HelpsDisplayRec> displayParam = new VarParameter<HelpsDisplayRec>(fHelpsDisplayRec);
        // Fills the tool record the same way the text screen fills fDisplayRec, then theRec keeps
        // that object for the listeners.
        p030Settings.__Global.InitToolsDisplayInfo(displayParam, false);
        fHelpsDisplayRec = displayParam.Value;
        final HelpsDisplayRec theRec = fHelpsDisplayRec;
        final SettingsManager theSettings = SettingsManager.GetInstance();

        AddChoiceRow("Font", p001Global.__Global.gsaAndroidFontNames, FontNumber(theRec.fFontName), new ChoiceAction() {
            public void OnChoice(int item) {
                theRec.fFontName = zenroVio.__Global.StrToByteArray(p001Global.__Global.gsaAndroidFonts[item], 31);
                SaveToolDisplay();
            }
        });
        AddChoiceRow("Text size", p001Global.__Global.gsaAndroidFontSizeNames, theRec.fFontSize - 1, new ChoiceAction() {
            public void OnChoice(int item) {
                theRec.fFontSize = (short) (item + 1);
                SaveToolDisplay();
            }
        });
        AddColorRows(false);
        AddChoiceRow("Line spacing", LeadingNames(), theRec.fPercentLeading / 10, new ChoiceAction() {
            public void OnChoice(int item) {
                theRec.fPercentLeading = (short) (item * 10);
                SaveToolDisplay();
            }
        });
        // Picture sizes 4 to 8.
        AddChoiceRow("Picture size", new String[] {"Smallest", "Small", "Medium", "Large", "Largest"},
                Math.max(0, theRec.fHyperPictDisplay - 4), new ChoiceAction() {
                    // List position plus 4 is stored: a stored 6 shows item 2 "Medium"; values
                    // below 4 show "Smallest", and values above 8 read "Custom".
                    public void OnChoice(int item) {
                        theRec.fHyperPictDisplay = (short) (item + 4);
                        SaveToolDisplay();
                    }
                });
        // The stored int is used directly as the list position, 0 "This app" and 1 "Another app"
        // in the order shown.
        AddChoiceRow("Open pictures in", new String[] {"This app", "Another app"},
                theSettings.GetPreference(SettingsManager.kSettingsImageViewer, SettingsManager.kImageViewerInternal),
                new ChoiceAction() {
                    public void OnChoice(int item) {
                        theSettings.SetPreference(SettingsManager.kSettingsImageViewer, item);
                    }
                });
        AddCheckRow("Show pane bars in reading mode", "ShowPaneBarsInReadingModeTool", true);
    }

    void BuildSyncScreen() {
        AddHeader("Sync with Dropbox");
        AddCheckRow("Highlights", "SettingsSyncHighlights", true);
        AddCheckRow("Bookmarks", "SettingsSyncBookmarks", true);
        AddCheckRow("My Places", "SettingsSyncMyPlaces", true);
        // Link state is read once when the screen is built; touching the row starts authentication
        // only when it was not linked then, and the row is not rebuilt afterwards.
        final boolean isLinked = (aldaLia.__Global.gTheProgram != null) && aldaLia.__Global.gTheProgram.IsLinkedToDropbox();
        AddRow("Dropbox account", isLinked ? "Linked" : "Not linked; touch to link", new View.OnClickListener() {
            public void onClick(View v) {
                if (!isLinked)
                    new SelmeVex.DropboxSync().AuthenticateUser();
            }
        });
    }

    void BuildStorageScreen() {
        final SettingsManager theSettings = SettingsManager.GetInstance();
        // Whether the library is in use on removable storage; it decides which folder counts as
        // unused and which way a move goes.
        final boolean isOnSd = theSettings.GetPreference(SettingsManager.kSettingsIsUsingRemovableStorage, false);
        AddRow("Library location", isOnSd ? "SD card" : "Device", null);

        // The device folder always exists as a path; sdFolder is null when no removable path is
        // reported.
        File deviceFolder = new File(StorageInfo.GetInstance().GetDeviceStoragePath());
        String sdPath = StorageInfo.GetInstance().GetRemovableStoragePath();
        File sdFolder = (sdPath != null) ? new File(sdPath) : null;
        // Exactly one storage action row, or none, follows the location row, chosen by
        // GetStorageStatus.
        switch (GetStorageStatus(deviceFolder, sdFolder, isOnSd)) {
            case __Global.INTERNAL_ONLY:
                AddRow("No SD card found", null, null);
                break;
            case __Global.PREVIOUS_TRANSFER_CORRUPT: {
                // The side holding the transfer marker is the one cleaned up; with markers on both
                // sides the device copy is chosen.
                final boolean onDevice = new File(deviceFolder, SdTransferService.kTransferMarkerName).exists();
                AddRow("Clean up an unfinished move", onDevice ? "Removes the partial copy on the device"
                        : "Removes the partial copy on the SD card", new View.OnClickListener() {
                    public void onClick(View v) {
                        ConfirmSdTask(onDevice ? __Global.kCleanupCorruptDevice : __Global.kCleanupCorruptSd,
                                "Remove the partial copy left by an unfinished move?");
                    }
                });
                break;
            }
            case __Global.DATA_IN_BOTH_LOCATIONS:
                // The cleanup removes the side not in use: with the library on the SD card it
                // removes the device copy, and the reverse otherwise.
                AddRow("Remove the unused copy", isOnSd ? "The library is also on the device" : "The library is also on the SD card",
                        new View.OnClickListener() {
                            public void onClick(View v) {
                                ConfirmSdTask(isOnSd ? __Global.kCleanupCorruptDevice : __Global.kCleanupCorruptSd,
                                        "Remove the copy of the library that is not in use?");
                            }
                        });
                break;
            case __Global.REMOVABLE_AVAILABLE:
                // Moves go away from the current location: from the SD card to the device when
                // isOnSd, else onto the SD card.
                AddRow(isOnSd ? "Move the library to the device" : "Move the library to the SD card", null,
                        new View.OnClickListener() {
                            public void onClick(View v) {
                                ConfirmSdTask(isOnSd ? __Global.kTransferSdToDevice : __Global.kTransferDeviceToSd,
                                        "The app restarts once the library has moved. Move it now?");
                            }
                        });
                break;
        }
    }

    /**
     * INTERNAL_ONLY without a usable SD card; PREVIOUS_TRANSFER_CORRUPT when a move was left
     * unfinished; DATA_IN_BOTH_LOCATIONS when the unused storage still holds files; else
     * REMOVABLE_AVAILABLE.
     */
    static int GetStorageStatus(File deviceFolder, File sdFolder, boolean isOnSd) {
        // Checks run in this order, so a missing SD card hides any marker or leftover data.
        if ((sdFolder == null) || !StorageInfo.GetInstance().IsRemovableStorageAvailable())
            return __Global.INTERNAL_ONLY;
        // A marker file on either side means a move started but did not finish.
        if (new File(deviceFolder, SdTransferService.kTransferMarkerName).exists()
                || new File(sdFolder, SdTransferService.kTransferMarkerName).exists())
            return __Global.PREVIOUS_TRANSFER_CORRUPT;
        // The folder not in use; any byte found under it counts as a second copy.
        File unusedFolder = isOnSd ? deviceFolder : sdFolder;
        if (zalviVan.__Global.RecursiveSumFileSize(unusedFolder) > 0)
            return __Global.DATA_IN_BOTH_LOCATIONS;
        return __Global.REMOVABLE_AVAILABLE;
    }

    /**
     * The task starts only after OK; Cancel leaves storage untouched.
     */
    void ConfirmSdTask(final int taskType, String question) {
        new AlertDialog.Builder(this)
                .setTitle("Library Storage")
                .setMessage(question)
                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        StartSdTask(taskType);
                    }
                })
                .setNegativeButton("Cancel", null)
                .show();
    }

    /**
     * Starts the task in SdTransferService and shows its progress in place of the app.
     */
    void StartSdTask(int taskType) {
        // Both cleanup types share one service action, and both transfer types share the other;
        // the task type extra tells them apart.
        boolean isCleanup = (taskType == __Global.kCleanupCorruptDevice) || (taskType == __Global.kCleanupCorruptSd);
        Intent theService = new Intent(this, SdTransferService.class);
        theService.setAction(isCleanup ? __Global.kSdTransferCommandStartCleanupCorruptFiles : __Global.kSdTransferCommandStart);
        theService.putExtra(__Global.kSdTransferTaskType, taskType);
        // From Android 8.0 a background start needs startForegroundService, after which the
        // service has to promote itself to the foreground.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
            startForegroundService(theService);
        else
            startService(theService);

        Intent theActivity = new Intent(this, SdTransferActivity.class);
        theActivity.putExtra(__Global.kSdTransferTaskType, taskType);
        // These flags clear the app's existing task, so SdTransferActivity replaces the app's
        // other screens while the library moves; this activity then finishes too.
        theActivity.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(theActivity);
        finish();
    }

    // ---------------------------------------------------------------------------------------
    // Display records
    // ---------------------------------------------------------------------------------------

    static int FontNumber(byte[] fontName) {
        // The stored bytes are read back as a string of at most 31 characters and compared
        // case-insensitively with each internal font name.
        String theName = zenroVio.__Global.StrXXTypeToString(fontName, 31);
        // With no match the first font, index 0, is shown; when several names match, the last one
        // wins.
        int number = 0;
        for (int i = 0; i < p001Global.__Global.gsaAndroidFonts.length; i++) {
            if (theName.equalsIgnoreCase(p001Global.__Global.gsaAndroidFonts[i]))
                number = i;
        }
        return number;
    }

    /**
     * Line spacing 0% to 200% in steps of 10.
     */
    static String[] LeadingNames() {
        // 21 entries give 0% to 200%: index i reads i times 10, matching the divide-by-10 lookup
        // in the line spacing rows.
        String[] theNames = new String[21];
        for (int i = 0; i < theNames.length; i++)
            theNames[i] = (i * 10) + "%";
        return theNames;
    }

    /**
     * Text colour (list 9002, custom colour 21) and background (list 9003, custom colour 10) of the
     * text or tool display. Under the dark theme the colours are the theme's.
     */
    void AddColorRows(final boolean forText) {
        // Under the dark theme the colour rows are shown without actions, so AddRow dims them and
        // nothing is saved.
        if (AccordanceApp.IsDarkTheme()) {
            AddRow("Text color", "Dark theme", null);
            AddRow("Background", "Dark theme", null);
            return;
        }
        // List numbers 1 to 21 are converted to colour indexes, which pick the names from string
        // list 9002; list 9003 is read the same way for eight pane colours.
        String[] textColorNames = new String[21];
        for (int i = 0; i < textColorNames.length; i++)
            textColorNames[i] = lanroRo.__Global.GetResourceString((short) 9002, caltaNex.__Global.ColorListNumToIndex((short) (i + 1)));
        String[] paneColorNames = new String[8];
        for (int i = 0; i < paneColorNames.length; i++)
            paneColorNames[i] = lanroRo.__Global.GetResourceString((short) 9003, caltaNex.__Global.PaneColorListNumToIndex((short) (i + 1)));

        // AddColorRows(true) reads fDisplayRec and AddColorRows(false) reads fHelpsDisplayRec, so
        // each screen fills its record before calling it.
        short textColor = forText ? fDisplayRec.fTextColor : fHelpsDisplayRec.fTextColor;
        short paneColor = forText ? fDisplayRec.fPaneColor : fHelpsDisplayRec.fPaneColor;
        // Custom colour 21 has no list entry and gives -1, shown as "Custom"; other colours are
        // converted back to a 1-based list number, minus 1 for the list position.
        int currText = (textColor == 21) ? -1 : caltaNex.__Global.ColorIndexToListNum(textColor) - 1;
        // Custom pane colour 10 likewise gives -1 and the summary "Custom".
        int currPane = (paneColor == 10) ? -1 : caltaNex.__Global.PaneColorIndexToListNum(paneColor) - 1;

        AddChoiceRow("Text color", textColorNames, currText, new ChoiceAction() {
            public void OnChoice(int item) {
                // The 0-based choice becomes list number item + 1, then the stored colour index,
                // the reverse of the lookup above.
                short theColor = caltaNex.__Global.ColorListNumToIndex((short) (item + 1));
                if (forText) {
                    fDisplayRec.fTextColor = theColor;
                    SaveTextDisplay();
                } else {
                    fHelpsDisplayRec.fTextColor = theColor;
                    SaveToolDisplay();
                }
            }
        });
        AddChoiceRow("Background", paneColorNames, currPane, new ChoiceAction() {
            public void OnChoice(int item) {
                short theColor = caltaNex.__Global.PaneColorListNumToIndex((short) (item + 1));
                if (forText) {
                    fDisplayRec.fPaneColor = theColor;
                    SaveTextDisplay();
                } else {
                    fHelpsDisplayRec.fPaneColor = theColor;
                    SaveToolDisplay();
                }
            }
        });
    }

    void SaveTextDisplay() {
        // Writes the whole text display record, so a single change saves every field of it.
        galveFen.__Global.SaveTextSettingsValues(fDisplayRec);
    }

    void SaveToolDisplay() {
        // Writes the whole tool display record in one call.
        galveFen.__Global.SaveToolDefaults(fHelpsDisplayRec);
    }

    // ---------------------------------------------------------------------------------------
    // Rows
    // ---------------------------------------------------------------------------------------

    /**
     * Chooses the module (contentType 0 texts, 1 tools) kept under the Instant Details key
     * detailsType; "Default" stores "" and lets the app pick.
     */
    void AddModuleRow(String title, int detailsType, int contentType) {
        final SettingsManager theSettings = SettingsManager.GetInstance();
        // Each Instant Details type has its own preference key, resolved once here and shared by
        // the listener.
        final String theKey = theSettings.GetInstantDetailsKey(detailsType);
        ArrayList<String> theModules = galveFen.__Global.GetTextOrToolNamesList(contentType, -1, -1, true);
        // Slot 0 is "Default", so module i sits at position i + 1; selected stays 0 when the
        // stored name is empty or matches no listed module.
        final String[] theItems = new String[theModules.size() + 1];
        theItems[0] = "Default";
        int selected = 0;
        String current = theSettings.GetPreference(theKey, "");
        for (int i = 0; i < theModules.size(); i++) {
            theItems[i + 1] = theModules.get(i);
            if (theModules.get(i).equalsIgnoreCase(current))
                selected = i + 1;
        }
        AddChoiceRow(title, theItems, selected, new ChoiceAction() {
            public void OnChoice(int item) {
                // Choosing "Default" stores the empty string; any other item stores the module
                // name as listed.
                theSettings.SetPreference(theKey, (item == 0) ? "" : theItems[item]);
            }
        });
    }

    void AddHeader(String title) {
        TextView theHeader = new TextView(this);
        theHeader.setText(title);
        theHeader.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        // The header takes the theme's accent colour, so it follows light and dark themes.
        theHeader.setTextColor(__Global.GetThemeAttrColor(this, R.attr.themeAccentColor));
        int padding = lanroRo.__Global.DpToPx(16, this);
        theHeader.setPadding(padding, padding, padding, padding / 2);
        // Full width, height wrapped to the text, added under the rows already in the list.
        fList.addView(theHeader, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    /**
     * A row with a title and, below it, a summary; a row without a click action is shown dimmed.
     */
    void AddRow(String title, String summary, View.OnClickListener action) {
        // 16 dp, with three quarters of it above and below each row.
        int padding = lanroRo.__Global.DpToPx(16, this);
        LinearLayout theRow = new LinearLayout(this);
        theRow.setOrientation(LinearLayout.VERTICAL);
        theRow.setPadding(padding, padding * 3 / 4, padding, padding * 3 / 4);
        TextView theTitle = new TextView(this);
        theTitle.setText(title);
        theTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        theTitle.setTextColor(__Global.GetThemeAttrColor(this, R.attr.contentTextColor));
        theRow.addView(theTitle);
        // A null summary leaves a title-only row.
        if (summary != null) {
            TextView theSummary = new TextView(this);
            theSummary.setText(summary);
            theSummary.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            theRow.addView(theSummary);
        }
        // Clickable rows get the theme's touch feedback background; rows without an action are
        // only drawn at 60% opacity and take no clicks.
        if (action != null) {
            TypedValue theBackground = new TypedValue();
            getTheme().resolveAttribute(android.R.attr.selectableItemBackground, theBackground, true);
            theRow.setBackgroundResource(theBackground.resourceId);
            theRow.setOnClickListener(action);
        } else {
            theRow.setAlpha(0.6f);
        }
        fList.addView(theRow, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    /**
     * A row showing the chosen item of items; touching it offers the list. selected -1 shows
     * "Custom".
     */
    void AddChoiceRow(final String title, final String[] items, final int selected, final ChoiceAction action) {
        // Selection outside the items, including -1, reads "Custom" instead of an item.
        String summary = ((selected >= 0) && (selected < items.length)) ? items[selected] : "Custom";
        AddRow(title, summary, new View.OnClickListener() {
            public void onClick(View v) {
                new AlertDialog.Builder(SettingsActivity.this)
                        .setTitle(title)
                        .setSingleChoiceItems(items, selected, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                // The dialog closes first, then the choice is stored, then the
                                // screen is rebuilt, so the new summary shows the stored value.
                                dialog.dismiss();
                                action.OnChoice(which);
                                ShowScreen(fScreen);
                            }
                        })
                        .setNegativeButton("Cancel", null)
                        .show();
            }
        });
    }

    /**
     * A check box kept in the boolean preference key.
     */
    void AddCheckRow(String title, final String key, boolean defaultValue) {
        final SettingsManager theSettings = SettingsManager.GetInstance();
        // Each toggle is written at once; there is no confirm step on these screens.
        AddCheckBox(title, theSettings.GetPreference(key, defaultValue), new CompoundButton.OnCheckedChangeListener() {
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                theSettings.SetPreference(key, isChecked);
            }
        });
    }

    /**
     * A check box kept as 1 or 0 in the int preference key.
     */
    void AddIntCheckRow(String title, final String key) {
        final SettingsManager theSettings = SettingsManager.GetInstance();
        // Any non-zero stored value shows as checked; a change always writes back exactly 1 or 0.
        AddCheckBox(title, theSettings.GetPreference(key, 0) != 0, new CompoundButton.OnCheckedChangeListener() {
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                theSettings.SetPreference(key, isChecked ? 1 : 0);
            }
        });
    }

    /**
     * Shared by both check row kinds; the box is indented half the row padding to line up with the
     * other rows.
     */
    void AddCheckBox(String title, boolean checked, CompoundButton.OnCheckedChangeListener listener) {
        int padding = lanroRo.__Global.DpToPx(16, this);
        CheckBox theBox = new CheckBox(this);
        theBox.setText(title);
        theBox.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        theBox.setChecked(checked);
        theBox.setOnCheckedChangeListener(listener);
        theBox.setPadding(padding / 2, padding / 2, padding, padding / 2);
        LinearLayout.LayoutParams theParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        theParams.leftMargin = padding / 2;
        fList.addView(theBox, theParams);
    }
}
