// Stand-in for ffmpeg-kit (com.arthenica:ffmpeg-kit, not served): the FFmpegKit members the app
// calls. The same command is handed to Debian's ffmpeg (/usr/bin/ffmpeg) and its exit code is the
// session's return code.
package com.arthenica.ffmpegkit;

import java.io.File;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.List;

public class FFmpegKit {

    private static final String FFMPEG = "/usr/bin/ffmpeg";

    public static FFmpegSession execute(String command) {
        FFmpegSession session = new FFmpegSession();
        List<String> arguments = new ArrayList<>();
        arguments.add(FFMPEG);
        for (String argument : parseArguments(command)) arguments.add(argument);
        try {
            Process process = new ProcessBuilder(arguments)
                    .redirectInput(ProcessBuilder.Redirect.from(new File("/dev/null")))
                    .redirectErrorStream(true)
                    .redirectOutput(ProcessBuilder.Redirect.DISCARD)
                    .start();
            session.returnCode = new ReturnCode(process.waitFor());
        } catch (Exception e) {
            StringWriter trace = new StringWriter();
            e.printStackTrace(new PrintWriter(trace));
            session.failStackTrace = trace.toString();
        }
        return session;
    }

    /** Runs the command on a background thread and hands the finished session to the callback. */
    public static FFmpegSession executeAsync(String command, FFmpegSessionCompleteCallback completeCallback) {
        FFmpegSession session = new FFmpegSession();
        Thread thread = new Thread(() -> {
            FFmpegSession done = execute(command);
            session.returnCode = done.returnCode;
            session.failStackTrace = done.failStackTrace;
            completeCallback.apply(session);
        }, "ffmpeg-kit");
        thread.setDaemon(true);
        thread.start();
        return session;
    }

    /** Splits the command on spaces, keeping text inside single or double quotes together. */
    static String[] parseArguments(String command) {
        List<String> arguments = new ArrayList<>();
        StringBuilder current = new StringBuilder();
        char quote = 0;
        boolean inArgument = false;
        for (char c : command.toCharArray()) {
            if (quote != 0) {
                if (c == quote) quote = 0;
                else current.append(c);
            } else if (c == '\'' || c == '"') {
                quote = c;
                inArgument = true;
            } else if (c == ' ') {
                if (inArgument) arguments.add(current.toString());
                current.setLength(0);
                inArgument = false;
            } else {
                current.append(c);
                inArgument = true;
            }
        }
        if (inArgument) arguments.add(current.toString());
        return arguments.toArray(new String[0]);
    }
}
