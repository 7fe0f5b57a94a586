// Stands in for InstallAnywhere's API: the text-mode install's prompts, answered on standard input.
package com.zerog.ia.api.pub;

import java.io.BufferedReader;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.util.StringTokenizer;

public class ConsoleUtils {
	private BufferedReader input = new BufferedReader(new InputStreamReader(System.in));

	public void wprintln(String text) {
		System.out.println(text);
	}

	/** @return the next line typed; an answer of back asks for the previous step */
	public String promptAndGetValue(String prompt) throws PreviousRequestException {
		System.out.print(prompt + ": ");
		System.out.flush();
		try {
			String answer = input.readLine();
			if (answer == null)
				throw new EOFException("No more answers on standard input.");
			if (answer.trim().equals("back"))
				throw new PreviousRequestException();
			return answer;
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	/** @return the indices, counted from 0, of the choices whose numbers are typed */
	public int[] createChoiceListAndGetMultipleValues(String prompt, String[] choices) throws PreviousRequestException {
		System.out.println(prompt);
		for (int i = 0; i < choices.length; i++)
			System.out.println("\t" + (i + 1) + ". " + choices[i]);

		StringTokenizer tok = new StringTokenizer(promptAndGetValue("Enter the numbers"), ", ");
		int[] chosen = new int[tok.countTokens()];
		for (int i = 0; i < chosen.length; i++)
			chosen[i] = Integer.parseInt(tok.nextToken()) - 1;
		return chosen;
	}
}
