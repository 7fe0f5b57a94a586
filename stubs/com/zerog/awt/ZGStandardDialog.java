// Stands in for InstallAnywhere: its standard dialog, a modal message with an OK button.
package com.zerog.awt;

import java.awt.GraphicsEnvironment;

import javax.swing.JOptionPane;

public class ZGStandardDialog {
	private String title;
	private String header;
	private String message;

	public ZGStandardDialog(String title, String header, String message) {
		this.title = title;
		this.header = header;
		this.message = message;
	}

	/** Shows the dialog until OK is pressed; a headless JVM writes the three texts to standard output instead. */
	public void show() {
		if (GraphicsEnvironment.isHeadless())
			System.out.println(title + ": " + header + "\n" + message);
		else
			JOptionPane.showMessageDialog(null, new String[] {header, message}, title, JOptionPane.PLAIN_MESSAGE);
	}
}
