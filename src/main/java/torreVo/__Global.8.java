package torreVo;

import RemObjects.Elements.System.ValueTypeParameter;
import RemObjects.Elements.System.VarParameter;

import zenroVio.AcArrayList;
import lanroRo.TAccordView;
import lanroRo.TIntArray;
import lanroRo.TStr255Array;

import sybeVik.TPropertyIDGroup;
import p030Settings.TLogFile;

import galveFen.SettingsManager;

/**
 * Static helpers that find a list control in a view by its item number and forward list operations
 * to it. Each one is a no-op, or returns false and zeroed outputs, when no control is found. The
 * optional debug log is also managed here.
 */
public class __Global {
   public static TLogFile gOptionDebugInfoLogFile;

   public static boolean GetListNextSelectedRowNumOK(TAccordView theAccordView,
                                                     int fromListItem,
                                                     @ValueTypeParameter VarParameter<Integer> selectedRow,
                                                     @ValueTypeParameter VarParameter<Integer> numRows) {
      TControl theControl = null;
      boolean isOK = false;
      // numRows is cleared before the lookup, so a missing control yields false with numRows 0.
      // selectedRow is left as passed in.
      numRows.Value = 0;
      // The control call takes a raw VarParameter, so values are boxed into a fresh holder and
      // copied back afterwards. The caller's parameter changes only through that copy-back.
      VarParameter controlRef = new VarParameter<>(theControl);
      GetViewControl(theAccordView, fromListItem, controlRef);
      theControl = (TControl)controlRef.Value;
      if (theControl != null) {
         VarParameter selectedRowRef = new VarParameter<>(Integer.valueOf(selectedRow.Value.intValue()));
         VarParameter numRowsRef = new VarParameter<>(Integer.valueOf(numRows.Value.intValue()));
         isOK = theControl.GetTheListSelectedRowNumOK(selectedRowRef, numRowsRef);
         selectedRow.Value = ((Integer)selectedRowRef.Value).intValue();
         numRows.Value = ((Integer)numRowsRef.Value).intValue();
      }

      return isOK;
   }

   public static boolean GetListFirstSelectedNameOK(TAccordView theAccordView,
                                                    int fromListItem,
                                                    @ValueTypeParameter VarParameter<Integer> selectedRow,
                                                    VarParameter<String> selectedName) {
      // Row 0 is the starting point handed to the Next variant. The row it reports replaces this
      // 0.
      selectedRow.Value = 0;
      VarParameter selectedRowRef = new VarParameter<>(Integer.valueOf(selectedRow.Value.intValue()));
      VarParameter selectedNameRef = new VarParameter<>((String)selectedName.Value);
      boolean z = GetListNextSelectedNameOK(theAccordView, fromListItem, selectedRowRef, selectedNameRef);
      selectedRow.Value = ((Integer)selectedRowRef.Value).intValue();
      selectedName.Value = (String)selectedNameRef.Value;
      return z;
   }

   public static boolean GetListNextSelectedNameOK(TAccordView theAccordView,
                                                   int fromListItem,
                                                   @ValueTypeParameter VarParameter<Integer> selectedRow,
                                                   VarParameter<String> selectedName) {
      TControl theControl = null;
      TPropertyIDGroup theListData = null;
      int numRows = 0;
      // 256 bytes covers the 255 limit passed to StrXXTypeToString below.
      byte[] aSelectedName = new byte[256];
      boolean isOK = false;
      // The name is empty on every path that returns false, and also when the list data is absent.
      selectedName.Value = "";
      VarParameter controlRef = new VarParameter<>(theControl);
      GetViewControl(theAccordView, fromListItem, controlRef);
      theControl = (TControl)controlRef.Value;
      if (theControl != null) {
         VarParameter selectedRowRef = new VarParameter<>(Integer.valueOf(selectedRow.Value.intValue()));
         VarParameter numRowsRef = new VarParameter<>(Integer.valueOf(numRows));
         isOK = theControl.GetTheListSelectedRowNumOK(selectedRowRef, numRowsRef);
         selectedRow.Value = ((Integer)selectedRowRef.Value).intValue();
         numRows = ((Integer)numRowsRef.Value).intValue();
         // List data is read only after the control has reported a selected row.
         if (isOK) {
            VarParameter listDataRef = new VarParameter<>(theListData);
            theControl.GetTheListDataHInfo(listDataRef);
            theListData = (TPropertyIDGroup)listDataRef.Value;
            if (theListData != null) {
               // the name column depends on the kind of list data
               switch(theListData.fPropertyIDGroupType) {
                  case 2000:
                     // For type 2000 the name is always column 1. Type 2010 uses whatever
                     // GetFirstStringColumn returns. Other types leave the buffer as it was
                     // allocated.
                     Object o = theListData.GetItem(1, selectedRow.Value.intValue());
                     zenroVio.__Global.ArrayCopy(o instanceof byte[] ? (byte[])o : null, aSelectedName);
                     break;
                  case 2010:
                     o = theListData.GetItem(theListData.GetFirstStringColumn(), selectedRow.Value.intValue());
                     zenroVio.__Global.ArrayCopy(o instanceof byte[] ? (byte[])o : null, aSelectedName);
               }

               selectedName.Value = zenroVio.__Global.StrXXTypeToString(aSelectedName, 255);
            }
         }
      }

      return isOK;
   }

   public static void AdvanceListSelection(TAccordView theAccordView, int fromListItem, int nextSelectedRow) {
      int numRows = 0;
      VarParameter numRowsRef = new VarParameter<>(Integer.valueOf(numRows));
      GetListDataNumRows(theAccordView, fromListItem, numRowsRef);
      numRows = ((Integer)numRowsRef.Value).intValue();

      // walk through the currently selected rows, then select the next row if it exists
      int selectedRow;
      boolean z;
      // Each pass feeds the row just found back in and then increments it, so the search resumes
      // after that row. The loop ends only when GetListNextSelectedRowNumOK returns false, which
      // includes the case where the control is missing.
      for(selectedRow = 0; true; ++selectedRow) {
         VarParameter selectedRowRef = new VarParameter<>(Integer.valueOf(selectedRow));
         VarParameter numRowsRef2 = new VarParameter<>(Integer.valueOf(numRows));
         z = GetListNextSelectedRowNumOK(theAccordView, fromListItem, selectedRowRef, numRowsRef2);
         selectedRow = ((Integer)selectedRowRef.Value).intValue();
         // numRows is overwritten each pass with the count the control reports, and that value is
         // the one tested below.
         numRows = ((Integer)numRowsRef2.Value).intValue();
         if (!z) {
            break;
         }

         // The row is narrowed to short, so values above 32767 wrap before they reach
         // SelectListRowNum.
         SelectListRowNum(theAccordView, fromListItem, (short)((short)selectedRow));
      }

      // The bound is inclusive. With numRows 5, a nextSelectedRow of 5 is selected and 6 is
      // ignored.
      if (nextSelectedRow <= numRows) {
         SelectListRowNum(theAccordView, fromListItem, (short)((short)nextSelectedRow));
      }

   }

   public static boolean DuplicateListItemFound(TAccordView theAccordView, int fromListItem, String sItem, int exceptNum) {
      TControl theControl = null;
      boolean isOK = false;
      int iName = 0;
      VarParameter controlRef = new VarParameter<>(theControl);
      GetViewControl(theAccordView, fromListItem, controlRef);
      theControl = (TControl)controlRef.Value;
      if (theControl != null) {
         VarParameter iNameRef = new VarParameter<>(Integer.valueOf(iName));
         // The index written to iName is not passed on; only the found flag reaches the caller.
         isOK = theControl.DuplicateListItemFound(sItem, exceptNum, iNameRef);
         iName = ((Integer)iNameRef.Value).intValue();
      }

      return isOK;
   }

   public static boolean AddItemToListOK(TAccordView theAccordView,
                                         int fromListItem,
                                         String sItem,
                                         boolean forceNewItemAtSelection,
                                         @ValueTypeParameter VarParameter<Integer> nItems,
                                         @ValueTypeParameter VarParameter<Integer> theItem) {
      TControl theControl = null;
      boolean isOK = false;
      // Both outputs are zeroed before the lookup, so a missing control returns false with 0 and
      // 0.
      theItem.Value = 0;
      nItems.Value = theItem.Value;
      VarParameter controlRef = new VarParameter<>(theControl);
      GetViewControl(theAccordView, fromListItem, controlRef);
      theControl = (TControl)controlRef.Value;
      if (theControl != null) {
         VarParameter nItemsRef = new VarParameter<>(Integer.valueOf(nItems.Value.intValue()));
         VarParameter theItemRef = new VarParameter<>(Integer.valueOf(theItem.Value.intValue()));
         isOK = theControl.AddItemToTheListOK(sItem, forceNewItemAtSelection, nItemsRef, theItemRef);
         nItems.Value = ((Integer)nItemsRef.Value).intValue();
         theItem.Value = ((Integer)theItemRef.Value).intValue();
      }

      return isOK;
   }

   public static boolean InsertItemInListOK(TAccordView theAccordView,
                                            int fromListItem,
                                            String sItem,
                                            boolean forceNewItemAtSelection,
                                            @ValueTypeParameter VarParameter<Integer> nItems,
                                            @ValueTypeParameter VarParameter<Integer> theItem) {
      TControl theControl = null;
      boolean isOK = false;
      // Only nItems is zeroed. The caller's incoming theItem is passed through to the control
      // unchanged.
      nItems.Value = 0;
      VarParameter controlRef = new VarParameter<>(theControl);
      GetViewControl(theAccordView, fromListItem, controlRef);
      theControl = (TControl)controlRef.Value;
      if (theControl != null) {
         VarParameter nItemsRef = new VarParameter<>(Integer.valueOf(nItems.Value.intValue()));
         VarParameter theItemRef = new VarParameter<>(Integer.valueOf(theItem.Value.intValue()));
         isOK = theControl.AddItemToTheListOK(sItem, forceNewItemAtSelection, nItemsRef, theItemRef);
         nItems.Value = ((Integer)nItemsRef.Value).intValue();
         theItem.Value = ((Integer)theItemRef.Value).intValue();
      }

      return isOK;
   }

   public static void ChangeListItem(TAccordView theAccordView, int fromListItem, String sItem, int theItem) {
      TControl theControl = null;
      VarParameter controlRef = new VarParameter<>(theControl);
      GetViewControl(theAccordView, fromListItem, controlRef);
      theControl = (TControl)controlRef.Value;
      if (theControl != null) {
         theControl.ChangeTheListItem(sItem, theItem);
      }

   }

   public static void ChangeListItemColumn(TAccordView theAccordView,
                                           int fromListItem,
                                           Object theItemPtr,
                                           int theItem,
                                           int theColumn) {
      TControl theControl = null;
      VarParameter controlRef = new VarParameter<>(theControl);
      GetViewControl(theAccordView, fromListItem, controlRef);
      theControl = (TControl)controlRef.Value;
      if (theControl != null) {
         theControl.ChangeTheListItemColumn(theItemPtr, theItem, theColumn);
      }

   }

   public static boolean DeleteListSelectedItemsOK(TAccordView theAccordView,
                                                   int fromListItem,
                                                   @ValueTypeParameter VarParameter<Integer> nDelete,
                                                   @ValueTypeParameter VarParameter<Integer> nItems) {
      TControl theControl = null;
      boolean isOK = false;
      // Both counts start at 0, so a missing control reports nothing deleted.
      nItems.Value = 0;
      nDelete.Value = nItems.Value;
      VarParameter controlRef = new VarParameter<>(theControl);
      GetViewControl(theAccordView, fromListItem, controlRef);
      theControl = (TControl)controlRef.Value;
      if (theControl != null) {
         VarParameter nDeleteRef = new VarParameter<>(Integer.valueOf(nDelete.Value.intValue()));
         VarParameter nItemsRef = new VarParameter<>(Integer.valueOf(nItems.Value.intValue()));
         isOK = theControl.DeleteTheListSelectedItemsOK(nDeleteRef, nItemsRef);
         nDelete.Value = ((Integer)nDeleteRef.Value).intValue();
         nItems.Value = ((Integer)nItemsRef.Value).intValue();
      }

      return isOK;
   }

   public static boolean MoveListSelectedItemsOK(TAccordView theAccordView,
                                                 int fromListItem,
                                                 boolean isUp,
                                                 @ValueTypeParameter VarParameter<Integer> nMove,
                                                 @ValueTypeParameter VarParameter<Integer> nItems) {
      TControl theControl = null;
      boolean isOK = false;
      // Both counts start at 0, so a missing control reports nothing moved.
      nItems.Value = 0;
      nMove.Value = nItems.Value;
      VarParameter controlRef = new VarParameter<>(theControl);
      GetViewControl(theAccordView, fromListItem, controlRef);
      theControl = (TControl)controlRef.Value;
      if (theControl != null) {
         VarParameter nMoveRef = new VarParameter<>(Integer.valueOf(nMove.Value.intValue()));
         VarParameter nItemsRef = new VarParameter<>(Integer.valueOf(nItems.Value.intValue()));
         isOK = theControl.MoveTheListSelectedItemsOK(isUp, nMoveRef, nItemsRef);
         nMove.Value = ((Integer)nMoveRef.Value).intValue();
         nItems.Value = ((Integer)nItemsRef.Value).intValue();
      }

      return isOK;
   }

   public static void MoveListSelection(TAccordView theAccordView, int fromListItem, boolean isUp) {
      TControl theControl = null;
      VarParameter controlRef = new VarParameter<>(theControl);
      GetViewControl(theAccordView, fromListItem, controlRef);
      theControl = (TControl)controlRef.Value;
      if (theControl != null) {
         theControl.MoveTheListSelection(isUp);
      }

   }

   public static void TurnOnOptionalDebugInfo() {
      boolean hasError = false;
      // The flag is set first and then recomputed below from whether a log file exists.
      p001Global.__Global.gShowOptionDebugInfo = true;
      // The log is created once. An existing object is reused and hasError stays false, so the
      // flag ends up true.
      if (gOptionDebugInfoLogFile == null) {
         String theLogFileName = "Debug Information";
         VarParameter hasErrorRef;
         TLogFile file = new TLogFile(SettingsManager.GetInstance().mManagedFoldersArray[10], theLogFileName, hasErrorRef = new VarParameter<>(Boolean.valueOf(hasError)));
         hasError = ((Boolean)hasErrorRef.Value).booleanValue();
         gOptionDebugInfoLogFile = file;
      }

      // debug output stays on only if the log file could be opened
      p001Global.__Global.gShowOptionDebugInfo = gOptionDebugInfoLogFile == null || hasError ? false : true;
   }

   public static void ResetOptionalDebugInfo() {
      TLogFile gOptionDebugInfoLogFile = __Global.gOptionDebugInfoLogFile;
      if (gOptionDebugInfoLogFile != null) {
         gOptionDebugInfoLogFile.fLogHasBeenUpdated = false;
      }

   }

   public static void TurnOffOptionalDebugInfo() {
      p001Global.__Global.gShowOptionDebugInfo = false;
      TLogFile gOptionDebugInfoLogFile = __Global.gOptionDebugInfoLogFile;
      if (gOptionDebugInfoLogFile != null) {
         // The global reference is kept after closing. A later TurnOnOptionalDebugInfo reuses this
         // object instead of creating a new log.
         zalviVan.__Global.CloseTFile(gOptionDebugInfoLogFile.fTheFile, true);
      }

   }

   public static void ShowOptDebugStr(String debuggerMsg) {
      boolean hasError = false;
      // Writing without a null check depends on the flag being true only while
      // gOptionDebugInfoLogFile is set. TurnOnOptionalDebugInfo keeps that rule.
      if (p001Global.__Global.gShowOptionDebugInfo) {
         TLogFile gOptionDebugInfoLogFile = __Global.gOptionDebugInfoLogFile;
         // Each message is wrapped in carriage returns so it stands on its own line in the log.
         String s = zenroVio.__Global.CONCAT(new String[]{"\r", debuggerMsg, "\r"});
         VarParameter hasErrorRef = new VarParameter<>(Boolean.valueOf(hasError));
         gOptionDebugInfoLogFile.WriteLogString(s, true, hasErrorRef);
         hasError = ((Boolean)hasErrorRef.Value).booleanValue();
      }

   }

   public static void ShowOptDebugUStr(String debuggerMsg) {
      boolean hasError = false;
      if (p001Global.__Global.gShowOptionDebugInfo) {
         String writeString = zenroVio.__Global.CONCAT(new String[]{"\r", debuggerMsg, "\r"});
         TLogFile gOptionDebugInfoLogFile = __Global.gOptionDebugInfoLogFile;
         // byte length of the UTF-16 text
         int i = writeString.length() * 2;
         VarParameter hasErrorRef = new VarParameter<>(Boolean.valueOf(hasError));
         gOptionDebugInfoLogFile.WriteLogData(writeString, i, true, hasErrorRef);
         hasError = ((Boolean)hasErrorRef.Value).booleanValue();
      }

   }

   public static void ShowOptDebugStrInt(String debuggerMsg, long itemNumber) {
      String sNum = null;
      boolean hasError = false;
      if (RemObjects.Elements.System.__Global.op_Equality(debuggerMsg, "")) {
         sNum = debuggerMsg;
      } else {
         VarParameter sNumRef = new VarParameter<>(sNum);
         jalreTor.__Global.LargeNumToString(itemNumber, sNumRef);
         sNum = (String)sNumRef.Value;
      }

      // The message and the number are joined with three spaces, as in "Count   42".
      sNum = zenroVio.__Global.CONCAT(new String[]{debuggerMsg, "   ", sNum});
      if (p001Global.__Global.gShowOptionDebugInfo) {
         TLogFile gOptionDebugInfoLogFile = __Global.gOptionDebugInfoLogFile;
         String s = zenroVio.__Global.CONCAT(new String[]{"\r", sNum, "\r"});
         VarParameter hasErrorRef = new VarParameter<>(Boolean.valueOf(hasError));
         gOptionDebugInfoLogFile.WriteLogString(s, true, hasErrorRef);
         hasError = ((Boolean)hasErrorRef.Value).booleanValue();
      }

   }

   public static void ShowOptDebugStrSHandle31(String debuggerMsg, AcArrayList<byte[]> itemH, int numItems) {
      String sNum = null;
      boolean hasError = false;
      // Nothing is written when the list is null, not even the heading.
      if (itemH != null && p001Global.__Global.gShowOptionDebugInfo) {
         TLogFile gOptionDebugInfoLogFile = __Global.gOptionDebugInfoLogFile;
         String s = zenroVio.__Global.CONCAT(new String[]{"\r", debuggerMsg, "\r"});
         VarParameter hasErrorRef = new VarParameter<>(Boolean.valueOf(hasError));
         gOptionDebugInfoLogFile.WriteLogString(s, true, hasErrorRef);
         hasError = ((Boolean)hasErrorRef.Value).booleanValue();

         // Numbering in the log is 1-based while itemH is indexed from 0. numItems decides how
         // many entries are read, not the list's own size.
         for(int iItem = 1; iItem <= numItems; ++iItem) {
            long l = iItem;
            VarParameter sNumRef = new VarParameter<>(sNum);
            jalreTor.__Global.LargeNumToString(l, sNumRef);
            sNum = (String)sNumRef.Value;
            TLogFile gOptionDebugInfoLogFile1 = __Global.gOptionDebugInfoLogFile;
            // Each entry is converted with a limit of 31, matching the 31 in this method's name.
            s = zenroVio.__Global.CONCAT(new String[]{"\r", "     ", sNum, "  ", zenroVio.__Global.StrXXTypeToString(itemH.get(iItem - 1), 31), "\r"});
            VarParameter hasErrorRef2 = new VarParameter<>(Boolean.valueOf(hasError));
            gOptionDebugInfoLogFile1.WriteLogString(s, true, hasErrorRef2);
            hasError = ((Boolean)hasErrorRef2.Value).booleanValue();
         }

         TLogFile gOptionDebugInfoLogFile1 = __Global.gOptionDebugInfoLogFile;
         // The trailing pair of carriage returns separates this block from the next log entry.
         s = zenroVio.__Global.CONCAT(new String[]{"\r", "\r"});
         VarParameter hasErrorRef1 = new VarParameter<>(Boolean.valueOf(hasError));
         gOptionDebugInfoLogFile1.WriteLogString(s, true, hasErrorRef1);
         hasError = ((Boolean)hasErrorRef1.Value).booleanValue();
      }

   }

   public static void ShowOptDebugStrTStr255Array(String debuggerMsg, TStr255Array aStringArray) {
      String sNum = null;
      boolean hasError = false;
      if (aStringArray != null && p001Global.__Global.gShowOptionDebugInfo) {
         TLogFile gOptionDebugInfoLogFile = __Global.gOptionDebugInfoLogFile;
         String s = zenroVio.__Global.CONCAT(new String[]{"\r", debuggerMsg, "\r"});
         VarParameter hasErrorRef = new VarParameter<>(Boolean.valueOf(hasError));
         gOptionDebugInfoLogFile.WriteLogString(s, true, hasErrorRef);
         hasError = ((Boolean)hasErrorRef.Value).booleanValue();
         int i = aStringArray.NumStrings();

         // StringAtIndex is called with the 1-based counter directly, from 1 through NumStrings().
         for(int iItem = 1; iItem <= i; ++iItem) {
            long l = iItem;
            VarParameter sNumRef = new VarParameter<>(sNum);
            jalreTor.__Global.LargeNumToString(l, sNumRef);
            sNum = (String)sNumRef.Value;
            TLogFile gOptionDebugInfoLogFile1 = __Global.gOptionDebugInfoLogFile;
            // Each string is converted with a limit of 255.
            s = zenroVio.__Global.CONCAT(new String[]{"\r", "     ", sNum, "  ", zenroVio.__Global.StrXXTypeToString(aStringArray.StringAtIndex(iItem), 255), "\r"});
            VarParameter hasErrorRef2 = new VarParameter<>(Boolean.valueOf(hasError));
            gOptionDebugInfoLogFile1.WriteLogString(s, true, hasErrorRef2);
            hasError = ((Boolean)hasErrorRef2.Value).booleanValue();
         }

         TLogFile gOptionDebugInfoLogFile1 = __Global.gOptionDebugInfoLogFile;
         s = zenroVio.__Global.CONCAT(new String[]{"\r", "\r"});
         VarParameter hasErrorRef1 = new VarParameter<>(Boolean.valueOf(hasError));
         gOptionDebugInfoLogFile1.WriteLogString(s, true, hasErrorRef1);
         hasError = ((Boolean)hasErrorRef1.Value).booleanValue();
      }

   }

   /**
    * Starts the tool window menu group list empty and clears the pasteboard and dialog item
    * dictionary references.
    */
   static void InitToolboxStuff() {
      lanroRo.__Global.gToolWdGroupMenus = new TIntArray(0);
      lanroRo.__Global.gThePasteBoardRef = null;
      lanroRo.__Global.gDITLsDictionary = null;
   }

   /**
    * Lets a checked exception escape without a throws clause: the unchecked cast to T is erased,
    * so the Throwable is rethrown as it is.
    */
   private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
      throw (T)thrown;
   }
}
