/*
 * Runs the execute install adapter on real /bin/sh processes inside a fresh temporary folder. Each
 * test builds execAdv elements with shell and puts them in perform data under action numbers. It
 * hands them to an adapter phase with a context that maps dir to that folder and name to Product.
 * It then checks the returned status, the files the scripts left and the monitor calls collected
 * in events.
 */
package com.ibm.cic.agent.internal.adapters.executeAdapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ibm.cic.agent.core.InstallContext;
import com.ibm.cic.common.commonNativeAdapterData.ICommonNativeData;
import com.ibm.cic.common.commonNativeAdapterData.PerformCommonNativeData;
import com.ibm.cic.common.core.model.IInstallableUnit;
import com.ibm.cic.common.core.model.InstallableUnitPair;
import com.ibm.cic.common.executeAdapterData.execAdv.ArgExecuteData;
import com.ibm.cic.common.executeAdapterData.execAdv.ArgsExecuteData;
import com.ibm.cic.common.executeAdapterData.execAdv.ExecAdvExecuteData;
import com.ibm.cic.common.executeAdapterData.execAdv.FileExecuteData;
import com.ibm.cic.common.executeAdapterData.execAdv.LogExecuteData;
import com.ibm.cic.common.executeAdapterData.execAdv.ProgressExecuteData;
import com.ibm.cic.common.executeAdapterData.execAdv.StateExecuteData;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class ExecuteInstallAdapterTest {

	@Rule
	public TemporaryFolder temp = new TemporaryFolder();

	private final ExecuteInstallAdapter adapter = new ExecuteInstallAdapter();

	/**
	 * Holds subtask names and "worked n" entries in call order; a test that installs twice clears
	 * it in between.
	 */
	private final List<String> events = new ArrayList<>();

	private final NullProgressMonitor monitor = new NullProgressMonitor() {
		public void subTask(String name) {
			events.add(name);
		}

		public void worked(int work) {
			events.add("worked " + work);
		}
	};

	private InstallContext context() {
		return new InstallContext(Map.of("dir", temp.getRoot().getPath(), "name", "Product"));
	}

	/** An execAdv element running a shell script with the given arguments as $0, $1, ... */
	private static ExecAdvExecuteData shell(String script, ProgressExecuteData progress, String... args) {
		// With sh -c the words after the script become $0, $1 and so on: shell("touch \"$0\"", p,
		// "${dir}/x") runs /bin/sh -c 'touch "$0"' ${dir}/x.
		List<ArgExecuteData> list = new ArrayList<>(List.of(new ArgExecuteData("-c"), new ArgExecuteData(script)));
		for (String arg : args) {
			list.add(new ArgExecuteData(arg));
		}
		return new ExecAdvExecuteData("/bin/sh", "Installing ${name}", new ArgsExecuteData(list.toArray(new ArgExecuteData[0])), progress);
	}

	private IStatus install(ExecAdvExecuteData data) {
		// The element sits under action 21, the target action of install, in a target unit with no
		// source unit.
		return adapter.install(new InstallableUnitPair(null, new IInstallableUnit(new PerformCommonNativeData(21, data))), context(), monitor);
	}

	@Test
	public void installRunsProgramWithSubstitutedArguments() throws Exception {
		IStatus status = install(shell("echo \"$1 $2\" > \"$0\"", new ProgressExecuteData(), "${dir}/out.txt", "${name}", "${undefined}"));

		assertTrue(status.isOK());
		// ${name} becomes Product, while ${undefined}, which the context lacks, stays as written
		// and the install is still OK; echo adds the trailing newline.
		assertEquals("Product ${undefined}\n", Files.readString(new File(temp.getRoot(), "out.txt").toPath()));
	}

	/** A unit holding, at each of the six action numbers, a program that creates a file named prefix + action. */
	private static IInstallableUnit unitAtEveryAction(String prefix) {
		List<ICommonNativeData> data = new ArrayList<>();
		// Each action leaves a file named after it, so the names on disk show which actions a
		// phase ran.
		for (int action : new int[] {10, 21, 30, 40, 51, 60}) {
			data.add(new PerformCommonNativeData(action, shell("touch \"$0\"", new ProgressExecuteData(), "${dir}/" + prefix + action)));
		}
		return new IInstallableUnit(data.toArray(new ICommonNativeData[0]));
	}

	private List<String> createdFiles() {
		String[] names = temp.getRoot().list();
		Arrays.sort(names);
		return Arrays.asList(names);
	}

	@Test
	public void eachPhaseRunsOnlyItsOwnActions() {
		InstallableUnitPair pair = new InstallableUnitPair(unitAtEveryAction("source"), unitAtEveryAction("target"));

		// Files accumulate over the three calls: preInstallConfigure runs target action 10 and
		// source 40, install adds 21 and 51, and postInstallConfigure adds 30 and 60.
		assertTrue(adapter.preInstallConfigure(pair, context(), monitor).isOK());
		assertEquals(List.of("source40", "target10"), createdFiles());
		assertTrue(adapter.install(pair, context(), monitor).isOK());
		assertEquals(List.of("source40", "source51", "target10", "target21"), createdFiles());
		assertTrue(adapter.postInstallConfigure(pair, context(), monitor).isOK());
		assertEquals(List.of("source40", "source51", "source60", "target10", "target21", "target30"), createdFiles());
	}

	@Test
	public void progressFollowsStatesUntilTheProgramEnds() {
		ProgressExecuteData progress = new ProgressExecuteData(
				new StateExecuteData(50, new FileExecuteData("${dir}/marker", true)),
				new StateExecuteData(100, new LogExecuteData("${dir}/install.log", "done", true)));
		IStatus status = install(shell("touch \"$0/marker\"; echo done > \"$0/install.log\"", progress, "${dir}"));

		assertTrue(status.isOK());
		// Each subtask is the description and percent in "{1}: {0}%" form, starting at 0%; worked
		// carries the step from the previous percent, first 0 to 50, then 50 to 100.
		assertEquals(List.of("Installing Product: 0%", "worked 50", "Installing Product: 50%", "worked 50", "Installing Product: 100%"), events);

		events.clear();
		progress = new ProgressExecuteData(new StateExecuteData(50, new FileExecuteData("${dir}/never", true)));
		// The state's file never appears, so after the true command exits only the 0% subtask has
		// been reported, with no worked call, and the status is still OK.
		assertTrue(install(shell("true", progress)).isOK());
		assertEquals(List.of("Installing Product: 0%"), events);
	}

	@Test
	public void programExitingNonZeroFailsThePhase() {
		// A non-zero exit code, here 3, makes the phase status ERROR.
		assertEquals(IStatus.ERROR, install(shell("exit 3", new ProgressExecuteData())).getSeverity());
	}
}
