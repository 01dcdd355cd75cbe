/*
 * Checks which program names each platform policy wraps in another command before running.
 */
package com.ibm.cic.agent.internal.adapters.executeAdapter.execAdv;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertNull;

import org.eclipse.core.runtime.Path;
import org.junit.Test;

public class PPExecAdvInstallOperationTest {

	private static String[] check(PPExecAdvInstallOperation.PPCommon policy, String program) {
		return policy.platformSpecificCheck(program, new Path(program));
	}

	@Test
	public void onlyWindowsRunsScriptsThroughCscript() {
		// On Windows a .js or .vbs path, in any letter case, runs through cscript.exe //nologo
		// with the path kept as given. Any other name, and every name under the Linux policy,
		// gives null, meaning the program runs as given.
		PPExecAdvInstallOperation.PPCommon windows = PPExecAdvInstallOperation.m_factory.new PPWindows();
		assertArrayEquals(new String[] {"cscript.exe", "//nologo", "C:/setup/RUN.JS"}, check(windows, "C:/setup/RUN.JS"));
		assertArrayEquals(new String[] {"cscript.exe", "//nologo", "setup.vbs"}, check(windows, "setup.vbs"));
		assertNull(check(windows, "setup.exe"));
		assertNull(check(windows, "setup"));
		assertNull(check(PPExecAdvInstallOperation.m_factory.new PPLinux(), "run.js"));
	}
}
