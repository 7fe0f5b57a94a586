// Stands in for InstallAnywhere's API: the user asked for the previous step.
package com.zerog.ia.api.pub;

public class PreviousRequestException extends Exception {
}
