/*
 * Reads the layout of a tools-file word list when the object is built, and loads the words
 * themselves later. The constructor reads the word count, the character count and, for some
 * languages, an index header. It records where the word pointers, the characters and the index sit
 * in the file. LoadWords reads those three blocks into fWdPtrs, fWords and fLargeWordIndex, and
 * sets fWordsLoaded. FixWordIndex, UnloadWords and Free then use or release them, and the
 * MetaClass builds instances through new__3.
 */
package jalviVik;

import ObjIntf.TObject;

import RemObjects.Elements.System.ValueTypeParameter;
import RemObjects.Elements.System.VarParameter;

import zenroVio.TCharArray;

import lanroRo.TIntArray;
import lanroRo.TLongIntArray;

import zalviVan.TFile;

import evvoVio.TProtoVersion;
import evvoVio.TWordList;

/**
 * <p>
 * TToolsWdList ... a word list object adapted to read in the word lists
 * of tools files.
 */
public class TToolsWdList extends TWordList {

    public boolean fIsUserToolList; /* tools object is owned by user */
    /**
     * Created only when the constructor keeps the hash index; whether it is null decides
     * HasWordIndex, FixWordIndex and whether LoadWords reads an index.
     */
    public TLongIntArray fLargeWordIndex;
    public TLongIntArray fLargeInvWordIndex;
    public TProtoVersion fFromVersion; /* version the list belongs to */
    public boolean fFromCache; /* from version or cache */
    public TFile fTheFile; /* the file itself */
    public int fWdListFPos; /* where the word pointers are */
    public int fWdListCharsFPos; /* where the actual words are */
    public int fWdListIndexFPos; /* where the index is */
    /**
     * Set true only by LoadWords after a read with no error, and checked by LoadWords and
     * UnloadWords to skip repeated work.
     */
    public boolean fWordsLoaded;
    
    /**
     * Constructor of TToolsWdList
     *
     * @param aFile file in which the wordlist is saved
     * @param verse     the version
     * @param aLanguage language for sorting
     * @param hasHashIndex if true, creates word index
     * @param userToolList true if the tools file is owned by the user
     * @param hasError set on read error
     */
    public TToolsWdList(TFile aFile, TProtoVersion verse,
            short aLanguage, boolean hasHashIndex, boolean userToolList,
            @ValueTypeParameter VarParameter<Boolean> hasError) {
        super();
        fLanguage = (short) aLanguage;
        this.fIsUserToolList = userToolList;
        fIsExact = false;
        fHasNoPointing = false;
        fIsTagList = false;
        fIsLexList = false;
        fIsTool = true;
        hasError.Value = false;
        fWdPtrs = new TLongIntArray();
        fWords = new TCharArray(0);
        fWordIndex = null;
        fInvWordIndex = null;
        fLargeWordIndex = null;
        fLargeInvWordIndex = null;
        // Keeps the hash index only for languages 2, 3, 6, 7 and 8. For example, 7 fails the range
        // test and is kept, 4 passes it and falls to default, and 2 passes it but hits the empty
        // case.
        if (hasHashIndex && ((fLanguage < 6
                || fLanguage > 8))) {
            switch (fLanguage) {
                case 2:
                case 3:
                    break;
                default:
                    hasHashIndex = false;
                    break;
            }

        }
        /* only some languages get a word index */
        if (hasHashIndex) {
            fLargeWordIndex = new TLongIntArray();
        }
        fFromVersion = verse;
        // A null version marks a cache list; such a list returns below without reading the file
        // and never loads words.
        fFromCache = (verse == null);
        fTheFile = aFile;
        fWdListFPos = 0;
        fWdListCharsFPos = 0;
        fWdListIndexFPos = 0;
        // No file positions are read unless the file is open, so the three positions stay 0.
        if (!zalviVan.__Global.FileIsOpen(aFile) || hasError.Value) {
            fWordsLoaded = false;
	        return;
        }
        if (fFromCache) {
            fWordsLoaded = false;
            return;
        }
        VarParameter<Integer> I = new VarParameter<Integer>(0);
        VarParameter<Integer> bytes_from_pos = new VarParameter<Integer>(0);
        VarParameter<Boolean> B_LocalHasError = new VarParameter<Boolean>(hasError.Value);
        // The value read here becomes the word count and the returned position becomes
        // fWdListFPos, where LoadWords later reads the word pointers.
        zalviVan.__Global.DoTFileLoadAdvance(aFile, (short) 4, I,
                bytes_from_pos, B_LocalHasError);
        hasError.Value = B_LocalHasError.Value;
        fNWordsNonProperty = I.Value;
        fWdListFPos = bytes_from_pos.Value;

        if (fNWordsNonProperty > 0) {
            // Seeded with the word count; the value read back becomes the character count, and its
            // position is where LoadWords reads the characters.
            VarParameter<Integer> I_3 = new VarParameter<Integer>(fNWordsNonProperty);
            VarParameter<Integer> bytes_from_pos_4 = new VarParameter<Integer>(bytes_from_pos.Value);
            VarParameter<Boolean> B_LocalHasError_5 = new VarParameter<Boolean>(hasError.Value);
            zalviVan.__Global.DoTFileLoadAdvance(aFile, (short) 1, I_3,
                    bytes_from_pos_4, B_LocalHasError_5);
            bytes_from_pos.Value = bytes_from_pos_4.Value;
            hasError.Value = B_LocalHasError_5.Value;
            fNCharsNonProperty = I_3.Value;
            fWdListCharsFPos = bytes_from_pos_4.Value;
        } else {
            fWdListCharsFPos = 0;
        }
        // Selects the languages whose index header is read; every other language returns with only
        // the pointer and character positions set.
        switch (fLanguage) {
            case 2:
            case 3:
            case 6:
            case 7:
            case 8:
                break;
            case 10:
                /* index only with the new Coptic sorting */
                if (!fFromVersion.fUseNewCopticSorting) {
                    fWordsLoaded = false;
                    return;
                }
                break;
           default:
                fWordsLoaded = false;
                return;
        }
        VarParameter<Boolean> B_LocalHasError_14c = new VarParameter<Boolean>(hasError.Value);
        loadWordIndex(B_LocalHasError_14c);
        hasError.Value = B_LocalHasError_14c.Value;
        // Words are never loaded by the constructor; callers must call LoadWords before using
        // fWdPtrs or fWords.
        fWordsLoaded = false;
}

    /**
     * Reads the index header that follows the characters and keeps only its file position in
     * fWdListIndexFPos. The count read is discarded. It uses the same long-or-short test that
     * LoadWords uses to choose how to read the index.
     */
    void loadWordIndex(@ValueTypeParameter VarParameter<Boolean> loadError) {
        boolean usesLongWordIndex;
        int I = 0;
        int bytes_from_pos = 0;

        /* read in the index size and position */
        THelpsVersion helpsVersion = fFromVersion instanceof THelpsVersion ? (THelpsVersion) fFromVersion : null;
        // The cast result is used without a check, so fFromVersion must be a THelpsVersion when
        // this runs.
        usesLongWordIndex = helpsVersion.fHasLargeWordSort || fIsUserToolList;
        if (usesLongWordIndex) {
            /* index of long ints */
            VarParameter<Integer> I_2 = new VarParameter<Integer>(I);
            VarParameter<Integer> bytes_from_pos_3 = new VarParameter<Integer>(bytes_from_pos);
            VarParameter<Boolean> B_LocalHasError = new VarParameter<Boolean>(loadError.Value);
            zalviVan.__Global.DoTFileLoadAdvance(fTheFile, (short) 4, I_2,
                    bytes_from_pos_3, B_LocalHasError);
            I = I_2.Value;
            bytes_from_pos = bytes_from_pos_3.Value;
            loadError.Value = B_LocalHasError.Value;
        } else {
            VarParameter<Integer> I_4 = new VarParameter<Integer>(I);
            VarParameter<Integer> bytes_from_pos_5 = new VarParameter<Integer>(bytes_from_pos);
            VarParameter<Boolean> B_LocalHasError_6 = new VarParameter<Boolean>(loadError.Value);
            zalviVan.__Global.DoTFileLoadAdvance(fTheFile, (short) 2, I_4,
                    bytes_from_pos_5, B_LocalHasError_6);
            I = I_4.Value;
            bytes_from_pos = bytes_from_pos_5.Value;
            loadError.Value = B_LocalHasError_6.Value;
        }
        fWdListIndexFPos = bytes_from_pos;
    }
    
    /**
     * Free
     */
    public void Free() /* override */ {
        // Both index arrays are emptied and dropped before the parent frees the shared word
        // arrays.
        if (fLargeWordIndex != null) {
            fLargeWordIndex.Clear();
            fLargeWordIndex = null;
        }
        if (fLargeInvWordIndex != null) {
            fLargeInvWordIndex.Clear();
            fLargeInvWordIndex = null;
        }
	    super.Free();
    }

    /**
     * HasWordIndex
     *
     * @return boolean result
     */
    public boolean HasWordIndex() /* override */ {
        // Reports whether an index was set up in the constructor, not whether it has been loaded;
        // UnloadWords only clears fLargeWordIndex, so this stays true after unloading.
        return (fLargeWordIndex != null);
    }

    /**
     * UnloadWords
     */
    public void UnloadWords() /* override */ {
        // Does nothing unless LoadWords succeeded; fLargeWordIndex keeps its object so a later
        // LoadWords can refill it.
        if (fWordsLoaded) {
            fWordsLoaded = false;
            if (fWdPtrs != null) {
                fWdPtrs.Clear();
                fWords.Clear();
            }
            if (fLargeWordIndex != null) {
                fLargeWordIndex.Clear();
            }
            if (fLargeInvWordIndex != null) {
                fLargeInvWordIndex.Clear();
                fLargeInvWordIndex = null;
            }
        }
    }

    /**
     * FixWordIndex
     *
     * @param W_Var wordnumber (index into words array)
     */
    public void FixWordIndex(@ValueTypeParameter VarParameter<Integer> W_Var) /* override */ {
        // Replaces a word number with the index entry at that number, so an entry of 12 at index 5
        // turns 5 into 12. Without an index the number is left unchanged.
        if (fLargeWordIndex != null) {
            W_Var.Value = (int) fLargeWordIndex.LongIntAtIndex(W_Var.Value);
        }
    }

    /**
     * LoadWords
     *
     * @param loadError set on read error
     */
    public void LoadWords(@ValueTypeParameter VarParameter<Boolean> loadError) {
        boolean small_index;
        int Tot_mem;
        int k_Wdhdr = getfNWords(); /* number of words */
        int I_word_bytes = getfNChars();
        loadError.Value = false;
        // Cache lists and lists that are already loaded return at once with loadError false.
        if (fFromCache || fWordsLoaded) {
            return;
        }
        // The owning version first unloads all its word lists, which also resets this list's
        // fWordsLoaded through UnloadWords.
        fFromVersion.UnloadAllWordLists();
        Tot_mem = k_Wdhdr * 4 + I_word_bytes;
        if (fLargeWordIndex != null) {
            Tot_mem += k_Wdhdr * 4;
        }
        if (fLargeInvWordIndex != null) {
            Tot_mem += k_Wdhdr * 4;
        }
        if (loadError.Value) {
            return;
        }
        /* first read in the word pointers */
        fWdPtrs.Clear();
        if (fLargeWordIndex != null) {
            fLargeWordIndex.Clear();
        }
        zalviVan.__Global.SetPositionMode(fTheFile,
                (short) -1);
        VarParameter<Boolean> B_LocalHasError = new VarParameter<Boolean>(loadError.Value);
        // Reads one pointer per word from fWdListFPos, filling from index 1, then reads the
        // characters from fWdListCharsFPos only if the pointers were read without error.
        zalviVan.__Global.FillLongIntArrayFromFile(fTheFile, fWdPtrs, fWdListFPos,
                1, k_Wdhdr, B_LocalHasError);
        loadError.Value = B_LocalHasError.Value;
        if (!loadError.Value) {
            VarParameter<Boolean> B_LocalHasError_2 = new VarParameter<Boolean>(loadError.Value);
            zalviVan.__Global.FillCharArrayFromFile(fTheFile, fWords, fWdListCharsFPos,
                    0, I_word_bytes, B_LocalHasError_2);
            loadError.Value = B_LocalHasError_2.Value;
        }
        if (loadError.Value) {
            return;
        }
        /* read in the index if present and necessary*/
        if (fLargeWordIndex != null) {
            // The name aside, a true value here means the index is stored as long ints and is read
            // directly; otherwise it is stored as 16-bit values and widened below.
            small_index = fFromCache;
            if (!small_index) {
                THelpsVersion helpsVersion = fFromVersion instanceof THelpsVersion ? (THelpsVersion) fFromVersion : null;
                small_index = helpsVersion.fHasLargeWordSort || fIsUserToolList;
            }
            loadError.Value = false;
            if (small_index) {
                /* index stored as long ints */
                VarParameter<Boolean> B_LocalHasError_3 = new VarParameter<Boolean>(loadError.Value);
                zalviVan.__Global.FillLongIntArrayFromFile(fTheFile, fLargeWordIndex, fWdListIndexFPos,
                        1, getfNWords(), B_LocalHasError_3);
                loadError.Value = B_LocalHasError_3.Value;
            } else /* !small_index )*/ {
                // A temporary short array holds the raw index before each entry is converted into
                // fLargeWordIndex.
                TIntArray loc_index = new TIntArray(getfNWords());
                VarParameter<Boolean> B_LocalHasError_4 = new VarParameter<Boolean>(loadError.Value);
                zalviVan.__Global.FillIntArrayFromFile(fTheFile, loc_index, fWdListIndexFPos,
                        1, getfNWords(), B_LocalHasError_4);
                loadError.Value = B_LocalHasError_4.Value;
                fLargeWordIndex.Clear();
                // Walks entries 1 through the word count, matching the 1-based fill above.
                for (int I = 1, stop = k_Wdhdr; I <= stop; I++) {
		                int val_index = loc_index.IntAtIndex(I);
	                   if (val_index < 0) {
		                   /* negative values are unsigned 16-bit indexes */
		                   int isize = ((int) 0x7FFF) + 1;
		                   // Adds 2 × 32768 = 65536 to negative entries, so -1 becomes 65535 and
		                   // -32768 becomes 32768, recovering the unsigned 16-bit value.
		                   val_index += isize * 2;
	                   }
                    fLargeWordIndex.AddLongInt(val_index);
                }
                loc_index.Clear();
            }
        }
        // A failed index read leaves the list unloaded, so a later LoadWords tries again.
        fWordsLoaded = !loadError.Value;
    }
    
    /*returns object class type*/
    public TObject.MetaClass GetMetaClass()  /*override*/ {
	     return MetaClass.Instance;
    }

    /** ----------------------------------------------------------------------
     * MetaClass for TToolsWdList
     */
    public static class MetaClass extends TWordList.MetaClass {

	    /**
	     * Single shared instance returned by GetMetaClass for every TToolsWdList.
	     */
	    public static final MetaClass Instance = new MetaClass();

	    protected MetaClass() {
	    	    super();
	    }

	    public Class ActualType() { /*override*/
		    return TToolsWdList.class;
	    }

	    /**
	     * Builds a TToolsWdList with the same arguments and copies the constructor's error flag
	     * back to the caller's hasError.
	     */
	    public Object new__3(TFile aFile, TProtoVersion verse,
            short language, boolean word_header, boolean owner,
            @ValueTypeParameter VarParameter<Boolean> hasError) {
	    	   Boolean _hasError = hasError.Value;
	    	   VarParameter<Boolean> B_LocalHasError = new VarParameter<Boolean>(_hasError);
        	   TToolsWdList WdList = new TToolsWdList(aFile, verse, 
        	   	language, word_header, owner, B_LocalHasError);
            hasError.Value = B_LocalHasError.Value;
    	     return WdList;
    }
	  
    };

}
