/*
 * Reads title and artist metadata for one audio path or URL in the background and reports the
 * result to an AudioService. doInBackground fills fields that onPostExecute then reads. On any
 * failure the service exits with the playback error string; otherwise it receives the title and
 * artist.
 */
package com.braveria.accordance;

import android.media.MediaMetadataRetriever;
import android.os.AsyncTask;

import java.util.HashMap;

public class AsyncMetadataExtractor extends AsyncTask<String, Void, String> {
    AudioService fAudioService;
    String fThePath;
    String fTitle;
    String fArtist;
    boolean fHasError;
    public AsyncMetadataExtractor(AudioService theAudioService){
        fAudioService = theAudioService;
    }

    @Override
    protected void onPreExecute() {
    }

    @Override
    protected String doInBackground(String[] parameters) {
        MediaMetadataRetriever mmr = null;
        fHasError = false;
        try {
            fThePath = parameters[0];
            String lowerPath = fThePath.trim().toLowerCase();
            boolean isStreaming = lowerPath.startsWith("http://") || lowerPath.startsWith("https://");
            mmr = new MediaMetadataRetriever();
            // URLs use the overload that takes request headers, here an empty map; local paths use
            // the plain overload.
            if(isStreaming)mmr.setDataSource(fThePath, new HashMap<String, String>());
            else mmr.setDataSource(fThePath);
            // Either value can be null when the source has no such tag.
            fTitle = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_TITLE);
            fArtist = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_ARTIST);
        }
        catch (Throwable e) {fHasError = true;}
        finally {
            // The retriever is released after both success and failure.
            if (mmr != null) {
                try { mmr.release(); }
                catch (Exception e) { throw new RuntimeException(e); }
            }
        }
        // Results travel in fields, not in the return value.
        return null;
    }

    @Override
    protected void onPostExecute(String theResult) {
        if(fHasError){
            String errMsg = fAudioService.getApplicationContext().getResources().getString(R.string.audio_playback_error);
            fAudioService.ExitWithError(errMsg);
        }
        else if(fAudioService != null) fAudioService.UpdateMetadata(fTitle, fArtist);
    }
}
