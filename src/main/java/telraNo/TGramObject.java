/*
 * Base grammar object of a construct. It holds a type code, a bounds rectangle, its owning
 * document and intermediate, selection and move flags, a negation flag and its text. TSyntaxClause
 * extends it directly and TInterGram extends it through TConnectGram, each adding column lists.
 * Callers receive several results through VarParameter boxes, as in TextToCharsHandle,
 * GetRectWidth and GetTextRect. The metaclass builds instances with the no-argument constructor,
 * so every field starts at its Java default except the bounds rectangle.
 */
package telraNo;

import ObjIntf.TObject;

import RemObjects.Elements.System.ValueTypeParameter;

import zenroVio.Point;
import zenroVio.Rect;
import zenroVio.TCharArray;

import p100Text.TUserText;

public class TGramObject extends TObject {

    public short fGramType;
    /**
     * Each object gets its own Rect at construction, so objects do not start out sharing one
     * bounds rectangle.
     */
    public Rect fBoundsRect = new Rect();
    public TInterGram fFromInter;
    public boolean fDidMove;
    public boolean fIsPlaceGram;
    public boolean fIsNot;
    public TGramDoc fFromDoc;
    public short fHebrewSyntaxType;
    public short fTextLanguage;
    public boolean fIsSelected;
    public TUserText fText;


    public void SelectText(short select1, short select2) {
    }

    public void SelectObject(boolean bringToFrontOK) {

    }

    public short GetGramTextLength() {
        return 0;
    }

    public boolean IsConnecting() {
        return false;
    }

    public void GetTextRect(@ValueTypeParameter RemObjects.Elements.System.VarParameter<Rect> textRect) {
    }

    public void DeselectObject(boolean deselectAll) {
    }

    public void AdjustTextBoxSize() {
    }

    public boolean IsWordGram() {
        return false;
    }

    public void GetRectWidth(TInterGram fromInter, @ValueTypeParameter RemObjects.Elements.System.VarParameter<Short> rWidth) {
    }

    public void GetLabel() {
    }

    /**
     * Results go into the boxed numChars, lenPrefix, isInflect, isKeyNumber and hasError. The
     * caller supplies the character buffer and reads the boxes afterwards.
     */
    public void TextToCharsHandle(TCharArray theCharsH, @ValueTypeParameter RemObjects.Elements.System.VarParameter<Short> numChars, @ValueTypeParameter RemObjects.Elements.System.VarParameter<Short> lenPrefix, boolean insertComma, boolean forceRootPlus, @ValueTypeParameter RemObjects.Elements.System.VarParameter<Boolean> isInflect, @ValueTypeParameter RemObjects.Elements.System.VarParameter<Boolean> isKeyNumber, @ValueTypeParameter RemObjects.Elements.System.VarParameter<Boolean> hasError) {
    }

    public String GetGramTextAsString() {
        return "";
    }

    public void MoveConnectingGram(boolean selectedOnly, Point delPoint, Point finalPoint, boolean isDuplicating) {
    }

    public void OffsetObject(@ValueTypeParameter RemObjects.Elements.System.VarParameter<Short> delH, @ValueTypeParameter RemObjects.Elements.System.VarParameter<Short> delV, boolean doOffsetConnect, boolean updateConnects, boolean doInvalidate) {
    }

    public boolean CursorOnGramHandle(Point thePoint, RemObjects.Elements.System.VarParameter<TGramObject> theGram) {
        return false;
    }

    @Override
    public TObject.MetaClass GetMetaClass() {
        return MetaClass.Instance;
    }

    public static class MetaClass extends TObject.MetaClass {
        public final static MetaClass Instance = new MetaClass();

        protected MetaClass() {
        }

        @Override
        public Class ActualType() {
            return TGramObject.class;
        }

        /**
         * Used where the metaclass builds objects generically. TSyntaxClause and TInterGram
         * override it to return their own types.
         */
        @Override
        public Object new__2() {
            return new TGramObject();
        }
    }
}
