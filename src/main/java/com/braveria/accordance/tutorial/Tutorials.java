/*
 * Records which of three tutorials (ids 0, 1 and 2) have been shown, as boolean preferences in the
 * SettingsManager from GetInstance, and decides whether one should be shown now. ShouldShow first
 * checks HasCompleted, then HasOutstandingPrerequisites, which walks the list from
 * GetPrerequisites through HasCompleted. MarkComplete writes the same three preference keys that
 * HasCompleted reads, so each key must match in both switches or a tutorial would never count as
 * done.
 */
package com.braveria.accordance.tutorial;

public class Tutorials
{
    static boolean HasCompleted(int tutorial)
    {
        // Ids other than 0, 1 and 2 match no case, so they report false and count as not
        // completed.
        boolean hasCompleted = false;
        galveFen.SettingsManager settings = galveFen.SettingsManager.GetInstance();
        switch (tutorial)
        {
            case 0:
            {
                hasCompleted = settings.GetPreference("SettingsHasShownTutorial", false);
                break;
            }
            case 1:
            {
                hasCompleted = settings.GetPreference("SettingsHasShownActiveHighlightTutorial", false);
                break;
            }
            case 2:
            {
                hasCompleted = settings.GetPreference("SettingsHasShownSdTransferTutorial", false);
                break;
            }
        }
        return hasCompleted;
    }

    static java.util.ArrayList<Integer> GetPrerequisites(int tutorial)
    {
        java.util.ArrayList<Integer> prereqs = new java.util.ArrayList<Integer>();
        // Only tutorial 1 has a prerequisite, tutorial 0; tutorials 0 and 2 get an empty list.
        switch (tutorial)
        {
            case 0:
            {
                break;
            }
            case 1:
            {
                prereqs.add(0);
                break;
            }
            case 2:
            {
                break;
            }
            default:
            {
                switch (tutorial)
                {
                    case 0:
                    case 2:
                    {
                        break;
                    }
                    case 1:
                    {
                        prereqs.add(0);
                        break;
                    }
                }
                break;
            }
        }
        return prereqs;
    }

    // Check if any of a tutorial's prerequisites has not been completed yet
    static boolean HasOutstandingPrerequisites(int tutorial)
    {
        boolean isOutstanding = false;
        java.util.ArrayList<Integer> prereqs = GetPrerequisites(tutorial);
        if (prereqs != null)
        {
            for (Integer prereq : prereqs)
            {
                // A null entry in the list is checked as tutorial 0.
                if (!HasCompleted((prereq != null) ? prereq : 0))
                {
                    isOutstanding = true;
                    break;
                }
            }
        }
        return isOutstanding;
    }

    public static boolean ShouldShow(int tutorial)
    {
        // A tutorial shows only if it is unfinished and every prerequisite is finished; for
        // example, tutorial 1 stays hidden until MarkComplete(0) has stored its key.
        boolean shouldShow = !HasCompleted(tutorial);
        if (shouldShow)
        {
            shouldShow = !HasOutstandingPrerequisites(tutorial);
        }
        return shouldShow;
    }

    /**
     * Ids outside 0 to 2 store nothing.
     */
    public static void MarkComplete(int tutorial)
    {
        galveFen.SettingsManager settings = galveFen.SettingsManager.GetInstance();
        switch (tutorial)
        {
            case 0:
            {
                settings.SetPreference("SettingsHasShownTutorial", true);
                break;
            }
            case 1:
            {
                settings.SetPreference("SettingsHasShownActiveHighlightTutorial", true);
                break;
            }
            case 2:
            {
                settings.SetPreference("SettingsHasShownSdTransferTutorial", true);
                break;
            }
        }
    }
}
