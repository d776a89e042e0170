package galdaLio;

import RemObjects.Elements.System.ReadOnlyMethod;
import RemObjects.Elements.System.RecordType;

/**
 * Outcome of one AsyncNetworkTask: fResultCode 1 success, 2 time-out or refused connection, 3 any
 * other error; fNumBytes the bytes read (or the Content-Length of a HEAD request); fErrorMsg the
 * text for a failure.
 */
@RecordType
public final class NetworkTaskResult implements Cloneable {
	public int fResultCode;
	public int fNumBytes;
	public String fErrorMsg;

	public NetworkTaskResult(NetworkTaskResult value) {
		fResultCode = value.fResultCode;
		fNumBytes = value.fNumBytes;
		fErrorMsg = value.fErrorMsg;
	}

	public NetworkTaskResult() {

	}

	@Override
	@ReadOnlyMethod
	public Object clone() {
		return new NetworkTaskResult(this);
	}
}
