package o0o002C239B6C;

import java.util.List;

/**
 * A program to start the platform's way: its command, and the process once it has started.
 */
public class O0o002C23589B {

	public final List<String> command;
	public Process process;

	public O0o002C23589B(String... command) {
		this.command = List.of(command);
	}
}
