/*
 * Runs one network request on a background thread and reports the outcome through shared global
 * state. The caller sets fTheURL and fTaskType before execution. doInBackground maps the URL,
 * picks FTP, HTTPS or plain HTTP by its scheme, and then does one of three things: download into
 * the output file of __Global.gNetworkStream with retries, send a HEAD request to learn the
 * content length, or read the body into the shared memory stream. Each path fills a
 * NetworkTaskResult whose fResultCode is 1 for success, 2 for a timeout or refused connection and
 * 3 for other failures. onPostExecute turns that into a code and byte count for
 * gNetworkStream.fromInfo, then removes the task from gNetworkTasks.
 */
package galdaLio;

import AndroidLogger.AndroidLogger;

import android.os.AsyncTask;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.net.URLConnection;

import javax.net.ssl.HttpsURLConnection;

import jalreTor.TMemoryStream;

/**
 * Takes Void parameters because all input comes from the public fields; NetworkTaskResult serves
 * as both the progress type and the final result type.
 */
public class AsyncNetworkTask extends AsyncTask<Void,NetworkTaskResult, NetworkTaskResult> {
    /**
     * Replaced by the mapped URL at the start of doInBackground, so after a run it holds the
     * address actually requested.
     */
    public String fTheURL;
    public int fTaskType;
    public boolean fIsCheckingLogin;
    public boolean fIsCreatingAccount;
    /**
     * Task kinds selected through fTaskType; 2, 3 and 5 run the same HEAD request and differ only
     * in how onPostExecute reports them.
     */
    public static final int kDownloadTask = 1;
    public static final int kJSONContentLengthTask = 3;
    public static final int kPreFileContentLengthTask = 2;
    public static final int kDownloadFileTask = 4;
    public static final int kPreRefreshTask = 5;

    @Override
    public NetworkTaskResult doInBackground(Void[] theParams) {
        try {
            NetworkTaskResult result;
            URLConnection urlConnection;
            URL url;
            boolean isHTTPS;
            boolean isFTP;

            urlConnection = null;
            int responseCode;
            responseCode = 0;
            String responseMsg;
            responseMsg = null;
            boolean connectionOK;
            int retryCount;
            AndroidLogger.Log(1, "accord-network", "AsyncNetworkTask.doInBackground");

            // Starts as success with zero bytes; only failure paths overwrite fResultCode, so a
            // branch that skips its request still reports success.
            result = new NetworkTaskResult();
            result.fNumBytes = 0;
            result.fResultCode = 1;
            result.fErrorMsg = "";
            // Mapping happens before the URL is parsed, so the scheme checks below see the mapped
            // address.
            fTheURL = __Global.MapServerURL(fTheURL);
            url = new URL(fTheURL);
            isHTTPS = fTheURL.toLowerCase().indexOf("https://") == 0;
            isFTP = fTheURL.toLowerCase().indexOf("ftp://") == 0;

            switch (fTaskType) {
                case kDownloadFileTask:
                    // The shared stream is created only once and then reused by later downloads.
                    if (__Global.gNetworkStream.theStream == null)
                        __Global.gNetworkStream.theStream = new TMemoryStream();
                    url = new URL(fTheURL);
                    if (isFTP) {
                        // Up to four attempts, with retryCount running 0 to 3. An exception leaves
                        // fNumBytes at 0, so the loop stops after that attempt with code 2 or 3
                        // already set; only a negative return from ReadStreamToFile repeats it,
                        // and four negative returns in a row end with code 3.
                        for (retryCount = 0; retryCount <= 3; ++retryCount) {
                            // Reset on each attempt so that a negative count from the previous try
                            // does not carry into an attempt that throws and keep the loop going.
                            result.fNumBytes = 0;

                            try {
                                urlConnection = url.openConnection();
                                // 30000 ms gives 30 seconds both for connecting and for each read.
                                urlConnection.setReadTimeout(30000 /* milliseconds */);
                                urlConnection.setConnectTimeout(30000 /* milliseconds */);
                                urlConnection.setDoInput(true);
                                urlConnection.connect();
                                // The buffered input is stored on the shared stream, which
                                // ReadStreamToFile then drains into theOutputFile, with this task
                                // passed along.
                                __Global.gNetworkStream.theStream.mInputStream = new BufferedInputStream(urlConnection.getInputStream());
                                result.fNumBytes = __Global.ReadStreamToFile(__Global.gNetworkStream.theStream, __Global.gNetworkStream.theOutputFile, this);
                            } catch (Exception e) {
                                // Timeouts and refused connections get their own code 2, which
                                // onPostExecute logs as a network timeout rather than a general
                                // error.
                                if ((e instanceof SocketTimeoutException) || (e instanceof ConnectException))
                                    result.fResultCode = 2;
                                else
                                    result.fResultCode = 3;

                                AndroidLogger.Log(4, "accord-networking", String.format("Failed to download file from server (%s)", e.getMessage()));
                            }
                            // retry only while the download reports a negative byte count
                            if (result.fNumBytes > -1)
                                break;
                            else if (retryCount == 3)
                                result.fResultCode = 3;
                        }
                    }
                    else if (isHTTPS)  { // HTTPS ...
                        HttpsURLConnection httpsConnection = null;
                        for (retryCount = 0; retryCount <= 3; ++retryCount) {
                            result.fNumBytes = 0;
                            try {
                                urlConnection = url.openConnection();
                                // The cast yields an HttpsURLConnection for an https URL; the
                                // request is a GET with the same 30-second limits as the FTP loop.
                                httpsConnection = (urlConnection instanceof HttpsURLConnection) ? (HttpsURLConnection)urlConnection : null;
                                httpsConnection.setReadTimeout(30000 /* milliseconds */);
                                httpsConnection.setConnectTimeout(30000 /* milliseconds */);
                                httpsConnection.setRequestMethod("GET");
                                httpsConnection.setDoInput(true);
                                httpsConnection.connect();
                                __Global.gNetworkStream.theStream.mInputStream = new BufferedInputStream(urlConnection.getInputStream());
                                result.fNumBytes = __Global.ReadStreamToFile(__Global.gNetworkStream.theStream, __Global.gNetworkStream.theOutputFile, this);
                            } catch (Exception e) {
                                if ((e instanceof SocketTimeoutException) || (e instanceof ConnectException))
                                    result.fResultCode = 2;
                                else
                                    result.fResultCode = 3;

                                AndroidLogger.Log(4, "accord-networking", String.format("Failed to download file from server (%s)", e.getMessage()));
                            }
                            finally {
                                // Each attempt disconnects before the retry decision, so a retry
                                // opens a fresh connection.
                                httpsConnection.disconnect();
                            }
                            if (result.fNumBytes > -1)
                                break;
                            else if (retryCount == 3)
                                result.fResultCode = 3;
                        }
                    }
                    else {
                        // Same four-attempt loop over HttpURLConnection, used for every scheme
                        // other than https and ftp.
                        HttpURLConnection httpConnection = null;
                        for (retryCount = 0; retryCount <= 3; ++retryCount) {
                            result.fNumBytes = 0;
                            try {
                                urlConnection = url.openConnection();
                                httpConnection = (urlConnection instanceof HttpURLConnection) ? (HttpURLConnection) urlConnection : null;
                                httpConnection.setReadTimeout(30000 /* milliseconds */);
                                httpConnection.setConnectTimeout(30000 /* milliseconds */);
                                httpConnection.setRequestMethod("GET");
                                httpConnection.setDoInput(true);
                                httpConnection.connect();
                                __Global.gNetworkStream.theStream.mInputStream = new BufferedInputStream(urlConnection.getInputStream());
                                result.fNumBytes = __Global.ReadStreamToFile(__Global.gNetworkStream.theStream, __Global.gNetworkStream.theOutputFile, this);
                            } catch (Exception e) {
                                if ((e instanceof SocketTimeoutException) || (e instanceof ConnectException))
                                    result.fResultCode = 2;
                                else
                                    result.fResultCode = 3;

                                AndroidLogger.Log(4, "accord-networking", String.format("Failed to download file from server (%s)", e.getMessage()));
                            }
                            finally {
                                httpConnection.disconnect();
                            }
                            if (result.fNumBytes > -1)
                                break;
                            else if (retryCount == 3)
                                result.fResultCode = 3;
                        }
                    }
                    break;
                case kPreFileContentLengthTask:
                case kJSONContentLengthTask:
                case kPreRefreshTask:
                    try {
                        if (isHTTPS) {
                            urlConnection = url.openConnection();
                            // If the connection is not of the expected class it becomes null and
                            // the request below is skipped, leaving the result at success with 0
                            // bytes.
                            urlConnection = (urlConnection instanceof HttpsURLConnection) ? (HttpsURLConnection)urlConnection : null;
                        }
                        else {
                            urlConnection = url.openConnection();
                            urlConnection = (urlConnection instanceof HttpURLConnection) ? (HttpURLConnection) urlConnection : null;
                        }
                        if(urlConnection != null){
                            // Only the part before the first "?" is logged, so query parameters
                            // stay out of the log.
                            AndroidLogger.Log(1, "accord-networking", RemObjects.Elements.System.__Global.op_Addition("Attempting HTTP HEAD request: ", fTheURL.split("\\?")[0]));
                            ((HttpURLConnection)urlConnection).setRequestMethod("HEAD");
                            // getContentLength connects implicitly and returns -1 when the length
                            // is unknown, and that -1 then flows through as the byte count.
                            result.fNumBytes = ((HttpURLConnection)urlConnection).getContentLength();
                            AndroidLogger.Log(1, "accord-networking", RemObjects.Elements.System.__Global.op_Addition(RemObjects.Elements.System.__Global.op_Addition("    Length: ", Integer.toString(result.fNumBytes)), " bytes"));
                        }

                    } catch (Exception e) {
                        // Same split as the file download: a timeout or refused connection gives
                        // 2, any other exception gives 3.
                        if((e instanceof SocketTimeoutException) || (e instanceof ConnectException))
                            result.fResultCode = 2;
                        else
                            result.fResultCode = 3;
                        AndroidLogger.Log(4, "accord-networking", RemObjects.Elements.System.__Global.op_Addition(RemObjects.Elements.System.__Global.op_Addition(RemObjects.Elements.System.__Global.op_Addition("HTTP HEAD request error [", e.getClass().getSimpleName()), "]: "), e.getMessage()));

                    }
                    break;
                case kDownloadTask:
                    if (__Global.gNetworkStream.theStream == null) {
                        __Global.gNetworkStream.theStream = new TMemoryStream();
                    }
                    // Held locally so the finally block can still close its input after the catch
                    // has cleared the shared reference.
                    TMemoryStream downloadStream = __Global.gNetworkStream.theStream;

                    try {

                        if (isFTP) {
                            urlConnection = url.openConnection();

                        }
                        else if (isHTTPS) {
                            urlConnection = url.openConnection();
                            urlConnection = (urlConnection instanceof HttpsURLConnection) ? (HttpsURLConnection)urlConnection : null;

                        }
                        else {
                            urlConnection = url.openConnection();
                            urlConnection = (urlConnection instanceof HttpURLConnection) ? (HttpURLConnection)urlConnection : null;

                        }

                        // A null here means the opened connection did not match the scheme;
                        // throwing sends it to the catch as code 3.
                        if (urlConnection == null)
                            throw new IOException("Connection is NIL");

                        urlConnection.setReadTimeout(30000 /* milliseconds */);
                        urlConnection.setConnectTimeout(30000 /* milliseconds */);

                        // FTP has no status line, so an opened FTP connection counts as good.
                        if (isFTP)
                            connectionOK = true;
                        else {
                            ((urlConnection instanceof HttpURLConnection) ? (HttpURLConnection)urlConnection : null).setRequestMethod("GET");
                            ((urlConnection instanceof HttpURLConnection) ? (HttpURLConnection)urlConnection : null).connect();
                            responseCode = ((urlConnection instanceof HttpURLConnection) ? (HttpURLConnection)urlConnection : null).getResponseCode();
                            // Only 200 is accepted; e.g. a 206 or 304 throws an IOException
                            // carrying the code and the server's message.
                            connectionOK = responseCode == HttpURLConnection.HTTP_OK;
                        }

                        if (connectionOK) {
                            __Global.gNetworkStream.theStream.mInputStream = new BufferedInputStream(urlConnection.getInputStream());
                            if (__Global.gNetworkStream.theStream.mInputStream == null) {
                                throw new IOException("Input Stream is NIL");
                            }
                            // Reads the body into the shared stream's buffer; the count may be
                            // replaced after the switch when a buffer exists.
                            result.fNumBytes = __Global.ReadStreamToByteBuffer(__Global.gNetworkStream.theStream, this);
                        }
                        else {
                            responseMsg = ((urlConnection instanceof HttpURLConnection) ? (HttpURLConnection)urlConnection : null).getResponseMessage();
                            throw new IOException(String.format("Invalid response from server: %d. %s", responseCode, responseMsg));
                        }
                    }
                    catch (Exception e) {
                        if ((e instanceof SocketTimeoutException) || (e instanceof ConnectException))
                            result.fResultCode = 2;
                        else {
                            result.fResultCode = 3;
                            // Code and message are whatever was seen before the failure; if the
                            // exception came before getResponseCode they are still 0 and null,
                            // giving e.g. "Server returned response 0: null".
                            if (!isFTP)
                                result.fErrorMsg = String.format("Network error encountered. Server returned response %d: %s", responseCode, responseMsg);
                        }
                        // Timeouts keep an empty fErrorMsg, which is never shown because
                        // onPostExecute logs code 2 with its own text.
                        AndroidLogger.LogException(e);
                        // Clearing the stream makes the capacity check after the switch skip it.
                        __Global.gNetworkStream.theStream = null;
                    }
                    finally {

                        // Disconnects any HTTP or HTTPS connection whether or not the read
                        // succeeded.
                        if (!isFTP) {
                            HttpURLConnection httpConnection = (urlConnection instanceof HttpURLConnection) ? (HttpURLConnection)urlConnection : null;
                            if (httpConnection != null)
                                httpConnection.disconnect();
                        }

                        // Closes the input this download opened, through the local reference taken
                        // before the try.
                        if ((downloadStream != null) && (downloadStream.mInputStream != null))
                            downloadStream.mInputStream.close();
                    }
                    break;
            }

            // For the stream download task, whenever the shared stream still holds a buffer, its
            // capacity replaces fNumBytes.
            if (fTaskType == kDownloadTask && (__Global.gNetworkStream.theStream == null ? null : __Global.gNetworkStream.theStream.myBBG) != null)
                result.fNumBytes = __Global.gNetworkStream.theStream != null ? __Global.gNetworkStream.theStream.myBBG.capacity() : 0;
            // e.g. a buffer with capacity 65536 reports 65536 even when ReadStreamToByteBuffer
            // returned another count; the result then reaches onPostExecute on the main thread.
            return result;
        } catch (Throwable thrown) {
            // Anything thrown outside the inner handlers, such as a MalformedURLException from new
            // URL, leaves doInBackground as it is instead of becoming a result code.
            throw rethrow(thrown);
        }
    }

    @Override
    public void onPostExecute(NetworkTaskResult result) {
        String msg;
        int rCode;
        int numBytes;

        msg = "";
        rCode = result.fResultCode;
        // numBytes defaults to 1; only the two size tasks pass through the measured length, and
        // any failure forces -1 below.
        numBytes = 1;
        switch (fTaskType) {
            case kDownloadTask:
                msg = "Download Stream";
                break;
            case kDownloadFileTask:
                msg = "Download File";
                break;
            case kPreFileContentLengthTask:
                msg = "Get File Size";
                numBytes = result.fNumBytes;
                // The pre-file size check always reports code 6 whatever the outcome, so the
                // receiver can tell success from failure only through numBytes; e.g. a timeout
                // gives (6, -1) and a 5000-byte file gives (6, 5000).
                rCode = 6;
                break;
            case kJSONContentLengthTask:
                msg = "Get File Size";
                numBytes = result.fNumBytes;
                break;
            case kPreRefreshTask:
                msg = "PreRefresh";
                break;
            default:
                msg = "Unknown network task";
                break;
        }

        // Logging follows the real result code, not rCode, so the 6 set above never changes which
        // branch runs.
        switch (result.fResultCode) {

            case 1:
                AndroidLogger.LogBreadcrumb(String.format("%s: SUCCESS", msg));
                break;

            case 3:
                numBytes = -1;
                // A null or empty message is given a generic text so the breadcrumb is never
                // blank.
                if ((RemObjects.Elements.System.__Global.op_Equality(result.fErrorMsg, null)) || (RemObjects.Elements.System.__Global.op_Equality(result.fErrorMsg, "")))
                    result.fErrorMsg = "Network error encountered.";
                AndroidLogger.LogBreadcrumb(String.format("%s: %s", msg, result.fErrorMsg));
                break;
            case 2:
                numBytes = -1;
                AndroidLogger.LogBreadcrumb(String.format("%s: NETWORK TIMEOUT", msg));
                break;
            // Any other code logs nothing and keeps numBytes as the first switch left it.
            default:
                break;
        }

        // The receiver is optional; without one the outcome is only logged.
        if (__Global.gNetworkStream.fromInfo != null)
            __Global.gNetworkStream.fromInfo.ProcessURLAction((short) rCode, numBytes);

        // The task takes itself off the shared list once it has reported.
        if (__Global.gNetworkTasks != null)
            __Global.gNetworkTasks.remove(this);


    }

    // Rethrows any throwable unchanged without declaring checked exceptions.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the original throwable is thrown as it is,
        // without wrapping.
        throw (T) thrown;
    }
}
