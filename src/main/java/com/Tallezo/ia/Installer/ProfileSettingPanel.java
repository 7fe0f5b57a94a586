/*
 * Shows a panel with explanatory text and two radio buttons choosing single-user or multi-user
 * profiles. When the user moves on, it writes the choice to $MULTI_USERS$ as "1" for multi-user
 * and "0" otherwise. setupUI builds the buttons that okToContinue reads, so setupUI must run
 * first.
 */
package com.Tallezo.ia.Installer;

import com.zerog.ia.api.pub.CustomCodePanel;
import com.zerog.ia.api.pub.CustomCodePanelProxy;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.border.TitledBorder;

public class ProfileSettingPanel
    extends CustomCodePanel
{
    private JRadioButton singleButton;
    private JRadioButton multiButton;

    /**
     * Guards setupUI so that coming back to the panel doesn't add a second copy of every
     * component.
     */
    private boolean inited = false;


    public boolean setupUI(CustomCodePanelProxy theProxy)
    {
        if (inited)
            return true;

        inited = true;

        // First make the big question text area.
        this.setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));

        // The label text is HTML, so the long explanation can wrap within the panel width instead
        // of staying on one line.
        JLabel textPanel = new JLabel("<html><font face=Dialog>Multi-user profiles allow multiple users to each have their own settings in their Maple session.  Single user profiles make all users share the same settings.</font>");
        textPanel.setAlignmentX(JComponent.LEFT_ALIGNMENT);

        JPanel big = new JPanel();
        big.setLayout(new BoxLayout(big, BoxLayout.X_AXIS));
        big.setBackground(Color.white);
        big.setAlignmentX(JComponent.CENTER_ALIGNMENT);
        big.add(textPanel);

        // Create the selection boxes.
        singleButton = new JRadioButton("Single-user Profile", true);
        multiButton = new JRadioButton("Multi-user Profile");
        singleButton.setFont(new Font("Dialog", Font.BOLD, 12));
        multiButton.setFont(new Font("Dialog", Font.BOLD, 12));
        singleButton.setBackground(Color.white);
        multiButton.setBackground(Color.white);
        // The group makes the two buttons exclusive, so exactly one is selected when okToContinue
        // reads them.
        ButtonGroup bg = new ButtonGroup();
        bg.add(singleButton);
        bg.add(multiButton);

        JPanel radio = new JPanel();
        // A titled etched border around the buttons, wrapped with a 5-pixel empty border that pads
        // the inside.
        radio.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(), "Profile Type", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new Font("Dialog", Font.BOLD, 10)), BorderFactory.createEmptyBorder(5, 5, 5, 5)));
        radio.setLayout(new BoxLayout(radio, BoxLayout.X_AXIS));
        radio.setBackground(Color.white);
        radio.setAlignmentX(JComponent.CENTER_ALIGNMENT);
        radio.add(singleButton);
        radio.add(Box.createRigidArea(new Dimension(10, 0)));
        radio.add(multiButton);

        // Assemble the components.
        this.add(big);
        this.add(Box.createRigidArea(new Dimension(0, 10)));
        this.add(radio);
        return true;
    }


    public boolean okToContinue()
    {
	// Only multiButton is checked, and any other state counts as single-user; the method always
	// returns true, so this choice never blocks moving on.
	if (multiButton.isSelected())
            customCodePanelProxy.setVariable("$MULTI_USERS$", "1");
        else
	    customCodePanelProxy.setVariable("$MULTI_USERS$", "0");

        return true;
    }


    public String getTitle()
    {
        return "Choose Profile Mode";
    }

} // End of ProfileSettingPanel class.
