/*
 * Keeps bytes in a heap ByteBuffer, filled either from a file channel by the constructor or by
 * copying another buffer in Write. Seek moves that buffer's position, and ToArray hands out its
 * backing array, so both see whatever the last fill left. mInputStream is only ever set to null
 * here.
 */
package jalreTor;

import AndroidLogger.AndroidLogger;

import java.io.InputStream;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;

public class TMemoryStream {

	public ByteBuffer myBBG;
	public InputStream mInputStream;
	
	public TMemoryStream() {
		mInputStream = null;
		myBBG = null;
	}
	
	/**
	 * Reads up to nBytesToRead bytes from the channel's current file position. A short read is
	 * only logged. The buffer position ends after the bytes read, so callers Seek before reading.
	 */
	public TMemoryStream(RandomAccessFile hFile, int nBytesToRead) {
		
		try {
			
			myBBG = ByteBuffer.allocate(nBytesToRead);
			FileChannel myChannel = hFile.getChannel();
			int nRead = myChannel.read(myBBG);
			if(nRead != nBytesToRead) {
				String strMsg = "Memory stream size does not match";
				AndroidLogger.LogBreadcrumb(strMsg);
			}
			
		} catch (Throwable e) {
			// An IOException from the channel read reaches the caller unchanged, without a throws
			// clause.
			throw rethrow(e);
		}
	}
	
	/**
	 * clear resets position and limit but keeps the bytes; dropping the reference then makes Seek
	 * a no-op and ToArray return null.
	 */
	public void Free() {
		if(myBBG != null) {
			myBBG.clear();
		}
		myBBG = null;
	}
	
	public void Clear() {
		if(myBBG != null) {
			myBBG.clear();
		}
	}
	/**
	 * Replaces any earlier buffer with a new one of offset bytes and copies aBuffer in from its
	 * start; more than offset bytes in aBuffer throws BufferOverflowException. The second rewind
	 * leaves aBuffer ready for the caller to reuse.
	 */
	public void Write(ByteBuffer aBuffer, int offset) {
	
		myBBG = ByteBuffer.allocate(offset);
		aBuffer.rewind();
		myBBG.put(aBuffer);
		aBuffer.rewind();
		
	}
	
	public void Seek(int offset,
			short/*TSeekOrigin*/ origin) {
		
		if(myBBG == null) {
			return;
		}
		switch(origin) {
		case __Global.soFromBeginning:
			myBBG.position(offset);
			break;
		case __Global.soFromCurrent:
			myBBG.position(myBBG.position() + offset);
			break;
		// Counted back from capacity: capacity 10 and offset 3 give position 7. A position outside
		// 0..limit throws IllegalArgumentException.
		case __Global.soFromEnd:
			myBBG.position(myBBG.capacity() - offset);
			break;
		default:
			break;	
		}
		
	}
	
	public byte[] ToArray() {
		
		byte[] myArr = null;
		if(myBBG != null) {
			// The backing array itself, the whole capacity whatever the position, so writes
			// through it show in the buffer.
			myArr = myBBG.array();
		}
		return myArr;
	}
	
	// rethrows a checked exception without declaring it
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		throw (T) thrown;
	}
	
}
