/*
 * Drives the Flurry extension through one session and then checks what the Flurry SDK streamed to
 * its in-progress file: the API key, plain and timed events with their Base64 names and
 * parameters, and the logged error. Since the SDK writes on its own threads, frames() polls the
 * file until the last expected text appears.
 */
package com.priretra.ane.flurry;

import static org.junit.Assert.assertTrue;


import com.flurry.android.FlurryAgent;

import air.AirHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Base64;
import java.util.regex.Pattern;

@RunWith(RobolectricTestRunner.class)
public class FlurryTest
{
    private static final String FLURRY = "com.priretra.ane.flurry.Extension";

    private final AirHost air = new AirHost();

    /** The frames the SDK streams to its file, once they hold the given text (the SDK writes on its own threads). */
    private static String frames(String last) throws Exception
    {
        // The file the SDK streams to, under the app's files directory.
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), ".fstreaming/fInProgress/currentFile");
        String frames = "";
        // Polls every 100 ms, at most 100 times (about ten seconds), and returns whatever it last
        // read, so a missing frame fails the assertions instead of hanging.
        for (int i = 0; i < 100 && !frames.contains(last); i++)
        {
            Thread.sleep(100);
            // ISO-8859-1 maps every byte to one char, so binary bytes cannot break decoding and
            // the ASCII JSON stays searchable.
            frames = file.exists() ? new String(Files.readAllBytes(file.toPath()), StandardCharsets.ISO_8859_1) : "";
        }
        return frames;
    }

    /** The SDK keeps event names and parameters in Base64. */
    private static String event(String name, String timed, String parameters)
    {
        String base64 = Base64.getEncoder().encodeToString(name.getBytes(StandardCharsets.UTF_8));
        // [^}]* keeps the match inside one JSON object, so the name, the timed flag and the
        // parameters must all belong to the same event; parameters is passed already encoded.
        return "\"fl.event.name\":\"" + base64 + "\"[^}]*" + timed + "[^}]*\"fl.event.user.parameters\":\\{" + parameters + "\\}";
    }

    @Test
    public void sessionRecordsEventsAndErrors() throws Exception
    {
        air.start();
        air.call(FLURRY, "startSession", "KEY", 10);
        assertTrue(FlurryAgent.isSessionActive());
        air.call(FLURRY, "logEvent", "level_up", "{\"level\":\"3\"}");
        // Parameters that are not JSON still log the event, which later must appear with empty
        // parameters.
        air.call(FLURRY, "logEvent", "bad", "not json");
        air.call(FLURRY, "startTimedEvent", "t");
        air.call(FLURRY, "endTimedEvent", "t");
        air.call(FLURRY, "logError", "E1", "boom");
        air.call(FLURRY, "endSession");

        // Waits for the error, the last thing logged, before matching the earlier frames.
        String frames = frames("\"fl.error.message\":\"boom\"");
        assertTrue(frames.contains("\"fl.apikey\":\"KEY\""));
        assertTrue(Pattern.compile(event("level_up", "\"fl.event.timed\":false", "\"bGV2ZWw=\":\"Mw==\"")).matcher(frames).find());
        assertTrue(Pattern.compile(event("bad", "\"fl.event.timed\":false", "")).matcher(frames).find());
        assertTrue(Pattern.compile(event("t", "\"fl.timed.event.starting\":true", "")).matcher(frames).find());
        assertTrue(Pattern.compile(event("t", "\"fl.timed.event.starting\":false", "")).matcher(frames).find());
        // The error name must be followed directly by its timestamp.
        assertTrue(frames.contains("\"fl.error.name\":\"E1\",\"fl.error.timestamp\""));
    }
}
