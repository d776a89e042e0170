/*
 * Value-style record holding which user notes to show, their corpus number and, when they belong
 * to a tool, the tool's name. Copying is done by the copy constructor, which clone uses.
 */
package elleNo;

import RemObjects.Elements.System.ReadOnlyMethod;
import RemObjects.Elements.System.RecordType;

import jalviVik.TProtoUserNotes;

@RecordType
public final class UserNoteDisplayInfo implements Cloneable {
    public TProtoUserNotes theUserNotes;
    public int notesCorpus; public boolean notesIsTool;
    public String notesToolName;
    
    /**
     * Copies each field by assignment, so both records refer to the same TProtoUserNotes object
     * and name string.
     */
    public UserNoteDisplayInfo(UserNoteDisplayInfo value) {
        this.theUserNotes = value.theUserNotes;
        this.notesCorpus = value.notesCorpus;
        this.notesToolName = value.notesToolName;
        this.notesIsTool = value.notesIsTool;
    }

    public UserNoteDisplayInfo() {
        this.theUserNotes = null;
        this.notesCorpus = 0; this.notesIsTool = false;
        this.notesToolName = null;
    }

    @Override
    @ReadOnlyMethod
	public Object clone() {
    	// Built on the copy constructor, so the clone shares the referenced notes object.
    	return (new UserNoteDisplayInfo(this));
	}
}
