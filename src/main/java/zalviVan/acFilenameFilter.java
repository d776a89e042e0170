package zalviVan;

import java.io.File;
import java.io.FilenameFilter;

//
//	acFilenameFilter
//

public class acFilenameFilter implements FilenameFilter  {
	String	sAll, sBegins, sEnds;

	/**
	 * Only the first asterisk splits the pattern. For "a*b*c" the prefix is "a" and the suffix is
	 * "b*c", whose asterisk is matched literally.
	 */
	public void setPattern(String sPattern) {
		sAll = null;
		sBegins = null;
		sEnds = null;
			// find the character in the pattern
			// if it isn't there, then we simply
			// have to match the complete name
			// otherwise we have to look at whether
			// its at the begin or end, or in the
			// middle of the string
		int iAsterisk = sPattern.indexOf ("*");
		if (iAsterisk == -1)
			sAll = sPattern;
		else {
			// A pattern of just "*" lands here, giving an empty prefix that accepts every name.
			if (iAsterisk ==  (sPattern.length() - 1))
				sBegins = sPattern.substring(0, sPattern.length() - 1);
			else {
				if (iAsterisk == 0)
					sEnds = sPattern.substring(iAsterisk + 1);
				else {
					sBegins = sPattern.substring(0, iAsterisk);
					sEnds = sPattern.substring(iAsterisk + 1);
				}
			}
		}
	}

	@Override
	public final boolean accept(File dir, String name) {
		boolean		bRet = false;

		if (!RemObjects.Elements.System.__Global.op_Equality(sAll, null)) {
			if (name.equalsIgnoreCase(sAll))
				bRet = true;
		}
		else {
			if (RemObjects.Elements.System.__Global.op_Equality(sEnds, null)) {
				if (name.toUpperCase().startsWith(sBegins.toUpperCase()))
					bRet = true;
			}
			else {
				if (RemObjects.Elements.System.__Global.op_Equality(sBegins, null)) {
					if (name.toUpperCase().endsWith(sEnds.toUpperCase()))
						bRet = true;
				}
				else {
					bRet = (name.length() >= sBegins.length() + sEnds.length())
						&& (name.toUpperCase().startsWith(sBegins.toUpperCase()))
						&& (name.toUpperCase().endsWith(sEnds.toUpperCase()));
				}
			}
		}
		return bRet;
	}

}
