/*
 * Holds the settings of one network transfer as a record of public fields: what kind of data is
 * expected, where it goes (memory stream or output file), which handler gets the result, and
 * timing flags. Copies are shallow, so a copy shares its stream, file, handler and reader objects
 * with the source.
 */
package galdaLio;

import RemObjects.Elements.System.ReadOnlyMethod;
import RemObjects.Elements.System.RecordType;

import jalreTor.TMemoryStream;

import zalviVan.TFile;

import aldaLia.TProtoModuleHandler;

@RecordType
public final class NetworkStream implements Cloneable {
	public short dataType;
	public int startingB;
	public String theFile;
	public TMemoryStream theStream;
	public TFile theOutputFile;
	public TProtoModuleHandler fromInfo;
	public boolean isEasyInstall;
	public boolean useTFileOutput;
	public boolean isFirstAttempt;
	public boolean ftpSizeIsTotal;
	public Object readStream;
	public String theURLStream;
	public String myURL;
	public int netTimer;

	/**
	 * Copies field by field, so the reference fields point at the same objects as those in value.
	 */
	public NetworkStream(NetworkStream value) {
		dataType = value.dataType;
		startingB = value.startingB;
		theFile = value.theFile;
		theStream = value.theStream;
		theOutputFile = value.theOutputFile;
		fromInfo = value.fromInfo;
		isEasyInstall = value.isEasyInstall;
		useTFileOutput = value.useTFileOutput;
		isFirstAttempt = value.isFirstAttempt;
		ftpSizeIsTotal = value.ftpSizeIsTotal;
		readStream = value.readStream;
		theURLStream = value.theURLStream;
		myURL = value.myURL;
		netTimer = value.netTimer;
	}
	public NetworkStream() {

	}
	@Override
	@ReadOnlyMethod
		public Object clone() {
	return new NetworkStream(this);
	}
}
