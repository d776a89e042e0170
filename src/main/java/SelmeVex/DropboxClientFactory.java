package SelmeVex;

import com.dropbox.core.DbxHost;
import com.dropbox.core.DbxRequestConfig;
import com.dropbox.core.http.HttpRequestor;
import com.dropbox.core.http.StandardHttpRequestor;
import com.dropbox.core.v2.DbxClientV2;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URI;

/**
 * Holds the one Dropbox client of the sync. Init makes it for an access token (a new token makes a
 * new client); GetClient hands it out.
 *
 * The server follows the galdaLio host setting (galdaLio.__Global.kServerHostMapProperty): when
 * the setting maps the Dropbox API host (kDropboxAPIHost) to a base URL, the client's DbxHost
 * names that base's host for the API, content, web and notify requests, and its requestor sends
 * each request to the base (the SDK itself always asks https:// without a port).
 */
public class DropboxClientFactory {
    public static final String kDropboxAPIHost = "api.dropboxapi.com";
    public static final String kClientIdentifier = "mobile-reader-sync";

    static DbxClientV2 sDbxClient;
    static String sAccessToken;

    public static void Init(String accessToken) {
        if ((sDbxClient == null) || (sAccessToken == null) || !sAccessToken.equals(accessToken)) {
            DbxRequestConfig.Builder theBuilder = DbxRequestConfig.newBuilder(kClientIdentifier);
            String theBase = galdaLio.__Global.GetServerHostMapBase(kDropboxAPIHost);
            if (theBase != null) {
                String theHost = URI.create(theBase).getHost();
                theBuilder.withHttpRequestor(new MappedHostRequestor(theHost, theBase));
                sDbxClient = new DbxClientV2(theBuilder.build(), accessToken, new DbxHost(theHost, theHost, theHost, theHost));
            }
            else
                sDbxClient = new DbxClientV2(theBuilder.build(), accessToken);
            sAccessToken = accessToken;
        }
    }

    /**
     * The client made by Init; Init must have run first.
     */
    public static DbxClientV2 GetClient() {
        if (sDbxClient == null)
            throw new IllegalStateException("DropboxClientFactory.Init has not been called");
        return sDbxClient;
    }

    /**
     * Sends the requests for "https://<fHost>/..." to fBase ("scheme://host:port") instead.
     */
    static class MappedHostRequestor extends StandardHttpRequestor {
        final String fHostPrefix;
        final String fBase;

        MappedHostRequestor(String theHost, String theBase) {
            super(StandardHttpRequestor.Config.DEFAULT_INSTANCE);
            fHostPrefix = "https://" + theHost + "/";
            fBase = theBase.endsWith("/") ? theBase : theBase + "/";
        }

        @Override
        protected HttpURLConnection prepRequest(String url, Iterable<HttpRequestor.Header> headers, boolean streaming) throws IOException {
            if ((url != null) && url.startsWith(fHostPrefix))
                url = fBase + url.substring(fHostPrefix.length());
            return super.prepRequest(url, headers, streaming);
        }
    }
}
