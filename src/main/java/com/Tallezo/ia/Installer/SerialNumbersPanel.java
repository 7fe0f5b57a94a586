/*
 * A panel with a label and one text field; on continue it validates the text with
 * SerialNumbersCheck. An invalid number shows an error dialog and keeps the user on the panel. A
 * valid one is stored in $SERIAL_NUMBER$ and its class in $SERIAL_NUMBER_CLASS$.
 */
package com.Tallezo.ia.Installer;

import com.zerog.awt.ZGStandardDialog;
import com.zerog.ia.api.pub.CustomCodePanel;
import com.zerog.ia.api.pub.CustomCodePanelProxy;

import java.awt.Dimension;
import java.awt.Font;

import javax.swing.BoxLayout;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JTextField;

public class SerialNumbersPanel
    extends CustomCodePanel
{
    private JTextField textField;

    /**
     * Set on the first setupUI so repeat calls don't add the label and field again.
     */
    private boolean inited = false;


    public boolean setupUI(CustomCodePanelProxy theProxy)
    {
        if (inited)
            return true;

        inited = true;

        // First make the big question text area.
        this.setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));

        JLabel textPanel = new JLabel("<html><font face=Dialog><b>Please enter the serial number.</b></font>");
	textPanel.setAlignmentX(JComponent.LEFT_ALIGNMENT);

	textField = new JTextField();
	textField.setFont(new Font("Dialog", Font.PLAIN, 12));
	// A very large width with a fixed 24-pixel height lets BoxLayout stretch the field across the
	// panel without growing it vertically.
	textField.setMaximumSize(new Dimension(30000, 24));
	textField.setAlignmentX(JComponent.LEFT_ALIGNMENT);

        this.add(textPanel);
        this.add(textField);
        return true;
    }

    public void panelIsDisplayed()
    {
      // Focus moves to the field each time the panel is shown, so the user can type at once.
      textField.requestFocus();
    }

    public boolean okToContinue()
    {
	SerialNumbersCheck check = new SerialNumbersCheck();
	String serialnumberclass = check.Check(textField.getText());
	// Returning false keeps the installer on this panel until a number passes; identity comparison
	// works because Check returns the INVALID constant itself.
	if (serialnumberclass == check.INVALID)
	  {
	    ZGStandardDialog myDialog = new ZGStandardDialog("Maple 8", "Invalid serial number.", "Please enter a valid serial number.");
	    myDialog.show();
            return false;
	  }

        customCodePanelProxy.setVariable("$SERIAL_NUMBER$", textField.getText());
        customCodePanelProxy.setVariable("$SERIAL_NUMBER_CLASS$", serialnumberclass);
        return true;
    }


    public String getTitle()
    {
        return "Enter Serial Number";
    }

} // End of SerialNumbersPanel class.
