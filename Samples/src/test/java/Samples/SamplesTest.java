/*
 * Runs each sample's main with no arguments while System.out is redirected to a byte buffer, then
 * checks the captured text for a line the sample is known to print.
 */
package Samples;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.function.Consumer;
import org.junit.jupiter.api.Test;

/** Runs each sample program as a user does and reads the line it prints. */
class SamplesTest
{
    /**
     * Swaps System.out for an auto-flushing stream on the buffer and restores it in finally, so a
     * sample that throws still leaves later tests printing to the console. Every run must end with
     * a "Ready." line, and the full output becomes the failure message.
     */
    private static String run(Consumer<String[]> program)
    {
        PrintStream saved = System.out;
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        try
        {
            System.setOut(new PrintStream(output, true));
            program.accept(new String[0]);
        }
        finally
        {
            System.setOut(saved);
        }
        String text = output.toString();
        assertTrue(text.endsWith("Ready." + System.lineSeparator()), text);
        return text;
    }

    @Test
    void convDatum()
    {
        String text = run(ConvDatum::main);
        assertTrue(text.contains("(NAD27) 33.589929 N, -112.149270\n"), text);
    }

    @Test
    void convGrid()
    {
        String text = run(ConvGrid::main);
        assertTrue(text.contains("Northing: 612144.53"), text);
        assertTrue(text.contains("Easting: 343733.13"), text);
    }

    @Test
    void convStatePlane()
    {
        String text = run(ConvStatePlane::main);
        assertTrue(text.contains("Northing: 141106.346, Easting: 250008.594"), text);
    }

    @Test
    void convUtm()
    {
        String text = run(ConvUTM::main);
        // These are the same numbers that ProjectionTest.changedDatumSetAgain expects from a
        // central meridian of −3 at 55.4, −2.89.
        assertTrue(text.contains("UTM Zone 30) Northing: 6139310.00, Easting: 506966.36"), text);
    }

    @Test
    void convUserGrid()
    {
        String text = run(ConvUserGrid::main);
        assertTrue(text.contains("Northing: 132695.07, Easting: 157182.62"), text);
    }
}
