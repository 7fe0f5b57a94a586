// Stands in for InstallAnywhere's API: a custom code panel, a page of the graphical installer.
package com.zerog.ia.api.pub;

import javax.swing.JPanel;

public abstract class CustomCodePanel extends JPanel {
	protected CustomCodePanelProxy customCodePanelProxy;

	public abstract boolean setupUI(CustomCodePanelProxy ccpp);

	/** Called once the panel shows. */
	public void panelIsDisplayed() { }

	/** Called when the user goes on; false keeps the panel. */
	public abstract boolean okToContinue();

	public abstract String getTitle();
}
