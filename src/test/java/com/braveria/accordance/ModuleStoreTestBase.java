package com.braveria.accordance;

import java.io.File;
import java.io.IOException;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import servers.ModuleStoreServer;

/**
 * The set-up of the tests against the module store stand-in (servers.ModuleStoreServer): it serves
 * SampleStore's data from a temporary folder, and the app is pointed at it.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class ModuleStoreTestBase {
	@Rule
	public TemporaryFolder fTemp = new TemporaryFolder();
	ModuleStoreServer fServer;
	File fStore;

	@Before
	public void startTheStore() throws Exception {
		fStore = SampleStore.Build(fTemp.newFolder("store"));
		ChangeStore(fStore);
		fServer = ModuleStoreServer.start(0, fStore);
		fServer.pointAppHere();
	}

	/** What a test changes in the store's data before the stand-in reads it. */
	void ChangeStore(File store) throws IOException {
	}

	@After
	public void stopTheStore() {
		fServer.stop();
	}
}
