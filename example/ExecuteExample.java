/*
 * Does the host's part for the execute adapter: builds the data of one installable unit, calls the
 * install phase and prints the progress and the status that comes back.
 */
import com.ibm.cic.agent.core.InstallContext;
import com.ibm.cic.agent.internal.adapters.executeAdapter.ExecuteInstallAdapter;
import com.ibm.cic.common.commonNativeAdapterData.PerformCommonNativeData;
import com.ibm.cic.common.core.model.IInstallableUnit;
import com.ibm.cic.common.core.model.InstallableUnitPair;
import com.ibm.cic.common.executeAdapterData.execAdv.AndExecuteData;
import com.ibm.cic.common.executeAdapterData.execAdv.ArgExecuteData;
import com.ibm.cic.common.executeAdapterData.execAdv.ArgsExecuteData;
import com.ibm.cic.common.executeAdapterData.execAdv.ExecAdvExecuteData;
import com.ibm.cic.common.executeAdapterData.execAdv.FileExecuteData;
import com.ibm.cic.common.executeAdapterData.execAdv.LogExecuteData;
import com.ibm.cic.common.executeAdapterData.execAdv.ProgressExecuteData;
import com.ibm.cic.common.executeAdapterData.execAdv.StateExecuteData;

import java.nio.file.Files;
import java.util.Map;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.NullProgressMonitor;

public class ExecuteExample {

	public static void main(String[] args) throws Exception {
		String folder = Files.createTempDirectory("execute-example").toString(); //$NON-NLS-1$
		InstallContext ctx = new InstallContext(Map.of("install.folder", folder, "product.name", "Example Product")); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		// The program marks its start, then writes a log line a second, then marks its end.
		String script = "cd \"$0\" && touch started && for step in 1 2 3; do sleep 1; echo step $step >> install.log; done && touch finished"; //$NON-NLS-1$
		ExecAdvExecuteData exec = new ExecAdvExecuteData("/bin/sh", "Installing ${product.name}", //$NON-NLS-1$ //$NON-NLS-2$
				new ArgsExecuteData(new ArgExecuteData("-c"), new ArgExecuteData(script), new ArgExecuteData("${install.folder}")), //$NON-NLS-1$ //$NON-NLS-2$
				new ProgressExecuteData(
						new StateExecuteData(20, new FileExecuteData("${install.folder}/started", true)), //$NON-NLS-1$
						new StateExecuteData(60, new LogExecuteData("${install.folder}/install.log", "step 2", true)), //$NON-NLS-1$ //$NON-NLS-2$
						new StateExecuteData(100, new AndExecuteData(new LogExecuteData("${install.folder}/install.log", "step 3", true), //$NON-NLS-1$ //$NON-NLS-2$
								new FileExecuteData("${install.folder}/finished", true))))); //$NON-NLS-1$
		IInstallableUnit unit = new IInstallableUnit(new PerformCommonNativeData(21, exec));
		IStatus status = new ExecuteInstallAdapter().install(new InstallableUnitPair(null, unit), ctx, new NullProgressMonitor() {
			public void subTask(String name) {
				System.out.println("subTask: " + name); //$NON-NLS-1$
			}

			public void worked(int work) {
				System.out.println("worked: " + work); //$NON-NLS-1$
			}
		});
		System.out.println("status: " + status); //$NON-NLS-1$
	}
}
