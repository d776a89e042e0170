package obreDex;

// Shared state and nested routines of TEasyInstallInfo.CopyPackagesToDisplay
final class TEasyInstallInfo$2 {
    public TEasyInstallInfo $self;

    /**
     * The owned packages that still have something to install, as PackageCopier gathers them (with
     * showAllFiles, the missing files inside them instead), without the items FilterSpecificItems
     * leaves out and sorted by title (sort type 1). The list holds its own items; the caller frees
     * it. Null when no owned items were read yet.
     */
    TModuleInfoList CopyPackagesToDisplay$CopyThePackagesToDisplay(boolean showAllFiles) {
        PackageCopier theCopier = new PackageCopier();
        theCopier.owner = $self;
        TModuleInfoList theFoundList = theCopier.copyThePackagesToDisplay(showAllFiles);
        if (theFoundList == null)
            return null;

        TModuleInfoList theSortedList = new TModuleInfoList(0);
        for (int iIndex = 1, numItems = theFoundList.NumItems(); iIndex <= numItems; iIndex++) {
            TModuleInfo aInfo = theFoundList.GetItem(iIndex);
            if (TEasyInstallInfo.CopyPackagesToDisplay$FilterSpecificItems(aInfo)) {
                int sortIndex = TEasyInstallInfo.CopyPackagesToDisplay$GetSortLocation((short) 1, aInfo, theSortedList);
                // An empty list gives index 0: the item becomes the first one.
                if (sortIndex < 1)
                    theSortedList.AddItem(aInfo);
                else
                    theSortedList.InsertItemAtIndex(aInfo, sortIndex);
            }
            else
                aInfo.Free();
        }
        // The found list only lets go of its items; they now belong to the sorted list.
        theFoundList.Free();
        return theSortedList;
    }
}
