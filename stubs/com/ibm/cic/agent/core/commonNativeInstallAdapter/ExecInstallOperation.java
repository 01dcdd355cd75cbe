// Stand-in for the host installer: runs the program of an execAdv element with its arguments.
package com.ibm.cic.agent.core.commonNativeInstallAdapter;

import com.ibm.cic.agent.core.AbstractVariableSubstitution;
import com.ibm.cic.agent.core.InstallContext;
import com.ibm.cic.agent.core.InstallTransaction;
import com.ibm.cic.common.commonNativeAdapterData.PerformCommonNativeData;
import com.ibm.cic.common.core.model.IInstallableUnit;
import com.ibm.cic.common.executeAdapterData.IExecuteData;
import com.ibm.cic.common.executeAdapterData.execAdv.ExecAdvExecuteData;

import java.io.InputStreamReader;
import java.io.Reader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Status;

public abstract class ExecInstallOperation extends AbstractVariableSubstitution {

	private final InstallContext ctx;
	private final ExecAdvExecuteData data;
	private final ICommonNativeInstallAdapter.SupplementaryLogWriter writer;

	public ExecInstallOperation(int action, IInstallableUnit iu, InstallContext ctx, ExecAdvExecuteData data,
			PerformCommonNativeData performData, ICommonNativeInstallAdapter.SupplementaryLogWriter writer) {
		this.ctx = ctx;
		this.data = data;
		this.writer = writer;
	}

	protected IExecuteData getData() {
		return data;
	}

	protected String getVariable(String name) {
		return ctx.getVariable(name);
	}

	protected abstract String[] getArguments();

	/**
	 * @return the wrapper command to run the program through, or null to run it as given
	 */
	protected String[] platformSpecificCheck(String programName, Path fullProgname) {
		return null;
	}

	/**
	 * Runs the command, copies its output to the writer and keeps its status.
	 */
	protected class ProcessRunner implements Runnable {

		private final List<String> command;
		private IStatus status;

		ProcessRunner(List<String> command) {
			this.command = command;
		}

		public void run() {
			try {
				Process process = new ProcessBuilder(command).redirectErrorStream(true).start();
				try (Reader output = new InputStreamReader(process.getInputStream())) {
					output.transferTo(writer);
				}
				int exitCode = process.waitFor();
				status = exitCode == 0 ? Status.OK_STATUS
						: Status.error(command.get(0) + " exited with code " + exitCode); //$NON-NLS-1$
			} catch (Exception e) {
				status = Util.coreException(e, null).getStatus();
			}
		}
	}

	protected void doExec(ProcessRunner runner, IProgressMonitor monitor) throws CoreException {
		runner.run();
	}

	public IStatus perform(InstallTransaction transaction, IProgressMonitor monitor) {
		try {
			String program = performVariableSubstitutions(data.getProgram(), AllowAbsolutePath.TRUE);
			String[] wrapper = platformSpecificCheck(program, new Path(program));
			List<String> command = new ArrayList<>(Arrays.asList(wrapper != null ? wrapper : new String[] {program}));
			command.addAll(Arrays.asList(getArguments()));
			ProcessRunner runner = new ProcessRunner(command);
			doExec(runner, monitor);
			return runner.status;
		} catch (VariableSubstitutionException e) {
			return Util.coreException(e, null).getStatus();
		} catch (CoreException e) {
			return e.getStatus();
		}
	}
}
