// Stands in for InstallAnywhere's API: an install or uninstall step that failed.
package com.zerog.ia.api.pub;

public class InstallException extends Exception {
}
