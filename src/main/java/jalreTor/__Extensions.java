package jalreTor;

import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class __Extensions {

	 /**
	  * Searches direct children only and returns the first whose name exactly matches
	  * (case-sensitive). Returns null when none match.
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
	  * True for a string of at least one character; null counts as empty.
	  */
	 public static boolean isNotEmpty(String s) {
		 return (s != null) && (s.length() > 0);
	 }

	 /**
	  * Does nothing with the node.
	  */
	 public static void Free(Node aNode) {
		 
	 }
	
}
