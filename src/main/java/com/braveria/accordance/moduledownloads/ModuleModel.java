package com.braveria.accordance.moduledownloads;

/**
 * One entry of ModuleDownloadService's queue: the module's abbreviation (the downloaded zip is
 * saved as "<fAbbrv>.zip") and the URL it is downloaded from.
 */
public class ModuleModel {
    public String fAbbrv;
    public String fUrl;

    public ModuleModel(String theAbbrv, String theUrl)
    {
        fAbbrv = theAbbrv;
        fUrl = theUrl;
    }
}
