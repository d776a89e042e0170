/*
 * Describes a syntax database: the book groups it covers, the offset of each group's first verse,
 * and a text list of syntax units of its own. The file and the owning text come from the base,
 * which also flags a null file as an error. Free releases the text list and only then lets the
 * base close and dispose of the file. The metaclass factory is overridden so that creating through
 * it yields this type.
 */
package p205Version;

import ObjIntf.TObject;

import RemObjects.Elements.System.ValueTypeParameter;
import RemObjects.Elements.System.VarParameter;

import zenroVio.TCharArray;

import zalviVan.TFile;

/**
 * A syntax database of a text: the books it covers (fSyntaxBookGroups with the offset of each
 * group's first verse in fBkOffsets) and its own text list of syntax units.
 */
public class TSyntax extends TProtoSyntax
{
	public SyntaxBookGroup[] fSyntaxBookGroups;
	public int fNumSyntaxBookGroups;
	public int[] fBkOffsets;
	public TTextList fTextList;

	public TSyntax(TFile aFile, TVersion inVersion, @ValueTypeParameter VarParameter<Boolean> hasError)
	{
		super(aFile, inVersion, hasError);
		throw new UnsupportedOperationException("not written yet");
	}

	public void SyntaxFromWdPtrs(int syntaxIndex, boolean doRefCount, TCharArray theChars, @ValueTypeParameter VarParameter<Integer> numChars, @ValueTypeParameter VarParameter<Boolean> hasError)
	{
		throw new UnsupportedOperationException("not written yet");
	}

	@Override
	public void Free()
	{
		// The text list is freed and set to null before super.Free closes the file, and a second
		// Free then skips it.
		if (fTextList != null)
		{
			fTextList.Free();
			fTextList = null;
		}
		super.Free();
	}

	@Override
	public TObject.MetaClass GetMetaClass()
	{
		return TSyntax.MetaClass.Instance;
	}

	public static class MetaClass extends TProtoSyntax.MetaClass
	{
		public static final TSyntax.MetaClass Instance = new TSyntax.MetaClass();

		protected MetaClass() {}

		@Override
		public Class ActualType()
		{
			return TSyntax.class;
		}

		@Override
		public Object new_(TFile aFile, TVersion inVersion, @ValueTypeParameter VarParameter<Boolean> hasError)
		{
			VarParameter<Boolean> tempErr = new VarParameter<Boolean>(hasError.Value);
			// This builds a TSyntax rather than the base type, and the error flag comes back
			// through a copy in the same way as in the base factory.
			TSyntax returnValue = new TSyntax(aFile, inVersion, tempErr);
			hasError.Value = tempErr.Value;
			return returnValue;
		}
	}
}
