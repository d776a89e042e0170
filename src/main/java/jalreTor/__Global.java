/*
 * Static helpers and constants grouped in one class. They pack ints, shorts, strings and arrays
 * into big-endian ByteBuffers, slice and search strings with clipped or 1-based results, wrap Math
 * and String calls, and find DOM children and attributes by node name. Out-parameters arrive as
 * VarParameter, whose Value the methods set.
 */
package jalreTor;

import RemObjects.Elements.System.VarParameter;

import java.io.UnsupportedEncodingException;
import java.nio.ByteBuffer;

import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class __Global {
	
	public final static int esWarning = 0;
	public final static int esError = 1;
	public final static int esFatal = 2;
	
	public final static int rfIgnoreCase = 0;
	public final static int rfReplaceAll = 0;
	
	
	/**
	 * Origins read by TMemoryStream.Seek; any other value makes Seek leave the position alone.
	 */
	public final static int soFromBeginning = 0;
	public final static int soFromCurrent = 1;
	public final static int soFromEnd = 2;
	
	
	
	/**
	 * Writes each int big-endian at index i*4 with absolute puts, so the position stays 0 and
	 * reading starts at the front: {1, 2} gives 00 00 00 01 00 00 00 02.
	 */
	public static ByteBuffer ToByteBuffer(int[] liArray) {
		ByteBuffer myBBG = ByteBuffer.allocate(liArray.length*4);
		for(int i=0; i < liArray.length; i++) {
			myBBG.putInt(i * 4, liArray[i]);
		}
		return myBBG;
	}
	
	/**
	 * The relative put leaves the position at 2, so callers flip or rewind before reading; the int
	 * overload below leaves it at 4.
	 */
	public static ByteBuffer ToByteBuffer(short smInt) {
		ByteBuffer myBBG = ByteBuffer.allocate(2);
		myBBG.putShort(smInt);
		return myBBG;
	}
	
	public static ByteBuffer ToByteBuffer(int l) {
		ByteBuffer myBBG = ByteBuffer.allocate(4);
		myBBG.putInt(l);
		return myBBG;
	}
	
	public static ByteBuffer ToByteBuffer(String s) {
		// getBytes uses the platform default charset, and wrap shares that array with the position
		// at 0.
		ByteBuffer myBBG = ByteBuffer.wrap(s.getBytes());
		return myBBG;
	}
	
	/**
	 * The mask and cast give back the same byte, and bytes go straight into the backing array, so
	 * the position stays 0.
	 */
	public static ByteBuffer ToByteBuffer(
			byte[] myArray) {
		
		ByteBuffer myBBG = ByteBuffer.allocate(myArray.length*1);
		for(int i=0; i < myArray.length; i++) {
			byte b = (byte) (myArray[i] & 0xFF);
			myBBG.array()[i] = b;
		}
		return myBBG;
	}
	
	public static ByteBuffer ToByteBuffer(
			byte[][] myArray) {
		
		// Sized as rows times the first row's length, so every row must be as long as the first,
		// and an empty outer array throws on myArray[0]; n walks all bytes row by row.
		ByteBuffer myBBG = ByteBuffer.allocate(myArray.length*myArray[0].length*1);
		int n=0;
		for(int i=0; i < myArray.length; i++) {
			for(int j=0; j < myArray[i].length; j++) {
				byte b = (byte) (myArray[i][j] & 0xFF);
				myBBG.array()[n] = b;
				n++;
			}
		}
		return myBBG;
	}
	
	public static ByteBuffer ToByteBuffer(
			int[][] myArray) {
		
		// Same sizing at 4 bytes per int; n counts ints row by row, so {{1,2},{3,4}} lands at byte
		// offsets 0, 4, 8 and 12.
		ByteBuffer myBBG = ByteBuffer.allocate(myArray.length*myArray[0].length*4);
		int n=0;
		for(int i=0; i < myArray.length; i++) {
			for(int j=0; j < myArray[i].length; j++) {
				
				myBBG.putInt(n * 4, myArray[i][j]);
				n++;
			}
		}
		return myBBG;
	}
	
	public static String UStrToStr(String string1) {
		return string1;
	}

	public static String StrToUStr(String string1) {
		return string1;
	}
	
	/**
	 * returns result in String Object, such as UTF-16.
     */
	public static String UTF8StrToUStr(String inStr) throws UnsupportedEncodingException {
		String outStr = new String(inStr.getBytes("UTF-8"),"UTF-8");
		return outStr;
	}
	
	public static String UStrToUTF8Str(String inStr) throws UnsupportedEncodingException {
		String outStr = new String(inStr.getBytes("UTF-8"), "UTF-8");
		return outStr;
		
	}
	
	
	/**
	 * Returns the tail from the first match: ("a.b.c", ".") gives ".b.c". With no match it gives
	 * "", and an empty str2 gives all of str1.
	 */
	public static String strpos(String str1, String str2){
	    if (!str1.contains(str2)) return "";
	    return str1.substring(str1.indexOf(str2));
	}
	
	
	public static String LeftStr(String S, int Count) {
		
		return S.substring(0, Count);
		
	}
	
	public static String RightStr(String S, int Count) {
		
		// ("hello", 3) gives begin 2 and "llo". A Count past the length gives "", while a negative
		// Count pushes begin past the length and substring throws.
		int iBegin = S.length() - Count;
		if(iBegin < 0)
			return "";
		String strResult = S.substring(iBegin, S.length());
		return strResult;
		
	}
	
	public static int AnsiStrRScan(String myStr, byte Chr)  {
		
		// The mask maps negative bytes to chars 0..255. lastIndexOf finds the last occurrence; the
		// result is 1-based and 0 when absent, e.g. "abcb",'b' gives 4.
		return myStr.lastIndexOf(Character.toString((char) (Chr & 0xFF))) + 1;
	}
	
	public static int AnsiStrRScan(String myStr, char Chr)  {

		return myStr.lastIndexOf(Character.toString((char) (Chr))) + 1;
	}
	
	public static int strlcopy(
			VarParameter<String> dest,
			VarParameter<String> source,
			int maxlen) {
		
		// Copies at most maxlen characters and returns the count copied: ("hello", 3) gives "hel"
		// and 3. A negative or too-large maxlen copies everything, so ("hello", 10) gives 5.
		if(maxlen >= 0 && maxlen < source.Value.length()) {
			
			dest.Value = source.Value.substring(0, maxlen);
			return maxlen;
			
		} else {
			
			dest.Value = source.Value.substring(0, source.Value.length());
			
			return source.Value.length();
		}
		
	}
	
	public static int BAnd(int val1, int val2) {
		return val1 & val2;
		
	}
	
	public static void SetString(
			VarParameter<String> S,
			String Buf,
			int Len) {
		
		// Keeps the first min(Len, Buf length) characters: ("abcdef", 3) gives "abc". A negative
		// Len with a non-empty Buf throws.
		int iLen = Buf.length();
		if(iLen == 0) {
			S.Value = "";
		} else {
			if(Len < iLen)
				iLen = Len;
			S.Value = Buf.substring(0,iLen);
		}
	}
	
	
	public static int SizeOfStr(int iNum) {
		
		return iNum+1;
	}
	
	public static double SQR(double myDouble) {
		return Math.pow(myDouble, 2);
	}
	public static double SQRT(double myDouble) {
		return Math.sqrt(myDouble);
	}
	
	
	public static double SIN(double myDouble) {
		return Math.sin(myDouble);
	}
	
	public static double COS(double myDouble) {
		return Math.cos(myDouble);
	}
	
	public static double ARCTAN(double myDouble) {
		return Math.atan(myDouble);
	}
	

	
	public static double ARCTAN2(double myDouble1, double myDouble2) {
		return Math.atan2(myDouble1, myDouble2);
	}
	
	/**
	 * Decodes the whole array as UTF-8 into Dest, and the returned count is 0 on both paths.
	 */
	public static int Utf8ToUnicode(
			VarParameter<String> Dest,
			byte[] theCharsByteArray,
			
	        int MaxChars) throws UnsupportedEncodingException {
		 	int Result = 0;
	        java.lang.String myString;
			
			if (theCharsByteArray.length == 0) {
				Dest.Value = "";
			} else {
				myString = new java.lang.String(theCharsByteArray, "UTF-8");
				Dest.Value = myString;
			}
			
	    return Result;
	}
	
	
	public static int Utf8ToUnicode(
			VarParameter<String> Dest,
			int MaxDestChars,
	        byte[] theCharsByteArray,
	        
	        int SourceBytes) {
		int Result = 0;
		try {
	        java.lang.String myString;
			
			if (theCharsByteArray.length == 0) {
				Dest.Value = "";
			} else {
				myString = new java.lang.String(theCharsByteArray, "UTF-8");
				Dest.Value = myString;
			}
			
	    } catch (Throwable ex) {
	    	throw rethrow(ex);
	    }
	    return Result;
	}
	
	
	public static int BOr(int liThis, int liThat) {
		return liThis | liThat;
	}
	
	
	public static void LargeNumToString(long theNum,
			VarParameter<String> theString) {

		theString.Value = Long.toString(theNum);
	}
	
	
	
	/**
	 * String.compareTo orders by UTF-16 code units, not by locale: ("a", "b") gives -1.
	 */
	public static int AnsiCompareStr(String S1, String S2) {
	    return S1.compareTo(S2);
	}

	
	public static int strComp(String S1, String S2) {
	    return S1.compareTo(S2);
	}
	
	
	public static String StringToWideChar(String Src,
			VarParameter<String> Dest,  short DestSize) {

		Dest.Value = new String(Src);
	    return Dest.Value;
	}
	
	/**
	 * Testing against 0 keeps negatives right: -3 % 2 is -1, so odd(-3) is true.
	 */
	public static boolean odd(int l) {
		return l%2 != 0;
	}
	 
	
	public static String StrCopy(
			VarParameter<String> dest,
			String source) {
	    	dest.Value = new String(source);
	    	
	    	return dest.Value;
	    }
	
	
	public static String WideUpperCase(String s) {
		
		return s.toUpperCase();
	}
	
	public static String UTF8Decode(String s) {
		return new String(s);
	}
	
	public static short StrToInt(String myStr) {
		return 1;
	}
	
	
	 /**
	  * Looks only at direct children, in order, and returns the first whose node name equals
	  * elementName exactly, or null.
	  */
	 public static Node FindNode(Node root, String elementName)  {
		    Node Result = null;
		    // no child nodes; nothing to search
		    if (!root.hasChildNodes()) return null;
		    
		    NodeList theAttrsList = root.getChildNodes();

		    // top level; iterate thru subnodes
			for (int iCntr = 0, n = theAttrsList.getLength(); iCntr < n; iCntr++) {
				Node kidNode = theAttrsList.item(iCntr);
				
				// begin condition
				String  strName = kidNode.getNodeName();

				boolean Condition = (strName != null)
						? (strName.compareTo(elementName) == 0) : (false);
				// end condition

				if (Condition) {
					return kidNode;
				}

			}

		    return Result;
				
	 }

	/**
	 * Searches depth-first in document order. When deep, each child that does not match is
	 * searched recursively, and the loop stops at the next step once a result comes back. Unless
	 * elementsOnly is set, root's own attributes are checked afterwards, and only when the child
	 * search found nothing. Each recursive call checks its own root's attributes the same way.
	 */
	public static Node FindNode(Node root, 
			String elementName, 
			boolean deep, 
			boolean elementsOnly) {
		
		Node mResult = null;
		

		if (!root.hasChildNodes())
			return null;

		String nodeName;
		Node xmlNode;

		NodeList theAttrsList = root.getChildNodes();

		// top level; iterate thru subnodes
		int iNode = 0;
		for (iNode = 0, theAttrsList.getLength(); iNode < theAttrsList.getLength(); ++iNode) {
			if(mResult != null)
				break;
			xmlNode = theAttrsList.item(iNode);

			// begin condition
			nodeName = xmlNode.getNodeName();

			boolean Condition = (nodeName != null)
					? (nodeName.compareTo(elementName) == 0) : (false);
			// end condition

			if (Condition) {
				
				mResult = xmlNode;
				return mResult;
			}
			if (deep) {
				mResult = FindNode(xmlNode, elementName, deep, elementsOnly);
			}

		}
		
		
		if(!elementsOnly) {
			NamedNodeMap nnMap = root.getAttributes();
			if (nnMap == null)
				return mResult;
			
			// iterate thru the attributes
			for (iNode = 0, nnMap.getLength(); iNode < nnMap.getLength(); ++iNode) {
				// A result from the child search wins over any attribute match.
				if(mResult != null)
					return mResult;
				xmlNode = nnMap.item(iNode);

				// begin condition
				nodeName = xmlNode.getNodeName();

				boolean Condition = (nodeName != null)
						? (nodeName.compareTo(elementName) == 0) : (false);
				// end condition

				if (Condition) {
					return xmlNode;
				}
				
				
			}
		

		}
		return mResult;

	}
	
	public static int MakeLong(short A, short B) {

		// B is sign-extended and shifted into the high half, and A is masked into the low half:
		// A=1, B=2 gives 0x00020001, and A=-1, B=0 gives 65535.
		return (B << 16) | (A & 0xFFFF);
	}

	// rethrows a checked exception without declaring it
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		// The cast to T is unchecked and erased, so the throwable leaves as it is. Callers write
		// throw rethrow(e) so the compiler sees the path end there.
		throw (T) thrown;
	}
}
