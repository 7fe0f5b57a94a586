/*
 * Classifies a serial number string as INVALID, TRIAL or FULL. The string must be nine characters
 * long and parse as an int. It must then meet one of three rules, each a lower bound plus a set
 * remainder modulo 997.
 */
package com.Tallezo.ia.Installer;

public class SerialNumbersCheck
{
    // Start of constants.
    public static final String INVALID = "Invalid";
    public static final String TRIAL = "Trial";
    public static final String FULL = "Full";


    public String Check(String serNum)
    {
        int            serial;
        final int         FULL_START                = 892364058;
        final int         FULL_USERS                = FULL_START       + 38;
        final int         TRIAL_START   = 791558575;
        final int         REMAINDER = 997;
        final int         TRIAL_REMAINDER= 395;
        final int         FULL_REMAINDER= 205;
        final int         USERS_REMAINDER= 243;

	// Check if the input passes the basic length check.
        if (serNum.length() != 9)
            return INVALID;

	// Check if the input is an integer
	try {
	       serial = Integer.parseInt(serNum);
	}
	catch (NumberFormatException e)
	       {return INVALID;}

	// The rules are tried in order and the first match wins; both full rules give FULL, and the
	// trial rule is reached only when neither matched.
	if (serial >= FULL_START && serial % REMAINDER == FULL_REMAINDER)
	    return FULL;
	if (serial >= FULL_USERS && serial % REMAINDER == USERS_REMAINDER)
	    return FULL;
	if (serial >= TRIAL_START && serial % REMAINDER == TRIAL_REMAINDER)
	    return TRIAL;

	return INVALID;
    }
}
