/*
 * Installer panel that offers one checkbox per supported Unix platform and, when the user moves
 * on, turns the ticked boxes into the chosen install bundles. setupUI builds the checkboxes once,
 * and okToContinue reads them later, so it relies on setupUI having run first. The shared
 * BinChooser tables supply the platform names, the bin-directory check and the size estimates, and
 * the results go back to the installer as variables.
 */
package com.Tallezo.ia.Installer;

import com.zerog.awt.ZGStandardDialog;
import com.zerog.ia.api.pub.CustomCodePanel;
import com.zerog.ia.api.pub.CustomCodePanelProxy;
import com.zerog.ia.api.pub.InstallerResources;

import java.awt.Dimension;
import java.awt.Font;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.TitledBorder;

public class BinChooserPanel extends CustomCodePanel{
	private BinChooser binChooser;
	
	/**
	 * Guards setupUI so that repeat calls keep the existing components instead of adding a second
	 * set.
	 */
	private boolean inited;
	/**
	 * Index-aligned with BinChooser.unixFlavours: box i stands for platform name i.
	 */
	private JCheckBox[] checkFlavours;
	
    public boolean setupUI(CustomCodePanelProxy ccpp)
    {
        if (inited)
            return true;
			
		inited = true;
		this.setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));

		JLabel startLabel = new JLabel("Select Unix platforms to install:");
		startLabel.setBackground(getBackground());
		
		this.add(startLabel);
		
		JPanel labelPanel         = new JPanel();
		labelPanel.setLayout(new BoxLayout(labelPanel, BoxLayout.X_AXIS));
		labelPanel.setBackground(getBackground());
		labelPanel.setAlignmentX(JComponent.LEFT_ALIGNMENT);
		// A Swing component has only one parent, so this moves startLabel out of the outer panel
		// it was added to above.
		labelPanel.add(startLabel);

		JPanel bundlesPanel   = new JPanel();
		bundlesPanel.setLayout(new BoxLayout(bundlesPanel, BoxLayout.Y_AXIS));
		bundlesPanel.setBackground(getBackground());
		bundlesPanel.setAlignmentX(JComponent.LEFT_ALIGNMENT);
		bundlesPanel.setBorder(BorderFactory.createCompoundBorder(
							  		BorderFactory.createTitledBorder(
							  			BorderFactory.createEtchedBorder(), "Platforms", 
							  			TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION,
					  					new Font("Dialog", Font.BOLD, 10)),
							  		BorderFactory.createEmptyBorder(5,5,5,5)));
		
		checkFlavours = new JCheckBox[BinChooser.unixFlavours.length];
		
		for (int i = 0; i < BinChooser.unixFlavours.length; i++) {
			checkFlavours[i] = new JCheckBox(BinChooser.unixFlavours[i]);
			checkFlavours[i].setBackground(getBackground());
			
			bundlesPanel.add(checkFlavours[i]);
		}
		
		this.add(labelPanel);
		this.add(Box.createRigidArea(new Dimension(0,10)));
		this.add(bundlesPanel);
		
		return true;
	}

	public boolean okToContinue()
	{
			InstallerResources installerProxy = 
						  (InstallerResources) customCodePanelProxy.getService(com.zerog.ia.api.pub.InstallerResources.class);

		// Process the selected items into a comma-delimited String:
		String jarsToInstall = new String();
		
		String binInstalled = new String();
		
		long DiskSpace = BinChooser.spaceUsed("Main");

		// account for the extractor executable's space
		if (customCodePanelProxy.substitute("$EXTRACTOR_EXECUTABLE$").length() > 0)
			DiskSpace += 108003328;

		// Ticked platforms join a trailing-comma list in array order. Unticked ones whose bin
		// directory already exists join a leading-comma list. For example, ticking HP UX and Linux
		// gives "HP UX,Linux,", and an unticked but present SGI Irix gives ",SGI Irix".
		for (int i = 0; i < BinChooser.unixFlavours.length; i++)
			if (checkFlavours[i].isSelected()) {
				// Platform found in selection
				jarsToInstall = jarsToInstall + BinChooser.unixFlavours[i] + ",";
				// Example: with only Linux ticked and an extractor set, the total is 162597237 +
				// 108003328 + 89658368 = 360258933 bytes.
				DiskSpace += BinChooser.spaceUsed(BinChooser.unixFlavours[i]);
			}
			else if (BinChooser.binInstalled(customCodePanelProxy.substitute("$USER_INSTALL_DIR$"), BinChooser.unixFlavours[i]))
				binInstalled = binInstalled + "," + BinChooser.unixFlavours[i];
		
    	// Returning false keeps the user on this panel until at least one box is ticked.
    	if (jarsToInstall.length() == 0) {
			(new ZGStandardDialog("Maple 8", "No bin directory selected.", "Please select at least one bin directory.")).show();
			
			return false;
    	}
		
		// Run the setChosenInstallBundles method, in the InstallerResources, to insure that only the selected items are included:
		if (! installerProxy.setChosenInstallBundles(jarsToInstall)) {
			(new ZGStandardDialog("Maple 8", "Bin selection error.", "Setting the install set caused an error.\nAll bin directories will be selected.")).show();
		}
		else {
			// These two variables are set only when the bundle selection was accepted; if it
			// fails, the dialog is shown and the panel still proceeds.
			customCodePanelProxy.setVariable("$ALREADY_INSTALLED$", binInstalled);
			customCodePanelProxy.setVariable("$DEVELOPER_DISK_SPACE_ADDITIONAL$", String.valueOf(DiskSpace));
		}
		
		System.out.println("Install: " + jarsToInstall + "\nAlready Installed: " + binInstalled);
		
		return true;
	}
	
	/** Gets title of the Custom Code panel; this method is called by the IAP Standalone framework, to set the panel title for the 
	  * Custom-Code panel that the Installer requested.*/
	public String getTitle() {
		return "Choose Platforms";
	}
}
