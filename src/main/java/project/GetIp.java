/*
 * Turns the local host's raw address bytes into dot-separated decimals; a failed lookup prints the
 * stack trace and returns an empty string.
 */
package project;

import java.net.InetAddress;
import java.net.UnknownHostException;

public class GetIp {
	public static void main(String argv[]) {
		new GetIp();
	}
	public static String GetMyIp() {
		String ipAddress = "";
		try {
			InetAddress internetHost = InetAddress.getLocalHost();
			byte[] ipBytes = internetHost.getAddress();
			for (int i = 0; i < ipBytes.length; i++) {
				if (i > 0) {
					ipAddress += ".";
				}
				// Masking maps a signed byte such as -64 to 192.
				ipAddress += ipBytes[i] & 0xFF;
			}
		} catch (UnknownHostException e) {
			e.printStackTrace();
		}

		return ipAddress;
	}
}
