package com.caldario.xixinbase.application;

import static org.junit.Assert.assertTrue;

import com.caldario.libs.utils.FileUtils;
import com.caldario.xixinbase.util.FileStorage;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import standin.StandIns;

/** Job 16: the start unpacks the bundled data files; a crash is written to the day's log. */
@RunWith(RobolectricTestRunner.class)
public class StartupFilesTest {
	@BeforeClass
	public static void servers() {
		StandIns.start();
	}

	@Test
	public void startUnpacksTheBundledFiles() {
		File files = RuntimeEnvironment.getApplication().getFilesDir();
		File family = new File(files, "family.db");
		File address = new File(files, "address.db");
		File skin = new File(FileStorage.getSkinDir(), "skin01.zip");
		StandIns.await(() -> family.length() > 0 && address.length() > 0 && skin.length() > 0);
	}

	@Test
	public void crashIsLogged() throws Exception {
		Thread.UncaughtExceptionHandler handler = Thread.getDefaultUncaughtExceptionHandler();
		assertTrue(handler instanceof CrashHandler);
		handler.uncaughtException(Thread.currentThread(), new IllegalStateException("boom-for-the-log"));

		File[] logs = new File(FileUtils.getLogPath() + "/log").listFiles();
		assertTrue(logs != null && logs.length > 0);
		String text = new String(Files.readAllBytes(logs[0].toPath()), StandardCharsets.ISO_8859_1);
		assertTrue(text.contains("boom-for-the-log"));
	}
}
