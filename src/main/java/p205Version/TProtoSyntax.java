/*
 * Keeps the open file of a gloss-folder companion (a syntax database or diagram) together with the
 * text it belongs to. The constructor only stores the two and sets hasError when no file was
 * given; it never reads the file. Free closes the file and then disposes of it, before the base
 * Free runs. MetaClass.new_ builds an instance for callers that go through the metaclass, handing
 * the error flag back the same way.
 */
package p205Version;

import ObjIntf.TObject;

import RemObjects.Elements.System.ValueTypeParameter;
import RemObjects.Elements.System.VarParameter;

import zalviVan.TFile;

/**
 * Base of the files that go with a text from the gloss folder (syntax databases, diagrams): the
 * open file and the text it belongs to.
 */
public class TProtoSyntax extends TObject
{
	public TFile fTheSyntaxFile;
	public TVersion fFromVersion;

	public TProtoSyntax(TFile aFile, TVersion inVersion, @ValueTypeParameter VarParameter<Boolean> hasError)
	{
		super();
		fTheSyntaxFile = aFile;
		fFromVersion = inVersion;
		// A null file is the only error this constructor can report.
		hasError.Value = aFile == null;
	}

	@Override
	public void Free()
	{
		if (fTheSyntaxFile != null)
		{
			zalviVan.__Global.CloseTFile(fTheSyntaxFile, false);
			// DoDisposeTFile takes the file by reference, so it is wrapped here and whatever the
			// call leaves in fileRef is stored back in the field.
			VarParameter<TFile> fileRef = new VarParameter<TFile>(fTheSyntaxFile);
			zalviVan.__Global.DoDisposeTFile(fileRef);
			fTheSyntaxFile = fileRef.Value;
		}
		super.Free();
	}

	@Override
	public TObject.MetaClass GetMetaClass()
	{
		return TProtoSyntax.MetaClass.Instance;
	}

	public static class MetaClass extends TObject.MetaClass
	{
		public static final TProtoSyntax.MetaClass Instance = new TProtoSyntax.MetaClass();

		protected MetaClass() {}

		@Override
		public Class ActualType()
		{
			return TProtoSyntax.class;
		}

		public Object new_(TFile aFile, TVersion inVersion, @ValueTypeParameter VarParameter<Boolean> hasError)
		{
			// The constructor writes into this fresh wrapper, and its value reaches the caller's
			// flag only after construction returns.
			VarParameter<Boolean> tempErr = new VarParameter<Boolean>(hasError.Value);
			TProtoSyntax returnValue = new TProtoSyntax(aFile, inVersion, tempErr);
			hasError.Value = tempErr.Value;
			return returnValue;
		}
	}
}
