/*
 * Swaps System.out for an in-memory buffer before each test and restores it after; toString
 * returns everything written since the test began, so later checks also see earlier output.
 */
package com.Tallezo.ia.Installer;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.rules.ExternalResource;

/**
 * Captures what a test writes to standard output.
 */
public class CapturedOutput extends ExternalResource {
	private PrintStream console;
	private ByteArrayOutputStream written = new ByteArrayOutputStream();

	protected void before() {
		console = System.out;
		System.setOut(new PrintStream(written, true));
	}

	protected void after() {
		System.setOut(console);
	}

	public String toString() {
		return written.toString();
	}
}
