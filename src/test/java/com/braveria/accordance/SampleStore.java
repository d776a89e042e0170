package com.braveria.accordance;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

import org.robolectric.RuntimeEnvironment;

/**
 * Test data for the module store stand-in (servers.ModuleStoreServer), made from the sample modules
 * the app ships (assets/bundled_modules): two store modules, WEB (a text) and Outlines (a notes
 * tool), that the free starter bundle holds and the starter download asks for (web.zip,
 * outlines.zip), a newer version 2.0 of the installed ESVi text (updates/esvi.zip), and the
 * account "reader1" with password "secret".
 */
final class SampleStore {
	static final String kUser = "reader1";
	static final String kPassword = "secret";

	private SampleStore() {
	}

	static File Build(File folder) throws IOException {
		File products = new File(folder, "product_files");
		File updates = new File(folder, "updates");
		products.mkdirs();
		updates.mkdirs();
		byte[] esvi = ReadAsset("bundled_modules/esvi.zip");
		byte[] notes = ReadAsset("bundled_modules/esvi_notes.zip");
		Files.write(new File(products, "web.zip").toPath(), Variant(esvi, "ESVi", "WEB", "Starter Bible (sample)", null));
		Files.write(new File(products, "outlines.zip").toPath(), Variant(notes, "ESVi Notes", "Outlines", "Outlines (sample)", null));
		Files.write(new File(updates, "esvi.zip").toPath(), Variant(esvi, "ESVi", "ESVi", null, "2.0"));
		String catalog = "products=And1_Starter,WEB,Outlines\n"
				+ "product.And1_Starter.name=Free Starter Collection\n"
				+ "product.And1_Starter.free=true\n"
				+ "product.And1_Starter.bundled=WEB,Outlines\n"
				+ "product.WEB.name=Starter Bible (sample)\n"
				+ "product.Outlines.name=Outlines (sample)\n"
				+ "updates=ESVi\n"
				+ "update.ESVi.title=ESVi sample text\n"
				+ "update.ESVi.version=2.0\n"
				+ "update.ESVi.file=esvi\n"
				+ "update.ESVi.notes=<p>Corrected sample text.</p>\n";
		Files.write(new File(folder, "catalog.properties").toPath(), catalog.getBytes(StandardCharsets.UTF_8));
		Files.write(new File(folder, "accounts.txt").toPath(),
				(kUser + "\t" + kPassword + "\treader1@example.org\tRea\tDer\n").getBytes(StandardCharsets.UTF_8));
		return folder;
	}

	static byte[] ReadAsset(String name) throws IOException {
		try (InputStream in = RuntimeEnvironment.getApplication().getAssets().open(name)) {
			return in.readAllBytes();
		}
	}

	/**
	 * The module zip with its package renamed from oldName to newName, and in the module header
	 * (README.md, section "Module format") the abbreviation, and when given the full name and the module
	 * version, replaced.
	 */
	static byte[] Variant(byte[] zip, String oldName, String newName, String fullName, String version) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		try (ZipInputStream in = new ZipInputStream(new java.io.ByteArrayInputStream(zip)); ZipOutputStream z = new ZipOutputStream(out)) {
			for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
				String name = e.getName();
				byte[] data = in.readAllBytes();
				int slash = name.indexOf('/');
				if (name.startsWith(oldName + ".") && (slash > 0)) {
					boolean isModuleFile = name.substring(slash + 1).equals(oldName);
					name = newName + name.substring(oldName.length(), slash + 1) + (isModuleFile ? newName : name.substring(slash + 1));
					if (isModuleFile) {
						if (fullName != null)
							PutStr(data, 0, 255, fullName);
						PutStr(data, 256, 31, newName);
						if (version != null)
							PutStr(data, 256 + 44 + 32 + 256 + 4, 15, version);
					}
				}
				z.putNextEntry(new ZipEntry(name));
				z.write(data);
				z.closeEntry();
			}
		}
		return out.toByteArray();
	}

	/** A Pascal str[max] at offset: length byte, characters, zero padding. */
	static void PutStr(byte[] data, int offset, int max, String s) {
		byte[] c = s.getBytes(StandardCharsets.US_ASCII);
		data[offset] = (byte) c.length;
		for (int i = 0; i < max; i++)
			data[offset + 1 + i] = (i < c.length) ? c[i] : 0;
	}
}
