// Stands in for InstallAnywhere: the installer's part in running one custom code class.
//   java -cp target/classes com.zerog.ia.api.pub.Runner CLASS [install|uninstall] [NAME=value ...] [HKEY_...\ValueName=data ...]
package com.zerog.ia.api.pub;

import com.zerog.ia.api.priv.InstallConsole;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Arrays;

import javax.swing.JButton;
import javax.swing.JFrame;

public class Runner {
	public static void main(String[] args) throws Exception {
		boolean uninstall = args.length > 1 && args[1].equals("uninstall");
		int first = uninstall || (args.length > 1 && args[1].equals("install")) ? 2 : 1;
		Proxy proxy = new Proxy(args[0], Arrays.copyOfRange(args, first, args.length));
		Object code = Class.forName(args[0]).newInstance();

		if (code instanceof CustomCodePanel)
			show((CustomCodePanel) code, proxy);
		else
			System.exit(run(code, uninstall, proxy));
	}

	/**
	 * Runs an action's install or uninstall step, or a console action, then prints the variables.
	 * @return the exit status: the code an aborted installation gives, 1 when the previous step is asked for, else 0
	 */
	public static int run(Object code, boolean uninstall, Proxy proxy) throws InstallException {
		if (code instanceof CustomCodeConsoleAction) {
			CustomCodeConsoleAction action = (CustomCodeConsoleAction) code;
			System.out.println(action.getTitle());
			InstallConsole.cccp = action.consoleProxy = proxy;
			try {
				action.executeConsoleAction();
			} catch (PreviousRequestException e) {
				System.out.println("The previous step was asked for.");
				return 1;
			}
		} else {
			CustomCodeAction action = (CustomCodeAction) code;
			System.out.println(uninstall ? action.getUninstallStatusMessage() : action.getInstallStatusMessage());
			if (uninstall)
				action.uninstall(proxy);
			else
				action.install(proxy);
		}

		if (proxy.abortCode != null) {
			System.out.println("The installation was aborted.");
			return proxy.abortCode.intValue();
		}
		proxy.printVariables();
		return 0;
	}

	/** Hands the panel its proxy and sets it up, as the installer does before it shows the panel. */
	public static void join(CustomCodePanel panel, Proxy proxy) {
		panel.customCodePanelProxy = proxy;
		panel.setupUI(proxy);
	}

	/** Shows the panel in a window with a Next button, which ends the run once the panel lets the user go on. */
	static void show(final CustomCodePanel panel, final Proxy proxy) {
		join(panel, proxy);
		JFrame frame = new JFrame(panel.getTitle());
		JButton next = new JButton("Next");
		next.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				if (panel.okToContinue()) {
					proxy.printVariables();
					System.exit(0);
				}
			}
		});
		frame.addWindowListener(new WindowAdapter() {
			public void windowOpened(WindowEvent e) {
				panel.panelIsDisplayed();
			}
		});
		frame.add(panel);
		frame.add(next, BorderLayout.SOUTH);
		frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		frame.setSize(520, 380);
		frame.setVisible(true);
	}
}
