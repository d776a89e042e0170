/*
 * Checks that search ranges written to the ranges file are read back by galveFen.GetRangeNames
 * into the global gRangeNames and gRangeDefs lists. The test first reads with no records and
 * expects no names. It then writes two name and definition pairs plus a count record and reads
 * again. Names are 31-byte strings and definitions are 255-byte strings, and Strings decodes each
 * list with the same size it was written with.
 */
package p030Settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import RemObjects.Elements.System.VarParameter;

import com.braveria.accordance.AccordanceApp;

import galveFen.SettingsManager;

import java.io.File;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import zalviVan.TFile;

/**
 * The search ranges file: records written through TSettingsFile.WriteDataType at the places
 * TSearchRangesFile.GetDataInfo gives them are read back, with the count in the header, by
 * galveFen.GetRangeNames (the ranges the search options offer).
 */
@RunWith(RobolectricTestRunner.class)
public class SearchRangesFileTest {
	@Before
	public void openThePreferencesFolder() {
		AccordanceApp.AccordanceAppInit();
		// The app keeps its files below its files folder (obveMex.CreateFileW takes every path
		// there).
		File folder = new File(SettingsManager.GetInstance().GetFilesFolder(), "PreferencesUser");
		folder.mkdirs();
		__Global.gUserPreferencesFolder = new TFile(folder);
	}

	@Test
	public void rangesWrittenToTheFileAreReadBackWithTheirDefinitions() {
		VarParameter<Boolean> hasError = new VarParameter<Boolean>(false);
		galveFen.__Global.GetRangeNames(hasError);
		assertFalse(hasError.Value);
		assertEquals(0, __Global.gRangeNames.size());

		TSearchRangesFile ranges = new TSearchRangesFile();
		ranges.ITSearchRangesFile(__Global.gUserPreferencesFolder, hasError);
		assertFalse(hasError.Value);
		// Type 251 carries a range's name and type 252 its definition, with iData as the range's
		// number; range 2 is written before range 1, yet the lists come back as Creation then
		// Prologue, in range-number order.
		Write(ranges, 251, 2, ByteBuffer.wrap(zenroVio.__Global.StrToByteArray("Prologue", 31)));
		Write(ranges, 252, 2, ByteBuffer.wrap(zenroVio.__Global.StrToByteArray("John 1:1-14", 255)));
		Write(ranges, 251, 1, ByteBuffer.wrap(zenroVio.__Global.StrToByteArray("Creation", 31)));
		Write(ranges, 252, 1, ByteBuffer.wrap(zenroVio.__Global.StrToByteArray("Gen 1:1-2:7", 255)));
		// The type 1 record at 0 carries the count 2, the header that GetRangeNames reads.
		Write(ranges, 1, 0, jalreTor.__Global.ToByteBuffer(2));
		// The writer is freed before GetRangeNames reads the same file.
		ranges.Free();

		galveFen.__Global.GetRangeNames(hasError);
		assertFalse(hasError.Value);
		assertEquals(Arrays.asList("Creation", "Prologue"), Strings(__Global.gRangeNames, 31));
		assertEquals(Arrays.asList("Gen 1:1-2:7", "John 1:1-14"), Strings(__Global.gRangeDefs, 255));
	}

	/**
	 * Writes one record with false as the fourth argument and fails the test if hasError is set.
	 */
	static void Write(TSettingsFile file, int dataType, int iData, ByteBuffer data) {
		VarParameter<Boolean> hasError = new VarParameter<Boolean>(false);
		file.WriteDataType((short) dataType, iData, data, false, hasError);
		assertFalse(hasError.Value);
	}

	static List<String> Strings(List<byte[]> items, int size) {
		List<String> strings = new ArrayList<>();
		for (byte[] item : items)
			strings.add(zenroVio.__Global.StrXXTypeToString(item, size));
		return strings;
	}
}
