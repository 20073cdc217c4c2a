/*
 * Starts an external console program as a background child process and keeps its handle in
 * O0o002C22E675.o0o002C22E634. Any earlier child is force-killed first, so this class keeps at
 * most one such process.
 */
package taldaVan;

import java.io.IOException;

import o0o002C22BDA5.O0o002C22BDA6;

import o0o002C239BB8.Devices;

public class ConsoleLauncher {

	public static void launch() {
        try {
        	// The old handle is cleared after the kill. If the start below fails, the field
        	// therefore stays null rather than pointing at a dead process.
        	if(O0o002C22E675.o0o002C22E634 != null) {
				O0o002C22E675.o0o002C22E634.destroyForcibly();
				O0o002C22E675.o0o002C22E634 = null;
        	}
        	// The default port "9099" is kept unless the serverPort setting exists and passes the
        	// check below. In that case the O0o002C22BDA6.o0o002C22BDB4 result replaces it.
        	String port = "9099";
        	String serverPort = Devices.facade.getSetting("serverPort");
        	if(serverPort != null && O0o002C22BDA6.o0o002C22BDC4(serverPort.trim().length(),0)){
				port = O0o002C22BDA6.o0o002C22BDB4(serverPort);
			}
            // Command to start the console app
            ProcessBuilder processBuilder = new ProcessBuilder(
                "nohup",
                "/Applications/TourBox Console.app/Contents/MacOS/TourBox Console",
				"-slave1", "-port="+port
            );
            // Nothing reads the console's output, so it goes to this program's own.
            processBuilder.redirectOutput(ProcessBuilder.Redirect.INHERIT).redirectError(ProcessBuilder.Redirect.INHERIT);

            // Start the process
            O0o002C22E675.o0o002C22E634 = processBuilder.start();

            System.out.println("TourBox Console started in the background.");
        } catch (IOException e) {
            // A failed start is only printed, and the method returns normally.
            e.printStackTrace();
        }
    }
}
