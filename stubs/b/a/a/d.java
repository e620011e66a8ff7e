package b.a.a;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Writer;

/**
 * Stand-in for a root-shell library (shrunk to a meaningless name in the app's build). a() starts
 * a shell on this machine, which runs as root and so stands for the device's su shell; b() runs a
 * command in it and gives back the command's exit status; close() ends the shell.
 */
public class d {
    private static final String DONE = "__shell_command_done__";
    private final Process process;
    private final Writer input;
    private final BufferedReader output;

    private d(Process process) {
        this.process = process;
        this.input = new OutputStreamWriter(process.getOutputStream());
        this.output = new BufferedReader(new InputStreamReader(process.getInputStream()));
    }

    public static d a() throws IOException {
        return new d(new ProcessBuilder("sh").redirectErrorStream(true).start());
    }

    public synchronized int b(String command) throws IOException {
        input.write(command + "\necho " + DONE + " $?\n");
        input.flush();
        String line;
        while ((line = output.readLine()) != null) {
            if (line.startsWith(DONE + " ")) {
                return Integer.parseInt(line.substring(DONE.length() + 1).trim());
            }
        }
        throw new IOException("the shell ended");
    }

    public void close() throws IOException, InterruptedException {
        try {
            input.write("exit\n");
            input.flush();
        } finally {
            process.waitFor();
        }
    }
}
