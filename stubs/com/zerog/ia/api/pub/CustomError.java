// Stands in for InstallAnywhere's API: the errors of one step, written to the install log.
package com.zerog.ia.api.pub;

public class CustomError {
	private String description = "";
	private String errors = "";
	private String remedialText = "";

	public void setLogDescription(String description) {
		this.description = description;
	}

	public void appendError(String message, int number) {
		errors = errors + "\tError " + number + ": " + message + "\n";
	}

	public void setRemedialText(String remedialText) {
		this.remedialText = remedialText;
	}

	/** Writes the description, each error with its number, and the remedial text. */
	public void log() {
		System.out.print(description + "\n" + errors);
		if (remedialText.length() > 0)
			System.out.println("\t" + remedialText);
	}
}
