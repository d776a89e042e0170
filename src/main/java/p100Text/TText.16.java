package p100Text;

import ObjIntf.TObject;
import RemObjects.Elements.System.ValueTypeParameter;
import RemObjects.Elements.System.VarParameter;

import zenroVio.AcArrayList;
import zenroVio.OTColor;
import zenroVio.OTRect;
import lanroRo.TRender;

public class TText extends TObject {
	public AcArrayList<SRun> fTheRuns;
	public AcArrayList<StyleElem> fStyleTable;

	
	public boolean GetNextEnglishTextRangeOK(int fromPos, @ValueTypeParameter VarParameter<Integer> englishTextStartPos,
												@ValueTypeParameter VarParameter<Integer> englishTextLength) {
		englishTextStartPos.Value=fromPos;
		boolean result=false;
		englishTextLength.Value=0;
		int run=1;

		// find run that begins this range
		while ((fTheRuns.get(run-1).endCPos-1 <= fromPos) && (run < getfNumRuns()))
			run++;
			
		int saveRun=run;
		boolean isEnglish=false;
			
		// find first range of English text
		while ((run <= getfNumRuns()) && !isEnglish) {
			StyleElem thisStyle;
			thisStyle=fStyleTable.get(fTheRuns.get(run-1).sIndex);
			isEnglish=!thisStyle.stRev;
			if (isEnglish) {
				isEnglish=!RemObjects.Elements.System.__Global.op_Equality(zenroVio.__Global.StrXXTypeToString(thisStyle.stFontName, 31), "Helena");
				if (isEnglish) isEnglish=!RemObjects.Elements.System.__Global.op_Equality(zenroVio.__Global.StrXXTypeToString(thisStyle.stFontName, 31), "Yehudit");
				if (isEnglish) isEnglish=!RemObjects.Elements.System.__Global.op_Equality(zenroVio.__Global.StrXXTypeToString(thisStyle.stFontName, 31), "Rosetta");
				if (isEnglish) isEnglish=!RemObjects.Elements.System.__Global.op_Equality(zenroVio.__Global.StrXXTypeToString(thisStyle.stFontName, 31), "MSS");
				if (isEnglish) isEnglish=!RemObjects.Elements.System.__Global.op_Equality(zenroVio.__Global.StrXXTypeToString(thisStyle.stFontName, 31), "Sylvanus");
				if (isEnglish) isEnglish=!RemObjects.Elements.System.__Global.op_Equality(zenroVio.__Global.StrXXTypeToString(thisStyle.stFontName, 31), "Peshitta");
				if (isEnglish) isEnglish=!RemObjects.Elements.System.__Global.op_Equality(zenroVio.__Global.StrXXTypeToString(thisStyle.stFontName, 31), "Salaam");
				if (isEnglish) isEnglish=!RemObjects.Elements.System.__Global.op_Equality(zenroVio.__Global.StrXXTypeToString(thisStyle.stFontName, 31), "Lakhish");
			}
				
			if (!isEnglish) { run++; } // if found return with run left over from above
		}
			
		if (isEnglish) {
			if (run>saveRun) {
				englishTextStartPos.Value=fTheRuns.get(run-1-1).endCPos-1;
			}
			
			englishTextLength.Value=fTheRuns.get(run-1).endCPos-englishTextStartPos.Value.intValue();
			result=englishTextLength.Value.intValue()>0;
		}
	
		return result;	
	}

	@Override
	public TObject.MetaClass GetMetaClass() {
		return TText.MetaClass.Instance;
	}

	
	public static class MetaClass extends TObject.MetaClass {
		public static final TText.MetaClass Instance = new TText.MetaClass();
		
		protected MetaClass() {}
		
		@Override
		public Class ActualType() { return TText.class; }
		
		public Object new_(TUserText fromUserText, TRender inRender, OTRect view, String fontName,
							short initSize, OTColor initColor, boolean rightJust) {
			TText result;
			result=new TText(fromUserText, inRender, view != null ? (OTRect) view.clone() : view, fontName, initSize,
					initColor != null ? (OTColor) initColor.clone() : initColor, rightJust);
			
			return result;
		}
	}
}
