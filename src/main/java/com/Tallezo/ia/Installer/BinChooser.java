package com.Tallezo.ia.Installer;

import java.io.File;

/**
 * Encapsulates basic definitions, and procedures for choosing different bins for the panel and console choosers
 *
 */
public class BinChooser {
	public BinChooser() {
		super();
	}
	
	/** Supported Unix flavours
	  */
	public static final String unixFlavours[] = {
		"IBM AIX",
		"DEC Alpha",
		"HP UX",
		"SGI Irix",
		"Linux",
		"SUN Solaris"
		};
		
	/** Checks if the install directory contains the bin.* directory
	  * of a particular platform
	  * @param MapleDir installation directory
	  * @param platform specify platform for which to check if bin.* directory is installed
	  * @return boolean indicating whether platform binary is installed */
	public static final boolean binInstalled(String MapleDir, String platform) {
		String binName = new String();
		
		// An unknown name returns false without touching the disk.
		if (platform.equals("IBM AIX"))
			binName = "bin.IBM_RISC_UNIX";
		else if (platform.equals("DEC Alpha"))
			binName = "bin.DEC_ALPHA_UNIX";
		else if (platform.equals("HP UX"))
			binName = "bin.HP_RISC_UNIX";
		else if (platform.equals("SGI Irix"))
			binName = "bin.SGI_MIPS_UNIX";
		else if (platform.equals("Linux"))
			binName = "bin.IBM_INTEL_LINUX";
		else if (platform.equals("SUN Solaris"))
			binName = "bin.SUN_SPARC_SOLARIS";
		else
			return false;
		
		// True only for an existing directory under the install dir; a plain file with that name
		// does not count.
		return (new File(MapleDir + File.separator + binName)).isDirectory();
	}
	
	/** Gives the estimated size of a bin.* directory
	  * @param platform either pass in the installation platform via a string, or use "Main" to get size of the main installation
	  * @return estimated size of bin.* directory */
	public static final long spaceUsed(String platform) {
		// These are fixed estimates, one per platform, and "Main" is the base installation.
		if (platform.equals("IBM AIX"))
			return 82048000;
		else if (platform.equals("DEC Alpha"))
			return 98376832;
		else if (platform.equals("HP UX"))
			return 126976000;
		else if (platform.equals("SGI Irix"))
			return 120426496;
		else if (platform.equals("Linux"))
			return 89658368;
		else if (platform.equals("SUN Solaris"))
			return 99134464;
		else if (platform.equals("Main"))
			return 162597237;
		// An unknown name adds nothing to a caller's total.
		return 0;
	}
}
